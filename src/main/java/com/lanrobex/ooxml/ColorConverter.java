package com.lanrobex.ooxml;

/**
 * Converts between RGB and HSL. Saturation and luminance use a 0-255 scale, and hue is in degrees.
 */
public final class ColorConverter {

    /**
     * Returns null for null input. For example, pure red (255, 0, 0) gives luminance 127.5,
     * saturation 256 capped to 255, and hue 0.
     */
    public static HslColor toHsl(final RgbColor rgb) {

        if (rgb == null) {
            return null;
        }

        double hue = 0;
        double saturation = 0;
        double luminance = 0;

        double cmin = Math.min(rgb.red, Math.min(rgb.blue, rgb.green));
        double cmax = Math.max(rgb.red, Math.max(rgb.blue, rgb.green));
        double delta = cmax - cmin;
        double denom = cmax + cmin;
        double dr = 0;
        double dg = 0;
        double db = 0;

        // luminance is just the average of the max and min values.
        luminance = denom / 2.0d;

        // if cmax and cmin are equal, then there is no color --

        if (delta == 0) {

            // saturation and hue must both be zero.
            hue = 0;
            saturation = 0;

        } else {

            // saturation calculation is based on the
            // luminance. At less than medium luminance,
            // saturation is delta / (cmax + cmin).

            if (luminance < 128) {
                saturation = 256.0 * delta / denom;
            } else {
                saturation = 256.0 * delta / (512.0 - cmax - cmin);
            }

            // Next we calculate the hue as a proportion of a circle.
            double hdelta = delta * 360.0 / 2.0;
            dr = ((cmax - rgb.red) * 360.0 / 6.0 + hdelta) / delta;
            dg = ((cmax - rgb.green) * 360.0 / 6.0 + hdelta) / delta;
            db = ((cmax - rgb.blue) * 360.0 / 6.0 + hdelta) / delta;

            // When two channels tie for the maximum, red is tested first, then green.
            if (rgb.red == cmax) {
                hue = db - dg;
            } else if (rgb.green == cmax) {
                hue = 120.0 + dr - db;
            } else if (rgb.blue == cmax) {
                hue = 240.0 + dg - dr;
            } else {
                hue = 0;
            }

            if (hue < 0) {
                hue += 360.0;
            }

            if (hue >= 360.0) {
                hue -= 360.0;
            }

            // Saturation reaches 256 when delta equals denom, as it does for pure red. Both values
            // are capped at 255.
            if (luminance >= 256.0) {
                luminance = 255;
            }
            if (saturation >= 256.0) {
                saturation = 255;
            }
        }

        return new HslColor(hue, saturation, luminance);
    }

    public static RgbColor toRgb(final HslColor hsl) {

        if (hsl == null) {
            return null;
        }

        double r = 0;
        double g = 0;
        double b = 0;
        double temp1 = 0;
        double temp2 = 0;

        double hue = hsl.hue;
        double sat = hsl.saturation;
        double luminance = hsl.luminance;

        if (sat == 0) {
            r = g = b = luminance;

        } else {

            // chroma is a function of both the luminance and
            // the saturation.
            if (luminance < 128) {
                temp1 = luminance * (256.0 + sat) / 256.0;
            } else {
                temp1 = luminance + sat - luminance * sat / 256.0;
            }
            
            // Keep the chroma from going above 255
            if (temp1 > 255.0) {
                // Rounding first only matters above 255. Anything still above 254 is then set to
                // exactly 255.
                temp1 = Math.round(temp1);
            }
            if (temp1 > 254.0) {
                temp1 = 255.0;
            }

            // temp2 is the low end of the channel range, mirrored around the luminance.
            temp2 = luminance * 2 - temp1;

            r = hueToRgb(temp2, temp1, hue + 120.0);
            g = hueToRgb(temp2, temp1, hue);
            b = hueToRgb(temp2, temp1, hue - 120.0);
        }

        // Clamp each channel to 0 - 255.
        r = (r < 0) ? 0 : r;
        r = (r > 255) ? 255 : r;
        g = (g < 0) ? 0 : g;
        g = (g > 255) ? 255 : g;
        b = (b < 0) ? 0 : b;
        b = (b > 255) ? 255 : b;

        return new RgbColor((int) Math.round(r), (int) Math.round(g),
                (int) Math.round(b));
    }

    // Converts two temp values and a hue angle to the value
    // of a single channel.
    private static double hueToRgb(double temp1, double temp2, double rgb) {

        // Only one turn is added or removed, so the angle must lie between -360 and 720.
        if (rgb < 0) {
            rgb += 360.0;
        }
        if (rgb >= 360.0) {
            rgb -= 360.0;
        }

        // The value ramps up over 0-60 degrees, holds high to 180, ramps down to 240 and stays low
        // after that. At 30 degrees the result is midway.
        if (rgb < 60) {
            rgb = temp1 + (temp2 - temp1) * rgb / 60.0;
        } else if (rgb < 180) {
            rgb = temp2;
        } else if (rgb < 240) {
            rgb = temp1 + (temp2 - temp1) * (240.0 - rgb) / 60.0;
        } else {
            rgb = temp1;
        }

        return rgb;
    }
}
