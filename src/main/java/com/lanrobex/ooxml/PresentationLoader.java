/*
 * Turns an OOXML presentation package into document objects held by an ExtractContext. extract
 * finds the presentation part through the root relationships and collects presentation, show and
 * view settings into one PropertyMap, which it emits. It then registers each media part and loads
 * the slides in slide-list order. Loading a slide loads its layout and notes slide on demand; a
 * layout in turn loads its slide master, a notes slide its notes master, and each master its
 * theme. The lookup maps keyed by part path let a layout, master or notes slide shared by many
 * slides be built only once, and progress goes to the listener on a 0 to 10000 scale.
 */
package com.lanrobex.ooxml;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PresentationLoader extends ExtractTask {
	// Lookup tables storing layouts, masters, and notes slides already loaded
	private Map<ResourcePath, SequenceValue> slideMasters = new HashMap<ResourcePath, SequenceValue>();
	private Map<ResourcePath, SequenceValue> slideLayouts = new HashMap<ResourcePath, SequenceValue>();
	private Map<ResourcePath, SequenceValue> notesSlides = new HashMap<ResourcePath, SequenceValue>();
	private Map<ResourcePath, SequenceValue> notesMasters = new HashMap<ResourcePath, SequenceValue>();
	/**
	 * loadMedia fills this before any slide is loaded. It is handed to the slide, layout, master,
	 * notes and theme loaders so they can find the picture key assigned to a media path.
	 */
	public HashMap<ResourcePath, SequenceValue> mediaParts = new HashMap<ResourcePath, SequenceValue>();

	// Table styles part, loaded once after the first slide master
	private ResourcePath tableStylesPart = null;
	/**
	 * tableStylesPart is set in extract from the presentation relationships and stays null when
	 * there is none. The flag makes loadSlideMaster load the table styles only once, right after
	 * the first master is stored.
	 */
	private boolean tableStylesLoaded = false;

	@Override
	public final void extract(PackageParts parts, ExtractContext context)
			throws Exception {
		reportProgress(0);

		String presRelPath = null;
		// The root relationships are scanned for the first officeDocument relationship, whose
		// target is the presentation part's path. If there is no such relationship, presRelPath
		// stays null.
		LoadedPart _rels_part = (LoadedPart) parts.get(new ResourcePath("/", "_rels/.rels"));
		RelationshipList _rel = (RelationshipList) _rels_part.getContent();
		for (Relationship relationship : _rel.relationships) {
			if (relationship.type
					.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument")) {
				presRelPath = relationship.target;
				break;
			}
		}
		ResourcePath presPartKey = new ResourcePath("/", presRelPath);
		LoadedPart presPart = (LoadedPart) parts.get(presPartKey);
		Presentation presentation = (Presentation) presPart.getContent();

		// 1K milestone reached: Presentation located
		reportProgress(1000);
		// A presentation without a slide list jumps straight to completion. Properties are then
		// never emitted and media is never loaded.
		if (presentation.sldIdList == null) {
			reportProgress(10000);
			return;
		}

		List<SlideId> sldList = presentation.sldIdList.slideIds;
		int slideCount = sldList.size();

		// Open presentation relationships to load all slides
		LoadedPart presRel = (LoadedPart) parts
				.get(new ResourcePath(presRelPath, "_rels/presentation.xml.rels"));
		RelationshipList presRelList = (RelationshipList) presRel.getContent();

		// Parts with properties that should be loaded
		ResourcePath viewPropsKey = null;
		ResourcePath presPropsKey = null;
		// The loop does not stop at a match, so if a relationship type occurs more than once, the
		// last target of that type wins.
		for (Relationship relationship : presRelList.relationships) {
			if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps"
					.equals(relationship.type))
				viewPropsKey = new ResourcePath(presPartKey.path,
						relationship.target);
			if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps"
					.equals(relationship.type))
				presPropsKey = new ResourcePath(presPartKey.path,
						relationship.target);
			if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles"
					.equals(relationship.type))
				tableStylesPart = new ResourcePath(presPartKey.path,
						relationship.target);
		}
		// Property load: Properties ready
		reportProgress(3000);

		// Every setting below goes into propMap under its own numeric id. The map is emitted once,
		// before media and slides are loaded.
		PresentationPropsHolder propsHolder = new PresentationPropsHolder();
		PropertyMap propMap = new PropertyMap();
		if (parts.contains(presPartKey)) {
			Presentation pres = (Presentation) ((LoadedPart) parts.get(presPartKey))
					.getContent();
			propMap.put(0x899, IntProperty.of(pres.firstSlideNum));
			// Slide width and height are added only when slideSize exists, and its size type only
			// when that attribute is present.
			if (pres.slideSize != null) {
				propMap.put(0x89a,
						LengthValue.of(2, pres.slideSize.cx));
				propMap.put(0x89b,
						LengthValue.of(2, pres.slideSize.cy));
				if (pres.slideSize.sizeType != null)
					propMap.put(0x89c, AxisSpec.of(ValueParsers
							.parseSlideSize(pres.slideSize.sizeType)));
			}
			propMap.put(0x89d,
					LengthValue.of(2, pres.notesSize.cx));
			propMap.put(0x89e,
					LengthValue.of(2, pres.notesSize.cy));
			propMap.put(0x89f, BooleanFlag.of(pres.embedTrueTypeFonts));
			propMap.put(0x8a0, BooleanFlag.of(pres.saveSubsetFonts));
			propMap.put(0x8a1, IntValue3.of(pres.serverZoom));
			propMap.put(0x8a2, BooleanFlag.of(pres.rtl));
			propMap.put(0x8a4, BooleanFlag.of(pres.showSpecialPlsOnTitleSld));
			propMap.put(0x8a5, BooleanFlag.of(pres.compatMode));
			propMap.put(0x8a6, BooleanFlag.of(pres.strictFirstAndLastChars));
			propMap.put(0x8a7, BooleanFlag.of(pres.removePersonalInfoOnSave));
			propMap.put(0x8a8, BooleanFlag.of(pres.autoCompressPictures));
			propMap.put(0x8a9, IntProperty.of((int) pres.bookmarkIdSeed));

			// Kinsoku Settings
			if (pres.kinsoku != null) {
				if (pres.kinsoku.lang != null) {
					propMap.put(0x8aa, new StringProperty(pres.kinsoku.lang));
				}
				propMap.put(0x8ab, new Char(pres.kinsoku.nonStart));
				propMap.put(0x8ac, new Char(pres.kinsoku.nonEnd));
			}

			// Text Defaults
			if (pres.defaultTextStyle != null) {
				// The default paragraph properties and levels 1 to 9 are each converted in the
				// same way. Paragraph properties go into a fresh TextDefaults; when the level has
				// run properties, they are converted into a CharProps and nested under key 220.
				// The result is stored under consecutive ids, 804 for the default entry up to 813
				// for level 9. A level that is absent leaves no entry, and the table is stored
				// under 0x8b3 even if every level is absent.
				TableDefaults textDefaults = new TableDefaults();
				TextListStyle paragraphProps = pres.defaultTextStyle;
				TextDefaults pDefaults = null;
				// One SlideLoadState with no arguments performs all ten conversions.
				SlideLoadState ts = new SlideLoadState();
				if (paragraphProps.defaultParagraphProps != null) {
					pDefaults = new TextDefaults();
					ts.applyTo(paragraphProps.defaultParagraphProps, pDefaults);
					if (paragraphProps.defaultParagraphProps.defaultRunProperties != null) {
						CharProps rDefaults = new CharProps();
						ts.applyTo(paragraphProps.defaultParagraphProps.defaultRunProperties, rDefaults);
						pDefaults.put(220, ColorWrapper.of(rDefaults));
					}
					textDefaults.put(804, ColorWrapper.of(pDefaults));
				}
				if (paragraphProps.level1Props != null) {
					pDefaults = new TextDefaults();
					ts.applyTo(paragraphProps.level1Props, pDefaults);
					if (paragraphProps.level1Props.defaultRunProperties != null) {
						CharProps rDefaults = new CharProps();
						ts.applyTo(paragraphProps.level1Props.defaultRunProperties, rDefaults);
						pDefaults.put(220, ColorWrapper.of(rDefaults));
					}
					textDefaults.put(805, ColorWrapper.of(pDefaults));
				}
				if (paragraphProps.level2Props != null) {
					pDefaults = new TextDefaults();
					ts.applyTo(paragraphProps.level2Props, pDefaults);
					if (paragraphProps.level2Props.defaultRunProperties != null) {
						CharProps rDefaults = new CharProps();
						ts.applyTo(paragraphProps.level2Props.defaultRunProperties, rDefaults);
						pDefaults.put(220, ColorWrapper.of(rDefaults));
					}
					textDefaults.put(806, ColorWrapper.of(pDefaults));
				}
				if (paragraphProps.level3Props != null) {
					pDefaults = new TextDefaults();
					ts.applyTo(paragraphProps.level3Props, pDefaults);
					if (paragraphProps.level3Props.defaultRunProperties != null) {
						CharProps rDefaults = new CharProps();
						ts.applyTo(paragraphProps.level3Props.defaultRunProperties, rDefaults);
						pDefaults.put(220, ColorWrapper.of(rDefaults));
					}
					textDefaults.put(807, ColorWrapper.of(pDefaults));
				}
				if (paragraphProps.level4Props != null) {
					pDefaults = new TextDefaults();
					ts.applyTo(paragraphProps.level4Props, pDefaults);
					if (paragraphProps.level4Props.defaultRunProperties != null) {
						CharProps rDefaults = new CharProps();
						ts.applyTo(paragraphProps.level4Props.defaultRunProperties, rDefaults);
						pDefaults.put(220, ColorWrapper.of(rDefaults));
					}
					textDefaults.put(808, ColorWrapper.of(pDefaults));
				}
				if (paragraphProps.level5Props != null) {
					pDefaults = new TextDefaults();
					ts.applyTo(paragraphProps.level5Props, pDefaults);
					if (paragraphProps.level5Props.defaultRunProperties != null) {
						CharProps rDefaults = new CharProps();
						ts.applyTo(paragraphProps.level5Props.defaultRunProperties, rDefaults);
						pDefaults.put(220, ColorWrapper.of(rDefaults));
					}
					textDefaults.put(809, ColorWrapper.of(pDefaults));
				}
				if (paragraphProps.level6Props != null) {
					pDefaults = new TextDefaults();
					ts.applyTo(paragraphProps.level6Props, pDefaults);
					if (paragraphProps.level6Props.defaultRunProperties != null) {
						CharProps rDefaults = new CharProps();
						ts.applyTo(paragraphProps.level6Props.defaultRunProperties, rDefaults);
						pDefaults.put(220, ColorWrapper.of(rDefaults));
					}
					textDefaults.put(810, ColorWrapper.of(pDefaults));
				}
				if (paragraphProps.level7Props != null) {
					pDefaults = new TextDefaults();
					ts.applyTo(paragraphProps.level7Props, pDefaults);
					if (paragraphProps.level7Props.defaultRunProperties != null) {
						CharProps rDefaults = new CharProps();
						ts.applyTo(paragraphProps.level7Props.defaultRunProperties, rDefaults);
						pDefaults.put(220, ColorWrapper.of(rDefaults));
					}
					textDefaults.put(811, ColorWrapper.of(pDefaults));
				}
				if (paragraphProps.level8Props != null) {
					pDefaults = new TextDefaults();
					ts.applyTo(paragraphProps.level8Props, pDefaults);
					if (paragraphProps.level8Props.defaultRunProperties != null) {
						CharProps rDefaults = new CharProps();
						ts.applyTo(paragraphProps.level8Props.defaultRunProperties, rDefaults);
						pDefaults.put(220, ColorWrapper.of(rDefaults));
					}
					textDefaults.put(812, ColorWrapper.of(pDefaults));
				}
				if (paragraphProps.level9Props != null) {
					pDefaults = new TextDefaults();
					ts.applyTo(paragraphProps.level9Props, pDefaults);
					if (paragraphProps.level9Props.defaultRunProperties != null) {
						CharProps rDefaults = new CharProps();
						ts.applyTo(paragraphProps.level9Props.defaultRunProperties, rDefaults);
						pDefaults.put(220, ColorWrapper.of(rDefaults));
					}
					textDefaults.put(813, ColorWrapper.of(pDefaults));
				}
				propMap.put(0x8b3, ColorWrapper.of(textDefaults));

			}
		}
		// For HTML publishing, web and print settings only their presence is recorded, as the
		// PRESENT marker; their content is not read here.
		if (parts.contains(presPropsKey)) {
			PresentationProperties presProps = (PresentationProperties) ((LoadedPart) parts
					.get(presPropsKey)).getContent();
			if (presProps.htmlPublishProperties != null) {
				propMap.put(0x8ad, Property.PRESENT);
			}
			if (presProps.webProperties != null) {
				propMap.put(0x8ae, Property.PRESENT);
			}
			if (presProps.printProperties != null) {
				propMap.put(0x8af, Property.PRESENT);
			}
			if (presProps.showProperties != null) {
				// The first non-null of presentShow, browseShow and kioskShow decides the show
				// type. When none is set, no show-type entry is written. The pen color is handled
				// independently of the show type.
				ShowType type;
				if (presProps.showProperties.presentShow != null) {
					type = ShowType.Present;
					propMap.put(0x8b0, AxisSpec.of(type));
				} else if (presProps.showProperties.browseShow != null) {
					type = ShowType.Browse;
					propMap.put(0x8b0, AxisSpec.of(type));
				} else if (presProps.showProperties.kioskShow != null) {
					type = ShowType.Kiosk;
					propMap.put(0x8b0, AxisSpec.of(type));
				}
				if (presProps.showProperties.penColor != null) {
					propMap.put(0x8b2, ColorTransformConverter
							.toColor(presProps.showProperties.penColor));
				}
			}
			if (presProps.colorMru != null) {
				// PresentationPropsHolder.addColors fills this raw list from the
				// most-recently-used color entry before it is wrapped into a ColorListValue.
				ArrayList colors = new ArrayList();
				PresentationPropsHolder.addColors(colors, presProps.colorMru);
				propMap.put(0x8b1, new ColorListValue(colors));
			}
		}
		// View properties are read only when the relationship was found and the part exists.
		// lastView is optional, but showComments is stored whenever the part is read.
		if (viewPropsKey != null && parts.contains(viewPropsKey)) {
			PresentationViewProperties vProps = (PresentationViewProperties) ((LoadedPart) parts
					.get(viewPropsKey)).getContent();
			if (vProps.lastView != null) {
				propMap.put(0x8b4,
						AxisSpec.of(ValueParsers.parseViewType(vProps.lastView)));
			}
			propMap.put(0x8a3, BooleanFlag.of(vProps.showComments));
		}
		propsHolder.props = propMap;
		context.emit(propsHolder.props);

		// Load all media parts to document
		loadMedia(context, parts);

		reportProgress(4000);

		for (int i = 0; i < slideCount; i++) {
			// Load slides in document packages
			SlideId sldId = sldList.get(i);
			int key = sldId.id;
			String sldRelId = sldId.rId;
			// findSlideIndex returns the 1-based position of the first slide-list entry with this
			// relationship id. That equals i + 1 unless relationship ids repeat.
			int index = findSlideIndex(sldRelId, sldList);
			String slidePath = findRelationshipTarget(presRel, sldRelId);
			ResourcePath path = new ResourcePath(presPartKey.path, slidePath);
			loadSlide(parts, path, context, key, index);

			// The slides share the range from 4000 to 10000, so each slide adds 6000 / slideCount.
			// With 5 slides the first report is (1 * 0.12 + 0.4) * 10000, about 5200, and the last
			// is about 10000. The int cast truncates any fraction.
			reportProgress((int) (((i + 1) * (0.6 / slideCount) + 0.4) * 10000.0));
		}

		// Last milestone reached
		reportProgress(10000);
	}

	/**
	 * Each part whose value is a MediaPart becomes an ImageFile and gets its own freshly built
	 * picture key. That key is recorded in mediaParts under the part's path, and the image is
	 * stored in the context under it.
	 */
	private void loadMedia(ExtractContext context, PackageParts parts) {
		for (ResourcePath path : parts.entries.keySet()) {
			if (parts.get(path) instanceof MediaPart) {
				MediaPart find = (MediaPart) parts.get(path);
				File file = find.getFile();

				// Prepare image file
				ImageFile img = null;
				PresentationContext tc = context.document;
				String fileName = file.getName();
				String extension = null;
				// The extension is the text after the last dot: "image1.png" gives "png",
				// "a.b.jpeg" gives "jpeg", and a name with no dot gives null.
				int index = fileName.lastIndexOf('.');
				if (index >= 0)
					extension = fileName.substring(index + 1,
							fileName.length());
				img = new ImageFile(tc, file, extension);

				// Load picture file to document
				SequenceValue key = context.document.getCacheManager()
						.withKey(PresentationContext.pictureKey).build();
				mediaParts.put(path, key);
				context.putImage(key, img);
			}
		}
	}

	/**
	 * The method does nothing when no table-styles relationship was found. When the part is
	 * missing, no styles are converted. Each TableStyle is converted into a ComponentHost that the
	 * PropertyConverter collects, and each collected host is then added to the document while
	 * holding the document's lock.
	 */
	private static void loadTableStyles(PackageParts parts,
			ResourcePath tableStylesPath, ExtractContext context) {
		if (tableStylesPath == null) {
			return;
		}

		PropertyConverter itemLoader = new PropertyConverter();

		// Load source table styles
		if (parts.contains(tableStylesPath)) {
			TableStyleList styles = (TableStyleList) ((LoadedPart) parts.get(tableStylesPath))
					.getContent();

			for (TableStyle style : styles.styles) {
				ComponentHost host = itemLoader.buildShapeProps(style);
				itemLoader.items.add(host);
			}
		}

		// Store table styles into central storage
		for (ComponentHost host : itemLoader.items) {
			synchronized (context.document.getLock()) {
				context.document.addPart(host);
			}
		}
	}

	/**
	 * Reads the slide's relationships part, "_rels/<name>.rels" next to the slide, and loads every
	 * layout and notes slide it names before the slide itself is built. When several relationships
	 * of one type exist, each is loaded but only the last target is kept for the lookups below.
	 * The slide is passed to addSlide only after its color mapping and override have been applied.
	 */
	private void loadSlide(PackageParts parts, ResourcePath slidePath,
			ExtractContext context, int sldKey, int index) {
		// Check for cancelation
		checkCancelled();

		String layoutPath = null, notesSlidePath = null;
		String _rels_path = "_rels/" + slidePath.getName() + ".rels";
		LoadedPart slideRel = (LoadedPart) parts.get(new ResourcePath(slidePath.path, _rels_path));
		RelationshipList relationships = (RelationshipList) slideRel
				.getContent();
		for (Relationship relationship : relationships.relationships) {
			if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout"
					.equals(relationship.type)) {
				layoutPath = relationship.target;
				ResourcePath layoutPartKey = new ResourcePath(slidePath.path,
						layoutPath);
				loadSlideLayout(parts, layoutPartKey, context);
			}
			if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide"
					.equals(relationship.type)) {
				notesSlidePath = relationship.target;
				ResourcePath notesPartKey = new ResourcePath(slidePath.path,
						notesSlidePath);
				loadNotesSlide(parts, notesPartKey, context);
			}
		}

		// Get layout object for this slide
		SequenceValue layoutClassId = null;
		// The lookup keys are built the same way as the keys that loadSlideLayout and
		// loadNotesSlide registered. A notes slide that was skipped for lack of a master therefore
		// leaves notesClassId null.
		if (layoutPath != null)
			layoutClassId = slideLayouts.get(new ResourcePath(slidePath.path,
					layoutPath));

		// Get notes slide object for this slide
		SequenceValue notesClassId = null;
		if (notesSlidePath != null)
			notesClassId = notesSlides.get(new ResourcePath(slidePath.path,
					notesSlidePath));

		// Prepare slide
		SlideLoadState shapeLoadState = new SlideLoadState(sldKey, index,
				context.document, TextShape.class, slidePath.getName(),
				slidePath, slideRel, mediaParts, parts);
		shapeLoadState.load(parts, slidePath);

		// Build slide
		TextShape slide;
		// With no theme name, the constructor that takes a trailing byte 0 is used; otherwise the
		// four-argument form is used.
		if (shapeLoadState.themeName == null) {
			slide = new TextShape(context.document, shapeLoadState.model,
					layoutClassId, notesClassId, (byte) 0);
		} else
			slide = new TextShape(context.document,
					shapeLoadState.model, layoutClassId, notesClassId);
		slide.setWrapText(shapeLoadState.wrapText);
		slide.setAutoFit(shapeLoadState.autoFit);
		slide.setAnchored(shapeLoadState.anchored);
		if (shapeLoadState.colorMapping != null)
			slide.setColorMapping(shapeLoadState.colorMapping);

		// Color mapping
		MappedColorScheme colorScheme = slide.getColorMap();

		// Look for color override
		if (parts.contains(slidePath)) {
			Slide content = (Slide) ((LoadedPart) parts.get(slidePath)).getContent();
			if (content.colorMapOverride != null)
				SlideLoadState.applyColorMapOverride(colorScheme,
						content.colorMapOverride);
		}

		context.addSlide(slide);
		return;
	}

	/**
	 * Loads a notes slide once per part path and registers it under a key built from its notes
	 * master's name. Only the first notesMaster relationship is followed. If no master is found,
	 * the method returns without registering anything, so a later slide that points to the same
	 * notes part scans its relationships again.
	 */
	private void loadNotesSlide(PackageParts parts, ResourcePath notesPartKey,
			ExtractContext context) {
		// Test for cancelation
		checkCancelled();

		// Test if the slide is already there
		if (notesSlides.containsKey(notesPartKey))
			return;

		// Load notes master object
		String notesMasterPath = null, _rels_path = "_rels/"
				+ notesPartKey.getName() + ".rels";
		LoadedPart notesRel = (LoadedPart) parts.get(new ResourcePath(notesPartKey.path, _rels_path));
		RelationshipList relationships = (RelationshipList) notesRel
				.getContent();
		for (Relationship relationship : relationships.relationships) {
			if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster"
					.equals(relationship.type)) {
				notesMasterPath = relationship.target;
				ResourcePath notesMasterKey = new ResourcePath(
						notesPartKey.path, notesMasterPath);
				loadNotesMaster(parts, notesMasterKey, context);
				break;
			}
		}
		SequenceValue notesMasterClassId = null;
		if (notesMasterPath != null)
			notesMasterClassId = notesMasters.get(new ResourcePath(
					notesPartKey.path, notesMasterPath));

		// When there is no master, there is nothing to do
		if (notesMasterClassId == null) {
			return;
		}

		// Prepare notes slide
		NotesLoadState notesLoadState = new NotesLoadState(context.document,
				NotesSlideObject.class, notesPartKey.getName(), notesPartKey,
				notesRel, mediaParts, parts);
		notesLoadState.load(parts, notesPartKey);

		// Build notes slide object and intialize fields
		NotesSlideObject notesSlide;
		// The themed constructor is used only when the load state found a theme name.
		if (notesLoadState.themeName == null) {
			notesSlide = new NotesSlideObject(context.document,
					notesLoadState.model, notesMasterClassId);
		} else
			notesSlide = new NotesSlideObject(notesLoadState.themeName,
					context.document, notesLoadState.model, notesMasterClassId);
		notesSlide.setAutoFit(notesLoadState.autoFit);
		notesSlide.setWrapText(notesLoadState.wrapText);

		// Look in part
		MappedColorScheme colorSchemeEntries = notesSlide.getColorMap();
		if (parts.contains(notesPartKey)) {
			NotesSlide notesData = (NotesSlide) ((LoadedPart) parts.get(notesPartKey))
					.getContent();
			if (notesData.colorMapOverride != null)
				NotesLoadState.applyColorMapOverride(colorSchemeEntries,
						notesData.colorMapOverride);
		}

		// Get Master name
		NotesMasterObject master = context.document
				.getMedia(notesMasterClassId);
		SequenceValue classKey = context.document.getCacheManager()
				.withKey(master.getName()).build();
		notesSlides.put(notesPartKey, classKey);
		context.putExtra(classKey, notesSlide);
	}

	/**
	 * Builds one notes master per part path together with its theme, and stores it with putMedia
	 * under a freshly built notes key.
	 */
	private void loadNotesMaster(PackageParts parts,
			ResourcePath notesMasterKey, ExtractContext context) {
		checkCancelled();
		// This key is built before the duplicate check, so it is built even when the master is
		// already loaded and the method then returns.
		SequenceValue notesKey = context.document.getCacheManager()
				.withKey(PresentationContext.notesKey).build();

		if (notesMasters.containsKey(notesMasterKey))
			return;

		// The master is registered before its theme and content load, so any nested request for
		// the same path returns at once.
		notesMasters.put(notesMasterKey, notesKey);

		// Open associated relationship to obtain theme name for this slide
		// master
		String _rels_path = "_rels/" + notesMasterKey.getName()
				+ ".rels";
		LoadedPart notesMasterRels = (LoadedPart) parts.get(new ResourcePath(notesMasterKey.path,_rels_path));
		List<Relationship> list = ((RelationshipList) notesMasterRels
				.getContent()).relationships;
		ResourcePath themePartKey = null;
		// Only the first theme relationship is used.
		for (Relationship relationship : list) {
			if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme"
					.equals(relationship.type)) {
				themePartKey = new ResourcePath(notesMasterKey.path,
						relationship.target);
				break;
			}
		}

		// Load theme object and put in documents
		ThemeStyles colorScheme = loadTheme(parts, themePartKey, context);

		NotesMasterObject master;
		NotesMasterLoadState masterLoadState = new NotesMasterLoadState(
				context.document, notesMasterKey, notesMasterRels, mediaParts,
				NotesMasterObject.class, notesMasterKey.getName());
		masterLoadState.load(parts, notesMasterKey);
		if (masterLoadState.themeName == null)
			master = new NotesMasterObject(context.document, colorScheme,
					masterLoadState.model);
		else
			master = new NotesMasterObject(masterLoadState.themeName,
					context.document, colorScheme, masterLoadState.model);

		// Color mapping
		MappedColorScheme colorSchemeEntries = master.getColorMap();

		// Parts
		if (parts.contains(notesMasterKey)) {
			NotesMaster notesMaster = (NotesMaster) ((LoadedPart) parts.get(notesMasterKey))
					.getContent();
			// The master's own color map is applied to the object's color map first; after that,
			// the mapping collected by the load state is set.
			if (notesMaster.colorMap != null)
				NotesMasterLoadState.applyColorMap(colorSchemeEntries,
						notesMaster.colorMap);
		}
		master.setColorMapping(masterLoadState.colorMapping);

		// Stores in document
		context.putMedia(notesKey, master);
	}

	/**
	 * Builds a ThemeStyles from a theme part. When the theme has its own relationships part, the
	 * converter receives those relationships and the media keys; otherwise it is built from the
	 * document alone. When the theme part itself is missing, an empty builder is built into the
	 * theme.
	 */
	private ThemeStyles loadTheme(PackageParts parts,
			ResourcePath themePartKey, ExtractContext context) {
		checkCancelled();

		String _rels_path = "_rels/"
				+ themePartKey.getName() + ".rels";
		ResourcePath relKey = new ResourcePath(themePartKey.path, _rels_path);
		ThemeConverter themeBuilder;
		if (parts.contains(relKey))
			themeBuilder = new ThemeConverter(context.document,
					(LoadedPart) parts.get(relKey), themePartKey, mediaParts);
		else
			themeBuilder = new ThemeConverter(context.document);

		ThemeStyles.Builder builder = new ThemeStyles.Builder();
		if (parts.contains(themePartKey)) {
			OfficeStyleSheet theme = (OfficeStyleSheet) ((LoadedPart) parts
					.get(themePartKey)).getContent();
			BaseStyles themeElements = theme.themeElements;
			ColorScheme colorScheme = themeElements.colorScheme;

			// Initialize color scheme
			builder.put(ThemeColors.Slot.Dark1, ColorTransformConverter
					.toColor(colorScheme.dark1));
			builder.put(ThemeColors.Slot.Dark2, ColorTransformConverter
					.toColor(colorScheme.dark2));
			builder.put(ThemeColors.Slot.Light1, ColorTransformConverter
					.toColor(colorScheme.light1));
			builder.put(ThemeColors.Slot.Light2, ColorTransformConverter
					.toColor(colorScheme.light2));
			builder.put(ThemeColors.Slot.Accent1, ColorTransformConverter
					.toColor(colorScheme.accent1));
			builder.put(ThemeColors.Slot.Accent2, ColorTransformConverter
					.toColor(colorScheme.accent2));
			builder.put(ThemeColors.Slot.Accent3, ColorTransformConverter
					.toColor(colorScheme.accent3));
			builder.put(ThemeColors.Slot.Accent4, ColorTransformConverter
					.toColor(colorScheme.accent4));
			builder.put(ThemeColors.Slot.Accent5, ColorTransformConverter
					.toColor(colorScheme.accent5));
			builder.put(ThemeColors.Slot.Accent6, ColorTransformConverter
					.toColor(colorScheme.accent6));
			builder.put(ThemeColors.Slot.Hyperlink, ColorTransformConverter
					.toColor(colorScheme.hyperlink));
			builder.put(ThemeColors.Slot.HyperlinkFollowed, ColorTransformConverter
					.toColor(colorScheme.followedHyperlink));

			// Initialize font scheme
			ThemeConverter.applyFontScheme(builder, themeElements.fontScheme);

			// Initialize shape properties
			themeBuilder.writeItems(builder, themeElements.formatScheme);
		}

		// Build theme
		ThemeStyles colorScheme = builder.build(themeBuilder.context);
		return colorScheme;
	}

	/**
	 * Loads one slide layout per part path. The layout's master is loaded first, through the first
	 * slideMaster relationship, so its key is already in slideMasters when the layout looks it up.
	 * The layout is registered only after it has been fully built, under a key made from its
	 * master's name.
	 */
	private void loadSlideLayout(PackageParts parts,
			ResourcePath layoutPartKey, ExtractContext context) {
		// Check for cancelation
		checkCancelled();

		// Check if slide layout already loaded
		if (slideLayouts.containsKey(layoutPartKey))
			return;

		// Open relationship file to fetch the master corresponding to this
		// layout
		String _rels_path = "_rels/"
				+ layoutPartKey.getName() + ".rels";
		LoadedPart layoutRel = (LoadedPart) parts.get(new ResourcePath(layoutPartKey.path,
				_rels_path));
		RelationshipList relList = (RelationshipList) layoutRel.getContent();

		String masterPartId = null;
		for (Relationship relationship : relList.relationships) {
			if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideMaster"
					.equals(relationship.type)) {
				masterPartId = relationship.target;

				// If not found, load the master from the Package
				ResourcePath masterPath = new ResourcePath(layoutPartKey.path,
						masterPartId);
				loadSlideMaster(parts, masterPath, context);
				break;
			}
		}

		// Fetch loaded master
		SequenceValue masterClassId = null;
		if (masterPartId != null)
			masterClassId = slideMasters.get(new ResourcePath(
					layoutPartKey.path, masterPartId));

		// Load slide layout and register in document
		SlideLayoutObject slideLayout;
		LayoutLoadState layoutLoadState = new LayoutLoadState(context.document,
				SlideLayoutObject.class, layoutPartKey.getName(),
				layoutPartKey, layoutRel, mediaParts);
		layoutLoadState.load(parts, layoutPartKey);

		// Build the layout
		slideLayout = new SlideLayoutObject(context.document,
				layoutLoadState.model, masterClassId);
		slideLayout.setUserDrawn(layoutLoadState.userDrawn);
		slideLayout.setPreserve(layoutLoadState.preserve);
		// Transition and timing are set only when the load state found them. The remaining
		// properties are copied even when they are null.
		if (layoutLoadState.transition != null)
			slideLayout.setTransition(layoutLoadState.transition);
		if (layoutLoadState.timing != null)
			slideLayout.setTiming(layoutLoadState.timing);
		slideLayout.setMatchingName(layoutLoadState.matchingName);
		slideLayout.setColorMapping(layoutLoadState.colorMapping);
		slideLayout.setType(layoutLoadState.type);

		// Color mapping entries test
		MappedColorScheme colorSchemeEntries = slideLayout.getColorMap();
		if (parts.contains(layoutPartKey)) {
			SlideLayout content = (SlideLayout) ((LoadedPart) parts.get(layoutPartKey))
					.getContent();
			if (content.colorMapOverride != null)
				LayoutLoadState.applyColorMapOverride(colorSchemeEntries,
						content.colorMapOverride);
		}

		// Slide masters are stored with putSlide, so the master is fetched back with getSlide
		// using the key recorded in slideMasters. Its name is then used to build the layout's key.
		SlideMasterObject master = context.document
				.getSlide(masterClassId);
		SequenceValue classKey = context.document.getCacheManager()
				.withKey(master.getName()).build();
		slideLayouts.put(layoutPartKey, classKey);
		context.putLayoutByKey(classKey, slideLayout);
	}

	/**
	 * Loads one slide master per part path together with its theme, and stores it with putSlide
	 * under a freshly built slide key. As with notes masters, the key is built before the
	 * duplicate check, and the path is registered before any nested loading.
	 */
	private void loadSlideMaster(PackageParts parts,
			ResourcePath masterPartKey, ExtractContext context) {
		// Check for cancelation
		checkCancelled();
		SequenceValue slideKey = context.document.getCacheManager()
				.withKey(PresentationContext.slideKey).build();

		// Check if master is already loaded
		if (slideMasters.containsKey(masterPartKey))
			return;

		slideMasters.put(masterPartKey, slideKey);

		// Open associated relationship to obtain theme name for this slide
		// master
		String _rels_path = "_rels/"
				+ masterPartKey.getName() + ".rels";
		LoadedPart masterRel = (LoadedPart) parts.get(new ResourcePath(masterPartKey.path,
				_rels_path));
		RelationshipList relList = (RelationshipList) masterRel.getContent();

		// Loop through the relationships
		ResourcePath themePartKey = null;
		for (Relationship relationship : relList.relationships) {
			// If relationship has theme, load theme
			if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme"
					.equals(relationship.type)) {
				themePartKey = new ResourcePath(masterPartKey.path,
						relationship.target);
				break;
			}
		}

		// Put theme in document
		ThemeStyles colorScheme = loadTheme(parts, themePartKey, context);

		// Load slide master and register in document
		SlideMasterObject slideMaster;
		SlideMasterLoadState masterLoadState = new SlideMasterLoadState(
				context.document, masterPartKey, masterRel, mediaParts,
				SlideMasterObject.class, masterPartKey.getName());
		masterLoadState.load(parts, masterPartKey);

		// Build the master
		slideMaster = new SlideMasterObject(context.document, colorScheme,
				masterLoadState.model);
		slideMaster.setPreserve(masterLoadState.preserve);
		slideMaster.setTextStyles(masterLoadState.textStyles);
		slideMaster.setTiming(masterLoadState.timing);
		slideMaster.setColorMapping(masterLoadState.colorMapping);
		slideMaster.setAlternateContents(masterLoadState.alternateContents);

		// Color map
		MappedColorScheme colorSchemeEntries = slideMaster.getColorMap();
		// The color map from the parsed master part is applied after the load state's mapping has
		// been set on the master.
		if (parts.contains(masterPartKey)) {
			SlideMaster master = (SlideMaster) ((LoadedPart) parts.get(masterPartKey))
					.getContent();
			if (master.colorMap != null)
				SlideMasterLoadState.applyColorMap(colorSchemeEntries,
						master.colorMap);
		}

		// Register tag with master
		context.putSlide(slideKey, slideMaster);

		// Table styles are loaded only after the first master has been stored. The flag is set
		// even when there was no table-styles part, so the load is never tried again.
		if (!tableStylesLoaded) {
			loadTableStyles(parts, tableStylesPart, context);
			tableStylesLoaded = true;
		}
	}

	/**
	 * Counts 1-based positions until the matching rId is found. For rIds [a, b, c] and "b", the
	 * first next() returns a and the count becomes 2; the second returns b, the loop stops, and 2
	 * is returned. If there is no match, the result is size + 1.
	 */
	private static int findSlideIndex(String sldRelId, List<SlideId> sldList) {
		Iterator<SlideId> iterator = sldList.iterator();
		int sldIndex = 1;
		while (iterator.hasNext() && !sldRelId.equals(iterator.next().rId)) {
			sldIndex++;
		}
		return sldIndex;
	}

	/**
	 * Returns the target of the first relationship whose id equals relId, or null when there is
	 * none.
	 */
	public static String findRelationshipTarget(LoadedPart relPart,
			String relId) {
		List<Relationship> relations = ((RelationshipList) relPart.getContent()).relationships;
		for (Relationship relationship : relations) {
			if (relId.equals(relationship.id)) {
				return relationship.target;
			}
		}
		return null;
	}

	/**
	 * Values run from 0 to 10000; extract reports 10000 when it has finished.
	 */
	private void reportProgress(int currentProgress) {
		getListener().onProgress(currentProgress);
	}
}
