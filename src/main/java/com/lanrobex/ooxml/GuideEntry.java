package com.lanrobex.ooxml;

/** One a:gd: a guide name and its formula text, e.g. "adj" and "val 25000". */
public class GuideEntry {
	public String name;
	public String fmla;
}
