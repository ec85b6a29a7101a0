package com.lanrobex.ooxml;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.zip.InflaterInputStream;

public final class Picture4 implements Serializable, Cloneable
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
					throw new EOFException();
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
			if (position < 0)
				position = 0;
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

	/**
	 * Constructor.
	 */
	public Picture4(DataReader stream, int offset, ImageSource2.ImagePlacement placement) throws IOException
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
	public Picture4(String mimeType, int width, int height, int w, int h)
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

		if (w != 0)
			this.width = MetricsUtil.roundScale(w);
		else
			this.width = UnitConverter.pixelsToEmus(width);

		if (h != 0)
			this.height = MetricsUtil.roundScale(h);
		else
			this.height = UnitConverter.pixelsToEmus(height);

		scaleX = scaleY = 1000;

		cropTop = cropBottom = cropLeft = cropRight = 0;
	}

	private boolean cropped = false;

	/**
	 * Copy this image and return a clone with updated stream data
	 * 
	 * @param writer
	 *            stream to copy the picture data to
	 * @return clone of this object, with updated stream position, or null if
	 *         copying failed
	 */
	public final Picture4 copyTo(StreamWriter writer) throws CloneNotSupportedException, IOException
	{
		Picture4 retVal = (Picture4) clone();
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
					int count = Math.min(remaining, bytes.length);
					if (this.reader.read(bytes, 0, count) > 0)
					{
						writer.writeRange(bytes, 0, count);
						remaining -= count;
					}
				}
			}
			catch (Exception ex)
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
	 * @return stream from which it's possible to read the picture data
	 */
	public final InputStream openStream()
	{
		if (!compressed)
			return new SliceStream(dataOffset, dataLength);
		else
			return new InflaterInputStream(new SliceStream(dataOffset, dataLength));
	}

	/**
	 * Get the MIME type for the embedded picture.
	 * 
	 * @return MIME type for this picture
	 */
	public final String getMimeType()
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

				width = reader.readShort();
				height = reader.readShort();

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
				}

			}

		} // synchronized (reader)

	}

	/**
	 * Set the image data's input stream source and parse the record again.
	 * 
	 * @param reader
	 *            data input stream source
	 */
	public final void setStream(DataReader reader) throws IOException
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
	 *            image to write
	 * @param shapeId
	 *            id of the shape
	 * @throws IOException
	 */
	public final void write(StreamWriter writer, ImageSource2 source, int shapeId) throws IOException
	{
		synchronized (writer)
		{
			BlipData blipData = AdjustCalculator.blipDataFor(source);

			int blipSize = blipData.data.length + 8;
			int recordSize = blipSize + 168;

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

			EscherContainer container = new EscherContainer((short) -4092);

			EscherOptRecord2 opt;
			opt = new EscherOptRecord2((short) 75);

			opt.setShapeId(shapeId);
			opt.setFlags(0xA00);
			container.addChild(opt);

			EscherPropertyList props = new EscherPropertyList();
			props.add(new IntProperty2((short) (0x0100 | 4), true, 1));
			props.add(new IntProperty2((short) (0x01FF | 0), false, 0x80000));
			props.sort();
			props.finish();
			container.addChild(props);

			FrameSizeRecord frameSize = new FrameSizeRecord();
			frameSize.setValue(0x80000000);

			container.addChild(frameSize);

			writer.writeBytes(container.toByteArray());

			Picture3 pic = new Picture3(AdjustCalculator.typeForName(source.getName()));

			pic.write(writer, blipData, blipSize);

			dataOffset = pic.getDataOffset();
			dataLength = pic.getDataSize();
		}
	}

}
