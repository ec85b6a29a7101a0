/*
 * Breaks the text of a text source into measured lines. layoutLines splits a range into
 * paragraphs, fills each line greedily with runs measured word by word, and records each line's
 * length, widths, height and baseline in the target. layoutTable first builds one cell box per
 * cell range, row by row, and applies merges. It then walks the grid again to set paddings and row
 * heights and to lay out each cell through layoutLines. One LineLayoutContext serves every
 * paragraph, so list numbering carries over. availableWidth, scaleX and scaleY are read during
 * layout and must be set first.
 */
package com.lanrobex.ooxml;


import junit.framework.Assert;
public final class DocumentLayout extends BaseLayout {
	/**
	 * Refilled for each paragraph; only its numbering is carried from one paragraph to the next.
	 */
	private LineLayoutContext lineState;
	private ChartContext metrics;
	public int availableWidth;
	public double scaleY;
	public double scaleX;

	public DocumentLayout(ChartContext metrics, TextSource source) {
		super(source);
		this.metrics = metrics;
		lineState = new LineLayoutContext(this.metrics);
	}

	/**
	 * Lays out all paragraphs of the text source at the available width.
	 */
	public final void layoutParagraphs(LayoutBox target, LayoutContext styles, ListLevelResolver resolver) {
		// The end position is inclusive, hence length minus one; empty text gives an end of -1 and
		// lays out no paragraph.
		layoutLines(target, styles, resolver, 0, ((TextPropertiesContainer) textSource).getTextContent().getLength() - 1, availableWidth);
	}

	/**
	 * Lays out every paragraph reached in the inclusive range startPos..endPos at the given width,
	 * appending to the line list the target returns for the paragraph's offset relative to
	 * startPos.
	 */
	private void layoutLines(LayoutBox target, LayoutContext styles, ListLevelResolver resolver, int startPos,
			int endPos, int width) {
		int blockLength;
		for (int offset = startPos; offset <= endPos; offset += blockLength) {
			int start = textSource.getStart(offset, PropertyKind.ParagraphProperties);
			blockLength = textSource.getLength(start, PropertyKind.ParagraphProperties);

			LineLayoutContext state = lineState;
			TextSource textSource = this.textSource;
			state.paragraphProps = new ParagraphPropertiesGetter(resolver);
			state.runProps = new SpanPropertiesGetter(resolver);
			state.styles = styles;
			state.width = width;
			state.source = textSource;
			state.firstLine = false;
			state.paragraphProps.load(textSource, start);
			LineList lines = target.getLines(start - startPos);
			LineLayoutContext.Spacing spacing = new LineLayoutContext.Spacing(state.paragraphProps);
			ParagraphPropertiesGetter.IndentCalculator indents = new ParagraphPropertiesGetter.IndentCalculator(state.paragraphProps);

			// nextSpan is where the next line starts, and consumed counts the characters already
			// placed; the paragraph is finished when consumed reaches blockLength.
			int nextSpan = start;
			int consumed = 0;
			boolean firstLine = true;
			while (consumed < blockLength) {
				LineInfo line = new LineInfo();
				state.runProps.load(state.source, state.paragraphProps, nextSpan);
				// Paragraph properties and numbering are applied only on the first line, and not
				// when the paragraph has at most one character and its run kind is EmptyText.
				if (firstLine && (blockLength > 1 || state.runProps.getHighlight() != ContentKind.EmptyText)) {
					state.paragraphProps.applyTo(state.metrics, state.styles);

					ListItemCounters numbering;
					Bullet bullet = state.paragraphProps.getBullet();
					if (bullet instanceof Bullet.NoneValue) {
						numbering = null;
					} else {
						numbering = new ListItemCounters();
						int level = state.paragraphProps.getFirstLineIndent();
						if (bullet instanceof Bullet.CountedValue) {
							int number = ((Bullet.CountedValue) bullet).getLevel();
							int[] levels = new int[level + 1];

							// Counters continue from the previous paragraph. With earlier counters
							// [1, 3], level 1 and number 1, the outer counter is copied and level
							// 1 becomes max(1, 3 + 1) = 4. A deeper level copies every old counter
							// and starts at number. A shallower level drops the deeper counters.
							if (null == state.numbering)
								levels[level] = number;
							else if (state.numbering.counters == null)
								levels[level] = number;
							else if (level <= state.numbering.counters.length - 1) {
								System.arraycopy(state.numbering.counters, 0, levels, 0, level);
								levels[level] = Math.max(number, state.numbering.counters[level] + 1);
							} else {
								System.arraycopy(state.numbering.counters, 0, levels, 0, state.numbering.counters.length);
								levels[level] = number;
							}
							numbering.counters = levels;
						}
					}
					// A paragraph whose bullet is NoneValue sets numbering to null, so the next
					// counted paragraph starts again from its own number.
					state.numbering = numbering;

					if (null != state.numbering) {
						line.setListItemInfo(state.numbering);
						float labelWidth = AutoNumberFormatter.measureLabelWidth(state.numbering, state.metrics, state.paragraphProps);
						indents.setFirstLineOverride(state.metrics.roundUnits(labelWidth));
					}
				} else {
					indents.setFirstLineOverride(null);
				}

				int stopPos = start + blockLength;
				int lineIndent;
				float lineStart;
				// lineStart is the room for text on this line: the width minus the first-line
				// start on the first line, or the left start on later lines; every run is measured
				// against it.
				if (firstLine) {
					lineStart = state.width - state.metrics.unitsToFloat(indents.firstLineStart);
					lineIndent = indents.firstLineStart;
				} else {
					lineStart = state.width - state.metrics.unitsToFloat(indents.leftStart);
					lineIndent = indents.leftStart;
				}
				float indentWidth = state.metrics.unitsToFloat(lineIndent - indents.rightIndent);

				// These hold the whitespace after the last placed word and reset whenever a word
				// or tab is placed, so at line end they hold only the trailing spaces left out of
				// lengthWithoutSpaces and width.
				IntHolder unmatchedCount = Holders.newIntHolder(0);
				FloatHolder unmatchedSpace = Holders.newFloatHolder(0.0F);
				Holders.newFloatHolder(0.0F);
				// canWrap starts true and lets an overlong word be split between characters; it is
				// carried from run to run within the same line.
				BidiState bidiState = Holders.newBidiState(true);
				int pos = nextSpan;
				float aboveLine = 0.0F;
				float belowLine = 0.0F;
				float lineEnd = 0.0F;
				int count = 0;

				while (pos < stopPos) {
					state.runProps.load(state.source, state.paragraphProps, pos);
					// Runs are clipped to the paragraph end: a run ending at 19, seen from pos 10,
					// is 10 long, cut to 5 when stopPos is 15.
					int textLength = state.runProps.endPosition - pos + 1;
					int availableLength = stopPos - pos;
					if (textLength > availableLength)
						textLength = availableLength;

					state.runProps.applyTo(state.metrics, state.styles);

					TextMeasurer measurer = state.metrics.getTextMeasurer();

					// A Br run is not measured and goes straight to the code after this branch,
					// which counts the break character and ends the line.
					if (state.runProps.getHighlight() != ContentKind.Br) {
						CharSequence text = state.source.getText(pos, textLength);
						FloatHolder result = new FloatHolder();
						float maxWidth = lineStart - lineEnd;
						float measureOffset = lineEnd + indentWidth;
						int length = text.length();
						boolean allowBreak = bidiState.canWrap;
						float currentWidth = 0.0F;
						int i = 0;
						boolean split = false;
						float total;

						// Each pass takes one word, ending at a space, tab or newline, or a single
						// tab, and then absorbs the spaces and newlines after it. It exits with
						// total as the width used and i as the characters taken.
						while (true) {
							if (i >= length) {
								total = currentWidth;
								break;
							}
							char ch = text.charAt(i);
							int tokenEnd;

							if (ch != '\t') {
								int wordEnd = -1;
								for (int j = i; j < length; j++) {
									char ch2 = text.charAt(j);
									if (ch2 == ' ' || ch2 == '\t' || ch2 == '\n') {
										wordEnd = j;
										break;
									}
								}
								if (wordEnd == -1)
									tokenEnd = length;
								else
									tokenEnd = wordEnd;

								if (tokenEnd <= i) {
									tokenEnd = i;
								} else {
									// Measuring is skipped once the line is already past maxWidth,
									// because the sum then fails the fit test anyway.
									float sliceMeasure = currentWidth
											+ (currentWidth <= maxWidth ? measurer.measure(text, i, tokenEnd) : 0.0F);
									// A word that does not fit stops the line before it, with i
									// left at its start, unless breaking is still allowed.
									if (!(sliceMeasure <= maxWidth)) {
										if (allowBreak) {
											// The word does not fit on its own: break it between characters.
											int wrapPos = 0;
											float used = 0.0F;
											float wrapWidth;
											// Characters are taken from the start of the text
											// while their sum fits. If even the first does not
											// fit, it is taken anyway so the line makes progress.
											// With maxWidth 25 and characters 10 wide, two are
											// taken at width 20. A first character 30 wide is
											// taken alone at width 30. A split leaves canWrap as
											// it was.
											while (true) {
												if (wrapPos < tokenEnd) {
													int nextPos = wrapPos + 1;
													wrapWidth = measurer.measure(text, wrapPos, nextPos) + used;
													if (wrapWidth <= maxWidth) {
														wrapPos = nextPos;
														used = wrapWidth;
														continue;
													}
													if (wrapPos == 0) {
														wrapPos = nextPos;
														break;
													}
												}
												wrapWidth = used;
												break;
											}
											WrapResult wrap = new WrapResult(wrapPos, wrapWidth);
											total = wrap.width;
											i = wrap.index;
											split = true;
											break;
										}
										total = currentWidth;
										break;
									}

									unmatchedSpace.value = 0.0F;
									unmatchedCount.value = 0;
									currentWidth = sliceMeasure;
								}
							} else {
								float tabWidth = state.paragraphProps.tabAdvance(measureOffset + currentWidth, state.metrics);
								tokenEnd = i + 1;
								float sliceMeasure = currentWidth + tabWidth;

								// When a tab does not fit and breaking is allowed, the tab and any
								// spaces and newlines after it stay on this line, with those
								// spaces counted as trailing. Otherwise the run stops before the
								// tab.
								if (!(sliceMeasure <= maxWidth)) {
									if (allowBreak) {
										unmatchedSpace.value = 0.0F;
										unmatchedCount.value = 0;
										for (i = tokenEnd; i < length; i++) {
											char ch2 = text.charAt(i);
											if (ch2 != ' ' && ch2 != '\n')
												break;
										}

										if (i <= tokenEnd) {
											i = tokenEnd;
											total = sliceMeasure;
											break;
										}
										float spaceWidth = measurer.measure(text, tokenEnd, i);
										unmatchedSpace.value += spaceWidth;
										unmatchedCount.value = unmatchedCount.value + i - tokenEnd;
										currentWidth = sliceMeasure + spaceWidth;
									}
									total = currentWidth;
									break;
								}

								unmatchedSpace.value = 0.0F;
								unmatchedCount.value = 0;
								currentWidth = sliceMeasure;
							}

							// Once a word has been followed by more text in the run, words can no
							// longer be split, so a later overlong word ends the line instead.
							if (tokenEnd < length) {
								allowBreak = false;
							}

							for (i = tokenEnd; i < length; i++) {
								char ch2 = text.charAt(i);
								if (ch2 != ' ' && ch2 != '\n')
									break;
							}

							if (i > tokenEnd) {
								float extraWidth = measurer.measure(text, tokenEnd, i);
								unmatchedSpace.value += extraWidth;
								unmatchedCount.value = unmatchedCount.value + i - tokenEnd;
								currentWidth += extraWidth;
							} else {
								i = tokenEnd;
							}
						}
						result.value = total;
						if (!split) {
							bidiState.canWrap = allowBreak;
						}

						// i is how many characters of this run went on the line; a fully taken run
						// moves on to the next run, otherwise the line is full.
						count += i;
						lineEnd += result.value;
						if (i > 0) {
							aboveLine = Math.max(measurer.getAscent(), aboveLine);
							belowLine = Math.max(measurer.getDescent(), belowLine);
						}
						if (i >= textLength) {
							pos += textLength;
							continue;
						}
						break;
					}

					count++;
					if (aboveLine == 0.0F && belowLine == 0.0F) {
						aboveLine = measurer.getAscent();
						belowLine = measurer.getDescent();
					}
					break;
				}

				float height = belowLine + aboveLine;
				float deltaBefore = LineLayoutContext.Spacing.computeSpacing(height, spacing.before, spacing.after,
						state.metrics);
				// The baseline keeps its proportion within the scaled height: with height 20,
				// ascent 15 and a scaled height of 30, the shift is 30 - 1.5 * 5 = 22.5.
				float baselineShift = deltaBefore - deltaBefore / height * (height - aboveLine);
				float totalChange;
				// The first line adds an extra amount computed from the scaled height and moves
				// its baseline down by it. The paragraph's last line, where pos reached stopPos,
				// adds another.
				if (firstLine) {
					float deltaAfter = LineLayoutContext.Spacing.computeSpacing(deltaBefore, spacing.left,
							spacing.right, state.metrics);
					totalChange = deltaAfter + deltaBefore;
					baselineShift += deltaAfter;
				} else {
					totalChange = deltaBefore;
				}
				if (pos == stopPos) {
					totalChange += LineLayoutContext.Spacing.computeSpacing(deltaBefore, spacing.firstIndent,
							spacing.hanging, state.metrics);
				}

				line.setLength(count);
				line.setLengthWithoutSpaces(count - unmatchedCount.value);
				line.setHeight((int) totalChange);
				// Adding 1.0 before truncating rounds the float width up. setWidth receives that
				// width minus trailing spaces, and setWidthLastSpaces receives the full width.
				int measureWidth = (int) (lineEnd + 1.0);
				line.setWidth((int) (lineEnd - unmatchedSpace.value + 1.0));
				line.setWidthLastSpaces(measureWidth);
				line.setBaselineOffset((int) baselineShift);
				int lineLength = line.getLength();
				lines.add(line);
				lines.previous();
				lines.next();
				lines.insertAt(line, 0);
				consumed += lineLength;
				nextSpan += lineLength;
				firstLine = false;
			}

			state.source = null;
		}
	}

	public final void layoutTable(TableGridBox target, LayoutContext styles, ListLevelResolver resolver,
			ShapeTableProperties layout, ComponentAccessor accessor) {
		int tableLength = textSource.getLength(0, PropertyKind.TableProperties);
		TableCellBorders borders = new TableCellBorders(layout, accessor);

		// Set once any cell carries property 503; merges are applied only after every row's cells
		// exist.
		boolean hMerge = false;
		int offset = 0;
		while (offset < tableLength) {
			int rowEnd = textSource.getLength(offset, PropertyKind.TableRowProperties) + offset;

			while (offset < rowEnd) {
				TableCellBox cell = new TableCellBox();
				int cellLength = textSource.getLength(offset, PropertyKind.TableCellProperties);
				if (!hMerge && ((TablePropertiesContainer) textSource).getChild(offset,
						PropertyKind.TableCellProperties).getProperty(503) != null) {
					hMerge = true;
				}

				borders.resolveBorders((TablePropertiesContainer) textSource, offset);

				int width = (int) (metrics.unitsToFloat(borders.getCellWidth()) * scaleX);
				cell.cachedWidth = width;

				offset += cellLength;

				CellLineCursor i = cell.getBorderIterator(0);

				// Each new cell starts with one line spanning its whole text length, set through
				// its border iterator, until the second pass lays out its real lines.
				LineInfo tempLine = new LineInfo();
				tempLine.setLength(cellLength);
				i.setLine(tempLine);

				target.addCell(cell);
			}

			target.splitRow();
		}

		if (hMerge) {
			target.applyMerges(0, 1, (TablePropertiesContainer) textSource);
		}

		int tableEnd = textSource.getLength(0, PropertyKind.TableProperties);
		target.width();
		target.height();

		IntHolder start = Holders.newIntHolder(0);
		IntHolder end = Holders.newIntHolder(0);

		RowCursor rc = new RowCursor();
		int rowOffset = 0;
		while (rowOffset < tableEnd) {
			rc.rowProperties = (RowProperties) ((BorderStyle) textSource).getChild(rowOffset,
					PropertyKind.TableRowProperties);

			LengthValue heightValue = (LengthValue) rc.rowProperties.getProperty(1101);
			if (heightValue == null) {
				heightValue = (LengthValue) RowProperties.DEFAULT.getProperty(1101);
			}
			// Row heights are lengths in unit 2 (EMUs). A row without one takes the value from
			// RowProperties.DEFAULT.
			Assert.assertTrue(heightValue.getUnit() == 2);
			int rowHeight = (int) (metrics.unitsToFloat(heightValue.getValue()) * scaleY);

			target.rowRange(target.cursorForOffset(rowOffset), start, end);

			TableGridBox.GridCursor gc = target.cursorAtIndex(start.value);
			gc.advance();
			int previousGridRow = target.rowOf(gc);
			while (true) {
				int currentGridIndex = gc.nextIndex();
				TableCellBox curCell = (TableCellBox) gc.advance();
				int cellStart = rowOffset;
				int nextCell = textSource.getLength(cellStart, PropertyKind.TableCellProperties) + cellStart;
				int cellEnd = nextCell - 1;

				// A merged cell is laid out only at the grid index where its merge starts, so its
				// text is placed once.
				if (!curCell.isMerged() || curCell.mergeStart() == currentGridIndex) {
					TableCellBorders cellBorders = new TableCellBorders(layout, accessor);
					cellBorders.resolveBorders((TablePropertiesContainer) textSource, cellStart);

					// Adding 0.5 before truncating rounds each padding to the nearest pixel: 3.6
					// gives 4, and 3.4 gives 3.
					curCell.leftPadding = (int) ((float) (metrics.unitsToFloat(cellBorders.getLeftPadding()) * scaleX) + 0.5);
					curCell.rightPadding = (int) ((float) (metrics.unitsToFloat(cellBorders.getRightPadding()) * scaleX) + 0.5);
					curCell.topPadding = (int) ((float) (metrics.unitsToFloat(cellBorders.getTopPadding()) * scaleY) + 0.5);
					curCell.bottomPadding = (int) ((float) (metrics.unitsToFloat(cellBorders.getBottomPadding()) * scaleY) + 0.5);

					int cellWidth = (int) (metrics.unitsToFloat(cellBorders.getCellWidth()) * scaleX);
					CellLineCursor bi = curCell.getBorderIterator(0);
					bi.reset();
					bi.remove();

					layoutLines(curCell, styles, resolver, cellStart, cellEnd, cellWidth);
				}

				gc.stepForward();
				// A change of grid row, or -1 when no cell is left, ends the row: its height and
				// width are settled, and the outer loop resumes at the next cell's offset.
				int nextGridRow = gc.hasNext() ? target.rowOf(gc) : -1;
				if (nextGridRow != previousGridRow) {
					target.ensureRowHeight(previousGridRow, rowHeight);
					target.updateRowWidth(previousGridRow);
					rowOffset = nextCell;
					break;
				}
				rowOffset = nextCell;
			}
		}
	}
}
