package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ListOverride {
	public int flags;
	public int levelCount;
	public LevelOverride[] levels;
	public int listId;
	public int reserved1;
	public int reserved2;
}
