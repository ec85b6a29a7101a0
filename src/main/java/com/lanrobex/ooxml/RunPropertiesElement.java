/*
 * Gathers a run's formatting children: each goes into children in arrival order and, if
 * recognized, into one typed field, a later duplicate replacing the earlier. addChild checks
 * StringValElement and RunFontsElement first, then splits DocPart and HalfPointElement children by
 * name and fills the other fields by type alone. Fields stay null until their child arrives.
 */
package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class RunPropertiesElement extends ModelElement {

public RunHighlight fonts;
public Color7 color;
public HighlightElement highlight;
public WordBorder border;
public ShadingElement shading;
public RunLanguageElement language;
public VertAlignElement effect;
/**
 * rtl and cs are DocPart fields filled from the tags of the same spelling.
 */
public DocPart rtl;
public DocPart cs;
public FitTextElement fitText;
public EastAsianLayoutElement eastAsianLayout;
public EmphasisMark emphasisMark;
public DocPart specVanish;
public DocPart oMath;
public RunPropertiesChangeElement position;
/**
 * Set from any StringValElement child, whatever its name.
 */
public StringValElement style;
public RunFontsElement stylesheet;
public DocPart bold;
public DocPart boldCs;
public DocPart italic;
public DocPart italicCs;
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
public RunPositionElement emphasis;
/**
 * Three fields share HalfPointElement and are set from the tags sz, szCs and kern in addChild.
 */
public HalfPointElement fontSize, fontSizeCs, kerning;

/**
 * Holds every child, including repeats and ones routed nowhere, in add order.
 */
@Nonnull
private List<ModelElement> children = new LinkedList<>();

/**
 * Walks the backing list, so callers see even children that no field captured.
 */
public final Iterator<ModelElement> getChildren() {
    return children.iterator();
}

/**
 * Appends first, then stops at the first type that matches; there is no fallback, so an unknown
 * type or tag only lands in children.
 */
public final void addChild(ModelElement o) {
    children.add(o);

    // Checked in separate ifs ahead of the chain; each returns, so a child of these two types
    // never reaches the DocPart test.
    if (StringValElement.class.isInstance(o)) {
        style = (StringValElement) o;
        return;
    }

    if (RunFontsElement.class.isInstance(o)) {
        stylesheet = (RunFontsElement) o;
        return;
    }

    // Tags are compared case-sensitively, and a null name makes equals throw. Example: a DocPart
    // named b fills bold, one named dstrike fills doubleStrike, and one named B matches nothing.
    if (DocPart.class.isInstance(o)) {
        DocPart element = (DocPart) o;
        
        if (element.name.equals("b")) {
            bold = element;
            return;
        }

        if (element.name.equals("bCs")) {
            boldCs = element;
            return;
        }

        if (element.name.equals("i")) {
            italic = element;
            return;
        }

        if (element.name.equals("iCs")) {
            italicCs = element;
            return;
        }

        if (element.name.equals("caps")) {
            caps = element;
            return;
        }

        if (element.name.equals("smallCaps")) {
            smallCaps = element;
            return;
        }

        if (element.name.equals("strike")) {
            strike = element;
            return;
        }

        if (element.name.equals("dstrike")) {
            doubleStrike = element;
            return;
        }

        if (element.name.equals("outline")) {
            outline = element;
            return;
        }

        if (element.name.equals("shadow")) {
            shadow = element;
            return;
        }

        if (element.name.equals("emboss")) {
            emboss = element;
            return;
        }

        if (element.name.equals("imprint")) {
            imprint = element;
            return;
        }

        if (element.name.equals("noProof")) {
            noProof = element;
            return;
        }

        if (element.name.equals("snapToGrid")) {
            snapToGrid = element;
            return;
        }

        if (element.name.equals("vanish")) {
            vanish = element;
            return;
        }

        if (element.name.equals("webHidden")) {
            webHidden = element;
            return;
        }

        if (element.name.equals("rtl")) {
            rtl = element;
            return;
        }

        if (element.name.equals("cs")) {
            cs = element;
            return;
        }

        if (element.name.equals("specVanish")) {
            specVanish = element;
            return;
        }

        if (element.name.equals("oMath")) {
            oMath = element;
            return;
        }
    } else if (RunColor.class.isInstance(o)) {
        underline = (RunColor) o;
        return;
    } else if (CharacterSpacing.class.isInstance(o)) {
        tabs = (CharacterSpacing) o;
        return;
    } else if (CharacterScaleElement.class.isInstance(o)) {
        indentation = (CharacterScaleElement) o;
        return;
    } else if (HalfPointElement.class.isInstance(o)) {
        // Only kern, sz and szCs are routed. Any other HalfPointElement tag leaves every field
        // unchanged.
        HalfPointElement element = (HalfPointElement) o;
        
        // Example: children sz then sz again leave fontSize on the second; szCs never touches
        // fontSize, since equals needs an exact match.
        if (element.name.equals("kern")) {
            kerning = element;
            return;
        }

        if (element.name.equals("sz")) {
            fontSize = element;
            return;
        }

        if (element.name.equals("szCs")) {
            fontSizeCs = element;
            return;
        }
    } else if (RunPositionElement.class.isInstance(o)) {
        emphasis = (RunPositionElement) o;
        return;
    } else if (RunHighlight.class.isInstance(o)) {
        fonts = (RunHighlight) o;
        return;
    } else if (Color7.class.isInstance(o)) {
        color = (Color7) o;
        return;
    } else if (HighlightElement.class.isInstance(o)) {
        highlight = (HighlightElement) o;
        return;
    } else if (WordBorder.class.isInstance(o)) {
        border = (WordBorder) o;
        return;
    } else if (ShadingElement.class.isInstance(o)) {
        shading = (ShadingElement) o;
        return;
    } else if (RunLanguageElement.class.isInstance(o)) {
        language = (RunLanguageElement) o;
        return;
    } else if (VertAlignElement.class.isInstance(o)) {
        effect = (VertAlignElement) o;
        return;
    } else if (FitTextElement.class.isInstance(o)) {
        fitText = (FitTextElement) o;
        return;
    } else if (EastAsianLayoutElement.class.isInstance(o)) {
        eastAsianLayout = (EastAsianLayoutElement) o;
        return;
    } else if (EmphasisMark.class.isInstance(o)) {
        emphasisMark = (EmphasisMark) o;
        return;
    } else if (RunPropertiesChangeElement.class.isInstance(o)) {
        position = (RunPropertiesChangeElement) o;
        return;
    }
}
}
