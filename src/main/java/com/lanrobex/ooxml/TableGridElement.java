package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableGridElement extends ModelElement {

	@Nonnull private List<ModelElement> children = new LinkedList<ModelElement>();

	public Grid grid;
	/**
	 * Every GridCol child is kept in arrival order, while a second Grid replaces the first.
	 */
	public List<GridCol> rows = new ArrayList<GridCol>();


	@Override
	public final void addChild(ModelElement obj) {
		children.add(obj);
		if (GridCol.class.isInstance(obj)) {
			rows.add((GridCol) obj);
		}
		else if (Grid.class.isInstance(obj)) {
			grid = (Grid) obj;
		}
	}

}
