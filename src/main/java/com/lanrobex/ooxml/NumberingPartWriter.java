package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Writes the numbering part (w:numbering): the list definitions (records without key 800) as
 * w:abstractNum, then the lists (records referring to a definition by 800) as w:num with their
 * level overrides.
 */
public class NumberingPartWriter extends ElementBase {
	private static final byte[][] MULTI_LEVEL = { "singleLevel".getBytes(), "multilevel".getBytes(),
			"hybridMultilevel".getBytes() };
	private final DocxWriter writer;

	public NumberingPartWriter(DocxWriter writer) {
		super("numbering".getBytes());
		this.writer = writer;
		namespaces = new LinkedList<XmlNamespace>();
		namespaces.add(new XmlNamespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
		mainNamespace = new XmlNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		namespaces.add(mainNamespace);
	}

	@Override
	public void writeContent(XmlWriter out) throws IOException, ParseException3 {
		DocumentContext document = writer.getDocument();
		NumberingLevelWriter levels = new NumberingLevelWriter(writer);
		for (int i = 0; i < document.getListCount(); i++) {
			PropertySet list = document.getRecordAt(i);
			if (list.get(800) == null) {
				out.writeOpenTag("abstractNum".getBytes());
				out.writeIntAttribute("abstractNumId".getBytes(), writer.getListIndex(i));
				out.endStartTag();
				int type = list.getInt(801, 1);
				out.writeEmptyElementWithValue("multiLevelType".getBytes(), MULTI_LEVEL[type >= 0 && type < 3 ? type : 1]);
				writeLevels(out, list, levels, false);
				out.writeEndTag("abstractNum".getBytes());
			}
		}
		for (int i = 0; i < document.getListCount(); i++) {
			PropertySet list = document.getRecordAt(i);
			if (list.get(800) != null) {
				out.writeOpenTag("num".getBytes());
				out.writeIntAttribute("numId".getBytes(), writer.getSpecialListIndex(i));
				out.endStartTag();
				out.writeDefaultIntAttribute("abstractNumId".getBytes(), writer.getListIndex(list.getInt(800, 0)));
				writeLevels(out, list, levels, true);
				out.writeEndTag("num".getBytes());
			}
		}
	}

	/** The levels a list holds; a list's own are overrides (w:lvlOverride) of its definition's. */
	private static void writeLevels(XmlWriter out, PropertySet list, NumberingLevelWriter levels, boolean overrides)
			throws IOException, ParseException3 {
		for (int level = 0; level < FontIndexTable.LEVEL_KEYS.length; level++) {
			ElementWrapper props = (ElementWrapper) list.get(FontIndexTable.LEVEL_KEYS[level]);
			if (props != null) {
				if (overrides) {
					out.writeOpenTag("lvlOverride".getBytes());
					out.writeIntAttribute("ilvl".getBytes(), level);
					out.endStartTag();
				}
				levels.setLevel(props, level);
				levels.write(out);
				if (overrides) {
					out.writeEndTag("lvlOverride".getBytes());
				}
			}
		}
	}
}
