/*
 * The constructor binds each child element name to a parser. tblW, borders, shading, jc and
 * tblLayout report straight to this class. Spacing, indent and margins each get a separate
 * listener object, because all three arrive through the same applyWidth method and must land under
 * different keys. init makes a fresh props object, and every callback writes into it.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

import com.lanrobex.ooxml.JustificationBinding.JustificationListener;
import com.lanrobex.ooxml.BorderParser.BordersListener;
import com.lanrobex.ooxml.ShadingHandler.ShadingListener;
import com.lanrobex.ooxml.TableLayoutParser.TableLayoutListener;
import com.lanrobex.ooxml.WidthParser.WidthListener;

/**
 * Collects one table-level property-exception element into a fresh TableProperties5 and hands it
 * to the consumer in onOpen. Keys 1000 to 1018 identify each property.
 */
public class TablePropertyOverrides extends SequenceElementHandler implements JustificationListener, BordersListener, WidthListener, TableLayoutListener, ShadingListener
{

    /**
     * The assert is checked only after delegation and only when assertions are enabled.
     */
    public TablePropertyOverrides(PropsConsumer consumer, ConversionContext context)
    {

        this("tblPrEx", consumer, context);
        assert consumer != null;
    }

    /**
     * When the consumer is null, no references, listeners or child bindings are set up here. When
     * the consumer is non-null, the context must be non-null too, because its theme is read
     * through docRef while the border and shading parsers are built.
     */
    public TablePropertyOverrides(String ns, PropsConsumer consumer, ConversionContext context)
    {

        super(ns);

        if (consumer != null)
        {
            listenerRef = new WeakReference<PropsConsumer>(consumer);
            if (context != null)
            {
                docRef = new WeakReference<ConversionContext>(context);
            }
            this.spacingHandler = new CellSpacingListener(this);
            this.indentHandler = new IndentListener(this);
            this.marginHandler = new CellMarginListener(this);
            children = new ChildBinding[]
            {
                    new ChildElement("tblW", new WidthParser(this)),
                    new ChildElement("jc", new JustificationBinding(this)),
                    new ChildElement("tblCellSpacing", new WidthParser(this.spacingHandler)),
                    new ChildElement("tblInd", new WidthParser(this.indentHandler)),
                    new ChildElement("tblBorders", new TableBordersHandler(this, this.docRef.get().getTheme())),
                    new ChildElement("shd", new ShadingHandler(this, this.docRef.get().getTheme())),
                    new ChildElement("tblLayout", new TableLayoutParser(this)),
                    new ChildElement("tblCellMar", new CellMarginHandler(this.marginHandler, "tblCellMar"))
            };
        }
    }

    /**
     * Spacing has a single value, so the kind is ignored and the width goes to key 1001.
     */
    static final class CellSpacingListener extends WeakOwnerListener<TablePropertyOverrides> implements WidthListener
    {

        public CellSpacingListener(TablePropertyOverrides parent)
        {

            super(parent);
        }

        @Override
        public final void applyWidth(Width width, String kind)
        {

            ownerRef.get().props.put(1001, width);
        }
    }

    static final class IndentListener extends WeakOwnerListener<TablePropertyOverrides> implements WidthListener
    {

        public IndentListener(TablePropertyOverrides parent)
        {

            super(parent);
        }

        @Override
        public final void applyWidth(Width width, String kind)
        {

            ownerRef.get().props.put(1002, width);
        }
    }

    /**
     * Routes each tblCellMar side to keys 1003 to 1006. Any other kind reaches the AssertionError.
     */
    static final class CellMarginListener extends WeakOwnerListener<TablePropertyOverrides> implements WidthListener
    {

        public CellMarginListener(TablePropertyOverrides parent)
        {

            super(parent);
        }

        @Override
        public final void applyWidth(Width width, String kind)
        {

            if (kind.compareTo("top") == 0)
            {

                ownerRef.get().props.put(1003, width);
            }
            else if (kind.compareTo("bottom") == 0)
            {

                ownerRef.get().props.put(1004, width);
            }
            else if (kind.compareTo("left") == 0)
            {

                ownerRef.get().props.put(1005, width);
            }
            else if (kind.compareTo("right") == 0)
            {

                ownerRef.get().props.put(1006, width);
            }
            else
            {

                throw new AssertionError();
            }
        }
    }

    protected TableProperties5 props;
    /**
     * onOpen calls get() on this with no check, so the consumer must still be reachable when the
     * element opens.
     */
    protected WeakReference<PropsConsumer> listenerRef;
    protected WeakReference<ConversionContext> docRef;
    protected CellSpacingListener spacingHandler;
    protected IndentListener indentHandler;
    protected CellMarginListener marginHandler;

    /**
     * The tblW parser reports here, and the width is stored under key 1000 whatever the kind.
     */
    @Override
    public final void applyWidth(Width width, String kind)
    {

        props.put(1000, width);
    }

    @Override
    protected final void onOpen(XmlParser context)
            throws ParseException3
    {

        listenerRef.get().applyTableProps(props);
    }

    @Override
    public final void init(String localName, Attributes atts, XmlParser context)
            throws ParseException3
    {

        super.init(localName, atts, context);
        props = new TableProperties5();
    }

    public interface PropsConsumer
    {

        void applyTableProps(TableProperties5 props);
    }

    /**
     * Maps six border kinds to keys 1007 to 1012. Unlike the cell parser, a kind that matches
     * nothing is silently ignored rather than asserted.
     */
    @Override
    public final void applyBorder(String kind, BorderValue value)
    {

        if (kind.compareTo("top") == 0)
        {

            props.put(1007, value);
            return;
        }
        if (kind.compareTo("bottom") == 0)
        {

            props.put(1008, value);
        }
        if (kind.compareTo("left") == 0)
        {

            props.put(1009, value);
        }
        if (kind.compareTo("right") == 0)
        {

            props.put(1010, value);
        }
        if (kind.compareTo("insideH") == 0)
        {

            props.put(1011, value);
        }
        if (kind.compareTo("insideV") == 0)
        {

            props.put(1012, value);
        }
    }

    @Override
    public final void setJustification(IntValue2 val)
    {

        props.put(1013, val);
    }

    @Override
    public final void setColor(Color5 color)
    {

        props.put(1014, color);
    }

    @Override
    public final void setFillColor(Color5 color)
    {

        props.put(1015, color);
    }

    @Override
    public final void setPattern(IntValue2 valueID)
    {

        props.put(1016, valueID);
    }

    /**
     * TableLayoutParser supplies 1 for a fixed layout and 0 otherwise.
     */
    @Override
    public final void setLayoutType(IntValue2 layoutType)
    {

        props.put(1018, layoutType);
    }
}
