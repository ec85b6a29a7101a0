package com.lanrobex.ooxml;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Reads a comments part into SheetComment with the row and column from each ref, which are 1-based.
 */
public final class CommentsParser extends BaseXmlParser {
	
	private int state;
	private ArrayList<SheetComment> comments;
	private SheetComment currentComment;
	
	private String partName;

	public CommentsParser(String path) {
		super();
		partName = path;
	}

	@Override
	protected final boolean openPart() {
		boolean result = false;

		if ((zipStream != null) && (partName != null)) {
			result = zipStream.openEntry(partName);
		}
		return result;
	}

	/**
	 * Each comment's text is attached to its cell, creating the row and cell if missing.
	 * Rows and columns go from 1-based to 0-based.
	 */
	public final void applyComments(Sheet sheet) {
		int n = 0;
		if (sheet != null && comments != null) {
			n = comments.size();
		}
		for (int i = 0; i < n; i++) {	// attach comments to their cells
			SheetComment comment = comments.get(i);
			if ((comment != null) && (comment.text != null)) {
				SheetRow row = sheet.findRow(comment.row - 1);
				if (row == null) {
					row = sheet.createRow(comment.row - 1);
				}
				if (row != null) {
					Cell cell =  row.findCell(comment.column - 1);
					if (cell == null) {
						cell = row.createCell(comment.column - 1);
					}
					if (cell != null) {
						cell.setValue(new TextValue(comment.text));
					}
				}
			}
			// comments without text are skipped
		}
	} // applyComments

	/**
	 * States: 0 before the root, 1 in commentList, 2 in comment, 4 in text, 3 in a run r. Any
	 * first element moves 0 to 1.
	 */
	@Override
	protected final boolean onStartElement(String namesp, String name, Attributes atts) {
		switch (state) {
		case 1:
			if (name.compareTo("comment") == 0) {
				state = 2;
				currentComment = null;
				int idx = atts.getIndex("ref");
				if (-1 != idx) {
					String cellRef = atts.getValue(idx);
					if (cellRef != null) {
						CommentRef info = new CommentRef(cellRef);
						// A comment with an invalid ref is still walked but not stored, since
						// currentComment stays null.
						if (info.valid) {
							currentComment = new SheetComment();
							currentComment.setColumn(info.column);
							currentComment.setRow(info.row);
						}
					}
				}
			}
			break;
		case 2:
			if (name.compareTo("text") == 0) {
				state = 4;
			}
			break;
		case 3:
			// Only t inside a run is collected; t directly under text is not.
			if (name.compareTo("t") == 0) { // add text from this node
				collectingText = true;
			}
			break;
		case 4:
			if (name.compareTo("r") == 0) { // start of a text run
				state = 3;
			}
			break;
		case 0:
		default:
			state = 1;
			break;
		}
		return true;
	}

	@Override
	protected final boolean onEndElement(String namesp, String name) {
		switch (state) {
		case 1:
			if (name.compareTo("commentList") == 0) {
				state = 0;
			}
			break;
		case 2:
			if (name.compareTo("comment") == 0) {
				state = 1;
				if (currentComment != null) {
					if (comments == null) {
						comments = new ArrayList<SheetComment>();
					}
					comments.add(currentComment);
				}
			}
			break;
		case 3:
			if (name.compareTo("r") == 0) { // add newline to text
				state = 4;
				// Every finished run adds a newline, so stored text ends with '\n'.
				text += "\n";
			} else if (name.compareTo("t") == 0) {
				collectingText = false;
			}
			break;
		case 4:
			if (name.compareTo("text") == 0) {
				state = 2;
				if (currentComment != null) {
					currentComment.setText(text);
				}
				// Cleared so the next comment starts with empty text.
				clearText();
			}
			break;
		case 0:
		default:
			break;
		}
		return true;
	}

}
