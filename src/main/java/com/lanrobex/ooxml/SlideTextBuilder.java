package com.lanrobex.ooxml;

import com.lanrobex.ooxml.SegmentTable.RunEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * One instance serves many runs: the style fields stay in place between buildRuns calls, while
 * every position written to charProps and paraProps is counted from zero within the current run's
 * text.
 */
public final class SlideTextBuilder {

	/**
	 * Type of the run most recently passed to buildRuns; it is recorded first, before any of the
	 * early returns.
	 */
	private int currentRunType;
	/**
	 * Style whose getLevel() is 0, taken from levelStyles by buildRuns; text levels 0 and 6 fall
	 * back to it in buildParagraphProps and buildCharProps, and it is passed to both style
	 * helpers.
	 */
	private ParaStyle levelZeroStyle;
	/**
	 * Style whose getLevel() is 1, taken from levelStyles by buildRuns; text levels 1, 5, 7 and 8
	 * fall back to it. Like levelZeroStyle, it is replaced only when a matching entry is found, so
	 * a value from an earlier call survives a call whose levelStyles lacks that level.
	 */
	private ParaStyle levelOneStyle;
	/**
	 * Used for every text of level 2, overriding any level-2 match found in levelStyles, and it is
	 * the master fallback for level 2 in both property builders.
	 */
	ParaStyle typeTwoStyle;
	/**
	 * Used for level 4 only when levelStyles has no level-4 entry, and it is the master fallback
	 * for level 4 in both property builders.
	 */
	ParaStyle typeFourStyle;
	/**
	 * Holds the text that runs refer to by style index: buildRuns reads the entry at that index
	 * among the entries returned for layoutIndex.
	 */
	SlideListWithText styleSheet;
	/**
	 * Selects which group of styleSheet entries buildRuns reads; it is set only by the
	 * three-argument constructor.
	 */
	private int layoutIndex;
	/**
	 * Character properties by character position; buildCharProps, the Br and EmptyText markers,
	 * and the segment and paragraph paths of buildRuns all write here with set(value, index).
	 */
	IndexedList<CharProps> charProps;
	/**
	 * Paragraph properties by character position, written at the index of the last character of
	 * each paragraph or piece, including the bare carriage returns that get no bullet.
	 */
	IndexedList<TextDefaults> paraProps;
	/**
	 * Candidate paragraph styles; buildRuns takes the first one whose getLevel() equals the text
	 * level, and also picks the level 0 and level 1 entries from it.
	 */
	ParaStyle[] levelStyles;
	/**
	 * Fonts by index: buildParagraphProps looks up the bullet font here, and buildCharProps looks
	 * up the latin, east-asian, complex and symbol fonts. An index that is absent yields a wrapper
	 * around null. The map is also handed to both style helpers.
	 */
	private Map<Integer, Font> colors;
	/**
	 * Supplies scheme colors to toBulletColor and toTextColor when a color value names a scheme
	 * slot, and is passed to both style helpers.
	 */
	PptColorScheme fontTable;
	/**
	 * Numbering table: hasAutoNumbering scans its triples, and buildParagraphProps indexes it with
	 * a run's bullet index to get the numbering record, after checking that the index is within
	 * range.
	 */
	TripleArrayRecord bulletTable;
	/**
	 * Text written in place of a run that carries a page-number field; it is set only by the
	 * three-argument constructor and otherwise stays 0.
	 */
	private int pageNumber;
	/**
	 * Receives the plain text of every run through appendText; it must be set before buildRuns
	 * writes any text.
	 */
	TextWriter textWriter;
	/**
	 * Source of the bullet spec and of the substitute strings for date, slide-number and text
	 * fields; when it is null, those strings become empty.
	 */
	HeaderFooterContainer textStyleRef;

	/**
	 * Sets the layout group, page number and font map; every other field still has to be assigned
	 * directly before buildRuns is called.
	 */
	public SlideTextBuilder(int layoutIndex, int pageNumber,
			Map<Integer, Font> colors) {
		this();
		this.layoutIndex = layoutIndex;
		this.pageNumber = pageNumber;
		this.colors = colors;
	}

	/**
	 * Leaves every field at its default, so layoutIndex and pageNumber are 0 and colors is null
	 * until assigned.
	 */
	public SlideTextBuilder() {
	}

	/**
	 * Writes a run's text to textWriter and its property entries to charProps and paraProps. The
	 * text comes either from the styleSheet entry named by the run's style index or from the run
	 * itself, in which case fields can replace it with a bullet, a text or the page number.
	 * emitBrs is passed through to the property builders, where it turns on the style fallbacks.
	 * The method returns early, writing nothing, when the text is missing or blank.
	 */
	public final void buildRuns(TextRun run, boolean emitBrs) {

		this.currentRunType = run.getType();

		// The loop ends as soon as both levels are found. An earlier entry of the same level is
		// overwritten by a later one only while the other level is still missing.
		if (levelStyles != null) {
			boolean foundLevelZero = false;
			boolean foundLevelOne = false;
			for (int i = 0; i != levelStyles.length; i++) {
				if (levelStyles[i].getLevel() == 0) {
					levelZeroStyle = levelStyles[i];
					foundLevelZero = true;
				} else if (1 == levelStyles[i].getLevel()) {
					levelOneStyle = levelStyles[i];
					foundLevelOne = true;
				}

				if (foundLevelZero && foundLevelOne)
					break;
			}
		}

		// A run with a style index takes its text, level and compound record from the style sheet
		// instead of from its own records.
		OutlineTextRefRecord styleIndex = run.getStyleIndex();
		if (styleIndex != null) {
			final int paraIndex = styleIndex.getValue();

			// Nothing is written when styleSheet is null or the index falls outside the entries
			// for layoutIndex; negative indexes are rejected too.
			if (styleSheet != null) {
				SlideListWithText.Entry[] entries = styleSheet
						.getEntries(layoutIndex);
				if (paraIndex >= 0 && paraIndex < entries.length) {

					TextHeaderAtomRecord levelKey;
					StringRecord text;
					PrefixedStringRecord prefixed;

					SlideListWithText.Entry e = entries[paraIndex];
					levelKey = e.key;
					text = e.textRec;
					prefixed = e.prefixed;

					// An entry with neither a plain nor a prefixed string contributes nothing, not
					// even text.
					if (text == null && prefixed == null)
						return;

					// The level key is read only after a string was found, so an entry with text
					// must also carry a key.
					int level = levelKey.getValue();

					String s = null;

					// The plain string wins when both are present. TextUtils.convert receives the
					// level, so its output can depend on it.
					if (text != null) {
						s = TextUtils.convert(text.getText(), level);
					} else if (prefixed != null) {
						s = TextUtils.convert(prefixed.getText(), level);
					}

					// Whitespace-only text is dropped before anything is appended, which keeps
					// textWriter and the property lists in step.
					if (s == null || s.trim().length() == 0)
						return;

					ParaStyle pStyle = null;

					// The first style with a matching level wins. When none matches, pStyle stays
					// null except for the two overrides below.
					if (levelStyles != null) {
						for (int i = 0; i != levelStyles.length; i++) {
							int style_level = levelStyles[i].getLevel();
							if (style_level == level) {
								pStyle = levelStyles[i];
								break;
							}
						}
					}

					// Level 4 falls back to typeFourStyle only when nothing matched, while level 2
					// always takes typeTwoStyle, even over a match.
					if (4 == level && pStyle == null)
						pStyle = typeFourStyle;
					if (2 == level) {
						pStyle = typeTwoStyle;
					}

					// The text is appended before any properties are built, so it is written even
					// if a later step writes no entries.
					this.appendText(s);

					// emitAlignedRuns writes the character entries and emitSplitRuns the paragraph
					// entries. Here both run for every level, including 2.
					CompoundRecord compoundRec = e.compound;
					if (compoundRec != null) {
						// The compound record is given the converted text length before its
						// sections and font runs are read by the two emit methods.
						compoundRec.parseLists(s.length());
						emitAlignedRuns(emitBrs, level, s, compoundRec, null,
								pStyle);

						emitSplitRuns(emitBrs, level, s, compoundRec, null,
								pStyle);

						return;
					}

					// Both helpers are built per run from the same font map and color scheme; the
					// segment and per-paragraph paths use them, and the compound path does not.
					ParagraphStyleBuilder builder = new ParagraphStyleBuilder(this.colors,
							this.fontTable);

					ShapeStyleResolver resolver = new ShapeStyleResolver(
							this.colors, this.fontTable);

					// Each segment entry names a style run by index and a position; its character
					// and paragraph entries go at position minus one.
					SegmentTable segTable = run.getSegments();
					if (segTable != null) {
						RunEntry[] entries2 = segTable.getEntries();

						// pStyle must be non-null here, since its style runs are read without a
						// check.
						StyleRun[] styles = pStyle.getStyleRuns();
						// Runs of level 5 and above take this loop and return. It writes the same
						// entries, at the same positions, as the loop after it.
						if (level >= 5) {
							for (int i = 0; i != entries2.length; i++) {
								RunEntry runEntry = entries2[i];
								// An entry whose style index is beyond the style runs is skipped,
								// leaving no entry at its position.
								if (runEntry.styleIndex < styles.length) {

									StyleRun styleRun = styles[runEntry.styleIndex];

									// Positions count from one, so an entry with position 4 is
									// stored at index 3.
									final int position = runEntry.position - 1;
									final short styleIndexNumber = runEntry.styleIndex;

									CharProps cProps = resolver
											.resolveProperties(styleIndexNumber,
													level, styleRun.record,
													this.levelZeroStyle,
													this.levelOneStyle,
													this.typeFourStyle);
									this.charProps.set(cProps, position);

									TextDefaults pProps = builder.buildProperties(styleIndexNumber, level, styleRun.block, this.levelZeroStyle,
											this.levelOneStyle,
											this.typeFourStyle);
									this.paraProps.set(pProps, position);

								}
							}
							return;
						}
						// Levels below 5 map each in-range segment entry to a character entry from
						// the style run's record and a paragraph entry from its block.
						for (int i = 0; i != entries2.length; i++) {
							RunEntry runEntry = entries2[i];
							if (runEntry.styleIndex < styles.length) {

								StyleRun styleRun = styles[runEntry.styleIndex];

								final int position = runEntry.position - 1;
								final short styleIndexNumber = runEntry.styleIndex;

								CharProps cProps = resolver
										.resolveProperties(styleIndexNumber,
												level, styleRun.record,
												this.levelZeroStyle,
												this.levelOneStyle,
												this.typeFourStyle);
								this.charProps.set(cProps, position);

								TextDefaults pProps = builder.buildProperties(styleIndexNumber, level, styleRun.block, this.levelZeroStyle,
										this.levelOneStyle,
										this.typeFourStyle);
								this.paraProps.set(pProps, position);

							}
						}
						return;

					}

					// Without segments, entries come from the first style run and are placed at
					// paragraph ends found by splitting on carriage returns.
					final int stringLength = s.length();

					// Levels 3, negative levels and levels above 8 skip this block and get empty
					// property objects at the last index instead.
					if (6 == level || 0 == level || 5 == level || 7 == level
							|| 8 == level || 1 == level || 4 == level
							|| 2 == level) {
						StyleRun[] styles = pStyle.getStyleRuns();
						// Only style run 0 is consulted, and it is passed as style index 0 to both
						// helpers, so the paragraph's indent level plays no part on this path.
						StyleRun styleRun = styles[0];

						// one property entry per paragraph; a bare carriage return gets no bullet
						if (!s.contains("\r")) {
							// Text without a carriage return is one paragraph: for "Hello", both
							// entries are stored at index 4.
							CharProps cProps = resolver.resolveProperties(
									(short) 0, level, styleRun.record,
									this.levelZeroStyle, this.levelOneStyle,
									this.typeFourStyle);
							this.charProps.set(cProps, stringLength - 1);

							TextDefaults pProps = builder.buildProperties((short) 0, level, styleRun.block, this.levelZeroStyle,
									this.levelOneStyle, this.typeFourStyle);
							this.paraProps.set(pProps, stringLength - 1);
						} else if (s.endsWith("\r")) {
							int idx = 0;
							// A plain split would drop the trailing empty pieces; the added
							// sentinel keeps them and is itself skipped by the loop bound.
							String tmp = s + "ppt";
							String[] sa = tmp.split("\r");
							for (int i = 0; i != sa.length - 1; i++) {
								String x = sa[i] + "\r";
								CharProps cProps = resolver.resolveProperties(
										(short) 0, level, styleRun.record,
										this.levelZeroStyle, this.levelOneStyle,
										this.typeFourStyle);
								idx += x.length();
								this.charProps.set(cProps, idx - 1);

								// An empty paragraph still gets a character entry, but its
								// paragraph entry only says there is no bullet.
								if ("\r".equals(x)) {
									TextDefaults pProps = new TextDefaults();
									// 0x00DA is 218, the same key buildParagraphProps uses for the
									// bullet.
									pProps.put(0x00DA, Bullet.NoneValue.getInstance());
									this.paraProps.set(pProps, idx - 1);
								} else {

									TextDefaults pProps = builder.buildProperties((short) 0, level, styleRun.block, this.levelZeroStyle,
											this.levelOneStyle, this.typeFourStyle);
									this.paraProps.set(pProps, idx - 1);
								}
							}
						} else {
							// No trailing carriage return: "ab\rcd" splits into "ab" and "cd". The
							// first piece gets its "\r" back, so the entries land at index 2 and
							// then at index 4.
							int idx = 0;

							String[] sa = s.split("\r");
							for (int i = 0; i != sa.length; i++) {
								String x = sa[i];
								// Only the last piece has no carriage return after it in the text,
								// so it is not given one; this keeps idx equal to the running text
								// length.
								if (i != sa.length - 1) {
									x += "\r";
								}
								CharProps cProps = resolver.resolveProperties(
										(short) 0, level, styleRun.record,
										this.levelZeroStyle, this.levelOneStyle,
										this.typeFourStyle);
								idx += x.length();
								this.charProps.set(cProps, idx - 1);

								if ("\r".equals(x)) {
									TextDefaults pProps = new TextDefaults();
									pProps.put(0x00DA, Bullet.NoneValue.getInstance());
									this.paraProps.set(pProps, idx - 1);
								} else {

									TextDefaults pProps = builder.buildProperties((short) 0, level, styleRun.block, this.levelZeroStyle,
											this.levelOneStyle, this.typeFourStyle);
									this.paraProps.set(pProps, idx - 1);
								}
							}
						}

						return;
					}

					// Levels outside the listed set get empty character and paragraph entries at
					// the last character, with no style lookup.
					CharProps cProps = new CharProps();
					this.charProps.set(cProps, stringLength - 1);

					this.paraProps.set(new TextDefaults(), stringLength - 1);

				}
			}

		} else {
			// Without a style index, the run's own header, string and compound records are used.
			TextHeaderAtomRecord levelKey = run.getLevelKey();
			StringRecord text = run.getTextRecord();
			PrefixedStringRecord prefixed = run.getPrefixed();

			if (text == null && prefixed == null)
				return;

			// As in the style-index path, the level key is dereferenced only once a string exists.
			final int level = levelKey.getValue();

			String s = null;

			if (text != null) {
				s = TextUtils.convert(text.getText(), level);
			} else if (prefixed != null) {
				s = TextUtils.convert(prefixed.getText(), level);
			}

			if (s == null || s.trim().length() == 0)
				return;

			ParaStyle pStyle = null;

			if (levelStyles != null) {
				for (int i = 0; i != levelStyles.length; i++) {
					int style_level = levelStyles[i].getLevel();
					if (style_level == level) {
						pStyle = levelStyles[i];
						break;
					}
				}
			}

			if (4 == level && pStyle == null)
				pStyle = typeFourStyle;
			if (2 == level) {
				pStyle = typeTwoStyle;
			}

			// The bullet spec is read only when textStyleRef is set. It supplies the bullet used
			// in place of a date or slide-number field.
			HeaderFooterAtom bulletSpec = this.textStyleRef == null ? null
					: this.textStyleRef.getBulletSpec();

			boolean hasAutoNumbering = false;
			boolean hasCharBullet = false;
			short bulletCode = -1;

			// The spec is prepared, then queried, then finished and closed in this order, so its
			// values are copied into locals before it is closed.
			if (bulletSpec != null) {
				bulletSpec.prepare();
				hasAutoNumbering = bulletSpec.isAutoNumbered();
				hasCharBullet = bulletSpec.hasCharText();
				bulletCode = bulletSpec.getBulletValue();
				bulletSpec.finish();
				bulletSpec.close();
			}

			// The fields are checked in a fixed order: a date or slide-number field first, then a
			// text field, then a page-number field. Only the first one present decides what text
			// is appended.
			DateField df = run.getDateField();
			SlideNumberField sf = run.getSlideNumberField();
			TextField tf = run.getTextField();
			PageNumberField pf = run.getPageNumberField();

			String bullet = "";
			String temp = "";
			String page = "";

			// For a date or slide-number field, the appended text is the auto-number string for
			// bulletCode, or else the character text, or else nothing. The run's own string is not
			// written in any of these cases.
			if (df != null || sf != null) {
				if (hasAutoNumbering)
					bullet = TextUtils.bulletString(bulletCode);
				else if (hasCharBullet)
					bullet = this.textStyleRef == null ? ""
							: this.textStyleRef.getCharText() == null ? ""
									: this.textStyleRef.getCharText().getValue();
				else
					bullet = "";

				// An empty substitute appends nothing, and the compound path then falls through to
				// the run's own string s.
				if (bullet.length() > 0)
					appendText(bullet);
			} else if (tf != null) {
				// A text field is replaced by textStyleRef's text value, or by nothing when either
				// it or its value is null.
				temp = this.textStyleRef == null ? "" : this.textStyleRef
						.getText() == null ? ""
						: this.textStyleRef.getText().getValue();
				if (temp.length() > 0)
					appendText(temp);
			} else if (pf != null) {
				// The page number always yields at least one digit, so this branch always appends
				// something.
				page = String.valueOf(this.pageNumber);
				if (page.length() > 0)
					appendText(page);
			} else
				appendText(s);

			CompoundRecord compoundRec = run.getCompound();
			PropertiesRecord runProps = run.getProperties();

			if (compoundRec != null) {

				// The lists are parsed against the run's own string length even when a substitute
				// is written below.
				compoundRec.parseLists(s.length());

				// The first font run and first section are shrunk to the substitute's length, so
				// the emit methods cut only that text. For example, the bullet "3." sets both
				// counts to 2.
				if ((df != null || sf != null) && bullet.length() > 0) {

					compoundRec.getFonts()[0].count = bullet.length();
					compoundRec.getSections()[0].count = bullet.length();

					emitAlignedRuns(emitBrs, level, bullet, compoundRec,
							runProps, pStyle);

					emitSplitRuns(emitBrs, level, bullet, compoundRec,
							runProps, pStyle);

					return;
				} else if (tf != null && temp.length() > 0) {
					compoundRec.getFonts()[0].count = temp.length();
					compoundRec.getSections()[0].count = temp.length();

					emitAlignedRuns(emitBrs, level, temp, compoundRec, runProps,
							pStyle);

					emitSplitRuns(emitBrs, level, temp, compoundRec, runProps,
							pStyle);
					return;
				} else if (pf != null && page.length() > 0) {
					compoundRec.getFonts()[0].count = page.length();
					compoundRec.getSections()[0].count = page.length();

					emitAlignedRuns(emitBrs, level, page, compoundRec, runProps,
							pStyle);

					emitSplitRuns(emitBrs, level, page, compoundRec, runProps,
							pStyle);
					return;
				}

				// Level 2 skips emitAlignedRuns here because emitSplitRuns itself builds the
				// character entries for level 2.
				if (2 != level)
					emitAlignedRuns(emitBrs, level, s, compoundRec, runProps,
							pStyle);

				emitSplitRuns(emitBrs, level, s, compoundRec, runProps, pStyle);

				return;
			}

			// From here on, the run has no compound record, and the property helpers work as in
			// the style-index path.
			ParagraphStyleBuilder builder = new ParagraphStyleBuilder(this.colors, this.fontTable);

			ShapeStyleResolver resolver = new ShapeStyleResolver(this.colors,
					this.fontTable);

			// pStyle is dereferenced before the segment check, so on this path it must be non-null
			// even when segments are present.
			StyleRun[] styles = pStyle.getStyleRuns();

			SegmentTable segTable = run.getSegments();

			if (segTable != null) {
				RunEntry[] entries = segTable.getEntries();

				StyleRun[] sarray = styles;

				// Levels 5 and above use this loop and return. It matches the loop that follows
				// entry for entry.
				if (level >= 5) {
					for (int i = 0; i != entries.length; i++) {
						RunEntry runEntry = entries[i];
						if (runEntry.styleIndex < sarray.length) {

							StyleRun styleRun = sarray[runEntry.styleIndex];

							// Segment positions are one-based; subtracting one stores each entry
							// at the index before the position.
							final int position = runEntry.position - 1;
							final short styleIndexNumber = runEntry.styleIndex;
							CharProps cProps = resolver.resolveProperties(styleIndexNumber,
									level, styleRun.record,	this.levelZeroStyle, this.levelOneStyle,
									this.typeFourStyle);
							this.charProps.set(cProps, position);

							TextDefaults pProps = builder.buildProperties(styleIndexNumber, level, styleRun.block, this.levelZeroStyle,
									this.levelOneStyle, this.typeFourStyle);
							this.paraProps.set(pProps, position);

						}
					}
					return;
				}
				// For levels below 5, each in-range segment entry again yields a character and a
				// paragraph entry at its position minus one.
				for (int i = 0; i != entries.length; i++) {
					RunEntry runEntry = entries[i];
					if (runEntry.styleIndex < sarray.length) {

						StyleRun styleRun = sarray[runEntry.styleIndex];

						final int position = runEntry.position - 1;
						final short styleIndexNumber = runEntry.styleIndex;
						CharProps cProps = resolver.resolveProperties(styleIndexNumber,
								level, styleRun.record,	this.levelZeroStyle, this.levelOneStyle,
								this.typeFourStyle);
						this.charProps.set(cProps, position);

						TextDefaults pProps = builder.buildProperties(styleIndexNumber, level, styleRun.block, this.levelZeroStyle,
								this.levelOneStyle, this.typeFourStyle);
						this.paraProps.set(pProps, position);

					}
				}
				return;
			}

			// The per-paragraph fallback below is the same procedure as in the style-index path,
			// applied to the run's own string.
			final int stringLength = s.length();

			if (6 == level || 0 == level || 5 == level || 7 == level
					|| 8 == level || 1 == level || 4 == level || 2 == level) {
				// Only the first style run is used, with style index 0, whatever the paragraph's
				// indent level.
				StyleRun styleRun = pStyle.getStyleRuns()[0];

				// one property entry per paragraph; a bare carriage return gets no bullet
				if (!s.contains("\r")) {
					// A single paragraph gets one entry pair at its last character; for "Hi" that
					// is index 1.
					CharProps cProps = resolver.resolveProperties((short) 0,
							level, styleRun.record, this.levelZeroStyle,
							this.levelOneStyle, this.typeFourStyle);
					this.charProps.set(cProps, stringLength - 1);

					TextDefaults pProps = builder.buildProperties((short) 0, level, styleRun.block, this.levelZeroStyle,
							this.levelOneStyle, this.typeFourStyle);
					this.paraProps.set(pProps, stringLength - 1);
				} else if (s.endsWith("\r")) {
					int idx = 0;
					String tmp = s + "ppt";
					String[] sa = tmp.split("\r");
					for (int i = 0; i != sa.length - 1; i++) {
						String x = sa[i] + "\r";
						CharProps cProps = resolver.resolveProperties((short) 0,
								level, styleRun.record, this.levelZeroStyle,
								this.levelOneStyle, this.typeFourStyle);
						idx += x.length();
						this.charProps.set(cProps, idx - 1);

						// A paragraph that is only a carriage return gets an entry saying there is
						// no bullet instead of a built style.
						if ("\r".equals(x)) {
							TextDefaults pProps = new TextDefaults();
							pProps.put(0x00DA, Bullet.NoneValue.getInstance());
							this.paraProps.set(pProps, idx - 1);
						} else {
							TextDefaults pProps = builder.buildProperties((short) 0,level,styleRun.block,
									 this.levelZeroStyle,
									this.levelOneStyle, this.typeFourStyle);
							this.paraProps.set(pProps, idx - 1);
						}
					}
				} else {
					// Without a trailing carriage return, the last piece is used as split, so idx
					// ends exactly at the text length.
					int idx = 0;
					String[] sa = s.split("\r");
					for (int i = 0; i != sa.length; i++) {
						String x = sa[i];
						if (i != sa.length - 1) {
							x += "\r";
						}
						CharProps cProps = resolver.resolveProperties((short) 0,
								level, styleRun.record, this.levelZeroStyle,
								this.levelOneStyle, this.typeFourStyle);
						idx += x.length();
						this.charProps.set(cProps, idx - 1);

						if ("\r".equals(x)) {
							TextDefaults pProps = new TextDefaults();
							pProps.put(0x00DA, Bullet.NoneValue.getInstance());
							this.paraProps.set(pProps, idx - 1);
						} else {
							TextDefaults pProps = builder.buildProperties((short) 0, level, styleRun.block,
									this.levelZeroStyle,
									this.levelOneStyle, this.typeFourStyle);
							this.paraProps.set(pProps, idx - 1);

						}
					}
				}
				return;
			}

			// Other levels get empty property objects at the final index, with no style
			// resolution.
			CharProps cProps = new CharProps();
			this.charProps.set(cProps, stringLength - 1);

			this.paraProps.set(new TextDefaults(), stringLength - 1);

		}

	}

	/**
	 * Returns true when any triple in bulletTable has a header kind of 1, and false when the table
	 * is missing or has no such triple. emitSplitRuns uses it to choose its path, and
	 * buildParagraphProps uses it before it accepts a numbering.
	 */
	private boolean hasAutoNumbering() {
		if (bulletTable == null) {
			return false;
		}

		TripleEntry[] entries = bulletTable.getTriples();

		for (int i = 0; i != entries.length; i++) {
			if (1 == entries[i].header.kind)
				return true;
		}

		return false;
	}

	/**
	 * Writes the paragraph entries for a compound record, plus the character entries when the
	 * level is 2. The text is cut wherever a section or a paragraph ends. Without auto numbering
	 * and outside level 2, each piece goes straight to buildParagraphProps. Otherwise the pieces
	 * are first paired with the font run that covers them.
	 */
	private void emitSplitRuns(boolean emitBrs, int level, String text,
			CompoundRecord compoundRec, PropertiesRecord comparator,
			ParaStyle pStyle) {

		// This path needs no font runs: it writes only paragraph entries, and passes a null font,
		// so no bullet numbering is looked up.
		if (!hasAutoNumbering() && 2 != level) {

			TextSection[] sections = compoundRec.getSections();

			List<String> paras = new ArrayList<String>();
			// Paragraphs keep their carriage return: "ab\rcd" gives "ab\r" and "cd", while "ab\r"
			// gives only "ab\r".
			if (!text.endsWith("\r")) {
				String[] nodes = text.split("\r");
				final int count = nodes.length;
				for (int i = 0; i != count; i++)
					paras.add(i == count - 1 ? nodes[i] : nodes[i] + "\r");
			} else {
				// the sentinel keeps split() from dropping the trailing empty piece
				String aux = text + "ppt";
				String[] nodes = aux.split("\r");
				final int count = nodes.length - 1;
				for (int i = 0; i != count; i++)
					paras.add(nodes[i] + "\r");
			}

			// j indexes sections and i indexes paragraphs. The two counters hold what is left of
			// the current section and paragraph, and -1 means the next item's full length is
			// taken.
			int j = 0, i = 0;
			int sectionLengthCounter = -1, paraLengthCounter = -1;
			int next;

			// walks sections and paragraphs together, cutting the text where either ends
			for (int o = 0; o <= text.length() && j < sections.length && i < paras.size(); o = next) {
				final TextSection section = sections[j];
				String para = paras.get(i);

				final int sectionLen = section.count;
				final int paraLen = para.length();
				// flag is true only when both a new section and a new paragraph start at the same
				// offset.
				boolean flag = sectionLengthCounter == -1 && paraLengthCounter == -1;

				if (sectionLengthCounter == -1)
					sectionLengthCounter = sectionLen;
				if (paraLengthCounter == -1)
					paraLengthCounter = paraLen;

				// what is left of the current section for the next piece
				int carry;

				// A section and a paragraph that start together and have the same length make one
				// piece, and both cursors move on.
				if (sectionLen == paraLen && flag) {
					j++;
					i++;
					sectionLengthCounter = paraLen;
					carry = -1;
					paraLengthCounter = -1;
				} else if (sectionLengthCounter < sectionLen) {
					if (sectionLengthCounter == paraLengthCounter) {
						j++;
						i++;
						carry = -1;
						paraLengthCounter = -1;
					} else if (sectionLengthCounter < paraLengthCounter) {
						j++;
						paraLengthCounter -= sectionLengthCounter;
						carry = -1;
					} else {
						i++;
						carry = sectionLengthCounter - paraLengthCounter;
						sectionLengthCounter = paraLengthCounter;
						paraLengthCounter = -1;
					}
				} else {
					// The section is fresh here; a paragraph remainder shorter than its paragraph
					// means an earlier section already cut into this paragraph.
					if (paraLengthCounter < paraLen) {
						if (sectionLengthCounter == paraLengthCounter) {
							j++;
							i++;
							sectionLengthCounter = paraLengthCounter;
							carry = -1;
							paraLengthCounter = -1;
						} else if (paraLengthCounter >= sectionLengthCounter) {
							j++;
							paraLengthCounter -= sectionLengthCounter;
							carry = -1;
						} else {
							i++;
							carry = sectionLengthCounter - paraLengthCounter;
							sectionLengthCounter = paraLengthCounter;
							paraLengthCounter = -1;
						}
					} else if (sectionLengthCounter < paraLengthCounter) {
						j++;
						paraLengthCounter -= sectionLengthCounter;
						carry = -1;
					} else {
						i++;
						carry = sectionLengthCounter - paraLengthCounter;
						sectionLengthCounter = paraLengthCounter;
						paraLengthCounter = -1;
					}
				}

				// For example, text "ab\rcd" with one section of 5 gives the piece "ab\r" with a
				// carry of 2, then "cd" once the section and the paragraph end together. The loop
				// then stops because the sections are used up.
				next = o + sectionLengthCounter;
				// A piece that would pass the text end is shortened by one character, which keeps
				// the substring in range when the counts overrun the text by a single character.
				if (next > text.length()) {
					sectionLengthCounter--;
				}

				// The piece length is always the section remainder, because each branch above
				// leaves it at the shorter of the two remainders.
				para = text.substring(o, sectionLengthCounter + o);

				// A piece that is only a carriage return gets a no-bullet entry at its own offset
				// and no style resolution.
				if ("\r".equals(para)) {
					TextDefaults pProps = new TextDefaults();
					pProps.put(0x00DA, Bullet.NoneValue.getInstance());
					o++;
					this.paraProps.set(pProps, o - 1);
				} else {
					// buildParagraphProps stores the entry at offset plus length minus one, the
					// last character of the piece.
					buildParagraphProps(emitBrs, level, pStyle, o,
							para.length(), section, null, comparator);
				}

				// The next iteration starts from the carried section remainder, or from the next
				// section's full count when carry is -1.
				sectionLengthCounter = carry;
			}
			return;
		}

		// With auto numbering, or at level 2, the text is cut twice, by sections and by font runs,
		// and the two sets of pieces are then merged.
		TextSection[] sections = compoundRec.getSections();
		FontRun[] fonts = compoundRec.getFonts();

		List<String> paras = new ArrayList<String>();
		if (!text.endsWith("\r")) {
			String[] nodes = text.split("\r");
			final int count = nodes.length;
			for (int i = 0; i != count; i++)
				paras.add(i == count - 1 ? nodes[i] : nodes[i] + "\r");
		} else {
			// the sentinel keeps split() from dropping the trailing empty piece
			String aux = text + "ppt";
			String[] nodes = aux.split("\r");
			final int count = nodes.length - 1;
			for (int i = 0; i != count; i++)
				paras.add(nodes[i] + "\r");
		}

		// section_splits holds pieces cut by sections and paragraphs, and z_splits holds pieces
		// cut by font runs and paragraphs. list pairs each section piece with a font run.
		Vector<ParaSegment> section_splits = new Vector<ParaSegment>();
		Vector<RunSegment> z_splits = new Vector<RunSegment>();
		Vector<MergedSegment> list = new Vector<MergedSegment>();

		// These cursors and counters work exactly as in the path above; here the pieces are kept
		// instead of being emitted at once.
		int j = 0, i = 0;
		int sectionLengthCounter = -1, paraLengthCounter = -1;
		int next;

		// cut the text where a section or a paragraph ends
		for (int o = 0; o <= text.length() && j < sections.length && i < paras.size(); o = next) {
			TextSection section = sections[j];
			String para = paras.get(i);

			final int sectionLen = section.count;
			final int paraLen = para.length();

			boolean flag = sectionLengthCounter == -1 && paraLengthCounter == -1;

			if (sectionLengthCounter == -1)
				sectionLengthCounter = sectionLen;
			if (paraLengthCounter == -1)
				paraLengthCounter = paraLen;

			int carry;

			if (sectionLen == paraLen && flag) {
				j++;
				i++;
				sectionLengthCounter = paraLen;
				paraLengthCounter = -1;
				carry = -1;
			} else if (sectionLengthCounter < sectionLen) {
				if (sectionLengthCounter == paraLengthCounter) {
					j++;
					i++;
					paraLengthCounter = -1;
					carry = -1;
				} else if (sectionLengthCounter < paraLengthCounter) {
					j++;
					paraLengthCounter -= sectionLengthCounter;
					carry = -1;
				} else {
					i++;
					carry = sectionLengthCounter - paraLengthCounter;
					sectionLengthCounter = paraLengthCounter;
					paraLengthCounter = -1;
				}
			} else {
				if (paraLengthCounter < paraLen) {
					if (sectionLengthCounter == paraLengthCounter) {
						j++;
						i++;
						sectionLengthCounter = paraLengthCounter;
						paraLengthCounter = -1;
						carry = -1;
					} else if (paraLengthCounter >= sectionLengthCounter) {
						j++;
						paraLengthCounter -= sectionLengthCounter;
						carry = -1;
					} else {
						i++;
						carry = sectionLengthCounter - paraLengthCounter;
						sectionLengthCounter = paraLengthCounter;
						paraLengthCounter = -1;
					}
				} else if (sectionLengthCounter < paraLengthCounter) {
					j++;
					paraLengthCounter -= sectionLengthCounter;
					carry = -1;
				} else {
					i++;
					carry = sectionLengthCounter - paraLengthCounter;
					sectionLengthCounter = paraLengthCounter;
					paraLengthCounter = -1;
				}
			}

			// A piece that would pass the end of the text is shortened by one character, as in the
			// path above.
			next = o + sectionLengthCounter;
			if (next > text.length()) {
				sectionLengthCounter--;
			}

			para = text.substring(o, sectionLengthCounter + o);

			// Each piece is stored with the section it came from, ready to be matched to the font
			// pieces.
			ParaSegment entry = new ParaSegment(para, section);
			section_splits.add(entry);

			sectionLengthCounter = carry;
		}

		// Same walk as for the sections, but the cursors are z over font runs and p over
		// paragraphs.
		int z = 0, p = 0;
		int fontLengthCounter = -1, fontParaCounter = -1;
		int fontNext;

		// cut the text where a font run or a paragraph ends
		for (int fo = 0; fo <= text.length() && z < fonts.length && p < paras.size(); fo = fontNext) {
			FontRun font = fonts[z];
			String para = paras.get(p);

			// For example, font runs of 1 and 4 over "ab\rcd" give the pieces "a", "b\r" and "cd".
			// The second run is cut at the paragraph end, and its remaining 2 is carried over.
			final int fontLen = font.count;
			final int paraLen = para.length();
			boolean flag = fontLengthCounter == -1 && fontParaCounter == -1;

			if (fontLengthCounter == -1)
				fontLengthCounter = fontLen;
			if (fontParaCounter == -1)
				fontParaCounter = paraLen;

			int carry;

			if (fontLen == paraLen && flag) {
				z++;
				p++;
				fontLengthCounter = paraLen;
				fontParaCounter = -1;
				carry = -1;
			} else if (fontLengthCounter < fontLen) {
				if (fontLengthCounter == fontParaCounter) {
					z++;
					p++;
					fontParaCounter = -1;
					carry = -1;
				} else if (fontLengthCounter < fontParaCounter) {
					z++;
					fontParaCounter -= fontLengthCounter;
					carry = -1;
				} else {
					p++;
					carry = fontLengthCounter - fontParaCounter;
					fontLengthCounter = fontParaCounter;
					fontParaCounter = -1;
				}
			} else {
				if (fontParaCounter < paraLen) {
					if (fontLengthCounter == fontParaCounter) {
						z++;
						p++;
						fontLengthCounter = fontParaCounter;
						fontParaCounter = -1;
						carry = -1;
					} else if (fontParaCounter >= fontLengthCounter) {
						z++;
						fontParaCounter -= fontLengthCounter;
						carry = -1;
					} else {
						p++;
						carry = fontLengthCounter - fontParaCounter;
						fontLengthCounter = fontParaCounter;
						fontParaCounter = -1;
					}
				} else if (fontLengthCounter < fontParaCounter) {
					z++;
					fontParaCounter -= fontLengthCounter;
					carry = -1;
				} else {
					p++;
					carry = fontLengthCounter - fontParaCounter;
					fontLengthCounter = fontParaCounter;
					fontParaCounter = -1;
				}
			}

			// The font piece length is the shorter remainder left by the branch above, trimmed by
			// one at the text end.
			fontNext = fo + fontLengthCounter;
			if (fontNext > text.length()) {
				fontLengthCounter--;
			}

			String piece = text.substring(fo, fontLengthCounter + fo);
			RunSegment entry = new RunSegment(piece, font);
			z_splits.add(entry);

			// The leftover font run length carries over to the next paragraph.
			fontLengthCounter = carry;
		}

		// pair every section piece with the font run that covers its end
		int k = 0, xl = 0, ol = 0;
		// Font pieces are summed until they match the current section piece's length, and the pair
		// takes the font of the last one added. For example, "ab\r" against "a" and "b\r" reaches
		// 3 and takes the font of "b\r". This relies on the font pieces summing exactly to each
		// section piece.
		while (xl < section_splits.size() && k <= z_splits.size()) {
			String x = section_splits.get(xl).text;

			final int len = x.length();
			// Lengths are equal, so the section piece is complete; the running sum resets, and the
			// font index stays where it is for the next piece.
			if (len == ol) {
				list.add(new MergedSegment(x, section_splits.get(xl).section,
						z_splits.get(k - 1).font));
				xl++;
				ol = 0;
				continue;
			}
			// Another font piece is consumed and its length added to the running sum.
			if (len > ol) {
				String y = z_splits.get(k).text;
				k++;
				ol += y.length();
			}
		}

		// oa is the offset of the current merged piece within the text, advanced by each piece's
		// length.
		int oa = 0;

		for (int ai = 0; ai != list.size(); ai++) {
			String para = list.get(ai).text;

			// Only level 2 gets character entries on this path; other levels get paragraph entries
			// alone.
			if (2 == level) {
				if ("\r".equals(para)) {
					TextDefaults pProps = new TextDefaults();
					pProps.put(0x00DA, Bullet.NoneValue.getInstance());
					oa++;
					int index = oa - 1;
					this.paraProps.set(pProps, index);

					// A bare carriage return at level 2 also gets a character entry marked with
					// EmptyText at the same index as its no-bullet paragraph entry.
					CharProps cProps = new CharProps();
					cProps.put(0x0084, AxisSpec.of(Char.EmptyText));
					this.charProps.set(cProps, index);
				} else {
					// The paragraph entry is built with the paired font, so any bullet numbering
					// is looked up through its bullet format.
					buildParagraphProps(emitBrs, level, pStyle, oa,
							para.length(), list.get(ai).section, list.get(
									ai).font, comparator);

					// The section's level selects which style run buildCharProps uses for this
					// piece.
					final short tempVar = list.get(ai).section.level;
					// A piece with line breaks gets one character entry per non-empty line, plus a
					// Br entry at each break.
					if (para.contains(TextUtils.LINE_BREAK)) {
						if (para.endsWith(TextUtils.LINE_BREAK)) {
							// When the piece ends in a break, the sentinel keeps the last empty
							// line and is itself left out by the loop bound, so every break gets
							// its Br entry.
							String aux = para + "ppt";
							String[] lines = aux.split(TextUtils.LINE_BREAK);
							final int count = lines.length;

							int idx = oa;

							for (int j_ = 0; j_ != count - 1; j_++) {
								if (lines[j_].length() > 0) {
									buildCharProps(emitBrs, tempVar, level,
											pStyle, idx, lines[j_].length(),
											list.get(ai).font);
								}

								// The Br entry is stored at the break's own index, one after the
								// line, which treats the break as a single character. For example,
								// with oa at 0 and line "ab", it lands at index 2.
								int end = idx + lines[j_].length();

								CharProps cProps = new CharProps();
								cProps.put(0x0084, AxisSpec.of(Char.Br));
								idx = end + 1;
								this.charProps.set(cProps, idx - 1);
							}
						} else {
							String[] lines = para.split(TextUtils.LINE_BREAK);
							final int count = lines.length;

							int index = oa;

							// Without a trailing break, a Br entry goes after every line but the
							// last: for "ab", a break, then "cd", the entries land at 1, then 2
							// (Br), then 4.
							for (int j_ = 0; j_ != count; j_++) {
								if (lines[j_].length() > 0) {
									buildCharProps(emitBrs, tempVar, level,
											pStyle, index, lines[j_].length(),
											list.get(ai).font);
								}

								index += lines[j_].length();
								if (j_ != count - 1) {
									CharProps cProps = new CharProps();
									cProps.put(0x0084, AxisSpec.of(Char.Br));
									index++;
									this.charProps.set(cProps, index - 1);
								}
							}
						}
					} else {
						// A piece with no line break gets a single character entry covering all of
						// it.
						buildCharProps(emitBrs, tempVar, level, pStyle, oa,
								para.length(), list.get(ai).font);
					}

					// The offset moves past the whole piece, breaks included, so it stays aligned
					// with the text.
					oa += para.length();
				}
			} else if ("\r".equals(para)) {
				TextDefaults pProps = new TextDefaults();
				pProps.put(0x00DA, Bullet.NoneValue.getInstance());
				oa++;
				this.paraProps.set(pProps, oa - 1);
			} else {
				buildParagraphProps(emitBrs, level, pStyle, oa,
						para.length(), list.get(ai).section, list.get(
								ai).font, comparator);

				oa += para.length();
			}
		}
	}

	/**
	 * Cuts the text wherever a section or a font run ends, so that each AlignedSegment has exactly
	 * one section and one font. emitSegments then turns the segments into character entries. The
	 * split flags record whether the piece cut its section or its font run.
	 */
	private void emitAlignedRuns(boolean emitBrs, int level, String text,
			CompoundRecord compoundRec, PropertiesRecord comparator,
			ParaStyle pStyle) {
		TextSection[] sections = compoundRec.getSections();
		FontRun[] fonts = compoundRec.getFonts();
		Vector<AlignedSegment> vector = new Vector<AlignedSegment>();

		// j indexes sections and z indexes font runs. A counter of -1 means the next item's full
		// count is taken.
		int j = 0, z = 0;
		int sectionLengthCounter = -1, fontLengthCounter = -1;
		int next;

		// cut the text where a section or a font run ends
		for (int o = 0; o <= text.length() && j < sections.length && z < fonts.length; o = next) {
			TextSection section = sections[j];
			FontRun font = fonts[z];

			final int sectionLen = section.count;
			final int fontLen = font.count;
			// flag is true only when both a fresh section and a fresh font run start at this
			// offset.
			boolean flag = sectionLengthCounter == -1 && fontLengthCounter == -1;

			if (sectionLengthCounter == -1)
				sectionLengthCounter = sectionLen;
			if (fontLengthCounter == -1)
				fontLengthCounter = fontLen;

			boolean sectionSplit;
			boolean fontSplit;
			int fontCarry;
			int sectionCarry;

			// For example, "abcde" with one section of 5 and font runs of 2 and 3 gives "ab" (font
			// 0, carry 3 of the section) and then "cde" (font 1). At that point both end together
			// and the loop stops.
			if (sectionLen == fontLen && flag) {
				j++;
				z++;
				fontLengthCounter = fontLen;
				sectionSplit = false;
				fontSplit = false;
				fontCarry = -1;
				sectionCarry = -1;
			} else if (sectionLengthCounter < sectionLen) {
				if (sectionLengthCounter == fontLengthCounter) {
					j++;
					z++;
					fontLengthCounter = sectionLengthCounter;
					sectionSplit = true;
					fontSplit = false;
					fontCarry = -1;
					sectionCarry = -1;
				} else if (sectionLengthCounter < fontLengthCounter) {
					j++;
					fontCarry = fontLengthCounter - sectionLengthCounter;
					sectionSplit = true;
					fontSplit = true;
					sectionCarry = -1;
					fontLengthCounter = sectionLengthCounter;
				} else {
					z++;
					sectionCarry = sectionLengthCounter - fontLengthCounter;
					sectionSplit = true;
					fontSplit = false;
					fontCarry = -1;
				}
			} else if (fontLengthCounter < fontLen) {
				if (sectionLengthCounter == fontLengthCounter) {
					j++;
					z++;
					sectionSplit = false;
					fontSplit = true;
					fontCarry = -1;
					sectionCarry = -1;
				} else if (fontLengthCounter < sectionLengthCounter) {
					z++;
					sectionCarry = sectionLengthCounter - fontLengthCounter;
					sectionSplit = true;
					fontSplit = true;
					fontCarry = -1;
				} else {
					j++;
					fontCarry = fontLengthCounter - sectionLengthCounter;
					sectionSplit = false;
					fontSplit = true;
					sectionCarry = -1;
					fontLengthCounter = sectionLengthCounter;
				}
			} else if (sectionLengthCounter < fontLengthCounter) {
				j++;
				fontCarry = fontLengthCounter - sectionLengthCounter;
				sectionSplit = false;
				fontSplit = true;
				sectionCarry = -1;
				fontLengthCounter = sectionLengthCounter;
			} else {
				z++;
				sectionCarry = sectionLengthCounter - fontLengthCounter;
				sectionSplit = true;
				fontSplit = false;
				fontCarry = -1;
			}

			// The piece length is always the font counter, since every branch above has cut it to
			// the shorter remainder.
			next = o + fontLengthCounter;
			if (next > text.length()) {
				fontLengthCounter--;
			}

			// A piece that would pass the end of the text has just been shortened by one, so the
			// substring stays within the text.
			String piece = text.substring(o, o + fontLengthCounter);
			vector.add(new AlignedSegment(piece, o, fontLengthCounter, section,
					font, sectionSplit, fontSplit));

			// Both remainders carry over, and -1 means the next iteration starts from the next
			// item's full count.
			fontLengthCounter = fontCarry;
			sectionLengthCounter = sectionCarry;
		}
		// Character entries are written only after the whole text has been cut.
		emitSegments(emitBrs, level, pStyle, vector);
	}

	/**
	 * Writes s to textWriter with each line break replaced by one space, and skips empty lines.
	 * For example, "a", two breaks, then "b" gives "a", two spaces, then "b". Text without a break
	 * is written unchanged.
	 */
	private void appendText(String s) {
		if (s.contains(TextUtils.LINE_BREAK)) {
			boolean endsWith = s.endsWith(TextUtils.LINE_BREAK);
			int i = 0;
			if (endsWith) {
				// the sentinel keeps split() from dropping the trailing empty piece
				String[] lines = (s + "ppt").split(TextUtils.LINE_BREAK);
				// The loop bound leaves out the sentinel piece, so a trailing break still yields
				// its space: "ab" followed by a break gives "ab ".
				int count = lines.length;
				for (; i != count - 1; i++) {
					if (lines[i].length() > 0) {
						textWriter.append(lines[i]);
					}
					// Every line before the sentinel is followed by a space, including the line
					// just before it, which stands for the trailing break.
					textWriter.append(String.valueOf(' '));
				}
				return;
			}
			String[] lines = s.split(TextUtils.LINE_BREAK);
			int count = lines.length;
			for (; i != count; i++) {
				if (lines[i].length() > 0) {
					textWriter.append(lines[i]);
				}
				// Without a trailing break, a space is written only between lines, so no space is
				// written after the last line.
				if (i != count - 1) {
					textWriter.append(String.valueOf(' '));
				}
			}
			return;
		}
		textWriter.append(s);
	}

	/**
	 * Turns the aligned segments into character entries. A segment without line breaks gets one
	 * entry covering it, while a segment with breaks gets one entry per non-empty line and a Br
	 * entry at each break, with all positions counted from the segment offset. Empty segments are
	 * skipped.
	 */
	private void emitSegments(boolean emitBrs, int level, ParaStyle pStyle,
			Vector<AlignedSegment> vector) {
		for (int i = 0; i != vector.size(); i++) {
			AlignedSegment segment = vector.get(i);
			String text = segment.text;
			if (text.length() > 0) {
				// The section's level picks the style run that buildCharProps uses.
				short depth = segment.section.level;
				if (text.contains(TextUtils.LINE_BREAK)) {
					// The sentinel keeps the final empty line, so a segment ending in a break
					// still gets its Br entry.
					if (text.endsWith(TextUtils.LINE_BREAK)) {
						String[] lines = (text + "ppt").split(TextUtils.LINE_BREAK);
						int count = lines.length;
						int idx = segment.offset;
						for (int j = 0; j != count - 1; j++) {
							if (lines[j].length() > 0) {
								buildCharProps(emitBrs, depth, level, pStyle, idx,
										lines[j].length(), segment.font);
							}
							int end = idx + lines[j].length();
							CharProps cProps = new CharProps();
							cProps.put(0x0084, AxisSpec.of(Char.Br));
							// The break is counted as one character: a line "ab" at offset 5 gets
							// its entry at 6 and its Br at 7.
							idx = end + 1;
							this.charProps.set(cProps, idx - 1);
						}
						continue;
					}
					// Here a Br entry follows every line but the last, so the index ends at the
					// segment end.
					String[] lines = text.split(TextUtils.LINE_BREAK);
					int count = lines.length;
					int idx = segment.offset;
					for (int j = 0; j != count; j++) {
						if (lines[j].length() > 0) {
							buildCharProps(emitBrs, depth, level, pStyle, idx,
									lines[j].length(), segment.font);
						}
						idx += lines[j].length();
						if (j != count - 1) {
							CharProps cProps = new CharProps();
							cProps.put(0x0084, AxisSpec.of(Char.Br));
							idx++;
							this.charProps.set(cProps, idx - 1);
						}
					}
					continue;
				}
				// For a segment without breaks, the offset and length from emitAlignedRuns are
				// used directly.
				buildCharProps(emitBrs, depth, level, pStyle, segment.offset,
						segment.length, segment.font);
			}
		}
	}

	/**
	 * Builds and stores one paragraph entry covering offset to offset plus length minus one. Each
	 * attribute is resolved in order from the section's own format, then, mostly only when emitBrs
	 * is true, from the pStyle run at the indent level, then from the master style for the text
	 * level (its run at the indent level, then its first run), and finally from a fixed default.
	 * The entry is stored at its last character and also returned.
	 */
	private TextDefaults buildParagraphProps(boolean emitBrs, int level,
			ParaStyle pStyle, int offset, int length, TextSection section,
			FontRun font, PropertiesRecord comparator) {
		// The indent level selects the style run from every style below, and it is written to the
		// result under key 203.
		short indentLevel = section.getIndentLevel();

		ParagraphFormatRecord styleFmt = null;
		// The style run is found only when the indent level is below the style count; otherwise
		// styleFmt stays null and that step is skipped.
		if (pStyle != null) {
			StyleRun[] runs = pStyle.getStyleRuns();
			for (int k = 0; k != pStyle.getStyleCount(); k++) {
				if (indentLevel == k) {
					styleFmt = runs[k].getParagraphFormat();
					break;
				}
			}
		}

		ParagraphFormatRecord levelZeroFmt = null;
		// Levels 0 and 6 use levelZeroStyle at the indent level only; it has no first-run base.
		if (6 == level || level == 0) {
			ParaStyle zero = this.levelZeroStyle;
			if (zero != null) {
				StyleRun[] runs = zero.getStyleRuns();
				for (int k = 0; k != this.levelZeroStyle.getStyleCount(); k++) {
					if (indentLevel == k) {
						levelZeroFmt = runs[k].getParagraphFormat();
						break;
					}
				}
			}
		}

		ParagraphFormatRecord levelOneBase = null;
		ParagraphFormatRecord levelOneFmt = null;
		ParaStyle one = this.levelOneStyle;
		// Levels 1, 5, 7 and 8 read levelOneStyle. Its first run is kept as a base, which is used
		// when no run matches the indent level.
		if ((5 == level || 7 == level || 8 == level || 1 == level) && one != null) {
			StyleRun[] runs = one.getStyleRuns();
			for (int k = 0; k != this.levelOneStyle.getStyleCount(); k++) {
				if (k == 0) {
					levelOneBase = runs[k].getParagraphFormat();
				}
				if (indentLevel == k) {
					levelOneFmt = runs[k].getParagraphFormat();
					break;
				}
			}
		}

		// Level 4 reads typeFourStyle at the indent level, with its first run as the base.
		ParagraphFormatRecord typeFourBase = null;
		ParagraphFormatRecord typeFourFmt = null;
		ParaStyle four = this.typeFourStyle;
		if (4 == level && four != null) {
			StyleRun[] runs = four.getStyleRuns();
			for (int k = 0; k != this.typeFourStyle.getStyleCount(); k++) {
				if (k == 0) {
					typeFourBase = runs[k].getParagraphFormat();
				}
				if (indentLevel == k) {
					typeFourFmt = runs[k].getParagraphFormat();
					break;
				}
			}
		}

		// Level 2 reads typeTwoStyle at the indent level, with its first run as the base.
		ParagraphFormatRecord typeTwoBase = null;
		ParagraphFormatRecord typeTwoFmt = null;
		ParaStyle two = typeTwoStyle;
		if (2 == level && two != null) {
			StyleRun[] runs = two.getStyleRuns();
			for (int k = 0; k != typeTwoStyle.getStyleCount(); k++) {
				if (k == 0) {
					typeTwoBase = runs[k].getParagraphFormat();
				}
				if (indentLevel == k) {
					typeTwoFmt = runs[k].getParagraphFormat();
					break;
				}
			}
		}

		// runFmt is dereferenced without a check, so every section must carry a format.
		ParagraphFormatRecord runFmt = section.getFormat();
		TextDefaults pProps = new TextDefaults();

		int indent;
		int margin;
		// With a properties record and emitBrs false, the margin and indent come from its ruler
		// for indent levels 0 to 4, and are 0 for other levels. The section's own format is
		// ignored for these two values.
		if (comparator != null && !emitBrs) {
			margin = getLeftMargin(comparator, indentLevel);
			indent = getIndent(comparator, indentLevel);
		} else {
			// The margin chain: the section format first, then, with emitBrs, the indent style,
			// then the level's master style and its base, then 0.
			short s;
			if (runFmt.hasLeftMargin()) {
				s = runFmt.getLeftMargin();
			} else if (emitBrs) {
				if (6 != level && level != 0) {
					if (5 != level && 7 != level && 8 != level && 1 != level) {
						if (4 == level) {
							if (styleFmt != null && styleFmt.hasLeftMargin()) {
								s = styleFmt.getLeftMargin();
							} else if (typeFourFmt != null && typeFourFmt.hasLeftMargin()) {
								s = typeFourFmt.getLeftMargin();
							} else if (typeFourBase != null && typeFourBase.hasLeftMargin()) {
								s = typeFourBase.getLeftMargin();
							} else {
								s = 0;
							}
						} else if (2 == level) {
							if (styleFmt != null && styleFmt.hasLeftMargin()) {
								s = styleFmt.getLeftMargin();
							} else if (typeTwoFmt != null && typeTwoFmt.hasLeftMargin()) {
								s = typeTwoFmt.getLeftMargin();
							} else if (typeTwoBase != null && typeTwoBase.hasLeftMargin()) {
								s = typeTwoBase.getLeftMargin();
							} else {
								s = 0;
							}
						} else if (styleFmt != null && styleFmt.hasLeftMargin()) {
							s = styleFmt.getLeftMargin();
						} else {
							s = 0;
						}
					} else if (styleFmt != null && styleFmt.hasLeftMargin()) {
						s = styleFmt.getLeftMargin();
					} else if (levelOneFmt != null && levelOneFmt.hasLeftMargin()) {
						s = levelOneFmt.getLeftMargin();
					} else if (levelOneBase != null && levelOneBase.hasLeftMargin()) {
						s = levelOneBase.getLeftMargin();
					} else {
						s = 0;
					}
				} else if (styleFmt != null && styleFmt.hasLeftMargin()) {
					s = styleFmt.getLeftMargin();
				} else if (levelZeroFmt != null && levelZeroFmt.hasLeftMargin()) {
					s = levelZeroFmt.getLeftMargin();
				} else {
					s = 0;
				}
			} else if (4 == level) {
				if (styleFmt != null && styleFmt.hasLeftMargin()) {
					s = styleFmt.getLeftMargin();
				} else if (typeFourFmt != null && typeFourFmt.hasLeftMargin()) {
					s = typeFourFmt.getLeftMargin();
				} else if (typeFourBase != null && typeFourBase.hasLeftMargin()) {
					s = typeFourBase.getLeftMargin();
				} else {
					s = 0;
				}
			} else if (2 == level) {
				if (styleFmt != null && styleFmt.hasLeftMargin()) {
					s = styleFmt.getLeftMargin();
				} else if (typeTwoFmt != null && typeTwoFmt.hasLeftMargin()) {
					s = typeTwoFmt.getLeftMargin();
				} else if (typeTwoBase != null && typeTwoBase.hasLeftMargin()) {
					s = typeTwoBase.getLeftMargin();
				} else {
					s = 0;
				}
			} else {
				s = 0;
			}
			margin = s;
			// The indent follows the same precedence and the same level groups as the margin.
			if (runFmt.hasIndent()) {
				indent = runFmt.getIndent();
			} else if (emitBrs) {
				if (6 != level && level != 0) {
					if (5 != level && 7 != level && 8 != level && 1 != level) {
						if (4 == level) {
							if (styleFmt != null && styleFmt.hasIndent()) {
								indent = styleFmt.getIndent();
							} else if (typeFourFmt != null && typeFourFmt.hasIndent()) {
								indent = typeFourFmt.getIndent();
							} else if (typeFourBase != null && typeFourBase.hasIndent()) {
								indent = typeFourBase.getIndent();
							} else {
								indent = 0;
							}
						} else if (2 == level) {
							if (styleFmt != null && styleFmt.hasIndent()) {
								indent = styleFmt.getIndent();
							} else if (typeTwoFmt != null && typeTwoFmt.hasIndent()) {
								indent = typeTwoFmt.getIndent();
							} else if (typeTwoBase != null && typeTwoBase.hasIndent()) {
								indent = typeTwoBase.getIndent();
							} else {
								indent = 0;
							}
						} else if (styleFmt != null && styleFmt.hasIndent()) {
							indent = styleFmt.getIndent();
						} else {
							indent = 0;
						}
					} else if (styleFmt != null && styleFmt.hasIndent()) {
						indent = styleFmt.getIndent();
					} else if (levelOneFmt != null && levelOneFmt.hasIndent()) {
						indent = levelOneFmt.getIndent();
					} else if (levelOneBase != null && levelOneBase.hasIndent()) {
						indent = levelOneBase.getIndent();
					} else {
						indent = 0;
					}
				} else if (styleFmt != null && styleFmt.hasIndent()) {
					indent = styleFmt.getIndent();
				} else if (levelZeroFmt != null && levelZeroFmt.hasIndent()) {
					indent = levelZeroFmt.getIndent();
				} else {
					indent = 0;
				}
			} else if (4 == level) {
				if (styleFmt != null && styleFmt.hasIndent()) {
					indent = styleFmt.getIndent();
				} else if (typeFourFmt != null && typeFourFmt.hasIndent()) {
					indent = typeFourFmt.getIndent();
				} else if (typeFourBase != null && typeFourBase.hasIndent()) {
					indent = typeFourBase.getIndent();
				} else {
					indent = 0;
				}
			} else if (2 == level) {
				if (styleFmt != null && styleFmt.hasIndent()) {
					indent = styleFmt.getIndent();
				} else if (typeTwoFmt != null && typeTwoFmt.hasIndent()) {
					indent = typeTwoFmt.getIndent();
				} else if (typeTwoBase != null && typeTwoBase.hasIndent()) {
					indent = typeTwoBase.getIndent();
				} else {
					indent = 0;
				}
			} else {
				indent = 0;
			}
		}
		// master units (576 per inch) to EMU (914400 per inch)
		pProps.put(201, LengthValue.of(2, (int) (margin / 576.0F * 914400.0F)));
		// Key 204 holds the indent minus the margin: a margin of 288 and an indent of 0 give
		// -457200 EMU. Both keys truncate toward zero.
		pProps.put(204, LengthValue.of(2, (int) ((indent - margin) / 576.0F * 914400.0F)));
		pProps.put(203, IntProperty.of(indentLevel));

		// Without emitBrs, and with no alignment in the section format, no alignment key is
		// written at all.
		if (runFmt.hasAlignment()) {
			pProps.put(205, AxisSpec.of(TextUtils.toAlignment(runFmt.getAlignment())));
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						AlignmentEnums.Alignment alignment = AlignmentEnums.Alignment.Left;
						if (styleFmt != null && styleFmt.hasAlignment()) {
							alignment = TextUtils.toAlignment(styleFmt.getAlignment());
						} else if (typeFourFmt != null && typeFourFmt.hasAlignment()) {
							alignment = TextUtils.toAlignment(typeFourFmt.getAlignment());
						} else if (typeFourBase != null && typeFourBase.hasAlignment()) {
							alignment = TextUtils.toAlignment(typeFourBase.getAlignment());
						}
						pProps.put(205, AxisSpec.of(alignment));
					} else if (2 == level) {
						AlignmentEnums.Alignment alignment = AlignmentEnums.Alignment.Left;
						if (styleFmt != null && styleFmt.hasAlignment()) {
							alignment = TextUtils.toAlignment(styleFmt.getAlignment());
						} else if (typeTwoFmt != null && typeTwoFmt.hasAlignment()) {
							alignment = TextUtils.toAlignment(typeTwoFmt.getAlignment());
						} else if (typeTwoBase != null && typeTwoBase.hasAlignment()) {
							alignment = TextUtils.toAlignment(typeTwoBase.getAlignment());
						}
						pProps.put(205, AxisSpec.of(alignment));
					} else {
						AlignmentEnums.Alignment alignment = AlignmentEnums.Alignment.Left;
						pProps.put(205, AxisSpec.of(styleFmt != null && styleFmt.hasAlignment()
								? TextUtils.toAlignment(styleFmt.getAlignment()) : alignment));
					}
				} else {
					AlignmentEnums.Alignment alignment = AlignmentEnums.Alignment.Left;
					if (styleFmt != null && styleFmt.hasAlignment()) {
						alignment = TextUtils.toAlignment(styleFmt.getAlignment());
					} else if (levelOneFmt != null && levelOneFmt.hasAlignment()) {
						alignment = TextUtils.toAlignment(levelOneFmt.getAlignment());
					} else if (levelOneBase != null && levelOneBase.hasAlignment()) {
						alignment = TextUtils.toAlignment(levelOneBase.getAlignment());
					}
					pProps.put(205, AxisSpec.of(alignment));
				}
			} else {
				// Levels 0 and 6 default to Center; all other levels default to Left.
				AlignmentEnums.Alignment alignment = AlignmentEnums.Alignment.Center;
				if (styleFmt != null && styleFmt.hasAlignment()) {
					alignment = TextUtils.toAlignment(styleFmt.getAlignment());
				} else if (levelZeroFmt != null && levelZeroFmt.hasAlignment()) {
					alignment = TextUtils.toAlignment(levelZeroFmt.getAlignment());
				}
				pProps.put(205, AxisSpec.of(alignment));
			}
		}

		// The tab size is written with type 2 and no unit conversion; it is 0 whenever it is not
		// found.
		short tabSize;
		if (runFmt.hasDefaultTabSize()) {
			tabSize = runFmt.getDefaultTabSize();
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleFmt != null && styleFmt.hasDefaultTabSize()) {
							tabSize = styleFmt.getDefaultTabSize();
						} else if (typeFourFmt != null && typeFourFmt.hasDefaultTabSize()) {
							tabSize = typeFourFmt.getDefaultTabSize();
						} else if (typeFourBase != null && typeFourBase.hasDefaultTabSize()) {
							tabSize = typeFourBase.getDefaultTabSize();
						} else {
							tabSize = 0;
						}
					} else if (2 == level) {
						if (styleFmt != null && styleFmt.hasDefaultTabSize()) {
							tabSize = styleFmt.getDefaultTabSize();
						} else if (typeTwoFmt != null && typeTwoFmt.hasDefaultTabSize()) {
							tabSize = typeTwoFmt.getDefaultTabSize();
						} else if (typeTwoBase != null && typeTwoBase.hasDefaultTabSize()) {
							tabSize = typeTwoBase.getDefaultTabSize();
						} else {
							tabSize = 0;
						}
					} else if (styleFmt != null && styleFmt.hasDefaultTabSize()) {
						tabSize = styleFmt.getDefaultTabSize();
					} else {
						tabSize = 0;
					}
				} else if (styleFmt != null && styleFmt.hasDefaultTabSize()) {
					tabSize = styleFmt.getDefaultTabSize();
				} else if (levelOneFmt != null && levelOneFmt.hasDefaultTabSize()) {
					tabSize = levelOneFmt.getDefaultTabSize();
				} else if (levelOneBase != null && levelOneBase.hasDefaultTabSize()) {
					tabSize = levelOneBase.getDefaultTabSize();
				} else {
					tabSize = 0;
				}
			} else if (styleFmt != null && styleFmt.hasDefaultTabSize()) {
				tabSize = styleFmt.getDefaultTabSize();
			} else if (levelZeroFmt != null && levelZeroFmt.hasDefaultTabSize()) {
				tabSize = levelZeroFmt.getDefaultTabSize();
			} else {
				tabSize = 0;
			}
		} else {
			tabSize = 0;
		}
		pProps.put(206, LengthValue.of(2, tabSize));

		boolean eastAsianBreak;
		if (runFmt.hasEastAsianLineBreak()) {
			// Only a stored value of 1 counts as true; any other value gives false.
			eastAsianBreak = 1 == runFmt.getEastAsianLineBreak();
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleFmt != null && styleFmt.hasEastAsianLineBreak()) {
							eastAsianBreak = 1 == styleFmt.getEastAsianLineBreak();
						} else if (typeFourFmt != null && typeFourFmt.hasEastAsianLineBreak()) {
							eastAsianBreak = 1 == typeFourFmt.getEastAsianLineBreak();
						} else if (typeFourBase != null && typeFourBase.hasEastAsianLineBreak()) {
							eastAsianBreak = 1 == typeFourBase.getEastAsianLineBreak();
						} else {
							eastAsianBreak = false;
						}
					} else if (2 == level) {
						if (styleFmt != null && styleFmt.hasEastAsianLineBreak()) {
							eastAsianBreak = 1 == styleFmt.getEastAsianLineBreak();
						} else if (typeTwoFmt != null && typeTwoFmt.hasEastAsianLineBreak()) {
							eastAsianBreak = 1 == typeTwoFmt.getEastAsianLineBreak();
						} else if (typeTwoBase != null && typeTwoBase.hasEastAsianLineBreak()) {
							eastAsianBreak = 1 == typeTwoBase.getEastAsianLineBreak();
						} else {
							eastAsianBreak = false;
						}
					} else if (styleFmt != null && styleFmt.hasEastAsianLineBreak()) {
						eastAsianBreak = 1 == styleFmt.getEastAsianLineBreak();
					} else {
						eastAsianBreak = false;
					}
				} else if (styleFmt != null && styleFmt.hasEastAsianLineBreak()) {
					eastAsianBreak = 1 == styleFmt.getEastAsianLineBreak();
				} else if (levelOneFmt != null && levelOneFmt.hasEastAsianLineBreak()) {
					eastAsianBreak = 1 == levelOneFmt.getEastAsianLineBreak();
				} else if (levelOneBase != null && levelOneBase.hasEastAsianLineBreak()) {
					eastAsianBreak = 1 == levelOneBase.getEastAsianLineBreak();
				} else {
					eastAsianBreak = false;
				}
			} else if (styleFmt != null && styleFmt.hasEastAsianLineBreak()) {
				eastAsianBreak = 1 == styleFmt.getEastAsianLineBreak();
			} else if (levelZeroFmt != null && levelZeroFmt.hasEastAsianLineBreak()) {
				eastAsianBreak = 1 == levelZeroFmt.getEastAsianLineBreak();
			} else {
				eastAsianBreak = false;
			}
		} else {
			eastAsianBreak = false;
		}
		pProps.put(207, BooleanFlag.of(eastAsianBreak));

		// The latin break defaults to true when no format sets it, including when emitBrs is
		// false.
		boolean latinBreak;
		if (runFmt.hasLatinLineBreak()) {
			latinBreak = runFmt.isLatinLineBreak();
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleFmt != null && styleFmt.hasLatinLineBreak()) {
							latinBreak = styleFmt.isLatinLineBreak();
						} else if (typeFourFmt != null && typeFourFmt.hasLatinLineBreak()) {
							latinBreak = typeFourFmt.isLatinLineBreak();
						} else if (typeFourBase != null && typeFourBase.hasLatinLineBreak()) {
							latinBreak = typeFourBase.isLatinLineBreak();
						} else {
							latinBreak = true;
						}
					} else if (2 == level) {
						if (styleFmt != null && styleFmt.hasLatinLineBreak()) {
							latinBreak = styleFmt.isLatinLineBreak();
						} else if (typeTwoFmt != null && typeTwoFmt.hasLatinLineBreak()) {
							latinBreak = typeTwoFmt.isLatinLineBreak();
						} else if (typeTwoBase != null && typeTwoBase.hasLatinLineBreak()) {
							latinBreak = typeTwoBase.isLatinLineBreak();
						} else {
							latinBreak = true;
						}
					} else if (styleFmt != null && styleFmt.hasLatinLineBreak()) {
						latinBreak = styleFmt.isLatinLineBreak();
					} else {
						latinBreak = true;
					}
				} else if (styleFmt != null && styleFmt.hasLatinLineBreak()) {
					latinBreak = styleFmt.isLatinLineBreak();
				} else if (levelOneFmt != null && levelOneFmt.hasLatinLineBreak()) {
					latinBreak = levelOneFmt.isLatinLineBreak();
				} else if (levelOneBase != null && levelOneBase.hasLatinLineBreak()) {
					latinBreak = levelOneBase.isLatinLineBreak();
				} else {
					latinBreak = true;
				}
			} else if (styleFmt != null && styleFmt.hasLatinLineBreak()) {
				latinBreak = styleFmt.isLatinLineBreak();
			} else if (levelZeroFmt != null && levelZeroFmt.hasLatinLineBreak()) {
				latinBreak = levelZeroFmt.isLatinLineBreak();
			} else {
				latinBreak = true;
			}
		} else {
			latinBreak = true;
		}
		pProps.put(208, BooleanFlag.of(latinBreak));

		// Automatic is kept whenever no format in the chain sets the font alignment.
		AlignmentEnums.Vertical fontAlignment = AlignmentEnums.Vertical.Automatic;
		if (runFmt.hasFontAlignment()) {
			fontAlignment = TextUtils.toFontAlignment(runFmt.getFontAlignment());
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleFmt != null && styleFmt.hasFontAlignment()) {
							fontAlignment = TextUtils.toFontAlignment(styleFmt.getFontAlignment());
						} else if (typeFourFmt != null && typeFourFmt.hasFontAlignment()) {
							fontAlignment = TextUtils.toFontAlignment(typeFourFmt.getFontAlignment());
						} else if (typeFourBase != null && typeFourBase.hasFontAlignment()) {
							fontAlignment = TextUtils.toFontAlignment(typeFourBase.getFontAlignment());
						}
					} else if (2 == level) {
						if (styleFmt != null && styleFmt.hasFontAlignment()) {
							fontAlignment = TextUtils.toFontAlignment(styleFmt.getFontAlignment());
						} else if (typeTwoFmt != null && typeTwoFmt.hasFontAlignment()) {
							fontAlignment = TextUtils.toFontAlignment(typeTwoFmt.getFontAlignment());
						} else if (typeTwoBase != null && typeTwoBase.hasFontAlignment()) {
							fontAlignment = TextUtils.toFontAlignment(typeTwoBase.getFontAlignment());
						}
					} else if (styleFmt != null && styleFmt.hasFontAlignment()) {
						fontAlignment = TextUtils.toFontAlignment(styleFmt.getFontAlignment());
					}
				} else if (styleFmt != null && styleFmt.hasFontAlignment()) {
					fontAlignment = TextUtils.toFontAlignment(styleFmt.getFontAlignment());
				} else if (levelOneFmt != null && levelOneFmt.hasFontAlignment()) {
					fontAlignment = TextUtils.toFontAlignment(levelOneFmt.getFontAlignment());
				} else if (levelOneBase != null && levelOneBase.hasFontAlignment()) {
					fontAlignment = TextUtils.toFontAlignment(levelOneBase.getFontAlignment());
				}
			} else if (styleFmt != null && styleFmt.hasFontAlignment()) {
				fontAlignment = TextUtils.toFontAlignment(styleFmt.getFontAlignment());
			} else if (levelZeroFmt != null && levelZeroFmt.hasFontAlignment()) {
				fontAlignment = TextUtils.toFontAlignment(levelZeroFmt.getFontAlignment());
			}
		}
		pProps.put(209, AxisSpec.of(fontAlignment));

		// The hanging flag defaults to true, like the latin break.
		boolean hanging;
		if (runFmt.hasHangingPunctuation()) {
			hanging = runFmt.isHangingPunctuation();
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleFmt != null && styleFmt.hasHangingPunctuation()) {
							hanging = styleFmt.isHangingPunctuation();
						} else if (typeFourFmt != null && typeFourFmt.hasHangingPunctuation()) {
							hanging = typeFourFmt.isHangingPunctuation();
						} else if (typeFourBase != null && typeFourBase.hasHangingPunctuation()) {
							hanging = typeFourBase.isHangingPunctuation();
						} else {
							hanging = true;
						}
					} else if (2 == level) {
						if (styleFmt != null && styleFmt.hasHangingPunctuation()) {
							hanging = styleFmt.isHangingPunctuation();
						} else if (typeTwoFmt != null && typeTwoFmt.hasHangingPunctuation()) {
							hanging = typeTwoFmt.isHangingPunctuation();
						} else if (typeTwoBase != null && typeTwoBase.hasHangingPunctuation()) {
							hanging = typeTwoBase.isHangingPunctuation();
						} else {
							hanging = true;
						}
					} else if (styleFmt != null && styleFmt.hasHangingPunctuation()) {
						hanging = styleFmt.isHangingPunctuation();
					} else {
						hanging = true;
					}
				} else if (styleFmt != null && styleFmt.hasHangingPunctuation()) {
					hanging = styleFmt.isHangingPunctuation();
				} else if (levelOneFmt != null && levelOneFmt.hasHangingPunctuation()) {
					hanging = levelOneFmt.isHangingPunctuation();
				} else if (levelOneBase != null && levelOneBase.hasHangingPunctuation()) {
					hanging = levelOneBase.isHangingPunctuation();
				} else {
					hanging = true;
				}
			} else if (styleFmt != null && styleFmt.hasHangingPunctuation()) {
				hanging = styleFmt.isHangingPunctuation();
			} else if (levelZeroFmt != null && levelZeroFmt.hasHangingPunctuation()) {
				hanging = levelZeroFmt.isHangingPunctuation();
			} else {
				hanging = true;
			}
		} else {
			hanging = true;
		}
		pProps.put(210, BooleanFlag.of(hanging));

		// Right-to-left defaults to false.
		boolean rightToLeft;
		if (runFmt.hasRightToLeft()) {
			rightToLeft = runFmt.isRightToLeft();
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleFmt != null && styleFmt.hasRightToLeft()) {
							rightToLeft = styleFmt.isRightToLeft();
						} else if (typeFourFmt != null && typeFourFmt.hasRightToLeft()) {
							rightToLeft = typeFourFmt.isRightToLeft();
						} else if (typeFourBase != null && typeFourBase.hasRightToLeft()) {
							rightToLeft = typeFourBase.isRightToLeft();
						} else {
							rightToLeft = false;
						}
					} else if (2 == level) {
						if (styleFmt != null && styleFmt.hasRightToLeft()) {
							rightToLeft = styleFmt.isRightToLeft();
						} else if (typeTwoFmt != null && typeTwoFmt.hasRightToLeft()) {
							rightToLeft = typeTwoFmt.isRightToLeft();
						} else if (typeTwoBase != null && typeTwoBase.hasRightToLeft()) {
							rightToLeft = typeTwoBase.isRightToLeft();
						} else {
							rightToLeft = false;
						}
					} else if (styleFmt != null && styleFmt.hasRightToLeft()) {
						rightToLeft = styleFmt.isRightToLeft();
					} else {
						rightToLeft = false;
					}
				} else if (styleFmt != null && styleFmt.hasRightToLeft()) {
					rightToLeft = styleFmt.isRightToLeft();
				} else if (levelOneFmt != null && levelOneFmt.hasRightToLeft()) {
					rightToLeft = levelOneFmt.isRightToLeft();
				} else if (levelOneBase != null && levelOneBase.hasRightToLeft()) {
					rightToLeft = levelOneBase.isRightToLeft();
				} else {
					rightToLeft = false;
				}
			} else if (styleFmt != null && styleFmt.hasRightToLeft()) {
				rightToLeft = styleFmt.isRightToLeft();
			} else if (levelZeroFmt != null && levelZeroFmt.hasRightToLeft()) {
				rightToLeft = levelZeroFmt.isRightToLeft();
			} else {
				rightToLeft = false;
			}
		} else {
			rightToLeft = false;
		}
		pProps.put(211, BooleanFlag.of(rightToLeft));

		// The spacing values differ from the other attributes when emitBrs is false: levels 4 and
		// 2 then read only their master style and base, and levels 1 and 7 read levelOneStyle. The
		// pStyle run is not consulted.
		short lineSpacing;
		if (runFmt.hasLineSpacing()) {
			lineSpacing = runFmt.getLineSpacing();
		} else if (emitBrs) {
			if (level != 0 && 6 != level) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleFmt != null && styleFmt.hasLineSpacing()) {
							lineSpacing = styleFmt.getLineSpacing();
						} else if (typeFourFmt != null && typeFourFmt.hasLineSpacing()) {
							lineSpacing = typeFourFmt.getLineSpacing();
						} else if (typeFourBase != null && typeFourBase.hasLineSpacing()) {
							lineSpacing = typeFourBase.getLineSpacing();
						} else {
							lineSpacing = 0;
						}
					} else if (2 == level) {
						if (styleFmt != null && styleFmt.hasLineSpacing()) {
							lineSpacing = styleFmt.getLineSpacing();
						} else if (typeTwoFmt != null && typeTwoFmt.hasLineSpacing()) {
							lineSpacing = typeTwoFmt.getLineSpacing();
						} else if (typeTwoBase != null && typeTwoBase.hasLineSpacing()) {
							lineSpacing = typeTwoBase.getLineSpacing();
						} else {
							lineSpacing = 0;
						}
					} else if (styleFmt != null && styleFmt.hasLineSpacing()) {
						lineSpacing = styleFmt.getLineSpacing();
					} else {
						lineSpacing = 0;
					}
				} else if (styleFmt != null && styleFmt.hasLineSpacing()) {
					lineSpacing = styleFmt.getLineSpacing();
				} else if (levelOneFmt != null && levelOneFmt.hasLineSpacing()) {
					lineSpacing = levelOneFmt.getLineSpacing();
				} else if (levelOneBase != null && levelOneBase.hasLineSpacing()) {
					lineSpacing = levelOneBase.getLineSpacing();
				} else {
					lineSpacing = 0;
				}
			} else if (styleFmt != null && styleFmt.hasLineSpacing()) {
				lineSpacing = styleFmt.getLineSpacing();
			} else if (levelZeroFmt != null && levelZeroFmt.hasLineSpacing()) {
				lineSpacing = levelZeroFmt.getLineSpacing();
			} else {
				lineSpacing = 0;
			}
		} else if (7 != level && 1 != level) {
			if (4 == level) {
				if (typeFourFmt != null && typeFourFmt.hasLineSpacing()) {
					lineSpacing = typeFourFmt.getLineSpacing();
				} else if (typeFourBase != null && typeFourBase.hasLineSpacing()) {
					lineSpacing = typeFourBase.getLineSpacing();
				} else {
					lineSpacing = 0;
				}
			} else if (2 == level) {
				if (typeTwoFmt != null && typeTwoFmt.hasLineSpacing()) {
					lineSpacing = typeTwoFmt.getLineSpacing();
				} else if (typeTwoBase != null && typeTwoBase.hasLineSpacing()) {
					lineSpacing = typeTwoBase.getLineSpacing();
				} else {
					lineSpacing = 0;
				}
			} else {
				lineSpacing = 0;
			}
		} else if (levelOneFmt != null && levelOneFmt.hasLineSpacing()) {
			lineSpacing = levelOneFmt.getLineSpacing();
		} else if (levelOneBase != null && levelOneBase.hasLineSpacing()) {
			lineSpacing = levelOneBase.getLineSpacing();
		} else {
			lineSpacing = 0;
		}
		// negative spacing is in master units, positive in percent
		if (lineSpacing < 0) {
			// For example, -100 gives -100 / 8 = -12 with integer division, and then 1200 with
			// type 3. The positive value 90 gives 90000 with type 1.
			pProps.put(212, LengthValue.of(3, -(lineSpacing / 8 * 100)));
		} else {
			pProps.put(212, LengthValue.of(1, lineSpacing * 1000));
		}

		// The space before follows the same chain and the same non-emitBrs rules as the line
		// spacing.
		short spaceBefore;
		if (runFmt.hasSpaceBefore()) {
			spaceBefore = runFmt.getSpaceBefore();
		} else if (emitBrs) {
			if (level != 0 && 6 != level) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleFmt != null && styleFmt.hasSpaceBefore()) {
							spaceBefore = styleFmt.getSpaceBefore();
						} else if (typeFourFmt != null && typeFourFmt.hasSpaceBefore()) {
							spaceBefore = typeFourFmt.getSpaceBefore();
						} else if (typeFourBase != null && typeFourBase.hasSpaceBefore()) {
							spaceBefore = typeFourBase.getSpaceBefore();
						} else {
							spaceBefore = 0;
						}
					} else if (2 == level) {
						if (styleFmt != null && styleFmt.hasSpaceBefore()) {
							spaceBefore = styleFmt.getSpaceBefore();
						} else if (typeTwoFmt != null && typeTwoFmt.hasSpaceBefore()) {
							spaceBefore = typeTwoFmt.getSpaceBefore();
						} else if (typeTwoBase != null && typeTwoBase.hasSpaceBefore()) {
							spaceBefore = typeTwoBase.getSpaceBefore();
						} else {
							spaceBefore = 0;
						}
					} else if (styleFmt != null && styleFmt.hasSpaceBefore()) {
						spaceBefore = styleFmt.getSpaceBefore();
					} else {
						spaceBefore = 0;
					}
				} else if (styleFmt != null && styleFmt.hasSpaceBefore()) {
					spaceBefore = styleFmt.getSpaceBefore();
				} else if (levelOneFmt != null && levelOneFmt.hasSpaceBefore()) {
					spaceBefore = levelOneFmt.getSpaceBefore();
				} else if (levelOneBase != null && levelOneBase.hasSpaceBefore()) {
					spaceBefore = levelOneBase.getSpaceBefore();
				} else {
					spaceBefore = 0;
				}
			} else if (styleFmt != null && styleFmt.hasSpaceBefore()) {
				spaceBefore = styleFmt.getSpaceBefore();
			} else if (levelZeroFmt != null && levelZeroFmt.hasSpaceBefore()) {
				spaceBefore = levelZeroFmt.getSpaceBefore();
			} else {
				spaceBefore = 0;
			}
		} else if (7 != level && 1 != level) {
			if (4 == level) {
				if (typeFourFmt != null && typeFourFmt.hasSpaceBefore()) {
					spaceBefore = typeFourFmt.getSpaceBefore();
				} else if (typeFourBase != null && typeFourBase.hasSpaceBefore()) {
					spaceBefore = typeFourBase.getSpaceBefore();
				} else {
					spaceBefore = 0;
				}
			} else if (2 == level) {
				if (typeTwoFmt != null && typeTwoFmt.hasSpaceBefore()) {
					spaceBefore = typeTwoFmt.getSpaceBefore();
				} else if (typeTwoBase != null && typeTwoBase.hasSpaceBefore()) {
					spaceBefore = typeTwoBase.getSpaceBefore();
				} else {
					spaceBefore = 0;
				}
			} else {
				spaceBefore = 0;
			}
		} else if (levelOneFmt != null && levelOneFmt.hasSpaceBefore()) {
			spaceBefore = levelOneFmt.getSpaceBefore();
		} else if (levelOneBase != null && levelOneBase.hasSpaceBefore()) {
			spaceBefore = levelOneBase.getSpaceBefore();
		} else {
			spaceBefore = 0;
		}
		// The space before is encoded like the line spacing: negative values are divided by 8,
		// multiplied by 100 and stored positive with type 3, and others are multiplied by 1000
		// with type 1.
		if (spaceBefore < 0) {
			pProps.put(213, LengthValue.of(3, -(spaceBefore / 8 * 100)));
		} else {
			pProps.put(213, LengthValue.of(1, spaceBefore * 1000));
		}

		// The space after follows the same precedence as the space before.
		short spaceAfter;
		if (runFmt.hasSpaceAfter()) {
			spaceAfter = runFmt.getSpaceAfter();
		} else if (emitBrs) {
			if (level != 0 && 6 != level) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleFmt != null && styleFmt.hasSpaceAfter()) {
							spaceAfter = styleFmt.getSpaceAfter();
						} else if (typeFourFmt != null && typeFourFmt.hasSpaceAfter()) {
							spaceAfter = typeFourFmt.getSpaceAfter();
						} else if (typeFourBase != null && typeFourBase.hasSpaceAfter()) {
							spaceAfter = typeFourBase.getSpaceAfter();
						} else {
							spaceAfter = 0;
						}
					} else if (2 == level) {
						if (styleFmt != null && styleFmt.hasSpaceAfter()) {
							spaceAfter = styleFmt.getSpaceAfter();
						} else if (typeTwoFmt != null && typeTwoFmt.hasSpaceAfter()) {
							spaceAfter = typeTwoFmt.getSpaceAfter();
						} else if (typeTwoBase != null && typeTwoBase.hasSpaceAfter()) {
							spaceAfter = typeTwoBase.getSpaceAfter();
						} else {
							spaceAfter = 0;
						}
					} else if (styleFmt != null && styleFmt.hasSpaceAfter()) {
						spaceAfter = styleFmt.getSpaceAfter();
					} else {
						spaceAfter = 0;
					}
				} else if (styleFmt != null && styleFmt.hasSpaceAfter()) {
					spaceAfter = styleFmt.getSpaceAfter();
				} else if (levelOneFmt != null && levelOneFmt.hasSpaceAfter()) {
					spaceAfter = levelOneFmt.getSpaceAfter();
				} else if (levelOneBase != null && levelOneBase.hasSpaceAfter()) {
					spaceAfter = levelOneBase.getSpaceAfter();
				} else {
					spaceAfter = 0;
				}
			} else if (styleFmt != null && styleFmt.hasSpaceAfter()) {
				spaceAfter = styleFmt.getSpaceAfter();
			} else if (levelZeroFmt != null && levelZeroFmt.hasSpaceAfter()) {
				spaceAfter = levelZeroFmt.getSpaceAfter();
			} else {
				spaceAfter = 0;
			}
		} else if (7 != level && 1 != level) {
			if (4 == level) {
				if (typeFourFmt != null && typeFourFmt.hasSpaceAfter()) {
					spaceAfter = typeFourFmt.getSpaceAfter();
				} else if (typeFourBase != null && typeFourBase.hasSpaceAfter()) {
					spaceAfter = typeFourBase.getSpaceAfter();
				} else {
					spaceAfter = 0;
				}
			} else if (2 == level) {
				if (typeTwoFmt != null && typeTwoFmt.hasSpaceAfter()) {
					spaceAfter = typeTwoFmt.getSpaceAfter();
				} else if (typeTwoBase != null && typeTwoBase.hasSpaceAfter()) {
					spaceAfter = typeTwoBase.getSpaceAfter();
				} else {
					spaceAfter = 0;
				}
			} else {
				spaceAfter = 0;
			}
		} else if (levelOneFmt != null && levelOneFmt.hasSpaceAfter()) {
			spaceAfter = levelOneFmt.getSpaceAfter();
		} else if (levelOneBase != null && levelOneBase.hasSpaceAfter()) {
			spaceAfter = levelOneBase.getSpaceAfter();
		} else {
			spaceAfter = 0;
		}
		// The space after is encoded like the other two spacing values.
		if (spaceAfter < 0) {
			pProps.put(214, LengthValue.of(3, -(spaceAfter / 8 * 100)));
		} else {
			pProps.put(214, LengthValue.of(1, spaceAfter * 1000));
		}

		// The bullet color starts as the scheme text color and is replaced only when a format
		// supplies one. kind starts as none, so a bullet key is written only when one is found
		// below.
		Color2 bulletColor = Color2.schemeColorOf(LayoutContext.SchemeSlot.TextColor);
		BulletKind kind = BulletKind.NoneBullet;
		Bullet.CountedValue autoNumber;
		Character character;
		short bulletSize;
		short bulletFont;
		Bullet.CharValue symbol;
		// The section format must set both the bullet flags and the bullet itself for this branch;
		// otherwise bullets come only from the fallbacks further down.
		if (runFmt.hasBulletFlags() && runFmt.hasBullet()) {
			CharFormat runRec;
			NumberingInfo numbering;
			// The numbering comes from the font run's bullet format, through its bullet index into
			// bulletTable. With a null font, as passed by the section-only path, there is never a
			// numbering.
			if (font != null) {
				runRec = font.getBulletFormat();
				// With emitBrs, the index is used without first checking hasBulletIndex; it is
				// still range-checked against the table.
				if (emitBrs) {
					if (runRec != null) {
						short index = runRec.getBulletIndex();
						TripleArrayRecord table = this.bulletTable;
						if (table != null && index >= 0 && index < table.getTriples().length) {
							numbering = table.getTriples()[index].getNumbering();
						} else {
							numbering = null;
						}
					} else {
						numbering = null;
					}
				} else if (runRec != null && runRec.hasBulletIndex()) {
					short index = runRec.getBulletIndex();
					TripleArrayRecord table = this.bulletTable;
					if (table != null && index >= 0 && index < table.getTriples().length) {
						numbering = table.getTriples()[index].getNumbering();
					} else {
						numbering = null;
					}
				} else {
					numbering = null;
				}
			} else {
				numbering = null;
				runRec = null;
			}
			// An auto-number bullet needs a font, a table with any numbered triple, and an active
			// numbering of kind 1. Otherwise the character bullet chain below is used.
			if (font != null && hasAutoNumbering() && numbering != null && numbering.isActive() && 1 == numbering.getKind()) {
				if (runRec != null && this.bulletTable != null && numbering != null && numbering.isActive()) {
					boolean numbered = 1 == numbering.getKind();
					// The scheme and start value come from the numbering's scheme pair when it has
					// one; otherwise the defaults are ArabicPeriod starting at 1.
					AutoNumberScheme scheme = AutoNumberScheme.ArabicPeriod;
					if (numbered) {
						short startAt;
						if (numbering.hasScheme()) {
							FieldPair numberingScheme = numbering.getScheme();
							scheme = TextUtils.toNumberScheme(numberingScheme.first);
							startAt = numberingScheme.second;
						} else {
							startAt = 1;
						}
						kind = BulletKind.AutoNumberBullet;
						autoNumber = Bullet.CountedValue.of(scheme, startAt);
						character = null;
						symbol = null;
					} else {
						character = null;
						autoNumber = null;
						symbol = null;
					}
				} else {
					character = null;
					autoNumber = null;
					symbol = null;
				}
			} else {
				// The bullet character is taken from the section format, then the pStyle run, then
				// the level's master style and its base. Levels 0 and 6 check only the pStyle run.
				if (runFmt.hasBulletChar()) {
					character = (char) runFmt.getBulletChar();
				} else if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleFmt != null && styleFmt.hasBulletChar()) {
							character = (char) styleFmt.getBulletChar();
						} else if (typeFourFmt != null && typeFourFmt.hasBulletChar()) {
							character = (char) typeFourFmt.getBulletChar();
						} else if (typeFourBase != null && typeFourBase.hasBulletChar()) {
							character = (char) typeFourBase.getBulletChar();
						} else {
							character = null;
						}
					} else if (2 == level) {
						if (styleFmt != null && styleFmt.hasBulletChar()) {
							character = (char) styleFmt.getBulletChar();
						} else if (typeTwoFmt != null && typeTwoFmt.hasBulletChar()) {
							character = (char) typeTwoFmt.getBulletChar();
						} else if (typeTwoBase != null && typeTwoBase.hasBulletChar()) {
							character = (char) typeTwoBase.getBulletChar();
						} else {
							character = null;
						}
					} else if (styleFmt != null && styleFmt.hasBulletChar()) {
						character = (char) styleFmt.getBulletChar();
					} else {
						character = null;
					}
				} else if (styleFmt != null && styleFmt.hasBulletChar()) {
					character = (char) styleFmt.getBulletChar();
				} else if (levelOneFmt != null && levelOneFmt.hasBulletChar()) {
					character = (char) levelOneFmt.getBulletChar();
				} else if (levelOneBase != null && levelOneBase.hasBulletChar()) {
					character = (char) levelOneBase.getBulletChar();
				} else {
					character = null;
				}
				// Any character found makes this a character bullet; with none found, kind stays
				// none.
				if (character != null) {
					kind = BulletKind.CharBullet;
					symbol = Bullet.CharValue.of(character.charValue());
					autoNumber = null;
				} else {
					autoNumber = null;
					symbol = null;
				}
			}
			// A bullet color present in the section format is used only if usesBulletColor is
			// true; otherwise the scheme default remains and no fallback is tried.
			if (runFmt.hasBulletColor()) {
				if (runFmt.usesBulletColor()) {
					bulletColor = Color2.argbHex(toBulletColor(runFmt.getBulletColor().getValue()).toArgb());
				}
			} else if (emitBrs) {
				// Only levels 2 and 4 take a bullet color from their styles here, and 5, 7 and 8
				// from the level-one chain. Every other level, level 1 included, keeps the
				// default.
				if (5 != level && 7 != level && 8 != level) {
					if (4 == level) {
						if (styleFmt != null && styleFmt.hasBulletColor()) {
							bulletColor = Color2.argbHex(toBulletColor(styleFmt.getBulletColor().getValue()).toArgb());
						} else if (typeFourFmt != null && typeFourFmt.hasBulletColor()) {
							bulletColor = Color2.argbHex(toBulletColor(typeFourFmt.getBulletColor().getValue()).toArgb());
						} else if (typeFourBase != null && typeFourBase.hasBulletColor()) {
							bulletColor = Color2.argbHex(toBulletColor(typeFourBase.getBulletColor().getValue()).toArgb());
						}
					} else if (2 == level) {
						if (styleFmt != null && styleFmt.hasBulletColor()) {
							bulletColor = Color2.argbHex(toBulletColor(styleFmt.getBulletColor().getValue()).toArgb());
						} else if (typeTwoFmt != null && typeTwoFmt.hasBulletColor()) {
							bulletColor = Color2.argbHex(toBulletColor(typeTwoFmt.getBulletColor().getValue()).toArgb());
						} else if (typeTwoBase != null && typeTwoBase.hasBulletColor()) {
							bulletColor = Color2.argbHex(toBulletColor(typeTwoBase.getBulletColor().getValue()).toArgb());
						}
					}
				} else if (styleFmt != null && styleFmt.hasBulletColor()) {
					bulletColor = Color2.argbHex(toBulletColor(styleFmt.getBulletColor().getValue()).toArgb());
				} else if (levelOneFmt != null && levelOneFmt.hasBulletColor()) {
					bulletColor = Color2.argbHex(toBulletColor(levelOneFmt.getBulletColor().getValue()).toArgb());
				} else if (levelOneBase != null && levelOneBase.hasBulletColor()) {
					bulletColor = Color2.argbHex(toBulletColor(levelOneBase.getBulletColor().getValue()).toArgb());
				}
			}
			// A size present but not in use gives 100. The fallbacks, which run only with emitBrs,
			// cover levels 2 and 4 and levels 5, 7 and 8, and all other levels get 100.
			if (runFmt.hasBulletSize()) {
				if (runFmt.usesBulletSize()) {
					bulletSize = runFmt.getBulletSize();
				} else {
					bulletSize = 100;
				}
			} else if (emitBrs) {
				if (5 != level && 7 != level && 8 != level) {
					if (4 == level) {
						if (styleFmt != null && styleFmt.hasBulletSize()) {
							bulletSize = styleFmt.getBulletSize();
						} else if (typeFourFmt != null && typeFourFmt.hasBulletSize()) {
							bulletSize = typeFourFmt.getBulletSize();
						} else if (typeFourBase != null && typeFourBase.hasBulletSize()) {
							bulletSize = typeFourBase.getBulletSize();
						} else {
							bulletSize = 100;
						}
					} else if (2 == level) {
						if (styleFmt != null && styleFmt.hasBulletSize()) {
							bulletSize = styleFmt.getBulletSize();
						} else if (typeTwoFmt != null && typeTwoFmt.hasBulletSize()) {
							bulletSize = typeTwoFmt.getBulletSize();
						} else if (typeTwoBase != null && typeTwoBase.hasBulletSize()) {
							bulletSize = typeTwoBase.getBulletSize();
						} else {
							bulletSize = 100;
						}
					} else {
						bulletSize = 100;
					}
				} else if (styleFmt != null && styleFmt.hasBulletSize()) {
					bulletSize = styleFmt.getBulletSize();
				} else if (levelOneFmt != null && levelOneFmt.hasBulletSize()) {
					bulletSize = levelOneFmt.getBulletSize();
				} else if (levelOneBase != null && levelOneBase.hasBulletSize()) {
					bulletSize = levelOneBase.getBulletSize();
				} else {
					bulletSize = 100;
				}
			} else {
				bulletSize = 100;
			}
			// The bullet font index follows the same rules as the size, with 0 as the default.
			if (runFmt.hasBulletFont()) {
				if (runFmt.usesBulletFont()) {
					bulletFont = runFmt.getBulletFont();
				} else {
					bulletFont = 0;
				}
			} else if (emitBrs) {
				if (5 != level && 7 != level && 8 != level) {
					if (4 == level) {
						if (styleFmt != null && styleFmt.hasBulletFont()) {
							bulletFont = styleFmt.getBulletFont();
						} else if (typeFourFmt != null && typeFourFmt.hasBulletFont()) {
							bulletFont = typeFourFmt.getBulletFont();
						} else if (typeFourBase != null && typeFourBase.hasBulletFont()) {
							bulletFont = typeFourBase.getBulletFont();
						} else {
							bulletFont = 0;
						}
					} else if (2 == level) {
						if (styleFmt != null && styleFmt.hasBulletFont()) {
							bulletFont = styleFmt.getBulletFont();
						} else if (typeTwoFmt != null && typeTwoFmt.hasBulletFont()) {
							bulletFont = typeTwoFmt.getBulletFont();
						} else if (typeTwoBase != null && typeTwoBase.hasBulletFont()) {
							bulletFont = typeTwoBase.getBulletFont();
						} else {
							bulletFont = 0;
						}
					} else {
						bulletFont = 0;
					}
				} else if (styleFmt != null && styleFmt.hasBulletFont()) {
					bulletFont = styleFmt.getBulletFont();
				} else if (levelOneFmt != null && levelOneFmt.hasBulletFont()) {
					bulletFont = levelOneFmt.getBulletFont();
				} else if (levelOneBase != null && levelOneBase.hasBulletFont()) {
					bulletFont = levelOneBase.getBulletFont();
				} else {
					bulletFont = 0;
				}
			} else {
				bulletFont = 0;
			}
		} else {
			if (emitBrs) {
				if (!runFmt.hasBulletFlags() && level != 0 && 6 != level) {
					// Levels 1, 7 and 8 take the character, color, size and font from
					// levelOneStyle. The pStyle run is not consulted.
					if (7 == level || 8 == level || 1 == level) {
						if (levelOneFmt != null && levelOneFmt.hasBulletChar()) {
							character = (char) levelOneFmt.getBulletChar();
						} else if (levelOneBase != null && levelOneBase.hasBulletChar()) {
							character = (char) levelOneBase.getBulletChar();
						} else {
							character = null;
						}
						if (levelOneFmt != null && levelOneFmt.hasBulletColor()) {
							// A levelOneFmt whose bullet color value is 0 leaves the default in
							// place, and in that case the base is not consulted.
							if (levelOneFmt.getBulletColor().getValue() != 0) {
								bulletColor = Color2.argbHex(toBulletColor(levelOneFmt.getBulletColor().getValue()).toArgb());
							}
						} else if (levelOneBase != null && levelOneBase.hasBulletColor() && levelOneBase.getBulletColor().getValue() != 0) {
							bulletColor = Color2.argbHex(toBulletColor(levelOneBase.getBulletColor().getValue()).toArgb());
						}
						if (levelOneFmt != null && levelOneFmt.hasBulletSize()) {
							bulletSize = levelOneFmt.getBulletSize();
						} else if (levelOneBase != null && levelOneBase.hasBulletSize()) {
							bulletSize = levelOneBase.getBulletSize();
						} else {
							bulletSize = 100;
						}
						if (levelOneFmt != null && levelOneFmt.hasBulletFont()) {
							bulletFont = levelOneFmt.getBulletFont();
						} else if (levelOneBase != null && levelOneBase.hasBulletFont()) {
							bulletFont = levelOneBase.getBulletFont();
						} else {
							bulletFont = 0;
						}
					} else if (4 == level) {
						if (typeFourFmt != null && typeFourFmt.hasBulletChar()) {
							character = (char) typeFourFmt.getBulletChar();
						} else if (typeFourBase != null && typeFourBase.hasBulletChar()) {
							character = (char) typeFourBase.getBulletChar();
						} else {
							character = null;
						}
						if (typeFourFmt != null && typeFourFmt.hasBulletColor()) {
							bulletColor = Color2.argbHex(toBulletColor(typeFourFmt.getBulletColor().getValue()).toArgb());
						} else if (typeFourBase != null && typeFourBase.hasBulletColor()) {
							bulletColor = Color2.argbHex(toBulletColor(typeFourBase.getBulletColor().getValue()).toArgb());
						}
						if (typeFourFmt != null && typeFourFmt.hasBulletSize()) {
							bulletSize = typeFourFmt.getBulletSize();
						} else if (typeFourBase != null && typeFourBase.hasBulletSize()) {
							bulletSize = typeFourBase.getBulletSize();
						} else {
							bulletSize = 100;
						}
						if (typeFourFmt != null && typeFourFmt.hasBulletFont()) {
							bulletFont = typeFourFmt.getBulletFont();
						} else if (typeFourBase != null && typeFourBase.hasBulletFont()) {
							bulletFont = typeFourBase.getBulletFont();
						} else {
							bulletFont = 0;
						}
					} else if (2 == level) {
						if (typeTwoFmt != null && typeTwoFmt.hasBulletChar()) {
							character = (char) typeTwoFmt.getBulletChar();
						} else if (typeTwoBase != null && typeTwoBase.hasBulletChar()) {
							character = (char) typeTwoBase.getBulletChar();
						} else {
							character = null;
						}
						if (typeTwoFmt != null && typeTwoFmt.hasBulletColor()) {
							bulletColor = Color2.argbHex(toBulletColor(typeTwoFmt.getBulletColor().getValue()).toArgb());
						} else if (typeTwoBase != null && typeTwoBase.hasBulletColor()) {
							bulletColor = Color2.argbHex(toBulletColor(typeTwoBase.getBulletColor().getValue()).toArgb());
						}
						if (typeTwoFmt != null && typeTwoFmt.hasBulletSize()) {
							bulletSize = typeTwoFmt.getBulletSize();
						} else if (typeTwoBase != null && typeTwoBase.hasBulletSize()) {
							bulletSize = typeTwoBase.getBulletSize();
						} else {
							bulletSize = 100;
						}
						if (typeTwoFmt != null && typeTwoFmt.hasBulletFont()) {
							bulletFont = typeTwoFmt.getBulletFont();
						} else if (typeTwoBase != null && typeTwoBase.hasBulletFont()) {
							bulletFont = typeTwoBase.getBulletFont();
						} else {
							bulletFont = 0;
						}
					} else if (styleFmt != null && styleFmt.hasBulletFlags()) {
						if (styleFmt.hasBulletChar()) {
							character = (char) styleFmt.getBulletChar();
						} else {
							character = null;
						}
						if (styleFmt.hasBulletColor()) {
							bulletColor = Color2.argbHex(toBulletColor(styleFmt.getBulletColor().getValue()).toArgb());
						}
						if (styleFmt.hasBulletSize()) {
							bulletSize = styleFmt.getBulletSize();
						} else {
							bulletSize = 100;
						}
						if (styleFmt.hasBulletFont()) {
							bulletFont = styleFmt.getBulletFont();
						} else {
							bulletFont = 0;
						}
					} else {
						character = null;
						bulletSize = 100;
						bulletFont = 0;
					}
				} else {
					character = null;
					bulletSize = 100;
					bulletFont = 0;
				}
			} else if (1 == level && runFmt.getIndentLevel() == 0 && styleFmt != null && styleFmt.hasBulletFlags()) {
				if (styleFmt.hasBulletChar()) {
					character = (char) styleFmt.getBulletChar();
				} else {
					character = null;
				}
				if (styleFmt.hasBulletColor()) {
					bulletColor = Color2.argbHex(toBulletColor(styleFmt.getBulletColor().getValue()).toArgb());
				}
				if (styleFmt.hasBulletSize()) {
					bulletSize = styleFmt.getBulletSize();
				} else {
					bulletSize = 100;
				}
				if (styleFmt.hasBulletFont()) {
					bulletFont = styleFmt.getBulletFont();
				} else {
					bulletFont = 0;
				}
			} else {
				character = null;
				bulletSize = 100;
				bulletFont = 0;
			}
			// In this branch too, a character makes the paragraph a character bullet; there is
			// never an auto number here.
			if (character != null) {
				kind = BulletKind.CharBullet;
				symbol = Bullet.CharValue.of(character.charValue());
				autoNumber = null;
			} else {
				symbol = null;
				autoNumber = null;
			}
		}
		// The color, size and font keys are written only for a real bullet; otherwise the bullet
		// key alone says there is none.
		if (kind != BulletKind.NoneBullet) {
			if (BulletKind.CharBullet == kind && symbol != null && character != null) {
				pProps.put(218, symbol);
			} else if (BulletKind.AutoNumberBullet == kind && autoNumber != null) {
				pProps.put(218, autoNumber);
			}
			pProps.put(215, bulletColor);
			// A size of 0 counts as 100, so 0 and 100 both give 100000, and 80 gives 80000.
			pProps.put(216, LengthValue.of(1, (bulletSize == 0 ? (short) 100 : bulletSize) * 1000));
			// A bullet font index that is missing from the map yields a wrapper around null.
			pProps.put(217, new ColorWrapper<>(colors.get(new Integer(bulletFont))));
		} else {
			pProps.put(218, Bullet.NoneValue.getInstance());
		}

		// The tab list starts empty, so key 219 is always written, as an empty list when no format
		// supplies stops.
		ListValue tabs = new ListValue(new ArrayList<>());
		if (runFmt.hasTabStops()) {
			// When the section format claims tab stops but returns none, the list stays empty and
			// no fallback is tried.
			if (runFmt.getTabStops() != null) {
				List<TabStop> list = new ArrayList<>();
				short count = runFmt.getTabStops().getCount();
				TabRecord[] stops = runFmt.getTabStops().getStops();
				// getCount decides how many stops are read, so the stop array must hold at least
				// that many.
				for (int k = 0; k != count; k++) {
					short position = stops[k].getPosition();
					TabStop.Type type = TextUtils.toTabType(stops[k].getType());
					list.add(new TabStop(position, type));
				}
				tabs = new ListValue(list);
			}
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleFmt != null && styleFmt.hasTabStops()) {
							List<TabStop> list = new ArrayList<>();
							short count = styleFmt.getTabStops().getCount();
							TabRecord[] stops = styleFmt.getTabStops().getStops();
							for (int k = 0; k != count; k++) {
								short position = stops[k].getPosition();
								TabStop.Type type = TextUtils.toTabType(stops[k].getType());
								list.add(new TabStop(position, type));
							}
							tabs = new ListValue(list);
						} else if (typeFourFmt != null && typeFourFmt.hasTabStops()) {
							List<TabStop> list = new ArrayList<>();
							short count = typeFourFmt.getTabStops().getCount();
							TabRecord[] stops = typeFourFmt.getTabStops().getStops();
							for (int k = 0; k != count; k++) {
								short position = stops[k].getPosition();
								TabStop.Type type = TextUtils.toTabType(stops[k].getType());
								list.add(new TabStop(position, type));
							}
							tabs = new ListValue(list);
						} else if (typeFourBase != null && typeFourBase.hasTabStops()) {
							List<TabStop> list = new ArrayList<>();
							short count = typeFourBase.getTabStops().getCount();
							TabRecord[] stops = typeFourBase.getTabStops().getStops();
							for (int k = 0; k != count; k++) {
								short position = stops[k].getPosition();
								TabStop.Type type = TextUtils.toTabType(stops[k].getType());
								list.add(new TabStop(position, type));
							}
							tabs = new ListValue(list);
						}
					} else if (2 == level) {
						if (styleFmt != null && styleFmt.hasTabStops()) {
							List<TabStop> list = new ArrayList<>();
							short count = styleFmt.getTabStops().getCount();
							TabRecord[] stops = styleFmt.getTabStops().getStops();
							for (int k = 0; k != count; k++) {
								short position = stops[k].getPosition();
								TabStop.Type type = TextUtils.toTabType(stops[k].getType());
								list.add(new TabStop(position, type));
							}
							tabs = new ListValue(list);
						} else if (typeTwoFmt != null && typeTwoFmt.hasTabStops()) {
							List<TabStop> list = new ArrayList<>();
							short count = typeTwoFmt.getTabStops().getCount();
							TabRecord[] stops = typeTwoFmt.getTabStops().getStops();
							for (int k = 0; k != count; k++) {
								short position = stops[k].getPosition();
								TabStop.Type type = TextUtils.toTabType(stops[k].getType());
								list.add(new TabStop(position, type));
							}
							tabs = new ListValue(list);
						} else if (typeTwoBase != null && typeTwoBase.hasTabStops()) {
							List<TabStop> list = new ArrayList<>();
							short count = typeTwoBase.getTabStops().getCount();
							TabRecord[] stops = typeTwoBase.getTabStops().getStops();
							for (int k = 0; k != count; k++) {
								short position = stops[k].getPosition();
								TabStop.Type type = TextUtils.toTabType(stops[k].getType());
								list.add(new TabStop(position, type));
							}
							tabs = new ListValue(list);
						}
					} else if (styleFmt != null && styleFmt.hasTabStops()) {
						List<TabStop> list = new ArrayList<>();
						short count = styleFmt.getTabStops().getCount();
						TabRecord[] stops = styleFmt.getTabStops().getStops();
						for (int k = 0; k != count; k++) {
							short position = stops[k].getPosition();
							TabStop.Type type = TextUtils.toTabType(stops[k].getType());
							list.add(new TabStop(position, type));
						}
						tabs = new ListValue(list);
					}
				} else if (styleFmt != null && styleFmt.hasTabStops()) {
					List<TabStop> list = new ArrayList<>();
					short count = styleFmt.getTabStops().getCount();
					TabRecord[] stops = styleFmt.getTabStops().getStops();
					for (int k = 0; k != count; k++) {
						short position = stops[k].getPosition();
						TabStop.Type type = TextUtils.toTabType(stops[k].getType());
						list.add(new TabStop(position, type));
					}
					tabs = new ListValue(list);
				} else if (levelOneFmt != null && levelOneFmt.hasTabStops()) {
					List<TabStop> list = new ArrayList<>();
					short count = levelOneFmt.getTabStops().getCount();
					TabRecord[] stops = levelOneFmt.getTabStops().getStops();
					for (int k = 0; k != count; k++) {
						short position = stops[k].getPosition();
						TabStop.Type type = TextUtils.toTabType(stops[k].getType());
						list.add(new TabStop(position, type));
					}
					tabs = new ListValue(list);
				} else if (levelOneBase != null && levelOneBase.hasTabStops()) {
					List<TabStop> list = new ArrayList<>();
					short count = levelOneBase.getTabStops().getCount();
					TabRecord[] stops = levelOneBase.getTabStops().getStops();
					for (int k = 0; k != count; k++) {
						short position = stops[k].getPosition();
						TabStop.Type type = TextUtils.toTabType(stops[k].getType());
						list.add(new TabStop(position, type));
					}
					tabs = new ListValue(list);
				}
			} else if (styleFmt != null && styleFmt.hasTabStops()) {
				List<TabStop> list = new ArrayList<>();
				short count = styleFmt.getTabStops().getCount();
				TabRecord[] stops = styleFmt.getTabStops().getStops();
				for (int k = 0; k != count; k++) {
					short position = stops[k].getPosition();
					TabStop.Type type = TextUtils.toTabType(stops[k].getType());
					list.add(new TabStop(position, type));
				}
				tabs = new ListValue(list);
			} else if (levelZeroFmt != null && levelZeroFmt.hasTabStops()) {
				List<TabStop> list = new ArrayList<>();
				short count = levelZeroFmt.getTabStops().getCount();
				TabRecord[] stops = levelZeroFmt.getTabStops().getStops();
				for (int k = 0; k != count; k++) {
					short position = stops[k].getPosition();
					TabStop.Type type = TextUtils.toTabType(stops[k].getType());
					list.add(new TabStop(position, type));
				}
				tabs = new ListValue(list);
			}
		}
		// Tab stops keep their positions unconverted, and each type is mapped through
		// TextUtils.toTabType.
		pProps.put(219, tabs);
		// The entry covers the whole piece and is keyed by its last character: offset 3 with
		// length 2 is stored at 4.
		paraProps.set(pProps, offset + length - 1);
		return pProps;
	}

	/**
	 * Builds and stores one character entry covering offset to offset plus length minus one, from
	 * the font run's record. The fallbacks follow the paragraph precedence: the pStyle run at
	 * styleLevel, then the master style for the level at styleLevel, then its first run. Here
	 * styleLevel, not the paragraph's indent level, selects the runs.
	 */
	private CharProps buildCharProps(boolean emitBrs, int styleLevel, int level,
			ParaStyle pStyle, int offset, int length, FontRun font) {
		// The style record is found only when styleLevel is below the style count.
		CharFormat styleRec;
		styleRec = null;
		if (pStyle != null) {
			StyleRun[] runs = pStyle.getStyleRuns();
			for (int k = 0; k != pStyle.getStyleCount(); k++) {
				if (styleLevel == k) {
					styleRec = runs[k].record;
					break;
				}
			}
		}

		CharFormat levelZeroRec = null;
		// Levels 0 and 6 look up only levelZeroStyle at styleLevel and have no base record.
		if (6 == level || level == 0) {
			ParaStyle zero = this.levelZeroStyle;
			if (zero != null) {
				StyleRun[] runs = zero.getStyleRuns();
				for (int k = 0; k != this.levelZeroStyle.getStyleCount(); k++) {
					if (styleLevel == k) {
						levelZeroRec = runs[k].record;
						break;
					}
				}
			}
		}

		CharFormat levelOneBase = null;
		CharFormat levelOneRec = null;
		ParaStyle one = this.levelOneStyle;
		// Levels 1, 5, 7 and 8 read levelOneStyle, with its first run as the base.
		if ((5 == level || 7 == level || 8 == level || 1 == level) && one != null) {
			StyleRun[] runs = one.getStyleRuns();
			for (int k = 0; k != this.levelOneStyle.getStyleCount(); k++) {
				if (k == 0) {
					levelOneBase = runs[k].record;
				}
				if (styleLevel == k) {
					levelOneRec = runs[k].record;
					break;
				}
			}
		}

		CharFormat typeFourBase = null;
		CharFormat typeFourRec = null;
		ParaStyle four = this.typeFourStyle;
		if (4 == level && four != null) {
			StyleRun[] runs = four.getStyleRuns();
			for (int k = 0; k != this.typeFourStyle.getStyleCount(); k++) {
				if (k == 0) {
					typeFourBase = runs[k].record;
				}
				if (styleLevel == k) {
					typeFourRec = runs[k].record;
					break;
				}
			}
		}

		CharFormat typeTwoBase = null;
		CharFormat typeTwoRec = null;
		ParaStyle two = typeTwoStyle;
		if (2 == level && two != null) {
			StyleRun[] runs = two.getStyleRuns();
			for (int k = 0; k != typeTwoStyle.getStyleCount(); k++) {
				if (k == 0) {
					typeTwoBase = runs[k].record;
				}
				if (styleLevel == k) {
					typeTwoRec = runs[k].record;
					break;
				}
			}
		}

		// font must be non-null, since its record is read directly; both callers pass a font taken
		// from the compound record.
		CharFormat runRec = font.record;
		CharProps cProps = new CharProps();

		boolean kumi;
		// Bit 128 is looked up in the same chain as the paragraph attributes and defaults to
		// false. It is written under key 101.
		if (runRec.hasFlag(128)) {
			kumi = runRec.getFlag(128);
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleRec != null && styleRec.hasFlag(128)) {
							kumi = styleRec.getFlag(128);
						} else if (typeFourRec != null && typeFourRec.hasFlag(128)) {
							kumi = typeFourRec.getFlag(128);
						} else if (typeFourBase != null && typeFourBase.hasFlag(128)) {
							kumi = typeFourBase.getFlag(128);
						} else {
							kumi = false;
						}
					} else if (2 == level) {
						if (styleRec != null && styleRec.hasFlag(128)) {
							kumi = styleRec.getFlag(128);
						} else if (typeTwoRec != null && typeTwoRec.hasFlag(128)) {
							kumi = typeTwoRec.getFlag(128);
						} else if (typeTwoBase != null && typeTwoBase.hasFlag(128)) {
							kumi = typeTwoBase.getFlag(128);
						} else {
							kumi = false;
						}
					} else if (styleRec != null && styleRec.hasFlag(128)) {
						kumi = styleRec.getFlag(128);
					} else {
						kumi = false;
					}
				} else if (styleRec != null && styleRec.hasFlag(128)) {
					kumi = styleRec.getFlag(128);
				} else if (levelOneRec != null && levelOneRec.hasFlag(128)) {
					kumi = levelOneRec.getFlag(128);
				} else if (levelOneBase != null && levelOneBase.hasFlag(128)) {
					kumi = levelOneBase.getFlag(128);
				} else {
					kumi = false;
				}
			} else if (styleRec != null && styleRec.hasFlag(128)) {
				kumi = styleRec.getFlag(128);
			} else if (levelZeroRec != null && levelZeroRec.hasFlag(128)) {
				kumi = levelZeroRec.getFlag(128);
			} else {
				kumi = false;
			}
		} else {
			kumi = false;
		}
		cProps.put(101, BooleanFlag.of(kumi));

		short fontSize;
		// Bit 131072 marks a stored size. With emitBrs, the chain checks the style record and then
		// the level record at styleLevel, but never the base, and the default is 18.
		if (runRec.hasFlag(131072)) {
			fontSize = runRec.size;
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleRec != null && styleRec.hasFlag(131072)) {
							fontSize = styleRec.size;
						} else if (typeFourRec != null && typeFourRec.hasFlag(131072)) {
							fontSize = typeFourRec.size;
						} else {
							fontSize = 18;
						}
					} else if (2 == level) {
						if (styleRec != null && styleRec.hasFlag(131072)) {
							fontSize = styleRec.size;
						} else if (typeTwoRec != null && typeTwoRec.hasFlag(131072)) {
							fontSize = typeTwoRec.size;
						} else {
							fontSize = 18;
						}
					} else if (styleRec != null && styleRec.hasFlag(131072)) {
						fontSize = styleRec.size;
					} else {
						fontSize = 18;
					}
				} else if (styleRec != null && styleRec.hasFlag(131072)) {
					fontSize = styleRec.size;
				} else if (levelOneRec != null && levelOneRec.hasFlag(131072)) {
					fontSize = levelOneRec.size;
				} else {
					fontSize = 18;
				}
			} else if (styleRec != null && styleRec.hasFlag(131072)) {
				fontSize = styleRec.size;
			} else if (levelZeroRec != null && levelZeroRec.hasFlag(131072)) {
				fontSize = levelZeroRec.size;
			} else {
				fontSize = 18;
			}
		} else if (1 == level && !runRec.hasFlag(131072)) {
			if (styleRec != null && styleRec.hasFlag(131072)) {
				fontSize = styleRec.size;
			} else if (levelOneRec != null && levelOneRec.hasFlag(131072)) {
				fontSize = levelOneRec.size;
			} else if (levelOneBase != null && levelOneBase.hasFlag(131072)) {
				fontSize = levelOneBase.size;
			} else {
				fontSize = 18;
			}
		} else {
			fontSize = 18;
		}
		// A size of 0 counts as 18, so 24 gives 2400 and 0 gives 1800, with type 3.
		cProps.put(104, LengthValue.of(3, (fontSize == 0 ? (short) 18 : fontSize) * 100));

		boolean bold;
		// Bit 1 is the bold flag, with the usual chain and a default of false.
		if (runRec.hasFlag(1)) {
			bold = runRec.getFlag(1);
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleRec != null && styleRec.hasFlag(1)) {
							bold = styleRec.getFlag(1);
						} else if (typeFourRec != null && typeFourRec.hasFlag(1)) {
							bold = typeFourRec.getFlag(1);
						} else if (typeFourBase != null && typeFourBase.hasFlag(1)) {
							bold = typeFourBase.getFlag(1);
						} else {
							bold = false;
						}
					} else if (2 == level) {
						if (styleRec != null && styleRec.hasFlag(1)) {
							bold = styleRec.getFlag(1);
						} else if (typeTwoRec != null && typeTwoRec.hasFlag(1)) {
							bold = typeTwoRec.getFlag(1);
						} else if (typeTwoBase != null && typeTwoBase.hasFlag(1)) {
							bold = typeTwoBase.getFlag(1);
						} else {
							bold = false;
						}
					} else if (styleRec != null && styleRec.hasFlag(1)) {
						bold = styleRec.getFlag(1);
					} else {
						bold = false;
					}
				} else if (styleRec != null && styleRec.hasFlag(1)) {
					bold = styleRec.getFlag(1);
				} else if (levelOneRec != null && levelOneRec.hasFlag(1)) {
					bold = levelOneRec.getFlag(1);
				} else if (levelOneBase != null && levelOneBase.hasFlag(1)) {
					bold = levelOneBase.getFlag(1);
				} else {
					bold = false;
				}
			} else if (styleRec != null && styleRec.hasFlag(1)) {
				bold = styleRec.getFlag(1);
			} else if (levelZeroRec != null && levelZeroRec.hasFlag(1)) {
				bold = levelZeroRec.getFlag(1);
			} else {
				bold = false;
			}
		} else {
			bold = false;
		}
		cProps.put(105, BooleanFlag.of(bold));

		boolean italic;
		// Bit 2 is the italic flag, resolved like bold.
		if (runRec.hasFlag(2)) {
			italic = runRec.getFlag(2);
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleRec != null && styleRec.hasFlag(2)) {
							italic = styleRec.getFlag(2);
						} else if (typeFourRec != null && typeFourRec.hasFlag(2)) {
							italic = typeFourRec.getFlag(2);
						} else if (typeFourBase != null && typeFourBase.hasFlag(2)) {
							italic = typeFourBase.getFlag(2);
						} else {
							italic = false;
						}
					} else if (2 == level) {
						if (styleRec != null && styleRec.hasFlag(2)) {
							italic = styleRec.getFlag(2);
						} else if (typeTwoRec != null && typeTwoRec.hasFlag(2)) {
							italic = typeTwoRec.getFlag(2);
						} else if (typeTwoBase != null && typeTwoBase.hasFlag(2)) {
							italic = typeTwoBase.getFlag(2);
						} else {
							italic = false;
						}
					} else if (styleRec != null && styleRec.hasFlag(2)) {
						italic = styleRec.getFlag(2);
					} else {
						italic = false;
					}
				} else if (styleRec != null && styleRec.hasFlag(2)) {
					italic = styleRec.getFlag(2);
				} else if (levelOneRec != null && levelOneRec.hasFlag(2)) {
					italic = levelOneRec.getFlag(2);
				} else if (levelOneBase != null && levelOneBase.hasFlag(2)) {
					italic = levelOneBase.getFlag(2);
				} else {
					italic = false;
				}
			} else if (styleRec != null && styleRec.hasFlag(2)) {
				italic = styleRec.getFlag(2);
			} else if (levelZeroRec != null && levelZeroRec.hasFlag(2)) {
				italic = levelZeroRec.getFlag(2);
			} else {
				italic = false;
			}
		} else {
			italic = false;
		}
		cProps.put(106, BooleanFlag.of(italic));

		// The text color starts as Color2.DEFAULT. Bit 262144 marks a stored color, which is read
		// from the record's color RGB value.
		Color2 color = Color2.DEFAULT;
		if (runRec.hasFlag(262144)) {
			color = Color2.argbHex(toTextColor(runRec.colorRecord.rgb).value);
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleRec != null && styleRec.hasFlag(262144)) {
							color = Color2.argbHex(toTextColor(styleRec.colorRecord.rgb).value);
						} else if (typeFourRec != null && typeFourRec.hasFlag(262144)) {
							color = Color2.argbHex(toTextColor(typeFourRec.colorRecord.rgb).value);
						} else if (typeFourBase != null && typeFourBase.hasFlag(262144)) {
							color = Color2.argbHex(toTextColor(typeFourBase.colorRecord.rgb).value);
						}
					} else if (2 == level) {
						if (styleRec != null && styleRec.hasFlag(262144)) {
							color = Color2.argbHex(toTextColor(styleRec.colorRecord.rgb).value);
						} else if (typeTwoRec != null && typeTwoRec.hasFlag(262144)) {
							color = Color2.argbHex(toTextColor(typeTwoRec.colorRecord.rgb).value);
						} else if (typeTwoBase != null && typeTwoBase.hasFlag(262144)) {
							color = Color2.argbHex(toTextColor(typeTwoBase.colorRecord.rgb).value);
						}
					} else if (styleRec != null && styleRec.hasFlag(262144)) {
						color = Color2.argbHex(toTextColor(styleRec.colorRecord.rgb).value);
					}
				} else if (styleRec != null && styleRec.hasFlag(262144)) {
					color = Color2.argbHex(toTextColor(styleRec.colorRecord.rgb).value);
				} else if (levelOneRec != null && levelOneRec.hasFlag(262144)) {
					color = Color2.argbHex(toTextColor(levelOneRec.colorRecord.rgb).value);
				} else if (levelOneBase != null && levelOneBase.hasFlag(262144)) {
					color = Color2.argbHex(toTextColor(levelOneBase.colorRecord.rgb).value);
				}
			} else if (styleRec != null && styleRec.hasFlag(262144)) {
				color = Color2.argbHex(toTextColor(styleRec.colorRecord.rgb).value);
			} else if (levelZeroRec != null && levelZeroRec.hasFlag(262144)) {
				color = Color2.argbHex(toTextColor(levelZeroRec.colorRecord.rgb).value);
			}
		} else if (7 == level) {
			if (levelOneRec != null && levelOneRec.hasFlag(262144)) {
				color = Color2.argbHex(toTextColor(levelOneRec.colorRecord.rgb).value);
			} else if (levelOneBase != null && levelOneBase.hasFlag(262144)) {
				color = Color2.argbHex(toTextColor(levelOneBase.colorRecord.rgb).value);
			}
		} else if (4 == level) {
			if (typeFourRec != null && typeFourRec.hasFlag(262144)) {
				color = Color2.argbHex(toTextColor(typeFourRec.colorRecord.rgb).value);
			} else if (typeFourBase != null && typeFourBase.hasFlag(262144)) {
				color = Color2.argbHex(toTextColor(typeFourBase.colorRecord.rgb).value);
			}
		} else if (2 == level) {
			if (typeTwoRec != null && typeTwoRec.hasFlag(262144)) {
				color = Color2.argbHex(toTextColor(typeTwoRec.colorRecord.rgb).value);
			} else if (typeTwoBase != null && typeTwoBase.hasFlag(262144)) {
				color = Color2.argbHex(toTextColor(typeTwoBase.colorRecord.rgb).value);
			}
		} else if (styleRec != null && styleRec.hasFlag(262144)) {
			color = Color2.argbHex(toTextColor(styleRec.colorRecord.rgb).value);
		}
		// The resolved color is written as a fill under key 107.
		cProps.put(107, new Fill3.GradientFill2(color));

		boolean underline;
		// Bit 4 is the underline flag: true gives a single border style and false gives none.
		if (runRec.hasFlag(4)) {
			underline = runRec.getFlag(4);
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleRec != null && styleRec.hasFlag(4)) {
							underline = styleRec.getFlag(4);
						} else if (typeFourRec != null && typeFourRec.hasFlag(4)) {
							underline = typeFourRec.getFlag(4);
						} else if (typeFourBase != null && typeFourBase.hasFlag(4)) {
							underline = typeFourBase.getFlag(4);
						} else {
							underline = false;
						}
					} else if (2 == level) {
						if (styleRec != null && styleRec.hasFlag(4)) {
							underline = styleRec.getFlag(4);
						} else if (typeTwoRec != null && typeTwoRec.hasFlag(4)) {
							underline = typeTwoRec.getFlag(4);
						} else if (typeTwoBase != null && typeTwoBase.hasFlag(4)) {
							underline = typeTwoBase.getFlag(4);
						} else {
							underline = false;
						}
					} else if (styleRec != null && styleRec.hasFlag(4)) {
						underline = styleRec.getFlag(4);
					} else {
						underline = false;
					}
				} else if (styleRec != null && styleRec.hasFlag(4)) {
					underline = styleRec.getFlag(4);
				} else if (levelOneRec != null && levelOneRec.hasFlag(4)) {
					underline = levelOneRec.getFlag(4);
				} else if (levelOneBase != null && levelOneBase.hasFlag(4)) {
					underline = levelOneBase.getFlag(4);
				} else {
					underline = false;
				}
			} else if (styleRec != null && styleRec.hasFlag(4)) {
				underline = styleRec.getFlag(4);
			} else if (levelZeroRec != null && levelZeroRec.hasFlag(4)) {
				underline = levelZeroRec.getFlag(4);
			} else {
				underline = false;
			}
		} else {
			underline = false;
		}
		cProps.put(110, AxisSpec.of(underline ? TextDecoration.BorderStyle.SINGLE : TextDecoration.BorderStyle.NONE));

		// The accent color reuses the color variable, so when no accent is found anywhere, key 112
		// repeats the text color from key 107.
		if (runRec.hasAccentColor()) {
			color = Color2.argbHex(toTextColor(runRec.getAccentColor().getValue()).toArgb());
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleRec != null && styleRec.hasAccentColor()) {
							color = Color2.argbHex(toTextColor(styleRec.getAccentColor().getValue()).toArgb());
						} else if (typeFourRec != null && typeFourRec.hasAccentColor()) {
							color = Color2.argbHex(toTextColor(typeFourRec.getAccentColor().getValue()).toArgb());
						} else if (typeFourBase != null && typeFourBase.hasAccentColor()) {
							color = Color2.argbHex(toTextColor(typeFourBase.getAccentColor().getValue()).toArgb());
						}
					} else if (2 == level) {
						if (styleRec != null && styleRec.hasAccentColor()) {
							color = Color2.argbHex(toTextColor(styleRec.getAccentColor().getValue()).toArgb());
						} else if (typeTwoRec != null && typeTwoRec.hasAccentColor()) {
							color = Color2.argbHex(toTextColor(typeTwoRec.getAccentColor().getValue()).toArgb());
						} else if (typeTwoBase != null && typeTwoBase.hasAccentColor()) {
							color = Color2.argbHex(toTextColor(typeTwoBase.getAccentColor().getValue()).toArgb());
						}
					} else if (styleRec != null && styleRec.hasAccentColor()) {
						color = Color2.argbHex(toTextColor(styleRec.getAccentColor().getValue()).toArgb());
					}
				} else if (styleRec != null && styleRec.hasAccentColor()) {
					color = Color2.argbHex(toTextColor(styleRec.getAccentColor().getValue()).toArgb());
				} else if (levelOneRec != null && levelOneRec.hasAccentColor()) {
					color = Color2.argbHex(toTextColor(levelOneRec.getAccentColor().getValue()).toArgb());
				} else if (levelOneBase != null && levelOneBase.hasAccentColor()) {
					color = Color2.argbHex(toTextColor(levelOneBase.getAccentColor().getValue()).toArgb());
				}
			} else if (styleRec != null && styleRec.hasAccentColor()) {
				color = Color2.argbHex(toTextColor(styleRec.getAccentColor().getValue()).toArgb());
			} else if (levelZeroRec != null && levelZeroRec.hasAccentColor()) {
				color = Color2.argbHex(toTextColor(levelZeroRec.getAccentColor().getValue()).toArgb());
			}
		} else if (7 == level) {
			if (levelOneRec != null && levelOneRec.hasAccentColor()) {
				color = Color2.argbHex(toTextColor(levelOneRec.getAccentColor().getValue()).toArgb());
			} else if (levelOneBase != null && levelOneBase.hasAccentColor()) {
				color = Color2.argbHex(toTextColor(levelOneBase.getAccentColor().getValue()).toArgb());
			}
		} else if (4 == level) {
			if (typeFourRec != null && typeFourRec.hasAccentColor()) {
				color = Color2.argbHex(toTextColor(typeFourRec.getAccentColor().getValue()).toArgb());
			} else if (typeFourBase != null && typeFourBase.hasAccentColor()) {
				color = Color2.argbHex(toTextColor(typeFourBase.getAccentColor().getValue()).toArgb());
			}
		} else if (2 == level) {
			if (typeTwoRec != null && typeTwoRec.hasAccentColor()) {
				color = Color2.argbHex(toTextColor(typeTwoRec.getAccentColor().getValue()).toArgb());
			} else if (typeTwoBase != null && typeTwoBase.hasAccentColor()) {
				color = Color2.argbHex(toTextColor(typeTwoBase.getAccentColor().getValue()).toArgb());
			}
		}
		cProps.put(112, new Fill3.GradientFill2(color));
		// Strike-through is always written as none.
		cProps.put(113, AxisSpec.of(TextStyles.StrikeThroughType.None));

		short baseline;
		if (runRec.hasBaseline()) {
			baseline = runRec.getBaseline();
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleRec != null && styleRec.hasBaseline()) {
							baseline = styleRec.getBaseline();
						} else if (typeFourRec != null && typeFourRec.hasBaseline()) {
							baseline = typeFourRec.getBaseline();
						} else if (typeFourBase != null && typeFourBase.hasBaseline()) {
							baseline = typeFourBase.getBaseline();
						} else {
							baseline = 0;
						}
					} else if (2 == level) {
						if (styleRec != null && styleRec.hasBaseline()) {
							baseline = styleRec.getBaseline();
						} else if (typeTwoRec != null && typeTwoRec.hasBaseline()) {
							baseline = typeTwoRec.getBaseline();
						} else if (typeTwoBase != null && typeTwoBase.hasBaseline()) {
							baseline = typeTwoBase.getBaseline();
						} else {
							baseline = 0;
						}
					} else if (styleRec != null && styleRec.hasBaseline()) {
						baseline = styleRec.getBaseline();
					} else {
						baseline = 0;
					}
				} else if (styleRec != null && styleRec.hasBaseline()) {
					baseline = styleRec.getBaseline();
				} else if (levelOneRec != null && levelOneRec.hasBaseline()) {
					baseline = levelOneRec.getBaseline();
				} else if (levelOneBase != null && levelOneBase.hasBaseline()) {
					baseline = levelOneBase.getBaseline();
				} else {
					baseline = 0;
				}
			} else if (styleRec != null && styleRec.hasBaseline()) {
				baseline = styleRec.getBaseline();
			} else if (levelZeroRec != null && levelZeroRec.hasBaseline()) {
				baseline = levelZeroRec.getBaseline();
			} else {
				baseline = 0;
			}
		} else {
			baseline = 0;
		}
		// The baseline is multiplied by 1000 and stored with type 1, so 30 gives 30000.
		cProps.put(119, LengthValue.of(1, baseline * 1000));

		short latinFont;
		// The four font indexes below each follow the full chain, defaulting to 0, and are turned
		// into fonts through the colors map.
		if (runRec.hasLatinFont()) {
			latinFont = runRec.getLatinFont();
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleRec != null && styleRec.hasLatinFont()) {
							latinFont = styleRec.getLatinFont();
						} else if (typeFourRec != null && typeFourRec.hasLatinFont()) {
							latinFont = typeFourRec.getLatinFont();
						} else if (typeFourBase != null && typeFourBase.hasLatinFont()) {
							latinFont = typeFourBase.getLatinFont();
						} else {
							latinFont = 0;
						}
					} else if (2 == level) {
						if (styleRec != null && styleRec.hasLatinFont()) {
							latinFont = styleRec.getLatinFont();
						} else if (typeTwoRec != null && typeTwoRec.hasLatinFont()) {
							latinFont = typeTwoRec.getLatinFont();
						} else if (typeTwoBase != null && typeTwoBase.hasLatinFont()) {
							latinFont = typeTwoBase.getLatinFont();
						} else {
							latinFont = 0;
						}
					} else if (styleRec != null && styleRec.hasLatinFont()) {
						latinFont = styleRec.getLatinFont();
					} else {
						latinFont = 0;
					}
				} else if (styleRec != null && styleRec.hasLatinFont()) {
					latinFont = styleRec.getLatinFont();
				} else if (levelOneRec != null && levelOneRec.hasLatinFont()) {
					latinFont = levelOneRec.getLatinFont();
				} else if (levelOneBase != null && levelOneBase.hasLatinFont()) {
					latinFont = levelOneBase.getLatinFont();
				} else {
					latinFont = 0;
				}
			} else if (styleRec != null && styleRec.hasLatinFont()) {
				latinFont = styleRec.getLatinFont();
			} else if (levelZeroRec != null && levelZeroRec.hasLatinFont()) {
				latinFont = levelZeroRec.getLatinFont();
			} else {
				latinFont = 0;
			}
		} else {
			latinFont = 0;
		}
		// A font index missing from the map yields a wrapper around null.
		cProps.put(126, new ColorWrapper<>(this.colors.get(new Integer(latinFont))));

		short eastAsianFont;
		if (runRec.hasEastAsianFont()) {
			eastAsianFont = runRec.getEastAsianFont();
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleRec != null && styleRec.hasEastAsianFont()) {
							eastAsianFont = styleRec.getEastAsianFont();
						} else if (typeFourRec != null && typeFourRec.hasEastAsianFont()) {
							eastAsianFont = typeFourRec.getEastAsianFont();
						} else if (typeFourBase != null && typeFourBase.hasEastAsianFont()) {
							eastAsianFont = typeFourBase.getEastAsianFont();
						} else {
							eastAsianFont = 0;
						}
					} else if (2 == level) {
						if (styleRec != null && styleRec.hasEastAsianFont()) {
							eastAsianFont = styleRec.getEastAsianFont();
						} else if (typeTwoRec != null && typeTwoRec.hasEastAsianFont()) {
							eastAsianFont = typeTwoRec.getEastAsianFont();
						} else if (typeTwoBase != null && typeTwoBase.hasEastAsianFont()) {
							eastAsianFont = typeTwoBase.getEastAsianFont();
						} else {
							eastAsianFont = 0;
						}
					} else if (styleRec != null && styleRec.hasEastAsianFont()) {
						eastAsianFont = styleRec.getEastAsianFont();
					} else {
						eastAsianFont = 0;
					}
				} else if (styleRec != null && styleRec.hasEastAsianFont()) {
					eastAsianFont = styleRec.getEastAsianFont();
				} else if (levelOneRec != null && levelOneRec.hasEastAsianFont()) {
					eastAsianFont = levelOneRec.getEastAsianFont();
				} else if (levelOneBase != null && levelOneBase.hasEastAsianFont()) {
					eastAsianFont = levelOneBase.getEastAsianFont();
				} else {
					eastAsianFont = 0;
				}
			} else if (styleRec != null && styleRec.hasEastAsianFont()) {
				eastAsianFont = styleRec.getEastAsianFont();
			} else if (levelZeroRec != null && levelZeroRec.hasEastAsianFont()) {
				eastAsianFont = levelZeroRec.getEastAsianFont();
			} else {
				eastAsianFont = 0;
			}
		} else {
			eastAsianFont = 0;
		}
		cProps.put(127, new ColorWrapper<>(this.colors.get(new Integer(eastAsianFont))));

		short complexFont;
		if (runRec.hasComplexFont()) {
			complexFont = runRec.getComplexFont();
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleRec != null && styleRec.hasComplexFont()) {
							complexFont = styleRec.getComplexFont();
						} else if (typeFourRec != null && typeFourRec.hasComplexFont()) {
							complexFont = typeFourRec.getComplexFont();
						} else if (typeFourBase != null && typeFourBase.hasComplexFont()) {
							complexFont = typeFourBase.getComplexFont();
						} else {
							complexFont = 0;
						}
					} else if (2 == level) {
						if (styleRec != null && styleRec.hasComplexFont()) {
							complexFont = styleRec.getComplexFont();
						} else if (typeTwoRec != null && typeTwoRec.hasComplexFont()) {
							complexFont = typeTwoRec.getComplexFont();
						} else if (typeTwoBase != null && typeTwoBase.hasComplexFont()) {
							complexFont = typeTwoBase.getComplexFont();
						} else {
							complexFont = 0;
						}
					} else if (styleRec != null && styleRec.hasComplexFont()) {
						complexFont = styleRec.getComplexFont();
					} else {
						complexFont = 0;
					}
				} else if (styleRec != null && styleRec.hasComplexFont()) {
					complexFont = styleRec.getComplexFont();
				} else if (levelOneRec != null && levelOneRec.hasComplexFont()) {
					complexFont = levelOneRec.getComplexFont();
				} else if (levelOneBase != null && levelOneBase.hasComplexFont()) {
					complexFont = levelOneBase.getComplexFont();
				} else {
					complexFont = 0;
				}
			} else if (styleRec != null && styleRec.hasComplexFont()) {
				complexFont = styleRec.getComplexFont();
			} else if (levelZeroRec != null && levelZeroRec.hasComplexFont()) {
				complexFont = levelZeroRec.getComplexFont();
			} else {
				complexFont = 0;
			}
		} else {
			complexFont = 0;
		}
		cProps.put(128, new ColorWrapper<>(this.colors.get(new Integer(complexFont))));

		short symbolFont;
		if (runRec.hasSymbolFont()) {
			symbolFont = runRec.getSymbolFont();
		} else if (emitBrs) {
			if (6 != level && level != 0) {
				if (5 != level && 7 != level && 8 != level && 1 != level) {
					if (4 == level) {
						if (styleRec != null && styleRec.hasSymbolFont()) {
							symbolFont = styleRec.getSymbolFont();
						} else if (typeFourRec != null && typeFourRec.hasSymbolFont()) {
							symbolFont = typeFourRec.getSymbolFont();
						} else if (typeFourBase != null && typeFourBase.hasSymbolFont()) {
							symbolFont = typeFourBase.getSymbolFont();
						} else {
							symbolFont = 0;
						}
					} else if (2 == level) {
						if (styleRec != null && styleRec.hasSymbolFont()) {
							symbolFont = styleRec.getSymbolFont();
						} else if (typeTwoRec != null && typeTwoRec.hasSymbolFont()) {
							symbolFont = typeTwoRec.getSymbolFont();
						} else if (typeTwoBase != null && typeTwoBase.hasSymbolFont()) {
							symbolFont = typeTwoBase.getSymbolFont();
						} else {
							symbolFont = 0;
						}
					} else if (styleRec != null && styleRec.hasSymbolFont()) {
						symbolFont = styleRec.getSymbolFont();
					} else {
						symbolFont = 0;
					}
				} else if (styleRec != null && styleRec.hasSymbolFont()) {
					symbolFont = styleRec.getSymbolFont();
				} else if (levelOneRec != null && levelOneRec.hasSymbolFont()) {
					symbolFont = levelOneRec.getSymbolFont();
				} else if (levelOneBase != null && levelOneBase.hasSymbolFont()) {
					symbolFont = levelOneBase.getSymbolFont();
				} else {
					symbolFont = 0;
				}
			} else if (styleRec != null && styleRec.hasSymbolFont()) {
				symbolFont = styleRec.getSymbolFont();
			} else if (levelZeroRec != null && levelZeroRec.hasSymbolFont()) {
				symbolFont = levelZeroRec.getSymbolFont();
			} else {
				symbolFont = 0;
			}
		} else {
			symbolFont = 0;
		}
		cProps.put(129, new ColorWrapper<>(this.colors.get(new Integer(symbolFont))));
		// Keys 130 and 131 always get an empty wrapper.
		cProps.put(130, new ColorWrapper<>(null));
		cProps.put(131, new ColorWrapper<>(null));
		// The entry is keyed by the last character of the span, like the paragraph entries.
		charProps.set(cProps, offset + length - 1);
		return cProps;
	}

	/**
	 * Returns the ruler indent for levels 0 to 4, and 0 for any other level; used only when a
	 * properties record is given and emitBrs is false.
	 */
	private static int getIndent(PropertiesRecord props, int level) {
		Ruler ruler = props.getRuler();
		short value;
		switch (level) {
		case 0:
			value = ruler.indent0;
			break;
		case 1:
			value = ruler.indent1;
			break;
		case 2:
			value = ruler.indent2;
			break;
		case 3:
			value = ruler.indent3;
			break;
		case 4:
			value = ruler.indent4;
			break;
		default:
			value = 0;
			break;
		}
		return value;
	}

	/**
	 * Returns the ruler margin for levels 0 to 4, and 0 for any other level, under the same
	 * conditions as getIndent.
	 */
	private static int getLeftMargin(PropertiesRecord props, int level) {
		Ruler ruler = props.getRuler();
		short value;
		switch (level) {
		case 0:
			value = ruler.margin0;
			break;
		case 1:
			value = ruler.margin1;
			break;
		case 2:
			value = ruler.margin2;
			break;
		case 3:
			value = ruler.margin3;
			break;
		case 4:
			value = ruler.margin4;
			break;
		default:
			value = 0;
			break;
		}
		return value;
	}

	// values with only the top byte set (0..7) refer to scheme colors
	private ArgbColor toBulletColor(int value) {
		// -1 yields null. For other values, the input or the scheme color replacing it is parsed
		// as an ArgbColor, then rebuilt with blue, green and red passed in that order and alpha
		// fixed at 255.
		if (value == -1) {
			return null;
		}
		int schemeIndex = value >> 24;
		// 0 is excluded, so a zero value is parsed as itself; 0x02000000, by contrast, is replaced
		// by scheme color 2.
		int argb = value != 0 && value % 16777216 == 0 && schemeIndex >= 0 && schemeIndex <= 7
				? fontTable.getSchemeColor(schemeIndex) : value;
		ArgbColor parsed = new ArgbColor(argb, true);
		return new ArgbColor(parsed.getBlue(), parsed.getGreen(), parsed.getRed(), 255);
	}

	// values with only the top byte set (0..7) refer to scheme colors
	private ArgbColor toTextColor(int value) {
		// -1 yields null, and the rest follows toBulletColor.
		if (value == -1) {
			return null;
		}
		int schemeIndex = value >> 24;
		// Unlike toBulletColor, 0 passes the test here and is replaced by scheme color 0.
		int argb = value % 16777216 == 0 && schemeIndex >= 0 && schemeIndex <= 7
				? fontTable.getSchemeColor(schemeIndex) : value;
		ArgbColor parsed = new ArgbColor(argb, true);
		return new ArgbColor(parsed.getBlue(), parsed.getGreen(), parsed.getRed(), 255);
	}

	/**
	 * buildParagraphProps writes a bullet value only for CharBullet and AutoNumberBullet; for any
	 * other kind it writes the no-bullet value.
	 */
	public enum BulletKind {
		CharBullet,
		AutoNumberBullet,
		BlipBullet,
		NoneBullet
	}

	/**
	 * A piece of text cut by the font and paragraph walk, with the font run that covers it.
	 */
	final class RunSegment {
		String text;
		FontRun font;

		public RunSegment(String text, FontRun font) {
			this.text = text;
			this.font = font;
		}
	}

	/**
	 * A piece of text cut by the section and paragraph walk, with its section.
	 */
	final class ParaSegment {
		String text;
		TextSection section;

		public ParaSegment(String text, TextSection section) {
			this.text = text;
			this.section = section;
		}
	}

	/**
	 * A section piece with the font run of the last font piece that completes it; emitSplitRuns
	 * builds its entries from these.
	 */
	final class MergedSegment {
		String text;
		TextSection section;
		FontRun font;

		public MergedSegment(String text, TextSection section, FontRun font) {
			this.text = text;
			this.section = section;
			this.font = font;
		}
	}

	/**
	 * A piece cut by emitAlignedRuns. Its offset and length locate it in the text, and its section
	 * and font run apply to all of it.
	 */
	public final class AlignedSegment {
		String text;
		/**
		 * The offset is where the piece starts in the text, and the length is the trimmed font
		 * counter, which equals the text length.
		 */
		int offset;
		int length;
		TextSection section;
		FontRun font;
		/**
		 * Set when the piece took only part of its section or font run.
		 */
		private boolean sectionSplit;
		private boolean fontSplit;

		public AlignedSegment(String text, int offset, int length,
				TextSection section, FontRun font, boolean sectionSplit,
				boolean fontSplit) {
			this.text = text;
			this.offset = offset;
			this.length = length;
			this.section = section;
			this.font = font;
			this.sectionSplit = sectionSplit;
			this.fontSplit = fontSplit;
		}
	}
}
