package com.lanrobex.ooxml;

/** A namespace a document part writer declares on its root element. */
public class NamespaceDecl extends XmlNamespace {
	public NamespaceDecl(String prefix, String uri) {
		super(prefix, uri);
	}
}
