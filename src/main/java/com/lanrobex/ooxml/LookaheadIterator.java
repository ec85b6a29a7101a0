package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface LookaheadIterator<T> {
	boolean endsHere();
	boolean hasNext();
	boolean isEnd();
	Object isFirstFlag();
	boolean isPrimary();
	Object isSecondFlag();
	boolean isSecondary();
	boolean isStart();
	HyperlinkField next();
	boolean startsHere();
}
