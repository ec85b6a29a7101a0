package com.lanrobex.ooxml;

import java.util.ArrayList;

/**
 * Inserts a document fragment at a specified position in a target text model.
 */
public final class FragmentInserter extends TextInsert {

	/**
	 * Only set while insertFragment runs, and cleared before it returns.
	 */
	transient IndexRemapper context;

	/**
	 * Sizes of the target document's tables before the insert. After a revert, release truncates
	 * back to them.
	 */
	int savedStyleCount;
	int savedSpanCount;
	int savedTableCount;
	int savedLastPosition;

	/**
	 * Nodes inserted into the span tree.
	 */
	ArrayList<ChildSequence> numberingParagraphs = new ArrayList<ChildSequence>();

	/**
	 * Nodes inserted into the paragraph tree.
	 */
	ArrayList<ChildSequence> textParagraphs = new ArrayList<ChildSequence>();

	/**
	 * Nodes inserted into the section tree.
	 */
	ArrayList<ChildSequence> markerParagraphs = new ArrayList<ChildSequence>();

	/**
	 * Elements inserted into the table tree.
	 */
	ArrayList<TableElementProperties> pendingRuns = new ArrayList<TableElementProperties>();

	ArrayList<SerialArrayList<HyperlinkField>> pendingFieldStarts = new ArrayList<SerialArrayList<HyperlinkField>>();

	ArrayList<SerialArrayList<HyperlinkField>> pendingFieldEnds = new ArrayList<SerialArrayList<HyperlinkField>>();

	/**
	 * Positions of {@link #numberingParagraphs} in the target document.
	 */
	IntList numberingIndexes = new IntList();
	/**
	 * Positions of {@link #textParagraphs} in the target document.
	 */
	IntList textIndexes = new IntList();
	/**
	 * Positions of {@link #markerParagraphs} in the target document.
	 */
	IntList markerIndexes = new IntList();
	/**
	 * Positions of {@link #pendingRuns} in the target document.
	 */
	IntList runIndexes = new IntList();

	IntList bookmarkIndexes = new IntList();

	IntList commentIndexes = new IntList();

	IntList bookmarkSpanIndexes = new IntList();

	IntList commentSpanIndexes = new IntList();

	/**
	 * Set while the insert is reverted; {@link #release()} then drops the
	 * entries added to the target document's tables.
	 */
	boolean dirty = false;

	/**
	 * These stay -1 unless the fragment has table elements past offset 0. The end value is passed
	 * as the length argument.
	 */
	int pendingUpdateStart = -1;
	int pendingUpdateEnd = -1;

	@Override
	public final void release() {
		// Truncates only after a revert, since a reapplied insert still uses the added entries.
		// Records are removed from the end down to the saved count.
		if (dirty) {
			final TransactionLog doc = document.getDocument();
			doc.symbolTable.truncate(savedLastPosition);
			final int styleCount = savedStyleCount;
			doc.constantPool.truncate(styleCount);

			for (int i = doc.records.size(); i > savedTableCount; i--) {
				doc.records.remove(i - 1);
			}
		}

		super.release();

		// Clean up temps.
		numberingParagraphs = null;
		textParagraphs = null;
		markerParagraphs = null;
		pendingRuns = null;
		numberingIndexes = null;
		textIndexes = null;
		markerIndexes = null;
		runIndexes = null;
	}

	@Override
	public final void applyToDocument() {
		// Text event
		super.applyToDocument();

		// Node inserts are replayed in the order they were recorded, so each stored index means
		// the same position it did the first time.
		reinsertParagraphs(document.spanTree, numberingParagraphs, numberingIndexes);
		reinsertParagraphs(document.paragraphTree, textParagraphs, textIndexes);
		reinsertParagraphs(document.sectionTree, markerParagraphs, markerIndexes);
		PositionalList<TableElementProperties> tableTree = document.tableTree;
		ArrayList<TableElementProperties> cells = pendingRuns;
		IntList indexes = runIndexes;
		for (int i = 0; i < cells.size(); i++) {
			tableTree.insert(cells.get(i), indexes.get(i));
		}

		document.tableProps.extractLeaves(pendingFieldStarts, bookmarkSpanIndexes,
				pendingFieldEnds, commentSpanIndexes);

		if (pendingUpdateEnd > 0) {
			document.notifyModified(pendingUpdateStart, pendingUpdateEnd);
		}

		// Keeps release from truncating tables that the reapplied insert now uses.
		dirty = false;

		applyPendingChanges();
	}

	@Override
	public final void revert() {
		super.revert();
		// Remove the first inserted span node if it sits just before the
		// insertion point.
		final boolean removeDummyParagraph = numberingIndexes.get(0) == position - 1;

		if (removeDummyParagraph) {
			document.spanTree.removeRange(position - 1, position);
		}

		// Lets release drop the table entries this insert added.
		dirty = true;
	}

	private void applyPendingChanges() {
		document.notifyModified(position, 1);
	}

	/**
	 * Insert a document fragment in a document.
	 * 
	 * @param fragment
	 *            The document fragment to insert.
	 * @param doc
	 *            The target document to insert the fragment to.
	 * @param target
	 *            The index in target tree to insert the fragment to.
	 * @return The number of characters inserted to target document.
	 */
	public final int insertFragment(TransactionLog fragment, TextModel2 doc,
			int target) {
		final TransactionLog dstDoc = doc.getDocument();

		context = new IndexRemapper(fragment, dstDoc);

		final int transactionDepth = doc.getDocument().transactionDepth;

		// Recording initial state
		savedLastPosition = dstDoc.symbolTable.getCount();
		savedStyleCount = dstDoc.constantPool.size();
		savedTableCount = dstDoc.records.size();
		savedSpanCount = dstDoc.getEntryCount();

		TextModel2 src = fragment.mainStream;

		final int length = src.getLength();
		CharSequence chars = src.getText(0, length);
		int charLength = chars.length();

		// A fragment that starts inside a table gets a leading line feed and paragraph node, and
		// every later offset shifts by one. With target 10, the fragment text starts at 11.
		if (src.getCellStart(0) <= 0) {
			insertText(target, chars, false, doc);
		} else {
			// The fragment starts with a table: insert a paragraph before it.
			PropertySet originInfo = doc.getProperties(target,
					PropertyType.paragraphProperties).copy();
			insertText(target, new ConcatenatedSequence("\n", chars), false, doc);

			ChildSequence originParagraph = new ChildSequence(
					originInfo, transactionDepth);

			doc.paragraphTree.insert(originParagraph, target);

			textParagraphs.add(originParagraph);
			textIndexes.add(target);

			charLength++;
			target++;
		}

		// When the span run before the target is longer than one character, a node with the span
		// properties found at target is placed at target - 1. It is recorded first, and revert
		// checks the first recorded span index for it.
		if (target > 0 && doc.getRunLength(target - 1, PropertyType.spanProperties) > 1) {
			PropertySet stop = doc.getProperties(target,
					PropertyType.spanProperties);
			ChildSequence cs = new ChildSequence(stop, transactionDepth);
			doc.spanTree.insert(cs, target - 1);
			numberingParagraphs.add(cs);
			numberingIndexes.add(target - 1);
		}

		copyParagraphs(src.spanTree, doc.spanTree, target, transactionDepth,
				numberingParagraphs, numberingIndexes);
		copyParagraphs(src.paragraphTree, doc.paragraphTree, target,
				transactionDepth, textParagraphs, textIndexes);
		copyParagraphs(src.sectionTree, doc.sectionTree, target,
				transactionDepth, markerParagraphs, markerIndexes);
		// Clone cells
		PositionalList<TableElementProperties> fTable = src.tableTree;
		PositionalList<TableElementProperties> dstTable = doc.tableTree;

		ArrayList<TableElementProperties> newRuns = pendingRuns;
		IntList runIndexes1 = runIndexes;
		// Table level at the insertion point; fragment levels are stacked on it.
		int depth = document.getCellStart(target);

		ElementIterator<TableElementProperties> words = fTable.iteratorFrom(0);
		int lastOffset = -1;
		boolean firstPast = true;
		while (words.hasNext()) {
			lastOffset = words.position();
			TableElementProperties tc = words.next();
			// The first element joins the table level at the target
			if (firstPast) {
				tc.mergeCount = depth + 1;

				tc.cellProperties = null;
				tc.tableRowProperties = null;
				tc.tableProperties = null;
			}

			// An element inheriting table properties opens one level deeper, gridSpan stores the
			// current level, and an element holding table properties closes a level after itself.
			// Starting at level 1, an inner table's elements get gridSpan 2 and the count returns
			// to 1 after its closing element.
			if (tc.isInherited(PropertyType.tableProperties)) {
				depth++;
				tc.mergeCount = depth;
			}
			tc.gridSpan = depth;
			if (tc.hasProperties(PropertyType.tableProperties)) {
				depth--;
			}

			// Fragment offsets map one to one onto target positions.
			int idx = target + lastOffset;
			dstTable.insert(tc, idx);
			newRuns.add(tc);
			runIndexes1.add(idx);
			firstPast = false;
		}

		if (lastOffset > 0) {
			// Notify table updates
			pendingUpdateStart = target;
			pendingUpdateEnd = lastOffset + 1;
			document.notifyModified(pendingUpdateStart, pendingUpdateEnd);
		}

		doc.tableProps.copyFrom(src.tableProps, 0, length, target,
				pendingFieldStarts, bookmarkSpanIndexes, pendingFieldEnds,
				commentSpanIndexes);

		// Release context. Not used anymore.
		context = null;

		applyPendingChanges();

		return charLength;
	}

	/**
	 * Copies each node of a source tree into dst at targetPos plus its source offset, rewriting
	 * fragment-local indexes for the target document. A -1 from getInt means the key is absent.
	 */
	private void copyParagraphs(
			@SuppressWarnings("rawtypes") PositionalList src,
			@SuppressWarnings("rawtypes") PositionalList dst, int targetPos,
			int transactionDepth, ArrayList<ChildSequence> paragraphList,
			IntList targetOffsets) {
		@SuppressWarnings("unchecked")
		ElementIterator<PropertySet> fWords = src.iteratorFrom(0);

		IndexRemapper ctx = context;

		while (fWords.hasNext()) {
			int start = fWords.position();
			PropertySet item = fWords.next();
			ChildSequence node = new ChildSequence(item, transactionDepth);

			int numbering = node.getInt(0, -1);
			if (numbering != -1) {
				node.addChild(new SingleEntryProperties(0,
						IntValue2.of(ctx.remapNumbering(numbering))),
						transactionDepth);
			}

			// Values under keys 1 and 2 are cleared when the fragment comes from another source.
			if (!ctx.sameDocument) {
				if (node.get(1) != null) {
					node.addChild(new SingleEntryProperties(1, PropertyValue.NONE),
							transactionDepth);
				}

				if (node.get(2) != null) {
					node.addChild(new SingleEntryProperties(2, PropertyValue.NONE),
							transactionDepth);
				}
			}

			ctx.remapChild(100, node, transactionDepth);
			ctx.remapChild(101, node, transactionDepth);
			ctx.remapChild(102, node, transactionDepth);
			ctx.remapChild(103, node, transactionDepth);

			int styleOffset = node.getInt(209, -1);
			if (styleOffset != -1) {
				node.addChild(new SingleEntryProperties(209,
						IntValue2.of(ctx.remapStyle(styleOffset))),
						transactionDepth);
			}

			int tableProperties = node.getInt(121, -1);
			if (tableProperties != -1) {
				// Each table map entry is consumed once and replaced by its transferred index.
				int transferred = RangeTransfer.addImageEntry(
						(ImageSource2) ctx.tableMap.get(tableProperties), ctx.target);
				ctx.tableMap.remove(tableProperties);
				node.addChild(new SingleEntryProperties(121,
						IntValue2.of(transferred)),
						transactionDepth);
			}

			int idx = start + targetPos;
			dst.insert(node, idx);
			paragraphList.add(node);
			targetOffsets.add(idx);
		}
	}

	/**
	 * children and offsets are parallel lists of the same length.
	 */
	private static void reinsertParagraphs(
			@SuppressWarnings("rawtypes") PositionalList t,
			ArrayList<ChildSequence> children, IntList offsets) {
		for (int i = 0; i < children.size(); i++) {
			t.insert(children.get(i), offsets.get(i));
		}
	}
}
