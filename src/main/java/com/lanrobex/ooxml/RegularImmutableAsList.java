package com.lanrobex.ooxml;

/** The list view of an immutable collection: its elements in iteration order, copied once. */
final class RegularImmutableAsList<E> extends RegularImmutableList<E> {
	private final ImmutableCollection<E> delegate;

	RegularImmutableAsList(ImmutableCollection<E> delegate, Object[] array) {
		super(array);
		this.delegate = delegate;
	}

	@Override
	public boolean contains(Object target) {
		return delegate.contains(target);
	}

	@Override
	boolean isPartialView() {
		return delegate.isPartialView();
	}
}
