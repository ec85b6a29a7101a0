/*
 * Collects the property children of a matrix-style math element. Each child recognised in the math
 * namespace gets a new handler of its own type, which is stored in one field and returned to the
 * caller. Spacing rules, spacing amounts, justification, placeholder hiding, the column list and
 * control properties each have a dedicated slot. Any unrecognised child throws a RuntimeException,
 * and attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MProps extends ElementHandler
{
    /**
     * All nine fields stay null unless their child element is present. Callers must allow for any
     * of them being absent.
     */
    public BaseJc baseJustification;
    public OnOff placeHolderHidden;
    public SpacingRule rowSpacingRule;
    public SpacingRule groupSpacingRule;
    public IntValue rowSpacing;
    public IntValue columnSpacing;
    public IntValue groupSpacing;
    public McsElement mcs;
    public ControlPr controlPr;

    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        if ("baseJc".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            baseJustification = new BaseJc();
            return baseJustification;
        }
        if ("plcHide".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            placeHolderHidden = new OnOff();
            return placeHolderHidden;
        }
        // rSpRule and cGpRule both produce a SpacingRule. The element name decides which field
        // receives it.
        if ("rSpRule".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            rowSpacingRule = new SpacingRule();
            return rowSpacingRule;
        }
        if ("cGpRule".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            groupSpacingRule = new SpacingRule();
            return groupSpacingRule;
        }
        // rSp, cSp and cGp all produce an IntValue, stored as row, column and group spacing.
        if ("rSp".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            rowSpacing = new IntValue();
            return rowSpacing;
        }
        if ("cSp".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            columnSpacing = new IntValue();
            return columnSpacing;
        }
        if ("cGp".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            groupSpacing = new IntValue();
            return groupSpacing;
        }
        // The mcs handler gathers its own mc children into a list, so this field keeps the whole
        // column set.
        if ("mcs".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            mcs = new McsElement();
            return mcs;
        }
        if ("ctrlPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            controlPr = new ControlPr();
            return controlPr;
        }
        // Ends the parse on the first child not listed above.
        throw new RuntimeException("Element 'CT_MPr' sholdn't have child element '" + name + "'!");
    }

    @Override
    public final ElementHandler createChild(String name)
    {
        // Forwards with a null namespace, which isNamespace must accept for a match.
        return createChild(null, name);
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException
    {
    }    
}
