package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.ooxml.ChartContext;
import com.lanrobex.ooxml.ChartListener;
import com.lanrobex.ooxml.ChartModel;
import com.lanrobex.ooxml.DocumentContext2;
import com.lanrobex.ooxml.Layout;
import com.lanrobex.ooxml.LayoutView;
import com.lanrobex.ooxml.Shape;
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
	private final DocumentContext2 document;
	private final TextShape slide;
	private final List<ShapeView<?>> views = new ArrayList<ShapeView<?>>();

	SlideView(ChartContext context, SlideRenderContext renderContext, DocumentContext2 document, TextShape slide) {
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

	private void addOwnShapes(ChartModel part) {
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
	public void drawOnCanvas(Canvas p0) {
		drawSlide(p0);
	}

	public void drawSlide(Canvas p0) {
		p0.save();
		p0.clipRect(0, 0, getScaledWidth(), getScaledHeight());
		p0.drawColor(Color.WHITE);
		for (ShapeView<?> view : views) {
			p0.save();
			view.draw(p0);
			p0.restore();
		}
		p0.restore();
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
