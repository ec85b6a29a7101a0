/*
 * Builds a SystemColorChild for a sysClr colour element. startElement copies the val and lastClr
 * attributes, and startChild maps each recognised colour-transform child name to a parser with
 * this handler as listener. Each parser calls back one of the acceptChild methods, which all
 * append to the same colour object. finish hands the colour to the SysClrListener once the
 * superclass has finished, so the listener receives it with its transforms attached.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SysClrHandler extends XmlElementHandler implements HueOffParser.Listener,CompColorTransformParser.Listener,GrayColorTransformParser.Listener,AlphaOffParser.Listener,GammaParser.Listener,InvGammaParser.Listener,InvColorTransformParser.Listener,HueParser.Listener,ColorValueParser.Listener,ModColorTransformParser.Listener,ColorComponentParser.Listener
{

	public static interface SysClrListener
	{
		/**
		 * Implemented by handlers that can contain sysClr; SolidFillHandler, for one, adds the
		 * received colour as a fill child.
		 */
		void accept(SystemColorChild color);
	}

	private SysClrListener parent;
	/**
	 * Created in the constructor, so the attribute and child callbacks always have a target.
	 */
	private SystemColorChild color;

	public SysClrHandler(SysClrListener parent)
	{
		super(-1000, "sysClr");
		this.parent = parent;
		color = new SystemColorChild();
		color.setName("sysClr");
	}

	@Override
	protected final void finish(XmlParser xpp) throws ParseException3
	{
		super.finish(xpp);
		parent.accept(color);
	}

	@Override
	public final void startElement(String uri, Attributes atts, XmlParser xpp) throws ParseException3
	{
		super.startElement(uri, atts, xpp);
		String attr;
		// Attribute names are looked up without a namespace prefix, unlike handlers here that
		// build the key from findNamespace(-1).prefix. A missing attribute leaves the field at its
		// initial value, while an empty one is stored as the empty string.
		attr = atts.getValue("val");
		if (attr != null)
		{
			color.val = attr;
		}
		attr = atts.getValue("lastClr");
		if (attr != null)
		{
			color.lastClr = attr;
		}
	}

	@Override
	public final void startChild(XmlParser xpp, String uri, Attributes attr) throws SAXException
	{
		// Local names are resolved against the namespace found for -1000, the same value given to
		// the superclass constructor.
		final String lname = localName(uri, xpp.findNamespace(-1000));
		if ("tint".equals(lname))
		{
			// tint, shade and alpha share ColorValueParser; the name argument is what
			// distinguishes the resulting elements.
			pushChild(new ColorValueParser(this, "tint"), xpp, uri, attr);
		} else if ("shade".equals(lname))
		{
			pushChild(new ColorValueParser(this, "shade"), xpp, uri, attr);
		} else if ("comp".equals(lname))
		{
			pushChild(new CompColorTransformParser(this), xpp, uri, attr);
		} else if ("inv".equals(lname))
		{
			pushChild(new InvColorTransformParser(this), xpp, uri, attr);
		} else if ("gray".equals(lname))
		{
			pushChild(new GrayColorTransformParser(this), xpp, uri, attr);
		} else if ("alpha".equals(lname))
		{
			pushChild(new ColorValueParser(this, "alpha"), xpp, uri, attr);
		} else if ("alphaOff".equals(lname))
		{
			pushChild(new AlphaOffParser(this, "alphaOff"), xpp, uri, attr);
		} else if ("alphaMod".equals(lname))
		{
			pushChild(new ModColorTransformParser(this, "alphaMod"), xpp, uri, attr);
		} else if ("hue".equals(lname))
		{
			pushChild(new HueParser(this, "hue"), xpp, uri, attr);
		} else if ("hueOff".equals(lname))
		{
			pushChild(new HueOffParser(this, "hueOff"), xpp, uri, attr);
		} else if ("hueMod".equals(lname))
		{
			pushChild(new ModColorTransformParser(this, "hueMod"), xpp, uri, attr);
		} else if ("sat".equals(lname))
		{
			// Saturation, luminance and each RGB channel, with their Off and Mod variants, all use
			// ColorComponentParser, so these fifteen names produce elements of one class that
			// differ only by name.
			pushChild(new ColorComponentParser(this, "sat"), xpp, uri, attr);
		} else if ("satOff".equals(lname))
		{
			pushChild(new ColorComponentParser(this, "satOff"), xpp, uri, attr);
		} else if ("satMod".equals(lname))
		{
			pushChild(new ColorComponentParser(this, "satMod"), xpp, uri, attr);
		} else if ("lum".equals(lname))
		{
			pushChild(new ColorComponentParser(this, "lum"), xpp, uri, attr);
		} else if ("lumOff".equals(lname))
		{
			pushChild(new ColorComponentParser(this, "lumOff"), xpp, uri, attr);
		} else if ("lumMod".equals(lname))
		{
			pushChild(new ColorComponentParser(this, "lumMod"), xpp, uri, attr);
		} else if ("red".equals(lname))
		{
			pushChild(new ColorComponentParser(this, "red"), xpp, uri, attr);
		} else if ("redOff".equals(lname))
		{
			pushChild(new ColorComponentParser(this, "redOff"), xpp, uri, attr);
		} else if ("redMod".equals(lname))
		{
			pushChild(new ColorComponentParser(this, "redMod"), xpp, uri, attr);
		} else if ("green".equals(lname))
		{
			pushChild(new ColorComponentParser(this, "green"), xpp, uri, attr);
		} else if ("greenOff".equals(lname))
		{
			pushChild(new ColorComponentParser(this, "greenOff"), xpp, uri, attr);
		} else if ("greenMod".equals(lname))
		{
			pushChild(new ColorComponentParser(this, "greenMod"), xpp, uri, attr);
		} else if ("blue".equals(lname))
		{
			pushChild(new ColorComponentParser(this, "blue"), xpp, uri, attr);
		} else if ("blueOff".equals(lname))
		{
			pushChild(new ColorComponentParser(this, "blueOff"), xpp, uri, attr);
		} else if ("blueMod".equals(lname))
		{
			pushChild(new ColorComponentParser(this, "blueMod"), xpp, uri, attr);
		} else if ("gamma".equals(lname))
		{
			// gamma and invGamma, like comp, inv and gray, take no name argument, because each has
			// a handler class of its own.
			pushChild(new GammaParser(this), xpp, uri, attr);
		} else if ("invGamma".equals(lname))
		{
			pushChild(new InvGammaParser(this), xpp, uri, attr);
		} else
		{
			// Unrecognised children get no parser; xpp.delegateToSubtree takes over, and no
			// acceptChild call comes from this branch.
			xpp.delegateToSubtree();
		}
	}

	/**
	 * Each acceptChild overload appends whatever element type it receives to color, so the order
	 * of transforms follows the order in which their parsers complete.
	 */
	@Override
	public final void acceptChild(TintShadeAlphaElement c)
	{
		color.addChild(c);
	}

	@Override
	public final void acceptChild(ComplementElement c)
	{
		color.addChild(c);
	}

	@Override
	public final void acceptChild(InverseElement c)
	{
		color.addChild(c);
	}

	@Override
	public final void acceptChild(GrayElement c)
	{
		color.addChild(c);
	}

	@Override
	public final void acceptChild(AlphaOffElement c)
	{
		color.addChild(c);
	}

	@Override
	public final void acceptChild(ColorTransformEntry c)
	{
		color.addChild(c);
	}

	@Override
	public final void acceptChild(HueOffElement c)
	{
		color.addChild(c);
	}

	@Override
	public final void acceptChild(HueElement c)
	{
		color.addChild(c);
	}

	@Override
	public final void acceptChild(ColorTransformValue c)
	{
		color.addChild(c);
	}

	@Override
	public final void acceptChild(GammaElement c)
	{
		color.addChild(c);
	}

	@Override
	public final void acceptChild(InverseGammaElement c)
	{
		color.addChild(c);
	}
}
