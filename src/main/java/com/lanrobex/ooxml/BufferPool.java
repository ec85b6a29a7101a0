package com.lanrobex.ooxml;

/**
 * Hands out the append-only character stores text pieces point into. A shared pool gives the same
 * store every time, so all text of a tree goes into one store.
 */
public class BufferPool {
	private final boolean shared;
	private CharStore store;

	public BufferPool(boolean shared) {
		this.shared = shared;
	}
	public synchronized CharStore acquire() {
		if (this.store == null || !this.shared)
			this.store = new CharStore();
		return this.store;
	}
}
