/*
 * Gives document elements a name and makes their equality depend only on exact class and name.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nonnull;

public abstract class NamedElement extends DocumentElement {
	protected NamedElement(PresentationContext context, @Nonnull String name) {
		super(context);
		this.name = name;
	}

	public final String getName() {
		return this.name;
	}

	@Override
	public int hashCode() {
		int result = 0;
		if (this.name == null) {
			result = 0;
		} else {
			result = this.name.hashCode();
		}
		return 31 + result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (this.getClass() != obj.getClass()) {
			return false;
		} else {
			NamedElement other = (NamedElement) obj;
			if (this.name == null) {
				if (other.name != null) {
					return false;
				}
			} else if (!this.name.equals(other.name)) {
				return false;
			}
			return true;
		}
	}

	protected String name;
}
