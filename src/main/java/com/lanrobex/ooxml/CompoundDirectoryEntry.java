/*
 * Writes one 128-byte directory entry of a compound file at a fixed offset and later patches
 * single fields of it in place. The constructor lays the entry out in the caller's buffer and
 * writes it at once. The index, flag and size setters each seek to a field offset from
 * headerOffset, write four bytes, and seek back so the caller's current file position is kept.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public final class CompoundDirectoryEntry
{
	protected int firstIndex;
	protected int secondIndex;
	protected int thirdIndex;
	
	/**
	 * Sixteen bytes, zero-filled, then overwritten with the first sixteen bytes of the supplied
	 * key when one is given.
	 */
	private byte[] key;
	public final byte encryptionType;
	String name;
	RandomAccessFile file;
	long headerOffset;
	byte[] buffer;
	

	protected CompoundDirectoryEntry(final RandomAccessFile f, long offset, String fullyQualifiedName, byte _encryptionType, byte[] buffer, byte[] _key) throws IOException
	{
    	Checks.checkNotNull(fullyQualifiedName);
    	// the name field holds at most 31 UTF-16 characters plus a terminator
    	Checks.checkArgument(fullyQualifiedName.length() <= 31);
    	
		key = new byte[16];		
		Arrays.fill(key, (byte)0);
		
		headerOffset = offset;
    	file = f;
    	name = fullyQualifiedName;
    	encryptionType = _encryptionType;
    	
    	// All three indices start at -1 and are written that way into the entry until a setter
    	// changes them.
    	firstIndex = -1;
    	secondIndex = -1;
    	thirdIndex = -1;

    	this.buffer = buffer;
   	
    	final byte[] tmpkey = key;
		final int sz = tmpkey.length;
		if(_key != null)
			System.arraycopy(_key, 0, tmpkey, 0, sz);
		
		// The file pointer is saved and restored around the write so building an entry does not
		// move the caller's position.
		long fileOffset = file.getFilePointer();
		file.seek(headerOffset);
		writeHeader(buffer);
		file.write(buffer, 0, 128);	
		file.seek(fileOffset);
	}

	// orders by name length first, then lexicographically
	protected final int compareName(String rhs)
	{
		int lhsz = name.length();
		int rhsz = rhs.length();
		
		if(lhsz > rhsz)
			return 1;
		else if(lhsz < rhsz)
			return -1;
		
		// For example "B" sorts before "AA" because it is shorter, and only names of equal length
		// reach compareTo.
		return name.compareTo(rhs);
	}
	
	private void writeHeader(byte[] buffer)
	{		
		final int sz = name.length();
        
		// name as UTF-16LE, zero-padded to 32 characters
		char ch;
		int offset = 0;
        for(int i=0; i< sz; i++)
        {
        	ch = name.charAt(i);
        	Checks.checkNotNull(buffer, "Buffer null.");
        	// Checking against length-1 keeps offset+1, where the high byte goes, inside the
        	// buffer.
        	Checks.checkElementIndex(offset, buffer.length-1, "Char index");
        	buffer[offset]   = (byte)(ch & 0xFF);
        	buffer[offset+1] = (byte)(((char)(ch >> 8)) & 0xFF);
        	offset+=2;
        }
        
        for(int i=sz; i<32; i++)
        {
        	CompoundFileLittleEndian.putShort(buffer, offset, (short)0);
        	offset+=2;
        }
        
        // Byte count including the terminator: a 4-character name stores 10.
        CompoundFileLittleEndian.putShort(buffer, 64, (short)((sz+1) * 2));
        buffer[66] = encryptionType;
        buffer[67] = (byte)1;
        
        CompoundFileLittleEndian.putInt(buffer, 68, firstIndex);
        CompoundFileLittleEndian.putInt(buffer, 72, secondIndex);
        CompoundFileLittleEndian.putInt(buffer, 76, thirdIndex);
        		
		if(encryptionType == 1)
		{	
			// 16 key bytes, the rest of the entry zeroed
			for(int i=0; i<16; i++)
			 	buffer[80 + i] = key[i];
			
	        for(int i=96; i<128; i++)
	        	buffer[i] = 0;
		}
		else
		{
	        for(int i=80; i<128; i++)
	        	buffer[i] = 0;
		}
		
		// Written after the zero fill, so offset 116 holds -2 whatever the encryption type.
		CompoundFileLittleEndian.putInt(buffer, 116, -2);
	}

	protected final void setFirstIndex(int index) throws IOException
	{
		long p = file.getFilePointer();
		file.seek(headerOffset + 68);
		// Bytes 0 to 3 of the shared buffer serve as scratch here, so after any setter they no
		// longer hold the start of the encoded name.
		CompoundFileLittleEndian.putInt(buffer, 0, index);
		file.write(buffer,0,4);
		file.seek(p);		
		firstIndex = index;
	}
	
	protected final void setSecondIndex(int index) throws IOException
	{
		long p = file.getFilePointer();
		file.seek(headerOffset + 72);
		CompoundFileLittleEndian.putInt(buffer, 0, index);
		file.write(buffer,0, 4);
		file.seek(p);
		secondIndex = index;
	}
	
	protected final void setThirdIndex(int index) throws IOException
	{	
		long p = file.getFilePointer();
		file.seek(headerOffset + 76);
		CompoundFileLittleEndian.putInt(buffer, 0, index);
		file.write(buffer,0, 4);
		file.seek(p);
		thirdIndex = index;
	}

	protected final void setFlags(int ix) throws IOException
	{	
		long p = file.getFilePointer();
		file.seek(headerOffset + 116);
		CompoundFileLittleEndian.putInt(buffer, 0, ix);
		file.write(buffer,0, 4);
		file.seek(p);
	}
	
	protected final void setSize(long sz) throws IOException
	{	
		long p = file.getFilePointer();
		file.seek(headerOffset + 120);
		CompoundFileLittleEndian.putInt(buffer, 0, (int)sz);
		file.write(buffer,0, 4);
		file.seek(p);
	}	
}
