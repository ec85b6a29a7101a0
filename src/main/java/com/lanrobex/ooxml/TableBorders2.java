package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableBorders2 extends Element2 {

	@Nonnull private List<Element2> children = new LinkedList<Element2>();

	/**
	 * start and left, and end and right, are separate fields filled only by their own names.
	 * Nothing here fills one from the other when one is absent.
	 */
	public Border4 top;
	public Border4 start;
	public Border4 left;
	public Border4 bottom;
	public Border4 end;
	public Border4 right;
	public Border4 insideH;
	public Border4 insideV;


	@Override
	public final void addChild(Element2 obj) {
		children.add(obj);
		if (Border4.class.isInstance(obj)) {
			Border4 border = (Border4) obj;
			// A border with any other name is kept only in children.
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
