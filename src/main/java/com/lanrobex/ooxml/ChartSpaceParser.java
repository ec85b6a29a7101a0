/*
 * Parses a DrawingML chart part, delivered as SAX callbacks, into a SheetChart and hands the
 * result to the host sheet and the workbook. openPart opens the named zip entry. After that,
 * onStartElement and onEndElement drive a single int state machine: a recognised start tag moves
 * to a child state, and the matching end tag moves back to the parent. There is no depth counter,
 * so unrecognised subtrees are passed over by tag name alone. Nested blocks shared by several
 * parents (spPr, colors, paragraphs, data points, axis titles) record where to resume in the
 * return-state fields. Colors collect in currentColor and are stored in defaultColor, wallColor,
 * seriesStyle or the SheetChart, which is finished and registered when chart closes.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * The zipStream, text, collectingText and clearText members used below are inherited from
 * BaseXmlParser, not declared here.
 */
public final class ChartSpaceParser extends BaseXmlParser {
	// States
	private static final int Start = 0;
	/**
	 * State codes are distinct ints with gaps between them, and only their identity matters,
	 * because every transition compares them in a switch or with ==. Neither switch has a case for
	 * Start, so it falls into the default branch.
	 */
	private static final int chartSpace = 1;
	private static final int chart = 2;
	private static final int title = 3;
	private static final int plotArea = 4;
	private static final int somePlotChart = 5;
	private static final int scatter = 6;
	private static final int ser = 7;
	private static final int scatterSer = 8;
	private static final int val = 9;
	private static final int tx2 = 11;
	private static final int tx3 = 12;
	private static final int tx4 = 13;
	private static final int cat = 16;
	private static final int cat2 = 17;
	private static final int cat4 = 19;
	private static final int catAx = 23;
	private static final int tx9 = 25;
	private static final int tx10 = 26;
	private static final int tx11 = 27;
	private static final int cat7 = 28;
	private static final int spPr = 30;
	private static final int ln = 31;
	private static final int ln_solidFill = 32;
	private static final int ln_solidFill_color = 33;
	private static final int tx12 = 34;
	private static final int tx13 = 35;
	private static final int tx14 = 36;
	private static final int tx15 = 37;
	private static final int tx16 = 38;
	private static final int floor = 39;
	private static final int floor_sp = 40;
	private static final int floor_sp_solidFill = 41;
	private static final int floor_sp_solidFill_color = 42;
	private static final int plotArea_chart = 43;
	private static final int plotArea_r = 44;
	private static final int plotArea_chart_r1 = 45;
	private static final int plotArea_chart_r2 = 46;
	private static final int plotArea_chart_r3 = 47;
	private static final int const4 = 48;

	// Charts
	protected SheetChart chartData;

	/**
	 * This is the current position in the element tree, and both callbacks switch on it. It starts
	 * at Start, so the first start tag lands in the default branch.
	 */
	private int state;

	// Sheet that receives the chart
	protected Sheet host;
	/**
	 * The workbook resolves formula ranges in CellRangeRecord.parse. It also receives the finished
	 * chart at the host's last chart index.
	 */
	protected Workbook charts;

	// Chart color map.
	protected ThemeColorParser colorMap;

	// Part name for open
	private String partName;

	// Series properties
	protected boolean yValPending = false;
	/**
	 * Holds the index of the data point being read. It is reset to 0 at each pt start and then
	 * replaced by the idx attribute. The v end in tx4 uses it as the slot in the last series.
	 */
	protected int pointIndex;

	/**
	 * Holds the state to resume when an a:p under legend closes. Its value also chooses the seed
	 * color when that paragraph's pPr opens.
	 */
	protected int pReturnState;
	/**
	 * Names the owner of the open spPr block: chartSpace, title, ser, scatterSer or floor. The
	 * spPr end tag returns to it, and applyColor uses it to pick which SheetChart setter receives
	 * a color.
	 */
	protected int spPrReturnState;
	/**
	 * Holds the state to restore when srgbClr or schemeClr closes: ln_solidFill,
	 * ln_solidFill_color or plotArea_r. applyColor then tests that restored state.
	 */
	protected int colorReturnState;
	/**
	 * Names the axis that owns the open axis title, either catAx or plotArea_chart_r2. It decides
	 * whether the collected text becomes the label or the description.
	 */
	protected int titleReturnState;
	/**
	 * Holds the parent of the open pt, either tx3 for cached numbers or const4 for literals. It is
	 * restored when pt closes.
	 */
	protected int valueReturnState;
	/**
	 * Holds the state that opened the paragraph properties, either tx10 or
	 * floor_sp_solidFill_color. When pPr ends, it decides whether the color goes to wallColor or
	 * to defaultColor.
	 */
	protected int txPrReturnState;

	// Current color
	protected int currentColor;

	// Chart level
	protected int defaultColor;

	// Chart level
	protected int wallColor;

	// Chart level
	protected int seriesStyle;
	
	
	// Chart level
	protected ChartStyleColors styles;

	/**
	 * Fields are set only when host, charts and colorMap are all non-null. Otherwise chartData and
	 * styles stay null and partName stays null, so openPart returns false.
	 */
	public ChartSpaceParser(Workbook charts, Sheet host, String partName, ThemeColorParser colorMap) {
		if ((null != host) && (null != charts) && (null != colorMap)) {
			this.charts = charts;
			this.colorMap = colorMap;

			this.state = Start;
			this.host = host;
			this.partName = partName;

			chartData = new SheetChart();

			yValPending = false;

			// Initialize color to black
			defaultColor = currentColor = 0xFF000000;

			// Initialize wall color to black
			wallColor = defaultColor;
			
			// seriesStyle stays -1 until a style element or a title's spPr replaces it. Its final
			// value goes to setRangeSize when chart closes.
			seriesStyle = -1;

			// Styles
			this.styles = new ChartStyleColors();

			// Initialize point index
			pointIndex = 0;
		}
	}

	/* Open part. */
	@Override
	protected final boolean openPart() {
		boolean bIsOpen = false;

		// Returns false when no zip stream is attached or no part name was given. Otherwise the
		// result is whatever openEntry reports.
		if ((null != zipStream) && (null != partName)) {
			bIsOpen = zipStream.openEntry(partName);
		}

		return bIsOpen;
	}

	/* Parse child element. */
	@Override
	protected final boolean onStartElement(String namespace, String name, Attributes atts) {
		// Each case acts only on the tags its state expects, and any other tag leaves the state
		// unchanged. Every path returns true.
		switch (state) {
		case chartSpace:
			if ((0 == name.compareTo("chart")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = chart;

				// Each chart element replaces the SheetChart built in the constructor, so only
				// data read inside chart reaches the host.
				chartData = new SheetChart();
				
				chartData.setAutoColor(false);

				// Set default rendering options
				if (null != styles) {
					// Seeds the style colors through the same setters applyColor uses for
					// chartSpace and floor colors. A later solidFill in those spPr blocks
					// therefore replaces these values.
					chartData.setMinValue(styles.background);
					chartData.setMaxValue(styles.highlight);
					chartData.setOffsetX(styles.textColor);
				}
			} else if ((0 == name.compareTo("style")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				if (null != styles) {
					// Find index of val attribute
					int index = atts.getIndex("val");

					if (-1 != index) {
						// Fetch attribute
						String style = atts.getValue(index);

						// The style id selects theme colors. defaultColor and wallColor both take
						// the style's foreground color, and seriesStyle takes its background. A
						// val that is not a decimal integer makes Integer.valueOf throw
						// NumberFormatException.
						if (null != style) {
							// Convert style to number
							int styleId = Integer.valueOf(style);

							// Set up chart colors.
							styles.applyTheme(styleId, colorMap);

							// Set color to theme default.
							defaultColor = styles.foregroundColor;
							
							// Set wall color to theme default.
							wallColor = defaultColor;

							// Set group color to series color.
							seriesStyle = styles.background;
						}
					}
				}
			} else if ((0 == name.compareTo("spPr")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// Chart-space fill goes through the shared spPr states. applyColor sends a
				// solidFill directly under spPr to setMinValue and makes no call for its line
				// color.
				spPrReturnState = chartSpace;
				state = spPr;
			}
			break;
		case chart:
			// plotArea and floor are matched on local name only, while title and legend also
			// require the chart namespace.
			if ((0 == name.compareTo("title")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = title;
			} else if (0 == name.compareTo("plotArea")) {
				state = plotArea;
			} else if (0 == name.compareTo("floor")) {
				state = floor;
			} else if ((0 == name.compareTo("legend")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = plotArea_chart_r1;
			}
			break;
		case title:
			if (0 == name.compareTo("tx")) {
				state = tx9;
			} else if ((0 == name.compareTo("spPr")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// Title shape properties start from seriesStyle, and the spPr end writes
				// currentColor back into seriesStyle. A title fill therefore replaces seriesStyle,
				// and a title spPr with no color keeps it.
				spPrReturnState = title;
				currentColor = seriesStyle;
				state = spPr;
			}
			break;
		case plotArea:
			// Each chart-group tag sets a shape code. Groups that return early leave visibility
			// false, and the others fall through to setVisible(true). For example, barChart ends
			// with shape 4 and visible false, while bar3DChart ends with shape 4 and visible true.
			if ("area3DChart".equals(name)) {
				state = somePlotChart;
				chartData.setShape((short) 5);
			} else if ("areaChart".equals(name)) {
				state = somePlotChart;
				chartData.setShape((short) 5);
				chartData.setVisible(false);
				return true;
			} else if ("bar3DChart".equals(name)) {
				state = somePlotChart;
				chartData.setShape((short) 4);
			} else if ("barChart".equals(name)) {
				state = somePlotChart;
				chartData.setShape((short) 4);
				chartData.setVisible(false);
				return true;
			} else if ("bubbleChart".equals(name)) {
				// bubbleChart and scatterChart enter scatter, whose series read xVal and yVal
				// instead of cat and val.
				state = scatter;
				chartData.setShape((short) 6);
			} else if ("doughnutChart".equals(name)) {
				state = somePlotChart;
				chartData.setShape((short) 6);
				chartData.setLegendEnabled(true);
				chartData.setLegendOverlay(true);
			} else if ("line3DChart".equals(name)) {
				state = somePlotChart;
				chartData.setShape((short) 0);
			} else if ("lineChart".equals(name)) {
				state = somePlotChart;
				chartData.setShape((short) 0);
				chartData.setVisible(false);
				return true;
			} else if ("ofPieChart".equals(name)) {
				state = somePlotChart;
				chartData.setShape((short) 3);
				chartData.setVisible(false);
				return true;
			} else if ("pie3DChart".equals(name)) {
				state = somePlotChart;
				chartData.setShape((short) 3);
			} else if ("pieChart".equals(name)) {
				state = somePlotChart;
				chartData.setShape((short) 3);
				chartData.setVisible(false);
				return true;
			} else if ("radarChart".equals(name)) {
				state = somePlotChart;
				chartData.setShape((short) 6);
			} else if ("scatterChart".equals(name)) {
				state = scatter;
				chartData.setShape((short) 0);
				chartData.setVisible(false);
				return true;
			} else if ("stockChart".equals(name)) {
				state = somePlotChart;
				chartData.setShape((short) 6);
				chartData.setLegendEnabled(true);
				chartData.setVisible(false);
				return true;
			} else if ("surface3DChart".equals(name)) {
				state = somePlotChart;
				chartData.setShape((short) 3);
				chartData.setVisible(false);
				return true;
			} else if ("surfaceChart".equals(name)) {
				state = somePlotChart;
				chartData.setShape((short) 3);
				chartData.setVisible(false);
				return true;
			} else if ("catAx".equals(name)) {
				state = catAx;
				return true;
			} else if ("valAx".equals(name)) {
				state = plotArea_chart_r2;
				return true;
			} else {
				// catAx, valAx and unknown plotArea children return here, so visibility is left
				// untouched.
				return true;
			}

			chartData.setVisible(true);
			break;
		case somePlotChart:
			if ((0 == name.compareTo("ser")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = ser;
				chartData.addSeries();

				// Series colors come from the style palette. With shape 3 (ofPieChart, pie3DChart,
				// pieChart, surface3DChart, surfaceChart), palette entries 0 to 19 go to
				// setSeriesValue slots 0 to 19. Otherwise the entry at getLastSeriesIndex goes to
				// setSeriesColor, so last index 2 gets getColor(2).
				if (null != styles) {
					int index = chartData.getLastSeriesIndex();

					// Pie charts get one color per point.
					if (chartData.getShape() == 3) {
						for (int i = 0; i < 20; ++i) {
							int color = styles.getColor(i);

							chartData.setSeriesValue(i, color);
						}
					} else {
						int color = styles.getColor(index);

						chartData.setSeriesColor(color);
					}
				}
			} else if ((0 == name.compareTo("marker")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// Only a marker that is a direct child of the chart group reaches this branch. A
				// marker inside ser is not handled in the ser state.
				chartData.setSeriesSmooth(true);
			} else if (0 == name.compareTo("grouping")) {
				// Find index of val attribute
				int index = atts.getIndex("val");

				// A stacked value enables the legend without overlay, percentStacked enables both,
				// and any other value such as standard clears both.
				if (-1 != index) {
					// Fetch attribute
					String color = atts.getValue(index);

					if (null != color) {
						if (color.compareTo("stacked") == 0) {
							chartData.setLegendEnabled(true);
							chartData.setLegendOverlay(false);
						} else if (color.compareTo("percentStacked") == 0) {
							chartData.setLegendEnabled(true);
							chartData.setLegendOverlay(true);
						} else {
							chartData.setLegendEnabled(false);
							chartData.setLegendOverlay(false);
						}
					}
				}
			} else if (0 == name.compareTo("barDir")) {
				// Find index of val attribute
				int index = atts.getIndex("val");

				if (-1 != index) {
					// Fetch attribute
					String color = atts.getValue(index);

					if (null != color) {
						// A bar value turns shape 6 into 4, and col turns 4 or 2 into 6. Any other
						// combination is left as is; for example, barChart sets 4, and barDir col
						// then makes it 6.
						short bar = chartData.getShape();

						if (color.compareTo("bar") == 0) {
							if (bar == 6) {
								chartData.setShape((short) 4);
							}
						} else if (color.compareTo("col") == 0) {
							if ((bar == 4) || (bar == 2)) {
								chartData.setShape((short) 6);
							}
						}
					}
				}
			}
			break;
		case scatter:
			if ((0 == name.compareTo("ser")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// Scatter series get no palette color here, unlike series under the other chart
				// groups.
				state = scatterSer;
				chartData.addSeries();
			}
			break;
		case ser:
			// val and cat clear yValPending so that their end tags return to ser rather than
			// scatterSer.
			if ((0 == name.compareTo("val")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = val;
				yValPending = false;
			} else if ((0 == name.compareTo("cat")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				yValPending = false;
				state = cat;
			} else if ((0 == name.compareTo("spPr")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				spPrReturnState = ser;
				state = spPr;
			} else if ((0 == name.compareTo("tx")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = tx13;
			}
			break;
		case scatterSer:
			// yVal reuses the val states, and xVal reuses the cat states. The yValPending flag set
			// below tells their end handlers, and tx13's, to come back to scatterSer. Unhandled
			// children return early, so the flag is not set for them.
			if ((0 == name.compareTo("yVal")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = val;
			} else if ((0 == name.compareTo("xVal")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = cat;
			} else if ((0 == name.compareTo("tx")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = tx13;
			} else if ((0 == name.compareTo("spPr")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				spPrReturnState = scatterSer;
				state = spPr;
			} else {
				return true;
			}

			yValPending = true;
			break;
		case val:
			// numRef leads to a formula plus a numeric cache in tx2. numLit leads to literal
			// points in const4.
			if ((0 == name.compareTo("numRef")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = tx2;
			} else if ((0 == name.compareTo("numLit")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = const4;
			} else {
				return true;
			}
			break;
		case tx2:
			if ((0 == name.compareTo("numCache")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = tx3;
			} else if ((0 == name.compareTo("f")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// The collected formula is parsed as a range when the f end tag arrives in tx2.
				collectingText = true;
			}
			break;
		case tx3:
			if ((0 == name.compareTo("pt")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// The pt parent is remembered so that tx4 can be shared by cached and literal
				// points.
				valueReturnState = tx3;
				state = tx4;
				readPointIndex(atts);
			}
			break;
		case tx4:
			if ((0 == name.compareTo("v")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				collectingText = true;
			}
			break;
		case cat:
			// numRef and strRef categories both bind their f range through bindDataRef. Neither
			// cache's values are read.
			if ((0 == name.compareTo("numRef")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = cat2;
			} else if ((0 == name.compareTo("strRef")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = cat7;
			} else {
				return true;
			}
			break;
		case cat2:
			if ((0 == name.compareTo("f")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				collectingText = true;
			} else if ((0 == name.compareTo("numCache")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// Cached category numbers are skipped, because cat4 ignores every child until
				// numCache closes.
				state = cat4;
			}
			break;
		case cat4:
			// Ignore...
			break;
		// A solidFill under ln is a line color, kept apart from the shape fill by using the
		// separate ln_solidFill state.
		case ln:
			if (0 == name.compareTo("solidFill")) {
				state = ln_solidFill;
			}
			break;
		case ln_solidFill:
			// The line state is saved in colorReturnState so that applyColor can tell a line color
			// from a fill once the color tag closes.
			startColor(name, atts);
			break;
		case ln_solidFill_color:
			startColor(name, atts);
			break;
		case catAx:
			// tickLblSkip is matched but nothing is read from it.
			if ((0 == name.compareTo("tickLblSkip")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// Ignored.
			} else if ((0 == name.compareTo("title")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// Axis titles use plotArea_chart_r3, which collects every a:t under the title
				// regardless of the tx and rich nesting.
				titleReturnState = catAx;
				state = plotArea_chart_r3;
			}
			break;
		case tx9:
			// Chart titles read their text through tx, then rich, then a:t, using states tx9, tx10
			// and tx11.
			if ((0 == name.compareTo("rich")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = tx10;
			}
			break;
		case tx10:
			// Read text then pop style.
			if ((0 == name.compareTo("t")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/main"))) {
				state = tx11;
				collectingText = true;
			} else if ((0 == name.compareTo("pPr")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/main"))) {
				// Title paragraph properties start from wallColor. When pPr closes,
				// txPrReturnState is tx10, so the color read in between is written back to
				// wallColor.
				txPrReturnState = tx10;
				currentColor = wallColor;
				state = plotArea_chart;
			}
			break;
		case tx11:
			break;
		case cat7:
			if ((0 == name.compareTo("f")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				collectingText = true;
			} else if ((0 == name.compareTo("strCache")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = tx12;
			}
			break;
		case floor:
			// Floor colors route through applyColor: a plain solidFill goes to setMaxValue, and a
			// line solidFill goes to setOffsetX.
			if ((0 == name.compareTo("spPr")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				spPrReturnState = floor;
				state = spPr;
			}
			break;
		case spPr:
			// Both tags are matched on local name only. ln leads to a line color, and a solidFill
			// directly under spPr is the shape fill.
			if (0 == name.compareTo("ln")) {
				state = ln;
			} else if (0 == name.compareTo("solidFill")) {
				state = ln_solidFill_color;
			}
			break;
		case floor_sp:
		case floor_sp_solidFill:
			// The base color was read when srgbClr or schemeClr opened, so lumMod and lumOff
			// adjust currentColor in document order.
			if (0 == name.compareTo("lumMod")) {
				applyLumMod(atts);
			} else if (0 == name.compareTo("lumOff")) {
				applyLumOff(atts);
			}
			break;
		case floor_sp_solidFill_color:
			// pPr inside a legend paragraph seeds currentColor. The legend path sets pReturnState
			// to plotArea_chart_r1, so defaultColor is chosen, and the pPr end writes the result
			// back to defaultColor.
			if ((0 == name.compareTo("pPr")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/main"))) {
				txPrReturnState = floor_sp_solidFill_color;
				state = plotArea_chart;
				currentColor = (pReturnState != title) ? defaultColor : wallColor;
			}
			break;
		case plotArea_chart:
			// applyColor makes no call for plotArea_r, so a color read here stays in currentColor
			// until pPr ends.
			if ((0 == name.compareTo("solidFill")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/main"))) {
				state = plotArea_r;
			}
			break;
		case plotArea_r:
			startColor(name, atts);
			break;
		case plotArea_chart_r1:
			if ((0 == name.compareTo("p")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/main"))) {
				// Legend paragraphs reuse floor_sp_solidFill_color and the pPr states; the p end
				// tag returns to pReturnState.
				pReturnState = plotArea_chart_r1;
				state = floor_sp_solidFill_color;
			}
			break;
		case plotArea_chart_r2:
			if ((0 == name.compareTo("title")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// The valAx title shares plotArea_chart_r3 with the catAx title, and
				// titleReturnState tells the two apart.
				titleReturnState = plotArea_chart_r2;
				state = plotArea_chart_r3;
			}
			break;
		case plotArea_chart_r3:
			if ((0 == name.compareTo("t")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/main"))) {
				// Text from several a:t runs collects into text until the title ends, and it is
				// only cleared there.
				collectingText = true;
			}
			break;
		case tx13:
			if ((0 == name.compareTo("strRef")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// A series name comes either from a cached string (strRef, strCache, pt, v) or
				// from a v directly under tx.
				state = tx14;
			} else if ((0 == name.compareTo("v")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				collectingText = true;
			}
			break;
		case tx12:
			break;
		case tx14:
			if ((0 == name.compareTo("strCache")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = tx15;
			}
			break;
		case tx15:
			if ((0 == name.compareTo("pt")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = tx16;
			}
			break;
		case tx16:
			if ((0 == name.compareTo("v")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				collectingText = true;
			}
			break;
		case const4:
			if ((0 == name.compareTo("pt")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// Literal points reuse tx4, and pt end returns to const4 through valueReturnState.
				valueReturnState = const4;
				state = tx4;
				readPointIndex(atts);
			}
			break;
		default:
			// Only Start reaches this branch, so the root start tag, whatever its name, moves to
			// chartSpace.
			state = chartSpace;
			break;
		}// end of switch statement.

		return true;
	}

	/* Process start of color. */
	private boolean startColor(String name, Attributes atts) {
		// Saves the caller state before switching so that the matching end tag can restore it. The
		// base color is read immediately, so that lumMod and lumOff children adjust it. Color tags
		// other than srgbClr and schemeClr leave both state and currentColor unchanged.
		if (0 == name.compareTo("srgbClr")) {
			colorReturnState = state;
			state = floor_sp_solidFill;
			readSrgbColor(atts);
		} else if (0 == name.compareTo("schemeClr")) {
			colorReturnState = state;
			state = floor_sp;
			readSchemeColor(atts);
		}
		return true;
	}

	/* Parse element end. */
	@Override
	protected final boolean onEndElement(String namespace, String name) {
		// Mirrors onStartElement: each state waits for its own closing tag and ignores the rest. A
		// same-named tag closing deeper inside an ignored subtree would also match.
		switch (state) {
		case chartSpace:
			if (0 == name.compareTo("chartSpace")) {
				// Back at Start, another root start tag would again move to chartSpace through the
				// default branch.
				state = Start;
			}
			break;
		case chart:
			if ((0 == name.compareTo("chart")) && isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart")) {
				state = chartSpace;

				// Writes the chart-level colors and hands the chart to the host. If the host is
				// not detached, it also stores the chart at getChartCount() - 1; for example, a
				// count of 3 after addChart gives slot 2.
				if ((null != host) && (null != chartData)) {
					chartData.setFillColor(defaultColor);

					chartData.setBorderColor(wallColor);

					chartData.setRangeSize(seriesStyle);

					// Hand the chart to the sheet.
					host.addChart(chartData);

					// Register the chart with the workbook.
					if (!host.isDetached()) {
						int number = host.getChartCount();

						charts.setChart(number - 1, chartData);
					}
				}
			}
			break;
		case title:
			if ((0 == name.compareTo("title")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = chart;

				// text holds what the title's a:t runs collected, and it is cleared once used.
				String result = text;

				if ((null != chartData) && (null != result)) {
					chartData.setTitle(result);
				}

				clearText();
			}
			break;
		case plotArea:
			if (0 == name.compareTo("plotArea")) {
				state = chart;
			}
			break;
		case somePlotChart:
			// Any of the sixteen chart-group names closes the group, not only the name that opened
			// it.
			if (isChartType(name)) {
				state = plotArea;
			}
			break;
		case scatter:
			if (isChartType(name)) {
				state = plotArea;
			}
			break;
		case ser:
			if ((0 == name.compareTo("ser")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = somePlotChart;
			}
			break;
		case scatterSer:
			if ((0 == name.compareTo("ser")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = scatter;
			}
			break;
		case val:
			// yValPending picks the closing tag: yVal returns to scatterSer and clears the flag,
			// otherwise val returns to ser.
			if (yValPending) {
				if ((0 == name.compareTo("yVal")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
					state = scatterSer;
					yValPending = false;
				}
			} else if ((0 == name.compareTo("val")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = ser;
			}
			break;
		case tx2:
			if ((0 == name.compareTo("numRef")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = val;
			} else if ((0 == name.compareTo("f")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// The collected formula is parsed against the workbook. A null record leaves the
				// value format unchanged.
				collectingText = false;

				// Need to bind with an external range.
				CellRangeRecord refsRecord = CellRangeRecord.parse(text, charts);
				if (null != refsRecord) {
					if (null != chartData) {
						chartData.setValueFormat(refsRecord);
					}
				}

				clearText();
			}
			break;
		case tx3:
			if ((0 == name.compareTo("numCache")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = tx2;
			}
			break;
		case tx4:
			if ((0 == name.compareTo("pt")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// Restoring valueReturnState sends the state back to tx3 or const4, depending on
				// which one opened the point.
				state = valueReturnState;
			} else if ((0 == name.compareTo("v")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				collectingText = false;

				String result = text;

				// Add point to selected series.
				if (null != chartData) {
					// Non-numeric text makes Double.valueOf throw NumberFormatException. For
					// example, pt idx="2" with v 7.5 stores 7.5 at point 2 of the last series.
					double value = Double.valueOf(result);

					int index = chartData.getLastSeriesIndex();

					chartData.setSeriesPointValue(index, pointIndex, value);
				}

				clearText();
			}
			break;
		case cat:
			// Same pattern as val: xVal returns to scatterSer while the flag is set, otherwise cat
			// returns to ser.
			if (yValPending) {
				if ((0 == name.compareTo("xVal")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
					state = scatterSer;
					yValPending = false;
				}
			} else if ((0 == name.compareTo("cat")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = ser;
			}
			break;
		case cat2:
			if ((0 == name.compareTo("numRef")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = cat;
			} else if ((0 == name.compareTo("f")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// The category formula goes to bindDataRef and then to setLabelFormat, not
				// setValueFormat.
				collectingText = false;

				// Bind sheet references to series axis.
				bindDataRef(text);

				clearText();
			}
			break;
		case cat4:
			if ((0 == name.compareTo("numCache")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = cat2;
			}
			break;
		case catAx:
			// catAx is matched on local name only.
			if (0 == name.compareTo("catAx")) {
				state = plotArea;
			}
			break;
		case tx9:
			// Closing tx returns to title, where the collected text is stored when title closes.
			if (0 == name.compareTo("tx")) {
				state = title;
			}
			break;
		// tx9 covers tx and tx10 covers rich. Closing rich moves back to tx9 so that the closing
		// tx returns to title.
		case tx10:
			if ((0 == name.compareTo("rich")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = tx9;
			}
			break;
		case tx11:
			// Collection stops at each a:t end, but text is kept for the title end.
			if ((0 == name.compareTo("t")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/main"))) {
				state = tx10;
				collectingText = false;
			}
			break;
		case cat7:
			if ((0 == name.compareTo("strRef")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = cat;
			} else if ((0 == name.compareTo("f")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				collectingText = false;

				// Bind sheet references to series axis
				bindDataRef(text);

				clearText();
			}
			break;
		case spPr:
			// A title spPr stores currentColor in seriesStyle. Every spPr then returns to its
			// owner and clears yValPending, which drops the flag a scatter series set when spPr
			// opened.
			if ((0 == name.compareTo("spPr")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// Update series color
				if (spPrReturnState == title) {
					seriesStyle = currentColor;
				}
				state = spPrReturnState;
				yValPending = false;
			}
			break;
		case ln:
			// Closing ln returns to spPr so that a following solidFill can still be read as the
			// fill.
			if (0 == name.compareTo("ln")) {
				state = spPr;
			}
			break;
		case ln_solidFill:
			// A line solidFill and a fill solidFill close through the same helper, which uses the
			// state to choose where to return.
			endSolidFill(name);
			break;
		case ln_solidFill_color:
			endSolidFill(name);
			break;
		case tx12:
			if ((0 == name.compareTo("strCache")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = cat7;
			}
			break;
		case tx13:
			if ((0 == name.compareTo("tx")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// The flag set by scatterSer sends the series name back to scatterSer; otherwise
				// it goes back to ser.
				if (yValPending) {
					state = scatterSer;
					yValPending = false;
				} else {
					state = ser;
				}
			} else if ((0 == name.compareTo("v")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// A literal name under tx is applied to the last series as soon as v closes.
				collectingText = false;

				if (null != text) {
					if (null != chartData) {
						chartData.setSeriesName(text);
					}
				}

				clearText();
			}
			break;
		case tx14:
			if ((0 == name.compareTo("strRef")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = tx13;
			}
			break;
		case tx15:
			if ((0 == name.compareTo("strCache")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = tx14;
			}
			break;
		case tx16:
			if ((0 == name.compareTo("pt")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = tx15;
			} else if ((0 == name.compareTo("v")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// When several cached points are present, each v calls setSeriesName in turn.
				collectingText = false;

				String result = text;

				// Assign label to selected series.
				if (null != result) {
					if (null != chartData) {
						chartData.setSeriesName(result);
					}
				}

				clearText();
			}
			break;
		case floor:
			if ((0 == name.compareTo("floor")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = chart;
			}
			break;
		case floor_sp:
			if (0 == name.compareTo("schemeClr")) {
				// State is restored before applyColor runs, because applyColor tests it to tell a
				// line color from a fill.
				state = colorReturnState;
				applyColor(currentColor);
			}
			break;
		case floor_sp_solidFill:
			if (0 == name.compareTo("srgbClr")) {
				state = colorReturnState;
				applyColor(currentColor);
			}
			break;
		case floor_sp_solidFill_color:
			if ((0 == name.compareTo("p")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/main"))) {
				// The p end tag returns to the state that opened the paragraph, which is the
				// legend state.
				state = pReturnState;
			}
			break;
		case plotArea_chart:
			if ((0 == name.compareTo("pPr")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/main"))) {
				// Title paragraphs write to wallColor and legend paragraphs write to defaultColor.
				// At chart end these become setBorderColor and setFillColor.
				state = txPrReturnState;
				if (state != tx10) {
					defaultColor = currentColor;
				} else {
					wallColor = currentColor;
				}
			}
			break;
		case plotArea_r:
			if (0 == name.compareTo("solidFill")) {
				state = plotArea_chart;
			}
			break;
		case plotArea_chart_r1:
			// Only the namespaced legend end leaves plotArea_chart_r1.
			if ((0 == name.compareTo("legend")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = chart;
			}
			break;
		case plotArea_chart_r2:
			if (0 == name.compareTo("valAx")) {
				state = plotArea;
			}
			break;
		case plotArea_chart_r3:
			if ((0 == name.compareTo("title")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				// The catAx title text becomes the label, and the valAx title text becomes the
				// description. The text is then cleared.
				state = titleReturnState;
				// Horizontal axis label.
				if (titleReturnState == catAx) {
					if (null != chartData) {
						chartData.setLabel(text);
					}
				}
				// Vertical axis label.
				else if (titleReturnState == plotArea_chart_r2) {
					if (null != chartData) {
						chartData.setDescription(text);
					}
				}

				clearText();
			} else if ((0 == name.compareTo("t")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/main"))) {
				// Ending a:t stops collection but keeps the text until the axis title closes.
				collectingText = false;
			}
			break;
		case const4:
			// Closing numLit returns to val, whose end tag then returns to the series.
			if ((0 == name.compareTo("numLit")) && (isNamespace(namespace, "http://schemas.openxmlformats.org/drawingml/2006/chart"))) {
				state = val;
			}
			break;
		default:
			// Only Start reaches this branch.
			state = chartSpace;
			break;
		}

		return true;
	}

	/* Process end of color. */
	private boolean endSolidFill(String name) {
		// A solidFill that came from ln returns to ln; one directly under spPr returns to spPr.
		// Other end tags are ignored.
		if (0 == name.compareTo("solidFill")) {
			if (state != ln_solidFill) {
				state = spPr;
			} else {
				state = ln;
			}
		}
		return true;
	}

	/* Compare namespace URIs. */
	private static boolean isNamespace(String uri, String ref) {
		// Namespaces must match exactly, and uri must not be null because compareTo is called on
		// it.
		return (0 == uri.compareTo(ref));
	}

	/* Read point index. */
	private void readPointIndex(Attributes atts) {
		// Find index of idx attribute
		int index = atts.getIndex("idx");

		// Initialize index
		pointIndex = 0;

		// A missing idx leaves point 0. An idx that is not an integer makes Integer.valueOf throw
		// NumberFormatException.
		if (-1 != index) {
			// Fetch attribute
			String idx = atts.getValue(index);

			if (null != idx) {
				// Save the data point index
				pointIndex = Integer.valueOf(idx);
			}
		}
	}

	/* Read scheme color from attributes. */
	private void readSchemeColor(Attributes atts) {
		// Find index of val attribute
		int index = atts.getIndex("val");

		// Without a val attribute currentColor is reset to 0xFFFFFFFF. With one, findColor maps
		// the scheme name through colorMap before the alpha bits are set.
		currentColor = 0xFFFFFFFF;

		if (-1 != index) {
			// Fetch val attribute
			String schemeColor = atts.getValue(index);

			if (null != schemeColor) {
				// Map scheme color to RGB value
				currentColor = colorMap.findColor(schemeColor);

				// Set alpha component to 100%.
				currentColor = currentColor | 0xFF000000;
			}
		}
	}

	/* Read srgb color from attributes. */
	private void readSrgbColor(Attributes atts) {
		// Find index of val attribute
		int index = atts.getIndex("val");

		// Parses val as hex: "1F77B4" gives 0x1F77B4, which becomes 0xFF1F77B4 after the OR. A
		// missing val keeps the previous currentColor. A hex value above 7FFFFFFF makes
		// Integer.valueOf throw NumberFormatException.
		if (-1 != index) {
			// Fetch val attribute
			String rgbColor = atts.getValue(index);

			if (null != rgbColor) {
				// Convert string to integer
				currentColor = Integer.valueOf(rgbColor, 16).intValue();

				// Set alpha component to 100%.
				currentColor = currentColor | 0xFF000000;
			}
		}
	}

	/**
	 * val is divided by 1000: 40000 gives offsetLum 40.0 and lum (100 - 40) / 100 = 0.6, which is
	 * passed with currentColor to ColorAdjust.adjustLuminance.
	 */
	private void applyLumOff(Attributes atts) {
		// Find index of val attribute
		int index = atts.getIndex("val");

		if (-1 != index) {
			// Fetch val attribute
			String offset = atts.getValue(index);

			if (null != offset) {
				// Convert string to integer value
				int offsetValue = Integer.valueOf(offset).intValue();

				// Calculate luminance offset
				double offsetLum = offsetValue / 1000.0;

				// Calculate luminance percentage
				double lum = (100.0 - offsetLum) / 100.0;

				// Apply luminance adjustment to current color
				currentColor = ColorAdjust.adjustLuminance(lum, currentColor);
			}
		}
	}

	/**
	 * Uses the same scaling with the sign reversed: 75000 gives 75.0 and lum (75 - 100) / 100 =
	 * -0.25. The value is parsed as an Integer, so a fractional val throws NumberFormatException.
	 */
	private void applyLumMod(Attributes atts) {
		// Find index of val attribute
		int index = atts.getIndex("val");

		if (-1 != index) {
			// Fetch val attribute
			String mod = atts.getValue(index);

			if (null != mod) {
				// Convert string to floating-point value
				double offsetValue = Integer.valueOf(mod).intValue();

				// Calculate luminance offset
				double offsetLum = offsetValue / 1000.0;

				// Calculate luminance percentage
				double lum = (offsetLum - 100.0) / 100.0;

				// Apply luminance adjustment to current color
				currentColor = ColorAdjust.adjustLuminance(lum, currentColor);
			}
		}
	}

	/* Check type of chart. */
	private static boolean isChartType(String name) {
		// Accepts the same sixteen names as the plotArea branches; null or any other name gives
		// false.
		boolean type = false;

		if (null == name) {
			;
		} else if ("area3DChart".equals(name)) {
			type = true;
		} else if ("areaChart".equals(name)) {
			type = true;
		} else if ("bar3DChart".equals(name)) {
			type = true;
		} else if ("barChart".equals(name)) {
			type = true;
		} else if ("bubbleChart".equals(name)) {
			type = true;
		} else if ("doughnutChart".equals(name)) {
			type = true;
		} else if ("line3DChart".equals(name)) {
			type = true;
		} else if ("lineChart".equals(name)) {
			type = true;
		} else if ("ofPieChart".equals(name)) {
			type = true;
		} else if ("pie3DChart".equals(name)) {
			type = true;
		} else if ("pieChart".equals(name)) {
			type = true;
		} else if ("radarChart".equals(name)) {
			type = true;
		} else if ("scatterChart".equals(name)) {
			type = true;
		} else if ("stockChart".equals(name)) {
			type = true;
		} else if ("surface3DChart".equals(name)) {
			type = true;
		} else if ("surfaceChart".equals(name)) {
			type = true;
		}

		return type;
	}

	/* Bind series data from sheet references. */
	private void bindDataRef(String result) {
		// Need to bind with an external range.
		CellRangeRecord refsRecord = CellRangeRecord.parse(result, charts);
		// Category ranges from cat2 and cat7 go to setLabelFormat, while value ranges in tx2 go to
		// setValueFormat. A null parse result is ignored.
		if (null != refsRecord) {
			if (null != chartData) {
				chartData.setLabelFormat(refsRecord);
			}
		}
	}

	/* Apply color to selected parser state. */
	private void applyColor(int color) {
		// Fetch color save location.
		int saveColor = spPrReturnState;

		// Routes a finished color by owner and by state. A series line color goes to
		// setSeriesFillColor and a series fill to setSeriesColor. A chart-space fill goes to
		// setMinValue, a floor fill to setMaxValue and a floor line to setOffsetX. Every other
		// combination makes no call.
		if (saveColor == ser) {
			if (state == ln_solidFill) {
				chartData.setSeriesFillColor(color);
			} else if (state == ln_solidFill_color) {
				chartData.setSeriesColor(color);
			}
		} else if (saveColor == scatterSer) {
			;
		} else if (saveColor == chartSpace) {
			if (state == ln_solidFill_color) {
				chartData.setMinValue(color);
			}
		} else if (saveColor == floor) {
			if (state == ln_solidFill_color) {
				chartData.setMaxValue(color);
			} else if (state == ln_solidFill) {
				chartData.setOffsetX(color);
			}
		}
	}
}
