package com.lanrobex.ooxml;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import javax.microedition.khronos.opengles.GL10;

/**
 * One bar of a 3D bar chart: a box between two corners, filled with its series colour and its
 * faces shaded as lit from the front top (front full, top lighter, sides darker).
 */
public class BarRenderable extends GlShape {
	/** Each face as two triangles wound counter-clockwise seen from outside; front, back, top, bottom, right, left. */
	private static final short[][] FACES = {{0, 1, 2, 0, 2, 3}, {5, 4, 7, 5, 7, 6}, {3, 2, 6, 3, 6, 7},
			{4, 5, 1, 4, 1, 0}, {1, 5, 6, 1, 6, 2}, {4, 0, 3, 4, 3, 7}};
	private static final float[] SHADES = {1f, 0.8f, 1.15f, 0.6f, 0.75f, 0.75f};

	private final BarChartContext camera;
	private final DataPoint point;
	private final Point3 from;
	private final Point3 to;
	private FloatBuffer vertices;
	private final ShortBuffer[] faces = new ShortBuffer[FACES.length];
	private final float[] rgba = new float[4];

	public BarRenderable(BarChartContext camera, DataPoint point, Point3 from, Point3 to) {
		super(camera.getSpec());
		this.camera = camera;
		this.point = point;
		this.from = from;
		this.to = to;
	}

	public void init(GL10 gl) {
		for (int i = 0; i < FACES.length; i++) {
			faces[i] = createShortBuffer(FACES[i]);
		}
		update();
	}

	/** Builds the corners and the colour again. */
	public void update() {
		vertices = createFloatBuffer(new float[] {from.x, from.y, from.z, to.x, from.y, from.z, to.x, to.y, from.z,
				from.x, to.y, from.z, from.x, from.y, to.z, to.x, from.y, to.z, to.x, to.y, to.z, from.x, to.y, to.z});
		Color2 color = point != null ? point.getColor() : null;
		int argb = color != null ? color.resolve(camera.getSpec().getLayoutContext()) : 0xFF808080;
		rgba[0] = (argb >> 16 & 0xFF) / 255f;
		rgba[1] = (argb >> 8 & 0xFF) / 255f;
		rgba[2] = (argb & 0xFF) / 255f;
		rgba[3] = (argb >>> 24) / 255f;
	}

	public void draw(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
		for (int i = 0; i < FACES.length; i++) {
			float shade = SHADES[i];
			gl.glColor4f(Math.min(1, rgba[0] * shade), Math.min(1, rgba[1] * shade), Math.min(1, rgba[2] * shade), rgba[3]);
			gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, faces[i]);
		}
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
