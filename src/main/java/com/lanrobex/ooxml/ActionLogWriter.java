package com.lanrobex.ooxml;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

/**
 * 用来写入操作日志，用于调试。
 */
public final class ActionLogWriter extends LoggerBase {

	
	private File file;
	private PrintWriter writer;


	public final void open(File file) throws IOException {
		this.file = file;
		writer = new PrintWriter(file);
		writer.println(1);
	}

	/**
	 * If reopening fails, writer becomes null and all later writes are dropped silently.
	 */
	public final void reset() {
		close();
		try {
			open(file);
		} catch (Exception e) {
			writer = null;
		}
	}

	public final void write(Action action) {
		if (writer == null)
			return;
		
		// Each action takes two lines: its type name, then its description.
		String name = typeNames.get(action.getClass());
		writer.println(name);
		
		String content = action.describe();
		
		writer.println(content);
		writer.flush();
	}

	public final void writeAll(List<Action> actions) {
		if (writer == null)
			return;
		
		for (Action action : actions) {
			write(action);
		}
	}

	public final void close() {
		if (writer == null) {
			return;
		}
		writer.close();
		writer = null;
	}
}
