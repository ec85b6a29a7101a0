/*
 * Handles an element whose children are matched against an ordered array of bindings, moving only
 * forward through the array.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class SequenceElementHandler extends NamedElementHandler {
	
	protected ChildBinding[] children;
	protected int childIndex;
	
	public SequenceElementHandler(String name) {
		super(name);
	}
	
	public SequenceElementHandler(int namespace, String name) {
		super(namespace, name);
	}
	
	/**
	 * Matches the child against the bindings from the current position on;
	 * children that match nothing are skipped as a subtree.
	 */
	@Override
	public void startElement(XmlParser parser, String tag, Attributes attribs)
			throws SAXException {
		Preconditions.checkNotNull(children);
		// The scan starts at the last matched binding, so that binding can match again but earlier
		// ones cannot. For example, with bindings a,b and children b,a, b matches at index 1 and
		// the later a is skipped.
		for (int i = childIndex; i < children.length; i++) {
			XmlTagHandler[] result = new XmlTagHandler[1];
			if (!children[i].matches(tag, parser, result)) {
				continue;
			}	
			childIndex = i;
			// A match that yields no handler stops the scan, and the child's subtree is skipped.
			if (result[0] != null) {
				XmlTagHandler child = result[0];
				// The child is initialised with the tag's attributes before it is pushed.
				child.init(tag, attribs, parser);
				parser.pushHandler(child);
				return;
			} else {
				break;
			}
		}
		parser.delegateToSubtree();
	}
	
	@Override
	public void init(String tag, Attributes attribs, XmlParser parser)
			throws ParseException3 {
		super.init(tag, attribs, parser);
		// Reset for every new element, so each one starts at the first binding.
		childIndex = 0;
	}

}
