package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of a slide shape with a geometry (DrawingML preset or custom, or the binary shape's
 * path): its outline built at the shape's size, filled with the shape's fill (or its style's) and
 * stroked with its line (or its style's). Scheme colours resolve through the slide's colour map; the
 * style colour is the colour of the shape's style reference.
 */
public abstract class AutoShapeView<T extends AutoShape> extends ShapeView<T> {
	protected final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AutoShapeView(ChartContext context, SlideBase style, T shape, ChartListener scale) {
		super(context, style, shape, scale);
		updateTransform();
	}

	/** The slide's colours, with the style colour of the shape's style reference (or of its fill reference). */
	protected LayoutContext colors(final Color2 styleColor) {
		final LayoutContext scheme = style.getColorMap();
		return new LayoutContext() {
			@Override
			public Color2 resolveColor(ColorSlot slot) {
				if (slot == ColorSlot.StyleColor) {
					return styleColor != null ? styleColor : Color2.BLACK;
				}
				if (slot == ColorSlot.TextColor) {
					return scheme.resolveColor(ColorSlot.Text1);
				}
				return scheme.resolveColor(slot);
			}
		};
	}

	/** The fill in force: the shape's own, else the theme style its fill reference names. */
	protected Fill3 fill() {
		Fill3 fill = shape.getFill();
		if (fill == null && style.getComponentFactory() != null) {
			fill = shape.getFillFor(style.getComponentFactory());
		}
		return fill;
	}

	/** The line in force: the shape's own line properties over those of the theme style its line reference names. */
	protected Property line(int id) {
		Property own = shape.getEffects() == null ? null : shape.getEffects().get(id);
		if (own == null && style.getComponentFactory() != null) {
			ShapeDefaults ref = shape.getStyleFor(style.getComponentFactory());
			own = ref == null ? null : ref.get(id);
		}
		return own;
	}

	/** The shape's outline at w x h pixels: its geometry's paths (a rectangle without one), each with its fill mode and stroke flag. */
	protected List<ShapePath> paths(float w, float h, List<Path> out) {
		ShapeGeometry geometry = shape.getGeometry() == null ? null : shape.getGeometry().getGeometry();
		if (geometry == null) {
			geometry = PresetShapeFactory.create("Rect");
		}
		geometry.setSize(w, h);
		List<ShapePath> kept = new ArrayList<ShapePath>();
		List<? extends ShapePath> paths = geometry.getPaths();
		if (paths != null) {
			for (ShapePath p : paths) {
				out.add(toPath(p, w, h));
				kept.add(p);
			}
		}
		return kept;
	}

	/** The text rectangle of the geometry at w x h pixels, or the whole box. */
	protected RectF textRect(float w, float h) {
		ShapeGeometry geometry = shape.getGeometry() == null ? null : shape.getGeometry().getGeometry();
		Rectangle r = null;
		if (geometry != null) {
			geometry.setSize(w, h);
			r = geometry.getTextRect();
		}
		return r == null ? new RectF(0, 0, w, h) : new RectF(r.getLeft(), r.getTop(), r.getLeft() + r.getWidth(), r.getTop() + r.getHeight());
	}

	/** Fills and strokes the shape's outline at w x h pixels. */
	protected void drawShape(Canvas canvas, float w, float h) {
		List<Path> outlines = new ArrayList<Path>();
		List<ShapePath> paths = paths(w, h, outlines);
		boolean filled = setFill(fillPaint, fill(), colors(shape.getFillRef()), w, h);
		boolean stroked = setLine(linePaint, colors(shape.getStyleRef()));
		for (int i = 0; i < paths.size(); i++) {
			ShapePath p = paths.get(i);
			if (filled && p.mode != GeomPath.ShadeMode.None) {
				int color = fillPaint.getColor();
				// lighten and darken paths shade the fill
				fillPaint.setColorFilter(ColorFilterFactory.createFilter(p.mode));
				canvas.drawPath(outlines.get(i), fillPaint);
				fillPaint.setColorFilter(null);
				fillPaint.setColor(color);
			}
			if (stroked && p.stroked) {
				canvas.drawPath(outlines.get(i), linePaint);
			}
		}
	}

	/** Sets the paint to the fill at w x h pixels; false when nothing is to be filled. */
	protected boolean setFill(Paint paint, Fill3 fill, LayoutContext colors, float w, float h) {
		return setFill(paint, fill, colors, w, h, context, style.context);
	}

	/** Sets the paint to the fill at w x h pixels (pictures of the document drawn at that size); false when nothing is to be filled. */
	public static boolean setFill(Paint paint, Fill3 fill, LayoutContext colors, float w, float h, ChartContext context, PresentationContext document) {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		if (fill == null || fill instanceof Fill3.NoFill || fill == Fill3.AUTO_FILL) {
			return false;
		}
		if (fill instanceof Fill3.GradientFill2) {
			paint.setColor(((Fill3.GradientFill2) fill).getColor().resolve(colors));
		} else if (fill instanceof Fill3.GradientFill && ((Fill3.GradientFill) fill).getColors() != null
				&& !((Fill3.GradientFill) fill).getColors().isEmpty()) {
			paint.setShader(gradient((Fill3.GradientFill) fill, colors, w, h));
		} else if (fill instanceof Fill3.ImageFill) {
			SequenceValue ref = ((Fill3.ImageFill) fill).getImageRef();
			ImageFile file = ref == null ? null : document.getImage(ref);
			Bitmap bitmap = file == null ? null : document.getBitmapLoader().loadBitmap(context, file, ref, Math.max(1, Math.round(w)), Math.max(1, Math.round(h)));
			if (bitmap == null) {
				return false;
			}
			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			Matrix m = new Matrix();
			m.setScale(w / bitmap.getWidth(), h / bitmap.getHeight());
			shader.setLocalMatrix(m);
			paint.setShader(shader);
		} else if (fill instanceof Fill3.PatternFill) {
			Fill3.PatternFill pattern = (Fill3.PatternFill) fill;
			Color2 fore = pattern.getForeground(), back = pattern.getBackground();
			int f = fore == null ? Color.BLACK : fore.resolve(colors), b = back == null ? Color.WHITE : back.resolve(colors);
			// a pattern is drawn as its two colours mixed half and half
			paint.setColor(Color.argb((Color.alpha(f) + Color.alpha(b)) / 2, (Color.red(f) + Color.red(b)) / 2,
					(Color.green(f) + Color.green(b)) / 2, (Color.blue(f) + Color.blue(b)) / 2));
		} else {
			return false;
		}
		return true;
	}

	/** A gradient over the box: linear along its angle (in 60000ths of a degree), else from the centre out. */
	static Shader gradient(Fill3.GradientFill fill, LayoutContext colors, float w, float h) {
		List<Color2> stops = fill.getColors();
		List<Integer> positions = fill.getPositions();
		int[] argb = new int[Math.max(2, stops.size())];
		float[] at = new float[argb.length];
		for (int i = 0; i < argb.length; i++) {
			int k = Math.min(i, stops.size() - 1);
			argb[i] = stops.get(k).resolve(colors);
			at[i] = positions != null && positions.size() == stops.size() ? positions.get(k) / 100000f : (float) i / (argb.length - 1);
		}
		for (int i = 1; i < at.length; i++) {
			at[i] = Math.max(at[i], at[i - 1]);
		}
		if (fill instanceof Fill3.PathGradientFill) {
			return new RadialGradient(w / 2, h / 2, Math.max(1, (float) Math.hypot(w, h) / 2), reverse(argb), reverse(at), Shader.TileMode.CLAMP);
		}
		double angle = 0;
		if (fill instanceof Fill3.LinearGradientFill) {
			Fill3.LinearGradientFill linear = (Fill3.LinearGradientFill) fill;
			if (linear.getAngle() != null) {
				angle = linear.getAngle().toInt() / 60000.0;
			} else if (linear.getDegree() != null) {
				angle = linear.getDegree().getValue() / 60000.0;
			}
		}
		double r = Math.toRadians(angle);
		// the gradient line runs through the centre so that the corners take the end colours
		float half = (float) (Math.abs(w * Math.cos(r)) + Math.abs(h * Math.sin(r))) / 2;
		float dx = (float) Math.cos(r) * half, dy = (float) Math.sin(r) * half;
		if (dx * dx + dy * dy < 1) {
			dx = 1;
		}
		return new LinearGradient(w / 2 - dx, h / 2 - dy, w / 2 + dx, h / 2 + dy, argb, at, Shader.TileMode.CLAMP);
	}

	private static int[] reverse(int[] a) {
		int[] b = new int[a.length];
		for (int i = 0; i < a.length; i++) {
			b[i] = a[a.length - 1 - i];
		}
		return b;
	}

	// a path gradient's first stop is at the outside (position 0), the radial shader's at the centre
	private static float[] reverse(float[] a) {
		float[] b = new float[a.length];
		for (int i = 0; i < a.length; i++) {
			b[i] = 1 - a[a.length - 1 - i];
		}
		return b;
	}

	/** Sets the paint to the line in force; false when there is no line. */
	protected boolean setLine(Paint paint, LayoutContext colors) {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		Property fill = line(1804);
		if (!(fill instanceof Fill3) || !setFill(paint, (Fill3) fill, colors, getScaledWidth(), getScaledHeight())) {
			return false;
		}
		paint.setStyle(Paint.Style.STROKE);
		Property width = line(1801);
		float px = width instanceof LengthValue && !((LengthValue) width).isAuto() ? context.toPixels(((LengthValue) width).getValue()) * (float) getScaleX() : 1;
		paint.setStrokeWidth(Math.max(px, 1));
		Property join = line(1811);
		Object j = join instanceof AxisSpec ? ((AxisSpec<?>) join).getValue() : null;
		paint.setStrokeJoin(j == LineStyles.JoinType.Bevel ? Paint.Join.BEVEL : j == LineStyles.JoinType.Miter ? Paint.Join.MITER : Paint.Join.ROUND);
		Property cap = line(1813);
		Object c = cap instanceof AxisSpec ? ((AxisSpec<?>) cap).getValue() : null;
		paint.setStrokeCap(c == LineStyles.CapType.Round ? Paint.Cap.ROUND : c == LineStyles.CapType.Square ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
		Property dash = line(1803);
		int[] pattern = dash instanceof DashSpec ? ((DashSpec) dash).getPattern() : null;
		if (pattern != null && pattern.length >= 2) {
			float[] intervals = new float[pattern.length - pattern.length % 2];
			for (int i = 0; i < intervals.length; i++) {
				intervals[i] = Math.max(1, pattern[i] * paint.getStrokeWidth());
			}
			paint.setPathEffect(new DashPathEffect(intervals, 0));
		}
		return true;
	}

	/** One path of a geometry as an android Path at w x h pixels (path coordinates scale from the path's own size). */
	static Path toPath(ShapePath p, float w, float h) {
		Path path = new Path();
		double sx = p.width == null || p.width == 0 ? 1 : w / p.width, sy = p.height == null || p.height == 0 ? 1 : h / p.height;
		double x = 0, y = 0;
		RectF oval = new RectF();
		for (PathSegment s : p.segments) {
			if (s instanceof MoveToSegment) {
				x = ((MoveToSegment) s).getX() * sx;
				y = ((MoveToSegment) s).getY() * sy;
				path.moveTo((float) x, (float) y);
			} else if (s instanceof LineSegment) {
				x = ((LineSegment) s).getX() * sx;
				y = ((LineSegment) s).getY() * sy;
				path.lineTo((float) x, (float) y);
			} else if (s instanceof ClosePathSegment) {
				path.close();
			} else if (s instanceof BezierSegment) {
				BezierSegment b = (BezierSegment) s;
				x = b.getX() * sx;
				y = b.getY() * sy;
				path.cubicTo((float) (b.getControlX1() * sx), (float) (b.getControlY1() * sy), (float) (b.getControlX2() * sx),
						(float) (b.getControlY2() * sy), (float) x, (float) y);
			} else if (s instanceof QuadBezierSegment) {
				QuadBezierSegment q = (QuadBezierSegment) s;
				x = q.getX() * sx;
				y = q.getY() * sy;
				path.quadTo((float) (q.getControlX() * sx), (float) (q.getControlY() * sy), (float) x, (float) y);
			} else if (s instanceof ArcSegment) {
				ArcSegment a = (ArcSegment) s;
				oval.set((float) (a.getLeft() * sx), (float) (a.getTop() * sy), (float) ((a.getLeft() + a.getWidth()) * sx),
						(float) ((a.getTop() + a.getHeight()) * sy));
				path.arcTo(oval, (float) (a.getStartAngle() / 60000), (float) Math.max(-359.99, Math.min(359.99, a.getSwingAngle() / 60000)));
			} else if (s instanceof ArcToSegment) {
				// DrawingML arcTo: the ellipse of radii wR x hR through the current point at stAng, swept by swAng
				ArcToSegment a = (ArcToSegment) s;
				double rx = a.getWidthRadius() * sx, ry = a.getHeightRadius() * sy;
				double start = Math.toRadians(a.getStartAngle() / 60000.0), sweep = a.getSwingAngle() / 60000.0;
				// the angles are of the ellipse's own circle: the point at angle t is (rx cos t', ry sin t')
				double t0x = Math.atan2(rx * Math.sin(start), ry * Math.cos(start));
				double cx = x - rx * Math.cos(t0x), cy = y - ry * Math.sin(t0x);
				double end = start + Math.toRadians(sweep);
				double t1x = Math.atan2(rx * Math.sin(end), ry * Math.cos(end));
				double from = Math.toDegrees(t0x), by = Math.toDegrees(t1x) - from;
				if (sweep > 0 && by <= 0) {
					by += 360;
				} else if (sweep < 0 && by >= 0) {
					by -= 360;
				}
				oval.set((float) (cx - rx), (float) (cy - ry), (float) (cx + rx), (float) (cy + ry));
				path.arcTo(oval, (float) from, (float) Math.max(-359.99, Math.min(359.99, by)));
				x = cx + rx * Math.cos(t1x);
				y = cy + ry * Math.sin(t1x);
			}
		}
		return path;
	}
}
