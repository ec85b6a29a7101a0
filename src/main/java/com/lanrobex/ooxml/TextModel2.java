/*
 * Holds one text stream of a TransactionLog document: a piece table of characters, three
 * ParagraphTree lists of ChildSequence property entries (spans, paragraphs, sections), a RopeList
 * of table entries and three RangeSets. Most edits build an operation object, apply it, add it to
 * the document's open transaction through recordChange, and write a compact binary record tagged
 * with streamId through addRecord. applyCommand decodes such a record by its leading int code and
 * replays it, mostly through the same edit methods, so a replayed command is logged again.
 * Deletions gather the removed entries of every structure into one TableChangeState, and a delete
 * ending where the previous one in the same transaction began is merged into it. The document is
 * held through a transient weak reference, so a deserialized model needs attach, which also
 * reopens the piece table's backing files.
 */
package com.lanrobex.ooxml;

import com.lanrobex.office.wio.docmodel.ITextDocumentListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import junit.framework.Assert;

/**
 * Passed as the listener to each ParagraphTree it builds, so updateNode below is called back by
 * those trees.
 */
public class TextModel2 extends SpanContext implements ParagraphTree.TreeListener, CommentData, TextEventSource, Serializable {

    public void notifyReset() {
        for (ITextDocumentListener listener : listeners) {
        }
    }

    public void notifyInserted(int pos, int length) {
        for (ITextDocumentListener listener : listeners) {
        }
    }

    public void notifyDeleted(int pos, int length) {
        for (ITextDocumentListener listener : listeners) {
        }
    }

    public void notifyModified(int pos, int length) {
        for (ITextDocumentListener listener : listeners) {
        }
    }

    /**
     * When the document has been collected or no transaction is open, op is not stored anywhere;
     * the change it describes is not undone by that.
     */
    private void recordChange(Operation op) {
        final TransactionLog doc = getDocument();
        if (doc != null) {
            if (doc.currentTransaction != null) {
                doc.currentTransaction.children.add(op);
            }
        }
    }

    @Override
    public final void notifyStart() {
        for (ITextDocumentListener listener : listeners) {
        }
    }

    @Override
    public final void notifyEnd() {
        for (ITextDocumentListener listener : listeners) {
        }
    }

    /**
     * Weak so this model does not keep its document alive; transient, so attach must set it again
     * after deserialization. The send methods check getDocument for null and then write nothing.
     */
    @Nonnull
    transient WeakReference<TransactionLog> documentRef;

    /**
     * Registers this model as a document listener before creating the piece table under the stream
     * name "txt" + idx, the same prefix attach uses to reopen its files.
     */
    public TextModel2(final TransactionLog document, int idx, boolean empty) throws IOException {
        super();
        documentRef = new WeakReference<>(document);
        streamId = idx;
        scratch = new byte[128];
        buffer = new ByteArrayOutputStream();
        listeners = new ArrayList<ITextDocumentListener>();
        defaultProps = new DefaultParaProps();
        selection = null;
        document.addListener(this);
        text = new PieceTable2(document.storage, "txt" + idx, true);
        spanTree = new ParagraphTree<ChildSequence>(this);
        paragraphTree = new ParagraphTree<ChildSequence>(this);
        sectionTree = new ParagraphTree<ChildSequence>(this);

        // A non-empty model starts as one paragraph: the text is a single newline and each of the
        // three ChildSequence trees gets one EmptyProperties entry at offset 0, that newline's
        // position.
        if (!empty) {
            text.append("\n");

            ChildSequence item;

            EmptyProperties singleton = EmptyProperties.INSTANCE;

            // Each entry is stamped with the document's current transactionDepth; three separate
            // ChildSequence objects are made, one per tree.
            item = new ChildSequence(singleton, getDocument().transactionDepth);
            spanTree.insert(item, 0);

            item = new ChildSequence(singleton, getDocument().transactionDepth);
            paragraphTree.insert(item, 0);

            item = new ChildSequence(singleton, getDocument().transactionDepth);
            sectionTree.insert(item, 0);
        }

        // The table tree and the three range sets are created empty in both cases, after the
        // ChildSequence trees.
        tableTree = new RopeList<TableElementProperties>();
        blockProps = new RangeSet<PropertySet>(true);
        cellProps = new RangeSet<BookmarkProps>(true);
        tableProps = new RangeSet<HyperlinkField>(true, false);
    }

    /**
     * Needed after deserialization: sets the weak reference again and registers this model as a
     * listener, as the constructor does.
     */
    final void attach(final TransactionLog document) throws IOException {
        this.documentRef = new WeakReference<>(document);
        document.addListener(this);
        final PieceTable2 pieceTable = (PieceTable2) text;
        final DocumentStorage storage = document.storage;
        final String prefix = "txt" + streamId;
        // Only a piece table with backing files is reopened; for stream 3 the files are
        // txt3textOri.bin and txt3textEdit.bin, opened from the document storage.
        if (pieceTable.files != null) {
            final PieceFiles files = pieceTable.files;
            final RandomAccessFile original = storage.openFile(prefix + "textOri.bin");
            files.original.setFile(original);
            final RandomAccessFile edited = storage.openFile(prefix + "textEdit.bin");
            files.edited.setFile(edited);
        }
    }

    /**
     * Cleared by release; not read elsewhere in this class.
     */
    @Nullable
    public transient UndoHandler sink;
    /**
     * Transient; created in the constructor and emptied by release.
     */
    private transient List<ITextDocumentListener> listeners;
    /**
     * Index of this text stream; tags every record passed to addRecord and forms the "txt" file
     * prefix. Not transient, so attach can rebuild the file names from it.
     */
    private int streamId;
    /**
     * Reused by sendTriple, sendQuad and sendText. The 12- and 16-byte int records always fit;
     * sendText allocates a larger local array once the text needs more, e.g. 60 chars need 12 +
     * 120 = 132 bytes.
     */
    private transient byte scratch[];
    /**
     * Reused by the three object-carrying senders, each of which resets it first; release closes
     * it.
     */
    private transient ByteArrayOutputStream buffer;
    /**
     * Returned by getProperties when the tree has no entry at the asked position.
     */
    private PropertySet defaultProps;
    /**
     * Built lazily by getSelection; transient, so it is rebuilt on first use after
     * deserialization.
     */
    protected transient TableStructureBuilder selection;

    /**
     * Replays a command record written by one of the send methods.
     */
    final void applyCommand(final byte commandData[], final int length) {
        // Every record starts with a 4-byte command code. The rest mirrors the writer: sendTriple
        // (code, pos, length; 12 bytes), sendQuad (16 bytes), sendText (code, pos, char count,
        // then two bytes per char) or an object sender (code, up to two ints, then a
        // Java-serialized object up to length).
        final int commandCode = ByteUtil.getInt(commandData, 0);
        switch (commandCode) {
            // Codes 0, 13 and 20 share the 12-byte layout: 0 comes from deleteText, 13 is a delete
            // that may extend the previous one, 20 comes from deleteRange.
            case 0:
            case 13:
            case 20: {
                final int pos = ByteUtil.getInt(commandData, 4);
                final int deleteLength = ByteUtil.getInt(commandData, 8);
                // The length check runs after the two ints are read; a shorter or longer record is
                // rejected here.
                if (12 != length)
                    throw new RuntimeException("Bad command");

                if (commandCode == 20) {
                    deleteRange(pos, deleteLength);
                } else if (commandCode == 13) {
                    // The merge applies only when a TableChangeState already in the current
                    // transaction begins exactly where this delete ends. Example: a previous
                    // delete at 10 of length 1, then pos 9, length 1: 9 + 1 == 10, so they merge.
                    final TransactionLog doc = getDocument();
                    final TableChangeState tableState = doc.currentTransaction.findChild(TableChangeState.class);
                    if (tableState == null || pos + deleteLength != tableState.position) {
                        deleteText(pos, deleteLength);
                        return;
                    }

                    // Each builder gets the existing state so its recorded change grows to cover
                    // both ranges; the order of structures matches deleteText.
                    tableState.textChange = this.text.delete(pos, deleteLength, tableState.textChange);
                    tableState.spanChange = buildRunChange(spanTree, pos, deleteLength, tableState);
                    // oldPCount is the number of paragraph entries the merged state held before
                    // this step, so the builder's result can be compared with it to tell whether a
                    // paragraph notice is needed.
                    int oldPCount = 0;
                    if (tableState.numberingChange != null)
                        oldPCount = tableState.numberingChange.items.size();
                    tableState.numberingChange = buildParagraphChange(paragraphTree, pos, deleteLength, tableState);

                    final int newPCount = tableState.numberingChange != null
                            ? tableState.numberingChange.items.size() - oldPCount
                            : oldPCount;
                    tableState.markerChange = buildCellChange(sectionTree, pos, deleteLength, tableState);
                    Assert.assertNull(tableState.sectionChange);
                    tableState.sectionChange = buildTableChange(tableTree, pos, deleteLength);
                    Assert.assertNull(tableState.sectionChange);
                    // The merged state now starts at the lower position and spans both deletions,
                    // e.g. position 9 and length 2 in the example above, so a further delete
                    // ending at 9 can merge again.
                    tableState.position = pos;
                    tableState.length += deleteLength;
                    tableState.paragraphChanges = blockProps.buildPatch(pos, deleteLength, tableState.paragraphChanges);
                    tableState.rowChanges = cellProps.buildPatch(pos, deleteLength, tableState.rowChanges);
                    tableState.bookmarkChanges = tableProps.buildPatch(pos, deleteLength, tableState.bookmarkChanges);

                    notifyDeleted(pos, deleteLength);

                    // Listeners are told that the paragraph now holding pos changed, from pos
                    // through its end mark, since offsetAt(pos) is that paragraph's boundary.
                    if (newPCount > 0) {
                        final int runlength = paragraphTree.offsetAt(pos) - pos + 1;
                        notifyModified(pos, runlength);
                    }

                    // Logged again as code 13 rather than 0, so a later replay takes this merging
                    // branch as well.
                    sendTriple(13, pos, deleteLength);
                } else {
                    deleteText(pos, deleteLength);
                }
                break;
            }
            // Codes 1 and 12 carry text: pos, char count, then the characters as 16-bit units from
            // byte 12.
            case 1:
            case 12: {
                final int pos = ByteUtil.getInt(commandData, 4);
                final int textLength = ByteUtil.getInt(commandData, 8);
                final StringBuilder sb = new StringBuilder(textLength);
                // Characters start at byte 12, two bytes each, so a 3-char insert must have length
                // 12 + 6 = 18; any other length is rejected below.
                int cp = 12;
                for (int scan = 0; scan < textLength; ++scan) {
                    sb.append((char) ByteUtil.getShort(commandData, cp));
                    cp += 2;
                }
                if (cp != length)
                    throw new RuntimeException("Bad command");

                // Code 12 folds the characters into the TextInsert already in the current
                // transaction, which the assertion requires to exist.
                if (commandCode == 12) {
                    final TransactionLog doc = getDocument();
                    final TextInsert insert = doc.currentTransaction.findChild(TextInsert.class);
                    Assert.assertNotNull(insert);
                    final int actualLength = sb.length();
                    insert.length += actualLength;
                    insert.textChange = this.text.insert(pos, sb, insert.textChange);

                    // Paragraph and section entries are extended at pos, the span tree at pos - 1,
                    // the run ending just before the insert, and the table tree at pos + 1 because
                    // its offsets sit one past text offsets; each range set opens a gap of the
                    // inserted length.
                    paragraphTree.extendAt(pos, actualLength);
                    sectionTree.extendAt(pos, actualLength);
                    spanTree.extendAt(pos - 1, actualLength);
                    tableTree.extendAt(pos + 1, actualLength);
                    blockProps.insertGap(pos, actualLength);
                    cellProps.insertGap(pos, actualLength);
                    tableProps.insertGap(pos, actualLength);

                    notifyInserted(pos, actualLength);
                    sendText(12, pos, sb);

                    // A span-property change already in this transaction has its end moved by the
                    // inserted length, so the range it covers grows with the typed text.
                    RangeMarkerOperation apply = doc.currentTransaction.findChild(RangeMarkerOperation.class);
                    if (apply != null) {
                        apply.endIndex = apply.endIndex + actualLength;
                    }

                } else {
                    // Code 1 goes through the full insert path, which decides paragraph splitting
                    // and logs the record again as code 1.
                    insertTextRaw(pos, sb, false);
                }
                break;
            }
            // Codes 2, 3 and 4 carry only a position (8 bytes); the operation is applied and
            // recorded, but no record is written again here.
            case 2: {
                final int pos = ByteUtil.getInt(commandData, 4);
                if (8 != length)
                    throw new RuntimeException("Bad command");
                final RunReference reference = new RunReference(this, pos);
                reference.apply();
                recordChange(reference);
                break;
            }
            case 3: {
                final int pos = ByteUtil.getInt(commandData, 4);
                if (8 != length)
                    throw new RuntimeException("Bad command");

                // A fresh TableProperties5 holds defaults; the command applies it at pos as table
                // properties.
                final TableProperties5 props = new TableProperties5();
                final TablePropertyCommand cmd = new TablePropertyCommand(this, pos, props, PropertyType.tableProperties);
                cmd.apply();
                recordChange(cmd);
                break;
            }
            case 4: {
                final int pos = ByteUtil.getInt(commandData, 4);
                if (8 != length)
                    throw new RuntimeException("Bad command");
                final TableRowProperties props = new TableRowProperties();
                final TablePropertyCommand cmd = new TablePropertyCommand(this, pos, props, PropertyType.tableRowProperties);
                cmd.apply();
                recordChange(cmd);
                break;
            }
            // Code 5 needs at least 8 bytes. A longer record carries, at byte 8, a paragraph index
            // and, from byte 12, a serialized PropertySet that is inserted there with sendMsg
            // false.
            case 5: {
                final int pos = ByteUtil.getInt(commandData, 4);
                final int indexPos = 8;
                if (indexPos > length)
                    throw new RuntimeException("Bad command");
                final CellProperties props = new CellProperties();
                final TablePropertyCommand cmd = new TablePropertyCommand(this, pos, props, PropertyType.cellProperties);
                cmd.apply();
                recordChange(cmd);
                if (length > indexPos) {
                    final int index = ByteUtil.getInt(commandData, indexPos);
                    final int dataPos = indexPos + 4;
                    final PropertySet paraProps = (PropertySet) deserialize(commandData, dataPos, length - dataPos);
                    insertParagraphProps(index, paraProps, false);
                }
                break;
            }
            // Code 6 comes from insertParagraphProps; replay passes sendMsg false, so no new
            // record is written for it.
            case 6: {
                final int remoteIndex = ByteUtil.getInt(commandData, 4);
                final PropertySet paraProps = (PropertySet) deserialize(commandData, 8, length - 8);
                insertParagraphProps(remoteIndex, paraProps, false);
                break;
            }
            // The record stores start and end (see applySpanProps), while setSpanProps takes a
            // length: start 4 and end 10 give length 6. setSpanProps logs a new code 7 record.
            case 7: {
                final int pos1 = ByteUtil.getInt(commandData, 4);
                final int pos2 = ByteUtil.getInt(commandData, 8);
                final PropertySet props = (PropertySet) deserialize(commandData, 12, length - 12);
                setSpanProps(pos1, pos2 - pos1, props);
                break;
            }
            // Unlike code 7, this record already stores start and length, as applyPropsTo sent
            // them, so they pass through unchanged.
            case 8: {
                final int pos1 = ByteUtil.getInt(commandData, 4);
                final int pos2 = ByteUtil.getInt(commandData, 8);
                final PropertySet props = (PropertySet) deserialize(commandData, 12, length - 12);
                applyPropsTo(pos1, pos2, props);
                break;
            }
            // Codes 9 to 11 store start and length followed by the property set; the cast for 10
            // and 11 requires the matching serialized subtype.
            case 9:
            case 10:
            case 11: {
                final int pos1 = ByteUtil.getInt(commandData, 4);
                final int pos2 = ByteUtil.getInt(commandData, 8);
                final PropertySet props = (PropertySet) deserialize(commandData, 12, length - 12);
                // Code 9 edits blockProps directly and sends the record again; codes 10 and 11 go
                // through their setters, which send it themselves.
                if (commandCode == 9) {
                    recordChange(blockProps.newRangeEdit(pos1, pos1 + pos2, props, this));
                    sendTwoIntAndObject(9, pos1, pos2, props);
                } else if (commandCode == 10) {
                    setCellProps(pos1, pos2, (BookmarkProps) props);
                } else if (commandCode == 11) {
                    setTableProps(pos1, pos2, (HyperlinkField) props);
                } else {
                    throw new RuntimeException("Bad command");
                }
                break;
            }
            // Code 14 builds a table at pos from a row count and a cell span, both of which must
            // be positive.
            case 14: {
                final int pos = ByteUtil.getInt(commandData, 4);
                final int numRows = ByteUtil.getInt(commandData, 8);
                final int cellSpan = ByteUtil.getInt(commandData, 12);
                if (16 != length)
                    throw new RuntimeException("Bad command");

                Assert.assertTrue(numRows > 0);
                Assert.assertTrue(cellSpan > 0);
                final TableBuilder builder = new TableBuilder(this, pos, numRows, cellSpan);
                builder.fillParagraphs();
                recordChange(builder);
                sendQuad(14, pos, numRows, cellSpan);
                break;

            }
            // The record holds only the cell's key, property 400; when several cells share a key,
            // the first match found is the one removed.
            case 15: {
                final String tag = (String) deserialize(commandData, 4, length - 4);
                removeCell(findCellByKey(tag));
                break;
            }
            // Codes 16 and 17 wrap the payload in an operation that is recorded and sent again; no
            // apply call is made here.
            case 16: {
                final Serializable object = (Serializable) deserialize(commandData, 4, length - 4);
                final PendingEdit edit = new PendingEdit();

                edit.document = this;
                edit.payload = object;
                recordChange(edit);
                sendObject(16, object);
                break;
            }
            case 17: {
                final Serializable object = (Serializable) deserialize(commandData, 4, length - 4);

                final ObjectInsert insert = new ObjectInsert();
                insert.owner = this;
                insert.object = object;
                recordChange(insert);
                sendObject(17, object);
                break;
            }
            // Code 18 inserts a section entry at index, stamped with the current transactionDepth,
            // and reports the surrounding section as modified.
            case 18: {

                final int index = ByteUtil.getInt(commandData, 4);
                final PropertySet par = (PropertySet) deserialize(commandData, 8, length - 8);
                final SecondListInsertOperation op = new SecondListInsertOperation();

                final ChildSequence item = new ChildSequence(par, this.getDocument().transactionDepth);
                sectionTree.insert(item, index);
                op.owner = this;
                op.item = item;
                op.index = index;

                int pos1, pos2;
                // The reported range runs from just after the previous section boundary through
                // the next boundary, or through index itself at the text's last character; pos2++
                // makes the end inclusive. Example: boundaries 4 and 15, index 9, give 5 with
                // length 11.
                pos1 = sectionTree.previousOffset(index) + 1;
                if (index + 1 < this.text.length())
                    pos2 = sectionTree.offsetAt(index + 1);
                else
                    pos2 = index;
                pos2++;

                recordChange(op);
                notifyModified(pos1, pos2 - pos1);
                break;
            }
            // Code 19 replays changeIndent with the requested amount; clamping to 0..8 is worked
            // out again on replay.
            case 19: {
                final int firstPos = ByteUtil.getInt(commandData, 4);
                final int runLength = ByteUtil.getInt(commandData, 8);
                final int indent = ByteUtil.getInt(commandData, 12);
                if (16 != length)
                    throw new RuntimeException("Bad command");
                changeIndent(firstPos, runLength, indent);
                break;
            }
            // PositionFinder must place firstPos inside a list (cellIndex >= 0); the style is
            // applied to that index and span, recorded and sent again as code 21.
            case 21: {
                final int firstPos = ByteUtil.getInt(commandData, 4);
                final PropertySet props = (PropertySet) deserialize(commandData, 8, length - 8);
                final TransactionLog doc = getDocument();
                final PositionFinder state = new PositionFinder();
                state.update(doc, this, firstPos);
                final int cellIndex = state.cellIndex;
                final int cellSpan = state.cellSpan;
                Assert.assertTrue(cellIndex >= 0);

                final ParagraphStyleOperation style = new ParagraphStyleOperation(this, cellIndex, cellSpan, props);
                style.apply();
                recordChange(style);
                sendIntAndObject(21, firstPos, props);
                break;
            }
            // insertObject logs a new code 22 record; the entry index it returns is not used here.
            case 22: {
                final ImageSource2 object = (ImageSource2) deserialize(commandData, 4, length - 4);
                insertObject(object);
                break;
            }
            // The record holds the position and how many entries at that position precede the
            // target, as removeTableProp counted them. Example: index 2 skips two entries and
            // removes the third.
            case 23: {
                final int firstPos = ByteUtil.getInt(commandData, 4);
                final int index = ByteUtil.getInt(commandData, 8);
                final ListCursor<HyperlinkField> cursor = tableProps.cursorAt(firstPos);
                for (int i = index; i > 0; --i)
                    cursor.next();
                removeTableMatch(tableProps.findMatch(cursor.next(), firstPos));
                break;
            }
            // The drawing object is sent again before being added to the document's auxiliary
            // entries.
            case 24: {
                final DrawingObject drawingObject = (DrawingObject) deserialize(commandData, 4, length - 4);
                sendObject(24, drawingObject);
                getDocument().addAux(drawingObject);
                break;
            }
            // Unknown codes are ignored without an error.
            default:
                break;
        }
    }

    /**
     * Puts property 209 = -1 and 210 = NONE on each paragraph in the range that PositionFinder
     * places in a list; the same DefaultParaProps instance is added to each of them.
     */
    public final void deleteRange(final int firstPos, final int runLength) {
        // The range must be non-empty and lie within the text, and a paragraph boundary must cover
        // its last character.
        Assert.assertTrue(runLength > 0);
        Assert.assertTrue(firstPos + runLength <= getLength());
        // lastPos is the end mark of the paragraph holding the last deleted character. Example:
        // boundaries at 4, 9 and 15, firstPos 6, runLength 5: offsetAt(10) = 15.
        final int lastPos = paragraphTree.offsetAt(firstPos + runLength - 1);
        Assert.assertTrue(lastPos != -1);

        final int version = this.getDocument().transactionDepth;
        // The batch spans whole paragraphs: in the example previousOffset(6) = 4, so the batch
        // covers 5 through 15, length 11.
        int pos0 = 1 + paragraphTree.previousOffset(firstPos);
        final ChangeBatch batch = new ChangeBatch(this, pos0, lastPos - pos0 + 1);


        int pos = firstPos;
        final TreeIterator<ChildSequence> iter = paragraphTree.listIterator(pos);
        final PositionFinder state = new PositionFinder();
        DefaultParaProps op = new DefaultParaProps();
        op.put(209, IntValue2.of(-1));
        op.put(210, PropertyValue.NONE);
        // Walks paragraph entries from the one covering firstPos and stops after the one at
        // lastPos; an entry must exist up to there.
        for (; ; ) {
            Assert.assertTrue(iter.hasNext());
            pos = iter.position();
            final ChildSequence item = iter.next();
            state.update(getDocument(), this, pos);
            if (state.cellIndex >= 0) {
                item.addChild(op, version);
                batch.add(item);
            }
            if (pos >= lastPos)
                break;
        }

        batch.finish();
        recordChange(batch);
        // Logged as code 20, which replay sends back here rather than to deleteText.
        sendTriple(20, firstPos, runLength);
    }

    /**
     * Collects the span entries whose offsets fall in the deleted range into a RunChange and
     * removes them from the tree. With tableState the existing change is reused and widened to
     * cover the earlier deletion too.
     */
    private static RunChange buildRunChange(final PositionalList<ChildSequence> tree, final int firstPos, int runLength, final TableChangeState tableState) {
        Assert.assertTrue(tableState == null || firstPos + runLength == tableState.position);
        final int endPos = firstPos + runLength;

        ChildSequence orphan = null;
        RunChange change = null;
        int limit = endPos;
        if (tableState != null) {
            runLength += tableState.length;
            if (tableState.spanChange != null) {
                change = tableState.spanChange;
                change.start = firstPos;
                change.count = runLength;

                // When the previous merged step moved an entry (linked), collection here stops one
                // position before endPos.
                if (change.linked) {
                    limit--;
                    change.linked = false;
                }
            }
        }

        final TreeIterator<ChildSequence> iter;
        // if element preceding deletion is deleted completely, link successor to predecessor
        if (firstPos > 0) {
            // Example: a run ending at 7 covers 5..7 and 6..9 is deleted (endPos 10). The entry
            // found from 5 sits at 7, inside the range, so it becomes the orphan and is reinserted
            // at 5, ending the run at its last surviving char.
            final int pos = firstPos - 1;
            iter = tree.listIterator(pos);
            final int offset = iter.position();
            if (offset >= firstPos && offset < endPos) {
                orphan = iter.next();
                if (change == null)
                    change = new RunChange(firstPos, runLength);
                // The orphan is kept as the first item; an item already in first place is appended
                // and replaced so the orphan comes first.
                if (!change.items.isEmpty()) {
                    if (change.items.get(0) != orphan) {
                        change.add(change.items.get(0), change.offsets.get(0));
                        change.items.set(0, orphan);
                        change.offsets.set(0, offset);
                    }
                } else
                    change.add(orphan, offset);
                change.linked = true;
            } else if (offset == pos) {
                iter.next();
            }
        } else {
            iter = tree.listIterator(firstPos);
        }

        // collect all elements that are enclosed within the marked range
        while (iter.hasNext()) {
            final int offset = iter.position();
            if (offset >= limit)
                break;
            final ChildSequence elem = iter.next();
            if (change == null)
                change = new RunChange(firstPos, runLength);
            change.add(elem, offset);
        }
        // The range is deleted before the orphan is reinserted, so the reinsertion is not removed
        // with it.
        tree.deleteRange(firstPos, endPos);

        if (orphan != null)
            tree.insert(orphan, firstPos - 1);

        return change;
    }

    /**
     * Collects paragraph entries in the deleted range into a PositionedItemListOperation and
     * removes them. The first collected entry is reinserted at the first boundary at or past
     * endPos, before the range is deleted.
     */
    private static PositionedItemListOperation buildParagraphChange(final PositionalList<ChildSequence> tree, final int firstPos, final int runLength, final TableChangeState tableState) {
        Assert.assertTrue(tableState == null || (firstPos + runLength) == tableState.position);
        PositionedItemListOperation change = null;
        int newSpan = runLength;

        if (tableState != null) {
            newSpan += tableState.length;
            if (tableState.numberingChange != null) {
                change = tableState.numberingChange;
                change.start = firstPos;
                change.count = newSpan;
            }
        }

        TreeIterator<ChildSequence> iter = tree.listIterator(firstPos);
        Assert.assertTrue(iter.hasNext());
        int endPos = firstPos + runLength;

        int pos = iter.position();
        // Nothing is collected when the first entry at or after firstPos already lies past the
        // range; only the deleteRange call below runs then.
        if (pos < endPos) {
            final ChildSequence firstElem = iter.next();
            ArrayList<ChildSequence> alternate = null;
            IntList offsets = null;
            // When merging, the earlier items are set aside and appended after the new ones, so
            // entries from this lower range come first.
            if (change != null) {
                alternate = change.items;
                offsets = change.offsets;
                change.items = new ArrayList<ChildSequence>();
                change.offsets = new IntList();
            } else {
                change = new PositionedItemListOperation(firstPos, newSpan);
            }

            change.add(firstElem, pos);

            // collect all elements that are enclosed within the marked range
            for (; ; ) {
                Assert.assertTrue(iter.hasNext());
                pos = iter.position();
                if (pos >= endPos)
                    break;

                change.add(iter.next(), pos);
            }

            if (alternate != null) {
                Assert.assertTrue(alternate.size() > 0);
                for (int i = 0; i < alternate.size(); ++i)
                    change.add(alternate.get(i), offsets.get(i));
            } else {
                // Without a merge, the entry at the boundary past the range is recorded too, its
                // offset shifted by newSpan - runLength, which is 0 here.
                final ChildSequence elem = iter.next();
                change.add(elem, newSpan + pos - runLength);
            }
            // Reinsertion happens before deleteRange, at pos, which is not below endPos, so the
            // range deletion leaves it in place.
            tree.insert(firstElem, pos);
        }

        tree.deleteRange(firstPos, endPos);
        return change;
    }

    /**
     * Collects every section entry with an offset in the deleted range into a CellChange, merging
     * into tableState's change when one exists, then removes the range.
     */
    private static CellChange buildCellChange(final PositionalList<ChildSequence> tree, final int firstPos, final int runLength, final TableChangeState tableState) {
        Assert.assertTrue(tableState == null || (firstPos + runLength) == tableState.position);
        CellChange change = null;
        int newSpan = runLength;

        if (tableState != null) {
            newSpan += tableState.length;
            if (tableState.markerChange != null) {
                change = tableState.markerChange;
                change.start = firstPos;
                change.count = newSpan;
            }
        }

        int endPos = firstPos + runLength;
        TreeIterator<ChildSequence> iter;
        iter = tree.listIterator(firstPos);
        while (iter.hasNext()) {
            final int pos = iter.position();
            if (pos >= endPos)
                break;

            if (change == null)
                change = new CellChange(firstPos, newSpan);
            change.add(iter.next(), pos);
        }
        tree.deleteRange(firstPos, endPos);

        return change;
    }

    /**
     * Table entries are keyed one past text offsets, hence start = pos + 1. The walk tracks a
     * nesting level starting at getCellStart(pos): an entry with table properties lowers it by
     * one, one that inherits them sets it to its span, any other must lie deeper than rankStart.
     */
    private TableChange buildTableChange(final PositionalList<TableElementProperties> tree, final int pos, final int runLength) {
        int nestingLevelAfter = getCellStart(pos);

        final TreeIterator<TableElementProperties> iter = tree.listIterator(pos);
        TableElementProperties props = null;
        TableElementProperties rank;
        int rankStart;
        // rank is the entry at exactly pos when it inherits table properties; its start level then
        // comes from the character before pos, or 0 at the text start.
        if (iter.hasNext() && iter.position() == pos) {
            rank = iter.next();

            if (rank.isInherited(PropertyType.tableProperties)) {
                if (pos > 0)
                    rankStart = getCellStart(pos - 1);
                else
                    rankStart = 0;
                Assert.assertTrue(rankStart <= nestingLevelAfter);
            } else {
                rankStart = nestingLevelAfter;
                rank = null;
            }
        } else {
            rankStart = nestingLevelAfter;
            rank = null;
        }
        final int start = pos + 1;
        final int endPos = start + runLength;

        TableChange result = null;
        while (iter.hasNext()) {
            final int offset = iter.position();
            if (offset >= endPos)
                break;
            props = iter.next();

            // The assertions check that nesting stays consistent inside the deleted range; a
            // failing document raises an assertion error.
            if (props.hasProperties(PropertyType.tableProperties)) {
                nestingLevelAfter--;
                Assert.assertTrue(nestingLevelAfter >= (rank == null ? 0 : 1) + rankStart);
            } else if (props.isInherited(PropertyType.tableProperties)) {
                final int span = props.getSpan();
                Assert.assertTrue(span > nestingLevelAfter);
                nestingLevelAfter = span;
            } else {
                Assert.assertTrue(nestingLevelAfter > rankStart);
            }
            if (result == null)
                result = new TableChange(start, runLength);
            result.add(props, offset);
        }
        Assert.assertTrue(props == null || props.hasProperties(PropertyType.tableProperties));
        tree.deleteRange(start, endPos);

        // Without rank the level must come back to rankStart. With rank, a level below its span is
        // recorded as a merge. Example: gridSpan 3 and level 1 give mergeCount 2, and
        // rank.setMergeCount(1) is called.
        if (rank == null) {
            Assert.assertEquals(nestingLevelAfter, rankStart);
        } else {
            Assert.assertTrue(nestingLevelAfter > rankStart);
            final int gridSpan = rank.getSpan();
            if (nestingLevelAfter >= gridSpan) {
                Assert.assertEquals(nestingLevelAfter, gridSpan);
            } else {
                if (result == null)
                    result = new TableChange(start, runLength);
                final int mergeCount = gridSpan - nestingLevelAfter;
                Assert.assertTrue(mergeCount > 0 && result.start >= 2);
                result.mergeCount = mergeCount;
                rank.setMergeCount(nestingLevelAfter);
            }
        }
        return result;
    }

    /**
     * Inserts a paragraph entry at pos, records it and reports its paragraph as modified. Example:
     * previous boundary 4, pos 9, next boundary 15 notify 5 with length 11; at the last character
     * the range ends at pos. sendMsg chooses whether a code 6 record is written.
     */
    private void insertParagraphProps(final int pos, final PropertySet props, boolean sendMsg) {
        FirstListInsertOperation op = new FirstListInsertOperation();
        final ChildSequence item = new ChildSequence(props, getDocument().transactionDepth);
        paragraphTree.insert(item, pos);
        op.owner = this;
        op.item = item;
        op.index = pos;

        int pos1, pos2;
        pos1 = 1 + paragraphTree.previousOffset(pos);
        if (pos + 1 < this.text.length())
            pos2 = paragraphTree.offsetAt(pos + 1);
        else
            pos2 = pos;

        recordChange(op);
        notifyModified(pos1, pos2 - pos1 + 1);
        if (sendMsg) sendIntAndObject(6, pos, props);
    }

    /**
     * Only span, paragraph and section types have ChildSequence trees; any other type throws
     * IllegalArgumentException.
     */
    private PositionalList<ChildSequence> getTree(final PropertyType prop) {
        if (prop == PropertyType.spanProperties)
            return spanTree;
        if (prop == PropertyType.paragraphProperties)
            return paragraphTree;
        if (prop == PropertyType.sectionProperties)
            return sectionTree;
        throw new IllegalArgumentException("No tree for this element type.");
    }

    /**
     * Always sends code 6; replay reaches insertParagraphProps directly with sending off.
     */
    public final void setParagraphProps(final int offset, final PropertySet props) {
        insertParagraphProps(offset, props, true);
    }

    public final void setSpanProps(final int offset, final int runLength, final PropertySet props) {
        applySpanProps(offset, runLength, props, true);
    }

    /**
     * The record stores the end index, not the length, which is why replay code 7 subtracts.
     * sendRecord is false when insertTextRaw clears properties, so only the outer insert is
     * logged.
     */
    private void applySpanProps(final int offset, final int runLength, final PropertySet props, boolean sendRecord) {
        final int endIndex = runLength + offset;
        final RangeMarkerOperation apply = new RangeMarkerOperation(this, offset, endIndex, props);
        apply.prepare();
        recordChange(apply);
        if (sendRecord) {
            sendTwoIntAndObject(7, offset, endIndex, props);
        }
    }

    /**
     * Adds props to every paragraph from the one holding firstPos through the one holding the last
     * character, unlike deleteRange and changeIndent, which touch list paragraphs only.
     */
    public final void applyPropsTo(final int firstPos, final int runLength, final PropertySet props) {
        Assert.assertTrue(runLength > 0);
        Assert.assertTrue(firstPos + runLength <= getLength());
        final int lastPos = paragraphTree.offsetAt(firstPos + runLength - 1);
        Assert.assertTrue(lastPos != -1);

        final int version = this.getDocument().transactionDepth;
        int pos0 = paragraphTree.previousOffset(firstPos) + 1;
        // The batch range is widened by one character on each side where possible. Example:
        // boundaries 4, 9 and 15, firstPos 6, runLength 5, text length 30: pos0 becomes 4 and pos5
        // 13, covering 4..16.
        if (pos0 > 0)
            pos0--;
        int pos5 = 1 + lastPos - pos0;
        // The end is not widened when the last paragraph ends at the text's last character.
        if (lastPos < this.text.length() - 1)
            pos5++;
        final ChangeBatch batch = new ChangeBatch(this, pos0, pos5);

        final TreeIterator<ChildSequence> iter = paragraphTree.listIterator(firstPos);
        int offset;

        for (; ; ) {

            Assert.assertTrue(iter.hasNext());
            offset = iter.position();
            final ChildSequence item = iter.next();
            item.addChild(props, version);
            batch.add(item);
            if (offset >= lastPos)
                break;
        }

        batch.finish();
        recordChange(batch);
        sendTwoIntAndObject(8, firstPos, runLength, props);
    }

    /**
     * Here endPos is exclusive, not a length. Returns true as soon as one list paragraph in the
     * range can take the shift within 0..8: a span of 7 with amount +1 gives 8 and passes; a span
     * of 8 gives 9 and that paragraph is skipped. With no list paragraph, the result is false.
     */
    public final boolean canChangeIndent(final int firstPos, final int endPos, final int amount) {
        Assert.assertTrue(firstPos < endPos);
        Assert.assertTrue(endPos <= getLength());
        final int lastPos = paragraphTree.offsetAt(endPos - 1);
        final TreeIterator<ChildSequence> iter = paragraphTree.listIterator(firstPos);
        final PositionFinder state = new PositionFinder();
        int offset;
        do {
            Assert.assertTrue(iter.hasNext());
            offset = iter.position();
            iter.next();
            state.update(getDocument(), this, offset);
            if (state.cellIndex >= 0) {
                final int newSpan = state.cellSpan + amount;
                if (newSpan >= 0 && newSpan <= 8)
                    return true;
            }
        } while (offset < lastPos);
        return false;
    }

    /**
     * Shifts the list span of each list paragraph in the range by amount, clamped to 0..8, by
     * adding property 210 with the new span.
     */
    public final void changeIndent(final int firstPos, final int runLength, final int amount) {
        Assert.assertTrue(runLength > 0);
        Assert.assertTrue(firstPos + runLength <= getLength());
        final int lastPos = paragraphTree.offsetAt(firstPos + runLength - 1);
        Assert.assertTrue(lastPos != -1);

        final int version = this.getDocument().transactionDepth;
        int pos0 = 1 + paragraphTree.previousOffset(firstPos);

        final ChangeBatch batch = new ChangeBatch(this, pos0, lastPos - pos0 + 1);
        final TreeIterator<ChildSequence> iter;
        int offset;
        iter = paragraphTree.listIterator(firstPos);
        final PositionFinder state = new PositionFinder();

        for (; ; ) {

            Assert.assertTrue(iter.hasNext());
            offset = iter.position();
            final ChildSequence item = iter.next();

            state.update(getDocument(), this, offset);
            if (state.cellIndex >= 0) {
                // Example: span 7 with amount +3 gives 10, clamped to 8, so 210 = 8 is added; span
                // 8 with +1 stays 8 and that paragraph is left out of the batch.
                int newSpan = state.cellSpan + amount;
                if (newSpan < 0)
                    newSpan = 0;
                else if (newSpan > 8)
                    newSpan = 8;
                if (newSpan != state.cellSpan) {
                    DefaultParaProps op = new DefaultParaProps();
                    op.put(210, IntValue2.of(newSpan));
                    item.addChild(op, version);

                    batch.add(item);
                }
            }
            if (offset >= lastPos)
                break;
        }


        batch.finish();
        recordChange(batch);
        // The record keeps the requested amount, not the clamped span, so replay clamps against
        // the state at that time.
        sendQuad(19, firstPos, runLength, amount);
    }

    /**
     * The record is written before the object is added; the returned value is the document's entry
     * index.
     */
    public final int insertObject(final ImageSource2 object) {
        sendObject(22, object);
        return this.getDocument().addEntry(object);
    }

    @Override
    public final int getLength() {
        return this.text.length();
    }

    @Override
    public final CharSequence getText(final int firstPos, final int runLength) {
        return this.text.getText(firstPos, runLength);
    }

    /**
     * Public insert that always logs a code 1 record.
     */
    public final void insertText(final int pos, final CharSequence sb) {
        insertTextRaw(pos, sb, true);
    }

    /**
     * Decides whether the insert splits a paragraph. Only for pos > 0, when the character before
     * pos is not special and no table property sits at pos: a paragraph holding just its end mark
     * (run length 1) splits only if pos itself is special; any longer paragraph splits.
     */
    public final void insertTextRaw(final int pos, final CharSequence sb, boolean sendCommand) {
        boolean splitParagraph = false;
        if (pos > 0) {
            ParagraphBoundary state = new ParagraphBoundary();
            state.setSpan(getDocument(), this, pos - 1);
            if (!state.isSpecial() && !tableProps.isPresent(pos)) {
                int runLength = getRunLength(pos - 1, PropertyType.paragraphProperties);
                if (runLength == 1) {// (empty run)
                    state.setSpan(getDocument(), this, pos);
                    if (state.isSpecial())
                        splitParagraph = true;
                } else
                    splitParagraph = true;
            }
        }
        // TextInsert does the insertion using the split decision; it is recorded even if no
        // transaction is open.
        final TextInsert insert = new TextInsert();
        insert.insertText(pos, sb, splitParagraph, this);
        recordChange(insert);
        // Properties are read at pos after the insert. Only the first present one of 121, 126 and
        // 139 is cleared over the inserted text, in that order.
        PropertySet props = getProperties(pos, PropertyType.spanProperties);
        if (props.getInt(121, -1) != -1) {
            PropertySet op = new SingleEntryProperties(121, PropertyValue.NONE);
            applySpanProps(pos, sb.length(), op, false);
        } else if (props.getBoolean(126, false)) {
            PropertySet op = new SingleEntryProperties(126, PropertyValue.NONE);
            applySpanProps(pos, sb.length(), op, false);
        } else if (props.getInt(139, -1) != -1) {
            PropertySet op = new SingleEntryProperties(139, PropertyValue.NONE);
            applySpanProps(pos, sb.length(), op, false);
        }
        // Span property 0 equal to the symbol table count is the mark setStyleName writes. It is
        // cleared over the new text when the neighbouring text has a styled table property but pos
        // does not; the neighbour is pos - 1 when splitting, else the character after the insert.
        if (props.getInt(0, -1) == getDocument().symbolTable.getCount()) {
            if (hasTableStyle(splitParagraph ? pos - 1 : pos + sb.length())) {
                if (!hasTableStyle(pos)) {
                    PropertySet op = new SingleEntryProperties(0, PropertyValue.NONE);
                    applySpanProps(pos, sb.length(), op, false);
                }
            }
        }
        if (sendCommand) {
            sendText(1, pos, sb);
        }

    }

    /**
     * Every structure is trimmed in a fixed order, text first, and each change is kept in one
     * TableChangeState so a later delete can merge with it (see code 13).
     */
    public final void deleteText(final int firstPos, final int runLength) {
        final TableChangeState state = new TableChangeState(this, firstPos, runLength);
        state.textChange = this.text.delete(firstPos, runLength, null);
        state.spanChange = buildRunChange(spanTree, firstPos, runLength, null);
        state.numberingChange = buildParagraphChange(paragraphTree, firstPos, runLength, null);
        state.markerChange = buildCellChange(sectionTree, firstPos, runLength, null);
        state.sectionChange = buildTableChange(tableTree, firstPos, runLength);
        state.paragraphChanges = blockProps.buildPatch(firstPos, runLength, null);
        state.rowChanges = cellProps.buildPatch(firstPos, runLength, null);
        state.bookmarkChanges = tableProps.buildPatch(firstPos, runLength, null);

        recordChange(state);
        notifyDeleted(firstPos, runLength);
        // Paragraph entries were removed, so the paragraph now holding firstPos is reported from
        // firstPos through its end mark.
        if (state.numberingChange != null) {
            final int offset2 = paragraphTree.offsetAt(firstPos);
            notifyModified(firstPos, offset2 - firstPos + 1);
        }
        sendTriple(0, firstPos, runLength);
    }

    @Override
    public final boolean hasBlockPropsAt(final int firstPos) {
        return blockProps.containsIndex(firstPos);
    }

    @Override
    public final ListCursor<PropertySet> iterateProperties(final int offset) {
        return this.blockProps.cursorAt(offset);
    }

    @Override
    public final IntIterator<PropertySet> getAllProperties() {
        return blockProps.iterator();
    }

    @Override
    public final int getPropertyCount(final int offset) {
        return blockProps.countRun(offset);
    }

    @Override
    public final boolean hasCells() {
        return !cellProps.isEmpty();
    }

    /**
     * A cell without property 400 is read as the empty string and matches only an empty key.
     */
    @Override
    public final RangeSet.Match<BookmarkProps> findCellByKey(final String key) {
        return cellProps.findFirst(new RangeSet.Filter() {
            @Override
            public final boolean test(final Object object) {
                final BookmarkProps props = (BookmarkProps) object;
                final String k = props.getString(400, "");
                return k.equals(key);
            }
        });
    }

    @Override
    public final Collection<RangeSet.Match<BookmarkProps>> getCells() {
        return cellProps.getMatches();
    }

    @Override
    public final IntIterator<BookmarkProps> getCellCollection() {
        return cellProps.iterator();
    }

    /**
     * Example: previous boundary at 3 gives start 4; a previousOffset of -1 gives 0.
     */
    @Override
    public final int getRunStart(final int pos, PropertyType prop) {
        final PositionalList<ChildSequence> tree = getTree(prop);
        return tree.previousOffset(pos) + 1;
    }

    /**
     * offsetAt gives the boundary ending the run at pos; a negative result means the run reaches
     * the text end. Example: boundary 9, pos 4 gives 6; no boundary, text length 20, pos 15 gives
     * 5.
     */
    @Override
    public final int getRunLength(final int pos, PropertyType prop) {
        final PositionalList<ChildSequence> tree = getTree(prop);
        final int runLength = tree.offsetAt(pos);

        if (runLength < 0)
            return this.text.length() - pos;
        return runLength - pos + 1;
    }

    /**
     * Returns the distance to the first table entry after pos that has prop and a gridSpan not
     * above span, or to the text end when there is none. Example: an entry at tree offset 12 with
     * pos 5 gives 7.
     */
    @Override
    public final int getSpanEnd(final int pos, final int span, final PropertyType prop) {
        final TreeIterator<TableElementProperties> iter;
        iter = tableTree.listIterator(pos + 1);
        while (iter.hasNext()) {
            int offset = iter.position();
            final TableElementProperties props = iter.next();
            Assert.assertNotNull(props);
            if (props.hasProperties(prop) && props.gridSpan <= span)
                return offset - pos;
        }
        return this.text.length() - pos;
    }

    /**
     * A missing entry yields the shared defaultProps, whatever prop was asked for.
     */
    @Override
    public final PropertySet getProperties(final int pos, PropertyType prop) {
        final PositionalList<ChildSequence> tree = getTree(prop);
        final PropertySet props = (PropertySet) tree.elementAt(pos);
        return props == null ? defaultProps : props;
    }

    /**
     * RangeTransfer copies the range from sourceDoc into this model; no recordChange or send call
     * is made here.
     */
    public final void applyEdit(final int start, final int run, final TransactionLog sourceDoc, final boolean dayChange) {
        new RangeTransfer().transfer(start, run, this, sourceDoc);
    }

    /**
     * Records the inserter, then sets restartPending on the document; the returned length is the
     * inserter's result.
     */
    public final int insertFragment(final TransactionLog source, int page) {
        FragmentInserter inserter = new FragmentInserter();
        final int baseLength = inserter.insertFragment(source, this, page);
        recordChange(inserter);
        getDocument().restartPending = true;
        return baseLength;
    }

    /**
     * Reads one object from the record slice starting at offset. Checked exceptions are wrapped in
     * RuntimeException; unchecked ones pass through unchanged.
     */
    private static Object deserialize(final byte property[], final int offset, final int length) {
        try {
            final ByteArrayInputStream stream = new ByteArrayInputStream(property, offset, length);
            final ObjectInputStream input = new ObjectInputStream(stream);
            final Object object = input.readObject();
            input.close();
            stream.close();
            input.close();
            stream.close();
            return object;
        } catch (final RuntimeException e) {
            throw e;
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes a 12-byte record: code, offset, length. Like every sender, it writes nothing once the
     * document is gone and turns an IOException into a RuntimeException.
     */
    private void sendTriple(final int commandType, final int offset, final int runLength) {
        final TransactionLog doc = getDocument();

        if (doc != null) {
            byte scratch[] = this.scratch;
            ByteUtil.putInt(scratch, 0, commandType);
            ByteUtil.putInt(scratch, 4, offset);
            ByteUtil.putInt(scratch, 8, runLength);
            try {
                doc.addRecord(streamId, scratch, 12);
            } catch (final IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Writes a 16-byte record of four ints, read back by codes 14 and 19.
     */
    private void sendQuad(final int commandType, final int pos, final int runLength, final int off3) {
        final TransactionLog doc = getDocument();

        if (doc != null) {
            byte scratch[] = this.scratch;
            ByteUtil.putInt(scratch, 0, commandType);
            ByteUtil.putInt(scratch, 4, pos);
            ByteUtil.putInt(scratch, 8, runLength);
            ByteUtil.putInt(scratch, 12, off3);
            try {
                doc.addRecord(this.streamId, scratch, 16);
            } catch (final IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Each char is written as one 16-bit unit, so a surrogate pair takes two, matching the replay
     * loop. Example: "ab" at 5 gives a 16-byte record.
     */
    private void sendText(final int commandType, final int offset, final CharSequence text) {
        final TransactionLog doc = getDocument();

        if (doc != null) {
            byte scratch[] = this.scratch;
            final int runLength = text.length();
            final int prefixLength = 12;
            // The larger array is local to this call; the field keeps its 128-byte array.
            if (scratch.length < runLength + runLength + prefixLength)
                scratch = new byte[runLength + runLength + prefixLength];
            ByteUtil.putInt(scratch, 0, commandType);
            ByteUtil.putInt(scratch, 4, offset);
            ByteUtil.putInt(scratch, 8, runLength);
            int scan2 = 12;
            for (int scan1 = 0; scan1 < runLength; ++scan1) {
                ByteUtil.putShort(scratch, scan2, (short) text.charAt(scan1));
                scan2 += 2;
            }
            try {
                doc.addRecord(streamId, scratch, scan2);
            } catch (final IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Writes the code through the stream as 4 bytes, then the serialized object, which replay
     * reads from byte 4 to the record's end.
     */
    private void sendObject(final int type, final Object object) {
        final TransactionLog doc = getDocument();

        if (doc != null) {
            buffer.reset();
            try {
                ByteUtil.writeInt(type, buffer);
                final ObjectOutputStream output = new ObjectOutputStream(buffer);
                output.writeObject(object);
                output.flush();
                output.close();

                doc.addRecord(streamId, buffer.toByteArray(), buffer.size());
            } catch (final IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Code and one int, so replay reads the object from byte 8.
     */
    private void sendIntAndObject(final int type, final int value, final Object object) {
        final TransactionLog doc = getDocument();

        if (doc != null) {
            buffer.reset();
            try {
                ByteUtil.writeInt(type, buffer);
                ByteUtil.writeInt(value, buffer);
                final ObjectOutputStream output = new ObjectOutputStream(buffer);
                output.writeObject(object);
                output.flush();
                output.close();

                doc.addRecord(streamId, buffer.toByteArray(), buffer.size());
            } catch (final IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Code and two ints, so replay reads the object from byte 12; codes 7 to 11 use this layout.
     */
    private void sendTwoIntAndObject(final int type, final int v1, final int v2, final Object obj) {
        final TransactionLog doc = getDocument();

        if (doc != null) {
            buffer.reset();
            try {
                ByteUtil.writeInt(type, buffer);
                ByteUtil.writeInt(v1, buffer);
                ByteUtil.writeInt(v2, buffer);
                final ObjectOutputStream output = new ObjectOutputStream(buffer);
                output.writeObject(obj);
                output.flush();
                output.close();

                doc.addRecord(streamId, buffer.toByteArray(), buffer.size());
            } catch (final IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Adds a cell range from firstPos to firstPos + runLength and logs code 10 with start and
     * length.
     */
    public final void setCellProps(final int firstPos, final int runLength, final BookmarkProps props) {
        recordChange(cellProps.newRangeEdit(firstPos, firstPos + runLength, props, null));
        sendTwoIntAndObject(10, firstPos, runLength, props);
    }

    /**
     * The record carries only the key, property 400; replay finds the cell again by that key, so a
     * key shared by several cells replays as a removal of the first.
     */
    public final void removeCell(final RangeSet.Match<BookmarkProps> match) {
        recordChange(cellProps.newMatchEdit(match, null));
        sendObject(15, match.value.getString(400, ""));
    }

    public final PositionalList<TableElementProperties> getTableTree() {
        return tableTree;
    }

    /**
     * Closes the buffer (logging any error), empties listeners and drops the handler and the three
     * ChildSequence trees. The trees are needed by most methods, so this must be the last call on
     * the model.
     */
    public final void release() {
        try {
            buffer.close();
        } catch (final Exception exc) {
            Logger.error(null, exc);
        }
        listeners.clear();
        sink = null;
        spanTree = null;
        paragraphTree = null;
        sectionTree = null;
    }

    /**
     * Walks table entries backward from firstPos. An entry inheriting type with span equal to
     * length is returned at once; a larger span is remembered, and an earlier one overwrites it.
     * The walk stops at a cell entry with a smaller gridSpan once a candidate is found. No
     * candidate gives -1.
     */
    @Override
    public final int findPrevious(final int firstPos, final int length, final PropertyType type) {
        final TreeIterator<TableElementProperties> iter = tableTree.listIterator(firstPos + 1);
        int pos = -1;
        while (iter.hasPrevious()) {
            final TableElementProperties props = iter.previous();
            if (props.isInherited(type)) {
                final int gridSpan = props.getSpan();
                if (gridSpan == length) {
                    return iter.position();
                }
                if (gridSpan > length)
                    pos = iter.position();
            }
            if (props.hasProperties(PropertyType.cellProperties) && props.gridSpan < length && pos > 0) {
                break;
            }
        }
        return pos;
    }

    /**
     * Walks forward, skipping entries without type. An equal gridSpan returns that entry's
     * properties; a smaller one stops the search and the type's default is returned; a type
     * without a default throws.
     */
    @Override
    public final PropertySet getTableProperties(final int firstPos, final int gridSpan, final PropertyType type) {
        final TreeIterator<TableElementProperties> iter = tableTree.listIterator(firstPos + 1);
        while (iter.hasNext()) {
            final TableElementProperties props = iter.next();
            if (!props.hasProperties(type))
                continue;
            if (props.gridSpan == gridSpan)
                return props.getProperties(type);
            if (props.gridSpan < gridSpan)
                break;
        }
        if (type == PropertyType.cellProperties)
            return CellProperties.DEFAULT;
        if (type == PropertyType.tableRowProperties)
            return TableRowProperties.DEFAULTS;
        if (type == PropertyType.tableProperties)
            return TableProperties5.DEFAULT_SECTION;
        throw new IllegalArgumentException("Position is not in table.");
    }

    /**
     * Looks only at the last entry at or before firstPos, since tree offsets sit one past text
     * offsets. An entry inheriting cell properties gives its span; any other must carry table
     * properties and gives gridSpan - 1. With no entry the result is 0.
     */
    @Override
    public final int getCellStart(final int firstPos) {
        final TreeIterator<TableElementProperties> iter0 = tableTree.listIterator(firstPos + 1);
        if (iter0.hasPrevious()) {
            final TableElementProperties props = iter0.previous();
            if (props.isInherited(PropertyType.cellProperties)) {
                return props.getSpan();
            }
            Assert.assertTrue(props.hasProperties(PropertyType.tableProperties));
            return props.gridSpan - 1;
        }
        return 0;
    }

    /**
     * True when any entry the cursor at pos yields has a style name, property 700, starting with
     * STYLE_PREFIX after trimming.
     */
    private boolean hasTableStyle(final int pos) {
        final ListCursor<HyperlinkField> cursor = tableProps.cursorAt(pos);
        while (cursor.hasNext()) {
            final HyperlinkField props = cursor.next();
            final String styleName = props.getString(700, "");
            if (styleName.trim().startsWith(HyperlinkField.STYLE_PREFIX)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the range in two steps, each logged on its own: span property 0 set to the current
     * symbol table count, then a table property with the encoded style name. insertTextRaw tests
     * both marks.
     */
    public final void setStyleName(final int firstPos, final int runLength, final String styleName) {
        final HyperlinkField iterator = new HyperlinkField();
        iterator.set(700, new StringValue(FieldCodeParser.encodeSwitches(styleName)));
        final DefaultStyle styleProperties = new DefaultStyle();
        styleProperties.set(0, IntValue2.of(getDocument().symbolTable.getCount()));
        setSpanProps(firstPos, runLength, styleProperties);
        setTableProps(firstPos, runLength, iterator);
    }

    /**
     * Adds a table-property range from firstPos to firstPos + runLength and logs code 11 with
     * start and length.
     */
    private void setTableProps(final int firstPos, final int runLength, final HyperlinkField props) {
        recordChange(tableProps.newRangeEdit(firstPos, firstPos + runLength, props, this));
        sendTwoIntAndObject(11, firstPos, runLength, props);
    }

    /**
     * Created on first call and reused afterwards.
     */
    public TableStructureBuilder getSelection() {
        if (selection == null) {
            selection = new TableStructureBuilder(this);
        }
        return selection;
    }

    @Override
    public final DocumentContext getContext() {
        return this.getDocument();
    }

    /**
     * Null once the document has been collected; callers that dereference it need the document
     * alive.
     */
    public final TransactionLog getDocument() {
        return this.documentRef.get();
    }

    /**
     * The text store; its length is the model's length, and all tree and range offsets refer to
     * positions in it.
     */
    public TextStore text;
    public PositionalList<ChildSequence> spanTree;
    public PositionalList<ChildSequence> paragraphTree;
    public PositionalList<ChildSequence> sectionTree;
    /**
     * Offsets in this tree are one past text offsets, so readers start at pos + 1.
     */
    public PositionalList<TableElementProperties> tableTree;
    public RangeSet<PropertySet> blockProps;
    /**
     * Cell ranges, found by the string key in property 400.
     */
    public RangeSet<BookmarkProps> cellProps;
    /**
     * Table-property ranges; property 700 holds the style name read by hasTableStyle.
     */
    public RangeSet<HyperlinkField> tableProps;

    /**
     * Tree callback: moves the ChildSequence to the document's current transactionDepth.
     */
    @Override
    public final void updateNode(Object data) {
        ChildSequence element = (ChildSequence) data;
        element.seekLast(getDocument().transactionDepth);
    }

    /**
     * Counts the entries at match.start that precede match.value, compared by identity, and logs
     * that count. Example: the target is the third entry, so code 23 carries 2.
     */
    public final void removeTableProp(RangeSet.Match<HyperlinkField> match) {
        ListCursor<HyperlinkField> cursor = tableProps.cursorAt(match.start);
        int index = 0;
        while (cursor.hasNext() && cursor.next() != match.value)
            ++index;
        sendTriple(23, match.start, index);
        removeTableMatch(match);
    }

    private void removeTableMatch(RangeSet.Match<HyperlinkField> match) {
        recordChange(tableProps.newMatchEdit(match, this));
    }

    /**
     * Passes start and firstPos + runLength to the range iterator.
     */
    @Override
    public final IntIterator<HyperlinkField> getTablePropsRange(final int firstPos, final int runLength) {
        return tableProps.rangeIterator(firstPos, firstPos + runLength);
    }

    @Override
    public final IntIterator<HyperlinkField> getAllTableProps() {
        return tableProps.iterator();
    }

    @Override
    public final Object getTableProps() {
        return tableProps;
    }

    @Override
    public final ListCursor<HyperlinkField> getTablePropsAt(final int pos) {
        return tableProps.cursorAt(pos);
    }

    /**
     * Only builds the match for props at pos through findMatch; nothing is recorded or sent.
     */
    @Override
    public final RangeSet.Match<HyperlinkField> addTableProp(final HyperlinkField props, final int pos) {
        return tableProps.findMatch(props, pos);
    }


}
