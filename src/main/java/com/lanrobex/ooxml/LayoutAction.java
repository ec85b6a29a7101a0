package com.lanrobex.ooxml;

import java.io.IOException;

/** Follows a table of marks while text is walked: start at a position, advance to a position, tell and handle the end of an entry. */
public interface LayoutAction {
	void start(int position);
	void advance(int position);
	boolean isEntryEnd(int position);
	void onEntryEnd() throws IOException;
}
