/*
 * Collects one tcPrChange element into a TcPrChangeProperties. Its id, author and date attributes
 * are copied in first. A tcPr child is parsed by a PreviousTcPrHandler that reports back through
 * onProperties. After the base class finishes, finish passes the filled object to the listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TcPrChangeHandler extends XmlElementHandler
		implements PreviousTcPrHandler.TcPrCallback {

	public interface TcPrChangeListener {
		public void accept( TcPrChangeProperties data );
	}

	private TcPrChangeListener listener;
	private TcPrChangeProperties tcPrChangeData;

	public TcPrChangeHandler( TcPrChangeListener listener ) {
		super( "tcPrChange" );
		this.listener = listener;
		this.tcPrChangeData = new TcPrChangeProperties();
		this.tcPrChangeData.setName( "tcPrChange" );
	}

	@Override
	protected final void finish( final XmlParser parser ) throws ParseException3 {
		super.finish( parser );
		this.listener.accept( this.tcPrChangeData );
	}

	@Override
	public final void startElement( final String localName,
			final Attributes attrs, final XmlParser parser )
			throws ParseException3 {
		super.startElement( localName, attrs, parser );
		// Attribute names are built by joining the prefix of namespace -1 to the bare name as a
		// plain string. An attribute that is absent leaves its field as the constructor left it.
		final String prefix = parser.findNamespace( -1 ).prefix;
		final String id = attrs.getValue( prefix + "id" );
		if ( id != null ) {
			this.tcPrChangeData.id = id;
		}
		final String author = attrs.getValue( prefix + "author" );
		if ( author != null ) {
			this.tcPrChangeData.author = author;
		}
		final String date = attrs.getValue( prefix + "date" );
		if ( date != null ) {
			this.tcPrChangeData.date = date;
		}
	}

	@Override
	public final void startChild( final XmlParser parser,
			final String qName,
			final Attributes attrs ) throws SAXException {
		final String localName = localName( qName, parser );
		if ( "tcPr".equals( localName ) ) {
			pushChild( new PreviousTcPrHandler( this ), parser, qName, attrs );
			return;
		}
		// Any child other than tcPr is delegated and adds nothing to the change properties.
		parser.delegateToSubtree();
	}

	@Override
	public final void onProperties( final PreviousTableCellProperties data ) {
		this.tcPrChangeData.addChild( data );
	}

}
