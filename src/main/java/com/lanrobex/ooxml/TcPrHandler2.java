package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the children of one tcPr element into a single TableCellProperties and hands it over
 * when the element closes. Each child gets its own handler, which reports back through one of the
 * callbacks this class implements.
 */
public final class TcPrHandler2 extends ElementHandler2 implements
		TwipsMeasureHandler.TwipsMeasureCallback,
		CellMargins.Listener, CellMergeHandler.CellMergeCallback, HMergeHandler.HMergeCallback,
		OnOffHandler.OnOffCallback, VAlignHandler.VAlignCallback, VMergeHandler.VMergeCallback,
		TextDirectionHandler.TextDirectionCallback, IntValueHandler.IntValueCallback,
		ShadingHandler2.ShadingCallback, TcBorders.Listener,
		HeadersParser.HeadersListener, CnfStyleHandler2.CnfStyleCallback, CustomXmlRangeParser.CustomXmlRangeCallback {
	public interface TcPrCallback {
		public void onProperties(final TableCellProperties properties);
	}

	/**
	 * Created in the constructor, so one handler instance serves exactly one tcPr element. A
	 * repeated child of a set-style kind replaces the earlier value.
	 */
	private TableCellProperties properties;
	private TcPrCallback callback;

	public TcPrHandler2() {
		super("tcPr");
		properties = new TableCellProperties();
		properties.setName("tcPr");
	}

	/**
	 * The properties are passed on only after super.onEnd. By then every child element has closed
	 * and reported back.
	 */
	@Override
	protected void onEnd(XmlParser parser) throws ParseException3 {
		super.onEnd(parser);
		callback.onProperties(properties);
	}

	@Override
	public void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
		super.startElement(uri, attributes, parser);
	}

	@Override
	public void parseChild(XmlParser parser, String uri, Attributes attributes) throws SAXException {
		String localName = getLocalName(uri, parser);
		if ("cnfStyle".equals(localName)) {
			startChildHandler(new CnfStyleHandler2(this), parser, uri, attributes);
			return;
		} else if ("tcW".endsWith(localName)) {
			startChildHandler(new TwipsMeasureHandler(this, "tcW"), parser, uri, attributes);
			return;
		} else if ("gridSpan".endsWith(localName)) {
			startChildHandler(new IntValueHandler(this, "gridSpan"), parser, uri, attributes);
			return;
		} else if ("hMerge".endsWith(localName)) {
			startChildHandler(new HMergeHandler(this), parser, uri, attributes);
			return;
		} else if ("vMerge".endsWith(localName)) {
			startChildHandler(new VMergeHandler(this), parser, uri, attributes);
			return;
		} else if ("tcBorders".endsWith(localName)) {
			startChildHandler(new TcBorders(this), parser, uri, attributes);
			return;
		} else if ("shd".endsWith(localName)) {
			startChildHandler(new ShadingHandler2(this), parser, uri, attributes);
			return;
		} else if ("noWrap".endsWith(localName)) {
			startChildHandler(new OnOffHandler(this, "noWrap"), parser, uri, attributes);
			return;
		} else if ("tcMar".endsWith(localName)) {
			startChildHandler(new CellMargins(this), parser, uri, attributes);
			return;
		} else if ("textDirection".endsWith(localName)) {
			startChildHandler(new TextDirectionHandler(this), parser, uri, attributes);
			return;
		} else if ("tcFitText".endsWith(localName)) {
			startChildHandler(new OnOffHandler(this, "tcFitText"), parser, uri, attributes);
			return;
		} else if ("vAlign".endsWith(localName)) {
			startChildHandler(new VAlignHandler(this), parser, uri, attributes);
			return;
		} else if ("hideMark".endsWith(localName)) {
			startChildHandler(new OnOffHandler(this, "hideMark"), parser, uri, attributes);
			return;
		} else if ("headers".endsWith(localName)) {
			startChildHandler(new HeadersParser(this), parser, uri, attributes);
			return;
		} else if ("cellIns".endsWith(localName)) {
			startChildHandler(new CustomXmlRangeParser(this, "cellIns"), parser, uri, attributes);
			return;
		} else if ("cellDel".endsWith(localName)) {
			startChildHandler(new CustomXmlRangeParser(this, "cellDel"), parser, uri, attributes);
			return;
		} else if ("cellMerge".endsWith(localName)) {
			startChildHandler(new CellMergeHandler(this), parser, uri, attributes);
			return;
		}

		// Any child not listed above is handed to delegateToSubtree, so its content never reaches
		// the properties.
		parser.delegateToSubtree();
	}

	@Override
	public void onCnfStyle(Section section) {
		properties.setCnfStyle(section);
	}

	/**
	 * Only tcW starts a TwipsMeasureHandler here, so this value is always the cell width.
	 */
	@Override
	public void onTwipsMeasure(TableWidth width) {
		properties.setWidth(width);
	}

	/**
	 * Only gridSpan starts an IntValueHandler here, so this number is always the grid span,
	 * whatever the parameter is called.
	 */
	@Override
	public void onIntValue(DecimalNumber cellMargins) {
		properties.setGridSpan(cellMargins);
	}

	@Override
	public void onHMerge(HorizontalMerge vMerge) {
		properties.setHMerge(vMerge);
	}

	@Override
	public void onVMerge(VerticalMerge verticalMerge) {
		properties.setVMerge(verticalMerge);
	}

	@Override
	public void onTcBorders(TableCellBorders tcBorders) {
		properties.setBorders(tcBorders);
	}

	@Override
	public void onShading(Shading2 s) {
		properties.setShading(s);
	}

	/**
	 * noWrap, tcFitText and hideMark all arrive here. They go through addOnOff, unlike the
	 * single-valued set calls.
	 */
	@Override
	public void onOnOff(DocPart docPart) {
		properties.addOnOff(docPart);
	}

	@Override
	public void onCellMargins(TableCellMargins margins) {
		properties.setMargins(margins);
	}

	@Override
	public void onTextDirection(Justification2 vAlign) {
		properties.setTextDirection(vAlign);
	}

	@Override
	public void onHeaders(CellHeaders tinyScale) {
		properties.setHeaders(tinyScale);
	}

    /**
     * cellIns and cellDel both arrive here and are added through addCellRevision rather than set.
     */
    @Override
    public void onCustomXmlRange(CustomXmlRangeStart2 customXml) {
        properties.addCellRevision(customXml);
    }

	@Override
	public void onCellMerge(CellMergeRevision cellMerge) {
		properties.setCellMerge(cellMerge);
	}

	@Override
	public void onVAlign(VerticalAlignment verticalAlignment) {
		properties.setVAlign(verticalAlignment);
	}
}
