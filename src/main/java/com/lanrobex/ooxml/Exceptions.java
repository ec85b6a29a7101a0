package com.lanrobex.ooxml;

import java.io.IOException;

/** Turns checked exceptions into unchecked ones where a signature allows no other. */
public final class Exceptions {
	private Exceptions() {
	}

	public static RuntimeException wrap(IOException e) {
		return new RuntimeException(e);
	}
}
