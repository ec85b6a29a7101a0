/*
 * Undoable application of a property set to the spans between two positions, splitting spans at
 * both ends with copied marker spans so the change stays inside the range. prepare must run once
 * first: it builds the markers, applies them and adds the props to each covered span, remembering
 * those spans so reset can truncate them back to docVersion.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RangeMarkerOperation extends Operation {
	private ArrayList pending;
	public int endIndex;
	private int startIndex;
	private int docVersion;
	private ChildSequence nextMarker;
	private ChildSequence prevMarker;
	private PropertySet props;
	private TextModel2 owner;
	
	public RangeMarkerOperation(TextModel2 owner, int a, int b, PropertySet props) {
		this.pending = new ArrayList();
		this.owner = owner;
		// Positions arrive one-based, so a=3 and b=7 give startIndex 2 and endIndex 6, and notices
		// cover 4 positions from 3.
		this.startIndex = a - 1;
		this.endIndex = b - 1;
		this.props = props;
		this.docVersion = this.owner.getDocument().transactionDepth;
	}
	
	public final void prepare() {
		final PositionalList<ChildSequence> tree = this.owner.spanTree;
		if (this.startIndex >= 0) {
			final int leadIndex = tree.endOf(this.startIndex);
			// A span that already ends at startIndex needs no split; a=0 makes startIndex -1 and
			// skips this step.
			if (this.startIndex != leadIndex) {
				final ChildSequence lead = tree.elementAt(leadIndex);
				this.nextMarker = new ChildSequence(lead.copy(), this.docVersion);
			}
		}
		final int lastIndex = tree.endOf(this.endIndex);
		if (this.endIndex != lastIndex) {
			final ChildSequence last = tree.elementAt(lastIndex);
			// The end marker copies the span holding endIndex at the previous version, then gains
			// the props at docVersion.
			this.prevMarker = new ChildSequence(last.copy(), this.docVersion - 1);
			this.prevMarker.addChild(this.props, this.docVersion);
		}
		this.apply();
		final ElementIterator<ChildSequence> cursor = tree.iterateFrom(this.startIndex + 1);
		// The span at endIndex is skipped when the end marker exists, since that marker already
		// carries the props.
		while (cursor.hasNext() && cursor.currentPosition() <= this.endIndex && (this.prevMarker == null || cursor.currentPosition() != this.endIndex)) {
			final ChildSequence child = cursor.next();
			child.addChild(this.props, this.docVersion);
			this.pending.add(child);
		}
	}
	
	@Override
	public final void reset() {		
		final Iterator<ChildSequence> pending = this.pending.iterator();
		while (pending.hasNext()) {
			pending.next().truncate(this.docVersion);
		}
		this.pending.clear();
		// Property 121 names an entry, which is removed only while it is still the last one in the
		// list.
		final int ident = this.props.getInt(121, -1);
		if (ident >= 0) {
			final List<ImageSource2> entries = this.owner.getDocument().entries;
			if (entries.size() - 1 == ident) {
				entries.remove(ident);
			}
		}
		this.owner = null;
		this.props = null;
		this.nextMarker = null;
		this.prevMarker = null;
	}
	
	@Override
	public final void apply() {
		final PositionalList<ChildSequence> tree = this.owner.spanTree;
		if (this.nextMarker != null) {
			final int lastIndex = tree.endOf(this.startIndex);
			// Inserting only while no boundary sits at the index keeps a repeated apply from
			// adding a second marker.
			if (lastIndex != this.startIndex) {
				tree.insertAt(this.nextMarker, this.startIndex);
			}
		}
		if (this.prevMarker != null) {
			final int lastIndex2 = tree.endOf(this.endIndex);
			if (lastIndex2 != this.endIndex) {
				tree.insertAt(this.prevMarker, this.endIndex);
			}
		}
		this.owner.notifyModified(this.startIndex + 1, this.endIndex - this.startIndex);
	}
	
	@Override
	public final void revert() {
		final PositionalList<ChildSequence> tree = this.owner.spanTree;
		if (this.nextMarker != null) {
			final int lastIndex = tree.endOf(this.startIndex);
			// A boundary at the index means the marker is in place, so only then is it cleared.
			if (lastIndex == this.startIndex) {
				tree.clearRange(lastIndex, lastIndex + 1);
			}
		}
		if (this.prevMarker != null) {
			final int lastIndex2 = tree.endOf(this.endIndex);
			if (lastIndex2 == this.endIndex) {
				tree.clearRange(lastIndex2, lastIndex2 + 1);
			}
		}
		this.owner.notifyModified(this.startIndex + 1, this.endIndex - this.startIndex);
	}
}
