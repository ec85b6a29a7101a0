package com.lanrobex.ooxml;

/** A known namespace of a part's parser (the {@link PrefixMapping} under the parts' name). */
public class NamespaceBinding extends PrefixMapping {
	public NamespaceBinding(String uri, int index) {
		super(uri, index);
	}
}
