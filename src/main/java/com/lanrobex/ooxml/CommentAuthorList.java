package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_CommentAuthorList
 * <p>
 * List of Comment Authors
 */
public final class CommentAuthorList extends ElementHandler{

	/**
	 * <p>
	 * Elt : cmAuthor - ( CT_CommentAuthor)
	 * <p>
	 * Comment Author Information
	 */
	public List<CommentAuthor> authors;

	/**
	 * authors starts empty, so a list without cmAuthor children yields size 0 rather than null.
	 */
	public CommentAuthorList(){
		super();
		authors = new ArrayList<CommentAuthor>();
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * Every cmAuthor is appended in document order. Any other child throws.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("cmAuthor".equals(localName)) {
			CommentAuthor cmAuthor=new CommentAuthor();
			authors.add(cmAuthor);
			return cmAuthor;
		}
		throw new RuntimeException("Element 'CT_CommentAuthorList' sholdn't have child element '"+localName+"'!");
	}

}
