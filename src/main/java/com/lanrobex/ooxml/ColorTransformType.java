package com.lanrobex.ooxml;

/** Kind of a DrawingML colour transform child element. */
public enum ColorTransformType {
	Alpha, AlphaModulation, AlphaOffset, Blue, BlueModulation, BlueOffset, Complement, Gamma, Gray, Green, GreenModulation, GreenOffset, Hue, HueModulation, HueOffset, Inverse, InverseGamma, Luminance, LuminanceModulation, LuminanceOffset, Red, RedModulation, RedOffset, Saturation, SaturationModulation, SaturationOffset, Shade, Tint
}
