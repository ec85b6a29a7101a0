package com.lanrobex.office.powerpoint;

import android.content.Context;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.ooxml.PresentationContext;
import com.lanrobex.ooxml.DocumentExtractor;
import com.lanrobex.ooxml.DocumentExtractorFactory;
import com.lanrobex.ooxml.ExtractContext;
import com.lanrobex.ooxml.ExtractListener;
import com.lanrobex.ooxml.ExtractTask;
import com.lanrobex.ooxml.FileSeekableStream;
import com.lanrobex.ooxml.RecordStore;
import com.lanrobex.ooxml.SeekableInputStream;

import java.io.File;
import java.io.IOException;

/**
 * One open presentation: its extractor reads the file into a record store (the package's parts or
 * the binary document's records), then the extractor's task builds the slides into the document
 * context, on a thread of its own. Progress runs to 5000 in the first step and to 10000 in the
 * second.
 */
public class DocumentSession {
	private final Context context;
	private final DocumentSessionStatusListener listener;
	private final SeekableInputStream input;
	private final DocumentExtractor extractor;
	private final File root;
	private PresentationContext document;
	private volatile ExtractTask task;
	private volatile Exception failure;

	DocumentSession(File file, Context context, DocumentSessionStatusListener listener) throws IOException {
		this.context = context;
		this.listener = listener;
		this.input = new FileSeekableStream(file);
		try {
			this.extractor = DocumentExtractorFactory.create(input);
		} catch (IOException | RuntimeException e) {
			input.close();
			throw e;
		}
		this.root = new File(context.getCacheDir(), "pptsession" + System.nanoTime());
	}

	/** Whether the document needs a password before it can be read. */
	public boolean isEncrypted() {
		return extractor.isReady();
	}

	/** Opens an encrypted document with the password; false when it is the wrong one. */
	public boolean authenticate(String password) throws java.io.IOException {
		return extractor.open(password);
	}

	public void startSession() {
		document = new PresentationContext(root, context);
		document.setTempFileManager(new TempFileManager(root));
		listener.onSessionStarted();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				load();
			}
		}, "DocumentSession");
		thread.start();
	}

	private void load() {
		RecordStore store = new RecordStore();
		extractor.setListener(new ExtractListener() {
			public void onStart() {
			}

			public void onFinish() {
			}

			public void onCancelled() {
			}

			public void onError(Exception e) {
				failure = e;
			}

			public void onProgress(int progress) {
				listener.onDocumentProgressChanged(progress / 2);
			}
		});
		extractor.extract(document, store);
		if (failure == null && !extractor.cancelled) {
			ExtractTask writer = extractor.newWriter();
			writer.setListener(new ExtractTask.Listener() {
				public void onStart() {
				}

				public void onFinish() {
				}

				public void onCancel() {
				}

				public void onProgress(int value) {
					listener.onDocumentProgressChanged(5000 + value / 2);
				}

				public void onError(Exception e) {
					failure = e;
				}
			});
			task = writer;
			writer.run(store, new ExtractContext(document));
			if (failure == null && !writer.cancelled) {
				listener.onDocumentReady();
				return;
			}
		}
		if (failure != null) {
			listener.onDocumentException(failure);
		}
	}

	/** Stops a load still running, closes the file and removes the session's temporary files. */
	public void endSession() {
		extractor.cancelled = true;
		ExtractTask running = task;
		if (running != null) {
			running.cancelled = true;
		}
		try {
			input.close();
		} catch (IOException e) {
			// the file is read no more either way
		}
		if (document != null) {
			document.getTempFileManager().clear();
		}
		listener.onSessionEnded();
	}

	public PresentationContext getPPTContext() {
		return document;
	}
}
