package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * Writes the child elements of a VML shape or group that follow its fill and stroke: its v:shadow
 * (on, color and offset as read), its locks as o:lock (v:ext="edit" and "t" or "f" for each lock that is set).
 */
public class ShapeChildWriter {
	private static final byte[] LOCK = "lock".getBytes();
	private static final byte[] EDIT = "edit".getBytes();
	private final DrawingObject shape;
	private final XmlWriter writer;
	private final XmlNamespace vml;

	public ShapeChildWriter(DrawingObject shape, XmlWriter writer, XmlNamespace vml) {
		this.shape = shape;
		this.writer = writer;
		this.vml = vml;
	}

	public void write() throws IOException {
		Footnote shadow = shape.getInfo().shadow;
		if (shadow != null) {
			writer.writeOpenTag(ShapeAttributeNames.SHADOW);
			String[] attributes = {"on", shadow.on, "color", shadow.color, "offset", shadow.offset};
			for (int i = 0; i < attributes.length; i += 2) {
				if (attributes[i + 1] != null) {
					writer.writeAttributeQualified(null, attributes[i].getBytes(), attributes[i + 1].getBytes());
				}
			}
			writer.endEmptyTag();
		}
		LockProperty locks = shape.getBorder();
		if (locks == null) {
			return;
		}
		writer.replaceRelationship(new XmlNamespace("o", "urn:schemas-microsoft-com:office:office"));
		writer.writeOpenTag(LOCK);
		writer.writeAttributeQualified(vml.prefix, ShapeAttributeNames.EXT, EDIT);
		lock("position", locks.getLockPosition());
		lock("selection", locks.getLockSelection());
		lock("grouping", locks.getLockGrouping());
		lock("ungrouping", locks.getLockUnGrouping());
		lock("rotation", locks.getLockRotation());
		lock("cropping", locks.getLockCropping());
		lock("verticies", locks.getLockVerticies());
		lock("adjusthandles", locks.getLockAdjustHandles());
		lock("text", locks.getLockText());
		lock("aspectratio", locks.getLockAspectRatio());
		lock("shapetype", locks.getLockShapeType());
		writer.endEmptyTag();
		writer.replaceRelationship(vml);
	}

	private void lock(String name, BooleanValue2 value) throws IOException {
		if (value != null) {
			writer.writeAttributeQualified(null, name.getBytes(), (value.isTrue() ? "t" : "f").getBytes());
		}
	}
}
