/*
 * Holds an HSL color whose hue is clamped by the setters to 0..360 degrees and whose saturation
 * and lightness are clamped to 0..255, the scales HslConverter works in.
 */
package com.lanrobex.ooxml;

public final class HslColorF {
	/**
	 * The fields are public, so writing them directly skips the clamping that the setters and the
	 * three-argument constructor apply.
	 */
	public float hue, saturation, lightness;
	
	public HslColorF() {
		this.hue = 0;
		this.saturation = 0;
		this.lightness = 0;
	}

	public HslColorF(float fhue, float fsat, float flight) {
		setHue(fhue);
		setSaturation(fsat);
		setLightness(flight);
	}

	public final void setHue(float fhue) {
		if (fhue < 0)
			hue = 0;
		else if (fhue > 360)
			hue = 360;
		else
			hue = fhue;
	}

	public final void setSaturation(float fsat) {
		if (fsat < 0)
			saturation = 0;
		else if (fsat > 255)
			saturation = 255;
		else
			saturation = fsat;
	}

	public final void setLightness(float flight) {
		if (flight < 0)
			lightness = 0;
		else if (flight > 255)
			lightness = 255;
		else
			lightness = flight;
	}

	@Override
	public final String toString() {
		return ("HSL {" + hue + ", " + saturation + ", " + lightness + "}");
	}
}
