package com.lanrobex.ooxml;

/**
 * The sink of a story of entries (notes, comments, headers, footers): text goes to the open entry,
 * which starts with the first text after the last one was closed, and addNote or addComment closes
 * it with its properties.
 */
public class RunSetView extends TableStructureBuilder implements XmlSink, StoryWriter {
	private final RunAttributeList story;
	private RunAttributeList.RunEntry open;

	public RunSetView(RunAttributeList story) {
		super(story);
		this.story = story;
	}

	@Override
	public void appendText(CharSequence characters) {
		entry();
		super.appendText(characters);
	}

	private RunAttributeList.RunEntry entry() {
		if (open == null) {
			open = new RunAttributeList.RunEntry();
			open.offset = position;
			story.runs.add(open);
		}
		return open;
	}

	private int close(PropertySet properties) {
		RunAttributeList.RunEntry entry = entry();
		entry.properties = properties;
		open = null;
		return story.runs.size() - 1;
	}

	@Override
	public int addComment(CommentProperties properties) {
		return close(properties);
	}

	@Override
	public int addNote(NoteProperties properties) {
		return close(properties);
	}
}
