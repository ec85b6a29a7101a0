/*
 * Names one entry of a zip-backed package by entry name and content type, and opens a buffered
 * stream on that entry on demand through its container; getName returns the content type.
 */
package com.lanrobex.ooxml;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

public class PackagePart implements ImageSource2 {
    /**
     * Transient, so a part restored by Java serialization has no container, and openStream returns
     * null until setContainer is called.
     */
    protected transient ContentPackage container;
    protected String entryName;
    protected String contentType;

    public PackagePart() {
    }

    public PackagePart(PackagePart part) {
        this.entryName = part.entryName;
        this.contentType = part.contentType;
        this.container = part.container;
    }

    public PackagePart(ContentPackage container, String entryName, String contentType) {
        this.entryName = entryName;
        this.container = container;
        this.contentType = contentType;
    }

    @Override
    public final String getName() {
        return this.contentType;
    }

    @Override
    public final InputStream openStream() throws IOException {
        // Returns null, not an exception, when no container is set or the entry name is not found
        // in it.
        if (this.container != null) {
            ZipEntry entry = this.container.getEntry(this.entryName);
            if (entry != null) {
                return new BufferedInputStream(this.container.getInputStream(entry));
            }
        }

        return null;
    }

    public final void setContainer(ContentPackage container) {
        this.container = container;
    }
}
