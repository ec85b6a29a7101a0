/*
 * Collects the contents of a picture element while it is parsed: readAttributes copies the two
 * relationship ids and the compression state, and createChild builds a handler for each nested
 * effect element and stores it in the list for that effect kind. Because each list is appended to,
 * repeated effects of one kind keep their document order, but the order between different kinds is
 * not recorded. An extLst child is held in a single field instead.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** blip (CT_Blip)
 *
 * Binary Large Image or Picture
 *
 * Holds the relationship references to the image data (r:embed, r:link), its compression
 * state and the list of effects applied to the image.
 **/
public final class Blip extends ElementHandler {

	/** (a:alphaBiLevel) **/
	public List<AlphaBiLevelEffect> alphaBiLevelEffects = new ArrayList<AlphaBiLevelEffect>();

	/** (a:alphaCeiling) **/
	public List<AlphaCeilingEffectElement> alphaCeilingEffects = new ArrayList<AlphaCeilingEffectElement>();

	/** (a:alphaFloor) **/
	public List<AlphaFloorEffectElement> alphaFloorEffects = new ArrayList<AlphaFloorEffectElement>();

	/** (a:alphaInv) **/
	public List<AlphaInverseEffectElement> alphaInverseEffects = new ArrayList<AlphaInverseEffectElement>();

	/** (a:alphaMod) **/
	public List<AlphaModulateEffectElement> alphaModulateEffects = new ArrayList<AlphaModulateEffectElement>();

	/** (a:alphaModFix) **/
	public List<AlphaModulateFixedEffect> alphaModulateFixedEffects = new ArrayList<AlphaModulateFixedEffect>();

	/** (a:alphaRepl) **/
	public List<AlphaReplaceEffect> alphaReplaceEffects = new ArrayList<AlphaReplaceEffect>();

	/** (a:biLevel) **/
	public List<BiLevelEffect> biLevelEffects = new ArrayList<BiLevelEffect>();

	/** (a:blur)*/
	public List<BlurEffect> blurEffects = new ArrayList<BlurEffect>();

	/** (a:clrChange) **/
	public List<ColorChangeEffect> colorChangeEffects = new ArrayList<ColorChangeEffect>();

	/** (a:clrRepl) */
	public List<ColorReplaceEffect> colorReplaceEffects = new ArrayList<ColorReplaceEffect>();

	/** (a:duotone)*/
	public List<DuotoneEffect> duotoneEffects = new ArrayList<DuotoneEffect>();

	/** (a:fillOverlay) */
	public List<FillOverlayEffect> fillOverlayEffects = new ArrayList<FillOverlayEffect>();

	/** (a:grayscl)*/
	public List<GrayscaleEffect> grayscaleEffects = new ArrayList<GrayscaleEffect>();

	/** (a:hsl) */
	public List<HslEffect> hslEffects = new ArrayList<HslEffect>();

	/** (a:lum)*/
	public List<LuminanceEffect> luminanceEffects = new ArrayList<LuminanceEffect>();

	/** (a:tint) */
	public List<TintEffect> tintEffects = new ArrayList<TintEffect>();

	/** (a:extLst)*/
	public ExtensionList extList;

	/** (r:embed) */
	public String embedId;

	/** (r:link)*/
	public String linkId;

	/** (cstate) Compression State, "none" by default **/
	public String compressionState = "none";

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// The embed and link ids are looked up by namespace URI and local name, so any prefix
		// bound to this URI matches, but an unprefixed embed or link is not found. The cstate
		// lookup below uses the single-argument form, which matches the qualified name instead.
		String uri = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
		{
			String val = attributes.getValue(uri, "embed");
			// Fields change only when the attribute is present; with no embed attribute embedId
			// stays null, and the same holds for linkId.
			if (val != null)
				embedId = new String(val);
		}
		{
			String val = attributes.getValue(uri, "link");
			if (val != null)
				linkId = new String(val);
		}
		{
			String val = attributes.getValue("cstate");
			// An absent cstate leaves compressionState at its initial "none"; a present one, even
			// an empty value, replaces it.
			if (val != null)
				compressionState = new String(val);
		}
	}

	/**
	 * Maps a child local name to a new effect handler, compared case-sensitively, appends it to
	 * the matching list and returns that same instance, so anything later read into it shows
	 * through the list. For example, two blur children make blurEffects hold two BlurEffect
	 * objects in document order.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("alphaBiLevel".equals(localName)) {

			// Each match creates a fresh handler; no earlier instance is reused.
			AlphaBiLevelEffect child = new AlphaBiLevelEffect();
			alphaBiLevelEffects.add(child);
			return child;
		} else 	if ("alphaCeiling".equals(localName)) {

			AlphaCeilingEffectElement child = new AlphaCeilingEffectElement();
			alphaCeilingEffects.add(child);
			return child;
		} else 	if ("alphaFloor".equals(localName)) {

			AlphaFloorEffectElement child = new AlphaFloorEffectElement();
			alphaFloorEffects.add(child);
			return child;
		} else 	if ("alphaInv".equals(localName)) {

			AlphaInverseEffectElement child = new AlphaInverseEffectElement();
			alphaInverseEffects.add(child);
			return child;
		} else 	if ("alphaMod".equals(localName)) {

			AlphaModulateEffectElement child = new AlphaModulateEffectElement();
			alphaModulateEffects.add(child);
			return child;
		} else 	if ("alphaModFix".equals(localName)) {

			AlphaModulateFixedEffect child = new AlphaModulateFixedEffect();
			alphaModulateFixedEffects.add(child);
			return child;
		} else 	if ("alphaRepl".equals(localName)) {

			AlphaReplaceEffect child = new AlphaReplaceEffect();
			alphaReplaceEffects.add(child);
			return child;
		} else 	if ("biLevel".equals(localName)) {

			BiLevelEffect child = new BiLevelEffect();
			biLevelEffects.add(child);
			return child;
		} else 	if ("blur".equals(localName)) {

			BlurEffect child = new BlurEffect();
			blurEffects.add(child);
			return child;
		} else 	if ("clrChange".equals(localName)) {

			ColorChangeEffect child = new ColorChangeEffect();
			colorChangeEffects.add(child);
			return child;
		} else 	if ("clrRepl".equals(localName)) {

			ColorReplaceEffect child = new ColorReplaceEffect();
			colorReplaceEffects.add(child);
			return child;
		} else 	if ("duotone".equals(localName)) {

			DuotoneEffect child = new DuotoneEffect();
			duotoneEffects.add(child);
			return child;
		} else 	if ("fillOverlay".equals(localName)) {

			FillOverlayEffect child = new FillOverlayEffect();
			fillOverlayEffects.add(child);
			return child;
		} else 	if ("grayscl".equals(localName)) {

			GrayscaleEffect child = new GrayscaleEffect();
			grayscaleEffects.add(child);
			return child;
		} else 	if ("hsl".equals(localName)) {

			HslEffect child = new HslEffect();
			hslEffects.add(child);
			return child;
		} else 	if ("lum".equals(localName)) {

			LuminanceEffect child = new LuminanceEffect();
			luminanceEffects.add(child);
			return child;
		} else 	if ("tint".equals(localName)) {

			TintEffect child = new TintEffect();
			tintEffects.add(child);
			return child;
		} else 	if ("extLst".equals(localName)) {

			// Unlike the effect lists, a second extLst replaces the first, so only the last one is
			// kept.
			extList = new ExtensionList();
			return extList;
		}
		// Any name not matched above, such as an effect name in a different case, ends parsing
		// with an unchecked RuntimeException rather than the SAXException that readAttributes
		// declares.
		throw new RuntimeException(
				"Element 'CT_Blip' sholdn't have child element '" + localName + "'!");
	}
}
