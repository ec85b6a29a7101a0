package com.lanrobex.ooxml;

/** The selection menu of a tablet (WordView.showWordContextMenu): copy. */
public class WordContextMenuListeners$2 implements WordContextMenu.ItemClickListener {
	private final WordView view;

	public WordContextMenuListeners$2(WordView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(int index) {
		view.hideContextMenu();
		if (index == 0) {
			view.copyRange(view.getSelectionStart(), view.getSelectionEnd());
		}
	}
}
