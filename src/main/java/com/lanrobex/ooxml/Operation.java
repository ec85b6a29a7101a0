package com.lanrobex.ooxml;

/**
 * One change to a document model, kept in a transaction (CompositeNode) so it can be undone and
 * done again. A transaction drives its changes through start (do again), update (undo) and
 * dispose (forget). Each kind of change overrides the step it has under the name it uses: doing
 * as apply, applyToDocument or redo; undoing as revert, undo or removeProperty; forgetting as
 * release or reset. A step a change does not override does nothing.
 */
public abstract class Operation {
	public void start() {
		apply();
	}

	public void apply() {
		applyToDocument();
	}

	public void applyToDocument() {
		redo();
	}

	public void redo() {
	}

	public void update() {
		revert();
	}

	public void revert() {
		undo();
	}

	public void undo() {
		removeProperty();
	}

	public void removeProperty() {
	}

	public void dispose() {
		release();
	}

	public void release() {
		reset();
	}

	public void reset() {
	}
}
