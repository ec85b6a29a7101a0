package com.lanrobex.ooxml;

/**
 * The sink of a story that holds several entries (notes, comments, headers, footers): each call
 * closes the entry made of the text written since the previous one, with its properties, and
 * returns its index in the story.
 */
public interface StoryWriter {
	int addComment(CommentProperties properties);
	int addNote(NoteProperties properties);
}
