/*
 * Holds the relationships of the main document part. A relationship whose target, after the
 * 34-character schema prefix, appears in typeIndex is kept in memory and also filed under a slot
 * number. Every other relationship is appended as a record to a RandomAccessFile, and only its
 * offset is kept: under a numeric key for ids of the form "rId<n>", or under the string id
 * otherwise. getById looks in memory first and then reads the record back from the file, and
 * writeTo emits both kinds.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

public final class DocumentPart3 extends Relationships {
	/**
	 * Fixed slots 0 to 10 for known relationship kinds, filled by reset.
	 */
	private HashMap<String, Integer> typeIndex;
	/**
	 * Slot number from typeIndex to the in-memory relationship; a second relationship of the same
	 * kind replaces the first.
	 */
	HashMap<Integer, Relationship3> relationsByIndex;
	/**
	 * Ids not of the "rId<n>" form, mapped to record offsets in the file.
	 */
	private HashMap<String, Integer> idIndex;
	/** Maps from relationship ids of the form "rId1234" to offsets in the file. */
	private IntSparseMap numericIdIndex;
	
	protected transient RandomAccessFile file;
	
	public DocumentPart3() {
		super("word/", "document.xml");
	}
	
	public DocumentPart3(ContentPackage p, String rootDir,
			String mainDocument, RandomAccessFile relationsFile)
			throws Exception {
		super(rootDir, mainDocument);
		// With no file, relationships outside typeIndex cannot be stored; putRelationship asserts
		// that file is set, and file is assigned before load(p) runs.
		if(relationsFile != null)
			file = relationsFile;
		load(p);
	}

	/** The package path of the relationships part. */
	public final String getPartName() {
		return getRelsPath();
	}

	@Override
	protected final void reset() {
		// Rebuilds all four maps, dropping any entries from an earlier load.
		super.reset();
		typeIndex = new HashMap<String,Integer>();
		typeIndex.put("officeDocument/2006/relationships/fontTable", 0);
		typeIndex.put("officeDocument/2006/relationships/styles", 1);
		typeIndex.put("officeDocument/2006/relationships/theme", 2);
		typeIndex.put("officeDocument/2006/relationships/numbering", 3);
		typeIndex.put("officeDocument/2006/relationships/comments", 4);
		typeIndex.put("officeDocument/2006/relationships/footnotes", 5);
		typeIndex.put("officeDocument/2006/relationships/endnotes", 6);
		typeIndex.put("officeDocument/2006/relationships/settings", 7);
		typeIndex.put("officeDocument/2006/relationships/header", 8);
		typeIndex.put("officeDocument/2006/relationships/footer", 9);
		typeIndex.put("officeDocument/2006/relationships/image", 10);
		relationsByIndex = new HashMap<Integer, Relationship3>();

		idIndex = new HashMap<String,Integer>();
		numericIdIndex = new IntSparseMap();
	}
	
	@Override
	protected final void putRelationship(
		String type, String target, String id, String targetMode)
		throws ParseException3
	{
		if(target.startsWith("http://schemas.openxmlformats.org/"))
		{
			String subTarget = target.substring(34);
			Integer index = typeIndex.get(subTarget);
			if(index != null)
			{
				Relationship3 r = new Relationship3(id, type, target, targetMode);
				relationships.put(id, r);
				relationsByIndex.put(index, r);
				return;
			}
		}
		
		// Any other relationship is appended to the temporary file and indexed by its offset.
		Assert.assertNotNull(file);
		try {
			// Records are always appended at the end; offset is the file length before writing,
			// narrowed to int.
			file.seek(file.length());
			int offset = (int)file.getFilePointer();
			// A record is three writeUTF strings, type, target and target mode, with "" written
			// for a null mode, so a null mode reads back as "".
			file.writeUTF(type);
			file.writeUTF(target);
			if(targetMode == null)
				file.writeUTF("");
			else
				file.writeUTF(targetMode);
			// "rId12" goes to numericIdIndex under 12, "rIdA" fails parseInt and falls back to
			// idIndex, and "link1" goes straight to idIndex.
			if(!id.startsWith("rId")) {
				idIndex.put(id, offset);
			}
			else {
				try {
					int ix = Integer.parseInt(id.substring(3));
					numericIdIndex.append(ix, offset);
				}
				catch(NumberFormatException e) {
					idIndex.put(id, offset);
				}
			}
		}
		catch (IOException e) {
			throw new ParseException3(e);
		}
	}
	
	/**
	 * Reads a relationship from the temporary file, restoring the file
	 * position afterwards.
	 * @param offset offset in the file of the relationship to read.
	 * @param id the id of the relationship
	 * @return relationship from the file, or null if there is no offset or no file.
	 */
	private Relationship3 readRelation(Integer offset, String id) throws IOException {
		if(offset == null || file == null) {
			return null;
		}
		
		// The pointer is restored in finally, so a read does not move the position that later
		// reads and appends start from.
		long savedPos = file.getFilePointer();
		try {
			file.seek(offset);
			// Java evaluates arguments left to right, so the three reads return type, target and
			// mode in the order they were written.
			return new Relationship3(id,
				file.readUTF(),
				file.readUTF(),
				file.readUTF());
		}
		finally {
			file.seek(savedPos);
		}
	}

	@Override
	public final Relationship3 getById(String id) throws ParseException3 {
		Relationship3 rel = null;
		// A null id yields null; in-memory relationships are found by super.getById before the
		// file is consulted.
		if(id != null) {
			rel = super.getById(id);
			if(rel != null) {
				// do nothing
			}
			else {
				Integer offset;
				if(!id.startsWith("rId"))
					offset = idIndex.get(id);
				else try {
					int ix = Integer.parseInt(id.substring(3));
					// -1 marks an id that is absent from numericIdIndex, and the method returns
					// null without touching the file.
					offset = numericIdIndex.get(ix, -1);
					if(offset == -1)
						return null;
				}
				catch (NumberFormatException e) {
					offset = idIndex.get(id);
				}
				if(offset != null) {
					try {
						rel = readRelation(offset, id);
					}
					catch (IOException e) {
						throw new ParseException3(e);
					}
				}
			}
		}
		
		return rel;
	}
	
	public final String resolveTarget(String id) throws ParseException3 {
		Relationship3 rel = getById(id);
		return rel == null ? null : rel.target;
	}

	@Override
	public final void writeTo(XmlWriter out) throws IOException {
		super.writeTo(out);
			
		// File records are written after the in-memory ones: numeric ids in numericIdIndex order
		// with the "rId" prefix rebuilt, then the other ids in HashMap iteration order, which is
		// not fixed.
		for(int i = 0; i < numericIdIndex.size(); ++i) {
			String id = "rId" + numericIdIndex.keyAt(i);
			out.writeRelationship(
					readRelation(numericIdIndex.valueAt(i), id)
			);
		}
		
		for(Map.Entry<String, Integer> e : idIndex.entrySet()) {
			out.writeRelationship(
				readRelation(e.getValue(), e.getKey())
			);
		}
	}
}
