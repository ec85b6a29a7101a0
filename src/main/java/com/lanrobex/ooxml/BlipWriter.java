package com.lanrobex.ooxml;

import java.io.ByteArrayInputStream;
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
 * inflated as it is read, and a WMF gets back the placeable header its blip leaves out. A save
 * writes it again: writeTo copies its record into the new Data stream, create writes an image as a
 * new inline picture, and load points the copy at the saved file once it is written.
 */
public final class BlipWriter implements ImageSource2, Cloneable
{

	public static enum ImageType
	{
		eJpg,
		ePng,
		eGif,
		eBmp,
		eTiff,
		eWmf,
		eEmf,
		eDib,
		ePict,
		eUnknown,
	}

	final class SliceStream extends InputStream
	{

		long end, start;

		long position;

		public SliceStream(int off, int len)
		{
			this.position = this.start = off;
			this.end = off + len;
		}

		@Override
		public final int available()
		{
			return (int) (end - position);
		}

		@Override
		public final int read() throws IOException
		{
			synchronized (reader)
			{
				if (this.position >= end)
					return -1;
				reader.transferTo(StreamWriter.SeekOrigin.begin, position);
				int data = reader.readByte();
				++position;
				return data & 0xFF;
			}
		}

		@Override
		public final int read(byte b[]) throws IOException
		{
			return read(b, 0, b.length);
		}

		@Override
		public final int read(byte b[], int off, int len) throws IOException
		{
			synchronized (reader)
			{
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
		public final void reset()
		{
			synchronized (this)
			{
				position = start;
			}
		}

		@Override
		public final long skip(long offset)
		{
			long old = position;
			position += offset;
			if (position < start)
				position = start;
			if (position > end)
				position = end;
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

	private short cropTop;

	private short cropBottom;

	private short cropLeft;

	private short cropRight;

	private transient DataReader reader;

	private ImageSource2.ImagePlacement placement;

	private int offset;

	/** A WMF's placeable header as its blip's metafile header gives it (a WMF blip leaves it out). */
	private byte[] placeable;

	/** A picture that could not be read: no stream, no type. */
	public BlipWriter()
	{
	}

	/**
	 * Constructor.
	 */
	public BlipWriter(DataReader stream, int offset, ImageSource2.ImagePlacement placement) throws IOException
	{
		super();
		this.reader = stream;
		this.offset = offset;
		this.placement = placement;
		parseRecord();
	}

	/**
	 * Constructor.
	 */
	public BlipWriter(String mimeType, int width, int height, int w, int h)
	{
		super();
		this.placement = ImageSource2.ImagePlacement.Inline;

		type = ImageType.eUnknown;

		// Convert MIME type to internal type
		if (mimeType != null)
		{
			String keyVal = mimeType.toLowerCase();

			if (keyVal.compareTo("image/jpeg") == 0)
				type = ImageType.eJpg;
			else if (keyVal.compareTo("image/png") == 0)
				type = ImageType.ePng;
			else if (keyVal.compareTo("image/x-wmf") == 0)
				type = ImageType.eWmf;
			else if (keyVal.compareTo("image/x-emf") == 0)
				type = ImageType.eEmf;
			else if (keyVal.compareTo("image/bmp") == 0 || keyVal.compareTo("image/x-ms-bmp") == 0)
				type = ImageType.eBmp;
			else if (keyVal.compareTo("image/dib") == 0)
				type = ImageType.eDib;
			else if (keyVal.compareTo("image/gif") == 0)
				type = ImageType.eGif;
			else if (keyVal.compareTo("image/tiff") == 0)
				type = ImageType.eTiff;
			else if (keyVal.compareTo("image/x-pict") == 0)
				type = ImageType.ePict;
		}

		headerSize = 68;
		kind = 100;

		offsetX = 0;
		offsetY = 0;
		offsetZ = 0;

		// dxaGoal and dyaGoal are twips.
		if (w != 0)
			this.width = MetricsUtil.roundScale(w);
		else
			this.width = MetricsUtil.roundScale(UnitConverter.pixelsToEmus(width));

		if (h != 0)
			this.height = MetricsUtil.roundScale(h);
		else
			this.height = MetricsUtil.roundScale(UnitConverter.pixelsToEmus(height));

		scaleX = scaleY = 1000;

		cropTop = cropBottom = cropLeft = cropRight = 0;
	}

	private boolean cropped = false;

	/**
	 * Writes source as a new inline picture at the stream's position, width x height pixels shown
	 * at w x h EMUs, in a shape of that id; the picture as written.
	 */
	public static BlipWriter create(StreamWriter out, ImageSource2 source, int width, int height, int w, int h, int shapeId)
			throws IOException
	{
		BlipWriter picture = new BlipWriter(source.getName(), width, height, w, h);
		picture.write(out, source, shapeId);
		return picture;
	}

	/**
	 * Writes the PICF of an inline shape of w x h EMUs that has no picture of its own (its shape
	 * container only) at the stream's position; where it starts.
	 */
	public static int create(StreamWriter out, int w, int h, int shapeId) throws IOException
	{
		BlipWriter picture = new BlipWriter(null, 0, 0, w, h);
		picture.write(out, null, shapeId);
		return picture.offset;
	}

	/**
	 * Copy this image and return a clone with updated stream data, to be pointed at the saved file
	 * by load (a blip record is written as a new inline picture)
	 * 
	 * @param writer
	 *            stream to copy the picture data to
	 * @return clone of this object, with updated stream position, or null if
	 *         copying failed
	 */
	public final BlipWriter writeTo(StreamWriter writer) throws IOException
	{
		if (reader == null)
			return null;
		if (placement != ImageSource2.ImagePlacement.Inline)
		{
			// A blip of the blip store becomes an inline picture of its own.
			android.graphics.Rect bounds = new android.graphics.Rect();
			ImageLoader.readBounds(this, bounds, null);
			return bounds.isEmpty() ? null : create(writer, this, bounds.width(), bounds.height(), 0, 0, 0);
		}
		BlipWriter retVal;
		try
		{
			retVal = (BlipWriter) clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new AssertionError(e);
		}
		byte[] bytes = new byte[1024];

		retVal.offset = (int) writer.position;

		// Copy picture data to stream
		synchronized (this.reader)
		{
			int remaining = size;

			try
			{
				this.reader.transferTo(StreamWriter.SeekOrigin.begin, offset);
				while (remaining > 0)
				{
					int count = this.reader.read(bytes, 0, Math.min(remaining, bytes.length));
					if (count <= 0)
						return null;
					writer.writeRange(bytes, 0, count);
					remaining -= count;
				}
			}
			catch (IOException ex)
			{
				return null;
			}
		}

		return retVal;
	}

	public final int getSize()
	{
		return size;
	}

	private ImageType type = ImageType.eUnknown;

	/**
	 * Get the image data's type.
	 * 
	 * @return the image type
	 */
	public final ImageType getType()
	{
		return type;
	}

	private int dataOffset;

	private int dataLength;

	private boolean compressed;

	private String name;

	private int fileIndex = -1;

	private int blipIndex = -1;

	private int blipId = -1;

	/**
	 * Create an input stream to read this embedded picture.
	 * 
	 * @return stream from which it's possible to read the picture data (a stored-deflated metafile
	 *         inflated, a WMF with its placeable header), or null if it could not be read
	 */
	public final InputStream openStream() throws IOException
	{
		if (reader == null)
			return null;
		InputStream in;
		if (!compressed)
			in = new SliceStream(dataOffset, dataLength);
		else
			in = new InflaterInputStream(new SliceStream(dataOffset, dataLength));
		if (placeable == null)
			return in;
		PushbackInputStream head = new PushbackInputStream(in, 4);
		byte[] key = new byte[4];
		int n = head.read(key);
		if (n > 0)
			head.unread(key, 0, n);
		if (n == 4 && (key[0] & 0xFF) == 0xD7 && (key[1] & 0xFF) == 0xCD)
			return head;
		return new SequenceInputStream(new ByteArrayInputStream(placeable), head);
	}

	/**
	 * The placeable header of a WMF blip read from the metafile header before its data (rcBounds,
	 * then ptSize in EMUs, which gives the units an inch).
	 */
	private void readPlaceable() throws IOException
	{
		reader.transferTo(StreamWriter.SeekOrigin.begin, dataOffset - 30);
		int left = reader.readInt(), top = reader.readInt(), right = reader.readInt(), bottom = reader.readInt();
		int cx = reader.readInt();
		int inch = cx > 0 && right > left ? (int) ((right - left) * 914400L / cx) : 1440;
		ByteBuffer header = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
		header.putInt(0x9AC6CDD7).putShort((short) 0).putShort((short) left).putShort((short) top)
				.putShort((short) right).putShort((short) bottom).putShort((short) inch).putInt(0);
		int checksum = 0;
		for (int i = 0; i < 20; i += 2)
			checksum ^= header.getShort(i);
		header.putShort((short) checksum);
		placeable = header.array();
	}

	/**
	 * Get the MIME type for the embedded picture.
	 * 
	 * @return MIME type for this picture
	 */
	public final String getName()
	{
		if (ImageType.eJpg == type)
			return "image/jpeg";
		else if (ImageType.ePng == type)
			return "image/png";
		else if (ImageType.eWmf == type)
			return "image/x-wmf";
		else if (ImageType.eEmf == type)
			return "image/x-emf";
		else if (ImageType.eBmp == type)
			return "image/bmp";
		else if (ImageType.eDib == type)
			return "image/dib";
		else if (ImageType.eGif == type)
			return "image/gif";
		else if (ImageType.eTiff == type)
			return "image/tiff";
		else if (ImageType.ePict == type)
			return "image/x-pict";

		return "image/unknown";
	}

	private void parseRecord() throws IOException
	{
		synchronized (reader)
		{
			if (ImageSource2.ImagePlacement.Inline == placement)
			{
				reader.transferTo(StreamWriter.SeekOrigin.begin, offset);
				size = reader.readInt();

				headerSize = reader.readInt32();
				kind = reader.readShort();

				offsetX = reader.readShort();
				offsetY = reader.readShort();
				offsetZ = reader.readShort();

				reader.transferTo(StreamWriter.SeekOrigin.current, 14); // SKIP 14 bytes

				// readInt32 reads an unsigned 16-bit value, readUnsignedShort one unsigned byte.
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

				if (kind == 0x66)
				{
					reader.transferTo(StreamWriter.SeekOrigin.begin, offset + 0x44);

					short n = reader.readUnsignedShort();

					dataOffset += n + 1;
					dataLength -= n + 1;

					if (n > 0)
						try
						{
							name = reader.readString(n, "UTF-8");
						}
						catch (Exception ex)
						{
							// An unreadable name is ignored
						}

				}

				if (dataLength > 0)
				{
					Picture3 pic = Picture3.read(reader, dataOffset, dataLength, placement);

					if (pic != null)
					{
						if (pic.complete)
						{
							dataOffset = pic.getDataOffset();
							dataLength = pic.getDataSize();
							type = ImageType.valueOf(pic.getFormat().name());
							compressed = pic.isValidImage();
							blipId = pic.anchorOffset;
							cropped = true;
							if (type == ImageType.eWmf)
								readPlaceable();
						}
						else
						{
							blipId = pic.anchorOffset;
							cropped = false;
						}
					}

				}

			}
			else if (ImageSource2.ImagePlacement.Anchor == placement
					|| ImageSource2.ImagePlacement.InlineImage == placement)
			{
				reader.transferTo(StreamWriter.SeekOrigin.begin, offset + 4);
				size = reader.readInt() + 8;
				reader.transferTo(StreamWriter.SeekOrigin.begin, offset);

				Picture3 pic = Picture3.read(reader, offset, size, placement);

				if (pic != null)
				{
					dataOffset = pic.getDataOffset();
					dataLength = pic.getDataSize();
					type = ImageType.valueOf(pic.getFormat().name());
					compressed = pic.isValidImage();
					if (type == ImageType.eWmf)
						readPlaceable();
				}

			}

		} // synchronized (reader)

	}

	/**
	 * Set the image data's input stream source and parse the record again.
	 * 
	 * @param reader
	 *            data input stream source, the Data stream of the file its copy was saved in
	 */
	public final void load(DataReader reader) throws IOException
	{
		this.reader = reader;
		parseRecord();
	}

	/**
	 * Write the picture record, its shape container and the image data.
	 * 
	 * @param writer
	 *            destination stream
	 * @param source
	 *            image to write, or null for a shape container with no picture
	 * @param shapeId
	 *            id of the shape
	 * @throws IOException
	 */
	public final void write(StreamWriter writer, ImageSource2 source, int shapeId) throws IOException
	{
		synchronized (writer)
		{
			EscherContainer container = new EscherContainer((short) -4092);

			EscherOptRecord2 opt;
			opt = new EscherOptRecord2((short) 75);

			opt.setShapeId(shapeId);
			opt.setFlags(0xA00);
			container.addChild(opt);

			EscherPropertyList props = new EscherPropertyList();
			if (source != null)
				props.add(new IntProperty2((short) (0x0100 | 4), true, 1));
			props.add(new IntProperty2((short) (0x01FF | 0), false, 0x80000));
			props.sort();
			props.finish();
			container.addChild(props);

			FrameSizeRecord frameSize = new FrameSizeRecord();
			frameSize.setValue(0x80000000);

			container.addChild(frameSize);
			byte[] records = container.toByteArray();

			BlipData blipData = source == null ? null : AdjustCalculator.blipDataFor(source);

			int blipSize = blipData == null ? 0 : blipData.getBytes().length + 8;
			// The PICF, its shape container, then the blip store entry (FBSE) and the blip.
			int recordSize = 68 + records.length + (blipData == null ? 0 : 44 + blipSize);

			offset = (int) writer.position;
			size = recordSize;
			writer.writeInt(recordSize);
			writer.writeUnsignedShort(headerSize);
			writer.writeShort(kind);

			writer.writeShort(offsetX);
			writer.writeShort(offsetY);
			writer.writeShort(offsetZ);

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

			writer.writeBytes(records);
			if (blipData == null)
				return;

			Picture3 pic = new Picture3(AdjustCalculator.typeForName(source.getName()));

			pic.write(writer, blipData, blipSize);

			dataOffset = pic.getDataOffset();
			dataLength = pic.getDataSize();
		}
	}

}
