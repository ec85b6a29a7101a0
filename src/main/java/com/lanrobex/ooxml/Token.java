package com.lanrobex.ooxml;

/** A token of a formula: its kind, text and place in the source, linked to the token after it. */
public class Token {
	public int kind;
	public int beginLine;
	public int beginColumn;
	public int endLine;
	public int endColumn;
	public String image;
	public Token next;

	public Token() {
	}

	public Token(int kind, String image) {
		this.kind = kind;
		this.image = image;
	}

	public static Token create(int kind, String image) {
		return new Token(kind, image);
	}

	@Override
	public String toString() {
		return image;
	}
}
