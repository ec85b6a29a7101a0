package com.lanrobex.ooxml;

/** An off-screen OpenGL rendering that could not start or read its pixels. */
public class RenderException extends Exception {
	public RenderException() {
	}

	public RenderException(String message) {
		super(message);
	}
}
