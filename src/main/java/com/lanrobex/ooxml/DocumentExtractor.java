/*
 * Base for extractors that run a document's extraction and report its lifecycle to an optional
 * listener. extract calls onStart, then the subclass's doExtract, and maps failures to onCancelled
 * or onError. It then runs dispose and onFinish even when doExtract or onError failed. Subclasses
 * poll throwIfCancelled while working, and cancelled is volatile so a flag set on another thread
 * is seen.
 */
package com.lanrobex.ooxml;

import com.lanrobex.office.TempFileManager;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public abstract class DocumentExtractor
{

  public volatile boolean cancelled = false;
  protected ExtractListener listener;

  protected DocumentExtractor()
  {
  }

  public abstract void setSource(CompoundFile compoundFile)
          throws IOException;

  public final void setListener(@Nonnull ExtractListener listener)
  {
    this.listener = listener;
  }

  public final ExtractListener getListener()
  {
    return this.listener;
  }

  public abstract boolean isReady();

  public abstract boolean open(String password)
          throws IOException;

  public final void extract(@Nonnull PresentationContext context, @Nonnull RecordStore recordStore) {
    try {
      try {
        if (this.listener != null) {
          this.listener.onStart();
        }
        doExtract(recordStore, context.getTempFileManager());
      } catch (ExtractCancelledException cancelledException) {
        if (this.cancelled) {
          if (this.listener != null) {
            this.listener.onCancelled();
          }
        }
        else if (this.listener != null)
          try {
            this.listener.onError(new IllegalStateException(cancelledException));
          } catch (Exception listenerException) {
            Logger.warn(null, cancelledException);
          }
      }
      catch (Exception exception)
      {
        // A failure inside the listener is logged together with the original exception rather than
        // replacing it.
        if (this.listener != null)
          try {
            this.listener.onError(exception);
          } catch (Exception listenerException) {
            Logger.error(null, exception);
          }
      }
    }
    finally
    {
      try
      {
        // Dispose and onFinish run even after errors, and their own failures are only logged.
        dispose();
      }
      catch (Exception disposeException)
      {
        Logger.error("Extract dispose", disposeException);
      }

      if (this.listener != null) {
        try {
          this.listener.onFinish();
        }
        catch (Exception finishException) {
          Logger.error("Extract finish but some problems..", finishException);
        }
      }
    }
  }

  public final void throwIfCancelled()
          throws ExtractCancelledException
  {
    if (this.cancelled) {
      throw new ExtractCancelledException();
    }
  }

  protected abstract void doExtract(RecordStore recordStore, TempFileManager tempFileManager)
          throws Exception;

  public abstract ExtractTask newWriter();

  protected void dispose() {
  }
}
