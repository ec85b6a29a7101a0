/*
 * Collects the children of a run-properties block and exposes each recognised one through a named
 * public field. addChild first appends every element to the private children list. It then
 * classifies the element by runtime type, and for DocPart and HalfPointElement also by exact name,
 * setting at most one field per call. children() iterates that same list, so it keeps document
 * order and any element that no field can hold. A later child of the same kind replaces the field,
 * while the list keeps both.
 */
package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class OriginalRunPropertiesElement extends ModelElement {
	@Nonnull
	private List<ModelElement> children = new LinkedList<ModelElement>();

	@Override
	public final Iterator<ModelElement> children() {
		// Returns a live iterator over the internal list. Its remove() takes the element out of
		// children but leaves any typed field that still points at it.
		return children.iterator();
	}

	@Override
	public final void addChild(ModelElement element) {
		// Appending before the type tests puts an element in children even when no branch matches.
		// A null argument is appended, then fails every isInstance test and sets no field.
		children.add(element);
		// The tests run top to bottom and the first match returns. If one listed type extends
		// another, the earlier test decides which field receives it.
		if (StringValElement.class.isInstance(element)) {
			this.style = (StringValElement) element;
			return;
		}
		if (RunFontsElement.class.isInstance(element)) {
			this.fonts = (RunFontsElement) element;
			return;
		}
		// DocPart children are routed by exact, case-sensitive name: "b" sets bold, but "B" or an
		// unlisted toggle stays only in children. A null name throws NullPointerException after
		// the element is already in children.
		if (DocPart.class.isInstance(element)) {
			final DocPart docPart = (DocPart) element;
			if (docPart.name.equals("b")) {
				this.bold = docPart;
				return;
			}
			if (docPart.name.equals("bCs")) {
				this.boldComplex = docPart;
				return;
			}
			if (docPart.name.equals("i")) {
				this.italic = docPart;
				return;
			}
			if (docPart.name.equals("iCs")) {
				this.italicComplex = docPart;
				return;
			}
			if (docPart.name.equals("caps")) {
				this.caps = docPart;
				return;
			}
			if (docPart.name.equals("smallCaps")) {
				this.smallCaps = docPart;
				return;
			}
			if (docPart.name.equals("strike")) {
				this.strike = docPart;
				return;
			}
			if (docPart.name.equals("dstrike")) {
				this.doubleStrike = docPart;
				return;
			}
			if (docPart.name.equals("outline")) {
				this.outline = docPart;
				return;
			}
			if (docPart.name.equals("shadow")) {
				this.shadow = docPart;
				return;
			}
			if (docPart.name.equals("emboss")) {
				this.emboss = docPart;
				return;
			}
			if (docPart.name.equals("imprint")) {
				this.imprint = docPart;
				return;
			}
			if (docPart.name.equals("noProof")) {
				this.noProof = docPart;
				return;
			}
			if (docPart.name.equals("snapToGrid")) {
				this.snapToGrid = docPart;
				return;
			}
			if (docPart.name.equals("vanish")) {
				this.vanish = docPart;
				return;
			}
			if (docPart.name.equals("webHidden")) {
				this.webHidden = docPart;
				return;
			}
			if (docPart.name.equals("rtl")) {
				this.rtl = docPart;
				return;
			}
			if (docPart.name.equals("cs")) {
				this.complexScript = docPart;
				return;
			}
			if (docPart.name.equals("specVanish")) {
				this.specVanish = docPart;
				return;
			}
			if (docPart.name.equals("oMath")) {
				this.oMath = docPart;
				return;
			}
			// A DocPart with any other name ends here with no field set.
			return;
		}
		// Fields are chosen per type, not by matching names: RunColor goes to underline,
		// CharacterSpacing to tabs and CharacterScaleElement to indentation.
		if (RunColor.class.isInstance(element)) {
			this.underline = (RunColor) element;
			return;
		}
		if (CharacterSpacing.class.isInstance(element)) {
			this.tabs = (CharacterSpacing) element;
			return;
		}
		if (CharacterScaleElement.class.isInstance(element)) {
			this.indentation = (CharacterScaleElement) element;
			return;
		}
		// kern, sz and szCs share the HalfPointElement branch and are told apart only by name. Other
		// names are kept only in children.
		if (HalfPointElement.class.isInstance(element)) {
			final HalfPointElement formField = (HalfPointElement) element;
			if (formField.name.equals("kern")) {
				this.kern = formField;
				return;
			}
			if (formField.name.equals("sz")) {
				this.fontSize = formField;
				return;
			}
			if (formField.name.equals("szCs")) {
				this.fontSizeComplex = formField;
				return;
			}
			return;
		}
		// RunPositionElement is kept in emphasis and RunHighlight in runFonts, while
		// HighlightElement further down goes to highlight. Readers must pick the field by its
		// declared type.
		if (RunPositionElement.class.isInstance(element)) {
			this.emphasis = (RunPositionElement) element;
			return;
		}
		if (RunHighlight.class.isInstance(element)) {
			this.runFonts = (RunHighlight) element;
			return;
		}
		if (Color7.class.isInstance(element)) {
			this.color = (Color7) element;
			return;
		}
		if (HighlightElement.class.isInstance(element)) {
			this.highlight = (HighlightElement) element;
			return;
		}
		if (WordBorder.class.isInstance(element)) {
			this.border = (WordBorder) element;
			return;
		}
		if (ShadingElement.class.isInstance(element)) {
			this.shading = (ShadingElement) element;
			return;
		}
		if (RunLanguageElement.class.isInstance(element)) {
			this.language = (RunLanguageElement) element;
			return;
		}
		// VertAlignElement is stored in textEffect.
		if (VertAlignElement.class.isInstance(element)) {
			this.textEffect = (VertAlignElement) element;
			return;
		}
		if (FitTextElement.class.isInstance(element)) {
			this.fitText = (FitTextElement) element;
			return;
		}
		if (EastAsianLayoutElement.class.isInstance(element)) {
			this.eastAsianLayout = (EastAsianLayoutElement) element;
			return;
		}
		// An element that matches none of the tests falls off the end and remains only in
		// children.
		if (EmphasisMark.class.isInstance(element)) {
			this.emphasisMark = (EmphasisMark) element;
			return;
		}
	}

	/**
	 * Each field is null until a matching child arrives and then holds the most recent one. The
	 * fields are public, so assigning one directly does not touch children.
	 */
	public RunHighlight runFonts;
	public Color7 color;
	public HighlightElement highlight;
	public WordBorder border;
	public ShadingElement shading;
	public RunLanguageElement language;
	public VertAlignElement textEffect;
	public FitTextElement fitText;
	public EastAsianLayoutElement eastAsianLayout;
	public EmphasisMark emphasisMark;
	public DocPart rtl;
	public DocPart complexScript;
	public DocPart specVanish;
	public DocPart oMath;
	public StringValElement style;
	public RunFontsElement fonts;
	public DocPart bold;
	public DocPart boldComplex;
	public DocPart italic;
	public DocPart italicComplex;
	public DocPart caps;
	public DocPart smallCaps;
	public DocPart strike;
	public DocPart doubleStrike;
	public DocPart outline;
	public DocPart shadow;
	public DocPart emboss;
	public DocPart imprint;
	public DocPart noProof;
	public DocPart snapToGrid;
	public DocPart vanish;
	public DocPart webHidden;
	public RunColor underline;
	public CharacterSpacing tabs;
	public CharacterScaleElement indentation;
	public HalfPointElement kern;
	public RunPositionElement emphasis;
	public HalfPointElement fontSize;
	public HalfPointElement fontSizeComplex;
}
