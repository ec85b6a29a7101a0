/*
 * Holds the shared state of a record source: a context, a key and an optional loader that does the
 * real loading. Loading is always handed to the loader, and load is final, so a subclass can
 * change how records load only by passing a different loader.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

public abstract class AbstractRecordSource<T extends Serializable> implements
		RecordSource<T> {

	/**
	 * Leaves the loader null, so a source built this way throws from load.
	 */
	public AbstractRecordSource(RecordContext context, String key) {
		this(context, key, null);
	}

	public AbstractRecordSource(RecordContext context, String key,
			RecordLoader<T> loader) {
		this.context = context;
		this.key = key;
		this.loader = loader;
	}

	protected RecordLoader<T> loader;
	protected RecordContext context;
	protected String key;

	@Override
	public final LoadResult<T> load() throws LoadException {
		if (this.loader == null) {
			throw new UnsupportedOperationException();
		}
		return this.loader.load();
	}

}
