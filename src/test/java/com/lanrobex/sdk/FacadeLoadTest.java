package com.lanrobex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.lanrobex.example.OfficeSamples;
import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.ooxml.PresentationViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The facade's load flow as a host runs it: checkEncrypted, then loadFile with a LoadListener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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

	@Test
	public void encryptedPackageWithWrongPasswordReachesOnWrongPassword() throws Exception {
		File dir = Files.createTempDirectory("facade").toFile();
		File encrypted = new File(dir, "encrypted.pptx");
		OfficeSamples.encryptedDocx(encrypted); // a Standard-encrypted OOXML package, password "secret"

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
