/*
 * Holds the parsed attributes and child elements of an anchored drawing. Attribute values sit in
 * public fields that are set from outside this class. Child elements arrive one at a time through
 * addChild, which appends each one to an ordered list and also stores it in a typed field when its
 * runtime type matches one of the listed element types.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DrawingAnchor extends ModelElement {
	public final void addChild(ModelElement member){
		children.add(member) ;
		// The type tests run in this order and the first match returns, so a child that is an
		// instance of several listed types fills only the earliest field. A second child of the
		// same type replaces the field, but both stay in children. A null child, or one of an
		// unlisted type, is only appended to the list.
		if(DrawingPoint.class.isInstance(member)){
			this.simplePosition = (DrawingPoint) member ;
			return;
		}
		if(PositionHProps.class.isInstance(member)){
			positionH = (PositionHProps) member ;
			return;
		}
		if(PositionVProps.class.isInstance(member)){
			positionV = (PositionVProps) member ;
			return;
		}
		if(PositiveSize.class.isInstance(member)){
			extent = (PositiveSize) member ;
			return;
		}
		if(EffectExtentProps.class.isInstance(member)){
			effectExtent = (EffectExtentProps) member ;
			return;
		}
		if(WrapNoneProperties.class.isInstance(member)){
			wrapNone = (WrapNoneProperties) member ;
			return;
		}
		if(WrapSquareProperties.class.isInstance(member)){
			wrapSquare = (WrapSquareProperties) member ;
			return;
		}
		if(WrapTightProperties.class.isInstance(member)){
			wrapTight = (WrapTightProperties) member ;
			return;
		}
		if(WrapThroughProperties.class.isInstance(member)){
			wrapThrough = (WrapThroughProperties) member ;
			return;
		}
		if(WrapProperties.class.isInstance(member)){
			wrapTopAndBottom = (WrapProperties) member ;
			return;
		}
		if(DocPrProps.class.isInstance(member)){
			docPr = (DocPrProps) member ;
			return;
		}
		if(NonVisualProperties.class.isInstance(member)){
			nvProps = (NonVisualProperties) member ;
			return;
		}
		if(Graphic.class.isInstance(member)){
			graphic = (Graphic) member ;
			return;
		}
	}
	private @Nonnull List<ModelElement> children = new LinkedList<ModelElement>();
	public @Nullable Long distTop;
	public @Nullable Long distBottom;
	public @Nullable Long distLeft;
	public @Nullable Long distRight;
	public @Nullable String simplePos;
	/**
	 * Nothing in this class assigns relativeHeight or the other Nonnull attributes below, so they
	 * hold null until the code filling the element sets them.
	 */
	public @Nonnull Long relativeHeight;
	public @Nonnull String behindDoc;
	public @Nonnull String locked;
	public @Nonnull String layoutInCell;
	public @Nullable String hidden;
	public @Nonnull String allowOverlap;
	public DrawingPoint simplePosition;
	public PositionHProps positionH;
	public PositionVProps positionV;
	public PositiveSize extent;
	public EffectExtentProps effectExtent;
	public WrapNoneProperties wrapNone;
	public WrapSquareProperties wrapSquare;
	public WrapTightProperties wrapTight;
	public WrapThroughProperties wrapThrough;
	public WrapProperties wrapTopAndBottom;
	public DocPrProps docPr;
	public NonVisualProperties nvProps;
	public Graphic graphic;
}
