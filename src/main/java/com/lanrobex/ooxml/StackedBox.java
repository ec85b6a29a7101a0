/*
 * Stacks the rows of a stack atom's cells vertically: each cell with a row becomes a RowBox, the
 * width is the widest row and the height is the sum of their heights. The block is then split into
 * ascent and descent around the text axis.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public final class StackedBox extends MathBox {
    private StackAtom stack;

    public StackedBox(StackAtom stack, ChartContext metrics, LayoutContext colorScheme, int fontSize,
                      MathStyle mathStyle) {
        super(metrics, colorScheme, fontSize, mathStyle);

        this.stack = stack;
        for (CellNode cellNode : this.stack.getCells()) {
            if (cellNode.row != null) {
                addChild(new RowBox(cellNode.row, this.metrics, this.colorScheme, this.fontSize, this.mathStyle));
            }
        }
        layout();
    }

    @Override
    public final void draw(float x, float y, Canvas canvas) {
        super.draw(x, y, canvas);
    }

    @Override
    public final void measure() {
        // Width and height are added onto their current values, since nothing here resets them.
        int count = children.size();
        for (int i = 0; i != count; i++) {
            MathBox c = getChild(i);
            c.layout();
            if (width < c.getWidth()) {
                width = c.getWidth();
            }
            height += c.getHeight();
        }
        // Applied before reading the axis height, so that height reflects the stack's own text
        // style.
        if (stack.getProperties() != null && stack.getProperties().textStyle != null) {
            configureText(stack.getProperties().textStyle, colorScheme, fontSize, mathStyle);
        }
        // Puts the stack's middle 0.85 axis heights above the baseline. With height 40 and
        // axis height 5, descent is 20 − 4.25 = 15.75 and ascent is 24.25.
        descent = height / 2.0f - textRenderer.getAxisHeight() * 0.85f;
        ascent = height - descent;
    }

    @Override
    public final void placeChildren() {
        int count = children.size();
        // Rows go top to bottom: heights 12 and 18 starting at y put them at y and y + 12.
        float ypos = y;
        for (int i = 0; i != count; i++) {
            MathBox c = getChild(i);
            c.setX(x);
            c.setY(ypos);
            ypos += c.getHeight();
        }
    }
}
