/*
 * Wraps a file on disk as a named image source. Its format is decided from an extension string
 * passed in separately, not from the file's name. Equality and hashing combine the inherited name
 * check with the format and the file.
 */
package com.lanrobex.ooxml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFile extends NamedElement implements ImageSource {
	/**
	 * The element name is the file's name, including any extension.
	 */
	public ImageFile(PresentationContext context, File file, String extension) {
		super(context, file.getName());
		this.file = file;
		// Trimming, lowercasing and dropping one leading dot make " .JPG" and "jpg" both map to
		// JPG. A file without an extension (null or empty) is of unknown format.
		extension = extension == null ? "" : extension.trim().toLowerCase();
		if (extension.startsWith(".")) {
			extension = extension.substring(1);
		}
		if ("jpg".equals(extension) || "jpeg".equals(extension)) {
			this.format = ImageFormat.JPG;
		} else if ("png".equals(extension)) {
			this.format = ImageFormat.PNG;
		} else if ("emf".equals(extension)) {
			this.format = ImageFormat.EMF;
		} else if ("wmf".equals(extension)) {
			this.format = ImageFormat.WMF;
		} else if ("bmp".equals(extension)) {
			this.format = ImageFormat.BMP;
		} else if ("dib".equals(extension)) {
			this.format = ImageFormat.DIB;
		} else if ("gif".equals(extension)) {
			this.format = ImageFormat.GIF;
		} else if ("tiff".equals(extension) || "tif".equals(extension)) {
			this.format = ImageFormat.TIFF;
		} else if ("pict".equals(extension)) {
			this.format = ImageFormat.PICT;
		} else {
			this.format = ImageFormat.UNKNOW;
		}
	}

	@Override
	public final ImageFormat getFormat() {
		return this.format;
	}

	@Override
	public final InputStream openStream() throws IOException {
		return new FileInputStream(this.file);
	}

	public final File getFile() {
		return file;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = result * 31
				+ ((this.format == null) ? 0 : this.format.hashCode());
		result = result * 31 + ((this.file == null) ? 0 : this.file.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The parent check also rejects null and a differing exact class before the cast below.
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ImageFile other = (ImageFile) obj;
		if (this.format != other.format) {
			return false;
		}
		if (this.file == null) {
			if (other.file != null) {
				return false;
			}
		} else if (!this.file.equals(other.file)) {
			return false;
		}
		return true;
	}

	private ImageFormat format;
	private File file;
}
