package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The committed transactions of a document, by depth: the transaction committed at depth d is
 * entry d - 1. Undone transactions stay until the next transaction begins at their depth; they are
 * then disposed, so their versioned property changes do not show through the new ones. The
 * entries live in memory only: a snapshot of the log starts with an empty journal.
 */
public class Journal implements Serializable {
	private transient ArrayList<CompositeNode> entries = new ArrayList<CompositeNode>();
	private transient boolean open;
	/** Depth reached by the committed and redone transactions. */
	private transient int depth;

	/** A transaction begins on top of the given depth; what was undone above it is dropped. */
	public void begin(int currentDepth) throws IOException {
		if (open) {
			throw new IOException("transaction already open");
		}
		for (int i = entries.size() - 1; i >= currentDepth && i >= 0; i--) {
			CompositeNode node = entries.remove(i);
			if (node != null) {
				node.dispose();
			}
		}
		while (entries.size() < currentDepth) {
			entries.add(null);
		}
		depth = currentDepth;
		open = true;
	}

	public void commit(CompositeNode node) {
		entries.add(node);
		depth = entries.size();
		open = false;
	}

	/** Undoes the transaction at the top (a rollback of the log). */
	public void finish() {
		open = false;
		if (depth > 0) {
			CompositeNode node = entries.get(--depth);
			if (node != null) {
				node.update();
			}
		}
	}

	/** Does again the transaction undone last. */
	public void end() {
		if (depth < entries.size()) {
			CompositeNode node = entries.get(depth++);
			if (node != null) {
				node.start();
			}
		}
	}

	public boolean isIdle() {
		return !open;
	}

	public void close() {
		for (CompositeNode node : entries) {
			if (node != null) {
				node.dispose();
			}
		}
		entries.clear();
		depth = 0;
		open = false;
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		entries = new ArrayList<CompositeNode>();
	}
}
