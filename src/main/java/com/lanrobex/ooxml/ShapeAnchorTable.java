/*
 * Keeps floating shape anchors in a PlcTable, pairing each character position passed to add with
 * one FloatingShapeAnchor in items. Reading and writing each item is handed to
 * FloatingShapeAnchor, whose fixed 26-byte size is reported as the element size.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.Arrays;

public final class ShapeAnchorTable extends PlcTable
{
    /**
     * Each item is one FloatingShapeAnchor read in full, matching elementSize().
     */
    private synchronized FloatingShapeAnchor readShape( CachedStreamReader reader ) throws IOException
    {
        return new FloatingShapeAnchor( reader );

    }

    public ShapeAnchorTable()
    {

    }

    /**
     * Records the character position through add, appends the anchor, and returns the new
     * item's index.
     */
    public final int addShape(int charPos, FloatingShapeAnchor sp)
    {
        // The position goes in before the anchor is appended, so the returned index is that of the
        // new anchor, for example 0 on the first call to an empty table.
        add(charPos);
        items.add(sp);
        return items.size() - 1;
    }

    public final void setCount(int val)
    {
        // Passes val to add just as addShape passes a position, but appends no anchor.
        add(val);
    }

    public ShapeAnchorTable(CachedStreamReader reader, int fcMin ) throws IOException
    {
        super(reader, fcMin);
    }

    @Override
    protected final int writeItem(StreamWriter out, Object obj) throws IOException
    {
        // obj must be a FloatingShapeAnchor, or the cast throws ClassCastException.
        return writeShape( out, (FloatingShapeAnchor)obj );
    }

    @Override
    protected final Object readItem(CachedStreamReader in) throws IOException
    {
        return readShape( in );
    }

    @Override
    public final int elementSize()
    {
        return FloatingShapeAnchor.size();
    }

    private synchronized int writeShape(StreamWriter out, FloatingShapeAnchor spa) throws IOException
    {
        return spa.write(out);
    }

    @Override
    public final String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append( "CPs: " ).append( entries.toString() );
        buf.append("\n SPAs: " ).append(Arrays.toString( items.toArray() ));
        return buf.toString();
    }

    /**
     * The anchor whose character position is the given one, or null.
     */
    public final Object entryAtPosition(int position)
    {
        // Scans linearly from index 0, so when positions repeat the first match wins.
        for (int i = 0; i < this.count(); i++)
        {
            if (this.positionAt(i) == position)
                return this.entryAt(i);
        }
        return null;
    }
}
