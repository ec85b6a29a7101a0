package com.lanrobex.ooxml;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.SequenceInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.InflaterInputStream;

/**
 * A picture of a .doc as an image source: an inline picture (a PICF in the Data stream with its
 * shape container and blip store entry, ImagePlacement.Inline) or a blip record (Anchor), read
 * where it lies in its stream (MS-DOC 2.9.192, MS-ODRAW 2.2.23). A metafile stored deflated is
 * inflated as it is read, and a WMF gets back the placeable header its blip leaves out. A save writes it again: writeTo copies its record into the new Data
 * stream, create writes an image as a new inline picture, and load points the copy at the saved
 * file once it is written.
 */
public class BlipWriter implements ImageSource2, Cloneable {

	public static enum ImageType {
		eJpg, ePng, eGif, eBmp, eTiff, eWmf, eEmf, eDib, ePict, eUnknown,
	}

	/** The bytes of the stream from an offset on, read through the picture's reader. */
	final class SliceStream extends InputStream {
		long end, start;
		long position;

		public SliceStream(int off, int len) {
			this.position = this.start = off;
			this.end = off + len;
		}

		@Override
		public final int available() {
			return (int) (end - position);
		}

		@Override
		public final int read() throws IOException {
			synchronized (reader) {
				if (this.position >= end)
					throw new EOFException();
				reader.transferTo(StreamWriter.SeekOrigin.begin, position);
				int data = reader.readByte();
				++position;
				return data & 0xFF;
			}
		}

		@Override
		public final int read(byte b[], int off, int len) throws IOException {
			synchronized (reader) {
				if (this.position >= end)
					return -1;
				len = (int) Math.min(len, end - position);
				reader.transferTo(StreamWriter.SeekOrigin.begin, position);
				int ret = reader.read(b, off, len);
				position += ret;
				return ret;
			}
		}

		@Override
		public final long skip(long offset) {
			long old = position;
			position = Math.max(start, Math.min(end, position + offset));
			return position - old;
		}
	}

	private int height;
	private short kind;
	private int headerSize;
	private int size;
	private int width;
	private int scaleX, scaleY;
	private short offsetX, offsetY, offsetZ;
	private short cropTop, cropBottom, cropLeft, cropRight;
	private transient DataReader reader;
	private ImageSource2.ImagePlacement placement;
	private int offset;
	private ImageType type = ImageType.eUnknown;
	private int dataOffset;
	private int dataLength;
	private boolean compressed;
	/** A WMF's placeable header as its blip's metafile header gives it (a WMF blip leaves it out). */
	private byte[] placeable;

	/** A picture that could not be read: no stream, no type. */
	public BlipWriter() {
	}

	/** The picture at offset in stream, an inline picture's PICF or a blip record as placement says. */
	public BlipWriter(DataReader stream, int offset, ImageSource2.ImagePlacement placement) throws IOException {
		this.reader = stream;
		this.offset = offset;
		this.placement = placement;
		parseRecord();
	}

	/**
	 * A new inline picture of that content type, width x height pixels, shown at w x h EMUs (the
	 * pixel size when 0); write puts it in a stream.
	 */
	private BlipWriter(String mimeType, int width, int height, int w, int h) {
		this.placement = ImageSource2.ImagePlacement.Inline;
		if (mimeType != null) {
			String keyVal = mimeType.toLowerCase();
			if (keyVal.equals("image/jpeg"))
				type = ImageType.eJpg;
			else if (keyVal.equals("image/png"))
				type = ImageType.ePng;
			else if (keyVal.equals("image/x-wmf"))
				type = ImageType.eWmf;
			else if (keyVal.equals("image/x-emf"))
				type = ImageType.eEmf;
			else if (keyVal.equals("image/bmp") || keyVal.equals("image/x-ms-bmp"))
				type = ImageType.eBmp;
			else if (keyVal.equals("image/dib"))
				type = ImageType.eDib;
			else if (keyVal.equals("image/gif"))
				type = ImageType.eGif;
			else if (keyVal.equals("image/tiff"))
				type = ImageType.eTiff;
			else if (keyVal.equals("image/x-pict"))
				type = ImageType.ePict;
		}
		headerSize = 68;
		kind = 100;
		// dxaGoal and dyaGoal are twips.
		this.width = MetricsUtil.roundScale(w != 0 ? w : UnitConverter.pixelsToEmus(width));
		this.height = MetricsUtil.roundScale(h != 0 ? h : UnitConverter.pixelsToEmus(height));
		scaleX = scaleY = 1000;
	}

	/**
	 * Writes source as a new inline picture at the stream's position, width x height pixels shown
	 * at w x h EMUs, in a shape of that id; the picture as written.
	 */
	public static BlipWriter create(StreamWriter out, ImageSource2 source, int width, int height, int w, int h, int shapeId)
			throws IOException {
		BlipWriter picture = new BlipWriter(source.getName(), width, height, w, h);
		picture.write(out, source, shapeId);
		return picture;
	}

	/**
	 * Writes the PICF of an inline shape of w x h EMUs that has no picture of its own (its shape
	 * container only) at the stream's position; where it starts.
	 */
	public static int create(StreamWriter out, int w, int h, int shapeId) throws IOException {
		int start = (int) out.position;
		EscherContainer container = shapeContainer(shapeId, false);
		byte[] records = container.toByteArray();
		writePicf(out, 68 + records.length, MetricsUtil.roundScale(w), MetricsUtil.roundScale(h), 1000, 1000,
				(short) 0, (short) 0, (short) 0, (short) 0);
		out.writeBytes(records);
		return start;
	}

	/**
	 * The shape container of an inline picture: a picture frame (FSP), its blip (property 260, the
	 * first entry of the blip store that follows) when it has one, and its client anchor.
	 */
	private static EscherContainer shapeContainer(int shapeId, boolean blip) {
		EscherContainer container = new EscherContainer((short) -4092);
		EscherOptRecord2 opt = new EscherOptRecord2((short) 75);
		opt.setShapeId(shapeId);
		opt.setFlags(0xA00);
		container.addChild(opt);
		EscherPropertyList props = new EscherPropertyList();
		if (blip) {
			props.add(new IntProperty2((short) 260, true, 1));
		}
		props.add(new IntProperty2((short) 0x01FF, false, 0x80000));
		props.sort();
		props.finish();
		container.addChild(props);
		FrameSizeRecord frameSize = new FrameSizeRecord();
		frameSize.setValue(0x80000000);
		container.addChild(frameSize);
		return container;
	}

	private static void writePicf(StreamWriter writer, int lcb, int width, int height, int scaleX, int scaleY,
			short cropLeft, short cropTop, short cropRight, short cropBottom) throws IOException {
		writer.writeInt(lcb);
		writer.writeUnsignedShort(68);
		writer.writeShort((short) 100); // mm: MM_SHAPE
		writer.writeShort((short) 0);
		writer.writeShort((short) 0);
		writer.writeShort((short) 0);
		writer.writeInt(0);
		writer.writeInt(0);
		writer.writeShort((short) 0);
		writer.writeInt(0);
		writer.writeUnsignedShort(width);
		writer.writeUnsignedShort(height);
		writer.writeUnsignedShort(scaleX);
		writer.writeUnsignedShort(scaleY);
		writer.writeShort(cropLeft);
		writer.writeShort(cropTop);
		writer.writeShort(cropRight);
		writer.writeShort(cropBottom);
		writer.writeByte((byte) 0);
		writer.writeByte((byte) 0);
		writer.writeInt(0);
		writer.writeInt(0);
		writer.writeInt(0);
		writer.writeInt(0);
		writer.writeShort((short) 0);
		writer.writeShort((short) 0);
		writer.writeShort((short) 0);
	}

	/**
	 * A copy of this inline picture (its PICF with what follows it) at the writer's position, to be
	 * pointed at the saved file by load (a blip record is written as a new inline picture); null
	 * when it cannot be read.
	 */
	public final BlipWriter writeTo(StreamWriter writer) throws IOException {
		if (reader == null) {
			return null;
		}
		if (placement != ImageSource2.ImagePlacement.Inline) {
			// A blip of the blip store becomes an inline picture of its own.
			android.graphics.Rect bounds = new android.graphics.Rect();
			ImageLoader.readBounds(this, bounds, null);
			return bounds.isEmpty() ? null : create(writer, this, bounds.width(), bounds.height(), 0, 0, 0);
		}
		BlipWriter retVal;
		try {
			retVal = (BlipWriter) clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
		byte[] bytes = new byte[1024];
		retVal.offset = (int) writer.position;
		synchronized (this.reader) {
			int remaining = size;
			try {
				this.reader.transferTo(StreamWriter.SeekOrigin.begin, offset);
				while (remaining > 0) {
					int count = this.reader.read(bytes, 0, Math.min(remaining, bytes.length));
					if (count <= 0) {
						return null;
					}
					writer.writeRange(bytes, 0, count);
					remaining -= count;
				}
			} catch (IOException ex) {
				return null;
			}
		}
		return retVal;
	}

	/**
	 * The picture's bytes (a stored-deflated metafile inflated, a WMF with its placeable header);
	 * null when it could not be read.
	 */
	public final InputStream openStream() throws IOException {
		if (reader == null) {
			return null;
		}
		InputStream in = new SliceStream(dataOffset, dataLength);
		if (compressed) {
			in = new InflaterInputStream(in);
		}
		if (placeable == null) {
			return in;
		}
		PushbackInputStream head = new PushbackInputStream(in, 4);
		byte[] key = new byte[4];
		int n = head.read(key);
		if (n > 0) {
			head.unread(key, 0, n);
		}
		if (n == 4 && (key[0] & 0xFF) == 0xD7 && (key[1] & 0xFF) == 0xCD) {
			return head;
		}
		return new SequenceInputStream(new ByteArrayInputStream(placeable), head);
	}

	/**
	 * The placeable header of a WMF blip read from the metafile header before its data (rcBounds,
	 * then ptSize in EMUs, which gives the units an inch).
	 */
	private void readPlaceable() throws IOException {
		reader.transferTo(StreamWriter.SeekOrigin.begin, dataOffset - 30);
		int left = reader.readInt(), top = reader.readInt(), right = reader.readInt(), bottom = reader.readInt();
		int cx = reader.readInt();
		int inch = cx > 0 && right > left ? (int) ((right - left) * 914400L / cx) : 1440;
		ByteBuffer header = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
		header.putInt(0x9AC6CDD7).putShort((short) 0).putShort((short) left).putShort((short) top)
				.putShort((short) right).putShort((short) bottom).putShort((short) inch).putInt(0);
		int checksum = 0;
		for (int i = 0; i < 20; i += 2) {
			checksum ^= header.getShort(i);
		}
		header.putShort((short) checksum);
		placeable = header.array();
	}

	/** The content type of the picture. */
	public final String getName() {
		switch (type) {
		case eJpg:
			return "image/jpeg";
		case ePng:
			return "image/png";
		case eWmf:
			return "image/x-wmf";
		case eEmf:
			return "image/x-emf";
		case eBmp:
			return "image/bmp";
		case eDib:
			return "image/dib";
		case eGif:
			return "image/gif";
		case eTiff:
			return "image/tiff";
		case ePict:
			return "image/x-pict";
		default:
			return "image/unknown";
		}
	}

	private void parseRecord() throws IOException {
		synchronized (reader) {
			if (ImageSource2.ImagePlacement.Inline == placement) {
				reader.transferTo(StreamWriter.SeekOrigin.begin, offset);
				size = reader.readInt();
				// readInt32 reads an unsigned 16-bit value, readUnsignedShort one unsigned byte.
				headerSize = reader.readInt32();
				kind = reader.readShort();
				offsetX = reader.readShort();
				offsetY = reader.readShort();
				offsetZ = reader.readShort();
				reader.transferTo(StreamWriter.SeekOrigin.current, 14);
				width = reader.readInt32();
				height = reader.readInt32();
				scaleX = reader.readInt32();
				scaleY = reader.readInt32();
				cropLeft = reader.readShort();
				cropTop = reader.readShort();
				cropRight = reader.readShort();
				cropBottom = reader.readShort();
				dataOffset = offset + headerSize;
				dataLength = size - headerSize;
				if (kind == 0x66) {
					// MM_SHAPEFILE: a linked picture's name (a counted string) comes first.
					reader.transferTo(StreamWriter.SeekOrigin.begin, offset + 0x44);
					int n = reader.readUnsignedShort() & 0xFF;
					dataOffset += n + 1;
					dataLength -= n + 1;
				}
				if (dataLength > 0) {
					Picture3 pic = Picture3.read(reader, dataOffset, dataLength, placement);
					if (pic != null && pic.complete) {
						dataOffset = pic.getDataOffset();
						dataLength = pic.getDataSize();
						type = pic.getFormat();
						compressed = pic.isValidImage();
						if (type == ImageType.eWmf) {
							readPlaceable();
						}
					}
				}
			} else if (ImageSource2.ImagePlacement.Anchor == placement
					|| ImageSource2.ImagePlacement.InlineImage == placement) {
				reader.transferTo(StreamWriter.SeekOrigin.begin, offset + 4);
				size = reader.readInt() + 8;
				Picture3 pic = Picture3.read(reader, offset, size, placement);
				if (pic != null) {
					dataOffset = pic.getDataOffset();
					dataLength = pic.getDataSize();
					type = pic.getFormat();
					compressed = pic.isValidImage();
					if (type == ImageType.eWmf) {
						readPlaceable();
					}
				}
			}
		}
	}

	/** Reads the picture again from reader, the Data stream of the file its copy was saved in. */
	public final void load(DataReader reader) throws IOException {
		this.reader = reader;
		parseRecord();
	}

	/**
	 * Writes the PICF, its shape container and blip store entry and the picture's blip at the
	 * writer's position, and reads from there afterwards.
	 */
	private void write(StreamWriter writer, ImageSource2 source, int shapeId) throws IOException {
		synchronized (writer) {
			BlipData blipData = AdjustCalculator.blipDataOf(source);
			int blipSize = blipData.getBytes().length + 8;
			byte[] records = shapeContainer(shapeId, true).toByteArray();
			offset = (int) writer.position;
			size = 68 + records.length + 44 + blipSize;
			writePicf(writer, size, width, height, scaleX, scaleY, cropLeft, cropTop, cropRight, cropBottom);
			writer.writeBytes(records);
			Picture3 pic = new Picture3(AdjustCalculator.typeForName(source.getName()));
			pic.write(writer, blipData, blipSize);
			dataOffset = pic.getDataOffset();
			dataLength = pic.getDataSize();
		}
	}
}
