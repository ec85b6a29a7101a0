package com.lanrobex.ooxml;

/** Handles a tap on an item of the Word view's context menu (menu 3 built by WordView). */
public class WordContextMenuListeners$3 implements WordContextMenu.ItemClickListener {
	private final WordContextMenu menu;
	private final WordView target;
	private final WordView view;

	public WordContextMenuListeners$3(WordContextMenu menu, WordView target, WordView view) {
		this.menu = menu;
		this.target = target;
		this.view = view;
	}

	@Override
	public void onItemClick(int index) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
