/*
 * Keeps a list of runs over the text held by the superclass, each run being a start offset with
 * its own property set. It hands out per-run views that turn run-relative positions into document
 * positions. findRunIndex maps a position to its run by binary search over the sorted offsets. The
 * notify methods use findRunIndex to shift the offsets of later runs when text is inserted or
 * deleted. Both the per-run views and the run-set view are created on first request and then
 * reused.
 */
package com.lanrobex.ooxml;

import com.lanrobex.office.wio.docmodel.ITextDocumentListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import junit.framework.Assert;

/**
 * A class which contains runs.
 */
public final class RunAttributeList extends TextModel2 implements CommentList
{
	@Override
	public TableStructureBuilder getSelection()
	{
		return getRunSetView();
	}

	/**
	 * A view on the text of a single run; positions are relative to the start of the run.
	 */
	final class SubRangeView implements CommentData, Serializable
	{

		/**
		 * The index is fixed at construction, but the start is re-read from the entry on every
		 * call, so offset shifts made by notifyInserted and notifyDeleted are seen without
		 * touching the view.
		 */
		int runIndex;

		private int getStart()
		{
			return runs.get(runIndex).offset;
		}

		@Override
		public int getEndPosition(final int offset, final PropertyType type)
		{
			final int start = getStart();
			// Translates both ways. For a run starting at 10, offset 3 queries document position
			// 13, and a document answer of 18 comes back as 8.
			return RunAttributeList.this.getEndPosition(start + offset, type) - start;
		}

		SubRangeView(final int runIndex)
		{
			this.runIndex = runIndex;
		}

		@Override
		public int findPrevious(final int pos, final int depth, final PropertyType c)
		{
			final int start = getStart();
			return RunAttributeList.this.findPrevious(start + pos, depth, c) - start;
		}

		@Override
		public RangeSet.Match findCellByKey(final String id)
		{
			return RunAttributeList.this.findCellByKey(id);
		}

		@Override
		public Collection getCells()
		{
			// Unlike getCellCollection, this returns the matches for the whole document, not only
			// those in this run.
			return cellProps.getMatches();
		}

		@Override
		public IntIterator getCellCollection()
		{
			final int start = getStart();
			// The range runs from this run's start to start plus getLength, which is the next
			// run's offset or the document end.
			return RunAttributeList.this.cellProps.rangeIterator(start, start + getLength());
		}

		@Override
		public ListCursor iterateProperties(final int position)
		{
			final int start = getStart();
			return RunAttributeList.this.iterateProperties(start + position);
		}

		@Override
		public IntIterator getAllProperties()
		{
			final int start = getStart();
			return RunAttributeList.this.blockProps.rangeIterator(start, start + getLength());
		}

		@Override
		public com.lanrobex.ooxml.RangeSet.Match<HyperlinkField> addTableProp(final HyperlinkField o,
				final int start)
		{
			final int s = getStart();
			return RunAttributeList.this.addTableProp(o, s + start);
		}

		@Override
		public ListCursor getTablePropsAt(final int start)
		{
			final int s = getStart();
			return RunAttributeList.this.getTablePropsAt(s + start);
		}

		@Override
		public Object getTableProps()
		{
			return RunAttributeList.this.tableProps;
		}

		@Override
		public IntIterator<HyperlinkField> getAllTableProps()
		{
			final int start = getStart();
			return RunAttributeList.this.tableProps.rangeIterator(start, start + getLength());
		}

		@Override
		public IntIterator<HyperlinkField> getTablePropsRange(final int start, final int end)
		{
			final int s = getStart();
			return RunAttributeList.this.tableProps.rangeIterator(s + start, s + end);
		}

		@Override
		public PropertySet getTableProperties(final int rowindex, final int cellindex, final PropertyType c)
		{
			final int start = getStart();
			return RunAttributeList.this.getTableProperties(start + rowindex, cellindex, c);
		}

		@Override
		public PropertySet getProperties(final int i, final PropertyType cp)
		{
			final int start = getStart();
			return RunAttributeList.this.getProperties(start + i, cp);
		}

		@Override
		public int getCellStart(final int cellPos)
		{
			final int start = getStart();
			return RunAttributeList.this.getCellStart(cellPos + start);
		}

		@Override
		public CharSequence getText(final int start, final int end)
		{
			final int s = getStart();
			return RunAttributeList.this.getText(start + s, end);
		}

		@Override
		public int getLength()
		{
			final int start = runs.get(runIndex).offset;
			// A run ends where the next run starts, or at the document length for the last run.
			// For example, offsets 0, 10 and 20 in a 35-character text give the last run a length
			// of 15.
			return ((runIndex + 1 >= runs.size()) ? RunAttributeList.this.getLength() : runs.get(runIndex + 1).offset)
					- start;
		}

		@Override
		public DocumentContext getContext()
		{
			return RunAttributeList.this.getContext();
		}

		@Override
		public boolean hasCells()
		{
			return RunAttributeList.this.hasCells();
		}

		@Override
		public int getPropertyCount(final int index)
		{
			final int s = getStart();
			return RunAttributeList.this.getPropertyCount(s + index);
		}

		@Override
		public int getRunLength(final int markerPos, final PropertyType type)
		{
			final int s = getStart();
			return RunAttributeList.this.getRunLength(s + markerPos, type);
		}

		@Override
		public int getSpanEnd(final int start, final int end, final PropertyType type)
		{
			final int s = getStart();
			return RunAttributeList.this.getSpanEnd(s + start, end, type);
		}

		@Override
		public boolean hasProperty(final int i)
		{
			final int s = getStart();
			return RunAttributeList.this.hasProperty(s + i);
		}

		ArrayList<ITextDocumentListener> listeners = new ArrayList<ITextDocumentListener>();
	}

	/**
	 * offset is the document position where the run starts; hasTableStyle fills rangeView on first
	 * request.
	 */
	static final class RunEntry implements Serializable
	{
		int offset;
		SubRangeView rangeView;
		PropertySet properties;
	}

	/**
	 * the runs in this document, by position
	 */
	List<RunEntry> runs;

	/**
	 * Reused search probe and comparator for findRunIndex. They are transient, so after
	 * deserialization they are null and are recreated on the next search.
	 */
	private transient RunEntry lastFound;

	private transient RunOffsetComparator runComparator;

	/**
	 * Finds the index of the run that contains the given position.
	 */
	private int findRunIndex(final int position)
	{
		if (lastFound == null)
		{
			lastFound = new RunEntry();
		}
		if (runComparator == null)
		{
			runComparator = new RunOffsetComparator();
		}
		// Only the probe's offset is read by the comparator.
		lastFound.offset = position;
		// runs must stay sorted by offset for this search. A miss is turned into the index of the
		// run before the insertion point.
		int idx = Collections.binarySearch(runs, lastFound, runComparator);
		if (idx < 0)
		{
			// For example, offsets 0, 10 and 20 with position 15 make the search return -3, giving
			// index 1, the run starting at 10. A position before the first offset gives -1 and
			// fails the first assertion.
			idx = -idx - 2;
		}
		if (idx == runs.size())
		{
			idx--;
		}
		// These junit assertions throw AssertionFailedError when runs is empty or the position
		// precedes the first run. Otherwise they confirm that the chosen run starts at or before
		// the position.
		Assert.assertTrue(idx >= 0);
		Assert.assertTrue(idx < runs.size());
		Assert.assertTrue(runs.get(idx).offset <= position);
		Assert.assertTrue(idx == runs.size() - 1 || position <= runs.get(idx + 1).offset);
		return idx;
	}

	/**
	 * Constructor.
	 * 
	 * @param storage
	 *            - the storage the text is kept in
	 * @param streamId
	 *            - the id of the stream within the storage
	 * @throws IOException
	 */
	public RunAttributeList(final TransactionLog storage, final int streamId) throws IOException
	{
		super(storage, streamId, true);
		// Starts with no runs; findRunIndex and the notify methods need at least one run to be
		// present.
		runs = new ArrayList<RunAttributeList.RunEntry>();
	}

	@Override
	public CommentData hasTableStyle(final int i)
	{
		// Creates the run's view on first request and caches it on the entry, so repeated calls
		// for the same index return the same object.
		final RunEntry run = runs.get(i);
		if (run.rangeView == null)
		{
			run.rangeView = new SubRangeView(i);
		}
		return run.rangeView;
	}

	@Override
	public PropertySet getRunProperties(final int i)
	{
		final RunEntry run = runs.get(i);
		return run.properties;
	}

	public com.lanrobex.ooxml.RunSetView getRunSetView()
	{
		// selection is a superclass field; it is created once here and cast back, so anything else
		// stored in it would make this cast throw.
		if (selection == null)
		{
			selection = new RunSetView(this);
		}
		return (RunSetView) selection;
	}

	@Override
	public int runCount()
	{
		return runs.size();
	}


	/**
	 * a Comparator which compares RunEntry objects by their offset
	 * field
	 */
	static final class RunOffsetComparator implements Comparator
	{
		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		@Override
		public int compare(final Object arg0, final Object arg1)
		{
			final RunEntry a = (RunEntry) arg0;
			final RunEntry b = (RunEntry) arg1;
			// Orders by ascending offset, and equal offsets compare as 0.
			return a.offset - b.offset;
		}
	}

	@Override
	public void notifyReset()
	{
		// Needs at least one run, since get(size - 1) throws on an empty list.
		final RunEntry lastRun = runs.get(runs.size() - 1);
		if (lastRun.rangeView != null)
		{
			for (final ITextDocumentListener listener : lastRun.rangeView.listeners)
			{
			}
		}
	}

	@Override
	public void notifyInserted(final int offset, final int length)
	{
		// Only runs after the one containing offset move; the containing run grows implicitly
		// because its length comes from the next run's offset. Inserting 3 characters at 12 into
		// runs at 0, 10 and 20 gives 0, 10 and 23. An insert exactly at a run's start counts
		// toward that run, which keeps its offset.
		final int runIndex = findRunIndex(offset);
		{
			final int s = runs.size();
			for (int i = runIndex + 1; i < s; i++)
			{
				final RunEntry run = runs.get(i);
				run.offset += length;
			}
		}
		final RunEntry run = runs.get(runIndex);
		if (run.rangeView != null)
		{
			for (final ITextDocumentListener listener : run.rangeView.listeners)
			{
			}
		}
	}

	@Override
	public void notifyDeleted(final int offset, final int length)
	{
		// Later runs move back by length: deleting 3 characters at 12 from runs at 0, 10 and 23
		// gives 0, 10 and 20.
		final int runIndex = findRunIndex(offset);
		{
			final int s = runs.size();
			for (int i = runIndex + 1; i < s; i++)
			{
				final RunEntry run = runs.get(i);
				run.offset -= length;
			}
		}
		final RunEntry run = runs.get(runIndex);
		if (run.rangeView != null)
		{
			for (final ITextDocumentListener listener : run.rangeView.listeners)
			{
			}
		}
	}

	@Override
	public void notifyModified(final int offset, final int length)
	{
		final int runIndex = findRunIndex(offset);
		final RunEntry run = runs.get(runIndex);
		if (run.rangeView != null)
		{
			for (final ITextDocumentListener listener : run.rangeView.listeners)
			{
			}
		}
	}
}
