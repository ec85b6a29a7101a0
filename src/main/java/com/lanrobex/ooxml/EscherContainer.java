package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An OfficeArt container record (version 0xF): drawing group (0xF000), blip store (0xF001),
 * drawing (0xF002), group (0xF003), shape (0xF004); its children are records.
 */
public class EscherContainer extends OfficeArtRecord {
	private final List<OfficeArtRecord> children = new ArrayList<OfficeArtRecord>();

	public EscherContainer() {
		options = 0xF;
	}
	public EscherContainer(short recordType) {
		this();
		this.recordType = recordType;
	}
	public void addChild(OfficeArtRecord child) {
		children.add(child);
		child.attach(this);
	}
	public Iterator<OfficeArtRecord> iterator() {
		return children.iterator();
	}
	public OfficeArtRecord getChild(int index) {
		return children.get(index);
	}
	public int getChildCount() {
		return children.size();
	}
	public List<OfficeArtRecord> getRecords() {
		return children;
	}
	/** The BSE records among the children. */
	public List<BlipStoreEntry> getChildren() {
		List<BlipStoreEntry> result = new ArrayList<BlipStoreEntry>();
		for (OfficeArtRecord child : children) {
			if (child instanceof BlipStoreEntry) {
				result.add((BlipStoreEntry) child);
			}
		}
		return result;
	}
	public List<BlipStoreEntry> getShapeRecords() {
		return getChildren();
	}
	@SuppressWarnings("unchecked")
	private <T> T find(Class<T> type, int recordType) {
		for (OfficeArtRecord child : children) {
			if (type.isInstance(child) && (recordType == 0 || (child.getRecordType() & 0xFFFF) == recordType)) {
				return (T) child;
			}
		}
		return null;
	}
	/** The first child container, as the group shape is the first one of a group. */
	public EscherContainer getChildContainer() {
		return find(EscherContainer.class, 0);
	}
	public EscherContainer getBlipStore() {
		return find(EscherContainer.class, 0xF001);
	}
	/** A drawing's solver container (0xF005): the rules of its connectors. */
	public EscherContainer getSlideShapes() {
		return find(EscherContainer.class, 0xF005);
	}
	public EscherContainer getGroupShape() {
		return find(EscherContainer.class, 0xF003);
	}
	/** The shape container right in this one: a drawing's background shape. */
	public EscherContainer getShapeContainer() {
		return find(EscherContainer.class, 0xF004);
	}
	/** The background shape of a drawing: its own shape container. */
	public EscherContainer getBackgroundShape() {
		return getShapeContainer();
	}
	public FdggRecord getDgg() {
		return find(FdggRecord.class, 0);
	}
	public FdgRecord getReferenceRecord() {
		return find(FdgRecord.class, 0);
	}
	public EscherOptRecord2 getOptRecord() {
		return find(EscherOptRecord2.class, 0);
	}
	public EscherPropertyList getProperties() {
		return find(EscherPropertyList.class, 0xF00B);
	}
	public TertiaryEscherPropertyList getArrowOptions() {
		return find(TertiaryEscherPropertyList.class, 0);
	}
	public ShapeChildAnchor getChildAnchor() {
		return find(ShapeChildAnchor.class, 0);
	}
	public FspgrRecord getClientAnchor() {
		return find(FspgrRecord.class, 0);
	}
	/** The client data of a slide shape, or null. */
	public ClientData getClientData() {
		return find(ClientData.class, 0);
	}
	public ClientTextboxRecord getShapeIdRecord() {
		return find(ClientTextboxRecord.class, 0);
	}
	/** The shape id of this shape container, or 0. */
	public int getShapeId() {
		EscherOptRecord2 sp = getOptRecord();
		return sp == null ? 0 : sp.getShapeId();
	}
	public short getShapeType() {
		EscherOptRecord2 sp = getOptRecord();
		return sp == null ? 0 : sp.getShapeType();
	}
	/** The name of this shape's type. */
	public String getGeometryName() {
		EscherOptRecord2 sp = getOptRecord();
		return sp == null ? null : sp.getName();
	}
	/** The shape containers below this one, by shape id. */
	public Map<Integer, EscherContainer> getShapeMap() {
		Map<Integer, EscherContainer> map = new HashMap<Integer, EscherContainer>();
		collect(map);
		return map;
	}
	private void collect(Map<Integer, EscherContainer> map) {
		for (OfficeArtRecord child : children) {
			if (child instanceof EscherContainer) {
				EscherContainer c = (EscherContainer) child;
				if ((c.getRecordType() & 0xFFFF) == 0xF004 && c.getOptRecord() != null) {
					map.put(c.getShapeId(), c);
				}
				c.collect(map);
			}
		}
	}
	/** The shape container below this one with this shape id, or null. */
	public EscherContainer findById(int shapeId) {
		return getShapeMap().get(shapeId);
	}
	/** The number of shapes below this one. */
	public int getShapeCount() {
		return getShapeMap().size();
	}
	/** The largest shape id below this one. */
	public int getLastShapeId() {
		int last = 0;
		for (Integer id : getShapeMap().keySet()) {
			last = Math.max(last, id);
		}
		return last;
	}
	/** Sets the record instance to the number of children, as the blip store keeps it. */
	public void updateChildCount() {
		options = (short) (children.size() << 4 | 0xF);
	}
	@Override
	public int getSize() {
		int size = 8;
		for (OfficeArtRecord child : children) {
			size += child.getSize();
		}
		return size;
	}
	/** Reads the container and its children at offset; returns the bytes it takes. */
	@Override
	public int parse(byte[] data, int offset, RecordFactory factory) {
		int n = readHeader(data, offset);
		int pos = offset + 8;
		int end = Math.min(data.length, pos + n);
		while (pos + 8 <= end) {
			OfficeArtRecord child = factory.createRecord(data, pos);
			int read = child.parse(data, pos, factory);
			addChild(child);
			if (read <= 0) {
				break;
			}
			pos += read;
		}
		return 8 + n;
	}
	@Override
	public int write(byte[] data, int offset) {
		int size = getSize();
		ByteReader.writeShort(data, offset, options);
		ByteReader.writeShort(data, offset + 2, recordType);
		ByteReader.writeInt(data, offset + 4, size - 8);
		int pos = offset + 8;
		for (OfficeArtRecord child : children) {
			pos += child.write(data, pos);
		}
		return pos - offset;
	}
	public byte[] toByteArray() {
		byte[] data = new byte[getSize()];
		write(data, 0);
		return data;
	}
}
