/*
 * Loads an .xlsx workbook on the loader thread. With a password, it verifies the password against
 * the source file, decrypts to a fixed temp file in the cache directory and loads from that path
 * instead. An XlsxConverter then opens and converts the file, with this loader passed as its
 * progress listener, and the workbook goes to the callback. Each failure reports once to the
 * listener and ends the run.
 */
package com.lanrobex.ooxml;

import com.lanrobex.sdk.LoadListener;

import java.io.File;

public final class XlsxDocumentLoader extends ExcelDocumentLoader {
	/**
	 * Keeps the original path, since filePath is replaced by the decrypted copy.
	 */
	protected String sourcePath;
	private File decryptedFile;

	public XlsxDocumentLoader(String filePath, String password,
                              LoadListener listener, ExcelViewController.WorkbookLoadListener callback,
                              CacheDirectory context) {
		super(filePath, password, listener, callback, context);
		sourcePath = filePath;
	}

	@Override
	public final void reportProgress(int value) {

		listener.onProgressChanged(value);
	}

	@Override
	public final void run() {


		// decrypt first when a password is given
		if (password != null) {
			try {
				boolean isPasswordCorrect = EncryptedFileUtil.verifyPassword(
						sourcePath, password);
				if (!isPasswordCorrect) {// wrong password
					listener.onWrongPassword();
					return;
				} else { // correct password
					decryptedFile = new File(context.directory.getAbsolutePath()
							+ "/_decrypted_temp.xlsx");
					EncryptedFileUtil.decryptFile(new File(sourcePath),
							decryptedFile, password);
					filePath = decryptedFile.getAbsolutePath();
				}
			} catch (Exception e) {
				e.printStackTrace();
				listener.onError("XlsxDocumentLoader Decrypted failed!", e);
				return;
			}
		}

		XlsxConverter converter = null;
		try {
			converter = new XlsxConverter();
			converter.setProgressListener(this);
			if (!converter.open(filePath, context)) {
				Throwable e = new Throwable();
				listener.onError("XlsxDocumentLoader init xlsx file failed!",
						e);
				return;
			}
			// A failed conversion ends the load at its error: no workbook reaches the callback.
			if (!converter.convert()) {
                RuntimeException e = new RuntimeException("parse xlsx failed");
				listener.onError(
						"XlsxDocumentLoader parse xlsx file failed!", e);
				return;
			}
		} catch (Throwable e) {
			System.gc();
			listener.onError("XlsxDocumentLoader parse xlsx file failed!", e);
			return;
		}

		if (converter != null) {
			Workbook workbook = converter.getWorkbook();
			callback.onWorkbookLoaded(workbook);
			System.gc();
		}
	}
}
