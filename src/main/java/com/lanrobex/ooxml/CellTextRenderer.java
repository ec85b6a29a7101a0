/*
 * Draws a cell's styled text on top of what the parent renderer draws. setText or setRichText
 * turns the cell's fonts into a Spannable, and drawCell builds a StaticLayout from it only when
 * needed, rebuilding whenever the target width changes. For a merged block, only the top-left cell
 * draws, using bounds that span the whole block. When panes are frozen, it draws the text in
 * clipped pieces on each side of the freeze lines and shifts the pieces that scroll. drawLayout
 * then places the layout by horizontal alignment, indent and vertical alignment.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;

import com.lanrobex.sdk.view.excel.view.TableView;
import org.apache.poi.hssf.util.HSSFColor;

public final class CellTextRenderer extends CellBorderRenderer {

    /**
     * Cached text layout; null means buildLayout must run before the next draw, and setText clears
     * it so new text gets a fresh layout.
     */
    Layout layout = null;
    /**
     * Width in pixels the cached layout was built for; drawCell compares it with the current cell
     * or merge width and rebuilds on any change, e.g. a column resized from 80 to 120 px.
     */
    int layoutWidth = 0;
    /**
     * Styled text built by setText or setRichText; buildLayout reads it, so one of those must run
     * before the first draw.
     */
    Spannable spannable;
    /**
     * Base paint for the layout, recreated on each build; foreground colour and appearance spans
     * override its black colour and size.
     */
    TextPaint textPaint;

    @Override
    public final void drawCell(Canvas c, Paint p, Rect bounds,
                               TableView tableView) {
        // The parent's drawing runs first so the text is painted over whatever it draws.
        super.drawCell(c, p, bounds, tableView);

        // A non-null merge range means the cell belongs to a merged block; only the block's
        // top-left cell draws text, covering the whole block, and the other cells add no text.
        if (mergeRange != null) {
            if (cell != null) {
                int startRow = cell.getRow();
                int startCol = cell.getColumn();

                if (startRow == mergeRange.firstRow && startCol == mergeRange.firstColumn) {
                    Rect mergeBounds = new Rect();

                    if (tableView != null) {
                        // Merged bounds run from the left of the first column to the right edge of
                        // the last, e.g. columns 2 to 4 with left(2)=100, left(4)=260 and
                        // width(4)=80 give left 100 and right 340; rows work the same way.
                        mergeBounds.left = tableView.getColumnLeft(mergeRange.firstColumn);
                        mergeBounds.top = tableView.getRowTop(mergeRange.firstRow);
                        mergeBounds.right = tableView.getColumnLeft(mergeRange.lastColumn)
                                + tableView.getColumnWidth(mergeRange.lastColumn);
                        mergeBounds.bottom = tableView.getRowTop(mergeRange.lastRow)
                                + tableView.getRowHeight(mergeRange.lastRow);

                        /*
                         * 根据合并后的新边界重新构造LAYOUT
						 */
                        if (layout != null) {
                            if (layoutWidth != mergeBounds.width()) {
                                layout = null;
                                buildLayout(mergeBounds);
                            }
                        } else {
                            buildLayout(mergeBounds);
                        }
                        // Saved so that the REPLACE clips below, which discard the current clip,
                        // can be undone after drawing.
                        Rect clipRegion = c.getClipBounds();
                        // merged cell
                        boolean allFreeze = !tableView.hasFrozenPanes();
                        int freezeCol = tableView.getFreezeCol();
                        int freezeRow = tableView.getFreezeRow();
                        int colFreezeWidth = 0;
                        int rowFreezeHieght = 0;
                        if (mergeRange.lastColumn < freezeCol && mergeRange.lastRow < freezeRow) {
                            allFreeze = true;
                        }
                        if (allFreeze) {// 全部不移动
                            // REPLACE makes the clip exactly the merged block, so the text can run
                            // across all its cells but not past them.
                            c.clipRect(mergeBounds, android.graphics.Region.Op.REPLACE);
                            boolean hasClip = drawLayout(mergeBounds, c, true);
                            if (hasClip) {
                                c.clipRect(clipRegion, Region.Op.REPLACE);
                            }
                            // Returns early because the clip is already restored, so the shared
                            // restore at the end is skipped.
                            return;
                        } else {// 部分移动
                            // colFreezeWidth is the right edge of the last frozen column, e.g.
                            // freezeCol 2 with column 1 at left 40 and width 60 gives 100; it
                            // stays 0 without frozen columns, and the row height is found the same
                            // way.
                            if (freezeCol > 0) {
                                int col = freezeCol - 1;
                                colFreezeWidth = tableView.getColumnLeft(col)
                                        + tableView.getColumnWidth(col);
                            }
                            if (freezeRow > 0) {
                                int row = freezeRow - 1;
                                rowFreezeHieght = tableView.getRowTop(row)
                                        + tableView.getRowHeight(row);
                            }
                            Rect rect1 = new Rect();
                            Rect rect2 = new Rect();
                            // The block starts inside both the frozen rows and the frozen columns,
                            // so it is drawn in up to four clipped pieces: the fixed corner, the
                            // part below the frozen rows, the part right of the frozen columns and
                            // the part beyond both.
                            if (freezeCol > mergeRange.firstColumn && freezeRow > mergeRange.firstRow) {
                                rect1.left = mergeBounds.left;
                                rect1.top = mergeBounds.top;
                                rect1.right = colFreezeWidth;
                                rect1.bottom = rowFreezeHieght;
                                c.clipRect(rect1, android.graphics.Region.Op.REPLACE);
                                // The corner piece never scrolls, so it uses the unshifted bounds.
                                drawLayout(mergeBounds, c, true);

                                if (rowFreezeHieght < mergeBounds.bottom) {
                                    rect2.left = mergeBounds.left;
                                    rect2.top = rowFreezeHieght;
                                    rect2.right = colFreezeWidth;
                                    rect2.bottom = mergeBounds.bottom;
                                    Rect newbounds = new Rect();
                                    newbounds.set(mergeBounds);
                                    // Below the frozen rows the text moves with vertical
                                    // scrolling, so its bounds are raised by the vertical scroll
                                    // offset while the clip stays at the freeze line.
                                    newbounds.top = newbounds.top - tableView.getScrollOffsetY();
                                    c.clipRect(rect2, android.graphics.Region.Op.REPLACE);
                                    drawLayout(newbounds, c, true);
                                }
                                if (colFreezeWidth < mergeBounds.right) {
                                    rect2.left = colFreezeWidth;
                                    rect2.top = mergeBounds.top;
                                    rect2.right = mergeBounds.right;
                                    rect2.bottom = rowFreezeHieght;
                                    Rect newbounds = new Rect();
                                    newbounds.set(mergeBounds);
                                    // Right of the frozen columns the text follows horizontal
                                    // scrolling, so its bounds shift left by the horizontal scroll
                                    // offset.
                                    newbounds.left = newbounds.left - tableView.getScrollOffsetX();
                                    c.clipRect(rect2,
                                            android.graphics.Region.Op.REPLACE);
                                    drawLayout(newbounds, c, true);
                                }
                                rect2.left = colFreezeWidth;
                                rect2.top = rowFreezeHieght;
                                rect2.right = mergeBounds.right;
                                rect2.bottom = mergeBounds.bottom;

                                // The piece beyond both freeze lines shifts on both axes and is
                                // skipped when it has no area.
                                if (rect2.left < rect2.right
                                        && rect2.bottom > rect2.top) {
                                    Rect newbounds = new Rect();
                                    newbounds.set(mergeBounds);
                                    newbounds.left = newbounds.left - tableView.getScrollOffsetX();
                                    newbounds.top = newbounds.top - tableView.getScrollOffsetY();
                                    c.clipRect(rect2, android.graphics.Region.Op.REPLACE);
                                    drawLayout(newbounds, c, true);
                                }
                            } else if (freezeCol > mergeRange.firstColumn && freezeRow <= mergeRange.firstRow) {// 合并单元格的前几列被冻结
                                // The block extends past the frozen columns, so the frozen part
                                // uses fixed bounds and the rest is shifted by the horizontal
                                // scroll offset.
                                if (colFreezeWidth < mergeBounds.right) {
                                    rect1.left = mergeBounds.left;
                                    rect1.top = mergeBounds.top;
                                    rect1.right = colFreezeWidth;
                                    rect1.bottom = mergeBounds.bottom;
                                    if (mergeBounds.top < rowFreezeHieght) {
                                        rect1.top = rowFreezeHieght;
                                    }
                                    c.clipRect(rect1, android.graphics.Region.Op.REPLACE);
                                    drawLayout(mergeBounds, c, true);

                                    rect2.left = colFreezeWidth;
                                    rect2.top = mergeBounds.top;
                                    rect2.right = mergeBounds.right;
                                    rect2.bottom = mergeBounds.bottom;
                                    if (mergeBounds.top < rowFreezeHieght) {
                                        rect2.top = rowFreezeHieght;
                                    }
                                    Rect newbounds = new Rect();
                                    newbounds.set(mergeBounds);
                                    newbounds.left = newbounds.left - tableView.getScrollOffsetX();
                                    c.clipRect(rect2, android.graphics.Region.Op.REPLACE);
                                    drawLayout(newbounds, c, true);
                                } else {
                                    // The block ends within the frozen columns, so one fixed piece
                                    // covers it.
                                    rect1.left = mergeBounds.left;
                                    rect1.top = mergeBounds.top;
                                    rect1.right = colFreezeWidth;
                                    rect1.bottom = mergeBounds.bottom;
                                    if (mergeBounds.top < rowFreezeHieght) {
                                        rect1.top = rowFreezeHieght;
                                    }
                                    c.clipRect(rect1, android.graphics.Region.Op.REPLACE);
                                    drawLayout(mergeBounds, c, true);
                                }
                            } else if (freezeRow > mergeRange.firstRow && freezeCol <= mergeRange.lastColumn) {// 合并单元格的前几行被冻结
                                // The block ends above the freeze line, so one fixed piece is
                                // enough.
                                if (rowFreezeHieght >= mergeBounds.bottom) {
                                    rect1.left = mergeBounds.left;
                                    rect1.top = mergeBounds.top;
                                    rect1.right = mergeBounds.right;
                                    rect1.bottom = mergeBounds.bottom;
                                    if (mergeBounds.left < colFreezeWidth) {
                                        rect1.left = colFreezeWidth;
                                    }
                                    c.clipRect(rect1, android.graphics.Region.Op.REPLACE);
                                    drawLayout(mergeBounds, c, true);
                                    c.clipRect(clipRegion, Region.Op.REPLACE);
                                } else {
                                    // The part above the freeze line stays fixed, and the part
                                    // below is drawn with bounds raised by the vertical scroll
                                    // offset.
                                    rect1.left = mergeBounds.left;
                                    rect1.top = mergeBounds.top;
                                    rect1.right = mergeBounds.right;
                                    rect1.bottom = rowFreezeHieght;
                                    if (mergeBounds.left < colFreezeWidth) {
                                        rect1.left = colFreezeWidth;
                                    }
                                    c.clipRect(rect1, android.graphics.Region.Op.REPLACE);
                                    drawLayout(mergeBounds, c, true);
                                    rect2.left = mergeBounds.left;
                                    rect2.top = rowFreezeHieght;
                                    rect2.right = mergeBounds.right;
                                    rect2.bottom = mergeBounds.bottom;
                                    if (mergeBounds.left < colFreezeWidth) {
                                        rect2.left = colFreezeWidth;
                                    }
                                    Rect newbounds = new Rect();
                                    newbounds.set(mergeBounds);
                                    newbounds.top = newbounds.top - tableView.getScrollOffsetY();
                                    c.clipRect(rect2, android.graphics.Region.Op.REPLACE);
                                    drawLayout(newbounds, c, true);
                                }
                            } else {
                                // Only blocks starting outside both frozen areas reach here; the
                                // clip is trimmed to the scrolling area, and drawing is skipped
                                // when nothing remains.
                                rect1.left = mergeBounds.left;
                                rect1.top = mergeBounds.top;
                                rect1.right = mergeBounds.right;
                                rect1.bottom = mergeBounds.bottom;
                                if (mergeBounds.left < colFreezeWidth) {
                                    rect1.left = colFreezeWidth;
                                }
                                if (mergeBounds.top < rowFreezeHieght) {
                                    rect1.top = rowFreezeHieght;
                                }
                                if (rect1.bottom > rect1.top && rect1.right > rect1.left) {
                                    c.clipRect(rect1, android.graphics.Region.Op.REPLACE);
                                    drawLayout(mergeBounds, c, true);
                                }
                            }
                        }
                        // Restores the clip saved before drawing, for every split case.
                        c.clipRect(clipRegion, Region.Op.REPLACE);
                    }
                }
            }
        } else {
            // Unmerged cell: the same lazy rebuild, measured against the cell's own bounds.
            if (layout != null) {
                if (layoutWidth != bounds.width()) {
                    layout = null;
                    buildLayout(bounds);
                }
            } else {
                buildLayout(bounds);
            }
            Rect clipRegion = c.getClipBounds();
            // No clip is set beforehand, so the saved clip is restored only if drawLayout clipped
            // for fill alignment.
            boolean hasClip = drawLayout(bounds, c, false);
            if (hasClip) {
                c.clipRect(clipRegion, Region.Op.REPLACE);
            }
        }
    }

    @Override
    public final CharSequence getText() {
        // Null until setText or setRichText has run.
        return spannable;
    }

    /**
     * The cell style's font covers the whole string, or plain black when the cell has no style,
     * and then each run's font is layered over its own range.
     */
    public final void setRichText(RichText richText, Workbook workbook,
                                  CellContext context) {
        SpannableStringBuilder builder = new SpannableStringBuilder(
                richText.getString());
        if (backgroundStyle == null) {
            builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, builder.length(), 0);
        } else {
            FontBuilder fontBuilder = BorderStyles.getFont(backgroundStyle,
                    workbook);
            applyRunStyle(builder, 0, builder.length(), fontBuilder, context);
        }
        final int numberOfRuns = richText.getRunCount();
        for (int i = 0; i < numberOfRuns; i++) {
            FontBuilder fontBuilder = workbook.getFont(richText.getRunFont(i));
            // Run i covers the text from its own start to the next run's start, and the last run
            // reaches the end; e.g. "Hello World" with runs starting at 0 and 6 gives ranges [0,6)
            // and [6,11).
            int end = i >= numberOfRuns - 1 ? builder.length() : richText
                    .getRunStart(i + 1);
            applyRunStyle(builder, richText.getRunStart(i), end, fontBuilder, context);
        }
        spannable = builder;
    }

    public final void setText(String text, Workbook workbook,
                              CellContext context) {
        // Applies the same base styling as setRichText to plain text and drops the cached layout
        // so the next draw rebuilds it.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (backgroundStyle == null) {
            builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, builder.length(), 0);
        } else {
            FontBuilder fontBuilder = BorderStyles.getFont(backgroundStyle,
                    workbook);
            applyRunStyle(builder, 0, builder.length(), fontBuilder, context);
        }
        spannable = builder;
        layout = null;
    }

    /**
     * Adds the spans for one font over [start, end): family, style and size, colour, underline,
     * strikeout and super- or subscript.
     */
    private final void applyRunStyle(SpannableStringBuilder builder, int start,
                               int end, FontBuilder fontBuilder, CellContext context) {
        // A weight of 700 or more counts as bold, and italic and bold combine, e.g. an italic
        // weight-700 font gives ITALIC | BOLD.
        int fontStyle = (fontBuilder.font.isItalic() ? Typeface.ITALIC : 0)
                | (fontBuilder.font.getWeight() >= 700 ? Typeface.BOLD : 0);
        // The font height is divided by 20 before the context turns it into a text size, e.g. 220
        // becomes 11.
        builder.setSpan(new TextAppearanceSpan(fontBuilder.font.getFontName(), fontStyle,
                        context.getTextSize((short) (fontBuilder.font.getHeight() / 20)), null, null), start,
                end, 0);
        // The font's colour index is looked up in the inherited palette and converted to ARGB.
        builder.setSpan(
                new ForegroundColorSpan(HssfColors.toArgb(palette
                        .getColor(fontBuilder.font.getColor()))), start, end, 0);
        // Any non-zero underline kind is shown as a single underline.
        if (fontBuilder.font.getUnderline() != 0) {
            builder.setSpan(new UnderlineSpan(), start, end, 0);
        }
        if (fontBuilder.font.isStrikeout()) {
            builder.setSpan(new StrikethroughSpan(), start, end, 0);
        }
        // Offset 2 gives subscript and 1 superscript; 0 and other values leave the baseline alone.
        if (fontBuilder.font.getTypeOffset() == 2) {
            builder.setSpan(new SubscriptSpan(), start, end, 0);
        } else if (fontBuilder.font.getTypeOffset() == 1) {
            builder.setSpan(new SuperscriptSpan(), start, end, 0);
        }

    }

    /**
     * Places the built layout inside bounds by horizontal alignment and indent, then by vertical
     * alignment, and draws it. It returns hasClip, which it sets to true when fill alignment
     * clipped the canvas, so the caller knows to restore the clip. The layout must already be
     * built.
     */
    public final boolean drawLayout(Rect bounds, Canvas c, boolean hasClip) {
        int x = bounds.left;
        int y = bounds.top;
        short align = backgroundStyle != null ? BorderStyles.getAlignment(backgroundStyle) : 0;
        // Alignment 0 lets the cell type decide: type codes 0 and 2 go right, 4 is centred, and 1,
        // 3 and any other code go left.
        if (align == 0) {
            switch (cell.getCellType()) {
                case 0:
                    align = 3;
                    break;
                case 2:
                    align = 3;
                    break;
                case 1:
                    align = 1;
                    break;
                case 3:
                    align = 1;
                    break;
                case 4:
                    align = 2;
                    break;
                default:
                    align = 1;
                    break;
            }
        }
        // The indent counts only when the style has its own alignment or no parent style;
        // otherwise it is 0.
        short indent = backgroundStyle == null ? 0 : backgroundStyle.record.hasOwnAlignment()
                || backgroundStyle.getParentStyle() == null
                || backgroundStyle.getParentStyle() == null ? backgroundStyle.record.getIndent() : 0;
        int indentWidth = indent;
        // The pixel indent uses the layout's average character width with integer division, e.g.
        // width 120, 12 characters and indent 2 give 10 * 2 = 20 px; empty text gives 0.
        if (indent > 0) {
            // indent is given in characters, convert it to pixels
            indentWidth = layout.getText().length() > 0 ? layout.getWidth()
                    / layout.getText().length() * indent : 0;
        }
        switch (align) {
            case 2: // center
            case 6: // distributed
                // Subtraction binds tighter than the shift, so this halves the free space, e.g.
                // bounds 100 wide and a layout 60 wide give left + 20; a layout wider than the
                // bounds starts left of them.
                x = bounds.left + (bounds.width() - layout.getWidth() >> 1);
                break;
            case 3: // right
                // The text's right edge sits indentWidth pixels in from the cell's right edge.
                x = bounds.right - layout.getWidth() - indentWidth;
                break;
            case 1: // left
                x = bounds.left + indentWidth;
                break;
            case 4: // filling
                // Fill clips to the bounds and keeps x at the left edge; codes not listed here,
                // such as 5, also keep the left edge.
                c.clipRect(bounds);
                hasClip = true;
                break;
        }
        // Vertical alignment defaults to 2 without a style and is forced to 1 when the style takes
        // its alignment from a parent.
        short vAlign = backgroundStyle == null ? 2 : !backgroundStyle.record.hasOwnAlignment()
                && backgroundStyle.getParentStyle() != null
                && backgroundStyle.getParentStyle() != null ? 1 : backgroundStyle.record.getVerticalAlignment();
        int height = layout.getHeight();
        // Bottom placement is the default, used for code 2 and any code other than 0 and 1.
        y = bounds.bottom - height;
        switch (vAlign) {
            case 0: // top
                y = bounds.top;
                break;
            case 1: // center
                y = bounds.top + (bounds.height() - height >> 1);
                // Text taller than the cell is pinned to the top so its first line stays visible,
                // e.g. 30 px of text in a 20 px cell would otherwise start at top - 5.
                if (y < bounds.top) {
                    y = bounds.top;
                }
                break;
        }
        // The translation is undone after drawing so later drawing on the shared canvas is not
        // offset.
        c.translate(x, y);
        layout.draw(c);
        c.translate(-x, -y);
        return hasClip;
    }

    /**
     * Builds a StaticLayout for the current text and records the width used. The layout takes the
     * text's natural width, narrowed to the bounds only when the text wraps.
     */
    public final void buildLayout(Rect bounds) {
        layoutWidth = bounds.width();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        // The natural one-line width of the styled text, rounded up through +0.5 and round, e.g.
        // 99.2 becomes 100.
        int textWidth = Math.round(Layout.getDesiredWidth(spannable, textPaint) + 0.5f);

        short align = backgroundStyle != null ? BorderStyles.getAlignment(backgroundStyle) : 0;
        // Text wraps for alignment codes 5 and 7, or when a style with its own alignment, or
        // without a parent, has wrap set.
        boolean wrap = align == 5 || align == 7
                || (backgroundStyle != null && (!backgroundStyle.record.hasOwnAlignment()
                && backgroundStyle.getParentStyle() != null
                && backgroundStyle.getParentStyle() != null ? false
                : backgroundStyle.record.getWrapText()));
        // Without wrapping, the layout keeps its full width and spills past the cell, e.g. 150 px
        // of text in an 80 px cell stays 150 wide; with wrapping it is cut to 80 and breaks into
        // lines.
        int width = !wrap ? textWidth : Math.min(bounds.width(), textWidth);
        Alignment alignment = Alignment.ALIGN_NORMAL;
        align = backgroundStyle != null ? BorderStyles.getAlignment(backgroundStyle) : 0;
        // General alignment resolves as in drawLayout, except that type codes 1 and 3 keep 0 here
        // and so get ALIGN_NORMAL.
        if (align == 0) {
            switch (cell.getCellType()) {
                case 0:
                    align = 3;
                    break;
                case 2:
                    align = 3;
                    break;
                case 4:
                    align = 2;
                    break;
            }
        }

        switch (align) {
            case 1: // left
                alignment = Alignment.ALIGN_NORMAL;
                break;
            case 2: // center
            case 6: // distributed
                alignment = Alignment.ALIGN_CENTER;
                break;
            case 3: // right
                alignment = Alignment.ALIGN_OPPOSITE;
                break;
        }
        // Line spacing multiplier 1, no extra spacing and no font padding.
        layout = new StaticLayout(spannable, textPaint, width,
                alignment, 1.0f, 0.0f, false);
    }
}
