package com.lanrobex.ooxml;

import org.xml.sax.SAXException;

/** Thrown by the XML handlers when a part's content cannot be read. */
public class ParseException3 extends SAXException {

	public ParseException3() {
		super();
	}

	public ParseException3(String message) {
		super(message);
	}

	public ParseException3(Exception cause) {
		super(cause);
	}

	public ParseException3(String message, Exception cause) {
		super(message, cause);
	}
}
