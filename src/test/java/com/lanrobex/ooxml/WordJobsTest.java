package com.lanrobex.ooxml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.ViewGroup;

import com.lanrobex.example.OfficeExample;
import com.lanrobex.sdk.LoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Issue 11's editing jobs on a .txt through WordDocumentController, as a host drives it (WordViewTest has its showing, zoom and scroll). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h480dp-mdpi", shadows = OfficeExample.DeviceHeap.class)
public class WordJobsTest {
	static final String NOTES = "Paragraph one of the notes.\nParagraph two.\nCafé, naïve, 中文.\n";
	static final byte[] UTF8_BOM = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};

	File file;

	/** Opens the notes as UTF-8 with a byte order mark in a 360 x 480 view. */
	WordDocumentController open() throws Exception {
		file = new File(Files.createTempDirectory("word").toFile(), "notes.txt");
		Files.write(file.toPath(), UTF8_BOM);
		Files.write(file.toPath(), NOTES.getBytes("UTF-8"), java.nio.file.StandardOpenOption.APPEND);
		return open(file);
	}

	WordDocumentController open(File file) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WordDocumentController controller = new WordDocumentController(activity, null, null);
		activity.setContentView(controller.getView(), new ViewGroup.LayoutParams(360, 480));
		assertFalse(controller.checkEncrypted(file));
		List<String> seen = new ArrayList<>();
		controller.loadFile(null, new LoadListener() {
			public void onProgressChanged(int progress) {
			}

			public void onDocumentLoaded() {
				seen.add("loaded");
			}

			public void onWrongPassword() {
				seen.add("wrong password");
			}

			public void onError(String message, Throwable error) {
				seen.add("error " + error);
			}
		});
		for (int i = 0; i < 300 && seen.isEmpty(); i++) {
			idle();
		}
		assertEquals(List.of("loaded"), seen);
		ready(controller);
		return controller;
	}

	/** Waits until the view takes edits: its render thread has laid the text out and is done. */
	static void ready(WordDocumentController word) throws InterruptedException {
		WordView view = (WordView) word.getView();
		for (int i = 0; i < 300 && !view.isEditable(); i++) {
			idle();
		}
	}

	static void idle() throws InterruptedException {
		ShadowLooper.idleMainLooper();
		Thread.sleep(20);
	}

	@Test
	public void selectedTextIsCopiedToTheCopyListener() throws Exception {
		WordDocumentController word = open();
		List<String> copied = new ArrayList<>();
		word.setInternalCopyListener(copied::add);
		assertTrue(word.setSelection(10, 13));
		assertEquals(10, word.getSelectionStart());
		assertEquals(13, word.getSelectionEnd());
		// the view's copy, as its menu runs it on the selection
		((WordView) word.getView()).copyRange(word.getSelectionStart(), word.getSelectionEnd());
		assertEquals(List.of("one"), copied);
	}

	static SpanStyle allOn() {
		SpanStyle style = new SpanStyle();
		style.fontSize = 20;
		style.textColor = Color.RED;
		style.bold = style.italic = style.underline = style.strikethrough = true;
		return style;
	}

	static void assertStyle(SpanStyle style, Integer size, Integer color, boolean on) {
		assertEquals(size, style.fontSize);
		assertEquals(color, style.textColor);
		assertArrayEquals(new Boolean[] {on, on, on, on},
				new Boolean[] {style.bold, style.italic, style.underline, style.strikethrough});
	}

	@Test
	public void spanStyleOfASelectionIsSetAndReadBack() throws Exception {
		WordDocumentController word = open();
		SpanStyle plain = word.getSpanStyle(0, 9);
		assertStyle(plain, plain.fontSize, Color.BLACK, false);
		word.setSpanStyle(10, 13, allOn());
		assertStyle(word.getSpanStyle(10, 13), 20, Color.RED, true);
		// the text around the selection keeps its style; a range over both has no common one
		assertStyle(word.getSpanStyle(0, 9), plain.fontSize, Color.BLACK, false);
		assertStyle(word.getSpanStyle(13, 20), plain.fontSize, Color.BLACK, false);
		SpanStyle mixed = word.getSpanStyle(5, 20);
		assertEquals(null, mixed.bold);
		assertEquals(null, mixed.fontSize);
		assertTrue(word.isDocumentDirty());
	}

	@Test
	public void styleChangesUndoAndRedo() throws Exception {
		WordDocumentController word = open();
		SpanStyle plain = word.getSpanStyle(0, 9);
		assertFalse(word.canUndo());
		word.setSpanStyle(0, 9, allOn());
		ready(word);
		SpanStyle bold = new SpanStyle();
		bold.bold = false;
		word.setSpanStyle(0, 4, bold);
		ready(word);

		assertTrue(word.undo());
		ready(word);
		assertStyle(word.getSpanStyle(0, 9), 20, Color.RED, true);
		assertTrue(word.undo());
		ready(word);
		assertStyle(word.getSpanStyle(0, 9), plain.fontSize, Color.BLACK, false);
		assertFalse(word.canUndo());
		assertTrue(word.redo());
		ready(word);
		assertStyle(word.getSpanStyle(0, 9), 20, Color.RED, true);
		assertTrue(word.canRedo());

		// a new change drops what was undone
		word.setSpanStyle(20, 25, bold);
		assertFalse(word.canRedo());
		assertEquals(Boolean.TRUE, word.getSpanStyle(0, 4).bold);
	}

	@Test
	public void typedTextIsSavedAndReopens() throws Exception {
		WordDocumentController word = open();
		word.setSelection(13, 13);
		((WordView) word.getView()).insertText(" and more");
		ready(word);
		word.setSpanStyle(0, 9, allOn());
		List<String> saved = new ArrayList<>();
		ready(word);
		word.save(new SaveListener() {
			public void onSaveProgressChanged(int progress) {
			}

			public void onSaveFinished() {
				saved.add("saved");
			}

			public void onSaveError(String message, Throwable error) {
				saved.add("error " + error);
			}

			public void onSaveCancelled() {
				saved.add("cancelled");
			}
		});
		for (int i = 0; i < 300 && saved.isEmpty(); i++) {
			idle();
		}
		assertEquals(List.of("saved"), saved);
		// written back in the charset it was read in, with its byte order mark
		byte[] bytes = Files.readAllBytes(file.toPath());
		assertArrayEquals(UTF8_BOM, java.util.Arrays.copyOf(bytes, 3));
		String text = "Paragraph one and more of the notes.\nParagraph two.\nCafé, naïve, 中文.\n";
		assertEquals(text, new String(bytes, 3, bytes.length - 3, "UTF-8"));

		WordDocumentController reopened = open(file);
		assertEquals(text.substring(0, text.length() - 1), reopened.getPlainText(0, text.length() - 1));
		assertStyle(reopened.getSpanStyle(0, 9), reopened.getSpanStyle(10, 13).fontSize, Color.BLACK, false);
	}
}
