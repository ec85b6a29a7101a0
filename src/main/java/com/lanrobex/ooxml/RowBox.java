/*
 * Turns a row of atoms into a horizontal run of boxes: the constructor walks the atoms in order,
 * picks a box type for each by its runtime class, adds it as a child and then lays out the row.
 * Measuring and placing come from MathBox, since the only override here is draw, which just calls
 * the parent. FencedBox and StackedBox build RowBoxes for their contents and this class builds
 * them in turn, so building one box builds the whole nested tree, each level laid out as its
 * constructor finishes.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public final class RowBox extends MathBox {
    /**
     * The row whose atoms become this box's children, kept in the same order.
     */
    private RowNode row;

    public RowBox(RowNode row, ChartContext metrics, LayoutContext colorScheme, int fontSize, MathStyle mathStyle) {
        super(metrics, colorScheme, fontSize, mathStyle);

        this.row = row;
        ChartContext metrics1 = this.metrics;
        LayoutContext colorScheme1 = this.colorScheme;
        int fontSize1 = this.fontSize;
        MathStyle mathStyle1 = this.mathStyle;
        // The checks run in this order and the first match wins, so if one atom class extends
        // another, the earlier check decides. An atom that matches none leaves box null and is
        // skipped below instead of being added.
        for (Atom atom : this.row.atoms) {
            MathBox box = null;
            Class<Accent> aClass = Accent.class;
            if (aClass.isInstance(atom)) {
                box = new SymbolBox((Accent) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (BarAtom.class.isInstance(atom)) {
                box = new BarBox((BarAtom) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (BoxAtom.class.isInstance(atom)) {
                box = new MathGroupBox((BoxAtom) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (BorderBoxElement.class.isInstance(atom)) {
                box = new BoxBorder((BorderBoxElement) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (DelimiterElement.class.isInstance(atom)) {
                box = new FencedBox((DelimiterElement) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (StackAtom.class.isInstance(atom)) {
                box = new StackedBox((StackAtom) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (FractionElement.class.isInstance(atom)) {
                box = new FractionBox((FractionElement) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (FunctionAtom.class.isInstance(atom)) {
                box = new FunctionBox((FunctionAtom) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (GroupCharAtom.class.isInstance(atom)) {
                box = new ArrowBox((GroupCharAtom) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (LowerLimitAtom.class.isInstance(atom)) {
                box = new LimitBox((LowerLimitAtom) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (UpperLimitAtom.class.isInstance(atom)) {
                box = new AltLimitBox((UpperLimitAtom) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (MatrixNode.class.isInstance(atom)) {
                box = new MatrixLayout((MatrixNode) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (Integral.class.isInstance(atom)) {
                box = new ScriptedBox((Integral) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (PhantAtom.class.isInstance(atom)) {
                box = new PhantBox((PhantAtom) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (Radical.class.isInstance(atom)) {
                box = new RootBox((Radical) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (PreScriptAtom.class.isInstance(atom)) {
                box = new PreScriptBox((PreScriptAtom) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (SubscriptAtom.class.isInstance(atom)) {
                box = new SubscriptBox((SubscriptAtom) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (SubSupAtom.class.isInstance(atom)) {
                box = new SubSupBox((SubSupAtom) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (SuperscriptAtom.class.isInstance(atom)) {
                box = new SuperscriptBox((SuperscriptAtom) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            } else if (TextAtom.class.isInstance(atom)) {
                box = new TextBox((TextAtom) atom, metrics1, colorScheme1, fontSize1, mathStyle1);
            }
            if (box == null) {
                continue;
            }
            addChild(box);
        }
        // Layout runs once all children exist; each child has already been laid out by its own
        // constructor.
        layout();
    }

    @Override
    public final void draw(float x, float y, Canvas canvas) {
        super.draw(x, y, canvas);
    }
}
