/*
 * Represents a color named by a preset, together with an ordered list of color transforms.
 * readAttributes keeps the val attribute as a string. createChild creates one transform handler
 * per child element, appends it to transforms and returns it, so the list follows document order
 * and may hold the same kind more than once. Unknown child names raise a RuntimeException, and the
 * constructor creates the list empty so it is never null.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresetColor extends ElementHandler
{
    /**
     * val is optional here; when it is absent, value stays null and nothing throws.
     */
    @Override
    public final void readAttributes(final Attributes attributes) throws SAXException
    {
        String val;
        val = attributes.getValue("val");
        if (val != null)
        {
            this.value = new String(val);
        }

    }

    /**
     * Each transform name maps to a handler class plus a ColorTransformType argument, and several
     * names share one class. tint, shade and alpha all build ColorFactorTransform, alphaMod and
     * hueMod build ModulationTransform, and the sat, lum, red, green and blue families build
     * ChannelTransform. Example: the children tint then alpha yield transforms =
     * [ColorFactorTransform(Tint), ColorFactorTransform(Alpha)], and the two are built alike
     * except for the type argument.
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
            // comp, inv and gray each have a class of their own but are still passed their type
            // argument.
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
            // alphaOff and hueOff have dedicated classes, while the saturation, luminance and RGB
            // offsets further down use ChannelTransform.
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
            // From here down to blueMod every name builds a ChannelTransform, with three names per
            // channel: the plain value, Off and Mod.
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
            // gamma and invGamma are appended in document order like the others, so their position
            // among the other transforms is kept.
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

        // A name outside the list above is rejected here rather than ignored, so a new transform
        // kind needs its own branch.
        throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't have child element '" + name + "'!");
    }

    /**
     * Entries are typed as ElementHandler because the list holds several handler classes.
     */
    public List<ElementHandler> transforms;
    /**
     * The preset name from val, or null when that attribute is absent.
     */
    public String value;

    /**
     * Creating the list here lets createChild append without a null check.
     */
    public PresetColor()
    {
        this.transforms = new ArrayList<ElementHandler>();
    }

}
