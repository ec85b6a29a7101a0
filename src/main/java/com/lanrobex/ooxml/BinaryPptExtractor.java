/*
 * Extracts pictures from a binary PowerPoint file held in a compound file. setSource must come
 * first and builds the document, and open unlocks it with a password. doExtract then parses the
 * document stream and reads the optional "Pictures" stream through a DecryptingStream fed with the
 * document's cipher session. Progress goes to the listener in thousandths, from 0 to 10000.
 */
package com.lanrobex.ooxml;

import com.lanrobex.office.TempFileManager;

import java.io.FileNotFoundException;
import java.io.IOException;

import proguard.annotation.Keep;

public final class BinaryPptExtractor extends DocumentExtractor
{
  private PptBinaryDocument document = null;

  @Keep
  public BinaryPptExtractor()
  {
  }

  @Override
  public final void setSource(CompoundFile source) throws IOException {
    // A second setSource is refused, so one extractor serves a single document.
    if (this.document != null) {
      throw new IllegalStateException("Reset source");
    }

    this.document = new PptBinaryDocument(source);
  }

  @Override
  public final boolean isReady() {
    boolean bool = false;
    // Ready means a source is set and its edit chain was found, as PptBinaryDocument.isOpened
    // reports.
    if (this.document == null)
    {
      bool = false;
    }
    else bool = this.document.isOpened();
    return bool;
  }

  @Override
  public final boolean open(String password)
    throws IOException
  {
    boolean bool = true;

    if (this.document == null) {
      throw new IllegalStateException("Set source first!");
    }

    bool = this.document.open(password);

    return bool;
  }

  @Override
  protected final void doExtract(RecordStore recordStore, TempFileManager tempFileManager)
          throws Exception
  {
    if (this.document == null) {
      throw new IllegalStateException("Set source first!");
    }

    // The picture extractor gets the record store, this extractor as progress listener, and the
    // temp files. If any of them is missing, extraction ends with completed left false and no
    // exception.
    PictureExtractor extractor = new PictureExtractor();
    extractor.recordStore = (recordStore);
    extractor.progressListener = (this);
    extractor.tempFiles = (tempFileManager);

    PptBinaryDocument binaryDocument = this.document;

    boolean bool = false;
    if ((extractor.recordStore == null) || (extractor.progressListener == null) || (extractor.tempFiles == null))
      bool = false;
    else {
      bool = true;
    }

    if (!bool) {
      extractor.completed = false;
      return;
    }

    // Progress steps are 0, 1000, 7000 after the document stream, 8000 if a Pictures stream
    // exists, then 9000 and 10000.
    extractor.reportProgress(0);
    int i = 1;
    extractor.reportProgress(1 * 1000);

    extractor.parseDocumentStream(binaryDocument);
    int j = i + 6;
    extractor.reportProgress(j * 1000);

    DecryptingStream pictureStream;
    try {
      pictureStream = new DecryptingStream(binaryDocument.storage.openStream("Pictures"));
    }
    catch (FileNotFoundException fileNotFoundException)
    {
      // A file without a Pictures stream is not an error; only the picture reading is skipped.
      pictureStream = null;
    }

    if (pictureStream != null) {
      try {
        // documentSession stays null until open succeeds, and setSink ignores null, so picture
        // bytes pass through as stored unless a session exists.
        pictureStream.setSink(binaryDocument.documentSession);

        int k = j + 1;
        extractor.reportProgress(k * 1000);

        extractor.readPictures(pictureStream);
      } finally {
        pictureStream.close();
      }
    }

    j += 2;
    extractor.reportProgress(j * 1000);

    extractor.completed = true;

    j = 10;
    extractor.reportProgress(j * 1000);
  }

  @Override
  public final ExtractTask newWriter() {
    return new BinaryExtractTask();
  }

  /** Passes the extraction's progress to the listener. */
  public final ProgressCallback getProgressMonitor() {
    // The text is always null. Only the numeric progress is forwarded, and it is dropped while no
    // listener is set.
    return new ProgressCallback() {
      @Override
      public String getText() {
        return null;
      }

      @Override
      public void setProgress(int progress) {
        if (listener != null) {
          listener.onProgress(progress);
        }
      }
    };
  }

  @Override
  public final void dispose() {
    // Nothing else is released here; the method only requests a garbage collection.
    System.gc();
  }
}
