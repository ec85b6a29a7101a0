/*
 * Collects shape ids with their document block indices, then writes every mapped shape into an
 * OfficeArtContent in ascending id order, building an anchor record for each floating object along
 * the way. After the loop it copies the drawing's shape count and last shape id into the drawing
 * and drawing-group records. All mapShapeId calls must come before writeShapes, which returns at
 * once when none were made.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 绘图写出；
 * 
 */
public final class DrawingWriter {
	DocumentContext document;
	StreamWriter output;
	DocWriter context;
	Map<Integer, Integer> shapeIndexMap = new HashMap<Integer, Integer>();//形状id和在文档中的块索引的映射
	Map<Integer, Integer> secondaryIndexMap = new HashMap<Integer, Integer>();
	TextboxLinkTable optionTable = new TextboxLinkTable();
	TextboxTable propertyTable = new TextboxTable();
	ShapeAnchorTable anchorTable = new ShapeAnchorTable();//形状的锚点记录
	OfficeArtContent artContent = new OfficeArtContent();// Office art 内容

	public DrawingWriter(DocumentContext document, StreamWriter output, DocWriter context) {
		this.document = document;
		this.output = output;
		this.context = context;
	}

	public final boolean hasShapes() {
		return shapeIndexMap != null && !shapeIndexMap.isEmpty();
	}
	
	public final void mapShapeId(Integer shapeId, Integer docBlockIndex) {
		shapeIndexMap.put(shapeId, docBlockIndex);
	}

	/**
	 * 顺序写入所有形状,同时生成形状锚点记录；
	 * 
	 * 形状按id升序处理；
	 * 
	 */
	public final void writeShapes(int shapeAnchorTableCount) throws IOException {
		if (this.shapeIndexMap == null || this.shapeIndexMap.isEmpty()) {
			return;// 无需写入，可以直接返回
		}

		Set<Integer> ids = shapeIndexMap.keySet();
		Integer[] orderedIds = ids.toArray(new Integer[0]);
		Arrays.sort(orderedIds);// 升序排列

		// Sorting makes the output order independent of HashMap iteration.
		for (int i = 0; i != orderedIds.length; ++i) {// 逐个处理
			Integer id = orderedIds[i];
			Integer index = shapeIndexMap.get(id);// 获取文档中的块索引
			DrawingObject drawingObject = document.getAuxAt(index);
			int sounceId = -1;
			boolean isFloating = drawingObject.isFloating();// 是否为Floating的DrawingObject
			if (isFloating) {
				FloatingShapeAnchor anchor = new FloatingShapeAnchor();
				// The object's name must parse as an integer; Integer.valueOf throws
				// NumberFormatException otherwise.
				anchor.setSpid(Integer.valueOf(drawingObject.getName()).intValue());

				TransformProperty transfrom = drawingObject.getTransform();

				int x = (int) transfrom.getOffsetX().getValue();
				int y = (int) transfrom.getOffsetY().getValue();
				int cx = (int) transfrom.getWidth().getValue();
				int cy = (int) transfrom.getHeight().getValue();

				boolean isDrawn = drawingObject.isRotatedQuarter();

				// 以中心点为基准交换宽高
				if (isDrawn) {
					// Swaps cx and cy without a temporary around the centre: x 0, y 0, cx 100, cy
					// 40 become x 30, y -30, cx 40, cy 100.
					x = x + cx / 2;
					y = y + cy / 2;
					cx = cx + cy;
					cy = cx - cy;
					cx = cx - cy;

					x = x - cx / 2;
					y = y - cy / 2;
				}

				anchor.setXaLeft(x);
				anchor.setYaTop(y);
				anchor.setXaRight(x + cx);
				anchor.setYaBottom(y + cy);

				WrapFormat wrapFormat = drawingObject.getWrapProps();
				if (wrapFormat != null) {
					anchor.setAnchorProperties(wrapFormat);
				} else {
					anchor.setWrapStyle(drawingObject.getWrapType());
				}

				// Non-floating objects pass -1 to SpContainerWriter instead of a value from the
				// anchor table.
				sounceId = anchorTable.addShape(id, anchor);
			}

			// 写入文档二进制流
			SpContainerWriter spContainerWriter = new SpContainerWriter(drawingObject, sounceId, this);

			EscherContainer record = null;

			DrawingObject builtObject = spContainerWriter.shape;

			// Only inline objects and groups produce a record; any other object is skipped.
			if (builtObject.isInlineObject()) {
				record = spContainerWriter.buildSpContainer((InlineObject) builtObject, false);
			} else if (builtObject.isGroup()) {
				record = spContainerWriter.buildGroupContainer((FloatableGroup) builtObject, false);
			}

			if (record != null) {
				// 添加生成的escher记录
				this.artContent.appendRecord(record);
			}
		}

		this.anchorTable.setCount(shapeAnchorTableCount);

		int spid = 0;
		int maxRecordId = 0;
		if (this.artContent.getBlocks() != null && this.artContent.getBlocks().length > 0) {
			DrawingBlock drawingGroup = this.artContent.getBlocks()[0];
			if (drawingGroup.container != null) {
				EscherContainer group = drawingGroup.container;
				FdgRecord rec = group.getReferenceRecord();
				if (rec != null) {
					// Counts come from the first block's group; spid gains one more when that
					// group has a shape container.
					spid = group.getShapeCount();
					maxRecordId = group.getLastShapeId();
					rec.setShapeCount(spid);
					rec.setLastShapeId(maxRecordId);

					if (group.getShapeContainer() != null) {
						spid++;// 主形状的id数值
					}
				}
			}
		}
		if (this.artContent.getContainer() != null) {
			EscherContainer drawingGroup2 = this.artContent.getContainer();
			FdggRecord dgg = drawingGroup2.getDgg();
			if (dgg != null) {
				dgg.setSavedShapeCount(spid);
				dgg.setDrawingCount(1);
				dgg.setClusterCount(1);
				// With a last shape id of 1030, the maximum becomes 2054 and cluster 1 gets 7.
				dgg.setMaxShapeId(maxRecordId + 1024);
				maxRecordId -= 1024;
				dgg.setCluster(1, maxRecordId + 1);
			}

			EscherContainer drawing = drawingGroup2.getBlipStore();
			if (drawing != null) {
				// The blip store's child count is recomputed last, after all shapes are written.
				drawing.updateChildCount();
			}
		}
	}
	
}
