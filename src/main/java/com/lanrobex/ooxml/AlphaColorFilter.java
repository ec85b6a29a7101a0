/*
 * Replaces a color's alpha channel with a fixed alpha, given as an integer scaled by 100000, and
 * keeps the red, green and blue channels.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

public final class AlphaColorFilter extends AbstractColorFilter {

    private int alpha;
    
    public AlphaColorFilter(int alpha) {
        this.alpha = alpha;

    }

    @Override
    public final int transform(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // For example, alpha 50000 gives 0.5, so a = (int)(0.5 * 255) = 127. Values outside
        // 0..100000 are logged and clamped to 0 or 1.
        float value = ((float) alpha) / 100000.0f;
        if (value < 0.0f) {
	        Logger.warn("Alpha value : " + value);
	        value = 0.0f;
        }
        else
        if (value > 1.0f) {
	        Logger.warn("Alpha value : " + value);
        	value = 1.0f;
        }
        int a = (int) (value* 255);
        color = Color.argb(a, r, g, b);
        return color;
    }

}
