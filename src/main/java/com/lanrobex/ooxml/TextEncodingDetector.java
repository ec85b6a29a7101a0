/*
 * Detects a text file's charset from its byte order mark and falls back to a supported default
 * name when there is none.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TextEncodingDetector {
    private TextEncodingDetector() {
    }

    @Nonnull
    public static String resolveCharset(@Nullable String charset) {

        // A null or unsupported name falls back to CharsetResolver's default, and if that is also
        // unsupported, to the JVM default charset's display name.
        if (charset == null) {
            charset = CharsetResolver.defaultCharsetName();
        } else {
            if (Charset.isSupported(charset)) {
                return charset;
            }
            charset = CharsetResolver.defaultCharsetName();
        }

        if (!Charset.isSupported(charset)) {
            charset = Charset.defaultCharset().displayName();
        }

        return charset;
    }

    public static void detectBom(@Nonnull RandomAccessFile file, @Nonnull BomInfo bomInfo, boolean assumeBom) throws
            IOException {
        byte[] bytes = new byte[3];
        // Reads up to three bytes from the file's current position, advancing the file pointer by
        // the count read; -1 at end of file counts as zero bytes.
        int len = file.read(bytes);

        if (len < 0) {
            len = 0;
        }

        assert bomInfo != null;
        bomInfo.charset = null;
        bomInfo.bomLength = 0;

        if (len >= 2) {
            int byte0 = bytes[0] & 0xff; // unsigned byte value
            int byte1 = bytes[1] & 0xff; // unsigned byte value

            // FF FE marks UTF-16LE and FE FF UTF-16BE, each 2 bytes long; EF BB BF marks UTF-8, 3
            // bytes. bomLength tells the caller how many bytes to skip.
            if (byte0 == 0xff && byte1 == 0xfe) {
                bomInfo.charset = "UTF-16LE";
                bomInfo.bomLength = 2;
            } else if (byte0 == 0xfe && byte1 == 0xff) {
                bomInfo.charset = "UTF-16BE";
                bomInfo.bomLength = 2;
            } else if (byte0 == 0xef && byte1 == 0xbb && len >= 3 && (bytes[2] & 0xff) == 0xbf) {
                bomInfo.charset = "UTF-8";
                bomInfo.bomLength = 3;
            }
        }

        // ensure non-null charset
        bomInfo.charset = resolveCharset(bomInfo.charset);
    }

    /**
     * Output holder filled by detectBom: charset holds a resolved name after the call, and
     * bomLength is 0 when no mark was found.
     */
    public static final class BomInfo {
        public String charset;
        public int bomLength;
    }
}
