/*
 * Draws one series as a pie, one slice per category from the data's minimum to maximum x in
 * tickStep steps, each slice filled with the color the data gives for that category. A first pass
 * adds up the absolute values. A second pass turns each value into a whole-degree sweep, starting
 * at 270 (the top of the circle, since Android arcs are measured clockwise from three o'clock). A
 * slice that runs past 360 degrees is drawn as two wedges. renderSeries and renderOverlay ignore
 * the series list and draw the same pie.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

public final class PieSeriesRenderer extends SeriesRenderer
{
    @Override
    public final float getDefaultGap()
    {
        return 1;
    }
    
    @Override
    public final void render(final ChartCanvas g) {
        if (this.data == null || this.style == null) {
            return;
        }
        final double pmin = this.data.getMinX();
        final double pmax = this.data.getMaxX();
        final double tick = this.style.tickStep;
        // Negative values count by their magnitude, so each slice's share is its absolute value
        // over this total.
        double sum = 0.0;
        for (double xp = pmin; xp <= pmax; xp += tick) {
            if (this.data.hasValueAt(xp)) {
                double value = this.data.getValue(xp);
                if (value < 0.0) {
                    value = -value;
                }
                sum += value;
            }
        }
        final ChartCanvas g2 = g;
        g2.paint.setStrokeWidth((float)1);
        final int width = this.style.plotRect.width();
        final int height = this.style.plotRect.height();
        final RectF drect = new RectF();
        float radius;
        if (width > height) {
            radius = (float)height;
        }
        else {
            radius = (float)width;
        }
        // The radius is half the shorter side of the plot rectangle, so the circle fits both ways.
        radius /= 2.0f;
        // The circle is centered horizontally on the whole bounds but vertically on the plot
        // rectangle.
        drect.left = this.style.bounds.width() / 2 + this.style.bounds.left - radius;
        drect.top = this.style.plotRect.top + height / 2 - radius;
        drect.right = drect.left + radius * 2.0f;
        drect.bottom = drect.top + radius * 2.0f;
        // stop is where the previous slice ended and ss is where the current one ends, both in
        // degrees.
        int ss = 270;
        int stop = 270;
        final Path pb = new Path();
        for (double xp2 = pmin; xp2 <= pmax; xp2 += tick) {
            if (this.data.hasValueAt(xp2)) {
                double value2 = this.data.getValue(xp2);
                if (xp2 != pmax) {
                    if (value2 < 0.0) {
                        value2 = -value2;
                    }
                    ss = stop;
                    // Adding sum/2 before the division rounds the sweep to the nearest degree: a
                    // value of 1 out of a sum of 3 gives (360 + 1.5) / 3 = 120.5, which truncates
                    // to 120.
                    ss += (int)((value2 * 360.0 + sum / 2.0) / sum);
                }
                else {
                    // The last category always ends back at 270, which absorbs rounding drift. For
                    // values 1, 1 and 2 (sum 4), the slices end at 360, 90 and then 270, so the
                    // last slice sweeps 180 degrees.
                    ss = 270;
                    if (value2 != 0.0 && Math.abs(value2) == sum) {
                        // A category that holds the whole sum takes the full circle.
                        ss += 360;
                    }
                }
                final int pc = this.data.getColorAt(xp2, this.style);
                pb.reset();
                pb.moveTo(drect.left + radius, drect.top + radius);
                // An end past 360 is split at 0 degrees into two wedges, and stop is brought back
                // below 360. A whole-sum category reaches 630 and fills 270 to 360, then 0 to 270.
                if (ss >= 360) {
                    pb.arcTo(drect, (float)stop, (float)(360 - stop));
                    pb.lineTo(drect.left + radius, drect.top + radius);
                    g.fillPath(pb, pc);
                    ss -= 360;
                    pb.reset();
                    pb.moveTo(drect.left + radius, drect.top + radius);
                    pb.arcTo(drect, 0.0f, (float)ss);
                    pb.lineTo(drect.left + radius, drect.top + radius);
                    g.fillPath(pb, pc);
                    stop = ss;
                }
                else {
                    pb.arcTo(drect, (float)stop, (float)(ss - stop));
                    pb.lineTo(drect.left + radius, drect.top + radius);
                    g.fillPath(pb, pc);
                    stop = ss;
                }
            }
            else {
                // A category without a value draws nothing and leaves the next slice starting
                // where the last one ended.
                ss = stop;
            }
            stop = ss;
        }
    }
    
    @Override
    public final void renderSeries(final ChartCanvas g, final ArrayList<PlotDataSeries> data) {
        // Any series list passed in is not consulted; the pie always shows only this renderer's
        // own data.
        this.render(g);
    }
    
    @Override
    public final void renderOverlay(final ChartCanvas g, final ArrayList<PlotDataSeries> data) {
        this.render(g);
    }
}
