package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;

/**
 * The RC4 (version 1.1) encryption header of a binary document: a 16-byte salt, the encrypted
 * verifier and the encrypted MD5 hash of the verifier. Read from a stream positioned after the
 * version, or filled by {@link Rc4KeyGenerator} for writing.
 */
public class Rc4EncryptionHeader {
	public byte[] keySalt = new byte[16];
	public byte[] verifier = new byte[16];
	public byte[] verifierHash = new byte[16];

	public Rc4EncryptionHeader() {
	}

	public Rc4EncryptionHeader(InputStream in) throws IOException {
		LittleEndianStreams.readFully(in, keySalt);
		LittleEndianStreams.readFully(in, verifier);
		LittleEndianStreams.readFully(in, verifierHash);
	}
}
