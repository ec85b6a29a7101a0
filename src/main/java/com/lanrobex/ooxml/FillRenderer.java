/*
 * Turns a document fill description into Android Paint state: a plain color, a shader, or a shader
 * plus a color filter. drawFill picks a path by the fill's subtype. Solid fills set a resolved
 * color. Gradient fills build linear, radial or composed rectangular shaders sized to the scaled
 * shape. Pattern fills tint a document image or use a generated pattern bitmap, and picture fills
 * load a sampled bitmap that is then tiled or stretched. Group fills recurse, and opacity is
 * applied last to every fill except gradients. Three lookup tables, built lazily and cached in
 * static fields, turn enum ordinals into the small case numbers that the switch statements use; a
 * path that yields nothing leaves a transparent color.
 */
package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.SweepGradient;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

public final class FillRenderer {
	/**
	 * The gradient's fill rectangle in scaled shape coordinates. width and height are stored as
	 * right minus left and bottom minus top, so normalizeX and normalizeY need no subtraction.
	 */
	static final class Bounds {
		float left;
		float top;
		float right;
		float bottom;
		float width;
		float height;
	}

	/**
	 * Pairs a resolved color with its fractional position so both move together when sorted.
	 * compareTo casts its argument, so it only works against other GradientStop objects, and it
	 * orders them by position alone.
	 */
	static final class GradientStop implements Comparable<Object> {
		int color;
		float position;

		@Override
		public final int compareTo(Object other) {
			GradientStop g = (GradientStop) other;
			return Float.compare(position, g.position);
		}

		public GradientStop(int color, float position) {
			this.color = color;
			this.position = position;
		}

		public final float getPosition() {
			return position;
		}

		public final int getColor() {
			return color;
		}
	}

	/**
	 * Each table stays null until its builder first runs and then stays cached. Without a lock,
	 * two threads may each build an array on first use, but both arrays hold the same values.
	 */
	private static int[] shapeMap = null;
	private static int[] tileModeMap = null;
	private static int[] alignmentMap = null;

	/**
	 * When true, images are requested through ImageLoader.request(...);
	 * otherwise they are decoded directly with ImageLoader.loadSync(...).
	 */
	private boolean directLoad = true;

	/**
	 * Path gradients use these case numbers: Circle is 2 (radial), Shape is 1 and Rectangle is 3
	 * (both tiled). Any ordinal not set here stays 0 and falls to the transparent default.
	 */
	private static int[] buildShapeMap() {
		if (shapeMap != null) {
			return shapeMap;
		}

		// The local array shadows the static field and is stored there only after every entry is
		// written. Each store is wrapped in a NoSuchFieldError catch, so a missing constant just
		// leaves its entry at 0.
		int[] shapeMap = new int[ShapeKind.values().length];
		try {
			shapeMap[ShapeKind.Circle.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			shapeMap[ShapeKind.Rectangle.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			shapeMap[ShapeKind.Shape.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		FillRenderer.shapeMap = shapeMap;
		return shapeMap;
	}

	/**
	 * Tile flips map as follows: None is 1 (repeat both ways), Horizontal is 2, Vertical is 3 and
	 * HorizontalVertical is 4. The switch in applyBitmapTiling turns these into per-axis tile
	 * modes.
	 */
	private static int[] buildTileModeMap() {
		if (tileModeMap != null) {
			return tileModeMap;
		}
		int[] tileModeMap = new int[LineStyle.values().length];
		try {
			tileModeMap[LineStyle.Horizontal.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			tileModeMap[LineStyle.HorizontalVertical.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			tileModeMap[LineStyle.None.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			tileModeMap[LineStyle.Vertical.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		FillRenderer.tileModeMap = tileModeMap;
		return tileModeMap;
	}

	/**
	 * Alignments are numbered 1 to 9 row by row from top-left to bottom-right. applyBitmapTiling
	 * turns each number into an x and y fraction, 0, 0.5 or 1, of the free space.
	 */
	private static int[] buildAlignmentMap() {
		if (alignmentMap != null) {
			return alignmentMap;
		}
		int[] alignmentMap = new int[Alignment3.values().length];
		try {
			alignmentMap[Alignment3.Bottom.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			alignmentMap[Alignment3.BottomLeft.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			alignmentMap[Alignment3.BottomRight.ordinal()] = 9;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			alignmentMap[Alignment3.Center.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			alignmentMap[Alignment3.Left.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			alignmentMap[Alignment3.Right.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			alignmentMap[Alignment3.Top.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			alignmentMap[Alignment3.TopLeft.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			alignmentMap[Alignment3.TopRight.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		FillRenderer.alignmentMap = alignmentMap;
		return alignmentMap;
	}

	/**
	 * requesterHashCode is only forwarded to the image loader. tempPaint is used only for group
	 * fills, and the recursive calls pass null for it. scaledW and scaledH are the shape's drawn
	 * size, which gradients and pictures are sized against.
	 */
	public final void drawFill(int requesterHashCode, Paint paint, Paint tempPaint, Fill3 fill, ColorContext colorContext, DocumentContext documentContext,
			ImageLoader imageLoader, float scaledW, float scaledH) {
		// A null fill leaves the paint as it was.
		if (fill == null) {
			return;
		}
		// This returns at once so the opacity step below cannot give a transparent color a visible
		// alpha.
		if (Fill3.NoFill.class.isInstance(fill)) {
			paint.setColor(Color.TRANSPARENT);
			return;
		} else if (Fill3.SolidFill.class.isInstance(fill)) {
			applySolidFill(paint, (Fill3.SolidFill) fill, colorContext);
		} else if (Fill3.GradientFill.class.isInstance(fill)) {
			applyGradientFill(paint, (Fill3.GradientFill) fill, colorContext, scaledW, scaledH);
		} else if (Fill3.PatternFill.class.isInstance(fill)) {
			applyDuotoneImage(requesterHashCode, paint, (Fill3.PatternFill) fill, documentContext, imageLoader, colorContext);
		} else if (Fill3.PictureFill.class.isInstance(fill)) {
			applyBitmapTiling(requesterHashCode, paint, (Fill3.PictureFill) fill, documentContext, imageLoader, scaledW, scaledH);
		} else if (Fill3.GroupFill.class.isInstance(fill)) {
			Fill3.GroupFill groupFill = (Fill3.GroupFill) fill;
			Fill3.PictureFill pictureFill = groupFill.getBlipFill();
			/** The picture goes into the temporary paint, the back fill into the main paint. */
			if (pictureFill != null) {
				/** Initialize. */
				tempPaint.reset();
				// The reset clears any shader or filter left from earlier use. The paint then
				// starts opaque white, so only the picture's own opacity lowers its alpha.
				tempPaint.setAntiAlias(true);
				tempPaint.setStyle(Paint.Style.FILL);
				tempPaint.setColor(Color.WHITE);
				tempPaint.setAlpha(255);

				// Through drawFill, so the picture's own opacity (a blip's alphaModFix) applies too.
				drawFill(requesterHashCode, tempPaint, null, pictureFill, colorContext, documentContext, imageLoader, scaledW, scaledH);
			}
			// The back fill may itself be null, in which case the recursive call returns without
			// touching the main paint.
			drawFill(requesterHashCode, paint, null, groupFill.getBackFill(), colorContext, documentContext, imageLoader, scaledW, scaledH);
		}
		if (!Fill3.GradientFill.class.isInstance(fill)) {
			/** Opacity is not applied to gradient fills. */
			if (fill.getOpacity() != null) {
				// Opacity is a percentage turned into 0..255 with truncation: 50 gives 127.5 and
				// so 127. setAlpha runs after the color or shader is set, so it replaces the alpha
				// of any resolved color.
				paint.setAlpha((int) (fill.getOpacity().getAsDouble() / 100.0D * 255.0D));
			}
		}
	}

	static void applySolidFill(Paint paint, Fill3.SolidFill solidFill, ColorContext colorContext) {
		ColorValue2 fillColor = solidFill.getFillColor();
		paint.setColor(fillColor.resolve(colorContext));
	}

	/**
	 * Stop positions come in 100000ths, with 100000 meaning 1.0. The tile insets shrink the width
	 * by height area into the gradient bounds. For example, width 200 with a left tile of 10000
	 * and a right tile of 25000 gives left 20 and right 150.
	 */
	final void applyGradientFill(Paint paint, Fill3.GradientFill gradientFill, ColorContext colorContext, float width, float height) {
		List<ColorValue2> colorLst = gradientFill.getStopColors();
		List<Float> posLst = gradientFill.getStopPositions();
		// The color list sets the stop count, so the position list must be at least as long.
		int nStops = colorLst.size();
		int[] colors = new int[nStops];
		float[] stops = new float[nStops];
		GradientStop[] gradientStops = new GradientStop[nStops];
		for (int i = 0; i < nStops; ++i) {
			colors[i] = colorLst.get(i).resolve(colorContext);
			stops[i] = posLst.get(i) / 100000.0F;
			gradientStops[i] = new GradientStop(colors[i], stops[i]);
		}

		// Sorting by position makes the positions passed to the shaders ascend. Arrays.sort on
		// objects is stable, so stops with equal positions keep their input order.
		Arrays.sort(gradientStops);
		colors = new int[gradientStops.length];
		stops = new float[gradientStops.length];
		for (int i = 0; i < gradientStops.length; ++i) {
			colors[i] = gradientStops[i].getColor();
			stops[i] = gradientStops[i].getPosition();
		}

		float left = percentToFraction(gradientFill.getLeftTile()) * width;
		float right = (1.0F - percentToFraction(gradientFill.getRightTile())) * width;
		float top = percentToFraction(gradientFill.getTopTile()) * height;
		float bottom = (1.0F - percentToFraction(gradientFill.getBottomTile())) * height;

		Bounds bounds = new Bounds();
		bounds.left = left;
		bounds.top = top;
		bounds.right = right;
		bounds.bottom = bottom;
		bounds.width = (right - left);
		bounds.height = (bottom - top);

		// An inset that meets or passes the opposite side leaves an empty rectangle, so nothing is
		// painted.
		if ((bounds.width <= 0.0F) || (bounds.height <= 0.0F)) {
			/** Nothing may be drawn. */
			paint.setColor(Color.TRANSPARENT);
		} else if (Fill3.LinearGradientFill.class.isInstance(gradientFill)) {
			Fill3.LinearGradientFill gradFill = (Fill3.LinearGradientFill) gradientFill;
			// Angles come in 60000ths of a degree, so 5400000 is 90 degrees. The modulo plus the
			// correction below maps negative angles into 0..360, so -30 becomes 330.
			float angle = gradFill.getDegree().getValue() / 60000.0F;

			boolean scaled = gradFill.getScaled().getValue();
			float angle360 = angle % 360.0F;
			if (angle360 < 0.0F) {
				angle360 += 360.0F;
			}

			/** Adapts the angle to the aspect ratio of the fill rectangle. */
			if (scaled) {
				// dx is the angle's tangent stretched by the aspect ratio. At 45 degrees on a 200
				// by 100 rectangle, dx is 2 and atan2(2, 1) gives about 63.4 degrees. At 90 and
				// 270 the tangent has no finite value, so those angles are kept.
				float rectWidth = bounds.width;
				float rectHeight = bounds.height;
				double dx = Math.tan(Math.toRadians(angle360)) * rectWidth / rectHeight;
				if (angle360 == 90.0F) {
					angle360 = 90.0F;
				} else if (angle360 == 270.0F) {
					angle360 = 270.0F;
				} else {
					// Between 90 and 270 both atan2 arguments are negated so the result lands in
					// the opposite half-plane. For 135 degrees on a square, dx is -1 and atan2(1,
					// -1) gives 135 again.
					boolean reversed = (angle360 >= 90.0F) && (angle360 < 270.0F);
					double scaledAngle = (float) Math.toDegrees(reversed ? Math.atan2(-dx, -1.0D) : Math.atan2(dx, 1.0D));
					if (scaledAngle < 0.0D) {
						scaledAngle += 360.0D;
					}
					angle360 = (float) scaledAngle;
				}
			}

			LinearGradient shader;
			// Angles in [0,90) or [180,270) start from a horizontal gradient across the bounds,
			// reversed in the second range. The x scale 1 + h*tan/w and a skew about (width, 0)
			// then tilt the gradient lines. At 0 or 180 the tangent is 0, so the gradient stays
			// plain. At 45 degrees on 200 by 100, the scale is 1.5 and the skew is -1.
			if (((angle360 >= 0.0F) && (angle360 < 90.0F)) || ((angle360 >= 180.0F) && (angle360 < 270.0F))) {
				if (angle360 < 90.0F) {
					shader = new LinearGradient(bounds.left, 0.0F, bounds.right, 0.0F, colors, stops, TileMode.MIRROR);
				} else {
					shader = new LinearGradient(bounds.right, 0.0F, bounds.left, 0.0F, colors, stops, TileMode.MIRROR);
				}

				float yScale = (float) (1.0D + bounds.height * Math.tan(Math.toRadians(angle360)) / bounds.width);
				Matrix localMatrix = new Matrix();
				localMatrix.postScale(yScale, 1.0F, 0.0F, 0.0F);
				localMatrix.postSkew((float) -Math.tan(Math.toRadians(angle360)), 0.0F, bounds.width, 0.0F);
				shader.setLocalMatrix(localMatrix);

				paint.setShader(shader);
			} else if (((angle360 >= 90.0F) && (angle360 < 180.0F)) || ((angle360 >= 270.0F) && (angle360 < 360.0F))) {
				if (angle360 < 180.0F) {
					shader = new LinearGradient(0.0F, bounds.top, 0.0F, bounds.bottom, colors, stops, TileMode.MIRROR);
				} else {
					shader = new LinearGradient(0.0F, bounds.bottom, 0.0F, bounds.top, colors, stops, TileMode.MIRROR);
				}

				float yScale = (float) (1.0D + bounds.width * Math.tan(Math.toRadians(angle360 - 90.0F)) / bounds.height);
				Matrix localMatrix = new Matrix();
				localMatrix.postScale(1.0F, yScale, 0.0F, 0.0F);
				localMatrix.postSkew(0.0F, (float) Math.tan(Math.toRadians(angle360 - 90.0F)), bounds.width, bounds.height);
				shader.setLocalMatrix(localMatrix);

				paint.setShader(shader);
			}
		} else if (Fill3.PathGradientFill.class.isInstance(gradientFill)) {
			Fill3.PathGradientFill pathGradFill = (Fill3.PathGradientFill) gradientFill;
			// The shade type ordinal goes through the cached table, so case numbers stand for
			// shapes rather than ordinals.
			switch (buildShapeMap()[pathGradFill.getShadeType().getValue().ordinal()]) {
				case 2: {
					// The radius is half the diagonal of the bounds. The centre is the midpoint of
					// the offset rectangle measured on the full size: with all four offsets at
					// 50000 it sits at width/2 and height/2, and with left 0 and right 100000 it
					// sits at x 0.
					float radius = (float) (Math.hypot(bounds.width, bounds.height) / 2.0D);

					float centerX = (percentToFraction(pathGradFill.getLeftOffset()) + 1.0F - percentToFraction(pathGradFill.getRightOffset())) * width / 2.0F;

					float centerY = (percentToFraction(pathGradFill.getTopOffset()) + 1.0F - percentToFraction(pathGradFill.getBottomOffset())) * height / 2.0F;

					Shader circularShader = new RadialGradient(centerX, centerY, radius, colors, stops, TileMode.MIRROR);
					paint.setShader(circularShader);
					break;
				}
				case 1:
				case 3:
					applyTiledGradient(paint, pathGradFill, colors, stops, width, height, bounds);
					break;
				default:
					paint.setColor(Color.TRANSPARENT);
			}

		} else {
			paint.setColor(Color.TRANSPARENT);
		}
	}

	/**
	 * A null percentage counts as 0; 100000 gives 1.0.
	 */
	private static float percentToFraction(Percentage percentage) {
		return percentage == null ? 0.0F : percentage.getValue() / 100000.0F;
	}

	/**
	 * Draws a rectangular path gradient. The first stop fills the inner rectangle set by the
	 * offsets, and colors run outward to the bounds through four side bands and four corners. Each
	 * piece is a black and white mask multiplied with a color gradient, so it is black outside its
	 * own area. composeShaders then joins the pieces by per-channel maximum, so each pixel shows
	 * the piece that covers it.
	 */
	private void applyTiledGradient(Paint paint, Fill3.PathGradientFill grad, int[] colors, float[] pos, float scaledW, float scaledH, Bounds bounds) {
		float fullFillRectWidth = scaledW;
		float fullFillRectHeight = scaledH;

		// pos must not be empty. Stops are padded to span 0..1 by repeating the end colors:
		// positions {0.2, 0.8} with colors {A, B} become {0, 0.2, 0.8, 1} with {A, A, B, B}.
		boolean needAdditionalZeroAtStartWillBe = pos[0] != 0.0F;
		boolean needAdditionalZeroAtEndWillBe = pos[(pos.length - 1)] != 1.0F;

		/** Pads the stops so that they start at 0 and end at 1. */
		if (needAdditionalZeroAtStartWillBe || needAdditionalZeroAtEndWillBe) {
			int add = (needAdditionalZeroAtStartWillBe ? 1 : 0) + (needAdditionalZeroAtEndWillBe ? 1 : 0);

			float[] newPos = new float[pos.length + add];
			int[] newColors = new int[colors.length + add];
			if (needAdditionalZeroAtStartWillBe) {
				newPos[0] = 0.0F;
				newColors[0] = colors[0];
			}

			if (needAdditionalZeroAtEndWillBe) {
				newPos[(newPos.length - 1)] = 1.0F;
				newColors[(newColors.length - 1)] = colors[(colors.length - 1)];
			}

			int offset = needAdditionalZeroAtStartWillBe ? 1 : 0;
			System.arraycopy(pos, 0, newPos, offset, pos.length);
			System.arraycopy(colors, 0, newColors, offset, colors.length);

			pos = newPos;
			colors = newColors;
		}

		// These offsets are measured on the full scaled size, while the bounds may be inset by the
		// tile settings.
		float left = percentToFraction(grad.getLeftOffset()) * fullFillRectWidth;
		float top = percentToFraction(grad.getTopOffset()) * fullFillRectHeight;
		float right = (1.0F - percentToFraction(grad.getRightOffset())) * fullFillRectWidth;
		float bottom = (1.0F - percentToFraction(grad.getBottomOffset())) * fullFillRectHeight;

		// The inner rectangle must lie inside the bounds and not be inverted; otherwise the fill
		// is transparent.
		if ((bounds.left <= left) && (left <= right) && (right <= bounds.right) && (bounds.top <= top) && (top <= bottom) && (bottom <= bounds.bottom)) {
			// A zero-height or zero-width inner rectangle skips the band that would run along it.
			boolean hasHeight = top < bottom;
			boolean hasWidth = left < right;

			/** Edges of the inner rectangle widened by one pixel, as fractions of the bounds. */
			float normTop = normalizeY(top - 1.0F, bounds);
			float normLeft = normalizeX(left - 1.0F, bounds);
			float normBottom = normalizeY(bottom + 1.0F, bounds);
			float normRight = normalizeX(right + 1.0F, bounds);

			Shader mainShader = null;
			Shader shader;
			if (hasWidth) {
				// The mask is white only between normLeft and normRight, so the top and bottom
				// bands stay within the inner rectangle's horizontal span.
				int[] horizontalSideColors = { 0xFF000000, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF000000 };

				float[] horizontalSidePos = { 0.0F, normLeft, normLeft, normRight, normRight, 1.0F };

				LinearGradient horizontalGradient = new LinearGradient(bounds.left, 0.0F, bounds.right, 0.0F, horizontalSideColors, horizontalSidePos,
						TileMode.MIRROR);

				// Colors are reversed into the first half and mirrored into the second. With
				// colors {C0, C1} and positions {0, 1}, this gives {C1, C0, C0, C1} at {0,
				// normTop, normBottom, 1}, so the first stop sits on the inner edges and fills
				// between them.
				int[] hColors = new int[colors.length * 2];
				float[] hPos = new float[hColors.length];
				for (int i = 0; i < colors.length; ++i) {
					hColors[i] = colors[(colors.length - i - 1)];

					hColors[(hColors.length - i - 1)] = hColors[i];

					hPos[i] = (pos[i] * normTop);

					hPos[(colors.length + i)] = (normBottom + pos[i] * (1.0F - normBottom));
				}

				LinearGradient hGradient = new LinearGradient(0.0F, bounds.top, 0.0F, bounds.bottom, hColors, hPos, TileMode.MIRROR);

				shader = new ComposeShader(horizontalGradient, hGradient, PorterDuff.Mode.MULTIPLY);

				// With no earlier shader, composeShaders simply returns this one.
				mainShader = composeShaders(null, shader);
			}

			// This is the same build turned ninety degrees for the left and right bands: the mask
			// runs along y and the colors along x.
			if (hasHeight) {
				int[] verticalSideColors = { 0xFF000000, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF000000 };

				float[] verticalSidePos = { 0.0F, normTop, normTop, normBottom, normBottom, 1.0F };

				LinearGradient verticalGradient = new LinearGradient(0.0F, bounds.top, 0.0F, bounds.bottom, verticalSideColors, verticalSidePos,
						TileMode.MIRROR);

				int[] vColors = new int[colors.length * 2];
				float[] vPos = new float[vColors.length];
				for (int i = 0; i < colors.length; ++i) {
					vColors[i] = colors[(colors.length - i - 1)];

					vColors[(vColors.length - i - 1)] = vColors[i];

					vPos[i] = (pos[i] * normLeft);

					vPos[(colors.length + i)] = (normRight + pos[i] * (1.0F - normRight));
				}

				LinearGradient vGradient = new LinearGradient(bounds.left, 0.0F, bounds.right, 0.0F, vColors, vPos, TileMode.MIRROR);

				shader = new ComposeShader(verticalGradient, vGradient, PorterDuff.Mode.MULTIPLY);

				mainShader = composeShaders(mainShader, shader);
			}

			// Sweep gradient positions measure clockwise turns from the positive x axis. 0.25
			// points straight down, 0.5 left and 0.75 up. White between two equal position pairs
			// selects one angular slice.
			int[] mainColors = { 0xFF000000, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF000000 };

			/** The four corners are filled with sweep gradients around the inner rectangle's corners. */
			SweepGradient lbGradient;
			LinearGradient cbGradient;
			ComposeShader compose1LB;
			ComposeShader compose2LB;
			if ((right < bounds.right) && (bottom < bounds.bottom)) {
				// Each corner is split by the diagonal from the inner corner to the bounds corner.
				// For a square corner the angle is 45 degrees, or 0.125 of a turn. The slice from
				// 0 to that value takes the horizontal gradient toward bounds.right, and the slice
				// from there to 0.25 takes the vertical gradient toward bounds.bottom.
				double lbAngle = Math.atan((bounds.bottom - bottom) / (bounds.right - right));

				float lbAngle360 = (float) Math.toDegrees(lbAngle) / 360.0F;

				float[] lbPos = { 0.0F, 0.0F, 0.0F, lbAngle360, lbAngle360, 1.0F };

				lbGradient = new SweepGradient(right, bottom, mainColors, lbPos);

				cbGradient = new LinearGradient(right, 0.0F, bounds.right, 0.0F, colors, pos, TileMode.MIRROR);

				compose1LB = new ComposeShader(lbGradient, cbGradient, PorterDuff.Mode.MULTIPLY);

				shader = composeShaders(mainShader, compose1LB);

				lbPos = new float[] { 0.0F, lbAngle360, lbAngle360, 0.25F, 0.25F, 1.0F };

				lbGradient = new SweepGradient(right, bottom, mainColors, lbPos);

				cbGradient = new LinearGradient(0.0F, bottom, 0.0F, bounds.bottom, colors, pos, TileMode.MIRROR);

				compose2LB = new ComposeShader(lbGradient, cbGradient, PorterDuff.Mode.MULTIPLY);

				mainShader = composeShaders(shader, compose2LB);
			}

			if (bottom < bounds.bottom) {
				// This is the bottom-left corner around (left, bottom). The angle is measured from
				// straight down toward the bounds corner. The slice from 0.25 takes the downward
				// gradient, and the slice up to 0.5 takes the leftward one.
				float lbX = left;
				if (bounds.left < left) {
					double lbAngle = Math.atan((lbX - bounds.left) / (bounds.bottom - bottom));

					float lbAngle360 = (float) Math.toDegrees(lbAngle) / 360.0F;

					float[] lbPos = { 0.0F, 0.25F, 0.25F, lbAngle360 + 0.25F, lbAngle360 + 0.25F, 1.0F };

					lbGradient = new SweepGradient(lbX, bottom, mainColors, lbPos);

					cbGradient = new LinearGradient(0.0F, bottom, 0.0F, bounds.bottom, colors, pos, TileMode.MIRROR);

					compose1LB = new ComposeShader(lbGradient, cbGradient, PorterDuff.Mode.MULTIPLY);

					shader = composeShaders(mainShader, compose1LB);

					lbPos = new float[] { 0.0F, lbAngle360 + 0.25F, lbAngle360 + 0.25F, 0.5F, 0.5F, 1.0F };

					lbGradient = new SweepGradient(lbX, bottom, mainColors, lbPos);

					cbGradient = new LinearGradient(lbX, 0.0F, bounds.left, 0.0F, colors, pos, TileMode.MIRROR);

					compose2LB = new ComposeShader(lbGradient, cbGradient, PorterDuff.Mode.MULTIPLY);

					mainShader = composeShaders(shader, compose2LB);
				}
			}

			float leftHOffsetX = left;
			// This is the top-left corner around (left, top). The slice from 0.5 (pointing left)
			// to the diagonal takes the leftward gradient, and the slice up to 0.75 (pointing up)
			// takes the upward one.
			if ((bounds.left < left) && (bounds.top < top)) {
				double lbAngle = Math.atan((top - bounds.top) / (leftHOffsetX - bounds.left));

				float lbAngle360 = (float) Math.toDegrees(lbAngle) / 360.0F;

				float[] lbPos = { 0.0F, 0.5F, 0.5F, lbAngle360 + 0.5F, lbAngle360 + 0.5F, 1.0F };

				lbGradient = new SweepGradient(leftHOffsetX, top, mainColors, lbPos);

				cbGradient = new LinearGradient(leftHOffsetX, 0.0F, bounds.left, 0.0F, colors, pos, TileMode.MIRROR);

				compose1LB = new ComposeShader(lbGradient, cbGradient, PorterDuff.Mode.MULTIPLY);

				shader = composeShaders(mainShader, compose1LB);

				lbPos = new float[] { 0.0F, lbAngle360 + 0.5F, lbAngle360 + 0.5F, 0.75F, 0.75F, 1.0F };

				lbGradient = new SweepGradient(leftHOffsetX, top, mainColors, lbPos);

				cbGradient = new LinearGradient(0.0F, top, 0.0F, bounds.top, colors, pos, TileMode.MIRROR);

				compose2LB = new ComposeShader(lbGradient, cbGradient, PorterDuff.Mode.MULTIPLY);

				mainShader = composeShaders(shader, compose2LB);
			}

			if ((right < bounds.right) && (bounds.top < top)) {
				// This is the top-right corner around (right, top). The angle is measured from
				// straight up toward the bounds corner. The slice from 0.75 takes the upward
				// gradient, and the slice up to 1.0 takes the rightward one.
				double lbAngle = Math.atan((bounds.right - right) / (top - bounds.top));

				float lbAngle360 = (float) Math.toDegrees(lbAngle) / 360.0F;

				float[] lbPos = { 0.0F, 0.75F, 0.75F, lbAngle360 + 0.75F, lbAngle360 + 0.75F, 1.0F };

				lbGradient = new SweepGradient(right, top, mainColors, lbPos);

				cbGradient = new LinearGradient(0.0F, top, 0.0F, bounds.top, colors, pos, TileMode.MIRROR);

				compose1LB = new ComposeShader(lbGradient, cbGradient, PorterDuff.Mode.MULTIPLY);

				shader = composeShaders(mainShader, compose1LB);

				lbPos = new float[] { 0.0F, lbAngle360 + 0.75F, lbAngle360 + 0.75F, 1.0F, 1.0F, 1.0F };

				lbGradient = new SweepGradient(right, top, mainColors, lbPos);

				cbGradient = new LinearGradient(right, 0.0F, bounds.right, 0.0F, colors, pos, TileMode.MIRROR);

				compose2LB = new ComposeShader(lbGradient, cbGradient, PorterDuff.Mode.MULTIPLY);

				mainShader = composeShaders(shader, compose2LB);
			}

			// If no piece was built, the paint keeps whatever state it had.
			if (mainShader != null) {
				paint.setShader(mainShader);
			}
		} else {
			paint.setColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Either argument may be null. With both present, LIGHTEN takes the per-channel maximum of two
	 * opaque layers, which joins regions that are black outside themselves.
	 */
	private static Shader composeShaders(Shader mainShader, Shader composeShader) {
		if (mainShader == null) {
			return composeShader;
		}
		if (composeShader == null) {
			return mainShader;
		}
		return new ComposeShader(composeShader, mainShader, PorterDuff.Mode.LIGHTEN);
	}

	/**
	 * The result can fall just outside 0..1 when a one-pixel-widened edge touches or passes the
	 * bounds.
	 */
	private static float normalizeY(float p1, Bounds bounds) {
		return (p1 - bounds.top) / bounds.height;
	}

	private static float normalizeX(float p1, Bounds bounds) {
		return (p1 - bounds.left) / bounds.width;
	}

	/**
	 * The pattern id decides the source. With an id, the document image is loaded and recolored by
	 * a color matrix. Without one, the generated pattern is decoded with the two colors passed in
	 * directly, and no color filter is set. Any missing input ends with a transparent color.
	 */
	final void applyDuotoneImage(int requesterHashCode, Paint paint, Fill3.PatternFill pattern, DocumentContext documentContext, ImageLoader imageLoader,
			ColorContext colorContext) {
		float dR, dG, dB, colorR, colorG, colorB;
		ColorValue2 bgColor = pattern.getBgColor();
		ColorValue2 fgColor = pattern.getFgColor();
		int ctxFgColor = fgColor.resolve(colorContext);
		int ctxBgColor = bgColor.resolve(colorContext);
		/** Maps black to the foreground color and white to the background color. */
		dR = (Color.red(ctxBgColor) - (colorR = Color.red(ctxFgColor))) / 255.0F;
		dG = (Color.green(ctxBgColor) - (colorG = Color.green(ctxFgColor))) / 255.0F;
		dB = (Color.blue(ctxBgColor) - (colorB = Color.blue(ctxFgColor))) / 255.0F;
		float[] matrix = new float[] { dR, 0.0F, 0.0F, 0.0F, colorR, 0.0F, dG, 0.0F, 0.0F, colorG, 0.0F, 0.0F, dB, 0.0F, colorB, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
		IntValue2 imageIdValue = pattern.getPatternId();
		BitmapGenerator picture = pattern.getPatternEnum();
		if (imageIdValue != null) {
			int imageId = imageIdValue.getValue();
			ImageSource2 source = documentContext.getImageSource(imageId);

			// A missing image source or unreadable header ends with a transparent paint, because
			// bounds cannot be sized without the header.
			BitmapFactory.Options options = source == null ? null : ImageLoader.readOptions(source);
			if (options == null) {
				paint.setColor(Color.TRANSPARENT);
				return;
			}
			Rect bounds = new Rect(0, 0, options.outWidth, options.outHeight);
			Bitmap bitmap = null;
			// In request mode the loader's result is used as returned. In sync mode, out-of-memory
			// and IO errors are swallowed. Either way, a null bitmap falls through to the
			// transparent color at the end.
			if (this.directLoad) {
				bitmap = imageLoader.request(requesterHashCode, imageId, source, bounds);
			} else {
				options.inJustDecodeBounds = false;
				try {
					bitmap = imageLoader.loadSync(imageId, source, bounds, options);
				} catch (OutOfMemoryError | IOException ignored) {
				}
			}

			if (bitmap != null) {
				// The color filter is set only when a bitmap is there to recolor, and it stays on
				// the paint afterwards.
				paint.setColorFilter(new ColorMatrixColorFilter(matrix));
				paint.setShader(new BitmapShader(bitmap, TileMode.REPEAT, TileMode.REPEAT));
				return;
			}
		} else {
			if (picture != null) {
				Bitmap bitmap = imageLoader.decodeCached(picture, bgColor.resolve(colorContext), fgColor.resolve(colorContext));
				paint.setShader(new BitmapShader(bitmap, TileMode.REPEAT, TileMode.REPEAT));
				return;
			}
		}
		paint.setColor(Color.TRANSPARENT);
	}

	/**
	 * Loads the blip at roughly the drawn size, crops it by the source rectangle if one is set,
	 * and then either tiles it by the tile properties or stretches it into the stretch rectangle.
	 * Every failure ends with a transparent paint.
	 */
	private void applyBitmapTiling(int requesterHashCode, @Nonnull Paint paint, @Nonnull Fill3.PictureFill fill, DocumentContext documentContext,
			ImageLoader imageLoader, float scaledW, float scaledH) {
		Bitmap bitmap = null;

		int imageId = fill.getBlipId().getValue();
		ImageSource2 source = documentContext.getImageSource(imageId);
		if (source != null) {
			BitmapFactory.Options options = ImageLoader.readOptions(source);
			if (options != null) {
				int bitmapWidth = options.outWidth;
				int bitmapHeight = options.outHeight;
				// A header that reports no size falls back to the drawn size.
				if (bitmapWidth == 0) {
					bitmapWidth = Math.round(scaledW);
				}
				if (bitmapHeight == 0) {
					bitmapHeight = Math.round(scaledH);
				}
				Rect bounds = new Rect(0, 0, bitmapWidth, bitmapHeight);
				int[] dpi = ImageLoader.readJpegDpi(source);
				// The larger ratio is taken so the sampled bitmap covers the target in both axes,
				// capped at 1 so it is never enlarged. An image of 1000x500 drawn at 200x200 gives
				// 0.2 and 0.4, so 0.4 is used, for 400x200.
				float scaleW = scaledW / bitmapWidth;
				float scaleH = scaledH / bitmapHeight;
				float scale = Math.max(scaleW, scaleH);
				float sampleScale = scale > 1.0F ? 1.0F : scale;
				sampleScale = fitScale(bitmapWidth, bitmapHeight, sampleScale);

				/** Retries with a smaller size when loading fails. */
				for (int attempt = 0; attempt < 5; ++attempt) {
					// Each failed attempt shrinks the scale by 0.8, for example 0.4, 0.32 and then
					// 0.256, up to five attempts. fitScale keeps at least one pixel per side.
					sampleScale = fitScale(bitmapWidth, bitmapHeight, sampleScale);
					bitmap = loadSampled(requesterHashCode, imageId, imageLoader, source, (int) (bitmapWidth * sampleScale), (int) (bitmapHeight * sampleScale),
							bounds);
					if (bitmap != null) {
						break;
					}
					sampleScale *= 0.8F;
				}
				if (bitmap != null) {
					// Later scaling uses the loaded bitmap's real size, which may differ from the
					// requested one.
					bitmapWidth = bitmap.getWidth();
					bitmapHeight = bitmap.getHeight();
					PercentageBound srcRect = fill.getSrcRect();
					boolean cropSrcRect = (srcRect != null) && ((srcRect.getLeft() != 0) || (srcRect.getTop() != 0) || (srcRect.getRight() != 0)
							|| (srcRect.getBottom() != 0));
					if (cropSrcRect) {
						bitmap = cropBitmap(bitmap, srcRect);
					}
					if (bitmap != null) {
						TileProperty tileProperty = fill.getTile();
						PercentageBound fillRect = fill.getStretch();
						if (tileProperty != null) {
							// The tile size is the image's full pixel size at its own DPI,
							// converted to the zoomed 96-DPI scale. At zoom 1 and 96 DPI, a
							// 400-pixel bitmap sampled at 0.4 gives 1000. It is then multiplied by
							// the tile ratios, where 100000 means 100%.
							float logicalDpi = UnitConverter.getZoom() * 96.0F;

							float renderScaleW = logicalDpi / dpi[0] * (bitmapWidth / sampleScale);
							float renderScaleH = logicalDpi / dpi[1] * (bitmapHeight / sampleScale);

							float hScale = percentToFraction(tileProperty.getHorizontalRatio());
							float vScale = percentToFraction(tileProperty.getVerticalRatio());
							float hOffset = UnitConverter.convertLength(tileProperty
									.getHorizontalOffset());
							float vOffset = UnitConverter.convertLength(tileProperty
									.getVerticalOffset());

							Alignment3 alignment = tileProperty
									.getAlignment().getValue();

							LineStyle tileFlip = tileProperty.getTileFlip()
									.getValue();

							float tileRectWidth = renderScaleW * hScale;
							float tileRectHeight = renderScaleH * vScale;
							TileMode svgTileMode = TileMode.REPEAT;
							TileMode svgTileModeMirror = TileMode.REPEAT;
							// The first tile mode applies to x and the second to y. An unmapped
							// flip stays 0 and keeps REPEAT in both.
							switch (buildTileModeMap()[tileFlip.ordinal()]) {
							case 1:
								break;
							case 2:
								svgTileMode = TileMode.MIRROR;
								break;
							case 3:
								svgTileModeMirror = TileMode.MIRROR;
								break;
							case 4:
								svgTileModeMirror = TileMode.MIRROR;
								svgTileMode = TileMode.MIRROR;
							}

							BitmapShader shader = new BitmapShader(bitmap, svgTileMode, svgTileModeMirror);
							Matrix localMatrix = new Matrix();
							// The two scales stretch the bitmap to exactly one tile rectangle,
							// both anchored at the origin.
							localMatrix.postScale(tileRectWidth / bitmap.getWidth(), 1.0F, 0.0F, 0.0F);
							localMatrix.postScale(1.0F, tileRectHeight / bitmap.getHeight(), 0.0F, 0.0F);
							float dx = 0.0F;
							float dy = 0.0F;
							// An unmapped alignment stays 0 and keeps the tile at the top-left.
							switch (buildAlignmentMap()[alignment.ordinal()]) {
							case 1:
								dx = 0.0F;
								dy = 0.0F;
								break;
							case 2:
								dx = 0.5F;
								dy = 0.0F;
								break;
							case 3:
								dx = 1.0F;
								dy = 0.0F;
								break;
							case 4:
								dx = 0.0F;
								dy = 0.5F;
								break;
							case 5:
								dx = 0.5F;
								dy = 0.5F;
								break;
							case 6:
								dx = 1.0F;
								dy = 0.5F;
								break;
							case 7:
								dx = 0.0F;
								dy = 1.0F;
								break;
							case 8:
								dx = 0.5F;
								dy = 1.0F;
								break;
							case 9:
								dx = 1.0F;
								dy = 1.0F;
							}

							// The fractions are scaled by the space left over. Centre alignment
							// with scaledW 300 and a 100-wide tile gives dx = 0.5 * 200 = 100.
							dx *= scaledW - tileRectWidth;
							dy *= scaledH - tileRectHeight;
							localMatrix.postTranslate(dx, dy);

							// The tile offsets are converted lengths added after the alignment
							// shift.
							localMatrix.postTranslate(hOffset, vOffset);

							shader.setLocalMatrix(localMatrix);
							paint.setShader(shader);
							return;
						} else {
							float left;
							float top;
							float right;
							float bottom;
							// Stretch insets are in 100000ths of the drawn size. A left inset of
							// 10000 on width 200 puts the image's left edge at 20; with no
							// rectangle, the image fills the whole size.
							if (fillRect == null) {
								right = scaledW;
								bottom = scaledH;
								left = 0.0F;
								top = 0.0F;
							} else {
								left = fillRect.getLeft() * scaledW / 100000.0F;
								top = fillRect.getTop() * scaledH / 100000.0F;
								right = scaledW * (1.0F - fillRect.getRight() / 100000.0F);
								bottom = scaledH * (1.0F - fillRect.getBottom() / 100000.0F);
							}
							if ((left < right) && (top < bottom)) {
								BitmapShader imageShader = new BitmapShader(bitmap, TileMode.REPEAT, TileMode.REPEAT);
								Matrix localMatrix = new Matrix();
								// The scale comes first and the translate second, so the image is
								// sized to the rectangle before it moves to (left, top).
								localMatrix.postScale((right - left) / bitmap.getWidth(), (bottom - top) / bitmap.getHeight(), 0.0F, 0.0F);
								localMatrix.postTranslate(left, top);
								imageShader.setLocalMatrix(localMatrix);

								/** Areas outside the stretch rectangle are masked out. */
								Shader target = imageShader;
								// The band is white outside the stretch rectangle and opaque black
								// inside. Under LIGHTEN's per-channel maximum, the area outside
								// becomes white while the image inside is unchanged.
								if ((left > 0.0F) || (right < scaledW)) {
									int[] hColors = { -1, -1, -16777216, -16777216, -1, -1 };

									float leftFraction = left / scaledW;
									float rightFraction = right / scaledW;

									// Negative insets can push the edges past the drawn size, so
									// the fractions are clamped to keep the band's stops within
									// 0..1.
									if (leftFraction < 0.0F) {
										leftFraction = 0.0F;
									}

									if (rightFraction > 1.0F) {
										rightFraction = 1.0F;
									}

									float[] hStops = new float[] { 0.0F, leftFraction, leftFraction, rightFraction, rightFraction, 1.0F };

									LinearGradient hGradient = new LinearGradient(0.0F, 0.0F, scaledW, 0.0F, hColors, hStops, TileMode.REPEAT);

									target = new ComposeShader(hGradient, imageShader, PorterDuff.Mode.LIGHTEN);
								}

								// The vertical band is built the same way and layered over the
								// result of the horizontal one.
								if ((top > 0.0F) || (bottom < scaledH)) {
									int[] vColors = new int[] { -1, -1, -16777216, -16777216, -1, -1 };

									float topFraction = top / scaledH;
									float bottomFraction = bottom / scaledH;

									if (topFraction < 0.0F) {
										topFraction = 0.0F;
									}

									if (bottomFraction > 1.0F) {
										bottomFraction = 1.0F;
									}

									float[] vStops = { 0.0F, topFraction, topFraction, bottomFraction, bottomFraction, 1.0F };

									LinearGradient vGradient = new LinearGradient(0.0F, 0.0F, 0.0F, scaledH, vColors, vStops, TileMode.REPEAT);

									target = new ComposeShader(vGradient, target, PorterDuff.Mode.LIGHTEN);
								}

								paint.setShader(target);
								return;
							}
							paint.setColor(Color.TRANSPARENT);
							return;
						}
					}
				}
			}
		}
		paint.setColor(Color.TRANSPARENT);
	}

	/**
	 * If truncation leaves either side at zero pixels, the scale is raised so the shorter side
	 * becomes exactly one pixel. For 1000x10 at 0.05, the result 50x0 becomes a scale of 0.1,
	 * giving 100x1.
	 */
	private static float fitScale(int sizeX, int sizeY, float scale) {
		int newSizeX = (int) (sizeX * scale);
		int newSizeY = (int) (sizeY * scale);
		if ((newSizeX <= 0) || (newSizeY <= 0)) {
			float scaleW = 1.0F / sizeX;
			float scaleH = 1.0F / sizeY;
			scale = Math.max(scaleW, scaleH);
		}

		return scale;
	}

	/**
	 * In request mode the target size is not passed on. Otherwise the sample size grows from 2
	 * until either halved side fits the target, then steps back by one. For bounds of 1000x500 and
	 * a target of 400x200, size 3 gives 333, which fits, so 2 is used. A target at least half the
	 * image size ends at 1, a full decode.
	 */
	private Bitmap loadSampled(int requesterHashCode, int imageId, ImageLoader imageLoader, ImageSource2 source, int newSizeX, int newSizeY, Rect bounds) {
		Bitmap bitmap = null;
		if (this.directLoad) {
			bitmap = imageLoader.request(requesterHashCode, imageId, source, bounds);
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inSampleSize = 2;
			boolean acceptable = false;
			while (!acceptable) {
				int sampleWidth = bounds.width() / options.inSampleSize;
				int sampleHeight = bounds.height() / options.inSampleSize;
				acceptable = (sampleWidth <= newSizeX) || (sampleHeight <= newSizeY);
				if (!acceptable) {
					++options.inSampleSize;
				}
			}
			options.inSampleSize -= 1;
			try {
				bitmap = imageLoader.loadSync(imageId, source, bounds, options);
			} catch (OutOfMemoryError | IOException ignored) {
			}
		}
		return bitmap;
	}

	/**
	 * Insets are in 100000ths of the bitmap size: width 1000 with left 10000 and right 20000 keeps
	 * columns 100 up to 800. Negative insets, an empty result, or any error from createBitmap or
	 * the null check all return the bitmap unchanged.
	 */
	private static Bitmap cropBitmap(Bitmap bitmap, PercentageBound srcRect) {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		int cropLeft = (int) (srcRect.getLeft() * bitmapWidth / 100000.0F);
		int cropTop = (int) (srcRect.getTop() * bitmapHeight / 100000.0F);
		int cropRight = (int) (bitmapWidth * (1.0F - srcRect.getRight() / 100000.0F));
		int cropBottom = (int) (bitmapHeight * (1.0F - srcRect.getBottom() / 100000.0F));
		if ((cropLeft < 0) || (cropRight > bitmapWidth) || (cropTop < 0) || (cropBottom > bitmapHeight)) {
			return bitmap;
		}
		if ((cropLeft >= cropRight) || (cropTop >= cropBottom)) {
			return bitmap;
		}
		int cropWidth = cropRight - cropLeft;
		int cropHeight = cropBottom - cropTop;
		try {
			return Preconditions.checkNotNull(Bitmap.createBitmap(bitmap, cropLeft, cropTop, cropWidth, cropHeight));
		} catch (Throwable ignored) {
			return bitmap;
		}
	}
}
