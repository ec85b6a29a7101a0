/*
 * Builds a NotesSlideObject from the notes container stored under the slide id, and links it to
 * the notes slide reference given at construction. After loadContainers it builds the shape tree
 * and applies the background's color map when one exists. It also copies the color map override
 * from the record's notes properties. It returns null when the container is missing or is not a
 * NotesRecord.
 */
package com.lanrobex.ooxml;

import java.util.Map;

public final class NotesSlideLoader extends SlideShapeBuilder {
	private NotesSlideObject notesSlide;
	private SequenceValue notesSlideRef;

	public NotesSlideLoader(int slideId, SequenceValue notesSlideRef,
			PresentationContext context, Map<Integer, SequenceValue> targets,
			PersistStore parts, ViewUtils.ViewType options) {
		super(slideId, context, targets, parts, options);
		this.notesSlideRef = notesSlideRef;
	}

	public final NotesSlideObject lockOrdinals() {
		SlideContainer data;

		loadContainers();

		// Notes container stored under the slide id
		ResourcePath storyKey = new ResourcePath("/", "NotesContainer",
				slideId);
		if (persistStore.contains(storyKey)) {
			PptRecord record = ((RecordPart) persistStore
					.get(storyKey)).getContent();
			if (record instanceof NotesRecord) {
				NotesRecord notesId = (NotesRecord) record;
				data = notesId.getSlideContainer();
				ShapeTree shape = createSlideShape(data);
				ColorMapping colorMapping = null;
				NotesProps notesProps = notesId.getNotesProps();

				notesSlide = new NotesSlideObject(this.graphicsContext, shape,
						notesSlideRef);
				if (data.getBackground() != null)
					if (data.getBackground().getColorMap() != null) {
						colorMapping = createColorMapping(data.getBackground()
								.getColorMap());
					}
				if (colorMapping != null)
					notesSlide.setColorMapping(colorMapping);
				// Unlike the color mapping above, the override is passed on without a null check,
				// so a record without an override still leads to a call with whatever
				// getColorMapOverride returns.
				notesSlide.setColorMapOverride(notesProps.getColorMapOverride());
				return notesSlide;
			}
		}
		return null;
	}
}
