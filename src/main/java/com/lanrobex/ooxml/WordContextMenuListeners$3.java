package com.lanrobex.ooxml;

/**
 * The edit menu of a phone (WordView.showEditMenu, its tag the text position it was opened at):
 * select the word there, paste, keyboard.
 */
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
		view.hideContextMenu();
		switch (index) {
			case 0:
				WordContextMenuListeners$4.selectWord(target, (Integer) menu.getTag());
				break;
			case 1:
				target.paste();
				break;
			case 2:
				view.gestureHandler.toggleKeyboard();
				break;
		}
	}
}
