package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class GradientStopElement extends ModelElement{

	@Nonnull
	public String name;

	@Nonnull
	private List<ModelElement> children;

	public ScrgbColor firstChild;
	public SrgbColorElement secondChild;
	public PresetColorChild thirdChild;
	public SystemColorChild fourthChild;
	public SchemeColorElement fifthChild;
	public ColorModifiers colorAdjust;

	public GradientStopElement() {
		this.children = new LinkedList<>();
	}

	/**
	 * Iterates the live list in insertion order, including children that set no typed field.
	 */
	public final Iterator<ModelElement> children() {
		return this.children.iterator();
	}

	/**
	 * Every child is stored in the list. The first class in the chain that matches sets its field.
	 * A repeated class overwrites the earlier reference, but both children stay in the list.
	 */
	public final void addChild(ModelElement child) {
		children.add(child);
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
			this.colorAdjust = (ColorModifiers) child;
		}
	}
}
