/*
 * Reads the package's root relationships part to find where the main document lives. openPart
 * opens "_rels/.rels". onStartElement keeps the Target of an officeDocument relationship, with any
 * leading slash removed. The getters then derive paths from that target and return null until such
 * a relationship has been parsed.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * Parse _rels/.rels
 */
public final class RootRelationships extends RelationshipsParser {

	protected String documentTarget;
	
	@Override
	protected final boolean openPart() {
		boolean rc = false;
		if( null != zipStream )
			rc = zipStream.openEntry( "_rels/.rels" );
		return rc;
	}

	@Override
	protected final boolean onStartElement(
			final String uri, final String name, final Attributes atts ) {
		if( null != atts ) {
			// Matches on the element reported by currentElement() rather than on the name
			// argument.
			if( "Relationship".compareTo( currentElement().name ) == 0 ) {
				final int
			
					ix_id = atts.getIndex( "Id" );
				if( -1 != ix_id ) {
					final String id = atts.getValue( ix_id );
			    
					final int ix_type = atts.getIndex( "Type" );
					if( -1 != ix_type ) {
						final String type = atts.getValue( ix_type );

						if( null != type ) {
							final String
								document_type = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";
							// Every matching relationship overwrites documentTarget, so the last
							// one in the part wins.
							if( document_type.compareTo( type ) == 0 ) {

								final int ix_target = atts.getIndex( "Target" );
								if( -1 != ix_target ) {
									final String target = atts.getValue( ix_target );
						
					                if( null != id && null != target ) {
					                	String targetPath;
					                	// Example: "/xl/workbook.xml" is stored as
					                	// "xl/workbook.xml".
					                	if( target.startsWith( "/", 0 ) )
					                		targetPath = target.substring( 1 );
					                	else
					                		targetPath = target;
					                
					                	documentTarget = new String( targetPath );
					                }
								}
							}
						}
					}
				}
			}
		}
		// Returns true for every element, whether or not it matched.
		return true;
		
	}

	public final String getDocumentTarget() {
		return documentTarget;
	}

	/**
	 * Example: "xl/workbook.xml" gives "xl/_rels/workbook.xml.rels"; a target without any slash
	 * gives null.
	 */
	public final String getDocumentRelsPath() {
		String rc = null;
		if( null != documentTarget ) {
			int i = documentTarget.lastIndexOf( "/" );
			if( i >= 0 ){
				StringBuffer b =
						new StringBuffer(
								documentTarget.substring( 0, 1 + i ) );
				final String 
					s = documentTarget.substring( 1 + i );
				rc = b.append( "_rels/" ).append( s ).append( ".rels" ).toString();
			}
		}
		return rc;
	}

	public final String getDocumentDir() {
		String rc = null;
		if( null != documentTarget ) {
			int i = documentTarget.lastIndexOf( "/" );
			// i must be above 0: "xl/workbook.xml" gives "xl/", while no slash, or one only at
			// index 0, gives null.
			if( i > 0 ){
				rc =
						documentTarget.substring( 0, 1 + i );
			}
		}
		return rc;
	}
}
