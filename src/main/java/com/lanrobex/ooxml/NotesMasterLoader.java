/*
 * Builds a NotesMasterObject from the notes container record held in the persist store under the
 * slide id given to the constructor. lockOrdinals first runs loadContainers and then turns the
 * container's slide data into a shape tree. It builds a theme from the record's color scheme
 * through a ThemeOverrideBuilder, and it adds a color mapping taken from the background's color
 * map. The result is also kept in the notesMaster field. It returns null when no container is
 * stored under that key or the stored record is not a NotesRecord.
 */
package com.lanrobex.ooxml;

import java.util.Map;

public final class NotesMasterLoader extends SlideShapeBuilder {
	private NotesMasterObject notesMaster;

	public NotesMasterLoader(int masterId, PresentationContext context,
			Map<Integer, SequenceValue> targets, PersistStore parts, ViewUtils.ViewType options) {
		super(masterId, context, targets, parts, options);
	}

	public final NotesMasterObject lockOrdinals() {
		loadContainers();

		ResourcePath key = new ResourcePath("/", "NotesContainer", slideId);
		if (persistStore.contains(key)) {
			PptRecord record = ((RecordPart) persistStore
					.get(key)).getContent();
			if (record instanceof NotesRecord) {
				SlideContainer data = ((NotesRecord) record)
						.getSlideContainer();
				ShapeTree shape = createSlideShape(data);
				ColorMapping colorMapping = null;

				// Build the theme from the color scheme of the notes container
				ThemeStyles factory;
				// The record is looked up a second time, under the builder's own slideId. If that
				// lookup fails, the theme passed to the master is null. If the record has no color
				// scheme, the master gets whatever factory the builder already holds.
				ThemeOverrideBuilder themeOverrideBuilder = new ThemeOverrideBuilder(
						slideId, graphicsContext);
				PackageParts store = this.persistStore;
				ResourcePath schemeKey = new ResourcePath("/", "NotesContainer",
						themeOverrideBuilder.slideId);
				PptRecord schemeRecord;
				if (store.contains(schemeKey)
						&& (schemeRecord = ((RecordPart) store.get(schemeKey))
								.getContent()) instanceof NotesRecord) {
					NotesRecord notesRecord = (NotesRecord) schemeRecord;
					if (notesRecord.getColorScheme() != null) {
						ColorSchemeRecord scheme = notesRecord.getColorScheme();
						// Only eight slots are filled from the scheme: Background1, Text1, Dark1,
						// Text2, Light1, Accent1 and the two hyperlink colors. No other theme slot
						// is set here.
						ThemeStyles.Builder builder = new ThemeStyles.Builder();
						builder.put(ThemeColors.Slot.Background1,
								ColorValue.of(scheme.getBackground1()));
						builder.put(ThemeColors.Slot.Text1,
								ColorValue.of(scheme.getText1()));
						builder.put(ThemeColors.Slot.Dark1,
								ColorValue.of(scheme.getDark1()));
						builder.put(ThemeColors.Slot.Text2,
								ColorValue.of(scheme.getText2()));
						builder.put(ThemeColors.Slot.Light1,
								ColorValue.of(scheme.getLight1()));
						builder.put(ThemeColors.Slot.Accent1,
								ColorValue.of(scheme.getAccent1()));
						builder.put(ThemeColors.Slot.Hyperlink,
								ColorValue.of(scheme.getHyperlink()));
						builder.put(ThemeColors.Slot.HyperlinkFollowed,
								ColorValue.of(scheme.getHyperlinkFollowed()));
						themeOverrideBuilder.factory = builder
								.build(themeOverrideBuilder.context);
					}
					factory = themeOverrideBuilder.factory;
				} else {
					factory = null;
				}

				notesMaster = new NotesMasterObject(graphicsContext, factory,
						shape);
				// The mapping is set only when both the background and its color map are non-null;
				// otherwise setColorMapping is never called on the new master.
				if (data.getBackground() != null)
					if (data.getBackground().getColorMap() != null) {
						colorMapping = createColorMapping(data.getBackground()
								.getColorMap());
					}
				if (colorMapping != null)
					notesMaster.setColorMapping(colorMapping);
				return notesMaster;
			}
		}
		return null;
	}
}
