/*
 * Reads the relationships part of one worksheet part and registers each relationship's target,
 * resolved against the sheet's directory. It also remembers the Id of the first comments
 * relationship. The constructor derives the base directory from the part name, openPart derives
 * the .rels path next to it, and after parsing getCommentsTarget turns the remembered Id into a
 * target through lookupTarget.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

public final class SheetRelationshipsParser extends RelationshipsParser {

	protected String commentsTarget = null;
	protected String partName;

	public SheetRelationshipsParser( final String _partName ) {
		super();
		partName = new String( _partName );
		final int n = partName.length();
		int i;
		if( partName != null && n > 0 ) {
			for(
				i = n - 1;
				i >= 0 && '/' != partName.charAt( i );
				--i );
			// Example: "xl/worksheets/sheet1.xml" sets base "xl/worksheets/"; no slash, or one
			// only at index 0, leaves the base directory unset.
			if( i > 0 )	setBaseDir( partName.substring( 0, i + 1 ) );
		}
	}

	@Override
	protected final boolean onStartElement(
			final String uri, final String name, final Attributes atts) {
		
		if( null != atts ) {
			if( "Relationship".compareTo( currentElement().name ) == 0 ) {
				final int
			
					ix_id = atts.getIndex( "Id" );
				if( -1 != ix_id ) {
					final String id = atts.getValue( ix_id );

					final int ix_target = atts.getIndex( "Target" );
					if( -1 != ix_target ) {
						final String target = atts.getValue( ix_target );
				
						final int ix_type = atts.getIndex( "Type" );
						// Id, Target and Type attributes must all be present; a relationship
						// missing any of them is not registered.
						if( -1 != ix_type ) {
							final String type = atts.getValue( ix_type );
				
			                if( null != id && null != target ) {
    				
								// Only the first comments relationship's Id is kept; later ones
								// are still registered below.
								if (commentsTarget == null
										&& null != type
										&& "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments"
												.compareTo(type) == 0)
									commentsTarget = new String(id);  
                	
			                	final RelationshipTarget r = new RelationshipTarget();
								r.setId( id );
								// Relative targets are resolved against the sheet's directory set
								// in the constructor.
								r.resolveTarget( target, baseDir );
								insertRelationship( r );
							}
						}
					}
				}
			}
		}
		return true;
	}

	@Override
	protected final boolean openPart() {
		boolean rc = false;
		if( null != zipStream && null != partName ) {
			final int n = partName.length();
			if( n > 0 ) {
				String baseDir,
				       name;
				int i;
				// Example: "xl/worksheets/sheet1.xml" opens "xl/worksheets/_rels/sheet1.xml.rels",
				// and "sheet1.xml" opens "_rels/sheet1.xml.rels".
				for( i = n - 1, baseDir = new String(); i >= 0 && '/' != partName.charAt( i ); --i );
				if( i <= 0 ) {
					name = new String( partName );
				}
				else {
					baseDir = partName.substring( 0, i + 1 );
					name = partName.substring( i + 1 );	
				}
				final String path = baseDir
						.concat( "_rels/" )
						.concat( name.concat( ".rels" ) );

				rc = zipStream.openEntry( path ); 
				
			}
		}
		return rc;
	}

	public final String getCommentsTarget() {
		// Null when no comments relationship was seen.
		return commentsTarget != null ? lookupTarget(commentsTarget) : null;
	}

}
