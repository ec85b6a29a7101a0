package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ChartModel {
	public DocumentContext2 context;
	public DocumentContext2 documentContext;
	public DocumentContext2 resourceSource;
	public ChartModel(DocumentContext2 p0, TextModel p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected LayoutContext.ContextProvider createColorContext() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public MappedColorScheme getColorMap() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ComponentFactory getComponentFactory() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LayoutContext getDefaultTextStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TableDefaults getEffectFormat() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TableDefaults getFillFormat() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ComponentFactory getLayoutContext() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TableDefaults getLineFormat() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ComponentFactory getTheme() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBackground(SlideBackground p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setColorMapping(ColorMapping p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setMasterId(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
