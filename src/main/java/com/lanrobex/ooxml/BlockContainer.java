/*
 * Lays out a character range of a DocumentRange as a top-to-bottom list of layout items, each
 * either a paragraph's lines or a table, placed at a vertical offset. layoutFrom rebuilds
 * everything through layoutAt, which appends one item after the last laid-out one. updateRange
 * replaces the items touched by an edit and moves the later ones. Drawing, measuring and
 * hit-testing methods find items by position and delegate to them. The shared state is the running
 * top cursor, the list-numbering counters, the measurer buffers and the layout mode; together
 * these drive a multi-pass paragraph layout when floating objects wrap text. Every public entry
 * point is synchronized.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Lays out a range of the document as a vertical list of paragraph and table items.
 */
@ThreadSafe
public final class BlockContainer extends LayoutContainer implements ParentAware {
    /**
     * Once set, items drop their spans after use, and each draw, measure, rect or split request
     * lays the item out again first and clears it afterwards.
     */
    private boolean locked = false;
    private final PaintState paintState = new PaintState();
    /**
     * Items in document order, each starting at the character where the previous one ends;
     * position lookups search this list, so the order must hold.
     */
    private final List<LayoutItem> lines = new ArrayList<LayoutItem>();
    /**
     * List-numbering counters, advanced once per list paragraph on its first line; they are reset
     * before any full or renumbering pass so numbers replay from the top.
     */
    private final ListNumbering.Cache columnInfo = new ListNumbering.Cache();
    private WordView parentView = null;
    /**
     * Vertical position at which the next item is placed; it normally equals the previous item's
     * bottom.
     */
    private int mCurrentTop;

    /**
     * Selects what layoutWords does in each pass; layoutParagraph sets it for each pass and
     * restores Normal afterwards.
     */
    private DocumentViewCallbacks.LayoutMode layoutMode = DocumentViewCallbacks.LayoutMode.Normal;
    /**
     * Set by the plain-text pass when any floatable wraps text; it makes layoutParagraph run the
     * two extra passes.
     */
    private boolean needsRelayout = false;
    /**
     * Filled only by the plain-text pass; the later passes over the same paragraph read its
     * arrays, so that pass must run first.
     */
    RangeTextMeasurer textMeasurer = new RangeTextMeasurer();

    @Override
    public final void setParentWordView(WordView parentView) {
        this.parentView = parentView;
    }

    @Override
    public final WordView getParentWordView() {
        return parentView;
    }

    protected BlockContainer(int start, int end, int level) {
        super(start, end, level);
    }

    @Override
    public final synchronized boolean isComplete() {
        // A container with no items also counts as complete.
        return super.isComplete() || lines.isEmpty();
    }

    @Override
    public final synchronized void lock() {
        this.locked = true;
        for (LayoutItem line : lines) {
            line.clearSpans();
        }
    }

    @Override
    public final synchronized void shift(int charShift) {
        // Moves only character positions, for the container and every item; offsets and depth stay
        // unchanged.
        super.shift(charShift);
        for (LayoutItem line : lines) {
            line.shift(charShift);
        }
    }

    /**
     * Empties the layout and numbering, and removes the entries the text holds for this container,
     * so a later layout does not register its floatables twice.
     */
    private void resetLayout(DocumentRange text) {
        this.lines.clear();
        setDepth(0);
        this.mCurrentTop = 0;
        this.columnInfo.reset();
        text.removeEntriesOf(this);
    }

    @Override
    public final synchronized void drawOn(Canvas canvas, PaintState paintState, DocumentRange text, ImageLoader imageLoader) {
        // A full draw uses layer 0 and the whole text as the part.
        drawWith(canvas, paintState, text, imageLoader, 0, text);
    }

    @Override
    public final synchronized void drawWith(Canvas canvas, PaintState paintState, DocumentRange text, ImageLoader imageLoader, int minLayer, DocumentPart docPart) {
        if (lines.isEmpty()) {
            return;
        }
        // Writes into the caller's paint state, not into this container's own.
        paintState.bgColor = Color.WHITE;

        // floating objects drawn below the text
        for (Floatable floatable : Collections.unmodifiableList(text.floatables)) {
            // Floatables that fall entirely outside the clip are skipped.
            if(canvas.quickReject(
                    floatable.getBounds(),
                    Canvas.EdgeType.BW))
                continue;
            // First pass: only overlays placed behind the text, or non-overlays that wrap text,
            // are drawn here, so that the text is painted over them.
            if(!(
                    floatable.getWrapType().isOverlay() && floatable.getWrapType().isBehind() ||
                    !floatable.getWrapType().isOverlay() && floatable.getWrapType().wrapsText()
            ))
                continue;

            // A floatable is drawn only when getRunLength for its layer level equals minLayer,
            // and, when that value is nonzero, only if docPart contains the level. drawOn passes
            // 0, so it draws only floatables whose value is 0.
            int layerLevel = floatable.getLayerLevel();
            int layerCount = text.getRunLength(layerLevel);
            if (layerCount == minLayer &&
                (layerCount == 0 || docPart.contains(layerLevel))) {
                floatable.draw(canvas);
            }
        }

        final List<LayoutItem> lines = this.lines;
        lines.size();

        // The clip's top and bottom are mapped to item indexes, so only items in the visible band
        // are drawn.
        Rect clipRect = canvas.getClipBounds();
        final int firstLine = Positioned.PositionSearch.findIndexAt(clipRect.top, lines);
        final int lastLine = Positioned.PositionSearch.findIndexAt(clipRect.bottom, lines);

        for (int i = firstLine; i <= lastLine; i++) {
            // An index outside the list ends the method.
            if (i > lines.size() - 1 || i < 0) return;
            LayoutItem item = lines.get(i);
            if (locked) {
                item.layout(text, imageLoader);
            }
            canvas.save();
            // Items draw in their own coordinates starting at 0; the translate places each one at
            // its offset, and save/restore removes it before the next item.
            canvas.translate(0, item.offset);

            item.draw(canvas, paintState, text, imageLoader);
            canvas.restore();

            if (locked) {
                item.clearSpans();
            }
        }

        // floating objects drawn in front of the text
        for (Floatable floatable : Collections.unmodifiableList(text.floatables)) {
            if(canvas.quickReject(
                    floatable.getBounds(),
                    Canvas.EdgeType.BW))
                continue;
            // Second pass: only in-front overlays, drawn after the text so that they cover it.
            if(!(floatable.getWrapType().isOverlay() && floatable.getWrapType().isInFront()))
                continue;

            int layerLevel = floatable.getLayerLevel();
            int layerCount = text.getRunLength(layerLevel);
            if (layerCount == minLayer &&
                (layerCount == 0 || docPart.contains(layerLevel))) {
                floatable.draw(canvas);
            }
        }
    }

    /**
     * Lays out again the items touched by an edit and shifts the items after them.
     *
     * @param startLine
     * @param newStart
     * @param newEnd
     * @param text
     * @param imageLoader
     */
    @Override
    public final synchronized void updateRange(int startLine, int newStart, int newEnd, DocumentRange text,
                                          ImageLoader imageLoader) {
        int level = getLevel();
        // Only the top-level container accepts edits.
        if (level != 0) {
            throw new UnsupportedOperationException("not top level");
        }

        // Floats attached to the edited paragraph are removed from the text and detached, because
        // they are collected again when it is laid out anew.
        LayoutItem oldItem = findItemAt(startLine);
        ParagraphLines oldPage = oldItem.asPage();
        if (oldPage != null) {
            text.removeEntries(oldPage.floats);
            oldPage.setFloats(null);
        }

        // The saved entries are moved back into floatables once the new items have been laid
        // out.
        text.saveAndRemove(this);
        // Rebases the edit so that it is measured from the start of the edited item. For example,
        // startLine 120 inside an item starting at 100 gives a distance of 20; newStart 5 and
        // newEnd 12 become 25 and 32, and startLine becomes 100.
        int lineIndexDistance = startLine - oldItem.getStart();
        int newLineStart = newStart + lineIndexDistance, newLineEnd = newEnd + lineIndexDistance;
        startLine -= lineIndexDistance;

        int textLength = text.getLength();
        // The absolute end of the edited text; runs deeper than this level belong to a table, so
        // the extension reaches the table's end instead of the paragraph's.
        int newRunEnd = startLine + newLineEnd;
        int newRunLevel = text.getRunLength(newRunEnd);
        // extend the modified range to the end of the paragraph or table it ends in
        int lenModified = (newRunEnd < text.getLength()
                ? (newRunLevel > level
                        ? text.createTable(newRunEnd, level + 1)
                        : text.getParagraphProperties(newRunEnd)).getEnd()
                : textLength) - newRunEnd;
        // Both bounds move by the extension. For example, an edit ending at 132 inside a paragraph
        // ending at 150 adds 18 to each bound.
        newLineStart += lenModified;
        newLineEnd += lenModified;

        int itemIndex = lines.indexOf(oldItem);
        // The first old item that survives; old items from the edited one up to it are dropped.
        LayoutItem nextItem = findItemAt(startLine + newLineStart);
        mCurrentTop = 0;

        LayoutItem curItem = null;
        // New items are stacked from the bottom of the item before the edited one, or from 0 at
        // the top.
        if (itemIndex > 0) {
            curItem = lines.get(itemIndex - 1);
            mCurrentTop = curItem.getBottom();
        }

        List<LayoutItem> newLines = new ArrayList<LayoutItem>();
        int endLine = startLine + newLineEnd;
        boolean shouldLayoutAll = false;

        int index = startLine;
        // Each step lays out one table or paragraph and continues at its end, so items stay
        // contiguous; any list paragraph forces renumbering later.
        while (index < endLine) {
            LayoutItem item;
            if (text.getRunLength(index) > level) {
                item = layoutTable(text.createTable(index, level + 1), curItem, text, imageLoader);
            } else {
                ParagraphFormat p = text.getParagraphProperties(index);
                shouldLayoutAll = p.isListItem() | shouldLayoutAll;
                item = layoutParagraph(p, curItem, text, imageLoader);
            }
            newLines.add(item);
            mCurrentTop = item.getBottom();
            curItem = item;
            index = item.getEnd();
        }

        int diff = 0;
        if (nextItem != null) {
            // How far the surviving items must move; for example, new items ending at 540 against
            // a next item at offset 500 give 40, and a negative value moves them up.
            diff = mCurrentTop - nextItem.offset;
        }
        DocumentRange.Snapshot snapshot = text.snapshot;
        text.floatables.addAll(snapshot.entries);
        snapshot.entries.clear();

        boolean remove = true;
        boolean add = false;
        // Equals newEnd - newStart, because both bounds were moved by the same amount; the
        // surviving items shift by this many characters.
        int delta = newLineEnd - newLineStart;
        // Walks from the edited item: items before nextItem are removed, while nextItem and
        // everything after it are moved by diff and shifted by delta.
        ListIterator<LayoutItem> iter = lines.listIterator(itemIndex);
        while (iter.hasNext()) {
            LayoutItem item = iter.next();
            if (item == nextItem) {
                remove = false;
                add = true;
            }
            if (remove) {
                // Removing a list paragraph also changes numbering, so it forces the renumbering
                // pass.
                shouldLayoutAll |= item instanceof ParagraphLines && item.asPage().params.isListItem();
                iter.remove();
            } else if (add) {
                item.offset += diff;
                item.shift(delta);
                ParagraphLines page = item.asPage();
                if (page != null) {
                    for (Floatable aFloat : page.floats) {
                        aFloat.shiftLayer(text, delta);

                        RectF b = aFloat.getBounds();
                        // Only floats whose top lies below the edited item's old bottom move
                        // vertically with the text.
                        if (diff != 0 && b != null && b.top > oldItem.getBottom()) {
                            aFloat.offset(0, diff);
                        }
                    }
                }
            }
        }

        // The new items take the place of the removed ones.
        lines.addAll(itemIndex, newLines);

        // list numbering may have changed: lay out the list paragraphs again
        if (shouldLayoutAll) {
            // Restacks every item from the top with fresh counters; only list paragraphs are laid
            // out again, and each item's offset is reset to the running cursor before its bottom
            // is read.
            mCurrentTop = 0;
            columnInfo.reset();
            ListIterator<LayoutItem> iter2 = lines.listIterator();
            curItem = null;
            while (iter2.hasNext()) {
                LayoutItem item = iter2.next();
                item.offset = mCurrentTop;
                if (item instanceof ParagraphLines) {
                    ParagraphLines paragraphLayout = item.asPage();
                    ParagraphFormat params = paragraphLayout.params;
                    if (params.isListItem()) {
                        paragraphLayout.reset();
                        layoutParagraph(params, curItem, text, imageLoader);
                    }
                }
                mCurrentTop = item.getBottom();
                curItem = item;
            }
        }

        // The top-level container always spans the whole document, and its depth becomes the
        // bottom of the last item.
        setEnd(text.getLength());
        setDepth(ListUtils.last(lines).getBottom());
        mCurrentTop = getDepth();
        // Locking again clears the spans of the items just laid out.
        if (locked) {
            lock();
        }
    }

    /**
     * Lays out everything again if a relayout is pending.
     */
    @Override
    public final synchronized void relayout(DocumentRange text, ImageLoader imageLoader) throws InterruptedException {
        // A full rebuild happens only while a relayout is reported as pending.
        if (isNeedsRelayout()) {
            layoutFrom(text, imageLoader);
        }
    }

    @Override
    public final synchronized void layoutFrom(DocumentRange text, ImageLoader imageLoader) throws InterruptedException {
        // Without a size there is no width to break lines against, so the existing layout is kept.
        if (!isSizeSet()) {
            return;
        }

        resetLayout(text);
        // The top-level container spans the whole text.
        if (getLevel() == 0) {
            setEnd(text.getLength());
        }

        int i = getStart();
        // Interruption is checked before each item; if it is found, the layout is emptied and
        // InterruptedException is thrown.
        while (i < getEnd()) {
            checkCancelled(text);
            LayoutItem item = layoutAt(i, text, imageLoader);
            i = item.getEnd();
        }
    }

    private void checkCancelled(DocumentRange text) throws InterruptedException {
        // Nested containers skip the check, so only the top-level layout reacts to interruption,
        // and it clears its layout before throwing.
        if (getLevel() > 0) return; // do not check
        if (Thread.currentThread().isInterrupted()) {
            resetLayout(text);
            throw new InterruptedException("cancelled");
        }
    }

    @Override
    public final synchronized LayoutItem layoutAt(int newStart, DocumentRange text, ImageLoader imageLoader) throws InterruptedException {
        // Returns null when no size has been set.
        if (!isSizeSet()) {
            return null;
        }
        if (isNeedsRelayout()) {
            resetLayout(text);
        }
        checkCancelled(text);

        int start = getStart();

        // Items are only ever appended: layout resumes after the last laid-out item, and every
        // item before newStart is laid out first, one recursive call each. For example, with items
        // ending at 200 and newStart 350, paragraphs from 200 onward are laid out until one ends
        // at or past 350.
        LayoutItem last = ListUtils.last(lines);
        if (last != null) {
            start = last.getEnd();
        }

        checkCancelled(text);

        // lay out the items before the target location first
        while (start < newStart) {
            LayoutItem item = layoutAt(start, text, imageLoader);
            start = item.getEnd();
        }
        last = ListUtils.last(lines);

        checkCancelled(text);

        /* to layout the last one (e.g. target location) */
        LayoutItem item;
        int level = getLevel();
        // A run deeper than this container's level marks a table one level down; otherwise the
        // position lies in a paragraph.
        if (text.getRunLength(newStart) > level) {
            item = layoutTable(text.createTable(newStart, level + 1), last, text, imageLoader);
        } else {
            item = layoutParagraph(
                    text.getParagraphProperties(newStart),
                    last, text, imageLoader);
        }
        checkCancelled(text);

        lines.add(item);
        setDepth(item.getBottom());
        mCurrentTop = getDepth();
        int bottom = mCurrentTop;
        // Depth also covers floatables anchored to this container that reach below the last item.
        for (Floatable aFloat : Collections.unmodifiableList(text.floatables)) {
            if (aFloat.getCell() == this) {
                bottom = Math.max((int) aFloat.getBounds().bottom, bottom);
            }
        }
        setDepth(bottom);
        int end = item.getEnd();
        // The end only ever grows.
        if (end > getEnd()) {
            setEnd(end);
        }
        setSelected(false);
        return item;
    }

    private ParagraphLines layoutParagraph(ParagraphFormat pFormat, LayoutItem last, DocumentRange text, ImageLoader imageLoader) {
        // Each pass starts from the same top, because the first-line space handling in layoutWords
        // can move the cursor.
        int top = mCurrentTop;

        layoutMode = DocumentViewCallbacks.LayoutMode.LayoutPlainText;
        ParagraphLines line = layoutWords(pFormat, last, text, imageLoader);

        // When a floatable wraps text, the paragraph is laid out twice more: first in
        // LayoutFloatable mode, whose result is not kept, then in ReLayoutAll, which passes the
        // wrapping floats to the line breaker.
        if (needsRelayout) {
            mCurrentTop = top;
            layoutMode = DocumentViewCallbacks.LayoutMode.LayoutFloatable;
            layoutWords(pFormat, last, text, imageLoader);
            mCurrentTop = top;
            layoutMode = DocumentViewCallbacks.LayoutMode.ReLayoutAll;
            line = layoutWords(pFormat, last, text, imageLoader);
        }
        layoutMode = DocumentViewCallbacks.LayoutMode.Normal;
        // Clearing the flag keeps the next paragraph from inheriting the extra passes.
        needsRelayout = false;
        return line;
    }

    /**
     * Breaks the paragraph into lines. What is measured and which floating objects are taken
     * into account depends on the current <code>layoutMode</code>.
     *
     * @param pFormat   the paragraph properties
     * @param prev      the previous item
     * @param text      the associated document
     * @param imageLoader the loader
     * @return the layout
     */
    private ParagraphLines layoutWords(ParagraphFormat pFormat, LayoutItem prev, DocumentRange text, ImageLoader imageLoader) {
        // Filled only in ReLayoutAll mode; layoutText receives it so that lines can be shaped
        // around these floats.
        List<Floatable> bottomItems = new ArrayList<Floatable>();

        final int paraStart = pFormat.getStart();
        final int paraEnd = pFormat.getEnd();
        int width0 = getSize();
        ParagraphLines paragraph = pFormat.layout;
        // The paragraph's own layout object is reused, so it is cleared and placed at the cursor
        // before any lines are added.
        paragraph.reset();
        paragraph.offset = mCurrentTop;
        paragraph.cache = this;

        if (layoutMode == DocumentViewCallbacks.LayoutMode.LayoutPlainText) {
            // Only this pass measures the text and collects its floatables; the arrays read below,
            // indexed from paraStart, remain from this pass in the later ones.
            textMeasurer.floatingObjects.clear();
            textMeasurer.pageSettings = this;
            textMeasurer.measure(text, imageLoader, paraStart, paraEnd);

            List<Floatable> textFloats = textMeasurer.floatingObjects;
            if (!textFloats.isEmpty()) {
                // Existing entries for the same floatables are removed before they are added, so
                // repeated layouts do not duplicate them.
                text.removeEntries(textFloats);
                text.floatables.addAll(textFloats);
            }

            List<Floatable> floatables = Collections.unmodifiableList(text.floatables);

            for (Floatable floatable : floatables) {
                if (floatable.getWrapType().wrapsText()) {
                    needsRelayout = true;
                }
                // The paragraph keeps a copy of its measured floats when any floatable is locked
                // or behind the text.
                if (floatable.isLocked() || floatable.isBehindText()) {
                    paragraph.setFloats(new ArrayList<Floatable>(textFloats));
                }
            }
        } else if (layoutMode == DocumentViewCallbacks.LayoutMode.ReLayoutAll) {
            List<Floatable> floatables = Collections.unmodifiableList(text.floatables);
            for (Floatable floatable : floatables) {
                if (floatable.getWrapType().wrapsText() &&
                        floatable.getCell() == this) {
                    bottomItems.add(floatable);
                }
            }
            paragraph.setFloats(bottomItems);
        }

        char[] chars = textMeasurer.chars;
        float[] widths = textMeasurer.widths;
        boolean[] canBreakAfter = textMeasurer.canBreakAfter;
        boolean[] isWhitespace = textMeasurer.isWhitespace;
        TextSpan[] runs = textMeasurer.runs;
        RunMetrics[] runStyles = textMeasurer.runStyles;

        // lineStart opens the current span; breakEnd is the last allowed break that fits; fitEnd
        // is the last character that fits at all; curWordWidth is the width accumulated since
        // lineStart.
        int lineStart = paraStart;
        int pos = lineStart;
        int breakEnd = pos;
        int fitEnd = breakEnd;
        LayoutLine curLine = null;
        LineBox curSpan = null;
        RunMetrics lineStyle = null;
        RunMetrics committedStyle = null;
        int spanWidth = 0;
        RunMetrics breakStyle = null;
        int lineHeight = 0;
        RunMetrics fitStyle = null;
        float curWordWidth = 0;
        Iterator<LineBox> subLines = null;
        boolean isFirstLine = true;
        int lineTop = 0;

        while (pos < paraEnd) {
            RunFormat props = runs[pos - paraStart];
            // The inner loop stays inside one run, so props and runEnd describe every character it
            // handles.
            int runEnd = Math.min(paraEnd, props.getEnd());
            int runStart = pos;

            while (true) {
                if (pos >= runEnd) {
                    pos = runEnd;
                    break;
                }
                LineBox subLine;
                if (curSpan == null) {
                    // width of the next word, cut down to the available width
                    int midRun = pos + 1;
                    int scan = pos;
                    int end = midRun;
                    int width = 0;
                    while (scan < paraEnd) {
                        int relPos = scan - paraStart;
                        width = (int) (width + widths[relPos]);
                        if (!canBreakAfter[relPos]) {
                            end = scan + 1;
                            scan = end;
                            continue;
                        }
                        if (scan > pos) {
                            width = (int) (width - widths[relPos]);
                        }
                        break;
                    }
                    int lastIndex = end - 1;
                    // A word wider than the container is cut back, one character at a time, until
                    // it fits, always keeping at least one character.
                    for (; lastIndex > pos && width > width0; width = (int) (width - widths[lastIndex-- - paraStart])) {
                        end--;
                    }

                    // The line style covers the tallest metrics in the word, so the line height
                    // chosen fits all of it.
                    lineStyle = runStyles[pos - paraStart].copy();
                    for (; midRun < end; midRun++) {
                        lineStyle.merge(runStyles[midRun - paraStart]);
                    }

                    boolean logging = OfficeLog.enabled;
                    // find the next span of the current line that is wide enough
                    do {
                        if (subLines == null || !subLines.hasNext()) {
                            subLine = curSpan;
                            break;
                        }
                        subLine = subLines.next();
                    } while (subLine.width < width);

                    if (subLine == null) {
                        // no room left on the current line: start a new one
                        if (curLine != null) {
                            // The finished line is committed, and the next line starts below it at
                            // the paragraph's current length.
                            paragraph.addLine(curLine, committedStyle);
                            lineTop = paragraph.length;
                        }
                        int indent = pFormat.getIndent();
                        int firstIndent;
                        int spaceBefore;
                        if (isFirstLine) {
                            firstIndent = pFormat.getFirstLineIndent();
                            // Advances the counters, copies nine levels of them into the
                            // paragraph, formats the label and measures it with the list's run
                            // properties; the label width, snapped to the grid, is added to the
                            // first-line indent.
                            if (pFormat.isListItem()) {
                                columnInfo.advance(pFormat);
                                ListNumbering.Cache numbering = columnInfo;
                                int listId = pFormat.getListId();
                                int[] counters = numbering.counters.get(listId);
                                paragraph.lineStarts = new int[9];
                                System.arraycopy(counters, 0, paragraph.lineStarts, 0, paragraph.lineStarts.length);
                                String label = text.formatListLabel(paraStart, counters);
                                pFormat.getListRunProperties().applyTo(text, paintState);
                                lineStyle.merge(RunMetrics.fromPaint(paintState));
                                firstIndent = (int) (firstIndent + RangeTextMeasurer.snapToGrid(paintState.measureText(label)));
                            }
                            // When the paragraph's space before exceeds the previous item's depth,
                            // the cursor and the paragraph offset move up by that depth; otherwise
                            // the space before is dropped. Every branch clears isFirstLine and
                            // zeroes indent.
                            if (prev != null) {
                                int prevSpace = prev.getDepth();
                                spaceBefore = pFormat.getSpaceBefore();
                                if (spaceBefore > prevSpace) {
                                    prev.setEnd(0);
                                    mCurrentTop -= prevSpace;
                                    paragraph.offset = mCurrentTop;
                                    indent = 0;
                                    isFirstLine = false;
                                } else {
                                    indent = 0;
                                    spaceBefore = 0;
                                    isFirstLine = false;
                                }
                            } else {
                                indent = 0;
                                spaceBefore = 0;
                                isFirstLine = false;
                            }
                        } else {
                            spaceBefore = 0;
                            firstIndent = 0;
                        }
                        int left = pFormat.getLeftIndent();
                        int rightLimit = width0 - pFormat.getRightIndent();
                        // Keeps the right edge at least one past the left. For example, a width of
                        // 300, left 290 and right indent 20 give a limit of 280, so right becomes
                        // 291.
                        int right = left >= rightLimit ? left + 1 : rightLimit;
                        int minWidth = width + firstIndent;
                        // Builds the line's segments around obstacles; the first segment is then
                        // narrowed by the first-line indent.
                        curLine = TextWrapLayout.layoutText(paraStart, left, lineTop, right, minWidth,
                                LayoutLine.measureLine(lineStyle, pFormat, null), spaceBefore, indent,
                                mCurrentTop, bottomItems);
                        curLine.text = text;
                        curLine.setPicture(this);
                        subLines = Collections.unmodifiableList(curLine.segments).iterator();
                        subLine = subLines.next();
                        subLine.left += firstIndent;
                        subLine.width -= firstIndent;
                    }
                    spanWidth = subLine.width;
                    // The line's height bound comes from its anchorFlag; any character that needs
                    // more height ends the line.
                    lineHeight = curLine.anchorFlag;
                } else {
                    subLine = curSpan;
                }

                int relPos = pos - paraStart;
                char ch = chars[relPos];

                boolean stop;
                // A line-break run always ends the line, a tab snaps the accumulated width to the
                // grid, and a newline adds no width.
                if (ch != '\n') {
                    if (props.isLineBreak()) {
                        stop = true;
                    } else if (ch == '\t') {
                        curWordWidth = RangeTextMeasurer.snapToGrid(curWordWidth);
                        stop = false;
                    } else {
                        curWordWidth += widths[relPos];
                        stop = false;
                    }
                } else {
                    stop = false;
                }

                // trailing whitespace on the last span may overflow it
                boolean mayOverflow = !subLines.hasNext() && isWhitespace[relPos];
                lineStyle.merge(runStyles[relPos]);
                float neededHeight = LayoutLine.measureLine(lineStyle, pFormat, null);
                float availableHeight = lineHeight;
                if (neededHeight > availableHeight) {
                    stop = true;
                }
                float availableWidth = spanWidth;
                int breakCandidate;
                // When the character fits, the span could end right after it. Only a breakable
                // character makes that a real break point; otherwise the candidate stays at the
                // last break.
                if (curWordWidth <= availableWidth && neededHeight <= availableHeight || mayOverflow) {
                    breakCandidate = pos + 1;
                    fitStyle = lineStyle.copy();
                    if (canBreakAfter[relPos]) {
                        breakStyle = fitStyle.copy();
                        fitEnd = breakCandidate;
                    } else {
                        fitEnd = breakCandidate;
                        breakCandidate = breakEnd;
                    }
                } else {
                    breakCandidate = breakEnd;
                }

                // The span continues while the width and height fit and nothing forces a stop;
                // otherwise it closes.
                if (!(curWordWidth > availableWidth) && !stop) {
                    breakEnd = breakCandidate;
                } else {
                    // close the span at the best break found so far
                    if (breakCandidate != lineStart) {
                        committedStyle = breakStyle.copy();
                    } else if (fitEnd != lineStart) {
                        committedStyle = fitStyle.copy();
                        breakCandidate = fitEnd;
                    } else {
                        // When not even one character fits, one is placed anyway so that layout
                        // always advances, for example for a single glyph wider than the span.
                        breakCandidate = lineStart + 1;
                        committedStyle = lineStyle.copy();
                    }
                    subLine.setRange(lineStart, breakCandidate);
                    // A forced stop also ends the line; otherwise the following text moves on to
                    // the line's next segment.
                    if (stop) {
                        paragraph.addLine(curLine, committedStyle);
                        lineTop = paragraph.length;
                        curLine = null;
                        subLines = null;
                    }
                    // Rewinds to the break, so characters after it are scanned again for the next
                    // span; the increment at the end of the loop lands on breakCandidate.
                    pos = breakCandidate - 1;
                    // A break before this run means props no longer matches, so the outer loop
                    // restarts at the break and picks up the right run.
                    if (breakCandidate < runStart) {
                        breakEnd = breakCandidate;
                        fitEnd = breakEnd;
                        curSpan = null;
                        breakStyle = null;
                        fitStyle = null;
                        curWordWidth = 0.0F;
                        lineStart = fitEnd;
                        pos = lineStart;
                        break;
                    }
                    breakEnd = breakCandidate;
                    fitEnd = breakEnd;
                    lineStart = fitEnd;
                    subLine = null;
                    breakStyle = null;
                    fitStyle = null;
                    curWordWidth = 0.0F;
                }
                pos++;
                curSpan = subLine;
            }
        }

        // add anything left over on the last line
        if (paraEnd != lineStart) {
            // Characters left after the last break go into the open span, which closes the final
            // line.
            committedStyle = lineStyle.copy();
            curSpan.setRange(lineStart, paraEnd);
            paragraph.addLine(curLine, committedStyle);
            lineTop = paragraph.length;
            curLine = null;
        }

        LayoutLine lastLine = paragraph.lastLine();
        // When no line has been added yet, the current line is added before the last line is
        // marked.
        if (lastLine == null) {
            paragraph.addLine(curLine, committedStyle);
            lineTop = paragraph.length;
            lastLine = paragraph.lastLine();
        }
        lastLine.endsParagraph = true;
        // The closing line records the end of the paragraph and takes the paragraph indent as its
        // size.
        lastLine.size = pFormat.getIndent();

        // The finished lines are completed from the same measurement arrays that the line breaking
        // read.
        paragraph.layoutLines(chars, widths,
                canBreakAfter, isWhitespace, runs);
        if (locked) {
            paragraph.clearSpans();
        }
        return paragraph;
    }

    private TableLayout layoutTable(TableModel table, LayoutItem prev, DocumentRange text, ImageLoader imageLoader) {
        // The table's layout object is reused, so its sections are cleared and it is placed at the
        // cursor.
        TableLayout tableLayout = table.layout;

        tableLayout.rows.clear();
        tableLayout.offset = mCurrentTop;
        // Without a grid, columns are derived from the container width; with a grid, they come
        // from the grid.
        if (!table.hasGrid()) {
            tableLayout.setWidth(getSize());
        }

        if (!tableLayout.model.hasGrid() && !tableLayout.widthSet) {
            throw new IllegalStateException("Width must be set via setWidth(float width) before layout().");
        }
        if (tableLayout.model.hasGrid()) {
            if (!tableLayout.model.hasGrid()) {
                throw new IllegalStateException("no table grid information");
            }
            tableLayout.columnWidths = TableLayout.computeColumnWidths(tableLayout.model.grid);
        } else {
            tableLayout.computeColumns();
        }

        // stack the rows and track the widest one
        tableLayout.contentHeight = 0;
        int maxWidth = 0;
        for (Iterator iterator = Collections.unmodifiableList(tableLayout.model.rows).iterator(); iterator.hasNext();) {
            Row row = (Row) iterator.next();
            LineRow rowLayout = row.lineRow;
            rowLayout.contentHeight = tableLayout.contentHeight;
            rowLayout.layout2(text, imageLoader);
            maxWidth = Math.max(rowLayout.width, maxWidth);
            int rowHeight = rowLayout.height;
            tableLayout.contentHeight += rowHeight;
        }
        tableLayout.setWidth(maxWidth);

        // The whole table is placed as one block, with a gap of 5 below a previous item; the
        // resulting section becomes the table's single section.
        PositionedItem item6 = TextWrapLayout.layoutSlab(
                false, -1,
                0, 0, 1000000, tableLayout.width, tableLayout.contentHeight, (prev != null) ? 5 : 0, 0,
                mCurrentTop, new ArrayList<Floatable>());

        TableSection lastRow =
                item6 instanceof TableSection ? (TableSection) item6 : null;

        if (tableLayout.rows.size() > 0)
            throw new IllegalArgumentException("must be only one line for each table in current version");

        tableLayout.rows.add(lastRow);

        TableSection section = ListUtils.first(tableLayout.rows);
        section.table = tableLayout.model;
        // The table's size reaches from the top of its section to the section's bottom.
        tableLayout.setSize(section.top + section.getHeight());
        if (locked) {
            tableLayout.clearSpans();
        }
        return tableLayout;
    }

    @Override
    protected final LayoutItem findItem(int textPosition) {
        // Picks the item at the index that findIndexAt returns for the position; returns null when
        // nothing is laid out.
        if (!this.lines.isEmpty()) {
            int ia = Positioned.PositionSearch.findIndexAt(textPosition, this.lines);
            LayoutItem line = this.lines.get(ia);
            return line;
        }
        return null;
    }

    /**
     * Collects the consecutive items that intersect <code>part</code>.
     *
     * @param part the part to search for.
     * @return a List of LayoutItems.
     */
    @Override
    public final synchronized List<LayoutItem> collectItems(DocumentPart part) {
        List<LayoutItem> items = new ArrayList<LayoutItem>();
        boolean once = false;
        // Items are contiguous, so the matches form one run and the scan stops at the first miss
        // after a hit.
        for (LayoutItem item : lines) {
            if (item.intersects(part)) {
                items.add(item);
                once = true;
            } else if (once) {
                break;
            }
        }
        return items;
    }

    @Override
    protected final LayoutItem findItemAt(int textPosition) {
        // Linear scan that returns the first item containing the position, or null.
        for (LayoutItem line : lines) {
            if (line.contains(textPosition)) {
                return line;
            }
        }
        return null;
    }

    @Override
    public final synchronized int layoutRange(int dir, int textPosition,
                                                DocumentRange text, ImageLoader imageLoader) {
        LayoutItem item = findItem(textPosition);
        // Returns 0 when no item is found.
        if (item == null) {
            return 0;
        }
        if (locked) {
            item.layout(text, imageLoader);
        }
        // The position passed to the item is relative to the item's offset.
        int curCursor = item.measureWidth(dir, textPosition - item.offset, text, imageLoader);
        if (locked) {
            item.clearSpans();
        }
        return curCursor;
    }

    @Override
    public final synchronized void drawRect(int textPosition, Rect rect,
                                             DocumentRange text, ImageLoader imageLoader) {
        // The position is mapped to the nearest one inside this container before the item lookup.
        textPosition = nearestOffset(textPosition);
        LayoutItem item = findItemAt(textPosition);
        if (item == null) {
            return;
        }
        if (locked) {
            item.layout(text, imageLoader);
        }
        item.layoutInRect(textPosition, rect, text, imageLoader);
        if (locked) {
            item.clearSpans();
        }
        // The item fills the rect in its own coordinates; the offset moves it into container
        // coordinates.
        rect.offset(0, item.offset);
    }

    @Override
    public final synchronized void collectRectsFor(DocumentPart part, List<Rect> rects, DocumentRange text, ImageLoader imageLoader) {
        // The list is cleared first, and each matching item then appends its rects.
        rects.clear();
        for (LayoutItem item : collectItems(part)) {
            if (locked) {
                item.layout(text, imageLoader);
            }
            item.collectRects(part, rects, text, imageLoader);
            if (locked) {
                item.clearSpans();
            }
        }
    }

    @Override
    public final synchronized LayoutChunk breakAt(int textPosition, DocumentRange text, ImageLoader imageLoader) {
        // Returns null when no item contains the position; otherwise the item performs the split.
        LayoutItem item = findItemAt(textPosition);
        LayoutChunk lbh = null;
        if (item != null) {
            if (locked) {
                item.layout(text, imageLoader);
            }
            lbh = item.split(textPosition, text, imageLoader);
            if (locked) {
                item.clearSpans();
            }
        }
        return lbh;
    }
}
