/*
 * Reads the val and hRule attributes of a trHeight element in init and reports each one to the
 * listener as an IntValue2. An attribute is reported only when it is present, and nothing at all
 * is reported when the listener is null.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

public final class RowHeightParser extends AttributeElementHandler
{

    protected RowHeightListener listener;

    public interface RowHeightListener
    {

        void setHeightValue(IntValue2 value);

        void setHeightRule(IntValue2 value);
    }

    public RowHeightParser(RowHeightListener listener)
    {

        super("trHeight");
        this.listener = listener;
    }

    @Override
    public final void init(String localName, Attributes atts, XmlParser context)
            throws ParseException3
    {

        super.init(localName, atts, context);

        if (listener != null)
        {

            // The height is parsed through IntegerAttribute and unboxed, so val="400" is reported
            // as IntValue2.of(400).
            final String height = getAttribute(atts, "val", context);
            if (height != null)
            {

                final IntegerAttribute heightIV = new IntegerAttribute();
                heightIV.parse(height);
                listener.setHeightValue(IntValue2.of(heightIV.getValue().intValue()));
            }

            final String heightRule = getAttribute(atts, "hRule", context);
            if (heightRule != null)
            {

                // auto maps to 0, exact to 1 and atLeast to 2. Any other string keeps the initial
                // 0 and is reported the same way as auto.
                int ruleID = 0;
                if (heightRule.compareTo("auto") == 0)
                {

                    ruleID = 0;
                }
                else if (heightRule.compareTo("exact") == 0)
                {

                    ruleID = 1;
                }
                else if (heightRule.compareTo("atLeast") == 0)
                {

                    ruleID = 2;
                }

                // Conversion of Height Rules
                listener.setHeightRule(IntValue2.of(ruleID));
            }
        }
    }
}
