/*
 * Collects each Relationship element's Id together with its Target resolved against baseDir,
 * keeping them sorted by Id as they arrive. At the end of the document they are copied into the
 * parallel lists relIds and relTargets, which lookupTarget searches by binary search.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RelationshipsParser extends BaseXmlParser {

	// output
	protected ArrayList<String> relIds = null;
	protected ArrayList<String> relTargets = null;
	protected int relationshipCount;

	// internal processing
	protected ArrayList<RelationshipTarget> pendingRels = null;
	protected String baseDir;

	/**
	 * Linear insertion by Id; an equal Id goes after the existing ones.
	 */
	protected final void insertRelationship(RelationshipTarget newRel) {
		if (pendingRels == null) {
			pendingRels = new ArrayList<RelationshipTarget>();
		}
		int c = pendingRels.size();
		int i = 0;
		while (i < c) {
			RelationshipTarget listItem = pendingRels.get(i);
			if ((newRel.id.compareTo(listItem.id) < 0))
				break;
			i++;
		}
		pendingRels.add(i, newRel);
	}

	/**
	 * Returns null for a null id, when no relationships were read, or when the id is absent. low
	 * and high stay candidates instead of skipping past mid, and once they are adjacent both are
	 * compared. E.g. for ids rId1, rId2, rId3, searching rId3 finds mid 1 smaller and sets low to
	 * 1; then low misses and high matches, giving the target at 2. The order is String.compareTo,
	 * so rId10 sorts before rId2.
	 */
	final String lookupTarget(String id) {
		String target = null;
		if ((id == null) || (relationshipCount <= 0))
			return target;
		int low = 0;
		int n = relationshipCount;
		int high = n - 1;
		do {
			int half = (high - low) / 2;
			int mid = low + half;
			String midId = relIds.get(mid);
			int cmp = midId.compareTo(id);
			if (cmp >= 0) {
				if (cmp == 0) {
					high = mid;
					break;
				} else
					high = mid;
			} else
				low = mid;
			if (half > 0) {
				if ((high - low) > 1)
					continue;
			}
			if (relIds.get(low).compareTo(id) == 0) {
				high = low;
				break;
			}
			if (relIds.get(high).compareTo(id) == 0)
				break;
			return null;
		} while (true);

		target = relTargets.get(high);
		return target;
	}

	protected final void setBaseDir(String newBase) {
		baseDir = null;
		if (newBase != null) {
			baseDir = new String(newBase);
		}
	}

	@Override
	protected final boolean onEndElement(String namesp, String name) {
		return true;
	}

	@Override
	protected boolean onStartElement(String namesp, String name, Attributes atts) {
		if (atts != null) {
			ElementTag currentTag = currentElement();
			// startElement pushed this tag before the call, so it names the element being opened.
			if (currentTag.name.compareTo("Relationship") == 0) {
				RelationshipTarget newRelationship;
				int iidx = atts.getIndex("Id");
				if (-1 != iidx) {
					String id = atts.getValue(iidx);
					int tidx = atts.getIndex("Target");
					if (-1 != tidx) {
						String target = atts.getValue(tidx);
						if ((id != null) && (target != null)) {
							newRelationship = new RelationshipTarget();
							newRelationship.setId(id);
							newRelationship.resolveTarget(target, baseDir);
							insertRelationship(newRelationship);
						}
					}
				}
			}
		}

		return true;
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();

		// With no relationships, relIds and relTargets stay null and relationshipCount is 0, which
		// lookupTarget checks first.
		if ((pendingRels != null) && (pendingRels.size() != 0)) {
			relIds = new ArrayList<String>();
			relTargets = new ArrayList<String>();
		}
		int c = 0;
		if (pendingRels != null)
			c = pendingRels.size();
		int i = 0;
		while (i < c) {
			RelationshipTarget r = pendingRels.get(i);
			relIds.add(r.id);
			relTargets.add(r.target);
			i++;
		}
		this.relationshipCount = c;
		if (pendingRels != null) {
			pendingRels.clear();
			pendingRels = null;
		}
	}

}
