/*
 * Holds an ordered list of HSSF records plus a set of integer marker positions into it.
 * insertRecord adds a record and shifts every marker at or after the insertion index by one, so
 * each marker keeps pointing at the same record.
 */
package com.lanrobex.ooxml;

import org.apache.poi.hssf.record.Record;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of records that keeps a set of marker positions, shifted when
 * records are inserted before them.
 */
public final class RecordList implements Iterable<Record>
{
	/**
	 * Replaced wholesale by setRecords, which leaves every marker unchanged.
	 */
	private List<Record> records = new ArrayList<Record>();
	private int firstMarker = 0;
	private int secondMarker = 0;
	private int thirdMarker = 0;
	private int fourthMarker = 0;
	private int fifthMarker = 0;
	private int sixthMarker = 0;
	private int seventhMarker = 0;
	private int eighthMarker = 0;
	private int ninthMarker = 0;
	/**
	 * -1 means no patriarch; only a set index is shifted on insert.
	 */
	private int patriarchIndex = -1;


	public final void setRecords(List<Record> records) {
		this.records = records;
	}

	public final int size() {
		return records.size();
	}

	public final Record getRecord(int index) {
		return records.get(index);
	}

	/**
	 * Example: markers at 5 and 8 with an insert at 5 become 6 and 9, while an insert at 9 leaves
	 * both alone. Markers still at their default 0 move to 1 on any insert at index 0.
	 */
	public final void insertRecord(int index, Record rec) {
		records.add(index, rec);
		//readjust the markers
		if (firstMarker >= index) firstMarker++;
		if (secondMarker >= index) secondMarker++;
		if (thirdMarker >= index) thirdMarker++;
		if (fourthMarker >= index) fourthMarker++;
		if (fifthMarker >= index) fifthMarker++;
		if (sixthMarker >= index) sixthMarker++;
		if (seventhMarker >= index) seventhMarker++;
		if (eighthMarker >= index) eighthMarker++;
		if (patriarchIndex != -1 && patriarchIndex >= index) patriarchIndex++;
		if (ninthMarker >= index) ninthMarker++;
	}

	/**
	 * Returns the live list, so changes made through it bypass the marker adjustment.
	 */
	public final List<Record> getRecords() {
		return records;
	}

	@Override
	public final Iterator<Record> iterator() {
		return records.iterator();
	}

	public final void setFirstMarker(int firstMarker) {
		this.firstMarker = firstMarker;
	}

	public final int getSecondMarker() {
		return secondMarker;
	}

	public final void setSecondMarker(int secondMarker) {
		this.secondMarker = secondMarker;
	}

	public final int getThirdMarker() {
		return thirdMarker;
	}

	public final void setThirdMarker(int thirdMarker) {
		this.thirdMarker = thirdMarker;
	}

	public final int getFourthMarker() {
		return fourthMarker;
	}

	public final void setFourthMarker(int fourthMarker) {
		this.fourthMarker = fourthMarker;
	}

	public final int getFifthMarker() {
		return fifthMarker;
	}

	public final void setFifthMarker(int fifthMarker) {
		this.fifthMarker = fifthMarker;
	}

	public final void setSixthMarker(int sixthMarker) {
		this.sixthMarker = sixthMarker;
	}

	public final int getPatriarchIndex() {
		return patriarchIndex;
	}

	public final void setPatriarchIndex(int patriarchIndex) {
		this.patriarchIndex = patriarchIndex;
	}
}
