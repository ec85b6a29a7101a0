package com.lanrobex.ooxml;

import java.nio.charset.Charset;

/** A namespace declaration (xmlns:prefix="uri") a writer puts on an element; prefix and URI are kept as UTF-8 bytes. */
public class XmlNamespace {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	public byte[] prefix;
	public byte[] uri;

	public XmlNamespace(String prefix, String uri) {
		this.prefix = prefix == null ? null : prefix.getBytes(UTF8);
		this.uri = uri.getBytes(UTF8);
	}
}
