/*
 * Builds a PreviousTableCellProperties for a tcPr element. startChild picks a handler for each
 * recognized child and pushes it with this object as its callback. Each callback method adds the
 * finished child object to properties, and finish passes the filled object to the TcPrCallback.
 * Child elements close before their parent, so every addChild call has happened before finish
 * hands the object over.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the children of one tcPr element into a single PreviousTableCellProperties and hands it over
 * when the element closes. Each child gets its own handler, which reports back through one of the
 * callbacks this class implements.
 */
public final class PreviousTcPrHandler extends XmlElementHandler implements
		TwipsMeasureHandler.TwipsMeasureCallback,
		CellMargins.Listener, CellMergeHandler.CellMergeCallback, HMergeHandler.HMergeCallback,
		OnOffHandler.OnOffCallback, VAlignHandler.VAlignCallback, VMergeHandler.VMergeCallback,
		TextDirectionHandler.TextDirectionCallback, IntValueHandler.IntValueCallback,
		ShadingParser.ShadingCallback, TcBorders.Listener,
		HeadersParser.HeadersListener, CnfStyleTreeHandler.CnfStyleCallback, CustomXmlRangeParser.CustomXmlRangeCallback {
	public interface TcPrCallback {
		public void onProperties(final PreviousTableCellProperties properties);
	}

	/**
	 * Created once in the constructor and never replaced, so everything the callbacks add builds
	 * up in this one object until finish hands it over.
	 */
	private PreviousTableCellProperties properties;
	private TcPrCallback callback;

	public PreviousTcPrHandler() {
		super("tcPr");
		properties = new PreviousTableCellProperties();
		properties.setName("tcPr");
	}

	public PreviousTcPrHandler(TcPrCallback callback) {
		// Chains to the no-argument constructor so the properties object is created and named
		// before the callback is stored.
		this();
		this.callback = callback;
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		// super.finish completes before the callback fires, so whatever the base class does at
		// close is done before the properties leave this handler.
		super.finish(parser);
		callback.onProperties(properties);
	}

	@Override
	public void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
		super.startElement(uri, attributes, parser);
	}

	@Override
	public void startChild(XmlParser parser, String uri, Attributes attributes) throws SAXException {
		// localName resolves the child's name through the parser. Each branch below pushes a fresh
		// handler with this object as its callback and then returns, so at most one handler is
		// pushed per child.
		String localName = localName(uri, parser);
		if ("cnfStyle".equals(localName)) {
			pushChild(new CnfStyleTreeHandler(this), parser, uri, attributes);
			return;
		} else if ("tcW".endsWith(localName)) {
			// tcW is parsed by TwipsMeasureHandler and comes back through onTwipsMeasure as a
			// TableWidth.
			pushChild(new TwipsMeasureHandler(this, "tcW"), parser, uri, attributes);
			return;
		} else if ("gridSpan".endsWith(localName)) {
			// gridSpan is the only child parsed by IntValueHandler here, and it comes back through
			// onIntValue as a DecimalNumber.
			pushChild(new IntValueHandler(this, "gridSpan"), parser, uri, attributes);
			return;
		} else if ("hMerge".endsWith(localName)) {
			pushChild(new HMergeHandler(this), parser, uri, attributes);
			return;
		} else if ("vMerge".endsWith(localName)) {
			pushChild(new VMergeHandler(this), parser, uri, attributes);
			return;
		} else if ("tcBorders".endsWith(localName)) {
			pushChild(new TcBorders(this), parser, uri, attributes);
			return;
		} else if ("shd".endsWith(localName)) {
			pushChild(new ShadingParser(this), parser, uri, attributes);
			return;
		} else if ("noWrap".endsWith(localName)) {
			// noWrap, tcFitText and hideMark share OnOffHandler and the onOnOff callback, so the
			// name argument passed here is the only thing that tells them apart.
			pushChild(new OnOffHandler(this, "noWrap"), parser, uri, attributes);
			return;
		} else if ("tcMar".endsWith(localName)) {
			pushChild(new CellMargins(this), parser, uri, attributes);
			return;
		} else if ("textDirection".endsWith(localName)) {
			pushChild(new TextDirectionHandler(this), parser, uri, attributes);
			return;
		} else if ("tcFitText".endsWith(localName)) {
			pushChild(new OnOffHandler(this, "tcFitText"), parser, uri, attributes);
			return;
		} else if ("vAlign".endsWith(localName)) {
			pushChild(new VAlignHandler(this), parser, uri, attributes);
			return;
		} else if ("hideMark".endsWith(localName)) {
			pushChild(new OnOffHandler(this, "hideMark"), parser, uri, attributes);
			return;
		} else if ("headers".endsWith(localName)) {
			pushChild(new HeadersParser(this), parser, uri, attributes);
			return;
		} else if ("cellIns".endsWith(localName)) {
			// cellIns and cellDel share CustomXmlRangeParser and come back through
			// accept(CustomXmlRangeStartElement). Only the name argument differs between them.
			pushChild(new CustomXmlRangeParser(this, "cellIns"), parser, uri, attributes);
			return;
		} else if ("cellDel".endsWith(localName)) {
			pushChild(new CustomXmlRangeParser(this, "cellDel"), parser, uri, attributes);
			return;
		} else if ("cellMerge".endsWith(localName)) {
			pushChild(new CellMergeHandler(this), parser, uri, attributes);
			return;
		}

		// Children not listed above get no handler of their own here and are passed to
		// parser.delegateToSubtree.
		parser.delegateToSubtree();
	}

	@Override
	public void onCnfStyle(CnfStyleElement section) {
		properties.addChild(section);
	}

	@Override
	public void onTwipsMeasure(TableWidth width) {
		properties.addChild(width);
	}

	@Override
	public void onIntValue(DecimalNumber cellMargins) {
		// Only the gridSpan child pushes an IntValueHandler in this class, so gridSpan is the one
		// element that arrives here.
		properties.addChild(cellMargins);
	}

	@Override
	public void onHMerge(HorizontalMerge vMerge) {
		// Called by the HMergeHandler pushed for hMerge once that child closes.
		properties.addChild(vMerge);
	}

	@Override
	public void onVMerge(VerticalMerge verticalMerge) {
		// Called by the VMergeHandler pushed for vMerge once that child closes.
		properties.addChild(verticalMerge);
	}

	@Override
	public void accept(TableCellBordersElement tcBorders) {
		// Called by the TcBorders handler pushed for tcBorders once that child closes.
		properties.addChild(tcBorders);
	}

	@Override
	public void onShading(ShadingElement s) {
		properties.addChild(s);
	}

	/**
	 * noWrap, tcFitText and hideMark all arrive here. They all go through addChild, which files
	 * them by name.
	 */
	@Override
	public void onOnOff(DocPart docPart) {
		properties.addChild(docPart);
	}

	@Override
	public void accept(TableCellMargins margins) {
		// Called by the CellMargins handler pushed for tcMar.
		properties.addChild(margins);
	}

	@Override
	public void onTextDirection(Justification2 vAlign) {
		// Only the TextDirectionHandler pushed for textDirection reports here.
		properties.addChild(vAlign);
	}

	@Override
	public void acceptHeaders(Headers tinyScale) {
		// Receives the result of the HeadersParser pushed for headers.
		properties.addChild(tinyScale);
	}

    /**
     * cellIns and cellDel both arrive here and are filed by name in addChild.
     */
    @Override
    public void accept(CustomXmlRangeStartElement customXml) {
        properties.addChild(customXml);
    }

	@Override
	public void onCellMerge(CellMergeRevision cellMerge) {
		// Receives the CellMergeRevision built by the CellMergeHandler pushed for cellMerge.
		properties.addChild(cellMerge);
	}

	@Override
	public void onVAlign(VerticalAlignment verticalAlignment) {
		// Receives the result of the VAlignHandler pushed for vAlign.
		properties.addChild(verticalAlignment);
	}
}
