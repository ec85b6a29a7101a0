package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pieces of a .doc's main text as it is written page by page: positions holds the character
 * positions where pieces start (and, last, where the text ends), runs the piece of each.
 */
public class OffsetTracker {
	public List<Integer> positions = new ArrayList<Integer>(Collections.singletonList(0));
	public List<RunDescriptor> runs = new ArrayList<RunDescriptor>();

	/** The text up to character position charCount was written, in UTF-16, in the page at file offset fileOffset. */
	public void add(int charCount, int fileOffset) {
		RunDescriptor run = new RunDescriptor();
		run.fileOffset = fileOffset;
		run.direct = true;
		run.unicode = true;
		this.runs.add(run);
		this.positions.add(charCount);
	}
}
