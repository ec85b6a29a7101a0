package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a slide part (p:sld) into the slide model; the layout, master and notes load states read
 * their parts with the same tree builder. Each p:sp becomes a text shape with its place, geometry,
 * fill, line and body properties (a placeholder takes what it lacks from the matching placeholder
 * of its layout, then of its master), its list style as list levels (804 to 813), its paragraphs
 * (each ended by '\r', soft breaks '\u000b') with paragraph properties keyed at the paragraph's last
 * character and run properties keyed at the run's last character; p:pic a picture, p:cxnSp a
 * connector, p:grpSp a group with its child space, p:graphicFrame a table or a chart. The part's background
 * (p:bg) goes with its shape tree. Theme fonts (+mj-lt, +mn-lt...) resolve to the master theme's.
 */
public class SlideLoadState {
	static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";

	public boolean anchored;
	public boolean autoFit;
	public ColorMapping colorMapping;
	public ShapeTree model;
	public String themeName;
	public boolean wrapText;
	private PresentationContext document;
	private LoadedPart relationships;
	private Map<ResourcePath, SequenceValue> media;
	private Map<String, String> themeFonts;

	public SlideLoadState() {
	}

	public SlideLoadState(int slideKey, int index, PresentationContext document, Class<TextShape> modelClass, String name, ResourcePath path, LoadedPart relationships, HashMap<ResourcePath,SequenceValue> media, PackageParts parts) {
		this.document = document;
		this.relationships = relationships;
		this.media = media;
	}

	/** Maps the scheme colours as the override says; a master mapping keeps the one in force. */
	public static ColorMapping applyColorMapOverride(MappedColorScheme scheme, ColorMappingOverride override) {
		if (override.overrideMapping == null) {
			return null;
		}
		override.overrideMapping.mapping.applyTo(scheme);
		return override.overrideMapping.mapping;
	}

	/** Writes list-level paragraph properties (a ParagraphProperties) into TextDefaults, or run properties (CharacterProperties) into CharProps. */
	public void applyTo(Object properties, Object defaults) {
		if (properties instanceof ParagraphProperties && defaults instanceof TextDefaults) {
			paragraph((ParagraphProperties) properties, (TextDefaults) defaults, false, themeFonts);
		} else if (properties instanceof CharacterProperties && defaults instanceof CharProps) {
			run((CharacterProperties) properties, (CharProps) defaults, themeFonts);
		}
	}

	public void load(PackageParts parts, ResourcePath path) {
		Slide slide = (Slide) ((LoadedPart) parts.get(path)).getContent();
		model = buildTree(document, parts, path, relationships, media, slide.commonSlideData);
		if (slide.colorMapOverride != null && slide.colorMapOverride.overrideMapping != null) {
			colorMapping = slide.colorMapOverride.overrideMapping.mapping;
		}
	}

	/** The shape tree of a part's common slide data, with the part's background. */
	static ShapeTree buildTree(PresentationContext document, PackageParts parts, ResourcePath path, LoadedPart relationships,
			Map<ResourcePath, SequenceValue> media, CommonSlideData data) {
		return new Tree(document, parts, path, relationships, media).build(data);
	}

	// ---- properties

	/** Paragraph properties into TextDefaults; own marks the properties of a paragraph (not of a list level). */
	static void paragraph(ParagraphProperties p, TextDefaults d, boolean own, Map<String, String> fonts) {
		if (own) {
			d.put(203, IntProperty.of(p.level));
		}
		// an explicit zero cannot be told from a missing value; a paragraph without bullet sets its zeros
		boolean zeros = own && p.bulletNone != null;
		if (p.marginLeft != 0 || zeros) {
			d.put(201, LengthValue.of(2, p.marginLeft));
		}
		if (p.indent != 0 || zeros) {
			d.put(204, LengthValue.of(2, p.indent));
		}
		AlignmentEnums.Alignment alignment = alignmentOf(p.alignment);
		if (alignment != null) {
			d.put(205, AxisSpec.of(alignment));
		}
		putSpacing(d, 212, p.lineSpacing);
		putSpacing(d, 213, p.spaceBefore);
		putSpacing(d, 214, p.spaceAfter);
		if (p.bulletColor != null) {
			d.put(215, ColorTransformConverter.toColor(p.bulletColor));
		} else if (p.bulletColorTx != null) {
			d.put(215, Color2.schemeColorOf(ThemeSlot.TextColor));
		}
		if (p.bulletSizePct != null) {
			d.put(216, LengthValue.of(1, p.bulletSizePct.value));
		} else if (p.bulletSizePts != null) {
			d.put(216, LengthValue.of(3, p.bulletSizePts.value));
		} else if (p.bulletSizeTx != null) {
			d.put(216, LengthValue.AUTO);
		}
		if (p.bulletFont != null) {
			d.put(217, ColorWrapper.of(font(p.bulletFont, fonts)));
		} else if (p.bulletFontTx != null) {
			d.put(217, ColorWrapper.of(Font.DEFAULT));
		}
		if (p.bulletNone != null) {
			d.put(218, Bullet.NoneValue.getInstance());
		} else if (p.bulletChar != null && p.bulletChar.character != null && !p.bulletChar.character.isEmpty()) {
			d.put(218, Bullet.CharValue.ofString(p.bulletChar.character));
		} else if (p.bulletAutoNum != null) {
			d.put(218, Bullet.CountedValue.of(scheme(p.bulletAutoNum.type), p.bulletAutoNum.startAt));
		} else if (p.bulletBlip != null) {
			d.put(218, Bullet.CharValue.of('\u2022'));
		}
		if (p.defaultRunProperties != null) {
			CharProps run = new CharProps();
			run(p.defaultRunProperties, run, fonts);
			d.put(220, ColorWrapper.of(run));
		}
	}

	private static void putSpacing(TextDefaults d, int id, TextSpacing spacing) {
		if (spacing == null) {
			return;
		}
		if (spacing.percentSpacing != null) {
			d.put(id, LengthValue.of(1, spacing.percentSpacing.value));
		} else if (spacing.pointSpacing != null) {
			d.put(id, LengthValue.of(3, spacing.pointSpacing.value));
		}
	}

	private static AutoNumberScheme scheme(String type) {
		if (type != null) {
			for (AutoNumberScheme scheme : AutoNumberScheme.values()) {
				String name = scheme.name().replace("CaseParen", "Paren").replace("CasePeriod", "Period").replace("ParenRight", "ParenR");
				if (name.equalsIgnoreCase(type) || scheme.name().equalsIgnoreCase(type)) {
					return scheme;
				}
			}
			if (type.startsWith("alphaLc")) {
				return type.endsWith("ParenBoth") ? AutoNumberScheme.AlphaLowerCaseParenBoth : type.endsWith("ParenR") ? AutoNumberScheme.AlphaLowerCaseParenR : AutoNumberScheme.AlphaLowerCasePeriod;
			} else if (type.startsWith("alphaUc")) {
				return type.endsWith("ParenBoth") ? AutoNumberScheme.AlphaUpperCaseParenBoth : type.endsWith("ParenR") ? AutoNumberScheme.AlphaUpperCaseParenR : AutoNumberScheme.AlphaUpperCasePeriod;
			} else if (type.startsWith("romanLc")) {
				return type.endsWith("ParenBoth") ? AutoNumberScheme.RomanLowerCaseParenBoth : type.endsWith("ParenR") ? AutoNumberScheme.RomanLowerCaseParenRight : AutoNumberScheme.RomanLowerCasePeriod;
			} else if (type.startsWith("romanUc")) {
				return type.endsWith("ParenBoth") ? AutoNumberScheme.RomanUpperCaseParenBoth : type.endsWith("ParenR") ? AutoNumberScheme.RomanUpperCaseParenRight : AutoNumberScheme.RomanUpperCasePeriod;
			} else if ("arabicParenR".equals(type)) {
				return AutoNumberScheme.ArabicParenRight;
			}
		}
		return AutoNumberScheme.ArabicPeriod;
	}

	/** Run properties into CharProps (only those the run sets). */
	static void run(CharacterProperties r, CharProps c, Map<String, String> fonts) {
		if (r.size > 0) {
			c.put(104, LengthValue.of(3, r.size));
		}
		if (r.bold) {
			c.put(105, BooleanFlag.TRUE);
		}
		if (r.italic) {
			c.put(106, BooleanFlag.TRUE);
		}
		Fill3 fill = fillOf(r.noFill != null, r.solidFill, r.gradFill);
		if (fill instanceof Fill3.GradientFill && ((Fill3.GradientFill) fill).getColors() != null && !((Fill3.GradientFill) fill).getColors().isEmpty()) {
			// text takes a gradient's first colour
			fill = new Fill3.GradientFill2(((Fill3.GradientFill) fill).getColors().get(0));
		}
		if (fill != null) {
			c.put(107, fill);
		}
		if (r.underlineStyle != null) {
			c.put(110, AxisSpec.of("none".equals(r.underlineStyle) ? TextDecoration.BorderStyle.NONE : TextDecoration.BorderStyle.SINGLE));
		}
		if (r.strike != null) {
			c.put(113, AxisSpec.of("sngStrike".equals(r.strike) ? TextStyles.StrikeThroughType.Single
					: "dblStrike".equals(r.strike) ? TextStyles.StrikeThroughType.Double : TextStyles.StrikeThroughType.None));
		}
		if (r.capitalization != null) {
			c.put(116, AxisSpec.of("all".equals(r.capitalization) ? TextStyles.CapsType.All
					: "small".equals(r.capitalization) ? TextStyles.CapsType.Small : TextStyles.CapsType.None));
		}
		if (r.baseline != 0) {
			c.put(119, LengthValue.of(1, r.baseline));
		}
		if (r.latinFont != null) {
			c.put(126, ColorWrapper.of(font(r.latinFont, fonts)));
		}
		if (r.eaFont != null) {
			c.put(127, ColorWrapper.of(font(r.eaFont, fonts)));
		}
		if (r.csFont != null) {
			c.put(128, ColorWrapper.of(font(r.csFont, fonts)));
		}
		if (r.symFont != null) {
			c.put(129, ColorWrapper.of(font(r.symFont, fonts)));
		}
	}

	/** A text font; a theme font name (+mj-lt, +mn-ea...) takes the theme's typeface. */
	static Font font(TextFont f, Map<String, String> fonts) {
		Font font = new Font();
		String name = f.typeface;
		if (name != null && name.startsWith("+") && fonts != null && fonts.get(name) != null) {
			f.bulletChar = fonts.get(name);
		}
		ValueParsers.applyBulletFont(f, font);
		f.bulletChar = name;
		return font;
	}

	static AlignmentEnums.Alignment alignmentOf(String algn) {
		if (algn == null) {
			return null;
		}
		switch (algn) {
		case "ctr": return AlignmentEnums.Alignment.Center;
		case "r": return AlignmentEnums.Alignment.Right;
		case "just": return AlignmentEnums.Alignment.Justified;
		case "dist": return AlignmentEnums.Alignment.Distributed;
		case "justLow": return AlignmentEnums.Alignment.JustifiedLow;
		case "thaiDist": return AlignmentEnums.Alignment.ThaiDistributed;
		default: return AlignmentEnums.Alignment.Left;
		}
	}

	/** A fill: none, a solid colour or a gradient; null when none is given. */
	static Fill3 fillOf(boolean noFill, SolidColorFill solid, GradientFillProperties gradient) {
		if (noFill) {
			return Fill3.NoFill.getInstance();
		} else if (solid != null) {
			return new Fill3.GradientFill2(ColorTransformConverter.toColor(solid));
		} else if (gradient != null && gradient.gradientStops != null) {
			if (gradient.linear != null) {
				return DrawingFillConverter.convertTiledBlipFill(gradient);
			} else if (gradient.path != null) {
				return DrawingFillConverter.convertGradientFill(gradient);
			}
			return DrawingFillConverter.convertBlipFill(gradient);
		}
		return null;
	}

	static Placeholder.PlaceholderType placeholderType(String type) {
		switch (type == null ? "obj" : type) {
		case "title": return Placeholder.PlaceholderType.Title;
		case "ctrTitle": return Placeholder.PlaceholderType.CenteredTitle;
		case "subTitle": return Placeholder.PlaceholderType.Subtitle;
		case "dt": return Placeholder.PlaceholderType.DateTime;
		case "ftr": return Placeholder.PlaceholderType.VmlRect;
		case "hdr": return Placeholder.PlaceholderType.Header;
		case "sldNum": return Placeholder.PlaceholderType.SlideNumber;
		case "chart": return Placeholder.PlaceholderType.Chart;
		case "tbl": return Placeholder.PlaceholderType.Table;
		case "pic": return Placeholder.PlaceholderType.Picture;
		case "clipArt": return Placeholder.PlaceholderType.ClipArt;
		case "dgm": return Placeholder.PlaceholderType.Diagram;
		case "media": return Placeholder.PlaceholderType.Media;
		case "sldImg": return Placeholder.PlaceholderType.SlideImage;
		case "body": return Placeholder.PlaceholderType.Body;
		default: return Placeholder.PlaceholderType.Object;
		}
	}

	/** Reads one part's shape tree. */
	static final class Tree {
		private final PresentationContext document;
		private final PackageParts parts;
		private final ResourcePath path;
		private final LoadedPart relationships;
		private final Map<ResourcePath, SequenceValue> media;
		private final SequenceRegistry.Sequence ids;
		/** The shape trees this part follows: its layout's, then its master's. */
		private final List<CommonSlideData> parents = new ArrayList<CommonSlideData>();
		private final Map<String, String> fonts = new HashMap<String, String>();
		private final TableStyleList tableStyles;

		Tree(PresentationContext document, PackageParts parts, ResourcePath path, LoadedPart relationships, Map<ResourcePath, SequenceValue> media) {
			this.document = document;
			this.parts = parts;
			this.path = path;
			this.relationships = relationships;
			this.media = media;
			this.ids = document.getCacheManager().withKey(SequenceRegistry.SequenceId.of(Shape.class, path.getKey()));
			ResourcePath at = path;
			LoadedPart rels = relationships;
			OfficeStyleSheet theme = null;
			TableStyleList styles = null;
			// follow the layout and master (or notes master) relationships up, and find the theme
			for (int depth = 0; depth < 3 && rels != null; depth++) {
				ResourcePath next = null;
				boolean master = parts.get(at) instanceof LoadedPart && ((LoadedPart) parts.get(at)).getContent() instanceof SlideMaster;
				for (Relationship r : ((RelationshipList) rels.getContent()).relationships) {
					if (((REL + "slideLayout").equals(r.type) && !master) || (REL + "slideMaster").equals(r.type) || (REL + "notesMaster").equals(r.type)) {
						next = new ResourcePath(at.getPath(), r.target);
					} else if ((REL + "theme").equals(r.type) && theme == null && parts.get(new ResourcePath(at.getPath(), r.target)) != null) {
						theme = (OfficeStyleSheet) ((LoadedPart) parts.get(new ResourcePath(at.getPath(), r.target))).getContent();
					}
				}
				Object content = next == null || parts.get(next) == null ? null : ((LoadedPart) parts.get(next)).getContent();
				CommonSlideData data = content instanceof SlideLayout ? ((SlideLayout) content).commonSlideData
						: content instanceof SlideMaster ? ((SlideMaster) content).commonSlideData
						: content instanceof NotesMaster ? ((NotesMaster) content).commonSlideData : null;
				if (data == null) {
					break;
				}
				parents.add(data);
				at = next;
				rels = (LoadedPart) parts.get(new ResourcePath(next.getPath(), "_rels/" + next.getName() + ".rels"));
			}
			for (Object part : parts.entries.values()) {
				Object content = part instanceof LoadedPart ? ((LoadedPart) part).getContent() : null;
				if (content instanceof TableStyleList) {
					styles = (TableStyleList) content;
				}
			}
			this.tableStyles = styles;
			if (theme != null && theme.themeElements != null && theme.themeElements.fontScheme != null) {
				FontScheme scheme = theme.themeElements.fontScheme;
				font("+mj-", scheme.majorFont);
				font("+mn-", scheme.minorFont);
			}
		}

		private void font(String prefix, FontCollection fonts) {
			if (fonts != null) {
				this.fonts.put(prefix + "lt", fonts.latin == null ? null : fonts.latin.typeface);
				this.fonts.put(prefix + "ea", fonts.eastAsian == null ? null : fonts.eastAsian.typeface);
				this.fonts.put(prefix + "cs", fonts.complexScript == null ? null : fonts.complexScript.typeface);
			}
		}

		ShapeTree build(CommonSlideData data) {
			ShapeTree.Builder builder = new ShapeTree.Builder(ids.nextValue(), path.getName());
			if (data != null && data.shapeTree != null) {
				addShapes(data.shapeTree.shapes, builder);
			}
			Background bg = data == null ? null : data.background;
			if (bg != null) {
				SlideBackground background = new SlideBackground(document, false);
				if (bg.backgroundProperties != null) {
					BackgroundProperties p = bg.backgroundProperties;
					Fill3 fill = fillOf(p.noFill != null, p.solidFill, p.gradFill);
					background.setFill(fill != null ? fill : p.blipFill != null ? blip(p.blipFill) : null);
				} else if (bg.backgroundReference != null) {
					background.setStyle((int) bg.backgroundReference.index, ColorTransformConverter.toColor(bg.backgroundReference));
				}
				builder.background = background;
			}
			return (ShapeTree) builder.build(document);
		}

		private void addShapes(List<ElementHandler> shapes, GroupShape.GroupShapeBuilder builder) {
			for (ElementHandler element : shapes) {
				Shape shape = null;
				if (element instanceof SlideShape) {
					shape = shape((SlideShape) element);
				} else if (element instanceof Picture) {
					shape = picture((Picture) element);
				} else if (element instanceof Connector) {
					shape = connector((Connector) element);
				} else if (element instanceof GroupShapeHandler) {
					shape = group((GroupShapeHandler) element);
				} else if (element instanceof GraphicalObjectFrame) {
					shape = frame((GraphicalObjectFrame) element);
				}
				if (shape != null) {
					builder.addChild(shape);
				}
			}
		}

		/** The placeholder of a shape, or null. */
		private static Placeholder placeholder(ElementHandler e) {
			ApplicationNonVisualDrawingProps nv = e instanceof SlideShape && ((SlideShape) e).nonVisualProps != null ? ((SlideShape) e).nonVisualProps.appNonVisualProps
					: e instanceof Picture && ((Picture) e).nonVisualProps != null ? ((Picture) e).nonVisualProps.appNonVisualProps
					: e instanceof GraphicalObjectFrame && ((GraphicalObjectFrame) e).nonVisualProps != null ? ((GraphicalObjectFrame) e).nonVisualProps.applicationProps
					: null;
			return nv == null ? null : nv.placeholder;
		}

		/** The shape and the placeholders it follows in the layout and master, nearest first. */
		private List<SlideShape> chain(ElementHandler shape) {
			List<SlideShape> chain = new ArrayList<SlideShape>();
			if (shape instanceof SlideShape) {
				chain.add((SlideShape) shape);
			}
			Placeholder ph = placeholder(shape);
			for (CommonSlideData parent : parents) {
				if (ph == null || parent.shapeTree == null) {
					break;
				}
				SlideShape match = null, byType = null;
				for (ElementHandler e : parent.shapeTree.shapes) {
					Placeholder other = e instanceof SlideShape ? placeholder(e) : null;
					if (other == null) {
						continue;
					}
					if (ph.index > 0 && ph.index == other.index) {
						match = (SlideShape) e;
						break;
					}
					if (byType == null && kind(ph.type).equals(kind(other.type))) {
						byType = (SlideShape) e;
					}
				}
				match = match != null ? match : byType;
				if (match != null) {
					chain.add(match);
					ph = placeholder(match);
				}
			}
			return chain;
		}

		private static String kind(String type) {
			return "ctrTitle".equals(type) ? "title" : type == null || "subTitle".equals(type) || "obj".equals(type) ? "body" : type;
		}

		private String name(NonVisualDrawingPropsHandler nv) {
			return nv == null || nv.shapeName == null ? "" : nv.shapeName;
		}

		/** The place of a shape from its xfrm, or the first of its placeholders that has one. */
		private static ShapeData place(Transform2D xfrm) {
			ShapeData data = new ShapeData();
			if (xfrm != null && xfrm.offset != null && xfrm.extent != null) {
				data.put(ShapeData.OFFSET, LongPair.of(xfrm.offset.x, xfrm.offset.y));
				data.put(ShapeData.EXTENT, NonNegativeLongPair.of(xfrm.extent.cx, xfrm.extent.cy));
				data.put(ShapeData.ROTATION, Integer.valueOf(xfrm.rotation));
				data.put(ShapeData.FLIP_H, Boolean.valueOf(xfrm.flipH));
				data.put(ShapeData.FLIP_V, Boolean.valueOf(xfrm.flipV));
			}
			return data;
		}

		private static Transform2D xfrm(List<? extends ElementHandler> chain) {
			for (ElementHandler e : chain) {
				ShapeProperties sp = e instanceof SlideShape ? ((SlideShape) e).shapeProperties : e instanceof Picture ? ((Picture) e).shapeProperties : null;
				if (sp != null && sp.transform2D != null && sp.transform2D.offset != null) {
					return sp.transform2D;
				}
			}
			return null;
		}

		/** Geometry, fill, line and style references of an auto shape, from its spPr and p:style or its placeholders'. */
		private void shapeProperties(AutoShape.AutoShapeBuilder<?> b, List<ShapeProperties> chain, ShapeStyle style, Transform2D xfrm) {
			for (ShapeProperties sp : chain) {
				if (sp != null && b.geometry == null) {
					b.geometry = geometry(sp, xfrm);
				}
				if (sp != null && b.fill == null) {
					b.fill = fill(sp);
				}
			}
			ShapeDefaults line = new ShapeDefaults();
			for (int i = chain.size() - 1; i >= 0; i--) {
				ShapeProperties sp = chain.get(i);
				if (sp != null && sp.lineProperties != null) {
					ShapeDefaults own = OutlineConverter.buildOutline(sp.lineProperties);
					for (int id = 1801; id <= 1814; id++) {
						if (own.get(id) != null && (id != 1801 || sp.lineProperties.width != 0)) {
							line.put(id, own.get(id));
						}
					}
				}
			}
			b.effects = line;
			if (style != null) {
				if (style.fillReference != null) {
					b.fillRef = styleFill((int) style.fillReference.index, ColorTransformConverter.toColor(style.fillReference));
				}
				if (style.lineReference != null) {
					b.styleLookup = styleLine((int) style.lineReference.index, ColorTransformConverter.toColor(style.lineReference));
				}
			}
		}

		static Lookup<Fill3> styleFill(final int index, final Color2 color) {
			return new Lookup<Fill3>() {
				@Override
				public Fill3 resolve(ThemeStyles factory) {
					Property fill = index == 0 ? null : factory.getFillStyle(index);
					return fill instanceof Fill3 ? (Fill3) fill : index == 0 ? Fill3.NoFill.getInstance() : null;
				}

				@Override
				public Color2 getColor() {
					return color;
				}
			};
		}

		static Lookup<ColorWrapper<ShapeDefaults>> styleLine(final int index, final Color2 color) {
			return new Lookup<ColorWrapper<ShapeDefaults>>() {
				@Override
				public ColorWrapper<ShapeDefaults> resolve(ThemeStyles factory) {
					ShapeDefaults line = index == 0 ? null : factory.getLineStyle(index);
					return ColorWrapper.of(line != null ? line : new ShapeDefaults());
				}

				@Override
				public Color2 getColor() {
					return color;
				}
			};
		}

		private Geometry geometry(ShapeProperties sp, Transform2D xfrm) {
			if (sp.presetGeometry != null && sp.presetGeometry.prst != null) {
				Map<String, Double> adjusts = guides(sp.presetGeometry.avList, null, 0, 0);
				return adjusts.isEmpty() ? new PresetGeometry3(sp.presetGeometry.prst) : new PresetGeometry3(sp.presetGeometry.prst, adjusts);
			}
			if (sp.customGeometry != null && sp.customGeometry.pathList != null) {
				long w = xfrm == null || xfrm.extent == null ? 0 : xfrm.extent.cx, h = xfrm == null || xfrm.extent == null ? 0 : xfrm.extent.cy;
				return new PathGeometry2(custom(sp.customGeometry, w, h));
			}
			return null;
		}

		/** Guide values (adjust values with name and a "val n" formula, or any formula) at a shape size. */
		private static Map<String, Double> guides(GeomGuideList list, Map<String, Double> into, double w, double h) {
			Map<String, Double> values = into != null ? into : new HashMap<String, Double>();
			if (list != null) {
				for (GeomGuide gd : list.items) {
					if (gd.name != null && gd.fmla != null) {
						values.put(gd.name, ValueParsers.parseFormula(gd.fmla).evaluate(values, w, h));
					}
				}
			}
			return values;
		}

		/** A custom geometry's paths, their guides evaluated at the shape's size in EMU. */
		private static CustomGeometry custom(CustomGeometry2D g, long w, long h) {
			Map<String, Double> v = guides(g.avList, null, w, h);
			guides(g.gdList, v, w, h);
			CustomGeometry.Builder b = new CustomGeometry.Builder();
			b.setBounds(Math.max(1, w), Math.max(1, h));
			for (Path2D p : g.pathList.paths) {
				b.newPath();
				b.setWidth(p.width > 0 ? p.width : Math.max(1, w));
				b.setHeight(p.height > 0 ? p.height : Math.max(1, h));
				b.setStroke(p.stroke);
				b.setFill("none".equals(p.fillMode) ? GeomPath.ShadeMode.None : "lighten".equals(p.fillMode) ? GeomPath.ShadeMode.Lighten
						: "lightenLess".equals(p.fillMode) ? GeomPath.ShadeMode.LightenLess : "darken".equals(p.fillMode) ? GeomPath.ShadeMode.Darken
						: "darkenLess".equals(p.fillMode) ? GeomPath.ShadeMode.DarkenLess : GeomPath.ShadeMode.Norm);
				for (ElementHandler c : p.pathCommands) {
					if (c instanceof Path2DMoveTo && ((Path2DMoveTo) c).point != null) {
						b.moveTo(new Coordinate(value(((Path2DMoveTo) c).point.x, v, w, h)), new Coordinate(value(((Path2DMoveTo) c).point.y, v, w, h)));
					} else if (c instanceof LineToHandler && ((LineToHandler) c).path != null) {
						b.lineTo(new Coordinate(value(((LineToHandler) c).path.x, v, w, h)), new Coordinate(value(((LineToHandler) c).path.y, v, w, h)));
					} else if (c instanceof Path2DArcTo) {
						Path2DArcTo a = (Path2DArcTo) c;
						b.current().add(new ArcToSegment(value(a.wR, v, w, h), value(a.hR, v, w, h), value(a.stAng, v, w, h), value(a.swAng, v, w, h)));
					} else if (c instanceof Path2DQuadBezierTo && ((Path2DQuadBezierTo) c).points.size() == 2) {
						List<Point2D> pt = ((Path2DQuadBezierTo) c).points;
						b.quadBezierTo(new Coordinate(value(pt.get(0).x, v, w, h)), new Coordinate(value(pt.get(0).y, v, w, h)),
								new Coordinate(value(pt.get(1).x, v, w, h)), new Coordinate(value(pt.get(1).y, v, w, h)));
					} else if (c instanceof Path2DCubicBezierTo && ((Path2DCubicBezierTo) c).points.size() == 3) {
						List<Point2D> pt = ((Path2DCubicBezierTo) c).points;
						b.cubicBezTo(new Coordinate(value(pt.get(0).x, v, w, h)), new Coordinate(value(pt.get(0).y, v, w, h)),
								new Coordinate(value(pt.get(1).x, v, w, h)), new Coordinate(value(pt.get(1).y, v, w, h)),
								new Coordinate(value(pt.get(2).x, v, w, h)), new Coordinate(value(pt.get(2).y, v, w, h)));
					} else if (c instanceof Path2DClose) {
						b.close();
					}
				}
			}
			return b.build();
		}

		/** A coordinate: a number, or the name of a guide (or of a built-in value such as w, hd2, cd4). */
		private static double value(String s, Map<String, Double> guides, double w, double h) {
			if (s == null) {
				return 0;
			}
			try {
				return Double.parseDouble(s);
			} catch (NumberFormatException e) {
				Double g = guides.get(s);
				return g != null ? g : ValueParsers.parseFormula("val " + s).evaluate(guides, w, h);
			}
		}

		private Fill3 fill(ShapeProperties sp) {
			Fill3 fill = fillOf(sp.noFill != null, sp.solidFill, sp.gradientFill);
			if (fill == null && sp.blipFill != null) {
				fill = blip(sp.blipFill);
			}
			if (fill == null && sp.patternFill != null) {
				fill = new Fill3.PatternFill(BitmapGenerator.Pct50, ColorTransformConverter.toColor(sp.patternFill.backgroundColor),
						ColorTransformConverter.toColor(sp.patternFill.foregroundColor));
			}
			return fill;
		}

		private Fill3 blip(BlipFillProperties blipFill) {
			SequenceValue image = image(blipFill);
			return image == null ? null : new Fill3.ImageFill(image, null, (Insets) null);
		}

		private SequenceValue image(BlipFillProperties blipFill) {
			if (blipFill == null || blipFill.blip == null || blipFill.blip.embedId == null) {
				return null;
			}
			String target = PresentationLoader.findRelationshipTarget(relationships, blipFill.blip.embedId);
			return target == null ? null : media.get(new ResourcePath(path.getPath(), target));
		}

		private Shape shape(SlideShape sp) {
			List<SlideShape> chain = chain(sp);
			TextPropertiesContainer.Builder b = new TextPropertiesContainer.Builder(ids.nextValue(), name(sp.nonVisualProps == null ? null : sp.nonVisualProps.drawingProps));
			Transform2D xfrm = xfrm(chain);
			b.properties = place(xfrm);
			List<ShapeProperties> props = new ArrayList<ShapeProperties>();
			ShapeStyle style = null;
			for (SlideShape s : chain) {
				props.add(s.shapeProperties);
				style = style != null ? style : s.style;
			}
			shapeProperties(b, props, style, xfrm);
			Placeholder ph = placeholder(sp);
			if (ph != null) {
				PlaceholderProperties placeholder = new PlaceholderProperties();
				placeholder.put(2101, EnumProperties.of(placeholderType(ph.type)));
				placeholder.put(2103, IntegerValue.of(ph.index));
				b.withPlaceholder(placeholder);
			}
			TextBody body = sp.textBody;
			if (body != null) {
				b.props = body(body.bodyProperties);
				b.runProps = listStyle(body.listStyle);
			}
			CharProps base = new CharProps();
			if (style != null && style.fontReference != null) {
				base.put(107, new Fill3.GradientFill2(ColorTransformConverter.toColor(style.fontReference)));
			}
			TextPropertiesContainer built = b.build(document);
			if (body != null) {
				text(body.paragraphs, built.getTextContent(), built.getParagraphs(), built.getSpans(), base, (char) 0);
			}
			return built;
		}

		/** Body properties (a:bodyPr) as ShapeTextDefaults. */
		private static ShapeTextDefaults body(TextBodyProperties p) {
			ShapeTextDefaults d = new ShapeTextDefaults();
			if (p == null) {
				return d;
			}
			if (p.leftInset != null) {
				d.put(1907, LengthValue.of(2, p.leftInset));
			}
			if (p.topInset != null) {
				d.put(1908, LengthValue.of(2, p.topInset));
			}
			if (p.rightInset != null) {
				d.put(1909, LengthValue.of(2, p.rightInset));
			}
			if (p.bottomInset != null) {
				d.put(1910, LengthValue.of(2, p.bottomInset));
			}
			if (p.wrap != null) {
				d.put(1906, BooleanFlag.of(!"none".equals(p.wrap)));
			}
			if (p.anchor != null) {
				d.put(1915, AxisSpec.of("ctr".equals(p.anchor) ? AlignmentEnums.Vertical.Center
						: "b".equals(p.anchor) ? AlignmentEnums.Vertical.Bottom : AlignmentEnums.Vertical.Top));
			}
			if (p.normAutofit != null) {
				d.put(1920, IntValue3.of(p.normAutofit.fontScale));
				d.put(1921, IntValue3.of(100000 - p.normAutofit.lineSpaceReduction));
			}
			return d;
		}

		/** A list style (a:lstStyle) as list levels: 804 the default, 805 to 813 levels 1 to 9. */
		TableDefaults listStyle(TextListStyle style) {
			TableDefaults levels = new TableDefaults();
			if (style == null) {
				return levels;
			}
			ParagraphProperties[] all = { style.defaultParagraphProps, style.level1Props, style.level2Props, style.level3Props, style.level4Props,
					style.level5Props, style.level6Props, style.level7Props, style.level8Props, style.level9Props };
			for (int i = 0; i < all.length; i++) {
				if (all[i] != null) {
					TextDefaults level = new TextDefaults();
					paragraph(all[i], level, false, fonts);
					levels.put(804 + i, ColorWrapper.of(level));
				}
			}
			return levels;
		}

		/**
		 * Writes paragraphs: each paragraph's text then '\r' (the last one's ends the text, or a cell
		 * mark when given), with its properties at its last character and each run's at its last.
		 */
		void text(List<TextParagraph> paragraphs, TextWriter text, IndexedList<TextDefaults> paragraphProps, IndexedList<CharProps> spans,
				CharProps base, char end) {
			for (int i = 0; i < paragraphs.size(); i++) {
				TextParagraph paragraph = paragraphs.get(i);
				int start = text.length();
				TextDefaults defaults = new TextDefaults();
				if (paragraph.paragraphProps != null) {
					paragraph(paragraph.paragraphProps, defaults, true, fonts);
				} else {
					defaults.put(203, IntProperty.of(0));
				}
				for (ElementHandler run : paragraph.runs) {
					String value = null;
					CharacterProperties rPr = null;
					if (run instanceof RegularTextRun) {
						value = ((RegularTextRun) run).text == null ? null : ((RegularTextRun) run).text.value;
						rPr = ((RegularTextRun) run).characterProperties;
					} else if (run instanceof TextField) {
						value = ((TextField) run).text == null ? null : ((TextField) run).text.value;
						rPr = ((TextField) run).characterProperties;
					} else if (run instanceof LineBreak) {
						value = "\u000b";
						rPr = ((LineBreak) run).characterProperties;
					}
					if (value == null || value.isEmpty()) {
						continue;
					}
					text.write(value.replace('\r', ' ').replace('\n', ' '));
					spans.set(runProperties(rPr, base), text.length() - 1);
				}
				boolean last = i == paragraphs.size() - 1;
				if (!last || end != 0) {
					text.write(String.valueOf(last ? end : '\r'));
					spans.set(runProperties(paragraph.endParaRunProps, base), text.length() - 1);
				}
				if (text.length() > start) {
					paragraphProps.set(defaults, text.length() - 1);
				}
			}
		}

		/** A run's properties over those all runs take (the shape style's font colour, a table style's text). */
		private CharProps runProperties(CharacterProperties rPr, CharProps base) {
			CharProps props = new CharProps();
			if (rPr != null) {
				run(rPr, props, fonts);
			}
			for (int id = 101; base != null && id <= 132; id++) {
				if (props.get(id) == null && base.get(id) != null) {
					props.put(id, base.get(id));
				}
			}
			return props;
		}

		private Shape picture(Picture pic) {
			SequenceValue image = image(pic.blipFill);
			if (image == null) {
				return null;
			}
			PictureShape.PictureShapeBuilder b = new PictureShape.PictureShapeBuilder(ids.nextValue(), name(pic.nonVisualProps == null ? null : pic.nonVisualProps.drawingProps));
			Insets crop = pic.blipFill.sourceRect == null ? null : new Insets(pic.blipFill.sourceRect.left, pic.blipFill.sourceRect.top, pic.blipFill.sourceRect.right, pic.blipFill.sourceRect.bottom);
			b.withBlip(new Fill3.ImageFill(image, crop, (Insets) null));
			Transform2D xfrm = pic.shapeProperties == null ? null : pic.shapeProperties.transform2D;
			b.properties = place(xfrm);
			List<ShapeProperties> props = new ArrayList<ShapeProperties>();
			props.add(pic.shapeProperties);
			shapeProperties(b, props, pic.style, xfrm);
			b.fill = null;
			return b.build5(document);
		}

		private Shape connector(Connector cxn) {
			ConnectorShape.Builder b = new ConnectorShape.Builder(ids.nextValue(), cxn.nonVisualProps == null ? "" : name(cxn.nonVisualProps.nonVisualDrawingProps));
			Transform2D xfrm = cxn.shapeProperties == null ? null : cxn.shapeProperties.transform2D;
			b.properties = place(xfrm);
			List<ShapeProperties> props = new ArrayList<ShapeProperties>();
			props.add(cxn.shapeProperties);
			shapeProperties(b, props, cxn.style, xfrm);
			return b.build(document);
		}

		private Shape group(GroupShapeHandler grp) {
			GroupShape.GroupShapeBuilder b = new GroupShape.GroupShapeBuilder(ids.nextValue(),
					grp.nonVisualGroupProps == null ? "" : name(grp.nonVisualGroupProps.drawingProps));
			ShapeData data = new ShapeData();
			GroupTransform2D t = grp.groupProps == null ? null : grp.groupProps.transform;
			if (t != null && t.offset != null && t.extent != null) {
				data.put(ShapeData.OFFSET, LongPair.of(t.offset.x, t.offset.y));
				data.put(ShapeData.EXTENT, NonNegativeLongPair.of(t.extent.cx, t.extent.cy));
				data.put(ShapeData.CHILD_OFFSET, t.childOffset == null ? LongPair.of(t.offset.x, t.offset.y) : LongPair.of(t.childOffset.x, t.childOffset.y));
				data.put(ShapeData.CHILD_EXTENT, t.childExtent == null ? NonNegativeLongPair.of(t.extent.cx, t.extent.cy)
						: NonNegativeLongPair.of(t.childExtent.cx, t.childExtent.cy));
				data.put(ShapeData.ROTATION, Integer.valueOf(t.rotation));
				data.put(ShapeData.FLIP_H, Boolean.valueOf(t.flipHorizontal));
				data.put(ShapeData.FLIP_V, Boolean.valueOf(t.flipVertical));
			}
			b.properties = data;
			addShapes(grp.shapes, b);
			return b.build(document);
		}

		private Shape frame(GraphicalObjectFrame frame) {
			GraphicData data = frame.graphic == null ? null : frame.graphic.graphicData;
			if (data == null || frame.transform == null) {
				return null;
			}
			String name = name(frame.nonVisualProps == null ? null : frame.nonVisualProps.drawingProps);
			for (ElementHandler content : data.content) {
				if (content instanceof Table) {
					return table((Table) content, name, place(frame.transform));
				}
			}
			Sheet chart = ChartFrame.chartOf(frame.graphic, parts, path, relationships);
			if (chart == null) {
				return null;
			}
			ChartFrame.Builder b = new ChartFrame.Builder(ids.nextValue(), name, chart);
			b.properties = place(frame.transform);
			return b.build(document);
		}

		/**
		 * A table (a:tbl) as a table shape: each cell's paragraphs ended by the cell mark '\u0007',
		 * its properties (fill, lines, spans, merges, margins, anchor) at its mark, a row's height at
		 * its last mark, the columns' widths; what the cells lack is taken from the table's style
		 * (whole table, banded rows, first and last rows and columns).
		 */
		private Shape table(Table table, String name, ShapeData place) {
			TablePropertiesContainer.Builder b = new TablePropertiesContainer.Builder(ids.nextValue(), name);
			b.properties = place;
			List<GridColumn> columns = table.tableGrid == null ? new ArrayList<GridColumn>() : table.tableGrid.columns;
			b.tableProps.put(2601, IntProperty.of(columns.size()));
			for (int i = 0; i < columns.size(); i++) {
				b.tableProps.put(2610 + i, LengthValue.of(2, columns.get(i).width == null ? 0 : columns.get(i).width));
			}
			TableProperties tblPr = table.tableProps;
			if (tblPr != null) {
				boolean[] flags = {tblPr.rtl, tblPr.firstRow, tblPr.firstCol, tblPr.lastRow, tblPr.lastCol, tblPr.bandRow, tblPr.bandCol};
				for (int i = 0; i < flags.length; i++) {
					b.tableProps.put(1001 + i, BooleanFlag.of(flags[i]));
				}
			}
			TablePropertiesContainer built = b.build(document);
			TableStyle style = null;
			if (tblPr != null && tblPr.tableStyleId != null && tableStyles != null && tableStyles.styles != null) {
				for (TableStyle s : tableStyles.styles) {
					if (s.styleId != null && s.styleId.equals(tblPr.tableStyleId.value)) {
						style = s;
					}
				}
			}
			TextWriter text = built.getTextContent();
			for (int r = 0; r < table.rows.size(); r++) {
				TableRow row = table.rows.get(r);
				for (int c = 0; c < row.cells.size(); c++) {
					TableCell cell = row.cells.get(c);
					List<TablePartStyle> parts = parts(style, tblPr, r, c, table.rows.size(), row.cells.size());
					CharProps base = new CharProps();
					for (TablePartStyle part : parts) {
						if (part.tcTxStyle != null) {
							Color2 color = ColorTransformConverter.toColor(part.tcTxStyle);
							if (color != null) {
								base.put(107, new Fill3.GradientFill2(color));
							}
							if ("on".equals(part.tcTxStyle.bold)) {
								base.put(105, BooleanFlag.TRUE);
							}
						}
					}
					int before = text.length();
					if (cell.textBody != null && !cell.textBody.paragraphs.isEmpty()) {
						text(cell.textBody.paragraphs, text, built.getParagraphProperties(), built.getSpanProperties(), base, '\u0007');
					}
					if (text.length() == before) {
						text.write("\u0007");
						built.getSpanProperties().set(base, text.length() - 1);
						TextDefaults empty = new TextDefaults();
						empty.put(203, IntProperty.of(0));
						built.getParagraphProperties().set(empty, text.length() - 1);
					}
					built.getCellList().set(cell(cell, parts, r, c, table.rows.size(), row.cells.size()), text.length() - 1);
				}
				RowProperties height = new RowProperties();
				height.put(1101, LengthValue.of(2, (int) row.height));
				if (text.length() > 0) {
					built.getRowList().set(height, text.length() - 1);
				}
			}
			return built;
		}

		/** The parts of a table style a cell takes, the weakest first. */
		private static List<TablePartStyle> parts(TableStyle style, TableProperties tblPr, int r, int c, int rows, int cols) {
			List<TablePartStyle> parts = new ArrayList<TablePartStyle>();
			if (style == null || tblPr == null) {
				if (style != null) {
					add(parts, style.wholeTable);
				}
				return parts;
			}
			add(parts, style.wholeTable);
			int band = tblPr.firstRow ? r - 1 : r;
			if (tblPr.bandRow && band >= 0) {
				add(parts, band % 2 == 0 ? style.band1Horizontal : style.band2Horizontal);
			}
			int bandCol = tblPr.firstCol ? c - 1 : c;
			if (tblPr.bandCol && bandCol >= 0) {
				add(parts, bandCol % 2 == 0 ? style.band1Vertical : style.band2Vertical);
			}
			if (tblPr.firstCol && c == 0) {
				add(parts, style.firstColumn);
			}
			if (tblPr.lastCol && c == cols - 1) {
				add(parts, style.lastColumn);
			}
			if (tblPr.lastRow && r == rows - 1) {
				add(parts, style.lastRow);
			}
			if (tblPr.firstRow && r == 0) {
				add(parts, style.firstRow);
			}
			return parts;
		}

		private static void add(List<TablePartStyle> parts, TablePartStyle part) {
			if (part != null) {
				parts.add(part);
			}
		}

		/** A cell's properties: its own over those of the table style parts it takes. */
		private CellProperties2 cell(TableCell cell, List<TablePartStyle> parts, int r, int c, int rows, int cols) {
			CellProperties2 p = new CellProperties2();
			for (TablePartStyle part : parts) {
				TableStyleCellStyle tc = part.tcStyle;
				if (tc == null) {
					continue;
				}
				if (tc.fill != null) {
					Fill3 fill = fillOf(tc.fill.noFill != null, tc.fill.solidFill, tc.fill.gradientFill);
					if (fill != null) {
						p.put(2401, fill);
					}
				}
				TableCellBorderStyle borders = tc.tableBorders;
				if (borders != null) {
					line(p, 2402, c == 0 ? borders.left : borders.insideV);
					line(p, 2403, r == 0 ? borders.top : borders.insideH);
					line(p, 2404, c == cols - 1 ? borders.right : borders.insideV);
					line(p, 2405, r == rows - 1 ? borders.bottom : borders.insideH);
				}
			}
			TableCellProperties tcPr = cell.cellProps;
			if (tcPr != null) {
				Fill3 fill = fillOf(tcPr.noFill != null, tcPr.solidFill, tcPr.gradFill);
				if (fill != null) {
					p.put(2401, fill);
				}
				LinePropertiesHandler[] lines = { tcPr.lnL, tcPr.lnT, tcPr.lnR, tcPr.lnB };
				for (int i = 0; i < 4; i++) {
					if (lines[i] != null) {
						p.put(2402 + i, ColorWrapper.of(OutlineConverter.buildOutline(lines[i])));
					}
				}
				p.put(2410, LengthValue.of(2, tcPr.marL));
				p.put(2411, LengthValue.of(2, tcPr.marT));
				p.put(2412, LengthValue.of(2, tcPr.marR));
				p.put(2413, LengthValue.of(2, tcPr.marB));
				p.put(2414, AxisSpec.of("ctr".equals(tcPr.anchor) ? AlignmentEnums.Vertical.Center
						: "b".equals(tcPr.anchor) ? AlignmentEnums.Vertical.Bottom : AlignmentEnums.Vertical.Top));
			}
			p.put(2406, IntProperty.of(cell.gridSpan));
			p.put(2407, IntProperty.of(cell.rowSpan));
			p.put(2408, BooleanFlag.of(cell.hMerge));
			p.put(2409, BooleanFlag.of(cell.vMerge));
			return p;
		}

		/** A line of a table style's cell border (its own or by theme reference). */
		private static void line(CellProperties2 p, int id, ThemeableLineStyle line) {
			if (line != null && line.lineStyle != null) {
				p.put(id, ColorWrapper.of(OutlineConverter.buildOutline(line.lineStyle)));
			}
		}
	}
}
