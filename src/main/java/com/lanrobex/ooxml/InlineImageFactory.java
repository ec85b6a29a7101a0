/*
 * Builds the drawing object for an inline picture from a picture id and a rectangle. It fills a
 * ShapeProperties3 builder with the shape kind, a picture fill, a rectangle geometry, an outline
 * without fill and an Inline wrap.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;
import android.graphics.Rect;

public final class InlineImageFactory
{
	public static final int INLINE_COLOR = Color.rgb(63, 185, 255);

	/**
	 * Returns an InlineObject grouped as InlineImage whose outline gets NoFill rather than a
	 * gradient, pattern or solid fill.
	 */
	public static DrawingObject create(int blipId, Rect boundsEmu)
	{
		// Create the shape format
		ShapeProperties3.Builder builder = new ShapeProperties3.Builder();
		builder.shapePropertyType = EnumProperty2.<ShapeType> of(ShapeType.DocxShape);
		builder.shapeType = IntValue2.of(75);
		builder.shapeName = StringValue.of(NameCodec.fromCode((short) 75));
		builder.shapeGroupingType = EnumProperty2.<PresetGeometry4> of(PresetGeometry4.InlineImage);
		// Create the fill effect
		PercentageBound translateX = new PercentageBound(0, 0, 0, 0);
		PercentageBound translateY = new PercentageBound(0, 0, 0, 0);
		Fill3.PictureFill pictureFill = new Fill3.PictureFill(IntValue2.of(blipId),
				translateX, translateY,
				null, null
		);
		Fill3.NoFill noFill = Fill3.NoFill.getInstance();
		builder.shapeFill = new Fill3.GroupFill(pictureFill, noFill);
		PresetGeometry3 inlineRect = PresetGeometry3.createRect();
		builder.shapeGeometry = inlineRect;
		// Create the outline
		LineProperty.LinePropertyBuilder linePropertyBuilder = new LineProperty.LinePropertyBuilder();
		linePropertyBuilder.fill = Fill3.NoFill.getInstance();
		builder.shapeOutline = linePropertyBuilder.build();

		TransformProperty.Builder builder2 = new TransformProperty.Builder();
		// The offset pair is filled from the rectangle's width and height, each converted with
		// convertRawLength(2, …) and stored in a Width tagged 2; the rectangle's left and top are
		// not used.
		builder2.offsetX = new Width(2, (int) UnitConverter.convertRawLength(2, boundsEmu.width()));
		builder2.offsetY = new Width(2, (int) UnitConverter.convertRawLength(2, boundsEmu.height()));
		// Inline is set on both the around type that getWrapType reads and the wrap element that
		// the wrap-format checks read.
		builder2.aroundType = new EnumProperty2<WrapType>(WrapType.Inline);
		builder2.shapeWrap = new WrapFormat.WrapInline();
		builder.shapeTransform = builder2.build();
		return new InlineObject(builder.build());
	}
}
