package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The binary Word reader (DocumentWriter): a .doc read into a document's log, plain and encrypted. */
@RunWith(RobolectricTestRunner.class)
public class DocReaderTest {

	/** Reads file into a new document's log with the password given; null when the password is missing or wrong. */
	static TransactionLog read(File file, final String password) throws Exception {
		DocumentWriter reader = new DocumentWriter();
		reader.accepts(file);
		TransactionLog log = new TransactionLog(new DocumentSource(Files.createTempDirectory("doc").toFile()), true);
		try {
			reader.parse(null, new TransactionLogView(log), new DefaultListener() {
				@Override
				public String getText() {
					return password;
				}
			});
		} catch (RuntimeException e) {
			if (e.getCause() instanceof EncryptedDocumentException) {
				return null;
			}
			throw e;
		}
		return log;
	}

	static String text(TextModel2 text) {
		return text.getText(0, text.getLength()).toString();
	}

	@Test
	public void readsTextAndFormattingOfDoc() throws Exception {
		File file = File.createTempFile("formatted", ".doc");
		DocFixture.write(file, null);
		TransactionLog log = read(file, null);
		TextModel2 body = log.mainStream;
		assertEquals(DocFixture.TEXT.replace('\r', '\n'), text(body));

		int plain = 0;
		int bold = DocFixture.PLAIN.length();
		int italic = bold + DocFixture.BOLD.length();
		int arial = italic + DocFixture.ITALIC.length();
		PropertySet run = body.getProperties(plain, PropertyType.spanProperties);
		assertNull(run.get(105));
		run = body.getProperties(bold, PropertyType.spanProperties);
		assertTrue(run.getBoolean(105, false));
		assertNull(run.get(104));
		run = body.getProperties(italic, PropertyType.spanProperties);
		assertTrue(run.getBoolean(104, false));
		assertEquals(28, run.getInt(107, 0));
		run = body.getProperties(arial + 1, PropertyType.spanProperties);
		assertEquals("Arial", log.getPoolRecord(run.getInt(100, -1)).getString(1700, null));

		int second = DocFixture.TEXT.indexOf('\r') + 1;
		assertEquals(-1, body.getProperties(0, PropertyType.paragraphProperties).getInt(208, -1));
		assertEquals(1, body.getProperties(second, PropertyType.paragraphProperties).getInt(208, -1));
		PropertySet section = body.getProperties(second, PropertyType.sectionProperties);
		assertEquals(12240, section.getInt(303, 0));
		assertEquals(15840, section.getInt(302, 0));
	}

	@Test
	public void readsEncryptedDocWithItsPassword() throws Exception {
		File file = File.createTempFile("encrypted", ".doc");
		DocFixture.write(file, "secret");
		assertTrue(EncryptionChecker.isEncrypted(file));
		assertEquals(DocFixture.TEXT.replace('\r', '\n'), text(read(file, "secret").mainStream));
		assertTrue(read(file, "secret").mainStream.getProperties(DocFixture.PLAIN.length(), PropertyType.spanProperties)
				.getBoolean(105, false));
		assertNull(read(file, "wrong"));
		assertNull(read(file, null));
	}
}
