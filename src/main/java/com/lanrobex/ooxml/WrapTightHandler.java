/*
 * Parses a wrapTight element into WrapTightProperties. startElement reads wrapText and the left
 * and right distances. A wrapPolygon child is built by WrapPolygonHandler and appended through
 * onProperties. After the base class finishes, finish passes the result to the listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WrapTightHandler extends XmlElementHandler
		implements WrapPolygonHandler.WrapPolygonCallback {

	public interface WrapTightListener {
		public void accept( WrapTightProperties wrapData );
	}

	private WrapTightListener listener;
	private WrapTightProperties wrapData;

	public WrapTightHandler( final WrapTightListener listener ) {
		super( -1001, "wrapTight" );

		this.listener = listener;
		this.wrapData = new WrapTightProperties();
		this.wrapData.setName( "wrapTight" );
	}

	@Override
	protected final void finish( final XmlParser parser ) throws ParseException3 {
		super.finish( parser );
		this.listener.accept( this.wrapData );
	}

	@Override
	public final void startElement( final String localName,
			final Attributes attrs, final XmlParser parser )
			throws ParseException3 {
		super.startElement( localName, attrs, parser );
		// These attributes are looked up by their bare names, with no namespace prefix added.
		final String wrapText = attrs.getValue( "wrapText" );
		if ( wrapText != null ) {
			this.wrapData.wrapText = wrapText;
		}
		final String distL = attrs.getValue( "distL" );
		if ( distL != null ) {
			// distL and distR are parsed with Long.valueOf, so "114300" becomes 114300L. A value
			// that is not an integer throws NumberFormatException, and distR is then never read.
			this.wrapData.distL = Long.valueOf( distL );
		}
		final String distR = attrs.getValue( "distR" );
		if ( distR != null ) {
			this.wrapData.distR = Long.valueOf( distR );
		}
	}

	@Override
	public final void startChild( final XmlParser parser,
			final String qName,
			final Attributes attrs ) throws SAXException {
		final String localName = localName( qName, parser.findNamespace( -1001 ) );
		// Only wrapPolygon in namespace -1001 gets a handler. Its polygon comes back through
		// onProperties, and every other child is delegated.
		if ( "wrapPolygon".equals( localName ) ) {
			pushChild( new WrapPolygonHandler( this ), parser, qName, attrs );
			return;
		}
		parser.delegateToSubtree();
	}

	@Override
	public final void onProperties( final WrapPolygonProperties data ) {
		// Each wrapPolygon that a WrapPolygonHandler reports is added as a child of wrapData.
		this.wrapData.addChild( data );
	}

}
