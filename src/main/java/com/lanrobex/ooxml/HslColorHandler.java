/*
 * Parses an HSL color. The three required attributes give hue, saturation and luminance as
 * integers, and each child element becomes a color-transform handler appended to transforms in
 * document order. Every branch of createChild follows the same steps of build, append and return,
 * and differs only in the handler class and the ColorTransformType passed in. Several names share
 * a class: tint, shade and alpha all use ColorFactorTransform, so the type tag, not the class,
 * tells them apart.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class HslColorHandler extends ElementHandler
{
	/**
	 * Starts empty and is never cleared. A color with no children therefore gives an empty list
	 * rather than null, and repeated elements such as two lumMod children both appear.
	 */
	public List<ElementHandler> transforms = new ArrayList<ElementHandler>();
	public int hue;	// Hue of the color value
	public int saturation;		// Saturation of the color value
	public int luminance;		// Luminance of the color value

	@Override
	public final ElementHandler createChild(String uri) {
		if ("tint".equals(uri)) {
			// Each child is appended before it is returned, so list order matches the order in
			// which createChild is called.
			ElementHandler child = new ColorFactorTransform(ColorTransformType.Tint);
			transforms.add(child);
			return child;
		}
		else if ("shade".equals(uri)) {
			ElementHandler child = new ColorFactorTransform(ColorTransformType.Shade);
			transforms.add(child);
			return child;
		}
		else if ("comp".equals(uri)) {
			ElementHandler child = new ComplementTransform(ColorTransformType.Complement);
			transforms.add(child);
			return child;
		}
		else if ("inv".equals(uri)) {
			ElementHandler child = new InverseTransformHandler(ColorTransformType.Inverse);
			transforms.add(child);
			return child;
		}
		else if ("gray".equals(uri)) {
			ElementHandler child = new GrayscaleTransform(ColorTransformType.Gray);
			transforms.add(child);
			return child;
		}
		else if ("alpha".equals(uri)) {
			ElementHandler child = new ColorFactorTransform(ColorTransformType.Alpha);
			transforms.add(child);
			return child;
		}
		else if ("alphaOff".equals(uri)) {
			ElementHandler child = new AlphaOffsetTransform(ColorTransformType.AlphaOffset);
			transforms.add(child);
			return child;
		}
		else if ("alphaMod".equals(uri)) {
			ElementHandler child = new ModulationTransform(ColorTransformType.AlphaModulation);
			transforms.add(child);
			return child;
		}
		else if ("hue".equals(uri)) {
			ElementHandler child = new HueTransform(ColorTransformType.Hue);
			transforms.add(child);
			return child;
		}
		else if ("hueOff".equals(uri)) {
			ElementHandler child = new HueOffsetTransform(ColorTransformType.HueOffset);
			transforms.add(child);
			return child;
		}
		else if ("hueMod".equals(uri)) {
			ElementHandler child = new ModulationTransform(ColorTransformType.HueModulation);
			transforms.add(child);
			return child;
		}
		else if ("sat".equals(uri)) {
			// From sat through blueMod, all fifteen channel, offset and modulation names use
			// ChannelTransform, whereas alphaMod and hueMod use ModulationTransform. Changing
			// ChannelTransform therefore affects all fifteen.
			ElementHandler child = new ChannelTransform(ColorTransformType.Saturation);
			transforms.add(child);
			return child;
		}
		else if ("satOff".equals(uri)) {
			ElementHandler child = new ChannelTransform(ColorTransformType.SaturationOffset);
			transforms.add(child);
			return child;
		}
		else if ("satMod".equals(uri)) {
			ElementHandler child = new ChannelTransform(ColorTransformType.SaturationModulation);
			transforms.add(child);
			return child;
		}
		else if ("lum".equals(uri)) {
			ElementHandler child = new ChannelTransform(ColorTransformType.Luminance);
			transforms.add(child);
			return child;
		}
		else if ("lumOff".equals(uri)) {
			ElementHandler child = new ChannelTransform(ColorTransformType.LuminanceOffset);
			transforms.add(child);
			return child;
		}
		else if ("lumMod".equals(uri)) {
			ElementHandler child = new ChannelTransform(ColorTransformType.LuminanceModulation);
			transforms.add(child);
			return child;
		}
		else if ("red".equals(uri)) {
			ElementHandler child = new ChannelTransform(ColorTransformType.Red);
			transforms.add(child);
			return child;
		}
		else if ("redOff".equals(uri)) {
			ElementHandler child = new ChannelTransform(ColorTransformType.RedOffset);
			transforms.add(child);
			return child;
		}
		else if ("redMod".equals(uri)) {
			ElementHandler child = new ChannelTransform(ColorTransformType.RedModulation);
			transforms.add(child);
			return child;
		}
		else if ("green".equals(uri)) {
			ElementHandler child = new ChannelTransform(ColorTransformType.Green);
			transforms.add(child);
			return child;
		}
		else if ("greenOff".equals(uri)) {
			ElementHandler child = new ChannelTransform(ColorTransformType.GreenOffset);
			transforms.add(child);
			return child;
		}
		else if ("greenMod".equals(uri)) {
			ElementHandler child = new ChannelTransform(ColorTransformType.GreenModulation);
			transforms.add(child);
			return child;
		}
		else if ("blue".equals(uri)) {
			ElementHandler child = new ChannelTransform(ColorTransformType.Blue);
			transforms.add(child);
			return child;
		}
		else if ("blueOff".equals(uri)) {
			ElementHandler child = new ChannelTransform(ColorTransformType.BlueOffset);
			transforms.add(child);
			return child;
		}
		else if ("blueMod".equals(uri)) {
			ElementHandler child = new ChannelTransform(ColorTransformType.BlueModulation);
			transforms.add(child);
			return child;
		}
		else if ("gamma".equals(uri)) {
			ElementHandler child = new GammaTransform(ColorTransformType.Gamma);
			transforms.add(child);
			return child;
		}
		else if ("invGamma".equals(uri)) {
			ElementHandler child = new InverseGammaTransformHandler(ColorTransformType.InverseGamma);
			transforms.add(child);
			return child;
		}
		else {
			// Any name outside the list above throws a RuntimeException rather than being skipped.
			throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't have child element '" + uri + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		//	No optional attributes
		
		// 3 required attributes
		this.hue = Integer.parseInt(att.getValue("hue"));
		this.saturation = Integer.parseInt(att.getValue("sat"));
		this.luminance = Integer.parseInt(att.getValue("lum"));
		
	}

}
