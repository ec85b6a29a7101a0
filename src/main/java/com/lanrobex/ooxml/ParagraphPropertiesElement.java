/*
 * Gathers a paragraph's property children: each is kept in children in arrival order and, when
 * recognized, also stored in one typed field, with a later duplicate replacing the earlier.
 * addChild recognizes a child by runtime type first and, for the shared DocPart and IntValElement
 * types, by its name string. Fields stay null until a matching child arrives, and nothing here
 * reads them back.
 */
package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ParagraphPropertiesElement extends ModelElement {

public DocPart suppressOverlap;
public ParagraphJustification tabs;
public Justification2 justification;
public TextAlignmentElement spacing;
public Outline2 outlineLevel;
public IntValElement outlineLvl;
public IntValElement divId;
public CnfStyleElement borders;
public RunPropertiesWithChange markRunProperties;
public ParagraphSectionProperties frame;
public ParagraphPropertiesRevision hyphenation;
public StringValElement style;
public DocPart keepNext;
public DocPart keepLines;
public DocPart pageBreakBefore;
public Numbering3 numbering;
public DocPart widowControl;
/**
 * Holds the NumberingProperties child as one object; its ilvl and numId are reached through it.
 */
public NumberingProperties numberingProperties;
public DocPart suppressLineNumbers;
/**
 * Likewise holds the ParagraphBorders child whole, with its sides reached through its own fields.
 */
public ParagraphBorders paragraphBorders;
public ShadingElement shading;
public TextAlignment textAlignment;
public DocPart suppressAutoHyphens;
public DocPart kinsoku;
public DocPart wordWrap;
public DocPart overflowPunct;
public DocPart topLinePunct;
public DocPart autoSpaceDE;
public DocPart autoSpaceDN;
public DocPart bidi;
public DocPart adjustRightInd;
public DocPart snapToGrid;
public SpacingElement framing;
public ParagraphIndentation indentation;
public DocPart contextualSpacing;
public DocPart mirrorIndents;

/**
 * Unlike the fields, keeps every child, including repeats and unrouted ones, in the order added.
 */
@Nonnull
private List<ModelElement> children = new LinkedList<>();

/**
 * Walks the backing list in add order; removing through the iterator does not clear the matching
 * field.
 */
public final Iterator<ModelElement> getChildren() {
    return children.iterator();
}

/**
 * Appends before any type test, so every child survives in children whatever routing does.
 */
public final void addChild(ModelElement o) {
    children.add(o);

    // Tested in its own if before the DocPart chain and returning at once, so any StringValElement
    // goes to style whatever its name.
    if (StringValElement.class.isInstance(o)) {
        style = (StringValElement) o;
        return;
    }

    // Each listed name fills the field of the same spelling; matching is case-sensitive and a null
    // name makes equals throw. Example: a DocPart named keepNext arriving twice leaves keepNext on
    // the second, while one named keepnext matches nothing and stays only in children.
    if (DocPart.class.isInstance(o)) {
        DocPart element = (DocPart) o;
        
        if (element.name.equals("keepNext")) {
            keepNext = element;
            return;
        }

        if (element.name.equals("keepLines")) {
            keepLines = element;
            return;
        }

        if (element.name.equals("pageBreakBefore")) {
            pageBreakBefore = element;
            return;
        }

        if (element.name.equals("widowControl")) {
            widowControl = element;
            return;
        }

        if (element.name.equals("suppressLineNumbers")) {
            suppressLineNumbers = element;
            return;
        }

        if (element.name.equals("suppressAutoHyphens")) {
            suppressAutoHyphens = element;
            return;
        }

        if (element.name.equals("kinsoku")) {
            kinsoku = element;
            return;
        }

        if (element.name.equals("wordWrap")) {
            wordWrap = element;
            return;
        }

        if (element.name.equals("overflowPunct")) {
            overflowPunct = element;
            return;
        }

        if (element.name.equals("topLinePunct")) {
            topLinePunct = element;
            return;
        }

        if (element.name.equals("autoSpaceDE")) {
            autoSpaceDE = element;
            return;
        }

        if (element.name.equals("autoSpaceDN")) {
            autoSpaceDN = element;
            return;
        }

        if (element.name.equals("bidi")) {
            bidi = element;
            return;
        }

        if (element.name.equals("adjustRightInd")) {
            adjustRightInd = element;
            return;
        }

        if (element.name.equals("snapToGrid")) {
            snapToGrid = element;
            return;
        }

        if (element.name.equals("contextualSpacing")) {
            contextualSpacing = element;
            return;
        }

        if (element.name.equals("mirrorIndents")) {
            mirrorIndents = element;
            return;
        }

        if (element.name.equals("suppressOverlap")) {
            suppressOverlap = element;
            return;
        }
    } else if (Numbering3.class.isInstance(o)) {
        numbering = (Numbering3) o;
        return;
    } else if (NumberingProperties.class.isInstance(o)) {
        numberingProperties = (NumberingProperties) o;
        return;
    } else if (ParagraphBorders.class.isInstance(o)) {
        paragraphBorders = (ParagraphBorders) o;
        return;
    } else if (ShadingElement.class.isInstance(o)) {
        shading = (ShadingElement) o;
        return;
    } else if (TextAlignment.class.isInstance(o)) {
        textAlignment = (TextAlignment) o;
        return;
    } else if (SpacingElement.class.isInstance(o)) {
        framing = (SpacingElement) o;
        return;
    } else if (ParagraphIndentation.class.isInstance(o)) {
        indentation = (ParagraphIndentation) o;
        return;
    } else if (ParagraphJustification.class.isInstance(o)) {
        tabs = (ParagraphJustification) o;
        return;
    } else if (Justification2.class.isInstance(o)) {
        justification = (Justification2) o;
        return;
    } else if (TextAlignmentElement.class.isInstance(o)) {
        spacing = (TextAlignmentElement) o;
        return;
    } else if (Outline2.class.isInstance(o)) {
        // outlineLevel comes from an Outline2 child. outlineLvl comes only from a IntValElement
        // tagged outlineLvl. The two fields are filled independently and never copied into each
        // other.
        outlineLevel = (Outline2) o;
        return;
    } else if (IntValElement.class.isInstance(o)) {
        // A IntValElement is routed only for the tags outlineLvl and divId. Any other tag stays
        // only in children.
        IntValElement element = (IntValElement) o;
        
        // Example: IntValElement children named outlineLvl, divId, outlineLvl leave outlineLvl on
        // the third and divId on the second, with all three in children.
        if (element.name.equals("outlineLvl")) {
            outlineLvl = element;
            return;
        }

        if (element.name.equals("divId")) {
            divId = element;
            return;
        }
    } else if (CnfStyleElement.class.isInstance(o)) {
        borders = (CnfStyleElement) o;
        return;
    } else if (RunPropertiesWithChange.class.isInstance(o)) {
        markRunProperties = (RunPropertiesWithChange) o;
        return;
    } else if (ParagraphSectionProperties.class.isInstance(o)) {
        frame = (ParagraphSectionProperties) o;
        return;
    } else if (ParagraphPropertiesRevision.class.isInstance(o)) {
        hyphenation = (ParagraphPropertiesRevision) o;
        return;
    }
}
}
