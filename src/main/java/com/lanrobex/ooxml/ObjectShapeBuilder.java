package com.lanrobex.ooxml;

import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherOptRecord;
import org.apache.poi.hssf.record.ObjRecord;

/** Base of the sheet drawing-object builders: a shape container and its OBJ record (Shape.ShapeBuilder is the slide one). */
public abstract class ObjectShapeBuilder {
	public abstract EscherContainerRecord getShapeContainer();

	public abstract ObjRecord getObjRecord();

	protected int addStandardOptions(ObjectData shape, EscherOptRecord opt) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}

	protected int getObjectId(int shapeId) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
