/*
 * Receives a stream of text and structure events and builds them into a TextModel2. Text goes to
 * document.text. Paragraph, run and section properties go into their trees, keyed at the last
 * appended character. Hyperlinks, comments and bookmarks are inserted at their start position and
 * added again at their end position. Tables are tracked on a stack of PendingElement entries,
 * whose cell, row and table properties land in the table tree. Each set call holds its properties
 * until the matching end call consumes them. While no table is open, the document is notified
 * after each append, paragraph and run; inside tables, notification waits for an outermost row end
 * or an outermost table end.
 */
package com.lanrobex.ooxml;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TableStructureBuilder implements TextSink {

    /**
     * All the table elements that are still open because their end has not yet
     * been seen.
     */
    ArrayList<PendingElement> pendingElements = new ArrayList<PendingElement>();

    /**
     * The circumscribing document into which the table structure is to be
     * built.
     */
    TextModel2 document;

    /**
     * Current end position of the appended text.
     */
    int position;

    /**
     * Set by setParagraphProperties; endParagraph consumes it and resets it to null.
     */
    private PropertySet paragraphProperties;
    /**
     * Set by setSectionProperties; endSection consumes it and resets it to null.
     */
    private PropertySet pendingTableProperties;
    /**
     * Set by setRunProperties; endRun consumes it and resets it to null.
     */
    private PropertySet pendingRowProperties;

    /**
     * Stack of open hyperlinks, pushed by beginHyperlink and popped by endHyperlink.
     */
    private ArrayList<HyperlinkField> contents = new ArrayList<HyperlinkField>();
    /**
     * Open comments keyed by comment id, from startComment until endComment removes them.
     */
    private SparseArray<SingleEntryProperties> attributes = new SparseArray<SingleEntryProperties>();

    /**
     * The position at which the last open element was closed, or {@code -1}.
     */
    private int removedPosition = -1;

    /**
     * A listener for changes in the table structure.
     */
    public Listener listener;

    /**
     * The interface for listening to changes in the table structure.
     */
    public interface Listener {

        /**
         * Called after a table has ended.
         */
        void onStart();

        /**
         * Called after a row has ended, with the number of open elements.
         */
        void onItemAdded(final int index);

        /**
         * Called after an element was closed, with the number of open elements.
         */
        void onItemRemoved(final int index);
    }

    TableStructureBuilder(TextModel2 document) {
        this.document = document;
    }

    @Override
    public void appendText(CharSequence characters) {
        // Text is appended first, so position becomes the new end. Outside tables each append
        // triggers notifyReset; inside a table, the table's own end handles notification.
        document.text.append(characters);
        position = document.text.length();
        if (!hasPendingElements()) {
            document.notifyReset();
        }
    }

    @Override
    public void beginTable() {
        // A table starting right where another was closed gets an empty paragraph between them.
        if (removedPosition == position) {
            // The newline gives endParagraph a character at position - 1 to anchor the closing paragraph on.
            appendText("\n");
            endParagraph();
        }

        // PendingElement holds the builder only through a weak reference, and the builder is read
        // back at once to take the start offset.
        PendingElement pe = new PendingElement(this);
        pe.startOffset = pe.owner.get().position;

        PositionalList<TableElementProperties> tree = pe.owner.get().document.getTableTree();
        TableElementProperties elt;
        // endTable stores table properties on the entry at its end position, and getSpan requires
        // tableProperties to be null, so the separating newline above moves the start offset off
        // that entry. An entry that already starts here has its span raised by one. Otherwise a
        // new entry gets mergeCount = getCellStart(offset) + 1; for example, getCellStart
        // returning 0 gives mergeCount 1.
        if (pe.startOffset == tree.findStart(pe.startOffset)) {
            elt = tree.get(pe.startOffset);
            elt.setMergeCount(elt.getSpan() + 1);
        } else {
            elt = new TableElementProperties();
            int s = pe.owner.get().document.getCellStart(pe.startOffset);
            elt.setMergeCount(s+1);
            tree.put(elt, pe.startOffset);
        }
        // This span becomes the gridSpan of every new entry that endCell, endRow and endTable
        // create for this element.
        pe.spanCount = elt.mergeCount;
        pendingElements.add(pe);
    }

    @Override
    public void beginHyperlink(final HyperlinkField c) {
        // The same object is inserted here at the start and added again at the end position by
        // endHyperlink.
        document.tableProps.insert(position, c);
        // Kept so endHyperlink can withdraw contents in reverse order of adding.
        contents.add(c);
    }

    @Override
    public void startComment(final int c) {
        // The same properties object is inserted at the start here and added at the end position
        // by endComment.
        SingleEntryProperties p = new SingleEntryProperties(1300, IntValue2.of(c));
        attributes.append(c, p);
        document.blockProps.insert(position, p);
    }

    @Override
    public void startBookmark(final BookmarkProps p) {
        // endBookmark adds the same object at the end position.
        document.cellProps.insert(position, p);
    }

    @Override
    public void endParagraph() {
        // Missing properties become EmptyProperties.INSTANCE, so every paragraph gets a tree
        // entry.
        if ( paragraphProperties == null ) {
            paragraphProperties = EmptyProperties.INSTANCE;
        }
        ChildSequence seq = new ChildSequence(paragraphProperties, 0);
        // The key is position - 1, the paragraph's last character; if nothing was appended yet,
        // position is 0 and the key is -1.
        document.paragraphTree.put(seq, position - 1);

        // Outside tables the notification covers the paragraph just ended. For example,
        // paragraphStart 10 and position 25 notify offset 10 with length 15.
        if (!hasPendingElements()) {
            document.notifyModified(paragraphStart, position - paragraphStart);
        }
        // Properties are reset, so they must be set again before the next endParagraph if they are
        // wanted.
        paragraphStart = position;
        paragraphProperties = null;

        // The listener receives the current table nesting depth.
        if (listener != null) {
            listener.onItemAdded(pendingElements.size());
        }
    }

    /**
     * Returns the cell building entry being built, or {@code null} if there
     * isn't one.
     */
    private PendingElement currentElement() {
        final int last = pendingElements.size() - 1;
        return last >= 0 ? pendingElements.get(last) : null;
    }

    private boolean hasPendingElements() {
        return pendingElements.size() > 0;
    }

    @Override
    public void endBookmark(final BookmarkProps p) {
        document.cellProps.addValue(position, p);
    }

    @Override
    public void detach() {
        document.selection = null;
    }

    @Override
    public void endCell() {
        // Does nothing outside a table. Otherwise the cell entry is keyed at the current end
        // position: an entry already starting there is reused and keeps its span, or else a new
        // one takes spanCount as its gridSpan.
        PendingElement di = currentElement();
        if (di != null) {
            PositionalList<TableElementProperties> tree = di.owner.get().document
                    .getTableTree();
            int cellEnd = di.owner.get().position;
            TableElementProperties last;
            if (cellEnd == tree.findStart(cellEnd)) {
                last = tree.get(cellEnd);
            } else {
                last = new TableElementProperties();
                last.gridSpan = di.spanCount;
            }

            // Cell properties default to empty and are cleared after use, so the next cell starts
            // fresh.
            if (di.cellProperties == null) {
                di.cellProperties = EmptyProperties.INSTANCE;
            }
            last.cellProperties = di.cellProperties;

            tree.put(last, cellEnd);
            di.cellProperties = null;
        }
    }

    @Override
    public void endRow() {
        PendingElement di = currentElement();
        if (di != null) {
            PositionalList<TableElementProperties> tree = di.owner.get().document
                    .getTableTree();
            int cellEnd = di.owner.get().position;
            TableElementProperties last;
            boolean change;
            if (cellEnd == tree.findStart(cellEnd)) {
                last = tree.get(cellEnd);
                change = false;
            } else {
                last = new TableElementProperties();
                last.gridSpan = di.spanCount;
                change = true;
            }

            // A reused entry keeps its own cell properties; only a newly made entry takes the
            // pending ones.
            if (change) {
                if (di.cellProperties == null) {
                    di.cellProperties = EmptyProperties.INSTANCE;
                }
                last.cellProperties = di.cellProperties;
            }
            // Row properties default to empty, are stored on every row end inside a table, and are
            // then cleared.
            if (di.tableRowProperties == null) {
                di.tableRowProperties = EmptyProperties.INSTANCE;
            }
            last.tableRowProperties = di.tableRowProperties;
            tree.put(last, cellEnd);
            di.tableRowProperties = null;

            // di is non-null here, so this means exactly one table is open: the outermost level is
            // reset after each of its rows.
            if (pendingElements.size() <= 1) {
                document.notifyReset();
            }
        }
    }

    @Override
    public void endTable() {
        // Handles the final cell as endRow does, then gives the entry at the current position its
        // table properties.
        PendingElement di = currentElement();
        if (di != null) {
            PositionalList<TableElementProperties> tree = di.owner.get().document
                    .getTableTree();
            int cellEnd = di.owner.get().position;
            TableElementProperties last;
            boolean change;
            if (cellEnd == tree.findStart(cellEnd)) {
                last = tree.get(cellEnd);
                change = false;
            } else {
                last = new TableElementProperties();
                last.gridSpan = di.spanCount;
                change = true;
            }

            if (change) {
                if (di.cellProperties == null) {
                    di.cellProperties = EmptyProperties.INSTANCE;
                }
                last.cellProperties = di.cellProperties;
            }
            // Row properties are filled in only when the entry has none, so an endRow just before,
            // at the same position, keeps the row properties it stored.
            if (last.tableRowProperties == null) {
                if (di.tableRowProperties == null) {
                    di.tableRowProperties = EmptyProperties.INSTANCE;
                }
                last.tableRowProperties = di.tableRowProperties;
            }
            // Table properties default to empty and make this entry the table's end marker.
            if (di.tableProperties == null) {
                di.tableProperties = EmptyProperties.INSTANCE;
            }
            last.tableProperties = di.tableProperties;
            tree.put(last, cellEnd);

            // Only the outermost table notifies, covering its whole extent; a table begun at 40
            // and ending at 120 reports offset 40 with length 80.
            if (di.owner.get().pendingElements.size() == 1) {
                di.owner.get().document.notifyModified(di.startOffset,
                        di.owner.get().position - di.startOffset);
            }
        }
        // Pops the innermost element and records where it closed, so a beginTable at this same
        // position inserts a separating paragraph.
        final int size = pendingElements.size() - 1;
        if (size >= 0) {
            pendingElements.remove(size);
            removedPosition = position;
        }

        // The listener receives the depth remaining after the pop.
        if (listener != null) {
            listener.onItemRemoved(pendingElements.size());
        }
    }

    @Override
    public void endRun() {
        // Follows the same pattern as endParagraph, but uses the span tree and rowStart.
        if ( pendingRowProperties == null ) {
            pendingRowProperties = EmptyProperties.INSTANCE;
        }
        ChildSequence seq = new ChildSequence(pendingRowProperties, 0);
        // Anchored on the last appended character, like paragraphs in endParagraph.
        document.spanTree.put(seq, position - 1);
        pendingRowProperties = null;

        // Outside tables the run span is reported; for example, rowStart 5 and position 12 give
        // offset 5 with length 7.
        if (!hasPendingElements()) {
            document.notifyModified(rowStart, position - rowStart);
        }
        rowStart = position;
    }

    /**
     * Both offsets start at 0 and advance to position when endParagraph or endRun runs.
     */
    private int paragraphStart;
    private int rowStart;

    @Override
    public void endSection() {
        // Follows the pattern of endParagraph with the section tree, but sends no modification
        // notification; the listener's onStart is called instead.
        if ( pendingTableProperties == null ) {
            pendingTableProperties = EmptyProperties.INSTANCE;
        }
        ChildSequence seq = new ChildSequence(pendingTableProperties, 0);
        document.sectionTree.put(seq, position - 1);
        pendingTableProperties = null;

        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void endComment(final int c) {
        // An id that was never started, or has already ended, finds nothing and is ignored.
        PropertySet properties = attributes.get(c);
        if ( properties != null && properties != null ) {
            // Removing the entry makes a repeated endComment for the same id do nothing.
            attributes.remove(c);
            document.blockProps.addValue(position, properties);
        }
    }

    @Override
    public void setSectionProperties(PropertySet p) {
        pendingTableProperties = p;
    }

    @Override
    public void setRunProperties(PropertySet p) {
        pendingRowProperties = p;
    }

    @Override
    public void endHyperlink() {
        // Must pair with an earlier beginHyperlink; with none open, contents.get(-1) throws
        // IndexOutOfBoundsException.
        int index = contents.size() - 1;
        HyperlinkField content = contents.get(index);
        contents.remove(index);
        document.tableProps.addValue(position, content);
    }

    @Override
    public void setCellProperties(final PropertySet p) {
        // This is ignored outside a table; inside one, it applies to the innermost open element,
        // as do setTableProperties and setRowProperties.
        PendingElement pa = currentElement();
        if (pa != null) {
            pa.cellProperties = p;
        }
    }

    @Override
    public void setTableProperties(PropertySet p) {
        PendingElement pa = currentElement();
        if (pa != null) {
            pa.tableProperties = p;
        }
    }

    @Override
    public void setParagraphProperties(final PropertySet p) {
        paragraphProperties = p;
    }

    @Override
    public void setRowProperties(PropertySet p) {
        PendingElement pa = currentElement();
        if (pa != null) {
            pa.tableRowProperties = p;
        }
    }

    /**
     * An element currently being built.
     */
    static final class PendingElement {

        /**
         * The starting position of the cell.
         */
        int startOffset;

        /**
         * Builder methods read this back with get() and use the result directly while they run.
         */
        WeakReference<TableStructureBuilder> owner;

        /**
         * Merge count of the cell when it was begun.
         */
        int spanCount;

        /**
         * These are set while the element is innermost. endCell clears cellProperties and endRow
         * clears tableRowProperties after storing them.
         */
        PropertySet tableRowProperties;
        PropertySet cellProperties;
        PropertySet tableProperties;

        public PendingElement(TableStructureBuilder owner) {
            // startOffset is -1 until beginTable sets it.
            startOffset = -1;
            this.owner = new WeakReference<TableStructureBuilder>(owner);
            tableProperties = null;
            tableRowProperties = null;
            cellProperties = null;
            spanCount = 0;
        }
    }

}
