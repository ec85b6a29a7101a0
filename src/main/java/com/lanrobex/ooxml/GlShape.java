/*
 * Base for shapes drawn with OpenGL ES 1.x. Each instance keeps the DrawSpec it was built from and
 * a ResourceHandle created at construction. destroy only traces, release releases the handle, and
 * finalize finishes and then releases it. The static helpers build native-order direct buffers for
 * vertex and index arrays, and set line width and colour from a theme style before a subclass
 * issues its draw calls.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.annotation.Nonnull;
import javax.microedition.khronos.opengles.GL10;

public abstract class GlShape {

    private DrawSpec source;
    private ResourceHandle resources;

    public GlShape(@Nonnull DrawSpec source) {
        this.source = source;
        this.resources = ResourceHandle.create();
    }

    public void onDraw(GL10 gl) {

    }

    public void destroy(GL10 gl) {
        this.resources.trace("onDestroy");
    }

    public void release() {
        this.resources.release();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // The handle is finished before release is called on it.
            if (null != this.resources) {
                this.resources.finish();
            }
            this.release();
        } finally {
            super.finalize();
        }

    }

    protected static ShortBuffer createShortBuffer(short[] source) {
        // Each short takes 2 bytes (16 bits / 8), so 6 indices need a 12-byte buffer. Native byte
        // order is needed because GL reads the direct memory as is.
        ByteBuffer mBuffer = ByteBuffer.allocateDirect(source.length * 16 / 8);
        mBuffer.order(ByteOrder.nativeOrder());
        ShortBuffer result = mBuffer.asShortBuffer();
        result.put(source);
        // Rewinding to 0 after the bulk put lets GL read from the first element rather than from
        // the end.
        result.position(0);
        return result;
    }

    protected static FloatBuffer createFloatBuffer(float[] source) {

        // Each float takes 4 bytes (32 bits / 8).
        ByteBuffer mBuffer = ByteBuffer.allocateDirect(source.length * 32 / 8);
        mBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer result = mBuffer.asFloatBuffer();
        result.put(source);
        result.position(0);
        return result;
    }

    protected static void applyStyle(GL10 gl, ThemeStyleReference context, DrawSpec source) {
        PropertyContext props = context.getProperties(source.getStyleRef());
        Color2 override = context.getColorOverride();
        LayoutContext lc = source.getLayoutContext();
        if (override != null) {
            // Wrapping the layout context makes colour resolution below see the theme's override
            // colour instead of the shape's own.
            lc = new StyleColorOverride(lc, override);
        }
        gl.glLineWidth(source.getUnits().scaleLineWidth(props.getNumberKind()));
        Class<Fill3.GradientFill2> gradient = Fill3.GradientFill2.class;
        Fill3 fill = props.getListStyle();
        // Only a GradientFill2 supplies a colour here; any other fill, including null, falls back
        // to opaque mid-grey.
        if (gradient.isInstance(fill)) {
            int color = ((Fill3.GradientFill2) fill).getColor().resolve(lc);
            // The resolved colour is packed ARGB with 0..255 channels; dividing by 255 maps each
            // channel to the 0..1 range glColor4f takes, so a red channel of 255 becomes 1.0 and
            // 128 becomes about 0.5.
            gl.glColor4f(Color.red(color) / 255.0F, Color.green(color) / 255.0F, Color.blue(color) / 255.0F, Color.alpha(color) / 255.0F);
        } else {
            gl.glColor4f(0.5f, 0.5f, 0.5f, 1.0f);
        }
    }
}
