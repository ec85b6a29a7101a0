package com.lanrobex.ooxml;

/** The part a slide is laid out on (a layout, or a binary presentation's per-slide layout), over its master. */
public abstract class ShapeLayout extends SlideBase {
	private final SequenceValue masterKey;

	protected ShapeLayout(PresentationContext context, ShapeTree model, SequenceValue masterKey) {
		super(context, model);
		this.masterKey = masterKey;
	}

	public SlideMasterObject getMaster() {
		return masterKey == null ? null : context.getSlide(masterKey);
	}

	@Override
	public ThemeStyles getComponentFactory() {
		SlideMasterObject master = getMaster();
		return master == null ? null : master.getComponentFactory();
	}

	/** Scheme colours this part leaves unmapped (no clrMapOvr) take the master's colour map. */
	@Override
	protected LayoutContext.ContextProvider createColorContext() {
		final LayoutContext.ContextProvider theme = super.createColorContext();
		return new LayoutContext.ContextProvider() {
			@Override
			public LayoutContext getContext() {
				SlideMasterObject master = getMaster();
				return master == null ? theme.getContext() : master.getColorMap();
			}
		};
	}

	/** The scheme colours in force on this part. */
	public LayoutContext getContext() {
		return getColorMap();
	}

	/** The part that holds the text styles (the master). */
	public SlideBase getStyleSet() {
		return getMaster();
	}
}
