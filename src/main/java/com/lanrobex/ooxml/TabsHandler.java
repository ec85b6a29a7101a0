/*
 * Collects a tabs element's tab children as ListLevel entries. onOpen hands the list, wrapped in a
 * ListLevelsValue, to a weakly held TabsListener. init starts a fresh list, so it must run before
 * any tab is read. Each tab needs val and pos, and its val and leader strings are mapped to
 * numeric codes.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TabsHandler extends NamedElementHandler {

	public interface TabsListener {

		void setTabs(ListLevelsValue tabStops);
	}

	/**
	 * With a null listener, onOpen throws NullPointerException.
	 */
	public TabsHandler(final TabsListener parentPPtiListener) {
		super("tabs");
		if (parentPPtiListener != null) {
			this.listener = new WeakReference<TabsListener>(
					parentPPtiListener);
		}
	}

	protected WeakReference<TabsListener> listener;

	protected ArrayList<ListLevel> tabStops;

	@Override
	protected final void onOpen(final XmlParser parser)
			throws ParseException3 {
		super.onOpen(parser);

		// init allocates a new list each time, so the next tabs element does not add to the one
		// handed over here.
		this.listener.get().setTabs(
				new ListLevelsValue(
						this.tabStops));
	}

	@Override
	public final void init(final String localName,
			final Attributes elementAttributes, final XmlParser parser)
			throws ParseException3 {
		super.init(localName, elementAttributes, parser);

		// each entry holds the position, alignment and leader of a tab stop
		this.tabStops = new ArrayList<ListLevel>();
	}

	@Override
	public final void startElement(final XmlParser delegator,
			final String qName, final Attributes elementAttributes)
			throws SAXException {
		String localName = localName(qName, delegator);
		if (localName.compareTo("tab") == 0) {
			String type = null;
			String position = null;
			type = getAttribute(elementAttributes, "val", delegator);
			position = getAttribute(elementAttributes, "pos", delegator);
			// A tab missing val or pos adds no entry.
			if (type == null || position == null) {
				return;
			}
			String leader = getAttribute(elementAttributes, "leader",
					delegator);
			// Leader codes: none 1, dot 2, hyphen 3, underscore 4, heavy 5, middleDot 6. A missing
			// or any other leader stays 0.
			int leaderValue = 0;
			if (leader != null) {
				if (leader.compareTo("none") == 0) {
					leaderValue = 1;
				}
				if (leader.compareTo("dot") == 0) {
					leaderValue = 2;
				}
				if (leader.compareTo("hyphen") == 0) {
					leaderValue = 3;
				}
				if (leader.compareTo("underscore") == 0) {
					leaderValue = 4;
				}
				if (leader.compareTo("heavy") == 0) {
					leaderValue = 5;
				}
				if (leader.compareTo("middleDot") == 0) {
					leaderValue = 6;
				}
			}
			// Integer.parseInt turns "-720" into -720; a pos that is not a whole number adds no
			// entry.
			int pos;
			try {
				pos = Integer.parseInt(position);
			} catch (NumberFormatException e) {
				return;
			}
			// Alignment codes: left or start 1, center 2, right or end 3, decimal 4, bar 5, num 6;
			// any other value, clear included, stays 0. Example: val right, pos 9360, leader dot
			// gives ListLevel(3, 9360, 2).
			int justification = 0;
			int jusrtificationResult = type.compareTo("clear");
			jusrtificationResult = type.compareTo("left");
			if (jusrtificationResult == 0 || type.compareTo("start") == 0) {
				justification = 1;
			}
			jusrtificationResult = type.compareTo("center");
			if (jusrtificationResult == 0) {
				justification = 2;
			}
			jusrtificationResult = type.compareTo("right");
			if (jusrtificationResult == 0 || type.compareTo("end") == 0) {
				justification = 3;
			}
			jusrtificationResult = type.compareTo("decimal");
			if (jusrtificationResult == 0) {
				justification = 4;
			}
			jusrtificationResult = type.compareTo("bar");
			if (jusrtificationResult == 0) {
				justification = 5;
			}
			jusrtificationResult = type.compareTo("num");
			if (jusrtificationResult == 0) {
				justification = 6;
			}
			ListLevel tab = new ListLevel(justification, pos, leaderValue);
			this.tabStops.add(tab);
			delegator.delegateToSubtree();
		}

	}
}
