package com.lanrobex.ooxml;

import org.apache.poi.ss.usermodel.BuiltinFormats;

/** Number format codes by index: a workbook's custom formats over the built-in ones. */
public class FormatCodeTable {
	private final NumberFormats formats;

	public FormatCodeTable(NumberFormats formats) {
		this.formats = formats;
	}

	public void addNumberFormat(int index, String code) {
		formats.codes.put(index, code);
	}

	/** The code at that index; an index that is neither custom nor built in reads as "General". */
	public String getFormatCode(short index) {
		String code = formats.codes.get((int) index);
		if (code == null) {
			code = BuiltinFormats.getBuiltinFormat(index);
		}
		return code != null ? code : "General";
	}
}
