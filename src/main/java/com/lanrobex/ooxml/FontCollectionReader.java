package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the fonts of a binary presentation (its Environment's FontCollection, MS-PPT 2.9.8): each
 * FontEntityAtom (4023) gives the font of its index (its record instance) by name, charset and
 * pitch and family.
 */
public class FontCollectionReader {
	private final PresentationContext document;

	public FontCollectionReader(PresentationContext document) {
		this.document = document;
	}

	/** The fonts by index; empty when the document has none. */
	public java.util.Map<Integer, Font> read(PersistStore store) {
		Map<Integer, Font> fonts = new HashMap<Integer, Font>();
		ResourcePath path = new ResourcePath("/", "DocumentContainer");
		PptRecord document = store.has(path) ? ((RecordHolder) store.get(path)).getRecord() : null;
		DocumentEnvironment environment = document instanceof RecordBase ? ((RecordBase) document).getEnvironment() : null;
		if (environment == null) {
			return fonts;
		}
		for (PptRecord collection : environment.children) {
			if (collection.getType() != 2005 || !(collection instanceof PersistContainer)) {
				continue;
			}
			for (PptRecord entity : ((PersistContainer) collection).children) {
				if (entity.getType() == 4023 && entity instanceof RecordItem) {
					byte[] body = ((RecordItem) entity).body;
					if (body.length < 68) {
						continue;
					}
					int end = 0;
					while (end < 32 && (body[2 * end] != 0 || body[2 * end + 1] != 0)) {
						end++;
					}
					Font font = new Font();
					font.put(1701, new Char(StringCodec.decode(body, 0, 2 * end)));
					font.put(1702, IntProperty.of(body[64] & 0xFF));
					font.put(1705, IntProperty.of(body[67] & 0xFF));
					fonts.put(entity.getInstance(), font);
				}
			}
		}
		return fonts;
	}
}
