package com.lanrobex.ooxml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Inflater;

/**
 * A picture of a binary presentation's Pictures stream, kept in the record store: its blip, and
 * the file its picture is written to (a metafile inflated when it is stored compressed; a bitmap as
 * it is), beside the blip as read.
 */
public class PictureResource extends ResourceEntry {
	private final ResourcePath path;
	private BlipData blip;
	private Object extension;
	private File file;

	public PictureResource(ResourcePath path) {
		this.path = path;
	}

	@Override
	public ResourcePath getPath() {
		return path;
	}

	/** The file the picture was written to, or null. */
	public File getFile() {
		return file;
	}

	public Object getExtension() {
		return extension;
	}

	public void setBlip(BlipData blip) {
		this.blip = blip;
	}

	public void setExtension(Object extension) {
		this.extension = extension;
	}

	/** Writes the picture of the blip to file and the blip as read to blipFile. */
	public void store(File file, File blipFile, BlipData blip) throws IOException {
		write(blipFile, blip.getBytes());
		write(file, picture(blip));
		this.file = file;
	}

	private static void write(File file, byte[] bytes) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(bytes);
		} finally {
			out.close();
		}
	}

	/** The picture in a blip body: after its one or two uids, a metafile after its 34-byte header (inflated unless stored plain), a bitmap after its tag byte (whatever its value: 0xFF as Office writes it, 0 as others do). */
	static byte[] picture(BlipData blip) throws IOException {
		byte[] body = blip.getBytes();
		int type = blip.getType();
		if (type >= 2 && type <= 4) {
			for (int uid = 16; uid <= 32; uid += 16) {
				if (uid + 34 > body.length) {
					break;
				}
				int saved = LittleEndian.getInt(body, uid + 28);
				if (uid + 34 + saved == body.length) {
					byte[] data = java.util.Arrays.copyOfRange(body, uid + 34, body.length);
					return (body[uid + 32] & 0xFF) == 0 ? inflate(data) : data;
				}
			}
			return body;
		}
		int start = 16 * blip.getUids() + 1;
		return start < body.length ? java.util.Arrays.copyOfRange(body, start, body.length) : body;
	}

	private static byte[] inflate(byte[] data) throws IOException {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buffer);
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					break;
				}
				out.write(buffer, 0, n);
			}
		} catch (java.util.zip.DataFormatException e) {
			throw new IOException(e);
		} finally {
			inflater.end();
		}
		return out.toByteArray();
	}
}
