package com.lanrobex.ooxml;

/** Loads the records of a record source. */
public interface RecordLoader<T> {
	LoadResult<T> load() throws LoadException;
}
