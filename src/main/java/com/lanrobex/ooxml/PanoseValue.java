/*
 * Holds a PANOSE byte array as a Property and compares and prints it by contents through Arrays,
 * so two distinct arrays with equal bytes match.
 */
package com.lanrobex.ooxml;

import java.util.Arrays;

public class PanoseValue implements Property {
	private byte[] panose;

	public PanoseValue(byte[] panose) {
		this.panose = panose;
	}

	@Override
	public final boolean isEqualTo(Property property) {
		if (property instanceof PanoseValue) {
			return Arrays.equals(this.panose,
					((PanoseValue) property).panose);
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return "PANOSE(" + Arrays.toString(this.panose) + ")";
	}
}
