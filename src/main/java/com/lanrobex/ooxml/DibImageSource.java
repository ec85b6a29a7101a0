/*
 * Serves device-independent bitmap bytes as a stream, taking them from a static cache keyed by
 * generator when an entry exists and otherwise asking the generator for the bytes on each open.
 */
package com.lanrobex.ooxml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.WeakHashMap;

public class DibImageSource implements ImageSource2 {

	private BitmapGenerator source;

	public DibImageSource(BitmapGenerator generator) {
		this.source = generator;
	}

	@Override
	public final InputStream openStream() throws IOException {
		byte[] data = cache.get(this.source);
		final byte[] data2 = (data == null) ? this.source.generateBytes()
				: data;
		return new ByteArrayInputStream(data2);
	}

	@Override
	public final String getName() {
		return "image/dib";
	}

	/**
	 * Weak keys let an entry go once nothing else references its generator.
	 */
	private static WeakHashMap<BitmapGenerator, byte[]> cache = new WeakHashMap<BitmapGenerator, byte[]>();
}
