package com.lanrobex.ooxml;

import org.apache.poi.ddf.EscherBoolProperty;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherOptRecord;
import org.apache.poi.ddf.EscherProperties;
import org.apache.poi.hssf.record.ObjRecord;

/** Base of the sheet drawing-object builders: a shape container and its OBJ record (Shape.ShapeBuilder is the slide one). */
public abstract class ObjectShapeBuilder {
	public abstract EscherContainerRecord getShapeContainer();

	public abstract ObjRecord getObjRecord();

	/**
	 * The options every sheet object gets (MS-ODRAW 2.3.7.43, 2.3.4.44): its fill is hit-tested,
	 * its text sized to fit, it prints; how many were added.
	 */
	protected int addStandardOptions(ObjectData shape, EscherOptRecord opt) {
		opt.addEscherProperty(new EscherBoolProperty(EscherProperties.TEXT__SIZE_TEXT_TO_FIT_SHAPE, 0x00080000));
		opt.addEscherProperty(new EscherBoolProperty(EscherProperties.FILL__NOFILLHITTEST, 0x00010000));
		opt.addEscherProperty(new EscherBoolProperty(EscherProperties.GROUPSHAPE__PRINT, 0x00080000));
		opt.sortProperties();
		return 3;
	}

	/** The OBJ record's id of the shape: its number in the drawing (shape ids start at 1024 a drawing). */
	protected int getObjectId(int shapeId) {
		return shapeId % 1024;
	}
}
