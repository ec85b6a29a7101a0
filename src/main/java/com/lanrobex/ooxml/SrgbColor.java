/*
 * Represents a color given by a single val attribute, plus an ordered list of transforms.
 * readAttributes keeps val as the byte encoding of its text. createChild maps each transform
 * element name to a handler, appends it to transforms and returns it, so the list follows document
 * order and may repeat a kind. Any other child name throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SrgbColor extends ElementHandler
{
    @Override
    public final void readAttributes(final Attributes attributes) throws SAXException
    {
        // val is required: when it is absent, new String(null) throws NullPointerException before
        // bytes is set.
        String val;
        val = attributes.getValue("val");
        // getBytes() encodes the text with the platform default charset and does no hex decoding.
        // For example, a six-character ASCII value such as "A1B2C3" becomes six bytes holding the
        // character codes, not three channel bytes.
        this.bytes = new String(val).getBytes();
    }

    /**
     * Uses the same name-to-handler mapping as the other color types: names that share a class,
     * such as tint, shade and alpha with ColorFactorTransform, differ only in the type argument.
     * Example: <alpha/><tint/> yields transforms[0] built with Alpha and transforms[1] built with
     * Tint, in that order.
     */
    @Override
    public final ElementHandler createChild(final String name)
    {
        if ("tint".equals(name))
        {
            ColorFactorTransform handler = new ColorFactorTransform(ColorTransformType.Tint);
            this.transforms.add(handler);
            return handler;
        }
        if ("shade".equals(name))
        {
            ColorFactorTransform handler = new ColorFactorTransform(ColorTransformType.Shade);
            this.transforms.add(handler);
            return handler;
        }
        if ("comp".equals(name))
        {
            // comp, inv and gray each use a dedicated class but are still given their type.
            ComplementTransform handler = new ComplementTransform(ColorTransformType.Complement);
            this.transforms.add(handler);
            return handler;
        }
        if ("inv".equals(name))
        {
            InverseTransformHandler handler = new InverseTransformHandler(ColorTransformType.Inverse);
            this.transforms.add(handler);
            return handler;
        }
        if ("gray".equals(name))
        {
            GrayscaleTransform handler = new GrayscaleTransform(ColorTransformType.Gray);
            this.transforms.add(handler);
            return handler;
        }
        if ("alpha".equals(name))
        {
            ColorFactorTransform handler = new ColorFactorTransform(ColorTransformType.Alpha);
            this.transforms.add(handler);
            return handler;
        }
        if ("alphaOff".equals(name))
        {
            // alphaOff and hueOff have dedicated classes, and alphaMod and hueMod share
            // ModulationTransform.
            AlphaOffsetTransform handler = new AlphaOffsetTransform(ColorTransformType.AlphaOffset);
            this.transforms.add(handler);
            return handler;
        }
        if ("alphaMod".equals(name))
        {
            ModulationTransform handler = new ModulationTransform(ColorTransformType.AlphaModulation);
            this.transforms.add(handler);
            return handler;
        }
        if ("hue".equals(name))
        {
            HueTransform handler = new HueTransform(ColorTransformType.Hue);
            this.transforms.add(handler);
            return handler;
        }
        if ("hueOff".equals(name))
        {
            HueOffsetTransform handler = new HueOffsetTransform(ColorTransformType.HueOffset);
            this.transforms.add(handler);
            return handler;
        }
        if ("hueMod".equals(name))
        {
            ModulationTransform handler = new ModulationTransform(ColorTransformType.HueModulation);
            this.transforms.add(handler);
            return handler;
        }
        if ("sat".equals(name))
        {
            // From sat through blueMod every name builds a ChannelTransform, with three names per
            // channel.
            ChannelTransform handler = new ChannelTransform(ColorTransformType.Saturation);
            this.transforms.add(handler);
            return handler;
        }
        if ("satOff".equals(name))
        {
            ChannelTransform handler = new ChannelTransform(ColorTransformType.SaturationOffset);
            this.transforms.add(handler);
            return handler;
        }
        if ("satMod".equals(name))
        {
            ChannelTransform handler = new ChannelTransform(ColorTransformType.SaturationModulation);
            this.transforms.add(handler);
            return handler;
        }
        if ("lum".equals(name))
        {
            ChannelTransform handler = new ChannelTransform(ColorTransformType.Luminance);
            this.transforms.add(handler);
            return handler;
        }
        if ("lumOff".equals(name))
        {
            ChannelTransform handler = new ChannelTransform(ColorTransformType.LuminanceOffset);
            this.transforms.add(handler);
            return handler;
        }
        if ("lumMod".equals(name))
        {
            ChannelTransform handler = new ChannelTransform(ColorTransformType.LuminanceModulation);
            this.transforms.add(handler);
            return handler;
        }
        if ("red".equals(name))
        {
            ChannelTransform handler = new ChannelTransform(ColorTransformType.Red);
            this.transforms.add(handler);
            return handler;
        }
        if ("redOff".equals(name))
        {
            ChannelTransform handler = new ChannelTransform(ColorTransformType.RedOffset);
            this.transforms.add(handler);
            return handler;
        }
        if ("redMod".equals(name))
        {
            ChannelTransform handler = new ChannelTransform(ColorTransformType.RedModulation);
            this.transforms.add(handler);
            return handler;
        }
        if ("green".equals(name))
        {
            ChannelTransform handler = new ChannelTransform(ColorTransformType.Green);
            this.transforms.add(handler);
            return handler;
        }
        if ("greenOff".equals(name))
        {
            ChannelTransform handler = new ChannelTransform(ColorTransformType.GreenOffset);
            this.transforms.add(handler);
            return handler;
        }
        if ("greenMod".equals(name))
        {
            ChannelTransform handler = new ChannelTransform(ColorTransformType.GreenModulation);
            this.transforms.add(handler);
            return handler;
        }
        if ("blue".equals(name))
        {
            ChannelTransform handler = new ChannelTransform(ColorTransformType.Blue);
            this.transforms.add(handler);
            return handler;
        }
        if ("blueOff".equals(name))
        {
            ChannelTransform handler = new ChannelTransform(ColorTransformType.BlueOffset);
            this.transforms.add(handler);
            return handler;
        }
        if ("blueMod".equals(name))
        {
            ChannelTransform handler = new ChannelTransform(ColorTransformType.BlueModulation);
            this.transforms.add(handler);
            return handler;
        }
        if ("gamma".equals(name))
        {
            // gamma and invGamma close the list, each with its own class.
            GammaTransform handler = new GammaTransform(ColorTransformType.Gamma);
            this.transforms.add(handler);
            return handler;
        }
        if ("invGamma".equals(name))
        {
            InverseGammaTransformHandler handler = new InverseGammaTransformHandler(ColorTransformType.InverseGamma);
            this.transforms.add(handler);
            return handler;
        }

        // Reached only when no branch matched; the exception carries the rejected name.
        throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't have child element '" + name + "'!");
    }

    /**
     * The encoded text of val, one entry per encoded byte; null until readAttributes succeeds.
     */
    public byte[] bytes;
    /**
     * Never null after construction; entries are in the order their elements appeared.
     */
    public List<ElementHandler> transforms;

    public SrgbColor()
    {
        this.transforms = new ArrayList<ElementHandler>();
    }

}
