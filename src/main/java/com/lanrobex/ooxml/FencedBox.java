/*
 * Lays out and paints a delimited group: each element of the delimiter that has a row becomes a
 * RowBox child. Children sit side by side with one em between neighbours and two ems at each end
 * for the opening and closing marks. The constructor builds the children and then calls layout();
 * measure() sizes the box from the children and placeChildren() positions them, each first
 * applying the delimiter's text style when it has one. draw() strokes the opening mark through
 * drawFence, paints children at their offsets with separators in the gaps, then strokes the
 * closing mark.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public final class FencedBox extends MathBox {
    /**
     * Tells drawFence which edge of its rectangle a mark belongs to; only the double-bar branch
     * reads it, to push the bars against that edge.
     */
    enum Side {Left, Right}

    /**
     * Source delimiter; its properties supply the begin, separator and end characters and the text
     * style, and its elements supply the rows.
     */
    private DelimiterElement fence;

    public FencedBox(DelimiterElement fence, ChartContext metrics, LayoutContext colorScheme, int fontSize, MathStyle mathStyle) {
        super(metrics, colorScheme, fontSize, mathStyle);
        this.fence = fence;
        if (!this.fence.getElements().isEmpty()) {
            int count = this.fence.getElements().size();
            for (int i = 0; i != count; i++) {
                RowNode row = this.fence.getElements().get(i).row;
                // Elements with a null row get no box, so there can be fewer children than
                // elements, and separators are counted between existing children only.
                if (row != null) {
                    addChild(new RowBox(row, this.metrics, this.colorScheme, this.fontSize, this.mathStyle));
                }
            }
        }
        // Children must all exist before layout(), since measure() and placeChildren() iterate
        // over them.
        layout();
    }

    @Override
    public final void draw(float x, float y, Canvas canvas) {
        // The style is applied before reading the em size so gaps, marks and separators scale with
        // the font measure() and placeChildren() used; without a style, whatever textRenderer and
        // paint already hold is used.
        if (fence.getProperties() != null && fence.getProperties().textStyle != null) {
            configureText(fence.getProperties().textStyle, colorScheme, fontSize, mathStyle);
            configureStroke(fence.getProperties().textStyle, colorScheme, fontSize, mathStyle);
        }
        float emSize = textRenderer.getEmSize();
        if (fence.getProperties() != null && fence.getBegChr() != null) {
            // The left mark spans x + 0.5 em to x + 2.25 em and runs from a quarter em below the
            // top to the bottom; with em 10 that is x+5 to x+22.5.
            drawFence(x + emSize * 0.5f,
                    y + emSize * 0.25f,
                    x + emSize * 0.5f + emSize * 1.75f,
                    y + height,
                    toUnicodeEscape(fence.getBegChr().getText()),
                    Side.Left,
                    canvas);
        }
        // space replays placeChildren()'s running offset, so after child i it is one em past that
        // child's right edge; with em 10 and widths 30 and 20 it is 60 after the first child,
        // putting the separator at x+55, midway between 50 and 60.
        float space = 0;
        int count = childCount();
        for (int i = 0; i != count; i++) {
            MathBox c = getChild(i);
            c.draw(x + c.x, y + c.y, canvas);
            if (i == 0) {
                space += emSize * 2 + c.getWidth() + emSize;
            } else {
                space += c.getWidth() + emSize;
            }
            // Separators go only between children, never after the last, and need both properties
            // and a separator character.
            if (i != count - 1 && fence.getProperties() != null && fence.getSepChr() != null) {
                String separator = BoxStyle.getUnicodeEscape(fence.getSepChr().getText());
                // A vertical bar separator is drawn as a line instead of text
                if (toUnicodeEscape(fence.getSepChr().getText()).equals("\\u007c")) {
                    // Half an em back from space is the middle of the gap; the bar uses the same
                    // vertical span as the marks.
                    float lineX = x + space - emSize / 2.0f;
                    canvas.drawLine(lineX, y + emSize * 0.25f, lineX, y + height, this.paint);
                } else {
                    // The text baseline is half the height plus 1.75 em down, e.g. height 40 and
                    // em 10 gives y+37.5.
                    canvas.drawText(separator,
                            x + (space - emSize / 2.0f),
                            y + (height / 2.0f + textRenderer.getEmSize() * 1.75f),
                            textRenderer.getPaint());
                }
            }
        }
        // This mirrors the left mark from the right end, spanning width − 2.25 em to width − 0.5
        // em; with width 100 and em 10 that is x+77.5 to x+95.
        if (fence.getProperties() != null && fence.getEndChr() != null) {
            drawFence(x + width - emSize * 2 - 0.25f * emSize,
                    y + emSize * 0.25f,
                    x + width - emSize * 2 - 0.25f * emSize + emSize * 1.75f,
                    y + height,
                    toUnicodeEscape(fence.getEndChr().getText()),
                    Side.Right,
                    canvas);
        }
    }

    @Override
    public final void measure() {
        // Only the em size is needed here, so the text is configured but not the stroke.
        if (fence.getProperties() != null && fence.getProperties().textStyle != null) {
            configureText(fence.getProperties().textStyle, colorScheme, fontSize, mathStyle);
        }
        float emSize = textRenderer.getEmSize();
        // With no children, the formula below still gives 3 em, because (count − 1) is −1.
        int count = childCount();
        for (int i = 0; i != count; i++) {
            MathBox c = getChild(i);
            // Each child is laid out first so its width, ascent and descent are current when read.
            c.layout();
            // ascent and descent become the largest values over all children, so baselines can be
            // aligned; width adds onto its current value, since nothing here resets it.
            if (ascent < c.getAscent()) {
                ascent = c.getAscent();
            }
            if (descent < c.getDescent()) {
                descent = c.getDescent();
            }
            width += c.getWidth();
        }
        // One em between children, two ems on each side for the fences
        width += emSize * (count - 1) + emSize * 2 + emSize * 2;
        // The tallest ascent and the deepest descent may come from different children.
        height = ascent + descent;
    }

    @Override
    public final void placeChildren() {
        if (fence.getProperties() != null && fence.getProperties().textStyle != null) {
            configureText(fence.getProperties().textStyle, colorScheme, fontSize, mathStyle);
        }
        float emSize = textRenderer.getEmSize();
        float space = 0;
        int count = childCount();
        for (int i = 0; i != count; i++) {
            MathBox c = getChild(i);
            // Offsets match the widths measure() summed: with em 10 and widths 30 and 20, the
            // first child sits at 20 and the second at 60, ending at 80 and leaving 2 em before
            // the width of 100.
            if (i == 0) {
                c.setX(emSize * 2);
                space += emSize * 2 + c.getWidth() + emSize;
            } else {
                c.setX(space);
                space += c.getWidth() + emSize;
            }
            // Shifting each child down by ascent minus its own ascent puts every baseline at the
            // box's ascent; a child with ascent 8 in a box with ascent 12 starts 4 down.
            c.setY(ascent - c.getAscent());
        }
    }

    /**
     * Takes the mark in escaped form and strokes a shape scaled to the rectangle with the paint
     * field; a string that matches no branch draws nothing. Cap changes made here stay on paint
     * for later draws, and branches that set no cap reuse the last one set.
     */
    private void drawFence(float left, float top, float right, float bottom, String fence, Side side,
                           Canvas canvas) {
        float height = bottom - top;
        float width = right - left;
        // The ellipse is twice the rectangle's width and centred on its right edge, and the sweep
        // is centred on 180 degrees with half-angle atan(height / (2·width)); width 17.5 and
        // height 50 give about 55 degrees, so the arc runs from 125 to 235.
        if ("\\u0028".equals(fence)) {
            double slopeAngleRadians = Math.atan(height / (width * 2.0));
            float slopeAngleDegrees = (float) (slopeAngleRadians * 180 / Math.PI);
            RectF oval = new RectF(left, top, right + width, bottom);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawArc(oval, 180 - slopeAngleDegrees, 2 * slopeAngleDegrees, false, this.paint);
        } else if ("\\u0029".equals(fence)) {
            // This mirrors the branch above: the ellipse is centred on the left edge and the sweep
            // is centred on 0 degrees.
            RectF oval2 = new RectF(left - width, top, right, bottom);
            double slopeAngleRadians2 = Math.atan(height / (width * 2.0));
            float slopeAngleDegrees2 = (float) (slopeAngleRadians2 * 180 / Math.PI);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawArc(oval2, 360 - slopeAngleDegrees2, 2 * slopeAngleDegrees2, false, this.paint);
        } else if ("\\u005b".equals(fence)) {
            // A vertical stroke at mid-width, with top and bottom serifs a third of the width long
            // pointing right; the next branch points them left.
            PointF p1 = new PointF(left + width * 0.5f, top);
            PointF p2 = new PointF(p1.x + width / 3.0f, top);
            PointF p3 = new PointF(left + width * 0.5f, bottom);
            PointF p4 = new PointF(p3.x + width / 3.0f, bottom);
            this.paint.setStrokeCap(Paint.Cap.SQUARE);
            canvas.drawLine(p2.x, p2.y, p1.x, p1.y, this.paint);
            canvas.drawLine(p1.x, p1.y, p3.x, p3.y, this.paint);
            canvas.drawLine(p3.x, p3.y, p4.x, p4.y, this.paint);
        } else if ("\\u005d".equals(fence)) {
            PointF p1 = new PointF(left + width * 0.5f, top);
            PointF p2 = new PointF(p1.x - width / 3.0f, top);
            PointF p3 = new PointF(left + width * 0.5f, bottom);
            PointF p4 = new PointF(p3.x - width / 3.0f, bottom);
            this.paint.setStrokeCap(Paint.Cap.SQUARE);
            canvas.drawLine(p2.x, p2.y, p1.x, p1.y, this.paint);
            canvas.drawLine(p1.x, p1.y, p3.x, p3.y, this.paint);
            canvas.drawLine(p3.x, p3.y, p4.x, p4.y, this.paint);
        } else if ("\\u007b".equals(fence)) {
            // Top and bottom are inset by 0.2 em, and each quarter arc has radius half the width.
            // controlHeight equals that radius, so each straight segment meets its arcs' ends, and
            // the two middle arcs meet at (left, middle) to form the point.
            float margin = textRenderer.getEmSize() * 0.2f;
            top += margin;
            bottom -= margin;
            float controlHeight = width * 0.5f;
            float xpos = left + width * 0.5f;
            RectF arcTop = new RectF(xpos, top, xpos + width, top + width);
            canvas.drawArc(arcTop, 180, 90, false, this.paint);
            float middle = top + (bottom - top) / 2;
            canvas.drawLine(xpos, top + controlHeight, xpos, middle - controlHeight, paint);
            RectF arcLeft = new RectF(left - width * 0.5f, middle - width, xpos, middle);
            canvas.drawArc(arcLeft, 0, 90, false, this.paint);
            RectF arcLeftBottom = new RectF(left - width * 0.5f, middle, xpos, middle + width);
            canvas.drawArc(arcLeftBottom, 270, 90, false, this.paint);
            canvas.drawLine(xpos, middle + controlHeight, xpos, bottom - controlHeight, paint);
            RectF arcBottom = new RectF(xpos, bottom - width, left + width + width * 0.5f, bottom);
            canvas.drawArc(arcBottom, 90, 90, false, this.paint);
        } else if ("\\u007d".equals(fence)) {
            // This mirrors the curly shape above: the straight segments run at left + width/2, and
            // the point is at (left + width, middle).
            float margin = textRenderer.getEmSize() * 0.2f;
            top += margin;
            bottom -= margin;
            float controlHeight = width * 0.5f;
            float xpos = left - width * 0.5f;
            RectF arcTop = new RectF(xpos, top, left + width * 0.5f, top + width);
            canvas.drawArc(arcTop, 270, 90, false, this.paint);
            float middle = top + (bottom - top) / 2;
            canvas.drawLine(left + width * 0.5f, top + controlHeight, left + width * 0.5f, middle -
                    controlHeight, paint);
            float many = left + width + width * 0.5f;
            RectF arcRightTop = new RectF(left + width * 0.5f, middle - width, many, middle);
            canvas.drawArc(arcRightTop, 90, 90, false, this.paint);
            RectF arcRightBottom = new RectF(left + width * 0.5f, middle, many, middle + width);
            canvas.drawArc(arcRightBottom, 180, 90, false, this.paint);
            canvas.drawLine(left + width * 0.5f, middle + controlHeight, left + width * 0.5f, bottom -
                    controlHeight, paint);
            RectF arcBottom = new RectF(xpos, bottom - width, left + width * 0.5f, bottom);
            canvas.drawArc(arcBottom, 0, 90, false, this.paint);
        } else if ("\\u27e8".equals(fence)) {
            float top1 = top;
            float bottom1 = bottom;
            float left1 = left;
            float right1 = right;
            // The apex is a quarter width in from the left at mid-height, and the ends are a
            // quarter width in from the right at top and bottom; the next branch swaps the sides.
            float diffx = (right1 - left1) / 4;
            float diffy = (bottom1 - top1) / 2;
            PointF p1 = new PointF(right1 - diffx, top1);
            PointF p2 = new PointF(left1 + diffx, top1 + diffy);
            PointF p3 = new PointF(right1 - diffx, bottom1);
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
            canvas.drawLine(p2.x, p2.y, p3.x, p3.y, paint);
        } else if ("\\u27e9".equals(fence)) {
            float top1 = top;
            float bottom1 = bottom;
            float left1 = left;
            float right1 = right;
            float diffx = (right1 - left1) / 4;
            float diffy = (bottom1 - top1) / 2;
            PointF p1 = new PointF(left1 + diffx, top1);
            PointF p2 = new PointF(right1 - diffx, top1 + diffy);
            PointF p3 = new PointF(left1 + diffx, bottom1);
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
            canvas.drawLine(p2.x, p2.y, p3.x, p3.y, paint);
        } else if ("\\u230a".equals(fence)) {
            // A vertical stroke at mid-width with a single foot a third of the width long at the
            // bottom, pointing right here and left in the next branch; the two after that put the
            // serif at the top instead.
            float width1 = right - left;
            PointF p1 = new PointF(left + width1 * 0.5f, top);
            PointF p2 = new PointF(left + width1 * 0.5f, bottom);
            PointF p3 = new PointF(p2.x + width1 / 3.0f, bottom);
            this.paint.setStrokeCap(Paint.Cap.SQUARE);
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, this.paint);
            canvas.drawLine(p2.x, p2.y, p3.x, p3.y, this.paint);
        } else if ("\\u230b".equals(fence)) {
            float width1 = right - left;
            PointF p1 = new PointF(left + width1 * 0.5f, top);
            PointF p2 = new PointF(left + width1 * 0.5f, bottom);
            PointF p3 = new PointF(p2.x - width1 / 3.0f, bottom);
            this.paint.setStrokeCap(Paint.Cap.SQUARE);
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, this.paint);
            canvas.drawLine(p2.x, p2.y, p3.x, p3.y, this.paint);
        } else if ("\\u2308".equals(fence)) {
            float width1 = right - left;
            PointF p1 = new PointF(left + width1 * 0.5f, top);
            PointF p2 = new PointF(p1.x + width1 / 3.0f, top);
            PointF p3 = new PointF(left + width1 * 0.5f, bottom);
            this.paint.setStrokeCap(Paint.Cap.SQUARE);
            canvas.drawLine(p2.x, p2.y, p1.x, p1.y, this.paint);
            canvas.drawLine(p1.x, p1.y, p3.x, p3.y, this.paint);
        } else if ("\\u2309".equals(fence)) {
            float width1 = right - left;
            PointF p1 = new PointF(left + width1 * 0.5f, top);
            PointF p2 = new PointF(p1.x - width1 / 3.0f, top);
            PointF p3 = new PointF(left + width1 * 0.5f, bottom);
            this.paint.setStrokeCap(Paint.Cap.SQUARE);
            canvas.drawLine(p2.x, p2.y, p1.x, p1.y, this.paint);
            canvas.drawLine(p1.x, p1.y, p3.x, p3.y, this.paint);
        } else if ("\\u007c".equals(fence)) {
            // A single bar at the rectangle's horizontal centre, running top to bottom.
            PointF p1 = new PointF(left + (right - left) / 2, top);
            PointF p2 = new PointF(left + (right - left) / 2, bottom);

            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
        } else if ("\\u2016".equals(fence)) {
            float width1 = right - left;
            // Two bars a third of the width apart, set against the left edge for Side.Left and the
            // right edge for Side.Right.
            if (Side.Left == side) {
                PointF p1 = new PointF(left, top);
                PointF p2 = new PointF(left, bottom);
                PointF p3 = new PointF(p1.x + width1 * 1 / 3.0f, top);
                PointF p4 = new PointF(p2.x + width1 * 1 / 3.0f, bottom);

                canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
                canvas.drawLine(p3.x, p3.y, p4.x, p4.y, paint);
            } else if (Side.Right == side) {
                PointF p1 = new PointF(right, top);
                PointF p2 = new PointF(right, bottom);
                PointF p3 = new PointF(p1.x - width1 * 1 / 3.0f, top);
                PointF p4 = new PointF(p2.x - width1 * 1 / 3.0f, bottom);

                canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
                canvas.drawLine(p3.x, p3.y, p4.x, p4.y, paint);
            }
        } else if ("\\u27e6".equals(fence)) {
            float width1 = right - left;
            // The outer stroke is at a quarter width with serifs three quarters long, plus an
            // inner stroke an eighth of the width further right.
            PointF p1 = new PointF(left + width1 * 0.25f, top);
            PointF p2 = new PointF(p1.x + width1 * 0.75f, top);
            PointF p3 = new PointF(left + width1 * 0.25f, bottom);
            PointF p4 = new PointF(p3.x + width1 * 0.75f, bottom);
            PointF p5 = new PointF(p1.x + width1 * 0.125f, top);
            PointF p6 = new PointF(p3.x + width1 * 0.125f, bottom);
            this.paint.setStrokeCap(Paint.Cap.SQUARE);
            canvas.drawLine(p2.x, p2.y, p1.x, p1.y, this.paint);
            canvas.drawLine(p1.x, p1.y, p3.x, p3.y, this.paint);
            canvas.drawLine(p3.x, p3.y, p4.x, p4.y, this.paint);
            canvas.drawLine(p5.x, p5.y, p6.x, p6.y, this.paint);
        } else if ("\\u27e7".equals(fence)) {
            float width1 = right - left;
            // Mirror: the outer stroke is at three quarters of the width, serifs reach the left
            // edge, and the inner stroke is an eighth of the width to its left.
            PointF p1 = new PointF(left + width1 * 3.0f / 4.0f, top);
            PointF p2 = new PointF(p1.x - width1 * 3.0f / 4.0f, top);
            PointF p3 = new PointF(left + width1 * 3.0f / 4.0f, bottom);
            PointF p4 = new PointF(p3.x - width1 * 3.0f / 4.0f, bottom);
            PointF p5 = new PointF(p1.x - width1 * 0.125f, top);
            PointF p6 = new PointF(p3.x - width1 * 0.125f, bottom);
            this.paint.setStrokeCap(Paint.Cap.SQUARE);
            canvas.drawLine(p2.x, p2.y, p1.x, p1.y, this.paint);
            canvas.drawLine(p1.x, p1.y, p3.x, p3.y, this.paint);
            canvas.drawLine(p3.x, p3.y, p4.x, p4.y, this.paint);
            canvas.drawLine(p5.x, p5.y, p6.x, p6.y, this.paint);
        }
    }

}
