/*
 * Files WordBorder children of a table-borders node into one field per side, chosen by the child's
 * name, and also keeps every child in a private list in arrival order.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableBordersElement extends ModelElement {

	@Nonnull private List<ModelElement> children = new LinkedList<ModelElement>();

	public WordBorder top;
	public WordBorder start;
	public WordBorder left;
	public WordBorder bottom;
	public WordBorder end;
	public WordBorder right;
	public WordBorder insideH;
	public WordBorder insideV;


	@Override
	public final void addChild(ModelElement obj) {
		children.add(obj);
		// Children of other classes and unlisted names stay only in the list. start and left, and
		// end and right, are separate fields, so a border named left does not fill start.
		if (WordBorder.class.isInstance(obj)) {
			WordBorder border = (WordBorder) obj;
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
			else if (border.name.equals("insideH")) {
				insideH = border;
			}
			else if (border.name.equals("insideV")) {
				insideV = border;
			}
		}
	}

}
