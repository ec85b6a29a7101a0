/*
 * Translates indices that point into a source document's pools so they are valid in a target
 * document, rewriting property sets in place as it goes. remapParagraph handles one property set:
 * key 0 goes to remapNumbering, key 100 to remapIndex and key 209 to remapStyle. remapStyle in
 * turn follows a record's based-on, numbering and font references. Each translation is cached per
 * source index, so a repeated request is answered without touching either document again.
 */
package com.lanrobex.ooxml;

import android.util.SparseIntArray;

public final class IndexRemapper {
	/**
	 * Caches from source index to target index for symbol table entries, pool records and style
	 * records. A get that returns -1 means the index has not been mapped yet.
	 */
	SparseIntArray numberingMap = new SparseIntArray();
	SparseIntArray indexMap = new SparseIntArray();
    SparseIntArray styleMap = new SparseIntArray();
	/** Objects of the source waiting to be transferred, by their index under key 121. */
	android.util.SparseArray<Object> tableMap = new android.util.SparseArray<Object>();
	public TransactionLog source;
	public TransactionLog target;
	public boolean sameDocument;

	public IndexRemapper(TransactionLog source, TransactionLog target) {
		this.source = source;
		this.target = target;
		// Equal timestamps mean both logs describe one document. RangeTransfer.transfer copies the
		// source timestamp onto its target, which sets up this case.
		sameDocument = source.timestamp == target.timestamp;
	}

    /**
     * Reads the index stored under id, which is -1 when absent. Only when an index exists does it
     * insert a new single-entry child at nPos carrying the translated index; elem's existing value
     * stays as it is.
     */
    public void remapChild(int id, ChildSequence elem, int nPos) {
        int numericentry = elem.getIntOr(id, -1);

        if (numericentry != -1)
            elem.addChild(new SingleEntryProperties(id, IntValue2.of(remapIndex(numericentry))), nPos);
    }
    
	private void remapIndexProperty(PropertySet2 properties) {
		int index = properties.getIntOr(100, -1);
		if (index != -1) {
			properties.put(100, IntValue2.of(remapIndex(index)));
		}
	}
	
	/**
	 * Matches by record content: the source pool record is searched for in the target with
	 * indexOfRecord.
	 */
	private int remapIndex(int nIndex) {
		int mapped = indexMap.get(nIndex, -1);
		if (mapped == -1) {
			PropertySet sourceRecord = source.getPoolRecord(nIndex);
			mapped = target.indexOfRecord(sourceRecord);
			indexMap.append(nIndex, mapped);
		}
		return mapped;
	}
	
	public final int remapStyle(int nIndex) {
		int mapped = styleMap.get(nIndex, -1);
		if (mapped == -1) {

            // Within one document, an index that already exists in the target keeps its value. For
            // example, index 3 with 10 target records maps to 3.
            if (sameDocument == true && nIndex < target.getRecordCount()) {
                mapped = nIndex;
            }
            else {

                // Otherwise the source record itself is rewritten in place before it is appended.
                // Key 800 goes recursively through remapStyle; keys 802, 803 and each font
                // wrapper's 904 go through remapNumbering; the nested property sets under 909 and
                // 910 go through remapParagraph.
                PropertySet sourceRecord = source.getRecordAt(nIndex);
                if (sourceRecord != null) {
                    PropertySet2 props = (PropertySet2) sourceRecord;
                    int nId = props.getIntOr(800, -1);
                    if (nId != -1) {
                        props.put(800, IntValue2.of(remapStyle(nId)));
                    }

                    nId = props.getIntOr(802, -1);
                    if (nId != -1) {
                        props.put(802, IntValue2.of(remapNumbering(nId)));
                    }


                    nId = props.getIntOr(803, -1);
                    if (nId != -1) {
                        props.put(803, IntValue2.of(remapNumbering(nId)));
                    }


                    for (int i = 0; i < FontIndexTable.indices.length; i++) {
                        ElementWrapper wrapper = (ElementWrapper) props.getProperty(FontIndexTable.indices[i]);
                        if (wrapper != null) {
                            PropertySet p = wrapper.getProperties();
                            if (p != null) {
                                PropertySet2 pFont = (PropertySet2) p;
                                nId = pFont.getIntOr(904, -1);
                                if (nId != -1)
                                    pFont.put(904, IntValue2.of(remapNumbering(nId)));

                                BytesProperty property = (BytesProperty) pFont.getProperty(909);
                                if (property != null)
                                    remapParagraph(property.getValue());

                                property = (BytesProperty) pFont.getProperty(910);
                                if (property != null)
                                    remapParagraph(property.getValue());
                            }
                        }
                    }
                }

                // Appends the record, even a null one, so the new index is the old size. With 5
                // target records, source index 7 becomes 5 and is cached as 7 to 5.
                target.records.add(sourceRecord);
                mapped = target.records.size() - 1;
            }

			styleMap.append(nIndex, mapped);
		}
		return mapped;
	}
	
	public final int remapNumbering(int nIndex) {
		int mapped = numberingMap.get(nIndex, -1);
		if (mapped == -1) {
			StyleEntry entry = source.symbolTable.getEntry(nIndex);
			String name = entry.getName();
			mapped = target.symbolTable.indexOf(name);
			// A name already present in the target reuses that slot. Otherwise the source entry is
			// added, and the new index is cached before writeTo receives this remapper, so a
			// nested request for the same source index hits the cache instead of adding the entry
			// again.
			StyleEntry targetEntry = target.symbolTable.getEntry(mapped);
			if (targetEntry == null) {
				mapped = target.symbolTable.addEntry(entry);
				numberingMap.append(nIndex, mapped);
				entry.writeTo(this);
			}
			else
				numberingMap.append(nIndex, mapped);								
		}
		return mapped;
	}

	public final void remapParagraph(PropertySet properties) {
		if (properties == null)
			return;
		PropertySet2 props = (PropertySet2)properties;
		int id = props.getIntOr(0, -1);
		if (id != -1) {
			props.put(0, IntValue2.of(remapNumbering(id)));
		}
		
		// Keys 1 and 2 are dropped only when the documents differ.
		if (sameDocument == false) {
			if (props.getProperty(1)  != null) {
				props.remove(1);
			}
			
			if (props.getProperty(2)  != null) {
				props.remove(2);
			}
		}
		remapIndexProperty(props);
		
		id = props.getIntOr(209, -1);
		if (id != -1) {			
			int mapped = remapStyle(id);
			props.put(209, IntValue2.of(mapped));
		}
	}
}
