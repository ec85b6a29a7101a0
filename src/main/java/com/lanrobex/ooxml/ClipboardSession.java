package com.lanrobex.ooxml;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The Word view's clipboard for one copy or paste. A copy puts the plain text on the system
 * clipboard and keeps the rich range (runs, paragraphs, objects) as a document of its own in the
 * app's cache; a paste takes that document back while the system clipboard still holds the text
 * copied with it, and the clipboard's plain text otherwise.
 */
public class ClipboardSession {
	private static final String TEXT = "text.txt";
	private final Context context;
	private final File directory;
	private ClipboardManager clipboard;
	private boolean copying;
	private TransactionLog document;

	public ClipboardSession(Context context) {
		this.context = context;
		this.directory = new File(context.getCacheDir(), "clipboard");
	}

	public void open() {
		directory.mkdirs();
		clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	/** Starts a copy: the document of the previous one is dropped. */
	public void prepare() {
		copying = true;
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/** For a copy a new, empty document; for a paste the document the last copy kept. */
	public TransactionLog createDocument() {
		document = new TransactionLog(new DocumentSource(directory), true, !copying);
		return document;
	}

	/** Puts the copied text on the system clipboard, and notes it as the rich document's text. */
	public void writeText(String text) throws IOException {
		clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
		Files.write(new File(directory, TEXT).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasContent() {
		return clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0;
	}

	/** True when the clipboard's text is not the one copied with the kept document (plain text to paste). */
	public boolean hasText() throws IOException {
		File text = new File(directory, TEXT);
		return !text.exists() || !new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8)
				.equals(readText().toString());
	}

	public CharSequence readText() {
		return clipboard.getPrimaryClip().getItemAt(0).coerceToText(context);
	}

	/** Closes the document the session made; a copy keeps it on disk for a later paste. */
	public void close() {
		if (document != null) {
			try {
				document.close(copying ? 1 : 0);
			} catch (IOException e) {
				Logger.warn("clipboard", e);
			}
			document = null;
		}
	}
}
