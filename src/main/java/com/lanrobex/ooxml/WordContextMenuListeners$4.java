package com.lanrobex.ooxml;

/** Handles a tap on an item of the Word view's context menu (menu 4 built by WordView). */
public class WordContextMenuListeners$4 implements WordContextMenu.ItemClickListener {
	private final WordContextMenu menu;
	private final WordView target;

	public WordContextMenuListeners$4(WordContextMenu menu, WordView target) {
		this.menu = menu;
		this.target = target;
	}

	@Override
	public void onItemClick(int index) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
