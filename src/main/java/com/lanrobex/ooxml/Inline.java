/*
 * Models an inline drawing. Distance attributes are public fields. addChild appends each child
 * element to an ordered list and stores it in the first typed field its runtime type matches, and
 * a later child of the same type replaces an earlier one.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class Inline extends ModelElement {
	public final void addChild(ModelElement member){
		children.add(member) ;
		// Unlike DrawingAnchor, this class looks for EffectExtent rather than EffectExtentProps. A
		// child of any unlisted type, or null, lands only in children.
		if(PositiveSize.class.isInstance(member)){
			extent = (PositiveSize) member ;
			return;
		}
		if(EffectExtent.class.isInstance(member)){
			effectExtent = (EffectExtent) member ;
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
	private @Nonnull List<ModelElement> children = new LinkedList<ModelElement>();
	public @Nullable Long distanceTop;
	public @Nullable Long distanceBottom;
	public @Nullable Long distanceLeft;
	public @Nullable Long distanceRight;
	public PositiveSize extent;
	public EffectExtent effectExtent;
	public NonVisualDrawingProperties drawingProperties;
	public NonVisualGraphicFrameProperties graphicFrameProperties;
	public Graphic graphic;
}
