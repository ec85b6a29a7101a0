package com.lanrobex.ooxml;

/**
 * The sink of a story of entries (notes, comments, headers, footers): text goes to the open entry,
 * which starts with the first text after the last one was closed, and addNote or addComment closes
 * it with its properties.
 */
public class RunSetView extends TableStructureBuilder implements XmlSink, StoryWriter {
	private final RunAttributeList story;
	private RunAttributeList.RunEntry open;

	public RunSetView(RunAttributeList p0) {
		super(p0);
		this.story = p0;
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
	public int addComment(CommentProperties p0) {
		return close(p0);
	}

	@Override
	public int addNote(NoteProperties p0) {
		return close(p0);
	}
}
