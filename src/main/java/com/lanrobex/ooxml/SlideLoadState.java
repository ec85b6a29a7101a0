package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a slide part (p:sld) into the slide model: the shape tree with each shape's place (a
 * placeholder without one takes its layout's or master's), geometry, fill and text, pictures as
 * image fills over the package's media. The layout, master and notes load states read their parts
 * with the same helpers.
 */
public class SlideLoadState {
	static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";

	public boolean anchored;
	public boolean autoFit;
	public ColorMapping colorMapping;
	public TextModel model;
	public String themeName;
	public boolean wrapText;
	private DocumentContext2 document;
	private LoadedPart relationships;
	private Map<ResourcePath, SequenceValue> media;

	public SlideLoadState() {
	}

	public SlideLoadState(int p0, int p1, DocumentContext2 p2, Class<TextShape> p3, String p4, ResourcePath p5, LoadedPart p6, HashMap<ResourcePath,SequenceValue> p7, PackageParts p8) {
		this.document = p2;
		this.relationships = p6;
		this.media = p7;
	}

	/** Maps the scheme colours as the override says; a master mapping keeps the one in force. */
	public static ColorMapping applyColorMapOverride(MappedColorScheme p0, ColorMappingOverride p1) {
		if (p1.overrideMapping == null) {
			return null;
		}
		p1.overrideMapping.mapping.applyTo(p0);
		return p1.overrideMapping.mapping;
	}

	/** Applies a list level's paragraph properties (level, alignment, margins) to the defaults. */
	public void applyTo(Object p0, Object p1) {
		if (p0 instanceof ParagraphProperties && p1 instanceof TextDefaults) {
			applyParagraph((ParagraphProperties) p0, (TextDefaults) p1);
		}
	}

	public void load(PackageParts p0, ResourcePath p1) {
		Slide slide = (Slide) ((LoadedPart) p0.get(p1)).getContent();
		model = buildTree(document, p0, p1, relationships, media, slide.commonSlideData);
		if (slide.colorMapOverride != null && slide.colorMapOverride.overrideMapping != null) {
			colorMapping = slide.colorMapOverride.overrideMapping.mapping;
		}
	}

	static void applyParagraph(ParagraphProperties p, TextDefaults defaults) {
		defaults.put(203, IntProperty.of(p.level));
		defaults.put(201, LengthValue.of(2, p.marginLeft));
		defaults.put(204, LengthValue.of(2, p.indent));
		AlignmentEnums.Alignment alignment = alignmentOf(p.alignment);
		if (alignment != null) {
			defaults.put(205, AxisSpec.of(alignment));
		}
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
		default: return AlignmentEnums.Alignment.Left;
		}
	}

	/** The shape tree of a part's common slide data as a TextModel; groups are drawn flat. */
	static TextModel buildTree(DocumentContext2 document, PackageParts parts, ResourcePath path, LoadedPart relationships,
			Map<ResourcePath, SequenceValue> media, CommonSlideData data) {
		SequenceRegistry.Sequence ids = document.getCacheManager().withKey(SequenceRegistry.SequenceId.of(Shape.class, path.getKey()));
		TextModel.Builder builder = new TextModel.Builder(ids.nextValue(), path.getName());
		if (data != null && data.shapeTree != null) {
			addShapes(document, parts, path, relationships, media, data.shapeTree.shapes, builder, ids, new double[] { 0, 0, 1, 1 });
		}
		return (TextModel) builder.build(document);
	}

	/** Adds the shapes, their places mapped by the group transform {offset x, offset y, scale x, scale y}. */
	private static void addShapes(DocumentContext2 document, PackageParts parts, ResourcePath path, LoadedPart relationships,
			Map<ResourcePath, SequenceValue> media, List<ElementHandler> shapes, GroupShape.GroupShapeBuilder builder,
			SequenceRegistry.Sequence ids, double[] group) {
		for (ElementHandler element : shapes) {
			if (element instanceof Shape2) {
				Shape2 sp = (Shape2) element;
				Transform2D xfrm = sp.shapeProperties == null ? null : sp.shapeProperties.transform2D;
				Placeholder ph = sp.nonVisualProps == null || sp.nonVisualProps.appNonVisualProps == null ? null
						: sp.nonVisualProps.appNonVisualProps.placeholder;
				if ((xfrm == null || xfrm.offset == null) && ph != null) {
					xfrm = inheritedTransform(parts, path, relationships, ph);
				}
				String name = sp.nonVisualProps == null || sp.nonVisualProps.drawingProps == null ? "" : sp.nonVisualProps.drawingProps.shapeName;
				TextPropertiesContainer.Builder shape = new TextPropertiesContainer.Builder(ids.nextValue(), name);
				shape.properties = place(xfrm, group);
				ShapeProperties spPr = sp.shapeProperties;
				if (spPr != null) {
					shape.fill = fillOf(spPr.noFill != null, spPr.solidFill, spPr.gradientFill);
					if (spPr.presetGeometry != null && spPr.presetGeometry.prst != null) {
						shape.geometry = new PresetGeometry3(spPr.presetGeometry.prst);
					}
				}
				if (ph != null) {
					PlaceholderProperties placeholder = new PlaceholderProperties();
					placeholder.put(2101, EnumProperties.of(placeholderType(ph.type)));
					placeholder.put(2103, IntegerValue.of(ph.index));
					shape.withPlaceholder(placeholder);
				}
				TextPropertiesContainer built = shape.build(document);
				if (sp.textBody != null) {
					writeText(sp.textBody.paragraphs, built);
				}
				builder.addChild(built);
			} else if (element instanceof Picture) {
				Picture pic = (Picture) element;
				SequenceValue image = null;
				if (pic.blipFill != null && pic.blipFill.blip != null && pic.blipFill.blip.embedId != null) {
					String target = PresentationLoader.findRelationshipTarget(relationships, pic.blipFill.blip.embedId);
					if (target != null) {
						image = media.get(new ResourcePath(path.getPath(), target));
					}
				}
				if (image == null) {
					continue;
				}
				String name = pic.nonVisualProps == null || pic.nonVisualProps.drawingProps == null ? "" : pic.nonVisualProps.drawingProps.shapeName;
				PictureShape.PictureShapeBuilder shape = new PictureShape.PictureShapeBuilder(ids.nextValue(), name);
				shape.withBlip(new Fill3.ImageFill(image, null, (Insets) null));
				shape.properties = place(pic.shapeProperties == null ? null : pic.shapeProperties.transform2D, group);
				builder.addChild(shape.build5(document));
			} else if (element instanceof GroupShape2) {
				GroupShape2 grp = (GroupShape2) element;
				double[] inner = group;
				if (grp.groupProps != null && grp.groupProps.transform != null && grp.groupProps.transform.offset != null) {
					GroupTransform2D t = grp.groupProps.transform;
					double sx = t.childExtent == null || t.childExtent.cx == 0 ? 1 : (double) t.extent.cx / t.childExtent.cx;
					double sy = t.childExtent == null || t.childExtent.cy == 0 ? 1 : (double) t.extent.cy / t.childExtent.cy;
					double cx = t.childOffset == null ? 0 : t.childOffset.x, cy = t.childOffset == null ? 0 : t.childOffset.y;
					// child point p maps to off + (p - chOff) * ext / chExt, then through the outer group
					inner = new double[] { group[0] + group[2] * (t.offset.x - cx * sx), group[1] + group[3] * (t.offset.y - cy * sy),
							group[2] * sx, group[3] * sy };
				}
				addShapes(document, parts, path, relationships, media, grp.shapes, builder, ids, inner);
			}
		}
	}

	private static ShapeData place(Transform2D xfrm, double[] group) {
		ShapeData data = new ShapeData();
		if (xfrm != null && xfrm.offset != null && xfrm.extent != null) {
			data.put(ShapeData.OFFSET, LongPair.of((long) (group[0] + xfrm.offset.x * group[2]), (long) (group[1] + xfrm.offset.y * group[3])));
			data.put(ShapeData.EXTENT, NonNegativeLongPair.of((long) (xfrm.extent.cx * group[2]), (long) (xfrm.extent.cy * group[3])));
		}
		return data;
	}

	/** A shape's fill: none, a solid colour or a gradient; null leaves it to the style. */
	static Fill3 fillOf(boolean noFill, SolidColorFill solid, GradientFillProperties gradient) {
		if (noFill) {
			return Fill3.NoFill.getInstance();
		} else if (solid != null) {
			return new Fill3.GradientFill2(ColorTransformConverter.toColor(solid));
		} else if (gradient != null && gradient.gradientStops != null) {
			if (gradient.linear != null) {
				return FillConverter2.convertTiledBlipFill(gradient);
			} else if (gradient.path != null) {
				return FillConverter2.convertGradientFill(gradient);
			}
			return FillConverter2.convertBlipFill(gradient);
		}
		return null;
	}

	/** Writes the paragraphs' text, each ended with a new line, and their paragraph properties at their starts. */
	static void writeText(List<TextParagraph> paragraphs, TextPropertiesContainer shape) {
		TextWriter text = shape.getTextContent();
		for (TextParagraph paragraph : paragraphs) {
			TextDefaults defaults = new TextDefaults();
			if (paragraph.paragraphProps != null) {
				applyParagraph(paragraph.paragraphProps, defaults);
			}
			shape.getParagraphs().set(defaults, text.length());
			StringBuilder line = new StringBuilder();
			for (ElementHandler run : paragraph.runs) {
				if (run instanceof TextRun2 && ((TextRun2) run).text != null && ((TextRun2) run).text.value != null) {
					line.append(((TextRun2) run).text.value);
				} else if (run instanceof TextField && ((TextField) run).text != null && ((TextField) run).text.value != null) {
					line.append(((TextField) run).text.value);
				} else if (run instanceof LineBreak) {
					line.append('\u000b');
				}
			}
			text.write(line.append('\n'));
		}
	}

	static Placeholder.PlaceholderType placeholderType(String type) {
		switch (type) {
		case "title": return Placeholder.PlaceholderType.Title;
		case "ctrTitle": return Placeholder.PlaceholderType.CenteredTitle;
		case "subTitle": return Placeholder.PlaceholderType.Subtitle;
		case "dt": return Placeholder.PlaceholderType.DateTime;
		case "ftr": return Placeholder.PlaceholderType.Footer;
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

	/** The place of the matching placeholder of the layout (of a slide) or master (of a layout), followed up to the master. */
	static Transform2D inheritedTransform(PackageParts parts, ResourcePath path, LoadedPart relationships, Placeholder ph) {
		if (relationships == null) {
			return null;
		}
		for (Relationship relationship : ((RelationshipList) relationships.getContent()).relationships) {
			if (!(REL + "slideLayout").equals(relationship.type) && !(REL + "slideMaster").equals(relationship.type)) {
				continue;
			}
			ResourcePath parentPath = new ResourcePath(path.getPath(), relationship.target);
			LoadedPart parent = (LoadedPart) parts.get(parentPath);
			Object content = parent == null ? null : parent.getContent();
			CommonSlideData data = content instanceof SlideLayout ? ((SlideLayout) content).commonSlideData
					: content instanceof SlideMaster ? ((SlideMaster) content).commonSlideData : null;
			if (data == null || data.shapeTree == null) {
				return null;
			}
			for (ElementHandler element : data.shapeTree.shapes) {
				Placeholder other = element instanceof Shape2 && ((Shape2) element).nonVisualProps != null
						&& ((Shape2) element).nonVisualProps.appNonVisualProps != null ? ((Shape2) element).nonVisualProps.appNonVisualProps.placeholder : null;
				if (other != null && matches(ph, other)) {
					Transform2D xfrm = ((Shape2) element).shapeProperties == null ? null : ((Shape2) element).shapeProperties.transform2D;
					if (xfrm != null && xfrm.offset != null) {
						return xfrm;
					}
					return inheritedTransform(parts, parentPath, (LoadedPart) parts.get(new ResourcePath(parentPath.getPath(),
							"_rels/" + parentPath.getName() + ".rels")), other);
				}
			}
			return null;
		}
		return null;
	}

	private static boolean matches(Placeholder a, Placeholder b) {
		return kind(a.type).equals(kind(b.type)) || (a.index > 0 && a.index == b.index);
	}

	private static String kind(String type) {
		return "ctrTitle".equals(type) ? "title" : "subTitle".equals(type) || "obj".equals(type) ? "body" : type;
	}
}
