/*
 * Parses one bitmap-drawing record from a DataSource and replays it onto a BitmapRenderer's
 * canvas. read must run before draw or toString: it fills the placement, source origin, raster
 * operation and matrix fields and decodes the embedded bitmap. draw passes the same width and
 * height as source and destination size, so the bitmap is copied without scaling.
 */
package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.io.IOException;

public final class BitmapRecord
        extends EnumValue {
    private Bitmap bitmap;
    private int bitmapLength;
    private int bitmapOffset;
    protected int colorSpace;
    private Matrix matrix;
    private RasterOp rop;
    protected int sourceFlags;
    private int x;
    private int y;
    private int width;
    private int height;
    private int xSrc;
    private int ySrc;

    public BitmapRecord() {
        super(76);
    }

    @Override
    public final void draw(BitmapRenderer bitmapRenderer) {
        try {
            DibDrawer dibDrawer = new DibDrawer();
            // The transform comes from the renderer's world transform; the record's own matrix is
            // used only by toString.
            dibDrawer.draw(this.bitmap, bitmapRenderer.getCanvas(), bitmapRenderer.getFillPaint(), bitmapRenderer.getWorldTransform(), this.xSrc, this.ySrc, this.width, this.height, this.x, this.y, this.width, this.height, this.rop);
            return;
        }
        catch (Exception exception) {
            return;
        } finally {
            if (this.bitmap != null) {
                this.bitmap.recycle();
            }
        }
    }

    @Override
    public final String toString() {
        // The reported length adds bitmapOffset to bitmapLength.
        return super.toString() + String.format("\nbitmap len: %1$d, x: %2$d, y: %3$d, width: %4$d, height: %5$d, xSrc: %6$d, ySrc: %7$d, rop: %8$s, matrix: %9$s", this.bitmapLength + this.bitmapOffset, this.x, this.y, this.width, this.height, this.xSrc, this.ySrc, this.rop, this.matrix.toShortString());
    }

    @Override
    public final void read(DataSource dataSource, int size) throws IOException {
        // Fields are read in fixed record order; the bounds rectangle is read only to advance past
        // it.
        dataSource.readRect();
        this.x = dataSource.readInt();
        this.y = dataSource.readInt();
        this.width = dataSource.readInt();
        this.height = dataSource.readInt();
        this.rop = RasterOp.fromValue(dataSource.readUnsignedInt());
        this.xSrc = dataSource.readInt();
        this.ySrc = dataSource.readInt();
        this.matrix = dataSource.readMatrix();
        this.sourceFlags = dataSource.readInt();
        this.colorSpace = dataSource.readUnsignedInt();
        int headerOffset = dataSource.readUnsignedInt();
        this.bitmapOffset = dataSource.readUnsignedInt();
        int bitsOffset = dataSource.readUnsignedInt();
        this.bitmapLength = dataSource.readUnsignedInt();
        // The offsets and the length locate the header and pixel bits within the record; null
        // means no bitmap was decoded.
        this.bitmap = BitmapDecoder.decode(DibBitsReader.readPixelRows(dataSource, headerOffset, this.bitmapOffset, bitsOffset, this.bitmapLength, 100));
        if (this.bitmap == null && this.rop != RasterOp.PATINVERT && this.rop != RasterOp.PATCOPY && this.rop != RasterOp.D) {
            Log.e("IMAGE", "IMAGE IS NULL! rop3: " + this.rop.name());
        }
    }
}
