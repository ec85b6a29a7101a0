/*
 * Copies a theme's font scheme and style matrix into a ThemeStyles.Builder. applyFontScheme is
 * static and needs only the scheme. writeItems converts fill styles, line styles, effect styles
 * and background fills in list order. Its image fills read the stylesheet, base path and image
 * map, which only the four-argument constructor sets, so an instance built with the one-argument
 * constructor must not be given a matrix that holds image fills.
 */
package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

public final class ThemeConverter {

	public PresentationContext context;

	private LoadedPart stylesheet;

	private ResourcePath basePath;

	private Map<ResourcePath, SequenceValue> imageMap;

	public ThemeConverter(PresentationContext context) {
		super();
		this.context = context;
	}

	public ThemeConverter(PresentationContext context, LoadedPart stylesheet, ResourcePath basePath, HashMap<ResourcePath, SequenceValue> imageMap) {
		super();
		this.context = context;
		this.stylesheet = stylesheet;
		this.basePath = basePath;
		this.imageMap = imageMap;
	}

	/**
	 * The latin, east Asian and complex-script faces are set first under "latin", "ea" and "cs".
	 * Each extra font entry is then passed in list order under its own script name.
	 */
	public static void applyFontScheme(ThemeStyles.Builder builder, FontScheme s) {
		FontCollection major = s.majorFont, minor = s.minorFont;
		builder.setMajorFont("latin", major.latin.typeface);
		builder.setMajorFont("ea", major.eastAsian.typeface);
		builder.setMajorFont("cs", major.complexScript.typeface);
		builder.setMinorFont("latin", minor.latin.typeface);
		builder.setMinorFont("ea", minor.eastAsian.typeface);
		builder.setMinorFont("cs", minor.complexScript.typeface);
		if (!major.fonts.isEmpty()) {
			for (FontEntry e : major.fonts) {
				builder.setMajorFont(e.script, e.typeface);
			}
		}
		if (!minor.fonts.isEmpty()) {
			for (FontEntry e : minor.fonts) {
				builder.setMinorFont(e.script, e.typeface);
			}
		}
	}


	public final void writeItems(ThemeStyles.Builder builder, StyleMatrix m) {

		// Each recognized fill is passed to the builder in list order. An unrecognized element
		// type is skipped and never reaches the builder. A gradient with neither linear nor path,
		// or a picture with neither tile nor stretch, leaves f null, and that null is passed on.
		for (final ElementHandler baseClass : m.fillStyles.fillStyles) {
			Fill3 f = null;
			if (baseClass instanceof NoFillPropertiesHandler) {
				f = Fill3.NoFill.instance();
			} else if (baseClass instanceof SolidColorFill) {
				Color2 clr = ColorTransformConverter.toColor((SolidColorFill) baseClass);
				f = new Fill3.GradientFill2(clr);
			} else if (baseClass instanceof GradientFillProperties) {
				GradientFillProperties v2 = (GradientFillProperties) baseClass;
				if (v2.linear != null) {
					// A gradient with linear set goes to convertTiledBlipFill even if path is also
					// set; only a path-only gradient goes to convertGradientFill.
					f = DrawingFillConverter.convertTiledBlipFill(v2);
				} else if (v2.path != null) {
					f = DrawingFillConverter.convertGradientFill(v2);
				}
			} else if (baseClass instanceof BlipFillProperties) {
				BlipFillProperties v2 = (BlipFillProperties) baseClass;
				String filename = null;
				if (v2.blip != null) {
					filename = PresentationLoader.findRelationshipTarget(stylesheet, v2.blip.embedId);
				}

				// The picture is looked up by its path resolved against the base path.
				// ResourcePath equality also compares the variant, which is null here, so only map
				// keys built without a variant can match.
				ResourcePath path = new ResourcePath(this.basePath.getPath(), filename);
				SequenceValue content = imageMap.get(path);

				Insets rect = null;
				if (v2.sourceRect != null) {
					// left top right bottom
					rect = new Insets(v2.sourceRect.left, v2.sourceRect.top, v2.sourceRect.right, v2.sourceRect.bottom);
				}
				// Tile settings take precedence over stretch. The tile offsets are cast to int,
				// which drops any fraction, before being wrapped as lengths.
				if (v2.tile != null) {
					Alignment3 alignment = ValueParsers.parseRectangleAlignment(v2.tile.alignment);
					Hint flip = ValueParsers.parseTileFlip(v2.tile.flip);
					IntValue3 sx = IntValue3.of(v2.tile.scaleX);
					IntValue3 sy = IntValue3.of(v2.tile.scaleY);
					LengthValue xOffset = LengthValue.of(2, (int) (v2.tile.offsetX));
					LengthValue yOffset = LengthValue.of(2, (int) (v2.tile.offsetY));
					LineStyle2 style = new LineStyle2(AxisSpec.of(alignment), AxisSpec.of(flip), sx, sy, xOffset, yOffset);
					f = new Fill3.ImageFill(content, rect, style);
				} else {
					if (v2.stretch != null) {
						Insets stretchRect = null;
						if (v2.stretch.fillRect != null) {
							int left = v2.stretch.fillRect.left;
							int top = v2.stretch.fillRect.top;
							int right = v2.stretch.fillRect.right;
							int bottom = v2.stretch.fillRect.bottom;
							stretchRect = new Insets(left, top, right, bottom);
						}
						f = new Fill3.ImageFill(content, rect, stretchRect);
					}
				}
			} else if (baseClass instanceof PatternFill) {
				// Pct5 is used when no preset is given. Note that the PatternFill constructor
				// takes the background color before the foreground color.
				BitmapGenerator pattern = BitmapGenerator.Pct5;
				PatternFill v = (PatternFill) baseClass;
				if (v.preset != null)
					pattern = ValueParsers.parsePatternType(v.preset);
				Color2 frontColor = ColorTransformConverter.toColor(v.foregroundColor);
				Color2 backColor = ColorTransformConverter.toColor(v.backgroundColor);
				f = new Fill3.PatternFill(pattern, backColor, frontColor);
			} else if (baseClass instanceof GroupFillPropertiesHandler) {
				f = Fill3.GroupFill.instance();
			} else {
				continue;
			}
			builder.addFillStyle(f);
		}

		// Each line style is built through OutlineConverter and appended straight to the builder's
		// list.
		for (LinePropertiesHandler v : m.lineStyles.lineStyles) {
			{
				ShapeDefaults e = OutlineConverter.buildOutline(v);
				builder.lineStyles.add(e);
			}
		}

		// One new EffectStyle is added per entry without reading the entry, so the count of effect
		// styles matches the source list.
		for (Object v : m.effectStyles.effectStyles) {
			{
				EffectStyle effect = new EffectStyle();
				builder.effectStyles.add(effect);
			}
		}

		// Background fills use the same conversion as the fill styles above but go to
		// addBackgroundFillStyle. A change to either loop has to be mirrored in the other.
		for (final ElementHandler baseClass : m.bgFillStyles.fills) {
			Fill3 f = null;
			if (baseClass instanceof NoFillPropertiesHandler) {
				f = Fill3.NoFill.instance();
			} else if (baseClass instanceof SolidColorFill) {
				Color2 clr = ColorTransformConverter.toColor((SolidColorFill) baseClass);
				f = new Fill3.GradientFill2(clr);
			} else if (baseClass instanceof GradientFillProperties) {
				GradientFillProperties v2 = (GradientFillProperties) baseClass;
				if (v2.linear != null) {
					f = DrawingFillConverter.convertTiledBlipFill(v2);
				} else if (v2.path != null) {
					f = DrawingFillConverter.convertGradientFill(v2);
				}
			} else if (baseClass instanceof BlipFillProperties) {
				BlipFillProperties v2 = (BlipFillProperties) baseClass;
				String filename = null;
				if (v2.blip != null) {
					filename = PresentationLoader.findRelationshipTarget(stylesheet, v2.blip.embedId);
				}

				ResourcePath path = new ResourcePath(this.basePath.getPath(), filename);
				SequenceValue content = imageMap.get(path);

				Insets rect = null;
				if (v2.sourceRect != null) {
					// left top right bottom
					rect = new Insets(v2.sourceRect.left, v2.sourceRect.top, v2.sourceRect.right, v2.sourceRect.bottom);
				}
				if (v2.tile != null) {
					Alignment3 alignment = ValueParsers.parseRectangleAlignment(v2.tile.alignment);
					Hint flip = ValueParsers.parseTileFlip(v2.tile.flip);
					IntValue3 sx = IntValue3.of(v2.tile.scaleX);
					IntValue3 sy = IntValue3.of(v2.tile.scaleY);
					LengthValue xOffset = LengthValue.of(2, (int) (v2.tile.offsetX));
					LengthValue yOffset = LengthValue.of(2, (int) (v2.tile.offsetY));
					LineStyle2 style = new LineStyle2(AxisSpec.of(alignment), AxisSpec.of(flip), sx, sy, xOffset, yOffset);
					f = new Fill3.ImageFill(content, rect, style);
				} else {
					if (v2.stretch != null) {
						Insets stretchRect = null;
						if (v2.stretch.fillRect != null) {
							int left = v2.stretch.fillRect.left;
							int top = v2.stretch.fillRect.top;
							int right = v2.stretch.fillRect.right;
							int bottom = v2.stretch.fillRect.bottom;
							stretchRect = new Insets(left, top, right, bottom);
						}
						f = new Fill3.ImageFill(content, rect, stretchRect);
					}
				}
			} else if (baseClass instanceof PatternFill) {
				BitmapGenerator pattern = BitmapGenerator.Pct5;
				PatternFill v = (PatternFill) baseClass;
				if (v.preset != null)
					pattern = ValueParsers.parsePatternType(v.preset);
				Color2 frontColor = ColorTransformConverter.toColor(v.foregroundColor);
				Color2 backColor = ColorTransformConverter.toColor(v.backgroundColor);
				f = new Fill3.PatternFill(pattern, backColor, frontColor);
			} else if (baseClass instanceof GroupFillPropertiesHandler) {
				f = Fill3.GroupFill.instance();
			} else {
				continue;
			}
			builder.addBackgroundFillStyle(f);
		}
	}




}
