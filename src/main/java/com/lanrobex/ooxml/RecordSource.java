package com.lanrobex.ooxml;

/** A source of records of one kind: load reads them. */
public interface RecordSource<T> {
	LoadResult<T> load() throws LoadException;
}
