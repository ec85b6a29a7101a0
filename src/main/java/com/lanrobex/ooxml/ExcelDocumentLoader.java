/*
 * Loads a workbook file on its own thread. It opens the file and passes any password to
 * PasswordSetter before the Workbook constructor reads the stream, then hands the workbook to the
 * callback. Failures go to the listener as a wrong-password or general error, and the stream is
 * closed in every case.
 */
package com.lanrobex.ooxml;

import com.lanrobex.sdk.LoadListener;

import java.io.FileInputStream;

public class ExcelDocumentLoader extends Thread{
	
	protected String filePath;
	protected String password;
	protected LoadListener listener;
	protected ExcelViewController.WorkbookLoadListener callback;
	protected CacheDirectory context;
	
	public ExcelDocumentLoader(String filePath, String password, LoadListener listener, ExcelViewController.WorkbookLoadListener callback, final CacheDirectory context) {
		
		this.filePath = filePath;
		this.password = password;
		this.listener = listener;
		this.callback = callback;
		this.context = context;
	}
	
	public void reportProgress(int value) {
		
		listener.onProgressChanged(value);
	}

	@Override
	public void run() {
		
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(filePath);
			if (password != null) {
				PasswordSetter.setPassword(password);
			}
			Workbook workbook = new Workbook(inputStream, context, listener);
			// The callback runs on this loader thread, not on the thread that started it.
			callback.onWorkbookLoaded(workbook);
		} catch (Exception e) {
			e.printStackTrace();
			// A workbook that needs a password, given none or a wrong one, goes to onWrongPassword.
			if (e instanceof WrongPasswordException) {
				listener.onWrongPassword();
			} else {
				listener.onError("ExcelDocumentLoader load xls failed!!", e);
			}
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
