/*
 * Decodes binary values from an input source one byte at a time through read(), with read(byte[])
 * used for bulk copies. Multi-byte integers follow the littleEndian flag, while UTF-16 strings are
 * always decoded little-endian. Point readers that update bounds widen the minX/minY/maxX/maxY
 * box. Each point is first mapped through a matrix once applyMatrix has been called, but the
 * returned points keep their raw coordinates.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public abstract class StreamReader implements DataSource {

    protected InputStream input;
    protected boolean littleEndian;
    /**
     * Identity in Android Matrix.getValues order: scale X, skew X, translate X, skew Y, scale Y,
     * translate Y, then the perspective row.
     */
    protected float[] matrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F};
    protected boolean matrixApplied = false;

    /**
     * The bounds start inverted, so the first updated point sets all four.
     */
    public float maxY = -9.223372E18F;
    public float maxX = -9.223372E18F;
    public float minY = 9.223372E18F;
    public float minX = 9.223372E18F;

    public final InputStream getInput() {
        return input;
    }

    @Override
    public final byte readByte() throws EOFException, IOException {
        int result = read();
        // read() reports the end of input as a negative value, which is turned here into
        // EOFException.
        if (result < 0) throw new EOFException();
        return (byte) result;
    }

    @Override
    public final byte[] readBytes(int count) throws IOException {
        byte[] result = new byte[count];
        readFully(count, result, 0);
        return result;
    }

    @Override
    public final byte[] readByteArray(int count) throws IOException {
        byte[] result = new byte[count];
        for (int i = 0; i < result.length; i++) {
            // Reads byte by byte, unlike readBytes, which copies through readFully.
            result[i] = readByte();
        }
        return result;
    }

    @Override
    public final void readFully(int count, byte[] destBuffer, int destOffset) throws IOException {
        // reads in chunks of 2048 bytes, the remainder with a smaller buffer
        byte[] temp = (count - 2048) >= 0 ? new byte[2048] : null;
        int totalReadCount = 0;
        // Trace for count 3000: a full 2048-byte read leaves a total of 2048, which is above 952,
        // so the next pass allocates a 952-byte buffer for the rest. Below 2048, the first pass
        // allocates the exact size. A read that returns 0 loops again without progress.
        while (totalReadCount < count) {
            if (totalReadCount > count - 2048) {
                temp = new byte[count - totalReadCount];
            }
            int readCount = read(temp);
            if (readCount > 0) {
                System.arraycopy(temp, 0, destBuffer, destOffset + totalReadCount, readCount);
                totalReadCount += readCount;
            } else if (readCount < 0) {
                throw new EOFException();
            }
        }
    }

    @Override
    public final int readUnsignedByte() throws IOException {
        int result = read();
        if (result < 0) throw new EOFException();
        return result;
    }

    @Override
    public final int[] readUnsignedBytes(int count) throws IOException {
        int[] result = new int[count];
        for (int i = 0; i < result.length; i++) {
            int value = read();
            if (value < 0) throw new EOFException();
            result[i] = value;
        }
        return result;
    }

    @Override
    public final boolean readBoolean() throws IOException {
        int value = readByte();
        return value != 0;
    }

    @Override
    public final short readInt16() throws IOException {
        int b0 = readUnsignedByte();
        int b1 = readUnsignedByte();
        if (littleEndian) {
            // The cast to short sign-extends; for example, bytes FE FF little-endian give -2.
            return (short) (b0 + (b1 << 8));
        } else {
            return (short) (b1 + (b0 << 8));
        }
    }

    @Override
    public final int readUInt16Swapped() throws IOException {
        if (littleEndian) {
            // Java evaluates operands left to right, so the first call reads the first byte.
            // Unlike readInt16, the result stays unsigned.
            return (readUnsignedByte() | (readUnsignedByte() << 8));

        } else {
            return ((readUnsignedByte() << 8) | readUnsignedByte());
        }
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        int b0 = readUnsignedByte();
        int b1 = readUnsignedByte();
        if (littleEndian) {
            return b0 + (b1 << 8);
        } else {
            return b1 + (b0 << 8);
        }
    }

    public final int readInt32() throws IOException {
        int b0 = readUnsignedByte();
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        int b3 = readUnsignedByte();
        if (littleEndian) {
            return b0 + (b1 << 8) + (b2 << 16) + (b3 << 24);
        } else {
            // The top byte shifted by 24 reaches the sign bit, so values of 0x80000000 and above
            // come back negative.
            return b3 + (b2 << 8) + (b1 << 16) + (b0 << 24);
        }
    }

    @Override
    public final int readIntValue() throws IOException {
        // Casting back to int turns values of 2^31 and above negative again.
        return (int) readUInt32();
    }

    @Override
    public final long readUInt32() throws IOException {
        long b0 = readUnsignedByte();
        long b1 = readUnsignedByte();
        long b2 = readUnsignedByte();
        long b3 = readUnsignedByte();
        // Longs keep the top byte unsigned; for example, FF FF FF FF gives 4294967295 rather than
        // -1.
        if (littleEndian) {
            return b0 + (b1 << 8) + (b2 << 16) + (b3 << 24);
        } else {
            return b3 + (b2 << 8) + (b1 << 16) + (b0 << 24);
        }
    }

    @Override
    public final int readInt() throws IOException {
        return readInt32();
    }

    @Override
    public final int readIntSize() throws IOException {
        return (int) readUInt32();
    }

    @Override
    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt32());
    }

    @Override
    public final int readIntWord() throws IOException {
        return readUnsignedShort();
    }

    @Override
    public final int readIntCount() throws IOException {
        return (int) readUInt32();
    }

    @Override
    public final String readUtf16String(int count) throws IOException {
        // count is given in UTF-16 units and is doubled to get bytes.
        count = count * 2;
        byte[] buffer = readBytes(count);
        // cut the string at the first null character
        for (int i = 0; i < count; i += 2) {
            // Checks whole two-byte units; for example, 41 00 42 00 00 00 stops at 4 and yields
            // AB.
            if (buffer[i] == 0 && buffer[(i + 1)] == 0) {
                count = i;
                break;
            }
        }
        return new String(buffer, 0, count, "UTF-16LE");
    }

    @Override
    public final int readColor() throws IOException {
        int r = readUnsignedByte();
        int g = readUnsignedByte();
        int b = readUnsignedByte();
        // The fourth byte is read and dropped; Color.rgb returns an opaque color.
        readByte();
        return Color.rgb(r, g, b);
    }

    @Override
    public final Point[] readShortPoints(int count) throws IOException {
        Point[] points = new Point[count];
        for (int i = 0; i < points.length; i++) {
            // Arguments evaluate left to right, so x is read before y.
            points[i] = updatePoint(readInt16(), readInt16());
        }
        return points;
    }

    @Override
    public final Point readPointUpdated() throws IOException {
        return readPoint(true);
    }

    @Override
    public final Point readPoint(boolean tryUpdate) throws IOException {
        int x = readInt32();
        int y = readInt32();
        // Only the updating path touches the bounds.
        if (tryUpdate) {
            return updatePoint(x, y);
        } else {
            return new Point(x, y);
        }
    }

    @Override
    public final Point[] readPoints(int count) throws IOException {
        Point[] points = new Point[count];

        for (int i = 0; i < points.length; i++) {
            points[i] = readPoint(true);
        }

        return points;
    }

    @Override
    public final Rect readSizeRect() throws IOException {
        int width = readInt32();
        int height = readInt32();

        // The two values become right and bottom of a rectangle anchored at the origin.
        return new Rect(0, 0, width, height);
    }

    @Override
    public final Rect readRectUnsigned() throws IOException {
        int w0 = readUnsignedShort();
        int h0 = readUnsignedShort();
        int w1 = readUnsignedShort();
        int h1 = readUnsignedShort();

        // The four values become left, top, right and bottom, in read order.
        return new Rect(w0, h0, w1, h1);
    }

    @Override
    public final Rect readRect() throws IOException {
        int w0 = readInt32();
        int h0 = readInt32();
        int w1 = readInt32();
        int h1 = readInt32();

        return new Rect(w0, h0, w1, h1);
    }

    @Override
    public final Matrix readMatrix() throws IOException {
        Matrix matrix = new Matrix();
        float[] values = {
                Float.intBitsToFloat(this.readInt32()),
                Float.intBitsToFloat(this.readInt32()),
                Float.intBitsToFloat(this.readInt32()),
                Float.intBitsToFloat(this.readInt32()),
                Float.intBitsToFloat(this.readInt32()),
                Float.intBitsToFloat(this.readInt32()),
                0.0F, 0.0F, 1.0F};

        // reorder the stored values into Android's matrix layout
        float temp = values[2];
        // Read order v0 to v5 ends as v0, v1, v4, v2, v3, v5. So v4 and v5 land in the translate
        // slots, and v2 and v3 in skew Y and scale Y.
        values[2] = values[4];
        values[4] = values[3];
        values[3] = temp;

        matrix.setValues(values);
        return matrix;
    }

    @Override
    public final void applyMatrix(Matrix m) {
        // Copies all nine values; nothing in this class turns the transform off again.
        m.getValues(this.matrix);
        this.matrixApplied = true;
    }

    public final void updateBounds(float x, float y) {

        if (this.matrixApplied) {
            // Uses only the first two rows and ignores perspective. The temporary keeps the
            // original x for the y formula; for example, a translation of 10, 20 maps 1, 2 to 11,
            // 22.
            float transformedX = this.matrix[0] * x + this.matrix[1] * y + this.matrix[2];
            y = this.matrix[3] * x + this.matrix[4] * y + this.matrix[5];
            x = transformedX;
        }

        if (x > this.maxX) {
            this.maxX = x;
        }

        if (y > this.maxY) {
            this.maxY = y;
        }

        if (x < this.minX) {
            this.minX = x;
        }

        if (y < this.minY) {
            this.minY = y;
        }
    }

    Point updatePoint(int x, int y) {
        // The bounds see the transformed coordinates, while the returned point keeps the raw ones.
        updateBounds(x, y);
        return new Point(x, y);
    }
}
