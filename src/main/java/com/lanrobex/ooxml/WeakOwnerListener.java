package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

/**
 * Base of the small listener objects a parser hands to its child handlers: it keeps a weak
 * reference to the owning parser or element. Subclasses read it under any of its four names.
 */
public class WeakOwnerListener<T> {
	protected final WeakReference<T> context;
	protected final WeakReference<T> contextRef;
	protected final WeakReference<T> ownerRef;
	protected final WeakReference<T> reference;

	public WeakOwnerListener(T owner) {
		context = new WeakReference<T>(owner);
		contextRef = context;
		ownerRef = context;
		reference = context;
	}
}
