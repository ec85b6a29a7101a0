package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableCellBorders2 extends Element2 {

	@Nonnull private List<Element2> children = new LinkedList<Element2>();

	/**
	 * Same name dispatch as TableBorders2 over Table3 children, without insideH and insideV. A
	 * repeated side replaces the earlier one.
	 */
	public Table3 top;
	public Table3 start;
	public Table3 left;
	public Table3 bottom;
	public Table3 end;
	public Table3 right;


	@Override
	public final void addChild(Element2 obj) {
		children.add(obj);
		if (Table3.class.isInstance(obj)) {
			Table3 border = (Table3) obj;
			// Other names set no side but stay in children.
			if (border.name.equals("top")) {
				top = border;
			}
			else if (border.name.equals("start")) {
				start = border;
			}
			else if (border.name.equals("left")) {
				left = border;
			}
			else if (border.name.equals("bottom")) {
				bottom = border;
			}
			else if (border.name.equals("end")) {
				end = border;
			}
			else if (border.name.equals("right")) {
				right = border;
			}
		}
	}

}
