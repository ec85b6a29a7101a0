package com.lanrobex.ooxml;

/** The parts of a document as an extractor reads them, each under its own path. */
public class ResourceStore extends PersistStore {
	/** Puts a resource under its path. */
	public void add(Object resource) {
		ResourceEntry entry = (ResourceEntry) resource;
		put(entry.getPath(), entry);
	}
}
