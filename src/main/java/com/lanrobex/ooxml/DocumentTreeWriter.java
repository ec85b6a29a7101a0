/*
 * Walks a parsed Word document tree and replays it as calls on a TextSink: paragraphs, text runs,
 * tables with rows and cells, bookmarks, fields and drawings. beginPart creates the sink and
 * passes each content list to writeContent, which hands paragraphs to writeRuns and tables to
 * writeTableRowProps, then writeTableRows, then back to writeContent for cell bodies. Property
 * elements become numbered property sets through buildRunProps, buildParagraphProps and the table,
 * row and cell branches, with small helpers parsing widths, colors and borders. Instance fields
 * carry shared state: current run and paragraph properties, a pending character count, revision
 * flags and a stack of open fields.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * One instance carries the state of one walk: the write methods read and change the fields below
 * as they go, so calls on one instance must not interleave.
 */
public final class DocumentTreeWriter {
	/**
	 * Characters sent to the sink since the last run was closed; flushRunProps only sets props and
	 * ends a run while this is above zero.
	 */
	protected int charCount;

	/**
	 * Properties of the run being written, built from its properties element and set to null after
	 * each run, so a run without one is written with no props.
	 */
	protected DefaultStyle runProps;
	
	/**
	 * Properties of the paragraph being written; set when its properties element is read and reset
	 * to null once the paragraph's closing newline is written.
	 */
	protected DefaultParaProps paragraphProps;
	
	/**
	 * Run properties for the paragraph's closing newline, filled as a side effect of
	 * buildParagraphProps and cleared with paragraphProps after each paragraph.
	 */
	protected DefaultStyle paragraphEndProps;

	/**
	 * Created in beginPart from the run attribute list; every piece of output goes through it, and
	 * some methods check it for null before use.
	 */
	private TextSink sink;

	/**
	 * Properties of the table being written, kept so that a grid element read after them can
	 * attach column widths; null outside a table.
	 */
	private TableProperties5 tableProps;

	/**
	 * Parses a 12 character string of '0'/'1' flags into a bit mask. An empty
	 * or missing value yields an empty mask, any other length yields null.
	 */
	private static CnfStyle parseBinaryFlags(String s) {
		if (s == null || s.length() == 0) {
			return CnfStyle.of(0);
		}
		if (s.length() != 12) {
			return null;
		}
		int v = 0;
		// Each step shifts left, then sets bit 0 for a '1', so the first character ends as bit 11:
		// "100000000001" gives 2048 + 1 = 2049. Any character other than '1' counts as 0.
		for (int i = 0; i < 12; ++i) {
			v <<= 1;
			if (s.charAt(i) == '1') {
				v |= 0x01;
			}
		}
		return CnfStyle.of(v);
	}

	/**
	 * Revision state set around ins and del containers; while a flag is on, flushRunProps stamps
	 * the matching author and date onto every run it closes.
	 */
	boolean insertTracked = false;
	String insertAuthor = "";
	String insertDate = "";
	boolean deleteTracked = false;
	String deleteAuthor = "";
	String deleteDate = "";

	ModelElement root;
	/**
	 * Source of font ids and indexes, numbering formats, the theme, relationship targets and
	 * drawing registration for all the builders below.
	 */
	private DocxParser parser;
	/**
	 * Scratch space for single-character writes; the symbol branch writes into its first slot and
	 * wraps that slot in a CharBuffer.
	 */
	protected char[] charBuffer;
	/**
	 * Open fields with the innermost on top: beginField pushes, endField pops, and instruction
	 * text always goes to the top entry.
	 */
	protected Stack<FieldState> fieldStack;
	/**
	 * Bookmarks started but not yet ended, keyed by bookmark id, so an end marker can find the
	 * props it must pass back to the sink.
	 */
	protected Map<String, BookmarkProps> bookmarks;
	/**
	 * Maps a shape type name to its numeric id, gathered from embedded pictures; the first id seen
	 * for a name stays for the writer's lifetime and is handed to each VmlShapeConverter.
	 */
	Map<String, Short> fontIdByName;

	/**
	 * Only sets up empty state; nothing is written until beginPart supplies a sink.
	 */
	public DocumentTreeWriter(ModelElement root, DocxParser parser) {
		super();
		this.root = root;
		this.parser = parser;
		this.charBuffer = new char[512];
		this.fieldStack = new Stack<FieldState>();
		this.bookmarks = new HashMap<String, BookmarkProps>();
		fontIdByName = new HashMap<String, Short>();
	}

	/**
	 * Folds a run-properties element list into one DefaultStyle keyed by number; a later element
	 * overwrites an earlier one under the same key. The change branches call this method again on
	 * the prior properties, and the block after the loop then gives the current set a value for
	 * each key the prior set holds.
	 */
	private DefaultStyle buildRunProps(Iterator<ModelElement> iterator) {
		final DefaultStyle props = new DefaultStyle();
		// Holds the prior properties of the last change element read; each change branch replaces
		// it, so only the last one is examined after the loop.
		ChangeTypeKey changeTypes = null;
		while (iterator.hasNext()) {
			final ModelElement element = iterator.next();
			if (CustomXmlRangeStartElement.class.isInstance(element)) {
				final CustomXmlRangeStartElement range = ((CustomXmlRangeStartElement) element);
				// ins and del put a TRUE flag under 132 or 131, the same keys flushRunProps uses
				// for tracked revisions; moveFrom, moveTo and other values add nothing.
				if (range.getVal().equals("ins")) {
					props.put(132, BooleanValue2.TRUE_INSTANCE);
				} else if (range.getVal().equals("del")) {
					props.put(131, BooleanValue2.TRUE_INSTANCE);
				} else if (range.getVal().equals("moveFrom")) {

				} else if (range.getVal().equals("moveTo")) {

				}
			} else if (StringValElement.class.isInstance(element)) {
				final StringValElement property = ((StringValElement) element);
				if (property.value != null) {
					final String fontName = property.value;
					// An unknown style name comes back as -1 and is replaced by the id looked up
					// for "Default Paragraph Font"; whatever that second lookup returns is stored.
					int fontId = this.parser.lookupFontId(fontName);
					if (-1 == fontId) {
						fontId = this.parser.lookupFontId("Default Paragraph Font");
					}
					props.put(0, IntValue2.of(fontId));
				}
			} else if (RunFontsElement.class.isInstance(element)) {
				final RunFontsElement fonts = ((RunFontsElement) element);
				// Each script slot takes the plain font reference first and the theme reference
				// second, so a theme font that resolves overrides the plain one under the same key
				// (ascii 100, cs 101, eastAsia 102, hAnsi 103); a null from themeFontRef leaves
				// the plain one in place.
				if (fonts.ascii != null) {
					props.put(100, parseFontRef(fonts.ascii));
				}
				if (fonts.asciiTheme != null) {
					final SubtypedIntValue tf = themeFontRef(fonts.asciiTheme);
					if (tf != null) {
						props.put(100, tf);
					}
				}
				if (fonts.hAnsi != null) {
					props.put(103, parseFontRef(fonts.hAnsi));
				}
				if (fonts.hAnsiTheme != null) {
					final SubtypedIntValue tf = themeFontRef(fonts.hAnsiTheme);
					if (tf != null) {
						props.put(103, tf);
					}
				}
				if (fonts.eastAsia != null) {
					props.put(102, parseFontRef(fonts.eastAsia));
				}
				if (fonts.eastAsiaTheme != null) {
					final SubtypedIntValue tf = themeFontRef(fonts.eastAsiaTheme);
					if (tf != null) {
						props.put(102, tf);
					}
				}
				if (fonts.cs != null) {
					props.put(101, parseFontRef(fonts.cs));
				}
				if (fonts.csTheme != null) {
					final SubtypedIntValue tf = themeFontRef(fonts.csTheme);
					if (tf != null) {
						props.put(101, tf);
					}
				}
			} else if (DocPart.class.isInstance(element)) {
				final DocPart toggle = ((DocPart) element);
				if (toggle.getVal().equals("b")) {
					// Toggles are stored as booleans read by parseOnOff, so a bare element with no
					// value counts as on. strike and dstrike both write 114, and outline, shadow,
					// emboss and imprint all write 115, so when several appear the last one in the
					// list decides.
					props.put(105, BooleanValue2.valueOf(parseOnOff(toggle)));
				} else if (toggle.getVal().equals("bCs")) {

				} else if (toggle.getVal().equals("i")) {
					props.put(104, BooleanValue2.valueOf(parseOnOff(toggle)));
				} else if (toggle.getVal().equals("iCs")) {

				} else if (toggle.getVal().equals("caps")) {
					props.put(128, BooleanValue2.valueOf(parseOnOff(toggle)));
				} else if (toggle.getVal().equals("smallCaps")) {
					props.put(127, BooleanValue2.valueOf(parseOnOff(toggle)));
				} else if (toggle.getVal().equals("strike")) {
					props.put(114, BooleanValue2.valueOf(parseOnOff(toggle)));
				} else if (toggle.getVal().equals("dstrike")) {
					props.put(114, BooleanValue2.valueOf(parseOnOff(toggle)));
				} else if (toggle.getVal().equals("outline")) {
					props.put(115, BooleanValue2.valueOf(parseOnOff(toggle)));
				} else if (toggle.getVal().equals("shadow")) {
					props.put(115, BooleanValue2.valueOf(parseOnOff(toggle)));
				} else if (toggle.getVal().equals("emboss")) {
					props.put(115, BooleanValue2.valueOf(parseOnOff(toggle)));
				} else if (toggle.getVal().equals("imprint")) {
					props.put(115, BooleanValue2.valueOf(parseOnOff(toggle)));
				} else if (toggle.getVal().equals("noProof")) {

				} else if (toggle.getVal().equals("snapToGrid")) {

				} else if (toggle.getVal().equals("vanish")) {
					props.put(116, BooleanValue2.valueOf(parseOnOff(toggle)));
				} else if (toggle.getVal().equals("webHidden")) {

				} else if (toggle.getVal().equals("rtl")) {
					props.put(123, BooleanValue2.valueOf(parseOnOff(toggle)));
				} else if (toggle.getVal().equals("cs")) {

				} else if (toggle.getVal().equals("specVanish")) {

				} else if (toggle.getVal().equals("oMath")) {

				}
			} else if (RunColor.class.isInstance(element)) {
				final RunColor underline = ((RunColor) element);
				// Theme color, shade and tint give a theme color and an explicit color attribute
				// overrides it; when parseColor returns null, AUTO is stored, so this element
				// always sets 108.
				Color5 color = parseColor(underline.themeColor, underline.themeShade, underline.themeTint,
						underline.color, this.parser.getTheme());
				if (color == null) {
					color = Color5.AUTO;
				}
				props.put(108, color);
			} else if (CharacterSpacing.class.isInstance(element)) {
				final CharacterSpacing tabs = ((CharacterSpacing) element);
				if (tabs.value != null) {
					// Integer.parseInt throws NumberFormatException on non-numeric text, which
					// ends the whole build; the same holds for every other parseInt call in this
					// method.
					props.put(117, IntValue2.of(Integer.parseInt(tabs.value)));
				}
			} else if (CharacterScaleElement.class.isInstance(element)) {
				final CharacterScaleElement indentation = ((CharacterScaleElement) element);
				if (indentation.value != null) {
					props.put(129, IntValue2.of(Integer.parseInt(indentation.value)));
				}
			} else if (HalfPointElement.class.isInstance(element)) {
				final HalfPointElement sizeElement = ((HalfPointElement) element);
				if (sizeElement.getVal().equals("kern")) {

				} else if (sizeElement.getVal().equals("sz")) {
					if (sizeElement.value != null) {
						// Only the sz variant is kept, as the raw integer from the attribute; kern
						// and szCs are recognised but store nothing.
						props.put(107, IntValue2.of(Integer.parseInt(sizeElement.value)));
					}
				} else if (sizeElement.getVal().equals("szCs")) {

				}
			} else if (RunPositionElement.class.isInstance(element)) {
				final RunPositionElement spacing = ((RunPositionElement) element);
				if (spacing.value != null) {
					props.put(130, IntValue2.of(Integer.parseInt(spacing.value)));
				}
			} else if (RunHighlight.class.isInstance(element)) {
				final RunHighlight highlight = ((RunHighlight) element);
				if (highlight.value != null) {
					// The highlight name is mapped by ValueParser.parseColorIndex and the result
					// stored under 119 as returned.
					props.put(119, ValueParser.parseColorIndex(highlight.value));
				}
			} else if (Color7.class.isInstance(element)) {
				final Color7 colorElement = ((Color7) element);
				if (colorElement.value != null) {
					// The value is mapped by UnderlineTypes.parse into 106, while the element's
					// colors go separately to 113, and only when parseColor finds one.
					props.put(106, IntValue2.of(UnderlineTypes.parse(colorElement.value)));
				}
				final Color5 color2 = parseColor(colorElement.themeColor, colorElement.themeShade,
						colorElement.themeTint, colorElement.color, this.parser.getTheme());
				if (color2 != null) {
					props.put(113, color2);
				}
			} else if (HighlightElement.class.isInstance(element)) {
			} else if (WordBorder.class.isInstance(element)) {
				props.put(120, buildBorder((WordBorder) element));
			} else if (ShadingElement.class.isInstance(element)) {
				final ShadingElement shading = (ShadingElement) element;
				final String color3 = shading.color;
				final String colorValue = shading.colorValue;
				final String colorTint = shading.colorTint;
				final String colorShade = shading.colorShade;
				// Shading has three parts: pattern color (109), fill color (110) and pattern
				// (111). Each color is parsed only when its theme name or explicit value is
				// present, and a pattern ValueParsers cannot read (-1) is left out.
				if (color3 != null || colorValue != null) {
					Color5 c = parseColor(color3, colorShade, colorTint, colorValue, this.parser.getTheme());
					if (c != null) {
						props.put(109, c);
					}
				}
				final String fill = shading.fill;
				final String fillValue = shading.fillValue;
				final String fillTint = shading.fillTint;
				final String fillShade = shading.fillShade;
				if (fill != null || fillValue != null) {
					Color5 c = parseColor(fill, fillShade, fillTint, fillValue, this.parser.getTheme());
					if (c != null) {
						props.put(110, c);
					}
				}
				if (shading.value != null) {
					final int pattern = ValueParsers.parseShadingPattern(shading.value);
					if (pattern != -1) {
						props.put(111, IntValue2.of(pattern));
					}
				}
			} else if (RunLanguageElement.class.isInstance(element)) {
			} else if (VertAlignElement.class.isInstance(element)) {
				final VertAlignElement alignment = ((VertAlignElement) element);
				if (alignment.value != null) {
					final String value = alignment.value;
					// Any value other than the three named ones falls back to 0, the same as
					// baseline; a missing value stores nothing.
					int baseLineShift = 0;
					if ("baseline".equals(value)) {
						baseLineShift = 0;
					} else if ("superscript".equals(value)) {
						baseLineShift = 1;
					} else if ("subscript".equals(value)) {
						baseLineShift = 2;
					}

					props.put(112, IntValue2.of(baseLineShift));
				}
			} else if (FitTextElement.class.isInstance(element)) {
			} else if (EastAsianLayoutElement.class.isInstance(element)) {
			} else if (EmphasisMark.class.isInstance(element)) {
			} else if (RunPropertiesChangeElement.class.isInstance(element)) {
				final RunPropertiesChangeElement change = ((RunPropertiesChangeElement) element);
				// Author and date go to 197 and 198. The prior properties are built by a recursive
				// call, stored under 1805 in a ChangeTypeKey, and that key set is itself wrapped
				// as a BytesProperty under 138.
				if (change.author != null) {
					props.put(197, StringValue.of(change.author));
				}
				if (change.date != null) {
					props.put(198, StringValue.of(change.date));
				}
				if (change.properties != null) {
					changeTypes = new ChangeTypeKey();
					final DefaultStyle nested = buildRunProps(change.properties
							.children());
					changeTypes.put(1805,
							new BytesProperty(nested));
					props.put(138, new BytesProperty(changeTypes));
				}
			} else if (RunPropertiesChange2.class.isInstance(element)) {
				// Handled exactly like the branch above, for the second change element type.
				final RunPropertiesChange2 change = ((RunPropertiesChange2) element);
				if (change.author != null) {
					props.put(197, StringValue.of(change.author));
				}
				if (change.date != null) {
					props.put(198, StringValue.of(change.date));
				}
				if (change.properties != null) {
					changeTypes = new ChangeTypeKey();
					final DefaultStyle nested = buildRunProps(change.properties
							.children());
					changeTypes.put(1805,
							new BytesProperty(nested));
					props.put(138, new BytesProperty(changeTypes));
				}
			}
		}
		// For each listed key the prior properties set and the current run does not, a neutral
		// default is added. Example: if the prior set held 105 and the run has no b element, 105
		// becomes FALSE; a run with its own 105 keeps it. 107 gets 21 and 129 gets 100 rather than
		// zero.
		if (changeTypes != null) {
			final BytesProperty bytes = (BytesProperty) changeTypes.get(1805);
			if (bytes != null) {
				final PropertySet pset = bytes.getPropertySet();
				if (pset.get(104) != null && props.get(104) == null) {
					props.put(104, BooleanValue2.FALSE_INSTANCE);
				}
				if (pset.get(105) != null && props.get(105) == null) {
					props.put(105, BooleanValue2.FALSE_INSTANCE);
				}
				if (pset.get(106) != null && props.get(106) == null) {
					props.put(106, IntValue2.of(0));
				}
				if (pset.get(113) != null && props.get(113) == null) {
					props.put(113, new Color5(-1));
				}
				if (pset.get(107) != null && props.get(107) == null) {
					props.put(107, IntValue2.of(21));
				}
				if (pset.get(108) != null && props.get(108) == null) {
					props.put(108, new Color5(-1));
				}
				if (pset.get(112) != null && props.get(112) == null) {
					props.put(112, IntValue2.of(0));
				}
				if (pset.get(114) != null && props.get(114) == null) {
					props.put(114, IntValue2.of(0));
				}
				if (pset.get(116) != null && props.get(116) == null) {
					props.put(116, BooleanValue2.FALSE_INSTANCE);
				}
				if (pset.get(117) != null && props.get(117) == null) {
					props.put(117, IntValue2.of(0));
				}
				if (pset.get(119) != null && props.get(119) == null) {
					props.put(119, HighlightColor.NONE);
				}
				if (pset.get(123) != null && props.get(123) == null) {
					props.put(123, BooleanValue2.FALSE_INSTANCE);
				}
				if (pset.get(129) != null && props.get(129) == null) {
					props.put(129, IntValue2.of(100));
				}
				if (pset.get(130) != null && props.get(130) == null) {
					props.put(130, IntValue2.of(0));
				}
			}
		}
		return props;
	}

	/**
	 * Registers the part name in the archive's transaction log, then writes every content list
	 * through a new sink. The index is the log size before the add, so with 3 names already logged
	 * the new name sits at 3 and the RunAttributeList gets 1027. writer and sink must be set
	 * before writeContent runs.
	 */
	void beginPart(final String name, List<DocumentContent> list) throws IOException {
		TransactionLog log = parser.getArchive().getTransactionLog();
		int index = log.names.size();
		log.names.add(name);
		writer = new RunAttributeList(log, index + 1024);
		sink = writer.getRunSetView();
		for (DocumentContent content : list) {
			writeContent(content.children());
		}
	}

	/**
	 * Dispatches block-level elements: containers and block content controls are unwrapped
	 * recursively, paragraphs and tables are written here, BlockMarker elements are skipped, and
	 * anything else falls to writeElement.
	 */
	private void writeContent(final Iterator<ModelElement> iterator) throws IOException {
		while (iterator.hasNext()) {
			final ModelElement element = iterator.next();
			if (ContainerElement.class.isInstance(element)) {
				writeContent(((ContainerElement) element).childIterator());
			} else if (BlockSdtElement.class.isInstance(element)) {
				final ParagraphContent content = ((BlockSdtElement) element).extentProps;
				if (content != null) {
					writeContent(content.childIterator());
				}
			} else if (ParagraphElement.class.isInstance(element)) {
				// beginParagraph is only called when a properties element is found, so a paragraph
				// without one gets no paragraph props. The first child that is not a properties
				// element hands the paragraph's children to writeRuns and ends this loop.
				final ParagraphElement paragraph = (ParagraphElement) element;
				final Iterator<ModelElement> rowIterator = paragraph.children();
				while (rowIterator.hasNext()) {
					final ModelElement child = rowIterator.next();
					if (ParagraphPropertiesElement.class.isInstance(child)) {
						this.paragraphProps = buildParagraphProps(((ParagraphPropertiesElement) child).getChildren());
						this.sink.beginParagraph(this.paragraphProps);
					} else {
						writeRuns(paragraph.children());
						break;
					}
				}
				if (this.paragraphProps != null) {
					final BooleanValue2 deletedFlag = (BooleanValue2) this.paragraphProps.get(131);
					if (deletedFlag != null) {
						deletedFlag.copy();
					}
				}
				// Every paragraph, even an empty one, ends with a newline run; it carries the
				// paragraph mark's run properties when the properties element had any.
				this.sink.text("\n");
				if (this.paragraphEndProps != null) {
					this.sink.setRunProps(this.paragraphEndProps);
				}
				this.sink.endRun();
				this.sink.endParagraph();
				// Both are cleared so the next paragraph inherits neither; paragraphEndProps is
				// refilled only by a later buildParagraphProps call.
				this.paragraphProps = null;
				this.paragraphEndProps = null;
			} else if (TableElement.class.isInstance(element)) {
				// A table is written as beginTable, its properties, its rows, then endTable. This
				// loop reads the properties and grid, and the first other child hands the table's
				// children to writeTableRowProps.
				final TableElement table = (TableElement) element;
				final TextSink output = this.sink;
				if (output != null) {
					output.beginTable();
				}
				final Iterator<ModelElement> tableIterator = table.childIterator();
				while (tableIterator.hasNext()) {
					final ModelElement child = tableIterator.next();
					if (TablePropertiesWithChange.class.isInstance(child)) {
						final Iterator<ModelElement> propIterator = ((TablePropertiesWithChange) child).getChildren();
						final TableProperties5 props = new TableProperties5();
						while (propIterator.hasNext()) {
							final ModelElement item = propIterator.next();
							if (StringValElement.class.isInstance(item)) {
								final StringValElement property = (StringValElement) item;
								// Only tblStyle is stored, under 0, with the id from lookupFontId;
								// an unknown name (-1) stores nothing. Caption and description are
								// recognised and skipped.
								if (!property.getVal().equals("tblStyle")) {
									if (property.getVal().equals("tblCaption")) {
										continue;
									}
									property.getVal().equals("tblDescription");
									continue;
								} else {
									final String fontName = property.value;
									int fontId = this.parser.lookupFontId(fontName);
									if (-1 == fontId) {
										continue;
									}
									props.put(0, IntValue2.of(fontId));
								}
							} else if (TablePositionProperties.class.isInstance(item)) {
							} else if (TableOverlap.class.isInstance(item)) {
							} else if (DocPart.class.isInstance(item))
								props.put(1017,
										BooleanValue2
												.valueOf(parseOnOff((DocPart) item)));
							else if (TableStyleBand.class.isInstance(item)) {
								final TableStyleBand band = (TableStyleBand) item;
								if (band.getVal().equals("tblStyleRowBandSize")) {
									continue;
								}
								band.getVal().equals("tblStyleColBandSize");
								continue;
							} else if (TableWidth.class.isInstance(item)) {
								final TableWidth width = (TableWidth) item;
								if (width.getVal().equals("tblW")) {
									props.put(1000, tableWidth(width));
								} else if (width.getVal().equals("tblCellSpacing")) {
									props.put(1001, tableWidth(width));
								} else {
									if (!width.getVal().equals("tblInd")) {
										continue;
									}
									props.put(1002, tableWidth(width));
								}
							} else if (TableAlignment.class.isInstance(item)) {
								props.put(1013,
										IntValue2.of(parseAlignment(((TableAlignment) item).value)));
							} else if (TableBordersElement.class.isInstance(item)) {
								// Each side present becomes a BorderValue: top 1007, bottom 1008,
								// left 1009, right 1010, insideH 1011, insideV 1012; a missing
								// side stores nothing.
								final TableBordersElement borders = (TableBordersElement) item;
								if (borders.top != null) {
									props.put(1007, buildBorder(borders.top));
								}
								if (borders.bottom != null) {
									props.put(1008, buildBorder(borders.bottom));
								}
								if (borders.left != null) {
									props.put(1009, buildBorder(borders.left));
								}
								if (borders.right != null) {
									props.put(1010, buildBorder(borders.right));
								}
								if (borders.insideH != null) {
									props.put(1011, buildBorder(borders.insideH));
								}
								if (borders.insideV == null) {
									continue;
								}
								props.put(1012, buildBorder(borders.insideV));
							} else if (ShadingElement.class.isInstance(item)) {
								// The same three-part shading as for runs, here pattern color
								// 1015, fill 1014 and pattern 1016.
								final ShadingElement shading = (ShadingElement) item;
								final String color2 = shading.color;
								final String colorValue = shading.colorValue;
								final String colorTint = shading.colorTint;
								final String colorShade = shading.colorShade;
								if (color2 != null || colorValue != null) {
									Color5 c = parseColor(color2, colorShade,
											colorTint, colorValue, this.parser.getTheme());
									if (c != null) {
										props.put(1015, c);
									}
								}
								final String fill = shading.fill;
								final String fillValue = shading.fillValue;
								final String fillTint = shading.fillTint;
								final String fillShade = shading.fillShade;
								if (fill != null || fillValue != null) {
									Color5 c = parseColor(fill, fillShade,
											fillTint, fillValue, this.parser.getTheme());
									if (c != null) {
										props.put(1014, c);
									}
								}
								if (shading.value == null)
									continue;
								final int intVal = ValueParsers.parseShadingPattern(shading.value);
								if (intVal == -1) {
									continue;
								}
								props.put(1016, IntValue2.of(intVal));
							} else if (TableLayoutElement.class.isInstance(item)) {
							} else if (TableCellMarginDefaults.class.isInstance(item)) {
								// Default cell margins go through buildBorder, so each side
								// present becomes a BorderValue under 1003 to 1006, with size 4
								// when the element gives none.
								final TableCellMarginDefaults margins = (TableCellMarginDefaults) item;
								if (margins.top != null) {
									props.put(1003, buildBorder(margins.top));
								}
								if (margins.bottom != null) {
									props.put(1004, buildBorder(margins.bottom));
								}
								if (margins.left != null) {
									props.put(1005, buildBorder(margins.left));
								}
								if (margins.right == null) {
									continue;
								}
								props.put(1006, buildBorder(margins.right));
							} else if (TableLook.class.isInstance(item)) {
							} else {
								TablePropertiesChange.class.isInstance(item);
							}
						}
						// The props are kept in tableProps so that a grid element after them can
						// add column widths, and they are sent to the sink at once.
						TableProperties5 current = (this.tableProps = props);
						final TextSink propsSink = this.sink;
						if (propsSink != null) {
							propsSink.setTableProps(current);
						}
					} else if (TableGridElement.class.isInstance(child)) {
						final TableGridElement grid = (TableGridElement) child;
						// A missing or empty grid adds nothing. Widths are copied in grid order
						// and reach the table only when a properties element came first, since
						// tableProps is null until then.
						if (grid.rows == null || grid.rows.isEmpty()) {
							continue;
						}
						List<Integer> list = new ArrayList<Integer>();
						for (GridColumn column : grid.rows) {
							list.add(column.width);
						}
						TableProperties5 current = this.tableProps;
						if (current != null) {
							current.setColumns(list);
						}
					} else {
						writeTableRowProps(table.childIterator());
						break;
					}
				}
				// endTable runs even for a table with no rows; tableProps is cleared so a grid in
				// a later table cannot reach these props.
				TextSink endSink = this.sink;
				if (endSink != null) {
					endSink.endTable();
				}
				this.tableProps = null;
			} else if (BlockMarker.class.isInstance(element)) {
			} else {
				this.writeElement(element);
			}
		}
	}

	/**
	 * Handles the inline and range elements the callers pass on. Bookmarks open and close through
	 * startBookmark and endBookmark, ins and del containers write their runs with revision
	 * tracking on for their duration, and math paragraphs recurse over their equations; move,
	 * permission, comment and custom XML markers produce no output.
	 */
	private void writeElement(final ModelElement element) throws IOException {
		if (ContentMarker.class.isInstance(element)) {
		} else if (PermStartElement.class.isInstance(element)) {
		} else if (PermEndElement.class.isInstance(element)) {
		} else if (BookmarkStartElement.class.isInstance(element)) {
			final BookmarkStartElement bookmark = (BookmarkStartElement) element;
			// A bookmark start without both an id and a name is ignored.
			if (bookmark.id != null && bookmark.name != null) {
				final String id = bookmark.id;
				final String name = bookmark.name;
				final String colFirst = bookmark.colFirst;
				final String colLast = bookmark.colLast;
				this.startBookmark(id, name);
			}
		} else if (RangeMarker.class.isInstance(element)) {
			final RangeMarker marker = (RangeMarker) element;
			if (marker.getVal().equals("bookmarkEnd")) {
				if (marker.id != null) {
					this.endBookmark(marker.id);
				}
			} else if (marker.getVal().equals("moveFromRangeEnd")) {
			} else if (marker.getVal().equals("moveToRangeEnd")) {
			} else if (marker.getVal().equals("commentRangeStart")) {
			} else {
				marker.getVal().equals("commentRangeEnd");
			}
		} else if (MoveRangeStart.class.isInstance(element)) {
			final MoveRangeStart rangeStart = (MoveRangeStart) element;
			if (rangeStart.getVal().equals("moveFromRangeStart")) {
			} else {
				rangeStart.getVal().equals("moveToRangeStart");
			}
		} else if (CustomXmlRangeStartElement.class.isInstance(element)) {
			final CustomXmlRangeStartElement range = ((CustomXmlRangeStartElement) element);
			if (range.getVal().equals("customXmlInsRangeStart")) {
			} else if (range.getVal().equals("customXmlDelRangeStart")) {
			} else if (range.getVal().equals("customXmlMoveFromRangeStart")) {
			} else {
				range.getVal().equals("customXmlMoveToRangeStart");
			}
		} else if (CustomXmlRangeEndElement.class.isInstance(element)) {
			final CustomXmlRangeEndElement rangeEnd = (CustomXmlRangeEndElement) element;
			if (rangeEnd.getVal().equals("customXmlInsRangeEnd")) {
			} else if (rangeEnd.getVal().equals("customXmlDelRangeEnd")) {
			} else if (rangeEnd.getVal().equals("customXmlMoveFromRangeEnd")) {
			} else {
				rangeEnd.getVal().equals("customXmlMoveToRangeEnd");
			}
		} else if (ContentContainer.class.isInstance(element)) {
			final ContentContainer revision = (ContentContainer) element;
			if (revision.getVal().equals("ins")) {
				// Tracking is on only while the container's runs are written; turning it off keeps
				// the stored author and date, which are read only while the flag is on.
				setInsertTracking(true, revision.author, revision.date);
				writeRuns(revision.children());
				setInsertTracking(false, "", "");
			} else if (revision.getVal().equals("del")) {
				setDeleteTracking(true, revision.author, revision.date);
				writeRuns(revision.children());
				setDeleteTracking(false, "", "");
			} else if (revision.getVal().equals("moveFrom")) {
			} else {
				revision.getVal().equals("moveTo");
			}
		} else if (MathParaElement.class.isInstance(element)) {
			// an m:oMathPara: its equations in turn
			Iterator<ModelElement> equations = element.children();
			while (equations.hasNext()) {
				writeElement(equations.next());
			}
		} else if (Annotation.class.isInstance(element)) {
			// An equation is one object character whose run holds it under key 140, as a drawing
			// is one under 139; the Word layout measures and draws its atoms.
			DefaultStyle style = new DefaultStyle();
			style.put(140, new EquationValue((Annotation) element));
			sink.text("\ue005");
			sink.setRunProps(style);
			sink.endRun();
		}
	}

	/**
	 * Writes the contents of one row: each cell's optional properties, then its body through
	 * writeContent, then endCell. ParagraphBody and RowSdtElement wrappers recurse into this
	 * method, and bookmark, revision and range markers between cells are handled as in
	 * writeElement.
	 */
	private void writeTableRows(final Iterator<ModelElement> iterator) throws IOException {
		while (iterator.hasNext()) {
			final ModelElement element = iterator.next();
			if (TableCellElement.class.isInstance(element)) {
				final TableCellElement cell = (TableCellElement) element;
				final Iterator<ModelElement> cellIterator = cell.children();
				// The first child that is not a properties element hands the whole cell to
				// writeContent and ends the loop; a cell holding only properties still gets its
				// endCell.
				while (cellIterator.hasNext()) {
					final ModelElement child = cellIterator.next();
					if (WordTableCellProperties.class.isInstance(child)) {
						final Iterator<ModelElement> propIterator = ((WordTableCellProperties) child).getChildren();
						final CellProperties cellProps = new CellProperties();
						while (propIterator.hasNext()) {
							final ModelElement item = propIterator.next();
							if (CnfStyleElement.class.isInstance(item)) {
								// A flag string of the wrong length gives null and is skipped; an
								// empty or missing one stores an empty mask under 518.
								final PropertyValue flags = parseBinaryFlags(((CnfStyleElement) item).value);
								if (flags == null) {
									continue;
								}
								cellProps.put(518, flags);
							} else if (TableWidth.class.isInstance(item)) {
								cellProps.put(503, tableWidth((TableWidth) item));
							} else if (TableStyleBand.class.isInstance(item)) {
								final TableStyleBand band = (TableStyleBand) item;
								if (band.value == null) {
									continue;
								}
								// The band value is parsed as an integer into 501, e.g. "2" stores
								// 2; non-numeric text throws NumberFormatException.
								final int gridSpan = Integer.parseInt(band.value);
								cellProps.put(501, IntValue2.of(gridSpan));
							} else if (TableCellSkip.class.isInstance(item)) {
							} else if (VerticalMergeElement.class.isInstance(item)) {
								final VerticalMergeElement merge = (VerticalMergeElement) item;
								// A merge element with no value, or with "continue", stores 1; any
								// other value stores 0, so a bare element counts as continuing.
								if (merge.value == null || "continue".equals(merge.value)) {
									cellProps.put(519, IntValue2.of(1));
								} else {
									cellProps.put(519, IntValue2.of(0));
								}
							} else if (TableCellBordersElement.class.isInstance(item)) {
								// Same per-side handling as the table borders, here 508 to 513,
								// plus the two diagonals under 520 and 521.
								final TableCellBordersElement borders = (TableCellBordersElement) item;
								if (borders.top != null) {
									cellProps.put(508, buildBorder(borders.top));
								}
								if (borders.bottom != null) {
									cellProps.put(509, buildBorder(borders.bottom));
								}
								if (borders.left != null) {
									cellProps.put(510, buildBorder(borders.left));
								}
								if (borders.right != null) {
									cellProps.put(511, buildBorder(borders.right));
								}
								if (borders.insideH != null) {
									cellProps.put(512, buildBorder(borders.insideH));
								}
								if (borders.insideV != null) {
									cellProps.put(513, buildBorder(borders.insideV));
								}
								if (borders.topLeftToBottomRight != null) {
									cellProps.put(520, buildBorder(borders.topLeftToBottomRight));
								}
								if (borders.topRightToBottomLeft == null) {
									continue;
								}
								cellProps.put(521, buildBorder(borders.topRightToBottomLeft));
							} else if (ShadingElement.class.isInstance(item)) {
								final ShadingElement shading = (ShadingElement) item;
								final String color2 = shading.color;
								final String colorValue = shading.colorValue;
								final String colorTint = shading.colorTint;
								final String colorShade = shading.colorShade;
								if (color2 != null || colorValue != null) {
									Color5 c = parseColor(color2, colorShade,
											colorTint, colorValue, this.parser.getTheme());
									if (c != null) {
										cellProps.put(516, c);
									}
								}
								final String fill = shading.fill;
								final String fillValue = shading.fillValue;
								final String fillTint = shading.fillTint;
								final String fillShade = shading.fillShade;
								if (fill != null || fillValue != null) {
									Color5 c = parseColor(fill, fillShade,
											fillTint, fillValue, this.parser.getTheme());
									if (c != null) {
										cellProps.put(515, c);
									}
								}
								if (shading.value == null)
									continue;
								final int tmpColorRef = ValueParsers.parseShadingPattern(shading.value);
								if (tmpColorRef == -1) {
									continue;
								}
								cellProps.put(517, IntValue2.of(tmpColorRef));
							} else if (DocPart.class.isInstance(item)) {
								final DocPart toggle = (DocPart) item;
								if (toggle.getVal().equals("noWrap")) {
								} else if (toggle.getVal().equals("tcFitText")) {
								} else {
									toggle.getVal().equals("hideMark");
								}
							} else if (TableCellMargins.class.isInstance(item)) {
								// Cell margins go through buildBorder into 504 to 507, one per
								// side present.
								final TableCellMargins margins = (TableCellMargins) item;
								if (margins.top != null) {
									cellProps.put(504, buildBorder(margins.top));
								}
								if (margins.bottom != null) {
									cellProps.put(505, buildBorder(margins.bottom));
								}
								if (margins.left != null) {
									cellProps.put(506, buildBorder(margins.left));
								}
								if (margins.right == null) {
									continue;
								}
								cellProps.put(507, buildBorder(margins.right));
							} else if (TextAlignmentElement.class.isInstance(item)) {
							} else if (CellVerticalAlign.class.isInstance(item)) {
								final String value = ((CellVerticalAlign) item).value;
								// bottom maps to 3 and both to 2; an unknown or missing value
								// leaves 514 unset.
								int alignment = -1;
								if ("top".equals(value)) {
									alignment = 0;
								} else if ("center".equals(value)) {
									alignment = 1;
								} else if ("bottom".equals(value)) {
									alignment = 3;
								} else if ("both".equals(value)) {
									alignment = 2;
								}
								if (-1 == alignment) {
									continue;
								}
								cellProps.put(514, IntValue2.of(alignment));
							} else if (CellMergeSkip.class.isInstance(item)) {
							} else if (CustomXmlRangeStartElement.class.isInstance(item)) {
								final CustomXmlRangeStartElement range = (CustomXmlRangeStartElement) item;
								if (range.getVal().equals("cellIns")) {
								} else {
									range.getVal().equals("cellDel");
								}
							} else if (CellTextDirection.class.isInstance(item)) {
							} else {
								CellPropertiesChange.class.isInstance(item);
							}
						}
						// Cell properties always reach the sink before the cell body, because the
						// loop only calls writeContent after the properties element.
						final TextSink cellSink = this.sink;
						if (cellSink != null) {
							cellSink.setCellProps(cellProps);
						}
					} else {
						this.writeContent(cell.children());
						break;
					}
				}
				final TextSink endSink = this.sink;
				if (endSink != null) {
					endSink.endCell();
				}
			} else if (ParagraphBody.class.isInstance(element)) {
				this.writeTableRows(((ParagraphBody) element).childIterator());
			} else if (RowSdtElement.class.isInstance(element)) {
				this.writeTableRows(((RowSdtElement) element).children());
			} else if (BookmarkStartElement.class.isInstance(element)) {
				final BookmarkStartElement bookmark = (BookmarkStartElement) element;
				if (bookmark.id != null && bookmark.name != null) {
					final String id = bookmark.id;
					final String name = bookmark.name;
					final String colFirst = bookmark.colFirst;
					final String colLast = bookmark.colLast;
					startBookmark(id, name);
				}
			} else if (RangeMarker.class.isInstance(element)) {
				final RangeMarker marker = (RangeMarker) element;
				if (marker.getVal().equals("bookmarkEnd")) {
					if (marker.id != null) {
						this.endBookmark(marker.id);
					}
				} else if (marker.getVal().equals("moveFromRangeEnd")) {
				} else if (marker.getVal().equals("moveToRangeEnd")) {
				} else if (marker.getVal().equals("commentRangeStart")) {
				} else {
					marker.getVal().equals("commentRangeEnd");
				}
			} else if (MoveRangeStart.class.isInstance(element)) {
				final MoveRangeStart rangeStart = (MoveRangeStart) element;
				if (rangeStart.getVal().equals("moveFromRangeStart")) {
				} else {
					rangeStart.getVal().equals("moveToRangeStart");
				}
			} else if (CustomXmlRangeStartElement.class.isInstance(element)) {
				final CustomXmlRangeStartElement range = ((CustomXmlRangeStartElement) element);
				if (range.getVal().equals("customXmlInsRangeStart")) {
				} else if (range.getVal().equals("customXmlDelRangeStart")) {
				} else if (range.getVal().equals("customXmlMoveFromRangeStart")) {
				} else {
					range.getVal().equals("customXmlMoveToRangeStart");
				}
			} else if (CustomXmlRangeEndElement.class.isInstance(element)) {
				final CustomXmlRangeEndElement rangeEnd = (CustomXmlRangeEndElement) element;
				if (rangeEnd.getVal().equals("customXmlInsRangeEnd")) {
				} else if (rangeEnd.getVal().equals("customXmlDelRangeEnd")) {
				} else if (rangeEnd.getVal().equals("customXmlMoveFromRangeEnd")) {
				} else {
					rangeEnd.getVal().equals("customXmlMoveToRangeEnd");
				}
			} else if (ContentContainer.class.isInstance(element)) {
				final ContentContainer revision = (ContentContainer) element;
				if (revision.getVal().equals("ins")) {
					setInsertTracking(true, revision.author, revision.date);
					writeRuns(revision.children());
					setInsertTracking(false, "", "");
				} else if (revision.getVal().equals("del")) {
					setDeleteTracking(true, revision.author, revision.date);
					writeRuns(revision.children());
					setDeleteTracking(false, "", "");
				} else if (revision.getVal().equals("moveFrom")) {
				} else {
					revision.getVal().equals("moveTo");
				}
			} else if (MathParaElement.class.isInstance(element)) {
			} else {
				Annotation.class.isInstance(element);
			}
		}
	}

	/**
	 * Walks the rows of a table: row properties go to the sink, the row's cells go to
	 * writeTableRows, and endRow closes the row. Custom XML and block content controls around rows
	 * recurse into this method; markers and revision containers between rows are handled as in
	 * writeElement.
	 */
	private void writeTableRowProps(final Iterator<ModelElement> iterator) throws IOException {
		rows: while (iterator.hasNext()) {
			final ModelElement element = iterator.next();
			if (TableRowElement.class.isInstance(element)) {
				final TableRowElement row = (TableRowElement) element;
				final Iterator<ModelElement> rowIterator = row.children();
				// Becomes true from the row properties' DELETED check; a row it marks gets neither
				// its cells nor its endRow.
				boolean noRow = false;
				while (rowIterator.hasNext()) {
					final ModelElement child = rowIterator.next();
					if (TableRowPropertiesWithRevisions.class.isInstance(child)) {
						final Iterator<ModelElement> propIterator = ((TableRowPropertiesWithRevisions) child)
								.childIterator();
						final TableRowProperties rowProps = new TableRowProperties();
						while (propIterator.hasNext()) {
							final ModelElement item = propIterator.next();
							if (CnfStyleElement.class.isInstance(item)) {
								final PropertyValue flags = parseBinaryFlags(((CnfStyleElement) item).value);
								if (flags == null) {
									continue;
								}
								rowProps.put(1101, flags);
							} else if (TableStyleBand.class.isInstance(item)) {
								final TableStyleBand band = (TableStyleBand) item;
								if (band.getVal().equals("divId")) {
								} else if (band.getVal().equals("gridBefore")) {
								} else {
									band.getVal().equals("gridAfter");
								}
							} else if (TableWidth.class.isInstance(item)) {
								final TableWidth width = (TableWidth) item;
								if (width.getVal().equals("wBefore")) {
								} else if (width.getVal().equals("wAfter")) {
								} else if (width.getVal().equals("tblCellSpacing")) {
									// Among the widths only tblCellSpacing is kept; wBefore and
									// wAfter are recognised and store nothing.
									rowProps.put(TableRowProperties.CELL_SPACING, tableWidth(width));
								}
							} else if (DocPart.class.isInstance(item)) {
								final DocPart toggle = (DocPart) item;
								if (toggle.getVal().equals("cantSplit")) {
									// cantSplit, tblHeader and hidden are on/off toggles read with
									// parseOnOff; any other toggle name is skipped.
									rowProps.put(1100, BooleanValue2.valueOf(parseOnOff(toggle)));
								} else if (toggle.getVal().equals("tblHeader")) {
									rowProps.put(TableRowProperties.TABLE_HEADER, BooleanValue2.valueOf(parseOnOff(toggle)));
								} else {
									if (!toggle.getVal().equals("hidden")) {
										continue;
									}
									rowProps.put(TableRowProperties.HIDDEN, BooleanValue2.valueOf(parseOnOff(toggle)));
								}
							} else if (TableRowHeight.class.isInstance(item)) {
								final TableRowHeight height = (TableRowHeight) item;
								// The value goes to 1102 as an integer and the rule to 1103
								// through parseLineRule, so "exact" stores 1, an unknown rule
								// stores 0 and a missing rule stores nothing.
								if (height.value != null) {
									rowProps.put(1102, IntValue2.of(Integer.parseInt(height.value)));
								}
								if (height.rule == null) {
									continue;
								}
								rowProps.put(1103, IntValue2.of(parseLineRule(height.rule)));
							} else if (TableAlignment.class.isInstance(item)) {
								rowProps.put(TableRowProperties.ALIGNMENT,
										IntValue2.of(parseAlignment(((TableAlignment) item).value)));
							} else if (CustomXmlRangeStartElement.class.isInstance(item)) {
								final CustomXmlRangeStartElement range = (CustomXmlRangeStartElement) item;
								// A row-level ins or del marks the row INSERTED or DELETED; the
								// putFlag call below is made on that same DELETED key.
								if (range.getVal().equals("ins")) {
									rowProps.put(TableRowProperties.INSERTED, BooleanValue2.TRUE_INSTANCE);
								} else {
									if (!range.getVal().equals("del")) {
										continue;
									}
									rowProps.put(TableRowProperties.DELETED, BooleanValue2.TRUE_INSTANCE);
								}
							} else {
								TrPrChangeProperties.class.isInstance(item);
							}
						}
						// noRow takes what putFlag returns for the DELETED key. When true,
						// continue rows jumps to the next row, so the props are not sent, no cells
						// are written and endRow is not reached.
						noRow = rowProps
								.putFlag(TableRowProperties.DELETED, false);
						if (!noRow) {
							final TextSink rowSink = this.sink;
							if (rowSink != null) {
								rowSink.setRowProps(rowProps);
							}
						} else {
							// a deleted row is skipped entirely
							continue rows;
						}
					} else {
						// The first child that is not a properties element hands the row's
						// children to writeTableRows; a row with no properties element is written
						// in full.
						this.writeTableRows(row.children());
						break;
					}
				}
				// Reached for rows that had no properties element or whose props were sent, so
				// each written row gets exactly one endRow.
				if (!noRow) {
					final TextSink endSink = this.sink;
					if (endSink != null) {
						endSink.endRow();
					}
				}
			} else if (TableCustomXml.class.isInstance(element)) {
				writeTableRowProps(((TableCustomXml) element).childIterator());
			} else if (SdtBlock.class.isInstance(element)) {
				final SdtBlock block = (SdtBlock) element;
				if (block.sdtContent != null) {
					writeTableRowProps(block.sdtContent.childIterator());
				}
			} else if (ContentMarker.class.isInstance(element)) {
			} else if (PermStartElement.class.isInstance(element)) {
			} else if (PermEndElement.class.isInstance(element)) {
			} else if (ContentContainer.class.isInstance(element)) {
				final ContentContainer revision = (ContentContainer) element;
				if (revision.getVal().equals("ins")) {
					setInsertTracking(true, revision.author, revision.date);
					writeRuns(revision.children());
					setInsertTracking(false, "", "");
				} else if (revision.getVal().equals("del")) {
					setDeleteTracking(true, revision.author, revision.date);
					writeRuns(revision.children());
					setDeleteTracking(false, "", "");
				} else if (revision.getVal().equals("moveFrom")) {
				} else {
					revision.getVal().equals("moveTo");
				}
			} else if (MathParaElement.class.isInstance(element)) {
			} else if (Annotation.class.isInstance(element)) {
			} else if (BookmarkStartElement.class.isInstance(element)) {
				final BookmarkStartElement bookmark = (BookmarkStartElement) element;
				if (bookmark.id != null && bookmark.name != null) {
					final String id = bookmark.id;
					final String name = bookmark.name;
					final String colFirst = bookmark.colFirst;
					final String colLast = bookmark.colLast;
					this.startBookmark(id, name);
				}
			} else if (RangeMarker.class.isInstance(element)) {
				final RangeMarker marker = (RangeMarker) element;
				if (marker.getVal().equals("bookmarkEnd")) {
					if (marker.id != null) {
						this.endBookmark(marker.id);
					}
				} else if (marker.getVal().equals("moveFromRangeEnd")) {
				} else if (marker.getVal().equals("moveToRangeEnd")) {
				} else if (marker.getVal().equals("commentRangeStart")) {
				} else {
					marker.getVal().equals("commentRangeEnd");
				}
			} else if (MoveRangeStart.class.isInstance(element)) {
				final MoveRangeStart rangeStart = (MoveRangeStart) element;
				if (rangeStart.getVal().equals("moveFromRangeStart")) {
				} else {
					rangeStart.getVal().equals("moveToRangeStart");
				}
			} else if (CustomXmlRangeStartElement.class.isInstance(element)) {
				final CustomXmlRangeStartElement range = ((CustomXmlRangeStartElement) element);
				if (range.getVal().equals("customXmlInsRangeStart")) {
				} else if (range.getVal().equals("customXmlDelRangeStart")) {
				} else if (range.getVal().equals("customXmlMoveFromRangeStart")) {
				} else {
					range.getVal().equals("customXmlMoveToRangeStart");
				}
			} else if (CustomXmlRangeEndElement.class.isInstance(element)) {
				final CustomXmlRangeEndElement rangeEnd = (CustomXmlRangeEndElement) element;
				if (rangeEnd.getVal().equals("customXmlInsRangeEnd")) {
				} else if (rangeEnd.getVal().equals("customXmlDelRangeEnd")) {
				} else if (rangeEnd.getVal().equals("customXmlMoveFromRangeEnd")) {
				} else {
					rangeEnd.getVal().equals("customXmlMoveToRangeEnd");
				}
			}
		}
	}

	/**
	 * "1", "on", "true" and "t" give true; "0", "off", "false" and "f" give false. A missing value
	 * gives true, and so does any unrecognised string such as "yes".
	 */
	private static boolean parseOnOff(final DocPart toggle) {
		final String value = toggle.value;
		if (value != null) {
			if ("1".equals(value) || "on".equals(value) || "true".equals(value) || "t".equals(value)) {
				return true;
			}
			if ("0".equals(value) || "off".equals(value) || "false".equals(value) || "f".equals(value)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * exact gives 1 and atLeast 2; auto, null and any other string give 0.
	 */
	private static int parseLineRule(final String s) {
		int f = 0;
		if (!"auto".equals(s)) {
			if ("exact".equals(s)) {
				f = 1;
			} else if ("atLeast".equals(s)) {
				f = 2;
			}
		}
		return f;
	}

	/**
	 * Folds paragraph-properties elements into one DefaultParaProps keyed by number, with the same
	 * revision handling as buildRunProps but under 1804 and 296. A run-properties element inside
	 * is not stored here; it replaces paragraphEndProps for the newline run that closes the
	 * paragraph.
	 */
	private DefaultParaProps buildParagraphProps(final Iterator<ModelElement> iterator) {
		final DefaultParaProps props = new DefaultParaProps();
		ChangeTypeKey changeTypes = null;
		while (iterator.hasNext()) {
			final ModelElement element = iterator.next();
			if (StringValElement.class.isInstance(element)) {
				final StringValElement property = (StringValElement) element;
				if (property.value != null) {
					final String fontName = property.value;
					int fontId = this.parser.lookupFontId(fontName);
					if (-1 == fontId) {
						// Unlike runs, which fall back to "Default Paragraph Font", a paragraph
						// style falls back to the id of "Normal".
						fontId = this.parser.lookupFontId("Normal");
					}
					props.put(0, IntValue2.of(fontId));
				}
			} else if (DocPart.class.isInstance(element)) {
				final DocPart toggle = (DocPart) element;
				if (toggle.getVal().equals("keepNext")) {
				} else if (toggle.getVal().equals("keepLines")) {
				} else if (toggle.getVal().equals("pageBreakBefore")) {
				} else if (toggle.getVal().equals("widowControl")) {
				} else if (toggle.getVal().equals("suppressLineNumbers")) {
				} else if (toggle.getVal().equals("suppressAutoHyphens")) {
				} else if (toggle.getVal().equals("kinsoku")) {
				} else if (toggle.getVal().equals("wordWrap")) {
				} else if (toggle.getVal().equals("overflowPunct")) {
				} else if (toggle.getVal().equals("topLinePunct")) {
				} else if (toggle.getVal().equals("autoSpaceDE")) {
				} else if (toggle.getVal().equals("autoSpaceDN")) {
				} else if (toggle.getVal().equals("bidi")) {
				} else if (toggle.getVal().equals("adjustRightInd")) {
				} else if (toggle.getVal().equals("snapToGrid")) {
				} else if (toggle.getVal().equals("contextualSpacing")) {
				} else if (toggle.getVal().equals("mirrorIndents")) {
				} else {
					toggle.getVal().equals("suppressOverlap");
				}
			} else if (ParagraphFrame.class.isInstance(element)) {
			} else if (NumberingProperties.class.isInstance(element)) {
				final NumberingProperties numbering = (NumberingProperties) element;
				// numId is not stored as read: lookupNumFormat turns it into the value kept under
				// 209, while ilvl is stored as read under 210. Both throw NumberFormatException on
				// non-numeric text.
				if (numbering.numId != null) {
					final int numId = Integer.parseInt(numbering.numId.value);
					props.put(209, IntValue2.of(this.parser.lookupNumFormat(numId)));
				}
				if (numbering.ilvl != null) {
					props.put(210, IntValue2.of(Integer.parseInt(numbering.ilvl.value)));
				}
			} else if (ParagraphBorders.class.isInstance(element)) {
				final ParagraphBorders borders = (ParagraphBorders) element;
				if (borders.top != null) {
					props.put(214, buildBorder(borders.top));
				}
				if (borders.bottom != null) {
					props.put(215, buildBorder(borders.bottom));
				}
				if (borders.left != null) {
					props.put(216, buildBorder(borders.left));
				}
				if (borders.right != null) {
					props.put(217, buildBorder(borders.right));
				}
				if (borders.bar != null) {
					props.put(219, buildBorder(borders.bar));
				}
				if (borders.between != null) {
					props.put(219, buildBorder(borders.between));
				}
			} else if (ShadingElement.class.isInstance(element)) {
				final ShadingElement shading = (ShadingElement) element;
				final String color2 = shading.color;
				final String colorValue = shading.colorValue;
				final String colorTint = shading.colorTint;
				final String colorShade = shading.colorShade;
				if (color2 != null || colorValue != null) {
					Color5 c = parseColor(color2, colorShade, colorTint, colorValue, this.parser.getTheme());
					if (c != null) {
						props.put(212, c);
					}
				}
				final String fill = shading.fill;
				final String fillValue = shading.fillValue;
				final String fillTint = shading.fillTint;
				final String fillShade = shading.fillShade;
				if (fill != null || fillValue != null) {
					Color5 c = parseColor(fill, fillShade, fillTint, fillValue, this.parser.getTheme());
					if (c != null) {
						props.put(211, c);
					}
				}
				if (shading.value != null) {
					final int pattern = ValueParsers.parseShadingPattern(shading.value);
					if (pattern != -1) {
						props.put(213, IntValue2.of(pattern));
					}
				}
			} else if (TextAlignment.class.isInstance(element)) {
				final List<TabStopElement> tabs = ((TextAlignment) element).tabs;
				ListLevelsValue levels = null;
				if (tabs != null && !tabs.isEmpty()) {
					// Tab stops become ListLevel entries of (type, position, leader). type, pos
					// and lead live outside the loop, so a tab lacking an attribute reuses the
					// previous tab's value: tabs (left, 720) then (center, no position) give (1,
					// 720, 0) and (2, 720, 0). An unknown alignment also keeps the previous type.
					final ArrayList<ListLevel> list = new ArrayList<ListLevel>();
					int type = 0;
					int pos = 0;
					int lead = 0;
					for (final TabStopElement tab : tabs) {
						if (tab.alignment != null) {
							final String val = tab.alignment;
							if (val.compareTo("clear") == 0) {
								type = 0;
							} else if (val.compareTo("left") == 0 || val.compareTo("start") == 0) {
								type = 1;
							} else if (val.compareTo("center") == 0) {
								type = 2;
							} else if (val.compareTo("right") == 0 || val.compareTo("end") == 0) {
								type = 3;
							} else if (val.compareTo("decimal") == 0) {
								type = 4;
							} else if (val.compareTo("bar") == 0) {
								type = 5;
							} else if (val.compareTo("num") == 0) {
								type = 6;
							}
						}
						if (tab.position != null) {
							// Integer.parseInt reads "010" as 10; a pos that is not a whole
							// number adds no entry.
							try {
								pos = Integer.parseInt(tab.position);
							} catch (NumberFormatException e) {
								continue;
							}
						}
						if (tab.leader != null) {
							final String val2 = tab.leader;
							// none maps to 1, so 0 remains only while no earlier tab named a known
							// leader.
							if (val2.compareTo("none") == 0) {
								lead = 1;
							} else if (val2.compareTo("dot") == 0) {
								lead = 2;
							} else if (val2.compareTo("hyphen") == 0) {
								lead = 3;
							} else if (val2.compareTo("underscore") == 0) {
								lead = 4;
							} else if (val2.compareTo("heavy") == 0) {
								lead = 5;
							} else if (val2.compareTo("middleDot") == 0) {
								lead = 6;
							}
						}
						list.add(new ListLevel(type, pos, lead));
					}
					// When every tab was skipped the list stays empty and 221 is not set.
					if (!list.isEmpty()) {
						levels = new ListLevelsValue(list);
					}
				}
				if (levels != null) {
					props.put(221, levels);
				}
			} else if (SpacingElement.class.isInstance(element)) {
				final SpacingElement spacing = (SpacingElement) element;
				// Each attribute is parsed with Integer.valueOf and throws NumberFormatException
				// on non-numeric text; lineRule goes through parseLineRule, so "exact" stores 1
				// and "auto" 0.
				if (spacing.before != null) {
					props.put(203, IntValue2.of(Integer.valueOf(spacing.before)));
				}
				if (spacing.after != null) {
					props.put(204, IntValue2.of(Integer.valueOf(spacing.after)));
				}
				if (spacing.line != null) {
					props.put(206, IntValue2.of(Integer.valueOf(spacing.line)));
				}
				if (spacing.lineRule != null) {
					props.put(205, IntValue2.of(parseLineRule(spacing.lineRule)));
				}
			} else if (IndentElement.class.isInstance(element)) {
				final IndentElement indent = (IndentElement) element;
				if (indent.left != null) {
					props.put(200, IntValue2.of(Integer.parseInt(indent.left)));
				}
				if (indent.right != null) {
					props.put(201, IntValue2.of(Integer.parseInt(indent.right)));
				}
				if (indent.hanging != null) {
					props.put(202, IntValue2.of(Integer.parseInt(indent.hanging)));
				}
				if (indent.firstLine != null) {
					props.put(202, IntValue2.of(Integer.parseInt(indent.firstLine)));
				}
			} else if (ParagraphJustification.class.isInstance(element)) {
				props.put(208,
						IntValue2.of(parseAlignment(((ParagraphJustification) element).value)));
			} else if (TextAlignmentElement.class.isInstance(element)) {
			} else if (Justification2.class.isInstance(element)) {
			} else if (Outline2.class.isInstance(element)) {
			} else if (TableStyleBand.class.isInstance(element)) {
				final TableStyleBand band = (TableStyleBand) element;
				if (band.getVal().equals("outlineLvl")) {
				} else {
					band.getVal().equals("divId");
				}
			} else if (CnfStyleElement.class.isInstance(element)) {
			} else if (RunPropertiesWithChange.class.isInstance(element)) {
				// Not stored in props: the paragraph mark's run properties replace
				// paragraphEndProps, which writeContent applies to the closing newline.
				this.paragraphEndProps = buildRunProps(((RunPropertiesWithChange) element).getChildren());
			} else if (ParagraphSectionProperties.class.isInstance(element)) {
			} else if (ParagraphPropertiesRevision.class.isInstance(element)) {
				final ParagraphPropertiesRevision change = (ParagraphPropertiesRevision) element;
				// id, author and date go to 299, 298 and 297; the prior properties are built
				// recursively and wrapped as in buildRunProps, under 1804 inside a ChangeTypeKey
				// stored at 296.
				if (change.id != null) {
					props.put(299, StringValue.of(change.id));
				}
				if (change.author != null) {
					props.put(298, StringValue.of(change.author));
				}
				if (change.date != null) {
					props.put(297, StringValue.of(change.date));
				}
				if (change.properties != null) {
					changeTypes = new ChangeTypeKey();
					final DefaultParaProps nested = buildParagraphProps(change.properties.getChildren());
					changeTypes.put(1804, new BytesProperty(nested));
					props.put(296, new BytesProperty(changeTypes));
				}
			}
		}
		// Keys the prior properties set and the paragraph lacks get defaults, e.g. the spacing
		// line value 206 gets 240 and 209 gets -1, while most others get zero or false.
		if (changeTypes != null) {
			final BytesProperty bytes = (BytesProperty) changeTypes.get(1804);
			if (bytes != null) {
				final PropertySet pset = bytes.getPropertySet();
				if (pset.get(200) != null && props.get(200) == null) {
					props.put(200, IntValue2.ZERO);
				}
				if (pset.get(201) != null && props.get(201) == null) {
					props.put(201, IntValue2.ZERO);
				}
				if (pset.get(202) != null && props.get(202) == null) {
					props.put(202, IntValue2.ZERO);
				}
				if (pset.get(203) != null && props.get(203) == null) {
					props.put(203, IntValue2.ZERO);
				}
				if (pset.get(204) != null && props.get(204) == null) {
					props.put(204, IntValue2.ZERO);
				}
				if (pset.get(205) != null && props.get(205) == null) {
					props.put(205, IntValue2.ZERO);
				}
				if (pset.get(206) != null && props.get(206) == null) {
					props.put(206, IntValue2.of(240));
				}
				if (pset.get(208) != null && props.get(208) == null) {
					props.put(208, IntValue2.ZERO);
				}
				if (pset.get(209) != null && props.get(209) == null) {
					props.put(209, IntValue2.of(-1));
				}
				if (pset.get(211) != null && props.get(211) == null) {
					props.put(211, new Color5(-16777216));
				}
				if (pset.get(212) != null && props.get(212) == null) {
					props.put(212, new Color5(-16777216));
				}
				if (pset.get(213) != null && props.get(213) == null) {
					props.put(213, IntValue2.ZERO);
				}
				if (pset.get(220) != null && props.get(220) == null) {
					props.put(220, BooleanValue2.FALSE_INSTANCE);
				}
			}
		}
		return props;
	}

	/**
	 * left, null and any string not listed give 0, e.g. "start" gives 0 and "both" gives 3.
	 */
	private static int parseAlignment(final String s) {
		int v = 0;
		if (!"left".equals(s)) {
			if ("center".equals(s)) {
				v = 1;
			} else if ("right".equals(s)) {
				v = 2;
			} else if ("both".equals(s)) {
				v = 3;
			} else if ("distribute".equals(s)) {
				v = 4;
			}
		}
		return v;
	}

	/**
	 * A name lookupFontIndex does not know (-1) becomes index 0, so the caller always has a value
	 * to store.
	 */
	private IntValue2 parseFontRef(final String s) {
		final int fontIndex = this.parser.lookupFontIndex(s);
		return IntValue2.of((-1 == fontIndex) ? 0 : fontIndex);
	}

	/**
	 * Resolves a theme font name through the theme, looks up its index (0 when unknown) and pairs
	 * it with a slot chosen from the name. Returns null without a theme, which makes buildRunProps
	 * keep the plain reference. Example: "minorHAnsi" gives slot 7, "majorEastAsia" slot 0, and a
	 * name starting with neither prefix slot 2.
	 */
	private SubtypedIntValue themeFontRef(final String s) {
		final Theme theme = this.parser.getTheme();
		if (theme != null) {
			final String resolved = theme.getFontByName(s);
			int fontIndex = this.parser.lookupFontIndex(resolved);
			if (-1 == fontIndex) {
				fontIndex = 0;
			}
			int slot = 0;
			if (s.startsWith("major")) {
				if (s.compareTo("majorAscii") == 0) {
					slot = 2;
				} else if (s.compareTo("majorHAnsi") == 0) {
					slot = 3;
				} else if (s.compareTo("majorBidi") == 0) {
					slot = 1;
				} else if (s.compareTo("majorEastAsia") == 0) {
				} else {
					slot = 2;
				}
			} else if (s.startsWith("minor")) {
				if (s.compareTo("minorAscii") == 0) {
					slot = 6;
				} else if (s.compareTo("minorHAnsi") == 0) {
					slot = 7;
				} else if (s.compareTo("minorBidi") == 0) {
					slot = 5;
				} else if (s.compareTo("minorEastAsia") == 0) {
					slot = 4;
				} else {
					slot = 2;
				}
			} else {
				slot = 2;
			}
			return new SubtypedIntValue(fontIndex, slot);
		}
		return null;
	}

	/**
	 * dxa gives type 2, pct 1, nil 0, and auto, a missing type or any other type 5; a missing
	 * value gives 0. Example: type pct with value 5000 gives Width.of(1, 5000). A non-numeric
	 * value throws NumberFormatException.
	 */
	private static Width tableWidth(final TableWidth width) {
		int widthType = 0;
		int w = 0;
		if (width.value != null) {
			w = Integer.parseInt(width.value);
		}
		if (width.type != null) {
			final String val = width.type;
			if ("auto".equals(val)) {
				widthType = 5;
			} else if ("dxa".equals(val)) {
				widthType = 2;
			} else if ("nil".equals(val)) {
			} else if ("pct".equals(val)) {
				widthType = 1;
			} else {
				widthType = 5;
			}
		} else {
			widthType = 5;
		}
		return Width.of(widthType, w);
	}

	/**
	 * Builds a color from a theme color name with shade and tint, or from an explicit hex color.
	 * The explicit one is applied second and so wins when both are given, and "auto" gives
	 * Color5.AUTO. Returns null when there is no explicit color and either the theme name or the
	 * theme itself is missing.
	 */
	private static Color5 parseColor(final String svalue,
			final String sthemeShades, final String sthemeTint,
			final String autoName, final Theme theme) {
		Color5 color = null;
		if (svalue != null) {
			int intThemeTint = 0;
			// Shade defaults to 255 and tint to 0 when their hex attributes are absent.
			int intThemeShade = 255;
			int compositeValue = 0;
			if (sthemeTint != null) {
				intThemeTint = HexUtil.parseByteHex(sthemeTint);
			}
			if (sthemeShades != null) {
				intThemeShade = HexUtil.parseByteHex(sthemeShades);
			}
			if (theme != null) {
				compositeValue = theme.getColorWithTint(svalue,
						intThemeShade, intThemeTint).getRgb();
				// -16777216 is 0xFF000000, so this sets the top byte of the value, as the explicit
				// branch below does with v.
				compositeValue |= -16777216;
				color = new ThemeColor(compositeValue, svalue,
						intThemeShade, intThemeTint);
			}
		}
		if (autoName != null) {
			color = Color5.AUTO;
			if (!"auto".equals(autoName)) {
				final int v = HexUtil.parseHexColor(autoName);
				color = new Color5(v | 0xFF000000);
			}
		}
		return color;
	}

	/**
	 * Style 0 and size 4 are used when the element gives none, and the color may be null when
	 * neither a theme nor an explicit color is present. Margin elements go through here as well.
	 */
	private BorderValue buildBorder(final WordBorder border) {
		int type = 0;
		int sz = 4;
		if (border.style != null) {
			type = ValueParsers.parseBorderStyle(border.style);
		}
		if (border.size != null) {
			sz = Integer.parseInt(border.size);
		}
		final Color5 textColor = parseColor(border.themeColor, border.themeShade, border.themeTint, border.color,
				this.parser.getTheme());
		return BorderValue.create(type, sz, textColor);
	}

	/**
	 * Writes inline content: smart tags, run content controls, custom XML and similar wrappers
	 * recurse, runs are written piece by piece, simple fields and hyperlinks become field
	 * brackets, and anything else goes to writeElement. Plain text is sent as it is read and
	 * closed as one run by flushRunProps, while breaks, symbols and objects write runs of their
	 * own.
	 */
	private void writeRuns(final Iterator<ModelElement> iterator) throws IOException {
		while (iterator.hasNext()) {
			final ModelElement element = iterator.next();
			if (TextContent.class.isInstance(element)) {
				"fldData".equals(((TextContent) element).getVal());
			}
			if (Paragraph.class.isInstance(element)) {
				writeRuns(((Paragraph) element).childIterator());
			} else if (SmartTagElement.class.isInstance(element)) {
				writeRuns(((SmartTagElement) element).children());
			} else if (SdtRunElement.class.isInstance(element)) {
				final SdtContentElement content = ((SdtRunElement) element).sdtContent;
				if (content != null) {
					writeRuns(content.childIterator());
				}
			} else if (DirContent.class.isInstance(element)) {
				writeRuns(((DirContent) element).iterateChildren());
			} else if (CustomXmlCellElement.class.isInstance(element)) {
				writeRuns(((CustomXmlCellElement) element).childIterator());
			} else if (RunElement.class.isInstance(element)) {
				final RunElement run = (RunElement) element;
				// charCount restarts for each run; text, tabs and non-breaking hyphens add to it.
				this.charCount = 0;
				Iterator<ModelElement> runIterator = run.children();
				while (runIterator.hasNext()) {
					final ModelElement child = runIterator.next();
					if (RunPropertiesElement.class.isInstance(child)) {
						// runProps is only applied when the run is flushed, so these props also
						// cover any text of this run sent before the properties element.
						this.runProps = buildRunProps(((RunPropertiesElement) child).getChildren());
					} else if (BreakElement.class.isInstance(child)) {
						final BreakElement lineBreak = ((BreakElement) child);
						// A break with no type writes nothing; textWrapping, page and column each
						// write their own marker character through writeText, and any other type
						// is skipped.
						if (lineBreak.type != null) {
							final String type = lineBreak.type;
							String s;
							if ("textWrapping".equals(type)) {
								s = "\ue002";
							} else if ("page".equals(type)) {
								s = "\ue000";
							} else {
								if (!"column".equals(type)) {
									continue;
								}
								s = "\ue001";
							}
							writeText(s);
						}
					} else if (TextContent.class.isInstance(child)) {
						final TextContent textElement = (TextContent) child;
						// t and delText are both written and counted; instrText is appended to the
						// innermost open field and not written; other names and null text are
						// skipped.
						if (textElement.getVal().equals("t")) {
							if (textElement.text == null) {
								continue;
							}
						} else {
							if (!textElement.getVal().equals("delText")) {
								if (textElement.getVal().equals("instrText")) {
									if (textElement.text != null) {
										appendFieldInstr(textElement.text);
									}
								} else {
									textElement.getVal().equals("delInstrText");
								}
								continue;
							}
							if (textElement.text == null) {
								continue;
							}
						}
						this.charCount += textElement.text.length();
						sink.text(textElement.text);
					} else if (FootnoteRefMark.class.isInstance(child)) {
					} else if (SpecialChar.class.isInstance(child)) {
						final SpecialChar special = ((SpecialChar) child);
						// noBreakHyphen and tab join the pending text as U+2011 and a tab and are
						// counted; softHyphen, the separator kinds and annotationRef become marker
						// runs through writeText; date parts, page numbers, note references, cr
						// and the rest write nothing.
						if (special.getVal().equals("noBreakHyphen")) {
							sink.text("\u2011");
							++this.charCount;
						} else if (special.getVal().equals("softHyphen")) {
							writeText("\ue009");
						} else if (special.getVal().equals("dayShort") || special.getVal().equals("monthShort")
								|| special.getVal().equals("yearShort") || special.getVal().equals("dayLong")
								|| special.getVal().equals("monthLong") || special.getVal().equals("yearLong")) {
						} else if (special.getVal().equals("annotationRef")) {
							writeText("\ue00a");
						} else if (special.getVal().equals("footnoteRef") || special.getVal().equals("endnoteRef")) {
						} else if (special.getVal().equals("separator")
								|| special.getVal().equals("continuationSeparator")) {
							writeText("\ue009");
						} else if (special.getVal().equals("pgNum") || special.getVal().equals("cr")) {
						} else if (special.getVal().equals("tab")) {
							sink.text("\t");
							++this.charCount;
						} else {
							special.getVal().equals("lastRenderedPageBreak");
						}
					} else if (SymbolChar.class.isInstance(child)) {
						final SymbolChar symbol = ((SymbolChar) child);
						final String f = symbol.symbolFont;
						final String c = symbol.symbolChar;
						// A symbol needs both font and character. It is written as its own run
						// after any pending text is flushed, using a copy of runProps with 100 and
						// 103 set to the symbol font and the parsed character's low 16 bits as one
						// char.
						if (f == null || c == null) {
							continue;
						}
						final int v2 = HexUtil.parseHexChar(c);
						if (f != null) {
							int f2 = this.parser.lookupFontIndex(f);
							DefaultStyle tmpRunProps = (this.runProps != null) ? ((DefaultStyle) this.runProps
									.copy()) : new DefaultStyle();
							tmpRunProps.put(100, IntValue2.of(f2));
							tmpRunProps.put(103, IntValue2.of(f2));
							flushRunProps();
							sink.setRunProps(tmpRunProps);
							charBuffer[0] = (char) (v2 & 0xFFFF);
							CharBuffer charsToWrite = CharBuffer.wrap(
									charBuffer, 0, 1);
							sink.text(charsToWrite);
							sink.endRun();
						} else {
							charBuffer[0] = (char) (v2 & 0xFFFF);
							charCount++;
							final CharSequence s2 = CharBuffer.wrap(charBuffer, 0, 1);
							sink.text(s2);
						}
					} else if (EmbeddedObjectElement.class.isInstance(child)) {
						final EmbeddedObjectElement picture = (EmbeddedObjectElement) child;
						// Shape types in the object register their numeric id by name, first one
						// kept, before any shape is converted, so the converters below can look
						// names up in fontIdByName.
						if ((picture.columns != null) && (!picture.columns.isEmpty())) {
							for (VmlShapeType p : picture.columns) {
								final String name = p.name;
								final Short id = p.numericId.shortValue();
								if (fontIdByName.get(name) == null) {
									fontIdByName.put(name, id);
								}
							}
						}
						final Iterator<ModelElement> drawIterator = picture.getChildren();
						while (drawIterator.hasNext()) {
							final ModelElement item = drawIterator.next();
							if (VmlImage.class.isInstance(item)
									|| VmlShapeNode.class.isInstance(item)) {
								// A shape the converter turns into an object is registered with
								// the parser, and the returned number is stored under 139 on a
								// one-character run; a null result writes nothing.
								DrawingObject obj = new VmlShapeConverter(
										item, this.fontIdByName, this.parser)
										.convert();
								if (obj != null) {
									DefaultStyle drawProps = new DefaultStyle();
									drawProps.put(139,
											IntValue2.of(this.parser
													.registerDrawing(obj)));
									sink.text("\ue008");
									sink.setRunProps(drawProps);
									sink.endRun();
								}
							} else if (WordDrawingElement.class.isInstance(item)) {
								writeShape((WordDrawingElement) item);
							}
						}
					} else if (PictElement.class.isInstance(child)) {
						final PictElement picture = (PictElement) child;
						// Same as the embedded object branch, except that only VML images and
						// shapes are converted here.
						if ((picture.cells != null) && (!picture.cells.isEmpty())) {
							for (VmlShapeType p : picture.cells) {
								final String name = p.name;
								final Short id = p.numericId.shortValue();

								if (fontIdByName.get(name) == null) {
									fontIdByName.put(name, id);
								}
							}
						}
						final Iterator<ModelElement> drawIterator = picture.iterateChildren();
						while (drawIterator.hasNext()) {
							final ModelElement item = drawIterator.next();
							if (VmlImage.class.isInstance(item)
									|| VmlShapeNode.class.isInstance(item)) {
								DrawingObject obj = new VmlShapeConverter(
										item, this.fontIdByName, this.parser)
										.convert();
								if (obj != null) {
									DefaultStyle drawProps = new DefaultStyle();
									drawProps.put(139,
											IntValue2.of(this.parser
													.registerDrawing(obj)));
									sink.text("\ue008");
									sink.setRunProps(drawProps);
									sink.endRun();
								}
							}
						}
					} else if (FieldCharNode.class.isInstance(child)) {
						final FieldCharNode fieldChar = ((FieldCharNode) child);
						// begin, separate and end drive the field stack; a field char with no type
						// or any other type does nothing.
						if (fieldChar.title != null) {
							final String fldType = fieldChar.title;
							if ("begin".equals(fldType)) {
								beginField();
							} else if ("separate".equals(fldType)) {
								separateField();
							} else if ("end".equals(fldType)) {
								endField();
							}
						}
					} else {
						// Ruby runs, note references and custom XML ends are passed over; a
						// DrawingML drawing placed directly in the run is written through
						// writeShape.
						if (RubyRun.class.isInstance(child)) {
							continue;
						}
						if (FootnoteRef.class.isInstance(child)) {
							final FootnoteRef reference = ((FootnoteRef) child);
							if (reference.getVal().equals("footnoteReference")) {
								continue;
							}
							reference.getVal().equals("endnoteReference");
						} else if (CustomXmlRangeEndElement.class.isInstance(child)) {
							continue;
						} else if (WordDrawingElement.class.isInstance(child)) {
							writeShape((WordDrawingElement) child);
						} else {
							RunMarker.class.isInstance(child);
						}
					}
				}
				// Closes the run's pending text with its props; runProps is then cleared so the
				// next run starts with none unless it has its own properties element.
				flushRunProps();
				this.runProps = null;
			} else if (SimpleFieldElement.class.isInstance(element)) {
				// Written as begin, instruction, separate, the field's own runs as its result,
				// then end, so those runs sit inside the hyperlink bracket separateField opens.
				final SimpleFieldElement simpleField = (SimpleFieldElement) element;
				this.beginField();
				if (simpleField.instr != null) {
					this.appendFieldInstr(simpleField.instr);
				}
				this.separateField();
				this.writeRuns(simpleField.children());
				this.endField();
			} else if (Body.class.isInstance(element)) {
				// Rebuilt as a HYPERLINK field: the instruction gets the relationship target in
				// quotes and, when a tag is set, an \l switch with the tag in quotes. Example:
				// target t and tag a give HYPERLINK "t" \l "a" with a trailing space.
				final Body link = (Body) element;
				try {
					final String category = link.category;
					final String tag = link.tag;
					this.beginField();
					this.appendFieldInstr("HYPERLINK ");
					final String target = this.parser.relationships.resolveTarget(category);
					if (target != null && target.length() != 0) {
						this.appendFieldInstr("\"" + target + "\" ");
					}
					if (tag != null && tag.length() != 0) {
						this.appendFieldInstr("\\l \"" + tag + "\" ");
					}
					this.separateField();
					this.writeRuns(link.childIterator());
					this.endField();
				} catch (ParseException3 ignored) {
					this.separateField();
					this.writeRuns(link.childIterator());
					this.endField();
				}
			} else if (FootnoteRefMark.class.isInstance(element)) {
			} else {
				this.writeElement(element);
			}
		}
	}

	/**
	 * Set by beginPart; sink is the run-set view taken from it.
	 */
	RunAttributeList writer;

	/**
	 * Converts each DrawingML anchor or inline into a registered drawing and writes it as a
	 * one-character run carrying the drawing number under 139; other children are ignored and a
	 * null conversion writes nothing.
	 */
	private void writeShape(final WordDrawingElement group) throws IOException {
		final Iterator<ModelElement> iterator = group.children();
		while (iterator.hasNext()) {
			final ModelElement element = iterator.next();
			if (DrawingAnchor.class.isInstance(element) || DrawingInline.class.isInstance(element)) {
				DrawingObject powerDrawing = new DrawingMlShapeConverter(element, this.parser).convert();
				if (null != powerDrawing) {
					DefaultStyle style = new DefaultStyle();
					style.put(139, IntValue2.of(this.parser.registerDrawing(powerDrawing)));
					sink.text("\ue001");
					sink.setRunProps(style);
					sink.endRun();
				}
			}
		}
	}

	/**
	 * Closes the pending text run when characters were sent since the last close: revision marks
	 * are merged into runProps, the props are set, and the run is ended. With charCount at 0
	 * nothing happens, so a run that held only markers leaves no empty run behind.
	 */
	private void flushRunProps() {
		if (this.charCount > 0) {
			if (insertTracked) {
				if (runProps == null) {
					runProps = new DefaultStyle();
				}
				// runProps is changed in place, so the marks stay on later text of the same run
				// until writeRuns clears runProps.
				this.runProps.put(132,
						BooleanValue2.TRUE_INSTANCE);
				this.runProps.put(1811,
						new StringValue(insertAuthor));
				this.runProps.put(1813, new StringValue(
						insertDate));
			}
			if (deleteTracked) {
				if (runProps == null) {
					runProps = new DefaultStyle();
				}
				this.runProps.put(131,
						BooleanValue2.TRUE_INSTANCE);
				this.runProps.put(1810,
						new StringValue(deleteAuthor));
				this.runProps.put(1812, new StringValue(
						deleteDate));
			}
			if (this.runProps != null) {
				this.sink.setRunProps(this.runProps);
			}
			this.sink.endRun();
			charCount = 0;
		}
	}

	/**
	 * Writes one marker as a run of its own: runProps is copied and given 126 TRUE, and pending
	 * text is flushed first so it keeps the props without that flag. Copying leaves runProps
	 * itself unflagged for any text that follows.
	 */
	private void writeText(final String charCode) {
		final DefaultStyle tmpRunProps = (runProps != null) ? ((DefaultStyle) runProps
				.copy()) : new DefaultStyle();
		tmpRunProps.put(126, BooleanValue2.TRUE_INSTANCE);
		this.flushRunProps();
		this.sink.setRunProps(tmpRunProps);
		this.sink.text(charCode);
		this.sink.endRun();
	}

	/**
	 * Appends to the innermost open field's instruction; with no open field the text is dropped.
	 * Pieces join with no separator, so "A " then "B" give "A B".
	 */
	private void appendFieldInstr(final String a) {
		if (this.fieldStack.empty()) {
			return;
		}
		final FieldState field = this.fieldStack.peek();
		if (field.text == null) {
			field.text = a;
		} else {
			field.text = new StringBuilder(String.valueOf(field.text)).append(a)
					.toString();
		}
	}

	/**
	 * Pushes a field whose instruction starts null; separateField or endField must follow for it
	 * to reach the sink.
	 */
	private void beginField() {
		final FieldState field = new FieldState();
		field.ended = false;
		this.fieldStack.push(field);
	}

	/**
	 * Turns the top field's instruction into a HyperlinkField, text under 700 when there is any,
	 * and opens it in the sink whatever the instruction says; marking the field lets endField skip
	 * opening it again. With no open field, Stack.peek throws EmptyStackException.
	 */
	private void separateField() {
		final FieldState field = this.fieldStack.peek();
		if (this.sink != null) {
			final HyperlinkField hyperlink = new HyperlinkField();
			if (field.text != null) {
				hyperlink.put(700, new StringValue(field.text));
			}
			this.sink.beginHyperlink(hyperlink);
			field.ended = true;
		}
	}

	/**
	 * Closes the innermost field. A field that never reached separate is opened first, so a begin
	 * followed straight by end still gives a matched beginHyperlink and endHyperlink. With no open
	 * field it returns without output.
	 */
	private void endField() {
		if (this.fieldStack.empty()) {
			return;
		}
		final FieldState field = this.fieldStack.peek();
		if (!field.ended) {
			this.separateField();
		}
		this.fieldStack.pop();
		this.sink.endHyperlink();
	}

	/**
	 * Opens a bookmark in the sink with its name under 400, flags a name starting with '_' under
	 * 401, and remembers it by id for endBookmark. An empty name throws
	 * StringIndexOutOfBoundsException at charAt(0), and a second start with the same id replaces
	 * the stored props.
	 */
	private void startBookmark(final String id, final String name) {
		if (this.sink != null) {
			final BookmarkProps bookmarkProps = new BookmarkProps();
			bookmarkProps.put(400, new StringValue(name));
			if (name.charAt(0) == '_') {
				bookmarkProps.put(401, BooleanValue2.TRUE_INSTANCE);
			}
			this.sink.addBookmark(bookmarkProps);
			this.bookmarks.put(id, bookmarkProps);
		}
	}

	/**
	 * Closes and forgets the bookmark with this id; an id never started, or already ended, is
	 * ignored.
	 */
	private void endBookmark(final String id) {
		final BookmarkProps bookmarkProps = this.bookmarks.get(id);
		if (bookmarkProps != null) {
			this.sink.endBookmark(bookmarkProps);
			this.bookmarks.remove(id);
		}
	}

	/**
	 * Switching off only clears the flag; author and date keep their last values and are read only
	 * while the flag is on.
	 */
	private void setDeleteTracking(boolean tracked, String author, String date) {
		deleteTracked = tracked;
		if (tracked) {
			this.deleteAuthor = author;
			this.deleteDate = date;
		}
	}

	/**
	 * Same rule as setDeleteTracking, for insertions.
	 */
	private void setInsertTracking(boolean tracked, String author, String date) {
		insertTracked = tracked;
		if (tracked) {
			this.insertAuthor = author;
			this.insertDate = date;
		}
	}

}
