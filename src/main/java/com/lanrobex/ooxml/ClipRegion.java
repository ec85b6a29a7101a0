/*
 * Reads an extended clip-region metafile record and applies it to the drawing canvas. read() takes
 * the region data size and the combine mode, and builds a ClipBounds from the stream only when
 * that size is larger than 8. render() then clips the canvas first to the bounds rectangle and
 * then to the union of the region's rectangles. When no region was read, render() does nothing.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import java.io.IOException;

/**
 * 
 * <b>Description:</b><br> 
 * The EMR_EXTSELECTCLIPRGN record (type 75) specifies a clipping region.
 */
public final class ClipRegion extends MetafileRecord {

    /**
     * Null until read() finds region data; render() and toString() both treat null as "no region".
     */
    private ClipBounds clip;

    public ClipRegion() {
        // Record type 75. UNION is only the starting mode, because read() replaces op with the
        // parsed value.
        super(75, Region.Op.UNION);
    }

    @Override
    public final void render(BitmapRenderer graphics) {
        if (clip != null && clip.bounds != null) {
            Path path = new Path();
            // With the winding rule, every rectangle added clockwise counts as inside, so
            // overlapping rectangles form their union instead of cancelling out.
            path.setFillType(Path.FillType.WINDING);
            for (Rect r : clip.rects) {
                if (null != r) {
                    path.addRect(r.left, r.top, r.right, r.bottom,
                            Path.Direction.CW);
                }
            }
            // Both clip calls narrow the clip the canvas already has, so the final clip is the
            // bounds intersected with the union of the rectangles.
            graphics.getCanvas().clipRect(clip.bounds);
            graphics.getCanvas().clipPath(path);
        }
    }

    @Override
    public final void read(DataSource sr, int parameterSize) throws IOException {
        int rgnDataSize = sr.readInt();
        op = parseOp(sr.readInt());
        // A size of 8 or less is treated as no region data. For example, 0 leaves clip null, and
        // render() then skips clipping.
        if (rgnDataSize <= 8) {
            // the field is not present.
            clip = null;
        } else {
            clip = new ClipBounds(sr);
        }
    }

    @Override
    public final String toString() {
        if (clip == null) {
            return super.toString();
        }

        StringBuilder sb = new StringBuilder(super.toString());
        if (clip != null && clip.bounds != null) {
            sb.append(" bounds: ");
            sb.append(clip.bounds.toShortString());
            sb.append(" rects: ");
        }
        if (clip.rects != null) {
            for (Rect r : clip.rects) {
                sb.append(" r: ");
                sb.append(r.toShortString());
                sb.append(";");
            }
        }
        return sb.toString();
    }

}
