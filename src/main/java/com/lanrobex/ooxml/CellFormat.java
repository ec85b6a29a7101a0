package com.lanrobex.ooxml;

/**
 * A cell format of a workbook: its XF record (props and record name the same record), the style
 * it inherits from in a binary workbook, and the fill setters that keep the fill colours valid.
 */
public class CellFormat {
	public XfRecord props;
	public XfRecord record;
	final Workbook workbook;
	final short index;
	CellFormat parent;

	CellFormat(Workbook workbook, short index, XfRecord record) {
		this.workbook = workbook;
		this.index = index;
		this.props = record;
		this.record = record;
	}

	/** The style format a binary workbook's cell format inherits from, or null. */
	public CellFormat getParentStyle() {
		return parent;
	}

	/**
	 * With an automatic foreground (64) the background becomes the system background (65); with
	 * another foreground a system background turns automatic again.
	 */
	public void resetFillState() {
		if (record.xf.getFillForeground() == 64) {
			record.xf.setFillBackground((short) 65);
		} else if (record.xf.getFillBackground() == 65) {
			record.xf.setFillBackground((short) 64);
		}
	}

	public void setFillBackground(short color) {
		record.xf.setFillBackground(color);
	}

	public void setFillPattern(short pattern) {
		record.xf.setAdtlFillPattern(pattern);
	}

	public void setHorizontalAlign(short align) {
		record.xf.setAlignment(align);
	}
}
