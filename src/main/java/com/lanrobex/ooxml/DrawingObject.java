/*
 * Models a shape or a group of shapes read from the document by wrapping a ShapeProperties3 record
 * and reading its size, offset, rotation, flips, wrap settings, fills and text insets. Length
 * getters pass the raw values through UnitConverter.convertLength, and rotation divides the stored
 * angle by 60000. getBounds and getTransformPoints combine these values in an Android Matrix to
 * give the on-page box and the corner points, using positionX and positionY from layout for some
 * wrap types. The transform setters set changed so paints are rebuilt until clearChanged is
 * called, and subclasses supply copy, show, hide and the tree structure.
 */
package com.lanrobex.ooxml;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.io.Serializable;
import java.util.List;

public abstract class DrawingObject implements Serializable, Cloneable
{
	/**
	 * Delegates to copy(), so cloning goes through each subclass's own copy logic instead of
	 * Object.clone's field-by-field copy.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Starts hidden; the subclasses' show() and hide() set it, and a group passes the change down
	 * to its children.
	 */
	protected boolean visible = false;
	protected ShapeProperties3 info;
	/**
	 * Layout position stored by setPosition; getTransformPoints uses it instead of the stored
	 * offset for some wrap types, and copies carry it over.
	 */
	protected float positionX;
	protected float positionY;
	/** Set while the drawing's paints must be rebuilt; a new object starts changed. */
	protected boolean changed = true;

	public abstract boolean isLeaf();

	public abstract boolean isGroup();

	public abstract List<DrawingObject> getChildren();

	public DrawingObject(ShapeProperties3 info)
	{
		super();
		this.info = info;
	}

	public final boolean isVisible()
	{
		return visible;
	}

	public final ShapeType getShapeProps()
	{
		EnumProperty2<ShapeType> property = info.getShapePropertyType();
		ShapeType shapePropertyType = property.getValue();
		return shapePropertyType;
	}

	/**
	 * True only for an object grouped as InlineImage with no rotation or flip, whose outline fill
	 * is not a gradient, not a pattern and not a solid color with alpha other than 100000; a
	 * missing outline or outline fill passes every check. Example: an InlineImage rotated 90 fails
	 * the transform check before its outline is looked at.
	 */
	public final boolean isInlineImage()
	{
		if (info.getShapeGroupingType() == null || PresetGeometry4.InlineImage != info.getShapeGroupingType().getValue())
		{
			return false;
		}
		boolean hasTransform = this.getRotation() != 0 || this.isFlipV() || this.isFlipH();
		if (hasTransform)
		{
			return false;
		}
		boolean hasGradientLine = info.getShapeOutline() != null && info.getShapeOutline().getFill() != null
				&& Fill3.GradientFill.class.isInstance(info.getShapeOutline().getFill());
		if (hasGradientLine)
		{
			return false;
		}
		boolean hasPatternLine = info.getShapeOutline() != null && info.getShapeOutline().getFill() != null
				&& Fill3.PatternFill.class.isInstance(info.getShapeOutline().getFill());
		if (hasPatternLine)
		{
			return false;
		}
		// A solid outline only keeps the image inline when its color is fully opaque
		ColorValue2 color;
		boolean hasTranslucentLine = info.getShapeOutline() != null && info.getShapeOutline().getFill() != null
				&& Fill3.SolidFill.class.isInstance(info.getShapeOutline().getFill())
				&& (color = ((Fill3.SolidFill) info.getShapeOutline().getFill()).getFillColor()) != null
				&& color.getAlpha() != 100000;
		if (hasTranslucentLine)
		{
			return false;
		}
		return true;
	}

	public abstract DrawingObject copy() throws CloneNotSupportedException;

	public abstract void show();

	public abstract void hide();

	public final boolean isAudioRef()
	{
		// Decided only by the class of the geometry: PresetGeometry3 here, PathGeometry2 for
		// isVideoRef.
		return PresetGeometry3.class.isInstance(info.getShapeGeometry());
	}

	public final boolean isVideoRef()
	{
		return PathGeometry2.class.isInstance(info.getShapeGeometry());
	}

	/**
	 * True when the transform carries an around (wrap) type; getWrapType reads that value with no
	 * null check, so it needs this to hold.
	 */
	public final boolean hasShapeInfo()
	{
		return info.getShapeTransform().getAroundType() != null;
	}

	public final String getName()
	{
		return info.getShapeId().getValue();
	}

	public final short getZOrder()
	{
		return info.getShapeType();
	}

	/**
	 * Guards the wrap readers below: false when the transform or its wrap element is absent.
	 */
	private boolean hasWrapFormat()
	{
		return info.getShapeTransform() != null && info.getShapeTransform().getShapeWrap() != null;
	}

	public final WrapFormat getWrapProps()
	{
		return info.getShapeTransform().getShapeWrap();
	}

	public final WrapType getWrapType()
	{
		return info.getShapeTransform().getAroundType().getValue();
	}

	/**
	 * Tests whether the wrap element's own type is Inline, not the flip flags; false when there is
	 * no wrap element.
	 */
	public final boolean isFlippedHorizontally()
	{
		return hasWrapFormat() && WrapType.Inline == info.getShapeTransform().getShapeWrap().getWrapType().getValue();
	}

	/**
	 * Same test as above, for TopAndBottom.
	 */
	public final boolean isFlippedVertically()
	{
		return hasWrapFormat() && WrapType.TopAndBottom == info.getShapeTransform().getShapeWrap().getWrapType().getValue();
	}

	public final LockProperty getBorder()
	{
		return info.getShapeProtection();
	}

	public final TransformProperty getShapeStyle()
	{
		return info.getShapeTransform();
	}

	public final ShapeGeometry getFill()
	{
		return info.getGeometryPath();
	}

	public final Geometry getLine()
	{
		return info.getShapeGeometry();
	}

	public final Fill3 getEffect()
	{
		return info.getShapeFill();
	}

	public final LineProperty getPicture()
	{
		return info.getShapeOutline();
	}

	public final ShapeTextProperty getHyperlink()
	{
		return info.getShapeStyle();
	}

	public final boolean hasHyperlink()
	{
		return info.getShapeStyle() != null && info.getShapeStyle().getBodyProperties() != null;
	}

	/**
	 * Reads the inset from the shape's text properties without a null check, so
	 * info.getShapeStyle() must be non-null.
	 */
	public final long getTopInset()
	{
		return UnitConverter.convertLength(info.getShapeStyle().getTopInset());
	}

	public final long getLeftInset()
	{
		return UnitConverter.convertLength(info.getShapeStyle().getLeftInset());
	}

	public final long getBottomInset()
	{
		return UnitConverter.convertLength(info.getShapeStyle().getBottomInset());
	}

	public final long getRightInset()
	{
		return UnitConverter.convertLength(info.getShapeStyle().getRightInset());
	}

	public final ShapeProperties3 getInfo()
	{
		return info;
	}

	public final float getPositionX()
	{
		return positionX;
	}

	public final float getPositionY()
	{
		return positionY;
	}

	/**
	 * Returns ten floats (x,y pairs) in page coordinates. The shape is flipped in its own frame,
	 * then moved to either the layout position or the stored offset, depending on the wrap type,
	 * then rotated about its centre. Inline and TopAndBottom shapes get one more shift.
	 */
	public final float[] getTransformPoints()
	{
		Matrix m = new Matrix();

		float x = this.getLeft();
		float y = this.getTop();
		float w = this.getWidth();
		float h = this.getHeight();
		float rotation = this.getRotation();

		m.reset();
		// Flip first, in the shape's own 0..w frame: scaling by -1 around w/2 mirrors x, so with w
		// = 100 a local x of 10 maps to 90 and the shape still spans 0..100. Skipped for zero or
		// negative sizes.
		if (this.isFlipH() && w > 0)
		{
			m.postScale(-1, 1, w / 2, 0);
		}
		if (this.isFlipV() && h > 0)
		{
			m.postScale(1, -1, 0, h / 2);
		}
		// Square, Tight, Through, LineInTextBelow and FloatOverText are placed at
		// positionX/positionY; other types are placed at the stored offset.
		WrapType wt = getWrapType();
		if (WrapType.LineInTextBelow == wt || WrapType.FloatOverText == wt || WrapType.Square == wt || WrapType.Tight == wt || WrapType.Through == wt)
		{
			m.postTranslate(positionX, positionY);
		} else
		{
			m.postTranslate(x, y);
		}
		// The pivot is the centre of the offset rectangle, (x + w/2, y + h/2).
		m.postRotate(rotation, x + w / 2, y + h / 2);

		// The centre moves to positionX + width/2, positionY + height/2 of the rotated box from
		// getBounds, so that box's top-left lands on the layout position.
		if (WrapType.Inline == wt || WrapType.TopAndBottom == wt)
		{
			Rectangle2 bounds = this.getBounds();
			m.postTranslate(positionX + bounds.width / 2 - (x + w / 2), positionY + bounds.height / 2 - (y + h / 2));
		}

		// Top-left, top-right, bottom-left and bottom-right corners, then a fifth point 50 units
		// above the middle of the top edge; mapPoints overwrites them in place.
		float[] points = new float[] { 0, 0, w, 0, 0, h, w, h, w / 2, -50 };
		m.mapPoints(points);

		return points;
	}

	/**
	 * Axis-aligned box around the flipped and rotated shape in offset coordinates; unlike
	 * getTransformPoints, it ignores positionX and positionY.
	 */
	public final Rectangle2 getBounds()
	{
		Matrix m = new Matrix();

		float x = this.getLeft();
		float y = this.getTop();
		float w = this.getWidth();
		float h = this.getHeight();
		float rotation = this.getRotation();

		// With no flip and no rotation, the box is the stored rectangle itself.
		if (!this.isFlipH() && !this.isFlipV() && 0 == this.getRotation())
		{
			return new RectangleBuilder.Builder(x, y, w, h).build();
		}

		m.reset();
		if (this.isFlipH() && w > 0)
		{
			m.postScale(-1, 1, w / 2, 0);
		}
		if (this.isFlipV() && h > 0)
		{
			m.postScale(1, -1, 0, h / 2);
		}
		m.postTranslate(x, y);
		m.postRotate(rotation, x + w / 2, y + h / 2);

		RectF source = new RectF(0, 0, w, h);
		RectF target = new RectF();
		// mapRect writes the smallest axis-aligned rectangle that holds the transformed corners.
		// Example: x = y = 0, w = 100, h = 50 rotated 90 about (50, 25) gives left 25, top -25,
		// width 50 and height 100.
		m.mapRect(target, source);

		return new RectangleBuilder.Builder(target.left, target.top, target.width(), target.height()).build();
	}

	public final boolean isChanged()
	{
		return changed;
	}

	public final void clearChanged()
	{
		changed = false;
	}

	public final long getWidth()
	{
		return UnitConverter.convertLength(info.getShapeTransform().getWidth());
	}

	public final long getHeight()
	{
		return UnitConverter.convertLength(info.getShapeTransform().getHeight());
	}

	public final long getLeft()
	{
		return UnitConverter.convertLength(info.getShapeTransform().getOffsetX());
	}

	public final long getTop()
	{
		return UnitConverter.convertLength(info.getShapeTransform().getOffsetY());
	}

	/**
	 * Reads the transform's child offset X (getMarginBottom reads child offset Y), converted like
	 * the other lengths.
	 */
	public final long getMarginTop()
	{
		return UnitConverter.convertLength(info.getShapeTransform().getChildOffsetX());
	}

	public final long getMarginBottom()
	{
		return UnitConverter.convertLength(info.getShapeTransform().getChildOffsetY());
	}

	/**
	 * Example: a stored 5400000 returns 90.
	 */
	public final float getRotation()
	{
		return info.getShapeTransform().getRotation().getValue() / 60000;
	}

	public final boolean isFlipH()
	{
		return info.getShapeTransform().getHorizontalFlip().getValue();
	}

	public final boolean isFlipV()
	{
		return info.getShapeTransform().getVerticalFlip().getValue();
	}

	/** Anchored on the page rather than sitting in a line: it has a wrap type and it is not Inline. */
	public final boolean isFloating()
	{
		return hasShapeInfo() && WrapType.Inline != getWrapType();
	}

	/** A single shape (InlineObject), not a group. */
	public final boolean isInlineObject()
	{
		return isLeaf();
	}

	public final TransformProperty getTransform()
	{
		return info.getShapeTransform();
	}

	/**
	 * True when the rotation lies strictly between 45 and 135 or between 225 and 315. At the exact
	 * boundaries the flips decide: 45 and 225 count when both flips or neither are set, and 135
	 * and 315 count when exactly one is set. Example: 45 with only flipH is false, 135 with only
	 * flipH is true.
	 */
	public final boolean isRotatedQuarter()
	{
		float rotation = this.getRotation();
		boolean flipH = isFlipH();
		boolean flipV = isFlipV();
		return (45 < rotation && rotation < 135) || (225 < rotation && rotation < 315) ||
				(flipH && flipV && (rotation == 45.0f || rotation == 225.0f)) ||
				(!flipH && !flipV && (rotation == 45.0f || rotation == 225.0f)) ||
				(flipH && !flipV && (rotation == 135.0f || rotation == 315.0f)) ||
				(!flipH && flipV && (rotation == 135.0f || rotation == 315.0f));
	}

	public final String getShapeId()
	{
		return info.getShapeId().getValue();
	}

	/**
	 * Unlike the transform setters below, this does not mark the object changed.
	 */
	public final void setShapeId(StringValue shapeId)
	{
		info.setShapeId(shapeId);
	}

	/**
	 * Each transform setter writes through to the properties and sets changed, so paints are
	 * rebuilt before the next draw.
	 */
	public final void setTransformOffset(Width offset)
	{
		info.setTransformOffset(offset);
		changed = true;
	}

	public final void setTransformExtent(Width extent)
	{
		info.setTransformExtent(extent);
		changed = true;
	}

	public final void setTransformRotation(Angle rotation)
	{
		info.setTransformRotation(rotation);
		changed = true;
	}

	public final void setTransformFlipHorizontal(BooleanValue2 flipHorizontal)
	{
		info.setTransformFlipHorizontal(flipHorizontal);
		changed = true;
	}

	public final void setTransformFlipVertical(BooleanValue2 flipVertical)
	{
		info.setTransformFlipVertical(flipVertical);
		changed = true;
	}

	/**
	 * Only stores the layout position; changed is left as it is.
	 */
	public final void setPosition(float x, float y)
	{
		this.positionX = x;
		this.positionY = y;
	}

	/** Moves the shape's offset (the transform's offsetX); its paints are rebuilt. */
	public final void setLeft(Width left)
	{
		info.getShapeTransform().offsetX = left;
		changed = true;
	}

	/**
	 * Writes the transform's offsetY directly, as setLeft does for offsetX, and marks the object
	 * changed.
	 */
	public final void setTop(Width top)
	{
		info.getShapeTransform().offsetY = top;
		changed = true;
	}
}
