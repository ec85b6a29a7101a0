/*
 * Builds one SrgbColorElement for an srgbClr element and passes it to an SrgbColorListener when
 * the element ends. startElement stores the val attribute. startChild resolves each child's name
 * against the namespace found with -1000, the same value given to the superclass, and starts a
 * transform parser with this as the listener. Each parsed transform returns through an acceptChild
 * overload that adds it to the colour. The listener therefore receives the finished colour only
 * after its closing tag, with all recognised transforms attached.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses an srgbClr element into one SrgbColorElement: the val attribute plus any number of colour
 * transform children. The result is delivered when the element ends.
 */
public final class SrgbColorParser extends XmlElementHandler implements HueOffParser.Listener, CompColorTransformParser.Listener, GrayColorTransformParser.Listener, AlphaOffParser.Listener, GammaParser.Listener, InvGammaParser.Listener, InvColorTransformParser.Listener, HueParser.Listener, ColorValueParser.Listener, ModColorTransformParser.Listener, ColorComponentParser.Listener {

	/**
	 * Called once for each parsed element, from finish.
	 */
	public interface SrgbColorListener {
		public void deliverColor(SrgbColorElement color);
	}

	private SrgbColorListener listener;

	/**
	 * Created in the constructor and filled in place. This instance is the one delivered to the
	 * listener.
	 */
	private SrgbColorElement color;

	@Override
	protected final void finish(XmlParser xmlParser) throws ParseException3 {
		super.finish(xmlParser);
		// Runs only after super.finish completes without an exception.
		this.listener.deliverColor(this.color);
	}

	public SrgbColorParser(SrgbColorListener listener) {
		super(-1000, "srgbClr");
		this.listener = listener;

		this.color = new SrgbColorElement();
		this.color.setName("srgbClr");
	}

	@Override
	public final void startElement(String localname, Attributes attributes, XmlParser xmlParser) throws ParseException3 {
		super.startElement(localname, attributes, xmlParser);

		// The attribute is read by its bare name. An absent val leaves the value as
		// SrgbColorElement initialised it.
		String val = attributes.getValue("val");
		if (val != null) {
			this.color.value = val;
		}
	}

	@Override
	public final void startChild(XmlParser xmlParser, String localname, Attributes attributes) throws SAXException {
		
		// A name that matches none of the branches below goes to delegateToSubtree and adds
		// nothing to the colour.
		String name = localName(localname, xmlParser.findNamespace(-1000));

		// Shared parser classes tell transforms apart by the string passed in. For example, "tint"
		// and "shade" both create a ColorValueParser.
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
			// gamma and invGamma take no name string, because each has a parser of its own.
			pushChild(new GammaParser(this), xmlParser, localname, attributes);
		} else if ("invGamma".equals(name)) {
			pushChild(new InvGammaParser(this), xmlParser, localname, attributes);
		} else {
			xmlParser.delegateToSubtree();
		}
	}

	/**
	 * The order in which these overloads are declared does not matter, because the element type
	 * sent back by a child parser selects the method. Every one of them adds the element to the
	 * colour.
	 */
	@Override
	public final void acceptChild(TintShadeAlphaElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(InverseGammaElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(GammaElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(ColorTransformValue colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(HueElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(HueOffElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(ColorTransformEntry colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(AlphaOffElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(GrayElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(InverseElement colorChild) {
		this.color.addChild(colorChild);
	}

	@Override
	public final void acceptChild(ComplementElement colorChild) {
		this.color.addChild(colorChild);
	}
}
