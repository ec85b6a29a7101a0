package com.lanrobex.ooxml;

import android.view.View;

/** The edit menu of a tablet (WordView.showEditMenu, its tag the text position): select the word there. */
public class WordContextMenuListeners$4 implements WordContextMenu.ItemClickListener {
	private final WordContextMenu menu;
	private final WordView target;

	public WordContextMenuListeners$4(WordContextMenu menu, WordView target) {
		this.menu = menu;
		this.target = target;
	}

	@Override
	public void onItemClick(int index) {
		menu.setVisibility(View.GONE);
		if (index == 0) {
			selectWord(target, (Integer) menu.getTag());
		}
	}

	/** Selects the word at position and turns the view's selection mode on, as a double tap does. */
	static void selectWord(WordView view, int position) {
		view.selectWordAt(position);
		if (!view.selectionMode.isActive()) {
			view.startSelectionMode();
		}
		view.invalidate();
	}
}
