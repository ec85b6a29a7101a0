/*
 * Reads a plain text file into a document target, one paragraph per line, all in the "Plain Text"
 * style. decodeFile streams the file through a charset decoder, processChars splits the characters
 * at line breaks, and flushBuffer and endParagraph push text and paragraph ends to the sink that
 * readContent opens. Writing back is not supported.
 */
package com.lanrobex.ooxml;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public final class PlainTextReader extends DocumentParser {

	public PlainTextReader(String encoding) {
		buffer = CharBuffer.allocate(CHUNK_SIZE);
		this.encoding = encoding;
	}

	@Override
	protected final void readContent() throws Exception {
		// When the target has no "Plain Text" style, nothing past the body start is added.
		file = new RandomAccessFile(sourceFile, "r");
		target.start();

		target.setDefaults(new PropertyBuffer());
		target.beginBody();
		int style = target.findStyle("Plain Text");
		if (style != -1) {
			this.textStyle = IntValue2.of(style);
			sink = target.openSink();
			decodeFile();
			// lastWasBreak stops a final line break from adding an empty paragraph; an empty file
			// still gets one empty paragraph, since the flag starts false.
			if (!lastWasBreak) {
				endParagraph();
			}
			this.sink.endSection();
			this.sink.detach();
			target.endDocument();
		}

	}

	@Override
	public final void saveTo(File file, ProgressCallback progress) throws Exception {
		// Not supported
	}

	@Override
	protected final boolean supportsWrite() throws Exception {
		return false;
	}

	/**
	 * Reads every character from the buffer's position; CR, LF and CRLF each end one paragraph.
	 * last survives between chunks, so a CRLF split across two chunks still counts once.
	 */
	private void processChars(CharBuffer cb) throws Exception {
		int len = cb.limit();
		for (int i = 0; i < len; i++) {
			char c = cb.get();
			switch (c) {
			case '\r':
				endParagraph();
				break;
			case '\n':
				// part of CRLF, ignore
				if (last != '\r') {
					endParagraph();
				}
				break;
			default:
				buffer.put(c);
				// Flush implicitly if full.
				lastWasBreak = false;
				if (buffer.position() == buffer.limit()) {
					flushBuffer();
				}
				break;
			}
			last = c;
		}
	}

	private void flushBuffer() throws Exception {
		((Buffer) buffer).flip();
		if (buffer.limit() > 0) {
			sink.appendText(buffer);
		}
		((Buffer) buffer).clear();
	}

	/**
	 * Text is flushed before the newline so the paragraph's content keeps its order; the paragraph
	 * gets key 0 set to the text style.
	 */
	private void endParagraph() throws Exception {
		flushBuffer();
		sink.appendText("\n");
		sink.endRun();
		PropertyBuffer props = new PropertyBuffer();
		props.put(0, textStyle);
		sink.setParagraphProperties(props);
		sink.endParagraph();
		lastWasBreak = true;
	}

	private void decodeFile() throws Exception {
		TextEncodingDetector.BomInfo bom = new TextEncodingDetector.BomInfo();
		TextEncodingDetector.detectBom(file, bom, true);
		if (encoding == null || encoding.length() == 0) {
			encoding = bom.charset;
		} else {
			encoding = TextEncodingDetector.resolveCharset(encoding);
		}
		Charset charset = Charset.forName(encoding);
		CharsetDecoder decoder = charset.newDecoder();
		decoder = charset.newDecoder();
		// Bad or unmappable bytes become replacement characters instead of stopping the read.
		decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
		decoder.onMalformedInput(CodingErrorAction.REPLACE);

		CharBuffer cb = CharBuffer.allocate(CHUNK_SIZE);
		ByteBuffer bb = ByteBuffer.allocateDirect(CHUNK_SIZE);
		int seek = 0;
		// The mark is skipped only when it matches the chosen charset; for UTF-16, any UTF-16 mark
		// counts.
		if (bom.charset != null) {
			if ("UTF-16".equalsIgnoreCase(encoding)) {
				if (bom.charset.startsWith("UTF-16")) {
					seek = bom.bomLength;
				}
			} else {
				if (bom.charset.equalsIgnoreCase(encoding)) {
					seek = bom.bomLength;
				}
			}
		}
		file.seek(seek);
		ReadableByteChannel channel = file.getChannel();
		try {
			decoder.reset();
			while (channel.read(bb) != -1) {
				((Buffer) bb).flip();
				// Decoding without end of input leaves a split multibyte sequence in bb, and
				// compact keeps it for the next read. Progress is in thousandths: 4096 of 8192
				// bytes gives 500.
				decoder.decode(bb, cb, false);
				((Buffer) cb).flip();
				processChars(cb);
				((Buffer) cb).clear();
				bb.compact();
				reportProgress((int) (1000L * file.getFilePointer() / file.length()));
			}
			((Buffer) bb).flip();
			// The final decode and flush emit what the decoder still holds, then the text buffer
			// is flushed.
			decoder.decode(bb, cb, true);
			decoder.flush(cb);
			((Buffer) cb).flip();
			processChars(cb);
			flushBuffer();
		} finally {
			channel.close();
		}

	}

	/** The charset the text was read in, once it is read: the given one, else its byte order mark's, else the locale's. */
	public final String getEncoding() {
		return encoding;
	}

	@Override
	public final int getType() {
		return 2;
	}

	@Override
	public final void close() throws Exception {
		file.close();
		file = null;
		buffer = null;
		sink = null;
		super.close();
	}

	protected transient RandomAccessFile file;
	private String encoding;
	private transient CharBuffer buffer;
	private transient char last;
	private transient IntValue2 textStyle;
	private transient TextSink sink;
	private transient boolean lastWasBreak;

	private final static int CHUNK_SIZE = 8192;

}
