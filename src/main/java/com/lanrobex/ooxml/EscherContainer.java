package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EscherContainer extends ElementBase2 {
	public EscherContainer() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public java.util.Map<Integer, EscherContainer> getShapeMap() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherContainer(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void add(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void addChild(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Iterator<ElementBase2> childIterator() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherContainer findById(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ArrowOptions getArrowOptions() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherContainer getBlipStore() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ElementBase2 getChild(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ShapeRecord2 getChildAnchor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherContainer getChildContainer() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getChildCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public List<ShapeRecord> getChildren() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ShapeClientAnchor getClientAnchor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ClientData getClientData() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DggContainer getDgg() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getGeometryName() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherContainer getGroupShape() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherContainer getNotesShape() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherContainer getSlideShapes() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLastShapeId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherContainer getMainShape() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherOptRecord2 getOptRecord() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherPropertyList getProperties() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherPropertyList getPropertyList() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRecordId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public List getRecords() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ShapeReferenceRecord getReferenceRecord() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	/** The background shape of a drawing: its own shape container. */
	public EscherContainer getBackgroundShape() {
		return getShapeContainer();
	}
	public EscherContainer getShapeContainer() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getShapeCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getShapeId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ShapeIdRecord getShapeIdRecord() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public List<ShapeRecord> getShapeRecords() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getShapeType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Iterator<ElementBase2> iterator() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int parse(byte[] p0, int p1, RecordFactory p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setOptions(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setRecordType(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte[] toByteArray() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void updateChildCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
