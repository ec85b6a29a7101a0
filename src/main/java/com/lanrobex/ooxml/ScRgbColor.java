/*
 * Represents a color given by three integer channel attributes, followed by an ordered list of
 * transforms. readAttributes parses r, g and b. createChild maps each child name to a transform
 * handler, appends it to transforms and returns it. The list keeps document order and allows
 * repeats, and an unrecognised child throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ScRgbColor extends ElementHandler
{
    @Override
    public final void readAttributes(final Attributes attributes) throws SAXException
    {
        // All three attributes are required. A missing one makes getValue return null, and
        // Integer.parseInt(null) throws NumberFormatException, as does decimal text such as
        // "50.5". Each channel is stored exactly as parsed, so r="100000" gives red = 100000.
        String r;
        r = attributes.getValue("r");
        this.red = Integer.parseInt(r);
        String g;
        g = attributes.getValue("g");
        this.green = Integer.parseInt(g);
        String b;
        b = attributes.getValue("b");
        this.blue = Integer.parseInt(b);

    }

    /**
     * Branch order here does not matter because the names are distinct, but call order does, since
     * each call appends. Example: <shade/><lumMod/> gives transforms[0] =
     * ColorFactorTransform(Shade) and transforms[1] = ChannelTransform(LuminanceModulation).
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
            // comp, inv and gray each get a dedicated class but are still passed their
            // ColorTransformType.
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
            // alpha shares ColorFactorTransform with tint and shade; only the type argument
            // differs.
            ColorFactorTransform handler = new ColorFactorTransform(ColorTransformType.Alpha);
            this.transforms.add(handler);
            return handler;
        }
        if ("alphaOff".equals(name))
        {
            AlphaOffsetTransform handler = new AlphaOffsetTransform(ColorTransformType.AlphaOffset);
            this.transforms.add(handler);
            return handler;
        }
        if ("alphaMod".equals(name))
        {
            // alphaMod and hueMod use ModulationTransform, whereas satMod, lumMod and the RGB Mod
            // names below use ChannelTransform.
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
            // hueOff has its own HueOffsetTransform, while the other Off names below use
            // ChannelTransform.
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
            // Saturation, luminance and each RGB channel get three names apiece (plain, Off and
            // Mod), all built as ChannelTransform.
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
            // gamma and invGamma each have their own handler class.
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

        // Unknown names throw instead of being skipped, so a document with any unlisted child
        // fails here.
        throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't have child element '" + name + "'!");
    }

    /**
     * Created in the constructor and only appended to, so it is never null and holds one entry per
     * transform child.
     */
    public List<ElementHandler> transforms;
    /**
     * Channel values exactly as parsed from r, g and b.
     */
    public int red;
    public int green;
    public int blue;

    public ScRgbColor()
    {
        this.transforms = new ArrayList<ElementHandler>();
    }

}
