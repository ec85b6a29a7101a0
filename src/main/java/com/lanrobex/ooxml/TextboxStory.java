package com.lanrobex.ooxml;

import java.io.IOException;

/** One text box's story: its text, kept in the store's log as a stream of its own (as a .docx text box's). */
public class TextboxStory {
	public final RunAttributeList text;

	public TextboxStory(TextboxStore store, int storyId) throws IOException {
		int index = store.log.names.size();
		store.log.names.add(String.valueOf(storyId));
		text = new RunAttributeList(store.log, index + 1024);
	}

	public TextSink getWriter() {
		return text.getRunSetView();
	}
}
