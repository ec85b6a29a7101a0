package com.lanrobex.ooxml;

/** One key and value pair of an ItemCollector. */
public class AuthorEntry {
	public String key;
	public String value;
}
