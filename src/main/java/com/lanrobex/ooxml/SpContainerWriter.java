/*
 * Builds the escher container tree for a drawing object and its group children.
 * buildGroupContainer creates a group container whose first child holds the group's own
 * properties, then recurses into leaf and group children with isChild set. writeShapeProperties
 * fills a shape container: a series of helper writers add entries to one shared property list and
 * to the anchor and client records, the inset and text-id values are added for shapes with text,
 * and the records are then attached in a fixed order.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.List;

public final class SpContainerWriter {

	/**
	 * Passed unchanged to ShapeAnchorWriter.
	 */
	private int shapeId;

	/**
	 * Supplies the output context to the line and fill writers, and its secondaryIndexMap is used
	 * to look up text ids.
	 */
	private DrawingWriter writer;
	
	DrawingObject shape;

	public SpContainerWriter(DrawingObject shape, int shapeId, DrawingWriter writer) {
		
        this.shape = shape;
        this.shapeId = shapeId;
        this.writer = writer;
	}

	public final EscherContainer buildSpContainer(InlineObject drawingObject, boolean isChild) throws IOException {
        EscherContainer cn = new EscherContainer((short) -4092);
        writeShapeProperties(cn, drawingObject, isChild);
        return cn;
	}
	
	public final EscherContainer buildGroupContainer(FloatableGroup group, boolean isChild) throws IOException { 
		EscherContainer cn = new EscherContainer((short) -4093);
		EscherContainer cn2 = new EscherContainer((short) -4092);
		writeShapeProperties(cn2, group, isChild);
		cn.addChild(cn2);
		// Only leaf and group children are added, as shape containers and nested group containers;
		// any other child is skipped.
		List<DrawingObject> shapes = group.getChildren();
		for (DrawingObject shape : shapes) {
			if (shape.isLeaf()) {
				cn.addChild(buildSpContainer((InlineObject)shape, true));
			} else if (shape.isGroup()) {
				cn.addChild(buildGroupContainer((FloatableGroup)shape, true));
			}
		}
		return cn;
	}

	private void writeShapeProperties(EscherContainer container, DrawingObject shape, boolean isChild) throws IOException {
        // Only a -4092 container gets content, so passing any other container leaves it empty.
        if (container.getRecordType() == -4092) {

	        short shapeType = shape.getZOrder();
	        // A z-order of 100, or 19 with a video reference, becomes type 0, which also leaves
	        // the type-set flag off.
	        if((100 == shapeType) || ((19 == shapeType ) && shape.isVideoRef())) {
	        	shapeType = 0;
	        }
	        EscherOptRecord2 escherOpt = new EscherOptRecord2(shapeType);
	        // The shape id is parsed from the name, so a name that is not a decimal integer throws
	        // NumberFormatException.
	        escherOpt.setShapeId(Integer.valueOf(shape.getName()));
	        escherOpt.setHitTest(true);
	        
	        if(isChild) escherOpt.setInGroup(true);
	        if(shape.isGroup()) escherOpt.setGroupShape(true);
	        if(shapeType != 0) escherOpt.setTypeSet(true);

	        EscherPropertyList properties = new EscherPropertyList();
	        TertiaryEscherPropertyList arrowProperties = new TertiaryEscherPropertyList();
	        ShapeChildAnchor clientData = new ShapeChildAnchor();
	        FrameSizeRecord csi = new FrameSizeRecord();
	        ShapeClientData csi1 = new ShapeClientData();
	        ClientTextboxRecord csi2 = new ClientTextboxRecord();
	        FspgrRecord anchor = new FspgrRecord();

	        // The lock, line, fill, anchor, wrap and path writers all add to the same lists and
	        // records before anything is attached, so their order determines the order of
	        // insertion before sorting.
	        ShapeLockWriter slw = new ShapeLockWriter(shape, properties);
	        slw.applyLocks();

	        LineStyleApplier lsa = new LineStyleApplier(shape, properties, writer);
	        lsa.apply();

	        ShapeFillWriter sfw = new ShapeFillWriter(shape, properties, arrowProperties, writer);
	        sfw.writeFill();

	        ShapeAnchorWriter saw = new ShapeAnchorWriter(anchor, escherOpt, properties, arrowProperties, csi, clientData, shape, shapeId);
	        saw.write();

	        WrapFormatWriter ssw = new WrapFormatWriter(shape, properties, arrowProperties);
	        ssw.write();

	        ShapePathEncoder spe = new ShapePathEncoder(shape, properties);
	        spe.write();
	        
	        if(shape.hasHyperlink() && shape.getHyperlink() != null
					&& shape.getHyperlink().getBodyProperties() != null) {

				ShapeTextProperty iShapeTextProperty = shape.getHyperlink();
				Width value = iShapeTextProperty.getTopInset();
				
				// Insets equal to 72 (top and bottom) or 144 (left and right) are left out, and
				// only other values are converted with convertTo(3).
				if(72 != value.getValue()) {
					int cInside = (int) Math.round(value.convertTo(3));
					properties.add(new IntProperty2((short) 130, false, cInside));
				}
				value = iShapeTextProperty.getBottomInset();
				
				if(72 != value.getValue()) {
					int cInside =  (int) Math.round(value.convertTo(3));
					properties.add(new IntProperty2((short) 132, false, cInside));
				}
				value = iShapeTextProperty.getLeftInset();
				
				if(144 != value.getValue()) {
					int cInside =  (int) Math.round(value.convertTo(3));
					properties.add(new IntProperty2((short) 129, false, cInside));
				}
				value = iShapeTextProperty.getRightInset();
				
				if(144 != value.getValue()) {
					int cInside = (int) Math.round(value.convertTo(3));
					properties.add(new IntProperty2((short) 131, false, cInside));
				}
				
				Integer name = Integer.valueOf(shape.getName());
				
				Integer sNumber = writer.secondaryIndexMap.get(name);
				if (sNumber != null) {
					// Text ids are one-based steps of 65536: index 0 gives 65536 and index 2 gives
					// 196608.
					int cidCurrent = 65536 * (sNumber + 1);
					csi2.setShapeId(cidCurrent);
					properties.add(new IntProperty2((short) 128, false, cidCurrent));
				}
				
			}
	        // Child order is fixed: the group anchor (groups only), the option record, the
	        // property lists (only when non-empty, and sorted and finished first), either the size
	        // record or the child anchor, the client data, and the text box record when the shape
	        // has a hyperlink.
	        if(shape.isGroup()) container.addChild(anchor);
	        container.addChild(escherOpt);
	        if (!properties.getProperties().isEmpty()) {
	            properties.sort();
	            properties.finish();
	            container.addChild(properties);
	        }
	        if (!arrowProperties.getProperties().isEmpty()) {
	            arrowProperties.sort();
	            arrowProperties.finish();
	            container.addChild(arrowProperties);
	        }
	        if(shape.hasShapeInfo()) {
	        	container.addChild(csi);
	        } else {
	        	container.addChild(clientData);
	        }
	        container.addChild(csi1);
	        
	        // This is added whenever hasHyperlink is true, even when the body properties were null
	        // and no text id was set above.
	        if(shape.hasHyperlink()) container.addChild(csi2);
        }
	}
	
}
