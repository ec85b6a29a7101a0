/*
 * Implements InputConnection so that it accepts nothing. Every boolean method returns false, every
 * object-returning method returns null, getCursorCapsMode returns 0 and closeConnection does
 * nothing. It keeps no state, so every instance behaves the same and calls may come in any order.
 * An input method bound to it can neither read the text around the cursor nor change it.
 */
package com.lanrobex.ooxml;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

public class NullInputConnection implements InputConnection {

    @Override
    public boolean beginBatchEdit() {
        return false;
    }

    @Override
    public boolean clearMetaKeyStates(int states) {
        return false;
    }

    @Override
    public boolean commitCompletion(CompletionInfo text) {
        return false;
    }

    @Override
    public boolean commitCorrection(CorrectionInfo correctionInfo) {
        return false;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // Under the InputConnection contract, false means the connection is no longer valid. The
        // input method therefore sees the commit as failed, and no text is inserted.
        return false;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return false;
    }

    @Override
    public boolean endBatchEdit() {
        return false;
    }

    @Override
    public boolean finishComposingText() {
        return false;
    }

    @Override
    public int getCursorCapsMode(int reqModes) {
        // Zero requests no capitalization modes, so the input method gets no signal to start with
        // a capital.
        return 0;
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        return null;
    }

    @Override
    public CharSequence getSelectedText(int flags) {
        return null;
    }

    @Override
    public CharSequence getTextAfterCursor(int length, int flags) {
        return null;
    }

    @Override
    public CharSequence getTextBeforeCursor(int length, int flags) {
        // Null means no text before the cursor is supplied to the input method.
        return null;
    }

    @Override
    public boolean performContextMenuAction(int id) {
        return false;
    }

    @Override
    public boolean performEditorAction(int actionCode) {
        return false;
    }

    @Override
    public boolean performPrivateCommand(String action, Bundle data) {
        return false;
    }

    @Override
    public boolean reportFullscreenMode(boolean enabled) {
        return false;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        return false;
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        return false;
    }

    @Override
    public boolean setSelection(int start, int end) {
        return false;
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return false;
    }

    @Override
    public boolean requestCursorUpdates(int cursorUpdateMode) {
        return false;
    }

    @Override
    public android.os.Handler getHandler() {
        // Null supplies no handler, leaving the framework to choose the thread on which it calls
        // this connection.
        return null;
    }

    @Override
    public void closeConnection() {
    }

    @Override
    public boolean commitContent(android.view.inputmethod.InputContentInfo inputContentInfo, int flags, Bundle opts) {
        return false;
    }
}
