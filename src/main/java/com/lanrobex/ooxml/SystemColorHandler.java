/*
 * Captures a system color element: readAttributes stores the val text and the optional lastClr,
 * and createChild turns each recognized transform element into a handler tagged with a
 * ColorTransformType. Each transform handler is appended to the transforms list and also returned,
 * so the list holds every transform in document order, repeats included. Several element names
 * share one handler class and differ only by the tag passed to its constructor, so code reading
 * the list has to check the tag and not just the class.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SystemColorHandler extends ElementHandler {
	/** The required value attribute specifies the color choice. */
	public String value;

	/** The optional lastClr attribute specifies the last used color. */
	public byte[] lastColor;

	/** The transform elements describing color transforms. */
	public List<ElementHandler> transforms = new ArrayList<ElementHandler>();

	/**
	 * Reads val unconditionally and lastClr only when it is present, so lastColor stays null for
	 * an element without lastClr.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("val");
		// val is required: if the attribute is missing, getValue returns null and the String
		// constructor throws NullPointerException.
		value = new String(val);
		// The local variable is reused for the second attribute; the val text has already been
		// copied into value.
		val = attributes.getValue("lastClr");
		if (val != null) {
			// lastColor holds the attribute's characters encoded with the platform default
			// charset, not a parsed number. For example, a six-character value gives a six-byte
			// array with one byte per character.
			lastColor = new String(val).getBytes();
		}
	}

	/**
	 * Each branch creates a new handler, adds it to transforms and returns it. A second tint
	 * element therefore adds a second entry rather than replacing the first.
	 */
	@Override
	public final ElementHandler createChild(String name) {
		if ("tint".equals(name)) {
			// tint, shade and alpha all use ColorFactorTransform; only the Tint, Shade or Alpha
			// tag distinguishes them.
			ColorFactorTransform transform = new ColorFactorTransform(ColorTransformType.Tint);
			transforms.add(transform);
			return transform;
		} else if ("shade".equals(name)) {
			ColorFactorTransform transform = new ColorFactorTransform(ColorTransformType.Shade);
			transforms.add(transform);
			return transform;
		} else if ("comp".equals(name)) {
			// comp, inv and gray each have their own handler class, but still receive a type tag
			// like every other transform.
			ComplementTransform transform = new ComplementTransform(ColorTransformType.Complement);
			transforms.add(transform);
			return transform;
		} else if ("inv".equals(name)) {
			InverseTransformHandler transform = new InverseTransformHandler(ColorTransformType.Inverse);
			transforms.add(transform);
			return transform;
		} else if ("gray".equals(name)) {
			GrayscaleTransform transform = new GrayscaleTransform(ColorTransformType.Gray);
			transforms.add(transform);
			return transform;
		} else if ("alpha".equals(name)) {
			ColorFactorTransform transform = new ColorFactorTransform(ColorTransformType.Alpha);
			transforms.add(transform);
			return transform;
		} else if ("alphaOff".equals(name)) {
			AlphaOffsetTransform transform = new AlphaOffsetTransform(ColorTransformType.AlphaOffset);
			transforms.add(transform);
			return transform;
		} else if ("alphaMod".equals(name)) {
			// alphaMod and hueMod share ModulationTransform, while the saturation, luminance and
			// colour-channel modulations below use ChannelTransform.
			ModulationTransform transform = new ModulationTransform(ColorTransformType.AlphaModulation);
			transforms.add(transform);
			return transform;
		} else if ("hue".equals(name)) {
			HueTransform transform = new HueTransform(ColorTransformType.Hue);
			transforms.add(transform);
			return transform;
		} else if ("hueOff".equals(name)) {
			HueOffsetTransform transform = new HueOffsetTransform(ColorTransformType.HueOffset);
			transforms.add(transform);
			return transform;
		} else if ("hueMod".equals(name)) {
			ModulationTransform transform = new ModulationTransform(ColorTransformType.HueModulation);
			transforms.add(transform);
			return transform;
		} else if ("sat".equals(name)) {
			// Every saturation, luminance, red, green and blue variant, whether plain, offset or
			// modulation, is a ChannelTransform whose tag carries both the channel and the kind of
			// change.
			ChannelTransform transform = new ChannelTransform(ColorTransformType.Saturation);
			transforms.add(transform);
			return transform;
		} else if ("satOff".equals(name)) {
			ChannelTransform transform = new ChannelTransform(ColorTransformType.SaturationOffset);
			transforms.add(transform);
			return transform;
		} else if ("satMod".equals(name)) {
			ChannelTransform transform = new ChannelTransform(ColorTransformType.SaturationModulation);
			transforms.add(transform);
			return transform;
		} else if ("lum".equals(name)) {
			ChannelTransform transform = new ChannelTransform(ColorTransformType.Luminance);
			transforms.add(transform);
			return transform;
		} else if ("lumOff".equals(name)) {
			ChannelTransform transform = new ChannelTransform(ColorTransformType.LuminanceOffset);
			transforms.add(transform);
			return transform;
		} else if ("lumMod".equals(name)) {
			ChannelTransform transform = new ChannelTransform(ColorTransformType.LuminanceModulation);
			transforms.add(transform);
			return transform;
		} else if ("red".equals(name)) {
			ChannelTransform transform = new ChannelTransform(ColorTransformType.Red);
			transforms.add(transform);
			return transform;
		} else if ("redOff".equals(name)) {
			ChannelTransform transform = new ChannelTransform(ColorTransformType.RedOffset);
			transforms.add(transform);
			return transform;
		} else if ("redMod".equals(name)) {
			ChannelTransform transform = new ChannelTransform(ColorTransformType.RedModulation);
			transforms.add(transform);
			return transform;
		} else if ("green".equals(name)) {
			ChannelTransform transform = new ChannelTransform(ColorTransformType.Green);
			transforms.add(transform);
			return transform;
		} else if ("greenOff".equals(name)) {
			ChannelTransform transform = new ChannelTransform(ColorTransformType.GreenOffset);
			transforms.add(transform);
			return transform;
		} else if ("greenMod".equals(name)) {
			ChannelTransform transform = new ChannelTransform(ColorTransformType.GreenModulation);
			transforms.add(transform);
			return transform;
		} else if ("blue".equals(name)) {
			ChannelTransform transform = new ChannelTransform(ColorTransformType.Blue);
			transforms.add(transform);
			return transform;
		} else if ("blueOff".equals(name)) {
			ChannelTransform transform = new ChannelTransform(ColorTransformType.BlueOffset);
			transforms.add(transform);
			return transform;
		} else if ("blueMod".equals(name)) {
			ChannelTransform transform = new ChannelTransform(ColorTransformType.BlueModulation);
			transforms.add(transform);
			return transform;
		} else if ("gamma".equals(name)) {
			// gamma and invGamma take their own classes, tagged Gamma and InverseGamma.
			GammaTransform transform = new GammaTransform(ColorTransformType.Gamma);
			transforms.add(transform);
			return transform;
		} else if ("invGamma".equals(name)) {
			InverseGammaTransformHandler transform = new InverseGammaTransformHandler(ColorTransformType.InverseGamma);
			transforms.add(transform);
			return transform;
		}
		// Any unrecognized child name throws an unchecked RuntimeException, and nothing is added
		// to transforms for it.
		throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't have child element '" + name + "'!");
	}
}
