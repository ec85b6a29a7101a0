package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanrobex.ooxml.ChartContext;
import com.lanrobex.ooxml.ChartListener;
import com.lanrobex.ooxml.AutoShapeView;
import com.lanrobex.ooxml.SlideBase;
import com.lanrobex.ooxml.Color2;
import com.lanrobex.ooxml.LayoutContext;
import com.lanrobex.ooxml.PresentationContext;
import com.lanrobex.ooxml.Layout;
import com.lanrobex.ooxml.Shape;
import com.lanrobex.ooxml.SlideBackground;
import com.lanrobex.ooxml.ShapeView;
import com.lanrobex.ooxml.ShapeViewFactory;
import com.lanrobex.ooxml.SlideMasterObject;
import com.lanrobex.ooxml.SlideRenderContext;
import com.lanrobex.ooxml.TextShape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One slide as drawn: a white page, the master's and the layout's own shapes (not their
 * placeholders), then the slide's shapes, at the scale of its metrics.
 */
public class SlideView {
	private final ChartContext context;
	private final SlideRenderContext renderContext;
	private final PresentationContext document;
	private final TextShape slide;
	private final List<ShapeView<?>> views = new ArrayList<ShapeView<?>>();

	SlideView(ChartContext context, SlideRenderContext renderContext, PresentationContext document, TextShape slide) {
		this.context = context;
		this.renderContext = renderContext;
		this.document = document;
		this.slide = slide;
		Layout layout = slide.getStyle() instanceof Layout ? (Layout) slide.getStyle() : null;
		SlideMasterObject master = layout == null ? null : layout.getMaster();
		addOwnShapes(master);
		addOwnShapes(layout);
		views.add(ShapeViewFactory.create(context, slide, slide.getShapes(), null));
	}

	private void addOwnShapes(SlideBase part) {
		if (part == null) {
			return;
		}
		for (Iterator<Shape> it = part.getShapes().childIterator(); it.hasNext();) {
			Shape shape = it.next();
			if (!shape.isPlaceholder()) {
				views.add(ShapeViewFactory.create(context, part, shape, UNSCALED));
			}
		}
	}

	private static final ChartListener UNSCALED = new ChartListener() {
		public double getScaledHeight2() {
			return 1;
		}

		public double getScaledWidth2() {
			return 1;
		}
	};

	public TextShape getSlide() {
		return slide;
	}

	/** Draws the slide with its top left corner at the canvas origin. */
	public void drawOnCanvas(Canvas canvas) {
		drawSlide(canvas);
	}

	public void drawSlide(Canvas canvas) {
		canvas.save();
		canvas.clipRect(0, 0, getScaledWidth(), getScaledHeight());
		canvas.drawColor(Color.WHITE);
		drawBackground(canvas);
		for (ShapeView<?> view : views) {
			canvas.save();
			view.draw(canvas);
			canvas.restore();
		}
		canvas.restore();
	}

	/** The background of the slide, else of its layout, else of its master. */
	private void drawBackground(Canvas canvas) {
		Layout layout = slide.getStyle() instanceof Layout ? (Layout) slide.getStyle() : null;
		SlideBase[] parts = { slide, layout, layout == null ? null : layout.getMaster() };
		for (SlideBase part : parts) {
			SlideBackground background = part == null ? null : part.getBackground();
			if (background == null) {
				continue;
			}
			final LayoutContext scheme = slide.getColorMap();
			final Color2 styleColor = background.getStyleColor();
			LayoutContext colors = new LayoutContext() {
				@Override
				public Color2 resolveColor(ColorSlot slot) {
					return slot == ColorSlot.StyleColor && styleColor != null ? styleColor : scheme.resolveColor(slot);
				}
			};
			Paint paint = new Paint();
			if (AutoShapeView.setFill(paint, background.getFill(slide.getComponentFactory()), colors, getScaledWidth(), getScaledHeight(), context, document)) {
				canvas.drawRect(0, 0, getScaledWidth(), getScaledHeight(), paint);
			}
			return;
		}
	}

	/** The slide's size in pixels at a scale of 1. */
	public int getActualSlideHeight() {
		return (int) context.emuBaseToPixels((int) document.getLayout().getHeight());
	}

	public int getActualSlideWidth() {
		return (int) context.emuBaseToPixels((int) document.getLayout().getWidth());
	}

	public int getHeight() {
		return getScaledHeight();
	}

	public SlideRenderContext getRenderContext() {
		return renderContext;
	}

	/** The slide's size in pixels at the current scale. */
	public int getScaledHeight() {
		return (int) context.emuToPixels((int) document.getLayout().getHeight());
	}

	public int getScaledWidth() {
		return (int) context.emuToPixels((int) document.getLayout().getWidth());
	}

	public int getWidth() {
		return getScaledWidth();
	}

	/** Places the shapes again after the scale changed. */
	public void refresh() {
		for (ShapeView<?> view : views) {
			view.updateTransform();
		}
	}
}
