/*
 * Holds document text as pieces pointing into two char sources. The pieces are grouped into nodes
 * that keep their own piece offsets, and this outer list keeps each node's cumulative end. insert
 * appends text to store.first and grows the tail; replaceText and deleteText edit in place using
 * store.second and freeze the table against further inserts. Every edit finds a node with
 * findPieceIndex and a piece inside it through the node's offsets, then shifts the cumulative ends
 * of the nodes after the changed one. Full nodes are split, many pieces arriving at once are
 * spread evenly over new nodes, and PieceTableView reads any range as a char sequence.
 */
package com.lanrobex.ooxml;

import android.text.GetChars;

import java.io.IOException;
import java.util.Vector;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import junit.framework.Assert;

/**
 * Two-level piece table. Each PieceTable node holds CharSourcePiece pieces, and offsets[i] is the
 * cumulative end of node i, so node i covers offsets[i-1] up to offsets[i]. Live nodes start at
 * index 1, and pieces inside a node start at index 1 too. No piece built here exceeds 512 chars.
 */
public final class PieceTable2 extends PieceList<PieceTable> implements TextStore {

	/**
	 * Supplies the two char sources: first receives text appended by insert, second receives text
	 * added by replaceText.
	 */
	public TextSubStorage store;

	/**
	 * Set by replaceText and deleteText; once it is set insert fails its state check, since after
	 * an edit the last piece may no longer end at the end of store.first.
	 */
	private boolean frozen;

	public PieceTable2(final DocumentSource docSource, String tmpDir,
			boolean docx) throws IOException {
		this.store = new TextSubStorage(docSource, tmpDir, true);
		this.frozen = false;
		// Starts with one empty node so appendPiece has a last node at count-1 to fill.
		pushPiece(new PieceTable());
	}

	@Override
	protected PieceTable[] newArray(int size) {
		return new PieceTable[size];
	}

	@Override
	public CharSequence view(final int start, final int length) {
		return new PieceTableView(start, length);
	}

	@Override
	public void insert(final CharSequence sequence) {
		// Empty input is rejected, and so is any insert after replaceText or deleteText has frozen
		// the table.
		Preconditions.checkArgument(0 != sequence.length());
		Preconditions.checkState(!frozen);

		final CharSource source = this.store.first;

		// The appended chars begin at the old source length, so each piece made below points at
		// that position plus what is already covered.
		int sourceCursor = source.length();

		source.append(sequence);

		int length = sequence.length();
		int insertCursor = 0;

		CharSourcePiece tailPiece = null;
		if (0 != this.count) {
			PieceTable lastNode = this.pieces[this.count-1];
			if (0 != lastNode.count) {
				tailPiece = lastNode.pieces[lastNode.count - 1];
			}
		}

		// With a 500-char tail piece and 30 new chars, the tail grows by 12 to the 512 limit and
		// the loop below makes one 18-char piece starting 12 chars into the new text; a tail
		// already at 512 grows by 0. Extending works because in this class only insert appends to
		// store.first.
		if (null != tailPiece) {
			// Extend the last text piece as far as it can hold.
			int extensionLength = Math.min(length, 512
					- tailPiece.length());

			// The tail piece, its node's piece offsets and the outer cumulative end are updated
			// together under the lock that appendPiece also takes.
			synchronized (this) {
				tailPiece.extend(extensionLength);
				this.pieces[this.count-1].extendLast(extensionLength);
				this.offsets[this.count -1] += extensionLength;
				sourceCursor += extensionLength;
				insertCursor += extensionLength;
			}
		}

		// Whatever the tail could not take is cut into fresh pieces of at most 512 chars.
		while (insertCursor < length) {

			final int chunkLength = Math.min(512,
					length - insertCursor);
			final CharSourcePiece piece = new CharSourcePiece(source, sourceCursor,
					chunkLength);
			sourceCursor += chunkLength;
			insertCursor += chunkLength;
			
			appendPiece(piece);
		}
	}

	/**
	 * Adds the piece to the last node, first opening a new node through the inherited appendPiece
	 * when isFull2 reports the last one full, then adds the piece length to the last cumulative
	 * end.
	 */
	private synchronized void appendPiece(CharSourcePiece piece) {
		PieceTable table = this.pieces[count-1];
		if (table.isFull2()) {
			table = new PieceTable();
			appendPiece(table);
		}
		table.appendPiece(piece);
		offsets[count-1] += piece.length();
	}

	@Override
	@Nonnull
	public TextOperation replaceText(final int offset, final CharSequence sequence, final Operation undoOperation) {
		Preconditions.checkArgument(0 != sequence.length());
		frozen = true;
		final int length = sequence.length();

		// A TextOperation passed back in is a run being continued: its text must fit in one piece,
		// and offset must lie within what it covers.
		if (TextOperation.class.isInstance(undoOperation)) {
			final TextOperation prepared = (TextOperation) undoOperation;

			Preconditions.checkState(length <= 512);
			Preconditions.checkState(prepared.covers(offset));

			final CharSource source = this.store.second;

			final int cursor = source.length();
			source.append(sequence);

			// Get the tail text piece of the specified range

			final int tail = offset - 1;
			// Locates the node and the piece holding the char just before offset, which is the
			// piece the new text follows.
			final int index = findPieceIndex(tail);

			PieceTable table = pieces[index];
			int paragraphPos = tail -
			                   offsets[index -1];

			final CharSourcePiece paragraphLimiter = table
					.pieceAt(paragraphPos);

			// If that piece still has room, it is grown in place instead of inserting a new piece;
			// the later piece offsets in its node and the ends of later nodes then shift by
			// length.
			if ((paragraphLimiter.length() + length) <= 512) {
				// The new text fits: extend the text piece that ends at the offset
				Preconditions.checkArgument(0 != length);
				Preconditions.checkArgument(0 != offset);

				final int paragraphNodeIndex = findPieceIndex(tail);
				table = pieces[paragraphNodeIndex];
				paragraphPos = offset- offsets[paragraphNodeIndex -1];
				Preconditions.checkState(paragraphPos != 0);
				final int extensionPieceIndex = table
						.findPieceIndex(paragraphPos - 1);

				final CharSourcePiece extensionPiece = table.pieces[extensionPieceIndex];
				extensionPiece.extend(length);
				table.shiftOffsets(extensionPieceIndex, length);
				this.shiftOffsets(paragraphNodeIndex, length);
				prepared.recordLength(length);

			} else {

				final CharSourcePiece textPiece = new CharSourcePiece(source, cursor, length);
				final int extent = textPiece.length();
				Assert.assertTrue(0 != offset && 0 != extent);

				int paragraphNodeIndex = findPieceIndex(tail);
				table = pieces[paragraphNodeIndex];
				paragraphPos = offset- offsets[paragraphNodeIndex -1];
				// A full node is split in two first. If the first twin holds 250 chars and
				// paragraphPos is 400, the insertion moves to the second twin at position 150; a
				// position equal to the first twin's length stays at its end.
				if (table.isFull()) {
					this.reallocate(paragraphNodeIndex);
					final PieceTable first = pieces[paragraphNodeIndex];
					if(paragraphPos > first.length()) {
						paragraphNodeIndex++;
					}
					table = pieces[paragraphNodeIndex];
					paragraphPos = offset- offsets[paragraphNodeIndex -1];
				}
				// The new piece goes at the piece index for paragraphPos inside the chosen node,
				// and the node ends after it move by extent.
				final int insertionPieceIndex = table
						.findPieceIndex(paragraphPos);

				table
						.insertPiece(textPiece, insertionPieceIndex);
				this.shiftOffsets(paragraphNodeIndex, extent);
				prepared.recordLength(extent);

			}

			return prepared;

		} else {
			// With no run to continue, the text is cut into ceil(length / 512) pieces laid end to
			// end in store.second; 1100 chars give 512, 512 and 76.
			final CharSourcePiece pieces[] = new CharSourcePiece[(sequence.length()
					+ 512 - 1)
					/ 512];

			final CharSource source = this.store.second;
			int cursor = source.length();
			source.append(sequence);

			int sequenceLength = sequence.length();

			for (int pieceIndex = 0; pieceIndex < pieces.length; pieceIndex++) {
				final int size = Math.min(512,
						sequenceLength);
				pieces[pieceIndex] = new CharSourcePiece(source, cursor,
						size);
				cursor += size;
				sequenceLength -= size;
			}

			this.insertPieces(offset, length, pieces);

			// The returned operation can be passed back as undoOperation to continue this edit
			// through the first branch.
			return new TextOperation(this, offset, length);
		}

	}

	/**
	 * Inserts the pieces straight into one node when it has room. Otherwise it rebuilds that
	 * node's prefix, the pieces and its suffix into evenly filled nodes and splices them in place
	 * of the node.
	 */
	private void insertPieces(final int offset, final int length,
							  final CharSourcePiece[] source) {
		// Uses the node holding offset-1, so an offset on a node boundary appends to the earlier
		// node instead of starting the next; offset 0 maps to the first live node.
		final int nodeIndex = offset == 0 ? 1 : findPieceIndex(offset -1) ;
		final PieceTable table = this.pieces[nodeIndex];
		final int pos = offset - offsets[nodeIndex -1] ;
		PieceTable left = table, right = null;
		final int freeCapacity = left.remainingCapacity();

		// The strict less-than leaves at least one slot free after a direct insert.
		if ( source.length < freeCapacity) {
			left.insertPieces(pos, length, source);
			shiftOffsets(nodeIndex, length);
			return;
		} else {
			left = table.prefix(pos);
			right = table.suffix(pos);
		}

		final Vector<PieceTable> nodes = buildNodes(left, source, right);
		this.spliceNodes(nodeIndex, 1, nodes, length);
	}

	/**
	 * Spreads the pieces of first (from index 1), the new pieces and last (from index 1) evenly
	 * over the fewest nodes that hold at most 511 pieces each. For example, 1200 pieces give
	 * extent 3 and a maxOccupancy of 400 per node.
	 */
	private Vector<PieceTable> buildNodes(
			@Nullable final PieceTable first,
			@Nonnull final CharSourcePiece[] pieces,
			@Nullable final PieceTable last) {
		final Vector<PieceTable> slots = new Vector<>();
		slots.add(new PieceTable());
		int capacity = pieces.length ;
		if(null != first) {
			capacity += (first.count -1); //first array element is empty.
		}

		if(null != last) {
			capacity += (last.count -1); //first array element is empty.
		}

		Preconditions.checkState(capacity > 0);
		int extent = (capacity + 512 - 2) / (512 -1);
		int maxOccupancy =(capacity -1 + extent) / extent;

		if(null != first) {
			fillNodes(slots, first.pieces, 1, first.count, maxOccupancy);
		}

		fillNodes(slots, pieces, 0 , pieces.length, maxOccupancy);

		if(null != last) {
			fillNodes(slots, last.pieces, 1, last.count, maxOccupancy);
		}

		return slots;
	}

	/**
	 * length is an end index into pieces, not a count. Copying runs from start up to length,
	 * topping the last slot up to maxCount real pieces (count minus the unused slot 0) and opening
	 * a new node whenever pieces remain.
	 */
	private void fillNodes(final Vector<PieceTable> slots,
						   final CharSourcePiece [] pieces,
						   final int start,
						   final int length,
						   final int maxCount) {
		PieceTable node = slots.lastElement();
		int offset= start;
		do {
			int space = maxCount - (node.count - 1);
			offset += node.appendPieces(pieces, offset, Math.min(length - offset, space));
			if(offset < length) {
				node = new PieceTable();
				slots.add(node);
			} else {
				break;
			}
		} while(true);
	}

	/**
	 * Replaces deleteNodeCount nodes from startStartIndex with the replacement nodes, and
	 * dataLength must be positive. When the node count grows, the arrays are grown until freeSlots
	 * covers the extra nodes and openGap makes room after the replaced range; otherwise
	 * removePieces closes the surplus. Either call receives the length change for the nodes beyond
	 * the range.
	 */
	private void spliceNodes(final int startStartIndex,
			final int deleteNodeCount,
			final Vector<PieceTable> replacement,
			final int dataLength) {
		Preconditions.checkArgument(dataLength > 0, "Diff Length : %s", dataLength);
		Preconditions.checkPositionIndex(startStartIndex, count,
				"Start node index");

		Preconditions.checkArgument(deleteNodeCount > 0 &&
				startStartIndex + deleteNodeCount <= count);

		int insertNodeCount =  replacement.size() - deleteNodeCount;
		if (insertNodeCount >= 0) {
			// Move the nodes after the replaced range to the right
			// to make room for the new nodes.
			while (freeSlots() < insertNodeCount) {
				grow();
			}
			openGap(startStartIndex + deleteNodeCount, insertNodeCount, dataLength);
		} else {
			Preconditions.checkArgument(dataLength >= 0);
			removePieces(startStartIndex + deleteNodeCount, -insertNodeCount, -dataLength);
		}

		// Rewrites each replacement node's cumulative end from the one before it, starting from
		// the end of the node before startStartIndex.
		int k = 0;
		int N = startStartIndex;
		PieceTable piece = null;
		while(k < replacement.size()) {
			piece = replacement.elementAt(k);
			offsets[N] = offsets[N - 1] + piece.length();
			pieces[N] = piece;
			k++;
			N++;
		}

		this.count += insertNodeCount;
	}

	@Override
	public ItemRun deleteText(final int mid, final int dataLength, final Operation undoOperation) {
		this.frozen = true;
		// An ItemRun passed back must satisfy endsAt for this range; the newly cut pieces are
		// merged into it, and it is returned instead of a new run.
		if (ItemRun.class.isInstance(undoOperation)) {
			final ItemRun deletion = (ItemRun) undoOperation;
			Preconditions.checkState(deletion.endsAt(mid, dataLength));
			final ItemRun removed = this.cut(mid, dataLength);
			deletion.merge(removed);
			return deletion;
		} else {
			return cut(mid, dataLength);
		}
	}


	/**
	 * Removes dataLength chars from mid and returns an ItemRun holding each piece that overlaps
	 * the range, starting at the first one's absolute start; the removal itself is left to
	 * deleteSpan.
	 */
	public  final ItemRun cut(final int mid, final int dataLength) {
		int startNodeIndex;
		Preconditions.checkArgument(mid >= 0);
		Preconditions.checkArgument(mid + dataLength <= length());

		Preconditions.checkArgument(dataLength > 0);
		startNodeIndex = findPieceIndex(mid);
		PieceTable startNode = pieces[startNodeIndex];
		// A full node is split first, so the node that deleteSpan edits has room; if mid lies at
		// or past the first twin's end, the second twin holds it.
		if(startNode.isFull()) {
			reallocate(startNodeIndex);
			if(mid >= offsets[startNodeIndex]) {
				startNodeIndex++;
			}
			startNode = pieces[startNodeIndex];
		}

		final ItemRun removal = new ItemRun(this, mid, dataLength);
		Preconditions.checkArgument(mid >= offsets[startNodeIndex -1]
				&& mid < offsets[startNodeIndex]);
		Preconditions.checkPositionIndex(startNodeIndex, count, "index");
		int pos = mid - offsets[startNodeIndex -1];
		int index = startNode.findPieceIndex(pos);
		// The run starts at the absolute start of the first overlapping piece, which can lie
		// before mid.
		pos = startNode.offsets[index - 1] + offsets[startNodeIndex -1];
		removal.setStart(pos);

		startNode = pieces[startNodeIndex];
		int pieceIndex = startNode.findPieceIndex(mid - offsets[startNodeIndex -1]);
		CharSourcePiece startPiece = startNode.pieces[pieceIndex];
		removal.addItem(startPiece);
		// consumed is how far the range reaches past the end of the first piece. A 50-char piece
		// starting at 100, with mid 120 and dataLength 60, gives 20 + 60 - 50 = 30, so pieces are
		// added until 30 more chars are covered; zero or less means the first piece holds it all.
		int consumed = (mid - pos);
		consumed += (dataLength - startPiece.length());

		int endNodeIndex = startNodeIndex;
		while (consumed > 0) {
			pieceIndex++;
			// Past a node's last piece, the walk moves on to piece 1 of the next node.
			if (pieceIndex >= startNode.count) {
				endNodeIndex++;
				Preconditions.checkState(endNodeIndex < count);

				startNode = pieces[endNodeIndex];
				pieceIndex = 1;
			}
			startPiece = startNode.pieces[pieceIndex];
			removal.addItem(startPiece);
			consumed -= startPiece.length();
		}

		deleteSpan(mid, startNodeIndex, dataLength);

		return removal;
	}

	/**
	 * Splits a full node in two in place: nodes from paragraphNodeIndex on move one slot right,
	 * the twins take the freed pair, and count grows by one.
	 */
	private void reallocate(final int paragraphNodeIndex) {

		final PieceTable oversized = pieces[paragraphNodeIndex];
		Preconditions.checkState(oversized.isFull());
		Preconditions.checkState(!isFull());

		growIfFull();

		final PieceTable twins[] = oversized.split();

		for (int idx = count -1; idx >= paragraphNodeIndex; idx--) {
			offsets[idx+1] = offsets[idx];
			pieces[idx+1] = pieces[idx];
		}

		this.pieces[paragraphNodeIndex] = twins[0];
		this.pieces[paragraphNodeIndex+1] = twins[1];

		// The second twin keeps the old node's end, which the shift already copied to
		// paragraphNodeIndex+1, so only the first twin's end is computed.
		this.offsets[paragraphNodeIndex] = this.offsets[paragraphNodeIndex -1] + twins[0].length();

		this.count++;
	}

	/**
	 * Deletes dataLength chars from mid, walking node by node from startNodeIndex. Positions in
	 * the loop use the offsets as they were before the deletion, which is why the outer offsets
	 * change only after it.
	 */
	private void deleteSpan(final int mid, final int startNodeIndex,
			final int dataLength) {
		int consumed = dataLength;
		int innerDeletionCount = 0;
		int carveStartIndex = mid;
		PieceTable startNode;
		int endNodeIndex = startNodeIndex;
		while (consumed > 0) {
			startNode = pieces[endNodeIndex];
			final int pieceStartIndex = carveStartIndex - offsets[endNodeIndex-1];
			final int piecelen = Math.min(offsets[endNodeIndex] - carveStartIndex,
					consumed);

			final int rangeStart = pieceStartIndex;
			final int rangeEnd = pieceStartIndex + piecelen; // exclusive

			// A node covered end to end is only counted here; whole nodes are removed together
			// after the loop.
			if (rangeEnd - rangeStart == (offsets[endNodeIndex] - offsets[endNodeIndex-1])) {
				// The whole node is deleted
				innerDeletionCount++;
			} else {

				// Gives the node a free slot before deleteRange runs; a node that is already full
				// fails the check instead of growing.
				if (startNode.freeSlots() <= 0) {
					Preconditions.checkState(!startNode.isFull());
					startNode.grow();
				}

				startNode.deleteRange(pieceStartIndex, piecelen);
			}

			carveStartIndex += piecelen;
			consumed -= piecelen;
			endNodeIndex++;
		}

		// If the deletion starts inside the start node and reaches its end, that node now ends
		// exactly at mid, so its end is set directly and the shift starts one node later. For
		// example, deleting 50 from 80 in a node spanning 0 to 100 sets its end to 80. Starting at
		// the node's start, or ending inside the node, shifts from the start node itself.
		int aggregationSpan;
		if (offsets[startNodeIndex - 1] == mid
				|| (mid + dataLength) < offsets[startNodeIndex]) {

			aggregationSpan = 0;
		} else {

			// The start node now ends at the deletion point
			offsets[startNodeIndex] = mid;
			aggregationSpan = 1;
		}

		// With whole nodes gone, removePieces is given their position, their number and
		// dataLength, and count drops by that number; otherwise the ends from the first node not
		// already set move by -dataLength.
		if (innerDeletionCount > 0) {

			removePieces(startNodeIndex + aggregationSpan
					+ innerDeletionCount, innerDeletionCount, dataLength);
			count -= innerDeletionCount;
		} else {
			this.shiftOffsets(startNodeIndex + aggregationSpan, -dataLength);
		}

	}

	/**
	 * dataLength2 is the length being replaced and dataLength what the text grows by (the pieces'
	 * length less dataLength2), which the nodes after the range shift by. A dataLength2 of zero or
	 * less means a plain insert.
	 */
	public final void replaceRange(final int offset, final int dataLength2, final int dataLength,
								   final Vector<CharSourcePiece> pieces) {
		int headStartword;

		Preconditions.checkArgument(pieces.size() > 0);

		final CharSourcePiece[] result = new CharSourcePiece[pieces.size()];
		pieces.toArray(result);

		if (dataLength2 <= 0) {

			insertPieces( offset, dataLength, result);
			return;
		} else {
			headStartword = offset;
		}

		// The head node holds offset and the tail node holds the last replaced char. Every node
		// from head through tail is rebuilt as the head prefix, the new pieces and the tail
		// suffix, so head 3 and tail 5 replace three nodes.
		final int tailEndword = offset + dataLength2;
		int headNodeIndex = findPieceIndex(headStartword);
		PieceTable headNode = this.pieces[headNodeIndex];
		headStartword = headStartword - offsets[headNodeIndex - 1];
		int tailNodeIndex = findPieceIndex(tailEndword -1);
		PieceTable tailNode = this.pieces[tailNodeIndex];
		int tailEndWordRelaive = tailEndword - offsets[tailNodeIndex - 1];

		final Vector<PieceTable> nodes = buildNodes(headNode.prefix(headStartword),
				result, tailNode.suffix(tailEndWordRelaive));
		this.spliceNodes(headNodeIndex, 1 + tailNodeIndex - headNodeIndex, nodes, dataLength);
	}


	/**
	 * Out-of-range requests are ignored rather than rejected as in cut, and no removed pieces are
	 * recorded.
	 */
	public final void delete(final int startWord, final int dataLength) {
		if (startWord >= 0 && startWord + dataLength <= length()) {
			final int startNodeIndex = findPieceIndex(startWord);
			deleteSpan(startWord, startNodeIndex, dataLength);
		}
	}
	
	/**
	 * Lists each node from index 1 with its {start,end} bounds and contents, one per line.
	 */
	@Override
	public final String toString() {
		final StringBuilder builder = new StringBuilder();
		for (int index = 1; index < count; index++) {
			builder.append('{');
			builder.append(offsets[index - 1]);
			builder.append(',');
			builder.append(offsets[index]);
			builder.append('}');
			builder.append(pieces[index]);
			builder.append('\n');
		}
		return builder.toString();
	}

	@Override
	protected final int capacity() {
		return Integer.MAX_VALUE;
	}

	/**
	 * Reads a range of the text as a CharSequence. It keeps a cursor of node, piece and offset
	 * inside the piece that matches position, the next index inside the view. Reads in order just
	 * step the cursor, while any other index re-seeks through the outer and node offsets.
	 */
	final class PieceTableView implements GetChars {

		int position;
		int pieceOffset;
		int start;
		int length;

		CharSourcePiece piece;
		int pieceIndex;
		int nodeIndex;

		public PieceTableView(final int start, final int length) {
			final int textLength = PieceTable2.this.length();
			Preconditions.checkPositionIndex(start, textLength,
					"Text offset");
			Preconditions.checkArgument(0 <= length);
			Preconditions.checkArgument(start + length <= textLength);
			this.start = start;
			this.length = Math.min(length, textLength - start);
			seek(0);
		}

		/**
		 * Finds the node and the piece holding absolute position start + position, and that char's
		 * offset inside the piece.
		 */
		private void seek(final int position) {
			this.position = position;
			this.nodeIndex = findPieceIndex(start + position);
			PieceTable node = pieces[nodeIndex];

			int pos = start + position - offsets[nodeIndex -1];
			this.pieceIndex = node.findPieceIndex(pos);
			piece = node.pieces[pieceIndex];
			pieceOffset = position + start
					- (offsets[nodeIndex -1] + node.offsets[pieceIndex - 1]);
		}

		/**
		 * Moves to the next piece, or to piece 1 of the next node once the current node's pieces
		 * run out; at the view's end it does nothing, leaving pieceOffset at the piece length.
		 */
		private void advance() {
			if (position < length) {
				pieceIndex++;
				pieceOffset = 0;
				if (pieceIndex == pieces[nodeIndex].count) {
					nodeIndex++;
					pieceIndex = 1;
					pieceOffset = 0;
					piece = pieces[nodeIndex].pieces[pieceIndex];
				} else {
					piece = pieces[nodeIndex].pieces[pieceIndex];
				}

			}
		}

		@Override
		public int length() {
			return length;
		}

		@Override
		public char charAt(final int index) {
			Preconditions.checkElementIndex(index, length,
					"Char index");
			// A non-sequential index costs a seek; reading the last char of a piece moves the
			// cursor on to the next one.
			if (position != index) {
				seek(index);
			}
			final char ch = piece.charAt(pieceOffset);
			pieceOffset++;
			position++;
			if (pieceOffset == piece.length()) {
				advance();
			}
			return ch;
		}

		@Override
		public CharSequence subSequence(final int start,
				final int end) {
			Preconditions.checkPositionIndexes(start, end, length);
			// The new view starts at this view's start plus start, measured in the whole text.
			return new PieceTableView(this.start + start, end
					- start);
		}

		@Override
		public void getChars(final int start,
				final int end, final char[] dest, final int destoff) {
			Preconditions.checkArgument(dest.length - destoff >= end - start);

			Preconditions.checkPositionIndexes(start, end, length);
			int startful = start;
			int destIndex = destoff;
			if (position != startful) {
				seek(startful);
			}

			// Copies a piece at a time, each chunk being the smaller of what is still wanted and
			// what is left in the current piece. For example, copying 700 chars from offset 10 of
			// a 512-char piece takes 502 chars and then 198 from the next piece.
			while (startful < end) {
				int chunkLength = Math.min(end - startful, this.piece.length()
						- this.pieceOffset);
				this.piece.copyChars(this.pieceOffset, this.pieceOffset
						+ chunkLength, dest, destIndex);
				this.pieceOffset += chunkLength;
				this.position += chunkLength;
				startful += chunkLength;
				destIndex += chunkLength;
				if (this.pieceOffset == this.piece.length()) {
					advance();
				}
			}
		}

		@Override
		public String toString() {
			final StringBuilder builder = new StringBuilder(this.length);
			// Rewinds to 0 and copies whole chunks, leaving the cursor at the end, so a later read
			// from 0 seeks again.
			if (position != 0) {
				seek(0);
			}
			while (position < length) {
				CharSourcePiece p = this.piece;
				int chunkLength = Math.min(p.length()
						- this.pieceOffset, this.length - position);
				builder.append(p.substring(this.pieceOffset, this.pieceOffset
						+ chunkLength));

				this.pieceOffset += chunkLength;
				this.position += chunkLength;

				if (this.pieceOffset == p.length()) {
					advance();
				}
			}

			return builder.toString();
		}

	}
}
