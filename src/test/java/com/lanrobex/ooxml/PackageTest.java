package com.lanrobex.ooxml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;

/** The package layer: an encrypted .docx opened through the extractor, encrypted .doc streams, and a stream of a binary compound file. */
public class PackageTest {

	static File resource(String name) throws URISyntaxException {
		return new File(PackageTest.class.getResource(name).toURI());
	}

	@Test
	public void opensPasswordProtectedDocxAndReadsItsDocumentPart() throws Exception {
		File file = resource("standard-encrypted.docx"); // Standard (AES-128) encryption, password "secret"
		assertEquals(DocumentFormat.DOCX, DocumentFormats.detect(file));
		assertFalse(EncryptedFileUtil.verifyPassword(file.getPath(), "wrong"));

		DocumentExtractor extractor = DocumentExtractorFactory.create(new FileSeekableStream(file));
		assertTrue(extractor instanceof OoxmlPptxExtractor);
		assertFalse(extractor.open("wrong"));
		assertTrue(extractor.open("secret"));
		ContentPackage pkg = ((OoxmlPptxExtractor) extractor).document;
		ZipEntry part = pkg.getEntry("word/document.xml");
		InputStream in = pkg.openStream(part);
		String xml = new String(in.readAllBytes(), "UTF-8");
		in.close();
		assertTrue(xml, xml.contains("Hello secret"));
		pkg.close();
	}

	@Test
	public void decryptsPasswordProtectedDocStreams() throws Exception {
		// written by Apache POI 5.2.5 (RC4 1.1 and CryptoAPI RC4 4.2), password "secret"
		for (String name : new String[] {"rc4-encrypted.doc", "cryptoapi-encrypted.doc"}) {
			File file = resource(name);
			assertTrue(EncryptionChecker.isEncrypted(file));
			try {
				new WordCompoundFile(file).setPassword("wrong");
				fail(name);
			} catch (EncryptedDocumentException expected) {
			}
			WordCompoundFile header = new WordCompoundFile(file);
			header.setPassword("secret");
			byte[] word = header.openWordStream().readBytes(1468);
			assertEquals(0xA5EC, LittleEndian.getShort(word, 0) & 0xFFFF); // the FIB stays plain
			assertEquals(name, "Hello secret. ".repeat(100), new String(word, 68, 1400, "US-ASCII"));
			CachedStreamReader table = header.openStream(header.tableStreamName);
			table.attachSink(header.decryptor, header.decryptOffset);
			table.seek(StreamWriter.SeekOrigin.begin, header.decryptOffset);
			assertEquals(name, "Table text. ".repeat(80), new String(table.readBytes(960), "US-ASCII"));
		}
	}

	@Test
	public void readsStreamsOfBinaryCompoundFile() throws Exception {
		// written by POI: a small stream lands in the mini stream, a large one in regular sectors
		byte[] small = new byte[300];
		byte[] large = new byte[9000];
		for (int i = 0; i < large.length; i++) {
			large[i] = (byte) (i * 31 + 7);
		}
		large[0x0B] = 0; // FIB flags: not encrypted
		small[0] = 42;
		POIFSFileSystem poifs = new POIFSFileSystem();
		poifs.createDocument(new ByteArrayInputStream(large), "WordDocument");
		poifs.createDocument(new ByteArrayInputStream(small), "1Table");
		File file = File.createTempFile("compound", ".doc");
		FileOutputStream out = new FileOutputStream(file);
		poifs.writeFilesystem(out);
		out.close();

		assertEquals(DocumentFormat.DOC, DocumentFormats.detect(file));
		assertFalse(EncryptionChecker.isEncrypted(file));
		CompoundFile compound = CompoundFile.open(file);
		assertArrayEquals(large, compound.openStream("WordDocument").readAllBytes());
		assertArrayEquals(small, compound.openStream("1Table").readAllBytes());
		compound.close();
		file.delete();
	}

	/** A .doc whose WordDocument stream is too short for the FIB's flags fails to open and leaves no file open. */
	@Test
	public void aDocWhoseHeaderCantBeReadIsClosed() throws Exception {
		POIFSFileSystem poifs = new POIFSFileSystem();
		poifs.createDocument(new ByteArrayInputStream(new byte[12]), "WordDocument");
		File file = File.createTempFile("damaged", ".doc");
		FileOutputStream out = new FileOutputStream(file);
		poifs.writeFilesystem(out);
		out.close();
		try {
			new WordCompoundFile(file);
			fail();
		} catch (EOFException expected) {
		}
		try (Stream<Path> descriptors = Files.list(Paths.get("/proc/self/fd"))) {
			Path path = file.toPath().toRealPath();
			assertFalse(descriptors.anyMatch(fd -> isLinkTo(fd, path)));
		}
		file.delete();
	}

	static boolean isLinkTo(Path descriptor, Path file) {
		try {
			return Files.readSymbolicLink(descriptor).equals(file);
		} catch (IOException e) {
			return false;
		}
	}

	@Test(timeout = 10000)
	public void aPartMissingFromAOneEntryArchiveIsNotFound() throws Exception {
		File file = File.createTempFile("parts", ".zip");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		zip.putNextEntry(new ZipEntry("xl/workbook.xml"));
		zip.write("<workbook/>".getBytes("UTF-8"));
		zip.close();
		ZipPartStream parts = new ZipPartStream();
		parts.open(file.getPath());
		assertFalse(parts.openEntry("_rels/.rels"));
		assertTrue(parts.openEntry("xl/workbook.xml"));
		assertEquals("<workbook/>", new String(parts.readAllBytes(), "UTF-8"));
		file.delete();
	}

	/** A relationship added as external (a hyperlink to an outside address) is written and read back as external. */
	@Test
	public void anExternalRelationshipKeepsItsTargetMode() throws Exception {
		RelationshipMap rels = new RelationshipMap();
		rels.addRelationship("http://example.com/", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink", "External");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		XmlWriter writer = new XmlWriter(zip, "_rels/.rels");
		new RelationshipsPartWriter(rels).write(writer);
		writer.flush();
		zip.close();
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		in.getNextEntry();
		RelationshipMap read = new RelationshipMap();
		read.parse(in);
		assertEquals("External", read.relationships.get("rId1").targetMode);
		assertEquals("http://example.com/", read.relationships.get("rId1").target);
	}

	@Test
	public void anEmojiAcrossTheWritersTextPiecesIsWrittenWhole() throws Exception {
		// 1023 letters: the emoji's two halves fall on either side of the 1024-char piece
		String text = "a".repeat(1023) + "\uD83D\uDE00 <b>";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		XmlWriter writer = new XmlWriter(zip, "word/document.xml");
		writer.writeEscaped(text);
		writer.flush();
		zip.close();
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		in.getNextEntry();
		assertEquals(text.replace("<b>", "&lt;b&gt;"), new String(in.readAllBytes(), "UTF-8"));
	}
}
