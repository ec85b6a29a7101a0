package com.lanrobex.ooxml;

/**
 * Wraps a Resolver, which is run again on every resolve call against the given PresentationContext.
 */
public class ObjectRefValue<T extends Property> implements Property {
	public static <T extends Property> ObjectRefValue<T> of(Resolver<T> resolver) {
		return new ObjectRefValue<T>(resolver);
	}

	private Resolver<T> resolver;

	private ObjectRefValue(Resolver<T> resolver) {
		this.resolver = resolver;
	}

	public final T resolve(PresentationContext context) {
		return this.resolver.resolve(context);
	}

	/**
	 * Equal only when both hold the very same resolver instance. Equivalent resolvers still
	 * differ.
	 */
	@Override
	public final boolean isEqualTo(Property property) {
		if (ObjectRefValue.class.isInstance(property)) {
			return ((ObjectRefValue<?>) property).resolver == this.resolver;
		} else {
			return false;
		}
	}
}
