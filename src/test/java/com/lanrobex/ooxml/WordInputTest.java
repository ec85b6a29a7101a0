package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.lanrobex.example.OfficeExample;
import com.lanrobex.sdk.LoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowKeyCharacterMap;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Word view's keys, clipboard and touches (a double tap, long presses and its menu), as a user gives them, on a .txt and the sample .docx opened through WordDocumentController. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h480dp-mdpi",
		shadows = {OfficeExample.DeviceHeap.class, WordInputTest.DeviceKeys.class})
public class WordInputTest {
	/** A device's key map (Generic.kcm): a letter held with ctrl types no character; Robolectric's types the letter. */
	@Implements(KeyCharacterMap.class)
	public static class DeviceKeys extends ShadowKeyCharacterMap {
		@Implementation
		protected static char nativeGetCharacter(long ptr, int keyCode, int metaState) {
			if ((metaState & KeyEvent.META_CTRL_MASK) != 0) {
				return 0;
			}
			return ShadowKeyCharacterMap.nativeGetCharacter(ptr, keyCode, metaState);
		}
	}

	WordDocumentController controller;
	Activity activity;

	void open(String text) throws Exception {
		File file = new File(Files.createTempDirectory("input").toFile(), "input.txt");
		Files.write(file.toPath(), text.getBytes("US-ASCII"));
		open(file);
	}

	void open(File file) throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		controller = new WordDocumentController(activity, null, null);
		activity.setContentView(controller.getView(), new ViewGroup.LayoutParams(360, 480));
		assertFalse(controller.checkEncrypted(file));
		final String[] outcome = new String[1];
		controller.loadFile(null, new LoadListener() {
			public void onProgressChanged(int progress) {
			}

			public void onDocumentLoaded() {
				outcome[0] = "loaded";
			}

			public void onWrongPassword() {
				outcome[0] = "wrong password";
			}

			public void onError(String message, Throwable error) {
				outcome[0] = "error " + error;
			}
		});
		// loaded, laid out, and done with the render a size change after the load starts (the view is busy and takes no input until then)
		WordView view = (WordView) controller.getView();
		for (int i = 0; i < 200 && (outcome[0] == null || view.getWidth() == 0 || !view.isEditable()); i++) {
			idle();
		}
		idle();
		assertEquals("loaded", outcome[0]);
	}

	static void idle() throws InterruptedException {
		ShadowLooper.idleMainLooper();
		Thread.sleep(20);
	}

	/** The text, as a host reads it: up to where goToBottom puts the caret, before the last paragraph mark. */
	String text() {
		controller.goToBottom();
		return controller.getPlainText(0, controller.getSelectionEnd());
	}

	boolean ctrl(int keyCode) {
		return controller.getView().onKeyDown(keyCode,
				new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON));
	}

	/**
	 * Ctrl+C hands the selection to the copy listener and the clipboard; Ctrl+V pastes the copy at
	 * the caret, and the clipboard's own text once another app replaced it.
	 */
	@Test
	public void selectedTextIsCopiedThroughTheCopyListenerAndPasted() throws Exception {
		open("First paragraph here.\nSecond paragraph.\n");
		List<String> copied = new ArrayList<>();
		controller.setInternalCopyListener(copied::add);
		controller.setSelection(0, 5);
		ctrl(KeyEvent.KEYCODE_C);
		assertEquals(List.of("First"), copied);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("First", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		controller.setSelection(22, 22);
		ctrl(KeyEvent.KEYCODE_V);
		assertEquals("First paragraph here.\nFirstSecond paragraph.", text());

		clipboard.setPrimaryClip(ClipData.newPlainText("text", "Other"));
		controller.setSelection(0, 0);
		ctrl(KeyEvent.KEYCODE_V);
		assertTrue(text(), text().startsWith("OtherFirst paragraph here.\n"));
	}

	/**
	 * A selection's handle dragged to a word lands the selection's end or start on it: bravo's end
	 * handle two lines down to below the end of "mike.", banana's start handle up to above "uniform".
	 */
	@Test
	public void aSelectionsHandleDraggedToAWordMovesTheEndOrStartThere() throws Exception {
		File file = new File(Files.createTempDirectory("docx").toFile(), "four.docx");
		String p = "<w:p><w:r><w:t>%s</w:t></w:r></w:p>";
		WordJobsTest.docx(file, String.format(p, "alpha bravo charlie delta echo foxtrot golf hotel india juliet kilo lima mike.")
				+ String.format(p, "November oscar papa quebec romeo sierra tango uniform victor whiskey xray yankee zulu.")
				+ String.format(p, "apple banana cherry damson elder fig grape honeydew kiwi lemon mango nectarine olive.")
				+ String.format(p, "one two three four five six seven eight nine ten."));
		open(file);
		WordView view = (WordView) controller.getView();
		for (int[] d : new int[][] {{6, 11, 6, 78}, {172, 178, 125, 178}}) {
			controller.setSelection(d[0], d[1]);
			boolean end = d[3] != d[1];
			// from where the handle shows to where it shows for the new offset: the end's below its text, the start's above it
			Rect handle = new Rect((end ? view.selectionEndIndicator : view.selectionStartIndicator).getBounds());
			Rect to = new Rect();
			view.layout.drawRect(end ? d[3] : d[2], to, view.document, view.imageLoader);
			float x = handle.centerX() + view.getPaddingLeft(), y = handle.centerY();
			float dx = to.left - handle.centerX(), dy = end ? to.bottom - handle.top : to.top - handle.bottom;
			long time = d[0] * 1000L;
			touch(MotionEvent.ACTION_DOWN, time, x, y);
			for (int i = 1; i <= 6; i++) {
				touch(MotionEvent.ACTION_MOVE, time + 50 * i, x + dx * i / 6, y + dy * i / 6);
			}
			touch(MotionEvent.ACTION_UP, time + 350, x + dx, y + dy);
			assertEquals(d[2] + "-" + d[3], controller.getSelectionStart() + "-" + controller.getSelectionEnd());
		}
	}

	void touch(int action, long time, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0, time, action, x, y, 0);
		controller.getView().dispatchTouchEvent(e);
		e.recycle();
	}

	/** A finger held on the view past the long press timeout, then lifted. */
	void longPress(long time, float x, float y) {
		touch(MotionEvent.ACTION_DOWN, time, x, y);
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		touch(MotionEvent.ACTION_UP, time + 600, x, y);
	}

	/** Taps the first item of the menu shown (复制, copy, in the selection's menu). */
	void tapCopy(WordView view, long time) {
		Rect items = view.getWordContextMenu().getDrawRect();
		touch(MotionEvent.ACTION_DOWN, time, items.left + view.getPaddingLeft() + 10, items.centerY());
		touch(MotionEvent.ACTION_UP, time + 50, items.left + view.getPaddingLeft() + 10, items.centerY());
	}

	/**
	 * A double tap on a word selects the word, turns the selection mode on and shows the selection's
	 * menu above it, whose first item (复制, copy) hands the word to the copy listener; so does each
	 * long press after it, while the mode stays on.
	 */
	@Test
	public void doubleTapOrLongPressSelectsTheWordAndItsMenuCopiesIt() throws Exception {
		String text = "First.\nSecond.\nThird.\nFourth.\nFifth.\nSixth paragraph here.\n";
		open(text);
		List<String> copied = new ArrayList<>();
		controller.setInternalCopyListener(copied::add);
		WordView view = (WordView) controller.getView();
		int word = text.indexOf("paragraph");
		Rect r = new Rect();
		view.layout.drawRect(word + 2, r, view.document, view.imageLoader);
		float x = r.centerX() + view.getPaddingLeft();
		float y = r.centerY();
		touch(MotionEvent.ACTION_DOWN, 0, x, y);
		touch(MotionEvent.ACTION_UP, 50, x, y);
		touch(MotionEvent.ACTION_DOWN, 150, x, y);
		touch(MotionEvent.ACTION_UP, 200, x, y);
		idle();
		assertEquals(word, controller.getSelectionStart());
		assertEquals(word + 9, controller.getSelectionEnd());
		assertTrue(view.selectionMode.isActive());

		WordContextMenu menu = view.getWordContextMenu();
		Rect items = menu.getDrawRect();
		assertTrue(menu.isVisible());
		assertTrue(items.toString(), items.top >= 0 && items.bottom <= r.top);
		tapCopy(view, 1000);
		assertEquals(List.of("paragraph"), copied);
		assertFalse(menu.isVisible());

		long time = 2000;
		for (String next : List.of("Sixth", "here")) {
			view.layout.drawRect(text.indexOf(next) + 2, r, view.document, view.imageLoader);
			longPress(time, r.centerX() + view.getPaddingLeft(), r.centerY());
			assertTrue(next, menu.isVisible());
			tapCopy(view, time + 1000);
			assertEquals(next, copied.get(copied.size() - 1));
			time += 2000;
		}
	}

	/** A long press on a word in a table cell (the table after a paragraph, moved by text typed at the start) highlights the word's own band, not below its row, and shows its menu above it, whose 复制 copies it. */
	@Test
	public void aLongPressInATableCellHighlightsTheWordAndCopiesIt() throws Exception {
		open(WordFixture.write(new File(Files.createTempDirectory("docx").toFile(), "sample.docx")));
		List<String> copied = new ArrayList<>();
		controller.setInternalCopyListener(copied::add);
		WordView view = (WordView) controller.getView();
		controller.setSelection(0, 0);
		view.insertText("Xyz ");
		idle();
		int word = controller.getPlainText(0, 100).indexOf("Alpha");
		Rect r = new Rect();
		view.layout.drawRect(word + 2, r, view.document, view.imageLoader);
		longPress(0, r.centerX() + view.getPaddingLeft(), r.centerY());
		assertEquals(word, controller.getSelectionStart());
		assertEquals(word + 5, controller.getSelectionEnd());

		List<Rect> rects = new ArrayList<>();
		view.layout.collectRectsFor(view.selection, rects, view.document, view.imageLoader);
		assertEquals(1, rects.size());
		assertTrue(rects.toString(), rects.get(0).contains(r.centerX(), r.centerY()));
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int pixel = bitmap.getPixel(r.centerX() + view.getPaddingLeft(), r.centerY());
		assertTrue(Integer.toHexString(pixel), Color.blue(pixel) > Color.red(pixel) + 30);
		int below = bitmap.getPixel(r.centerX() + view.getPaddingLeft(), r.bottom + 2);
		assertFalse("under the row: " + Integer.toHexString(below), Color.blue(below) > Color.red(below) + 30);

		WordContextMenu menu = view.getWordContextMenu();
		assertTrue(menu.isVisible());
		assertTrue(menu.getDrawRect().toString(), menu.getDrawRect().bottom <= rects.get(0).top);
		tapCopy(view, 1000);
		assertEquals(List.of("Alpha"), copied);
	}

	/** On a tablet the paste menu, shown after the selection's menu (复制 alone, to the copy listener), is 粘贴 alone and pastes the clipboard. */
	@Test
	@Config(qualifiers = "sw600dp-w600dp-h800dp-mdpi")
	public void aTabletsPasteMenuAfterTheSelectionsMenuPastes() throws Exception {
		open("First.\nSecond.\nThird.\nFourth.\nFifth.\nSixth.\n");
		List<String> copied = new ArrayList<>();
		controller.setInternalCopyListener(copied::add);
		WordView view = (WordView) controller.getView();
		controller.setSelection(37, 42);
		view.showWordContextMenu();
		tapCopy(view, 0);
		assertEquals(List.of("Sixth"), copied);
		((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", "Other"));
		controller.setSelection(0, 0);
		view.showPasteMenu(0, 200);
		tapCopy(view, 1000);
		assertTrue(text(), text().startsWith("OtherFirst.\n"));
	}

	/** A touch on the caret's handle ends with the finger's up: then a key types at the caret and a long press selects a word. */
	@Test
	public void aTouchOnTheCaretsHandleLeavesKeysAndLongPressesWorking() throws Exception {
		open(WordFixture.write(new File(Files.createTempDirectory("docx").toFile(), "sample.docx")));
		WordView view = (WordView) controller.getView();
		controller.setSelection(8, 8);
		float x = view.cursorIndicator.getBounds().centerX() + view.getPaddingLeft(), y = view.cursorIndicator.getBounds().centerY();
		touch(MotionEvent.ACTION_DOWN, 0, x, y);
		touch(MotionEvent.ACTION_UP, 50, x, y);
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		int caret = controller.getSelectionStart();
		assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals("a", controller.getPlainText(caret, caret + 1));

		int word = controller.getPlainText(0, 40).indexOf("italic");
		Rect r = new Rect();
		view.layout.drawRect(word + 2, r, view.document, view.imageLoader);
		longPress(1000, r.centerX() + view.getPaddingLeft(), r.centerY());
		assertEquals(word, controller.getSelectionStart());
		assertEquals(word + 6, controller.getSelectionEnd());
	}

	/** The caret's handle dragged under a word of another paragraph takes the caret into that word. */
	@Test
	public void draggingTheCaretsHandleMovesTheCaretToTheWordUnderIt() throws Exception {
		open(WordFixture.write(new File(Files.createTempDirectory("docx").toFile(), "sample.docx")));
		WordView view = (WordView) controller.getView();
		controller.setSelection(8, 8);
		int word = controller.getPlainText(0, 60).indexOf("Second");
		Rect h = view.cursorIndicator.getBounds(), r = new Rect();
		view.layout.drawRect(word + 3, r, view.document, view.imageLoader);
		float x = h.centerX() + view.getPaddingLeft(), y = h.centerY(), dx = r.left - h.centerX(), dy = r.bottom + h.height() / 2 - y;
		for (int i = 0; i <= 3; i++) {
			touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, i * 50, x + dx * i / 3, y + dy * i / 3);
		}
		touch(MotionEvent.ACTION_UP, 200, x + dx, y + dy);
		assertEquals(word + 3, controller.getSelectionStart());
	}

	/** A finger drawn up the text scrolls the view down and leaves the caret where it was. */
	@Test
	public void aFingerDrawnUpTheTextScrollsItAndLeavesTheCaret() throws Exception {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 40; i++) {
			text.append("Paragraph ").append(i).append(" of the text.\n");
		}
		open(text.toString());
		WordView view = (WordView) controller.getView();
		controller.setSelection(5, 5);
		for (int i = 0; i <= 6; i++) {
			touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, i * 30, 180, 400 - i * 50);
		}
		touch(MotionEvent.ACTION_UP, 200, 180, 100);
		assertTrue(String.valueOf(view.getScrollY()), view.getScrollY() >= 200);
		assertEquals(5, controller.getSelectionStart());
		assertEquals(5, controller.getSelectionEnd());
	}
}
