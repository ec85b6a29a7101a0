/*
 * Copies the character range from..to of one text model into a target document, then gives the
 * target only the pool entries that the copied content references. transfer copies the text, the
 * span, paragraph and section trees, the tables and the table property ranges. Every copied
 * property set passes through markUsedIds, which, with copyProperties and markStyle, follows
 * references and sets flags in four boolean arrays sized to the source pools. Those flags then
 * filter the source constant pool, symbol table, records and image entries into the target. The
 * working state lives in fields, so one instance handles one transfer at a time.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class RangeTransfer {

	private TransactionLog sourceDocument;
	TableStyle2 tableStyle;
	boolean[] constantUsed;
	boolean[] entryUsed;
	boolean[] recordUsed;
	boolean[] styleUsed;

	private TextModel2 sourceModel;
	private TransactionLog targetDocument;

 	/**
 	 * Writes the image bytes into the document's storage, then registers the resulting part; the
 	 * result is the entry index from addEntry.
 	 */
 	public static int addImageEntry(ImageSource2 data, TransactionLog doc) {
		ImagePart part = writeImage(data, doc, doc.storage);
 		return doc.addEntry(part);
	}

	public static ImagePart writeImage(ImageSource2 data, DocumentContext docCtx, DocumentSource context) {
		byte[] buf = new byte[8192];
		// The part is named from the entry count before it is added, so a document with 3 entries
		// writes "image3".
		String imageName = "image" + docCtx.getEntryCount();
		RandomAccessFile output = null;
		ImagePart ret;
		InputStream is = null;
		try {
			is = data.openStream();
			// A source with no stream falls back to the default.png resource packaged beside this
			// class.
			if(is == null){
				is = RangeTransfer.class.getResourceAsStream( "default.png" );
			}
			output = context.createOutput( imageName );

			while (true) {
	            int len = is.read(buf);
	            if (len == -1) {
	            	break;
	            }
	            output.write(buf, 0, len);
	         }
			ret = new ImagePart( context.getPath(imageName), data.getName());
		} catch (IOException e) {
			// Read and write failures are thrown through Exceptions.wrap. Close failures in
			// finally are ignored, so they never replace that exception.
			throw Exceptions.wrap(e);
		} finally {
			if (output != null)
				try { 
					output.close();
				} catch(IOException e) { }
			
			if (is != null)
				try { 
					is.close();
				} catch(IOException e) { }
		}
		return ret;
	}
 	
 	public final void transfer(int from, int to, TextModel2 sourceModel, TransactionLog target) {
 		TextModel2 targetModel = target.mainStream;
 		this.sourceModel = sourceModel;
		sourceDocument = sourceModel.getDocument();
		this.targetDocument = target;

		int nDepth = target.transactionDepth;

		// Giving the target the source timestamp lets an IndexRemapper between these two logs
		// treat them as one document.
		target.timestamp = this.sourceDocument.timestamp;

		tableStyle = this.sourceDocument.symbolTable;
		// The flag arrays have to exist before the first copyChildren call, because markUsedIds
		// writes into them during copying.
		constantUsed = new boolean[this.sourceDocument.constantPool.size()];
		styleUsed = new boolean[this.tableStyle.getCount()];
		recordUsed = new boolean[this.sourceDocument.records.size()];

		entryUsed = new boolean[this.sourceDocument.getEntryCount()];

		// Target positions are source positions minus from. With from 10 and to 20, ten characters
		// are appended and an element at 14 is inserted at 4.
		CharSequence text = sourceModel.text.getText(from, to - from);
		targetModel.text.append(text);
		

		copyChildren(sourceModel.spanTree, targetModel.spanTree, from, to, nDepth, true);
		copyChildren(sourceModel.paragraphTree, targetModel.paragraphTree, from, to, nDepth, false);
		copyChildren(sourceModel.sectionTree, targetModel.sectionTree, from, to, nDepth, false);
		
		PositionalList<TableElementProperties> sourceTables = sourceModel.tableTree;
		PositionalList<TableElementProperties> targetTables = targetModel.tableTree;
		ElementIterator<TableElementProperties> tableIterator = sourceTables.iteratorAt(from);
		TableElementProperties lastTable = null;
		int lastTabPos = -1;
		while (tableIterator.hasNext()) {
			int nPos = tableIterator.position();
			// Unlike the other trees, tables are copied up to and including position to.
			if (nPos >= to + 1)
				break;
			lastTable = tableIterator.next();
			lastTabPos = nPos - from;
			targetTables.insertAt(lastTable , lastTabPos);
		}

		// When the last copied table element has no table properties, a copy of it is inserted at
		// that element's position. The copy gets table properties looked up at to, and row
		// properties too if it lacks them.
		if (lastTable != null && lastTable.hasProperties(PropertyType.tableProperties) == false) {
			TableElementProperties newProp = lastTable.copy();
			int tableStart = sourceModel.getCellStart(to);
			newProp.tableProperties = sourceModel.getTableProperties(to, tableStart, PropertyType.tableProperties);
			if( newProp.tableRowProperties == null )
				newProp.tableRowProperties = sourceModel.getTableProperties(to, tableStart, PropertyType.tableRowProperties);
			targetTables.insertAt(newProp, lastTabPos);
		}


		RangeSet<HyperlinkField> sourceTableProps = sourceModel.tableProps;
		RangeSet<HyperlinkField> targetTableProps = targetModel.tableProps;

		targetTableProps.copyFrom(sourceTableProps, from, to, 0);

		

		target.constantPool = new ConstantPoolView(this.sourceDocument.constantPool, constantUsed);
		target.symbolTable   = new TableStyle2(tableStyle, styleUsed);

		

		// The record list keeps its source length, with unused slots set to null, so record
		// indices inside copied properties stay valid without remapping.
		ArrayList<PropertySet> oldRecords = (ArrayList<PropertySet>) ((ArrayList<PropertySet>) this.sourceDocument.records).clone();

		for (int i = 0; i < recordUsed.length; i++) {
			if (recordUsed[i] == false)
				oldRecords.set(i, null);
		}
		
		target.records.clear();
		target.records.addAll(oldRecords);
		

		for (int i = 0; i < entryUsed.length; i++) {
			// Each source entry index gets one addEntry call, in order: null for an unused image.
			// A used image is acquired, written, then released even if writing fails.
			if (entryUsed[i] == false)
				target.addEntry(null);
			else {
			   ImageSource2 entry = this.sourceDocument.acquireEntry(i);
			   try {
				   addImageEntry(entry, target);
			   } finally {
				   this.sourceDocument.releaseEntry(i);
			   }
		    }
		}
		
		// The source and target references are cleared here; the flag arrays and tableStyle stay
		// until the next call replaces them.
		sourceDocument = null;
		sourceModel = null;
		targetDocument = null;

 	}

	/**
	 * Key 0 marks a symbol table entry, key 209 a record together with everything it references,
	 * keys 100 to 103 constant pool slots, and key 121 an image entry.
	 */
	private void markUsedIds(PropertySet props) {
		if (props == null)
			return;

		int nId = props.getIntOr(0, -1);
		if (nId != -1)
			markStyle(nId);

		nId = props.getIntOr(209, -1);
		if (nId != -1) {
		    copyProperties(nId);
		}

		nId = props.getIntOr(100, -1);
		if (nId != -1) {
			constantUsed[nId] = true;
		}

		nId = props.getIntOr(101, -1);
		if (nId != -1 )
			constantUsed[nId] = true;

		nId = props.getIntOr(102, -1);
		if (nId != -1)
			constantUsed[nId] = true;

		nId = props.getIntOr(103, -1);
		if (nId != -1 )
			constantUsed[nId] = true;		 

		nId = props.getIntOr(121, -1);

		if (nId != -1) {
			entryUsed[nId] = true;
		}
	}


	private void copyChildren(PositionalList<ChildSequence> sourceChild, PositionalList<ChildSequence> targetChild, int from, int to, int targetLevel, boolean dummy) {
		ElementIterator<ChildSequence> iterator = sourceChild.iteratorAt(from);
		int lastPos = -1;
		while (true) {
			int nPos = iterator.position();
			if (nPos >= to){
				// For spans only, when no copied span starts at to - 1, the element at or past to
				// is copied into the last position of the range. With from 10, to 20 and the last
				// span starting at 15, that element lands at 9.
				if (dummy && lastPos < to -1	) {
					ChildSequence nextSeq = iterator.next();
					PropertySet props = ((PropertySet) nextSeq).copy();
					markUsedIds(props);			
					targetChild.insertAt(new ChildSequence(props, targetLevel), to - from - 1);

				}
				return;
			}
			ChildSequence nextSeq = iterator.next();
			PropertySet props = ((PropertySet) nextSeq).copy();
			markUsedIds(props);
			// Each element is copied before it is marked and inserted, so the source element is
			// left untouched; the copy is rebuilt at targetLevel.
			targetChild.insertAt(new ChildSequence(props, targetLevel), nPos - from);
			lastPos = nPos;				
		}
	}


	private void copyProperties(int recordIndex)  {

		// The flag is set before references are followed, so a cycle or a repeated reference
		// visits each record once.
		if (recordUsed[recordIndex])
			return;

		recordUsed[recordIndex] = true;

		PropertySet record = this.sourceDocument.records.get(recordIndex);
		int nId = record.getIntOr(800, -1);
		if (nId != -1)
			copyProperties( nId);

		nId = record.getIntOr(802, -1);
		if (nId != -1) {
			markStyle( nId);
		}

		nId = record.getIntOr(803, -1);
		if (nId != -1) {
			markStyle( nId);
		}


		for (int i = 0; i < FontIndexTable.indices.length; i++) {
			ElementWrapper wrapper = (ElementWrapper) record.getProperty(FontIndexTable.indices[i]);
			if (wrapper != null) {
				PropertySet p = wrapper.getProperties();
				nId = p.getIntOr(904, -1);
				if (nId != -1)
					markStyle(nId);

				BytesProperty property = (BytesProperty)p.getProperty(909);
				if (property != null)
					markUsedIds( property.getValue());

				property = (BytesProperty)p.getProperty(910);
				if (property != null)
					markUsedIds( property.getValue());
			}
		}
	}


	/**
	 * Flags are set before recursion, so chains through basedOn, style ids and list names stop at
	 * entries already seen.
	 */
	private void markStyle( int nIndex) {
		if (styleUsed[nIndex] == true) {
			return;
		}

		styleUsed[nIndex] = true;

		StyleEntry entry = tableStyle.getEntry(nIndex);

		int nBasedOn = entry.getBasedOn();

		if (nBasedOn != -1)
			markStyle( nBasedOn);

		if (entry instanceof StyleRef) {
			StyleRef styleRef = (StyleRef)entry;
			PropertySet props = styleRef.getStyle();
			markUsedIds(props);
			int nId = styleRef.getStyleId();
			if (nId != -1)
				markStyle( nId);
		}

		if (entry instanceof ListRef) {
			ListRef listRef = (ListRef)entry;
			PropertySet numbering = listRef.getNumbering();
			markUsedIds(numbering);

			// A list with a numbering id also marks the entry that tableStyle.indexOf finds for
			// its name.
			if (listRef.getNumId() != -1) {
				markStyle( tableStyle.indexOf(listRef.getName()));
			}
		}			
	}

}
