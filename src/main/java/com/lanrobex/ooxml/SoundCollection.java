package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** The SoundCollectionContainer of a binary presentation (MS-PPT 2.4.16.1): its atom and its sounds. */
public class SoundCollection extends SoundCollectionRecord {
	public SoundCollection(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	public SoundCollectionAtom getHeader() {
		return find(SoundCollectionAtom.class);
	}

	public SoundContainer[] getSounds() {
		List<SoundContainer> sounds = new ArrayList<SoundContainer>();
		for (PptRecord child : children) {
			if (child instanceof SoundContainer) {
				sounds.add((SoundContainer) child);
			}
		}
		return sounds.toArray(new SoundContainer[sounds.size()]);
	}
}
