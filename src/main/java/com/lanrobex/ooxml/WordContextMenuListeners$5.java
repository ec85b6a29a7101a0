package com.lanrobex.ooxml;

/** Handles a tap on an item of the Word view's context menu (menu 5 built by WordView). */
public class WordContextMenuListeners$5 implements WordContextMenu.ItemClickListener {
	private final WordView view;

	public WordContextMenuListeners$5(WordView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(int index) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
