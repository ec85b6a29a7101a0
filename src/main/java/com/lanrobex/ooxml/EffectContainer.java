/*
 * Builds an object tree for an effect container element while a document is parsed. readAttributes
 * captures the type and name attributes. createChild is called once per child tag: it creates a
 * new handler, appends it to the list for that tag and returns it so the caller can fill it in.
 * Nested "cont" children produce further EffectContainer instances, so containers form a recursive
 * tree of any depth. Each list keeps the document order of its own tag, but the relative order of
 * different tags is not recorded anywhere.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class EffectContainer extends ElementHandler {
	/**
	 * Nested containers from "cont" children; each one has its own full set of lists and its own
	 * type and name.
	 */
	public List<EffectContainer> containers = new ArrayList<>();
	/**
	 * Handlers for "effect" children, in the order they were read.
	 */
	public List<EffectReference> effects = new ArrayList<>();
	/**
	 * One list per effect tag, each growing only inside createChild; two "blur" children, for
	 * example, give blurs a size of 2, with the first one read at index 0.
	 */
	public List<AlphaBiLevelEffect> alphaBiLevels = new ArrayList<>();
	public List<AlphaCeilingEffectElement> alphaCeilings = new ArrayList<>();
	public List<AlphaFloorEffectElement> alphaFloors = new ArrayList<>();
	public List<AlphaInverseEffectElement> alphaInverses = new ArrayList<>();
	public List<AlphaModulateEffectElement> alphaModulates = new ArrayList<>();
	public List<AlphaModulateFixedEffect> alphaModulateFixes = new ArrayList<>();
	public List<AlphaOutsetEffect> alphaOutsets = new ArrayList<>();
	public List<AlphaReplaceEffect> alphaReplaces = new ArrayList<>();
	public List<BiLevelEffect> biLevels = new ArrayList<>();
	public List<BlendEffect> blends = new ArrayList<>();
	public List<BlurEffect> blurs = new ArrayList<>();
	public List<ColorChangeEffect> colorChanges = new ArrayList<>();
	public List<ColorReplaceEffect> colorReplaces = new ArrayList<>();
	public List<DuotoneEffect> duotones = new ArrayList<>();
	public List<FillEffect> fills = new ArrayList<>();
	public List<FillOverlayEffect> fillOverlays = new ArrayList<>();
	public List<GlowEffect> glows = new ArrayList<>();
	public List<GrayscaleEffect> grayscales = new ArrayList<>();
	public List<HslEffect> hsls = new ArrayList<>();
	public List<InnerShadowEffectHandler> innerShadows = new ArrayList<>();
	public List<LuminanceEffect> luminances = new ArrayList<>();
	public List<OuterShadowEffect> outerShadows = new ArrayList<>();
	public List<PresetShadowEffect> presetShadows = new ArrayList<>();
	public List<ReflectionEffect> reflections = new ArrayList<>();
	public List<RelativeOffsetEffect> relativeOffsets = new ArrayList<>();
	public List<SoftEdgeEffect> softEdges = new ArrayList<>();
	public List<TintEffect> tints = new ArrayList<>();
	public List<TransformEffect> transforms = new ArrayList<>();
	/**
	 * Defaults to "sib" and keeps that value whenever the element has no type attribute.
	 */
	public String type = "sib";
	/**
	 * Stays null when the element has no name attribute.
	 */
	public String name;

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
		// Each attribute is null-checked, so a missing one leaves its field at the default instead
		// of failing; new String gives a separate String object with the same characters.
		String value = attributes.getValue("type");
		if (value != null) {
			this.type = new String(value);
		}
		value = attributes.getValue("name");
		if (value != null) {
			this.name = new String(value);
		}
	}

	/**
	 * Dispatches on exact, case-sensitive tag names; every branch allocates a new handler, so
	 * repeated tags each get their own list entry rather than sharing one.
	 */
	@Override
	public final ElementHandler createChild(String tagName) {
		if ("cont".equals(tagName)) {
			// The nested container is added to the list before it has any content; its attributes
			// and children arrive later through calls on the returned object.
			EffectContainer ret = new EffectContainer();
			containers.add(ret);
			return ret;
		} else if ("effect".equals(tagName)) {
			EffectReference ret = new EffectReference();
			effects.add(ret);
			return ret;
		} else if ("alphaBiLevel".equals(tagName)) {
			AlphaBiLevelEffect ret = new AlphaBiLevelEffect();
			alphaBiLevels.add(ret);
			return ret;
		} else if ("alphaCeiling".equals(tagName)) {
			AlphaCeilingEffectElement ret = new AlphaCeilingEffectElement();
			alphaCeilings.add(ret);
			return ret;
		} else if ("alphaFloor".equals(tagName)) {
			AlphaFloorEffectElement ret = new AlphaFloorEffectElement();
			alphaFloors.add(ret);
			return ret;
		} else if ("alphaInv".equals(tagName)) {
			AlphaInverseEffectElement ret = new AlphaInverseEffectElement();
			alphaInverses.add(ret);
			return ret;
		} else if ("alphaMod".equals(tagName)) {
			AlphaModulateEffectElement ret = new AlphaModulateEffectElement();
			alphaModulates.add(ret);
			return ret;
		} else if ("alphaModFix".equals(tagName)) {
			AlphaModulateFixedEffect ret = new AlphaModulateFixedEffect();
			alphaModulateFixes.add(ret);
			return ret;
		} else if ("alphaOutset".equals(tagName)) {
			AlphaOutsetEffect ret = new AlphaOutsetEffect();
			alphaOutsets.add(ret);
			return ret;
		} else if ("alphaRepl".equals(tagName)) {
			AlphaReplaceEffect ret = new AlphaReplaceEffect();
			alphaReplaces.add(ret);
			return ret;
		} else if ("biLevel".equals(tagName)) {
			BiLevelEffect ret = new BiLevelEffect();
			biLevels.add(ret);
			return ret;
		} else if ("blend".equals(tagName)) {
			BlendEffect ret = new BlendEffect();
			blends.add(ret);
			return ret;
		} else if ("blur".equals(tagName)) {
			BlurEffect ret = new BlurEffect();
			blurs.add(ret);
			return ret;
		} else if ("clrChange".equals(tagName)) {
			ColorChangeEffect ret = new ColorChangeEffect();
			colorChanges.add(ret);
			return ret;
		} else if ("clrRepl".equals(tagName)) {
			ColorReplaceEffect ret = new ColorReplaceEffect();
			colorReplaces.add(ret);
			return ret;
		} else if ("duotone".equals(tagName)) {
			DuotoneEffect ret = new DuotoneEffect();
			duotones.add(ret);
			return ret;
		} else if ("fill".equals(tagName)) {
			FillEffect ret = new FillEffect();
			fills.add(ret);
			return ret;
		} else if ("fillOverlay".equals(tagName)) {
			FillOverlayEffect ret = new FillOverlayEffect();
			fillOverlays.add(ret);
			return ret;
		} else if ("glow".equals(tagName)) {
			GlowEffect ret = new GlowEffect();
			glows.add(ret);
			return ret;
		} else if ("grayscl".equals(tagName)) {
			GrayscaleEffect ret = new GrayscaleEffect();
			grayscales.add(ret);
			return ret;
		} else if ("hsl".equals(tagName)) {
			HslEffect ret = new HslEffect();
			hsls.add(ret);
			return ret;
		} else if ("innerShdw".equals(tagName)) {
			InnerShadowEffectHandler ret = new InnerShadowEffectHandler();
			innerShadows.add(ret);
			return ret;
		} else if ("lum".equals(tagName)) {
			LuminanceEffect ret = new LuminanceEffect();
			luminances.add(ret);
			return ret;
		} else if ("outerShdw".equals(tagName)) {
			OuterShadowEffect ret = new OuterShadowEffect();
			outerShadows.add(ret);
			return ret;
		} else if ("prstShdw".equals(tagName)) {
			PresetShadowEffect ret = new PresetShadowEffect();
			presetShadows.add(ret);
			return ret;
		} else if ("reflection".equals(tagName)) {
			ReflectionEffect ret = new ReflectionEffect();
			reflections.add(ret);
			return ret;
		} else if ("relOff".equals(tagName)) {
			RelativeOffsetEffect ret = new RelativeOffsetEffect();
			relativeOffsets.add(ret);
			return ret;
		} else if ("softEdge".equals(tagName)) {
			SoftEdgeEffect ret = new SoftEdgeEffect();
			softEdges.add(ret);
			return ret;
		} else if ("tint".equals(tagName)) {
			TintEffect ret = new TintEffect();
			tints.add(ret);
			return ret;
		} else if ("xfrm".equals(tagName)) {
			TransformEffect ret = new TransformEffect();
			transforms.add(ret);
			return ret;
		} else {
			// Any tag not matched above, including null (equals on a string literal returns false
			// for null), ends up here and stops parsing with an unchecked exception naming the
			// tag.
			throw new RuntimeException("Element 'CT_EffectContainer' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
