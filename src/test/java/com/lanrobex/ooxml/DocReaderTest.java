package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import com.lanrobex.example.OfficeExample;
import com.lanrobex.sdk.LoadListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * A .doc opened through WordDocumentController, as a host does: plain, encrypted, with a bookmark and
 * a footnote and two comments as LibreOffice writes them, with a WMF and an EMF picture drawn; a .doc and a .docx
 * edited, saved and opened again, among them a .doc with those notes and one with a table's filled header row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h480dp-mdpi", shadows = OfficeExample.DeviceHeap.class)
public class DocReaderTest {
	static final String TEXT = DocFixture.TEXT.replace('\r', '\n');
	static final int BOLD = DocFixture.PLAIN.length();
	static final int ITALIC = BOLD + DocFixture.BOLD.length();

	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** A controller with file loaded with the password given; what the load reported. */
	String open(WordDocumentController controller, File file, String password) throws Exception {
		activity.setContentView(controller.getView(), new ViewGroup.LayoutParams(360, 480));
		assertEquals(password != null, controller.checkEncrypted(file));
		final String[] outcome = new String[1];
		controller.loadFile(password, new LoadListener() {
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
		for (int i = 0; i < 200 && outcome[0] == null; i++) {
			idle();
		}
		idle();
		// a load that ends before the view is laid out renders again when it is, and the view takes
		// edits and answers for its text only once that render is done
		if ("loaded".equals(outcome[0])) {
			WordJobsTest.ready(controller);
		}
		return outcome[0];
	}

	static void idle() throws InterruptedException {
		ShadowLooper.idleMainLooper();
		Thread.sleep(20);
	}

	/** The text and the runs' bold, italic and size the controller reports. */
	static void assertTextAndFormatting(WordDocumentController controller) {
		assertEquals(TEXT, controller.getPlainText(0, TEXT.length()));
		SpanStyle plain = controller.getSpanStyle(5, BOLD);
		assertFalse(plain.bold);
		SpanStyle bold = controller.getSpanStyle(BOLD, ITALIC);
		assertTrue(bold.bold);
		assertFalse(bold.italic);
		SpanStyle italic = controller.getSpanStyle(ITALIC, ITALIC + DocFixture.ITALIC.length());
		assertTrue(italic.italic);
		assertEquals(UnitConverter.pointsToPixels(28), (int) italic.fontSize);
	}

	@Test
	public void opensEncryptedDocWithItsPassword() throws Exception {
		File file = new File(activity.getCacheDir(), "encrypted.doc");
		DocFixture.write(file, "secret");
		assertEquals("wrong password", open(new WordDocumentController(activity, null, null), file, "wrong"));
		WordDocumentController controller = new WordDocumentController(activity, null, null);
		assertEquals("loaded", open(controller, file, "secret"));
		assertTextAndFormatting(controller);
	}

	@Test
	public void opensDocWithABookmarkEndingAtTheMainTextsEndAFootnoteAfterItAListAndTwoComments() throws Exception {
		// as LibreOffice writes them: reading the footnote's text goes past the bookmark tables' last CP;
		// the list's levels are laid out with the reader's values; the comments' range tags and the index
		// of each start's end are 16-bit values
		File file = new File(activity.getCacheDir(), "noted.doc");
		DocFixture.writeBookmarkFootnoteCommentsAndList(file);
		WordDocumentController controller = new WordDocumentController(activity, null, null);
		assertEquals("loaded", open(controller, file, null));
		DocumentRange doc = ((WordView) controller.getView()).document;
		assertEquals(DocFixture.NOTED.replace('\r', '\n').replace('\u0002', '\ue004').replace("\u0005", ""), WordReaderTest.text(doc));
		assertEquals(List.of("Mark"), controller.listBookmarks());
		controller.goToBookmark("Mark");
		assertEquals(DocFixture.MARKED, controller.getPlainText(controller.getSelectionStart(), controller.getSelectionEnd()));
		String note = WordReaderTest.story(doc.document.getBlobStore());
		assertTrue(note, note.startsWith(DocFixture.FOOTNOTE.replace('\r', '\n').replace('\u0002', '\ue004')));
		int centred = DocFixture.NOTED.indexOf(DocFixture.CENTRED);
		assertListItem(doc, centred);
		assertEquals(DocFixture.COMMENTS.replace('\r', '\n').replace('\u0005', '\ue00a') + "\n",
				WordReaderTest.story(doc.document.getIndexStore()));
		assertTrue(doc.getStory().hasBlockPropsAt(centred + 8));
		assertFalse(doc.getStory().hasBlockPropsAt(centred + 9));
		assertTrue(doc.getStory().hasBlockPropsAt(centred + 18));
	}

	/** The paragraph at position is an item of the list, numbered "1.". */
	static void assertListItem(DocumentRange doc, int position) {
		assertTrue(doc.getParagraphProperties(position).isListItem());
		assertEquals("1.", doc.formatListLabel(position, new int[] { 1 }));
	}

	/** Opens file, makes its first word bold, saves it over itself and opens it again, the word still bold. */
	WordDocumentController savedAndReopened(File file) throws Exception {
		WordDocumentController controller = new WordDocumentController(activity, null, null);
		assertEquals("loaded", open(controller, file, null));
		SpanStyle bold = new SpanStyle();
		bold.bold = true;
		controller.setSpanStyle(0, 5, bold);
		assertEquals(List.of("saved"), WordJobsTest.save(controller));

		WordDocumentController reopened = new WordDocumentController(activity, null, null);
		assertEquals("loaded", open(reopened, file, null));
		assertTrue(reopened.getSpanStyle(0, 5).bold);
		return reopened;
	}

	/** The same, reopened with the fixture's text and formatting; the document reopened. */
	DocumentRange assertSavedOpensAgainWithTheSameTextAndFormatting(File file) throws Exception {
		WordDocumentController reopened = savedAndReopened(file);
		assertTextAndFormatting(reopened);
		return ((WordView) reopened.getView()).document;
	}

	@Test
	public void savesDocThatOpensAgainWithTheSameTextAndFormatting() throws Exception {
		File file = new File(activity.getCacheDir(), "saved.doc");
		DocFixture.write(file, null);
		assertSavedOpensAgainWithTheSameTextAndFormatting(file);
	}

	@Test
	public void savesDocWithABookmarkAFootnoteAListAndTwoCommentsThatOpensAgainWithTheEditAndThem() throws Exception {
		// the .doc writer starts the bookmark where it begins and ends it where it ends, writes the footnote's
		// and the comments' texts each in its own place and takes the list the reader made
		File file = new File(activity.getCacheDir(), "marked.doc");
		DocFixture.writeBookmarkFootnoteCommentsAndList(file);
		WordDocumentController reopened = savedAndReopened(file);
		assertEquals(List.of("Mark"), reopened.listBookmarks());
		reopened.goToBookmark("Mark");
		assertEquals(DocFixture.MARKED, reopened.getPlainText(reopened.getSelectionStart(), reopened.getSelectionEnd()));
		DocumentRange doc = ((WordView) reopened.getView()).document;
		// the footnote's text, its mark read as a note's own (\ue006), and the comments' texts
		assertEquals(DocFixture.FOOTNOTE.replace('\r', '\n').replace('\u0002', '\ue006') + "\n", WordReaderTest.story(doc.document.getBlobStore()));
		assertEquals(DocFixture.COMMENTS.replace('\r', '\n').replace('\u0005', '\ue00a') + "\n",
				WordReaderTest.story(doc.document.getIndexStore()));
		assertListItem(doc, DocFixture.NOTED.indexOf(DocFixture.CENTRED));
	}

	@Test
	public void savesDocWithAFilledHeaderRowAsLibreOfficeWritesItThatOpensAgainWithTheEditAndTheFill() throws Exception {
		// a plain fill is pattern 0 (clear) with the fill as its background colour, read and written as such
		File file = new File(activity.getCacheDir(), "filled.doc");
		DocFixture.writeTable(file);
		WordDocumentController controller = new WordDocumentController(activity, null, null);
		assertEquals("loaded", open(controller, file, null));
		controller.setSelection(0, 0);
		((WordView) controller.getView()).insertText("X");
		WordJobsTest.ready(controller);
		assertEquals(List.of("saved"), WordJobsTest.save(controller));
		// LibreOffice reads the fills from sprmTDefTableShd: a size, then each cell's no foreground, CCCCCC behind, pattern 0
		String shading = "\0\0\0\u00FF\u00CC\u00CC\u00CC\0\0\0";
		assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).contains("\u0012\u00D6\u0014" + shading + shading));
		WordDocumentController reopened = new WordDocumentController(activity, null, null);
		assertEquals("loaded", open(reopened, file, null));
		assertEquals("XFruit", reopened.getPlainText(0, 6));
		CellProperties cell = ((WordView) reopened.getView()).document.getCellProperties(0, 1);
		assertEquals(0xFFCCCCCC, cell.getBackground());
		assertEquals(0, cell.getInt(517, -1));
		Bitmap bitmap = Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888);
		reopened.getView().draw(new Canvas(bitmap));
		assertEquals(0xFFCCCCCC, bitmap.getPixel(340, 32));
	}

	@Test
	public void savesDocxThatOpensAgainWithTheSameTextAndFormatting() throws Exception {
		File file = new File(activity.getCacheDir(), "saved.docx");
		DocFixture.writeDocx(file);
		assertSavedOpensAgainWithTheSameTextAndFormatting(file);
	}

	/**
	 * Asserts the view draws the WMF's black square and the EMF's grey block, each a quarter of its
	 * inch-square (160 pixels) picture. The view's image loader decodes the pictures on its own
	 * thread, its default image standing in till then: the view is drawn again, as it redraws once
	 * they are loaded, for some seconds at most.
	 */
	static void assertPicturesDrawn(WordDocumentController controller) throws InterruptedException {
		int black = 0;
		int grey = 0;
		for (int i = 0; i < 200 && (black <= 5000 || grey <= 5000); i++) {
			if (i > 0) {
				idle();
			}
			Bitmap bitmap = Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888);
			controller.getView().draw(new Canvas(bitmap));
			black = 0;
			grey = 0;
			for (int y = 0; y < 480; y++) {
				for (int x = 0; x < 360; x++) {
					int pixel = bitmap.getPixel(x, y);
					black += pixel == 0xFF000000 ? 1 : 0;
					grey += pixel == 0xFF808080 ? 1 : 0;
				}
			}
		}
		assertTrue("WMF drawn: " + black, black > 5000);
		assertTrue("EMF drawn: " + grey, grey > 5000);
	}

	@Test
	public void drawsTheWmfAndEmfPicturesOfDocAlsoOnceSaved() throws Exception {
		File file = new File(activity.getCacheDir(), "pictures.doc");
		DocFixture.writePictures(file);
		WordDocumentController controller = new WordDocumentController(activity, null, null);
		assertEquals("loaded", open(controller, file, null));
		assertPicturesDrawn(controller);
		assertEquals(List.of("saved"), WordJobsTest.save(controller));
		WordDocumentController reopened = new WordDocumentController(activity, null, null);
		assertEquals("loaded", open(reopened, file, null));
		assertPicturesDrawn(reopened);
	}
}
