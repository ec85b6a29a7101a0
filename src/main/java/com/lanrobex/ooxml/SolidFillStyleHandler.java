/*
 * Parses a solid fill's color and reports it to an owning StyleContext as a FillStyle of type 0.
 * The ColorHandler base passes the color to a SolidFillContext, which wraps it in a FillStyle. On
 * onOpen that fill, or an empty type 0 fill, goes to the owner.
 */
package com.lanrobex.ooxml;

public final class SolidFillStyleHandler extends ColorHandler {

	public SolidFillStyleHandler(StyleContext ctx1) {
		super(new SolidFillContext(ctx1));
	}

	/**
	 * Color names resolve through the owner's theme. register ignores the name and keeps only the
	 * last color given.
	 */
	public static final class SolidFillContext implements ColorResolver {

		FillStyle solidFill;
		StyleContext owner;

		SolidFillContext(StyleContext owner) {
			this.owner = owner;
		}

		@Override
		public final void register(String name, ColorValue color) {
			FillStyle solidFill = new FillStyle();
			solidFill.type = 0;
			solidFill.color = color;
			this.solidFill = solidFill;
		}

		@Override
		public final ColorValue resolve(String name) {
			return this.owner.getTheme().getColor(name);
		}

		@Override
		public final Theme getTheme() {
			return this.owner.getTheme();
		}
		
	}

	/**
	 * Passes the parsed fill to the owner, or an empty solid fill when no
	 * color was given.
	 */
	@Override
	protected final void onOpen(XmlParser parser) throws ParseException3 {
		super.onOpen(parser);
		SolidFillContext ctx = ((SolidFillContext) this.resolver);
		if (ctx.solidFill != null)
			ctx.owner.addStyle(ctx.solidFill);
		else {
			FillStyle drawingContext = new FillStyle();
			drawingContext.type = 0;
			ctx.owner.addStyle(drawingContext);
		}
	}

	@Override
	public final boolean allowsChildren() {
		return false;
	}
}
