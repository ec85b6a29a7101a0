/*
 * Child handlers sit in a HashMap keyed by element name. Each handler reports back either to this
 * parser's listener methods or to a nested listener that reaches this parser through a weak
 * reference. Both paths write into the rowProps object that init creates. The three on/off
 * children share BoolValueBinding but have separate listeners, so each one lands under its own
 * key.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

import com.lanrobex.ooxml.JustificationBinding.JustificationListener;
import com.lanrobex.ooxml.BoolValueBinding.BoolValueListener;
import com.lanrobex.ooxml.CnfStyleHandler.CnfStyleListener;
import com.lanrobex.ooxml.DeleteHandler.RevisionListener;
import com.lanrobex.ooxml.InsertHandler.LanguageListener;
import com.lanrobex.ooxml.RowHeightParser.RowHeightListener;
import com.lanrobex.ooxml.WidthParser.WidthListener;

/**
 * Collects trPr children into a new TableRowProperties and passes it to the consumer in onOpen.
 * Child handlers are found by element name.
 */
public final class RowPropertiesParser extends MapChildHandler implements CnfStyleListener, JustificationListener, RevisionListener, LanguageListener, RowHeightListener, WidthListener
{

    /**
     * The consumer is held weakly, and a null consumer leaves consumerRef null, which onOpen does
     * not tolerate. Each element name maps to one handler; a repeated put for the same name would
     * replace the earlier handler.
     */
    public RowPropertiesParser(RowPropsConsumer context)
    {
        super("trPr");

        if (context != null)
        {
            consumerRef = new WeakReference<RowPropsConsumer>(context);
        }

        handlersByName = new HashMap<>();
        handlersByName.put("cnfStyle", new CnfStyleHandler(this));
        handlersByName.put("cantSplit", new BoolValueBinding("cantSplit", new CantSplitListener(this)));
        handlersByName.put("trHeight", new RowHeightParser(this));
        handlersByName.put("tblHeader", new BoolValueBinding("tblHeader", new RowHeaderListener(this)));
        handlersByName.put("tblCellSpacing", new WidthParser(this, "tblCellSpacing"));
        handlersByName.put("jc", new JustificationBinding(this));
        handlersByName.put("hidden", new BoolValueBinding("hidden", new RowHiddenListener(this)));
        handlersByName.put("del", new DeleteHandler(this));
        handlersByName.put("ins", new InsertHandler(this));
    }

    /**
     * Converts the parsed on/off value into a BooleanValue2, so cantSplit with no val or val="1"
     * is stored as the boolean from OnOffValue under key 1100.
     */
    static final class CantSplitListener extends WeakOwnerListener<RowPropertiesParser> implements BoolValueListener
    {

        public CantSplitListener(RowPropertiesParser parent)
        {

            super(parent);
        }

        @Override
        public final void onValue(OnOffValue value)
                throws ParseException3
        {

            ownerRef.get().rowProps.put(1100, BooleanValue2.valueOf(value.getValue()));
        }
    }

    /**
     * Like the other on/off listeners, this stores the tblHeader value as a BooleanValue2 under a
     * fixed key of TableRowProperties.
     */
    static final class RowHeaderListener extends WeakOwnerListener<RowPropertiesParser> implements BoolValueListener
    {

        public RowHeaderListener(RowPropertiesParser parent)
        {

            super(parent);
        }

        @Override
        public final void onValue(OnOffValue value)
                throws ParseException3
        {

            ownerRef.get().rowProps.put(TableRowProperties.KEY_ROW_HEIGHT_RULE, BooleanValue2.valueOf(value.getValue()));
        }
    }

    static final class RowHiddenListener extends WeakOwnerListener<RowPropertiesParser> implements BoolValueListener
    {

        public RowHiddenListener(RowPropertiesParser parent)
        {

            super(parent);
        }

        @Override
        public final void onValue(OnOffValue value)
                throws ParseException3
        {

            ownerRef.get().rowProps.put(TableRowProperties.KEY_ROW_HEIGHT, BooleanValue2.valueOf(value.getValue()));
        }
    }

    public interface RowPropsConsumer
    {

        void applyRowProps(TableRowProperties props);
    }

    /**
     * Recreated by each init, so each trPr element starts with no properties.
     */
    protected TableRowProperties rowProps;
    protected WeakReference<RowPropsConsumer> consumerRef;

    /**
     * The tblCellSpacing parser reports here, and its kind argument is not used.
     */
    @Override
    public final void applyWidth(Width width, String kind)
    {

        rowProps.put(TableRowProperties.KEY_CELL_BORDER, width);
    }

    @Override
    protected final void onOpen(XmlParser context)
            throws ParseException3
    {

        // The superclass open step runs first, and then the collected properties are handed over;
        // the consumer must still be reachable.
        super.onOpen(context);
        consumerRef.get().applyRowProps(rowProps);
    }

    @Override
    public final void init(String localName, Attributes atts, XmlParser context)
            throws ParseException3
    {

        super.init(localName, atts, context);
        rowProps = new TableRowProperties();
    }

    /**
     * Unlike the cell parser, the row wraps the cnfStyle value in a CnfStyle rather than an
     * IntValue2.
     */
    @Override
    public final void setCnfStyle(int val)
    {

        rowProps.put(1101, CnfStyle.of(val));
    }

    /**
     * Deletion carries no value of its own, so it is recorded as a TRUE flag.
     */
    @Override
    public final void setDeleted()
    {

        rowProps.put(TableRowProperties.KEY_CELL_SHADING, BooleanValue2.TRUE_INSTANCE);
    }

    @Override
    public final void setJustification(IntValue2 val)
    {

        rowProps.put(TableRowProperties.KEY_CELL_MARGIN, val);
    }

    /**
     * RowHeightParser reports the rule here (0, 1 or 2) and the height through setHeightValue, and
     * the two are stored under separate keys, 1103 and 1102.
     */
    @Override
    public final void setHeightRule(IntValue2 rule)
    {

        rowProps.put(1103, rule);
    }

    @Override
    public final void setHeightValue(IntValue2 val)
    {

        rowProps.put(1102, val);
    }

    @Override
    public final void setNoProof()
    {

        rowProps.put(TableRowProperties.KEY_LAYOUT, BooleanValue2.TRUE_INSTANCE);
    }

}
