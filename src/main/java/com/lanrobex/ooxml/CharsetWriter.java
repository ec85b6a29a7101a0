/*
 * Encodes character sequences with a chosen charset into a fixed byte buffer and writes the buffer
 * to a random-access file whenever it fills. Unmappable characters are replaced by the encoder's
 * replacement, and malformed input is dropped.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

public final class CharsetWriter {
	
	public RandomAccessFile file;
	Charset charset;
	CharsetEncoder encoder;
	public ByteBuffer buffer;

	public CharsetWriter(RandomAccessFile file, String charsetName) {
		this.file = file;
		charset = Charset.forName(charsetName);
		encoder = charset.newEncoder();
		encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
		encoder.onMalformedInput(CodingErrorAction.IGNORE);
		buffer = ByteBuffer.allocate(2048 * 4);
		// byte order mark for the Unicode encodings
		if(charsetName.equals("UTF-16LE")){
			buffer.put((byte) 0xFF);
			buffer.put((byte) 0xFE);
		}else if(charsetName.equals("UTF-16BE")){
			buffer.put((byte) 0xFE);
			buffer.put((byte) 0xFF);
		}else if(charsetName.equals("UTF-8")){
			buffer.put((byte) 0xEF);
			buffer.put((byte) 0xBB);
			buffer.put((byte) 0xBF);
		}
	}

	public final void write(CharSequence text) throws IOException {
		CharBuffer buf = CharBuffer.wrap(text);
		do {
			CoderResult result = encoder.encode(buf, buffer, false);
			// On overflow the filled bytes are written and the buffer is rewound to position 0 for
			// reuse; the loop runs until every input character has been consumed.
			if (result == CoderResult.OVERFLOW) {
				int offset = buffer.arrayOffset();
				file.write(buffer.array(), offset, buffer.position() - offset);
				((Buffer) buffer).rewind();
			}
		} while (buf.length() > 0);
	}

}
