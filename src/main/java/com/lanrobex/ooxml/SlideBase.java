package com.lanrobex.ooxml;

import java.util.Iterator;

/**
 * What slides, layouts, masters and notes have in common: the tree of their shapes, their colour
 * mapping over the theme, background, and the title, body and other text styles (masters).
 */
public class SlideBase {
	public PresentationContext context;
	public PresentationContext documentContext;
	public PresentationContext resourceSource;
	protected final ShapeTree shapes;
	private final MappedColorScheme colorMap;
	private SlideBackground background;
	private Object masterId;
	protected TableDefaults titleStyle, bodyStyle, otherStyle;

	public SlideBase(PresentationContext context, ShapeTree shapes) {
		this.context = this.documentContext = this.resourceSource = context;
		this.shapes = shapes;
		this.colorMap = new MappedColorScheme(createColorContext());
	}

	/** The colours of the theme by slot; overridden where the theme is another part's. */
	protected LayoutContext.ContextProvider createColorContext() {
		return new LayoutContext.ContextProvider() {
			@Override
			public LayoutContext getContext() {
				return new LayoutContext() {
					@Override
					public Color2 resolveColor(ColorSlot slot) {
						ThemeStyles theme = getComponentFactory();
						Color2 color = theme == null ? null : theme.getColor(slot);
						return color != null ? color : Color2.BLACK;
					}
				};
			}
		};
	}

	/** The scheme colours as mapped for this part: what its shapes' scheme colours resolve to. */
	public MappedColorScheme getColorMap() {
		return colorMap;
	}

	/** The theme. */
	public ThemeStyles getComponentFactory() {
		return null;
	}

	public LayoutContext getDefaultTextStyle() {
		return getColorMap();
	}

	/** The title text style. */
	public TableDefaults getFillFormat() {
		return titleStyle;
	}

	/** The body text style. */
	public TableDefaults getLineFormat() {
		return bodyStyle;
	}

	/** The text style of other text. */
	public TableDefaults getEffectFormat() {
		return otherStyle;
	}

	public ThemeStyles getLayoutContext() {
		return getComponentFactory();
	}

	public ThemeStyles getTheme() {
		return getComponentFactory();
	}

	public ShapeTree getShapes() {
		return shapes;
	}

	/** The part's background: the one set on it, else the one its shape tree was read with. */
	public SlideBackground getBackground() {
		return background != null || !(shapes instanceof ShapeTree) ? background : shapes.getBackground();
	}

	public void setBackground(SlideBackground background) {
		this.background = background;
	}

	/** Maps the scheme colours; null keeps the mapping in force. */
	public void setColorMapping(ColorMapping mapping) {
		if (mapping != null) {
			mapping.applyTo(colorMap);
		}
	}

	public Object getMasterId() {
		return masterId;
	}

	public void setMasterId(Object masterId) {
		this.masterId = masterId;
	}

	/** The shapes of the tree, in drawing order. */
	public Iterator<Shape> getShapeIterator() {
		return shapes.childIterator();
	}
}
