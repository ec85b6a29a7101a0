package com.lanrobex.ooxml;

/** A formula that does not follow the grammar: the token met and the token kinds that could have come. */
public class FormulaParseException extends Exception {
	public Token currentToken;
	public int[][] expectedTokenSequences;
	public String[] tokenImage;

	public FormulaParseException() {
		super();
	}
	public FormulaParseException(Token currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
		super(message(currentToken, expectedTokenSequences, tokenImage));
		this.currentToken = currentToken;
		this.expectedTokenSequences = expectedTokenSequences;
		this.tokenImage = tokenImage;
	}

	private static String message(Token current, int[][] expected, String[] images) {
		StringBuilder sb = new StringBuilder("Encountered \"");
		Token tok = current != null ? current.next : null;
		sb.append(tok != null ? tok.image : "").append("\". Was expecting one of:");
		for (int[] seq : expected) {
			sb.append("\n   ");
			for (int kind : seq) {
				sb.append(images != null && kind < images.length ? images[kind] : String.valueOf(kind)).append(' ');
			}
		}
		return sb.toString();
	}
}
