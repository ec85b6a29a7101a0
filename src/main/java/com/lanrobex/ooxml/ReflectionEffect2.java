package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ReflectionEffect2 extends Element2 {
	public String value;
}
