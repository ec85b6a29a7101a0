/*
 * Handles tblPr by reusing the whole table-property handler set and adding two more children:
 * tblStyle, whose id is resolved to a style index through the conversion context, and bidiVisual,
 * which is stored as a boolean.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.BoolValueBinding.BoolValueListener;
import com.lanrobex.ooxml.TableStyleParser.TableStyleListener;

public final class TablePropertiesParser extends TablePropertyOverrides implements TableStyleListener
{

    public TablePropertiesParser(PropsConsumer consumer, ConversionContext context)
    {
        super("tblPr", consumer, context);
        // The new array is two slots longer. The two added bindings fill slots 0 and 1, and
        // arraycopy shifts the inherited bindings up to start at slot 2; eight inherited entries
        // therefore become ten. This depends on the superclass constructor having already built
        // children.
        final  ChildBinding[] newChildren = new ChildBinding[children.length + 2];
        newChildren[0] = new ChildElement("tblStyle", new TableStyleParser(this));
        newChildren[1] = new ChildElement("bidiVisual", new BoolValueBinding("bidiVisual", new BidiVisualListener(this)));
        System.arraycopy(children, 0, newChildren, 2, children.length);
        children = newChildren;
    }

    /**
     * The context returns -1 for an unknown id, and then nothing is stored; a found index is
     * stored under key 0.
     */
    @Override
    public final void setStyleId(String id)
    {
        final int index = docRef.get().getStyleIndex(id);
        if (index != -1)
        {
            props.put(0, IntValue2.of(index));
        }
    }

    /**
     * Stores the bidiVisual on/off value as a BooleanValue2 under key 1017, which the base class
     * does not use.
     */
    static final class BidiVisualListener extends WeakOwnerListener<TablePropertiesParser> implements BoolValueListener
    {

        public BidiVisualListener(TablePropertiesParser parent)
        {
            super(parent);
        }

        @Override
        public final void onValue(OnOffValue value)
                throws ParseException3
        {
            ownerRef.get().props.put(1017, BooleanValue2.valueOf(value.getValue()));
        }
    }
}
