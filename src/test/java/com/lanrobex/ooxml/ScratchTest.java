package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.lanrobex.office.powerpoint.view.PresentationView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PresentationTest.NativeHeap.class)
public class ScratchTest {
	@Test
	public void t() throws Exception {
		File f = new File(System.getProperty("scratch.file", "/tmp/pml-office/sample.ppt"));
		PresentationTest.Listener l = new PresentationTest.Listener();
		PresentationViewController c = PresentationTest.open(f, l);
		System.out.println("EVENTS " + l.events + " pages " + c.getPageCount());
		for (int p = 1; p <= c.getPageCount(); p++) {
			Bitmap page = Bitmap.createBitmap(720, 540, Bitmap.Config.ARGB_8888);
			c.printPage(new Canvas(page), p, 720, 540);
			page.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("/tmp/scratch/page" + p + ".png"));
		}
	}
}
