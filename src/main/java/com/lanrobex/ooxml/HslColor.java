/*
 * Holds an HSL color with hue in degrees 0..360 and saturation and luminance on a 0..255 scale;
 * the setters and the three-value constructor clamp into those ranges.
 */
package com.lanrobex.ooxml;

public final class HslColor {
    /**
     * The fields are public, so assigning them directly skips the clamping that the setters apply.
     */
    public double hue;
    public double saturation;
    public double luminance;

    public HslColor() {
        super();

        hue = 0;
        saturation = 0;
        luminance = 0;
    }

    /**
     * Routes through the setters, so HslColor(400, -5, 300) stores 360, 0 and 255.
     */
    public HslColor(double hue, double saturation, double luminance) {
        setHue(hue);
        setSaturation(saturation);
        setLuminance(luminance);
    }

    public void setHue(double hue) {
        if (hue < 0) {
            this.hue = 0;
        } else if (hue > 360) {
            this.hue = 360;
        } else {
            this.hue = hue;
        }
    }

    public void setSaturation(double saturation) {
        if (saturation < 0) {
            this.saturation = 0;
        } else if (saturation > 255) {
            this.saturation = 255;
        } else {
            this.saturation = saturation;
        }
    }

    public void setLuminance(double luminance) {
        if (luminance < 0) {
            this.luminance = 0;
        } else if (luminance > 255) {
            this.luminance = 255;
        } else {
            this.luminance = luminance;
        }
    }

    @Override
    public String toString() {
        return "HSL {" + hue + ", " + saturation + ", " + luminance + "}";
    }
}
