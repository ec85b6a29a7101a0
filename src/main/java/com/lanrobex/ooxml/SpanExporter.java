/*
 * Exports the selected text to outputFile in the given encoding, span by span, writing one space
 * for an image span or a span flagged with key 126. Image sources that are not ImageParts are
 * copied into replacements and removed from the document, and restoreSpans swaps recorded copies
 * back in.
 */
package com.lanrobex.ooxml;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public final class SpanExporter extends DocumentExporter {

	public SpanExporter(String encoding) {
		super();
		this.encoding = encoding;
	}

	@Override
	protected final void exportSpans() throws Exception {
		if (document.getSelection() != null) {
			prepareSource();
		}
		RandomAccessFile raf = new RandomAccessFile(outputFile, "rw");
		try {
		CharsetWriter cw = new CharsetWriter(raf, encoding);
		CommentData model = document.getSelection();
		replacements = new HashMap<>();
		int current = 0;
		final int end = model.length();
		while (current < end) {
			int len = model.getSpanLength(current, PropertyType.spanProperties);
			PropertySet props = model.getProperties(current, PropertyType.spanProperties);
			// A span with property 121 refers to an image source. If it is not already an
			// ImagePart, a copy is recorded in replacements before the source is removed.
			int idx = props.getInt(121, -1);
			if (idx == -1) {
				if (!props.getBoolean(126, false)) {
					cw.write(model.getText(current, len));
				} else {
					cw.write(" ");
				}
			} else {
				cw.write(" ");
				ImageSource2 src = document.getSource(idx);
				ImageSource2 target = (src instanceof BlipRef) ? ((BlipRef) src).getTarget() : src;
				if (!(target instanceof ImagePart)) {
					ImagePart copy = RangeTransfer.writeImage(target, document, options);
					replacements.put(src, copy);
				}
				document.removeSource(idx);
			}
			current += len;
			reportStep();
			// Progress is in thousandths of the selection length; the long product avoids int
			// overflow for long selections.
			setProgress((int) (1000L * current / end));
		}
		// Flush
		int arrayOffset = cw.buffer.arrayOffset();
		cw.file.write(cw.buffer.array(), arrayOffset, cw.buffer.position() - arrayOffset);
		} finally {
			raf.close();
		}
	}

	@Override
	public final void restoreSpans(File file) throws IOException {
		// Sources are removed by index and, where exportSpans recorded a copy for one, replaced by
		// that copy; replacements is then dropped.
		for (int i = 0; i < document.getEntryCount(); i++) {
			ImageSource2 s = document.getSource(i);
			document.removeSource(i);
			s = replacements.get(s);
			if (s != null) {
				document.replaceEntry(i, s);
			}
		}
		replacements = null;
	}

	private Map<ImageSource2, ImageSource2> replacements;
	private String encoding;

	@Override
	public final boolean accepts(DocumentParser target) {
		return false;
	}

}
