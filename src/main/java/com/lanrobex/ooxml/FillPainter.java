/*
 * Configures an Android Paint from a fill description, choosing among no fill, a single resolved
 * colour, linear or path gradients, generated pattern bitmaps, and image fills. applyFill resets
 * the paint, dispatches on the fill's runtime class and leaves the result in the paint's colour or
 * shader. Image fills are decoded at a reduced size through the presentation's BitmapLoader, then
 * cropped and either tiled or stretched into the bounds. Path gradients for shapes and rectangles
 * are built from masked linear and sweep gradients joined with LIGHTEN. Each sizing input is given
 * in 1/100000 units of the bounds or bitmap, and every shader is positioned in a local space whose
 * origin is the top-left of the bounds.
 */
package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.SweepGradient;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class FillPainter {

	/**
	 * FillPainter has no instance fields, so this single instance can be shared.
	 */
	public static final FillPainter INSTANCE = new FillPainter();

	@Deprecated
	public FillPainter() {
	}

	/**
	 * Converts a value in 1/100000 units to a fraction, so 25000 gives 0.25; a missing value
	 * counts as 0.
	 */
	private static float toFraction(IntValue3 val) {
		if (val == null)
			return 0;
		else
			return val.getValue() / 100000f;
	}

	/**
	 * 根据一种填充方式填充。
	 *
	 * @param paint
	 *            目标Paint
	 * @param fill
	 *            填充模式，null表示不填充
	 * @param layoutContext
	 *            版型的上下文
	 * @param boundsWidth
	 *            填充的边界的宽度
	 * @param boundsHeight
	 *            填充的边界的高度
	 */
	public final void applyFill(@Nonnull Paint paint, @Nullable Fill3 fill, @Nonnull LayoutContext layoutContext,
								float boundsWidth, float boundsHeight, @Nonnull PresentationContext documentContext, @Nonnull ChartContext chartContext) {
		// The paint may still hold state from an earlier fill, so the shader, colour and alpha are
		// reset before any branch runs; a fill type that matches no branch leaves the paint opaque
		// white.
		paint.setShader(null);
		paint.setColor(Color.WHITE);
		paint.setAlpha(255);

		if (fill == null) {
			setTransparent(paint);
			return;
		}

		// Callers must resolve a follow-text fill before calling, or checkState throws.
		Preconditions.checkState(!fill.isFollowText());

		if (Fill3.NoFill.class.isInstance(fill)) {
			setTransparent(paint);
			return;
		}

		// GradientFill2 is handled as a single resolved colour, and it is tested before
		// GradientFill.
		if (Fill3.GradientFill2.class.isInstance(fill)) {
			Fill3.GradientFill2 solidFill = (Fill3.GradientFill2) fill;
			applySolidFill(paint, solidFill, layoutContext);

		} else if (Fill3.GradientFill.class.isInstance(fill)) {
			Fill3.GradientFill gradientFill = (Fill3.GradientFill) fill;
			applyGradientFill(paint, gradientFill, layoutContext, boundsWidth, boundsHeight);

		} else if (Fill3.PatternFill.class.isInstance(fill)) {
			Fill3.PatternFill tileFill = (Fill3.PatternFill) fill;
			applyTileFill(paint, tileFill, layoutContext, documentContext);

		} else if (Fill3.ImageFill.class.isInstance(fill)) {
			Fill3.ImageFill imageFill = (Fill3.ImageFill) fill;
			SequenceValue ref = imageFill.getImageRef();
			ImageFile image = documentContext.getImage(ref);
			if (image != null) {
				final BitmapLoader loader = documentContext.getBitmapLoader();
				BitmapFactory.Options options = loader. readBounds(image);

				if (options != null) {
					int w = options.outWidth;
					int h = options.outHeight;

					int[] dpi = documentContext.getBitmapLoader(). readDpi(image);
					Bitmap bitmap = null;
					// Decodes at the larger of the two bounds-to-image ratios, capped at 1, so the
					// bitmap covers the bounds without upscaling; a 4000x3000 image in 400x200
					// bounds gives ratios 0.1 and 0.0667, so it decodes at 400x300.
					float wRatio = boundsWidth / w;
					float hRatio = boundsHeight / h;
					float ratio = Math.max(wRatio, hRatio);
					ratio = ratio > 1f ? 1f : ratio;

					//retry up to 5 times
					for (int i = 0; i < 5; i++) {
						// fitScale keeps both sides at least one pixel, and each failed decode,
						// including an OutOfMemoryError caught in decodeBitmap, shrinks the ratio
						// by 0.8; after five failures bitmap stays null and the paint ends
						// transparent.
						ratio = fitScale(w, h, ratio);
						bitmap = decodeBitmap(documentContext, chartContext, image, ref, (int)(w * ratio), (int)(h * ratio));
						if (bitmap == null)
							ratio = ratio * 0.8f;
						else
							break;
					}

					if (bitmap != null) {
						// The decoded size is read before cropping, so tile sizes below are based
						// on the whole image, not on the cropped part.
						final float w0 = bitmap.getWidth();
						final float h0 = bitmap.getHeight();
						final Insets rect = imageFill.getSourceRect();
						// A source rect whose four insets are all zero means no crop.
						final boolean cropped = rect != null &&
								!(rect.getLeft() == 0 && rect.getTop() == 0 && rect.getRight() == 0 && rect.getBottom() == 0);
						if (cropped) {
							bitmap = cropBitmap(bitmap, rect);
						}
						if (bitmap != null) {
							final LineStyle2 tile = imageFill.getTile();

							final Insets stretch = imageFill.getStretchRect();

							if (tile != null) {
								final float factor = chartContext.getScale();
								final float sx = toFraction(tile.getStartWidth());
								final float sy = toFraction(tile.getEndWidth());
								// Tile offsets are converted to pixels by the chart context and
								// applied after anchoring.
								final float xx = chartContext.toPixels(tile.getStartLength().getValue());
								final float xy = chartContext.toPixels(tile.getEndLength().getValue());
								final Alignment3 anchor = tile.getLayers().get();
								final Hint hint = tile.getHints().get();

								// Dividing the decoded width by ratio recovers the image's pixel
								// width, dividing by dpi gives its physical size, and multiplying
								// by the chart scale and the tile fraction gives the tile width;
								// for example w0 400, ratio 0.1, dpi 96, scale 96, sx 0.5 gives
								// 2000.
								final float w1 = factor / dpi[0] * (w0 / ratio) * sx;
								final float h1 = factor / dpi[1] * (h0 / ratio) * sy;

								TileMode tileX = TileMode. REPEAT;
								TileMode tileY = TileMode. REPEAT;
								// Horizontal mirrors X only, HorizontalVertical falls through into
								// Vertical and so mirrors both axes, Vertical mirrors Y, and any
								// other hint repeats on both axes.
								switch  (hint) {
									case Horizontal: {
										tileX = TileMode. MIRROR;
										break;
									}
									case HorizontalVertical: {
										tileX = TileMode. MIRROR;
									}
									case Vertical: {
										tileY = TileMode. MIRROR;
										break;
									}
								}
								final BitmapShader shader = new BitmapShader(bitmap, tileX, tileY);
								final Matrix matrix = new Matrix();
								// Scales one bitmap copy to w1 by h1 about the origin before the
								// anchor moves it.
								matrix.postScale(w1 / bitmap. getWidth(), 1, 0, 0);
								matrix.postScale(1, h1 / bitmap. getHeight(), 0, 0);
								float aX = 0, aY = 0;
								switch  (anchor) {
									case TopLeft: {
										aX = 0;
										aY = 0;
										break;
									}
									case Top: {
										aX = 0.5f;
										aY = 0;
										break;
									}
									case TopRight: {
										aX = 1;
										aY = 0;
										break;
									}

									case Left: {
										aX = 0;
										aY = 0.5f;
										break;
									}
									case Center: {
										aX = 0.5f;
										aY = 0.5f;
										break;
									}
									case Right: {
										aX = 1;
										aY = 0.5f;
										break;
									}

									case BottomLeft: {
										aX = 0;
										aY = 1;
										break;
									}
									case Bottom: {
										aX = 0.5f;
										aY = 1;
										break;
									}
									case BottomRight: {
										aX = 1;
										aY = 1;
										break;
									}
								}
								// The anchor fraction places the tile within the free space, so
								// Center with bounds width 400 and w1 100 moves it 150 to the
								// right.
								matrix.postTranslate((boundsWidth - w1) * aX, (boundsHeight - h1) * aY);
								matrix.postTranslate(xx, xy);
								shader.setLocalMatrix(matrix);
								paint.setShader(shader);
							} else {
								float l;
								float t;
								float r;
								float b;
								// Stretch insets are 1/100000 fractions of the bounds measured
								// inward from each edge; with no stretch rect the image fills the
								// whole bounds.
								if (stretch == null) {
									l = 0;
									t = 0;
									r = boundsWidth;
									b = boundsHeight;
								} else {
									l = boundsWidth * stretch.getLeft() / 100000;
									t = boundsHeight * stretch.getTop() / 100000;
									r = boundsWidth * (1 - stretch.getRight() / 100000f );
									b = boundsHeight * (1 - stretch.getBottom() / 100000f );

								}
								// An empty or inverted target rect falls through to a transparent
								// paint.
								if (l < r && t<b) {
									Shader shader = new BitmapShader(bitmap, TileMode. REPEAT, TileMode. REPEAT);
									final Matrix matrix = new Matrix();
									matrix.postScale((r - l) / bitmap. getWidth(), (b - t) / bitmap. getHeight(), 0, 0);
									matrix.postTranslate(l, t);
									shader.setLocalMatrix(matrix);
									// The bitmap repeats outside the target rect, so a mask that
									// is white outside [l, r] and black inside is joined with
									// LIGHTEN; the lighter value wins, giving white outside and
									// the bitmap inside. For width 200 with insets 10000 and
									// 20000, l is 20 and r is 160, so the black band runs from 0.1
									// to 0.8.
									if (l > 0 || r < boundsWidth) {
										int[] colors = new int[6];
										colors[0] = Color.WHITE;
										colors[1] = Color.WHITE;
										colors[2] = Color.BLACK;
										colors[3] = Color.BLACK;
										colors[4] = Color.WHITE;
										colors[5] = Color.WHITE;
										float l1 = l / boundsWidth;
										float r1 = r / boundsWidth;
										l1 = l1 < 0 ? 0 : l1;
										r1 = r1 > 1 ? 1 : r1;
										float[] positions = new float[6];
										positions[0] = 0;
										positions[1] = l1;
										positions[2] = l1;
										positions[3] = r1;
										positions[4] = r1;
										positions[5] = 1;
										LinearGradient gradientL = new LinearGradient(0,0, boundsWidth, 0, colors,  positions, TileMode. REPEAT);
										shader = new ComposeShader(gradientL, shader, PorterDuff.Mode. LIGHTEN);
									}
									// Applies the same white-outside mask vertically for the [t,
									// b] range.
									if (t > 0 || b < boundsHeight) {
										int[] colors = new int[6];
										colors[0] = Color.WHITE;
										colors[1] = Color.WHITE;
										colors[2] = Color.BLACK;
										colors[3] = Color.BLACK;
										colors[4] = Color.WHITE;
										colors[5] = Color.WHITE;
										float t2 = t / boundsHeight;
										float b2 = b / boundsHeight;
										t2 = t2 < 0 ? 0 : t2;
										b2 = b2 > 1 ? 1 : b2;
										float[] positions = new float[6];
										positions[0] = 0;
										positions[1] = t2;
										positions[2] = t2;
										positions[3] = b2;
										positions[4] = b2;
										positions[5] = 1;
										LinearGradient gradientT = new LinearGradient(0,0, 0, boundsHeight, colors,  positions, TileMode. REPEAT);
										shader = new ComposeShader(gradientT, shader, PorterDuff.Mode. LIGHTEN);
									}
									paint.setShader(shader);
								} else {
									// Set when the target rect is empty or inverted.
									paint.setColor(Color.TRANSPARENT);
								}
							}
							// Returning here skips the transparent fallback below, which covers a
							// missing image, unreadable bounds or a failed decode.
							return;
						}
					}
				}
			}
			// Reached for image fills only, whenever no bitmap shader was installed.
			paint.setColor(Color.TRANSPARENT);
		}

	}

	public final  void applyFillRef(@Nonnull Paint paint, @Nonnull DataPoint dataPoint, @Nonnull ThemeStyles ownerUnit, @Nonnull LayoutContext layoutContext, float boundsWidth, float boundsHeight, @Nonnull PresentationContext documentContext, @Nonnull ChartContext chartContext) {

		// Takes the fill from the data point for the given theme styles; when the point also has a
		// colour, a StyleColorOverride built from it replaces the layout context passed on. With
		// no fill the paint becomes transparent.
		final Fill3 fillRef = dataPoint.getFill(ownerUnit);

		if (fillRef != null) {
			final Color2 color = dataPoint.getColor();

			applyFill(paint, fillRef, color != null ? new StyleColorOverride(layoutContext, color) : layoutContext, boundsWidth, boundsHeight, documentContext, chartContext);
		} else
			paint.setColor(Color.TRANSPARENT);
	}

	/**
	 * Pairs a resolved colour with its stop position so both can be sorted together by position;
	 * Arrays.sort on objects is stable, so stops at equal positions keep their input order.
	 */
	private static final class ColorStop implements Comparable {
		int color;
		float position;

		@Override
		public final int compareTo(Object arg0) {
			ColorStop o = (ColorStop) arg0;
			return Float.compare(this.position, o.position);
		}

		public ColorStop(int color, float position) {
			this.color = color;
			this.position = position;
		}

		public final float getPosition() {
			return this.position;
		}

		public final int getColor() {
			return this.color;
		}
	}

	/**
	 * The tile rectangle inside the fill bounds, with its width and height cached for the gradient
	 * builders.
	 */
	private static final class FillBounds {
		float left;
		float top;
		float right;
		float bottom;
		float width;
		float height;
	}

	/**
	 * Resolves the fill's single colour against the layout context and sets it as the paint
	 * colour.
	 */
	static void applySolidFill(Paint paint, Fill3.GradientFill2 fill, LayoutContext layoutContext) {
		int color = fill.getColor().resolve(layoutContext);
		paint.setColor(color);
	}

	/**
	 * Expects a position for each colour, in 1/100000 units. The colours are resolved and sorted
	 * by position, a tile rectangle is cut from the bounds, and the fill becomes a linear, radial
	 * or path gradient in that rectangle.
	 */
	final void applyGradientFill(Paint paint, Fill3.GradientFill fill, LayoutContext layoutContext, float boundsWidth, float boundsHeight) {
		List<Color2> colors = fill.getColors();
		List<Integer> positions = fill.getPositions();

		final int length = colors.size();

		final int[] argbs = new int[length];
		final float[] poses = new float[length];

		ColorStop[] stops = new ColorStop[length];
		for (int i = 0; i < length; i++) {
			argbs[i] = colors.get(i).resolve(layoutContext);
			poses[i] = (float) positions.get(i) / 100000.0f;
			stops[i] = new ColorStop(argbs[i], poses[i]);
		}

		// Android gradients need positions in ascending order, so the stops are sorted before
		// being split back into arrays.
		Arrays.sort(stops);

		final int[] argbs2 = new int[stops.length];
		final float[] poses2 = new float[stops.length];

		for (int i = 0; i < stops.length; i++) {
			argbs2[i] = stops[i].getColor();
			poses2[i] = stops[i].getPosition();
		}

		// Tile insets are 1/100000 fractions inward from each edge; for example a right inset of
		// 20000 on width 100 puts right at 80.
		final float left = toFraction(fill.getTileLeft()) * boundsWidth;
		final float right = (1.0f - toFraction(fill.getTileRight())) * boundsWidth;
		final float top = toFraction(fill.getTileTop()) * boundsHeight;
		final float bottom = (1.0f - toFraction(fill.getTileBottom())) * boundsHeight;

		final FillBounds bounds = new FillBounds();
		bounds.left = left;
		bounds.top = top;
		bounds.right = right;
		bounds.bottom = bottom;
		bounds.width = right - left;
		bounds.height = bottom - top;

		// A tile rectangle with no area produces no paint.
		if (bounds.width <= 0 || bounds.height <= 0) {
			setTransparent(paint);
			return;
		}

		if (Fill3.LinearGradientFill.class.isInstance(fill)) {
			final Fill3.LinearGradientFill linearFill = (Fill3.LinearGradientFill) fill;

			// The angle is given in 1/60000 degree, so 5400000 is 90 degrees, and it is normalised
			// into [0, 360).
			float angle = (float) linearFill.getAngle().toInt() / 60000f;
			final boolean scaled = linearFill.getScaled().isEnabled();
			angle = angle % 360;
			if (angle < 0)
				angle = 360 + angle;

			// When scaled, the angle is recomputed as if the shape were square; for 45 degrees
			// with width 200 and height 100, k is 2 and the angle becomes about 63.4 degrees. The
			// atan2 argument signs keep angles from 90 to 270 in that half-plane.
			if (scaled) {
				float w = bounds.width;
				float h = bounds.height;
				double k = Math.tan(Math.toRadians(angle)) * w / h;
				// tan is unbounded at 90 and 270, so these angles stay unchanged.
				if (angle == 90) {
					angle = 90;
				} else if (angle == 270) {
					angle = 270;
				} else {
					double a2;
					if (angle >= 90 && angle < 270) {
						a2 = Math.atan2(- k, - 1);
					} else {
						a2 = Math.atan2(k, 1);
					}
					a2 = (float) Math.toDegrees(a2);
					if (a2 < 0) {
						a2 = 360 + a2;
					}
					angle = (float) a2;
				}
			}

			// For angles in these quadrants a horizontal gradient, reversed from 180 on, is
			// widened by s and skewed by the angle's tangent about (width, 0); at 0 degrees s is 1
			// and the skew is 0, giving a plain left-to-right gradient.
			if ((angle >= 0 && angle < 90) || (angle >= 180 && angle < 270)) {
				LinearGradient gradient;
				if (angle < 90) {
					gradient = new LinearGradient(bounds.left, 0, bounds.right, 0, argbs2, poses2, TileMode. MIRROR);
				} else {
					gradient = new LinearGradient(bounds.right, 0, bounds.left, 0, argbs2, poses2, TileMode. MIRROR);
				}
				// For width equal to height at 45 degrees, s is 2 and the skew factor is -1.
				double s =  bounds.height * Math.tan(Math.toRadians(angle)) / bounds.width + 1;
				Matrix matrix = new Matrix();
				matrix.postScale((float) s, 1, 0, 0);
				matrix.postSkew((float) -Math.tan(Math.toRadians(angle)), 0, bounds.width, 0);
				gradient.setLocalMatrix(matrix);
				paint.setShader(gradient);
			} else if ((angle >= 90 && angle < 180) || (angle >= 270 && angle < 360)) {
				LinearGradient gradient;
				if (angle < 180) {
					gradient = new LinearGradient(0, bounds.top, 0, bounds.bottom, argbs2, poses2, TileMode. MIRROR);
				} else {
					gradient = new LinearGradient(0, bounds.bottom, 0, bounds.top, argbs2, poses2, TileMode. MIRROR);
				}
				double s =  bounds.width * Math.tan(Math.toRadians(angle - 90)) / bounds.height +1;
				Matrix matrix = new Matrix();
				matrix.postScale(1, (float) s, 0, 0);
				matrix.postSkew(0, (float) Math.tan(Math.toRadians(angle - 90)), bounds.width, bounds.height);
				gradient.setLocalMatrix(matrix);
				paint.setShader(gradient);
			}
		} else if (Fill3.PathGradientFill.class.isInstance(fill)) {
			final Fill3.PathGradientFill pathFill = (Fill3.PathGradientFill) fill;

			// The circle centre lies midway between the left inset and one minus the right inset
			// (likewise vertically), so insets of 50000 on each side centre it in the bounds.
			final ShapeKind center = pathFill.getPathType().get();
			switch  (center) {
				case Circle: {
					float centerX = (toFraction(pathFill.getFillLeft()) + 1 - toFraction(pathFill.getFillRight())) * boundsWidth / 2;
					float centerY = (toFraction(pathFill.getFillTop()) + 1 - toFraction(pathFill.getFillBottom())) * boundsHeight / 2;
					// A radius of half the tile diagonal makes the outermost stop reach the tile's
					// corners from its centre.
					float radius = (float) (Math.hypot(bounds.width, bounds.height) / 2);
					paint.setShader(new RadialGradient(centerX, centerY, radius, argbs2, poses2, TileMode. MIRROR));
					break;
				}
				// Shape and Rectangle share the rectangular path gradient; any other path type
				// paints nothing.
				case Shape:
				case Rectangle:
					applyPathGradient(paint, pathFill, argbs2, poses2, boundsWidth,
							boundsHeight, bounds);
					break;
				default: {
					setTransparent(paint);
				}
			}
		} else {
			// Any other gradient subtype is left transparent and logged.
			setTransparent(paint);
			Log2.warn("No implememt for " + String.valueOf(fill.getClass()));
		}
	}

	/**
	 * Resolves foreground and background colours and gets the pattern bitmap from the loader's
	 * small cache, keyed by generator and both colours, generating and caching it on a miss. The
	 * bitmap repeats at its own pixel size from the canvas origin.
	 */
	static void applyTileFill(@Nonnull Paint paint, @Nonnull Fill3.PatternFill fill, @Nonnull LayoutContext layoutContext, @Nonnull PresentationContext documentContext) {
		final Color2 fore = fill.getForeground();
		final Color2 back = fill.getBackground();
		final BitmapGenerator generator = fill.getGenerator();

		BitmapLoader loader = documentContext.getBitmapLoader();

		int foreArgb = fore.resolve(layoutContext);
		int backArgb = back.resolve(layoutContext);

		final BitmapLoader.ScaledKey key = new BitmapLoader.ScaledKey(generator, foreArgb, backArgb);
		Bitmap bitmap = loader.smallCache.get(key);
		if (bitmap == null) {
			bitmap = generator.generate(foreArgb, backArgb);
			loader.smallCache.put(key, bitmap);
		}

		paint.setShader(new BitmapShader(bitmap, TileMode. REPEAT, TileMode. REPEAT));
	}

	/**
	 * Returns how far y lies down the tile rectangle, as a fraction of its height.
	 */
	private static float toLocalX(float x, FillBounds bounds) {
		return (x - bounds.top) / bounds.height;
	}

	/**
	 * Returns how far x lies across the tile rectangle, as a fraction of its width.
	 */
	private static float toLocalY(float y, FillBounds bounds) {
		return (y - bounds.left) / bounds.width;
	}

	// post: all positions between 0 and 1, include end points
	private void applyPathGradient(Paint paint, Fill3.PathGradientFill fill, int[] argbs,
			float[] poses, float boundsWidth, float boundsHeight, FillBounds bounds) {

		// fill up 0 and 1 so the paintColor will not be invisible when move path
		float[] poses3 = poses;
		int[] color = argbs;
		// Missing end stops are filled by repeating the edge colours; positions [0.2, 0.7] with
		// colours [a, b] become [0, 0.2, 0.7, 1] with [a, a, b, b].
		final boolean hasStart = poses[0] != 0f;
		final boolean hasEnd = poses[poses.length - 1] != 1f;
		if (hasStart || hasEnd) {
			int insert = 0;
			if (hasStart) {
				insert++;
			}
			if (hasEnd) {
				insert++;
			}
			poses3 = new float[poses.length + insert];
			color = new int[argbs.length + insert];
			int start = 0;
			if (hasStart) {
				poses3[0] = 0;
				color[0] = argbs[0];
				start++;
			}
			if (hasEnd) {
				poses3[poses3.length - 1] = 1;
				color[color.length - 1] = argbs[argbs.length - 1];
			}
			System.arraycopy(poses, 0, poses3, start, poses.length);
			System.arraycopy(argbs, 0, color, start, argbs.length);
		}

		// The focus rectangle comes from the fill insets, measured in the full bounds.
		final float cLeft = toFraction(fill.getFillLeft()) * boundsWidth;
		final float cTop = toFraction(fill.getFillTop()) * boundsHeight;
		final float cRight = (1 - toFraction(fill.getFillRight())) * boundsWidth;
		final float cBottom = (1 - toFraction(fill.getFillBottom())) * boundsHeight;
		// The focus rectangle must be ordered and lie inside the tile rectangle, or nothing is
		// painted.
		if (!(bounds.left <= cLeft && cLeft <= cRight && cRight <= bounds.right)
				|| !(bounds.top <= cTop && cTop <= cBottom && cBottom <= bounds.bottom) ) {
			setTransparent(paint);
			return;
		}
		// Each band is built only when the focus rectangle has width or height in the matching
		// axis.
		boolean horizontal = cTop < cBottom;
		boolean vertical = cLeft < cRight;

		//rect
		final float ll = toLocalX(cTop - 1, bounds);
		// ll, lt, lr and lb are focus edges moved one pixel outward and converted to fractions of
		// the tile rectangle, so the masks built from them reach a pixel past the focus.
		final float lt = toLocalY(cLeft - 1, bounds);
		final float lr = toLocalX(cBottom + 1, bounds);
		final float lb = toLocalY(cRight + 1, bounds);

		Shader shader0 = null;
		// A horizontal mask, white only between lt and lb, is multiplied with a vertical colour
		// gradient, so the colours show only in the column above and below the focus rectangle.
		if (vertical) {
			int[] colors = new int[6];
			colors[0] = Color.BLACK;
			colors[1] = Color.BLACK;
			colors[2] = Color.WHITE;
			colors[3] = Color.WHITE;
			colors[4] = Color.BLACK;
			colors[5] = Color.BLACK;
			float[]  positions = new float[6];
			positions[0] = 0;
			positions[1] = lt;
			positions[2] = lt;
			positions[3] = lb;
			positions[4] = lb;
			positions[5] = 1;
			LinearGradient gradient0 = new LinearGradient(bounds.left, 0, bounds.right, 0, colors,  positions, TileMode. MIRROR);
			// The first half lists the colours in reverse over [0, ll] and the second in order
			// over [lr, 1], so the first stop sits at the focus edges and the last at the top and
			// bottom edges.
			int[] colors2 = new int[color.length * 2];
			float[]  positions2 = new float[color.length * 2];
			for (int i = 0; i < color.length; i++) {
				colors2[i] = color[color.length - i - 1];
				colors2[colors2.length - i - 1] = color[color.length - i - 1];
				positions2[i] = poses3[i] * ll;
				positions2[color.length + i] = poses3[i] * (1 - lr) + lr;
			}
			LinearGradient gradient1 = new LinearGradient(0, bounds.top, 0, bounds.bottom, colors2,  positions2, TileMode. MIRROR);
			shader0 = composeShaders(shader0, new ComposeShader(gradient0, gradient1, PorterDuff.Mode.MULTIPLY));
		}
		// Builds the row to the left and right of the focus rectangle in the same way, with the
		// axes swapped.
		if (horizontal) {
			int[] colors = new int[6];
			colors[0] = Color.BLACK;
			colors[1] = Color.BLACK;
			colors[2] = Color.WHITE;
			colors[3] = Color.WHITE;
			colors[4] = Color.BLACK;
			colors[5] = Color.BLACK;
			float[]  positions = new float[6];
			positions[0] = 0;
			positions[1] = ll;
			positions[2] = ll;
			positions[3] = lr;
			positions[4] = lr;
			positions[5] = 1;
			LinearGradient gradient0 = new LinearGradient(0, bounds.top, 0, bounds.bottom, colors,  positions, TileMode. MIRROR);
			int[] colors2 = new int[color.length * 2];
			float[]  positions2 = new float[color.length * 2];
			for (int i = 0; i < color.length; i++) {
				colors2[i] = color[color.length - i - 1];
				colors2[colors2.length - i - 1] = color[color.length - i - 1];
				positions2[i] = poses3[i] * lt;
				positions2[color.length + i] = poses3[i] * (1 - lb) + lb;
			}
			LinearGradient gradient1 = new LinearGradient(bounds.left, 0, bounds.right, 0, colors2,  positions2, TileMode. MIRROR);
			shader0 = composeShaders(shader0, new ComposeShader(gradient0, gradient1, PorterDuff.Mode.MULTIPLY));
		}

		//sweep 1
		int[] colors = new int[6];
		// Black-white-white-black sweep masks select one wedge around a focus corner; positions[0]
		// stays 0 and each use rewrites entries 1 to 5 before its gradient is built.
		colors[0] = Color.BLACK;
		colors[1] = Color.BLACK;
		colors[2] = Color.WHITE;
		colors[3] = Color.WHITE;
		colors[4] = Color.BLACK;
		colors[5] = Color.BLACK;
		float[]  positions = new float[6];
		positions[0] = 0;
		// Each corner region is split along its diagonal into two wedges, each graded along one
		// axis, so contours run parallel to the focus edges. Sweep fractions start at the positive
		// x axis and turn toward positive y.
		if (cRight < bounds.right && cBottom < bounds.bottom) {
			// This is the diagonal's share of a full turn; equal gaps of 50 to the right and below
			// give 45/360, which is 0.125.
			float angle = (float) Math.toDegrees(Math.atan((bounds.bottom - cBottom) / (bounds.right - cRight))) / 360;
			positions[1] = 0;
			positions[2] = 0;
			positions[3] = angle;
			positions[4] = angle;
			positions[5] = 1;
			SweepGradient gradient0 = new SweepGradient(cRight, cBottom , colors, positions);
			LinearGradient gradient1 = new LinearGradient(cRight, 0, bounds.right, 0, color,  poses3, TileMode. MIRROR);
			shader0 = composeShaders(shader0, new ComposeShader(gradient0, gradient1, PorterDuff.Mode.MULTIPLY));

			// The second wedge runs from the diagonal to 0.25, straight down, and is graded
			// vertically.
			float angle2 = angle;
			positions[1] = angle2;
			positions[2] = angle2;
			float angle3 = 0.25f;
			positions[3] = angle3;
			positions[4] = angle3;
			positions[5] = 1;
			gradient0 = new SweepGradient(cRight, cBottom , colors, positions);
			gradient1 = new LinearGradient(0, cBottom, 0, bounds.bottom, color,  poses3, TileMode. MIRROR);
			shader0 = composeShaders(shader0, new ComposeShader(gradient0, gradient1, PorterDuff.Mode.MULTIPLY));
		}

		//sweep 2
		if (cBottom < bounds.bottom) {
			// The bottom-left corner uses wedges from 0.25 to 0.25 plus the diagonal and from
			// there to 0.5, graded vertically and then leftward.
			if (bounds.left < cLeft) {
				float angle = (float) Math.toDegrees(Math.atan((cLeft - bounds.left) / (bounds.bottom - cBottom))) / 360;
				positions[1] = 0.25f;
				positions[2] = 0.25f;
				float angle2 = 0.25f + angle;
				positions[3] = angle2;
				positions[4] = angle2;
				positions[5] = 1;
				SweepGradient gradient0 = new SweepGradient(cLeft, cBottom , colors, positions);
				LinearGradient gradient1 = new LinearGradient(0, cBottom, 0, bounds.bottom, color,  poses3, TileMode. MIRROR);
				shader0 = composeShaders(shader0, new ComposeShader(gradient0, gradient1, PorterDuff.Mode.MULTIPLY));

				positions[1] = angle2;
				positions[2] = angle2;
				float angle3 = 0.25f * 2;
				positions[3] = angle3;
				positions[4] = angle3;
				positions[5] = 1;
				gradient0 = new SweepGradient(cLeft, cBottom , colors, positions);
				gradient1 = new LinearGradient(cLeft, 0, bounds.left, 0, color,  poses3, TileMode. MIRROR);
				shader0 = composeShaders(shader0, new ComposeShader(gradient0, gradient1, PorterDuff.Mode.MULTIPLY));

			}
		}

		//sweep 3
		if (bounds.left < cLeft && bounds.top < cTop) {
			// The top-left corner uses 0.5 to the diagonal, graded leftward, then up to 0.75,
			// graded upward.
			float angle = (float) Math.toDegrees(Math.atan((cTop - bounds.top) / (cLeft - bounds.left))) / 360;
			positions[1] = 0.5f;
			positions[2] = 0.5f;
			float angle2 = 0.5f + angle;
			positions[3] = angle2;
			positions[4] = angle2;
			positions[5] = 1;
			SweepGradient gradient0 = new SweepGradient(cLeft, cTop , colors, positions);
			LinearGradient gradient1 = new LinearGradient(cLeft, 0, bounds.left, 0, color,  poses3, TileMode. MIRROR);
			shader0 = composeShaders(shader0, new ComposeShader(gradient0, gradient1, PorterDuff.Mode.MULTIPLY));

			positions[1] = angle2;
			positions[2] = angle2;
			float angle3 = 0.75f;
			positions[3] = angle3;
			positions[4] = angle3;
			positions[5] = 1;
			gradient0 = new SweepGradient(cLeft, cTop , colors, positions);
			gradient1 = new LinearGradient(0, cTop, 0, bounds.top, color,  poses3, TileMode. MIRROR);
			shader0 = composeShaders(shader0, new ComposeShader(gradient0, gradient1, PorterDuff.Mode.MULTIPLY));
		}

		//sweep 4
		if (cRight < bounds.right && bounds.top < cTop) {
			// The top-right corner uses 0.75 to the diagonal, graded upward, then to a full turn,
			// graded rightward.
			float angle = (float) Math.toDegrees(Math.atan((bounds.right - cRight) / (cTop - bounds.top))) / 360;
			positions[1] = 0.75f;
			positions[2] = 0.75f;
			float angle2 = 0.75f + angle;
			positions[3] = angle2;
			positions[4] = angle2;
			positions[5] = 1;
			SweepGradient gradient0 = new SweepGradient(cRight, cTop , colors, positions);
			LinearGradient gradient1 = new LinearGradient(0, cTop, 0, bounds.top, color,  poses3, TileMode. MIRROR);
			shader0 = composeShaders(shader0, new ComposeShader(gradient0, gradient1, PorterDuff.Mode.MULTIPLY));

			positions[1] = angle2;
			positions[2] = angle2;
			float angle3 = 1;
			positions[3] = angle3;
			positions[4] = angle3;
			positions[5] = 1;
			gradient0 = new SweepGradient(cRight, cTop , colors, positions);
			gradient1 = new LinearGradient(cRight, 0, bounds.right, 0, color,  poses3, TileMode. MIRROR);
			shader0 = composeShaders(shader0, new ComposeShader(gradient0, gradient1, PorterDuff.Mode.MULTIPLY));
		}

		// If no piece was built, the paint keeps the reset state that applyFill set.
		if (shader0 != null) {
			paint.setShader(shader0);
		}
	}

	/**
	 * Each piece is black outside its region, so LIGHTEN keeps the brightest piece at each pixel
	 * and the pieces join into one shader; a null input returns the other shader.
	 */
	private static Shader composeShaders (Shader shader0, Shader shader1) {
		if (shader0 == null)
			return shader1;
		if (shader1 == null)
			return shader0;
		return new ComposeShader(shader1, shader0, PorterDuff.Mode.LIGHTEN);
	}

	/**
	 * Only the colour is changed; callers in this class clear the shader beforehand.
	 */
	static void setTransparent(Paint paint) {
		paint.setColor(Color.TRANSPARENT);
	}

	/**
	 * If either side would scale to zero pixels, returns the ratio at which the smaller side
	 * becomes one pixel; for 1000x10 that is 0.1, giving 100x1.
	 */
	private static float fitScale (int w, int h, float ratio) {
		if ((int) (w * ratio) > 0 && (int) (h * ratio) > 0) {
			return ratio;
		} else {
			ratio = Math.max (1f / w, 1f / h);
			return ratio;
		}
	}

	/**
	 * Insets are 1/100000 fractions of the bitmap; 25000 on a 400-wide bitmap removes 100 pixels.
	 * Negative, empty or out-of-range crops, and a failed createBitmap, return the bitmap
	 * unchanged.
	 */
	private static Bitmap cropBitmap (Bitmap bitmap, Insets rect) {
		final int w0 = bitmap.getWidth();
		final int h0 = bitmap.getHeight();
		final int l1 = (int) (w0 * rect.getLeft() / 100000f);
		final int t1 = (int) (h0 * rect.getTop() / 100000f);
		final int r1 = (int) (w0 * (1 - rect.getRight() / 100000f ));
		final int b1 = (int) (h0 * (1 - rect.getBottom() / 100000f ));
		if (l1 >= 0 && r1 <= w0 && t1 >= 0 && b1 <= h0 && l1 < r1 && t1 < b1) {
			try {
				return Bitmap.createBitmap(bitmap, l1, t1, r1-l1, b1-t1);
			} catch (Throwable t) {
				Log2.error("OOO Cut fail!", t);
				return bitmap;
			}
		} else {
			return bitmap;
		}
	}

	/**
	 * An OutOfMemoryError becomes null so the caller's retry loop can try a smaller size.
	 */
	private static Bitmap decodeBitmap (PresentationContext documentContext, ChartContext chartContext, ImageSource source, SequenceValue ref, int w1, int h1) {
		try {
			return documentContext.getBitmapLoader(). loadBitmap(chartContext, source, ref, w1, h1);
		} catch (OutOfMemoryError err) {
			return null;
		}
	}

}
