/*
 * Groups drawing objects under one set of properties. show and hide set the group's visibility and
 * pass it to each child, and copy rebuilds the whole tree.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public final class FloatableGroup extends DrawingObject
{
	/**
	 * getChildren returns this list itself, so changes made through it change the group.
	 */
	private List<DrawingObject> children;

	public FloatableGroup(ShapeProperties3 info)
	{
		super(info);
		children = new ArrayList<DrawingObject>();
	}

	public final void addChild(DrawingObject child)
	{
		children.add(child);
	}

	@Override
	public final List<DrawingObject> getChildren()
	{
		return children;
	}

	/**
	 * Copies the properties and layout position, then each child through its own copy, recursing
	 * into nested groups; a child that is neither leaf nor group is left out. From the field
	 * defaults, the copy starts hidden and changed.
	 */
	@Override
	public final DrawingObject copy() throws CloneNotSupportedException
	{
		FloatableGroup copy = new FloatableGroup(info.copy());
		copy.positionX = positionX;
		copy.positionY = positionY;
		for (int index = 0; index != children.size(); index++)
		{
			DrawingObject object = children.get(index);
			if (object.isLeaf())
			{
				copy.addChild(((InlineObject) object).copy());
			} else if (object.isGroup())
			{
				copy.addChild(((FloatableGroup) object).copy());
			}
		}
		return copy;
	}

	@Override
	public final void show()
	{
		visible = true;
		if (children == null || children.isEmpty())
			return;

		for (DrawingObject child : children)
		{
			child.show();
		}
	}

	@Override
	public final void hide()
	{
		visible = false;
		if (children == null || children.isEmpty())
			return;

		for (DrawingObject child : children)
		{
			child.hide();
		}
	}

	@Override
	public final boolean isLeaf()
	{
		return false;
	}

	@Override
	public final boolean isGroup()
	{
		return true;
	}
}
