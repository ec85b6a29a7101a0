package com.lanrobex.ooxml;

/** Receives the fillToRect that a path gradient's SrcRectHandler read. */
public interface SrcRectListener {
	void applyProperty(BlipFillChild rect);
}
