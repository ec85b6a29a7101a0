package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Turns checked failures into unchecked ones where a caller cannot declare them. */
public class Errors {
	public static RuntimeException wrap(IOException e) {
		return new UncheckedIOException(e);
	}
}
