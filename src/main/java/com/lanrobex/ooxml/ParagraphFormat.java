package com.lanrobex.ooxml;

/**
 * The paragraph properties of one paragraph (start to end), as DocumentRange.getParagraphProperties
 * resolves them, in twips; the getters give pixels at the current zoom. The fields carry the
 * paragraph keys: firstLineIndent the left indent (200), lineSpacing the right indent (201),
 * rightIndent the first line's indent (202), collapsedSpacingAfter the space before (203) and
 * collapsedSpacingBefore the space after (204) once collapsed with the neighbours, spaceBefore the
 * line spacing (206, in 240ths of a line for MULTIPLIER), cellIndex the list (209, -1 for none)
 * and cellSpan its level (210). paragraphMark is the run the list label is drawn with.
 */
public class ParagraphFormat extends Model {
	public AlignmentEnums.Alignment alignment;
	public int cellIndex = -1;
	public int cellSpan;
	public int collapsedSpacingAfter;
	public int collapsedSpacingBefore;
	public int firstLineIndent;
	public ParagraphLines layout = new ParagraphLines(this);
	public int[] levelValues;
	public int lineSpacing;
	public LineRule lineSpacingRule = LineRule.MULTIPLIER;
	public RunFormat paragraphMark;
	public int rightIndent;
	public int spaceBefore = 240;
	private int start;
	private int end;

	public ParagraphFormat(int start, int end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public int getStart() {
		return start;
	}

	@Override
	public int getEnd() {
		return end;
	}

	/** Moves the paragraph by delta characters. */
	public void shift(int delta) {
		start += delta;
		end += delta;
	}

	public AlignmentEnums.Alignment getAlignment() {
		return alignment;
	}

	public int getLeftIndent() {
		return UnitConverter.horizontalTwipsToPixels(firstLineIndent);
	}

	public int getRightIndent() {
		return UnitConverter.horizontalTwipsToPixels(lineSpacing);
	}

	/** The first line's indent from the left one (negative when hanging). */
	public int getFirstLineIndent() {
		return UnitConverter.horizontalTwipsToPixels(rightIndent);
	}

	public int getSpaceBefore() {
		return UnitConverter.verticalTwipsToPixels(collapsedSpacingAfter);
	}

	/** The space after the paragraph. */
	public int getIndent() {
		return UnitConverter.verticalTwipsToPixels(collapsedSpacingBefore);
	}

	public LineRule getLineRule() {
		return lineSpacingRule;
	}

	/** Lines as a multiple of single spacing (MULTIPLIER). */
	public float getLineSpacingMultiplier() {
		return spaceBefore / 240F;
	}

	/** The line height (FIXED). */
	public int getLineSpacing() {
		return UnitConverter.verticalTwipsToPixels(spaceBefore);
	}

	public boolean hasNumbering() {
		return cellIndex >= 0;
	}

	public boolean isListItem() {
		return hasNumbering();
	}

	public int getListId() {
		return cellIndex;
	}

	public RunFormat getListRunProperties() {
		return paragraphMark;
	}

	public RunFormat getListLabelRun() {
		return paragraphMark;
	}

	/** Paragraphs here are never text frames: a floating object is a run of its paragraph. */
	public boolean isFloating() {
		return false;
	}

	/** How line spacing is given: as a multiple of single lines or as a height. */
	public enum LineRule {
		MULTIPLIER, FIXED
	}
}
