/*
 * Deletes a character range from the story as one undoable step. matches first narrows start and
 * end in place, so the deletion leaves out the container's last position and a line break at
 * either edge of the range. It rejects ranges that are empty, not covered by the container or
 * inside one run. apply then deletes the narrowed range in a transaction whose committed handle
 * revert replays, and both record the changed span in state.
 */
package com.lanrobex.ooxml;

import android.text.TextUtils;

public class CharSplitAction extends Action {

	private CompositeNode handle;
	private int start;
	private int end;


	CharSplitAction() {
		
	}
	
	
	public CharSplitAction(int start, int end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public final boolean matches(DocumentRange context,
			LayoutContainer container) {

		// The container's last position is kept out of the range, so a selection that reaches the
		// container end loses its final character.
		if (end == container.getEnd()) {
			--end;
		}
		
		int len = end - start;
		if (len <= 0)
			return false;

		if (!container.covers(start, end)) {
			return false;
		} else if (RangeChecks.isRangeInOneRun(start, end, container)) {
			
			order = 14;
			return false;
			
		} else if (len == 1) {
			
			if (container.findContainer(start) != container.findContainer(end)) {
				return false;
			}
			
		} 
		
		LayoutContainer fstContainer = container.findContainer(start);
		if (fstContainer == null) {
			return false;
		}
		// When the first container spans exactly the range, its last character is also excluded; a
		// one-character container then leaves nothing and the match fails.
		if (fstContainer.getStart() == start && fstContainer.getEnd() == end) {
			end -= 1;
			len = end - start;
			if (len == 0) {
				return false;
			}
			
		}

		len = end - start;
		boolean matches = false;

		CharSequence text = context.getText(start, end);

		final char[] ch = new char[len];
		TextUtils.getChars(text, 0, len, ch, 0);

		int index = 0;

		for (; index < len; ++index) {

			if (ch[index] == '\n') {
				break;
			}
		}


		// index is the first line break, or len when there is none. For text "\nab" at 10..13,
		// index 0 and len 3 give FirstChar, so start becomes 11 and only "ab" is deleted. "ab\n"
		// gives LastChar and end moves back by one. A lone "\n" gives OneChar and is refused.
		CharKind kind = index == 0 && len == 1 ? CharKind.OneChar : index == 0
				&& len > 0 ? CharKind.FirstChar : index > 0
				&& index == len - 1 ? CharKind.LastChar : index > 0
				&& index < len - 1 ? CharKind.MidChar : CharKind.UnKonw;

		switch (kind) {
		case OneChar:
			matches = false;

			break;
		case FirstChar:
			matches = true;
			start = start + 1;
			break;
		case LastChar:
			matches = true;
			end = end - 1;
			break;
		case MidChar:
			matches = true;

			break;
		case UnKonw:
			matches = true;

			break;
		}

		return matches;
	}

	/**
	 * Where the first line break lies in the range.
	 */
	enum CharKind {

		/** A single line break - "\n" */
		OneChar,

		/** Line break at the start - "\nab" */
		FirstChar,

		/** Line break at the end - "ab\n" */
		LastChar,

		/** Line break in the middle - "a\nb" */
		MidChar,
		
		/** No line break */
		UnKonw
	}

	@Override
	public final void apply(DocumentRange context) {

		final TextModel2 model = context.getStory();
		final TransactionLog document = context.document;
		document.beginTransaction();
		model.deleteText(start, end-start);
		handle = document.commitTransaction();
		state = new Action.Range(start, end - start, 0);
		
	}

	@Override
	public final void revert(DocumentRange context) {
		handle.update();
		context.document.decrementDepth();
		state = new Action.Range(start, 0, end - start);
	}

	@Override
	protected final String describe() {
		return String.format("%d %d %d", 1, start, end);
	}

	@Override
	public final boolean isSelfContained() {
		return true;
	}
}
