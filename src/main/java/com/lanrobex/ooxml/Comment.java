package com.lanrobex.ooxml;

import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_Comment
 * <p>
 * Comment
 */
public final class Comment extends ElementHandler{

	/**
	 * <p>
	 * Elt : pos - ( CT_Point2D)
	 * <p>
	 * Position
	 */
	public Offset position;

	/**
	 * <p>
	 * Elt : text - ( ST_Xstring)
	 * <p>
	 * Text
	 */
	public StringElement text;

	/**
	 * <p>
	 * Elt : extLst - ( CT_ExtensionListModify)
	 * <p>
	 * Extension List
	 */
	public SkippedExtensionList extensionList;

	/**
	 * <p>
	 * Attr : authorId
	 */
	public long authorId;

	/**
	 * <p>
	 * Attr : dt
	 * <p>
	 * Date Time
	 */
	public Date date;

	/**
	 * <p>
	 * Attr : idx
	 */
	public long index;

	public Comment(){
		super();
	}

	/**
	 * authorId and idx are required. If either is absent, Long.parseLong receives null and throws
	 * NumberFormatException. dt is optional, and date stays null without it.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		authorId=Long.parseLong(attrs.getValue("authorId"));
		String dt=attrs.getValue("dt");
		if (dt!=null){
			date=DateTimeType.parseDate(dt);
		}
		index=Long.parseLong(attrs.getValue("idx"));
	}

	/**
	 * Each child is single-valued, and a repeat replaces the earlier handler.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("pos".equals(localName)) {
			position = new Offset();
			return position;
		}
		if ("text".equals(localName)) {
			text = new StringElement();
			return text;
		}
		if ("extLst".equals(localName)) {
			extensionList = new SkippedExtensionList();
			return extensionList;
		}
		throw new RuntimeException("Element 'CT_Comment' sholdn't have child element '"+localName+"'!");
	}

}
