package com.lanrobex.ooxml;

import org.apache.poi.ddf.EscherClientAnchorRecord;
import org.apache.poi.ddf.EscherRecord;

/** A sheet object's anchor as its shape's client anchor (OfficeArtClientAnchorSheet, MS-XLS 2.5.193). */
public class ClientAnchorEncoder {
	public static EscherRecord toClientAnchor(ChartOptions anchor) {
		EscherClientAnchorRecord record = new EscherClientAnchorRecord();
		record.setRecordId(EscherClientAnchorRecord.RECORD_ID);
		record.setOptions((short) 0x0000);
		record.setFlag((short) anchor.anchorType);
		record.setCol1(anchor.col1);
		record.setDx1((short) anchor.dx1);
		record.setRow1((short) anchor.row1);
		record.setDy1((short) anchor.dy1);
		record.setCol2(anchor.col2);
		record.setDx2((short) anchor.dx2);
		record.setRow2((short) anchor.row2);
		record.setDy2((short) anchor.dy2);
		return record;
	}
}
