package com.lanrobex.ooxml;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** The text a user typed into a document, one entry a line, appended to a file of the document's storage. */
public class InputLog {
	public PrintWriter output;

	public void open(File file) throws IOException {
		output = new PrintWriter(new FileWriter(file, true));
	}

	/** Records typed text; nothing is recorded before the log is open. */
	public void record(String text) {
		if (output != null) {
			output.println(text);
			output.flush();
		}
	}
}
