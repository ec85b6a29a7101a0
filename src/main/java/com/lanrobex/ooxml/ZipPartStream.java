/*
 * Presents one entry of a zip file at a time as an InputStream. open lists the entries into a
 * name-sorted list, and openEntry finds an entry by binary search and opens its stream. The read
 * and skip methods pass through to that stream while counting bytes. Array reads also turn the
 * byte count into progress on the attached listener, so a parser reading the stream advances a
 * shared progress value.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipPartStream extends InputStream {

	/**
	 * position and limit bound the slice of overall progress that the current entry may fill.
	 */
	public static interface ProgressListener {
		int getProgress();

		void setProgress(int value);

		int getPosition();

		int getLimit();
	}

	protected ZipFile zipFile = null;
	protected ArrayList<ZipEntry> entries;
	protected InputStream currentStream = null;
	protected String path;
	protected ProgressListener progressListener = null;

	/**
	 * Uncompressed size of the open entry from ZipEntry.getSize, which is -1 when unknown;
	 * progress is reported only when it is above zero.
	 */
	protected long entrySize = 0;
	protected long bytesRead = 0;

	/**
	 * Closes any zip opened before. An entry whose enumeration throws a RuntimeException is logged
	 * and skipped.
	 */
	public final void open(String pathName) throws IOException {
		ZipEntry entry;
		path = pathName;
		if (zipFile != null)
			zipFile.close();
		zipFile = new ZipFile(pathName);
		entries = new ArrayList<ZipEntry>();
		Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();
		while (zipFileEntries.hasMoreElements()) {
			try {
				entry = zipFileEntries.nextElement();
				insertEntrySorted(entry);
			} catch (RuntimeException e) {
				// no matter what, just go on to the next ZIP entry
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keeps entries in ascending name order for the binary search in openEntry.
	 */
	private void insertEntrySorted(ZipEntry entry2) {
		int n, n5;
		int n5_orig;
		ZipEntry entry3;
		String string;
		if (entry2 == null) {
			return;
		}
		n = entries.size();
		if (n <= 0) {
			entries.add(entry2);
			return;
		}
		n5 = 0;
		string = entry2.getName();
		int i = 0;
		while (i < n) {
			entry3 = entries.get(i);
			if (string.compareTo(entry3.getName()) < 0) {
				n5_orig = i;
				entries.add(n5_orig + 1, entries.get(i));
				entries.add(n5_orig, entry2);
				n5 = 1;
				break;
			}
			i++;
		}
		// No existing name sorts after the new one, so it goes at the end.
		if (n5 == 0)
			entries.add(n, entry2);
	}

	public final void closeEntry() {
		if (currentStream != null) {
			try {
				currentStream.close();
				entrySize = 0;
			} catch (IOException e) {
				// remember, DO NOT RETHROW!
				currentStream = null;
			}
		}
	}

	/**
	 * Closes the previous entry first, so only one entry stream is open at a time. The search
	 * keeps low and high as candidates and compares both once they are adjacent; a miss ends in
	 * openEntry(null), which returns false.
	 */
	public final boolean openEntry(String entryName) {
		ZipEntry targetEntry = null;
		
		closeEntry();
		
		if (entryName != null) {
			int n = entries.size();
			if (n > 0) {
				int low = 0;
				int high = n - 1;
				while (true) {
					final int mid = (high + low) / 2;
					final ZipEntry entry = entries.get(mid);
					String sourceName = entry.getName();
					// Stored names that use backslash separators are compared in their
					// forward-slash form.
					if (sourceName.contains("\\"))
						sourceName = sourceName.replaceAll("\\\\", "/");

					int diff = entryName.compareTo(sourceName);
					if (diff >= 0) {
						if (diff == 0) {
							targetEntry = entry;
							break;
						} else {
							low = mid;
						}
					} else {
						high = mid;
					}

					if (high - low <= 1) {
						targetEntry = entries.get(low);
						if (entryName.compareTo(targetEntry.getName()) == 0) {
							return openEntry(targetEntry);
						}
						targetEntry = entries.get(high);
						if (entryName.compareTo(targetEntry.getName()) == 0) {
							return openEntry(targetEntry);
						}
						targetEntry = null;
						break;
					}
				}
			}
		}
		return openEntry(targetEntry);
	}

	private boolean openEntry(ZipEntry targetEntry) {
		if (targetEntry == null)
			return false;

		// Resetting bytesRead here restarts the progress fraction for each entry.
		entrySize = targetEntry.getSize();
		bytesRead = 0;

		try {
			currentStream = zipFile.getInputStream(targetEntry);
			return true;
		} catch (IOException e) {
			currentStream = null;
		}
		return false;
	}

	public void setProgressListener(ProgressListener pListener) {
		progressListener = pListener;
	} // setProgressListener

	@Override
	protected void finalize() {
		closeEntry();
		try {
			zipFile.close();
		} catch (IOException e) {
		}
	}

	@Override
	public void mark(int readLimit) {
		super.mark(readLimit);
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	/**
	 * Returns -1 when no entry is open.
	 */
	@Override
	public int read() throws IOException {
		int result = -1;
		if (currentStream != null) {
			result = currentStream.read();
			bytesRead++;
		}
		return result;
	}

	/**
	 * Goes through readWithProgress, whereas read() counts bytes without reporting progress.
	 */
	@Override
	public int read(byte[] buffer) throws IOException {
		if (buffer != null)
			return readWithProgress(buffer, buffer.length);
		return -1;
	}

	/**
	 * Returns 0 when no entry is open or length is 0. Progress is set to position
	 * plus the read fraction of (limit - position), and only when that exceeds the current
	 * progress.
	 */
	private int readWithProgress(byte[] buf, int length) throws IOException {
		int result = 0;
		if ((buf != null) && (length > 0) && (currentStream != null)) {
			result = currentStream.read(buf, 0, length);
			bytesRead += result;
			if ((progressListener != null) && (entrySize > 0)) {
				int minValue, maxValue, newValue, currentValue;
				minValue = progressListener.getPosition();
				maxValue = progressListener.getLimit();

				if (maxValue > minValue) {
					currentValue = progressListener.getProgress();
					// E.g. position 2000, limit 5000 and a 1000-byte entry with 400 bytes read
					// give 2000 + 400 * 3000 / 1000 = 3200. Multiplying before dividing keeps the
					// long arithmetic from truncating the fraction to zero.
					newValue = (int) (minValue + (bytesRead * (maxValue - minValue)) / entrySize);
					// Progress is only raised here, never lowered.
					if (newValue > currentValue) {
						progressListener.setProgress(newValue);
					}
				}
			}
		}
		return result;
	}

	@Override
	public synchronized void reset() throws IOException {
		super.reset();
	}

	@Override
	public long skip(long n) throws IOException {
		long result;
		if (currentStream != null) {
			result = currentStream.skip(n);
			// Skipped bytes count as read, so the progress fraction stays tied to the position
			// within the entry.
			bytesRead += result;
		} else
			result = 0;
		return result;
	}

}
