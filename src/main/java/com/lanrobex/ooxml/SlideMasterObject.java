package com.lanrobex.ooxml;

import java.util.List;

/** A slide master: its theme, colour mapping, shapes and the title, body and other text styles. */
public class SlideMasterObject extends SlideBase {
	private final ThemeStyles theme;
	private final SequenceRegistry.SequenceId name;
	private boolean preserve;
	private Object timing;
	private List<?> alternateContents;

	public SlideMasterObject(PresentationContext context, ThemeStyles theme, ShapeTree model) {
		super(context, model);
		this.theme = theme;
		this.name = SequenceRegistry.SequenceId.of(SlideMasterObject.class,
				String.valueOf(context.getCacheManager().withKey(SlideMasterObject.class.getName()).nextValue()));
	}

	@Override
	public ThemeStyles getComponentFactory() {
		return theme;
	}

	/** The key the master's layouts are numbered under. */
	public SequenceRegistry.SequenceId getName() {
		return name;
	}

	public void setAlternateContents(List<?> alternateContents) {
		this.alternateContents = alternateContents;
	}

	public void setColorMapping(Object colorMapping) {
		setColorMapping((ColorMapping) colorMapping);
	}

	public void setPreserve(boolean preserve) {
		this.preserve = preserve;
	}

	/** The title, body and other text styles (p:txStyles), each null when missing. */
	public void setTextStyles(TableDefaults[] styles) {
		if (styles != null) {
			titleStyle = styles[0];
			bodyStyle = styles[1];
			otherStyle = styles[2];
		}
	}

	public void setTiming(Object timing) {
		this.timing = timing;
	}
}
