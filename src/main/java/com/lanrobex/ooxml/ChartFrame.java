package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.IOException;

/**
 * The chart of a slide's graphic frame (c:chart r:id): its chart part read as a spreadsheet's chart
 * is, by ChartSpaceParser into chart data, and drawn by the spreadsheet's ChartLoader over the frame.
 */
public final class ChartFrame extends Shape {
	/** The sheet holding the chart, as a spreadsheet's sheet holds its charts. */
	private Sheet chart;

	private ChartFrame(PresentationContext context, SequenceValue id, String name) {
		super(context, id, name);
	}

	/**
	 * Reads the chart part of a package file, its scheme colours from the theme part (null: none),
	 * into a sheet of its own; null when the part holds no chart. Its series take the values the
	 * part caches, as the sheets they name are not in that workbook.
	 */
	public static Sheet read(String packageFile, String chartPart, String themePart) throws IOException {
		ZipPartStream zip = new ZipPartStream();
		zip.open(packageFile);
		try {
			ThemeColorParser theme = new ThemeColorParser(themePart);
			theme.parsePart(zip);
			Workbook workbook = new Workbook(null, true);
			Sheet host = workbook.addSheet("");
			new ChartSpaceParser(workbook, host, chartPart, theme).parsePart(zip);
			return host.getChartCount() > 0 ? host : null;
		} finally {
			zip.zipFile.close();
		}
	}

	/** The chart of the part a graphic frame's c:chart names, as the extraction stored it; null if none. */
	public static Sheet chartOf(GraphicalObject graphic, PackageParts parts, ResourcePath path, LoadedPart relationships) {
		if (graphic != null && graphic.graphicData != null) {
			for (ElementHandler content : graphic.graphicData.content) {
				String target = content instanceof Chart ? PresentationLoader.findRelationshipTarget(relationships, ((Chart) content).id) : null;
				Object part = target == null ? null : parts.get(new ResourcePath(path.getPath(), target));
				if (part instanceof LoadedPart && ((LoadedPart) part).getContent() instanceof Sheet) {
					return (Sheet) ((LoadedPart) part).getContent();
				}
			}
		}
		return null;
	}

	/** Draws the chart over the rectangle. */
	public void draw(Canvas canvas, Rect bounds) {
		ChartLoader loader = new ChartLoader();
		loader.loadChart(chart.getWorkbook(), chart.getChart(0), 0);
		loader.setBounds(bounds);
		loader.draw(canvas);
	}

	public static final class Builder extends Shape.ShapeBuilder<ChartFrame> {
		private final Sheet chart;

		public Builder(SequenceValue id, String name, Sheet chart) {
			super(id, name);
			this.chart = chart;
		}

		@Override
		protected ChartFrame createShape(PresentationContext context, SequenceValue id, String name) {
			ChartFrame frame = new ChartFrame(context, id, name);
			frame.chart = chart;
			return frame;
		}
	}

	/** Draws a chart frame's chart over the frame's box. */
	public static final class View extends ShapeView<ChartFrame> {
		public View(ChartContext context, SlideBase style, ChartFrame shape, ChartListener scale) {
			super(context, style, shape, scale);
			updateTransform();
		}

		@Override
		public void draw(Canvas canvas) {
			super.draw(canvas);
			shape.draw(canvas, new Rect(0, 0, (int) getScaledWidth(), (int) getScaledHeight()));
		}
	}
}
