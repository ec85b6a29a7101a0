package com.lanrobex.ooxml;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** The paste menu (WordView.showPasteMenu): paste, keyboard, input method on a phone; paste alone on a tablet. */
public class WordContextMenuListeners$5 implements WordContextMenu.ItemClickListener {
	private final WordView view;

	public WordContextMenuListeners$5(WordView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(int index) {
		view.hideContextMenu();
		switch (index) {
			case 0:
				view.paste();
				break;
			case 1:
				view.gestureHandler.toggleKeyboard();
				break;
			case 2:
				((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
						.showInputMethodPicker();
				break;
		}
	}
}
