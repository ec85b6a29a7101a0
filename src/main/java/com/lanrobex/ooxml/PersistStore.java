package com.lanrobex.ooxml;

/** The parts of a document read by its extractor, by path: for a binary presentation its records, sounds and pictures. */
public class PersistStore extends PackageParts {
	public boolean has(ResourcePath path) {
		return contains(path);
	}
}
