package com.lanrobex.ooxml;

/** A run of text with a length in characters: a text piece, or a list of pieces. */
public interface Measurable {
	PieceFiles files = null;
	int length();
	String toString();
}
