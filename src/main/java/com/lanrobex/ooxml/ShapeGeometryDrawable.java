/*
 * Draws a shape on a canvas, one sub-path at a time, from the path list of the shape's fill. The
 * constructor gives the fill the scaled shape size, creates a text overlay when the shape has a
 * hyperlink, and builds the fill, stroke and shadow paints. draw rebuilds only the fill and stroke
 * paints when the shape reports a change; the shadow paint keeps its constructor values. Each
 * sub-path's segments become one Android Path in shape units, which is shadowed, filled and
 * stroked in that order. The overlay's text is drawn last.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

public final class ShapeGeometryDrawable extends GeometryDrawable {

	/**
	 * Stroke and fill paints are reset and filled in again by applyStroke and applyFill. maskPaint
	 * is set up by FillRenderer.drawFill and is used only for GroupFill effects.
	 */
	private Paint strokePaint = new Paint();
	private Paint fillPaint = new Paint();
	private Paint maskPaint = new Paint();
	/** The paint of the shape's VML shadow, null without one; the shadow's offset in drawing units. */
	private Paint shadowPaint;
	private float shadowX, shadowY;

	/**
	 * Both objects are reused: path is reset for every sub-path and arcRect is overwritten by each
	 * arc segment.
	 */
	private Path path = new Path();
	private RectF arcRect = new RectF();

	/**
	 * Assigned only in the constructor, and only when the shape has a hyperlink; otherwise it
	 * stays null.
	 */
	public ShapeTextView overlay;

	public ShapeGeometryDrawable(final int drawOrder, final DrawingObject drawingObject, final DocumentContext context, final ImageLoader loader, final ScaleSource drawingContext, final boolean compact) {
		super(drawOrder, drawingObject, context, loader, drawingContext, compact);
		if (shape.hasHyperlink()) {
			overlay = new ShapeTextView(this, shape.getHyperlink().getBodyProperties(), frame);
		}
		shape.getFill().setSize(shape.getWidth() * getScaleX(), shape.getHeight() * getScaleY());
		// The overlay loads only after the fill has its scaled size, because load calls
		// updateMatrix, which reads the fill's text rectangle.
		if (overlay != null) {
			overlay.load();
		}

		applyFill();
		applyStroke();
		applyShadow();
	}

	/** A v:shadow that is on: its colour (gray by default) and offset (2pt,2pt by default). */
	private void applyShadow() {
		// The shadow counts only when its on value is exactly "t" or "true". Any other value, or a
		// missing shadow, leaves shadowPaint null, and draw then skips the shadow.
		Footnote shadow = shape.info.shadow;
		if (shadow == null || !("t".equals(shadow.on) || "true".equals(shadow.on))) {
			return;
		}
		shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadowPaint.setColor(NumberParser.parseColor(shadow.color != null ? shadow.color : "gray"));
		// The offset is split at the comma. "4pt" has one part, so y falls back to 2pt. ",3pt" has
		// an empty first part, so x falls back to 2pt. Each part is converted and then scaled by
		// its own axis.
		String[] offset = (shadow.offset != null ? shadow.offset : "2pt,2pt").split(",");
		shadowX = (float) (UnitConverter.convertLength(Width.of(2, NumberParser.parseLength(offset[0].isEmpty() ? "2pt" : offset[0]))) * getScaleX());
		shadowY = (float) (UnitConverter.convertLength(Width.of(2, NumberParser.parseLength(offset.length < 2 ? "2pt" : offset[1]))) * getScaleY());
	}

	/**
	 * Returns the fill's text rectangle shrunk by the shape's insets, each scaled and rounded. A
	 * text rect with left 10, top 20, width 100 and height 50, with insets of 5 at scale 1, gives
	 * the edges 15, 25, 105, 65. Returns null when there is no fill or no text rectangle.
	 */
	public final Rectangle updateMatrix() {
		if (shape.getFill() != null) {
			final Rectangle textRect = shape.getFill().getTextRect();
			if (textRect != null) {
				int insetLeft = (int) Math.round((double) shape.getLeftInset() * getScaleX());
				int insetTop = (int) Math.round((double) shape.getTopInset() * getScaleY());
				int insetRight = (int) Math.round((double) shape.getRightInset() * getScaleX());
				int insetBottom = (int) Math.round((double) shape.getBottomInset() * getScaleY());

				return new Rectangle(textRect.getLeft() + insetLeft, textRect.getTop() + insetTop,
						textRect.getLeft() + textRect.getWidth() - insetRight,
						textRect.getTop() + textRect.getHeight() - insetBottom);
			}
		}

		return null;
	}

	private void applyFill() {
		// Starts from an opaque, anti-aliased white fill, so any setting the renderer does not
		// override keeps this default.
		fillPaint.reset();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
		fillPaint.setAlpha(255);

		FillRenderer model = new FillRenderer();
		model.drawFill(getDrawOrder(), fillPaint, maskPaint, shape.getEffect(), context.getSequenceAt(0).getResolver(),
				context, frame, (float) (shape.getWidth() * getScaleX()), (float) (shape.getHeight() * getScaleY()));
	}

	private void applyStroke() {

		// Paint.reset clears the cap, join, width and path effect left from an earlier call. A
		// shape that changes from dashed to solid therefore loses its old dash.
		strokePaint.reset();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.BLACK);

		EnumSwitchMaps model = new EnumSwitchMaps();
		int drawOrder = getDrawOrder();
		Paint paintB = strokePaint;
		LineProperty lineProperty = shape.getPicture();
		ColorContext colors = context.getSequenceAt(0).getResolver();
		DocumentContext context2 = context;
		ImageLoader imageLoader = frame;
		float scaleX = (float) (shape.getWidth() * getScaleX());
		float scaleY = (float) (shape.getHeight() * getScaleY());
		{
			final LineProperty lp = lineProperty;
			final Paint p = paintB;

			{
				final Fill3 fp = lp.getFill();
				final int order = drawOrder;
				final ColorContext cc = colors;
				final DocumentContext dc = context2;
				final ImageLoader il = imageLoader;
				final float w = scaleX;
				final float h = scaleY;

				// With no line fill, the stroke becomes transparent and the method returns before
				// setting cap, join or width, so the outline draws nothing.
				if (fp == null) {
					FillRenderer fc = model.renderer;
					p.setColor(Color.TRANSPARENT);
					return;
				}
				if (lp.getCap() != null) {
					final LineStyles.CapType capType = lp.getCap().getValue();
					Paint.Cap cap;

					// The cap enum is mapped to 1, 2 or 3 through an ordinal table. Any other
					// mapped value throws IllegalStateException, and so does the join below.
					switch (EnumSwitchMaps.getLineCapMap()[capType.ordinal()]) {
					case 1:
						cap = Paint.Cap.BUTT;
						break;
					case 2:
						cap = Paint.Cap.ROUND;
						break;
					case 3:
						cap = Paint.Cap.SQUARE;
						break;

					default:
						throw new IllegalStateException();
					}
					p.setStrokeCap(cap);
				}
				if (lp.getLineJoin() != null) {
					final LineStyles.JoinType joinType = lp.getLineJoin().getValue();
					Paint.Join join;

					switch (EnumSwitchMaps.getLineJoinMap()[joinType.ordinal()]) {
					case 1:
						join = Paint.Join.ROUND;
						break;
					case 2:
						join = Paint.Join.BEVEL;
						break;
					case 3:
						join = Paint.Join.MITER;
						break;

					default:
						throw new IllegalStateException();
					}

					p.setStrokeJoin(join);
				}
				if (lp.getLineJoinMiterLimit() != null) {
					// The miter limit is stored in 100000ths, so 800000 becomes a limit of 8.
					p.setStrokeMiter((float) (lp.getLineJoinMiterLimit().getValue() / 100000d));
				}

				final float sw = UnitConverter.convertLength(lp.getWidth());

				p.setStrokeWidth(sw);

				LineDash dash = lp.getDash();
				DashPathEffect dpe = null;
				// Dash types are matched by class, so every instance of the system-dot or solid
				// class gets no path effect.
				if (dash != null && !LineDash.SYS_DOT.getClass().isInstance(dash) && !LineDash.SOLID.getClass().isInstance(dash)) {
					// Any dash other than a round-capped square dot scales its stops by the stroke
					// width: the pattern 4,3 at width 2 becomes the intervals 8,6. The
					// round-capped square dot instead gets a tiny dash and a gap of 1.5 widths, so
					// the round caps draw dots.
					if (lp.getCap() == null
							|| lp.getCap().getValue() != LineStyles.CapType.Round
							|| !LineDash.SQUARE_DOT.getClass().isInstance(dash)) {

						int[] pattern = dash.getDashStopList2();
						float[] intervals = new float[(pattern.length)];
						for (int i = 0; i != pattern.length; ++i) {
							intervals[i] = (float) pattern[i] * sw;
						}

						dpe = new DashPathEffect(intervals, 0f);
					} else {
						dpe = new DashPathEffect(new float[] { 0.05f * sw, sw * 1.5f }, 2f);
					}
				}
				if (dpe != null) {
					p.setPathEffect(dpe);
				}
				// The line fill type decides the stroke colour or shader. Other fill types keep
				// the black set above.
				if (Fill3.NoFill.class.isInstance(fp)) {
					FillRenderer renderer = model.renderer;
					p.setColor(Color.TRANSPARENT);
				} else if (Fill3.SolidFill.class.isInstance(fp)) {
					FillRenderer renderer = model.renderer;
					FillRenderer.applySolidFill(p, (Fill3.SolidFill) fp, cc);
				} else if (Fill3.GradientFill.class.isInstance(fp)) {

					model.renderer.applyGradientFill(p, (Fill3.GradientFill) fp, cc, w, h);

				} else if (Fill3.PatternFill.class.isInstance(fp)) {

					model.renderer.applyDuotoneImage(order, p, (Fill3.PatternFill) fp, dc, il, cc);
				}

				// The alpha is a percentage scaled to 0..255 and truncated, so 50 becomes 127.
				if (fp.getAlpha() != null) {
					p.setAlpha((int) (fp.getAlpha().getAsDouble() / 100D * 255D));
				}
			}
		}
	}

	@Override
	public final void draw(Canvas paramCanvas) {
		
		// Only fill and stroke are rebuilt here. clearChanged follows them, so the rebuild runs
		// once for each change.
		if (shape.isChanged()) {
			applyFill();
			applyStroke();

			shape.clearChanged();

		}
		// save and restore bracket everything drawn below, including super.draw and the overlay,
		// so no canvas change outlasts this call.
		paramCanvas.save();
		super.draw(paramCanvas);
		List<? extends ShapePath> subpaths = shape.getFill().getPaths();
		if (subpaths != null && !subpaths.isEmpty()) {

			for (ShapePath subpath : subpaths) {
				path.reset();
				List<PathSegment> segments = subpath.segments;

				double shapeWidth = shape.getFill().getWidth();
				double shapeHeight = shape.getFill().getHeight();

				double pathWidth = subpath.width == null ? shapeWidth : subpath.width
						.doubleValue();
				double pathHeight = subpath.height == null ? shapeHeight : subpath.height.doubleValue();

				// Maps path units onto the fill size. A fill 200 wide with a path width of 100
				// gives 2. A path width of 0 gives Infinity, and 0 over 0 gives NaN; both fall
				// back to 1.
				double scaleX = shapeWidth / pathWidth;
				double scaleY = shapeHeight / pathHeight;

				if (Double.isNaN(scaleX) || Double.isInfinite(scaleX)) {
					scaleX = 1;
				}

				if (Double.isNaN(scaleY) || Double.isInfinite(scaleY)) {
					scaleY = 1;
				}

				// start holds the first point of the current figure, so a close segment can move
				// the current point back to it. isStart lets the next point after a close begin a
				// new figure.
				double startX = 0;
				double startY = 0;

				double currentX = 0;
				double currentY = 0;

				boolean isStart = true;

				for (int i = 0; i < segments.size(); ++i) {
					PathSegment segment = segments.get(i);

					if (segment instanceof ClosePathSegment) {

						path.close();
						currentX = startX;
						currentY = startY;
						isStart = true;
					} else if (segment instanceof MoveToSegment) {

						MoveToSegment moveTo = (MoveToSegment) segment;

						currentX = moveTo.getX() * scaleX;
						currentY = moveTo.getY() * scaleY;
						if (isStart) {
							startX = currentX;
							startY = currentY;

							isStart = false;
						}
						path.moveTo((float) currentX, (float) currentY);
					} else if (segment instanceof LineSegment) {

						LineSegment lineTo = (LineSegment) segment;
						currentX = lineTo.getX() * scaleX;
						currentY = lineTo.getY() * scaleY;
						if (isStart) {
							startX = currentX;
							startY = currentY;
							isStart = false;
						}
						path.lineTo((float) currentX, (float) currentY);
					} else if (segment instanceof ArcSegment) {

						ArcSegment arc = (ArcSegment) segment;

						double left = arc.getLeft() * scaleX;
						double top = arc.getTop() * scaleY;
						double width = arc.getWidth() * scaleX;
						double height = arc.getHeight() * scaleY;

						// Angles are in 60000ths of a degree, so 5400000 is 90. The sweep is
						// clamped just short of ±360 because Path.arcTo treats its sweep mod 360,
						// and a full turn would collapse to nothing.
						double startAngle = arc.getStartAngle() / 60000D;
						double arcAngle = arc.getSwingAngle() / 60000D;

						if (arcAngle >= 0) {
							arcAngle = Math.min(arcAngle, 359.985D);
						} else if (arcAngle < 0) {
							arcAngle = Math.max(arcAngle, -359.985D);
						}

						arcRect.set((float) left, (float) top, (float) (left + width), (float) (top + height));

						path.arcTo(arcRect, (float) startAngle, (float) arcAngle);

					} else if (segment instanceof ArcToSegment) {
						// The arc continues from the current point. Its centre is placed so that
						// the current point lies at startTheta on the ellipse with the scaled
						// radii. With equal radii of 50, a start of 0 and a current point of
						// (100,50), the centre is (50,50) and the rect is (0,0,100,100).
						ArcToSegment arcto = (ArcToSegment) segment;

						double triangleWidth = arcto.getWidthRadius() * scaleX;
						double triangleHeight = arcto.getHeightRadius() * scaleY;

						double startAngle = arcto.getStartAngle() / 60000D;
						double arcAngle = arcto.getSwingAngle() / 60000D;

						boolean clockwise = arcAngle >= 0.0D;

						double startRadians = Math.toRadians(startAngle);
						double endRadians = Math.toRadians(startAngle + arcAngle);

						double startSin = Math.sin(startRadians);
						double startCos = Math.cos(startRadians);

						double endSin = Math.sin(endRadians);
						double endCos = Math.cos(endRadians);

						// unequal scales skew the angles on the ellipse
						if (scaleX != scaleY) {
							double ratio = scaleY / scaleX;
							double skewedStart = Math.atan2(startSin * ratio, startCos);
							double skewedEnd = Math.atan2(endSin * ratio, endCos);

							startSin = Math.sin(skewedStart);
							startCos = Math.cos(skewedStart);

							endSin = Math.sin(skewedEnd);
							endCos = Math.cos(skewedEnd);
						}

						double sinPart = startSin * triangleWidth;
						double cosPart = startCos * triangleHeight;

						double startTheta = Math.atan2(sinPart, cosPart);

						double centerX = currentX - triangleWidth * Math.cos(startTheta);
						double centerY = currentY - triangleHeight * Math.sin(startTheta);

						arcRect.set((float) (centerX - triangleWidth), (float) (centerY - triangleHeight),
								(float) (centerX + triangleWidth), (float) (centerY + triangleHeight));

						double startDegrees = Math.toDegrees(Math.atan2(sinPart, cosPart));
						sinPart = triangleWidth * endSin;
						cosPart = triangleHeight * endCos;

						double endDegrees = Math.toDegrees(Math.atan2(sinPart, cosPart));

						arcAngle = endDegrees - startDegrees;

						double sweep;
						// The sweep keeps the sign of the swing angle. A clockwise arc whose raw
						// difference is -90 becomes 270, and the result is then clamped like the
						// plain arc above.
						if (clockwise) {
							if (arcAngle <= 0.0D) {
								arcAngle += 360D;
							}
							sweep = Math.min(arcAngle, 359.985D);
						} else {
							if (arcAngle >= 0.0D) {
								arcAngle -= 360D;
							}
							sweep = Math.max(arcAngle, -359.985D);
						}

						path.arcTo(arcRect, (float) startDegrees, (float) sweep);

						// The current point moves to the arc's end on the ellipse, so the next
						// segment continues from there.
						double endTheta = Math.atan2(sinPart, cosPart);
						currentX = centerX + triangleWidth * Math.cos(endTheta);
						currentY = centerY + triangleHeight * Math.sin(endTheta);

						if (isStart) {
							startX = currentX;
							startY = currentY;

							isStart = false;
						}
					} else if (segment instanceof QuadBezierSegment) {
						QuadBezierSegment cubicTo = (QuadBezierSegment) segment;

						// Control points are scaled like the end point.
						double controlX1 = cubicTo.getControlX() * scaleX;
						double controlY1 = cubicTo.getControlY() * scaleY;

						currentX = cubicTo.getX() * scaleX;
						currentY = cubicTo.getY() * scaleY;

						path.quadTo((float) controlX1, (float) controlY1, (float) currentX, (float) currentY);

						if (isStart) {
							startX = currentX;
							startY = currentY;

							isStart = false;
						}
					} else if (segment instanceof BezierSegment) {
						BezierSegment curveTo = (BezierSegment) segment;
						double controlX1 = curveTo.getControlX1() * scaleX;
						double controlY1 = curveTo.getControlY1() * scaleY;

						double controlX2 = curveTo.getControlX2() * scaleX;
						double controlY2 = curveTo.getControlY2() * scaleY;

						currentX = curveTo.getX() * scaleX;
						currentY = curveTo.getY() * scaleY;

						path.cubicTo((float) controlX1, (float) controlY1, (float) controlX2, (float) controlY2,
								(float) currentX, (float) currentY);

						if (isStart) {
							startX = currentX;
							startY = currentY;

							isStart = false;
						}
					}
				}

				// Sub-paths with mode None are not filled. The mode's colour filter applies only
				// when the fill paint has none of its own, and the fill's own filter is put back
				// afterwards so the next sub-path starts from it.
				if (subpath.mode != ShapePath.CoordinateMode.None) {

					ColorFilter colorFilter = fillPaint.getColorFilter();
					ColorFilterFactory filters = ColorFilterFactory.INSTANCE;
					ColorFilter modeFilter = ColorFilterFactory.createFilter(subpath.mode);

					if (colorFilter == null && modeFilter != null) {
						fillPaint.setColorFilter(modeFilter);
					}

					// With a GroupFill effect, the path is filled and then the mask paint covers a
					// rect of the fill's size at the origin. No shadow is drawn in this case.
					if (Fill3.GroupFill.class.isInstance(shape.getEffect())) {
						paramCanvas.drawPath(path, fillPaint);

						Path clipMask = new Path();

						clipMask.addRect(new RectF(0, 0, (float) shapeWidth, (float) shapeHeight),
								Path.Direction.CW);

						paramCanvas.drawPath(clipMask, maskPaint);
					} else {
						if (shadowPaint != null) {
							// The shadow is drawn first so the fill covers it. The path is moved
							// back afterwards, so the stroke uses the original position.
							path.offset(shadowX, shadowY);
							paramCanvas.drawPath(path, shadowPaint);
							path.offset(-shadowX, -shadowY);
						}
						paramCanvas.drawPath(path, fillPaint);

					}

					fillPaint.setColorFilter(colorFilter);
				}

				// The stroke is drawn after the fill, so the outline lies on top of it.
				if (subpath.stroked && strokePaint != null) {
					paramCanvas.drawPath(path, strokePaint);
				}
			}

			// The overlay text is drawn last, inside the saved canvas state.
			if (shape.hasHyperlink()) {
				if (shape.getFill() != null) {
					overlay.onDraw(paramCanvas);
				}
			}
		}
		paramCanvas.restore();
	}

	/**
	 * Null when the shape has no hyperlink overlay.
	 */
	public final LayoutContainer getOverlayLayout() {
		if (overlay != null) {
			return overlay.layout;
		}
		return null;
	}

	@Override
	public final void apply(final WordView wordview) {
		// A null view is ignored, so the overlay keeps its earlier parent.
		if (overlay != null && wordview != null) {
			overlay.setParentWordView(wordview);
		}
	}

	@Override
	public final ShapeGeometryDrawable findHit(int hitX, int hitY) {
		// Bounds are half-open: with left 10 and right 20, x 10 hits and x 20 does not. An empty
		// or inverted rect never hits.
		Rectangle2 r = shape.getBounds();
		return (r.left < r.right) && (r.top < r.bottom) && (hitX >= r.left) && (hitX < r.right)
				&& (hitY >= r.top) && (hitY < r.bottom) ? this : null;
	}

	@Override
	public final void refresh() {
		// Resets scroll and zoom state, then lays the text out again against the current text
		// rectangle before redrawing.
		if (overlay != null) {
			overlay.scrollTo(0, 0);
			overlay.scrolled = false;
			overlay.zoomed = false;
			overlay.load();
			overlay.invalidate();
		}
	}
}
