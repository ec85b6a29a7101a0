/*
 * Extracts an OOXML presentation package. It is filled either by the factory, which sets document
 * directly for a plain ZIP, or through setSource with a compound file, after which open decrypts
 * it into a package using the password. doExtract hands the package to OoxmlExtractionRunner, with
 * this extractor as the progress source.
 */
package com.lanrobex.ooxml;

import com.lanrobex.office.TempFileManager;

import java.io.IOException;

import proguard.annotation.Keep;

public final class OoxmlPptxExtractor extends DocumentExtractor
{
  CompoundFile source;
  ContentPackage document;

  @Keep
  public OoxmlPptxExtractor()
  {
    this.source = null;
    this.document = null;
  }

  @Override
  public final void setSource(CompoundFile compoundFile) throws IOException {
    if (this.source != null) {
      throw new IllegalStateException("Reset source");
    }
    if (this.document != null) {
      throw new IllegalStateException();
    }
    this.source = compoundFile;
  }

  @Override
  public final boolean isReady() {
    // Only the compound-file route counts as ready; a package set directly by the factory leaves
    // source null.
    return this.source == null ? false : true;
  }

  @Override
  public final boolean open(String password)
    throws IOException
  {
    // Once a package exists, open cannot be called again.
    if (this.document != null) {
      throw new IllegalStateException();
    }
    if (this.source == null) {
      throw new IllegalStateException("Set source first!");
    }
    try {
      // A decryption that raises EncryptedDocumentException returns false and leaves document
      // null, so open may be tried again.
      this.document = ContentPackage.open(PackageDecryptor.decrypt(this.source, password, null).getStream());
    }
    catch (EncryptedDocumentException encryptedDocumentException) {
      return false;
    }

    return true;
  }

  @Override
  protected final void doExtract(RecordStore recordStore, TempFileManager tempFileManager)
          throws Exception
  {
    if (this.document == null) {
      throw new IllegalStateException("Set source first!");
    }

    OoxmlExtractionRunner runner = new OoxmlExtractionRunner();
    runner.extract(this.document, recordStore, this, tempFileManager);
  }

  @Override
  public final ExtractTask newWriter() {
    return new PresentationLoader();
  }
}
