package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Anchor2 extends Element2 {
	/**
	 * The type alone picks the field: any DrawingPoint becomes simplePosition and any PositiveSize
	 * becomes extent. Setting one wrap field never clears the others, so several wrap fields can
	 * be non-null when more than one wrap child is added.
	 */
	public final void addChild(Element2 member){
		children.add(member) ;
		if(DrawingPoint.class.isInstance(member)){
			this.simplePosition = (DrawingPoint) member ;
			return;
		}
		if(PositionHProps.class.isInstance(member)){
			horizontalPosition = (PositionHProps) member ;
			return;
		}
		if(PositionVProps.class.isInstance(member)){
			verticalPosition = (PositionVProps) member ;
			return;
		}
		if(PositiveSize.class.isInstance(member)){
			extent = (PositiveSize) member ;
			return;
		}
		if(EffectExtent.class.isInstance(member)){
			effectExtent = (EffectExtent) member ;
			return;
		}
		if(WrapNone.class.isInstance(member)){
			wrapNone = (WrapNone) member ;
			return;
		}
		if(WrapSquare.class.isInstance(member)){
			wrapSquare = (WrapSquare) member ;
			return;
		}
		if(WrapTight.class.isInstance(member)){
			wrapTight = (WrapTight) member ;
			return;
		}
		if(WrapThrough.class.isInstance(member)){
			wrapThrough = (WrapThrough) member ;
			return;
		}
		if(WrapTopAndBottom.class.isInstance(member)){
			wrapTopAndBottom = (WrapTopAndBottom) member ;
			return;
		}
		if(NonVisualDrawingProperties.class.isInstance(member)){
			drawingProperties = (NonVisualDrawingProperties) member ;
			return;
		}
		if(NonVisualGraphicFrameProperties.class.isInstance(member)){
			graphicFrameProperties = (NonVisualGraphicFrameProperties) member ;
			return;
		}
		if(Graphic.class.isInstance(member)){
			graphic = (Graphic) member ;
			return;
		}
	}
	private @Nonnull List<Element2> children = new LinkedList<Element2>();
	/**
	 * These distances are boxed and null when unset, so unboxing them without a check throws
	 * NullPointerException.
	 */
	public @Nullable Long distanceTop;
	public @Nullable Long distanceBottom;
	public @Nullable Long distanceLeft;
	public @Nullable Long distanceRight;
	public @Nullable String useSimplePosition;
	public @Nonnull Long relativeHeight;
	public @Nonnull String behindDocument;
	public @Nonnull String locked;
	public @Nonnull String layoutInCell;
	public @Nullable String hidden;
	public @Nonnull String allowOverlap;
	public DrawingPoint simplePosition;
	public PositionHProps horizontalPosition;
	public PositionVProps verticalPosition;
	public PositiveSize extent;
	public EffectExtent effectExtent;
	public WrapNone wrapNone;
	public WrapSquare wrapSquare;
	public WrapTight wrapTight;
	public WrapThrough wrapThrough;
	public WrapTopAndBottom wrapTopAndBottom;
	public NonVisualDrawingProperties drawingProperties;
	public NonVisualGraphicFrameProperties graphicFrameProperties;
	public Graphic graphic;
}
