/*
 * Handles an effect list element that holds at most one effect of each of eight kinds, stored in
 * fields that stay null until their tag appears. The element's own attributes are ignored.
 * createChild maps each recognised tag to its field, stores a new handler there and returns it;
 * any other tag throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class EffectList extends ElementHandler {
	public BlurEffect blur;
	public FillOverlayEffect fillOverlay;
	public GlowEffect glow;
	public InnerShadowEffectHandler innerShadow;
	public OuterShadowEffect outerShadow;
	public PresetShadowEffect presetShadow;
	public ReflectionEffect reflection;
	public SoftEdgeEffect softEdge;

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		// A repeated tag replaces the handler already in its field, so only the last occurrence
		// survives parsing.
		if ("blur".equals(tagName)) {
			blur = new BlurEffect();
			return blur;
		} else if ("fillOverlay".equals(tagName)) {
			fillOverlay = new FillOverlayEffect();
			return fillOverlay;
		} else if ("glow".equals(tagName)) {
			glow = new GlowEffect();
			return glow;
		} else if ("innerShdw".equals(tagName)) {
			innerShadow = new InnerShadowEffectHandler();
			return innerShadow;
		} else if ("outerShdw".equals(tagName)) {
			outerShadow = new OuterShadowEffect();
			return outerShadow;
		} else if ("prstShdw".equals(tagName)) {
			presetShadow = new PresetShadowEffect();
			return presetShadow;
		} else if ("reflection".equals(tagName)) {
			reflection = new ReflectionEffect();
			return reflection;
		} else if ("softEdge".equals(tagName)) {
			softEdge = new SoftEdgeEffect();
			return softEdge;
		} else {
			throw new RuntimeException("Element 'CT_EffectList' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
