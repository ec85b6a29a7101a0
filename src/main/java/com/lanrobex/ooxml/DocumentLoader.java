/*
 * Loads a document file on its own thread into a DocumentRange backed by a TransactionLog. The
 * constructor fixes the parser by format, records whether that parser accepts the file, builds the
 * session and document, and hooks a page listener onto the main stream's selection. run then
 * parses the source into the session's view, passing a progress callback that also supplies the
 * password. The result is reported to the current listener, which may be swapped from another
 * thread. Done, file, format and listener are volatile so other threads see their latest values.
 */
package com.lanrobex.ooxml;

import android.content.Context;

import java.io.File;

import javax.annotation.Nonnull;

final class DocumentLoader extends Thread {
	final DocumentRange document;

	private final TransactionLog session;

	private final TextModel2 settings;

	final DocumentParser parser;

	final DocumentSource source;

	private volatile boolean done = false;

	private final boolean canLoad;

	private final String password;

	volatile File file;

	volatile DocumentFormat format;

	public DocumentLoader(Context context, File file, DocumentSource source,
			@Nonnull DocumentFormat format, final String password, final String encoding) {
		super("Document Loader");
		Preconditions.checkNotNull(format);
		this.format = format;
		// The parser is fixed by format, and PLAIN_TEXT also keeps the application context first. Any
		// other format throws.
		switch(format) {
		case DOC:
			this.parser = new DocumentWriter();
			break;
		case DOCX:
			this.parser = new DocxParser();
			break;
		case PLAIN_TEXT:
			DocumentSettings.init(context);
			this.parser = new PlainTextReader(encoding);
			break;
		default:
			throw new IllegalArgumentException("bad format: " + file);
		}
		this.file = file;
		this.source = source;
		this.password = password;
		try {
			// Any exception from the acceptance check is rethrown unchecked, so construction fails
			// rather than returning a loader in an unknown state.
			this.canLoad = parser.accepts(file);
		}  catch (Exception e) {
			throw new RuntimeException(e);
		}
		this.session = new TransactionLog(this.source, true);
		this.document = DocumentRange.forDocument(session);
		this.settings = this.session.mainStream;
		// The selection of the main stream reports structure changes through pageListener, which
		// turns level-0 events into page notifications.
		this.settings.getSelection().listener = this.pageListener;
	}

	final ProgressCallback progress = new DefaultListener() {
		/**
		 * The last value passed on, in units of 1/10000.
		 */
		private int lastPercent = -1;

		@Override
		public final String getText() {
			return password;
		}

		@Override
		public final void setProgress(int p) {
			// p is scaled by 10 into units of 1/10000, so p = 42 is reported as 420. A value is
			// passed on only when it differs from the last one seen, and that last value is
			// recorded even when no listener is set.
			int perTenThousand = p * 10;
			// The volatile listener is read once into a local, so the null check and the call use
			// the same object even if setListener runs at the same moment.
			DocumentLoadListener current = listener;
			if (current != null && perTenThousand != lastPercent) {
				if (p < 1000) {
					perTenThousand = Math.min(9999, perTenThousand);
				}
				current.onProgress(perTenThousand);
			}
			lastPercent = perTenThousand;
		}
	};

	private final TableStructureBuilder.Listener pageListener = new TableStructureBuilder.Listener() {
		private int lastLength = 0;
		private int lastSeen = 0;

		@Override
		public final void onItemAdded(int level) {
			// Only level-0 items count. The length passed on is the one recorded at the previous
			// level-0 event, after which the current length is stored for the next event.
			if (level == 0) {
				int currentLength = document.getLength();
				DocumentLoadListener current = listener;
				if (current != null) {
					current.onPageCountChanged(lastLength);
				}
				lastLength = currentLength;
			}
		}

		@Override
		public final void onItemRemoved(int level) {
			if (level == 0) {
				int currentLength = document.getLength();
				DocumentLoadListener current = listener;
				if (current != null) {
					current.onPageLoaded(lastLength);
				}
				lastLength = currentLength;
			}
		}

		@Override
		public final void onStart() {
			int currentLength = document.getLength();
			if (listener != null) {
				DocumentLoadListener current = listener;
				int previousLength = lastSeen;
			}
			lastSeen = currentLength;
		}
	};

	public final boolean isDone() {
		return done;
	}

	public final void markDone() {
		done = true;
	}

	public final void cancel() {
		// Only interrupts the thread; an interrupt the parser reports as a cause of
		// InterruptedException reaches the listener as onInterrupted.
		interrupt();
	}

	private volatile DocumentLoadListener listener;
	public final void setListener(DocumentLoadListener listener) { this.listener = listener; }

	/**
	 * Returns the file, where this document was loaded from.
	 */
	public final File getFile() {
		return file;
	}

	public final DocumentFormat getFormat() {
		return format;
	}

	public final DocumentRange getDocument() {
		return document;
	}

	public final DocumentSource getSource() {
		return source;
	}

	/**
	 * A listener that receives notifications when the document finished loading, has been
	 * interrupted, or encountered an error.
	 */
	static abstract class DocumentLoadListener {
		public void onComplete() {}
		public void onProgress(int progress) {}
		public void onError(String description, Throwable cause) {}
		public void onInterrupted() {}
		/**
		 * @param previousLength the document length recorded at the previous notification
		 */
		protected void onPageCountChanged(int previousLength) {}
		public void onPasswordRequired() {}
		/**
		 * @param previousLength the document length recorded at the previous notification
		 */
		protected void onPageLoaded(int previousLength) {}
	}

	@Override
	public final void run() {
		// The view is created once and kept on the session, so a second run reuses it.
		if (this.session.handle == null) {
			this.session.handle = new TransactionLogView(this.session);
		}
		
		final TransactionLogView stream = this.session.handle;
		try {
			parser.parse(source, stream, progress);
			// done is set before onComplete so the listener already sees isDone as true.
			done = true;
			DocumentLoadListener current = listener;
			if (current != null) {
				current.onComplete();
			}
		} catch (Exception e) {
			// The outcome is chosen by the exception's cause, not the exception itself: an
			// interrupt, a password request, or anything else as a general error whose cause may
			// be null.
			Throwable cause = e.getCause();
			DocumentLoadListener current = listener;
			if (cause instanceof InterruptedException) {
				if (current != null) {
					current.onInterrupted();
				}
			} else if (cause instanceof EncryptedDocumentException) {
				if (current != null) {
					current.onPasswordRequired();
				}
			} else {
				if (current != null) {
					current.onError("unexpected error occurred while loading document", cause);
				}
			}
		}
	}
}
