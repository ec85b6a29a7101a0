package com.lanrobex.ooxml;

/**
 * A comment's author entry (ATRD) of a .doc: the author's initials (up to nine characters), the
 * author's index (ibst) and the tag of the comment's range bookmark (-1 for a comment without one).
 */
public class AnnotationRefEntry {
	public int flags;
	public int fontId;
	public String name;
}
