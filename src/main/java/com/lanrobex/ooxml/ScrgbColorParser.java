/*
 * Builds one ScrgbColor for a scrgbClr element and passes it to a ScrgbColorListener when the
 * element ends. startElement copies the r, g and b attributes as raw strings. startChild handles
 * each transform child by resolving its name against the namespace found with -1000, the value
 * also given to the superclass, and starting a dedicated parser with this as the listener. The
 * acceptChild overloads add each parsed transform to the colour, so the colour holds its
 * components and every recognised transform before finish delivers it.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ScrgbColorParser extends XmlElementHandler implements HueOffParser.Listener, CompColorTransformParser.Listener, GrayColorTransformParser.Listener, AlphaOffParser.Listener, GammaParser.Listener, InvGammaParser.Listener, InvColorTransformParser.Listener, HueParser.Listener, ColorValueParser.Listener, ModColorTransformParser.Listener, ColorComponentParser.Listener {

	/**
	 * The listener is called once for each parsed element, from finish.
	 */
	public interface ScrgbColorListener {
		public void deliverColor(ScrgbColor color);
	}

	private ScrgbColorListener listener;

	/**
	 * Created in the constructor and filled in place. The instance built here is the one the
	 * listener receives.
	 */
	private ScrgbColor color;

	@Override
	protected final void finish(XmlParser xmlParser) throws ParseException3 {
		super.finish(xmlParser);
		// This runs only after super.finish returns. If it throws, the listener is never called.
		this.listener.deliverColor(this.color);
	}

	public ScrgbColorParser(ScrgbColorListener listener) {
		super(-1000, "scrgbClr");
		this.listener = listener;

		this.color = new ScrgbColor();
		this.color.setName("scrgbClr");
	}

	@Override
	public final void startElement(String localname, Attributes attributes, XmlParser xmlParser) throws ParseException3 {
		super.startElement(localname, attributes, xmlParser);

		// Each component is read independently by its bare attribute name and stored as text,
		// without numeric parsing. For example, r="50000" sets redComponent to "50000". An absent
		// component leaves its field unchanged.
		String val = attributes.getValue("r");
		if (val != null) {
			this.color.redComponent = val;
		}

		val = attributes.getValue("g");
		if (val != null) {
			this.color.greenComponent = val;
		}

		val = attributes.getValue("b");
		if (val != null) {
			this.color.blueComponent = val;
		}
	}

	@Override
	public final void startChild(XmlParser xmlParser, String localname, Attributes attributes) throws SAXException {
		
		// A child whose name does not match the list below goes to delegateToSubtree and adds
		// nothing to the colour.
		String name = localName(localname, xmlParser.findNamespace(-1000));

		// Some parser classes are shared by several transforms, and the string passed to them
		// tells those transforms apart. For example, both "tint" and "shade" create a
		// ColorValueParser.
		if ("tint".equals(name)) {
			pushChild(new ColorValueParser(this, "tint"), xmlParser, localname, attributes);
		} else if ("shade".equals(name)) {
			pushChild(new ColorValueParser(this, "shade"), xmlParser, localname, attributes);
		} else if ("comp".equals(name)) {
			pushChild(new CompColorTransformParser(this), xmlParser, localname, attributes);
		} else if ("inv".equals(name)) {
			pushChild(new InvColorTransformParser(this), xmlParser, localname, attributes);
		} else if ("gray".equals(name)) {
			pushChild(new GrayColorTransformParser(this), xmlParser, localname, attributes);
		} else if ("alpha".equals(name)) {
			pushChild(new ColorValueParser(this, "alpha"), xmlParser, localname, attributes);
		} else if ("alphaOff".equals(name)) {
			pushChild(new AlphaOffParser(this, "alphaOff"), xmlParser, localname, attributes);
		} else if ("alphaMod".equals(name)) {
			pushChild(new ModColorTransformParser(this, "alphaMod"), xmlParser, localname, attributes);
		} else if ("hue".equals(name)) {
			pushChild(new HueParser(this, "hue"), xmlParser, localname, attributes);
		} else if ("hueOff".equals(name)) {
			pushChild(new HueOffParser(this, "hueOff"), xmlParser, localname, attributes);
		} else if ("hueMod".equals(name)) {
			pushChild(new ModColorTransformParser(this, "hueMod"), xmlParser, localname, attributes);
		} else if ("sat".equals(name)) {
			// All fifteen saturation, luminance and red/green/blue variants go to
			// ColorComponentParser with their own element name.
			pushChild(new ColorComponentParser(this, "sat"), xmlParser, localname, attributes);
		} else if ("satOff".equals(name)) {
			pushChild(new ColorComponentParser(this, "satOff"), xmlParser, localname, attributes);
		} else if ("satMod".equals(name)) {
			pushChild(new ColorComponentParser(this, "satMod"), xmlParser, localname, attributes);
		} else if ("lum".equals(name)) {
			pushChild(new ColorComponentParser(this, "lum"), xmlParser, localname, attributes);
		} else if ("lumOff".equals(name)) {
			pushChild(new ColorComponentParser(this, "lumOff"), xmlParser, localname, attributes);
		} else if ("lumMod".equals(name)) {
			pushChild(new ColorComponentParser(this, "lumMod"), xmlParser, localname, attributes);
		} else if ("red".equals(name)) {
			pushChild(new ColorComponentParser(this, "red"), xmlParser, localname, attributes);
		} else if ("redOff".equals(name)) {
			pushChild(new ColorComponentParser(this, "redOff"), xmlParser, localname, attributes);
		} else if ("redMod".equals(name)) {
			pushChild(new ColorComponentParser(this, "redMod"), xmlParser, localname, attributes);
		} else if ("green".equals(name)) {
			pushChild(new ColorComponentParser(this, "green"), xmlParser, localname, attributes);
		} else if ("greenOff".equals(name)) {
			pushChild(new ColorComponentParser(this, "greenOff"), xmlParser, localname, attributes);
		} else if ("greenMod".equals(name)) {
			pushChild(new ColorComponentParser(this, "greenMod"), xmlParser, localname, attributes);
		} else if ("blue".equals(name)) {
			pushChild(new ColorComponentParser(this, "blue"), xmlParser, localname, attributes);
		} else if ("blueOff".equals(name)) {
			pushChild(new ColorComponentParser(this, "blueOff"), xmlParser, localname, attributes);
		} else if ("blueMod".equals(name)) {
			pushChild(new ColorComponentParser(this, "blueMod"), xmlParser, localname, attributes);
		} else if ("gamma".equals(name)) {
			pushChild(new GammaParser(this), xmlParser, localname, attributes);
		} else if ("invGamma".equals(name)) {
			pushChild(new InvGammaParser(this), xmlParser, localname, attributes);
		} else {
			xmlParser.delegateToSubtree();
		}
	}

	/**
	 * Overload resolution on the delivered element's type picks one of these methods, and each one
	 * adds the element to the colour.
	 */
	@Override
	public final void acceptChild(TintShadeAlphaElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(ComplementElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(InverseElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(GrayElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(AlphaOffElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(ColorTransformEntry colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(HueOffElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(HueElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(ColorTransformValue colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(GammaElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(InverseGammaElement colorChild) {
		this.color.addChild(colorChild);
	}
}
