package com.lanrobex.ooxml;

/** Handles a tap on an item of the Word view's context menu (menu 1 built by WordView). */
public class WordContextMenuListeners$1 implements WordContextMenu.ItemClickListener {
	private final WordView view;
	private final android.content.Context context;

	public WordContextMenuListeners$1(WordView view, android.content.Context context) {
		this.view = view;
		this.context = context;
	}

	@Override
	public void onItemClick(int index) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
