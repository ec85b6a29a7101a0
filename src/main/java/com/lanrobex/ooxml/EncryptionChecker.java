package com.lanrobex.ooxml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/** Tells whether a Word file is password protected. */
public final class EncryptionChecker {
	private EncryptionChecker() {
	}

	/** A .doc file: the fEncrypted bit of the FIB in the WordDocument stream. */
	public static boolean isEncrypted(File file) throws IOException {
		CompoundFile compound = CompoundFile.open(file);
		try {
			SectorStream stream = compound.openStream("WordDocument");
			byte[] fib = new byte[12];
			if (stream.read(fib, 0, fib.length) != fib.length) {
				throw new CorruptFileException();
			}
			return (LittleEndian.getShort(fib, 0x0A) & 0x0100) != 0;
		} catch (FileNotFoundException e) {
			throw new CorruptFileException("no WordDocument stream");
		} finally {
			compound.close();
		}
	}

	/** A .docx file: an OOXML package is encrypted when it comes in a compound file instead of a ZIP file. */
	public static boolean isEncrypted(InputStream in) throws IOException {
		try {
			byte[] head = new byte[CompoundFile.SIGNATURE.length];
			int n = 0;
			while (n < head.length) {
				int r = in.read(head, n, head.length - n);
				if (r < 0) {
					return false;
				}
				n += r;
			}
			return Arrays.equals(head, CompoundFile.SIGNATURE);
		} finally {
			in.close();
		}
	}
}
