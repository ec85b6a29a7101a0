/*
 * Holds a drawing-group container and an array of drawing blocks, each a type byte followed by a
 * container, either built empty or parsed from a byte range of a stream. write emits the same
 * layout that parse reads: the group container, then each block's type byte and container. Lookups
 * of shapes and records search the shape maps of all blocks, merged into one map on every call.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OfficeArtContent {
	private List<EscherContainer> shapeRecords;
	private EscherContainer container;
	private DrawingBlock[] blocks;

	public static final OfficeArtContent INSTANCE;

	static {
		INSTANCE = new OfficeArtContent();
	}

	public OfficeArtContent() {
		super();

		// The empty form has a 0xf000 group with an FdggRecord and a single block of type 0.
		EscherContainer drawingGroup = new EscherContainer((short) 0xf000);

		FdggRecord dgg = new FdggRecord();
		dgg.setMaxShapeId(0x03ffd7fe);
		drawingGroup.addChild(dgg);

		container = drawingGroup;

		DrawingBlock drawingData = new DrawingBlock((byte) 0);

		if (blocks == null) {
			blocks = new DrawingBlock[1];
			blocks[0] = drawingData;

		} else {
			DrawingBlock[] drawingGroups = new DrawingBlock[blocks.length + 1];
			System.arraycopy(blocks, 0, drawingGroups, 0, blocks.length);
			drawingGroups[blocks.length] = drawingData;
			blocks = drawingGroups;
		}

	}

	public OfficeArtContent(DataReader dataStream, int offset, int length) throws IOException {
		super();
		byte[] drawingGroups = new byte[length];
		dataStream.seek(StreamWriter.SeekOrigin.begin, offset);
		dataStream.readFully(drawingGroups);
		parse(drawingGroups, 0, length);
		// Shape records are cached only here, so an instance from the empty constructor has none
		// and findShapeById returns null for it.
		shapeRecords = collectShapeRecords();
	}

	private int parse(byte[] data, int orginalOffset, int originallength) throws IOException {

		int offset = orginalOffset;
		int length = originallength;

		RecordFactory factory = new OfficeArtRecordFactory();
		container = new EscherContainer();

		int bytesConsumed = container.parse(data, offset, factory);

		offset += bytesConsumed;
		length -= bytesConsumed;

		int totalBytes = 0;

		List<DrawingBlock> drawingGroups = new ArrayList<DrawingBlock>();

		// After the group container, blocks of one type byte plus a container repeat until the
		// remaining bytes are used.
		while (totalBytes < length) {

			DrawingBlock drawingData = new DrawingBlock();

			drawingData.type = data[offset];
			drawingData.container = new EscherContainer();

			int blockBytes = 1 + drawingData.container.parse(data, offset + 1, factory);

			offset += blockBytes;
			totalBytes += blockBytes;
			drawingGroups.add(drawingData);

		}

		blocks = drawingGroups.toArray(new DrawingBlock[drawingGroups.size()]);

		int totalLength = bytesConsumed + totalBytes;

		// A block that runs past the range makes the total differ from the given length and fails
		// the parse.
		if (totalLength != originallength) {
			throw new IOException("The length[" + totalLength + " bytes] of the OfficeArtContent is wrong!");
		}

		return totalLength;
	}

	/**
	 * 
	 * 获取所有EscherContainer中的Shape记录；
	 * 
	 */
	public final List<BlipStoreEntry> getClientRecords() {
		// Returns null when there is no group container or no blip store.
		if (container != null) {
			EscherContainer spgrContainer = container.getBlipStore();
			if (spgrContainer != null) {
				return spgrContainer.getShapeRecords();// 可能会返回null
			}
		}
		return null;
	}

	/**
	 * 
	 * 获取id值等于shapeId为形状记录；
	 * 
	 * @param shapeId 形状记录的id值
	 */
	public final EscherContainer findShapeById(int shapeId) {
		if (shapeRecords != null && !shapeRecords.isEmpty()) {
			for (EscherContainer shapeRecord : shapeRecords) {
				if (shapeId == shapeRecord.getShapeId()) {
					return shapeRecord;
				}
			}
		}
		return null;
	}

	/**
	 * 收集EscherContainer中的Shape记录
	 * 
	 */
	private List<EscherContainer> collectShapeRecords() {
		List<EscherContainer> result = new ArrayList<EscherContainer>();
		Map<Integer, EscherContainer> allRecords = collectAllRecords();
		// Each -4092 container's int property 769 names another container in the same map, and
		// that one is collected; iteration follows HashMap order, and a container named twice is
		// added twice.
		for (Integer id : allRecords.keySet()) {
			EscherContainer container = allRecords.get(id);
			// 收集类型为0xf004的记录
			if (container == null || -4092 != container.getRecordType()) {
				continue;
			}
			EscherPropertyList psetList = container.getProperties();
			if (psetList == null) {
				continue;
			}
			IntProperty property = (IntProperty) psetList.getProperty(769);
			if (property == null) {
				continue;
			}
			int shapeId = property.getValue();
			EscherContainer shapeRecord = allRecords.get(shapeId);
			if (shapeRecord != null) {
				result.add(shapeRecord);
			}
		}
		return result;
	}

	/**
	 * 收集EscherContainer中的全部记录；
	 * 
	 * @return 结果为空时返回一个长度为0的集合；
	 */
	private Map<Integer, EscherContainer> collectAllRecords() {
		Map<Integer, EscherContainer> result = new HashMap<Integer, EscherContainer>();
		if (blocks == null || blocks.length <= 0) {
			return result;
		}
		for (int i = 0; i != blocks.length; ++i) {
			Map<Integer, EscherContainer> records = blocks[i].container.getShapeMap();
			if (records == null || records.isEmpty()) {
				continue;
			}
			// A later block's entry replaces an earlier one under the same key.
			result.putAll(records);
		}
		return result;
	}

	/**
	 * 获取id为shapeId的escherContainer；
	 * 
	 * @param shapeId 对应形状记录或者其他OArt记录的id值
	 * @return 为null时表示顶层EscherContainer集合为空或者shapeId对应的EscherContainer不存在；
	 */
	public final EscherContainer findRecordById(int shapeId) {
		// Ids that match a cached shape record yield null even when a block holds that id.
		if (this.findShapeById(shapeId) != null) {
			// 如果OfficeArtContent中存在shapeId对应的form记录，忽略
			return null;
		}
		if (blocks != null && blocks.length > 0) {
			for (int i = 0; i != blocks.length; ++i) {
				EscherContainer group = blocks[i].container;
				if (group != null) {
					EscherContainer rec = group.findById(shapeId);
					if (rec != null) {
						return rec;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 将把图片等drawing对象OArt记录加入OfficeArtContent中；
	 * 
	 * @param record 图片记录
	 */
	public final void appendRecord(EscherContainer record) {
		// Records go under the group shape of the first block; with no blocks the call does
		// nothing.
		if (blocks == null || blocks.length <= 0) {
			return;
		}
		blocks[0].container.getGroupShape().addChild(record);
	}

	/**
	 * 添加记录，返回其索引；
	 * 
	 */
	public final int addClientData(BlipStoreEntry record) {
		if (container == null) {
			// 没有容器, 无法添加data
			return -1;
		}

		EscherContainer container2 = container.getBlipStore();

		// A missing 0xf001 store is created, added and read back from the container.
		if (container2 == null) {
			container2 = new EscherContainer((short) 0xf001);
			container.addChild(container2);
			container2 = container.getBlipStore();
		}

		container2.addChild(record);

		// The index is the new child's position, so a store that had 2 children returns 2.
		return container2.getChildCount() - 1;
	}

	public final EscherContainer getContainer() {
		return container;
	}

	/** The shape container linked under {@code key}, or null. */
	public final EscherContainer getContainer(int key) {
		// The merged map is rebuilt on every call.
		return collectAllRecords().get(key);
	}

	public final DrawingBlock[] getBlocks() {
		return blocks;
	}

	public final int write(StreamWriter output) throws IOException {
		int offset = 0;

		if (container != null) {
			byte[] data = container.toByteArray();
			output.writeBytes(data);
			offset += data.length;
		}

		if (blocks != null && blocks.length > 0) {
			for (int i = 0; i != blocks.length; ++i) {
				DrawingBlock block = blocks[i];
				// 写入数据类型
				output.writeByte(block.type);
				// The returned count includes one byte for each block's type plus each serialized
				// container.
				offset += 1;

				if (block.container != null) {
					byte[] data2 = block.container.toByteArray();
					output.writeBytes(data2);
					offset += data2.length;
				}
			}
		}
		return offset;
	}

	/** The shapes of all drawings. */
	public final java.util.List<DrawingShape> getShapes() {
		List<DrawingShape> shapes = new ArrayList<DrawingShape>();
		// Shape order follows the merged map's iteration order.
		for (EscherContainer shape : collectAllRecords().values()) {
			shapes.add(new DrawingShape(shape));
		}
		return shapes;
	}
}
