package com.lanrobex.ooxml;

import java.util.List;

/** A slide master: its theme, colour mapping, shapes and the title, body and other text styles. */
public class SlideMasterObject extends ChartModel {
	private final ComponentFactory theme;
	private final SequenceRegistry.SequenceId name;
	private boolean preserve;
	private Object timing;
	private List<?> alternateContents;

	public SlideMasterObject(DocumentContext2 p0, ComponentFactory p1, TextModel p2) {
		super(p0, p2);
		this.theme = p1;
		this.name = SequenceRegistry.SequenceId.of(SlideMasterObject.class,
				String.valueOf(p0.getCacheManager().withKey(SlideMasterObject.class.getName()).nextValue()));
	}

	@Override
	public ComponentFactory getComponentFactory() {
		return theme;
	}

	/** The key the master's layouts are numbered under. */
	public SequenceRegistry.SequenceId getName() {
		return name;
	}

	public void setAlternateContents(List<?> p0) {
		this.alternateContents = p0;
	}

	public void setColorMapping(Object p0) {
		setColorMapping((ColorMapping) p0);
	}

	public void setPreserve(boolean p0) {
		this.preserve = p0;
	}

	/** The title, body and other text styles (p:txStyles), each null when missing. */
	public void setTextStyles(TableDefaults[] p0) {
		if (p0 != null) {
			titleStyle = p0[0];
			bodyStyle = p0[1];
			otherStyle = p0[2];
		}
	}

	public void setTiming(Object p0) {
		this.timing = p0;
	}
}
