package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Character reader of the formula scanner: keeps the characters of the token being read, so the
 * scanner can back up over characters read past a match, with the line and column of each
 * (tabs to the next multiple of 8, a CR LF pair one line break).
 */
public class CharStream {
	private final Reader in;
	private char[] buf = new char[256];
	private int[] lines = new int[256];
	private int[] columns = new int[256];
	/** Characters held, the last one given, and where the token began. */
	private int count, pos = -1, tokenBegin;
	private int line, column;
	private boolean prevCR, prevLF;

	public CharStream(InputStream in, String encoding, int startLine, int startColumn) throws java.io.UnsupportedEncodingException {
		this.in = encoding == null ? new InputStreamReader(in) : new InputStreamReader(in, encoding);
		this.line = startLine;
		this.column = startColumn - 1;
	}

	/** Gives back the last n characters read; the next reads return them again. */
	public void backup(int n) {
		pos -= n;
	}

	/** Starts a token at the next character: the characters before it are dropped. */
	public char beginToken() throws IOException {
		int keep = count - pos - 1;
		System.arraycopy(buf, pos + 1, buf, 0, keep);
		System.arraycopy(lines, pos + 1, lines, 0, keep);
		System.arraycopy(columns, pos + 1, columns, 0, keep);
		count = keep;
		pos = -1;
		tokenBegin = 0;
		return readChar();
	}

	public char readChar() throws IOException {
		if (pos + 1 < count) {
			return buf[++pos];
		}
		int c = in.read();
		if (c < 0) {
			throw new IOException("end of input");
		}
		if (count == buf.length) {
			buf = java.util.Arrays.copyOf(buf, count * 2);
			lines = java.util.Arrays.copyOf(lines, count * 2);
			columns = java.util.Arrays.copyOf(columns, count * 2);
		}
		column++;
		if (prevLF) {
			prevLF = false;
			line++;
			column = 1;
		} else if (prevCR) {
			prevCR = false;
			if (c == '\n') {
				prevLF = true;
			} else {
				line++;
				column = 1;
			}
		}
		if (c == '\r') {
			prevCR = true;
		} else if (c == '\n') {
			prevLF = true;
		} else if (c == '\t') {
			column--;
			column += 8 - (column & 7);
		}
		buf[count] = (char) c;
		lines[count] = line;
		columns[count] = column;
		pos = count++;
		return (char) c;
	}

	/** The token's text, from its first character to the last one read. */
	public String getImage() {
		return new String(buf, tokenBegin, Math.max(pos - tokenBegin + 1, 0));
	}

	public int getBeginLine() {
		return count == 0 ? line : lines[tokenBegin];
	}

	public int getBeginColumn() {
		return count == 0 ? column : columns[tokenBegin];
	}

	public int getEndLine() {
		return pos < 0 ? getBeginLine() : lines[pos];
	}

	public int getEndColumn() {
		return pos < 0 ? getBeginColumn() : columns[pos];
	}
}
