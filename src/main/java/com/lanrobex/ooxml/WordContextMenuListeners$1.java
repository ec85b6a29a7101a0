package com.lanrobex.ooxml;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** The selection menu of a phone (WordView.showWordContextMenu): copy, cut, paste, keyboard, input method. */
public class WordContextMenuListeners$1 implements WordContextMenu.ItemClickListener {
	private final WordView view;
	private final Context context;

	public WordContextMenuListeners$1(WordView view, Context context) {
		this.view = view;
		this.context = context;
	}

	@Override
	public void onItemClick(int index) {
		view.hideContextMenu();
		switch (index) {
			case 0:
				view.copyRange(view.getSelectionStart(), view.getSelectionEnd());
				break;
			case 1:
				view.collapseSelection();
				break;
			case 2:
				view.paste();
				break;
			case 3:
				view.gestureHandler.toggleKeyboard();
				break;
			case 4:
				((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
				break;
		}
	}
}
