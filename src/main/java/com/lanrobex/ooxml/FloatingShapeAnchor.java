/*
 * Holds one floating shape's anchor record: a shape id, four edge coordinates, a 16-bit options
 * word and a textbox count, read from and written to a stream in the same field order. The options
 * word packs eight bit fields. Their static masks together cover all sixteen bits with no overlap.
 * setWrapStyle and setAnchorProperties turn wrap settings into those fields through
 * wrapStyleFlags, and the getters and toString unpack them again. ShapeAnchorTable stores these
 * records and takes its element width from size().
 */
package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * This class is used to store the left, top, right and bottom values of an
 * anchor that the shape is attached to.
 *
 * @see ShapeAnchorTable
 */
public class FloatingShapeAnchor
{

    /** Shape id. */
    private int spid;

    /**
     * Stored as read or set, with no check that left comes before right or top before bottom.
     */
    private int xaLeft;
    private int yaTop;

    private int xaRight;
    private int yaBottom;

    /**
     * Used to store information about the shape anchor. See the bit mask
     * definitions.
     */
    private short options;

    /**
     * Read and written unchanged, and no method here sets it, so an anchor built with the empty
     * constructor writes 0.
     */
    private int textboxCount;
    /**
     * Field widths follow from the masks: bx and by take two bits each (0 to 3), wrap width and
     * wrap height four bits each (0 to 15), and the other four masks one bit each.
     */
    private static BitMask bxMask =
            BitMaskFactory.forMask( 0x0006 );
    private static BitMask byMask =
            BitMaskFactory.forMask( 0x0018 );
    private static BitMask anchorLockMask =
            BitMaskFactory.forMask( 0x8000 );
    private static BitMask belowTextMask =
            BitMaskFactory.forMask( 0x4000 );
    private static BitMask headerMask =
            BitMaskFactory.forMask( 0x0001 );
    private static BitMask rcaSimpleMask =
            BitMaskFactory.forMask( 0x2000 );
    private static BitMask wrapWidthMask =
            BitMaskFactory.forMask( 0x01E0 );
    private static BitMask wrapHeightMask =
            BitMaskFactory.forMask( 0x1E00 );

    /**
     * Reads five ints, one short and one int, which is 4*5 + 2 + 4 = 26 bytes, the value size()
     * reports and the order write uses.
     */
    public FloatingShapeAnchor( CachedStreamReader in ) throws IOException
    {
        spid = in.readInt();
        xaLeft = in.readInt();
        yaTop = in.readInt();
        xaRight = in.readInt();
        yaBottom = in.readInt();
        options = in.readShort();
        textboxCount = in.readInt();
    }

    /**
     * Leaves every field 0 until the setters or one of the wrap methods fill them.
     */
    public FloatingShapeAnchor()
    {
    }

    /**
     * Rewrites every options field, so nothing set earlier by setAnchorProperties survives, and
     * forces bx and by to 2 and wrap height to 0. For example, Inline gives wrap width 3 with the
     * anchor lock bit set, and LineInTextBelow gives wrap width 3 with the below-text bit set.
     */
    public final void setWrapStyle(WrapType wrapStyle)
    {
        int[] flags = wrapStyleFlags(wrapStyle);
        options = (short) headerMask.set(
                options, 0 );
        options = (short) bxMask.set(
                options, 2 );
        options = (short) byMask.set(
                options, 2 );
        options = (short) wrapWidthMask.set(
                options, (short) flags[0] );
        options = (short) wrapHeightMask.set(
                options, 0 );
        options = (short) rcaSimpleMask.set(
                options, 0 );
        options = (short) belowTextMask.set(
                options, (short) flags[1] );
        options = (short) anchorLockMask.set(
                options, (short) flags[2] );
    }

    public final void setAnchorProperties(WrapFormat wrap)
    {
        // wrap and its wrap type must be non-null, since the value is taken without a check.
        int[] flags = wrapStyleFlags(wrap.getWrapType().getValue());

        options = (short) headerMask.set(
                options, 0 );

        // Each axis stays 2 when its position or relation is absent, or when the relation has no
        // case below.
        int[] coords = new int[]
        {
            2, 2
        };

        HorizontalPosition hPos   = wrap.getPositionH();
        VerticalPositionProperty vPos   = wrap.getPositionV();
        if ( hPos != null && (hPos.getRelativeFrom() != null) )
        {
            HorizontalRelation rel = hPos.
                    getRelativeFrom().getValue();
            switch ( rel)
            {
                case Margin:
                    coords[0] =  0;
                    break;
                case Page:
                    coords[0] =  1;
                    break;
                case Column:
                case Character:
                    coords[0] =  2;
                    break;
            }
        }
        if ( vPos != null && (vPos.getRelativeFrom() != null) )
        {

            VerticalRelation rel = vPos.
                    getRelativeFrom().getValue();
            switch ( rel)

            {
                case Margin:
                    coords[1] =  0;
                    break;
                case Page:
                    coords[1] =  1;
                    break;
                case Paragraph:
                case Line:
                    coords[1] =  2;
                    break;
            }
        }

        options = (short) bxMask.set(
                options, (short) coords[0] );
        options = (short) byMask.set(
                options, (short) coords[1] );
        options = (short) wrapWidthMask.set(
                options, (short) flags[0] );

        // Wrap height is WrapSide.Both's value unless the style is Tight, Through or Square. Those
        // styles take the side from the wrap, and that side must then be non-null.
        int height = WrapSide.Both.getValue();
        WrapType style = wrap.getWrapType().getValue();

        switch (style)
        {
            case Tight:
            case Through:
            case Square:
                WrapSide side = wrap.getTextWrapSide();
                height = side.getValue();
                break;
        }

        options = (short) wrapHeightMask.set(
                options, (short) height );

        options = (short) rcaSimpleMask.set(
                options, 0 );
        options = (short) belowTextMask.set(
                options, (short) flags[1] );
        options = (short) anchorLockMask.set(
                options, (short) flags[2] );
    }

    // Maps a wrap style to its flags in this order: wrap kind, below text,
    // anchor lock.
    private static int[] wrapStyleFlags(WrapType style)
    {
        // A style with no case keeps all three flags at 0, and a null style throws
        // NullPointerException at the switch.
        int[] values = new int[]
        {
            0, 0, 0
        };

        switch (style)
        {
            case Inline:
                values[0] = 3;
                values[2] = 1;
                break;
            case Square:
                values[0] = 2;
                break;
            case Tight:
                values[0] = 4;
                break;
            case Through:
                values[0] = 5;
                break;
            case TopAndBottom:
                values[0] = 1;
                break;
            case LineInTextBelow:
                values[0] = 3;
                values[1] = 1;
                break;
            case FloatOverText:
                values[0] = 3;
                break;
        }

        return values;
    }

    /** Returns the shape id. */
    public final int getSpid()
    {
        return spid;
    }

    /** Returns the wrap width. */
    public final short getWrapWidth()
    {
        // Unpacks the four bits under 0x01E0, which both wrap methods fill from the first entry of
        // wrapStyleFlags.
        return (short) wrapWidthMask.get(options );
    }

    /** Returns the wrap height. */
    public final short getWrapHeight()
    {
        // Unpacks the four bits under 0x1E00. setWrapStyle always leaves them 0, while
        // setAnchorProperties stores a WrapSide value there.
        return (short) wrapHeightMask.get(options );
    }

    public final int getXaLeft()
    {
        return xaLeft;
    }

    public final int getXaRight()
    {
        return xaRight;
    }

    public final int getYaBottom()
    {
        return yaBottom;
    }

    public final int getYaTop()
    {
        return yaTop;
    }

    /** Sets the shape id. */
    public final void setSpid(int spid)
    {
        this.spid = spid;
    }

    public final void setXaLeft(int val)
    {
        xaLeft = val;
    }

    public final void setXaRight(int val)
    {
        xaRight = val;
    }

    public final void setYaBottom(int val)
    {
        yaBottom = val;
    }

    public final void setYaTop(int val)
    {
        yaTop = val;
    }

    /** Returns true if the fAnchorLock bit has been set. */
    public final boolean isAnchorLocked()
    {
        // Of the two wrap methods, only the Inline style sets this bit; a record read from a
        // stream keeps the stream's bit.
        return anchorLockMask.isSet(
                options );
    }

    /** Returns true if the fBelowText bit has been set. */
    public final boolean isBelowText()
    {
        return belowTextMask.isSet(
                options );
    }

    /**
     * Prints options both raw and split into each masked field, where wr and wrk are the wrap
     * width and wrap height.
     */
    @Override
    public final String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append( "spid: " ).append( spid );
        buf.append(", xaLeft: ").append( xaLeft );
        buf.append(", yaTop: ").append( yaTop );
        buf.append(", xaRight: ").append( xaRight );
        buf.append(", yaBottom: ").append( yaBottom );
        buf.append(", options: ").append( options );
        buf.append( " (fHdr: " ).append( headerMask.isSet(
                options )).append( ", bx: " ).append((short) bxMask.get(
               options )).append(", by: ").append((short) byMask.get(
              options ) ).append(", wr: ").append(getWrapWidth())
                .append(", wrk: " ).append(getWrapHeight()).append(", fRcaSimple: ").append(
              rcaSimpleMask.isSet(options ))
                .append(", fBelowText: " ).append(isBelowText())
                .append(", fAnchorLock: " ).append(isAnchorLocked()).append( ")" );

        buf.append(", cTxbx: ").append(textboxCount);
        return buf.toString();
    }

    /**
     * Writes in the constructor's reading order and returns the fixed record width rather than a
     * counted byte total.
     */
    public final int write(StreamWriter out) throws IOException
    {
        out.writeInt(spid);
        out.writeInt(xaLeft);
        out.writeInt(yaTop);
        out.writeInt(xaRight);
        out.writeInt(yaBottom);
        out.writeShort(options);
        out.writeInt(textboxCount);
        return size();
    }

    @Override
    public final boolean equals(Object obj)
    {
        // Only spid is compared, so two anchors with the same id but different coordinates or
        // options are equal.
        return (obj instanceof FloatingShapeAnchor && spid == ((FloatingShapeAnchor) obj).spid);
    }

    /**
     * ShapeAnchorTable.elementSize returns this, so it has to change with any field added to the
     * constructor and write.
     */
    public static int size()
    {
        return 26;
    }
}
