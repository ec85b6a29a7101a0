package com.lanrobex.ooxml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

/** Finds a file's {@link DocumentFormat} from its content. */
public final class DocumentFormats {
	private static final byte[] ZIP_SIGNATURE = {'P', 'K', 3, 4};

	private DocumentFormats() {
	}

	/**
	 * A compound file with a WordDocument stream is DOC, one with an encrypted package is (an
	 * encrypted) DOCX; a ZIP file is DOCX; a text file (by extension, or content without NUL
	 * bytes) is PLAIN_TEXT; anything else is UNKNOWN.
	 */
	public static DocumentFormat detect(File file) throws IOException {
		byte[] head = new byte[4096];
		int length = 0;
		InputStream in = new FileInputStream(file);
		try {
			int n;
			while (length < head.length && (n = in.read(head, length, head.length - length)) > 0) {
				length += n;
			}
		} finally {
			in.close();
		}
		if (startsWith(head, length, CompoundFile.SIGNATURE)) {
			CompoundFile compound = CompoundFile.open(file);
			try {
				Map<String, Boolean> entries = compound.listEntries();
				if (Boolean.FALSE.equals(entries.get("WordDocument"))) {
					return DocumentFormat.DOC;
				}
				if (Boolean.FALSE.equals(entries.get("EncryptionInfo")) && Boolean.FALSE.equals(entries.get("EncryptedPackage"))) {
					return DocumentFormat.DOCX;
				}
				return DocumentFormat.UNKNOWN;
			} finally {
				compound.close();
			}
		}
		if (startsWith(head, length, ZIP_SIGNATURE)) {
			return DocumentFormat.DOCX;
		}
		if (file.getName().toLowerCase(Locale.US).endsWith(".txt")) {
			return DocumentFormat.PLAIN_TEXT;
		}
		for (int i = 0; i < length; i++) {
			if (head[i] == 0) {
				return DocumentFormat.UNKNOWN;
			}
		}
		return DocumentFormat.PLAIN_TEXT;
	}

	private static boolean startsWith(byte[] data, int length, byte[] prefix) {
		return length >= prefix.length && Arrays.equals(Arrays.copyOf(data, prefix.length), prefix);
	}
}
