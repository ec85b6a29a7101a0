/*
 * Declares the reading operations of a positioned binary input: whole and partial byte-array
 * reads, fixed-size numbers, counted strings with a fallback, flag tests, the current position,
 * end-of-input and moving the position.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public interface DataReader {

    int readFully(byte[] b) throws IOException;

    int read(byte[] b, int off, int len) throws IOException;

    int readInt() throws IOException;

    short readShort() throws IOException;

    /** An unsigned little-endian 16-bit value (0 to 65535), despite its name. */
    int readInt32() throws IOException;

    /** One unsigned byte (0 to 255), despite its name. */
    short readUnsignedShort() throws IOException;

    byte readByte() throws IOException;

    byte[] readBytes(int count) throws IOException;

    long transferTo(StreamWriter.SeekOrigin origin, long offset) throws IOException;

    /**
     * seek is only an alias: implementors supply transferTo, and seek passes both arguments to it
     * and returns its result unchanged.
     */
    default long seek(StreamWriter.SeekOrigin origin, long offset) throws IOException {
        return transferTo(origin, offset);
    }

    boolean isSet(int flag) throws IOException;

    long position();

    String readString(int charCount, String defaultString) throws IOException;

    boolean isEof();
}
