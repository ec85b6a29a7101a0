/*
 * Writes the outline of a drawing object as VML markup through a shared XmlWriter, taking the line
 * settings from the object's LineProperty. For a floating shape, writeStroke emits a stroke
 * element whose attributes map dash, cap, arrowheads, compound style, join, miter limit and fill
 * onto VML names. For an inline image it emits four w10 border elements carrying a border type and
 * width instead. writeLineColorAndWeight adds attributes to whatever element the writer has open,
 * covering whether the outline is drawn, its colour and its weight. Images used by pattern and
 * picture fills are registered with the DocxWriterContext, which returns the relationship ids
 * written as r-prefixed attributes.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.List;

public final class StrokeWriter implements LineWriter {
	/**
	 * Source of the line settings, read through getPicture, plus the z-order and inline flag that
	 * choose between output forms.
	 */
	DrawingObject properties;
	DocxWriterContext relations;
	XmlWriter writer;
	/**
	 * Namespace put back on the writer after the inline-image border elements switch it to w10.
	 */
	XmlNamespace namespace;

	public StrokeWriter(DrawingObject properties, XmlWriter writer,
			DocxWriterContext relations, XmlNamespace n) {
		this.properties = properties;
		this.writer = writer;
		this.relations = relations;
		this.namespace = n;
	}

	@Override
	public final void writeStroke() throws IOException {
		// A missing line or one filled with NoFill produces no output here;
		// writeLineColorAndWeight covers the NoFill case by writing stroked="f" instead.
		if (properties.getPicture() != null
				&& !Fill3.NoFill.class.isInstance(properties.getPicture().getFill())) {
			DrawingObject properties = this.properties;
			XmlWriter writer = this.writer;
			DocxWriterContext relations = this.relations;
			LineProperty line = properties.getPicture();
			// Floating shapes get a single empty stroke element; inline images take the border
			// branch below.
			if (!properties.isInlineImage()) {
				writer.writeOpenTag(ShapeAttributeNames.STROKE);

				if (line.getDash() != null) {
					String parameter = null;
					// Each preset dash maps to a VML dash-style word; presets not listed here and
					// custom dashes without a stop list leave parameter null, so no dash attribute
					// is written.
					if (line.getDash().isEqualTo(LineDash.SQUARE_DOT)) {
						parameter = "1 1";
					} else if (line.getDash().isEqualTo(LineDash.SYS_DASH)) {
						parameter = "shortdash";
					} else if (line.getDash().isEqualTo(LineDash.SYS_DASH_DOT)) {
						parameter = "shortdashdot";
					} else if (line.getDash().isEqualTo(LineDash.SYS_DASH_DOT_DOT)) {
						parameter = "shortdashdotdot";
					} else if (line.getDash().isEqualTo(LineDash.ROUND_DOT)) {
						parameter = "dot";
					} else if (line.getDash().isEqualTo(LineDash.DASH)) {
						parameter = "dash";
					} else if (line.getDash().isEqualTo(LineDash.DASH_DOT)) {
						parameter = "dashDot";
					} else if (line.getDash().isEqualTo(LineDash.LONG_DASH)) {
						parameter = "longDash";
					} else if (line.getDash().isEqualTo(LineDash.LONG_DASH_DOT)) {
						parameter = "longDashDot";
					} else if (line.getDash().isEqualTo(LineDash.LONG_DASH_DOT_DOT)) {
						parameter = "longDashDotDot";
					} else if (LineDash.CustomLineDash.class.isInstance(line.getDash())) {
						int[] dashStopList = line.getDash().getDashStopList2();
						if (dashStopList != null) {
							String string = "";
							// Joins the stops with single spaces and then drops the trailing one,
							// e.g. stops {4, 3} build "4 3 " and become "4 3".
							for (int i = 0; i != dashStopList.length; ++i) {
								string += "" + dashStopList[i] + " ";
							}
							parameter = string.substring(0,
									string.length() - 1);
						}
					}
					if (parameter != null && parameter.length() > 0) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.DASH_STYLE,
								parameter.getBytes());
					}
				}
				if (line.getCap() != null) {
					String cap = null;
					// Enum values without a case leave cap null and the attribute is skipped; the
					// last case has no break but nothing follows it.
					switch (line
							.getCap()
							.getValue()) {
					case Square: {
								cap = "square";
								break;
							}
					case Round: {
								cap = "round";
								break;
							}
					case Flat: {
								cap = "flat";
							}
					}
					if (cap != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.END_CAP,
								cap.getBytes());
					}
				}
				// Head arrowheads map onto VML start-arrow names, e.g. TRIANGLE becomes "block"
				// and STEALTH "classic"; the tail block below uses the same table for the end
				// arrow.
				if (line.getHeadLineEndType() != null) {
					String headType = null;
					switch (line
							.getHeadLineEndType()
							.getValue()) {
					case ARROW: {
								headType = "open";
								break;
							}
					case DIAMOND: {
								headType = "diamond";
								break;
							}
					case OVAL: {
								headType = "oval";
								break;
							}
					case TRIANGLE: {
								headType = "block";
								break;
							}
					case STEALTH: {
								headType = "classic";
							}
					}
					if (headType != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.START_ARROW,
								headType.getBytes());
					}
				}
				// Only Large and Small have a value; any other length leaves the attribute out,
				// and widths and tail ends follow the same rule.
				if (line.getHeadLineEndLength() != null) {
					String headLength = null;
					switch (line
							.getHeadLineEndLength()
							.getValue()) {
					case Large: {
								headLength = "long";
								break;
							}
					case Small: {
								headLength = "short";
							}
					}
					if (headLength != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.START_ARROW_LENGTH,
								headLength.getBytes());
					}
				}
				if (line.getHeadLineEndWidth() != null) {
					String headWidth = null;
					switch (line
							.getHeadLineEndWidth()
							.getValue()) {
					case Large: {
								headWidth = "wide";
								break;
							}
					case Small: {
								headWidth = "narrow";
							}
					}
					if (headWidth != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.START_ARROW_WIDTH,
								headWidth.getBytes());
					}
				}
				if (line.getTailLineEndType() != null) {
					String tailType = null;
					switch (line
							.getTailLineEndType()
							.getValue()) {
					case ARROW: {
								tailType = "open";
								break;
							}
					case DIAMOND: {
								tailType = "diamond";
								break;
							}
					case OVAL: {
								tailType = "oval";
								break;
							}
					case TRIANGLE: {
								tailType = "block";
								break;
							}
					case STEALTH: {
								tailType = "classic";
							}
					}
					if (tailType != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.END_ARROW,
								tailType.getBytes());
					}
				}
				if (line.getTailLineEndLength() != null) {
					String tailLength = null;
					switch (line
							.getTailLineEndLength()
							.getValue()) {
					case Large: {
								tailLength = "long";
								break;
							}
					case Small: {
								tailLength = "short";
							}
					}
					if (tailLength != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.END_ARROW_LENGTH,
								tailLength.getBytes());
					}
				}
				if (line.getTailLineEndWidth() != null) {
					String tailWidth = null;
					switch (line
							.getTailLineEndWidth()
							.getValue()) {
					case Large: {
								tailWidth = "wide";
								break;
							}
					case Small: {
								tailWidth = "narrow";
							}
					}
					if (tailWidth != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.END_ARROW_WIDTH,
								tailWidth.getBytes());
					}
				}
				if (line.getCompoundType() != null) {
					String compound = null;
					switch (line
							.getCompoundType()
							.getValue()) {
					case SINGLE_LINE: {
								compound = "single";
								break;
							}
					case THICK_THIN_LINES: {
								compound = "thickThin";
								break;
							}
					case DOUBLE_LINES: {
								compound = "thinThin";
								break;
							}
					case THIN_THICK_LINES: {
								compound = "thinThick";
								break;
							}
					case THIN_THICK_THIN_LINES: {
								compound = "thickBetweenThin";
							}
					}
					// Single lines are mapped but not written; only the multi-line styles produce
					// a line-style attribute.
					if (compound != null && !compound.equals("single")) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.LINE_STYLE,
								compound.getBytes());
					}
					if (line.getLineJoin() != null) {
						String join = null;
						switch (line
								.getLineJoin()
								.getValue()) {
						case Round: {
									join = "round";
									break;
								}
						case Bevel: {
									join = "bevel";
									break;
								}
						case Miter: {
									join = "miter";
								}
						}
						if (join != null) {
							writer.writeAttributeQualified(null, ShapeAttributeNames.JOIN_STYLE,
									join.getBytes());
						}
					}
					// A miter limit of exactly 8.0 is not written; other values are rounded to a
					// whole number, e.g. 3.6 becomes "4".
					if (line.getLineJoinMiterLimit() != null
							&& line.getLineJoinMiterLimit().getValue() != 8.0) {
						String value = String.valueOf(Math.round(line
								.getLineJoinMiterLimit().getValue()));
						writer.writeAttributeQualified(null, ShapeAttributeNames.MITER_LIMIT,
								value.getBytes());
					}
					if (line.getFill() != null) {
						Fill3 fill = line.getFill();
						String opacity = null;
						if (Fill3.SolidFill.class.isInstance(fill)) {
							Fill3.SolidFill solidFill = (Fill3.SolidFill) fill;
							// Opacity is written only when NumberParser yields a string other than
							// "65536f"; the assignment inside the condition keeps the parsed value
							// for the write.
							if (solidFill.getOpacity() != null
									&& (opacity = NumberParser
											.parse(solidFill.getOpacity())) != null
									&& !opacity.equals("65536f")) {
								writer.writeAttributeQualified(null, ShapeAttributeNames.OPACITY,
										opacity.getBytes());
							}
						} else {
							List bgc;
							// A pattern fill writes fill type "pattern", a second colour taken
							// from the first parsed background colour if it begins with "#", its
							// opacity, and a relationship id for the pattern image.
							if (Fill3.PatternFill.class.isInstance(fill)) {
								Fill3.PatternFill patternFill = (Fill3.PatternFill) fill;
								writer.writeAttributeQualified(null, ShapeAttributeNames.FILL_TYPE,
										"pattern".getBytes());
								if (patternFill.getBgColor() != null
										&& (bgc = NumberParser
												.parseColors(patternFill.getBgColor())) != null
										&& bgc.size() != 0
										&& ((String) bgc.get(0)).startsWith("#")) {
									writer.writeAttributeQualified(null, ShapeAttributeNames.COLOR2,
											((String) bgc.get(0)).getBytes());
								}
								if (patternFill.getOpacity() != null
										&& (opacity = NumberParser
												.parse(patternFill.getOpacity())) != null
										&& !opacity.equals("65536f")) {
									writer.writeAttributeQualified(null, ShapeAttributeNames.OPACITY,
											opacity.getBytes());
								}
								String relationshipId = null;
								// An explicit image id takes precedence over the pattern enum; the
								// acquired image is released in finally, so the release happens
								// even when addImage throws.
								if (patternFill.getPatternId() != null) {
									int id = patternFill.getPatternId().intValue();
									ImageSource2 source = relations
											.getImages().acquire(id);
									if (source != null) {
										try {
											relationshipId = relations
													.addImage(source);
										} finally {
											relations.getImages()
													.release(id);
										}
									}
								} else if (patternFill.getPatternEnum() != null) {
									// Without an image id the pattern enum is wrapped in a
									// DibImageSource and registered directly, with no acquire or
									// release.
									DibImageSource source = new DibImageSource(
											patternFill.getPatternEnum());
									relationshipId = relations
											.addImage(source);
								}
								if (relationshipId != null) {
									writer.writeAttributeQualified("r".getBytes(),
											ShapeAttributeNames.RELATIONSHIP_ID, relationshipId.getBytes());
								}
							} else if (Fill3.PictureFill.class.isInstance(fill)) {
								Fill3.PictureFill pictureFill = (Fill3.PictureFill) fill;
								// A picture fill defaults to "frame" and becomes "tile" whenever
								// any tile setting is present.
								String fillType = "frame";
								String src = null;
								if (pictureFill.getTile() != null) {
									fillType = "tile";
								}
								int id = pictureFill.getBlipId().intValue();
								ImageSource2 source = relations
										.getImages().acquire(id);
								if (source != null) {
									try {
										src = relations
												.addImage(source);
									} finally {
										relations.getImages().release(
												id);
									}
								}
								// When the blip cannot be acquired no relationship id is written,
								// but the fill type and opacity still are.
								if (src != null) {
									writer.writeAttributeQualified("r".getBytes(),
											ShapeAttributeNames.RELATIONSHIP_ID, src.getBytes());
								}
								writer.writeAttributeQualified(null, ShapeAttributeNames.FILL_TYPE,
										fillType.getBytes());
								opacity = NumberParser
										.parse(pictureFill.getOpacity());
								if (opacity != null
										&& !opacity.equals("65536f")) {
									writer.writeAttributeQualified(null, ShapeAttributeNames.OPACITY,
											opacity.getBytes());
								}
							}
						}
					}
				}
				// Closes the stroke element opened above, after every attribute has been added.
				writer.endEmptyTag();
			} else {
				EnumProperty2<BorderStyle2> borderStyle = line
						.getBorderStyle();
				BorderStyle2 _borderStyle;
				if (borderStyle != null) {
					_borderStyle = borderStyle.getValue();
				} else {
					// Without an explicit border style, one is derived from the line by
					// AdjustCalculator.
					_borderStyle = AdjustCalculator.calculate(line);
				}
				String borderType = null;
				if (_borderStyle != null) {
					short code = _borderStyle.code();
					// codes outside None..Inset fall back to a single border
					if (BorderStyle2.None.code() > code
							|| code > BorderStyle2.Inset.code()) {
						_borderStyle = BorderStyle2.Single;
					}
					borderType = _borderStyle.getValue();
				}
				Width width = line.getWidth();
				String _width = null;
				if (width != null) {
					// Converts the width from EMU (12700 per point) to eighths of a point, e.g.
					// 19050 gives round(12.0) = 12 and 12700 gives 8.
					_width = String.valueOf(Math
							.round(width.getValue() * 8.0 / 12700.0));
				}
				// Border elements are written only if there is a type or a width to put on them.
				if (borderType != null || _width != null) {
					XmlNamespace namespace = new XmlNamespace("w10",
							"urn:schemas-microsoft-com:office:word");
					// The writer switches to the w10 namespace for the four border elements and
					// back to the stored namespace at the end; without the switch back, later
					// output would stay under w10.
					writer.replaceRelationship(namespace);
					writer.writeOpenTag(ShapeAttributeNames.BORDER_TOP);

					if (borderType != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.BORDER_TYPE,
								borderType.getBytes());
					}
					if (_width != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.BORDER_WIDTH,
								_width.getBytes());
					}

					writer.endEmptyTag();

					// Left, bottom and right repeat the top element with the same type and width,
					// in that order.
					writer.writeOpenTag(ShapeAttributeNames.BORDER_LEFT);
					if (borderType != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.BORDER_TYPE,
								borderType.getBytes());
					}
					if (_width != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.BORDER_WIDTH,
								_width.getBytes());
					}
					writer.endEmptyTag();
					writer.writeOpenTag(ShapeAttributeNames.BORDER_BOTTOM);
					if (borderType != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.BORDER_TYPE,
								borderType.getBytes());
					}
					if (_width != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.BORDER_WIDTH,
								_width.getBytes());
					}
					writer.endEmptyTag();
					writer.writeOpenTag(ShapeAttributeNames.BORDER_RIGHT);
					if (borderType != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.BORDER_TYPE,
								borderType.getBytes());
					}
					if (_width != null) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.BORDER_WIDTH,
								_width.getBytes());
					}
					writer.endEmptyTag();
					writer.replaceRelationship(this.namespace);
				}
			}
		}
	}

	@Override
	public final void writeLineColorAndWeight() throws IOException {
		// Writes attributes without opening or closing a tag, so the caller must have an element
		// open; nothing is written when the object has no line.
		if (this.properties.getPicture() != null) {
			DrawingObject properties = this.properties;
			XmlWriter writer = this.writer;
			short zOrder = properties.getZOrder();
			LineProperty line = properties.getPicture();
			if (line.getFill() != null) {
				Fill3 fill = line.getFill();
				String color = null;
				List cl = null;
				if (Fill3.NoFill.class.isInstance(fill)) {
					// NoFill marks the shape as not stroked and skips colour handling; the weight
					// below is still considered.
					writer.writeAttributeQualified(null, ShapeAttributeNames.STROKED, "f".getBytes());
				} else {
					// A z-order of 75 on a non-inline shape writes stroked="t" explicitly.
					if (75 == zOrder && !properties.isInlineImage()) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.STROKED, "t".getBytes());
					}
					// Colour comes from the first parsed colour of a solid fill or of a pattern's
					// foreground; gradient fills leave it null and write no colour.
					if (Fill3.SolidFill.class.isInstance(fill)) {
						cl = NumberParser
								.parseColors(((Fill3.SolidFill) fill).getFillColor());
						if (cl != null && cl.size() != 0) {
							color = (String) cl.get(0);
						}
					} else if (Fill3.PatternFill.class.isInstance(fill)) {
						cl = NumberParser
								.parseColors(((Fill3.PatternFill) fill).getFgColor());
						if (cl != null && cl.size() != 0) {
							color = (String) cl.get(0);
						}
					} else if (Fill3.GradientFill.class.isInstance(fill)) {}
					// Only colours containing "#" and other than "#000000" are written; non-inline
					// shapes get one stroke colour, while inline images get the same colour on all
					// four o-prefixed border colours.
					if (color != null && color.contains("#")
							&& !color.equals("#000000")) {
						if (!properties.isInlineImage()) {
							writer.writeAttributeQualified(null, ShapeAttributeNames.STROKE_COLOR,
									color.getBytes());
						} else {
							writer.writeAttributeQualified("o".getBytes(), ShapeAttributeNames.BORDER_TOP_COLOR,
									color.getBytes());
							writer.writeAttributeQualified("o".getBytes(), ShapeAttributeNames.BORDER_LEFT_COLOR,
									color.getBytes());
							writer.writeAttributeQualified("o".getBytes(), ShapeAttributeNames.BORDER_BOTTOM_COLOR,
									color.getBytes());
							writer.writeAttributeQualified("o".getBytes(), ShapeAttributeNames.BORDER_RIGHT_COLOR,
									color.getBytes());
						}
					}
				}
			}
			if (line.getWidth() != null && !properties.isInlineImage()) {
				Width w = line.getWidth();
				// Zero or negative widths write no weight.
				if (w.getValue() > 0L) {
					String weight = null;
					// Type 2 divides by 20, e.g. 40 gives "2.0pt"; type 3 divides by 12700, e.g.
					// 12700 gives "1.0pt"; other types give no weight.
					if (w.getType() == 2) {
						weight = new StringBuilder(String.valueOf((float) w.getValue() / 20.0f)).append("pt").toString();
					} else if (w.getType() == 3) {
						weight = new StringBuilder(
								String.valueOf(w.getValue() / 127.0f / 100.0f))
								.append("pt").toString();
					}
					// A weight of exactly "0.75pt" is skipped, e.g. type 2 value 15 or type 3
					// value 9525.
					if (weight != null && !weight.equals("0.75pt")) {
						writer.writeAttributeQualified(null, ShapeAttributeNames.STROKE_WEIGHT,
								weight.getBytes());
					}
				}
			}
		}
	}
}
