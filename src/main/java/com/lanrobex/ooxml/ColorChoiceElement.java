/*
 * Gathers the children of a colour-choice element. Each child is appended to a private list and,
 * when it belongs to one of six colour classes, is also stored in the field for that class. add is
 * a plain alias for addChild. children() lets callers walk every child in insertion order,
 * including those that match no field.
 */
package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ColorChoiceElement extends ModelElement{

	@Nonnull
	private List<ModelElement> children;

	public ScrgbColor firstChild;
	public SrgbColorElement secondChild;
	public PresetColorChild thirdChild;
	public SystemColorChild fourthChild;
	public SchemeColorElement fifthChild;
	public ColorModifiers sixthChild;

	public ColorChoiceElement() {
		this.children = new LinkedList<>();
	}

	public final Iterator<ModelElement> children() {
		return this.children.iterator();
	}

	public final void add(ModelElement child) {
		addChild(child);
	}

	public final void addChild(ModelElement child) {
		children.add(child);
		// At most one field is set per child, taken from the first matching class in this order. A
		// second child of the same class replaces the field.
		if (ScrgbColor.class.isInstance(child)) {
			this.firstChild = (ScrgbColor) child;
		} else if (SrgbColorElement.class.isInstance(child)) {
			this.secondChild = (SrgbColorElement) child;
		} else if (PresetColorChild.class.isInstance(child)) {
			this.thirdChild = (PresetColorChild) child;
		} else if (SystemColorChild.class.isInstance(child)) {
			this.fourthChild = (SystemColorChild) child;
		} else if (SchemeColorElement.class.isInstance(child)) {
			this.fifthChild = (SchemeColorElement) child;
		} else if (ColorModifiers.class.isInstance(child)) {
			this.sixthChild = (ColorModifiers) child;
		}
	}
}
