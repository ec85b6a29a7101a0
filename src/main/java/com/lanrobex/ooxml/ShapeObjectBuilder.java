/*
 * Builds, from one VML-style object description and a shape ID, an Escher shape container and a
 * matching ObjRecord. Both are fixed in the constructor and only returned by the getters. The
 * container gets four children in this order: shape, options, client anchor, client data.
 */
package com.lanrobex.ooxml;

import org.apache.poi.ddf.EscherClientDataRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherOptRecord;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherSpRecord;
import org.apache.poi.hssf.record.CommonObjectDataSubRecord;
import org.apache.poi.hssf.record.EndSubRecord;
import org.apache.poi.hssf.record.ObjRecord;

public final class ShapeObjectBuilder extends ObjectShapeBuilder
{
	private EscherContainerRecord shapeContainer;
	private ObjRecord objRecord;

	public ShapeObjectBuilder(ObjectData vmlObject, int shapeId)
	{
		EscherContainerRecord spContainer = new EscherContainerRecord();
		EscherSpRecord sp = new EscherSpRecord();
		EscherOptRecord opt = new EscherOptRecord();
		EscherClientDataRecord clientData = new EscherClientDataRecord();

		spContainer.setRecordId((short) 0xF004);
		spContainer.setOptions((short) 0x000F);

		sp.setRecordId((short) 0xF00A);
		// Only object types 3 and 2 are accepted, mapping to shape type 3 and 1; anything else
		// throws IllegalArgumentException before any record is stored.
		int shapeType = 3;
		if (vmlObject.objectType != 3)
		{
			if (vmlObject.objectType != 2)
			{
				throw new IllegalArgumentException("Unable to handle an object of this type");
			}
			shapeType = 1;
		}
		// Shape type sits above the low four bits: type 3 gives 0x32, type 1 gives 0x12.
		sp.setOptions((short) (shapeType << 4 | 2));
		sp.setShapeId(shapeId);
		sp.setFlags(0x0A00);

		opt.setRecordId((short) 0xF00B);
		addStandardOptions(vmlObject, opt);

		EscherRecord clientAnchor = ClientAnchorEncoder.toClientAnchor(vmlObject.anchor);
		clientData.setRecordId((short) 0xF011);
		clientData.setOptions((short) 0x0000);

		spContainer.addChildRecord(sp);
		spContainer.addChildRecord(opt);
		spContainer.addChildRecord(clientAnchor);
		spContainer.addChildRecord(clientData);

		shapeContainer = spContainer;

		/*
		 * build obj
		 */
		ObjRecord obj = new ObjRecord();

		CommonObjectDataSubRecord command = new CommonObjectDataSubRecord();
		command.setObjectType(vmlObject.objectType);
		// The object ID is derived from the shape ID by the inherited getObjectId, tying the
		// ObjRecord to this shape.
		command.setObjectId(getObjectId(shapeId));
		command.setLocked(true);
		command.setPrintable(true);
		command.setAutofill(true);
		command.setAutoline(true);

		EndSubRecord endMark = new EndSubRecord();
		obj.addSubRecord(command);
		obj.addSubRecord(endMark);
		objRecord = obj;
	}


	@Override
	public final EscherContainerRecord getShapeContainer()
	{
		return shapeContainer;
	}

	@Override
	public final ObjRecord getObjRecord()
	{
		return objRecord;
	}
}
