/*
 * Connects an input method to a WordView. Each call resolves the target from
 * defaultEditor.getEditorTarget() and falls back to defaultEditor when that is null. Composing
 * text is written into the document at once and kept in composingText, so a later update applies
 * only the difference. Key events go to the editor's key handlers. The constructor writes fixed
 * values into the EditorInfo it is given.
 */
package com.lanrobex.ooxml;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

public final class WordInputConnection extends LoggingInputConnection {

	private WordView defaultEditor;

	/**
	 * Reassigned at the start of each call and never read across calls.
	 */
	private WordView activeEditor;

	public WordInputConnection(final WordView defaultEditor,
			final EditorInfo editorInfo) {
		this.defaultEditor = defaultEditor;
		editorInfo.inputType = 147537;
		editorInfo.imeOptions = 1342177280;
		editorInfo.initialCapsMode = 0;
	}

	@Override
	public boolean commitText(final CharSequence text, final int newCursorPosition) {
		// Commits by treating the text as a final composing update, then forgets it so that the
		// next input starts fresh. Composing "hel" and then committing "hello" inserts only "lo".
		this.setComposingText(text, newCursorPosition);
		this.composingText = null;
		return true;
	}

	@Override
	public boolean sendKeyEvent(KeyEvent event) {

		this.activeEditor = this.defaultEditor.getEditorTarget();
		WordView editor = (this.activeEditor != null ? this.activeEditor : this.defaultEditor);

		int action = event.getAction();
		// ACTION_MULTIPLE passes the repeat count on. Every other action, not only ACTION_UP, goes
		// to onKeyUp.
		if (action == KeyEvent.ACTION_DOWN) {
			editor.onKeyDown(event.getKeyCode(), event);
		} else if (action == KeyEvent.ACTION_MULTIPLE) {
			editor.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
		} else {
			editor.onKeyUp(event.getKeyCode(), event);
		}

		return true;
	}

	private String composingText;

	@Override
	public boolean setComposingText(final CharSequence newCharSeq, final int style) {

		this.activeEditor = this.defaultEditor.getEditorTarget();
		WordView editor = (this.activeEditor != null ? this.activeEditor : this.defaultEditor);

		int nattrsrc = newCharSeq.length();

		// Three cases. With no composing text, the new text is inserted. If the old text is a
		// prefix of the new one, only the tail is inserted, so "hel" to "hello" inserts "lo".
		// Otherwise the old length is deleted just before the selection start and the new text
		// inserted, so "helo" to "help" deletes 4 characters and inserts "help". That last case
		// requires the caret to sit right after the composed text.
		if (this.composingText == null) {
			if (nattrsrc > 0) {
				editor.insertText(newCharSeq.toString());
			}
		} else {
			int lastattrsrc = this.composingText.length();
			if (nattrsrc >= lastattrsrc
					&& this.composingText.contentEquals(newCharSeq.subSequence(0, lastattrsrc))) {
				if (lastattrsrc < nattrsrc) {
					editor.insertText(newCharSeq.subSequence(lastattrsrc, nattrsrc).toString());
				}
			} else {
				int sel = editor.getSelectionStart();
				editor.deleteRange(sel - lastattrsrc, sel);
				if (nattrsrc > 0) {
					editor.insertText(newCharSeq.toString());
				}
			}
		}

		// An empty update stores "" rather than null. Since "" is a prefix of anything, the next
		// call inserts its whole text.
		this.composingText = newCharSeq.toString();
		return true;
	}

	@Override
	public boolean finishComposingText() {
		// The text already inserted stays in the document; only the tracking ends.
		if (this.composingText != null) {
			this.composingText = null;
		}
		return true;
	}

	@Override
	public CharSequence getTextBeforeCursor(int desired, int flags) {
		this.activeEditor = this.defaultEditor.getEditorTarget();
		WordView editor = (this.activeEditor != null ? this.activeEditor : this.defaultEditor);

		int start = editor.getSelectionStart();
		int len = desired;
		// Clamps at the document start: start 3 with desired 10 reads 0 to 3, and start 20 with
		// desired 5 reads 15 to 20. A cursor at 0 returns null.
		if (start >= desired) {
			start -= desired;
		} else {
			len = start;
			start = 0;
		}
		if (len > 0) {
			return editor.getPlainText(start, start + len);
		} else {
			return null;
		}
	}

	@Override
	public CharSequence getTextAfterCursor(int desired, int flags) {
		this.activeEditor = this.defaultEditor.getEditorTarget();
		WordView editor = (this.activeEditor != null ? this.activeEditor : this.defaultEditor);

		int end = editor.getSelectionEnd();
		return editor.getPlainText(end, end + desired);
	}

	@Override
	public boolean deleteSurroundingText(int leftLength, int rightLength) {
		this.activeEditor = this.defaultEditor.getEditorTarget();
		WordView editor = (this.activeEditor != null ? this.activeEditor : this.defaultEditor);

		// The right-hand deletion reads the selection start again after the left deletion, so it
		// is measured from wherever the editor leaves the caret.
		if (leftLength > 0) {
			int start = editor.getSelectionStart();
			editor.deleteRange(start - leftLength, start);
		}
		if (rightLength > 0) {
			int start = editor.getSelectionStart();
			editor.deleteRange(start, start + rightLength);
		}

		return true;
	}

	@Override
	public int getCursorCapsMode(int reqModes) {
		this.activeEditor = this.defaultEditor.getEditorTarget();
		WordView editor = (this.activeEditor != null ? this.activeEditor : this.defaultEditor);

		return editor.getCapsMode(reqModes);
	}

}
