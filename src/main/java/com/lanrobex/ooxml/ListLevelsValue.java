package com.lanrobex.ooxml;

import java.util.ArrayList;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ListLevelsValue extends PropertyValue {
	public ListLevelsValue(ArrayList<ListLevel> p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isEqualTo(PropertyValue other) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
