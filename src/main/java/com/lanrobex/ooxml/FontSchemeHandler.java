package com.lanrobex.ooxml;

public final class FontSchemeHandler extends SequenceElementHandler implements
		DrawingRunPropertiesHandler.RunPropertiesContext {
	Theme scheme;
	boolean first = true;

	public FontSchemeHandler(Theme scheme) {
		super("fontScheme");
		this.scheme = scheme;
		DrawingRunPropertiesHandler runHandler = new DrawingRunPropertiesHandler(this);
		this.children = new ChildBinding[] {
				new NamedChildBinding("majorFont", runHandler, true),
				new NamedChildBinding("minorFont", runHandler, true),};
	}

	@Override
	public final void setRunProperties(RunProperties runProps) {
		// Both children share one DrawingRunPropertiesHandler, so call order decides the slot. The first
		// call sets the major font and every later one the minor font. first is never reset.
		if (first) {
			scheme.setMajorFont(runProps.typeface);
			first = false;
		} else {
			scheme.setMinorFont(runProps.typeface);
		}
	}

	@Override
	public final RunProperties getRunProperties() {
		// Each call gets a fresh object, so majorFont values do not carry into minorFont.
		return new RunProperties();
	}

	@Override
	public final Theme getTheme() {
		return scheme;
	}
}
