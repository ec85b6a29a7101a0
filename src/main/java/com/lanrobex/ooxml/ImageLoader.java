/*
 * A background thread that decodes document images into bitmaps and caches them. request returns a
 * cached bitmap or queues a LoadRequest and returns a default image. run takes requests oldest
 * first, skips keys that are already cached or that failed repeatedly, and picks a sample size. It
 * then decodes, retrying on out-of-memory, stores the result and tells the listener. Decoded
 * images sit in an LRU cache sized to a quarter of the native heap, and evicted entries move to a
 * weak map under the loader's lock. loadSync decodes on the caller's thread against the same
 * caches, and decodeCached keeps generated bitmaps in a separate size-bounded cache.
 */
package com.lanrobex.ooxml;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.PriorityBlockingQueue;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

public final class ImageLoader extends
		Thread

{
	/**
	 * Second-level cache for drawables evicted from memoryCache. A WeakHashMap entry can vanish
	 * once its boxed key is no longer strongly referenced.
	 */
	private final WeakHashMap<Integer, BitmapDrawable> weakCache;
	private final float dpi;
	private final BlockingQueue<LoadRequest> queue;
	/**
	 * Failed decode count per key. run drops a key whose count is above 5, and loadSync skips a
	 * key whose count is 5 or more.
	 */
	private final ConcurrentMap<Integer, Integer> failCounts;
	private final OnImageLoadedListener listener;
	/**
	 * Generated bitmaps keyed by generator and size, capped at 20480 in the kilobyte units that
	 * its sizeOf returns.
	 */
	private final BitmapLruCache<CacheKey> rawCache;
	private final LruCache<Integer, BitmapDrawable> memoryCache;
	private final Drawable placeholder;
	private final Drawable errorDrawable;
	private final BitmapDrawable defaultDrawable;
	private final Rect defaultBounds;

	public interface OnImageLoadedListener {

		void onImageLoaded(int position, int hash, int width, int height);

	}

	public ImageLoader(@Nonnull Context context, @Nonnull OnImageLoadedListener listener) {
		super("Image Loader." );
		setPriority(NORM_PRIORITY);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		this.dpi = dm.ydpi;
		this.listener = listener;
		defaultDrawable = new BitmapDrawable(context.getResources(), Drawables.instance.get().decodeDefaultImage(context));
		defaultBounds = new Rect(0, 0, defaultDrawable.getIntrinsicWidth(), defaultDrawable.getIntrinsicHeight());
		placeholder = Drawables.getDrawable(context, 4);
		errorDrawable = Drawables.getDrawable(context, 5);
		long memory = Debug.getNativeHeapSize();
		Logger.log("MaxMemory : " + memory);

		// The budget is a quarter of the native heap in kilobytes, matching the units of sizeOf;
		// for example, a 64 MiB heap gives 65536 >> 2 = 16384 KB.
		memoryCache = new MemoryCache((int) (memory >> 10 >> 2));
		weakCache = new WeakHashMap<Integer, BitmapDrawable>();
		queue = new PriorityBlockingQueue<LoadRequest>();
		failCounts = new ConcurrentHashMap<Integer, Integer>();
		rawCache = new BitmapLruCache<CacheKey>(20480);
	}

	private final class MemoryCache extends
			LruCache<Integer, BitmapDrawable> {
		MemoryCache(int maxSize) {
			super(maxSize);
		}

		@Override
		protected void entryRemoved(boolean evicted, Integer key, BitmapDrawable oldValue, BitmapDrawable newValue) {
			super.entryRemoved(evicted, key, oldValue, newValue);
			if (evicted) {
				synchronized (ImageLoader.this) {
					weakCache.put(key, oldValue);
				}
			}
		}

		@Override
		protected final int sizeOf(Integer key, BitmapDrawable value) {
			Bitmap bitmap = value.getBitmap();
			return bitmap.getRowBytes() * (bitmap).getHeight() / 1024;
		}
	}

	/**
	 * Lets metafile rendering poll for cancellation through the Options' mCancel flag; it also
	 * passes the display's vertical dpi to the base task.
	 */
	private final class DecodeTask extends CancellableTask {
		Options options;

		DecodeTask(Options options) {
			super(dpi);
			this.options = options;

		}

		@Override
		public final boolean isCancelled() {
			return options.mCancel;
		}
	}

	@Immutable
	static final class LoadRequest implements Comparable {
		final int position;
		final int key;
		final ImageSource2 source;
		final Rect bounds;
		final long timestamp;

		@Override
		public final int compareTo(Object o) {
			LoadRequest that = (LoadRequest) o;
			final long t1 = this.timestamp;
			final long t2 = that.timestamp;
			if (t1 == t2) {
				return 0;
			} else if (t1 < t2) {
				return -1;
			}
			return 1;
		}

		LoadRequest(int position, int key, ImageSource2 source, Rect bounds, long timestamp) {
			this.position = position;
			this.key = key;
			this.source = source;
			this.bounds = bounds;
			this.timestamp = timestamp;
		}

		@Override
		public final int hashCode() {
			return key;
		}

		@Override
		public final boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof
					LoadRequest)) {
				return false;
			}
			LoadRequest that = (LoadRequest) o;
			return this.key == that.key;
		}
	}

	/**
	 * Checks the LRU cache first and then the weak fallback; this is synchronized because eviction
	 * writes to weakCache under the same lock.
	 */
	private synchronized BitmapDrawable getCachedDrawable(int hash) {
		BitmapDrawable d = memoryCache.get(hash);
		return d == null ? weakCache.get(hash) : d;
	}

	/**
	 * Also forgets failure counts, so images that failed before are decoded again on their next
	 * request.
	 */
	public final synchronized void clearCache() {
		queue.clear();
		memoryCache.evictAll();
		weakCache.clear();
		failCounts.clear();
		rawCache.evictAll();
	}

	@Override
	public final void run() {
		try {
			int failCount;
			int hash;
			int priority;
			ImageSource2 source;
			Rect bounds;
			BitmapFactory.Options options;
			while (true) {
				LoadRequest req = queue.take();

				synchronized (this) {
					// Wakes any caller of request that is waiting on this loader for queue space.
					notify();
				}

				hash = req.key;
				priority = req.position;

				// Check cache.
				{
					synchronized (this) {
						if (getCachedDrawable(hash) != null) {
							continue;
						}
					}
				}
				// Keys that failed more than five times in this loop are dropped without another
				// decode attempt.
				if (failCounts.containsKey(hash) && failCounts.get(hash) > 5) {
					continue;
				}
				// Each check turns a pending interrupt into the InterruptedException that ends the
				// loop and empties the caches.
				checkInterrupted();
				source = req.source;
				bounds = req.bounds;
				Rect dimension = new Rect();
				// dimension starts empty, so loadBounds first fills it with the default image
				// bounds. If the header can't be read, the request's own bounds are used, and a
				// request without usable bounds is dropped.
				if (!loadBounds(source, dimension)) {
					if (bounds == null || bounds.isEmpty()) {
						continue;
					}
					dimension = new Rect(bounds);
				}
				checkInterrupted();
				Bitmap bitmap = null;
				try {
					options = new BitmapFactory.Options();
					{
						int dstWidth = dimension.width();
						int dstHeight = dimension.height();
						int tarWidth = bounds.width();
						int tarHeight = bounds.height();
						// Example: a 2000x1000 source for a 500x500 target gives heightRatio 2 and
						// widthRatio 4, and the smaller value, 2, becomes the sample size.
						options.inSampleSize = 1;
						if (dstWidth > tarWidth || dstHeight > tarHeight) {
							final int heightRatio = Math.round((float) dstHeight / (float) tarHeight);
							final int widthRatio = Math.round((float) dstWidth / (float) tarWidth);

							options.inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
						}
					}

					checkInterrupted();

					// Up to five attempts. After an out-of-memory error, the first step is to
					// clear a non-empty weakCache and retry at the same size; if it is already
					// empty, the sample size grows by one. If all five attempts fail, bitmap stays
					// null and no failure is counted.
					for (int i = 0; i < 5; i++) {
						try {
							bitmap = decodeBitmap(source, dimension, options);
							Thread.yield();
							break;
						} catch (OutOfMemoryError e) {
							boolean flag = false;
							synchronized (this) {
								if (!weakCache.isEmpty()) {
									weakCache.clear();
									flag = true;
								}
							}
							if (!flag) {
								options.inSampleSize++;
							}
						}
						checkInterrupted();

					}
				} catch (IOException e) {
					// An IOException adds one to the key's failure count; once the count passes 5,
					// later requests for the key are skipped.
					failCounts.putIfAbsent(hash, 0);
					failCount = failCounts.get(hash) + 1;
					failCounts.put(hash, failCount);
				}
				checkInterrupted();
				if (bitmap != null) {
					failCounts.remove(hash);
					// Only a successful decode is cached and resets the failure count. A position
					// of -1 suppresses the listener callback.
					memoryCache.put(hash, new BitmapDrawable(bitmap));
					if (listener != null && priority != -1) {
						listener.onImageLoaded(priority, hash, bitmap.getWidth(), bitmap.getHeight());
					}
				}
			}
		} catch (InterruptedException e) {
			// An interrupt ends the thread for good and releases all cached drawables.
			synchronized (this) {
				memoryCache.evictAll();
				weakCache.clear();
			}
		}
	}

	private static void checkInterrupted() throws InterruptedException {
		if (Thread.currentThread().isInterrupted()) {
			throw new InterruptedException();
		}
	}

	@Override
	public final void interrupt() {
		super.interrupt();
	}

	@Nonnull
	public final Drawable getPlaceholder() {
		return placeholder;
	}

	public final boolean loadBounds(ImageSource2 source, Rect dimension) {
		return readBounds(source, dimension, defaultBounds);
	}

	/**
	 * When reuseDimension is empty, it is first filled with defaultBounds, or with an empty rect
	 * if that is null, so a caller still holds a size when this returns false. Only the header is
	 * read: metafiles get their bounds from MetafileDecoder and other types come from a
	 * bounds-only decode. It returns true only for positive width and height, and it rejects
	 * unnamed and PICT sources without opening them.
	 */
	public static boolean readBounds(ImageSource2 source, Rect reuseDimension, Rect defaultBounds) {
		if (reuseDimension.isEmpty()) {
			Rect bounds = defaultBounds == null ? new Rect() : defaultBounds;
			reuseDimension.set(bounds);
		}
		if (source == null) {
			return false;
		}
		String name = source.getName();
		if (name == null || name.equals("image/x-pict")) {
			return false;
		}
		InputStream in;
		try {
			in = source.openStream();
		} catch (IOException e) {
			return false;
		}
		if (in == null) {
			return false;
		}
		Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		if (name.equals("image/x-emf") || name.equals("image/x-wmf")) {
			try {
				MetafileDecoder metafileDecoder = new MetafileDecoder(in);
				Rect bounds = metafileDecoder.getBounds();
				opt.outWidth = bounds.width();
				opt.outHeight = bounds.height();
			} catch (Exception ignored) {
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception ignored) {
					}
				}
			}
		} else {
			try {
				BitmapFactory.decodeStream(in, null, opt);
			} finally {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}
		int iw = opt.outWidth;
		int ih = opt.outHeight;
		if (iw <= 0 || ih <= 0) {
			return false;
		}
		reuseDimension.set(0, 0, iw, ih);
		return true;
	}

	/**
	 * Metafiles render at their own bounds when they have them, otherwise at the given dimension,
	 * divided by the sample size; for example, 800x600 with a sample size of 2 renders at 400x300.
	 * DIB data is read fully into memory before decoding. OutOfMemoryError is rethrown as is so
	 * run can retry smaller; any other failure, including a null bitmap, surfaces as an
	 * IOException, and the stream is closed in every case.
	 */
	private Bitmap decodeBitmap(ImageSource2 source, Rect dimension, Options opt) throws IOException, OutOfMemoryError {
		Bitmap bitmap;
		InputStream in;
		String contentType = source.getName();
		in = source.openStream();
		try {
			synchronized (in) {
				if (contentType != null && (contentType.equals("image/x-emf") || contentType.equals("image/x-wmf") || contentType.equals("image/x-pict"))) {
					MetafileDecoder metafileDecoder = new MetafileDecoder(in);
					// Update bounds if metafile has one.
					Rect rect = metafileDecoder.getBounds();
					if (!rect.isEmpty()) {
						dimension = rect;
					}
					if (dimension.isEmpty()) {
						throw new IOException("no size information");
					}
					int tw = dimension.width();
					int th = dimension.height();
					if (opt.inSampleSize > 1) {
						tw /= opt.inSampleSize;
						th /= opt.inSampleSize;
					}
					bitmap = metafileDecoder.render(tw, th, new DecodeTask(opt));
				} else if (contentType.equals("image/dib")) {
					byte[] bytes = AdjustCalculator.readBytes(in);
					bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
				} else {
					bitmap = BitmapFactory.decodeStream(in, null, opt);
				}
				if (bitmap == null) {
					throw new IOException("bitmap null");
				}
			}
		} catch (OutOfMemoryError e) {
			throw e;
		} catch (Exception e) {
			IOException io = new IOException("unexpected exception");
			io.initCause(e);
			throw io;
		} finally {
			if (in != null) {
				in.close();
			}
		}
		return bitmap;
	}

	/**
	 * A cache hit returns at once. Otherwise a pending request for the same key is replaced by one
	 * with a fresh timestamp and a copy of the bounds, and the default bitmap is returned until
	 * the listener reports the load. A null source only returns the default bitmap.
	 */
	public final synchronized Bitmap request(int position, int hashKey,
			ImageSource2 source, Rect bounds) {
		BitmapDrawable cache = getCachedDrawable(hashKey);
		if (cache != null) {
			return cache.getBitmap();
		}
		if (source != null) {
			LoadRequest loadRequest = new LoadRequest(position, hashKey, source, new Rect(bounds), System.nanoTime());
			if (queue.contains(loadRequest)) {
				queue.remove(loadRequest);
			}
			try {
				if (queue.remainingCapacity() <= 0) {
					wait();
				}
				queue.put(loadRequest);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return defaultDrawable.getBitmap();
	}

	/**
	 * Decodes on the caller's thread while holding the loader's lock, and skips the decode when
	 * the key has failed 5 or more times. Any decode that ends without a bitmap, by exception or
	 * otherwise, sets the count to 5, so later loadSync calls for that key return null without
	 * trying again.
	 */
	public final synchronized Bitmap loadSync(final int hashKey, ImageSource2 source, Rect bounds, Options options) throws IOException, OutOfMemoryError {

		Bitmap bitmap = null;
		{
			BitmapDrawable cache = getCachedDrawable(hashKey);
			if (cache != null) {
				bitmap = cache.getBitmap();
			}
		}

		Integer failCount = failCounts.get(hashKey);
		if (bitmap == null && (failCount == null || failCount < 5)) {
			try {
				bitmap = decodeBitmap(source, bounds, options);
				if (bitmap != null) {
					memoryCache.put(hashKey, new BitmapDrawable(bitmap));
				}
			} finally {
				// If we don't have a bitmap, fast fail from now on.
				if (bitmap == null) {
					failCounts.put(hashKey, 5);
				}
			}
		}
		return bitmap;
	}

	@Nonnull
	public final Bitmap decodeCached(@Nonnull BitmapGenerator generator, int width, int height) {
		CacheKey key = new CacheKey(generator, width, height);
		Bitmap value = (Bitmap) rawCache.get(key);
		if (value == null) {
			value = generator.generate(width, height);
			rawCache.put(key, value);
		}
		return value;
	}

	/**
	 * Equality covers the generator ordinal, width and height, so the same generator at a
	 * different size is cached as a separate entry.
	 */
	static final class CacheKey {
		private int format;
		private int width;
		private int height;

		CacheKey(BitmapGenerator source, int width, int height) {
			this.format = source.ordinal();
			this.width = width;
			this.height = height;
		}

		@Override
		public final int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + height;
			result = prime * result + width;
			result = prime * result + format;
			return result;
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			CacheKey other = (CacheKey) obj;
			if (height != other.height) {
				return false;
			}
			if (width != other.width) {
				return false;
			}
			if (format != other.format) {
				return false;
			}
			return true;
		}

	}

	static final class BitmapLruCache<K>

	extends LruCache {

		public BitmapLruCache(int maxSize) {
			super(maxSize);

		}

		@Override
		protected final int sizeOf(Object key, Object value) {
			Bitmap bitmap = (Bitmap) value;
			return bitmap.getRowBytes() * (bitmap.getHeight()) / 1024;
		}

	}

	/**
	 * Reads only the image header. JPEG, PNG, GIF, BMP and unnamed sources get inDensity 96 and
	 * their size from a bounds-only decode, DIB data is read into memory first, and metafiles take
	 * their size from MetafileDecoder bounds. Any other type, or an IOException, returns null.
	 */
	public static Options readOptions(ImageSource2 source) {
		String contentType = source.getName();
		if (contentType == null) {
			contentType = "image/unknown";
		}
		contentType = contentType.toLowerCase();
		InputStream in = null;
		Options opt = null;
		try {
			in = source.openStream();
			if (contentType.compareTo("image/jpeg") == 0 || contentType.compareTo("image/png") == 0 || contentType.compareTo("image/gif") == 0
					|| contentType.compareTo("image/bmp") == 0 || contentType.compareTo("image/x-ms-bmp") == 0 || contentType.compareTo("image/unknown") == 0) {
				opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = true;
				opt.inDensity = 96;
				BitmapFactory.decodeStream(in, null, opt);
				return opt;
			} else if (contentType.compareTo("image/dib") == 0) {
				opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = true;
				opt.inDensity = 96;
				byte[] bytes = AdjustCalculator.readBytes(in);
				BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
				return opt;
			} else if (contentType.compareTo("image/x-emf") == 0 || contentType.compareTo("image/x-wmf") == 0 || contentType.compareTo("image/x-pict") == 0) {
				opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = true;
				MetafileDecoder metafileDecoder = new MetafileDecoder(in);
				Rect rect = metafileDecoder.getBounds();
				opt.outWidth = rect.right - rect.left;
				opt.outHeight = rect.bottom - rect.top;
				return opt;
			}
		} catch (IOException e) {

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
		return null;
	}

	public static int[] readJpegDpi(ImageSource2 source) {
		String contentType = source.getName();
		if (contentType == null) {
			contentType = "image/unknown";
		}
		contentType = contentType.toLowerCase();
		try {
			InputStream in = null;
			if (contentType.compareTo("image/jpeg") == 0) {
				in = source.openStream();
				in.skip(6);
				// "JFIF" marker
				if (in.read() == 0x4a && in.read() == 0x46 && in.read() == 0x49 && in.read() == 0x46) {
					// After the identifier it skips four bytes, then reads two big-endian 16-bit
					// values as the horizontal and vertical density.
					in.skip(4);
					int h = (in.read() << 8) | in.read();
					int v = (in.read() << 8) | in.read();
					in.close();
					Checks.checkState(h > 0);
					Checks.checkState(v > 0);
					return new int[] { h, v };
				}
				in.close();
				// A JPEG without the marker at this position falls back to 72 for both axes, while
				// non-JPEG types get 96. Any exception, including one from the state checks, also
				// yields 72.
				return new int[] { 72, 72 };
			} else {
				return new int[] { 96, 96 };
			}
		} catch (Exception e) {
			return new int[] { 72, 72 };
		}
	}

}
