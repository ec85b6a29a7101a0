package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** a:tblStyleLst, the root of a presentation's table styles part: its a:tblStyle children in order. */
public class TableStyleList extends ElementHandler {
	public List<TableStyle> styles = new ArrayList<TableStyle>();

	@Override
	public ElementHandler createChild(String name) {
		if ("tblStyle".equals(name)) {
			TableStyle style = new TableStyle();
			styles.add(style);
			return style;
		}
		return super.createChild(name);
	}
}
