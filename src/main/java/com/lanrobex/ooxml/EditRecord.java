package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The PersistDirectoryAtom of one edit (MS-PPT 2.3.4): runs of persist ids, each run a 20-bit
 * first id and a 12-bit count followed by that many stream offsets.
 */
public class EditRecord extends PersistOffsetSource {
	private final Map<Integer, Integer> offsets = new LinkedHashMap<Integer, Integer>();
	private int length;

	public EditRecord(SeekableInputStream input) throws IOException {
		byte[] header = new byte[8];
		if (input.read(header) != header.length || (LittleEndian.getInt(header, 2) & 0xFFFF) != 0x1772) {
			throw new CorruptFileException();
		}
		int size = LittleEndian.getInt(header, 4);
		if (size < 0 || size > input.length()) {
			throw new CorruptFileException();
		}
		byte[] body = new byte[size];
		if (input.read(body) != size) {
			throw new CorruptFileException();
		}
		int pos = 0;
		while (pos + 4 <= size) {
			int entry = LittleEndian.getInt(body, pos);
			pos += 4;
			int persistId = entry & 0xFFFFF;
			int count = entry >>> 20;
			for (int i = 0; i < count && pos + 4 <= size; i++, pos += 4) {
				offsets.put(persistId + i, LittleEndian.getInt(body, pos));
			}
		}
	}

	/** The stream offset of the persist object, or -1 when this edit does not hold it. */
	public int lookupPersistOffset(int persistId) {
		Integer offset = offsets.get(persistId);
		return offset == null ? -1 : offset;
	}

	/** The offset the directory was read at. */
	public void setLength(int length) {
		this.length = length;
	}

	@Override
	public void addOffsets(Set<Integer> activeOffsets) {
		activeOffsets.addAll(offsets.keySet());
	}
}
