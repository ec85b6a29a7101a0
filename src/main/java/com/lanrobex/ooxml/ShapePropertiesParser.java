/*
 * Parses an spPr element into a ShapePropertiesElement. startElement copies the optional bwMode
 * attribute. startChild sends each transform, preset geometry, fill and line child to a dedicated
 * handler with this object as its callback, and each callback adds that handler's result to the
 * same properties object. finish passes the properties to the listener. Custom geometry, group
 * fill, effects, 3D scene and 3D shape children, and any unknown names, go to
 * parser.delegateToSubtree, so no callback of this class receives them.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// <xsd:complexType name="CT_ShapeProperties">
public final class ShapePropertiesParser extends XmlElementHandler implements BlipFillHandler.BlipFillCallback, GradFillHandler.GradFillCallback, NoFillHandler.Listener, LineElement.LineListener, PresetGeometryHandler.PresetGeometryCallback, PatternFillHandler.PatternFillListener, SolidFillHandler.SolidFillListener, XfrmHandler.XfrmCallback {
	public static interface Listener {
		void accept(ShapePropertiesElement shapeProperties);
	}

	/**
	 * A single instance built in the constructor. Every callback changes it, so results build up
	 * in the order the child handlers report.
	 */
	private ShapePropertiesElement properties;
	private Listener listener;

	public ShapePropertiesParser(Listener listener) {
		super(-1002, "spPr");
		this.listener = listener;
		this.properties = new ShapePropertiesElement();
		this.properties.setName("spPr");
	}

	@Override
	protected final void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(properties);
	}

	@Override
	public final void startElement(String uri, Attributes attributes,
			XmlParser parser) throws ParseException3 {
		super.startElement(uri, attributes, parser);
		// <xsd:attribute name="bwMode" type="ST_BlackWhiteMode" use="optional"/>
		{
			// Looked up by the bare attribute name with no namespace prefix. When the attribute is
			// absent, bwMode keeps whatever the new ShapePropertiesElement started with.
			String value = attributes.getValue("bwMode");
			if (value != null) {
				properties.bwMode = value;
			}
		}
	}

	@Override
	public final void startChild(XmlParser parser, String name,
			Attributes attributes) throws SAXException {
		// child names are resolved against the namespace registered under id -1000
		String localName = localName(name, parser.findNamespace(-1000));
		// <xsd:group ref="EG_Geometry"/>
		{
			if ("xfrm".equals(localName)) {
				pushChild(new XfrmHandler(this), parser, name, attributes);
				return;

			}
			if ("custGeom".equals(localName)) {
				parser.delegateToSubtree();
				return;
			}
			if ("prstGeom".equals(localName)) {
				pushChild(new PresetGeometryHandler(this), parser, name, attributes);
				return;

			}
		}
		// <xsd:group ref="EG_FillProperties"/>
		{
			if ("noFill".equals(localName)) {
				pushChild(new NoFillHandler(this), parser, name, attributes);
				return;

			}
			if ("solidFill".equals(localName)) {
				pushChild(new SolidFillHandler(this), parser, name, attributes);
				return;

			}
			if ("gradFill".equals(localName)) {
				pushChild(new GradFillHandler(this), parser, name, attributes);
				return;

			}
			if ("blipFill".equals(localName)) {
				pushChild(new BlipFillHandler(this), parser, name, attributes);
				return;

			}
			if ("pattFill".equals(localName)) {
				pushChild(new PatternFillHandler(this), parser, name, attributes);
				return;

			}
			if ("grpFill".equals(localName)) {
				parser.delegateToSubtree();
				return;
			}
		}
		// <xsd:element name="ln" type="CT_LineProperties" minOccurs="0" maxOccurs="1"/>
		{
			if ("ln".equals(localName)) {
				pushChild(new LineElement(this), parser, name, attributes);
				return;

			}
		}
		// <xsd:group ref="EG_EffectProperties"/>
		{
			if ("effectLst".equals(localName)) {
				parser.delegateToSubtree();
				return;
			}
			if ("effectDag".equals(localName)) {
				parser.delegateToSubtree();
				return;
			}
		}
		// <xsd:element name="scene3d" type="CT_Scene3D" minOccurs="0" maxOccurs="1"/>
		{
			if ("scene3d".equals(localName)) {
				parser.delegateToSubtree();
				return;
			}
		}
		// <xsd:element name="sp3d" type="CT_Shape3D" minOccurs="0" maxOccurs="1"/>
		{
			if ("sp3d".equals(localName)) {
				parser.delegateToSubtree();
				return;
			}
		}
		// Reached for any name not listed above. It has the same outcome as the explicit
		// delegating branches.
		parser.delegateToSubtree();
	}

	@Override
	public final void onXfrm(XfrmProperties xfrmProperties) {
		// Transform, no-fill, line and preset geometry results use properties.addChild. Solid,
		// gradient, blip and pattern fill results use properties.accept instead.
		properties.addChild(xfrmProperties);
	}

	@Override
	public final void accept(NoFillProps fill) {
		properties.addChild(fill);
	}

	@Override
	public final void accept(SolidFillElement outline) {
		// The four accept overloads for fills are told apart only by parameter type; the parameter
		// names do not describe what arrives.
		properties.accept(outline);
	}

	@Override
	public final void accept(GradientFillElement shapeGroup) {
		properties.accept(shapeGroup);
	}

	@Override
	public final void accept(BlipFillElement lineGroup) {
		properties.accept(lineGroup);
	}

	@Override
	public final void accept(PatternFillElement effect) {
		properties.accept(effect);
	}

	@Override
	public final void accept(LineProps lineProps) {
		properties.addChild(lineProps);
	}

	/**
	 * Adds each PresetGeometry it is given, with no check for one already present.
	 */
	@Override
	public final void onComplete(PresetGeometry extra) {
		properties.addChild(extra);
	}

}
