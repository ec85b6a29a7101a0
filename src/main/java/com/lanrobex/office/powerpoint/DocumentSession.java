package com.lanrobex.office.powerpoint;

import android.content.Context;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.ooxml.DocumentContext2;
import com.lanrobex.ooxml.DocumentExtractor;
import com.lanrobex.ooxml.DocumentExtractorFactory;
import com.lanrobex.ooxml.ExtractContext;
import com.lanrobex.ooxml.ExtractListener;
import com.lanrobex.ooxml.ExtractTask;
import com.lanrobex.ooxml.FileSeekableStream;
import com.lanrobex.ooxml.RecordStore;

import java.io.File;
import java.io.IOException;

/**
 * One presentation file opened for a view. The file's reader (an OOXML package, an encrypted
 * package or a binary .ppt) is picked when the session is built; startSession then reads the file
 * on a worker thread into a document context, in two steps: the reader gathers the file's records,
 * then its writer turns them into slides, masters, layouts and pictures.
 */
public class DocumentSession {
	private final File file;
	private final Context context;
	private final DocumentSessionStatusListener listener;
	private final DocumentExtractor extractor;
	private volatile ExtractTask writer;
	private volatile DocumentContext2 document;

	DocumentSession(File file, Context context, DocumentSessionStatusListener listener) throws IOException {
		this.file = file;
		this.context = context;
		this.listener = listener;
		this.extractor = DocumentExtractorFactory.create(new FileSeekableStream(file));
	}

	/** An encrypted file waits for authenticate before it can be read. */
	public boolean isEncrypted() {
		return extractor.isReady();
	}

	/** False when the password does not open the file; the session may then be asked again. */
	public boolean authenticate(String password) throws IOException {
		return extractor.open(password);
	}

	public void startSession() {
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				read();
			}
		}, "DocumentSession " + file.getName());
		worker.setDaemon(true);
		worker.start();
	}

	/** Stops a read still running and tells the listener the session ended. */
	public void endSession() {
		extractor.cancelled = true;
		ExtractTask w = writer;
		if (w != null) {
			w.cancelled = true;
		}
		if (listener != null) {
			listener.onSessionEnded();
		}
	}

	/** The document read, once the listener was told it is ready; null before. */
	public DocumentContext2 getPPTContext() {
		return document;
	}

	private void read() {
		final Exception[] failure = new Exception[1];
		if (listener != null) {
			listener.onSessionStarted();
		}
		try {
			File root = new File(context.getCacheDir(), "presentation-" + System.nanoTime());
			DocumentContext2 doc = new DocumentContext2(root, context);
			doc.setTempFileManager(new TempFileManager(root));
			RecordStore records = new RecordStore();
			extractor.setListener(new ExtractListener() {
				@Override
				public void onStart() {
				}

				@Override
				public void onError(Object e) {
					failure[0] = (Exception) e;
				}

				@Override
				public void onCancelled() {
				}

				@Override
				public void onFinish() {
				}
			});
			extractor.extract(doc, records);
			if (failure[0] == null && !extractor.cancelled) {
				ExtractTask w = extractor.newWriter();
				writer = w;
				w.setListener(new ExtractTask.Listener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onProgress(int value) {
						if (listener != null) {
							listener.onDocumentProgressChanged(value);
						}
					}

					@Override
					public void onError(Exception e) {
						failure[0] = e;
					}

					@Override
					public void onCancel() {
					}

					@Override
					public void onFinish() {
					}
				});
				ExtractContext out = new ExtractContext();
				out.document = doc;
				w.run(records, out);
				if (failure[0] == null && !w.cancelled) {
					document = doc;
				}
			}
		} catch (Exception e) {
			failure[0] = e;
		}
		if (listener == null) {
			return;
		}
		if (failure[0] != null) {
			listener.onDocumentException(failure[0]);
		} else if (document != null) {
			listener.onDocumentReady();
		}
	}
}
