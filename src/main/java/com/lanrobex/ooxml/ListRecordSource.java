package com.lanrobex.ooxml;


/**
 * The document's list records (list definitions and the lists that refer to them by key 800) and
 * its style sheet, as the .doc list-table writer reads them. DocumentContext supplies them.
 */
public interface ListRecordSource {
	/** List record i as a flat set. */
	ElementProperties get(int index);
	TableStyle2 getArray();
	int size();
}
