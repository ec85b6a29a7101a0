package com.lanrobex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.lanrobex.example.OfficeSamples;
import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.ooxml.PresentationViewController;
import com.lanrobex.sdk.beta.PrintListener;
import com.lanrobex.sdk.view.excel.view.TableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The facade as a host uses it: checkEncrypted, then loadFile with a LoadListener; printing pages to images. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacadeLoadTest {

	static class Events implements LoadListener {
		final List<String> seen = new ArrayList<>();

		@Override
		public void onProgressChanged(int progress) {
		}

		@Override
		public void onDocumentLoaded() {
			seen.add("loaded");
		}

		@Override
		public void onWrongPassword() {
			seen.add("wrong password");
		}

		@Override
		public void onError(String message, Throwable error) {
			seen.add("error");
		}
	}

	/** printPageAsImages fits each page in the image at the page's aspect: a tall page by height, a wide one by width. */
	@Test
	public void printedPagesFitTheImageAtThePageAspect() throws Exception {
		File dir = Files.createTempDirectory("print").toFile();
		File xls = new File(dir, "book.xls");
		OfficeSamples.xls(xls);
		TableView view = new TableView(RuntimeEnvironment.getApplication(), null, null);
		WorkBookViewController controller = (WorkBookViewController) view.getController();
		assertFalse(controller.checkEncrypted(xls));
		Events events = new Events();
		controller.loadFile(null, events);
		for (int i = 0; i < 200 && events.seen.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(List.of("loaded"), events.seen);

		List<String> printed = new ArrayList<>();
		PrintListener listener = (page, image) -> printed.add(page + " " + image.getName());
		controller.printPageAsImages(List.of(1), 1000, 1000, 160, false, 90, dir, "png", listener);
		Bitmap tall = decode(new File(dir, "1.png"));
		assertEquals(706, tall.getWidth()); // the default page, 871 x 1233
		assertEquals(1000, tall.getHeight());
		controller.setPrintCut(1600, 200, null);
		controller.printPageAsImages(List.of(1), 1000, 1000, 160, true, 90, dir, "jpg", listener);
		Bitmap wide = decode(new File(dir, "1.jpg"));
		assertEquals(1000, wide.getWidth());
		assertEquals(125, wide.getHeight());
		assertEquals(List.of("1 1.png", "1 1.jpg"), printed);
	}

	static Bitmap decode(File image) throws IOException {
		byte[] bytes = Files.readAllBytes(image.toPath());
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	@Test
	public void encryptedPackageWithWrongPasswordReachesOnWrongPassword() throws Exception {
		File dir = Files.createTempDirectory("facade").toFile();
		File encrypted = new File(dir, "encrypted.pptx");
		OfficeSamples.encryptedPptx(encrypted); // the sample deck, Standard-encrypted with the password "secret"

		PresentationViewController controller = new PresentationViewController(
				new PresentationView(RuntimeEnvironment.getApplication(), null, null));
		assertTrue(controller.checkEncrypted(encrypted));
		Events events = new Events();
		controller.loadFile("wrong", events);
		assertEquals(List.of("wrong password"), events.seen);
		assertEquals(0, controller.getPageCount());

		// a plain package asks for no password; a file of no office type fails checkEncrypted
		File pptx = new File(dir, "plain.pptx");
		OfficeSamples.pptx(pptx);
		assertFalse(controller.checkEncrypted(pptx));
		File text = new File(dir, "notes.pptx");
		Files.write(text.toPath(), "not a presentation".getBytes("UTF-8"));
		try {
			controller.checkEncrypted(text);
			fail();
		} catch (IOException expected) {
		}
	}
}
