/*
 * Holds a version-dependent number of shorts. They are either read from a stream as a short length
 * followed by the values, or created zeroed at the size set for the version.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.Serializable;

import junit.framework.Assert;

/**
 * An array of shorts whose length depends on the file version.
 */
public final class VersionedShortArray implements Serializable {
	short[] values;

	public VersionedShortArray(final CachedStreamReader fileReader) throws IOException {
		// A negative length fails the allocation with NegativeArraySizeException.
		final short length = fileReader.readShort();
		this.values = new short[length];
		for (int i = 0; i < length; ++i) {
			this.values[i] = fileReader.readShort();
		}
	}

	public VersionedShortArray(final FileInformationBlock2.FibVersion version) {
		// Sizes are 0 for word97, 2 for word2000 through word2003, and 5 for word2007.
		if (version == FileInformationBlock2.FibVersion.word97) {
			this.values = new short[0];
		} else if (version == FileInformationBlock2.FibVersion.word2000) {
			this.values = new short[2];
		} else if (version == FileInformationBlock2.FibVersion.word2002) {
			this.values = new short[2];
		} else if (version == FileInformationBlock2.FibVersion.word2003) {
			this.values = new short[2];
		} else if (version == FileInformationBlock2.FibVersion.word2007) {
			this.values = new short[5];
		} else {
			// Other versions stop here with a JUnit assertion failure.
			Assert.fail();
		}
	}
}
