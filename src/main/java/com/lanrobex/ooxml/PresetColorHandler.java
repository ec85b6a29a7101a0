/*
 * Reads a prstClr element into ColorModifiers. startElement copies the val attribute, and
 * startChild picks one of 28 modifier parsers by local name, each built with this class as its
 * listener. Every parser reports through an acceptChild overload that appends to color, and the
 * result goes to the callback from finish, after super.finish.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresetColorHandler extends XmlElementHandler 
	implements 
		HueOffParser.Listener,
		CompColorTransformParser.Listener,
		GrayColorTransformParser.Listener,
		AlphaOffParser.Listener, // alphaOff
		GammaParser.Listener,
		InvGammaParser.Listener,
		InvColorTransformParser.Listener,
		HueParser.Listener,
		ColorValueParser.Listener, // alpha 
		ModColorTransformParser.Listener,
		ColorComponentParser.Listener {

	public interface PresetColorCallback {
		void onComplete(ColorModifiers color);
	}
	
	private PresetColorCallback callback;
	private ColorModifiers color;
	
	public PresetColorHandler(PresetColorCallback callback) {
		super(-1000, "prstClr");
		
		this.callback = callback;
		color = new ColorModifiers();
		color.setName("prstClr");
	}
	
	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		
		callback.onComplete(color);
	}
	
	@Override
	public final void startElement(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.startElement(namespace, a, p);
		
		String s;
		// val is looked up by the bare qualified name, with no namespace prefix, and stored as an
		// unchecked string; when it is absent, color.value is not touched.
		if ((s = a.getValue("val")) != null) {
			color.value = s;
		}
	}
	
	@Override
	public final void startChild(XmlParser p, String namespace, Attributes a) throws SAXException {
		// The name is stripped against the namespace under id -1000, so a modifier with a listed
		// local name in any other namespace matches no branch and is delegated.
		String name = localName(namespace, p.findNamespace(-1000));
		/*
		 * tint
		 * shade
		 * comp
		 * inv
		 * gray
		 * alpha
		 * alphaOff
		 * alphaMod
		 * hue
		 * hueOff
		 * hueMod
		 * sat
		 * satOff
		 * satMod
		 * lum
		 * lumOff
		 * lumMod
		 * red
		 * redOff
		 * redMod
		 * green
		 * greenOff
		 * greenMod
		 * blue
		 * blueOff
		 * blueMod
		 * gamma
		 * invGamma
		 */
		if ("tint".equals(name)) {
			// tint, shade and alpha share ColorValueParser and differ only in the name literal
			// passed in.
			pushChild(new ColorValueParser(this, "tint"), p, namespace, a);
        } else if ("shade".equals(name)) {
        	pushChild(new ColorValueParser(this, "shade"), p, namespace, a);
        } else if ("comp".equals(name)) {
			// comp, inv and gray, like gamma and invGamma at the end, take no name: each has a
			// parser class of its own.
			pushChild(new CompColorTransformParser(this), p, namespace, a);
        } else if ("inv".equals(name)) {
        	pushChild(new InvColorTransformParser(this), p, namespace, a);
        } else if ("gray".equals(name)) {
        	pushChild(new GrayColorTransformParser(this), p, namespace, a);
        } else if ("alpha".equals(name)) {
        	pushChild(new ColorValueParser(this, "alpha"), p, namespace, a);
        } else if ("alphaOff".equals(name)) {
        	// alphaOff and hueOff each get a dedicated parser but still receive their name, and
        	// hue does too, through HueParser.
        	pushChild(new AlphaOffParser(this, "alphaOff"), p, namespace, a);
        } else if ("alphaMod".equals(name)) {
        	// alphaMod and hueMod share ModColorTransformParser, keyed by the name passed in.
        	pushChild(new ModColorTransformParser(this, "alphaMod"), p, namespace, a);
        } else if ("hue".equals(name)) {
        	pushChild(new HueParser(this, "hue"), p, namespace, a);
        } else if ("hueOff".equals(name)) {
        	pushChild(new HueOffParser(this, "hueOff"), p, namespace, a);
        } else if ("hueMod".equals(name)) {
        	pushChild(new ModColorTransformParser(this, "hueMod"), p, namespace, a);
        } else if ("sat".equals(name)) {
        	// The fifteen sat, lum, red, green and blue names, with their Off and Mod forms, all
        	// share ColorComponentParser, so the literal passed in is the only thing that
        	// separates them.
        	pushChild(new ColorComponentParser(this, "sat"), p, namespace, a);
        } else if ("satOff".equals(name)) {
        	pushChild(new ColorComponentParser(this, "satOff"), p, namespace, a);
        } else if ("satMod".equals(name)) {
        	pushChild(new ColorComponentParser(this, "satMod"), p, namespace, a);
        } else if ("lum".equals(name)) {
        	pushChild(new ColorComponentParser(this, "lum"), p, namespace, a);
        } else if ("lumOff".equals(name)) {
        	pushChild(new ColorComponentParser(this, "lumOff"), p, namespace, a);
        } else if ("lumMod".equals(name)) {
        	pushChild(new ColorComponentParser(this, "lumMod"), p, namespace, a);
        } else if ("red".equals(name)) {
        	pushChild(new ColorComponentParser(this, "red"), p, namespace, a);
        } else if ("redOff".equals(name)) {
        	pushChild(new ColorComponentParser(this, "redOff"), p, namespace, a);
        } else if ("redMod".equals(name)) {
        	pushChild(new ColorComponentParser(this, "redMod"), p, namespace, a);
        } else if ("green".equals(name)) {
        	pushChild(new ColorComponentParser(this, "green"), p, namespace, a);
        } else if ("greenOff".equals(name)) {
        	pushChild(new ColorComponentParser(this, "greenOff"), p, namespace, a);
        } else if ("greenMod".equals(name)) {
        	pushChild(new ColorComponentParser(this, "greenMod"), p, namespace, a);
        } else if ("blue".equals(name)) {
        	pushChild(new ColorComponentParser(this, "blue"), p, namespace, a);
        } else if ("blueOff".equals(name)) {
        	pushChild(new ColorComponentParser(this, "blueOff"), p, namespace, a);
        } else if ("blueMod".equals(name)) {
        	pushChild(new ColorComponentParser(this, "blueMod"), p, namespace, a);
        } else if ("gamma".equals(name)) {
        	pushChild(new GammaParser(this), p, namespace, a);
        } else if ("invGamma".equals(name)) {
        	pushChild(new InvGammaParser(this), p, namespace, a);
        } else {
			// Any child outside the 28 names is left to p.delegateToSubtree() and adds nothing to
			// color here.
			p.delegateToSubtree();
		}
	}
	
	/**
	 * Each acceptChild overload only appends to color in the order modifiers finish. Nothing
	 * merges or deduplicates, so two alpha children give two entries.
	 */
	@Override
	public final void acceptChild(HueOffElement v) {
		color.addChild(v);
	}
	
	@Override
	public final void acceptChild(ComplementElement v) {
		color.addChild(v);
	}
	
	@Override
	public final void acceptChild(GrayElement v) {
		color.addChild(v);
	}
	
	@Override
	public final void acceptChild(AlphaOffElement v) {
		color.addChild(v);
	}
	
	@Override
	public final void acceptChild(GammaElement v) {
		color.addChild(v);
	}
	
	@Override
	public final void acceptChild(InverseGammaElement v) {
		color.addChild(v);
	}
	
	@Override
	public final void acceptChild(InverseElement v) {
		color.addChild(v);
	}
	
	@Override
	public final void acceptChild(HueElement v) {
		color.addChild(v);
	}
	
	@Override
	public final void acceptChild(TintShadeAlphaElement v) {
		color.addChild(v);
	}
	
	@Override
	public final void acceptChild(ColorTransformEntry t) {
		color.addChild(t);
	}
	
	@Override
	public final void acceptChild(ColorTransformValue v) {
		color.addChild(v);
	}
}
