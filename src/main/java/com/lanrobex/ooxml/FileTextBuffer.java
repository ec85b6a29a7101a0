/*
 * Keeps an append-only char sequence in a RandomAccessFile, two big-endian bytes per char, and
 * serves reads through per-thread cached blocks of 4096 chars. appendText encodes the text at byte
 * offset length * 2, then copies the new chars into any cached block that covered the old end.
 * charAt and getChars get the calling thread's block from currentBlock and refill it with
 * loadBlock when it covers a different block. Every method that touches the file, the shared byte
 * buffer or the block map is synchronized on the instance, so the file pointer and buffer are used
 * by one thread at a time. setFile resets length to 0 and drops every cached block.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import junit.framework.Assert;

public final class FileTextBuffer implements CharSource {

    /**
     * 4096 chars per block; BYTE_BLOCK_LENGTH is twice that (8192) because each char takes two
     * bytes in the file.
     */
    private static final int CHARS_BLOCK_LENGTH = 0x001000;
    private static final int BYTE_BLOCK_LENGTH = CHARS_BLOCK_LENGTH << 1;


    private transient RandomAccessFile file;

    /**
     * Scratch array of one byte block, shared by writeText for encoding and by loadBlock for
     * reading, which is why both run under the instance lock.
     */
    private transient byte[] buffer;


    /**
     * One CharBlock per reading thread, keyed by thread id; entries are removed only when init
     * replaces the map.
     */
    private transient Map<Long, CharBlock> blocks;



    /**
     * Number of chars written to the file.
     */
    private int length;


    /**
     * Pairs a thread id with its block so lastBlock can be swapped with a single volatile write.
     */
    static final class BlockEntry implements Serializable{
        final long threadId;
        final CharBlock block;
        BlockEntry(long _threadId, CharBlock _block){
            threadId = _threadId;
            block = _block;
        }
    }

    /**
     * Fast path for currentBlock: the last thread that asked and its block, checked before the map
     * lookup.
     */
    private volatile BlockEntry lastBlock;

    public FileTextBuffer(@Nonnull RandomAccessFile _file) {
        init(_file);
    }

    /**
     * Also reached through setFile: length restarts at 0, so bytes already in the new file are not
     * counted as text.
     */
    private synchronized void init(RandomAccessFile _file){
        Assert.assertNotNull(_file);
        file = _file;
        buffer = new byte[BYTE_BLOCK_LENGTH];

        blocks = new HashMap<Long, CharBlock>();
        lastBlock = null;
        length = 0;
    }


    @Override
    public final synchronized void appendText(final CharSequence f) {
        writeText(f, 0);
    }


    private synchronized void writeText(final CharSequence f, final int start) {
        try {
            // Byte offset of the end of the text: char count times two, so 10 chars end at byte
            // 20.
            final int off = length << 1;

            file.seek(off); //seek to the offset

            int nc = 0;
            for (int m = 0; m < f.length(); ++m) {
                char c = f.charAt(m);
                // High byte first, then low byte; loadBlock decodes in the same order.
                buffer[nc] = (byte) (c >> 8);
                ++nc;

                buffer[nc] = (byte) c;
                ++nc;
                // Each full 8192-byte buffer is flushed and reused, so text of any length is
                // written in pieces.
                if (nc == BYTE_BLOCK_LENGTH) {
                    file.write(buffer);
                    nc = 0;
                }

            }
            if (nc > 0) {
                file.write(buffer, 0, nc);
            }

            // Block that held the old end, e.g. length 5000 gives block 1. A thread's cached copy
            // of that block is extended in place so it need not be reloaded, but only until it
            // holds 4096 chars.
            int blockPos = (length) / CHARS_BLOCK_LENGTH;

            for (CharBlock b : blocks.values()) {
                if (b.blockIndex == blockPos) {
                    for (int n = 0; n < f.length() && b.used < CHARS_BLOCK_LENGTH; ++n) {
                        b.chars[b.used] = f.charAt(n);
                        b.used++;
                    }
                }
            }
            //and increase the length
            length += (f.length() - start);
        } catch (Exception e) {
            // The failure is passed to the caller. length is not raised, so partly written chars
            // stay invisible.
            throw new RuntimeException(e);
        }
    }


    /**
     * Returns the char at the given position.
     */
    @Override
    public final synchronized char charAt(final int i) {
        // Positions at or past the end read as char 0 instead of throwing.
        if (i >= length) {
            return 0;
        }


        // Example: i = 5000 gives block 1, and bi below becomes 904.
        final int blockNo = i / CHARS_BLOCK_LENGTH;

        // Load the block if needed.
        CharBlock b = currentBlock();
        // Each thread has one cached block, so reads alternating between two blocks reload from
        // the file every time.
        if (b.blockIndex != blockNo) {
            loadBlock(b, blockNo);
        }
        int bi = i - (b.blockIndex * CHARS_BLOCK_LENGTH);
        if (bi < b.used && bi >= 0) {
            return b.chars[bi];
        } else {
            // Shouldn't happen.
            return 0;
        }
    }

    /**
     * Returns the calling thread's block, creating an empty one on its first call; a block is only
     * ever returned to calls from the same thread id.
     */
    private synchronized CharBlock currentBlock() {
        final long id = Thread.currentThread().getId();
        if(lastBlock != null && lastBlock.threadId == id){
            return lastBlock.block;
        }
        CharBlock b = blocks.get(id);
        if (b == null) {
            b = new CharBlock();
            blocks.put(id, b);
        }
        lastBlock = new BlockEntry(id, b);
        return b;
    }

    /**
     * Get some chars
     *
     * @param start Char to start copying in the assignBuffer.
     * @param end   last char to copy + 1
     */
    @Override
    public final synchronized void getChars(int start, int end, char[] dst, int dstStart) {
        // Bad ranges or a too-small destination return silently and leave dst unchanged.
        if (start < 0 || start > end || end > length) {
            return;
        }
        if (dstStart < 0 || dstStart > dst.length) {
            return;
        }
        if (dst.length - dstStart < end - start) {
            return;
        }
        // Copies at most one block per pass. Example: start 4090, end 4100 copies 6 chars from
        // block 0 at offset 4090, then 4 chars from block 1 at offset 0.
        while (start < end) {
            final int blockPos = start / CHARS_BLOCK_LENGTH;
            CharBlock b = currentBlock();
            if (b.blockIndex != blockPos) {
                loadBlock(b, blockPos);
            }

            int bi = start - (b.blockIndex * CHARS_BLOCK_LENGTH);

            int rc = Math.min(CHARS_BLOCK_LENGTH - bi, end - start);

            System.arraycopy(b.chars, bi, dst, dstStart, rc);
            start += rc;
            dstStart += rc;
        }
    }


    /**
     * count is a length, turned into end = start + count for getChars; when getChars rejects the
     * range, the result is count zero chars.
     */
    @Override
    public final synchronized String substring(int start, int count) {
        char[] chs = new char[count];
        getChars(start, count + start, chs, 0);
        return new String(chs);
    }

    @Override
    public final synchronized int size() {
        return length;
    }


    private synchronized void loadBlock(CharBlock b, int blockNo) {

        try {

            // off counts chars; the seek doubles it into bytes.
            final int off = (blockNo * CHARS_BLOCK_LENGTH);


            file.seek(off << 1);

            // The last block may be partial: with length 9000, block 2 starts at char 8192 and
            // reads 808 chars, 1616 bytes.
            int bytesLength = Math.min(CHARS_BLOCK_LENGTH, length - off);
            file.read(buffer, 0, bytesLength << 1);
            b.used = 0;
            while (b.used < bytesLength) {
                // Masking with 0xFF keeps negative bytes from sign-extending before the high byte
                // is shifted up.
                b.chars[b.used] = (char) (((buffer[(b.used) << 1] & 0xFF) << 8) +
                        (buffer[((b.used) << 1) + 1] & 0xFF));
                b.used++;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // A failing seek or read throws before used or blockIndex change, so the block keeps its
        // earlier content and index.
        b.blockIndex = blockNo;

    }

    public synchronized void setFile(RandomAccessFile file) {
        init(file);
    }
}
