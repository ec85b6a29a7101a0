/*
 * Builds a GradientFillStyle for one gradient fill element. init starts a fresh style with
 * pathType 7 and any rotWithShape value. startElement fills in the linear angle, or the path type
 * and its fillToRect bounds. Stops found under gsLst arrive through setValue. onOpen adds the
 * style to the owner, and named colors are looked up in the owner's theme.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GradientFillHandler extends SequenceElementHandler implements GradientStopHandler.Handler2 {
	public final class GradientPathCallback implements FillToRectHandler.FillRectCallback {
		protected GradientPathCallback() {
		}

		@Override
		public final void onRect(int x1, int y1, int x2, int y2) {
			// Copies the four edges reported for fillToRect straight into the current style.
			fillProps.fillLeft = x1;
			fillProps.fillTop = y1;
			fillProps.fillRight = x2;
			fillProps.fillBottom = y2;
		}
	}

	/**
	 * Replaced on every init, so each gradient element gets its own style object.
	 */
	GradientFillStyle fillProps;
	private ThemeOwner owner;

	public GradientFillHandler(ThemeOwner owner) {
		super(-1000, "gradFill");
		this.owner = owner;
		children = new ChildBinding[] {
				new NamedChildBinding("gsLst", new ElementBinding("gs", new GradientStopHandler(this))),};
	}

	@Override
	protected final void onOpen(XmlParser parser) throws ParseException3 {
		owner.addFillStyle(fillProps);
		super.onOpen(parser);
	}

	@Override
	public final void init(String element, Attributes attrs, XmlParser parser) throws ParseException3 {
		fillProps = new GradientFillStyle();
		fillProps.pathType = 7;
		String attrValue = getAttribute(attrs, "rotWithShape", parser);
		if (attrValue != null) {
			fillProps.rotWithShape = OnOffValue.parseBoolean(attrValue);
		}
		super.init(element, attrs, parser);
	}

	@Override
	public final void setValue(int pos, ColorValue value) {
		// Positions and colors are appended in parallel, so index i of each list describes the
		// same stop, in document order.
		fillProps.positions.add(pos);
		fillProps.colors.add(value);
	}

	@Override
	public final ColorValue getValue(String name) {
		return owner.getTheme().getColor(name);
	}

	@Override
	public final Theme getTheme() {
		return owner.getTheme();
	}

	@Override
	public final void startElement(XmlParser parser, String qName, Attributes attributes) throws SAXException {
		String lName = localName(qName, parser);
		if (lName.compareTo("lin") == 0) {
			String attrValue = getAttribute(attributes, "ang", parser);
			if (attrValue != null) {
				int ooAngle = Integer.parseInt(attrValue);
				// The long keeps ooAngle<<11 from overflowing int. ang=5400000 gives
				// -(5400000*2048/1875) = -5898240.
				int androidAngle = -(int) (((long) ooAngle << 11) / 1875L);
				fillProps.angle = androidAngle;
			}
			parser.delegateToSubtree();
		} else if (lName.compareTo("path") == 0) {
			String value = getAttribute(attributes, "path", parser);
			// A missing path attribute is handled the same way as rect and circle.
			if (value == null || value.equals("rect") || value.equals("circle")) {
				fillProps.pathType = 4;
			} else {
				fillProps.pathType = 6;
			}
			pushChild(new WrapperHandler(-1000, "fillToRect",
					new FillToRectHandler(-1000, "fillToRect", new GradientPathCallback())),
					parser, qName, attributes);
		}
		super.startElement(parser, qName, attributes);
	}

	@Override
	public final boolean allowsChildren() {
		return false;
	}
}
