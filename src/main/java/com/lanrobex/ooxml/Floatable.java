/*
 * Base for layout items placed apart from the text flow, holding a bounds rectangle that
 * subclasses set in layoutAt and the TextSpan the item is anchored to. The span's start offset
 * gives the layer level and, through getKey in subclasses, the item's identity. equals and
 * hashCode use only the class and getKey, so two items of the same class with equal keys count as
 * one.
 */
package com.lanrobex.ooxml;

import android.graphics.RectF;

/**
 * Represent a floatable item in the document.
 * 
 */
public abstract class Floatable extends LayoutDrawable
{
	protected RectF bounds = new RectF();

	/*
	 * Text Context
	 */
	protected TextSpan layer;
	protected LayoutContainer wrapper = null;

	public Floatable(TextSpan layer)
	{
		this.layer = layer;
	}

	public abstract void layoutAt(int x, int y);

	public abstract String getKey();

	/**
	 * Returns a fresh copy, so callers cannot move the stored bounds; offset is the way to move
	 * them.
	 */
	public final RectF getBounds()
	{
		return bounds == null? null: new RectF(bounds);
	}

	public final RectF getBoundsCopy()
	{
		return bounds == null? null: new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
	}

	/**
	 * Moves the stored bounds in place and returns that same rectangle, not a copy.
	 */
	public RectF offset(int dx, int dy)
	{
		if (bounds != null)
			bounds.offset(dx, dy);
		return bounds;
	}
	
	public boolean isLocked()
	{
		return false;
	}

	public boolean isBehindText()
	{
		return false;
	}

	public boolean isInFrontOfText()
	{
		return false;
	}

	public boolean isAnchored()
	{
		return false;
	}

	public WrapType getWrapType()
	{
		return WrapType.UnKnown;
	}

	/**
	 * The anchor span's start offset, or 0 when there is no span.
	 */
	public final int getLayerLevel()
	{
		return layer == null ? 0 : layer.getStartOffset();
	}

	public LayoutContainer getCell()
	{
		return null;
	}

	@Override
	public int hashCode()
	{
		String keys = getKey();
		final int prime = 31;
		int result = 1;
		result = prime * result + ((keys == null) ? 0 : keys.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		String keys = getKey();
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Floatable other = (Floatable) obj;
		if (keys == null)
		{
			if (other.getKey() != null)
				return false;
		} else if (!keys.equals(other.getKey()))
			return false;
		return true;
	}
	
	/**
	 * Re-anchors on the character run that range gives for the old start offset plus the shift;
	 * layer must be non-null.
	 */
	public final void shiftLayer(DocumentRange range, int offset)
	{
		layer = range.getCharacterProperties(layer.getStartOffset()+offset);
	}
}
