/*
 * Groups operations into one: start runs the children in insertion order, while update and dispose
 * run them in reverse order.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;

import javax.annotation.Nullable;

public final class CompositeNode extends Operation {

	public ArrayList<Operation> children;

	public CompositeNode() {
		children = new ArrayList<Operation>();
	}

	@Nullable
	public final <T extends Operation> T findChild(Class<T> attrClass) {
		// Scanning from the end returns the most recently added child of the requested type, or
		// null when none matches.
		for (int i = children.size() - 1; i >= 0; --i) {
			Operation op = children.get(i);
			if (attrClass.isInstance(op)) {
				return attrClass.cast(op);
			}
		}
		return null;
	}

	@Override
	public final void dispose() {
		for (int i = children.size() - 1; i >= 0; --i) {
			Operation op = children.get(i);
			op.dispose();
		}
		// After disposal the list is emptied, so later start or update calls reach no children.
		children.clear();
	}

	@Override
	public final void start() {
		for (int i = 0; i < children.size(); ++i) {
			Operation op = children.get(i);
			op.start();
		}
	}

	@Override
	public final void update() {
		for (int i = children.size() - 1; i >= 0; --i) {
			Operation op = children.get(i);
			op.update();
		}
	}

}
