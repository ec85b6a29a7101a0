/*
 * Records default cell margins by side: each CellMarValue passed to addChild is matched by name to
 * one of six fields and is also kept in a private list in arrival order.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableCellMarginDefaults extends ModelElement {

	@Nonnull private List<ModelElement> children = new LinkedList<ModelElement>();

	/**
	 * Same name dispatch as TableBordersElement over CellMarValue children, without insideH and insideV. A
	 * repeated side replaces the earlier one.
	 */
	public CellMarValue top;
	public CellMarValue start;
	public CellMarValue left;
	public CellMarValue bottom;
	public CellMarValue end;
	public CellMarValue right;


	@Override
	public final void addChild(ModelElement obj) {
		children.add(obj);
		// A child of another class, or one whose name is outside the six sides, changes no field.
		// A null name throws NullPointerException after the child is already in the list.
		if (CellMarValue.class.isInstance(obj)) {
			CellMarValue border = (CellMarValue) obj;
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
