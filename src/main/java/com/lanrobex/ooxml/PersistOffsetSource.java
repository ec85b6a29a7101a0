package com.lanrobex.ooxml;

import java.util.Set;

/** A source of persist object ids: the ids that a persist directory maps to stream offsets. */
public abstract class PersistOffsetSource {
	/** Adds every persist id this source knows to ids. */
	public abstract void addOffsets(Set<Integer> ids);
}
