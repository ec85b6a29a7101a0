/*
 * Translates a drawing object's fill into VML markup through an XmlWriter. writeFillAttributes
 * adds filled and fillcolor attributes to whatever start tag the writer has open. writeFill writes
 * a fill element, or image data for a group's picture, for solid, linear gradient, path gradient,
 * picture and pattern fills. Both methods read the fill and shape kind from the DrawingObject
 * given to the constructor and take colors from getFillColors, whose list layout depends on fill
 * kind, gradient color type, angle, focus and a selector of 1 or 2. Stop lists rescale positions
 * from a 100000 scale into strings ending in "f", and images are registered with the ExportContext
 * between an acquire and a release by id.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.lanrobex.ooxml.ColorValue2.RgbColor;
import com.lanrobex.ooxml.Fill3.GroupFill;
import com.lanrobex.ooxml.Fill3.LinearGradientFill;
import com.lanrobex.ooxml.Fill3.NoFill;
import com.lanrobex.ooxml.Fill3.PathGradientFill;
import com.lanrobex.ooxml.Fill3.PatternFill;
import com.lanrobex.ooxml.Fill3.PictureFill;
import com.lanrobex.ooxml.Fill3.SolidFill;

/**
 * Holds one shape together with the writer, namespace and image registry it is written with; the
 * constructor sets all four fields, and both public methods read the same state.
 */
public final class VmlFillWriter implements FillWritable {

	/**
	 * Supplies the fill (getEffect), the shape kind (getShapeProps) that selects DocShape or
	 * DocxShape output, and the z-order used by the filled-attribute rule.
	 */
	DrawingObject shape;
	XmlWriter writer;
	/**
	 * Namespace restored on the writer after the nested extension fill element for unscaled or
	 * centered gradients has been written under the office namespace.
	 */
	XmlNamespace namespace;
	/**
	 * Turns image sources into the strings written as r-prefixed relationship ids, and holds the
	 * image pool whose entries are acquired and released by id.
	 */
	ExportContext imageRegistry;

	/**
	 * Stores references only; nothing is written until one of the public methods is called.
	 */
	public VmlFillWriter(DrawingObject shape, XmlWriter writer,
			XmlNamespace namespace, ExportContext imageRegistry) {
		this.shape = shape;
		this.writer = writer;
		this.namespace = namespace;
		this.imageRegistry = imageRegistry;
	}

	/**
	 * Writes nothing when the shape has no fill or has a NoFill. Every other fill, including a
	 * GroupFill, goes to writeFillElement, which can still write nothing for fill kinds it does
	 * not match.
	 */
	@Override
	public final void writeFill() throws IOException {
		if (shape.getEffect() != null) {
			Fill3 fill = shape.getEffect();
			ShapeType shapeProps = shape.getShapeProps();

			// Only a top-level NoFill is screened here; a GroupFill whose back fill is NoFill
			// still enters writeFillElement, whose loop then stops on the NoFill without output.
			if (!NoFill.class.isInstance(fill)) {

				writeFillElement(fill, shapeProps, writer,
						namespace, imageRegistry);

			}
		}

	}

	/**
	 * Writes at most two attributes into the start tag currently open on the writer: the filled
	 * flag, subject to a z-order rule, and fillcolor, taken from the first entry of the selector-1
	 * color list.
	 */
	@Override
	public final void writeFillAttributes() throws IOException {
		if (shape.getEffect() != null) {

			Fill3 fill = shape.getEffect();
			ShapeType shapeProps = shape.getShapeProps();
			short zOrder = shape.getZOrder();

			String filled;

			// filled is "f" for a NoFill or for a GroupFill whose direct back fill is a NoFill;
			// any other fill, including a GroupFill with no back fill at all, counts as "t".
			if (NoFill.class.isInstance(fill) || (GroupFill.class.isInstance(fill) && NoFill.class.isInstance((((GroupFill) fill).getBackFill())))) {
				filled = "f";
				
			} else {
				filled = "t";
			}

			
			// "f" is written for every z-order except 19, and "t" only for z-orders 19 and 75.
			// Example: a NoFill at z-order 19 writes no filled attribute, and a solid fill at
			// z-order 75 writes filled="t".
			if ((filled.equals("f") && 19 !=  zOrder) 
					|| (filled.equals("t") && (19 ==  zOrder || 75 ==  zOrder))) {
				
				writer.writeAttributeQualified(null, ShapeAttributeNames.FILLED,filled.getBytes());
			}

			// This list holds colors. For a SolidFill it is the converted fill color, for a
			// PictureFill a hex color or "#ffffff" optionally followed by an opacity, and for a
			// linear preset gradient the first stop's color. A null or empty list leaves fillcolor
			// unwritten.
			List<String> opacity = getFillColors(fill, shapeProps, 1);
			if (opacity != null && opacity.size() != 0) {
				String fillColor = opacity.get(0);
				// Pure white and black hex values are renamed, and a color that ends up as "white"
				// is not written. Example: "#ffffff" writes nothing, "#000000" writes
				// fillcolor="black", and "#12ab34" is written as is. Entries not starting with
				// "#", such as "none", pass through unchanged.
				if (fillColor.startsWith("#")) {
					if (opacity.get(0).equals("#ffffff"))
						fillColor = "white";
					if (opacity.get(0).equals("#000000"))
						fillColor = "black";

				} else {
					if (fillColor.equals("none"))
						fillColor = "none";
				}
				if (!fillColor.equals("white")) {
					writer.writeAttributeQualified(null,
							ShapeAttributeNames.FILL_COLOR, fillColor.getBytes());
				}
			}

		}
	}

	/**
	 * Loops so that a GroupFill can be unwrapped. Each concrete fill kind writes one element and
	 * leaves the loop. A GroupFill first writes image data for its picture fill, if it has one,
	 * and then continues with its back fill. A null back fill, a NoFill, or any unmatched fill
	 * kind ends the loop, and groups are followed to any depth.
	 */
	private void writeFillElement(Fill3 fill, ShapeType shapeProps,
			XmlWriter writer, XmlNamespace namespace,
			ExportContext imageRegistry) throws IOException {

		while (true) {
			// Writes a self-closing fill element carrying at most an opacity attribute; the solid
			// color itself goes out as fillcolor through writeFillAttributes.
			if (SolidFill.class.isInstance(fill)) {

				SolidFill solidFill = (SolidFill) fill;
				writer.writeOpenTag(ShapeAttributeNames.FILL);

				if (solidFill.getOpacity() != null) {
					String opacity = NumberParser.formatOpacity(solidFill.getOpacity());
					// formatOpacity can return null, and the string "65536f" is never written, so
					// a fill whose opacity formats to it gets no opacity attribute.
					if (opacity != null && !opacity.equals("65536f")) {
						writer.writeAttributeQualified(null,
								ShapeAttributeNames.OPACITY, opacity.getBytes());
					}
				}
				writer.endEmptyTag();
				break;

			} else if (LinearGradientFill.class.isInstance(fill)) {

				// Attributes are written in a fixed order: type, colors or second color and second
				// opacity, rotate, opacity, method, focus and angle. The element then closes
				// either empty or around a nested unscaled-gradient element.
				LinearGradientFill solidFill = (LinearGradientFill) fill;

				writer.writeOpenTag(ShapeAttributeNames.FILL);
				writer.writeAttributeQualified(null, ShapeAttributeNames.TYPE,
						"gradient".getBytes());

				// Lists of fewer than three entries are handled as one- or two-color results from
				// toColorStrings or describeColorTransforms. Three or more entries are read in the
				// stop-list layout: first color, stop string, last color and an optional alpha.
				List<String> degree = getFillColors(solidFill, shapeProps, 2);
				if (degree != null && degree.size() != 0) {
					if (degree.size() < 3) {

						for (int i = 0; i < degree.size(); i++) {
							// Entries starting with "#" or containing "fill" become the second
							// color. Entries ending in "f" that neither start with "#" nor equal
							// "65536f" become the o-prefixed second opacity. Example: a DocxShape
							// one-color gradient whose stop has only an alpha of 50000 gives
							// ["fill", "32768f"]; that writes second color "fill" and second
							// opacity "32768f".
							if (degree.get(i).startsWith("#") || degree.get(i).contains("fill")) {
								writer.writeAttributeQualified(null,
										ShapeAttributeNames.SECOND_COLOR, degree.get(i)
												.getBytes());
							}

							if (degree.get(i).endsWith("f")
									&& !degree.get(i).startsWith("#")
									&& !degree.get(i).equals("65536f")) {

								writer.writeAttributeQualified("o".getBytes(),
										ShapeAttributeNames.SECOND_OPACITY,
										degree.get(i).getBytes());

							}
						}
					} else {

						// In the stop-list layout, index 1 is the semicolon-separated "position
						// color" string written as colors, and index 2 is the last stop's color
						// written as the second color. Index 3 exists only when the first stop
						// carries an alpha other than "65536f", and it becomes the second opacity.
						writer.writeAttributeQualified(null,
								ShapeAttributeNames.COLORS,
								degree.get(1).getBytes());
						writer.writeAttributeQualified(null,
								ShapeAttributeNames.SECOND_COLOR,
								degree.get(2).getBytes());
						if (degree.size() == 4) {
							writer.writeAttributeQualified("o".getBytes(),
									ShapeAttributeNames.SECOND_OPACITY, degree.get(3)
											.getBytes());
						}
					}

				}

				// rotate="t" is written only for an explicit true; a null or false flag writes
				// nothing.
				if (solidFill.getRotateWithShape() != null && solidFill.getRotateWithShape().isTrue()) {
					writer.writeAttributeQualified(null,
							ShapeAttributeNames.ROTATE, "t".getBytes());
				}

				// The selector-1 list is read again, this time for opacity. In the short form any
				// fixed-point alpha entry becomes the opacity. For a stop list, the fill's own
				// opacity property is formatted instead, and "65536f" is skipped.
				List<String> opacityValues = getFillColors(solidFill, shapeProps, 1);
				if (opacityValues != null && opacityValues.size() != 0) {
					if (opacityValues.size() < 3) {
						for (int i = 0; i < opacityValues.size(); i++) {

							if (opacityValues.get(i).endsWith("f")
									&& !opacityValues.get(i).startsWith("#")
									&& !opacityValues.get(i).equals("65536f")) {
								writer.writeAttributeQualified(null,
										ShapeAttributeNames.OPACITY, opacityValues.get(i)
												.getBytes());

							}
						}

					} else {
						if (solidFill.getOpacity() != null) {
							String opacityValue = NumberParser.formatOpacity(solidFill.getOpacity());
							if (!opacityValue.equals("65536f"))
								writer.writeAttributeQualified(null,
										ShapeAttributeNames.OPACITY,
										opacityValue.getBytes());
						}
					}
				}

				// Depends on both shape kind and gradient color type. PresetColors gives "none"
				// for either shape kind, and OneColor gives "linear sigma" only for DocxShape.
				// Every other combination, including TwoColors, writes no method.
				String method = null;
				switch (shapeProps) {
				case DocShape:
					// Switching on a null enum throws NullPointerException, so the gradient must
					// carry a color type with a non-null value here; the same holds for shapeProps
					// in the outer switch.
					switch (solidFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						break;
					case PresetColors:
						method = "none";
						break;
					default:
						break;
					}
					break;
				case DocxShape:
					switch (solidFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						method = "linear sigma";
						break;
					case PresetColors:
						method = "none";
						break;
					default:
						break;
					}
					break;
				default:
					break;
				}

				if (method != null) {
					writer.writeAttributeQualified(null,
							ShapeAttributeNames.METHOD, method.getBytes());
				}

				if (solidFill.getFocus() != null) {
					// The focus is converted with intValue and given a percent sign, so 50 becomes
					// "50%" and -50 becomes "-50%".
					String focus = solidFill.getFocus().intValue() + "%";
					if (focus != null) {
						writer.writeAttributeQualified(null,
								ShapeAttributeNames.FOCUS, focus.getBytes());
					}
				}

				if (solidFill.getDegree() != null) {
					// An angle that toVmlAngle maps to 0 is omitted; only non-zero converted
					// angles are written.
					int degree1 = NumberParser.toVmlAngle(solidFill.getDegree().intValue());
					if (degree1 != 0) {
						writer.writeAttributeQualified(null,
								ShapeAttributeNames.ANGLE,
								String.valueOf(degree1).getBytes());
					}
				}

				// Only an explicit false scaled flag produces the nested form. The fill start tag
				// is closed, and an empty fill element with type "gradientUnscaled" and a
				// v-prefixed ext of "view" is written under the office namespace. The namespace is
				// then restored and the outer fill is closed with an end tag. A null or true flag
				// closes the fill as an empty element.
				if (solidFill.getScaled() != null) {
					if (!solidFill.getScaled().isTrue()) {
						writer.endStartTag();

						// The switch covers only the one nested element; the namespace passed to
						// the constructor is restored before the outer end tag is written.
						writer.replaceRelationship(new XmlNamespace("o",
								"urn:schemas-microsoft-com:office:office"));

						writer.writeOpenTag(ShapeAttributeNames.FILL);

						writer.writeAttributeQualified(null,
								ShapeAttributeNames.TYPE,
								"gradientUnscaled".getBytes());

						writer.writeAttributeQualified("v".getBytes(),
								ShapeAttributeNames.EXT, "view".getBytes());

						writer.endEmptyTag();

						writer.replaceRelationship(namespace);

						writer.writeEndTag(ShapeAttributeNames.FILL);
					} else
						writer.endEmptyTag();
				} else {
					writer.endEmptyTag();
				}
				break;

			}

			else if (PathGradientFill.class.isInstance(fill)) {

				// Path gradients are written by writeRadialGradient, which also derives a focus
				// position from the fill's offsets and may nest a centered-gradient element.
				writeRadialGradient((PathGradientFill) fill,
						shapeProps, writer, namespace);
				break;

			}

			else if (PictureFill.class.isInstance(fill)) {

				// A picture fill with no tile setting is written as a frame with frame flag "t";
				// any tile setting, whatever its value, makes it a tile.
				PictureFill solidFill = (PictureFill) fill;

				writer.writeOpenTag(ShapeAttributeNames.FILL);

				String fillType = null;
				String tileFlag = null;
				String filePath = null;

				if (solidFill.getTile() == null) {
					fillType = "frame";

					tileFlag = "t";
				} else {
					fillType = "tile";
				}

				// get image file path to be exported
				int id = solidFill.getBlipId().intValue();
				// The pool entry is acquired by blip id and released in the finally block only
				// when acquire returned non-null, so each successful acquire is matched by one
				// release even if addImage throws. A null entry leaves the relationship id
				// unwritten.
				ImageSource2 ref = imageRegistry.getImages().acquire(id);
				try {
					if (ref != null) {
						// The string addImage returns is what gets written below as the r-prefixed
						// relationship id attribute.
						filePath = imageRegistry.addImage(ref);
					}
				} finally {
					if (ref != null) {
						imageRegistry.getImages().release(id);
					}
				}

				if (solidFill.getRotateWithShape() != null && solidFill.getRotateWithShape().isTrue()) {
					writer.writeAttributeQualified(null,
							ShapeAttributeNames.ROTATE, "t".getBytes());
				}

				if (filePath != null) {
					writer.writeAttributeQualified("r".getBytes(),
							ShapeAttributeNames.RELATIONSHIP_ID, filePath.getBytes());

				}

				// fillType is always set by the tile check above, so every picture fill gets this
				// attribute, after rotate and the relationship id.
				writer.writeAttributeQualified(null, ShapeAttributeNames.TYPE,
						fillType.getBytes());

				if (tileFlag != null) {
					writer.writeAttributeQualified(null,
							ShapeAttributeNames.FRAME_FLAG, tileFlag.getBytes());

				}

				if (solidFill.getOpacity() != null) {
					String opacity = NumberParser.formatOpacity(solidFill.getOpacity());
					if (opacity != null && !opacity.equals("65536f")) {
						writer.writeAttributeQualified(null,
								ShapeAttributeNames.OPACITY, opacity.getBytes());
					}
				}

				writer.endEmptyTag();
				break;

			}

			else if (PatternFill.class.isInstance(fill)) {

				// A pattern fill is written as type "pattern" with an image for the pattern, an
				// opacity pair and the background color as second color.
				PatternFill solidFill = (PatternFill) fill;

				writer.writeOpenTag(ShapeAttributeNames.FILL);

				String fillType = "pattern";

				String filePath = null;

				writer.writeAttributeQualified(null, ShapeAttributeNames.TYPE,
						fillType.getBytes());

				// A pattern id takes precedence over the pattern enum, and with neither no
				// relationship id is written. The id path borrows a pooled image through acquire
				// and release. The enum path builds a new DibImageSource and hands it straight to
				// addImage, with no release.
				if (solidFill.getPatternId() != null) {

					// get image file path to be exported
					int id = solidFill.getPatternId().intValue();
					ImageSource2 ref = imageRegistry.getImages().acquire(id);
					try {
						if (ref != null) {

							filePath = imageRegistry.addImage(ref);

						}
					} finally {
						if (ref != null) {
							imageRegistry.getImages().release(id);
						}
					}
				} else if (solidFill.getPatternEnum() != null) {
					filePath = imageRegistry.addImage(new DibImageSource(solidFill.getPatternEnum()));
				}

				if (filePath != null) {
					writer.writeAttributeQualified("r".getBytes(),
							ShapeAttributeNames.RELATIONSHIP_ID, filePath.getBytes());

				}

				if (solidFill.getOpacity() != null) {
					String opacity = NumberParser.formatOpacity(solidFill.getOpacity());
					// One formatted opacity is written twice, as opacity and as the o-prefixed
					// second opacity, so the two attributes always match.
					if (opacity != null && !opacity.equals("65536f")) {
						writer.writeAttributeQualified(null,
								ShapeAttributeNames.OPACITY, opacity.getBytes());

						writer.writeAttributeQualified("o".getBytes(),
								ShapeAttributeNames.SECOND_OPACITY, opacity.getBytes());

					}
				}

				// The second color comes from selector 2, which for a pattern is the converted
				// background color; it is written only when its first string starts with "#".
				if (solidFill.getBgColor() != null) {

					List<String> colors = getFillColors(solidFill, shapeProps, 2);
					if (colors != null && colors.size() != 0
							&& colors.get(0).startsWith("#")) {
						writer.writeAttributeQualified(null,
								ShapeAttributeNames.SECOND_COLOR, colors.get(0).getBytes());

					}
				}

				writer.endEmptyTag();
				break;

			}

			else {
				// Only the group's picture fill produces output here, as an image data element
				// rather than a fill element; its back fill is handled by the next pass of the
				// loop.
				if (GroupFill.class.isInstance(fill)) {

					GroupFill groupFill = (GroupFill) fill;

					PictureFill bFill = groupFill.getBlipFill();

					if (bFill != null) {

						
						String filePath = null;
						// get image file path to be exported
						int id = bFill.getBlipId().intValue();
						ImageSource2 ref = imageRegistry.getImages().acquire(id);
						try {
							if (ref != null) {

								filePath = imageRegistry.addImage(ref);

							}
						} finally {
							if (ref != null) {
								imageRegistry.getImages().release(id);
							}
						}

						// Without a relationship id no image data element is opened, so the crop
						// attributes are skipped as well.
						if (filePath != null) {

							writer.writeOpenTag(ShapeAttributeNames.IMAGE_DATA);
							writer.writeAttributeQualified("r".getBytes(),
									ShapeAttributeNames.RELATIONSHIP_ID, filePath.getBytes());

							if (bFill.getSrcRect() != null) {
								PercentageBound srcRect = bFill.getSrcRect();

								// Each source-rectangle edge is converted by toVmlFraction,
								// rounded up and written with an "f" suffix, and zero edges are
								// omitted. Example: a converted left of 1310.2 writes "1311f". A
								// value of -0.4 rounds up to -0.0, casts to 0 and writes nothing.
								int txAngel = (int) Math.ceil(AdjustCalculator
										.toVmlFraction(srcRect.getLeft()));
								int tyAngle = (int) Math.ceil(AdjustCalculator
										.toVmlFraction(srcRect.getTop()));
								int rxAngel = (int) Math.ceil(AdjustCalculator
										.toVmlFraction(srcRect.getRight()));
								int ryAngel = (int) Math.ceil(AdjustCalculator
										.toVmlFraction(srcRect.getBottom()));

								if (txAngel != 0) {
									writer.writeAttributeQualified(null,
											ShapeAttributeNames.CROP_LEFT, (txAngel + "f")
													.getBytes());
								}

								if (tyAngle != 0) {
									writer.writeAttributeQualified(null,
											ShapeAttributeNames.CROP_TOP, (tyAngle + "f")
													.getBytes());
								}

								if (rxAngel != 0) {
									writer.writeAttributeQualified(null,
											ShapeAttributeNames.CROP_RIGHT, (rxAngel + "f")
													.getBytes());
								}

								if (ryAngel != 0) {
									writer.writeAttributeQualified(null,
											ShapeAttributeNames.CROP_BOTTOM, (ryAngel + "f")
													.getBytes());
								}

							}

							writer.endEmptyTag();
						}

					}

					// Continuing with the back fill unwinds nested groups. A NoFill back fill
					// matches no branch on the next pass and ends the loop without output.
					if (groupFill.getBackFill() != null) {
						fill = groupFill.getBackFill();
					} else {
						break;
					}

				} else {
					break;
				}
			}
		}
	}

	/**
	 * Writes one fill element of type "gradientRadial" carrying focus, method, opacity, rotate,
	 * colors and a focus position. It then closes the element empty or nests an office-namespace
	 * element of type "gradientCenter", depending on the four offsets.
	 */
	private void writeRadialGradient(PathGradientFill solidFill,
			ShapeType shapeProps, XmlWriter writer, XmlNamespace namespace)
			throws IOException {

		writer.writeOpenTag(ShapeAttributeNames.FILL);
		String fillType = "gradientRadial";

		writer.writeAttributeQualified(null, ShapeAttributeNames.TYPE,
				fillType.getBytes());

		// Uses the same focus format as the linear case: the int value followed by "%", so 100
		// gives "100%".
		if (solidFill.getFocus() != null) {
			String focus = solidFill.getFocus().intValue() + "%";
			if (focus != null) {
				writer.writeAttributeQualified(null, ShapeAttributeNames.FOCUS,
						focus.getBytes());
			}
		}

		// Method selection matches the linear gradient: PresetColors gives "none", DocxShape with
		// OneColor gives "linear sigma", and other combinations write nothing. A null shape kind
		// or color type value throws in the switch.
		String method = null;
		switch (shapeProps) {
		case DocShape:
			switch (solidFill.getGradientColorType().getEnumValue()) {
			case OneColor:
				break;
			case PresetColors:
				method = "none";
				break;
			default:
				break;
			}
			break;
		case DocxShape:
			switch (solidFill.getGradientColorType().getEnumValue()) {
			case OneColor:
				method = "linear sigma";
				break;
			case PresetColors:
				method = "none";
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		if (method != null) {
			writer.writeAttributeQualified(null, ShapeAttributeNames.METHOD,
					method.getBytes());
		}

		// Starts true and is cleared only for the centered offsets and for offsets matching none
		// of the listed patterns. The nested element is therefore written for the full-rectangle
		// case and the three corner cases.
		boolean hasEndTag = true;

		// Opacity is written before rotate and colors here, unlike the linear writer; the
		// short-list and stop-list rules are the same.
		List<String> opacityValues = getFillColors(solidFill, shapeProps, 1);
		if (opacityValues != null && opacityValues.size() != 0) {
			if (opacityValues.size() < 3) {
				for (int i = 0; i < opacityValues.size(); i++) {

					if (opacityValues.get(i).endsWith("f") && !opacityValues.get(i).startsWith("#")
							&& !opacityValues.get(i).equals("65536f")) {
						writer.writeAttributeQualified(null,
								ShapeAttributeNames.OPACITY, opacityValues.get(i).getBytes());

					}
				}

			} else {
				if (solidFill.getOpacity() != null) {
					String opacityValue = NumberParser.formatOpacity(solidFill.getOpacity());
					if (!opacityValue.equals("65536f"))

						writer.writeAttributeQualified(null,
								ShapeAttributeNames.OPACITY, opacityValue.getBytes());

				}
			}
		}

		if (solidFill.getRotateWithShape() != null && solidFill.getRotateWithShape().isTrue()) {
			writer.writeAttributeQualified(null, ShapeAttributeNames.ROTATE,
					"t".getBytes());
		}

		// Colors follow the linear rules. In the short form, "#" and "fill" entries become the
		// second color and fixed-point alphas the second opacity. A stop list sets colors, second
		// color and, when present, second opacity.
		List<String> colorValues = getFillColors(solidFill, shapeProps, 2);
		if (colorValues != null && colorValues.size() != 0) {
			if (colorValues.size() < 3) {
				for (int i = 0; i < colorValues.size(); i++) {
					if (colorValues.get(i).startsWith("#")) {

						writer.writeAttributeQualified(null,
								ShapeAttributeNames.SECOND_COLOR, colorValues.get(i).getBytes());
					}else{
						if (colorValues.get(i).contains("fill")) {
							writer.writeAttributeQualified(null,
									ShapeAttributeNames.SECOND_COLOR, colorValues.get(i).getBytes());
						}
					}

					if (colorValues.get(i).endsWith("f") && !colorValues.get(i).startsWith("#")
							&& !colorValues.get(i).equals("65536f")) {

						writer.writeAttributeQualified("o".getBytes(),
								ShapeAttributeNames.SECOND_OPACITY, colorValues.get(i).getBytes());

					}
				}
			} else {
				writer.writeAttributeQualified(null, ShapeAttributeNames.COLORS,
						colorValues.get(1).getBytes());
				writer.writeAttributeQualified(null, ShapeAttributeNames.SECOND_COLOR,
						colorValues.get(2).getBytes());

				if (colorValues.size() == 4) {
					writer.writeAttributeQualified("o".getBytes(),
							ShapeAttributeNames.SECOND_OPACITY, colorValues.get(3).getBytes());
				}
			}

		}

		String focusPosition = null;
		// Offsets are on a 100000 scale and are tested in order. Left 0, top 0, right 100000 and
		// bottom 100000 give no focus position. Right and top 0 with left and bottom 100000 give
		// "1". Bottom and left 0 with top and right 100000 give ",1". Bottom and right 0 with top
		// and left 100000 give "1,1". All four at 50000 give ".5,.5". All four offset getters must
		// return non-null objects.
		if (solidFill.getLeftOffset().getPercent() == 0
				&& solidFill.getTopOffset().getPercent() == 0
				&& solidFill.getRightOffset().getPercent() == 100000
				&& solidFill.getBottomOffset().getPercent() == 100000) {
			focusPosition = null;
		} else if (solidFill.getRightOffset().getPercent() == 0
				&& solidFill.getTopOffset().getPercent() == 0
				&& solidFill.getLeftOffset().getPercent() == 100000
				&& solidFill.getBottomOffset().getPercent() == 100000) {
			focusPosition = "1";
		} else if (solidFill.getBottomOffset().getPercent() == 0
				&& solidFill.getLeftOffset().getPercent() == 0
				&& solidFill.getTopOffset().getPercent() == 100000
				&& solidFill.getRightOffset().getPercent() == 100000) {
			focusPosition = ",1";
		} else if (solidFill.getBottomOffset().getPercent() == 0
				&& solidFill.getRightOffset().getPercent() == 0
				&& solidFill.getTopOffset().getPercent() == 100000
				&& solidFill.getLeftOffset().getPercent() == 100000) {
			focusPosition = "1,1";
		} else if (solidFill.getLeftOffset().getPercent() == 50000
				&& solidFill.getTopOffset().getPercent() == 50000
				&& solidFill.getRightOffset().getPercent() == 50000
				&& solidFill.getBottomOffset().getPercent() == 50000) {
			focusPosition = ".5,.5";
			hasEndTag = false;
		} else {
			hasEndTag = false;
		}

		if (focusPosition != null) {
			writer.writeAttributeQualified(null, ShapeAttributeNames.FOCUS_POSITION,
					focusPosition.getBytes());
		}

		// Uses the same nesting as the unscaled linear gradient. It closes the start tag, switches
		// to the office namespace and writes an empty fill with type "gradientCenter" and a
		// v-prefixed ext of "view". It then restores the namespace and writes the end tag.
		if (hasEndTag) {
			writer.endStartTag();

			writer.replaceRelationship(new XmlNamespace("o",
					"urn:schemas-microsoft-com:office:office"));

			writer.writeOpenTag(ShapeAttributeNames.FILL);

			writer.writeAttributeQualified(null, ShapeAttributeNames.TYPE,
					"gradientCenter".getBytes());

			writer.writeAttributeQualified("v".getBytes(),
					ShapeAttributeNames.EXT, "view".getBytes());

			writer.endEmptyTag();

			writer.replaceRelationship(namespace);

			writer.writeEndTag(ShapeAttributeNames.FILL);
		} else
			writer.endEmptyTag();
	}

	/**
	 * Returns the strings the writers turn into attributes; funcType 1 asks for the primary color
	 * or opacity and 2 for the second color. Short results hold one converted color or transform
	 * descriptions, and PresetColors gradients return the same stop list for either selector. A
	 * NoFill, a SolidFill with selector 2, an uncovered fill or shape kind, or an unmatched focus
	 * gives null. A PictureFill gives a list, never null.
	 */
	private List<String> getFillColors(Fill3 fill, ShapeType shapeProps,
			int funcType) {
		List<String> ret = null;
		if (NoFill.class.isInstance(fill)) {
		} else if (SolidFill.class.isInstance(fill)) {
			if (funcType == 1) {
				SolidFill filo = (SolidFill) fill;
				ret = NumberParser.toColorStrings(filo.getFillColor());
			}
		} else if (LinearGradientFill.class.isInstance(fill)) {
			LinearGradientFill pFill = (LinearGradientFill) fill;
			// A missing degree counts as angle 0. The converted angle selects one of five
			// branches: 0, -90, -135, -45, or any other value. Within each branch, the focus
			// (absent, 100, 50 or -50) decides which of the first two stop colors is primary and
			// which stop builder a PresetColors gradient uses.
			int linearAngel = pFill.getDegree() == null ? 0
					: NumberParser.toVmlAngle((pFill.getDegree().intValue()));
			// Angle 0 and the catch-all angle share one mapping. An absent focus or -50 makes stop
			// 1 primary and stop 0 second, and 100 or 50 do the reverse. Presets use reversed,
			// plain, mirrored and reversed-mirrored stops for absent, 100, 50 and -50
			// respectively. Example: angle 0, focus 50, TwoColors, selector 1 returns the
			// converted stop 0.
			if (linearAngel == 0) {
				if (pFill.getFocus() == null) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					// For OneColor, selector 2 converts the stop with toColorStrings on a DocShape
					// but describes its transforms on a DocxShape; that is where the "fill ..."
					// entries read by the writers come from. TwoColors uses toColorStrings for
					// both shape kinds.
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										0);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										0);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					// Presets ignore the selector and shape kind and return the whole stop list,
					// so both selectors see the same list.
					case PresetColors:
						ret = reversedGradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == 100) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										1);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										1);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = gradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == 50) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										1);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										1);
								ret = describeColorTransforms(color);
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = mirroredGradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == -50) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										0);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										0);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = reversedMirroredGradientStops(pFill);
						break;
					default:
						break;
					}
				}
				// Any focus other than absent, 100, 50 or -50 reaches this point with ret still
				// null.
				return ret;
			} else if (linearAngel == -90) {
				if (pFill.getFocus() == null) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										0);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										0);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = reversedGradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == 100) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										1);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										1);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = gradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == 50) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										0);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										0);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = reversedMirroredGradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == -50) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										1);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										1);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = mirroredGradientStops(pFill);
						break;
					default:
						break;
					}
				}
				return ret;
			} else if (linearAngel == -135) {
				if (pFill.getFocus() == null) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										0);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										0);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = reversedGradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == 100) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										1);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										1);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = gradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == -50) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										1);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										1);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = mirroredGradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == 50) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										0);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										0);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = reversedMirroredGradientStops(pFill);
						break;
					default:
						break;
					}
				}
				return ret;
			} else if (linearAngel == -45) {
				if (pFill.getFocus() == null) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										0);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										0);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = reversedGradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == 100) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										1);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										1);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = gradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == -50) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										1);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										1);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = mirroredGradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == 50) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										0);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										0);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = reversedMirroredGradientStops(pFill);
						break;
					default:
						break;
					}
				}
				return ret;
			} else {
				if (pFill.getFocus() == null) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										0);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										0);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = reversedGradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == 100) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										1);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										1);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = gradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == 50) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										1);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										1);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = mirroredGradientStops(pFill);
						break;
					default:
						break;
					}
				} else if (pFill.getFocus().intValue() == -50) {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							switch (shapeProps) {
							case DocShape:
								ColorValue2 color2 = pFill.getStopColors().get(
										0);
								ret = NumberParser.toColorStrings(color2);
								break;
							case DocxShape:
								ColorValue2 color = pFill.getStopColors().get(
										0);
								ret = describeColorTransforms(color);
								break;
							default:
								break;
							}
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = reversedMirroredGradientStops(pFill);
						break;
					default:
						break;
					}
				}
			}
		} else if (PathGradientFill.class.isInstance(fill)) {
			// Path gradients are split first by shape kind and then by isOneColor. The focus-based
			// choice applies only when isOneColor is false, and only to an absent focus or a focus
			// of 100.
			PathGradientFill pFill = (PathGradientFill) fill;
			// When isOneColor is true the focus is ignored: stop 0 is primary, stop 1 is second,
			// and presets use plain stop order. Example: a DocShape one-color path gradient with
			// focus -50 still returns the converted stop 0 for selector 1.
			boolean oneColor = AdjustCalculator.isOneColor(pFill);

			switch (shapeProps) {
			case DocShape:
				// An absent focus makes stop 1 primary and uses reversed stops for presets, and
				// focus 100 makes stop 0 primary with plain stops; any other focus leaves the
				// result null.
				if (!oneColor) {
					if (pFill.getFocus() == null) {
						switch (pFill.getGradientColorType().getEnumValue()) {
						case OneColor:
							if (funcType == 1) {
								ColorValue2 color1 = pFill.getStopColors()
										.get(1);
								ret = NumberParser.toColorStrings(color1);
							} else if (funcType == 2) {
								ColorValue2 color2 = pFill.getStopColors().get(
										0);
								ret = NumberParser.toColorStrings(color2);
							}
							break;
						case TwoColors:
							if (funcType == 1) {
								ColorValue2 color1 = pFill.getStopColors()
										.get(1);
								ret = NumberParser.toColorStrings(color1);
							} else if (funcType == 2) {
								ColorValue2 color2 = pFill.getStopColors().get(
										0);
								ret = NumberParser.toColorStrings(color2);
							}
							break;
						case PresetColors:
							ret = reversedGradientStops(pFill);
							break;
						default:
							break;
						}
					} else if (pFill.getFocus().intValue() == 100) {
						switch (pFill.getGradientColorType().getEnumValue()) {
						case OneColor:
							if (funcType == 1) {
								ColorValue2 color1 = pFill.getStopColors()
										.get(0);
								ret = NumberParser.toColorStrings(color1);
							} else if (funcType == 2) {
								ColorValue2 color2 = pFill.getStopColors().get(
										1);
								ret = NumberParser.toColorStrings(color2);
							}
							break;
						case TwoColors:
							if (funcType == 1) {
								ColorValue2 color1 = pFill.getStopColors()
										.get(0);
								ret = NumberParser.toColorStrings(color1);
							} else if (funcType == 2) {
								ColorValue2 color2 = pFill.getStopColors().get(
										1);
								ret = NumberParser.toColorStrings(color2);
							}
							break;
						case PresetColors:
							ret = gradientStops(pFill);
							break;
						default:
							break;
						}
					}
				} else {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = gradientStops(pFill);
						break;
					default:
						break;
					}
				}
				break;
			// Repeats the DocShape choices, except that a OneColor gradient's second color goes
			// through describeColorTransforms instead of toColorStrings.
			case DocxShape:
				if (!oneColor) {
					if (pFill.getFocus() == null) {
						switch (pFill.getGradientColorType().getEnumValue()) {
						case OneColor:
							if (funcType == 1) {
								ColorValue2 color1 = pFill.getStopColors()
										.get(1);
								ret = NumberParser.toColorStrings(color1);
							} else if (funcType == 2) {
								ColorValue2 color = pFill.getStopColors().get(0);
								ret = describeColorTransforms(color);
							}
							break;
						case TwoColors:
							if (funcType == 1) {
								ColorValue2 color1 = pFill.getStopColors()
										.get(1);
								ret = NumberParser.toColorStrings(color1);
							} else if (funcType == 2) {
								ColorValue2 color2 = pFill.getStopColors().get(
										0);
								ret = NumberParser.toColorStrings(color2);
							}
							break;
						case PresetColors:
							ret = reversedGradientStops(pFill);
							break;
						default:
							break;
						}
					} else if (pFill.getFocus().intValue() == 100) {
						switch (pFill.getGradientColorType().getEnumValue()) {
						case OneColor:
							if (funcType == 1) {
								ColorValue2 color1 = pFill.getStopColors()
										.get(0);
								ret = NumberParser.toColorStrings(color1);
							} else if (funcType == 2) {
								ColorValue2 color = pFill.getStopColors()
										.get(1);
								ret = describeColorTransforms(color);
							}
							break;
						case TwoColors:
							if (funcType == 1) {
								ColorValue2 color1 = pFill.getStopColors()
										.get(0);
								ret = NumberParser.toColorStrings(color1);
							} else if (funcType == 2) {
								ColorValue2 color2 = pFill.getStopColors().get(
										1);
								ret = NumberParser.toColorStrings(color2);
							}
							break;
						case PresetColors:
							ret = gradientStops(pFill);
							break;
						default:
							break;
						}
					}
				} else {
					switch (pFill.getGradientColorType().getEnumValue()) {
					case OneColor:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color = pFill.getStopColors().get(1);
							ret = describeColorTransforms(color);
						}
						break;
					case TwoColors:
						if (funcType == 1) {
							ColorValue2 color1 = pFill.getStopColors().get(0);
							ret = NumberParser.toColorStrings(color1);
						} else if (funcType == 2) {
							ColorValue2 color2 = pFill.getStopColors().get(1);
							ret = NumberParser.toColorStrings(color2);
						}
						break;
					case PresetColors:
						ret = gradientStops(pFill);
						break;
					default:
						break;
					}
				}
				break;
			// Shape kinds other than DocShape and DocxShape give no colors for a path gradient.
			default:
				break;
			}

		} else if (PictureFill.class.isInstance(fill)) {
			// Picture fills ignore the selector. The list holds a hex color or "none" from an RGB
			// fill color, or "#ffffff" when the fill has no color. An opacity follows only if a
			// color entry exists and the opacity is not "65536f".
			PictureFill pFill = (PictureFill) fill;
			List<String> PictureRets = new ArrayList<String>();
			if (pFill.getFillColor() != null) {
				ColorValue2 filllColor = pFill.getFillColor();
				List<String> getRes = new ArrayList<String>();
				if (filllColor != null) {
					// RGB values are repacked through PackedColor before the conversion specific
					// to each shape kind below.
					if (RgbColor.class.isInstance(filllColor)) {
						PackedColor rgbColor = new PackedColor(((RgbColor) filllColor)
								.getValue(), true);
						String hexColor = null;
						switch (shapeProps) {
						case DocShape:
							int colorValue = rgbColor.value;
							// The "none" case differs by shape kind: a packed value of -1 for
							// DocShape and 0 for DocxShape.
							if (colorValue == -1)
								hexColor = "none";
							else {
								int r = rgbColor.getRed();
								int g = rgbColor.getGreen();
								int b = rgbColor.getBlue();
								PackedColor newColor = new PackedColor(r, g, b);
								// The hex digits of the rebuilt color value are left-padded with
								// zeros to six. Example: a value of 255 gives "ff", and the prefix
								// "0" plus "000" turns it into "#0000ff". A string longer than six
								// digits leaves hexColor null, and that null is dropped when the
								// list is copied below.
								String hex = String.valueOf(Integer
										.toHexString(newColor.value));
								String zero = "0";
								if (hex.length() == 1) {
									zero += "0000";
									hexColor = "#" + zero + hex;
								} else if (hex.length() == 2) {
									zero += "000";
									hexColor = "#" + zero + hex;
								} else if (hex.length() == 3) {
									zero += "00";
									hexColor = "#" + zero + hex;
								} else if (hex.length() == 4) {
									zero += "0";
									hexColor = "#" + zero + hex;
								} else if (hex.length() == 5)
									hexColor = "#" + zero + hex;
								else if (hex.length() == 6)
									hexColor = "#" + hex;
							}
							break;
						case DocxShape:
							int colorValue2 = rgbColor.value;
							if (colorValue2 == 0)
								hexColor = "none";
							else {
								int r = rgbColor.getRed();
								int g = rgbColor.getGreen();
								int b = rgbColor.getBlue();
								PackedColor newColor = new PackedColor(r, g, b);
								// Uses the same six-digit padding as the DocShape case.
								String hex = String.valueOf(Integer
										.toHexString(newColor.value));
								String zero = "0";
								if (hex.length() == 1) {
									zero += "0000";
									hexColor = "#" + zero + hex;
								} else if (hex.length() == 2) {
									zero += "000";
									hexColor = "#" + zero + hex;
								} else if (hex.length() == 3) {
									zero += "00";
									hexColor = "#" + zero + hex;
								} else if (hex.length() == 4) {
									zero += "0";
									hexColor = "#" + zero + hex;
								} else if (hex.length() == 5)
									hexColor = "#" + zero + hex;
								else if (hex.length() == 6)
									hexColor = "#" + hex;
							}
							break;
						default:
							break;
						}

						// Non-RGB fill colors add nothing, so the list may be empty.
						getRes.add(hexColor);
					}
				}
				// getRes holds at most one entry, and a null entry, meaning no hex color was
				// produced, is not copied.
				if (!getRes.isEmpty() && getRes.get(0) != null) {
					PictureRets.add(getRes.get(0));
				}
			} else {
				// A picture fill without a fill color reports "#ffffff"; writeFillAttributes
				// renames that to "white" and then leaves fillcolor out.
				PictureRets.add("#ffffff");

			}

			// The opacity is appended only after a color, so a picture fill whose color could not
			// be converted returns an empty list.
			if (pFill.getOpacity() != null) {
				String opacityValue = NumberParser.formatOpacity(pFill.getOpacity());
				if (opacityValue != null) {
					if (!PictureRets.isEmpty() && !opacityValue.equals("65536f"))
						PictureRets.add(opacityValue);
				}
			}
			return PictureRets;
		} else if (PatternFill.class.isInstance(fill)) {
			// Selector 1 gives the converted foreground color and selector 2 the background color;
			// a missing color leaves the result null.
			PatternFill pFill = (PatternFill) fill;

			if (funcType == 1) {
				if (pFill.getFgColor() != null) {
					ColorValue2 Color = pFill.getFgColor();
					ret = NumberParser.toColorStrings(Color);
				}

			} else if (funcType == 2) {
				if (pFill.getBgColor() != null) {
					ColorValue2 Color = pFill.getBgColor();
					ret = NumberParser.toColorStrings(Color);
				}

			}

		} else if (GroupFill.class.isInstance(fill)) {
			GroupFill pFill = (GroupFill) fill;

			// Colors come only from the back fill, and the group's picture fill plays no part. A
			// null back fill matches no branch and yields null, and a null or empty back-fill
			// result makes the group return null as well.
			List<String> backColors = getFillColors(pFill.getBackFill(), shapeProps, funcType);
			if (backColors != null && backColors.size() > 0)
				return backColors;
		}
		return ret;
	}

	/**
	 * Turns a color's transforms into strings the writers recognise: entries containing "fill"
	 * become the second color, and entries ending in "f" become the second opacity. Null
	 * transforms give ["fill"] and an empty list gives an empty result. Transform kinds other than
	 * the three handled add nothing.
	 */
	private static List<String> describeColorTransforms(ColorValue2 color) {
		List<String> res = new ArrayList<String>();
		if (color.getTransforms() == null)
			res.add("fill");
		else if (color.getTransforms() == null || color.getTransforms().size() == 0)
			;
		else {
			for (int i = 0; i < color.getTransforms().size(); i++) {

				if (ColorInvertTransform.class.isInstance(color.getTransforms().get(i))) {
					// The amount is divided by 100000, multiplied by 256 and rounded up. Example:
					// 50000 gives ceil(0.5 * 256) = 128, which yields "fill lighten(128)".
					int amt = (int) Math
							.ceil(((ColorInvertTransform) color.getTransforms()
									.get(i)).getAmount() / 1000.0f / 100.0f * 256.0f);
					res.add("fill lighten(" + amt + ")");
				} else if (BrightnessScale.class.isInstance(color.getTransforms().get(i))) {
					// Uses the same scaling for the factor: 25000 gives ceil(0.25 * 256) = 64,
					// which yields "fill darken(64)".
					int factor = (int) Math
							.ceil(((BrightnessScale) color.getTransforms().get(i))
									.getFactor() / 1000.0f / 100.0f * 256.0f);
					res.add("fill darken(" + factor + ")");
				} else if (AlphaTransform.class.isInstance(color.getTransforms().get(i))) {
					// A plain "fill" goes ahead of the alpha only when the alpha is the sole
					// transform. So an alpha of 50000 alone gives ["fill", "32768f"], while an
					// invert followed by an alpha gives a lighten entry and then the alpha, with
					// no plain "fill".
					if (color.getTransforms().size() == 1)
						res.add("fill");
					AlphaTransform tr = (AlphaTransform) color.getTransforms().get(i);
					// The alpha is scaled to 65536 and rounded up, unlike firstStopAlpha, which
					// truncates.
					res.add(("" + (int) Math.ceil(tr.getAlpha() / 1000.0f
							/ 100.0f * 65536.0f)) + "f");
				}

			}
		}
		return res;
	}

	/**
	 * Builds the stop-list layout for a path gradient: the first stop's color, a "position
	 * color;..." string in stop order, the last stop's color, and the first stop's alpha unless it
	 * is absent or "65536f". Null positions or colors give an empty list, which callers skip.
	 * Otherwise the colors must be non-empty and the positions list at least as long.
	 */
	private List<String> gradientStops(PathGradientFill solidFill) {

		List<String> res = new ArrayList<String>();
		if (solidFill.getStopPositions() == null
				|| solidFill.getStopColors() == null)
			;
		else {

			List<Float> stopPostions = solidFill.getStopPositions();
			List<ColorValue2> stopColors = solidFill.getStopColors();
			// Callers read this leading entry only through selector 1's first element, which is
			// how writeFillAttributes takes the first stop's color for fillcolor.
			List<String> tmp = NumberParser.toColorStrings(stopColors.get(0));
			res.add(tmp.get(0));
			StringBuffer stopStr = new StringBuffer();
			for (int i = 0; i < stopColors.size(); i++) {
				// Example: positions 0 and 100000 with colors c0 and c1 give "0f c0;65536f c1";
				// only the last stop has no semicolon after it.
				stopStr.append(formatFraction(stopPostions.get(i)) + " ");
				if (i == stopColors.size() - 1) {
					stopStr.append(NumberParser.toColorStrings(stopColors.get(i)).get(0));
				} else {
					stopStr.append(NumberParser
							.toColorStrings(stopColors.get(i)).get(0)
							+ ";");
				}
			}
			res.add(stopStr.toString());
			res.add(NumberParser.toColorStrings(
					stopColors.get(stopColors.size() - 1)).get(0));
			String ef = firstStopAlpha(stopColors);
			if (ef != null && !ef.equals("65536f"))
				res.add(ef);
		}
		return res;
	}

	/**
	 * Uses the same layout as gradientStops, but each position p is written as 100000 - p while
	 * the colors keep their order. Positions 0 and 100000 with colors c0 and c1 give "65536f c0;0f
	 * c1".
	 */
	private List<String> reversedGradientStops(PathGradientFill solidFill) {

		List<String> res = new ArrayList<String>();
		if (solidFill.getStopPositions() == null
				|| solidFill.getStopColors() == null)
			;
		else {
			List<Float> stopPostions = solidFill.getStopPositions();
			List<ColorValue2> stopColors = solidFill.getStopColors();

			StringBuffer stopStr = new StringBuffer();
			List<String> tmp = NumberParser.toColorStrings(stopColors.get(0));
			res.add(tmp.get(0));
			for (int i = 0; i < stopColors.size(); i++) {
				float currentStopPs = 100000f - stopPostions.get(i);
				stopStr.append(formatFraction(currentStopPs) + " ");
				if (i == stopColors.size() - 1) {
					stopStr.append(NumberParser.toColorStrings(stopColors.get(i)).get(0));
				} else {
					stopStr.append(NumberParser
							.toColorStrings(stopColors.get(i)).get(0)
							+ ";");
				}
			}
			res.add(stopStr.toString());
			List<String> tmp2 = NumberParser
					.toColorStrings(stopColors.get(stopColors.size() - 1));
			res.add(tmp2.get(0));
			String ef = firstStopAlpha(stopColors);
			if (ef != null && !ef.equals("65536f"))
				res.add(ef);
		}
		return res;
	}

	/**
	 * Linear-gradient version of the path gradientStops, with the same layout, null handling and
	 * preconditions.
	 */
	private List<String> gradientStops(LinearGradientFill solidFill) {
		List<String> res = new ArrayList<String>();
		List<ColorValue2> stopColors = solidFill.getStopColors();

		List<Float> stopPostions = solidFill.getStopPositions();
		if (stopColors == null || stopPostions == null)
			;
		else {
			List<String> tmp = NumberParser.toColorStrings(stopColors.get(0));
			res.add(tmp.get(0));
			StringBuffer stopStr = new StringBuffer();
			for (int i = 0; i < stopColors.size(); i++) {

				stopStr.append(formatFraction(stopPostions.get(i)) + " ");
				if (i == stopColors.size() - 1) {
					stopStr.append(NumberParser.toColorStrings(stopColors.get(i)).get(0));
				} else {
					stopStr.append(NumberParser
							.toColorStrings(stopColors.get(i)).get(0)
							+ ";");
				}
			}
			res.add(stopStr.toString());
			List<String> tmp2 = NumberParser
					.toColorStrings(stopColors.get(stopColors.size() - 1));
			res.add(tmp2.get(0));

			String ef = firstStopAlpha(stopColors);
			if (ef != null && !ef.equals("65536f"))
				res.add(ef);
		}
		return res;
	}

	/**
	 * Linear version of reversedGradientStops: each position becomes 100000 - p and the colors
	 * stay in order.
	 */
	private List<String> reversedGradientStops(LinearGradientFill solidFill) {
		List<String> res = new ArrayList<String>();
		if (solidFill.getStopPositions() == null
				|| solidFill.getStopColors() == null)
			;
		else {
			List<Float> stopPostions = solidFill.getStopPositions();
			List<ColorValue2> stopColors = solidFill.getStopColors();

			List<String> tmp = NumberParser.toColorStrings(stopColors.get(0));
			res.add(tmp.get(0));
			StringBuffer stopStr = new StringBuffer();
			for (int i = 0; i < stopColors.size(); i++) {
				float currentStopPs = 100000f - stopPostions.get(i);

				stopStr.append(formatFraction(currentStopPs) + " ");
				if (i == stopColors.size() - 1) {
					stopStr.append(NumberParser.toColorStrings(stopColors.get(i)).get(0));
				} else {
					stopStr.append(NumberParser
							.toColorStrings(stopColors.get(i)).get(0)
							+ ";");
				}
			}
			res.add(stopStr.toString());
			List<String> tmp2 = NumberParser
					.toColorStrings(stopColors.get(stopColors.size() - 1));
			res.add(tmp2.get(0));
			String ef = firstStopAlpha(stopColors);
			if (ef != null && !ef.equals("65536f"))
				res.add(ef);
		}
		return res;
	}

	/**
	 * Uses only the first half of the stops, by integer division, so five stops use two, and
	 * doubles each position. The last color entry is still the final stop. Example: the first two
	 * of four stops, at 0 and 25000, give "0f c0;32768f c1".
	 */
	private List<String> mirroredGradientStops(LinearGradientFill solidFill) {
		List<String> res = new ArrayList<String>();
		if (solidFill.getStopPositions() == null
				|| solidFill.getStopColors() == null)
			;
		else {
			List<Float> stopPostions = solidFill.getStopPositions();
			List<ColorValue2> stopColors = solidFill.getStopColors();

			List<String> tmp = NumberParser.toColorStrings(stopColors.get(0));
			res.add(tmp.get(0));
			StringBuffer stopStr = new StringBuffer();
			for (int i = 0; i < stopColors.size() / 2; i++) {
				float currentStopPs = stopPostions.get(i) * 2;
				stopStr.append(formatFraction(currentStopPs) + " ");

				stopStr.append((NumberParser.toColorStrings(stopColors.get(i))
						.get(0)) + ";");

			}
			// Drops the trailing semicolon the loop leaves after every entry.
			res.add(stopStr.toString().substring(0, stopStr.length() - 1));
			List<String> tmp2 = NumberParser
					.toColorStrings(stopColors.get(stopColors.size() - 1));
			res.add(tmp2.get(0));
			String ef = firstStopAlpha(stopColors);
			if (ef != null && !ef.equals("65536f"))
				res.add(ef);
		}
		return res;
	}

	/**
	 * Works like mirroredGradientStops, but each position is written as 100000 - 2p, so stops at 0
	 * and 25000 give "65536f c0;32768f c1".
	 */
	private List<String> reversedMirroredGradientStops(
			LinearGradientFill solidFill) {
		List<String> res = new ArrayList<String>();
		if (solidFill.getStopPositions() == null
				|| solidFill.getStopColors() == null)
			;
		else {
			List<Float> stopPostions = solidFill.getStopPositions();
			List<ColorValue2> stopColors = solidFill.getStopColors();
			List<String> tmp = NumberParser.toColorStrings(stopColors.get(0));
			res.add(tmp.get(0));
			StringBuffer stopStr = new StringBuffer();
			for (int i = 0; i < stopColors.size() / 2; i++) {
				float currentStopPs = 100000f - stopPostions.get(i) * 2;

				stopStr.append(formatFraction(currentStopPs) + " ");

				stopStr.append((NumberParser.toColorStrings(stopColors.get(i))
						.get(0)) + ";");

			}
			// Drops the trailing semicolon the loop leaves after every entry.
			String tmpStr = stopStr.toString().substring(0, stopStr.length() - 1);
			res.add(tmpStr);
			List<String> tmp2 = NumberParser
					.toColorStrings(stopColors.get(stopColors.size() - 1));
			res.add(tmp2.get(0));
			String ef = firstStopAlpha(stopColors);
			if (ef != null && !ef.equals("65536f"))
				res.add(ef);
		}
		return res;
	}

	/**
	 * Reads only the first transform of the first stop. If it is an alpha, returns alpha / 100000
	 * * 65536, truncated, with "f"; any other first transform, or none, gives null. Example: 30000
	 * gives 19660.8, written "19660f", where describeColorTransforms would round up to "19661f".
	 */
	private static String firstStopAlpha(List<ColorValue2> stopColors) {

		if (stopColors.get(0).getTransforms() != null
				&& !stopColors.get(0).getTransforms().isEmpty()
				&& AlphaTransform.class.isInstance((stopColors.get(0).getTransforms() != null ? stopColors
						.get(0).getTransforms().get(0) : null))) {

			AlphaTransform alpha = (AlphaTransform) stopColors.get(0).getTransforms()
					.get(0);
			return ""
					+ (int) (alpha.getAlpha() / 1000.0f / 100.0f * 65536.0f)
					+ "f";

		}
		return null;
	}

	/**
	 * Maps a position on a 100000 scale to 65536 units, rounds to the nearest integer and appends
	 * "f". Example: 25000 gives "16384f", and 33333 gives round(21845.11) = "21845f".
	 */
	private static String formatFraction(float chaThr) {

		return "" + Math.round(chaThr * 65536 / 100000) + "f";

	}
}
