/*
 * Captures the character formatting of a text run from an XML element. readAttributes turns
 * attribute strings into typed public fields, and createChild builds a handler for each nested
 * element, stores it in the matching field and returns it to the caller. An absent attribute
 * leaves its field at the constructor or Java default, so bold stays false and dirty stays true. A
 * child name outside the accepted set raises a RuntimeException, and a repeated child replaces the
 * handler stored for the earlier one.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CharacterProperties extends ElementHandler
{
    /**
     * The flags kumimoji, b, i, normalizeH, noProof, dirty, err and smtClean become true only for
     * "true" in any letter case or for "1". Any other text, such as "0" or "yes", sets them to
     * false rather than leaving the default. Numeric attributes go through Integer.parseInt or
     * Long.parseLong, so text like "12.5" throws NumberFormatException out of this method, and the
     * fields read before it stay set.
     */
    @Override
    public final void readAttributes(final Attributes attributes) throws SAXException
    {
        String kumimoji;
        kumimoji = attributes.getValue("kumimoji");
        if (kumimoji != null)
        {
            // Example: kumimoji="TRUE" is true through parseBoolean, and kumimoji="1" is true
            // through the second test.
            this.kumimoji = Boolean.parseBoolean(kumimoji) || "1".equals(kumimoji);
        }
        String lang;
        lang = attributes.getValue("lang");
        if (lang != null)
        {
            this.lang = new String(lang);
        }
        String altLang;
        altLang = attributes.getValue("altLang");
        if (altLang != null)
        {
            this.altLang = new String(altLang);
        }
        String sz;
        sz = attributes.getValue("sz");
        if (sz != null)
        {
            // sz is stored exactly as parsed, with no scaling; when it is absent, size keeps 0.
            this.size = Integer.parseInt(sz);
        }
        String b;
        b = attributes.getValue("b");
        if (b != null)
        {
            this.bold = Boolean.parseBoolean(b) || "1".equals(b);
        }
        String i;
        i = attributes.getValue("i");
        if (i != null)
        {
            this.italic = Boolean.parseBoolean(i) || "1".equals(i);
        }
        String u;
        u = attributes.getValue("u");
        if (u != null)
        {
            this.underlineStyle = new String(u);
        }
        String strike;
        strike = attributes.getValue("strike");
        if (strike != null)
        {
            this.strike = new String(strike);
        }
        String kern;
        kern = attributes.getValue("kern");
        if (kern != null)
        {
            this.kerning = Integer.parseInt(kern);
        }
        String cap;
        cap = attributes.getValue("cap");
        if (cap != null)
        {
            this.capitalization = new String(cap);
        }
        String spc;
        spc = attributes.getValue("spc");
        if (spc != null)
        {
            this.spacing = Integer.parseInt(spc);
        }
        String normalizeH;
        normalizeH = attributes.getValue("normalizeH");
        if (normalizeH != null)
        {
            this.normalizeHeight = Boolean.parseBoolean(normalizeH) || "1".equals(normalizeH);
        }
        String baseline;
        baseline = attributes.getValue("baseline");
        if (baseline != null)
        {
            this.baseline = Integer.parseInt(baseline);
        }
        String noProof;
        noProof = attributes.getValue("noProof");
        if (noProof != null)
        {
            this.noProof = Boolean.parseBoolean(noProof) || "1".equals(noProof);
        }
        String dirty;
        dirty = attributes.getValue("dirty");
        if (dirty != null)
        {
            // An explicit dirty="0" overrides the constructor default of true.
            this.dirty = Boolean.parseBoolean(dirty) || "1".equals(dirty);
        }
        String err;
        err = attributes.getValue("err");
        if (err != null)
        {
            this.error = Boolean.parseBoolean(err) || "1".equals(err);
        }
        String smtClean;
        smtClean = attributes.getValue("smtClean");
        if (smtClean != null)
        {
            this.smartTagClean = Boolean.parseBoolean(smtClean) || "1".equals(smtClean);
        }
        String smtId;
        smtId = attributes.getValue("smtId");
        if (smtId != null)
        {
            // smtId is read as a long, so values beyond the int range are accepted; when it is
            // absent, the constructor's 0 stays.
            this.smartTagId = Long.parseLong(smtId);
        }
        String bmk;
        bmk = attributes.getValue("bmk");
        if (bmk != null)
        {
            this.bookmark = new String(bmk);
        }

    }

    /**
     * Names must match exactly, including case. Each fill kind (noFill, solidFill, gradFill,
     * blipFill, pattFill, grpFill) has its own field, and setting one does not clear the others,
     * so more than one fill field can be non-null after parsing.
     */
    @Override
    public final ElementHandler createChild(final String name)
    {
        if ("ln".equals(name))
        {
            LinePropertiesHandler handler = new LinePropertiesHandler();
            this.outline = handler;
            return handler;
        }
        if ("noFill".equals(name))
        {
            NoFillPropertiesHandler handler = new NoFillPropertiesHandler();
            this.noFill = handler;
            return handler;
        }
        if ("solidFill".equals(name))
        {
            SolidColorFill handler = new SolidColorFill();
            this.solidFill = handler;
            return handler;
        }
        if ("gradFill".equals(name))
        {
            GradientFillProperties handler = new GradientFillProperties();
            this.gradFill = handler;
            return handler;
        }
        if ("blipFill".equals(name))
        {
            BlipFillProperties handler = new BlipFillProperties();
            this.blipFill = handler;
            return handler;
        }
        if ("pattFill".equals(name))
        {
            PatternFill handler = new PatternFill();
            this.pattFill = handler;
            return handler;
        }
        if ("grpFill".equals(name))
        {
            GroupFillPropertiesHandler handler = new GroupFillPropertiesHandler();
            this.grpFill = handler;
            return handler;
        }
        if ("effectLst".equals(name))
        {
            EffectList handler = new EffectList();
            this.effectList = handler;
            return handler;
        }
        if ("effectDag".equals(name))
        {
            EffectContainer handler = new EffectContainer();
            this.effectDag = handler;
            return handler;
        }
        if ("highlight".equals(name))
        {
            DrawingColorHandler handler = new DrawingColorHandler();
            this.highlight = handler;
            return handler;
        }
        if ("uLnTx".equals(name))
        {
            UnderlineLineFollowText handler = new UnderlineLineFollowText();
            this.underlineTextFollow = handler;
            return handler;
        }
        // uLn uses LinePropertiesHandler, the same type as ln, but it goes into the separate
        // underline field so the outline and underline line settings stay apart.
        if ("uLn".equals(name))
        {
            LinePropertiesHandler handler = new LinePropertiesHandler();
            this.underline = handler;
            return handler;
        }
        if ("uFillTx".equals(name))
        {
            UnderlineFillFollowText handler = new UnderlineFillFollowText();
            this.underlineFillTextFollow = handler;
            return handler;
        }
        if ("uFill".equals(name))
        {
            UnderlineFillGroup handler = new UnderlineFillGroup();
            this.underlineFill = handler;
            return handler;
        }
        if ("latin".equals(name))
        {
            // latin, ea, cs and sym all use TextFont and differ only in the field they fill.
            TextFont handler = new TextFont();
            this.latinFont = handler;
            return handler;
        }
        if ("ea".equals(name))
        {
            TextFont handler = new TextFont();
            this.eaFont = handler;
            return handler;
        }
        if ("cs".equals(name))
        {
            TextFont handler = new TextFont();
            this.csFont = handler;
            return handler;
        }
        if ("sym".equals(name))
        {
            TextFont handler = new TextFont();
            this.symFont = handler;
            return handler;
        }
        if ("hlinkClick".equals(name))
        {
            HyperlinkHandler handler = new HyperlinkHandler();
            this.hyperlinkClick = handler;
            return handler;
        }
        if ("hlinkMouseOver".equals(name))
        {
            HyperlinkHandler handler = new HyperlinkHandler();
            this.hyperlinkMouseOver = handler;
            return handler;
        }
        if ("extLst".equals(name))
        {
            ExtensionList handler = new ExtensionList();
            this.extensionList = handler;
            return handler;
        }

        // Any name not matched above is rejected with an unchecked exception that carries that
        // name.
        throw new RuntimeException("Element 'CT_TextCharacterProperties' sholdn't have child element '" + name + "'!");
    }

    /**
     * Parsed attribute values; each keeps its Java or constructor default when its attribute is
     * missing.
     */
    public boolean kumimoji;
    public String lang;
    public String altLang;
    public int size;
    public boolean bold;
    public boolean italic;
    public String underlineStyle;
    public String strike;
    public int kerning;
    public String capitalization;
    public int spacing;
    public boolean normalizeHeight;
    public int baseline;
    public boolean noProof;
    public boolean dirty;
    public boolean error;
    public boolean smartTagClean;
    public long smartTagId;
    /**
     * Child handlers stay null until the matching element is seen, and each holds the handler for
     * the last element of its name.
     */
    public LinePropertiesHandler outline;
    public LinePropertiesHandler underline;
    public NoFillPropertiesHandler noFill;
    public SolidColorFill solidFill;
    public GradientFillProperties gradFill;
    public BlipFillProperties blipFill;
    public PatternFill pattFill;
    public GroupFillPropertiesHandler grpFill;
    public EffectList effectList;
    public EffectContainer effectDag;
    public DrawingColorHandler highlight;
    public UnderlineLineFollowText underlineTextFollow;
    public UnderlineFillFollowText underlineFillTextFollow;
    public UnderlineFillGroup underlineFill;
    public TextFont latinFont;
    public TextFont eaFont;
    public TextFont csFont;
    public TextFont symFont;
    public HyperlinkHandler hyperlinkClick;
    public HyperlinkHandler hyperlinkMouseOver;
    public ExtensionList extensionList;
    public String bookmark;

    /**
     * Sets the values used when dirty, err, smtClean and smtId are absent: dirty and smartTagClean
     * start true, error starts false and smartTagId starts 0. The other fields keep the Java
     * defaults of false, 0 or null.
     */
    public CharacterProperties()
    {
        this.dirty = true;
        this.error = false;
        this.smartTagClean = true;
        this.smartTagId = 0;
    }

}
