package com.lanrobex.ooxml;

/** A formula the scanner cannot split into tokens: where it stopped and what it met. */
public class LexicalException extends RuntimeException {
	public final int reason;

	public LexicalException(boolean eof, int lexState, int line, int column, String after, char current, int reason) {
		super("Lexical error at line " + line + ", column " + column + " (state " + lexState + "). Encountered: "
				+ (eof ? "<EOF>" : "\"" + current + "\" (" + (int) current + ")") + ", after: \"" + after + "\"");
		this.reason = reason;
	}
}
