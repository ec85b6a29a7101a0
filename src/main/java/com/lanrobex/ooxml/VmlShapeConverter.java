/*
 * Converts a tree of VML drawing elements into drawing objects. convert starts at the source
 * element and convertNode recurses: each Container becomes a FloatableGroup holding its converted
 * children, and each recognised leaf becomes an InlineObject. buildShape turns one element into
 * ShapeProperties3 by filling a builder with identity, fill, outline, lock, transform, geometry
 * and text properties, mostly through NumberParser helpers. buildTextBody reads the textbox insets
 * and feeds the shape's text content to a DocumentTreeWriter. resolveShapeType turns a type
 * reference into a numeric shape code, trying the styleIds map first and then parsing the
 * reference.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each instance converts the single element given to its constructor, and the three fields are
 * only assigned there, so repeated convert calls read the same state.
 */
public final class VmlShapeConverter implements ImageBuilder {

	/**
	 * Keys are type reference names with any leading '#' removed, mapped to numeric shape codes;
	 * resolveShapeType tries this map first. A null map is allowed and skips straight to parsing
	 * the "_x0000_t" suffix.
	 */
	private Map<String, Short> styleIds;
	/**
	 * Root of the conversion; convert hands it to convertNode with isInGroup false.
	 */
	private ModelElement sourceShape;
	/**
	 * Every NumberParser helper receives this context, and buildTextBody casts it to DocxParser,
	 * so it has to be a DocxParser whenever a shape carries a textbox.
	 */
	private ConversionContext context;

	public VmlShapeConverter(ModelElement element, Map<String, Short> ids, ConversionContext inCtx) {
		sourceShape = element;
		styleIds = ids;
		context = inCtx;
	}

	/**
	 * Returns null when the root is neither a Container nor one of the recognised leaf kinds, so
	 * callers must handle a null result.
	 */
	@Override
	public final DrawingObject convert() throws IOException {
		// 返回转换后的元素
		return convertNode(sourceShape, false);
	}

	/**
	 * isInGroup is false only for the root; it is true for every nested element and is passed
	 * through buildShape to createVmlShape, which builds the transform.
	 */
	private DrawingObject convertNode(ModelElement element, boolean isInGroup) throws IOException {
		// Containers are tested before the leaf kinds, so a Container never reaches the leaf
		// branch below.
		if (Container.class.isInstance(element)) {// 容器
			Container container = (Container) element;
			// Unlike the leaf branch, the group is created from spPr without a null check.
			ShapeProperties3 spPr = buildShape(container, isInGroup);
			FloatableGroup group = new FloatableGroup(spPr);
			// 递归生成子元素
			for (Iterator<ModelElement> children = container.children(); children.hasNext();) {
				// A child converts to null when it is of an unrecognised kind or its properties
				// could not be built; such children are skipped, so a group may end up with fewer
				// children than its source, or none.
				DrawingObject child = convertNode(children.next(), true);
				if (child != null) {
					group.addChild(child);
				}
			}
			return group;
		}
		// These are the nine leaf kinds that buildShape handles; any other element falls through
		// to the final return null.
		if (VmlArc.class.isInstance(element)
				|| VmlCurve.class.isInstance(element)
				|| VmlImage.class.isInstance(element)
				|| VmlLine.class.isInstance(element)
				|| VmlOval.class.isInstance(element)
				|| Header.class.isInstance(element)
				|| VmlRect.class.isInstance(element)
				|| VmlRoundRect.class.isInstance(element)
				|| VmlShapeNode.class.isInstance(element)) {//VML的元素集，具体可以参阅VML的规范与文档
			ShapeProperties3 spPr = buildShape(element, isInGroup);
			// A null from buildShape also ends in return null below, so the element is dropped
			// rather than wrapped.
			if (spPr != null) {
				// The value comes from a different field for each kind: shadow for VmlRect and
				// Header, tabStops for VmlOval, footnote for VmlShapeNode. VmlArc, VmlCurve,
				// VmlImage, VmlLine and VmlRoundRect get null.
				spPr.shadow = VmlRect.class.isInstance(element) ? ((VmlRect) element).shadow
						: VmlOval.class.isInstance(element) ? ((VmlOval) element).tabStops
						: VmlShapeNode.class.isInstance(element) ? ((VmlShapeNode) element).footnote
						: Header.class.isInstance(element) ? ((Header) element).shadow : null;
				return new InlineObject(spPr);
			}
		}
		return null;
	}

	/**
	 * Dispatches with one instanceof branch per element kind, and each branch starts a fresh
	 * builder marked DocxShape. Branches that set no fill, outline or geometry leave the builder's
	 * defaults in place. Returns null when no branch matches.
	 */
	private ShapeProperties3 buildShape(ModelElement element, boolean isInGroup) throws IOException {
		if (VmlArc.class.isInstance(element)) {//<VmlArc>
			VmlArc shape = (VmlArc) element;
			ShapeProperties3.Builder builder = new ShapeProperties3.Builder();
			builder.shapePropertyType = PropertyValue.of(ShapeType.DocxShape);
			// The numeric code is passed both as the raw value and as its NameCodec name, so the
			// two always agree for this kind.
			NumberParser.setShapeIdentity(builder, context, shape.id, shape.spid,
					NameCodec.nameOf((short) 19), (short) 19);
			// The loader built from fillExtension and the element's document part is handed to
			// createFillProperty as its fill source.
			ShapeFillLoader fillSource = NumberParser.createFillLoader(context, shape.fillExtension,
					shape.getDocumentPart());
			Fill3 fill = NumberParser.createFillProperty(context, shape.imageData, (short) 19,
					shape.filled, shape.fill, shape.fillColor,
					ShapeKind.Shape, fillSource);
			// Each property below is assigned only when its helper returns non-null; otherwise the
			// builder keeps whatever it held before.
			if (fill != null) {
				builder.shapeFill = fill;
			}
			LineProperty lineProps = NumberParser.createLineProperty(context,
					(short) 19, shape.stroke, shape.strokeWeight,
					shape.stroked, shape.strokeColor, null, null, null);
			if (lineProps != null) {
				builder.shapeOutline = lineProps;
			}
			LockProperty lockProps = NumberParser.createLockProperty(shape.lock);
			if (lockProps != null) {
				builder.shapeProtection = lockProps;
			}
			// The arc passes null as the last argument, while curves, lines, groups and Header
			// shapes pass a ShapeNode that describes their coordinates.
			TransformProperty xfrmProps = NumberParser.createVmlShape(shape.style, shape.wrap,
					shape.anchorLock, isInGroup, null);
			if (xfrmProps != null) {
				builder.shapeTransform = xfrmProps;
			}

			// The same unit code 2 is used by convertTo here and by Width.of in buildTextBody.
			int em = 2;
			double fileWidthPixels = 0d;
			double fileHeightPixels = 0d;
			// When there is no transform, width and height stay 0 and the arc geometry is built
			// for a zero-sized box.
			if (xfrmProps != null) {
				fileWidthPixels = xfrmProps.getWidth().convertTo(em);
				fileHeightPixels = xfrmProps.getHeight().convertTo(em);
			}

			// A missing startAngle or endAngle is treated as 0, so an arc with neither attribute
			// is built with both angles at 0.
			double stAngle = 0d;
			if (shape.startAngle != null) {
				stAngle = NumberParser.parseAngle(shape.startAngle);
			}
			double endAngle = 0d;
			if (shape.endAngle != null) {
				endAngle = NumberParser.parseAngle(shape.endAngle);
			}
			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put("startAngle", stAngle);
			properties.put("endAngle", endAngle);
			properties.put("width", fileWidthPixels);
			properties.put("height", fileHeightPixels);
			// The arc geometry is computed from the two angles and the converted box size; a null
			// result leaves the builder's default geometry.
			Geometry geometry = new ShapeGeometryFactory(
					new ShapeNode(ShapeType.CT_Arc, properties)).toGeometry();
			if (geometry != null) {
				builder.shapeGeometry = geometry;
			}
			// The same pattern closes every leaf branch: a textbox adds text properties, and a
			// null result from buildTextBody leaves shapeStyle unset.
			if (shape.textBox != null) {
				ShapeTextProperty shapeTextProperty1 = buildTextBody(
						shape, shape.textBox);
				if (shapeTextProperty1 != null) {
					builder.shapeStyle = shapeTextProperty1;
				}
			}

			return builder.build();
		}
		if (VmlCurve.class.isInstance(element)) {// <VmlCurve>
			VmlCurve shape = (VmlCurve) element;
			ShapeProperties3.Builder builder = new ShapeProperties3.Builder();
			builder.shapePropertyType = PropertyValue.of(ShapeType.DocxShape);
			NumberParser.setShapeIdentity(builder, context, shape.id, shape.spid,
					NameCodec.nameOf((short) 0), (short) 0);
			ShapeFillLoader fillSource = NumberParser.createFillLoader(context, shape.fillExtension,
					shape.getDocumentPart());
			Fill3 fillProps = NumberParser.createFillProperty(context, shape.imageData, (short) 0,
					shape.filled, shape.fill, shape.fillColor,
					ShapeKind.Shape, fillSource);
			if (fillProps != null) {
				builder.shapeFill = fillProps;
			}
			LineProperty lineProps = NumberParser.createLineProperty(context,
					(short) 0, shape.stroke, shape.strokeWeight,
					shape.stroked, shape.strokeColor, null, null, null);
			if (lineProps != null) {
				builder.shapeOutline = lineProps;
			}
			LockProperty lockProps = NumberParser.createLockProperty(shape.lock);
			if (lockProps != null) {
				builder.shapeProtection = lockProps;
			}
			int em = 2;
			// These values go to createVmlShape as given, so any of them may be null at this
			// point.
			Map<String, Object> curveProperties = new HashMap<String, Object>();
			curveProperties.put("coordsize", shape.coordSize);
			curveProperties.put("from", shape.from);
			curveProperties.put("to", shape.to);
			curveProperties.put("control1", shape.control1);
			curveProperties.put("control2", shape.control2);
			ShapeNode curve = new ShapeNode(
					ShapeType.CT_Curve, curveProperties);
			// The transform is built before the size is read, because the geometry below needs the
			// converted width and height.
			TransformProperty tx = NumberParser.createVmlShape(shape.style, shape.wrap,
					shape.anchorLock, isInGroup, curve);
			if (tx != null) {
				builder.shapeTransform = tx;
			}

			double txWidth = 0d;
			double txHeight = 0d;
			if (tx != null) {
				txWidth = tx.getWidth().convertTo(em);
				txHeight = tx.getHeight().convertTo(em);
			}

			Geometry geometry = null;
			// Geometry is built only when from, to and both control points are all present; if any
			// is missing, no geometry is assigned here.
			if (shape.from != null && shape.to != null && shape.control1 != null && shape.control2 != null) {
				Map<String, Object> properties1 = new HashMap<String, Object>();
				properties1.put("from", shape.from);
				properties1.put("to", shape.to);
				properties1.put("control1", shape.control1);
				properties1.put("control2", shape.control2);
				properties1.put("width", txWidth);
				properties1.put("height", txHeight);
				ShapeNode curve1 = new ShapeNode(
						ShapeType.CT_Curve, properties1);
				geometry = new ShapeGeometryFactory(curve1).toGeometry();
			}
			if (geometry != null) {
				builder.shapeGeometry = geometry;
			}
			if (shape.textBox != null) {
				ShapeTextProperty shapeText = buildTextBody(
						shape, shape.textBox);
				if (shapeText != null) {
					builder.shapeStyle = shapeText;
				}
			}
			return builder.build();
		}
		// Containers get no fill or outline; they receive identity, grouping type, lock, transform
		// and a rectangle geometry.
		if (Container.class.isInstance(element)) {// <Container>
			Container shape = (Container) element;
			ShapeProperties3.Builder builder = new ShapeProperties3.Builder();
			builder.shapePropertyType = PropertyValue.of(ShapeType.DocxShape);
			NumberParser.setShapeIdentity(builder, context, shape.id, shape.spid,
					NameCodec.nameOf((short) 0), (short) 0);
			// editAs is lowercased and compared with each constant's getName in a fixed order,
			// falling back to Nil, so only names that getName returns in lower case can match.
			// When editAs is null, shapeGroupingType is left unset.
			if (shape.editAs != null) {
				String style = shape.editAs.toLowerCase();
				// 是组
				builder.shapeGroupingType = PropertyValue.of(PresetGeometry4.Canvas.getName().equals(style) ? PresetGeometry4.Canvas
						: PresetGeometry4.Radial.getName()
						.equals(style) ? PresetGeometry4.Radial
						: PresetGeometry4.Cycle.getName()
						.equals(style) ? PresetGeometry4.Cycle
						: PresetGeometry4.Stacked.getName()
						.equals(style) ? PresetGeometry4.Stacked
						: PresetGeometry4.Venn
						.getName()
						.equals(style) ? PresetGeometry4.Venn
						: PresetGeometry4.Bullseye
						.getName()
						.equals(style) ? PresetGeometry4.Bullseye
						: PresetGeometry4.Nil);
			}
			LockProperty lockProps = NumberParser.createLockProperty(shape.lock);
			if (lockProps != null) {
				builder.shapeProtection = lockProps;
			}

			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put("coordorigin", shape.coordOrigin);
			// A missing coordsize becomes "0,0", while coordorigin is passed on even when it is
			// null.
			String size = shape.coordSize != null ? shape.coordSize
					: "0,0";
			properties.put("coordsize", size);
			ShapeNode group = new ShapeNode(ShapeType.CT_Group, properties);
			TransformProperty transform = NumberParser.createVmlShape(shape.style, shape.wrap,
					shape.anchorLock, isInGroup, group);
			if (transform != null) {
				builder.shapeTransform = transform;
			}

			// Groups always get a plain rectangle preset, whatever their children are.
			builder.shapeGeometry = PresetGeometry3.createRect();
			return builder.build();
		}
		// Images build their transform before the fill and give createFillProperty a null fill
		// source instead of a loader.
		if (VmlImage.class.isInstance(element)) {// <VmlImage>
			VmlImage shape = (VmlImage) element;
			ShapeProperties3.Builder builder = new ShapeProperties3.Builder();
			builder.shapePropertyType = PropertyValue.of(ShapeType.DocxShape);
			NumberParser.setShapeIdentity(builder, context, shape.id, shape.spid,
					NameCodec.nameOf((short) 75), (short) 75);
			TransformProperty xfrm = NumberParser.createVmlShape(shape.style, shape.wrap,
					shape.anchorLock, isInGroup, null);
			if (xfrm != null) {
				builder.shapeTransform = xfrm;
			}
			Fill3 fill = NumberParser.createFillProperty(context, shape.imageData, (short) 75,
					shape.filled, shape.fill, shape.fillColor,
					ShapeKind.Rectangle, null);
			if (fill != null) {
				builder.shapeFill = fill;
			}

			// The flag turns on when any one of the eight border attributes is present, and it
			// also marks the shape as an InlineImage grouping.
			boolean is_$border$ = false;
			Map<String, Object> borderProperties = null;
			if (shape.borderTopColor != null || shape.borderLeftColor != null
					|| shape.borderBottomColor != null || shape.borderRightColor != null
					|| shape.borderTop != null || shape.borderLeft != null
					|| shape.borderBottom != null || shape.borderRight != null) {
				is_$border$ = true;
				builder.shapeGroupingType = PropertyValue.of(PresetGeometry4.InlineImage);
				// Only the attributes that are present go into the map, under lower-case keys, so
				// the outline helper can test for each key separately.
				borderProperties = new HashMap<String, Object>();
				if (shape.borderTopColor != null) {
					borderProperties.put("bordertopcolor",
							shape.borderTopColor);
				}
				if (shape.borderLeftColor != null) {
					borderProperties.put("borderleftcolor",
							shape.borderLeftColor);
				}
				if (shape.borderBottomColor != null) {
					borderProperties.put("borderbottomcolor",
							shape.borderBottomColor);
				}
				if (shape.borderRightColor != null) {
					borderProperties.put("borderrightcolor",
							shape.borderRightColor);
				}
				if (shape.borderTop != null) {
					borderProperties.put("bordertop",
							shape.borderTop);
				}
				if (shape.borderLeft != null) {
					borderProperties.put("borderleft",
							shape.borderLeft);
				}
				if (shape.borderBottom != null) {
					borderProperties.put("borderbottom",
							shape.borderBottom);
				}
				if (shape.borderRight != null) {
					borderProperties.put("borderright",
							shape.borderRight);
				}
			}
			// The border flag and map take the last two arguments; without borders they are false
			// and null.
			LineProperty line = NumberParser.createLineProperty(context,
					(short) 75, shape.stroke, shape.strokeWeight,
					shape.stroked, shape.strokeColor, null,
					is_$border$, borderProperties);
			if (line != null) {
				builder.shapeOutline = line;
			}
			LockProperty lockProps = NumberParser.createLockProperty(shape.lock);
			if (lockProps != null) {
				builder.shapeProtection = lockProps;
			}
			// The image geometry is always a rectangle, set after the outline and lock.
			builder.shapeGeometry = PresetGeometry3.createRect();
			if (shape.textBox != null) {
				ShapeTextProperty shapeText = buildTextBody(
						shape, shape.textBox);
				if (shapeText != null) {
					builder.shapeStyle = shapeText;
				}
			}
			return builder.build();
		}
		if (VmlLine.class.isInstance(element)) {
			VmlLine shape = (VmlLine) element;
			ShapeProperties3.Builder builder = new ShapeProperties3.Builder();
			builder.shapePropertyType = PropertyValue.of(ShapeType.DocxShape);
			NumberParser.setShapeIdentity(builder, context, shape.id, shape.spid,
					NameCodec.nameOf((short) 20), (short) 20);
			// Lines never get a fill; NoFill is set directly without calling createFillProperty.
			builder.shapeFill = Fill3.NoFill.getInstance();
			LineProperty lineProps = NumberParser.createLineProperty(context,
					(short) 20, shape.stroke, shape.strokeWeight,
					shape.stroked, shape.strokeColor, null, null, null);
			if (lineProps != null) {
				builder.shapeOutline = lineProps;
			}
			LockProperty lockProps = NumberParser.createLockProperty(shape.lock);
			if (lockProps != null) {
				builder.shapeProtection = lockProps;
			}

			// from and to may be null; they are passed to createVmlShape inside the ShapeNode.
			Map<String, Object> properties = new HashMap<String, Object>();
			String from = shape.from;
			String to = shape.to;
			properties.put("from", from);
			properties.put("to", to);
			ShapeNode line = new ShapeNode(ShapeType.CT_Line, properties);
			TransformProperty transform = NumberParser.createVmlShape(shape.style, shape.wrap,
					shape.anchorLock, isInGroup, line);
			if (transform != null) {
				builder.shapeTransform = transform;
			}

			// The preset name defaults to the one for code 20 and is replaced by the name for spt
			// when spt is present.
			String geometryType = NameCodec.presetName(NameCodec.nameOf((short) 20));
			if (shape.spt != null) {
				geometryType = NameCodec.presetName(NameCodec.nameOf(shape.spt.shortValue()));
			}
			builder.shapeGeometry = new PresetGeometry3(geometryType);
			if (shape.textBox != null) {
				ShapeTextProperty text = buildTextBody(
						shape, shape.textBox);
				if (text != null) {
					builder.shapeStyle = text;
				}
			}
			return builder.build();
		}
		if (VmlOval.class.isInstance(element)) {
			VmlOval shape = (VmlOval) element;
			ShapeProperties3.Builder builder = new ShapeProperties3.Builder();
			builder.shapePropertyType = PropertyValue.of(ShapeType.DocxShape);
			NumberParser.setShapeIdentity(builder, context, shape.id, shape.spid,
					NameCodec.nameOf((short) 3), (short) 3);
			ShapeFillLoader fillSource = NumberParser.createFillLoader(context, shape.fillExtension,
					shape.getDocumentPart());
			Fill3 fill = NumberParser.createFillProperty(context, shape.imageData, (short) 3,
					shape.filled, shape.fill, shape.fillColor,
					ShapeKind.Circle, fillSource);
			if (fill != null) {
				builder.shapeFill = fill;
			}
			LineProperty line = NumberParser.createLineProperty(context,
					(short) 3, shape.stroke, shape.strokeWeight,
					shape.stroked, shape.strokeColor, null, null, null);
			if (line != null) {
				builder.shapeOutline = line;
			}
			LockProperty lock = NumberParser.createLockProperty(shape.lock);
			if (lock != null) {
				builder.shapeProtection = lock;
			}
			TransformProperty xfrm = NumberParser.createVmlShape(shape.style, shape.wrap,
					shape.anchorLock, isInGroup, null);
			if (xfrm != null) {
				builder.shapeTransform = xfrm;
			}

			// As for lines, spt replaces the default preset for code 3.
			String s1 = NameCodec.presetName(NameCodec.nameOf((short) 3));
			if (shape.spt != null) {
				s1 = NameCodec.presetName(NameCodec.nameOf(shape.spt.shortValue()));
			}
			builder.shapeGeometry = new PresetGeometry3(s1);
			if (shape.textBox != null) {
				ShapeTextProperty text = buildTextBody(
						shape, shape.textBox);
				if (text != null) {
					builder.shapeStyle = text;
				}
			}
			return builder.build();
		}
		if (Header.class.isInstance(element)) {
			Header shape = (Header) element;
			ShapeProperties3.Builder builder = new ShapeProperties3.Builder();
			builder.shapePropertyType = PropertyValue.of(ShapeType.DocxShape);
			NumberParser.setShapeIdentity(builder, context, shape.id, shape.spid,
					NameCodec.nameOf((short) 0), (short) 0);
			ShapeFillLoader fillSource = NumberParser.createFillLoader(context, shape.fillExtension,
					shape.getDocumentPart());
			Fill3 fillProps = NumberParser.createFillProperty(context, shape.imageData, (short) 0,
					shape.filled, shape.fill, shape.fillColor,
					ShapeKind.Shape, fillSource);
			if (fillProps != null) {
				builder.shapeFill = fillProps;
			}
			LineProperty lineProps = NumberParser.createLineProperty(context,
					(short) 0, shape.stroke, shape.strokeWeight,
					shape.stroked, shape.strokeColor, null, null, null);
			if (lineProps != null) {
				builder.shapeOutline = lineProps;
			}
			LockProperty lockProps = NumberParser.createLockProperty(shape.lock);
			if (lockProps != null) {
				builder.shapeProtection = lockProps;
			}
			int em = 2;
			// Only coordsize and points go into the transform's ShapeNode, even when the outline
			// is later taken from path.
			Map<String, Object> curveProperties = new HashMap<String, Object>();
			curveProperties.put("coordsize", shape.coordSize);
			curveProperties.put("points", shape.points);
			ShapeNode curve = new ShapeNode(ShapeType.CT_PolyLine,
					curveProperties);
			TransformProperty tx = NumberParser.createVmlShape(shape.style, shape.wrap,
					shape.anchorLock, isInGroup, curve);
			if (tx != null) {
				builder.shapeTransform = tx;
			}

			double txWidth = 0d;
			double txHeight = 0d;
			if (tx != null) {
				txWidth = tx.getWidth().convertTo(em);
				txHeight = tx.getHeight().convertTo(em);
			}

			// points wins whenever it is present; path is used only when points is null. If both
			// are absent, type stays null and an empty map is passed to the factory.
			Map<String, Object> properties1 = new HashMap<String, Object>();
			ShapeType type = null;
			if (shape.points == null
					&& shape.path.value != null) {
				properties1.put("path", shape.path.value);
				properties1.put("width", txWidth);
				properties1.put("height", txHeight);
				type = ShapeType.CT_Shape_Custom;
			} else if (shape.points != null) {
				properties1.put("points", shape.points);
				properties1.put("width", txWidth);
				properties1.put("height", txHeight);
				type = ShapeType.CT_PolyLine;
			}
			ShapeNode polyLine = new ShapeNode(type, properties1);
			Geometry geometry = new ShapeGeometryFactory(polyLine).toGeometry();
			if (geometry != null) {
				builder.shapeGeometry = geometry;
			}
			if (shape.textBox != null) {
				ShapeTextProperty text = buildTextBody(
						shape, shape.textBox);
				if (text != null) {
					builder.shapeStyle = text;
				}
			}
			return builder.build();
		}
		if (VmlRect.class.isInstance(element)) {
			VmlRect shape = (VmlRect) element;
			ShapeProperties3.Builder builder = new ShapeProperties3.Builder();
			builder.shapePropertyType = PropertyValue.of(ShapeType.DocxShape);
			NumberParser.setShapeIdentity(builder, context, shape.id, shape.spid,
					NameCodec.nameOf((short) 1), (short) 1);
			ShapeFillLoader fillSource = NumberParser.createFillLoader(context, shape.fillExtension,
					shape.getDocumentPart());
			Fill3 fillProps = NumberParser.createFillProperty(context, shape.imageData, (short) 1,
					shape.filled, shape.fill, shape.fillColor,
					ShapeKind.Rectangle, fillSource);
			if (fillProps != null) {
				builder.shapeFill = fillProps;
			}
			LineProperty lineProps = NumberParser.createLineProperty(context,
					(short) 1, shape.stroke, shape.strokeWeight,
					shape.stroked, shape.strokeColor, null, null, null);
			if (lineProps != null) {
				builder.shapeOutline = lineProps;
			}
			LockProperty lockProps = NumberParser.createLockProperty(shape.lock);
			if (lockProps != null) {
				builder.shapeProtection = lockProps;
			}
			TransformProperty transform = NumberParser.createVmlShape(shape.style, shape.wrap,
					shape.anchorLock, isInGroup, null);
			if (transform != null) {
				builder.shapeTransform = transform;
			}

			String geometryType = NameCodec.presetName(NameCodec.nameOf((short) 1));
			if (shape.spt != null) {
				geometryType = NameCodec.presetName(NameCodec.nameOf(shape.spt.shortValue()));
			}
			builder.shapeGeometry = new PresetGeometry3(geometryType);
			if (shape.textBox != null) {
				ShapeTextProperty shapeText = buildTextBody(
						shape, shape.textBox);
				if (shapeText != null) {
					builder.shapeStyle = shapeText;
				}
			}
			return builder.build();
		}
		// Rounded rectangles take their corner rounding from arcSize; when it is absent, the
		// ShapeNode gets a null map and the factory's own handling applies.
		if (VmlRoundRect.class.isInstance(element)) {
			VmlRoundRect shape = (VmlRoundRect) element;
			ShapeProperties3.Builder builder = new ShapeProperties3.Builder();
			builder.shapePropertyType = PropertyValue.of(ShapeType.DocxShape);
			NumberParser.setShapeIdentity(builder, context, shape.id, shape.spid,
					NameCodec.nameOf((short) 2), (short) 2);
			ShapeFillLoader fillSource = NumberParser.createFillLoader(context, shape.fillExtension,
					shape.getDocumentPart());
			Fill3 fillProps = NumberParser.createFillProperty(context, shape.imageData, (short) 2,
					shape.filled, shape.fill, shape.fillColor,
					ShapeKind.Rectangle, fillSource);
			if (fillProps != null) {
				builder.shapeFill = fillProps;
			}
			LineProperty lineProps = NumberParser.createLineProperty(context,
					(short) 2, shape.stroke, shape.strokeWeight,
					shape.stroked, shape.strokeColor, null, null, null);
			if (lineProps != null) {
				builder.shapeOutline = lineProps;
			}
			LockProperty lockProps = NumberParser.createLockProperty(shape.lock);
			if (lockProps != null) {
				builder.shapeProtection = lockProps;
			}
			TransformProperty transform = NumberParser.createVmlShape(shape.style, shape.wrap,
					shape.anchorLock, isInGroup, null);
			if (transform != null) {
				builder.shapeTransform = transform;
			}

			ShapeNode geom = null;
			if (shape.arcSize != null) {
				Map<String, Object> properties1 = new HashMap<String, Object>();
				properties1.put("arcsize", shape.arcSize);
				geom = new ShapeNode(
						ShapeType.CT_RoundRect, properties1);
			} else {
				geom = new ShapeNode(
						ShapeType.CT_RoundRect, null);
			}
			// Unlike lines and ovals, a rounded rectangle's geometry comes from the factory rather
			// than from a preset name, so spt is not consulted.
			Geometry geometry = new ShapeGeometryFactory(geom).toGeometry();
			if (geometry != null) {
				builder.shapeGeometry = geometry;
			}
			if (shape.textBox != null) {
				ShapeTextProperty text = buildTextBody(
						shape, shape.textBox);
				if (text != null) {
					builder.shapeStyle = text;
				}
			}
			return builder.build();
		}
		if (VmlShapeNode.class.isInstance(element)) {
			VmlShapeNode shape = (VmlShapeNode) element;
			// Without a type reference, the geometry comes from the shape's own path; with one,
			// the second block builds a preset geometry instead.
			if (shape.type == null) {
				ShapeProperties3.Builder builder = new ShapeProperties3.Builder();
				builder.shapePropertyType = PropertyValue.of(ShapeType.DocxShape);
				NumberParser.setShapeIdentity(builder, context, shape.id, shape.spid,
						NameCodec.nameOf((short) 0), (short) 0);
				ShapeFillLoader fillSource = NumberParser.createFillLoader(context, shape.fillExtension,
						shape.getDocumentPart());
				LockProperty lockProps = NumberParser.createLockProperty(shape.lock);
				if (lockProps != null) {
					builder.shapeProtection = lockProps;
				}

				// The shape code is 0 unless spt is present; it then feeds both the fill and the
				// outline helpers.
				short shortType = 0;
				if (shape.spt != null) {
					shortType = shape.spt.shortValue();
				}
				Fill3 fillProps = NumberParser.createFillProperty(context, shape.imageData, shortType,
						shape.filled, shape.fill, shape.fillColor,
						ShapeKind.Shape, fillSource);
				if (fillProps != null) {
					builder.shapeFill = fillProps;
				}
				TransformProperty transform = NumberParser.createVmlShape(shape.style, shape.wrap,
						shape.anchorLock, isInGroup, null);
				if (transform != null) {
					builder.shapeTransform = transform;
				}

				// The path text is resolved with the transform, which can be null at this point.
				String path = NumberParser.resolveGuideText(shape, transform);
				// True when the path ends in "x" or "xe"; for example "m0,0l100,100xe" gives true,
				// and the second test is needed because "xe" does not end with "x". The flag is
				// passed as the seventh argument of createLineProperty.
				boolean is_$geometry$ = path != null
						&& (path.endsWith("xe") || path.endsWith("x"));
				LineProperty lineProps = NumberParser.createLineProperty(context,
						shortType, shape.stroke, shape.strokeWeight,
						shape.stroked, shape.strokeColor, is_$geometry$, null,
						null);
				if (lineProps != null) {
					builder.shapeOutline = lineProps;
				}

				Geometry geometry = null;
				if (path != null) {
					double width = 0d;
					double height = 0d;
					// split drops trailing empty strings: "21600,21600" gives width and height
					// 21600, ",500" gives width 0 and height 500, and both "300" and "300," give
					// width 300 and height 0. Three or more parts leave both at 0, and a
					// non-numeric part throws NumberFormatException.
					if (shape.coordSize != null) {
						String[] tmps = shape.coordSize.split(",");
						if (tmps.length == 2) {
							width = tmps[0]
									.equals("") ? 0.0d
									: Double.parseDouble(tmps[0]);
							height = tmps[1]
									.equals("") ? 0.0d
									: Double.parseDouble(tmps[1]);
						} else if (tmps.length == 1) {
							width = tmps[0]
									.equals("") ? 0.0d
									: Double.parseDouble(tmps[0]);
						}
					}

					Map<String, Object> properties1 = new HashMap<String, Object>();
					properties1.put("path", path);
					properties1.put("width", width);
					properties1.put("height", height);
					ShapeNode polyLine = new ShapeNode(
							ShapeType.CT_Shape_Custom, properties1);
					geometry = new ShapeGeometryFactory(polyLine)
							.toGeometry();
				}
				if (geometry != null) {
					builder.shapeGeometry = geometry;
				}
				if (shape.textBox != null) {
					ShapeTextProperty shapeText = buildTextBody(
							shape, shape.textBox);
					if (shapeText != null) {
						builder.shapeStyle = shapeText;
					}
				}
				return builder.build();
			}// end if (shape.type == null)
			{
				ShapeProperties3.Builder builder = new ShapeProperties3.Builder();
				builder.shapePropertyType = PropertyValue.of(ShapeType.DocxShape);
				short shortType;

				String key;
				if (shape.spt != null) {
					key = NameCodec.presetName(NameCodec.nameOf(shape.spt.shortValue()));
					shortType = shape.spt.shortValue();
				} else {
					key = NameCodec.presetName(
							NameCodec.nameOf(resolveShapeType(shape.type)));
					// resolveShapeType runs a second time here; it reads only styleIds and the
					// string, so both calls return the same code.
					shortType = resolveShapeType(shape.type);
				}

				NumberParser.setShapeIdentity(builder, context, shape.id, shape.spid,
						key, shortType);
				ShapeFillLoader fillSource = NumberParser.createFillLoader(context, shape.fillExtension,
						shape.getDocumentPart());
				TransformProperty transform = NumberParser.createVmlShape(shape.style, shape.wrap,
						shape.anchorLock, isInGroup, null);
				if (transform != null) {
					builder.shapeTransform = transform;
				}

				// The fill kind is derived from the numeric code here, where the untyped branch
				// always uses Shape.
				ShapeKind shapeKind = AdjustCalculator.shapeKindOf(shortType);
				Fill3 fillProps = NumberParser.createFillProperty(context, shape.imageData, shortType,
						shape.filled, shape.fill, shape.fillColor,
						shapeKind, fillSource);
				if (fillProps != null) {
					builder.shapeFill = fillProps;
				}

				Map<String, Object> borderProperties = null;
				boolean is_$group$ = false;
				// Border handling needs all three conditions: code 75, at least one border
				// attribute, and an Inline wrap type. Once the first two hold, transform is
				// dereferenced, so it must be non-null by then.
				if ((75 == shortType)
						&& (shape.borderTopColor != null
						|| shape.borderLeftColor != null
						|| shape.borderBottomColor != null
						|| shape.borderRightColor != null
						|| shape.borderTop != null
						|| shape.borderLeft != null
						|| shape.borderBottom != null || shape.borderRight != null)
						&& WrapType.Inline == transform
						.getShapeWrap()
						.getWrapType().getValue()) {
					is_$group$ = true;
					builder.shapeGroupingType = PropertyValue.of(PresetGeometry4.InlineImage);
					borderProperties = new HashMap<String, Object>();
					if (shape.borderTopColor != null) {
						borderProperties.put("bordertopcolor",
								shape.borderTopColor);
					}
					if (shape.borderLeftColor != null) {
						borderProperties.put("borderleftcolor",
								shape.borderLeftColor);
					}
					if (shape.borderBottomColor != null) {
						borderProperties.put(
								"borderbottomcolor", shape.borderBottomColor);
					}
					if (shape.borderRightColor != null) {
						borderProperties.put(
								"borderrightcolor", shape.borderRightColor);
					}
					if (shape.borderTop != null) {
						borderProperties.put("bordertop",
								shape.borderTop);
					}
					if (shape.borderLeft != null) {
						borderProperties.put("borderleft",
								shape.borderLeft);
					}
					if (shape.borderBottom != null) {
						borderProperties.put("borderbottom",
								shape.borderBottom);
					}
					if (shape.borderRight != null) {
						borderProperties.put("borderright",
								shape.borderRight);
					}
				}

				// Here the seventh argument is null and the border flag goes into the eighth,
				// unlike the untyped branch, which passes the path flag in the seventh.
				LineProperty lineProps = NumberParser.createLineProperty(context,
						shortType, shape.stroke, shape.strokeWeight,
						shape.stroked, shape.strokeColor, null, is_$group$,
						borderProperties);
				if (lineProps != null) {
					builder.shapeOutline = lineProps;
				}

				LockProperty lockProps = NumberParser.createLockProperty(shape.lock);
				if (lockProps != null) {
					builder.shapeProtection = lockProps;
				}

				// Without adj, the preset is described by name alone. With adj, the width and
				// height are passed as the transform's own objects rather than converted doubles,
				// which again requires a non-null transform.
				String adjVal = shape.adj;
				Map<String, Object> properties1 = new HashMap<String, Object>();
				if (adjVal == null) {
					properties1.put("name", key);
				} else {
					properties1.put("name", key);
					properties1.put("adj", adjVal);
					properties1.put("width", transform.getWidth());
					properties1.put("height", transform.getHeight());
				}

				ShapeNode polyLine = new ShapeNode(
						ShapeType.CT_Shape_Preset, properties1);
				Geometry geometry = new ShapeGeometryFactory(polyLine)
						.toGeometry();
				if (geometry != null) {
					builder.shapeGeometry = geometry;
				}
				if (shape.textBox != null) {
					ShapeTextProperty text = buildTextBody(
							shape, shape.textBox);
					if (text != null) {
						builder.shapeStyle = text;
					}
				}

				return builder.build();
			}// end if (shape.type != null)
		}// end if (VmlShapeNode.class.isInstance(element))
		return null;
	}

	/**
	 * Builds text properties in two steps: first the insets from the textbox, then the body
	 * attributes produced by the DocumentTreeWriter for the element.
	 */
	private ShapeTextProperty buildTextBody(ModelElement element, VmlTextbox column) throws IOException {
		ShapeTextProperty.Builder builder = new ShapeTextProperty.Builder();
		String sz = null;
		if (column.inset != null) {
			sz = column.inset;
			// Parts map in the order left, top, right, bottom, and empty parts are skipped. For
			// example "0.1in,,0.1in" sets left and right only. Trailing empties are dropped by
			// split, so "5pt,,," sets only left.
			String[] tmps = sz.split(",");
			if (tmps != null) {
				if (4 == tmps.length) {
					if (tmps[0].length() > 0) {
						builder.leftInset = Width.of(
								2, NumberParser.parseLength(tmps[0]));
					}
					if (tmps[1].length() > 0) {
						builder.topInset = Width.of(
								2, NumberParser.parseLength(tmps[1]));
					}
					if (tmps[2].length() > 0) {
						builder.rightInset = Width
								.of(2, NumberParser.parseLength(tmps[2]));
					}
					if (tmps[3].length() > 0) {
						builder.bottomInset = Width
								.of(2, NumberParser.parseLength(tmps[3]));
					}
				} else if (3 == tmps.length) {
					if (tmps[0].length() > 0) {
						builder.leftInset = Width.of(
								2, NumberParser.parseLength(tmps[0]));
					}
					if (tmps[1].length() > 0) {
						builder.topInset = Width.of(
								2, NumberParser.parseLength(tmps[1]));
					}
					if (tmps[2].length() > 0) {
						builder.rightInset = Width
								.of(2, NumberParser.parseLength(tmps[2]));
					}
				} else if (2 == tmps.length) {
					if (tmps[0].length() > 0) {
						builder.leftInset = Width.of(
								2, NumberParser.parseLength(tmps[0]));
					}
					if (tmps[1].length() > 0) {
						builder.topInset = Width.of(
								2, NumberParser.parseLength(tmps[1]));
					}
				} else if (1 == tmps.length) {
					if (tmps[0].length() > 0) {
						builder.leftInset = Width.of(
								2, NumberParser.parseLength(tmps[0]));
					}
				}
			} // end if (tmps != null)
		} // end if (column.inset != null)

		// context must be the DocxParser the shape was read by, or this cast throws ClassCastException.
		DocumentTreeWriter writer = new DocumentTreeWriter(element, (DocxParser) context);
		//VmlArc
		if (VmlArc.class.isInstance(writer.root)) {
			// Each branch below follows the same rule: text is written only when the textbox
			// content list is non-empty and the shape has an id. A textbox without an id therefore
			// yields insets but no written content.
			VmlArc shape = (VmlArc) writer.root;
			if (shape.textBox != null && shape.textBox.content != null) {
				List<DocumentContent> children = shape.textBox.content;
				if (!children.isEmpty()) {
					String case0 = shape.id;
					if (case0 != null) {
						writer.beginPart(case0, children);
					}
				}
			}
		//VmlCurve
		} else if (VmlCurve.class.isInstance(writer.root)) {
			VmlCurve shape = (VmlCurve) writer.root;
			if (shape.textBox != null && shape.textBox.content != null) {
				List<DocumentContent> children = shape.textBox.content;
				if (!children.isEmpty()) {
					String case0 = shape.id;
					if (case0 != null) {
						writer.beginPart(case0, children);
					}
				}
			}
		//Container
		} else if (Container.class.isInstance(writer.root)) {
			// groups carry no text of their own
		//VmlImage
		} else if (VmlImage.class.isInstance(writer.root)) {
			VmlImage shape = (VmlImage) writer.root;
			if (shape.textBox != null && shape.textBox.content != null) {
				List<DocumentContent> children = shape.textBox.content;
				if (!children.isEmpty()) {
					String case0 = shape.id;
					if (case0 != null) {
						writer.beginPart(case0, children);
					}
				}
			}
		//VmlLine
		} else if (VmlLine.class.isInstance(writer.root)) {
			VmlLine shape = (VmlLine) writer.root;
			if (shape.textBox != null && shape.textBox.content != null) {
				List<DocumentContent> children = shape.textBox.content;
				if (!children.isEmpty()) {
					String case0 = shape.id;
					if (case0 != null) {
						writer.beginPart(case0, children);
					}
				}
			}
		//VmlOval
		} else if (VmlOval.class.isInstance(writer.root)) {
			VmlOval shape = (VmlOval) writer.root;
			if (shape.textBox != null && shape.textBox.content != null) {
				List<DocumentContent> children = shape.textBox.content;
				if (!children.isEmpty()) {
					String case0 = shape.id;
					if (case0 != null) {
						writer.beginPart(case0, children);
					}
				}
			}
		//Header
		} else if (Header.class.isInstance(writer.root)) {
			Header shape = (Header) writer.root;
			if (shape.textBox != null && shape.textBox.content != null) {
				List<DocumentContent> children = shape.textBox.content;
				if (!children.isEmpty()) {
					String case0 = shape.id;
					if (case0 != null) {
						writer.beginPart(case0, children);
					}
				}
			}
		//VmlRect
		} else if (VmlRect.class.isInstance(writer.root)) {
			VmlRect shape = (VmlRect) writer.root;
			if (shape.textBox != null && shape.textBox.content != null) {
				List<DocumentContent> children = shape.textBox.content;
				if (!children.isEmpty()) {
					String case0 = shape.id;
					if (case0 != null) {
						writer.beginPart(case0, children);
					}
				}
			}
		//VmlRoundRect
		} else if (VmlRoundRect.class.isInstance(writer.root)) {
			VmlRoundRect shape = (VmlRoundRect) writer.root;
			if (shape.textBox != null && shape.textBox.content != null) {
				List<DocumentContent> children = shape.textBox.content;
				if (!children.isEmpty()) {
					String case0 = shape.id;
					if (case0 != null) {
						writer.beginPart(case0, children);
					}
				}
			}
		//VmlShapeNode
		} else if (VmlShapeNode.class.isInstance(writer.root)) {
			VmlShapeNode shape = (VmlShapeNode) writer.root;
			if (shape.textBox != null && shape.textBox.content != null) {
				List<DocumentContent> children = shape.textBox.content;
				if (!children.isEmpty()) {
					String case0 = shape.id;
					if (case0 != null) {
						writer.beginPart(case0, children);
					}
				}
			}
		}
		// When the writer yields no attributes, bodyProperties keeps the builder default.
		RunAttributeList attrs = writer.writer;
		if (attrs != null) {
			builder.bodyProperties = attrs;
		}

		// The result always carries whatever insets were parsed, even when the writer produced no
		// body attributes.
		return builder.build();
	}

	// Resolves a shape type reference such as "#_x0000_t75" to its numeric type.
	private short resolveShapeType(String _style) {
		// _style must be non-null; the only caller passes shape.type after checking it.
		String style = _style;
		// The string is trimmed only when it already starts with '#', so "#_x0000_t75" becomes
		// "_x0000_t75", while leading spaces before a '#' stop the prefix from being removed.
		if (style.startsWith("#")) {
			style = style.trim().substring(1);
		}

		short shapeType = 0;
		// A mapped name takes precedence over the numeric suffix, so styleIds can override the
		// code embedded in the reference.
		if (styleIds != null && styleIds.get(style) != null) {
			shapeType = styleIds.get(style).shortValue();
		} else if (style.startsWith("_x0000_t")) {
			String shapeId = style
					.substring(style.lastIndexOf("_") + 2);
			shapeType = Short.parseShort(shapeId);
		}
		return shapeType;
	}

}
