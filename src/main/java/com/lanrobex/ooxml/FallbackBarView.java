package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;

import java.util.List;

/**
 * Draws a shape with text: its fill (solid or linear gradient) on its box, an ellipse for the
 * ellipse preset, and its paragraphs wrapped inside the box. Sizes follow the placeholder (title
 * 44 pt, subtitle 32 pt, body 28/24/20 pt by level with a bullet, other text 18 pt); text takes the
 * slide's text colour.
 */
public class FallbackBarView extends ShapeView<TextPropertiesContainer> {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	public FallbackBarView(ChartContext p0, ChartModel p1, TextPropertiesContainer p2, ChartListener p3) {
		super(p0, p1, p2, p3);
		updateTransform();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		float w = getScaledWidth(), h = getScaledHeight();
		RectF box = new RectF(0, 0, w, h);
		Fill3 fill = shape.getFill();
		LayoutContext colors = style.getColorMap();
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		boolean filled = true;
		if (fill instanceof Fill3.GradientFill2) {
			paint.setColor(((Fill3.GradientFill2) fill).getColor().resolve(colors));
		} else if (fill instanceof Fill3.GradientFill && ((Fill3.GradientFill) fill).getColors().size() > 1) {
			Fill3.GradientFill gradient = (Fill3.GradientFill) fill;
			List<Color2> stops = gradient.getColors();
			int[] argb = new int[stops.size()];
			for (int i = 0; i < argb.length; i++) {
				argb[i] = stops.get(i).resolve(colors);
			}
			double angle = fill instanceof Fill3.LinearGradientFill && ((Fill3.LinearGradientFill) fill).getAngle() != null
					? Math.toRadians(((Fill3.LinearGradientFill) fill).getAngle().toInt() / 60000.0) : 0;
			// the gradient runs through the box's centre along its angle, the stops spread evenly
			float dx = (float) Math.cos(angle) * w / 2, dy = (float) Math.sin(angle) * h / 2;
			if (dx * dx + dy * dy >= 1) {
				paint.setShader(new LinearGradient(w / 2 - dx, h / 2 - dy, w / 2 + dx, h / 2 + dy, argb, null, Shader.TileMode.CLAMP));
			}
		} else {
			filled = false;
		}
		if (filled) {
			if (shape.getGeometry() instanceof PresetGeometry3 && "ellipse".equals(((PresetGeometry3) shape.getGeometry()).getName())) {
				canvas.drawOval(box, paint);
			} else {
				canvas.drawRect(box, paint);
			}
		}
		drawText(canvas, w, h, colors);
	}

	private void drawText(Canvas canvas, float w, float h, LayoutContext colors) {
		String text = shape.getTextContent().toString();
		if (text.trim().isEmpty()) {
			return;
		}
		Placeholder.PlaceholderType type = shape.isPlaceholder() ? shape.getTextBody().getPlaceholderType() : null;
		boolean title = type == Placeholder.PlaceholderType.Title || type == Placeholder.PlaceholderType.CenteredTitle;
		boolean body = type == Placeholder.PlaceholderType.Body || type == Placeholder.PlaceholderType.Object;
		float insetX = context.toPixels(91440), insetY = context.toPixels(45720);
		textPaint.setColor(colors.resolveColor(LayoutContext.ColorSlot.Text1).resolve(colors));
		List<String> lines = new java.util.ArrayList<String>();
		List<float[]> metrics = new java.util.ArrayList<float[]>();
		int position = 0;
		float height = 0;
		for (String paragraph : text.split("\n", -1)) {
			if (position >= text.length()) {
				break;
			}
			TextDefaults props = shape.getParagraphs().get(position);
			int level = props != null && props.get(203) instanceof IntProperty ? ((IntProperty) props.get(203)).getValue() : 0;
			AlignmentEnums.Alignment align = props != null && props.get(205) instanceof AxisSpec
					? (AlignmentEnums.Alignment) ((AxisSpec<?>) props.get(205)).getValue() : null;
			if (align == null) {
				align = type == Placeholder.PlaceholderType.CenteredTitle || type == Placeholder.PlaceholderType.Subtitle
						? AlignmentEnums.Alignment.Center : AlignmentEnums.Alignment.Left;
			}
			float points = title ? 44 : type == Placeholder.PlaceholderType.Subtitle ? 32 : body ? Math.max(16, 28 - 4 * level) : 18;
			float size = context.getDpi() * points / 72f;
			textPaint.setTextSize(size);
			float indent = body ? context.toPixels(342900 * (level + 1)) : 0;
			String line = (body && !paragraph.isEmpty() ? "\u2022 " : "") + paragraph.replace('\u000b', ' ');
			float width = Math.max(1, w - 2 * insetX - indent);
			while (true) {
				int n = line.isEmpty() ? 0 : Math.max(1, textPaint.breakText(line, true, width, null));
				if (n < line.length()) {
					int space = line.lastIndexOf(' ', n);
					if (space > 0) {
						n = space + 1;
					}
				}
				String part = line.substring(0, n);
				float x = insetX + indent;
				float partWidth = textPaint.measureText(part.trim());
				if (align == AlignmentEnums.Alignment.Center) {
					x = (w - partWidth) / 2;
				} else if (align == AlignmentEnums.Alignment.Right) {
					x = w - insetX - partWidth;
				}
				lines.add(part.trim());
				metrics.add(new float[] { x, size });
				height += size * 1.2f;
				line = line.substring(n);
				if (line.isEmpty()) {
					break;
				}
			}
			position += paragraph.length() + 1;
		}
		float y = title ? Math.max(insetY, (h - height) / 2) : insetY;
		for (int i = 0; i < lines.size(); i++) {
			float[] m = metrics.get(i);
			textPaint.setTextSize(m[1]);
			y += m[1] * 1.2f;
			canvas.drawText(lines.get(i), m[0], y - m[1] * 0.25f, textPaint);
		}
	}
}
