package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

/** The custom number formats of a workbook by their index (binary FORMAT records, xlsx numFmt). */
public class NumberFormats {
	final Map<Integer, String> codes = new HashMap<Integer, String>();
}
