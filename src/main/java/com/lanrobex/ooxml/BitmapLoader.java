/*
 * Decodes image files into bitmaps of a requested size and keeps them in LRU caches whose sizes
 * are measured in kilobytes. loadBitmap first checks largeCache by source key and size. It then
 * decodes raster formats with BitmapFactory, using a subsampled read followed by an exact scale,
 * or passes WMF and EMF files to MetafileDecoder through decodeScaled. readBounds and readDpi
 * inspect an image without a full decode. Every format decision goes through a lazily built table
 * that maps ImageFormat ordinals to small integer codes.
 */
package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Debug;
import android.support.v4.util.LruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public final class BitmapLoader
{
	/**
	 * Cache key for smallCache, made of a BitmapGenerator's ordinal and a pixel size. Two keys are
	 * equal only when all three ints match.
	 */
	public static final class ScaledKey
	{
		private int height, width, format;

		public ScaledKey(final BitmapGenerator format, final int width, final int height)
		{
			this.format = format.ordinal();
			this.width = width;
			this.height = height;
		}

		@Override
		public final int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + this.height;
			result = prime * result + this.width;
			result = prime * result + this.format;
			return result;
		}

		@Override
		public final boolean equals(final Object obj)
		{
			if (this == obj)
				return true;
				if (obj == null)
					return false;
					if (this.getClass() != obj.getClass())
						return false;
						final ScaledKey other = (ScaledKey) obj;
						if (this.height != other.height)
							return false;
							if (this.width != other.width)
								return false;
								if (this.format != other.format)
									return false;
									return true;
		}
	}

	/**
	 * Key for largeCache. Equality needs the same source and bit-identical float width and height,
	 * and hashCode uses the same floatToIntBits values so the two stay consistent.
	 */
	static final class BitmapKey
	{
		SequenceValue source;

		float height;
		float width;

		@Override
		public final int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + Float.floatToIntBits(this.height);
			result = prime * result + (source == null ? 0 : source.hashCode());
			result = prime * result + Float.floatToIntBits(this.width);
			return result;
		}

		@Override
		public final boolean equals(Object obj)
		{
			if (this == obj)
				return true;
				if (obj == null)
					return false;
					if (this.getClass() != obj.getClass())
						return false;
					BitmapKey other = (BitmapKey) obj;
					if (Float.floatToIntBits(this.height) != Float
							.floatToIntBits(other.height))
						return false;
					if (this.source == null)
					{
						if (other.source != null)
							return false;
					} else if (!this.source.equals(other.source))
						return false;
					if (Float.floatToIntBits(this.width) != Float
							.floatToIntBits(other.width))
						return false;
					return true;
		}
	}

	public static final class BitmapCache<K> extends LruCache<K, Bitmap>
	{

		public BitmapCache(int maxSize)
		{
			super(maxSize);
		}

		@Override
		protected final int sizeOf(K key, Bitmap value)
		{
			// Size in kilobytes, the same unit as maxSize. For example, a 100x100 ARGB_8888 bitmap
			// has 400-byte rows, so 400 * 100 / 1024 = 39.
			return value.getRowBytes() * value.getHeight() / 1024;
		}
	}

	/**
	 * Filled once by buildFormatOrdinals and reused afterwards.
	 */
	private static int[] formatOrdinals;

	public BitmapCache<BitmapKey> largeCache;
	public BitmapCache<ScaledKey> smallCache = new BitmapCache<ScaledKey>(20 * 1024);

	/**
	 * Each assignment has its own NoSuchFieldError catch, so a missing enum constant leaves its
	 * slot at 0, which no switch case below matches.
	 */
	private static int[] buildFormatOrdinals()
	{
		int[] result = formatOrdinals;
		if (result != null)
		{
			return result;
		}
		result = new int[ImageFormat.values().length];
		try
		{
			result[ImageFormat.BMP.ordinal()] = 5;
		} catch (NoSuchFieldError e)
		{
		}
		try
		{
			result[ImageFormat.DIB.ordinal()] = 6;
		} catch (NoSuchFieldError e)
		{
		}
		try
		{
			result[ImageFormat.EMF.ordinal()] = 4;
		} catch (NoSuchFieldError e)
		{
		}
		try
		{
			result[ImageFormat.GIF.ordinal()] = 7;
		} catch (NoSuchFieldError e)
		{
		}
		try
		{
			result[ImageFormat.JPG.ordinal()] = 1;
		} catch (NoSuchFieldError e)
		{
		}
		try
		{
			result[ImageFormat.PICT.ordinal()] = 9;
		} catch (NoSuchFieldError e)
		{
		}
		try
		{
			result[ImageFormat.PNG.ordinal()] = 2;
		} catch (NoSuchFieldError e)
		{
		}
		try
		{
			result[ImageFormat.TIFF.ordinal()] = 8;
		} catch (NoSuchFieldError e)
		{
		}
		try
		{
			result[ImageFormat.UNKNOW.ordinal()] = 10;
		} catch (NoSuchFieldError e)
		{
		}
		try
		{
			result[ImageFormat.WMF.ordinal()] = 3;
		} catch (NoSuchFieldError e)
		{
		}
		formatOrdinals = result;
		return result;
	}

	public BitmapLoader()
	{
		// Shifting the native heap size right by 10 gives kilobytes, and by 2 more gives a quarter
		// of that. For example, a 64 MB heap gives 65536 KB and a cache limit of 16384.
		final int heapSize = (int) (Debug.getNativeHeapSize() >> 10 >> 2);
		largeCache = new BitmapCache<BitmapKey>(heapSize);
	}

	@CheckForNull
	public final Bitmap loadBitmap(@Nonnull final ChartContext context, @Nonnull final ImageSource stream, @Nonnull final SequenceValue key, final int width, final int height)
	{
		// Non-positive sizes return null before any cache lookup, so the later width and height
		// check always holds.
		if (width <= 0 || height <= 0)
		{
			return null;
		}
		final BitmapKey cacheKey = new BitmapKey();
		cacheKey.source = key;
		cacheKey.width = width;
		cacheKey.height = height;

		Bitmap image = largeCache.get(cacheKey);

		if (image != null)
		{
			return image;
		}

		if (width > 0 && height > 0)
		{
			try
			{
				// In the table above, codes 7, 10, 1, 2 and 5 are GIF, UNKNOW, JPG, PNG and BMP,
				// and 3 and 4 are WMF and EMF. Any other code leaves image null.
				switch (buildFormatOrdinals()[stream.getFormat().ordinal()])
				{
				case 7:
				case 10:
				case 1:
				case 2:
				case 5:
				{
					// Only file-backed sources are decoded. Any other ImageSource leaves image
					// null.
					if (ImageFile.class.isInstance(stream))
					{
						final String filePath = ((ImageFile) stream).getFile().getAbsolutePath();
						final BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(filePath, options);
						if (options.outHeight > 0 && options.outWidth > 0)
						{
							options.inJustDecodeBounds = false;
							// The sample size grows while both scaled sides still exceed the
							// target, then steps back by one. For example, 1000x800 toward 300x200
							// stops at 4, because 250 is not above 300, and decodes with 3.
							options.inSampleSize = 2;
							while (options.outWidth / options.inSampleSize > width && options.outHeight / options.inSampleSize > height)
							{
								options.inSampleSize += 1;
							}
							options.inSampleSize -= 1;
							image = BitmapFactory.decodeFile(filePath, options);
						}
						else
						{
							image = null;
						}
					}
					if (image != null)
					{
						// The subsampled bitmap is scaled to exactly width x height before
						// caching, so largeCache holds only the requested size.
						image = Bitmap.createScaledBitmap(image, width, height, false);
						largeCache.put(cacheKey, image);
					}
					break;
				}
				case 3:
				case 4:
				{
					if (ImageFile.class.isInstance(stream))
					{
						final String filePath = ((ImageFile) stream).getFile().getAbsolutePath();
						image = decodeScaled(context, filePath, width, height);
						if (image != null)
						{
							largeCache.put(cacheKey, image);
						}
					}
					break;
				}
				default:
				{
					break;
				}
				}
			} catch (final OutOfMemoryError e)
			{
				// An out-of-memory error is printed and not rethrown, so the caller still gets a
				// return value.
				e.printStackTrace();
			}
		}
		return image;
	}

	/**
	 * Returns bounds-only options. Metafiles get outWidth and outHeight from MetafileDecoder's
	 * bounds rectangle, or null on an IOException. Every other format is read by BitmapFactory in
	 * bounds-only mode with inDensity 96, which expects a file-backed ImageFile.
	 */
	@CheckForNull
	public static final BitmapFactory.Options readBounds(@Nonnull final ImageSource image)
	{
		BitmapFactory.Options result = null;
		switch (buildFormatOrdinals()[image.getFormat().ordinal()])
		{
		case 3:
		case 4:
			try
			{
				result = new BitmapFactory.Options();
				result.inJustDecodeBounds = true;
				final InputStream source = image.openStream();
				try
				{
					final MetafileDecoder metafile = new MetafileDecoder(source);
					final Rect rect = metafile.getBounds();
					result.outWidth = rect.right - rect.left;
					result.outHeight = rect.bottom - rect.top;
				} finally
				{
					source.close();
				}
				break;
			} catch (final IOException e)
			{
				result = null;
				break;
			}
		default:
			result = new BitmapFactory.Options();
			result.inJustDecodeBounds = true;
			result.inDensity = 96;
			BitmapFactory.decodeFile(((ImageFile) image).getFile().getAbsolutePath(), result);
			break;
		}
		return result;
	}

	/**
	 * Returns {x, y} densities: the JFIF values for a JPEG (code 1) with a JFIF header, 72x72 for
	 * a JPEG without one, and 96x96 for other formats or on any exception, including a zero
	 * density rejected by checkState.
	 */
	public static final int[] readDpi(@Nonnull final ImageSource image)
	{
		if (buildFormatOrdinals()[image.getFormat().ordinal()] == 1)
		{
			try
			{
				final InputStream s = image.openStream();
				// Skips the start-of-image marker, the APP0 marker and the segment length, so the
				// next four bytes are the JFIF identifier.
				s.skip(6);
				if (s.read() == 'J' && s.read() == 'F' && s.read() == 'I' && s.read() == 'F')
				{
					// Skips the identifier's trailing zero, the two version bytes and the units
					// byte, then reads two big-endian 16-bit densities. For example, bytes 0x00
					// 0x48 give 72.
					s.skip(4);
					final int dpiWidth = s.read() << 8 | s.read();
					final int dpiHeight = s.read() << 8 | s.read();
					s.close();
					Preconditions.checkState(dpiWidth > 0);
					Preconditions.checkState(dpiHeight > 0);
					return new int[] { dpiWidth, dpiHeight };
				}
				else
				{
					s.close();
					return new int[] { 72, 72 };
				}
			} catch (final Exception e)
			{
				return new int[] { 96, 96 };
			}
		}
		else
		{
			return new int[] { 96, 96 };
		}
	}

	/**
	 * Renders a metafile straight to the requested size through MetafileDecoder, with render
	 * settings built from fresh options and the chart context's config. Any exception is logged
	 * and gives null.
	 */
	@CheckForNull
	private static Bitmap decodeScaled(@Nonnull final ChartContext context, final String filePath, final int width, final int height)
	{
		Bitmap result = null;
		try
		{
			final FileInputStream stream = new FileInputStream(new File(filePath));
			try
			{
				final BitmapFactory.Options options = new BitmapFactory.Options();
				final MetafileDecoder file = new MetafileDecoder(stream);
				final RenderSettings settings = new RenderSettings(options, context.getConfig());
				result = file.render(width, height, settings);
			} finally
			{
				stream.close();
			}
		} catch (final Exception e)
		{
			Logger.warn(null, e);
		}
		return result;
	}
}
