package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DataBindingHandler extends ElementHandler2 {
	public DataBindingHandler(SdtPrHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface DataBindingListener {
		void addChild(CheckBoxProperties value);
	}
}
