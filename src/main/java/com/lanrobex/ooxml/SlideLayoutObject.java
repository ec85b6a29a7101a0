package com.lanrobex.ooxml;

/** A slide layout of a presentation package (p:sldLayout) over its master. */
public class SlideLayoutObject extends Layout {
	private boolean userDrawn, preserve;
	private Object timing, transition, type;
	private String matchingName;

	public SlideLayoutObject(PresentationContext context, ShapeTree model, SequenceValue masterKey) {
		super(context, model, masterKey);
	}

	public void setColorMapping(Object colorMapping) {
		setColorMapping((ColorMapping) colorMapping);
	}

	public void setMatchingName(String matchingName) {
		this.matchingName = matchingName;
	}

	public void setPreserve(boolean preserve) {
		this.preserve = preserve;
	}

	public void setTiming(Object timing) {
		this.timing = timing;
	}

	public void setTransition(Object transition) {
		this.transition = transition;
	}

	public void setType(Object type) {
		this.type = type;
	}

	public void setUserDrawn(boolean userDrawn) {
		this.userDrawn = userDrawn;
	}
}
