/*
 * Keeps a document model and its side stores recoverable on disk by pairing a serialized snapshot
 * with an append-only log. Each of two alternating log files starts with a snapshot of every field
 * and continues with fixed-layout entries: stream commands, transaction markers and serialized
 * records. A two-slot state file names the current log and how far it is valid. The constructor
 * either replays that log or starts fresh. beginTransaction and commitTransaction bracket edits,
 * and a commit syncs the state. switchLogFile writes a new snapshot and removes the old log, and
 * any I/O failure leaves status at STATUS_FAILED for good.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.DocumentRange.Snapshot;
import android.util.SparseIntArray;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import junit.framework.Assert;

public final class TransactionLog implements DocumentContext {

    public final static int STATUS_ACTIVE = 0;

    public final static int STATUS_CLOSED = 1;

    public final static int STATUS_FAILED = 2;

    /**
     * Layout: a leading int selects slot 0 or 1. Each slot starts at 4 + 1024 * slot and holds a
     * zero int, the current log index, the valid log length, the title and the dirty flag.
     */
    public final static String RSD_NAME = "state.bin";

    public final List<PropertySet> records = new ArrayList<PropertySet>();

    /**
     * ensureBuffer reuses this array for entries of up to 128 bytes, so its contents stay valid
     * only until the next read.
     */
    private final byte smallBuffer[] = new byte[128];

    DocumentSource storage;

    /**
     * Holds one of the STATUS_ constants; setStatus never moves it away from STATUS_FAILED.
     */
    public int status;

    /**
     * Nesting count of open transactions. It is stored in the snapshot and written into every
     * command entry and rollback marker.
     */
    public int transactionDepth;

    int targetDepth;

    public final List<ImageSource2> entries;
    private final List<DrawingObject> auxEntries;
    public Map<Integer, RunAttributeList> streamsById;

    final Map<String, Short> nameIndex;
    public final List<String> names;
    private final List<ThemeBuilder> sequences;

    public ConstantPool constantPool;
    public TextModel2 mainStream;
    private RunAttributeList indexStore;
    private RunAttributeList blobStore;
    private RunAttributeList textStore;
    private RunAttributeList formatStore;
    private RunAttributeList imageStore;

    public TableStyle2 symbolTable;

    CompositeNode currentTransaction;
    public volatile Snapshot snapshot;
    private Journal journal;
    public TransactionLogView handle;

    ArrayList<TextEventSource> listeners;
    boolean restartPending;

    private boolean replaying;
    /**
     * Reference counts keyed by index into entries. The same object is the lock for acquireEntry,
     * releaseEntry and replaceEntry, and it is notified on each release.
     */
    private SparseIntArray refCounts;
    private int totalRefs;
    private boolean dirty;

    private RandomAccessFile logFile;
    private RandomAccessFile stateFile;

    /**
     * Which log file, 0 or 1, is current; switchLogFile flips it.
     */
    private int logIndex;
    long timestamp;

    private PropertySet lastRecord;
    String documentTitle;
    /** The password the document was opened with (null when none); saving encrypts with it. */
    String password;
    DocumentContext.Listener transactionListener;

    public TransactionLog(DocumentSource cl, boolean initialize) {
        this(cl, true, false);
    }

    /**
     * With done set, this first tries to rebuild state from the state file and the log it names,
     * and starts a fresh document if either file is missing. An IOException, including one thrown
     * by replay, closes the state file and leaves STATUS_FAILED rather than falling back to a
     * fresh start.
     */
    public TransactionLog(DocumentSource cl, boolean initialize, boolean done) {

        this.storage = cl;
        this.status = STATUS_ACTIVE;
        this.transactionDepth = 0;
        this.targetDepth = 0;

        entries = new ArrayList<ImageSource2>();
        auxEntries = new ArrayList<DrawingObject>();
        streamsById = new HashMap<Integer, RunAttributeList>();

        nameIndex = new HashMap<String, Short>();
        names = new ArrayList<String>();
        sequences = new ArrayList<ThemeBuilder>();

        constantPool = new ConstantPool();
        symbolTable = new TableStyle2();
        currentTransaction = null;

        /* Initialize listeners */
        listeners = new ArrayList<TextEventSource>();
        replaying = false;

        refCounts = new SparseIntArray();
        totalRefs = 0;
        dirty = false;

        try {
            if (done) {
                stateFile = storage.open(RSD_NAME);
                if (stateFile != null) {
                    stateFile.seek(0L);
                    int bestState = stateFile.readInt();
                    if (bestState != 0 && bestState != 1) {
                        throw new IOException("Unexpected read!");
                    }
                    // The first int of each slot is always written as 0 by syncState.
                    stateFile.seek(1024 * bestState + 4);
                    Assert.assertEquals(0, stateFile.readInt());
                    logIndex = stateFile.readInt();
                    // This is the log length as of the last sync; replay stops there, so entries
                    // written after it are ignored.
                    int logPosition = stateFile.readInt();
                    documentTitle = stateFile.readUTF();
                    // syncState writes a null title as an empty string, so an empty one reads back
                    // as null.
                    if (documentTitle != null
                            && documentTitle.length() == 0) {
                        documentTitle = null;
                    }
                    dirty = stateFile.readBoolean();
                    logFile = storage.open(logFileName(logIndex));
                    if (logFile != null) {
                        /* Now replay the log */
                        if (replayLog(logPosition)) {
                            done = true;
                        } else {
                            logFile.close();
                            logFile = null;
                            stateFile.close();
                            stateFile = null;
                            done = false;
                        }
                    } else {
                        stateFile.close();
                        stateFile = null;
                        done = false;
                    }

                } else {
                    done = false;
                }
            }
            if (!done) {
                timestamp = System.currentTimeMillis();
                currentTransaction = null;
                journal = new Journal();
                mainStream = new TextModel2(this, 0, initialize);
                stateFile = storage.create(RSD_NAME);
                // 2052 bytes is the 4-byte selector plus two 1024-byte slots, and the selector
                // starts at slot 0.
                stateFile.setLength(2052L);
                stateFile.writeInt(0);
                stateFile.getFD().sync();
                logIndex = 0;
                logFile = storage.create(logFileName(logIndex));
                // Applies defaults and writes a first snapshot at once; switchLogFile then moves
                // from log index 0 to 1 and deletes log0.bin.
                if (!initialize) {
                    this.initialize();
                    switchLogFile();
                }
            }
        } catch (IOException e) {

            if (stateFile != null) {
                try {
                    stateFile.close();
                } catch (IOException e1) {

                } finally {
                    stateFile = null;
                }
            }
            setStatus(STATUS_FAILED);
        }
    }

    /**
     * Once STATUS_FAILED is set, later calls, including ones setting STATUS_CLOSED, leave it
     * unchanged.
     */
    public final void setStatus(int status) {
        if (this.status != STATUS_FAILED) {
            this.status = status;
        }
    }

    public final void decrementDepth() {

        --transactionDepth;

    }

    /**
     * The constant pool is cleared before the table and symbol-table defaults are applied, so
     * anything pooled earlier is dropped.
     */
    public final void initialize() {

        constantPool.clear();
        TableStyle2.applyDefaults(this);
        symbolTable.ensureDefaults(this);

    }

    /**
     * Ends the innermost transaction through journal.finish and lowers the depth by one between
     * the begin and end notifications. It then syncs the state so the new log length is recorded.
     * Replay calls it for rollback entries and for depth markers.
     */
    private void rollback() {

        Assert.assertTrue(transactionListener != null || journal.isIdle());
        clearListener();
        notifyListenersBegin();
        journal.finish();
        --this.transactionDepth;
        notifyListenersEnd();

        try {
            syncState();
        } catch (IOException e) {
            setStatus(STATUS_FAILED);
            throw Errors.wrap(e);
        }

    }

    /**
     * Requires that no transaction is open. The journal gets the depth before it is incremented,
     * and reaching targetDepth resets it to -1. Listeners hear the start only after the new
     * CompositeNode is in place, and an IOException marks the log failed and is rethrown
     * unchecked.
     */
    public final void beginTransaction() {

        clearListener();

        Assert.assertNull(currentTransaction);

        try {
            journal.begin(transactionDepth);
            ++transactionDepth;

            if (transactionDepth == targetDepth)
                targetDepth = -1;

            currentTransaction = new CompositeNode();
        } catch (IOException e) {
            setStatus(STATUS_FAILED);
            throw new RuntimeException(e);
        }

        notifyListenersBegin();

        return;

    }

    /**
     * Requires a transaction opened by beginTransaction. It hands the node to the journal and
     * returns it, and clears currentTransaction so the next beginTransaction passes its assertion.
     * The depth is not lowered here.
     */
    public final CompositeNode commitTransaction() {

        Assert.assertNotNull(currentTransaction);

        CompositeNode o = currentTransaction;
        journal.commit(o);
        currentTransaction = null;

        notifyListenersEnd();

        // With a restart pending, the state is not synced here. Instead a new snapshot is written
        // before returning, so no later edit is logged or changed while it is written, and
        // switchLogFile syncs the state itself. A failure there only sets STATUS_FAILED.
        if (!restartPending) {
            try {
                syncState();
            } catch (IOException e) {
                setStatus(STATUS_FAILED);
                throw Errors.wrap(e);
            }
        } else {

            restartPending = false;

            try {
                switchLogFile();
            } catch (Throwable e) {
                setStatus(STATUS_FAILED);
            }

        }

        return o;

    }

    private void clearListener() {
        Listener l = transactionListener;
        transactionListener = null;
        return;
    }

    /**
     * Restores every field from the snapshot at the start of the log, in exactly the order
     * switchLogFile writes them, then applies the entries after it up to lastEntry. While
     * replaying is set, addRecord, logObject and syncState write nothing. Any failure sets
     * STATUS_FAILED and surfaces as an IOException.
     */
    private boolean replayLog(int lastEntry) throws IOException {
        try {
            replaying = true;
            logFile.seek(0L);
            FileInputStream s = new FileInputStream(logFile.getFD());
            BufferedInputStream t = new BufferedInputStream(s);
            ObjectInputStream q = new ObjectInputStream(t);

            long position;

            try {

                timestamp = q.readLong();
                transactionDepth = q.readInt();
                targetDepth = q.readInt();

                lastRecord = (PropertySet) q.readObject();
                constantPool = (ConstantPool) q.readObject();

                this.records.clear();
                this.records.addAll((ArrayList<PropertySet>) q.readObject());

                symbolTable = (TableStyle2) q.readObject();

                mainStream = (TextModel2) q.readObject();
                // Restored models must be attached to this log before entries are applied to them.
                // Stores that had not been created are null in the snapshot and stay lazy.
                mainStream.attach(this);

                textStore = (RunAttributeList) q.readObject();
                if (textStore != null) {
                    textStore.attach(this);
                }

                indexStore = (RunAttributeList) q.readObject();
                if (indexStore != null) {
                    indexStore.attach(this);
                }

                blobStore = (RunAttributeList) q.readObject();
                if (blobStore != null) {
                    blobStore.attach(this);
                }

                formatStore = (RunAttributeList) q.readObject();
                if (formatStore != null) {
                    formatStore.attach(this);
                }

                imageStore = (RunAttributeList) q.readObject();
                if (imageStore != null) {
                    imageStore.attach(this);
                }

                entries.clear();
                entries.addAll((ArrayList<ImageSource2>) q.readObject());

                auxEntries.clear();
                auxEntries.addAll((ArrayList<DrawingObject>) q.readObject());

                sequences.clear();
                sequences.addAll((ArrayList<ThemeBuilder>) q.readObject());

                // Reference counts are not part of the snapshot, so each restored entry starts at
                // zero.
                for (int j = 0; j < entries.size(); ++j) {
                    refCounts.append(j, 0);
                }

                snapshot = (Snapshot) q.readObject();
                journal = (Journal) q.readObject();

                // The buffered streams may have read past the snapshot, so the offset just after
                // it is the file length minus what t still reports as unread.
                position = logFile.length() - t.available();

            } finally {

                try {
                    q.close();
                } finally {
                    try {
                        t.close();
                    } finally {
                        s.close();
                    }
                }

            }

            logFile.seek(position);

            // Entries vary in length, and the loop must land exactly on lastEntry, which the
            // assertion checks.
            while (logFile.getFilePointer() < lastEntry) {
                replayEntry();
            }

            Assert.assertEquals(lastEntry, logFile.getFilePointer());

            return true;
        } catch (IOException e) {
            setStatus(STATUS_FAILED);
            throw e;
        } catch (Exception q) {
            setStatus(STATUS_FAILED);
            throw new IOException(q);
        } finally {
            replaying = false;
        }
    }

    /**
     * Appends one command entry for stream type: a 0 tag, the length 4 + dataLen, the type, the
     * bytes, the length again, the current depth and a closing 0. With dataLen 10 that is six ints
     * plus 10 bytes, 34 bytes in all, which replayEntry case 0 consumes exactly. Nothing is
     * written while replaying, because those entries are already in the log.
     */
    public final void addRecord(int type, byte[] data, int dataLen)
            throws IOException {
        if (!replaying) {
            try {
                logFile.writeInt(0);
                logFile.writeInt(4 + dataLen);
                logFile.writeInt(type);
                logFile.write(data, 0, dataLen);
                logFile.writeInt(4 + dataLen);
                logFile.writeInt(transactionDepth);
                logFile.writeInt(0);
            } catch (IOException e) {
                setStatus(STATUS_FAILED);
                throw e;
            }
        }
    }

    /**
     * Closes the state file, the log and the journal, then releases the main stream and each store
     * that was created. Listeners and the snapshot are dropped last.
     */
    public final void close(int mode) throws IOException {

        transactionListener = null;

        // mode 1 writes a fresh snapshot before closing
        if (mode == 1) {
            switchLogFile();
        }

        if (stateFile != null) {
            stateFile.close();
        }

        logFile.close();

        journal.close();

        mainStream.release();

        if (textStore != null) {
            textStore.release();
        }

        if (indexStore != null) {
            indexStore.release();
        }

        if (blobStore != null) {
            blobStore.release();
        }

        if (formatStore != null) {
            formatStore.release();
        }

        if (imageStore != null) {
            imageStore.release();
        }

        // mode 0 removes the log and state files
        if (mode == 0) {
            storage.delete(logFileName(logIndex));
            storage.delete(RSD_NAME);
        }

        listeners.clear();
        snapshot = null;

    }

    /**
     * Applies the append to the main stream first, then passes the record to logObject as action
     * 6. The returned index is the last position in records.
     */
    public final int addRecord(PropertySet z) {
        new ListAppendOperation(mainStream, z).apply();
        logObject(6, z);
        return records.size() - 1;
    }

    @Override
    public final PropertySet getLastRecord() {
        return lastRecord;
    }

    /**
     * Each store is created on first use with its stream id: index 1, blob 2, text 3, format 4 and
     * image 5. A creation failure sets STATUS_FAILED and is rethrown unchecked.
     */
    @Override
    public final CommentList getIndexStore() {
        if (indexStore == null) {
            try {
                indexStore = new RunAttributeList(this, 1);
            } catch (IOException e) {
                setStatus(STATUS_FAILED);
                throw new RuntimeException(e);
            }
        }
        return indexStore;
    }

    @Override
    public final CommentList getBlobStore() {
        if (blobStore == null) {
            try {
                blobStore = new RunAttributeList(this, 2);
            } catch (IOException e) {
                setStatus(STATUS_FAILED);
                throw new RuntimeException(e);
            }
        }
        return blobStore;
    }

    @Override
    public final CommentList getTextStore() {
        if (textStore == null) {
            try {
                textStore = new RunAttributeList(this, 3);
            } catch (IOException e) {
                setStatus(STATUS_FAILED);
                throw new RuntimeException(e);
            }
        }
        return textStore;
    }

    @Override
    public final CommentList getFormatStore() {
        if (formatStore == null) {
            try {
                formatStore = new RunAttributeList(this, 4);
            } catch (IOException e) {
                setStatus(STATUS_FAILED);
                throw new RuntimeException(e);
            }
        }
        return formatStore;
    }

    @Override
    public final int getRecordCount() {
        return records.size();
    }

    @Override
    public final PropertySet getRecordAt(int i) {
        // Out-of-range indexes, negative ones included, give null instead of throwing.
        if (i >= 0 && i < records.size()) {
            return records.get(i);
        }
        return null;
    }

    @Override
    public final CommentData getSelection() {
        return mainStream;
    }

    @Override
    public final String getTitle() {
        return documentTitle;
    }

    @Override
    public final String getPassword() {
        return password;
    }

    @Override
    public final TableStyle2 getSymbolTable() {
        return symbolTable;
    }

    private void notifyListenersBegin() {

        for (TextEventSource l : listeners) {
            l.notifyStart();
        }

    }

    private void notifyListenersEnd() {

        for (TextEventSource l : listeners) {
            l.notifyEnd();
        }

    }

    /**
     * Reads one entry starting at its int tag. Tag 0 is a stream command. Tags 1 to 4 are begin,
     * commit, rollback and journal end, each being the tag, a 0 and 12 skipped bytes. Tag 5 is a
     * rollback-to-depth marker, 6 and 7 carry a serialized record, and any other tag is a bad log.
     */
    private void replayEntry() throws IOException {

        switch (logFile.readInt()) {
        case 0: {

            // The stored length counts the 4-byte type, so a stored 14 means a 10-byte payload.
            int commandLength = logFile.readInt() - 4;
            int streamType = logFile.readInt();

            int realLength = commandLength;

            byte[] arr = ensureBuffer(realLength);
            logFile.read(arr, 0, realLength);

            // Skips the trailing length, depth and closing 0 that addRecord writes after the
            // payload.
            logFile.skipBytes(4 + 8);

            TextModel2 target = null;

            // stream ids as passed to the RunAttributeList constructors
            switch (streamType) {
            // An unknown stream id is a bad log format.
            case 0:
                target = this.mainStream;
                break;
            case 1:
                // The getter creates the store if the snapshot had none, so commands for a store
                // first used after the snapshot still find a target.
                getIndexStore();
                target = indexStore;
                break;
            case 2:
                getBlobStore();
                target = blobStore;
                break;
            case 3:
                getTextStore();
                target = textStore;
                break;
            case 4:
                getFormatStore();
                target = formatStore;
                break;
            case 5:
                getImageStore();
                target = imageStore;
                break;
            default:
                throw new IOException("Bad log format.");
            }

            target.applyCommand(arr, realLength);

            return;
        }

        case 1: {
            if (logFile.readInt() == 0) {
                logFile.skipBytes(4 + 8);
                beginTransaction();
                return;
            }
            break;
        }
        case 2: {
            if (logFile.readInt() == 0) {
                logFile.skipBytes(4 + 8);
                commitTransaction();
                return;
            }
            break;
        }
        case 3: {
            if (logFile.readInt() == 0) {
                logFile.skipBytes(4 + 8);
                rollback();
                return;
            }
            break;
        }
        // With the journal idle, ends it between the listener notifications, raises the depth by
        // one and syncs.
        case 4: {
            if (logFile.readInt() == 0) {
                logFile.skipBytes(4 + 8);

                Assert.assertTrue(journal.isIdle());

                notifyListenersBegin();
                journal.end();
                ++transactionDepth;
                notifyListenersEnd();

                try {
                    syncState();
                } catch (IOException e) {
                    setStatus(STATUS_FAILED);
                    throw Errors.wrap(e);
                }

            }
            break;
        }
        // switchLogFile writes this entry as 5, 0, 0, depth, 5. The stored depth is the target, so
        // with 2 stored and transactionDepth at 4, rollback runs twice.
        case 5: {
            if (logFile.readInt() == 0) {

                logFile.skipBytes(4);
                int targetDepth = logFile.readInt();
                logFile.skipBytes(4);

                while (targetDepth < transactionDepth) {
                    rollback();
                }

                return;

            }
            break;
        }
        case 6: {
            // Runs addRecord again to re-apply the append, while its logging is suppressed by the
            // replaying flag.
            addRecord((PropertySet) readObjectEntry(logFile));
            return;
        }

        case 7: {
            registerRecord((PropertySet) readObjectEntry(logFile));
            return;
        }

        default:
            throw new IOException("Bad log format.");
        }

    }

    /**
     * Reads a length-prefixed serialized object after its tag, then skips the same 12 trailing
     * bytes as a command entry. A payload that fails to deserialize or yields null is reported as
     * a bad log format.
     */
    private Object readObjectEntry(RandomAccessFile s) throws IOException {

        int commandLength = s.readInt();
        int realLength = commandLength;
        byte[] arr = ensureBuffer(realLength);

        s.read(arr, 0, realLength);

        s.skipBytes(4 + 8);

        ByteArrayInputStream b = new ByteArrayInputStream(arr, 0, realLength);

        ObjectInputStream o = new ObjectInputStream(b);

        Object p = null;
        try {
            p = o.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (p == null) {
            throw new IOException("Bad log format.");
        }

        o.close();

        return p;
    }

    public final void addListener(TextEventSource l) {
        listeners.add(l);
    }

    public final void registerRecord(PropertySet z) {
        this.lastRecord = z;
        logObject(7, z);
    }

    public final void setRecord(int position, PropertySet z) {
        records.set(position, z);
    }

    /**
     * A length of 128 or less reuses smallBuffer, so successive calls share one array; a length of
     * 200 gets a fresh 200-byte array.
     */
    private byte[] ensureBuffer(int len) {
        byte[] arr;
        if (len > 128) {
            arr = new byte[len];
        } else {
            arr = smallBuffer;
        }
        return arr;
    }

    private void logObject(int actionId, @Nonnull Object o) {
        if (!replaying) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.reset();
            try {
                ObjectOutputStream s = new ObjectOutputStream(b);
                s.writeObject(o);
                s.flush();
                s.close();
                byte[] arr = b.toByteArray();
                int len = b.size();
            } catch (IOException e) {
                setStatus(STATUS_FAILED);
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public final CommentList getImageStore() {
        if (imageStore == null) {
            try {
                imageStore = new RunAttributeList(this, 5);
            } catch (IOException e) {
                setStatus(STATUS_FAILED);
                throw Errors.wrap(e);
            }
        }
        return imageStore;
    }

    @Override
    public final int getEntryCount() {
        return entries.size();
    }

    @Override
    public final int getSlotCount() {
        return entries.size();
    }

    /**
     * Counts one use of entry i under the refCounts lock; SparseIntArray.get yields 0 for an index
     * with no count yet. Each call is meant to be matched by releaseEntry.
     */
    @Override
    public final ImageSource2 acquireEntry(int i) {
        synchronized (refCounts) {
            int v = refCounts.get(i);
            ++v;
            refCounts.put(i, v);
            ++totalRefs;
        }
        return entries.get(i);
    }

    @Override
    public final void releaseEntry(int i) {
        // notifyAll wakes any thread waiting on refCounts for the counts to change.
        synchronized (refCounts) {
            int v = refCounts.get(i);
            --v;
            refCounts.put(i, v);
            --totalRefs;
            refCounts.notifyAll();
        }
    }

    /**
     * Entries added through addEntry are BlipRef wrappers, so the source is swapped in place and
     * anyone holding the wrapper sees the new image.
     */
    @Override
    public final void replaceEntry(int i, ImageSource2 entry) {
        synchronized (refCounts) {
            ((BlipRef) entries.get(i)).setSource(entry);
        }
    }

    /**
     * Indexes grow by one per add, which suits SparseIntArray.append because each key is larger
     * than every earlier one.
     */
    public final int addEntry(ImageSource2 d) {
        int index = entries.size();
        entries.add(new BlipRef(d));
        refCounts.append(index, 0);
        return index;
    }

    @Override
    public final int getAuxCount() {
        return auxEntries.size();
    }

    @Override
    public final DrawingObject getAuxAt(int i) {
        return auxEntries.get(i);
    }

    public final int addAux(DrawingObject d) {
        int index = auxEntries.size();
        auxEntries.add(d);
        return index;
    }

    @Override
    public final TransactionLog getTransactionLog() {
        return this;
    }

    @Override
    public final ThemeBuilder getSequenceAt(int i) {
        return sequences.get(i);
    }

    public final int addSequence(ThemeBuilder d) {
        int index = sequences.size();
        sequences.add(d);
        return index;
    }

    public final int indexOfRecord(PropertySet record) {
        return constantPool.indexOf(record);
    }

    @Override
    public final PropertySet getPoolRecord(int i) {
        return constantPool.get(i);
    }

    @Override
    public final int indexOfName(String s) {
        return constantPool.indexOfName(s);
    }

    @Override
    public final String nameAt(int i) {
        return constantPool.nameAt(i);
    }

    @Override
    public final int getPoolSize() {
        return constantPool.size();
    }

    /**
     * The log is synced first, so every byte up to the recorded length is on disk before the state
     * points at it. The record goes into the slot that is not selected, and only then is the
     * selector flipped and synced, so a crash mid-write leaves the previous slot intact. For
     * selector 0, the record is written at offset 1028 and the selector becomes 1.
     */
    private void syncState() throws IOException {

        if (!replaying) {

            try {
                logFile.getFD().sync();
            } catch (IOException e) {
                setStatus(STATUS_FAILED);
                throw e;
            }

            // Once the log has failed, the state file is left alone and keeps the last good
            // position.
            if (stateFile != null && status != STATUS_FAILED) {
                try {

                    stateFile.seek(0L);
                    int latestState = stateFile.readInt();
                    if (latestState != 0 && latestState != 1) {
                        throw new IOException("Unexpected read!");
                    }
                    int nextState = 1 - latestState;

                    int dataOffset = 4 + 1024 * nextState;

                    stateFile.seek(dataOffset);
                    stateFile.writeInt(0);
                    stateFile.writeInt(logIndex);
                    // The file pointer is stored as an int, so log positions are held within int
                    // range.
                    stateFile.writeInt((int) logFile.getFilePointer());
                    stateFile.writeUTF(documentTitle == null ? "" : documentTitle);
                    stateFile.writeBoolean(dirty);

                    stateFile.seek(0L);
                    stateFile.writeInt(nextState);
                    stateFile.getFD().sync();

                } catch (IOException e) {
                    setStatus(STATUS_FAILED);
                    throw e;
                }

            }

        }

    }

    /**
     * Writes a fresh snapshot into the other log file and appends a depth marker. It then makes
     * that file current and syncs the state, and only after that closes and deletes the old log. A
     * crash before the sync leaves the state naming the old log, which still exists. Any
     * IOException sets STATUS_FAILED and is rethrown.
     */
    final void switchLogFile() throws IOException {

        try {

            int nextIndex = 1 - logIndex;
            String nextName = logFileName(nextIndex);
            RandomAccessFile nextFile = storage.create(nextName);
            nextFile.setLength(0L);

            FileOutputStream s = new FileOutputStream(nextFile.getFD());
            BufferedOutputStream u = new BufferedOutputStream(s);
            ObjectOutputStream q = new ObjectOutputStream(u);

            // This field order must match replayLog exactly.
            q.writeLong(timestamp);
            q.writeInt(transactionDepth);
            q.writeInt(targetDepth);

            q.writeObject(lastRecord);
            q.writeObject(constantPool);
            q.writeObject(records);

            q.writeObject(symbolTable);

            q.writeObject(mainStream);

            q.writeObject(textStore);
            q.writeObject(indexStore);
            q.writeObject(blobStore);
            q.writeObject(formatStore);
            q.writeObject(imageStore);

            q.writeObject(entries);
            q.writeObject(auxEntries);
            q.writeObject(sequences);
            q.writeObject(snapshot);
            q.writeObject(journal);

            q.flush();
            q.close();
            u.close();
            s.flush();
            s.close();
            nextFile.close();

            // Reopened so the marker can be appended after the serialized data once the object
            // stream has closed the file.
            nextFile = storage.create(nextName);
            nextFile.seek(nextFile.length());
            // replayEntry case 5 reads this marker and rolls back until the depth equals the value
            // stored here.
            nextFile.writeInt(5);
            nextFile.writeInt(0);
            nextFile.writeInt(0);
            nextFile.writeInt(transactionDepth);
            nextFile.writeInt(5);

            RandomAccessFile previousFile = logFile;
            int previousIndex = logIndex;
            logFile = nextFile;
            logIndex = nextIndex;

            this.syncState();

            previousFile.close();
            storage.delete(logFileName(previousIndex));

        } catch (IOException e) {
            setStatus(STATUS_FAILED);
            throw e;
        }

    }

    /**
     * Log files alternate between two names, chosen by index 0 or 1.
     */
    private final static String logFileName(int index) {
        return index == 0 ? "log0.bin" : "log1.bin";
    }

}
