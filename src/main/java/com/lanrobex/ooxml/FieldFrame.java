package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FieldFrame {
	public String code = "";
	public boolean separated;
}
