package com.lanrobex.ooxml;

/**
 * A connector rule of a drawing's solver container (OfficeArtFConnectorRule, 0xF012, MS-ODRAW
 * 2.2.36), kept as read: the connector (getShapeId) and the shape and connection site at its start
 * (getLeft, getTop) and at its end (getRight, getBottom).
 */
public class ConnectorRule extends OfficeArtRecord {
	private int field(int index) {
		return body != null && body.length >= 4 * index + 4 ? ByteReader.readInt(body, 4 * index) : 0;
	}

	/** spidA: the shape the connector starts at. */
	public int getLeft() {
		return field(1);
	}

	/** spidB: the shape the connector ends at. */
	public int getRight() {
		return field(2);
	}

	/** spidC: the connector. */
	public int getShapeId() {
		return field(3);
	}

	/** cptiA: the connection site of the start shape. */
	public int getTop() {
		return field(4);
	}

	/** cptiB: the connection site of the end shape. */
	public int getBottom() {
		return field(5);
	}
}
