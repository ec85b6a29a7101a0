package com.lanrobex.ooxml;

import java.io.File;
import java.io.IOException;
import java.nio.channels.UnsupportedAddressTypeException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedPackageOutputStream extends CipherOutputStream {

	// EncryptionInfo stream: version, encryption header with CSP name, and the salt size
	private static final byte[] encryptionInfoHeader = {
/*00*/	0x03, 0, 0x02, 0,	// Major Version, Minor Version
/*04*/	0x24, 0, 0, 0,	// Flags
/*08*/	(byte) 0xA4, 0, 0, 0,	// Header size
		// CompoundDirectoryEntry (var bytes):
/*0C*/	0x24, 0, 0, 0,	// Flags
/*10*/	0, 0, 0, 0,		// SizeExtra
/*14*/	0x0E, 0x66, 0, 0,	// AlgID
/*18*/	0x04, (byte) 0x80, 0, 0,	// AlgIDHash
/*1C*/	(byte) 0x80, 0, 0, 0,	// KeySize, 0x80 = 128 bits
/*20*/	0x18, 0, 0, 0,	// ProviderType
/*24*/	0, 0, 0, 0,		// RESERVED1
/*28*/	0, 0, 0, 0,		// RESERVED2
/*2C*/	'M', 0, 'i', 0, 'c', 0, 'r', 0, 'o', 0, 's', 0, 'o', 0, 'f', 0, 't', 0,			// CSPName
		' ', 0, 'E', 0, 'n', 0, 'h', 0, 'a', 0, 'n', 0, 'c', 0, 'e', 0, 'd', 0, ' ', 0,
		'R', 0, 'S', 0, 'A', 0, ' ', 0, 'a', 0, 'n', 0, 'd', 0, ' ', 0,
		'A', 0, 'E', 0, 'S', 0, ' ', 0, 'C', 0, 'r', 0, 'y', 0, 'p', 0, 't', 0, 'o', 0, 'g', 0,
		'r', 0, 'a', 0, 'p', 0, 'h', 0, 'i', 0, 'c', 0, ' ', 0, 'P', 0, 'r', 0, 'o', 0, 'v', 0,
		'i', 0, 'd', 0, 'e', 0, 'r', 0, ' ', 0, '(', 0, 'P', 0, 'r', 0, 'o', 0, 't', 0, 'o', 0,
		't', 0, 'y', 0, 'p', 0, 'e', 0, ')', 0, 0, 0,
/*B0*/	0x10, 0, 0, 0	// Salt size
	};

	// Version stream: feature name followed by the reader, updater and writer versions
	private static final byte[] versionData = {
/*00*/	0x3C, 0, 0, 0,	// Feature name length
/*04*/	'M', 0, 'i', 0, 'c', 0, 'r', 0, 'o', 0, 's', 0, 'o', 0, 'f', 0, 't', 0,
/*16*/	'.', 0, 'C', 0, 'o', 0, 'n', 0, 't', 0, 'a', 0, 'i', 0, 'n', 0, 'e', 0,
/*28*/	'r', 0, '.', 0, 'D', 0, 'a', 0, 't', 0, 'a', 0, 'S', 0, 'p', 0, 'a', 0,
/*3A*/	'c', 0, 'e', 0, 's', 0,
/*40*/	1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0
	};
	private static final byte[] transformInfo = {
/*00*/	0x6C, 0, 0, 0,	// Transform length
/*04*/	1, 0, 0, 0,		// Transform type
/*08*/	0x4C, 0, 0, 0,	// Transform ID length
/*0C*/	'{', 0, 'F', 0, 'F', 0, '9', 0, 'A', 0, '3', 0, 'F', 0, '0', 0, '3', 0, '-', 0,
/*20*/	'5', 0, '6', 0, 'E', 0, 'F', 0, '-', 0, '4', 0, '6', 0, '1', 0, '3', 0,
/*32*/	'-', 0, 'B', 0, 'D', 0, 'D', 0, '5', 0, '-', 0, '5', 0, 'A', 0, '4', 0,
/*44*/	'1', 0, 'C', 0, '1', 0, 'D', 0, '0', 0, '7', 0, '2', 0, '4', 0, '6', 0,
/*56*/	'}', 0,
/*58*/	0x4E, 0, 0, 0,	// TransformName length in bytes
/*5C*/	'M', 0, 'i', 0, 'c', 0, 'r', 0, 'o', 0, 's', 0, 'o', 0, 'f', 0, 't', 0,			// TransformName
		'.', 0, 'C', 0, 'o', 0, 'n', 0, 't', 0, 'a', 0, 'i', 0, 'n', 0, 'e', 0, 'r', 0,
		'.', 0, 'E', 0, 'n', 0, 'c', 0, 'r', 0, 'y', 0, 'p', 0, 't', 0, 'i', 0, 'o', 0,
		'n', 0, 'T', 0, 'r', 0, 'a', 0, 'n', 0, 's', 0, 'f', 0, 'o', 0, 'r', 0, 'm', 0,
/*AA*/	0, 0,			// Padding
/*AC*/	1, 0, 0, 0,		// Reader version
/*B0*/	1, 0, 0, 0,		// Updater version
/*B4*/	1, 0, 0, 0,		// Writer version
/*B8*/	7, 0, 0, 0,		// Cipher name length
/*BC*/	'A', 'E', 'S', ' ', '1', '2', '8', 0,	// Cipher name
/*C4*/	0x10, 0, 0, 0,	// Block size
/*C8*/	0, 0, 0, 0,		// Cipher mode
/*CC*/	4, 0, 0, 0		// Reserved
	};
	private static final byte[] dataSpaceMap = {
/*00*/	8, 0, 0, 0,		// Header length
/*04*/	1, 0, 0, 0,		// EntryCount
/*08*/	0x68, 0, 0, 0,	// Entry length
/*0C*/	1, 0, 0, 0,		// Reference component count
/*10*/	0, 0, 0, 0,		// Reference component type
/*14*/	0x20, 0, 0, 0,	// ReferenceComponentStringLength
/*18*/	'E', 0, 'n', 0, 'c', 0, 'r', 0, 'y', 0, 'p', 0, 't', 0, 'e', 0, 'd', 0,
/*2A*/	'P', 0, 'a', 0, 'c', 0, 'k', 0, 'a', 0, 'g', 0, 'e', 0,
/*38*/	0x32, 0, 0, 0,	// TargetStringLength
/*3C*/	'S', 0, 't', 0, 'r', 0, 'o', 0, 'n', 0, 'g', 0, 'E', 0, 'n', 0, 'c', 0,
/*4E*/	'r', 0, 'y', 0, 'p', 0, 't', 0, 'i', 0, 'o', 0, 'n', 0, 'D', 0, 'a', 0,
/*60*/	't', 0, 'a', 0, 'S', 0, 'p', 0, 'a', 0, 'c', 0, 'e', 0,
/*6E*/	0, 0			// Padding
	};
	private static final byte[] dataSpaceInfo = {
/*00*/	8, 0, 0, 0,		// Header length
/*04*/	1, 0, 0, 0,		// Entry count
/*08*/	0x32, 0, 0, 0,	// StringLength
/*0C*/	'S', 0, 't', 0, 'r', 0, 'o', 0, 'n', 0, 'g', 0, 'E', 0, 'n', 0, 'c', 0,
/*1E*/	'r', 0, 'y', 0, 'p', 0, 't', 0, 'i', 0, 'o', 0, 'n', 0, 'T', 0, 'r', 0,
/*30*/	'a', 0, 'n', 0, 's', 0, 'f', 0, 'o', 0, 'r', 0, 'm', 0,
/*3E*/	0, 0			// Padding
	};

	private long plainBytesWritten;
	private int writeNesting;

	private PagedFile fileSystem;
	private EntryOutputStream dataStream;	// Note: Must set this to null after closing.

	public static EncryptedPackageOutputStream create(final String password, File file) throws Exception {
		PagedFile fileSystem = new PagedFile(file);
		EntryOutputStream encryptionInfo = fileSystem.createStream("EncryptionInfo");
		encryptionInfo.write(encryptionInfoHeader);

		// CompoundDirectoryEntry (continued):
		byte[] encryptionSalt = new byte[16];
		SecureRandom random = new SecureRandom();
		random.nextBytes(encryptionSalt);
		encryptionInfo.write(encryptionSalt);

		// EncryptionVerifier:
		MessageDigest sha1Digest = MessageDigest.getInstance("SHA-1");
		Cipher aesCipher = Cipher.getInstance("AES/ECB/NoPadding");
		byte[] rawKey = StandardKeyDeriver.deriveKey(encryptionSalt, sha1Digest, password, null, 20, 16);
		SecretKeySpec secretKey = new SecretKeySpec(rawKey, "AES");
		aesCipher.init(Cipher.ENCRYPT_MODE, secretKey);

		byte[] verifier = new byte[16];
		random.nextBytes(verifier);
		byte[] encryptedVerifier = new byte[16];		// Encrypted verifier
		int numOutputBytes = aesCipher.doFinal(verifier, 0, 16, encryptedVerifier);
		if (numOutputBytes != 16) {
			throw new UnsupportedAddressTypeException();
		}
		encryptionInfo.write(encryptedVerifier,
			0,							// offset
			numOutputBytes);			// length

		byte[] verifierHashSizeBytes = new byte[4];		// Verifier Hash Size
		LittleEndianStreams.putInt(verifierHashSizeBytes, 0, 20);
		encryptionInfo.write(verifierHashSizeBytes, 0, 4);

		byte[] verifierHash = new byte[20];
		sha1Digest.update(verifier);
		// Sanity check - digest length must be 20.
		if (sha1Digest.digest(verifierHash, 0, 20) != 20) {
			throw new UnsupportedAddressTypeException();
		}

		byte[] encryptedVerifierHash = new byte[32];
		int pos = aesCipher.update(verifierHash, 0, 20, encryptedVerifierHash);
		pos	   += aesCipher.doFinal(new byte[12], 0, 12, encryptedVerifierHash, pos);
		if (pos != 32) {
			throw new UnsupportedAddressTypeException();
		}
		encryptionInfo.write(encryptedVerifierHash);
		encryptionInfo.close();

		fileSystem.writeString("\u0006DataSpaces");
		fileSystem.containsName("\u0006DataSpaces");

		EntryOutputStream versionOutputStream = fileSystem.createStream("Version");
		versionOutputStream.write(versionData);
		versionOutputStream.close();

		EntryOutputStream dataSpaceMapStream = fileSystem.createStream("DataSpaceMap");
		dataSpaceMapStream.write(dataSpaceMap);
		dataSpaceMapStream.close();

		fileSystem.writeString("DataSpaceInfo");
		fileSystem.containsName("DataSpaceInfo");

		EntryOutputStream strongEncryptionDataSpaceStream = fileSystem.createStream("StrongEncryptionDataSpace");
		strongEncryptionDataSpaceStream.write(dataSpaceInfo);
		strongEncryptionDataSpaceStream.close();
		fileSystem.releaseUser();

		fileSystem.writeString("TransformInfo");
		fileSystem.containsName("TransformInfo");
		fileSystem.writeString("StrongEncryptionTransform");
		fileSystem.containsName("StrongEncryptionTransform");

		EntryOutputStream primaryStream = fileSystem.createStream("\u0006Primary");
		primaryStream.write(transformInfo);
		primaryStream.close();
		fileSystem.releaseUser();
		fileSystem.releaseUser();
		fileSystem.releaseUser();

		EntryOutputStream encryptedPackageStream = fileSystem.createStream("EncryptedPackage");
		// Placeholder for the 8-byte plaintext length.
		// When we close the stream, this will be overwritten with the actual value.
		encryptedPackageStream.write(dataSpaceInfo, 0, 8);

		return new EncryptedPackageOutputStream(fileSystem, encryptedPackageStream, aesCipher);
	}

	private EncryptedPackageOutputStream(PagedFile fileSystem, EntryOutputStream dataStream, Cipher cipher) {
		super(dataStream, cipher);
		this.fileSystem = fileSystem;
		this.dataStream = dataStream;
	}

	@Override
	public final void close() throws IOException {
		if (dataStream == null) {
			return;
		}
		try {
			// Pad the plaintext up to the next AES block boundary.
			int padding = (16 - (int)plainBytesWritten) & 0xF;
			if (padding != 0) {
				byte[] data = new byte[padding];
				SecureRandom random = new SecureRandom();
				random.nextBytes(data);
				writeNesting++;
				super.write(data);
			}

			byte[] length = new byte[8];
			LittleEndianStreams.putLong(length, 0, plainBytesWritten);
			dataStream.seekTo(0);
			dataStream.write(length);
		}
		finally {
			try {
				super.close();
			}
			finally {
				try {
					fileSystem.close();
				}
				finally {
					dataStream = null;		// It's closed just now.
				}
			}
		}
	}

	@Override
	public final void write(int b) throws IOException {
		writeNesting++;
		super.write(b);
		writeNesting--;
		if (writeNesting == 0) {
			plainBytesWritten += 1;
		}
	}

	@Override
	public final void write(byte b[]) throws IOException {
		writeNesting++;
		super.write(b);
		writeNesting--;
		if (writeNesting == 0) {
			plainBytesWritten += b.length;
		}
	}

	@Override
	public final void write(byte b[], int off, int len) throws IOException {
		writeNesting++;
		super.write(b, off, len);
		writeNesting--;
		if (writeNesting == 0) {
			plainBytesWritten += len;
		}
	}
}
