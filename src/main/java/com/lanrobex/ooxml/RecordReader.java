/*
 * Reads a metafile from a stream. readHeader builds a PlaceableHeader on its first call and
 * returns that same object afterwards. Each readRecord call reads one record's type and size, has
 * the registry create a matching record object, lets that object read its body, and returns it, or
 * returns null at end of stream.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;

public final class RecordReader extends MetafileStream {

	public static int defaultVersion = 1;

	private RecordRegistry registry = new RecordRegistry();
	
	private PlaceableHeader input;
	
	public RecordReader(InputStream input) {
		super(input, true);
	}

	@Override
	public MetafileHeader readHeader() throws IOException {
		if (input == null) {
			input = new PlaceableHeader(this);
		}
		return input;
	}

	@Override
	public MetafileRecord readRecord() throws IOException {
		// read returns -1 at end of stream, and this method then returns null instead of a
		// record.
		int marker = read();
		// The four type bytes are combined with the first one lowest, so bytes 0x01 0x00 0x00 0x00
		// give type 1. The length is the size field minus 8, so a size of 24 leaves 16.
		recordHeader = marker != -1?new RecordHeader(marker | readNextByte() << 8 | readNextByte() << 16 | readNextByte() << 24, readUnsignedInt() - 8L): null;
		if(recordHeader != null)
	      {
	          int i = (int)recordHeader.length;
	          // The stream position is taken before the body is read and is passed to endRecord
	          // together with the header.
	          long l = position;
	          MetafileRecord recordinstance = registry.create(recordHeader.type);

	          if (recordinstance instanceof UnknownMetafileRecord) {
	        	  EnumTable.lookup(recordHeader.type);
	          }

	          recordinstance.read(this, i);
	          endRecord(l, recordHeader);
	          return recordinstance;
	      } else
	      {
	          return null;
	      }

		
	}

}
