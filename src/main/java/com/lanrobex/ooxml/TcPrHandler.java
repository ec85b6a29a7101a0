/*
 * Parses a table cell's tcPr element. startChild picks a child handler from the child's local name
 * and gives it this object as its callback. Each callback appends its result to one
 * WordTableCellProperties, so children are stored in the order their callbacks fire. A nested
 * tcPrChange gets a TcPrChangeHandler, so a revision record arrives as one more child. finish
 * hands the collected object to the listener.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.TcPrHandler.TcPrListener;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the children of one tcPr element into a WordTableCellProperties and hands it to the
 * listener once, after the base class has finished.
 */
public final class TcPrHandler extends XmlElementHandler
		implements IntValueHandler.Listener, CellMergeHandler.Listener, CnfStyleTreeHandler.Listener, HMergeHandler.Listener, HeadersParser.HeadersListener, OnOffHandler.Listener, TwipsMeasureHandler.Listener, TcBorders.Listener, CellMargins.Listener, ShadingParser.Listener, TcPrChangeHandler.TcPrChangeListener, TextDirectionHandler.Listener, CustomXmlRangeParser.Listener, VMergeHandler.Listener, VAlignHandler.Listener {

	public interface TcPrListener {
		public void accept( WordTableCellProperties data );
	}

	private TcPrListener listener;
	/**
	 * Created in the constructor and only added to afterwards; the listener receives this same
	 * instance from finish.
	 */
	private WordTableCellProperties tcPrData;

	public TcPrHandler( TcPrListener listener ) {
		super( "tcPr" );
		this.listener = listener;
		this.tcPrData = new WordTableCellProperties();
		this.tcPrData.setName( "tcPr" );
	}

	/**
	 * super.finish runs before the listener is called. When no child was recognised, the listener
	 * still receives the object, named tcPr and with no children.
	 */
	@Override
	protected final void finish( final XmlParser parser ) throws ParseException3 {
		super.finish( parser );
		this.listener.accept( this.tcPrData );
	}

	@Override
	public final void startElement( final String localName,
			final Attributes attrs, final XmlParser parser )
			throws ParseException3 {
		// tcPr attributes are passed only to the base class; none are copied into tcPrData here.
		super.startElement( localName, attrs, parser );
	}

	@Override
	public final void startChild( final XmlParser parser,
			final String qName,
			final Attributes attrs ) throws SAXException {
		// The checks run top to bottom, and the first one that matches pushes its handler and
		// returns, so each child gets at most one handler.
		final String localName = localName( qName, parser );
		if ( "cnfStyle".equals( localName ) ) {
			pushChild( new CnfStyleTreeHandler( this ), parser, qName, attrs );
			return;
		}
		if ( "tcW".endsWith( localName ) ) {
			pushChild( new TwipsMeasureHandler( this, "tcW" ), parser, qName, attrs );
			return;
		}
		if ( "gridSpan".endsWith( localName ) ) {
			pushChild( new IntValueHandler( this, "gridSpan" ), parser, qName, attrs );
			return;
		}
		if ( "hMerge".endsWith( localName ) ) {
			pushChild( new HMergeHandler( this ), parser, qName, attrs );
			return;
		}
		if ( "vMerge".endsWith( localName ) ) {
			pushChild( new VMergeHandler( this ), parser, qName, attrs );
			return;
		}
		if ( "tcBorders".endsWith( localName ) ) {
			pushChild( new TcBorders( this ), parser, qName, attrs );
			return;
		}
		if ( "shd".endsWith( localName ) ) {
			pushChild( new ShadingParser( this ), parser, qName, attrs );
			return;
		}
		if ( "noWrap".endsWith( localName ) ) {
			// The element name is passed as the second argument because one handler class serves
			// several elements: OnOffHandler is used for noWrap, tcFitText and hideMark, and
			// CustomXmlRangeParser for both cellIns and cellDel.
			pushChild( new OnOffHandler( this, "noWrap" ), parser, qName, attrs );
			return;
		}
		if ( "tcMar".endsWith( localName ) ) {
			pushChild( new CellMargins( this ), parser, qName, attrs );
			return;
		}
		if ( "textDirection".endsWith( localName ) ) {
			pushChild( new TextDirectionHandler( this ), parser, qName, attrs );
			return;
		}
		if ( "tcFitText".endsWith( localName ) ) {
			pushChild( new OnOffHandler( this, "tcFitText" ), parser, qName, attrs );
			return;
		}
		if ( "vAlign".endsWith( localName ) ) {
			pushChild( new VAlignHandler( this ), parser, qName, attrs );
			return;
		}
		if ( "hideMark".endsWith( localName ) ) {
			pushChild( new OnOffHandler( this, "hideMark" ), parser, qName, attrs );
			return;
		}
		if ( "headers".endsWith( localName ) ) {
			pushChild( new HeadersParser( this ), parser, qName, attrs );
			return;
		}
		if ( "cellIns".endsWith( localName ) ) {
			pushChild( new CustomXmlRangeParser( this, "cellIns" ), parser, qName, attrs );
			return;
		}
		if ( "cellDel".endsWith( localName ) ) {
			pushChild( new CustomXmlRangeParser( this, "cellDel" ), parser, qName, attrs );
			return;
		}
		if ( "cellMerge".endsWith( localName ) ) {
			pushChild( new CellMergeHandler( this ), parser, qName, attrs );
			return;
		}
		if ( "tcPrChange".endsWith( localName ) ) {
			// This handler is passed as the TcPrChangeListener, so the change record comes back
			// through accept(TcPrChangeProperties) and is stored beside the current cell
			// properties.
			pushChild( new TcPrChangeHandler( this ), parser, qName, attrs );
			return;
		}
		// Children matched by no check are delegated and add nothing to tcPrData.
		parser.delegateToSubtree();
	}

	/**
	 * Each callback below only appends the reported object to tcPrData, whichever child handler
	 * sent it. The overloads differ only in the parameter types that the implemented listener
	 * interfaces declare.
	 */
	@Override
	public final void onCnfStyle( final CnfStyleElement data ) {
		this.tcPrData.addChild( data );
	}

	@Override
	public final void acceptChild( final TwipsMeasure data ) {
		this.tcPrData.addChild( data );
	}

	@Override
	public final void acceptChild( final IntValElement data ) {
		this.tcPrData.addChild( data );
	}

	@Override
	public final void addDecimalNumber( final DecimalNumber data ) {
		this.tcPrData.addChild( data );
	}

	@Override
	public final void addTextDirection( final TextDirection data ) {
		this.tcPrData.addChild( data );
	}

	@Override
	public final void accept( final TableCellBordersElement data ) {
		this.tcPrData.addChild( data );
	}

	@Override
	public final void acceptChild( final ShadingElement data ) {
		this.tcPrData.addChild( data );
	}

	@Override
	public final void acceptChild( final DocPart data ) {
		this.tcPrData.addChild( data );
	}

	@Override
	public final void accept( final TableCellMargins data ) {
		this.tcPrData.addChild( data );
	}

	@Override
	public final void onTextDirection( final Justification2 data ) {
		this.tcPrData.addChild( data );
	}

	@Override
	public final void acceptHeaders( final Headers data ) {
		this.tcPrData.addChild( data );
	}

	@Override
	public final void accept( final CustomXmlRangeStartElement data ) {
		this.tcPrData.addChild( data );
	}

	@Override
	public final void addCellMergeChange( final CellMergeChange data ) {
		this.tcPrData.addChild( data );
	}

	@Override
	public final void addVerticalMerge( final VerticalMerge data ) {
		this.tcPrData.addChild( data );
	}

	@Override
	public final void accept( final TcPrChangeProperties data ) {
		this.tcPrData.addChild( data );
	}

}
