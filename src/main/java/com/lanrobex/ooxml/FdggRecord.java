package com.lanrobex.ooxml;

/**
 * OfficeArtFDGG (0xF006): the drawing group's largest shape id, its clusters of shape ids, the
 * number of shapes and of drawings saved.
 */
public class FdggRecord extends OfficeArtRecord {
	private int maxShapeId;
	private int savedShapeCount;
	private int drawingCount;
	/** Drawing id and shape ids used, a cluster each. */
	private int[][] clusters = new int[0][];

	public FdggRecord() {
		recordType = (short) 0xF006;
	}
	@Override
	public int parse(byte[] data, int offset, RecordFactory factory) {
		int n = readHeader(data, offset);
		maxShapeId = ByteReader.readInt(data, offset + 8);
		int count = ByteReader.readInt(data, offset + 12) - 1;
		savedShapeCount = ByteReader.readInt(data, offset + 16);
		drawingCount = ByteReader.readInt(data, offset + 20);
		clusters = new int[Math.max(0, Math.min(count, (n - 16) / 8))][];
		for (int i = 0; i < clusters.length; i++) {
			clusters[i] = new int[] { ByteReader.readInt(data, offset + 24 + i * 8), ByteReader.readInt(data, offset + 28 + i * 8) };
		}
		return 8 + n;
	}
	@Override
	public int write(byte[] data, int offset) {
		length = 16 + clusters.length * 8;
		ByteReader.writeShort(data, offset, options);
		ByteReader.writeShort(data, offset + 2, recordType);
		ByteReader.writeInt(data, offset + 4, length);
		ByteReader.writeInt(data, offset + 8, maxShapeId);
		ByteReader.writeInt(data, offset + 12, clusters.length + 1);
		ByteReader.writeInt(data, offset + 16, savedShapeCount);
		ByteReader.writeInt(data, offset + 20, drawingCount);
		for (int i = 0; i < clusters.length; i++) {
			ByteReader.writeInt(data, offset + 24 + i * 8, clusters[i][0]);
			ByteReader.writeInt(data, offset + 28 + i * 8, clusters[i][1]);
		}
		return 8 + length;
	}
	@Override
	public int getSize() {
		return 8 + 16 + clusters.length * 8;
	}
	/** Sets cluster number index (from 1) to a drawing and the shape ids it used. */
	public void setCluster(int index, int shapeIds) {
		if (clusters.length < index) {
			clusters = java.util.Arrays.copyOf(clusters, index);
		}
		clusters[index - 1] = new int[] { 1, shapeIds };
	}
	public void setClusterCount(int count) {
		clusters = java.util.Arrays.copyOf(clusters, count);
		for (int i = 0; i < count; i++) {
			if (clusters[i] == null) {
				clusters[i] = new int[] { 1, 0 };
			}
		}
	}
	public void setDrawingCount(int count) {
		drawingCount = count;
	}
	public void setMaxShapeId(int id) {
		maxShapeId = id;
	}
	public void setSavedShapeCount(int count) {
		savedShapeCount = count;
	}
}
