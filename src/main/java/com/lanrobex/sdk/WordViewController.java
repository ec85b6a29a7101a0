package com.lanrobex.sdk;

import com.lanrobex.ooxml.DocumentViewCallbacks.RevisingStyle;
import com.lanrobex.ooxml.SaveListener;
import com.lanrobex.ooxml.SpanStyle;

import java.util.List;

/** The controller of a Word view: text, selection, bookmarks, revisions, styles, undo and save. */
public interface WordViewController extends DocumentViewController {
	List<String> listBookmarks();

	void goToBookmark(String name);

	int getSelectionStart();

	int getSelectionEnd();

	boolean setSelection(int start, int end);

	String getPlainText(int start, int end);

	InternalCopyListener setInternalCopyListener(InternalCopyListener listener);

	SelectionListener setSelectionListener(SelectionListener listener);

	DocumentChangeListener setDocumentChangeListener(DocumentChangeListener listener);

	void setRevisingStyle(RevisingStyle style);

	void save(SaveListener listener);

	void setSpanStyle(int start, int end, SpanStyle style);

	SpanStyle getSpanStyle(int start, int end);

	boolean isDocumentDirty();

	boolean canUndo();

	boolean canRedo();

	boolean undo();

	boolean redo();
}
