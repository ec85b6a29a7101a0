/*
 * Configures an Android Paint for stroking a line from a property context. It maps cap and join
 * types to Paint constants, scales the miter limit and converts the stroke width to pixels. It
 * then applies the line's fill through the shared FillPainter and builds a dash effect scaled by
 * that width. Each setting is written straight onto the passed paint, replacing what it held.
 */
package com.lanrobex.ooxml;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import javax.annotation.Nonnull;

public final class StrokeStyler {

    private FillPainter renderer = FillPainter.INSTANCE;

    public final void applyStroke(@Nonnull Paint paint, @Nonnull PropertyContext context, @Nonnull LayoutContext calc, float width, float height, @Nonnull ChartContext chartContext, @Nonnull PresentationContext documentContext) {
        {
            Paint.Cap cap = null;
            LineStyles.CapType lineCap = context.getFollowCharacter();
            // An unmapped cap type throws IllegalStateException, and a null one fails in the
            // switch with NullPointerException; the join switch below behaves the same.
            switch (lineCap) {
                case Flat:
                    cap = Paint.Cap.BUTT;
                    break;
                case Round:
                    cap = Paint.Cap.ROUND;
                    break;
                case Square:
                    cap = Paint.Cap.SQUARE;
                    break;
                default:
                    throw new IllegalStateException();
            }
            paint.setStrokeCap(cap);
        }
        {
            Paint.Join join = null;
            LineStyles.JoinType lineJoin = context.getLevelAlignment();
            switch (lineJoin) {
                case Round:
                    join = Paint.Join.ROUND;
                    break;
                case Bevel:
                    join = Paint.Join.BEVEL;
                    break;
                case Miter:
                    join = Paint.Join.MITER;
                    break;
                default:
                    throw new IllegalStateException();
            }
            paint.setStrokeJoin(join);
        }
        {
            // The stored miter limit is in thousandths: 800000 becomes 800.
            float scaledMiterLimit = (float) context.getRestartLevel() / 1000f;
            paint.setStrokeMiter(scaledMiterLimit);
        }
        {
            // Stroke width in pixels; it also scales the dash pattern below.
            final float px = chartContext.toPixels(context.getNumberKind());
            paint.setStrokeWidth(px);
            {
                Fill3 fill = context.getListStyle();
                if (fill != null) {
                    // GradientFill2 instances go to applySolidFill, and only GradientFill uses
                    // width and height, to size the gradient; any other fill, or no fill, makes
                    // the paint transparent.
                    if (Fill3.GradientFill2.class.isInstance(fill)) {
                        renderer.applySolidFill(paint, (Fill3.GradientFill2) fill, calc);
                    } else if (Fill3.GradientFill.class.isInstance(fill)) {
                        renderer.applyGradientFill(paint, (Fill3.GradientFill) fill, calc, width, height);
                    } else if (Fill3.PatternFill.class.isInstance(fill)) {
                        renderer.applyTileFill(paint, (Fill3.PatternFill) fill, calc, documentContext);
                    } else {
                        renderer.setTransparent(paint);
                    }
                } else {
                    renderer.setTransparent(paint);
                }
            }
            DashPathEffect dashEffect = null;
            {
                DashSpec spec = context.getListDefinition();
                if (spec != null) {
                    // NONE and SOLID are matched by class, so any spec of their class draws an
                    // unbroken line.
                    if (!DashSpec.NONE.getClass().isInstance(spec)) {
                        if (!DashSpec.SOLID.getClass().isInstance(spec)) {
                            int[] pattern = spec.getPattern();
                            float[] buffer = new float[pattern.length];
                            for (int i = 0; i != pattern.length; ++i) {
                                // Pattern entries are multiples of the stroke width: {3, 1} at 2
                                // px becomes dashes of 6 and gaps of 2.
                                buffer[i] = pattern[i] * px;
                            }
                            dashEffect = new DashPathEffect(buffer, 0);
                        }
                    }
                }
            }
            {
                // the line mode (property 1802) is read but not applied
                AxisSpec axisSpec = (AxisSpec) context.findProperty(1802);
                LineMode lineMode = (LineMode) axisSpec.getValue();
            }
            // With no dash effect the paint's path effect is cleared, as a reused paint may hold one.
            paint.setPathEffect(dashEffect);
        }
    }
}
