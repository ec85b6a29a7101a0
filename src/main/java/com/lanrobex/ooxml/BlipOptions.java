package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BlipOptions {
	public static class ImagePlacement {
	}
}
