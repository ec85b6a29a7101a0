/*
 * Builds an in-memory record of one run-property element from two callbacks. readAttributes does
 * nothing here, since this element's own attributes are not kept. createChild maps each child's
 * local name to a new handler, appends that handler to the list kept for that name and returns it.
 * The object in the list is the same instance the caller goes on to fill, so its contents show up
 * here once filled. A child name outside the fixed set makes createChild throw an unchecked
 * exception.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Callers read the parsed children straight from the public list fields; nothing in this class
 * copies, merges or validates them.
 */
public final class OriginalRunProperties extends ElementHandler {
    /**
     * Every list starts empty and stays empty when no child of that name appears; a child that
     * appears twice, such as two b elements, adds two entries in the order they arrived.
     */
    public List<DocPartRef> styles = new ArrayList();
    public List<FontFamily> fonts = new ArrayList();
    /**
     * Twenty of these lists hold OnOffProperty and differ only by the element name routed to them,
     * so the list a value sits in is the only record of which toggle it came from.
     */
    public List<OnOffProperty> bold = new ArrayList();
    public List<OnOffProperty> boldCs = new ArrayList();
    public List<OnOffProperty> italic = new ArrayList();
    public List<OnOffProperty> italicCs = new ArrayList();
    public List<OnOffProperty> caps = new ArrayList();
    public List<OnOffProperty> smallCaps = new ArrayList();
    public List<OnOffProperty> strike = new ArrayList();
    public List<OnOffProperty> dstrike = new ArrayList();
    public List<OnOffProperty> outline = new ArrayList();
    public List<OnOffProperty> shadow = new ArrayList();
    public List<OnOffProperty> emboss = new ArrayList();
    public List<OnOffProperty> imprint = new ArrayList();
    public List<OnOffProperty> noProof = new ArrayList();
    public List<OnOffProperty> snapToGrid = new ArrayList();
    public List<OnOffProperty> vanish = new ArrayList();
    public List<OnOffProperty> webHidden = new ArrayList();
    public List<Color4> color = new ArrayList();
    public List<Spacing> spacing = new ArrayList();
    /**
     * Filled by children named w; the field name and the element name differ, so searching for
     * "width" in the routing below finds nothing.
     */
    public List<TextScale> width = new ArrayList();
    /**
     * kern, size and sizeCs all hold HalfPointSize, so as with the toggles, only the list tells a
     * kern value apart from a font size.
     */
    public List<HalfPointSize> kern = new ArrayList();
    public List<Position> position = new ArrayList();
    public List<HalfPointSize> size = new ArrayList();
    public List<HalfPointSize> sizeCs = new ArrayList();
    public List<Highlight> highlight = new ArrayList();
    public List<Underline> underline = new ArrayList();
    public List<Effect> effect = new ArrayList();
    public List<Border> border = new ArrayList();
    public List<Shading> shading = new ArrayList();
    public List<FitText> fitText = new ArrayList();
    public List<VertAlign> verticalAlign = new ArrayList();
    public List<OnOffProperty> rightToLeft = new ArrayList();
    public List<OnOffProperty> complexScript = new ArrayList();
    public List<Emphasis> emphasis = new ArrayList();
    public List<Language> language = new ArrayList();
    public List<EastAsianLayout> eastAsianLayout = new ArrayList();
    public List<OnOffProperty> specVanish = new ArrayList();
    public List<OnOffProperty> oMath = new ArrayList();

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public final ElementHandler createChild(String localName) {
        // Stays null only on the path that throws, so a call that returns never returns null.
        ElementHandler handler = null;
        // Each kind goes to its own list, so order within one kind is kept, but order between
        // kinds, such as whether b came before i, is not recorded anywhere.
        if ("rStyle".equals(localName)) {
            handler = new DocPartRef();
            // The handler is stored before it has read any content; later filling shows through
            // the list because both refer to the same instance.
            styles.add((DocPartRef) handler);
        } else if ("rFonts".equals(localName)) {
            handler = new FontFamily();
            fonts.add((FontFamily) handler);
        } else if ("b".equals(localName)) {
            handler = new OnOffProperty();
            bold.add((OnOffProperty) handler);
        } else if ("bCs".equals(localName)) {
            handler = new OnOffProperty();
            boldCs.add((OnOffProperty) handler);
        } else if ("i".equals(localName)) {
            handler = new OnOffProperty();
            italic.add((OnOffProperty) handler);
        } else if ("iCs".equals(localName)) {
            handler = new OnOffProperty();
            italicCs.add((OnOffProperty) handler);
        } else if ("caps".equals(localName)) {
            handler = new OnOffProperty();
            caps.add((OnOffProperty) handler);
        } else if ("smallCaps".equals(localName)) {
            handler = new OnOffProperty();
            smallCaps.add((OnOffProperty) handler);
        } else if ("strike".equals(localName)) {
            handler = new OnOffProperty();
            strike.add((OnOffProperty) handler);
        } else if ("dstrike".equals(localName)) {
            handler = new OnOffProperty();
            dstrike.add((OnOffProperty) handler);
        } else if ("outline".equals(localName)) {
            handler = new OnOffProperty();
            outline.add((OnOffProperty) handler);
        } else if ("shadow".equals(localName)) {
            handler = new OnOffProperty();
            shadow.add((OnOffProperty) handler);
        } else if ("emboss".equals(localName)) {
            handler = new OnOffProperty();
            emboss.add((OnOffProperty) handler);
        } else if ("imprint".equals(localName)) {
            handler = new OnOffProperty();
            imprint.add((OnOffProperty) handler);
        } else if ("noProof".equals(localName)) {
            handler = new OnOffProperty();
            noProof.add((OnOffProperty) handler);
        } else if ("snapToGrid".equals(localName)) {
            handler = new OnOffProperty();
            snapToGrid.add((OnOffProperty) handler);
        } else if ("vanish".equals(localName)) {
            handler = new OnOffProperty();
            vanish.add((OnOffProperty) handler);
        } else if ("webHidden".equals(localName)) {
            handler = new OnOffProperty();
            webHidden.add((OnOffProperty) handler);
        } else if ("color".equals(localName)) {
            handler = new Color4();
            color.add((Color4) handler);
        } else if ("spacing".equals(localName)) {
            handler = new Spacing();
            spacing.add((Spacing) handler);
        } else if ("w".equals(localName)) {
            // The element w is routed to the list width, an example of an element name that
            // differs from its field name.
            handler = new TextScale();
            width.add((TextScale) handler);
        } else if ("kern".equals(localName)) {
            // kern and the sz and szCs branches below each build a HalfPointSize, and only the
            // target list records which one it was.
            handler = new HalfPointSize();
            kern.add((HalfPointSize) handler);
        } else if ("position".equals(localName)) {
            handler = new Position();
            position.add((Position) handler);
        } else if ("sz".equals(localName)) {
            handler = new HalfPointSize();
            size.add((HalfPointSize) handler);
        } else if ("szCs".equals(localName)) {
            handler = new HalfPointSize();
            sizeCs.add((HalfPointSize) handler);
        } else if ("highlight".equals(localName)) {
            handler = new Highlight();
            highlight.add((Highlight) handler);
        } else if ("u".equals(localName)) {
            handler = new Underline();
            underline.add((Underline) handler);
        } else if ("effect".equals(localName)) {
            handler = new Effect();
            effect.add((Effect) handler);
        } else if ("bdr".equals(localName)) {
            handler = new Border();
            border.add((Border) handler);
        } else if ("shd".equals(localName)) {
            handler = new Shading();
            shading.add((Shading) handler);
        } else if ("fitText".equals(localName)) {
            handler = new FitText();
            fitText.add((FitText) handler);
        } else if ("vertAlign".equals(localName)) {
            handler = new VertAlign();
            verticalAlign.add((VertAlign) handler);
        } else if ("rtl".equals(localName)) {
            handler = new OnOffProperty();
            rightToLeft.add((OnOffProperty) handler);
        } else if ("cs".equals(localName)) {
            handler = new OnOffProperty();
            complexScript.add((OnOffProperty) handler);
        } else if ("em".equals(localName)) {
            handler = new Emphasis();
            emphasis.add((Emphasis) handler);
        } else if ("lang".equals(localName)) {
            handler = new Language();
            language.add((Language) handler);
        } else if ("eastAsianLayout".equals(localName)) {
            handler = new EastAsianLayout();
            eastAsianLayout.add((EastAsianLayout) handler);
        } else if ("specVanish".equals(localName)) {
            handler = new OnOffProperty();
            specVanish.add((OnOffProperty) handler);
        } else if ("oMath".equals(localName)) {
            handler = new OnOffProperty();
            oMath.add((OnOffProperty) handler);
        } else {
            // Any name not matched above ends here, including one differing only in case, such as
            // B instead of b; RuntimeException is unchecked, so it is not a SAXException and
            // passes callers that only catch that.
            throw new RuntimeException("Element 'CT_RPrOriginal' sholdn't have child element '" + localName + "'!");
        }
        return handler;
    }
}
