package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_CommentList
 * <p>
 * List of Comments
 */
public final class CommentListHandler extends ElementHandler{

	/**
	 * <p>
	 * Elt : cm - ( CT_Comment)
	 * <p>
	 * Comment
	 */
	public List<Comment> comments;

	/**
	 * comments starts empty so callers need no null check.
	 */
	public CommentListHandler(){
		super();
		comments = new ArrayList<Comment>();
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * Comments keep document order. Any child other than cm aborts the parse.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("cm".equals(localName)) {
			Comment cm=new Comment();
			comments.add(cm);
			return cm;
		}
		throw new RuntimeException("Element 'CT_CommentList' sholdn't have child element '"+localName+"'!");
	}

}
