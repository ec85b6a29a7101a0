package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * Writes a paragraph's properties (w:pPr) from its property set: style (0), keep with next (222),
 * keep lines (223), page break before (224), list (209, level 210), borders (214 to 219), shading
 * (pattern 213, colours 211 and 212), tabs (221), right to left (220), spacing (before 203, after
 * 204, line 206 by rule 205), indents (left 200, right 201, first line 202) and alignment (208);
 * then the properties of its mark's run and of the section it ends, where it ends one.
 */
public class ParagraphPropertiesWriter extends ElementWriter {
	private static final byte[][] TAB_TYPES = { "clear".getBytes(), "left".getBytes(), "center".getBytes(),
			"right".getBytes(), "decimal".getBytes(), "bar".getBytes(), "num".getBytes() };
	private static final String[] TAB_LEADERS = { "none", "none", "dot", "hyphen", "underscore", "heavy", "middleDot" };
	private static final byte[][] LINE_RULES = { "auto".getBytes(), "exact".getBytes(), "atLeast".getBytes() };
	private static final byte[][] BORDERS = { "top".getBytes(), "bottom".getBytes(), "left".getBytes(),
			"right".getBytes(), "between".getBytes(), "bar".getBytes() };

	private PropertySet props;
	private PropertySet section;
	private PropertySet markRun;

	public ParagraphPropertiesWriter(ExportContext context) {
		super("pPr".getBytes(), context);
	}

	/** The paragraph's properties, the section it ends (or null) and its mark's run (or null). */
	public void setProps(PropertySet paragraph, Object section, Object markRun) {
		this.props = paragraph;
		this.section = (PropertySet) section;
		this.markRun = (PropertySet) markRun;
	}

	@Override
	public void writeContent(XmlWriter w) throws IOException, ParseException3 {
		DocxXmlWriter dw = (DocxXmlWriter) w;
		PropertySet p = props != null ? props : new PropertySet2();
		int style = p.getInt(0, -1);
		if (style != -1 && docPart.getStyleName(style) != null) {
			w.writeEmptyStringElement("pStyle".getBytes(), docPart.getStyleName(style));
		}
		dw.writeIndexedValue("keepNext".getBytes(), p, 222, false);
		dw.writeIndexedValue("keepLines".getBytes(), p, 223, false);
		dw.writeIndexedValue("pageBreakBefore".getBytes(), p, 224, false);
		int list = p.getInt(209, Integer.MIN_VALUE);
		if (list != Integer.MIN_VALUE) {
			w.writeStartTag("numPr".getBytes());
			w.writeDefaultIntAttribute("ilvl".getBytes(), p.getInt(210, 0));
			w.writeDefaultIntAttribute("numId".getBytes(), list < 0 ? 0 : docPart.getSpecialListIndex(list));
			w.writeEndTag("numPr".getBytes());
		}
		boolean borders = false;
		for (int i = 0; i < BORDERS.length; i++) {
			BorderValue border = (BorderValue) p.get(214 + i);
			if (border != null && !border.isDefault()) {
				if (!borders) {
					w.writeStartTag("pBdr".getBytes());
					borders = true;
				}
				dw.writeBorder(BORDERS[i], border);
			}
		}
		if (borders) {
			w.writeEndTag("pBdr".getBytes());
		}
		dw.writeShading(ShapeAttributeNames.SHD, (Color5) p.get(211), (Color5) p.get(212), (IntValue2) p.get(213));
		ListLevelsValue tabs = (ListLevelsValue) p.get(221);
		if (tabs != null && !tabs.getTabs().isEmpty()) {
			w.writeStartTag("tabs".getBytes());
			for (ListLevel tab : tabs.getTabs()) {
				w.writeOpenTag("tab".getBytes());
				w.writeAttributeBytes(XmlNames.VAL, TAB_TYPES[tab.alignment >= 0 && tab.alignment < TAB_TYPES.length ? tab.alignment : 1]);
				w.writeAttribute("leader".getBytes(), TAB_LEADERS[tab.leader >= 0 && tab.leader < TAB_LEADERS.length ? tab.leader : 0]);
				w.writeIntAttribute("pos".getBytes(), tab.position);
				w.endEmptyTag();
			}
			w.writeEndTag("tabs".getBytes());
		}
		dw.writeIndexedValue("bidi".getBytes(), p, 220, false);
		IntValue2 before = (IntValue2) p.get(203);
		IntValue2 after = (IntValue2) p.get(204);
		IntValue2 line = (IntValue2) p.get(206);
		if (before != null || after != null || line != null) {
			w.writeOpenTag("spacing".getBytes());
			if (before != null) {
				w.writeIntAttribute("before".getBytes(), before.getValue());
			}
			if (after != null) {
				w.writeIntAttribute("after".getBytes(), after.getValue());
			}
			if (line != null) {
				int rule = p.getInt(205, 0);
				w.writeIntAttribute("line".getBytes(), line.getValue());
				w.writeAttributeBytes("lineRule".getBytes(), LINE_RULES[rule >= 0 && rule < 3 ? rule : 0]);
			}
			w.endEmptyTag();
		}
		IntValue2 left = (IntValue2) p.get(200);
		IntValue2 right = (IntValue2) p.get(201);
		IntValue2 first = (IntValue2) p.get(202);
		if (left != null || right != null || first != null) {
			w.writeOpenTag("ind".getBytes());
			if (left != null) {
				w.writeIntAttribute(ShapeAttributeNames.LEFT, left.getValue());
			}
			if (right != null) {
				w.writeIntAttribute(ShapeAttributeNames.RIGHT, right.getValue());
			}
			if (first != null) {
				if (first.getValue() < 0) {
					w.writeIntAttribute("hanging".getBytes(), -first.getValue());
				} else {
					w.writeIntAttribute("firstLine".getBytes(), first.getValue());
				}
			}
			w.endEmptyTag();
		}
		IntValue2 jc = (IntValue2) p.get(208);
		if (jc != null) {
			dw.writeAlignment(XmlNames.JUSTIFICATION, jc.getValue());
		}
		dw.writeRun(markRun);
		dw.writeNumbering(section);
	}
}
