/*
 * An input connection that answers every editor request with a fixed result and changes nothing.
 * Selection, batch edit, meta key, completion and fullscreen calls report success; editor, context
 * and private commands, text edits, composing and key events report failure. Queries for text
 * return null and the caps mode is 0. Subclasses can override any of these, since none is final.
 */
package com.lanrobex.ooxml;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

abstract class LoggingInputConnection extends NullInputConnection {

	@Override
	public boolean clearMetaKeyStates(int states) {
		String message = "states: " + states;
		return true;
	}

	@Override
	public boolean commitCompletion(CompletionInfo text) {
		String message = "text: " + text;
		return true;
	}

	@Override
	public boolean performContextMenuAction(int id) {
		String message = "id: " + id;
		return false;
	}

	@Override
	public boolean performEditorAction(int editorAction) {
		String message = "editorAction: " + editorAction;
		return false;
	}

	@Override
	public boolean performPrivateCommand(String action, Bundle data) {
		String message = "action: " + action + ", data: " + data;
		return false;
	}

	@Override
	public boolean reportFullscreenMode(boolean enabled) {
		String message = "enabled: " + enabled;
		return true;
	}

	@Override
	public CharSequence getSelectedText(int flags) {
		String message = "flags: " + flags;
		return null;
	}

	@Override
	public boolean setSelection(int start, int end) {
		String message = "start: " + start + ", end: " + end;
		return true;
	}

	@Override
	public boolean setComposingRegion(int start, int end) {
		String message = "start: " + start + ", end: " + end;
		return false;
	}

	/**
	 * Begin and end both report true while holding no batch state, so nested or unmatched calls
	 * have no effect.
	 */
	@Override
	public boolean beginBatchEdit() {
		return true;
	}

	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		return false;
	}

	@Override
	public boolean deleteSurroundingText(int beforeLength, int afterLength) {
		return false;
	}

	@Override
	public boolean endBatchEdit() {
		return true;
	}

	@Override
	public boolean finishComposingText() {
		return false;
	}

	@Override
	public int getCursorCapsMode(int reqModes) {
		return 0;
	}

	@Override
	public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
		return null;
	}

	@Override
	public CharSequence getTextAfterCursor(int n, int flags) {
		return null;
	}

	@Override
	public CharSequence getTextBeforeCursor(int n, int flags) {
		return null;
	}

	@Override
	public boolean sendKeyEvent(KeyEvent event) {
		return false;
	}

	@Override
	public boolean setComposingText(CharSequence text, int newCursorPosition) {
		return false;
	}
}
