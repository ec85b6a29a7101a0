/*
 * Handles a double tap on the document view by finding what lies under the finger and either
 * marking that spot for a reference popup or selecting the word there. Only the ACTION_UP event
 * counts. The tap point is moved into document coordinates by adding the view's scroll offsets,
 * then mapped to a text position through the layout. With callbacks present, that position is
 * checked for a hyperlink, comment, footnote, endnote and format revision, and any match opens the
 * popup instead of selecting.
 */
package com.lanrobex.ooxml;

import android.view.MotionEvent;

import java.util.EnumSet;

public final class DoubleTapHandler implements DoubleTapMode {
	@Override
	public final void onDoubleTap(MotionEvent e, WordView view) {
		if (e.getAction() != MotionEvent.ACTION_UP) {
			return;
		}

		UsageLogger.logUsage("view-double-tap");
		view.requestFocus();

		final float x = e.getX() + view.getScrollX();
		final float y = e.getY() + view.getScrollY();

		final DocumentRange doc = view.document;
		final int pos = view.layout.layoutRange((int) x, (int) y, doc, view.imageLoader);

		boolean opensPopupMenu = false;

		if (view.callbacks != null) {
			// Are references popped up?
			final EnumSet<DocumentViewCallbacks.ReferenceType> refFlags = EnumSet.noneOf(DocumentViewCallbacks.ReferenceType.class);

			// Find associated URL.
			String url = null;
			PropertySet hyperlinkField = null;
			// Stops at the first field whose text under property 700, trimmed, starts with the
			// hyperlink instruction prefix; later matching fields are ignored.
			for (final ListCursor<HyperlinkField> it = doc.text.getFields(pos); it.hasNext() && hyperlinkField == null;) {
				final PropertySet field = it.next();
				if (field.getString(700, "").trim().startsWith(HyperlinkField.INSTRUCTION_PREFIX)) {
					hyperlinkField = field;
				}
			}

			if (hyperlinkField != null) {
				FieldCodeParser parser = new FieldCodeParser();
				parser.parseProperty(hyperlinkField);

				url = parser.getFullText();
			}

			// A hyperlink field whose parsed text is empty does not count as a hyperlink
			// reference.
			if (!StringHelper.isEmpty(url)) {
				refFlags.add(DocumentViewCallbacks.ReferenceType.HYPERLINK);
			}

			// Find associated comment.
			if(doc.text.hasComment(pos))
			{
				refFlags.add(DocumentViewCallbacks.ReferenceType.COMMENTS);
			}

			// Find associated footnote.
			if (doc.isHidden(pos)) {
				refFlags.add(DocumentViewCallbacks.ReferenceType.FOOT_NOTE);
			}

			if (doc.isOutlined(pos)) {
				refFlags.add(DocumentViewCallbacks.ReferenceType.END_NOTE);
			}

			ParagraphBoundary spanAttributes = new ParagraphBoundary();
			spanAttributes.setSpan(doc.document, doc.text, pos);

			if (spanAttributes.isEmptySpan()) {
				refFlags.add(DocumentViewCallbacks.ReferenceType.FORMAT_REVISION);
			}

			// The popup range is a single position, start and end both pos, taken from the tap
			// point.
			if (!refFlags.isEmpty()) {
				// Mark the position for popup menu.
				view.markPopupRange(pos, pos);
				opensPopupMenu = true;
			}
		}

		// Without callbacks, or with no reference found, the tap selects the word and enters
		// selection mode, which shows the word's menu each time.
		if(false == opensPopupMenu) {
			UsageLogger.logUsage("view-double-tap-select");

			view.selectWordAt(pos);
			view.startSelectionMode();
		}
	}
}
