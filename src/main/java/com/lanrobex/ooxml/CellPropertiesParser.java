/*
 * Gathers the children of a tcPr element into one CellProperties object. init creates that object,
 * and onOpen passes the same object to the consumer. Each child element goes through the children
 * table to a parser. Width, border, shading and cnfStyle parsers call this class directly. Grid
 * span, merge, vertical alignment and margin values go through small nested listeners that reach
 * back here through a weak reference. All of them write into the shared props map under fixed
 * numeric keys, so init must run before any child callback.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

import com.lanrobex.ooxml.BorderParser.BordersListener;
import com.lanrobex.ooxml.CnfStyleHandler.CnfStyleListener;
import com.lanrobex.ooxml.EnumProperty.EnumListener;
import com.lanrobex.ooxml.IntElementHandler.IntValueListener;
import com.lanrobex.ooxml.ShadingHandler.ShadingListener;
import com.lanrobex.ooxml.WidthParser.WidthListener;

public final class CellPropertiesParser extends SequenceElementHandler implements CnfStyleListener, BordersListener, WidthListener, ShadingListener
  {

    /**
     * Consumer and context are held only through weak references, so this parser does not keep
     * them alive. A null consumer leaves consumerRef null. The context must be non-null, because
     * its theme is read while the border and shading parsers are built.
     */
    public CellPropertiesParser(CellPropsConsumer consumer, ConversionContext context)
    {

        super("tcPr");
        if (context !=null)
        {
            contextRef = new WeakReference<ConversionContext>(context);
        }
        if (consumer != null) 
        {
            consumerRef = new WeakReference<CellPropertiesParser.CellPropsConsumer>(consumer);
        }

        this.marginListener = new CellMarginListener(this);
        // vMerge and hMerge each get their own MergeListener, and both listeners write the same
        // key.
        children = new ChildBinding[]
                {
            new ChildElement("cnfStyle", new CnfStyleHandler(this)),
            new ChildElement("tcW", new WidthParser(this, "tcW")),
            new ChildElement("gridSpan", new IntElementHandler("gridSpan", new GridSpanListener(this))),
            new ChildElement("vMerge",  new EnumProperty("vMerge", new MergeListener(this))),
            // tcBorders
            new ChildElement("tcBorders", new TableBordersHandler(this, context.getTheme())),

            new ChildElement("shd", new ShadingHandler(this, context.getTheme())),
            new ChildElement("tcMar", new CellMarginHandler(this.marginListener, "tcMar")),
            new ChildElement("vAlign", new EnumProperty("vAlign", new VerticalAlignListener(this))),
            new ChildElement("hMerge", new EnumProperty("hMerge", new MergeListener(this))), };
    }

    /**
     * Turns a merge marker into 1 or 0 under key 519. A nil value or "continue" gives 1, and any
     * other value, such as "restart", gives 0. Because vMerge and hMerge share the key, whichever
     * is reported later overwrites the other.
     */
    static final class MergeListener extends WeakOwnerListener<CellPropertiesParser> implements EnumListener
        {

        public MergeListener(CellPropertiesParser parent)
        {

            super(parent);
        }

        @Override
        public final void onValue(StringAttribute tag)
                throws ParseException3
        {

            if (tag.isNil())
            {
                ownerRef.get().props.put(519, IntValue2.of(1));
            }
            else if (tag.getValue().compareTo("continue") == 0)
            {
                ownerRef.get().props.put(519, IntValue2.of(1));
            }
            else
                {
                ownerRef.get().props.put(519, IntValue2.of(0));
            }
        }
    }

    /**
     * Maps top to 0, center to 1, both to 2 and bottom to 3; note that bottom and both are not
     * numbered in the order they are tested.
     */
    static final class VerticalAlignListener extends WeakOwnerListener<CellPropertiesParser> implements EnumListener
        {

        public VerticalAlignListener(CellPropertiesParser parent)
        {

            super(parent);
        }

        @Override
        public final void onValue(StringAttribute tag)
                throws ParseException3
        {

            // A nil vAlign raises ParseException3, while an unrecognised value hits the
            // AssertionError below.
            if (tag.isNil())
            {
                throw new ParseException3();
            }

            // -1 marks that no known value matched, which leads to the AssertionError below.
            int value = -1;
            String vAlign = tag.getValue();
            if (vAlign.compareTo("top") == 0)
            {
                value = 0;
            }
            else if (vAlign.compareTo("center") == 0)
            {
                value = 1;
            }
            else if (vAlign.compareTo("bottom") == 0)
            {
                value = 3;
            }
            else if (vAlign.compareTo("both") == 0)
            {
                value = 2;
            }

            if (value == -1)
            {
                throw new AssertionError();
            }

            ownerRef.get().props.put(514, IntValue2.of(value));
        }
    }

    /**
     * Routes each tcMar side to its own key: top to 504, bottom to 505, left to 506, right to 507.
     * Any other kind, for example "start", reaches the AssertionError.
     */
    static final class CellMarginListener extends WeakOwnerListener<CellPropertiesParser> implements WidthListener
        {

        public CellMarginListener(CellPropertiesParser parent)
        {

            super(parent);
        }

        @Override
        public final void applyWidth(Width width, String kind)
        {

            int pos = -1;
            if (kind.compareTo("top") == 0)
            {
                pos = 504;
            }
            else if (kind.compareTo("bottom") == 0)
            {
                pos = 505;
            }
            else if (kind.compareTo("left") == 0)
            {
                pos = 506;
            }
            else if (kind.compareTo("right") == 0)
            {
                pos = 507;
            }

            if (pos == -1)
            {
                throw new AssertionError();
            }

            ownerRef.get().props.put(pos, width);
        }
    }

    /**
     * Stores the span exactly as parsed, with no range check, so gridSpan val="3" becomes
     * IntValue2.of(3) under key 501.
     */
    static final class GridSpanListener extends WeakOwnerListener<CellPropertiesParser> implements IntValueListener
      {

        public GridSpanListener(CellPropertiesParser parent)
        {

            super(parent);
        }

        @Override
        public final void onValue(IntegerAttribute value) throws ParseException3
        {

            ownerRef.get().props.put(501, IntValue2.of(value.getValue()));

        }
    }

    public static interface CellPropsConsumer
    {

        public void applyCellProps(CellProperties props);
    }

    /**
     * Replaced by a fresh, empty object on every init, so properties never carry over from one
     * tcPr element to the next.
     */
    protected CellProperties props;
    protected WeakReference<ConversionContext> contextRef;
    /**
     * onOpen dereferences this without a null check, so the consumer passed in must be non-null
     * and still reachable when the element opens.
     */
    protected WeakReference<CellPropsConsumer> consumerRef;
    protected CellMarginListener marginListener;

    /**
     * The tcW parser reports here. The kind argument is ignored and the width always goes to key
     * 503; margins arrive through marginListener instead.
     */
    @Override
    public final void applyWidth(Width width, String kind)
    {

        props.put(503, width);
    }

    @Override
    protected final void onOpen(XmlParser context)
            throws ParseException3
    {

        consumerRef.get().applyCellProps(props);
    }

    @Override
    public final void init(String localName, Attributes atts, XmlParser context)
            throws ParseException3
    {

        super.init(localName, atts, context);
        props = new CellProperties();
    }

    /**
     * Maps eight border kinds to keys 508 to 513, 520 and 521; for example "insideV" goes to 513.
     * The value 0 marks no match and triggers the AssertionError.
     */
    @Override
    public final void applyBorder(String kind, BorderValue value)
    {

        int pos = 0;
        if (kind.compareTo("top") == 0)
        {
            pos = 508;
        }
        else if (kind.compareTo("bottom") == 0)
        {
            pos = 509;
        }
        else if (kind.compareTo("left") == 0)
        {
            pos = 510;
        }
        else if (kind.compareTo("right") == 0)
        {
            pos = 511;
        }
        else if (kind.compareTo("insideH") == 0)
        {
            pos = 512;
        }
        else if (kind.compareTo("insideV") == 0)
        {
            pos = 513;
        }
        else if (kind.compareTo("tl2br") == 0)
        {
            pos = 520;
        }
        else if (kind.compareTo("tr2bl") == 0)
        {
            pos = 521;
        }

        if (pos == 0)
        {
            throw new AssertionError();
        }

        props.put(pos, value);
    }

    @Override
    public final void setCnfStyle(int value)
    {

        props.put(518, IntValue2.of(value));
    }

    /**
     * The shd parser reports color, fill and pattern separately, and they land in keys 515, 516
     * and 517.
     */
    @Override
    public final void setColor(Color5 color)
    {

        props.put(515, color);
    }

    @Override
    public final void setFillColor(Color5 color)
    {

        props.put(516, color);
    }

    @Override
    public final void setPattern(IntValue2 pattern)
    {

        props.put(517, pattern);
    }

}
