package com.lanrobex.ooxml;

/** A resource of a binary presentation kept in its record store under its own path. */
public abstract class ResourceEntry {
	public abstract ResourcePath getPath();
}
