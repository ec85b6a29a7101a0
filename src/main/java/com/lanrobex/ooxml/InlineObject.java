/*
 * A single drawing object with no children: copy clones its properties and layout position, and
 * show marks it changed as well as visible so its paints are rebuilt.
 */
package com.lanrobex.ooxml;

import java.util.List;

public final class InlineObject extends DrawingObject
{
	public InlineObject(ShapeProperties3 info)
	{
		super(info);
	}

	@Override
	public final DrawingObject copy() throws CloneNotSupportedException
	{
		InlineObject copy = new InlineObject(info.copy());
		copy.positionX = positionX;
		copy.positionY = positionY;
		return copy;
	}

	@Override
	public final void show()
	{
		visible = true;
		// shown once its picture is loaded: its paints are rebuilt with the picture
		changed = true;
	}

	@Override
	public final void hide()
	{
		visible = false;
	}

	/**
	 * Always null for a leaf, so check isLeaf before walking children.
	 */
	@Override
	public final List<DrawingObject> getChildren()
	{
		return null;
	}

	@Override
	public final boolean isLeaf()
	{
		return true;
	}

	@Override
	public final boolean isGroup()
	{
		return false;
	}
}
