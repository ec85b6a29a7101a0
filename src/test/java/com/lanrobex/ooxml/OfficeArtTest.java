package com.lanrobex.ooxml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import org.junit.Test;

/** OfficeArt (Escher) records of a .doc drawing: written, read back, shapes found by id. */
public class OfficeArtTest {

	@Test
	public void shapeWrittenIntoDrawingIsReadBackWithItsProperties() throws Exception {
		OfficeArtContent art = new OfficeArtContent();
		EscherContainer shape = new EscherContainer((short) 0xF004);
		EscherOptRecord2 sp = new EscherOptRecord2((short) 75); // picture frame
		sp.setShapeId(1025);
		sp.setFlags(0xA00);
		sp.setFlipHorizontal(true);
		shape.addChild(sp);
		EscherPropertyList opt = new EscherPropertyList();
		opt.add(new IntProperty2((short) 0x0104, true, 3)); // pib: the third blip
		ArrayCommand vertices = new ArrayCommand((short) 0x0145, false, 6);
		vertices.setCount(2);
		vertices.setElementCount(2);
		vertices.setElementSize(4);
		vertices.setElement(0, new byte[] { 1, 0, 2, 0 });
		vertices.setElement(1, new byte[] { 3, 0, 4, 0 });
		opt.add(vertices);
		shape.addChild(opt);
		art.appendRecord(shape);

		// laid out as OfficeArtContent.write does: the group container, then a type byte and a drawing each
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(art.getContainer().toByteArray());
		out.write(0);
		out.write(art.getBlocks()[0].container.toByteArray());
		byte[] bytes = out.toByteArray();

		OfficeArtContent read = new OfficeArtContent(new ByteArrayReader(bytes), 0, bytes.length);
		assertNotNull(read.getContainer().getDgg());
		assertEquals(1, read.getShapes().size());
		EscherContainer found = read.findRecordById(1025);
		assertEquals(75, found.getShapeType());
		assertEquals("PictureFrame", found.getGeometryName());
		assertTrue(found.getOptRecord().isFlipHorizontal() && found.getOptRecord().hasAnchor());
		IntProperty2 pib = found.getProperties().getProperty(0x0104);
		assertTrue(pib.isBlipId());
		assertEquals(3, pib.getValue());
		ArrayCommand points = found.getProperties().getProperty(0x0145);
		assertEquals(2, points.getCount());
		assertArrayEquals(new byte[] { 3, 0, 4, 0 }, points.getElement(1));
		assertArrayEquals(new byte[] { 2, 0, 2, 0, 4, 0, 1, 0, 2, 0, 3, 0, 4, 0 }, found.getProperties().getVertices());
		assertNull(read.findRecordById(1026));
		// what is written again is what was read
		assertArrayEquals(art.getBlocks()[0].container.toByteArray(), read.getBlocks()[0].container.toByteArray());
	}

	/** An array property of 2-byte (segments) or 4-byte (points: two shorts) elements. */
	static ArrayCommand array(int id, int size, int... values) {
		int per = size / 2;
		ArrayCommand array = new ArrayCommand((short) id, false, 6);
		array.setCount(values.length / per);
		array.setElementCount(values.length / per);
		array.setElementSize(size);
		for (int i = 0; i < values.length / per; i++) {
			byte[] element = new byte[size];
			for (int k = 0; k < per; k++) {
				element[2 * k] = (byte) values[i * per + k];
				element[2 * k + 1] = (byte) (values[i * per + k] >> 8);
			}
			array.setElement(i, element);
		}
		return array;
	}

	@Test
	public void freeformOfDocShapeIsDrawnSegmentBySegment() throws Exception {
		EscherPropertyList opt = new EscherPropertyList();
		opt.add(array(0x0145, 4, 0, 0, 100, 0, 100, 50, 90, 60, 70, 80, 50, 100));
		// moveTo; an auto-line hint and lineTo; lineTo; an auto-curve hint and curveTo; close; end; noFill
		opt.add(array(0x0146, 2, 0x4000, 0xAC00, 0x0001, 0x0001, 0xAD00, 0x2001, 0x6001, 0x8000, 0xAA00));
		byte[] record = new byte[opt.getSize()];
		opt.write(record, 0);
		EscherPropertyList read = new EscherPropertyList();
		read.parse(record, 0, null);
		Geometry geometry = new ShapePathRecord(read, (short) 0, Width.AUTO, Width.AUTO, Width.AUTO, null).createShape();
		java.util.List<ShapePath> paths = ((PathGeometry2) geometry).getCustomGeometry().getPaths();
		assertEquals(1, paths.size());
		java.util.List<PathSegment> segments = paths.get(0).segments;
		assertEquals(5, segments.size());
		assertTrue(segments.get(0) instanceof MoveToSegment);
		assertEquals(100.0, ((LineSegment) segments.get(1)).getX(), 0);
		assertEquals(50.0, ((LineSegment) segments.get(2)).getY(), 0);
		assertEquals(50.0, ((BezierSegment) segments.get(3)).getX3(), 0);
		assertTrue(segments.get(4) instanceof ClosePathSegment);
		assertEquals(ShapePath.CoordinateMode.None, paths.get(0).mode);
	}

	@Test
	public void squareWrapDistancesAreReadAndWrittenSideBySide() throws Exception {
		EscherPropertyList opt = new EscherPropertyList();
		// dxWrapDistLeft, dyWrapDistTop, dxWrapDistRight, dyWrapDistBottom: 1, 2, 3 and 4 pt in EMUs
		for (int side = 0; side < 4; side++) {
			opt.add(new IntProperty2((short) (900 + side), false, 12700 * (side + 1)));
		}
		FloatingShapeAnchor anchor = new FloatingShapeAnchor();
		anchor.setWrapStyle(WrapType.Square);
		WrapFormat.WrapSquare square = (WrapFormat.WrapSquare) new WrapFormatBuilder(opt, null, anchor).build();
		assertEquals(20, square.getWrapDistanceLeft().getValue());
		assertEquals(40, square.getWrapDistanceTop().getValue());
		assertEquals(60, square.getWrapDistanceRight().getValue());
		assertEquals(80, square.getWrapDistanceBottom().getValue());

		TransformProperty.Builder transform = new TransformProperty.Builder();
		transform.shapeWrap = square;
		ShapeProperties3.Builder shape = new ShapeProperties3.Builder();
		shape.shapeTransform = transform.build();
		EscherPropertyList written = new EscherPropertyList();
		new WrapFormatWriter(new InlineObject(shape.build()), written, new TertiaryEscherPropertyList()).write();
		for (int side = 0; side < 4; side++) {
			assertEquals(12700 * (side + 1), ((IntProperty2) written.get(900 + side)).getValue());
		}
	}

	@Test
	public void textMarginsOfDocShapeAreReadSideBySide() throws Exception {
		EscherContainer shape = new EscherContainer((short) 0xF004);
		EscherOptRecord2 sp = new EscherOptRecord2((short) 202); // text box
		sp.setShapeId(1025);
		shape.addChild(sp);
		EscherPropertyList opt = new EscherPropertyList();
		// dxTextLeft, dyTextTop, dxTextRight, dyTextBottom: 1, 2, 3 and 4 pt in EMUs
		for (int side = 0; side < 4; side++) {
			opt.add(new IntProperty2((short) (129 + side), false, 12700 * (side + 1)));
		}
		shape.addChild(opt);
		shape.addChild(new ClientTextboxRecord());
		DocumentWriter doc = new DocumentWriter();
		doc.target = new DocumentBuilder(null);
		ShapeTextProperty text = new ShapeParser(shape, null, doc).convert().getHyperlink();
		assertEquals(20, text.getLeftInset().getValue());
		assertEquals(40, text.getTopInset().getValue());
		assertEquals(60, text.getRightInset().getValue());
		assertEquals(80, text.getBottomInset().getValue());
	}
}
