package com.lanrobex.ooxml;

/** The two files a text's pieces are read from: the original document and the edits made to it. */
public class PieceFiles {
	public FileTextBuffer edited;
	public FileTextBuffer original;
}
