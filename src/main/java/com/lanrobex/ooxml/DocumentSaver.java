/*
 * Writes a loaded document to a file on its own thread. The constructor picks a writer for the
 * target format. run writes to a temporary file from the document source, backs up any existing
 * target, copies the result over it, and then updates the request to point at the new file and
 * format. If a step after writing fails, the backup is copied back. Cancellation interrupts the
 * thread, and the interrupt is checked once writing returns. Every outcome is reported to the
 * optional Listener from the saver thread.
 */
package com.lanrobex.ooxml;

import android.content.Context;

import java.io.File;

final class DocumentSaver extends Thread
{
    private final DocumentFormat format;
    private final DocumentLoader request;
    private final File targetFile;
    private final DocumentFileWriter writer;

    private volatile boolean finished = false;

    private Listener listener;

    /**
     * A null path throws NullPointerException. A null or UNKNOWN format throws
     * IllegalArgumentException. request is read here only in the text branch, but run needs it
     * non-null with its document and source set.
     */
    public DocumentSaver(Context context, File path, DocumentFormat format, DocumentLoader request)
    {
        super("saver");
        if (path == null)
        {
            throw new NullPointerException("null save path");
        }
        if (format == null || format == DocumentFormat.UNKNOWN)
        {
            throw new IllegalArgumentException("bad format: " + format);
        }
        this.targetFile = path;
        this.request = request;

        // DOC and DOCX get their own writers. A text goes through SpanExporter in the charset it
        // was read in (the writer puts a Unicode charset's byte order mark back), or, saved from
        // another format, in the locale's.
        if (format == DocumentFormat.DOC)
        {
            this.writer = new DocWriter();
        }
        else if (format == DocumentFormat.DOCX)
        {
            this.writer = new DocxWriter();
        }
        else
        {
            this.writer = new SpanExporter(request.parser instanceof PlainTextReader
                    ? ((PlainTextReader) request.parser).getEncoding() : CharsetResolver.defaultCharsetName());
        }
        this.format = format;
    }

    @Override
    public synchronized void start()
    {
        super.start();
    }

    /**
     * Only sets the interrupt flag. run checks it after writer.write returns and turns it into a
     * wrapped InterruptedException, which the outer catch reports as onCancelled.
     */
    public void cancel()
    {
        this.interrupt();
    }

    /**
     * Volatile so that other threads see the write made by run. It turns true only in the finally
     * block after writing succeeded, so a failed or cancelled write leaves it false.
     */
    public boolean isFinished()
    {
        return this.finished;
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        TransactionLog d = this.request.document.document;
        DocumentParser parser = this.request.parser;
        DocumentSource source = this.request.source;
        // Created before the try block, so if this call throws there is nothing to clean up.
        File tmp1 = source.createTempFile("save.tmp");
        File backup = null;

        try
        {
            this.writer.write(tmp1, d, source, parser, new DefaultListener()
            {
                // Starts at -1 so that the first report always goes through.
                private int lastProgress = -1;

                @Override
                public void setProgress(int p)
                {
                    // Writer progress is scaled by ten (55 becomes 550). A value equal to the
                    // previous one is not passed on.
                    p *= 10;
                    if (listener != null && p != this.lastProgress)
                    {
                        if (p < 10000)
                        {
                            // clamp progress <= 9999
                            p = Math.min(9999, p);
                        }
                        listener.onProgress(p);
                    }
                    this.lastProgress = p;
                }
            });

            if (Thread.currentThread().isInterrupted())
            {
                throw new RuntimeException(new InterruptedException("operation cancelled"));
            }
            try
            {
                try
                {
                    // A backup is made only when the target already exists, so a failed first save
                    // leaves whatever partial copy was written.
                    if (this.targetFile.exists())
                    {
                        backup = source.createTempFile("backup.tmp");
                        FileUtils.copy(this.targetFile, backup);
                    }
                    FileUtils.copy(tmp1, this.targetFile);
                    this.writer.saveTo(this.targetFile);

                    if (parser != null)
                    {
                        // A parser that the writer accepts is told the final file. Otherwise the
                        // document's snapshot is dropped.
                        if (this.writer.accepts(parser))
                        {
                            parser.finishSave(this.targetFile, request.progress);
                        }
                        else
                        {
                            d.snapshot = null;
                        }
                    }

                    // The request is updated only after the copy and saveTo succeed.
                    request.file = this.targetFile;
                    request.format = this.format;

                    if (this.listener != null)
                    {
                        this.listener.onSaved();
                    }
                }
                catch (Exception e)
                {
                    try
                    {
                        if (backup != null)
                        {
                            FileUtils.copy(backup, this.targetFile);
                        }
                    }
                    catch (Exception ex2)
                    {
                        // restoring the previous file is best-effort
                    }

                    if (this.listener != null)
                    {
                        this.listener.onError("error occurred during saving", e);
                    }
                }
            }
            finally
            {
                // clean-up temporary files
                tmp1.delete();
                if (backup != null)
                {
                    backup.delete();
                }
                this.finished = true;
            }
        }
        catch (final Exception e)
        {
            // the temporary file is also removed when writing failed or was cancelled
            tmp1.delete();
            // Exceptions are often wrappers, as with the cancellation check, so the cause is
            // reported when there is one.
            Throwable c = e.getCause();
            if (c instanceof InterruptedException && this.listener != null)
            {
                this.listener.onCancelled();
            }
            else if (this.listener != null)
            {
                this.listener.onError("unexpected error occurred during saving", c != null ? c : e);
            }
        }
    }

    /**
     * Every callback is an empty default, so a subclass overrides only what it needs. All of them
     * run on the saver thread.
     */
    static abstract class Listener
    {
        public void onSaved()
        {
        }

        public void onProgress(int progress)
        {
        }

        public void onError(String message, Throwable cause)
        {
        }

        public void onCancelled()
        {
        }
    }
}
