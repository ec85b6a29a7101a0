/*
 * Draws one underline-style decoration under a text run onto an Android Canvas, using a single
 * Paint owned by a process-wide singleton. Callers call configure with a style code and color,
 * then drawDecoration, which switches on the style and draws a plain, double, heavy, dashed, thick
 * dashed or wavy line along the baseline. Dashed styles scale their patterns by the paint's stroke
 * width in drawDashedLine. Wavy styles build cubic paths in buildWavePath, and the double styles
 * offset copies along the unit normal from computeDirection. Any branch that changes the stroke
 * width or path effect puts it back before returning.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

/**
 * Draws line decorations (underlines) in the configured style and color.
 */
public final class DecorationDrawer {
	/**
	 * One shared instance, so style, color and the scratch buffers below are shared by every
	 * caller.
	 */
	private static final DecorationDrawer INSTANCE = new DecorationDrawer();

	public static DecorationDrawer getInstance() {
		return INSTANCE;
	};

	/**
	 * Dash patterns are in stroke-width units and are scaled by the current width before use.
	 */
	private static final float[] DASH_MEDIUM = { 5, 2 };
	private static final float[] DASH_LONG = { 10, 4 };
	private static final float[] DASH_DOT_DASH = { 1, 1, 4, 1 };
	private static final float[] DASH_DOT_DOT_DASH = { 1, 1, 1, 1, 3, 1 };
	private static final float[] DASH_DOT = { 1, 1 };

	private final Paint paint;
	private int style;
	private int color;
	/**
	 * Scratch space for the unit normal from computeDirection and the six cubic control values
	 * from buildWavePath.
	 */
	private float[] pointBuffer = new float[6];
	/**
	 * Indexed by pattern length, so only lengths 2, 4 and 6 have a buffer. drawDashedLine fills
	 * these in place instead of allocating a new array on each call.
	 */
	private float[][] dashCache = new float[7][];

	private DecorationDrawer() {
		dashCache[2] = new float[2];
		dashCache[4] = new float[4];
		dashCache[6] = new float[6];
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * Stored values apply to every later drawDecoration call until the next configure.
	 */
	public final void configure(int style, int color) {
		this.style = style;
		this.color = color;
	}

	/**
	 * The line runs from left to left + width + 1 at the baseline, so left 5 and width 10 draw
	 * from x 5 to x 16. Style 0 draws nothing, and any code not listed, such as 1, draws a single
	 * line.
	 */
	final void drawDecoration(Canvas canvas, int left, int baseline, int width) {
		Paint paint = this.paint;
		paint.setColor(color);
		float left1 = left;
		float y = baseline;
		float right = left + width + 1;
		switch (style) {
			case 0:
				/* No decoration */
				break;
			case 2: {
				/* Double line */
				float strokeWidth = paint.getStrokeWidth();
				float thinLineOffset = strokeWidth * 0.66f;
				if (thinLineOffset < 1) {
					thinLineOffset = 1;
				}
				float[] direction = this.pointBuffer;
				computeDirection(left1, y, right, y, direction);
				// For a left-to-right line the normal is (0, 1), so this scaling moves the copies
				// straight up and down.
				direction[0] *= thinLineOffset;
				direction[1] *= thinLineOffset;
				paint.setStrokeWidth(thinLineOffset);
				/* Back line */
				drawLine(canvas, left1 + direction[0], y + direction[1], right + direction[0], y + direction[1]);
				/* Front line */
				drawLine(canvas, left1 - direction[0], y - direction[1], right - direction[0], y - direction[1]);
				paint.setStrokeWidth(strokeWidth); // Restore width
				break;
			}
			case 3: {
				/* Heavy line */
				float strokeWidth = paint.getStrokeWidth();
				// A width of 1 becomes 2, and a width of 3 becomes ceil(4.5) = 5.
				paint.setStrokeWidth((float) Math.ceil(strokeWidth * 1.5f));
				drawLine(canvas, left1, y, right, y);
				paint.setStrokeWidth(strokeWidth); // Restore width
				break;
			}
			case 4:
				drawDashedLine(canvas, left1, y, right, y, DASH_DOT);
				break;
			case 5:
				drawDashedLine(canvas, left1, y, right, y, DASH_MEDIUM);
				break;
			case 6:
				drawDashedLine(canvas, left1, y, right, y, DASH_DOT_DASH);
				break;
			case 7:
				drawDashedLine(canvas, left1, y, right, y, DASH_DOT_DOT_DASH);
				break;
			case 8:
				drawDashedLine(canvas, left1, y, right, y, DASH_LONG);
				break;
			case 9: {
				/* Wave */
				float strokeWidth = paint.getStrokeWidth();
				// The stroke width, at least 1, is used as the wave amplitude.
				if (strokeWidth < 1) {
					strokeWidth = 1;
				}
				Path wavePath = buildWavePath(left1, y, right, y, strokeWidth);
				if (wavePath != null) {
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawPath(wavePath, paint);
				}
				break;
			}
			case 10: {
				/* Double wave */
				float width1 = paint.getStrokeWidth();
				// Each of the two waves uses half the stroke width, at least 1, as both its
				// amplitude and its line width.
				float strokeWidth = width1 / 2;
				if (strokeWidth < 1) {
					strokeWidth = 1;
				}
				Path wavePath = buildWavePath(left1, y, right, y, strokeWidth);
				if (wavePath != null) {
					float[] dir = this.pointBuffer;
					computeDirection(left1, y, right, y, dir);
					dir[0] *= strokeWidth;
					dir[1] *= strokeWidth;
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(strokeWidth);
					// The path is first moved one stroke width along the normal. It is then moved
					// back twice that distance, so the two copies sit symmetrically about the
					// baseline.
					wavePath.offset(dir[0], dir[1]);
					canvas.drawPath(wavePath, paint);
					wavePath.offset(-2f * dir[0], -2f * dir[1]);
					canvas.drawPath(wavePath, paint);
					paint.setStrokeWidth(width1); // Restore width
				}
				break;
			}
			case 11: {
				/* Heavy wave */
				float strokeWidth = paint.getStrokeWidth();
				float line;
				// Widths below 2 give amplitude 1, and wider strokes give half the width. The wave
				// is then drawn at 1.5 times the stroke width.
				if (strokeWidth < 2) {
					line = 1;
				} else {
					line = strokeWidth / 2;
				}
				Path wavePath = buildWavePath(left1, y, right, y, line);
				if (wavePath != null) {
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(1.5f * strokeWidth);
					canvas.drawPath(wavePath, paint);
					paint.setStrokeWidth(strokeWidth); // Restore width
				}
				break;
			}
			case 12:
				drawThickDashedLine(canvas, left1, y, right, y, DASH_DOT_DOT_DASH);
				break;
			case 13:
				drawThickDashedLine(canvas, left1, y, right, y, DASH_DOT_DASH);
				break;
			case 14:
				drawThickDashedLine(canvas, left1, y, right, y, DASH_MEDIUM);
				break;
			case 15:
				drawThickDashedLine(canvas, left1, y, right, y, DASH_LONG);
				break;
			case 16:
				drawThickDashedLine(canvas, left1, y, right, y, DASH_DOT);
				break;
			default:
				/* Single line */
				drawLine(canvas, left1, y, right, y);
				break;
		}
	}

	private void drawLine(Canvas canvas, float left1, float y, float right, float y1) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(left1, y, right, y1, paint);
	}

	private void drawDashedLine(Canvas canvas, float left, float baseline,
			float right, float baseline1, float[] dashPattern) {
		// This reuses the cached buffer whose length matches the pattern.
		float[] scaledPatten = dashCache[dashPattern.length];
		float lw = paint.getStrokeWidth();
		if (lw < 1) {
			lw = 1;
		}
		// Each entry is rounded up after scaling, with the width clamped to at least 1.
		// DASH_MEDIUM at width 2 becomes {10, 4}.
		for (int i = scaledPatten.length - 1; i >= 0; i--) {
			/* Dash pattern depends on the line-width */
			scaledPatten[i] = (float) Math.ceil(dashPattern[i] * lw);
		}
		// The previous path effect is kept and put back so that later plain lines are not dashed.
		PathEffect alpha = paint.getPathEffect();
		paint.setPathEffect(new DashPathEffect(scaledPatten, 0));
		drawLine(canvas, left, baseline, right, baseline1);
		paint.setPathEffect(alpha);
	}

	private Path buildWavePath(float left, float y, float right, float baseline,
			float amplitude) {
		// The wave's length is the distance between the endpoints, using hypot only for slanted
		// lines. A zero-length line returns null, and callers then draw nothing.
		float dx = right - left;
		float dy = baseline - y;
		float length;
		if (dx != 0) {
			if (dy != 0) {
				length = (float) Math.hypot(dx, dy);
			} else {
				length = Math.abs(dx);
			}
		} else if (dy != 0) {
			length = Math.abs(dy);
		} else {
			return null;
		}
		// Amplitude 1 over length 100 gives dash 1.8 and stepDy 2.7. That makes count round(100 /
		// 5.4) = 19 waves, each 100 / 19 ≈ 5.26 long, so the waves exactly fill the length.
		float dash = 1.8f * amplitude;
		float stepDy = 1.5f * dash;
		int count = Math.round(length / (2 * stepDy));
		if (count == 0) {
			count = 1;
		}
		float stepDx = length / (float) (2 * count);
		// One wave is a cubic from the origin with control points (stepDx, dash) and (stepDx,
		// -dash), ending at (2 * stepDx, 0).
		float[] pattern = this.pointBuffer;
		pattern[0] = stepDx;
		pattern[1] = dash;
		pattern[2] = stepDx;
		pattern[3] = -dash;
		pattern[4] = stepDx + stepDx;
		pattern[5] = 0;
		// Slanted lines rotate the control points by the line's angle, and vertical lines swap x
		// and y.
		if (dx != 0) {
			if (dy != 0) {
				Matrix matrix = new Matrix();
				matrix.setSinCos(dy / length, dx / length);
				matrix.mapPoints(pattern);
			}
		} else {
			/* vertical line: swap x and y */
			float f;
			f = pattern[0];
			pattern[0] = pattern[1];
			pattern[1] = f;
			f = pattern[2];
			pattern[2] = pattern[3];
			pattern[3] = f;
			f = pattern[4];
			pattern[4] = pattern[5];
			pattern[5] = f;
		}
		// The curve is built once at the origin and then appended count times. Each copy is
		// translated by one wave length along the line.
		Path curve = new Path();
		curve.cubicTo(pattern[0], pattern[1], pattern[2], pattern[3],
				pattern[4], pattern[5]);
		Path path = new Path();
		// A do-while is used so that at least one wave is always added.
		do {
			path.addPath(curve, left, y);
			left += pattern[4];
			y += pattern[5];
		} while (--count > 0);
		return path;
	}

	/**
	 * The stroke is widened before drawDashedLine reads it, so the dash pattern is scaled by the
	 * thicker width too.
	 */
	private void drawThickDashedLine(Canvas canvas, float left, float y, float right, float baseline, float[] dashPattern) {
		float lineWidth = paint.getStrokeWidth();
		paint.setStrokeWidth((float) Math.ceil(lineWidth * 1.5f));
		drawDashedLine(canvas, left, y, right, baseline, dashPattern);
		paint.setStrokeWidth(lineWidth); // Restore width
	}

	@SuppressWarnings("SuspiciousNameCombination")
	private static void computeDirection(float left, float y, float baseline, float baseline1, float[] dstVector) {
		// Gives the normal (y1 - y2, x2 - x1) of the line from (x1, y1) to (x2, y2), scaled to
		// length 1. A left-to-right horizontal line gives (0, 1), and a zero-length line leaves
		// (0, 0).
		float dx = y - baseline1;
		float dy = baseline - left;
		/* Compute the unit normal to the line described by the endpoints. */
		if (dx != 0) {
			if (dy != 0) {
				float length = (float) Math.hypot(dx, dy);
				dx = dx / length;
				dy = dy / length;
			} else {
				dx = Math.signum(dx);
				/* dy is already 0 */
			}
		} else if (dy != 0) {
			dy = Math.signum(dy);
			/* dx is already 0 */
		} else {
			/* zero-length line -- any direction would work */
		}
		dstVector[0] = dx;
		dstVector[1] = dy;
	}
}
