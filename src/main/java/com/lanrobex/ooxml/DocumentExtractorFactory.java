/*
 * Picks the extractor for a presentation stream by probing its format. A stream that opens as a
 * ZIP package goes to OoxmlPptxExtractor with the package set directly. A ZipException makes
 * create rewind and read the stream as a compound file instead.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipException;

public final class DocumentExtractorFactory {
  private static DocumentExtractorFactory INSTANCE = new DocumentExtractorFactory();

  public static DocumentExtractorFactory getInstance() {
    return INSTANCE;
  }

  private DocumentExtractorFactory() {
  }

  public static DocumentExtractor create(SeekableInputStream input) throws IOException {
    try {
      // Rewinding first lets a stream that has already been read from be probed again.
      input.seek(0L);
      ContentPackage contentPackage = ContentPackage.open(input);
      OoxmlPptxExtractor pptxExtractor = new OoxmlPptxExtractor();
      if (pptxExtractor.source != null) {
        throw new IllegalStateException("Reset source");
      }
      if (pptxExtractor.document != null) {
        throw new IllegalStateException();
      }
      pptxExtractor.document = contentPackage;
      return pptxExtractor;
    } catch (ZipException zipException) {
      input.seek(0L);
      CompoundFile compoundFile = CompoundFile.open(input);
      Map<String, Boolean> entries = compoundFile.listEntries();
      Boolean documentEntry = entries.get("PowerPoint Document");
      Boolean currentUserEntry = entries.get("Current User");

      DocumentExtractor extractor;
      // The binary extractor is chosen only when both "Current User" and "PowerPoint Document" are
      // listed with false. Any other listing, including a missing entry, goes to
      // OoxmlPptxExtractor, whose open decrypts the compound file.
      if ((isFalse(currentUserEntry, false)) && (isFalse(documentEntry, false)))
        extractor = new BinaryPptExtractor();
      else
        extractor = new OoxmlPptxExtractor();
      extractor.setSource(compoundFile);
      return extractor;
    }
  }

  private static boolean isFalse(Boolean value, boolean unused)
  {
    return value == null ? false : !value.booleanValue();
  }
}
