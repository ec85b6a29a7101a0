package com.lanrobex.ooxml;

/**
 * w:type in a section's properties (the kind of section break) or in a text form field (the kind of
 * text it takes): handed to the parent as a SectionType or a FormFieldName element named "type".
 */
public class TypeHandler extends XmlElementHandler {
	private Listener section;
	private Callback textInput;

	public TypeHandler(Listener parent) {
		super("type");
		this.section = parent;
	}

	public TypeHandler(Callback parent) {
		super("type");
		this.textInput = parent;
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (section != null) {
			SectionType type = new SectionType();
			type.setName(tagName);
			section.addProperty(type);
		} else {
			FormFieldName type = new FormFieldName();
			type.setName(tagName);
			textInput.addChild(type);
		}
	}

	public static interface Callback {
		void addChild(FormFieldName value);
	}

	public static interface Listener {
		void addProperty(SectionType property);
	}
}
