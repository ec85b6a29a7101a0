/*
 * Dispatches each child of a chart plot area to a fresh handler chosen by the child's name. Chart
 * groups and axes may repeat, so each kind gets its own list that keeps its occurrences in arrival
 * order. Layout, data table, shape properties and extension list are single-valued fields. The
 * handler returned from createChild is the object stored here, so once parsing finishes this
 * instance exposes everything read beneath the plot area. Attributes are ignored, and names
 * outside the fixed set throw.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PlotAreaElement extends ElementHandler {
	/**
	 * One list per chart-group kind, created with the object, so callers never see null, only
	 * empty lists. For example, children barChart, lineChart, barChart leave barCharts with two
	 * entries and lineCharts with one. The order between the two kinds is not recorded anywhere.
	 */
	public List<AreaChartElement> areaCharts = new ArrayList<AreaChartElement>();
	public List<Area3DChartElement> area3DCharts = new ArrayList<Area3DChartElement>();
	public List<LineChartElement> lineCharts = new ArrayList<LineChartElement>();
	public List<Line3DChartElement> line3DCharts = new ArrayList<Line3DChartElement>();
	public List<StockChartHandler> stockCharts = new ArrayList<StockChartHandler>();
	public List<RadarChartElement> radarCharts = new ArrayList<RadarChartElement>();
	public List<ScatterChartElement> scatterCharts = new ArrayList<ScatterChartElement>();
	public List<PieChartHandler> pieCharts = new ArrayList<PieChartHandler>();
	public List<Pie3DChartHandler> pie3DCharts = new ArrayList<Pie3DChartHandler>();
	public List<DoughnutChartParser> doughnutCharts = new ArrayList<DoughnutChartParser>();
	public List<BarChartParser> barCharts = new ArrayList<BarChartParser>();
	public List<Bar3DChartParser> bar3DCharts = new ArrayList<Bar3DChartParser>();
	public List<OfPieChartElement> ofPieCharts = new ArrayList<OfPieChartElement>();
	public List<SurfaceChartElement> surfaceCharts = new ArrayList<SurfaceChartElement>();
	public List<Surface3DChartElement> surface3DCharts = new ArrayList<Surface3DChartElement>();
	public List<BubbleChartParser> bubbleCharts = new ArrayList<BubbleChartParser>();

    /**
     * Axis handlers are grouped by kind in the same way. With children catAx, valAx, valAx,
     * catAxes has size 1 and valueAxes has size 2, in document order.
     */
    public List<ValueAxis> valueAxes = new ArrayList<ValueAxis>();
	public List<CategoryAxisParser> catAxes = new ArrayList<CategoryAxisParser>();
    public List<DateAxisParser> dateAxes = new ArrayList<DateAxisParser>();
	public List<SerAxisHandler> serAxes = new ArrayList<SerAxisHandler>();
	
	/**
	 * These stay null until the matching child appears. A later child of the same name overwrites
	 * the earlier handler.
	 */
	public LayoutElement layout;
    public DataTableParser dataTable;
	public ShapeProperties shapeProperties;
	public ExtensionListElement extensionList;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		// The layout branch is checked first, but all branches test distinct exact names, so their
		// order only affects speed, not which handler is chosen.
		if ("layout".equals(name)) {
			return this.layout = new LayoutElement();
		}
		
		// Each chart branch follows the same steps: create the handler, append it to its list, and
		// return it. Adding a new chart kind needs a list field plus a branch here, or its name
		// falls through to the throw.
		if ("areaChart".equals(name)) {
			AreaChartElement chartElement = new AreaChartElement();
			areaCharts.add(chartElement);
			return chartElement;
		}
		if ("area3DChart".equals(name)) {
			Area3DChartElement chartElement = new Area3DChartElement();
			area3DCharts.add(chartElement);
			return chartElement;
		}
		if ("lineChart".equals(name)) {
			LineChartElement chartElement = new LineChartElement();
			lineCharts.add(chartElement);
			return chartElement;
		}
		if ("line3DChart".equals(name)) {
			Line3DChartElement chartElement = new Line3DChartElement();
			line3DCharts.add(chartElement);
			return chartElement;
		}
		if ("stockChart".equals(name)) {
			StockChartHandler chartElement = new StockChartHandler();
			stockCharts.add(chartElement);
			return chartElement;
		}
		if ("radarChart".equals(name)) {
			RadarChartElement chartElement = new RadarChartElement();
			radarCharts.add(chartElement);
			return chartElement;
		}
		if ("scatterChart".equals(name)) {
			ScatterChartElement chartElement = new ScatterChartElement();
			scatterCharts.add(chartElement);
			return chartElement;
		}
		if ("pieChart".equals(name)) {
			PieChartHandler chartElement = new PieChartHandler();
			pieCharts.add(chartElement);
			return chartElement;
		}
		if ("pie3DChart".equals(name)) {
			Pie3DChartHandler chartElement = new Pie3DChartHandler();
			pie3DCharts.add(chartElement);
			return chartElement;
		}
		if ("doughnutChart".equals(name)) {
			DoughnutChartParser chartElement = new DoughnutChartParser();
			doughnutCharts.add(chartElement);
			return chartElement;
		}
		if ("barChart".equals(name)) {
			BarChartParser chartElement = new BarChartParser();
			barCharts.add(chartElement);
			return chartElement;
		}
		if ("bar3DChart".equals(name)) {
			Bar3DChartParser chartElement = new Bar3DChartParser();
			bar3DCharts.add(chartElement);
			return chartElement;
		}
		if ("ofPieChart".equals(name)) {
			OfPieChartElement chartElement = new OfPieChartElement();
			ofPieCharts.add(chartElement);
			return chartElement;
		}
		if ("surfaceChart".equals(name)) {
			SurfaceChartElement chartElement = new SurfaceChartElement();
			surfaceCharts.add(chartElement);
			return chartElement;
		}
		if ("surface3DChart".equals(name)) {
			Surface3DChartElement chartElement = new Surface3DChartElement();
			surface3DCharts.add(chartElement);
			return chartElement;
		}
		if ("bubbleChart".equals(name)) {
			BubbleChartParser chartElement = new BubbleChartParser();
			bubbleCharts.add(chartElement);
			return chartElement;
		}

		// Axis branches use the same create-append-return pattern as the chart branches, keyed by
		// the element names valAx, catAx, dateAx and serAx.
		if ("valAx".equals(name)) {
			ValueAxis axisElement = new ValueAxis();
            valueAxes.add(axisElement);
			return axisElement;
		}
		if ("catAx".equals(name)) {
			CategoryAxisParser axisElement = new CategoryAxisParser();
            catAxes.add(axisElement);
			return axisElement;
		}
		if ("dateAx".equals(name)) {
			DateAxisParser axisElement = new DateAxisParser();
			dateAxes.add(axisElement);
			return axisElement;
		}
		if ("serAx".equals(name)) {
			SerAxisHandler axisElement = new SerAxisHandler();
			serAxes.add(axisElement);
			return axisElement;
		}

		// The data table is single-valued, so a repeated dTable keeps only the last handler.
		if ("dTable".equals(name)) {
			return this.dataTable = new DataTableParser();
		}
		
		if ("spPr".equals(name)) {
			return this.shapeProperties = new ShapeProperties();
		}
		if ("extLst".equals(name)) {
			return this.extensionList = new ExtensionListElement();
		}
		// Any name not matched above, including a null name or a name differing only in case,
		// throws a RuntimeException that quotes the name.
		throw new RuntimeException("Element 'CT_PlotArea' sholdn't have child element '"+ name + "'!");
	}
}
