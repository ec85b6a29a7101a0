package com.lanrobex.ooxml;

/** Where a binary notes master's theme colours come from: the notes container whose colour scheme gives them (the notes master itself). */
public class ThemeOverrideBuilder {
	public Object context;
	public ThemeStyles factory;
	public int slideId;

	public ThemeOverrideBuilder(int slideId, PresentationContext graphicsContext) {
		this.slideId = slideId;
	}
}
