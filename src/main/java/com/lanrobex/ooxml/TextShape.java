/*
 * Represents a text shape whose style is looked up by key in the presentation context on every
 * access, so the component factory, the fill, line and effect formats, and the color context all
 * follow the current style. An optional second key names an alternate text frame. getBodyParagraph
 * searches that frame for its body placeholder. The autofit, wrap and anchor flags are stored on
 * the shape.
 */
package com.lanrobex.ooxml;

import java.util.Iterator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TextShape extends SlideBase {

	public TextShape(@Nonnull PresentationContext context,
			@Nonnull ShapeTree textModel, @Nonnull SequenceValue styleRef,
			@Nullable SequenceValue alternateTextFrameRef) {
		super(context, textModel);
		this.styleRef = styleRef;
		this.alternateStyleRef = alternateTextFrameRef;
	}

	// The trailing byte argument is ignored.
	public TextShape(@Nonnull PresentationContext context,
			@Nonnull ShapeTree textModel, @Nonnull SequenceValue styleRef,
			@Nullable SequenceValue alternateTextFrameRef, byte unused) {
		this(context, textModel, styleRef, alternateTextFrameRef);
	}

	@Override
	@Nonnull
	public final ThemeStyles getComponentFactory() {
		return getStyle().getComponentFactory();
	}

	public final ShapeLayout getStyle() {
		// No caching: each call resolves styleRef again through the context.
		return context.getLayoutByKey(styleRef);
	}

	@Nullable
	public final NotesPartBase getAlternateTextFrame() {
		if (alternateStyleRef != null) {
			return context.getExtra(alternateStyleRef);
		}
		return null;
	}

	@Nullable
	public final TextPropertiesContainer getBodyParagraph() {
		if (getAlternateTextFrame() != null) {
			Iterator<?> iterator = getAlternateTextFrame().getShapeIterator();
			while (iterator.hasNext()) {
				Shape sp = (Shape) iterator.next();
				if (TextPropertiesContainer.class.isInstance(sp)) {
					if (sp.isPlaceholder()) {
						if (sp.getTextBody().getPlaceholderType() == Placeholder.PlaceholderType.Body) {
							return (TextPropertiesContainer) sp;
						}
					}
				}
			}
		}
		return null;
	}

	public final boolean isAutoFit() {
		return autoFit;
	}

	public final void setAutoFit(boolean autoFit) {
		this.autoFit = autoFit;
	}

	public final void setWrapText(boolean wrapText) {
		this.wrapText = wrapText;
	}

	public final void setAnchored(boolean anchored) {
		this.anchored = anchored;
	}

	@Override
	public final TableDefaults getFillFormat() {
		return getStyle().getStyleSet().getFillFormat();
	}

	@Override
	public final TableDefaults getLineFormat() {
		return getStyle().getStyleSet().getLineFormat();
	}

	@Override
	public final TableDefaults getEffectFormat() {
		return getStyle().getStyleSet().getEffectFormat();
	}

	@Override
	@Nonnull
	protected final LayoutContext.ContextProvider createColorContext() {
		// The returned provider resolves the style when getContext is called, not when it is
		// created, so it reflects the style current at lookup time.
		return new LayoutContext.ContextProvider() {
			@Override
			public final LayoutContext getContext() {
				return getStyle().getContext();
			}
		};
	}

	@Nonnull
	private SequenceValue styleRef;
	@Nullable
	private SequenceValue alternateStyleRef;
	private boolean anchored;
	private boolean autoFit;
	private boolean wrapText;
}
