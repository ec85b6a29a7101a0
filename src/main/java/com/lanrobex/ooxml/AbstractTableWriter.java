/*
 * Writes a range of document positions as WordprocessingML, wrapping content in table, row and
 * cell elements as table nesting rises and falls. For each new nesting level, writeRange builds a
 * TableState, derives a column grid from cell widths, opens the table, its first row and first
 * cell, and pushes the state. rangeWriter then writes content up to a position that is compared
 * with the top state's ends to close or reopen elements. depth and tableStack carry this state
 * between steps.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.TreeSet;

public abstract class AbstractTableWriter extends ElementBase {

	/**
	 * Takes the context's namespaces when it has any, else builds the default prefix list with "w"
	 * as the main namespace.
	 */
	public AbstractTableWriter(DocxWriterContext settings, byte[] utf8) {
		super(utf8);
		this.settings = settings;
		if (!this.settings.hasNamespaces()) {
			namespaces = new LinkedList<>();
			namespaces.add(new XmlNamespace("ve", "http://schemas.openxmlformats.org/markup-compatibility/2006"));
			namespaces.add(new XmlNamespace("o", "urn:schemas-microsoft-com:office:office"));
			namespaces.add(new XmlNamespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
			namespaces.add(new XmlNamespace("m", "http://schemas.openxmlformats.org/officeDocument/2006/math"));
			namespaces.add(new XmlNamespace("v", "urn:schemas-microsoft-com:vml"));
			namespaces.add(new XmlNamespace("wp", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"));
			namespaces.add(new XmlNamespace("w10", "urn:schemas-microsoft-com:office:word"));
			namespaces.add(new XmlNamespace("wne", "http://schemas.microsoft.com/office/word/2006/wordml"));
			mainNamespace = new XmlNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
			namespaces.add(mainNamespace);
		} else {
			namespaces = this.settings.getNamespaces();
			mainNamespace = this.settings.getMainNamespace();
		}
		rangeWriter = new RangeWriter(this.settings, null);
		tableStack = new Stack<>();
	}

	/**
	 * Opens a cell and writes its properties, with a grid span when the table has a grid. The span
	 * counts boundaries passed until the cell's end column: with grid {0,100,400} and column 0, a
	 * width-400 cell passes 100 and stops at 400, giving span 2 and column 400. If no boundary
	 * matches, the span falls back to 1. A cell with no width under key 503 gets only the start
	 * tag.
	 */
	private static void writeGridSpan(XmlWriter writer, PropertySet props, TableState state) throws IOException, ParseException3 {
		writer.writeStartTag(ShapeAttributeNames.tableCell);
		if (state.columns == null || props == null) {
			((DocxXmlWriter) writer).writeCell(props);
			return;
		}
		Width w = (Width) props.get(503);
		if (w == null) {
			return;
		}
		int columnEnd = state.column + ((int) w.getValue());
		int gridSpan = 1;
		boolean found = false;
		if (state.columns != null) {
			while (state.columnIter.hasNext()) {
				int nextColumn = state.columnIter.next();
				if (nextColumn == columnEnd) {
					state.column = columnEnd;
					found = true;
					break;
				}
				gridSpan++;
			}
		}
		// a cell that does not end on a grid column spans a single column
		if (!found) {
			gridSpan = 1;
		}
		if (gridSpan > 0) {
			((DocxXmlWriter) writer).writeCellWithValue(props, gridSpan);
		}
	}

	/**
	 * Opens a row and rewinds the grid iterator, taking its first boundary as the current column
	 * so spans are measured from the row's start.
	 */
	private static void writeRowStart(XmlWriter writer, PropertySet props, TableState state) throws IOException, ParseException3 {
		writer.writeStartTag(ShapeAttributeNames.tableRow);
		((DocxXmlWriter) writer).writeRowProps(props);
		if (state.columns != null) {
			state.columnIter = state.columns.iterator();
			if (state.columnIter.hasNext()) {
				state.column = state.columnIter.next();
			}
		}
	}

	private static void writeGridCols(XmlWriter writer, PropertySet props, TreeSet<Integer> columns) throws IOException, ParseException3 {
		writer.writeStartTag(ShapeAttributeNames.table);
		((DocxXmlWriter) writer).writeTableProps(props);
		// The table's own grid (its w:tblGrid as read) is written as it is. Without one, grid
		// columns are the gaps between consecutive boundaries, so {0,100,300} writes widths 100
		// and 200. An empty or null set writes no grid.
		List<Integer> grid = props instanceof TableProperties5 ? ((TableProperties5) props).getColumns() : null;
		if (grid == null && columns != null && columns.size() > 0) {
			grid = new ArrayList<Integer>();
			Iterator<Integer> iter = columns.iterator();
			int last = iter.next();
			int next;
			while (iter.hasNext()) {
				next = iter.next();
				grid.add(next - last);
				last = next;
			}
		}
		if (grid != null) {
			writer.writeStartTag(ShapeAttributeNames.tableGrid);
			for (int width : grid) {
				writer.writeOpenTag(ShapeAttributeNames.gridColumn);
				writer.writeIntAttribute(ShapeAttributeNames.width, width);
				writer.endEmptyTag();
			}
			writer.writeEndTag(ShapeAttributeNames.tableGrid);
		}
	}

	/**
	 * Each pass first opens tables for any rise in depth, then writes one content span and closes
	 * or advances elements at its end; progress is the distance covered out of end - start.
	 */
	protected final void writeRange(XmlWriter writer, int start, int end) throws IOException, ParseException3 {
		final int max = end - start;
		int i = start;
		int next;
		for (; i < end; i = next) {
			int len = model.getTableDepth(i);
			// One pass per added level, so a position entering two tables at once opens both,
			// outer first.
			while (depth < len) {
				depth++;
				PropertySet tblPr = model.getProperties(i, depth, PropertyType.tableProperties);
				TableState ts = new TableState();
				ts.cellEnd = i + model.getSpanLength(i, depth, PropertyType.cellProperties);
				ts.rowEnd = i + model.getSpanLength(i, depth, PropertyType.tableRowProperties);
				ts.tableEnd = i + model.getSpanLength(i, depth, PropertyType.tableProperties);
				int cols = i;
				int tptc = depth;
				int ttbe = cols + model.getSpanLength(cols, tptc, PropertyType.tableProperties);
				TreeSet<Integer> gridColumns = new TreeSet<>();
				gridColumns.add(0);
				// the grid is only known when every cell of the table has a usable width
				outer: while (true) {
					if (cols >= ttbe) {
						ts.columns = gridColumns;
						break;
					}
					int trpe = cols + model.getSpanLength(cols, tptc, PropertyType.tableRowProperties);
					int rowWidth = 0;
					while (cols < trpe) {
						int tdPrE = cols + model.getSpanLength(cols, tptc, PropertyType.cellProperties);
						Width w = (Width) model.getProperties(cols, tptc, PropertyType.cellProperties).get(503);
						if (w == null || w.getType() == 3) {
							break outer;
						}
						rowWidth = (int) (rowWidth + w.getValue());
						gridColumns.add(rowWidth);
						cols = tdPrE;
					}
				}
				writeGridCols(writer, tblPr, ts.columns);
				writeRowStart(writer, model.getProperties(i, depth, PropertyType.tableRowProperties), ts);
				writeGridSpan(writer, model.getProperties(i, depth, PropertyType.cellProperties), ts);
				tableStack.push(ts);
			}
			// rangeWriter returns the position after what it wrote, which becomes the loop's next
			// position.
			next = rangeWriter.write(i, writer);
			settings.advance(next - start, max);
			settings.endSpan();
			if (!tableStack.isEmpty()) {
				TableState ts = tableStack.peek();
				// Table end is tested first because it coincides with its last row's and cell's
				// ends; testing those first would open a row past the table. Row end likewise
				// comes before cell end.
				if (next == ts.tableEnd) {
					writer.writeEndTag(ShapeAttributeNames.tableCell);
					writer.writeEndTag(ShapeAttributeNames.tableRow);
					writer.writeEndTag(ShapeAttributeNames.table);
					depth--;
					tableStack.pop();
				} else if (next == ts.rowEnd) {
					writer.writeEndTag(ShapeAttributeNames.tableCell);
					writer.writeEndTag(ShapeAttributeNames.tableRow);
					ts.cellEnd = next + model.getSpanLength(next, depth, PropertyType.cellProperties);
					ts.rowEnd = next + model.getSpanLength(next, depth, PropertyType.tableRowProperties);
					writeRowStart(writer, model.getProperties(next, depth, PropertyType.tableRowProperties), ts);
					writeGridSpan(writer, model.getProperties(next, depth, PropertyType.cellProperties), ts);
				} else if (next == ts.cellEnd) {
					writer.writeEndTag(ShapeAttributeNames.tableCell);
					ts.cellEnd = next + model.getSpanLength(next, depth, PropertyType.cellProperties);
					writeGridSpan(writer, model.getProperties(next, depth, PropertyType.cellProperties), ts);
				}
			}
		}
	}

	/**
	 * Exclusive end positions of the current cell, row and table, the grid (null when none was
	 * derived), its iterator for the current row, and the boundary the current cell starts at.
	 */
	static final class TableState {
		int tableEnd;
		int column;
		TreeSet<Integer> columns;
		Iterator<Integer> columnIter;
		int cellEnd;
		int rowEnd;
	}

	/**
	 * Raised with each push onto tableStack and lowered with each pop.
	 */
	protected int depth;
	protected CommentData model;
	protected DocxWriterContext settings;
	protected RangeWriter rangeWriter;
	protected Stack<TableState> tableStack;
}
