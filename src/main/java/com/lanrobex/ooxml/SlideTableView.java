package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a slide table: its columns at their widths and its rows at their heights (a row grows to
 * its text), each cell (spanning the columns and rows it merges) filled, its text laid out within
 * its margins at its anchor, then its lines. Table text takes the presentation's default text
 * style.
 */
public class SlideTableView extends ShapeView<TablePropertiesContainer> {
	public SlideTableView(ChartContext context, SlideBase style, TablePropertiesContainer shape, ChartListener scale) {
		super(context, style, shape, scale);
		updateTransform();
	}

	private float x(int emu) {
		return context.toPixels(emu) * (float) getScaleX();
	}

	private float y(int emu) {
		return context.toPixels(emu) * (float) getScaleY();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		int length = shape.getTextContent().length();
		if (length == 0) {
			return;
		}
		String text = shape.getText(0, length).toString();
		ShapeTableProperties table = shape.getTableProperties();
		Property count = table.get(2601);
		int columns = count instanceof IntProperty ? ((IntProperty) count).getValue() : 0;
		float[] left = new float[columns + 1];
		for (int i = 0; i < columns; i++) {
			Property w = table.get(2610 + i);
			left[i + 1] = left[i] + (w instanceof LengthValue ? x(((LengthValue) w).getValue()) : 0);
		}
		ListLevelResolver sheet = new ListLevelResolver(new TableDefaults());
		TableDefaults defaults = style.context.getLayout().getTextDefaults();
		if (defaults != null) {
			sheet.parent = new ListLevelResolver(defaults);
		}
		LayoutContext colors = style.getColorMap();
		// the cells: start and end of text, row and column, properties
		List<int[]> cells = new ArrayList<int[]>();
		List<Float> heights = new ArrayList<Float>();
		int row = 0, column = 0, start = 0;
		for (int pos = 0; pos < length; pos++) {
			if (text.charAt(pos) != '\u0007') {
				continue;
			}
			cells.add(new int[] { start, pos, row, column });
			column++;
			start = pos + 1;
			RowProperties rowProps = (RowProperties) shape.getChild(pos, PropertyKind.TableRowProperties);
			if (shape.getRowList().indexOf(pos) == pos) {
				heights.add(y(rowProps == null ? 0 : rowProps.getIntProperty(1101, 0)));
				row++;
				column = 0;
			}
		}
		if (heights.size() < row + 1) {
			heights.add(0f);
		}
		List<TextShapeView.TextBlock> blocks = new ArrayList<TextShapeView.TextBlock>();
		for (int[] cell : cells) {
			CellProperties2 p = (CellProperties2) shape.getChild(cell[1], PropertyKind.TableCellProperties);
			int span = p == null ? 1 : Math.max(1, p.getIntProperty(2406, 1));
			int to = Math.min(columns, cell[3] + span);
			RectF box = margins(new RectF(left[Math.min(cell[3], columns)], 0, left[to], 0), p);
			TextShapeView.TextBlock block = new TextShapeView.TextBlock(context, getScaleX(), getScaleY(), 1, 0);
			block.layout(shape, text, cell[0], cell[1], sheet, colors, box.width(), true);
			blocks.add(block);
			if (p == null || p.getIntProperty(2407, 1) == 1) {
				float need = block.height + y(p == null ? 45720 : p.getIntProperty(2411, 45720)) + y(p == null ? 45720 : p.getIntProperty(2413, 45720));
				heights.set(cell[2], Math.max(heights.get(cell[2]), need));
			}
		}
		float[] top = new float[heights.size() + 1];
		for (int i = 0; i < heights.size(); i++) {
			top[i + 1] = top[i] + heights.get(i);
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		for (int i = 0; i < cells.size(); i++) {
			int[] cell = cells.get(i);
			CellProperties2 p = (CellProperties2) shape.getChild(cell[1], PropertyKind.TableCellProperties);
			if (p != null && (bool(p.get(2408)) || bool(p.get(2409)))) {
				continue;
			}
			int to = Math.min(columns, cell[3] + (p == null ? 1 : Math.max(1, p.getIntProperty(2406, 1))));
			int down = Math.min(heights.size(), cell[2] + (p == null ? 1 : Math.max(1, p.getIntProperty(2407, 1))));
			RectF rect = new RectF(left[Math.min(cell[3], columns)], top[cell[2]], left[to], top[down]);
			if (p != null && p.get(2401) instanceof Fill3
					&& AutoShapeView.setFill(paint, (Fill3) p.get(2401), colors, rect.width(), rect.height(), context, style.context)) {
				canvas.save();
				canvas.translate(rect.left, rect.top);
				canvas.drawRect(0, 0, rect.width(), rect.height(), paint);
				canvas.restore();
			}
			Property anchor = p == null ? null : p.get(2414);
			Object value = anchor instanceof AxisSpec ? ((AxisSpec<?>) anchor).getValue() : null;
			blocks.get(i).draw(canvas, margins(new RectF(rect), p), value == AlignmentEnums.Vertical.Center ? "Middle"
					: value == AlignmentEnums.Vertical.Bottom ? "Bottom" : "Top");
			float[][] edges = { { rect.left, rect.top, rect.left, rect.bottom }, { rect.left, rect.top, rect.right, rect.top },
					{ rect.right, rect.top, rect.right, rect.bottom }, { rect.left, rect.bottom, rect.right, rect.bottom } };
			for (int e = 0; e < 4; e++) {
				if (p != null && line(paint, p.get(2402 + e), colors)) {
					canvas.drawLine(edges[e][0], edges[e][1], edges[e][2], edges[e][3], paint);
				}
			}
		}
	}

	private static boolean bool(Property p) {
		return p instanceof BooleanFlag && ((BooleanFlag) p).getValue();
	}

	/** The box less the cell's margins. */
	private RectF margins(RectF box, CellProperties2 p) {
		box.left += x(p == null ? 91440 : p.getIntProperty(2410, 91440));
		box.top += y(p == null ? 45720 : p.getIntProperty(2411, 45720));
		box.right -= x(p == null ? 91440 : p.getIntProperty(2412, 91440));
		box.bottom -= y(p == null ? 45720 : p.getIntProperty(2413, 45720));
		return box;
	}

	/** Sets the paint to a cell line; false for none. */
	private boolean line(Paint paint, Property property, LayoutContext colors) {
		if (!(property instanceof ColorWrapper) || !(((ColorWrapper<?>) property).getValue() instanceof ShapeDefaults)) {
			return false;
		}
		ShapeDefaults line = (ShapeDefaults) ((ColorWrapper<?>) property).getValue();
		Property fill = line.get(1804);
		if (!(fill instanceof Fill3) || !AutoShapeView.setFill(paint, (Fill3) fill, colors, 1, 1, context, style.context)) {
			return false;
		}
		Property width = line.get(1801);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Math.max(1, width instanceof LengthValue && !((LengthValue) width).isAuto() ? x(((LengthValue) width).getValue()) : 1));
		return true;
	}
}
