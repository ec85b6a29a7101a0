/*
 * Converts parsed fill elements from tables, general fill properties, backgrounds, lines and
 * shapes into Fill3 values. Each convertFill overload checks the alternatives in a fixed order:
 * none, solid, gradient, picture, pattern, then group. It returns the first one present, or null
 * when none is set; the line overload has no picture or group branch. Gradients go to one of three
 * gradient builders, chosen by whether a linear or a path element is present. Picture fills go
 * through convertOutline, which resolves the picture's relationship against theme and looks the
 * result up in partsByKey; those fields are set only by the three-argument constructor.
 */
package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

public final class DrawingFillConverter {

	/**
	 * Package part whose relationships turn a picture's embed id into a target name. Only the two
	 * picture converters read it.
	 */
	private PackagePart theme;

	/**
	 * Supplies the path half of each lookup key; the other half is the resolved relationship
	 * target.
	 */
	private ResourcePath ownerKey;
	/**
	 * Loaded parts keyed by owner path plus target. A key that is not present gives a null part to
	 * the image fill instead of raising an error.
	 */
	private Map<ResourcePath, SequenceValue> partsByKey;

	/**
	 * Keeps the given map itself, not a copy, so later changes to it are seen by lookups.
	 */
	public DrawingFillConverter(PackagePart theme, ResourcePath ownerKey, HashMap<ResourcePath, SequenceValue> partsByKey) {
		super();
		this.theme = theme;
		this.ownerKey = ownerKey;
		this.partsByKey = partsByKey;
	}

	/**
	 * Leaves all three fields null, so convertBorder and convertOutline must not be reached
	 * through such an instance. OutlineConverter uses one only for line fills, which have no
	 * picture branch.
	 */
	public DrawingFillConverter(){

	}

	/**
	 * When several fill kinds are set, the earliest in this chain wins; when none is set the
	 * result is null.
	 */
	public final Fill3 convertFill(TableProperties tableProperties) {
		Fill3 fill = null;
		if (tableProperties.noFill != null) {
			fill = Fill3.NoFill.getInstance();
		} else if (tableProperties.solidFill != null) {
			// A solid colour is wrapped as a GradientFill2 built from that single colour.
			fill = new Fill3.GradientFill2(ColorTransformConverter.toColor(tableProperties.solidFill));
		} else if (tableProperties.gradFill != null) {
			// A linear element selects convertTiledBlipFill, which reads the angle and scaling
			// from it. A path element selects the path builder. With neither, convertBlipFill
			// applies a fixed angle.
			fill = tableProperties.gradFill.linear != null ? convertTiledBlipFill(tableProperties.gradFill)
					: (tableProperties.gradFill.path != null ? convertGradientFill(tableProperties.gradFill)
							: convertBlipFill(tableProperties.gradFill));
		} else if (tableProperties.blipFill != null) {
			fill = convertOutline(tableProperties.blipFill);
		} else if (tableProperties.pattFill != null) {
			// Pct5 is used when the pattern element gives no preset.
			BitmapGenerator pattern = BitmapGenerator.Pct5;
			if(tableProperties.pattFill.preset != null){
				 pattern = ValueParsers.parsePatternType(tableProperties.pattFill.preset);
			}
			Color2 fg = ColorTransformConverter.toColor(tableProperties.pattFill.foregroundColor);
			Color2 bg = ColorTransformConverter.toColor(tableProperties.pattFill.backgroundColor);
			// PatternFill takes the background colour before the foreground colour, the reverse of
			// the order they are read in.
			fill = new Fill3.PatternFill(pattern,bg,fg);
		} else if (tableProperties.grpFill != null) {
			fill = Fill3.GroupFill.getInstance();
		}
		return fill;
	}

	/**
	 * Same order and mapping as the table overload, over the fields named gradientFill,
	 * patternFill and groupFill.
	 */
	public final Fill3 convertFill(FillProperties properties) {

		Fill3 fill = null;
		if (properties.noFill != null) {
			fill = Fill3.NoFill.getInstance();
		} else if (properties.solidFill != null) {
			fill = new Fill3.GradientFill2(ColorTransformConverter.toColor(properties.solidFill));
		} else if (properties.gradientFill != null) {
			fill = properties.gradientFill.linear != null ? convertTiledBlipFill(properties.gradientFill)
					: (properties.gradientFill.path != null ? convertGradientFill(properties.gradientFill)
							: convertBlipFill(properties.gradientFill));
		} else if (properties.blipFill != null) {
			fill = convertOutline(properties.blipFill);
		}else if (properties.patternFill != null) {
			BitmapGenerator pattern = BitmapGenerator.Pct5;
			if(properties.patternFill.preset != null){
				 pattern = ValueParsers.parsePatternType(properties.patternFill.preset);
			}
			Color2 fg = ColorTransformConverter.toColor(properties.patternFill.foregroundColor);
			Color2 bg = ColorTransformConverter.toColor(properties.patternFill.backgroundColor);
			fill = new Fill3.PatternFill(pattern,bg,fg);
		} else if (properties.groupFill != null) {
			fill = Fill3.GroupFill.getInstance();
		}
		return fill;
	}

	/**
	 * Same order and mapping for background properties.
	 */
	public final Fill3 convertFill(BackgroundProperties backgroundProperties) {

		Fill3 fill = null;
		if (backgroundProperties.noFill != null) {
			fill = Fill3.NoFill.getInstance();
		} else if (backgroundProperties.solidFill != null) {
			fill = new Fill3.GradientFill2(ColorTransformConverter.toColor(backgroundProperties.solidFill));
		} else if (backgroundProperties.gradFill != null) {
			fill = backgroundProperties.gradFill.linear != null ? convertTiledBlipFill(backgroundProperties.gradFill)
					: (backgroundProperties.gradFill.path != null ? convertGradientFill(backgroundProperties.gradFill)
					: convertBlipFill(backgroundProperties.gradFill));
		} else if (backgroundProperties.blipFill != null) {
			fill = convertOutline(backgroundProperties.blipFill);
		}else if (backgroundProperties.pattFill != null) {
			BitmapGenerator pattern = BitmapGenerator.Pct5;
			if(backgroundProperties.pattFill.preset != null){
				pattern = ValueParsers.parsePatternType(backgroundProperties.pattFill.preset);
			}
			Color2 fg = ColorTransformConverter.toColor(backgroundProperties.pattFill.foregroundColor);
			Color2 bg = ColorTransformConverter.toColor(backgroundProperties.pattFill.backgroundColor);
			fill = new Fill3.PatternFill(pattern,bg,fg);
		} else if (backgroundProperties.grpFill != null) {
			fill = Fill3.GroupFill.getInstance();
		}
		return fill;
	}

	/**
	 * Static because it reads no field. A line with only a picture or group fill set converts to
	 * null, since those kinds are not checked here.
	 */
	public static Fill3 convertFill(LinePropertiesHandler linePropertiesHandler) {
		Fill3 fill = null;
		if (linePropertiesHandler.noFill != null) {
			fill = Fill3.NoFill.getInstance();
		} else if (linePropertiesHandler.solidFill != null) {
			fill = new Fill3.GradientFill2(ColorTransformConverter.toColor(linePropertiesHandler.solidFill));
		}else if (linePropertiesHandler.gradFill != null) {
			fill = linePropertiesHandler.gradFill.linear != null ? convertTiledBlipFill(linePropertiesHandler.gradFill)
					: (linePropertiesHandler.gradFill.path != null ? convertGradientFill(linePropertiesHandler.gradFill)
					: convertBlipFill(linePropertiesHandler.gradFill));
		}else if (linePropertiesHandler.pattFill != null) {
			BitmapGenerator pattern = BitmapGenerator.Pct5;
			if(linePropertiesHandler.pattFill.preset != null){
				pattern = ValueParsers.parsePatternType(linePropertiesHandler.pattFill.preset);
			}
			Color2 fg = ColorTransformConverter.toColor(linePropertiesHandler.pattFill.foregroundColor);
			Color2 bg = ColorTransformConverter.toColor(linePropertiesHandler.pattFill.backgroundColor);
			fill = new Fill3.PatternFill(pattern,bg,fg);
		}

		return fill;
	}


	/**
	 * Same order and mapping as the other instance overloads.
	 */
	public final Fill3 convertFill(ShapeProperties shapeProperties) {
		Fill3 fill = null;
		if (shapeProperties.noFill != null) {
			fill = Fill3.NoFill.getInstance();
		} else if (shapeProperties.solidFill != null) {
			fill = new Fill3.GradientFill2(ColorTransformConverter.toColor(shapeProperties.solidFill));
		} else if (shapeProperties.gradientFill != null) {
			fill = shapeProperties.gradientFill.linear != null ? convertTiledBlipFill(shapeProperties.gradientFill)
					: (shapeProperties.gradientFill.path != null ? convertGradientFill(shapeProperties.gradientFill)
					: convertBlipFill(shapeProperties.gradientFill));
		} else if (shapeProperties.blipFill != null) {
			fill = convertOutline(shapeProperties.blipFill);
		}else if (shapeProperties.patternFill != null) {
			BitmapGenerator pattern = BitmapGenerator.Pct5;
			if(shapeProperties.patternFill.preset != null){
				pattern = ValueParsers.parsePatternType(shapeProperties.patternFill.preset);
			}
			Color2 fg = ColorTransformConverter.toColor(shapeProperties.patternFill.foregroundColor);
			Color2 bg = ColorTransformConverter.toColor(shapeProperties.patternFill.backgroundColor);
			fill = new Fill3.PatternFill(pattern,bg,fg);
		} else if (shapeProperties.groupFill != null) {
			fill = Fill3.GroupFill.getInstance();
		}
		return fill;
	}


	/**
	 * Builds an image fill for a picture element; each step matches convertOutline.
	 */
	public final Fill3.ImageFill convertBorder(BlipFillProperties blipFillProperties) {
		String target = null;
		if (blipFillProperties.blip != null) {
			// With no blip the target stays null and is still used to build the key.
			target = RelationshipResolver.findRelationshipTarget(theme, blipFillProperties.blip.embedId);
		}
		// The key pairs the owner's path with the resolved target, so the same target under
		// another owner is a different part.
		ResourcePath frameworkKey = new ResourcePath(ownerKey.path, target);
		SequenceValue framework = partsByKey.get(frameworkKey);

		Insets crop = null;
		// The source rectangle becomes the crop insets in left, top, right, bottom order; without
		// one, crop is null.
		if (blipFillProperties.sourceRect != null) {
			crop = new Insets(blipFillProperties.sourceRect.left, blipFillProperties.sourceRect.top, blipFillProperties.sourceRect.right,
					blipFillProperties.sourceRect.bottom);
		}

		// stretch | tile
		if (blipFillProperties.tile != null) {
			// Reached when tile is set; tile wins over stretch if both are present.
			LineStyle2 specification;

			Alignment3 pre = ValueParsers.parseRectangleAlignment(blipFillProperties.tile.alignment);

			Hint Hint = ValueParsers.parseTileFlip(blipFillProperties.tile.flip);

			IntValue3 scaleWidth = IntValue3.of(blipFillProperties.tile.scaleX);
			IntValue3 scaleHeight = IntValue3.of(blipFillProperties.tile.scaleY);

			// Offsets are narrowed to int, then wrapped with the same first argument 2 that
			// OutlineConverter passes for line widths.
			LengthValue offsetX = LengthValue.of(2, (int) (blipFillProperties.tile.offsetX));
			LengthValue offsetY = LengthValue.of(2, (int) (blipFillProperties.tile.offsetY));

			specification = new LineStyle2(AxisSpec.of(pre), AxisSpec.of(Hint), scaleWidth, scaleHeight, offsetX, offsetY);
			return new Fill3.ImageFill(framework, crop, specification);
		} else if (blipFillProperties.stretch != null) {
			Insets filledRect = null;
			// A stretch without fillRect still yields an image fill, with a null fill rectangle.
			if (blipFillProperties.stretch.fillRect != null) {
				filledRect = new Insets(blipFillProperties.stretch.fillRect.left, blipFillProperties.stretch.fillRect.top,
						blipFillProperties.stretch.fillRect.right, blipFillProperties.stretch.fillRect.bottom);
			}

			return new Fill3.ImageFill(framework, crop, filledRect);
		}
		// Neither tile nor stretch is set, so no image fill is produced even if the picture
		// resolved.
		return null;
	}

	/**
	 * Same steps as convertBorder; this is the method the convertFill overloads call for picture
	 * fills.
	 */
	public final Fill3.ImageFill convertOutline(BlipFillProperties blipFillProperties) {
		String target = null;
		if (blipFillProperties.blip != null) {
			target = RelationshipResolver.findRelationshipTarget(theme, blipFillProperties.blip.embedId);
		}
		ResourcePath frameworkKey = new ResourcePath(ownerKey.path, target);
		SequenceValue framework = partsByKey.get(frameworkKey);

		Insets crop = null;
		if (blipFillProperties.sourceRect != null) {
			crop = new Insets(blipFillProperties.sourceRect.left, blipFillProperties.sourceRect.top, blipFillProperties.sourceRect.right,
					blipFillProperties.sourceRect.bottom);
		}

		// stretch | tile
		if (blipFillProperties.tile != null) {
			LineStyle2 specification;

			Alignment3 pre = ValueParsers.parseRectangleAlignment(blipFillProperties.tile.alignment);

			Hint Hint = ValueParsers.parseTileFlip(blipFillProperties.tile.flip);

			IntValue3 scaleWidth = IntValue3.of(blipFillProperties.tile.scaleX);
			IntValue3 scaleHeight = IntValue3.of(blipFillProperties.tile.scaleY);

			LengthValue offsetX = LengthValue.of(2, (int) (blipFillProperties.tile.offsetX));
			LengthValue offsetY = LengthValue.of(2, (int) (blipFillProperties.tile.offsetY));

			specification = new LineStyle2(AxisSpec.of(pre), AxisSpec.of(Hint), scaleWidth, scaleHeight, offsetX, offsetY);
			return new Fill3.ImageFill(framework, crop, specification);
		} else if (blipFillProperties.stretch != null) {
			Insets filledRect = null;
			if (blipFillProperties.stretch.fillRect != null) {
				filledRect = new Insets(blipFillProperties.stretch.fillRect.left, blipFillProperties.stretch.fillRect.top,
						blipFillProperties.stretch.fillRect.right, blipFillProperties.stretch.fillRect.bottom);
			}

			return new Fill3.ImageFill(framework, crop, filledRect);
		}
		return null;
	}

	/**
	 * Called only when the gradient has a path element, which is read below without a null check.
	 * Each stop adds its colour and its position in turn, so the two lists stay index-aligned.
	 */
	public static Fill3.PathGradientFill convertGradientFill(GradientFillProperties gradFill) {
		Fill3.PathGradientFill.Builder builder = new Fill3.PathGradientFill.Builder();

		// Stops are added in document order and are not sorted by position.
		for (GradientStop stop : gradFill.gradientStops.gradientStops) {
			builder.addColor(ColorTransformConverter.toColor(stop));
			builder.addPosition(stop.pos);
		}

		/* Hard coded: */
		builder.setTileMode(AxisSpec.of(TileMode.Clamp));

		/*
		 * The radial gradient fill consists of three things:
		 * 1. The path type
		 * 2. The fill to rect
		 * 3. The tile rect
		 */
		if (gradFill.path.type != null) {
			// Without a path type, pathType keeps the builder's initial value.
			builder.pathType = AxisSpec.of(ValueParsers.parseShapeKind(gradFill.path.type));
		}

		if (gradFill.path.fillToRect != null) {
			// All four fillToRect edges are copied as given, zeros included.
			builder.fillLeft = new IntValue3(gradFill.path.fillToRect.left);
			builder.fillRight = new IntValue3(gradFill.path.fillToRect.right);
			builder.fillTop = new IntValue3(gradFill.path.fillToRect.top);
			builder.fillBottom = new IntValue3(gradFill.path.fillToRect.bottom);
		}

		if (gradFill.tileRect != null) {
			// Zero tile-rect edges are skipped, leaving the builder's own value. For example, a
			// tileRect of 0, 0, -5000, 0 sets only the right edge.
			if (gradFill.tileRect.left != 0)
				builder.setLeft(IntValue3.of(gradFill.tileRect.left));
			if (gradFill.tileRect.top != 0)
				builder.setTop(IntValue3.of(gradFill.tileRect.top));
			if (gradFill.tileRect.right != 0)
				builder.setRight(IntValue3.of(gradFill.tileRect.right));
			if (gradFill.tileRect.bottom != 0)
				builder.setBottom(IntValue3.of(gradFill.tileRect.bottom));
		}

		return builder.buildPathGradientFill();
	}

	/**
	 * Linear gradient for a gradient element that has neither a linear nor a path element.
	 */
	public static Fill3.LinearGradientFill convertBlipFill(GradientFillProperties gradFill) {
		Fill3.LinearGradientFill.Builder builder = new Fill3.LinearGradientFill.Builder();

		for (GradientStop stop : gradFill.gradientStops.gradientStops) {
			builder.addColor(ColorTransformConverter.toColor(stop));
			builder.addPosition(stop.pos);
		}

		/* Hard coded: */
		builder.setTileMode(AxisSpec.of(TileMode.Clamp));

		// Angle and scaling are fixed instead of read from the gradient.
		builder.angle = Dimension.of(16200000);
		builder.scaled = BooleanValue2.valueOf(false);


		// Unlike the other two gradient builders, all four edges are set here, even when zero.
		if (gradFill.tileRect != null) {
			builder.setLeft(IntValue3.of(gradFill.tileRect.left));
			builder.setTop(IntValue3.of(gradFill.tileRect.top));
			builder.setRight(IntValue3.of(gradFill.tileRect.right));
			builder.setBottom(IntValue3.of(gradFill.tileRect.bottom));
		}

		return builder.buildLinearGradientFill();
	}

	/**
	 * Linear gradient whose angle and scaled flag are read from the linear element. Callers reach
	 * it only when that element is non-null.
	 */
	public static Fill3.LinearGradientFill convertTiledBlipFill(GradientFillProperties gradFill) {
		Fill3.LinearGradientFill.Builder builder = new Fill3.LinearGradientFill.Builder();

		for (GradientStop stop : gradFill.gradientStops.gradientStops) {
			builder.addColor(ColorTransformConverter.toColor(stop));
			builder.addPosition(stop.pos);
		}

		/* Hard coded: */
		builder.setTileMode(AxisSpec.of(TileMode.Clamp));

			builder.angle = Dimension.of(gradFill.linear.angle);
			builder.scaled = BooleanValue2.valueOf(gradFill.linear.scaled);

		// Zero edges are skipped, as in convertGradientFill.
		if (gradFill.tileRect != null) {
			if (gradFill.tileRect.left != 0)
				builder.setLeft(IntValue3.of(gradFill.tileRect.left));
			if (gradFill.tileRect.top != 0)
				builder.setTop(IntValue3.of(gradFill.tileRect.top));
			if (gradFill.tileRect.right != 0)
				builder.setRight(IntValue3.of(gradFill.tileRect.right));
			if (gradFill.tileRect.bottom != 0)
				builder.setBottom(IntValue3.of(gradFill.tileRect.bottom));
		}

		return builder.buildLinearGradientFill();
	}

}
