package com.lanrobex.ooxml;

/** A range of a file by its start and end offset. */
public class FileRange {
	public int end;
	public int start;
}
