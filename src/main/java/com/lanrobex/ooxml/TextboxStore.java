package com.lanrobex.ooxml;

/** The text box stories of a .doc, by their index in the text box table, and the log their texts are kept in. */
public class TextboxStore {
	public android.util.SparseArray<TextboxStory> stories;
	public TransactionLog log;
}
