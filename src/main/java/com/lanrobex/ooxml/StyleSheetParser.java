/*
 * Parses a spreadsheet styles part as a stream of start and end element events, using a single
 * state field to track which section is open: fonts, fills, borders, number formats, cell xfs,
 * style xfs or indexed colors. Each font, fill, border and xf is built in a current object on its
 * start tag and appended to its list on its end tag, so list positions match the ids that xf
 * records refer to. Colors are turned into workbook palette indexes by readColor and
 * resolveThemeColor as they are read. When the styleSheet end tag arrives, buildCellStyles turns
 * each cellXfs entry into a workbook CellFormat, which getCellStyle then returns by position.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class StyleSheetParser extends BaseXmlParser {

	@Override
	protected final boolean openPart() {
		if (this.zipStream != null) {
			if (this.partName != null)
				return this.zipStream.openEntry(this.partName);
		}
		return false;
	}

	/**
	 * States of the parser; each names the innermost recognised element whose children are being
	 * handled. S_NONE is the state before the first start tag and after the styleSheet end tag.
	 */
	private static final int S_NONE = 0;
	private static final int S_START = 1;
	private static final int S_FONTS = 2;
	private static final int S_FONT = 3;
	private static final int S_CELL_XFS = 4;
	private static final int S_XF = 5;
	private static final int S_CELLSTYLEXFS = 6;
	private static final int S_NUMFMTS = 7;
	private static final int S_FILLS = 8;
	private static final int S_FILL = 9;
	private static final int S_GRADIENT_FILL = 10;
	private static final int S_PATTERN_FILL = 11;
	private static final int S_BORDERS = 12;
	private static final int S_BORDER = 13;
	private static final int S_COLORS = 14;
	private static final int S_INDEXED_COLORS = 15;
	
	/**
	 * Because it starts at S_NONE, the first start tag, whatever its name, is not examined and
	 * only moves the parser to S_START.
	 */
	private int state = S_NONE;

	protected Workbook workbook;
	private String partName;
	protected ThemeColorParser theme;

	/**
	 * The workbook is required and checked. The theme may be null, in which case resolveThemeColor
	 * gives palette index 9 for every theme color.
	 */
	public StyleSheetParser(Workbook wb, ThemeColorParser theme, String partName) {
		if (wb == null){
			throw new AssertionError();
		}
		this.theme = theme;
		this.workbook = wb;
		this.partName = partName;
	}

	@Override
	protected final boolean onStartElement(String name, String qName, Attributes attrs) {
		if (state == S_START) {
			if ("fonts".equals(qName)) {
				state = S_FONTS;
			} else if ("cellXfs".equals(qName)) {
				state = S_CELL_XFS;
			} else if ("cellStyleXfs".equals(qName)) {
				state = S_CELLSTYLEXFS;
			} else if ("numFmts".equals(qName)) {
				state = S_NUMFMTS;
			} else if ("fills".equals(qName)) {
				state = S_FILLS;
			} else if ("borders".equals(qName)) {
				state = S_BORDERS;
			} else if ("colors".equals(qName)) {
				state = S_COLORS;
			}
		} else if (state == S_FONTS) {
			if ("font".equals(qName)) {
				// Each font element gets a fresh font, which is added to fonts only when its font
				// end tag arrives.
				currentFont = null;
				currentFont = new XlsxFont();
				state = S_FONT;
			}
		} else if (state == S_FONT) {
			// A b element alone means bold; only a val of exactly "0" clears it, and any other val
			// keeps it bold.
			if ("b".equals(qName)) {
				if (null != currentFont){
					currentFont.setBold(true);
					int idx = attrs.getIndex("val");
					if (-1 != idx) {
						String v = attrs.getValue(idx);
						if (v.compareTo("0") == 0){
							currentFont.setBold(false);
						}
					}
				}
			} else if ("family".equals(qName)) {
				if (null != currentFont) {
					int idx = attrs.getIndex("val");
					if (-1 != idx) {
						String v = attrs.getValue(idx);
						// Values outside 0 to 5 match no case and leave the family unchanged. A
						// non-numeric val throws NumberFormatException from Integer.valueOf.
						int d = Integer.valueOf(v);
						switch (d) {
						case 0:
							currentFont.setFamily(XlsxFont.FontFamily.ENotSet);
							break;
						case 1:
							currentFont.setFamily(XlsxFont.FontFamily.ERoman);
							break;
						case 2:
							currentFont.setFamily(XlsxFont.FontFamily.ESwiss);
							break;
						case 3:
							currentFont.setFamily(XlsxFont.FontFamily.EModern);
							break;
						case 4:
							currentFont.setFamily(XlsxFont.FontFamily.EScript);
							break;
						case 5:
							currentFont.setFamily(XlsxFont.FontFamily.EDecorative);
							break;
						}
					}
				}
			} else if ("i".equals(qName)) {
				if (null != currentFont){
					currentFont.setItalic(true);
					int idx = attrs.getIndex("val");
					if (-1 != idx) {
						String v = attrs.getValue(idx);
						if (v.compareTo("0") == 0){
							currentFont.setItalic(false);
						}
					}
				}
			} else if ("name".equals(qName)) {
				if (null != currentFont) {
					int idx = attrs.getIndex("val");
					if (-1 != idx) {
						String xml = attrs.getValue(idx);
						currentFont.name = null;
						if (xml != null) {
							currentFont.name = new String(xml);
						}
					}
				}
			} else if ("sz".equals(qName)) {
				if (null != currentFont) {
					int idx = attrs.getIndex("val");
					if (-1 != idx) {
						// The size stays in points here; applyXf later multiplies it by 20, so sz
						// val="11" becomes a height of 220.
						double v = Double.valueOf(attrs.getValue(idx));
						currentFont.fontSize = v;
						currentFont.flags |= 1; // font size is set
					}
				}
			} else if ("strike".equals(qName)) {
				if (null != currentFont) {
					currentFont.setStrikeout(true);
					int idx = attrs.getIndex("val");
					if (-1 != idx) {
						String v = attrs.getValue(idx);
						if (v.compareTo("0") == 0)
							currentFont.setStrikeout(false);
					}
				}
			} else if ("u".equals(qName)) {
				if (null != currentFont) {
					// Without a val the underline is single (1), and an unrecognised val also
					// keeps 1.
					currentFont.setUnderline((byte) 1);
					int idx = attrs.getIndex("val");
					if (-1 != idx) {
						String v = attrs.getValue(idx);
						if ("double".equals(v)) {
							currentFont.setUnderline((byte) 2);
						} else if ("doubleAccounting".equals(v)) {
							currentFont
									.setUnderline((byte) 34);
						} else if ("none".equals(v)) {
							currentFont
									.setUnderline((byte) 0);
						} else if ("single".equals(v)) {
							currentFont
									.setUnderline((byte) 1);
						} else if ("singleAccounting".equals(v)) {
							currentFont
									.setUnderline((byte) 33);
						}
					}
				}
			} else if ("color".equals(qName)) {
				if (null != currentFont) {
					short color = readColor(attrs);
					currentFont.color = color;
					currentFont.flags |= 0x40; // color is set
				}
			}
		} else if (state == S_CELL_XFS) {
			if ("xf".equals(qName)) {
				// readXf starts a new currentXf. S_XF is shared with cellStyleXfs, and
				// onEndElement decides which list receives the xf.
				readXf(attrs);
				state = S_XF;
			}
		} else if (state == S_XF) {
			if ("alignment".equals(qName)) {
				// alignmentSet becomes true here unless the xf carried an applyAlignment attribute
				// whose value was not true. For example, applyAlignment="0" leaves alignmentSet
				// false, so applyXf ignores the values read below and resets horizontal to 0.
				if (false == currentXf.applyAlignment
						&& false == currentXf.alignmentSet) {
					currentXf.alignmentSet = true;
				}
				// An unrecognised horizontal value leaves the previous value in place.
				int idx = attrs.getIndex("horizontal");
				if (-1 != idx) {
					String v = attrs.getValue(idx);
					if (v.compareTo("general") == 0) {
						currentXf.horizontal = 0;
					} else if (v.compareTo("left") == 0) {
						currentXf.horizontal = 1;
					} else if (v.compareTo("center") == 0) {
						currentXf.horizontal = 2;
					} else if (v.compareTo("right") == 0) {
						currentXf.horizontal = 3;
					} else if (v.compareTo("fill") == 0) {
						currentXf.horizontal = 4;
					} else if (v.compareTo("justify") == 0) {
						currentXf.horizontal = 5;
					} else if (v.compareTo("centerContinuous") == 0) {
						currentXf.horizontal = 6;
					} else if (v.compareTo("distributed") == 0) {
						currentXf.horizontal = 7;
					}
				}
				int wrapTextIdx = attrs.getIndex("wrapText");
				if (-1 != wrapTextIdx) {
					String v = attrs.getValue(wrapTextIdx);
					// Any value other than the literal "false" turns wrapping on.
					if ("false".equals(v)) {
						currentXf.wrapText = false;
					} else {
						currentXf.wrapText = true;
					}
				}
				int verticalIdx = attrs.getIndex("vertical");
				if (-1 != verticalIdx) {
					String v = attrs.getValue(verticalIdx);
					if ("top".equals(v)) {
						currentXf.vertical = 0;
					} else if ("center".equals(v) || "distributed".equals(v)) {
						// "distributed" falls back to "center"
						currentXf.vertical = 1;
					} else if ("bottom".equals(v)) {
						currentXf.vertical = 2;
					} else if ("justify".equals(v)) {
						currentXf.vertical = 3;
					}
				}
			}
		} else if (state == S_CELLSTYLEXFS) {
			if ("xf".equals(qName)) {
				readXf(attrs);
				state = S_XF;
			}
		} else if (state == S_NUMFMTS) {
			if ("numFmt".equals(qName)) {
				// An entry is registered only when both numFmtId and formatCode are present; the
				// id keys the format in the workbook's number format table.
				int idx = attrs.getIndex("numFmtId");
				if (-1 != idx) {
					String idXml = attrs.getValue(idx);
					int id = Integer.valueOf(idXml);
					idx = attrs.getIndex("formatCode");
					if (-1 != idx) {
						String fmt = attrs.getValue(idx);
						workbook.getNumberFormats().addNumberFormat(id,
								fmt);
					}
				}
			}
		} else if (state == S_FILLS) {
			if ("fill".equals(qName)) {
				currentFill = null;
				currentFill = new FillInfo();
				state = S_FILL;
			}
		} else if (state == S_FILL) {
			// Any child other than gradientFill first marks the fill as solid (1). A patternFill
			// then resets it to 0 and reads patternType, so an unknown or missing patternType
			// leaves 0.
			if ("gradientFill".equals(qName)) {
				state = S_GRADIENT_FILL;
			} else {
				if (null != currentFill){
					currentFill.pattern = 1;
				}
				if ("patternFill".equals(qName)) {
					if (null != currentFill){
						currentFill.pattern = 0;
						int idx = attrs.getIndex("patternType");
						if (-1 != idx) {
							String v = attrs.getValue(idx);
							if ("none".equals(v)) {
								currentFill.pattern = 0;
							} else if ("solid".equals(v)) {
								currentFill.pattern = 1;
							} else if ("darkGray".equals(v)
									|| "gray125".equals(v)
									|| "lightGray".equals(v)
									|| "mediumGray".equals(v)) {
								// all these gray patterns share one gray pattern
								currentFill.pattern = 2;
							} else if ("darkGrid".equals(v)) {
								currentFill.pattern = 3;
							} else if ("gray0625".equals(v)) {
								currentFill.pattern = 4;
							} else if ("darkHorizontal".equals(v)) {
								currentFill.pattern = 5;
							} else if ("darkVertical".equals(v)) {
								currentFill.pattern = 6;
							} else if ("darkDown".equals(v)) {
								currentFill.pattern = 7;
							} else if ("darkUp".equals(v)) {
								currentFill.pattern = 8;
							} else if ("darkTrellis".equals(v)) {
								currentFill.pattern = 10;
							} else if ("lightHorizontal".equals(v)) {
								currentFill.pattern = 11;
							} else if ("lightVertical".equals(v)) {
								currentFill.pattern = 12;
							} else if ("lightDown".equals(v)) {
								currentFill.pattern = 13;
							} else if ("lightUp".equals(v)) {
								currentFill.pattern = 14;
							} else if ("lightGrid".equals(v)) {
								currentFill.pattern = 15;
							} else if ("lightTrellis".equals(v)) {
								currentFill.pattern = 16;
							}
						}
					}
					// Only a patternFill enters S_PATTERN_FILL; other children leave the state at
					// S_FILL, where their own children are handled by this same branch.
					state = S_PATTERN_FILL;
				}
			}
		} else if (state == S_GRADIENT_FILL) {
			// Each color element overwrites both colors, so the last recognised stop wins. Tint is
			// not read here, and theme colors are resolved with a tint of 0.0.
			if ("color".equals(qName)) {
				// A gradient fill uses one color for both fill colors.
				if (null != currentFill){
					int color;
					// If present, the "indexed" attribute value
					// indicates a palette color.
					int idx = attrs.getIndex("indexed");
					if (-1 != idx) {
						color = Integer.valueOf(attrs.getValue(idx));
					} else {
						// Otherwise, check for theme color
						idx = attrs.getIndex("theme");
						if (-1 != idx) {
							String theme = attrs.getValue(idx);
							int t = Integer.valueOf(theme);
							color = resolveThemeColor(t, 0.0);
						} else {
							// Otherwise, check for auto color
							idx = attrs.getIndex("auto");
							if (-1 != idx) {
								String auto = attrs.getValue(idx);
								// parsed only to validate the value
								Integer.valueOf(auto);
								// An auto color makes both colors 64 and returns early, skipping
								// the shared assignment at the end of this branch.
								currentFill.bgColor = 64;
								currentFill.fgColor = currentFill.bgColor;
								return true;
							}
							// Finally for custom RGB color.
							else {
								idx = attrs.getIndex("rgb");
								// A color element with none of these attributes leaves the fill
								// with the colors it already had.
								if (-1 == idx) {
									return true;
								}
								String xml = attrs.getValue(idx);
								// Masking keeps only the low 24 bits, so an alpha byte is dropped:
								// "FF112233" gives red 0x11, green 0x22 and blue 0x33.
								long packedValue = Long.parseLong(xml, 16);
								int s = (int) packedValue;
								int red = ((s) & 0x00ff0000) >> 16;
								int green = ((s) & 0x0000ff00) >> 8;
								int blue = ((s) & 0x000000ff) >> 0;
								// add custom color to workbook
								Palette palette = workbook.getPalette();
								PaletteColor c = palette.findOrAddColor(red, green, blue);
								color = c.getIndex();
							}
						}
					}
					currentFill.bgColor = (short) color;
					currentFill.fgColor = currentFill.bgColor;
				}
			}
		} else if (state == S_PATTERN_FILL) {
			if ("bgColor".equals(qName)) {
				if (null != currentFill){
					// Pattern colors go through readColor, so unlike gradient colors they honour
					// tint and fall back to index 9 when no attribute is given.
					currentFill.bgColor = readColor(attrs);
				}
			} else if ("fgColor".equals(qName)) {
				if (null != currentFill){
					currentFill.fgColor = readColor(attrs);
				}
			}
		} else if (state == S_BORDERS) {
			if ("border".equals(qName)) {
				currentBorder = null;
				currentBorder = new BorderInfo();
				state = S_BORDER;
			}
		} else if (state == S_BORDER) {
			// Children of a border are dropped when no current border exists.
			if (null == currentBorder){
				return true;
			}
				
			if ("left".equals(qName)) {
				currentBorder.leftStyle = readBorderStyle(attrs);
			} else if ("right".equals(qName)) {
				currentBorder.rightStyle = readBorderStyle(attrs);
			} else if ("top".equals(qName)) {
				currentBorder.topStyle = readBorderStyle(attrs);
			} else if ("bottom".equals(qName)) {
				currentBorder.bottomStyle = readBorderStyle(attrs);
			} else if ("color".equals(qName)) {
				// A color sits inside a side element, so the entry at size-2 of elementStack is
				// taken as that side's tag. Colors under other parents, such as diagonal, are
				// ignored, and a stack with fewer than two entries flags EBadXml.
				int i = this.elementStack.size() - 2;
				if (i >= 0) {
					ElementTag tag = this.elementStack.get(i);
					if ("left".equals(tag.name)) {
						currentBorder.leftColor = readColor(attrs);
					} else if ("right".equals(tag.name)) {
						currentBorder.rightColor = readColor(attrs);
					} else if ("top".equals(tag.name)) {
						currentBorder.topColor = readColor(attrs);
					} else if ("bottom".equals(tag.name)) {
						currentBorder.bottomColor = readColor(attrs);
					}
				} else {
					error = ParseError.EBadXml;
				}
			}
		} else if (state == S_COLORS) {
			if ("indexedColors".equals(qName)) {
				// Indexed colors are numbered from 0 in document order.
				colorIndex = 0;
				state = S_INDEXED_COLORS;
			}
		} else if (state == S_INDEXED_COLORS) {
			if ("rgbColor".equals(qName)) {
				int idx = attrs.getIndex("rgb");
				if (-1 != idx) {
					String xml = attrs.getValue(idx);
					long packedValue = Long.parseLong(xml, 16);
					// Each rgbColor overwrites palette slot colorIndex. The masks drop the alpha
					// byte of the packed value, as in the gradient case above.
					int s = (int) packedValue;
					byte red = (byte) (((s) & 0x00ff0000) >> 16);
					byte green = (byte) (((s) & 0x0000ff00) >> 8);
					byte blue = (byte) (((s) & 0x000000ff) >> 0);
					Palette palette = workbook.getPalette();
					palette.colorTable.setColor((short) colorIndex,
							red, green, blue);
				}
				// The index advances even when rgb is missing, so later entries keep their
				// positions.
				colorIndex++;
			}
		} else {
			// Only S_NONE reaches here, because every other state has its own branch.
			state = S_START;
		}
		return true;
	}

	/**
	 * Position of the next rgbColor within indexedColors; it is reset to 0 both on entering and on
	 * leaving that element.
	 */
	protected int colorIndex;

	@Override
	protected final boolean onEndElement(String name, String qName) {
		if (state == S_INDEXED_COLORS) {
			if ("indexedColors".equals(qName)) {
				colorIndex = 0;
				state = S_COLORS;
			}
		} else if (state == S_COLORS) {
			if ("colors".equals(qName)) {
				state = S_START;
			}
		} else if (state == S_BORDER) {
			if ("border".equals(qName)) {
				if (null != currentBorder){
					// Lists are created lazily, so a section with no items leaves its list null,
					// which applyXf treats as having no entries.
					if (null == borders) {
						borders = new ArrayList<BorderInfo>();
					}
					borders.add(currentBorder);
				}
				state = S_BORDERS;
			}
		} else if (state == S_BORDERS) {
			if ("borders".equals(qName)) {
				state = S_START;
			}
		} else if (state == S_PATTERN_FILL) {
			if ("patternFill".equals(qName)) {
				state = S_FILL;
			}
		} else if (state == S_GRADIENT_FILL){
			if ("gradientFill".equals(qName)){
				state = S_FILL;
			}
		} else if (state == S_FILL) {
			if ("fill".equals(qName)) {
				if (null != currentFill){
					if (null == fills) {
						fills = new ArrayList<FillInfo>();
					}
					fills.add(currentFill);
				}
				state = S_FILLS;
			}
		} else if (state == S_FILLS) {
			if ("fills".equals(qName)) {
				state = S_START;
			}
		} else if (state == S_NUMFMTS) {
			if ("numFmts".equals(qName)) {
				state = S_START;
			}
		} else if (state == S_CELLSTYLEXFS) {
			if ("cellStyleXfs".equals(qName)) {
				state = S_START;
			}
		} else if (state == S_XF) {
			if (qName.compareTo("xf") == 0) {
				// The entry at size-2 of elementStack is taken as the xf's enclosing section.
				// Items under cellStyleXfs go to cellStyleXfs and items under any other parent go
				// to cellXfs, and the matching state is restored.
				int c = this.elementStack.size() - 2;
				if (c >= 0) {
					ElementTag p = this.elementStack.get(c);
					if (!"cellStyleXfs".equals(p.name)) {
						if (null != currentXf){
							if (null == cellXfs) {
								cellXfs = new ArrayList<XfInfo>();
							}
							cellXfs.add(currentXf);
						}
						
						state = S_CELL_XFS;
					} else {
						if (null != currentXf){
							if (null == cellStyleXfs) {
								cellStyleXfs = new ArrayList<XfInfo>();
							}
							cellStyleXfs.add(currentXf);
						}
						state = S_CELLSTYLEXFS;
					}
				} else {
					this.error = ParseError.EBadXml;
				}
			}
		} else if (state == S_CELL_XFS) {
			if ("cellXfs".equals(qName)) {
				state = S_START;
			}
		} else if (state == S_FONT) {
			if ("font".equals(qName)) {
				if (null != currentFont){
					if (null == fonts) {
						fonts = new ArrayList<XlsxFont>();
					}
					fonts.add(currentFont);
				}
				state = S_FONTS;
			}
		} else if (state == S_FONTS) {
			if ("fonts".equals(qName)) {
				state = S_START;
			}
		} else if (state == S_START) {
			// Styles are built only at the root end tag, because xf ids index the font, fill and
			// border lists, which are complete only then.
			if ("styleSheet".equals(qName)) {
				buildCellStyles();
				state = S_NONE;
			}
		}

		return true;
	}

	/**
	 * Replaces currentXf with a new XfInfo and copies the numeric ids and flags from the
	 * attributes. A non-numeric id throws NumberFormatException from Integer.valueOf.
	 */
	private void readXf(Attributes attrs) {
		currentXf = null;
		currentXf = new XfInfo();
		int idx = attrs.getIndex("borderId");
		if (-1 != idx) {
			String borderId = attrs.getValue(idx);
			int bid = Integer.valueOf(borderId);
			currentXf.borderId = bid;
		}
		idx = attrs.getIndex("fillId");
		if (-1 != idx) {
			String fillId = attrs.getValue(idx);
			int bid = Integer.valueOf(fillId);
			currentXf.fillId = bid;
		}
		idx = attrs.getIndex("fontId");
		if (-1 != idx) {
			String fontId = attrs.getValue(idx);
			int fid = Integer.valueOf(fontId);
			currentXf.fontId = fid;
		}
		idx = attrs.getIndex("numFmtId");
		if (-1 != idx) {
			String numFmtId = attrs.getValue(idx);
			int nid = Integer.valueOf(numFmtId);
			currentXf.numFmtId = nid;
		}
		// A present applyAlignment marks the flag applied whatever its value; only a true value
		// ("1" or "true") also marks alignment as set.
		idx = attrs.getIndex("applyAlignment");
		if (-1 == idx) {
			currentXf.applyAlignment = false;
		} else {
			String v = attrs.getValue(idx);
			currentXf.applyAlignment = true;
			if (isTrue(v)) {
				currentXf.alignmentSet = true;
			}
		}
		// When applyBorder, applyFill, applyFont or applyNumberFormat is missing, the flag is
		// turned on if the matching id is non-negative; when present, only a true value turns it on.
		idx = attrs.getIndex("applyBorder");
		if (-1 == idx) {
			if (currentXf.borderId >= 0) {
				currentXf.applyBorder = true;
			}
		} else {
			String v = attrs.getValue(idx);
			if (isTrue(v)) {
				currentXf.applyBorder = true;
			}
		}
		idx = attrs.getIndex("applyFill");
		if (-1 == idx) {
			if (currentXf.fillId >= 0) {
				currentXf.applyFill = true;
			}
		} else {
			String v = attrs.getValue(idx);
			if (isTrue(v)) {
				currentXf.applyFill = true;
			}
		}
		// For example, <xf fontId="2"/> gets applyFont turned on, while applyFont="0" with
		// fontId="2" does not turn it on here.
		idx = attrs.getIndex("applyFont");
		if (-1 == idx) {
			if (currentXf.fontId >= 0) {
				currentXf.applyFont = true;
			}
		} else {
			String v = attrs.getValue(idx);
			if (isTrue(v)) {
				currentXf.applyFont = true;
			}
		}
		idx = attrs.getIndex("applyNumberFormat");
		if (-1 == idx) {
			if (currentXf.numFmtId >= 0) {
				currentXf.applyNumberFormat = true;
			}
		} else {
			String v = attrs.getValue(idx);
			if (isTrue(v)) {
				currentXf.applyNumberFormat = true;
			}
		}
		// xfId points a cellXfs entry at the cellStyleXfs entry that buildCellStyles applies first
		// as its parent.
		idx = attrs.getIndex("xfId");
		if (-1 != idx) {
			String xfId = attrs.getValue(idx);
			int fid = Integer.valueOf(xfId);
			currentXf.xfId = fid;
		}
		idx = attrs.getIndex("quotePrefix");
		if (-1 != idx) {
			String quote = attrs.getValue(idx);
			// Only a true value ("1" or "true") sets quotePrefix.
			if (isTrue(quote)) {
				currentXf.quotePrefix = true;
			}
		}
	}

	/** An xsd:boolean's true: "1", or "true" as LibreOffice writes it. */
	private static boolean isTrue(String value) {
		return "1".equals(value) || "true".equals(value);
	}

	/**
	 * Objects under construction; each is replaced on its start tag and appended to its list on
	 * its end tag.
	 */
	private XlsxFont currentFont;
	private XfInfo currentXf;
	private FillInfo currentFill;
	private BorderInfo currentBorder;

	/**
	 * Parsed collections, indexed by the ids in xf records; cellStyles holds one CellFormat per
	 * cellXfs entry and is built at the end.
	 */
	private ArrayList<XlsxFont> fonts;
	private ArrayList<XfInfo> cellXfs;
	private ArrayList<XfInfo> cellStyleXfs;
	private ArrayList<CellFormat> cellStyles;
	private ArrayList<FillInfo> fills;
	private ArrayList<BorderInfo> borders;

	/**
	 * Walks the cellXfs entries in order and creates a workbook CellFormat for each. It applies
	 * the parent cellStyleXfs entry named by xfId when that index is in range, then the entry
	 * itself, so the entry's applied parts win. Since applyXf resets the fill pattern and
	 * horizontal alignment when those parts are not applied, an entry without fill or alignment
	 * clears those parts of its parent.
	 */
	private void buildCellStyles() {
		boolean next = false;
		if (null != cellXfs) {
			int c = cellXfs.size();
			for (int i = 0; i < c; i++) {
				XfInfo xf = cellXfs.get(i);
				next = false;
				CellFormat cf = null;
				if (null != xf) {
					cf = workbook.createCellFormat();
					next = (cf != null);
					if (next){
						// An xfId below 0, or at or beyond the size of cellStyleXfs, means no
						// parent is applied.
						if (xf.xfId >= 0) {
							int count = 0;
							XfInfo parentXf = null;
							if (null != cellStyleXfs) {
								count = cellStyleXfs.size();
								if (xf.xfId < count) {
									parentXf = cellStyleXfs.get(xf.xfId);
								}
							}
							if (null != parentXf){
								applyXf(cf, parentXf);
							}
						}
						applyXf(cf, xf);
	
						if (null == cellStyles) {
							cellStyles = new ArrayList<CellFormat>();
						}
						cellStyles.add(cf);
					}
				}
				// Building stops at the first null entry or failed createCellFormat, so cellStyles
				// positions match cellXfs indexes only up to that point.
				if (!next)
					break;
			}
		}
	}

	/**
	 * Copies the font, border, number format, fill and alignment parts of one xf onto cf. Each
	 * part is copied only when its apply flag is on and its id is non-negative, and for fonts and
	 * borders only when the id is within the parsed list.
	 */
	private void applyXf(CellFormat cf, XfInfo xf) {
		if (cf == null) {
			throw new AssertionError();
		}
		if (xf == null) {
			throw new AssertionError();
		}
		if (xf.applyFont && xf.fontId >= 0) {
			int count = 0;
			if (null != fonts) {
				count = fonts.size();
				if (xf.fontId < count) {
					XlsxFont font = fonts.get(xf.fontId);
					Workbook wb = this.workbook;
					if (cf == null) {
						throw new AssertionError();
					}
					if (wb == null) {
						throw new AssertionError();
					}
					FontBuilder font1 = wb.createFont();
					// Attributes not set in the font definition are taken
					// from the default font of the cell format, if any.
					FontBuilder defaultFont = BorderStyles.resolveFont(cf,
							wb);
					// A font without a name element takes the name of the cell format's resolved
					// font, or Arial when there is none.
					String name = font.name;
					if (null == name) {
						if (defaultFont != null) {
							name = defaultFont.font.getFontName();
						} else {
							name = "Arial";
						}
					}
					font1.setFontName(name);
					// Points become twentieths of a point: a size of 10.5 gives 210, and the cast
					// truncates any fraction.
					short size = (short) (font.fontSize * 20.0);
					// 1: size set
					if ((font.flags & 1) != 0
							|| defaultFont == null) {
						font1.setFontHeight(size);
					} else {
						size = defaultFont.font.useDefaultHeight();
						font1.setFontHeight(size);
					}
					boolean italic = font.italic;
					// 8: italic set
					if ((font.flags & 8) != 0
							|| defaultFont == null) {
						font1.setItalic(italic);
					} else {
						italic = defaultFont.font.isItalic();
						font1.setItalic(italic);
					}
					byte underline = font.underline;
					// 0x10: underline set
					if ((font.flags & 0x10) != 0
							|| defaultFont == null) {
						font1.setUnderline(underline);
					} else {
						underline = defaultFont.font.isUnderline();
						font1.setUnderline(underline);
					}
					// 700: bold, 400: normal
					short weight = font.bold ? (short) 700 : (short) 400;
					// 4: bold set
					if ((font.flags & 4) != 0
							|| defaultFont == null) {
						font1.setWeight(weight);
					} else {
						weight = defaultFont.font.getWeight();
						font1.setWeight(weight);
					}
					boolean strikeout = font.strikeout;
					// 0x20: strikeout set
					if ((font.flags & 0x20) != 0
							|| defaultFont == null) {
						font1.setStrikeout(strikeout);
					} else {
						strikeout = defaultFont.font.isStrikeout();
						font1.setStrikeout(strikeout);
					}
					short color = font.color;
					// 0x40: color set
					if ((font.flags & 0x40) != 0
							|| defaultFont == null) {
						font1.setColorIndex(color);
					} else {
						color = defaultFont.font.getColorIndex();
						font1.setColorIndex(color);
					}

					// The new font's index is recorded on the format only after all of its
					// attributes are set.
					cf.props.setFontApplied(true);
					short fontIndex = font1.index;
					cf.props.setFontIndex(fontIndex);
				}
			}
		}

		if (xf.applyBorder && xf.borderId >= 0) {
			int count = 0;
			if (null != borders) {
				count = borders.size();
				if (xf.borderId < count) {
					BorderInfo borderInfo = borders.get(xf.borderId);
					if (cf == null){
						throw new AssertionError();
					}
					{
						// Each side is copied only when its style is not -1, the value
						// readBorderStyle gives for an unrecognised style; a side with style none
						// (0) is still copied, together with its color.
						if (-1 != borderInfo.leftStyle) {
							short leftStyle = borderInfo.leftStyle;
							cf.props.setBorderApplied(true);
							cf.props.setLeftBorderStyle(leftStyle);
							short leftColor = borderInfo.leftColor;
							cf.props.setLeftBorderColor(leftColor);
						}
						if (-1 != borderInfo.rightStyle) {
							short rightStyle = borderInfo.rightStyle;
							cf.props.setBorderApplied(true);
							cf.props.setRightBorderStyle(rightStyle);
							short rightColor = borderInfo.rightColor;
							cf.props.setRightBorderColor(rightColor);
						}
						if (-1 != borderInfo.topStyle) {
							short topStyle = borderInfo.topStyle;
							cf.props.setBorderApplied(true);
							cf.props.setTopBorderStyle(topStyle);
							short topColor = borderInfo.topColor;
							cf.props.setTopBorderColor(topColor);
						}
						if (-1 != borderInfo.bottomStyle) {
							short bottomStyle = borderInfo.bottomStyle;
							cf.props.setBorderApplied(true);
							cf.props.setBottomBorderStyle(bottomStyle);
							short bottomColor = borderInfo.bottomColor;
							cf.props.setBottomBorderColor(bottomColor);
						}
					}
				}
			}
		}
		if (xf.applyNumberFormat && xf.numFmtId >= 0) {
			// The id is stored directly as the format; ids above 32767 wrap when cast to short.
			short format = (short) xf.numFmtId;
			cf.props.setNumFormat(format);
		}
		if (xf.applyFill && xf.fillId >= 0) {
			boolean done = false;
			// A missing fill list or an out-of-range fillId gives pattern 0, just as an xf whose
			// fill is not applied does.
			if (null == fills) {
				cf.setFillPattern((short) 0);
				done = true;
			} else {
				int c = fills.size();
				if (xf.fillId >= c) {
					// invalid index
					cf.setFillPattern((short) 0);
					done = true;
				}
			}
			if (!done)
			{
				FillInfo f = fills.get(xf.fillId);
				cf.setFillPattern(f.pattern);
				cf.setFillBackground(f.bgColor);
				short color = f.fgColor;
				cf.props.setFillForegroundColor(color);
				// This is called only after the pattern and both colors are set.
				cf.resetFillState();
			}
		} else {
			cf.setFillPattern((short) 0);
		}
		// Without alignment, only horizontal is reset to 0; any wrap and vertical settings already
		// on cf are left as they were.
		if (!xf.alignmentSet) {
			cf.setHorizontalAlign((short) 0);
		} else {
			boolean w = xf.wrapText;
			cf.props.setAlignApplied(true);
			cf.props.setWrapText(w);
			cf.setHorizontalAlign(xf.horizontal);
			short va = xf.vertical;
			cf.props.setVerticalAlign(va);
		}
	}

	/**
	 * Resolves a color element's attributes to a palette index, in the order indexed, theme, auto,
	 * rgb. Tint is read first but only affects theme and rgb colors, and with none of these
	 * attributes the result is 9.
	 */
	private short readColor(Attributes attrs) {
		short color;
		// Apply tinting if it's present.
		double tint = 0.0;
		int idx = attrs.getIndex("tint");
		if (-1 != idx) {
			String tintXml = attrs.getValue(idx);
			tint = Double.valueOf(tintXml);
		}
		// If present, the "indexed" attribute value
		// indicates a palette color.
		idx = attrs.getIndex("indexed");
		if (-1 != idx) {
			String indexStr = attrs.getValue(idx);
			// An indexed value is used directly as the palette index, cast to short.
			color = (short) Integer.valueOf(indexStr).intValue();
		} else {
			// Otherwise, check for theme color
			idx = attrs.getIndex("theme");
			if (-1 != idx) {
				String xml = attrs.getValue(idx);
				color = (short) Integer.valueOf(xml).intValue();
				color = (short) resolveThemeColor(color, tint);
			} else {
				// Otherwise, check for auto color
				idx = attrs.getIndex("auto");
				if (-1 != idx) {
					String autoXml = attrs.getValue(idx);
					color = (short) Integer.valueOf(autoXml).intValue();
					// automatic color
					color = 64;
				}
				// Finally for custom RGB color.
				else {
					idx = attrs.getIndex("rgb");
					if (-1 == idx) {
						color = 9;
					}
					// Custom RGB colors are added to the palette.
					else {
						String xml = attrs.getValue(idx);
						long packedValue = Long.parseLong(xml, 16);
						// Tint is applied to the packed value before it is split, so the palette
						// receives the adjusted color.
						packedValue = ColorAdjust.adjustLuminance(tint, (int) packedValue);
						int s = (int) packedValue;
						int red = ((s) & 0x00ff0000) >> 16;
						int green = ((s) & 0x0000ff00) >> 8;
						int blue = ((s) & 0x000000ff) >> 0;
						// add custom color to workbook
						Palette palette = workbook.getPalette();
						PaletteColor c = palette.findOrAddColor(red, green, blue);
						color = c.getIndex();
					}
				}
			}
		}
		return color;
	}

	/**
	 * Returns the CellFormat built for a cellXfs position, or null when the index is negative, out
	 * of range, or the styles were never built.
	 */
	public final CellFormat getCellStyle(int index) {
		int c = 0;
		if (null != cellStyles) {
			c = cellStyles.size();
		}
		CellFormat r = null;
		if (index >= 0 && index < c) {
			r = cellStyles.get(index);
		}
		return r;
	}

	/**
	 * Turns a theme color index and a tint into a palette index: the theme's RGB at the swapped
	 * index is adjusted by the tint and then found or added in the workbook palette. Without a
	 * theme the result is 9.
	 */
	private int resolveThemeColor(int t, double tint) {
		short r = 9;
		
		if (this.theme != null) {
			// theme indexes 0/1 and 2/3 are swapped
			switch (t) {
			case 0:
				t = 1;
				break;
			case 1:
				t = 0;
				break;
			case 2:
				t = 3;
				break;
			case 3:
				t = 2;
				break;
			}
			// For example, t = 0 reads theme.colors.get(1). When colors is null or too short,
			// white 0xFFFFFF is used before the tint is applied.
			int rgb = this.theme.colors != null && t >= 0 && t < this.theme.colors.size()
					? this.theme.colors.get(t).rgb
					: 0xFFFFFF;
			rgb = ColorAdjust.adjustLuminance(tint, rgb);

			int red = (rgb & 0x00ff0000) >> 16;
			int green = (rgb & 0x0000ff00) >> 8;
			int blue = (rgb & 0x000000ff) >> 0;
			Palette palette = workbook
					.getPalette();
			PaletteColor color = palette.findOrAddColor(red, green, blue);
			int c = color.getIndex();
			r = (short) c;
		}
		return r;
	}

	/**
	 * Maps a side's style attribute to a numeric code. A missing attribute gives 0, the same as
	 * none, while an unknown name gives -1, which makes applyXf leave that side alone.
	 */
	private static short readBorderStyle(Attributes attrs) {
		int i = 0;
		int idx = attrs.getIndex("style");
		if (-1 != idx) {
			String styleStr = attrs.getValue(idx);
			if ("none".equals(styleStr))
				i = 0;
			else if ("thin".equals(styleStr))
				i = 1;
			else if ("medium".equals(styleStr))
				i = 2;
			else if ("dashed".equals(styleStr))
				i = 3;
			else if ("hair".equals(styleStr))
				i = 4;
			else if ("thick".equals(styleStr))
				i = 5;
			else if ("double".equals(styleStr))
				i = 6;
			else if ("dotted".equals(styleStr))
				i = 7;
			else if ("mediumDashed".equals(styleStr))
				i = 8;
			else if ("dashDot".equals(styleStr))
				i = 9;
			else if ("mediumDashDot".equals(styleStr))
				i = 10;
			else if ("dashDotDot".equals(styleStr))
				i = 11;
			else if ("mediumDashDotDot".equals(styleStr))
				i = 12;
			else if ("slantDashDot".equals(styleStr))
				i = 13;
			else
				i = -1;
		}
		return (short) i;
	}
}
