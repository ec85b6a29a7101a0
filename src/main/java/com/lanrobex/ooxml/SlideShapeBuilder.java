/*
 * Turns one slide, notes page or master from a persist store into a tree of drawing shapes.
 * loadContainers must run first: it walks the document, notes, slide, layout and master records
 * and keeps the colour scheme, placeholder styles, header and footer shapes, blip entries and
 * background root shape in fields, then sets up the shared text builder. createSlideShape then
 * converts each Escher shape container into a connector, picture, text or group shape, with locks,
 * line and fill styles, transform and geometry taken from its property list. Shape ids come from
 * per-slide sequences in the context's cache manager, and colorCache lets shapes share picture
 * ids.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract, so only subclasses are created. The fields below are filled by loadContainers and read
 * by the builder methods, so an instance has to be loaded before any background or shape tree is
 * built from it; building first finds null fields and a null shapeContext.
 */
public abstract class SlideShapeBuilder {

    /**
     * Record id used to find the SlideContainer, the NotesContainer or, when no slide exists under
     * it, the MainMasterContainer in the persist store. It is also the prefix of every per-slide
     * id sequence name, so two builders with the same id draw from the same sequences.
     */
    protected int slideId;

    /**
     * Passed to the SlideTextBuilder in loadContainers. Nothing in this class assigns it, so it
     * holds whatever a subclass stores before that call, or the int default 0.
     */
    protected int rootId;

    protected PresentationContext graphicsContext;
    protected PersistStore persistStore;

    /**
     * Maps a zero-based blip index (the 1-based property value minus one) to the picture id drawn
     * from the context's picture sequence. It is filled lazily by createBackground,
     * createPictureShape and createFill, so every shape that uses the same blip gets the same id.
     * The map is supplied by the caller and is written to here.
     */
    protected Map<Integer, SequenceValue> colorCache;
    /**
     * Master id list from the document container. resolvePlaceholder reads this slide's master ids
     * from it and mapSlideId searches its slide ids; when the document has none, both fall back to
     * -1.
     */
    protected SlideListWithText sldMasterIdList;
    /**
     * Colour scheme chosen by loadContainers from the slide, notes page, layout slide or master,
     * depending on the follow-master flags. resolveColor reads scheme indexes 0 to 7 from it, and
     * a null scheme turns every scheme colour into 0.
     */
    protected PptColorScheme colorMap;
    /**
     * Placeholder styles of the governing master, searched by their type number in
     * resolvePlaceholder; null when no master was found.
     */
    protected ParaStyle[] masterPlaceholders;
    /**
     * Document-level placeholder style, kept only when its type is 4. resolvePlaceholder falls
     * back to it when the master's list has no type 4 entry.
     */
    protected ParaStyle footerPlaceholder;
    /**
     * Body placeholder of the master reached from a notes page; only the two notes views set it,
     * and it is handed to the text builder.
     */
    protected ParaStyle bodyPlaceholder;
    /**
     * Fonts read from the whole persist store in loadContainers and shared with the text builder
     * and with the placeholder resolver.
     */
    protected Map<Integer, Font> resourceMap;
    protected ViewUtils.ViewType viewType;
    /**
     * Slide-level records that createShape scans for a ConnectorRule whose shape id matches a
     * connector; without them, connectors are built unattached.
     */
    protected EscherContainer slideShapes;
    /**
     * Root shape container whose properties give createBackground its fill. loadContainers takes
     * it from the notes page, the slide, the layout slide or the master, whichever decides the
     * objects shown, and leaves it null when none does.
     */
    protected EscherContainer notesRootShape;
    /**
     * Slide id list from the document container. mapMasterId translates ids through it, so it has
     * to be loaded before any master lookup; loadContainers reads the document container first for
     * that reason.
     */
    protected SlideListWithText sldIdList;
    /**
     * Header and footer settings, document-wide unless the slide container carries its own.
     * createSlideShape tests its date/time, footer, slide number and header switches before adding
     * the master's shapes.
     */
    private HeaderFooterContainer headerFooterFlags;
    /**
     * Resolves bullet tables from a colour-ref index and the mapped slide id for text shapes; null
     * when the document environment holds no theme.
     */
    private SlideBulletTables themeOverrides;
    /**
     * Text builder shared by every text shape this instance builds. createTextShape points its
     * text buffer and property lists at each newly built container before calling buildRuns, so
     * runs always land in the shape just created.
     */
    protected SlideTextBuilder shapeContext;
    /**
     * Children of the document's slide-header shape tree, used as blip entries. Pattern fills and
     * pattern lines pick one with a 1-based property value minus one, so value 1 reads get(0).
     */
    protected List<BlipStoreEntry> colorScheme;
    /**
     * Header and footer shape containers taken from the master or layout slide; createSlideShape
     * adds each to a slide when its flag is on, and any of the four may stay null.
     */
    private EscherContainer dateTimeShape;
    private EscherContainer footerShape;
    private EscherContainer slideNumberShape;
    private EscherContainer headerShape;

    /**
     * Only stores its arguments; no record is read and no field derived from the store is set
     * until loadContainers runs.
     */
    public SlideShapeBuilder(int id, PresentationContext graphicsContext, Map<Integer, SequenceValue> colorCache,
                             PersistStore persistStore, ViewUtils.ViewType viewType) {
        this.slideId = id;
        this.graphicsContext = graphicsContext;
        this.persistStore = persistStore;
        this.colorCache = colorCache;
        this.viewType = viewType;
    }

    /**
     * Reads records in a fixed order: the document container first, because its slide id list is
     * what mapMasterId needs for every later master lookup; then, for the two notes views, the
     * notes records; then the slide, or a master when slideId names no slide. A record that is
     * missing or of another type is skipped and leaves its fields as they were. Finally the
     * collected fields are handed to a fresh SlideTextBuilder, whose references are not updated if
     * the fields change later.
     */
    public final void loadContainers() {
        // Cargamos el documento.
        ResourcePath documentResource = new ResourcePath("/", "DocumentContainer");
        // Becomes true once the slide's own colour scheme is taken, so the follow-master branches
        // further down do not replace it with the master's or layout's scheme.
        boolean backgroundSet = false;
        if (persistStore.has(documentResource)) {
            PptRecord documentBase = ((RecordHolder) persistStore.get(documentResource)).getRecord();
            if (documentBase instanceof DocumentContainer) {
                DocumentContainer documentContainer = (DocumentContainer) documentBase;
                DocumentAtom documentAtom = documentContainer.getDocumentAtom();
                if (documentContainer.getSlideIdList() != null) {
                    sldIdList = documentContainer.getSlideIdList();
                }
                if (documentContainer.getMasterIdList() != null) {
                    sldMasterIdList = documentContainer.getMasterIdList();
                }
                if (documentContainer.getHeaderFooter() != null) {
                    headerFooterFlags = documentContainer.getHeaderFooter();
                }
                if (documentContainer.getEnvironment() != null && documentContainer.getEnvironment().getData() != null
                        && documentContainer.getEnvironment().getData().getThemeInfo() != null
                        && documentContainer.getEnvironment().getData().getThemeInfo().getTheme() != null) {
                    themeOverrides = documentContainer.getEnvironment().getData().getThemeInfo().getTheme()
                            .getOverrides();
                }
                if (documentContainer.getPlaceholders() != null
                        && documentContainer.getPlaceholders().getFooter() != null) {
                    ParaStyle footer = documentContainer.getPlaceholders().getFooter();
                    // Only a style of type 4 is kept as the document footer; a footer of any other
                    // type is ignored and footerPlaceholder stays null.
                    if (4 == footer.getType()) {
                        footerPlaceholder = footer;
                    }
                }
                if (documentContainer.getSlideHeader() != null
                        && documentContainer.getSlideHeader().getSlideData() != null
                        && documentContainer.getSlideHeader().getSlideData().getShapeTree() != null) {
                    EscherContainer shapeTree = documentContainer.getSlideHeader().getSlideData().getShapeTree();
                    if (shapeTree != null) {
                        // Kept whole; pattern fills later pick one child by a 1-based index and
                        // read its blip data, so the order of the children is the index order.
                        colorScheme = shapeTree.getChildren();
                    }
                }
                // Notes view: the notes page under slideId decides the colour scheme and root
                // shape, its master notes page supplies a fallback scheme, and the master reached
                // from the master notes supplies bodyPlaceholder.
                if (ViewUtils.ViewType.Notes == viewType) {
                    ResourcePath notesResource = new ResourcePath("/", "NotesContainer", this.slideId);
                    if (persistStore.has(notesResource)) {
                        PptRecord notesRecord = ((RecordHolder) persistStore.get(notesResource)).getRecord();
                        if (notesRecord instanceof NotesContainer) {
                            NotesContainer notesContainer = (NotesContainer) notesRecord;
                            NotesAtom notesAtom = notesContainer.getNotesAtom();
                            boolean colorMapSet;
                            // A notes page that does not follow the master background uses its own
                            // scheme; colorMapSet then stops the master notes page from replacing
                            // it.
                            if (!notesAtom.isFollowMasterBackground()) {
                                colorMap = notesContainer.getFontTable();
                                colorMapSet = true;
                            } else {
                                colorMapSet = false;
                            }
                            // The master notes page is found through the document atom's notes id,
                            // not through the notes page itself.
                            int notesId = documentAtom.getNotesId();
                            ResourcePath masterNotesResource = new ResourcePath("/", "NotesContainer", notesId);
                            if (persistStore.has(masterNotesResource)) {
                                PptRecord masterNotesRecord = ((RecordHolder) persistStore.get(masterNotesResource))
                                        .getRecord();
                                if (masterNotesRecord instanceof NotesContainer) {
                                    NotesContainer masterNotes = (NotesContainer) masterNotesRecord;
                                    if (!colorMapSet) {
                                        colorMap = masterNotes.getFontTable();
                                        colorMapSet = true;
                                    }
                                    // The master notes atom names a master id that is translated
                                    // through the slide id list; when no entry maps, -1 is looked
                                    // up and nothing is found, leaving bodyPlaceholder unset.
                                    int masterId = this.mapMasterId(masterNotes.getNotesAtom().getMasterId());
                                    ResourcePath masterResource = new ResourcePath("/", "MainMasterContainer", masterId);
                                    if (persistStore.has(masterResource)) {
                                        PptRecord masterRecord = ((RecordHolder) persistStore.get(masterResource))
                                                .getRecord();
                                        if (masterRecord instanceof MainMasterContainer) {
                                            bodyPlaceholder = ((MainMasterContainer) masterRecord).getBodyPlaceholder();
                                        }
                                    }
                                }
                            }
                            // Only a notes page with its own objects supplies the root shape used
                            // for the background; a page that follows the master objects leaves it
                            // unset here.
                            if (!notesAtom.isFollowMasterObjects()) {
                                // Reached only when neither this page nor its master notes page
                                // gave a scheme, so the page's own scheme is used as the last
                                // resort.
                                if (!colorMapSet) {
                                    colorMap = notesContainer.getFontTable();
                                }
                                if (notesContainer.getSlideInfo() != null
                                        && notesContainer.getSlideInfo().getShapeTree() != null
                                        && notesContainer.getSlideInfo().getShapeTree().getShapeContainer() != null) {
                                    notesRootShape = notesContainer.getSlideInfo().getShapeTree().getShapeContainer();
                                }
                            }
                        }
                    }
                } else if (ViewUtils.ViewType.NotesMaster == viewType) {
                    // For the notes master view the container under slideId is itself the master
                    // notes page, so its scheme and root shape are taken without any follow-master
                    // test.
                    ResourcePath notesResource = new ResourcePath("/", "NotesContainer", this.slideId);
                    if (persistStore.has(notesResource)) {
                        PptRecord notesRecord = ((RecordHolder) persistStore.get(notesResource)).getRecord();
                        if (notesRecord instanceof NotesContainer) {
                            NotesContainer notesContainer = (NotesContainer) notesRecord;
                            colorMap = notesContainer.getFontTable();
                            if (notesContainer.getSlideInfo() != null
                                    && notesContainer.getSlideInfo().getShapeTree() != null
                                    && notesContainer.getSlideInfo().getShapeTree().getShapeContainer() != null) {
                                notesRootShape = notesContainer.getSlideInfo().getShapeTree().getShapeContainer();
                            }
                            // Its master id goes through the same slide-list translation as in the
                            // notes view before the MainMasterContainer is looked up.
                            int masterId = this.mapMasterId(notesContainer.getNotesAtom().getMasterId());
                            ResourcePath masterResource = new ResourcePath("/", "MainMasterContainer", masterId);
                            if (persistStore.has(masterResource)) {
                                PptRecord masterRecord = ((RecordHolder) persistStore.get(masterResource))
                                        .getRecord();
                                if (masterRecord instanceof MainMasterContainer) {
                                    bodyPlaceholder = ((MainMasterContainer) masterRecord).getBodyPlaceholder();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Cargamos información de la diapositiva.
        ResourcePath slideResource = new ResourcePath("/", "SlideContainer", this.slideId);
        if (persistStore.has(slideResource)) {
            PptRecord slideRecord = ((RecordHolder) persistStore.get(slideResource)).getRecord();
            if (slideRecord instanceof SlideContainer) {
                SlideContainer slideContainer = (SlideContainer) slideRecord;
                if (slideContainer.getSlideInfo() != null && slideContainer.getSlideInfo().getShapeTree() != null) {
                    // Shape records of the slide, later scanned for connector rules.
                    slideShapes = slideContainer.getSlideInfo().getShapeTree().getSlideShapes();
                }
                // A header/footer block on the slide overrides the document-wide one read above,
                // so the slide's own switches decide which master shapes appear.
                if (slideContainer.getHeaderFooter() != null) {
                    headerFooterFlags = slideContainer.getHeaderFooter();
                }
                SlideAtom slideAtom = slideContainer.getSlideAtom();
                // The slide atom's master id is translated through sldIdList; the result may name
                // a MainMasterContainer or, failing that, a SlideContainer acting as a layout.
                int masterId = this.mapMasterId(slideAtom.getMasterId());
                ResourcePath masterResource = new ResourcePath("/", "MainMasterContainer", masterId);
                if (persistStore.has(masterResource)) {
                    PptRecord masterRecord = ((RecordHolder) persistStore.get(masterResource)).getRecord();
                    if (masterRecord instanceof MainMasterContainer) {
                        MainMasterContainer mainMasterContainer = (MainMasterContainer) masterRecord;
                        if (mainMasterContainer.getPlaceholders() != null) {
                            masterPlaceholders = mainMasterContainer.getPlaceholders();
                        }
                        if (mainMasterContainer.getSlideInfo() != null) {
                            SlideInfo slideInfo = mainMasterContainer.getSlideInfo();
                            // All four header/footer shapes are taken from the master as they are;
                            // any of them may be null, which createSlideShape treats as not
                            // available.
                            dateTimeShape = slideInfo.getDateTime();
                            footerShape = slideInfo.getFooter();
                            slideNumberShape = slideInfo.getSlideNumber();
                            headerShape = slideInfo.getHeader();
                        }
                    }
                } else {
                    // No master under that id, so the same id is tried as a SlideContainer: its
                    // header/footer shapes are taken first and its own master only fills those
                    // still null, so the layout's shapes win over the master's. The layout's
                    // master also supplies the placeholder styles.
                    ResourcePath layoutResource = new ResourcePath("/", "SlideContainer", masterId);
                    if (persistStore.has(layoutResource)) {
                        PptRecord layoutRecord = ((RecordHolder) persistStore.get(layoutResource)).getRecord();
                        if (layoutRecord instanceof SlideContainer) {
                            SlideContainer layoutContainer = (SlideContainer) layoutRecord;
                            if (layoutContainer.getSlideInfo() != null) {
                                SlideInfo slideInfo = layoutContainer.getSlideInfo();
                                dateTimeShape = slideInfo.getDateTime();
                                footerShape = slideInfo.getFooter();
                                slideNumberShape = slideInfo.getSlideNumber();
                                headerShape = slideInfo.getHeader();
                            }
                            if (layoutContainer.getSlideAtom() != null) {
                                // The layout's own master id gets the same translation; -1 finds
                                // nothing and leaves the placeholders unset.
                                int layoutMasterId = this.mapMasterId(layoutContainer.getSlideAtom().getMasterId());
                                ResourcePath layoutMasterResource = new ResourcePath("/", "MainMasterContainer",
                                        layoutMasterId);
                                if (persistStore.has(layoutMasterResource)) {
                                    PptRecord layoutMasterRecord = ((RecordHolder) persistStore
                                            .get(layoutMasterResource)).getRecord();
                                    if (layoutMasterRecord instanceof MainMasterContainer) {
                                        MainMasterContainer mainMasterContainer = (MainMasterContainer) layoutMasterRecord;
                                        if (mainMasterContainer.getPlaceholders() != null) {
                                            masterPlaceholders = mainMasterContainer.getPlaceholders();
                                        }
                                        if (mainMasterContainer.getSlideInfo() != null) {
                                            SlideInfo slideInfo = mainMasterContainer.getSlideInfo();
                                            if (dateTimeShape == null) {
                                                dateTimeShape = slideInfo.getDateTime();
                                            }
                                            if (footerShape == null) {
                                                footerShape = slideInfo.getFooter();
                                            }
                                            if (slideNumberShape == null) {
                                                slideNumberShape = slideInfo.getSlideNumber();
                                            }
                                            if (headerShape == null) {
                                                headerShape = slideInfo.getHeader();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A slide that does not follow the master background supplies its own scheme and
                // marks it taken.
                if (!slideAtom.isFollowMasterBackground()) {
                    colorMap = slideContainer.getFontTable();
                    backgroundSet = true;
                }
                // With its own objects, the slide itself becomes the background root and, unless
                // already taken, supplies the scheme. Otherwise the master, or the layout slide
                // under the same id, supplies the root and, unless the slide already gave one, the
                // scheme.
                if (!slideAtom.isFollowMasterObjects()) {
                    if (!backgroundSet) {
                        colorMap = slideContainer.getFontTable();
                    }
                    if (slideContainer.getSlideInfo() != null
                            && slideContainer.getSlideInfo().getShapeTree() != null
                            && slideContainer.getSlideInfo().getShapeTree().getShapeContainer() != null) {
                        notesRootShape = slideContainer.getSlideInfo().getShapeTree().getShapeContainer();
                    }
                } else {
                    // Same translation as for the master lookup above, repeated for the background
                    // source.
                    int followedId = this.mapMasterId(slideAtom.getMasterId());
                    ResourcePath followedMaster = new ResourcePath("/", "MainMasterContainer", followedId);
                    if (persistStore.has(followedMaster)) {
                        PptRecord record = ((RecordHolder) persistStore.get(followedMaster)).getRecord();
                        if (record instanceof MainMasterContainer) {
                            MainMasterContainer mainMasterContainer = (MainMasterContainer) record;
                            if (!backgroundSet) {
                                colorMap = mainMasterContainer.getFontTable();
                            }
                            if (mainMasterContainer.getSlideInfo() != null
                                    && mainMasterContainer.getSlideInfo().getShapeTree() != null
                                    && mainMasterContainer.getSlideInfo().getShapeTree().getShapeContainer() != null) {
                                notesRootShape = mainMasterContainer.getSlideInfo().getShapeTree().getShapeContainer();
                            }
                        }
                    } else {
                        // When no master exists under the id, the layout slide under it is used in
                        // the same way.
                        ResourcePath followedSlide = new ResourcePath("/", "SlideContainer", followedId);
                        if (persistStore.has(followedSlide)) {
                            PptRecord record = ((RecordHolder) persistStore.get(followedSlide)).getRecord();
                            if (record instanceof SlideContainer) {
                                SlideContainer followedContainer = (SlideContainer) record;
                                if (!backgroundSet) {
                                    colorMap = followedContainer.getFontTable();
                                }
                                if (followedContainer.getSlideInfo() != null
                                        && followedContainer.getSlideInfo().getShapeTree() != null
                                        && followedContainer.getSlideInfo().getShapeTree().getShapeContainer() != null) {
                                    notesRootShape = followedContainer.getSlideInfo().getShapeTree().getShapeContainer();
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // No slide under slideId: the id is treated as a master, and its shapes, placeholder
            // styles, scheme and root are taken straight from it without any follow-master test.
            ResourcePath masterResource = new ResourcePath("/", "MainMasterContainer", this.slideId);
            if (persistStore.has(masterResource)) {
                PptRecord masterRecord = ((RecordHolder) persistStore.get(masterResource)).getRecord();
                if (masterRecord instanceof MainMasterContainer) {
                    MainMasterContainer mainMasterContainer = (MainMasterContainer) masterRecord;
                    if (mainMasterContainer.getSlideInfo() != null
                            && mainMasterContainer.getSlideInfo().getShapeTree() != null) {
                        slideShapes = mainMasterContainer.getSlideInfo().getShapeTree().getSlideShapes();
                    }
                    if (mainMasterContainer.getPlaceholders() != null) {
                        masterPlaceholders = mainMasterContainer.getPlaceholders();
                    }
                    colorMap = mainMasterContainer.getFontTable();
                    if (mainMasterContainer.getSlideInfo() != null
                            && mainMasterContainer.getSlideInfo().getShapeTree() != null
                            && mainMasterContainer.getSlideInfo().getShapeTree().getShapeContainer() != null) {
                        notesRootShape = mainMasterContainer.getSlideInfo().getShapeTree().getShapeContainer();
                    }
                }
            }
        }

        // Fonts are read from the whole persist store, whichever branch ran above.
        this.resourceMap = new FontCollectionReader(this.graphicsContext).read(this.persistStore);

        // The text builder receives the current references to the collected objects; a field
        // reassigned after this point is not seen by it.
        shapeContext = new SlideTextBuilder(slideId, rootId, this.resourceMap);

        shapeContext.styleSheet = sldMasterIdList;
        shapeContext.fontTable = colorMap;
        shapeContext.levelStyles = masterPlaceholders;
        shapeContext.typeFourStyle = footerPlaceholder;
        shapeContext.typeTwoStyle = bodyPlaceholder;
        shapeContext.textStyleRef = headerFooterFlags;
    }

    /**
     * Builds a background only when both the passed container and the root shape exist and the
     * passed container's property 831 is positive; otherwise it returns null. The fill itself is
     * read from the root shape's properties, with property 384 choosing the kind (0 when absent).
     * Kinds outside 0 to 8 give a background without a fill.
     */
    protected final SlideBackground createBackground(EscherContainer shapeProperties) {
        SequenceValue pictureId = null;
        Fill3 fill = null;
        if (shapeProperties == null) {
            return null;
        }
        if (this.notesRootShape == null) {
            return null;
        }

        EscherPropertyList notesContainerProperties = this.notesRootShape.getProperties();

        IntProperty fillStyle = (IntProperty) shapeProperties.getProperties().get(831);
        if (fillStyle != null && fillStyle.getValue() > 0) {
            // The fill kind and all fill details come from the root shape, while the enabling flag
            // above came from the passed container.
            IntProperty z = (IntProperty) notesContainerProperties.get(384);
            int fillType = z == null ? 0 : z.getValue();
            switch (fillType) {
                case 0: {
                    // Solid: getFillColor returns null for one bit combination of property 447,
                    // and that null becomes a transparent colour here.
                    PackedColor color = this.getFillColor(notesContainerProperties);
                    fill = new Fill3.GradientFill2(color == null ? Color2.TRANSPARENT : Color2.argbHex(color.value));
                    break;
                }

                case 1: {
                    // Pattern: property 390 is a 1-based index into the blip entries, 387 gives
                    // the foreground (white when absent) and 385 the background (black when
                    // absent), both resolved at full opacity 255. With no blip entries or no 390,
                    // no fill is set.
                    IntProperty textures = (IntProperty) notesContainerProperties.get(390);
                    if (textures != null && this.colorScheme != null) {
                        // Example: 390 = 3 selects colorScheme.get(2); an index past the list's
                        // end makes List.get throw IndexOutOfBoundsException.
                        int quad = textures.getValue() - 1;
                        BitmapGenerator bitmap = ViewUtils.toBitmapGenerator(this.colorScheme.get(quad).getBlipData());
                        IntProperty bhc = (IntProperty) notesContainerProperties.get(387);
                        IntProperty bfc = (IntProperty) notesContainerProperties.get(385);
                        Color2 fore = bhc == null ? Color2.WHITE
                                : Color2.argbHex(this.resolveColor(bhc.getValue(), 255).value);
                        Color2 back = bfc == null ? Color2.BLACK
                                : Color2.argbHex(this.resolveColor(bfc.getValue(), 255).value);
                        fill = new Fill3.PatternFill(bitmap, fore, back);
                    }
                    break;
                }

                case 2:
                case 3: {
                    // Image: the picture id cached for this blip index is reused; otherwise the
                    // next value of the picture sequence is taken and cached. When that sequence
                    // is not registered the id stays null and nothing is cached.
                    IntProperty bw = (IntProperty) notesContainerProperties.get(390);
                    if (bw != null) {
                        int quad = bw.getValue() - 1;
                        if (this.colorCache.get(quad) == null) {
                            if (this.graphicsContext.getCacheManager().getSequence(PresentationContext.pictureKey) != null) {
                                pictureId = this.graphicsContext.getCacheManager()
                                        .getSequence(PresentationContext.pictureKey).nextValue();
                                this.colorCache.put(quad, pictureId);
                            }
                        } else {
                            pictureId = this.colorCache.get(quad);
                        }
                        Insets rect = new Insets(0, 0, 0, 0);
                        Insets isIn = new Insets(0, 0, 0, 0);
                        // Kind 2 passes true as the fourth ImageFill argument and kind 3 uses the
                        // three-argument form; both use zero insets.
                        if (2 == fillType) {
                            fill = new Fill3.ImageFill(pictureId, rect, isIn, true);
                            break;
                        }
                        fill = new Fill3.ImageFill(pictureId, rect, isIn);
                    }
                    break;
                }
                case 4: {
                    // Kinds 4 and 7 become linear gradients and kinds 5, 6 and 8 path gradients; a
                    // background always uses a rectangle path, unlike shapes in createFill.
                    fill = this.createLinearGradient(this.notesRootShape);
                    break;
                }
                case 5: {
                    fill = this.createPathGradient(this.notesRootShape, ShapeKind.Rectangle, fillType);
                    break;
                }
                case 6: {
                    fill = this.createPathGradient(this.notesRootShape, ShapeKind.Rectangle, fillType);
                    break;
                }
                case 7: {
                    fill = this.createLinearGradient(this.notesRootShape);
                    break;
                }
                case 8: {
                    fill = this.createPathGradient(this.notesRootShape, ShapeKind.Rectangle, fillType);
                    break;
                }
                default:
                    break;
            }
            // The background is returned even when no fill could be made, so a caller gets a
            // background without a fill instead of null in that case.
            SlideBackground style = new SlideBackground(this.graphicsContext, false);
            if (fill != null) {
                style.setFill(fill);
            }
            return style;
        }
        return null;
    }

    protected final ColorMapping createColorMapping(ColorMap colorMap) {
        // A missing colour map gives null rather than an exception.
        return colorMap == null ? null : colorMap.mapping;
    }

    /**
     * Requires loadContainers to have run, since headerFooterFlags, the header/footer shapes,
     * slideShapes and shapeContext are read during the build. Builds a hidden, fully locked,
     * unfilled root whose id is parsed from the root shape's id in a per-slide sequence, then adds
     * the converted children of the group shape and, in slide view, the master's header and footer
     * shapes.
     */
    protected final ShapeTree createSlideShape(SlideInfo slideInfo) {
        // The sequence name joins slideId and a fixed suffix, so each slide numbers its root
        // shapes in its own sequence, registered with start value 1 the first time it is asked
        // for.
        SequenceRegistry.SequenceId sequenceId = SequenceRegistry.SequenceId.of(ShapeTree.class,
                String.valueOf(this.slideId) + "03_Slide_RootShape");
        if (this.graphicsContext.getCacheManager().getSequence(sequenceId) == null) {
            this.graphicsContext.getCacheManager().registerSequence(sequenceId, new SequenceRegistry.Sequence(1L));
        }
        EscherContainer shapeTree = slideInfo.getShapeTree();
        EscherContainer notesShape = shapeTree.getShapeContainer();
        // When the shape tree has no direct shape container, the group shape's child container is
        // used as the root's source.
        if (notesShape == null && shapeTree.getGroupShape() != null
                && shapeTree.getGroupShape().getChildContainer() != null) {
            notesShape = shapeTree.getGroupShape().getChildContainer();
        }
        SequenceValue col = this
                .graphicsContext
                .getCacheManager()
                .getSequence(sequenceId)
                .parse(String.valueOf(notesShape.getShapeId()));
        this.graphicsContext.getCacheManager().getSequence(sequenceId).record(col);
        ShapeTree.Builder builder = new ShapeTree.Builder(
                col,
                notesShape.getGeometryName());

        // The root is hidden, locked in every respect and unfilled, whatever the source record
        // holds.
        builder.fill = Fill3.NoFill.getInstance();

        builder.hidden = true;
        builder.locked = true;
        builder.lockAspect = true;
        builder.lockGroup = true;
        builder.lockMoveResize = true;
        builder.lockMoveResize = true;
        builder.lockSelection = true;

        Shape shape = null;
        EscherContainer slideRootContainer = shapeTree.getGroupShape();
        Iterator<OfficeArtRecord> i = slideRootContainer.iterator();
        // The group's first record is expected to be its own shape container (type -4092). Only
        // then are the following records walked: shapes (-4092) go to createShape, nested groups
        // (-4093) to createGroupShape, other record types are skipped, and null results are left
        // out.
        OfficeArtRecord rootContainer = i.next();
        if (rootContainer instanceof EscherContainer && -4092 == rootContainer.getRecordType()) {
            // Shapes.
            while (i.hasNext()) {
                OfficeArtRecord y = i.next();
                if (-4092 == y.getRecordType()) {
                    shape = this.createShape((EscherContainer) y);
                    if (shape != null) {
                        builder.addChild(shape);
                    }
                } else if (-4093 == y.getRecordType()) {
                    shape = createGroupShape((EscherContainer) y);
                    if (shape != null) {
                        builder.addChild(shape);
                    }
                }
            }
        }

        // Master header and footer shapes are added only in slide view, only when the slide's
        // group has no placeholder of that kind, the matching flag is on and the shape was found.
        // They are appended after the slide's own children, so they come last in the tree.
        if (ViewUtils.ViewType.Slide == this.viewType) {
            if (!ViewUtils.isDateTimePlaceholder(slideRootContainer)) {
                if (this.headerFooterFlags != null && this.headerFooterFlags.isDateTimeOn() && this.dateTimeShape != null) {
                    shape = this.createShape(this.dateTimeShape);
                    if (shape != null) {
                        builder.addChild(shape);
                    }
                }
            }
            if (!ViewUtils.isFooterPlaceholder(slideRootContainer)) {
                if (this.headerFooterFlags != null && this.headerFooterFlags.isFooterOn() && this.footerShape != null) {
                    shape = this.createShape(this.footerShape);
                    if (shape != null) {
                        builder.addChild(shape);
                    }
                }
            }
            if (!ViewUtils.isSlideNumberPlaceholder(slideRootContainer)) {
                if (this.headerFooterFlags != null && this.headerFooterFlags.isSlideNumberOn()
                        && this.slideNumberShape != null) {
                    shape = this.createShape(this.slideNumberShape);
                    if (shape != null) {
                        builder.addChild(shape);
                    }
                }
            }
            if (!ViewUtils.isHeaderPlaceholder(slideRootContainer)) {
                if (this.headerFooterFlags != null && this.headerFooterFlags.isHeaderOn() && this.headerShape != null) {
                    shape = this.createShape(this.headerShape);
                    if (shape != null) {
                        builder.addChild(shape);
                    }
                }
            }
        }

        return (ShapeTree) builder.build(this.graphicsContext);
    }

    /**
     * Dispatches on the shape type: 75 and 201 become pictures, 32 to 40 connectors, and every
     * other type goes to createTextShape. Any of the three may return null, which callers skip.
     */
    private Shape createShape(EscherContainer escherShape) {
        short shapeType = escherShape.getOptRecord().getShapeType();
        if (shapeType != 75 && shapeType != 201) {
            switch (shapeType) {
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40: {
                    // A connector without a property list is dropped before any id is taken from
                    // its sequence.
                    EscherPropertyList pl = escherShape.getProperties();
                    ConnectorRule clientTextbox = null;
                    if (pl == null) {
                        return null;
                    }
                    int x;
                    int y;
                    int cx;
                    int cy;
                    // Connectors have their own per-slide id sequence, registered with start value
                    // 1 on first use; the Escher shape id is parsed into it and recorded.
                    SequenceRegistry.SequenceId z = SequenceRegistry.SequenceId.of(ConnectorShape.class,
                            String.valueOf(this.slideId) + "03_Slide_ConnectionShape");
                    if (this.graphicsContext.getCacheManager().getSequence(z) == null) {
                        this.graphicsContext.getCacheManager().registerSequence(z, new SequenceRegistry.Sequence(1L));
                    }
                    int id = escherShape.getShapeId();
                    SequenceValue w = this.graphicsContext.getCacheManager().getSequence(z).parse(String.valueOf(id));
                    this.graphicsContext.getCacheManager().getSequence(z).record(w);
                    ConnectorShape.Builder builder = new ConnectorShape.Builder(w, escherShape.getGeometryName());
                    // Every lock a connector can hold is asked of mapLockFlags, which answers each
                    // from the property list.
                    List<ShapeLock> checkList = new ArrayList<ShapeLock>();
                    checkList.add(ShapeLock.noAdjustHandles);
                    checkList.add(ShapeLock.noChangeArrowheads);
                    checkList.add(ShapeLock.noChangeAspect);
                    checkList.add(ShapeLock.noChangeShapeType);
                    checkList.add(ShapeLock.noEditPoints);
                    checkList.add(ShapeLock.noGroup);
                    checkList.add(ShapeLock.noMove);
                    checkList.add(ShapeLock.noResize);
                    checkList.add(ShapeLock.noRotation);
                    checkList.add(ShapeLock.noSlection);
                    // Each flag lands on its builder field; noMove and noResize both write
                    // lockMoveResize, and the noGroup entry sets lockGroup to true whatever its
                    // flag holds.
                    Map<ShapeLock, Boolean> z2 = mapLockFlags(checkList, pl);
                    Iterator<ShapeLock> i = z2.keySet().iterator();
                    while (i.hasNext()) {
                        ShapeLock z3 = i.next();
                        switch (z3) {
                            case noAdjustHandles:
                                builder.lockAdjustHandles = z2.get(z3).booleanValue();
                                break;
                            case noChangeArrowheads:
                                builder.lockArrowheads = z2.get(z3).booleanValue();
                                break;
                            case noChangeAspect:
                                builder.lockAspect = z2.get(z3).booleanValue();
                                break;
                            case noChangeShapeType:
                                builder.lockShapeType = z2.get(z3).booleanValue();
                                break;
                            case noEditPoints:
                                builder.lockEditPoints = z2.get(z3).booleanValue();
                                break;
                            case noGroup:
                                z2.get(z3).booleanValue();
                                builder.lockGroup = true;
                                break;
                            case noMove:
                            case noResize:
                                builder.lockMoveResize = z2.get(z3).booleanValue();
                                break;
                            case noRotation:
                                builder.lockRotation = z2.get(z3).booleanValue();
                                break;
                            case noSlection:
                                builder.lockSelection = z2.get(z3).booleanValue();
                                break;
                            default:
                                break;
                        }
                    }
                    // Anchor, line settings and transform come from the same helpers used for
                    // pictures and text shapes.
                    builder.placement = getTextAnchor(pl);
                    builder.effects = this.createShapeDefaults(pl);
                    builder.properties = this.createTransform(pl, escherShape);
                    // Adjust values are scaled for the mapped preset name; a null or empty map
                    // gives the preset without adjustments.
                    String geom = ViewUtils.mapGeometryName(escherShape.getGeometryName());
                    Map<String, Double> z4 = this.getAdjustValues(pl, geom);
                    if (z4 != null && z4.size() > 0) {
                        builder.geometry = new PresetGeometry3(new NamedMapValue(geom, z4));
                    } else {
                        builder.geometry = new PresetGeometry3(new NamedMapValue(geom));
                    }
                    // The slide's records are scanned in order for the first ConnectorRule with
                    // this connector's shape id. With no slide records, or with no matching rule,
                    // the connector is returned unattached.
                    if (this.slideShapes != null && this.slideShapes.getRecords().size() > 0) {
                        int z5 = this.slideShapes.getRecords().size();
                        for (int n = 0; n != z5; n++) {
                            OfficeArtRecord t = this.slideShapes.getChild(n);
                            if (t instanceof ConnectorRule) {
                                ConnectorRule z6 = (ConnectorRule) t;
                                if (z6.getShapeId() == id) {
                                    clientTextbox = z6;
                                    break;
                                }
                            }
                        }
                        if (clientTextbox == null) {
                            // a connector no rule glues is drawn unattached
                            return builder.build(this.graphicsContext);
                        }
                        // The rule's left and right values are parsed as ids in the per-slide
                        // shape sequence and become the start and end references, each paired with
                        // the rule's top or bottom value.
                        x = clientTextbox.getLeft();
                        y = clientTextbox.getTop();
                        cx = clientTextbox.getRight();
                        cy = clientTextbox.getBottom();
                        SequenceRegistry.SequenceId t3 = SequenceRegistry.SequenceId.of(Shape.class,
                                String.valueOf(this.slideId) + "03_Slide_Shape");
                        if (this.graphicsContext.getCacheManager().getSequence(t3) == null) {
                            this.graphicsContext.getCacheManager().registerSequence(t3, new SequenceRegistry.Sequence(1L));
                        }
                        SequenceValue cy1 = this.graphicsContext.getCacheManager().getSequence(t3).parse(String.valueOf(x));
                        SequenceValue cx1 = this.graphicsContext.getCacheManager().getSequence(t3).parse(String.valueOf(cx));
                        builder.attach(cy1, y);
                        builder.end = new ConnectorShape.ConnectionRef(cx1, cy);
                    }
                    return builder.build(this.graphicsContext);
                }
                default:
                    return this.createTextShape(escherShape);
            }
        }
        return this.createPictureShape(escherShape);
    }

    /**
     * Returns null unless the group's first record is a -4092 container. That container gives the
     * group's id, rotation, flips and bounds; each later record is converted like the slide's
     * children, with nested groups handled by recursion.
     */
    private Shape createGroupShape(EscherContainer escherContainer) {
        Iterator<OfficeArtRecord> i = escherContainer.iterator();
        OfficeArtRecord rootContainer = i.next();
        if (rootContainer instanceof EscherContainer && -4092 == rootContainer.getRecordType()) {
            EscherContainer escherShape = (EscherContainer) rootContainer;
            SequenceRegistry.SequenceId z = SequenceRegistry.SequenceId.of(GroupShape.class,
                    String.valueOf(this.slideId) + "03_Slide_GroupShape");
            if (this.graphicsContext.getCacheManager().getSequence(z) == null) {
                this.graphicsContext.getCacheManager().registerSequence(z, new SequenceRegistry.Sequence(1L));
            }
            SequenceValue id = this.graphicsContext.getCacheManager().getSequence(z).parse(
                    String.valueOf(escherShape.getShapeId()));
            this.graphicsContext.getCacheManager().getSequence(z).record(id);
            GroupShape.GroupShapeBuilder builder = new GroupShape.GroupShapeBuilder(id, escherShape.getGeometryName());
            ShapeData builder2 = new ShapeData();
            int rotation = 0;
            EscherPropertyList pl = escherShape.getProperties();
            if (pl != null) {
                // Without a property list the rotation stays 0.
                rotation = getRotation(pl);
            }
            EscherOptRecord2 options = escherShape.getOptRecord();
            boolean flipH = options.isFlipHorizontal();
            boolean flipV = options.isFlipVertical();
            builder2.put(ShapeData.FLIP_H, Boolean.valueOf(flipH));
            builder2.put(ShapeData.FLIP_V, Boolean.valueOf(flipV));
            // Rotation is mirrored (360 - r) when exactly one flip is set. Example: r = 30 with
            // only a horizontal flip gives 330, stored as 330 * 60000 = 19,800,000.
            if (flipH && !flipV) {
                rotation = 360 - rotation;
            } else if (!flipH && flipV) {
                rotation = 360 - rotation;
            }
            builder2.put(ShapeData.ROTATION, Integer.valueOf(60000 * rotation));
            // Child offset and extent come from the child bounds, each multiplied by 1587.5 and
            // truncated. Example: a child width of 100 gives 158750.
            ShapeMetrics childBounds = ViewUtils.getChildBounds(escherContainer);
            long childX = (long) (childBounds.x * 1587.5F);
            long childY = (long) (childBounds.y * 1587.5F);
            long childWidth = (long) (childBounds.width * 1587.5F);
            long childHeight = (long) (childBounds.height * 1587.5F);
            builder2.put(ShapeData.CHILD_OFFSET, LongPair.of(childX, childY));
            builder2.put(ShapeData.CHILD_EXTENT, NonNegativeLongPair.of(childWidth, childHeight));
            ShapeMetrics bounds = ViewUtils.getGroupBounds(escherContainer);
            long x = (long) (bounds.x * 1587.5F);
            long y = (long) (bounds.y * 1587.5F);
            long cx = (long) (bounds.width * 1587.5F);
            long cy = (long) (bounds.height * 1587.5F);
            long shapeCenterX = x + cx / 2L;
            long shapeCenterY = y + cy / 2L;
            // In the quarter-turn ranges (45 to 134 and 225 to 314 degrees) width and height swap
            // around the same centre. Example: after scaling, x 0, y 0, 200 by 100 at 90 degrees
            // has centre (100, 50) and becomes x 50, y -50, 100 by 200.
            if ((45 <= rotation && rotation < 135) || (225 <= rotation && rotation < 315)) {
                // Quarter-turned shapes keep their centre but swap width and height.
                long t = cx + cy;
                // The sum swap exchanges cx and cy without a temporary: with cx 200 and cy 100, t
                // is 300, cy becomes 200 and cx becomes 100.
                cy = t - cy;
                cx = t - cy;
                x = shapeCenterX - cx / 2L;
                y = shapeCenterY - cy / 2L;
            }
            builder2.put(ShapeData.OFFSET, LongPair.of(x, y));
            builder2.put(ShapeData.EXTENT, NonNegativeLongPair.of(cx, cy));
            builder.properties = builder2;
            while (i.hasNext()) {
                OfficeArtRecord child = i.next();
                child.attach(escherContainer);
                if (-4092 == child.getRecordType()) {
                    Shape shape = this.createShape((EscherContainer) child);
                    if (shape != null) {
                        builder.addChild(shape);
                    }
                } else if (-4093 == child.getRecordType()) {
                    Shape shape = createGroupShape((EscherContainer) child);
                    if (shape != null) {
                        builder.addChild(shape);
                    }
                }
            }
            return builder.build(this.graphicsContext);
        }
        return null;
    }

    /**
     * Returns null when there is no property list or no property 260. Otherwise it numbers the
     * picture in its own per-slide sequence, applies the locks (including noCrop), resolves the
     * blip to a shared picture id, builds an optional crop and adds anchor, line and transform
     * settings.
     */
    private PictureShape createPictureShape(EscherContainer shapeProperties) {
        EscherPropertyList properties = shapeProperties.getProperties();
        Insets fillRect = null;
        Fill3.ImageFill imageBrush = null;
        if (properties == null) {
            return null;
        }
        if ((IntProperty) properties.get(260) == null) {
            return null;
        }
        SequenceRegistry.SequenceId sequenceId = SequenceRegistry.SequenceId.of(PictureShape.class,
                String.valueOf(this.slideId) + "03_Slide_PictureShape");
        if (this.graphicsContext.getCacheManager().getSequence(sequenceId) == null) {
            this.graphicsContext.getCacheManager().registerSequence(sequenceId, new SequenceRegistry.Sequence(1L));
        }
        int shapeId = shapeProperties.getShapeId();
        SequenceValue value = this.graphicsContext.getCacheManager().getSequence(sequenceId)
                .parse(String.valueOf(shapeId));
        this.graphicsContext.getCacheManager().getSequence(sequenceId).record(value);
        PictureShape.PictureShapeBuilder picturePhoebe = new PictureShape.PictureShapeBuilder(value, shapeProperties.getGeometryName());
        List<ShapeLock> shapeLocks = new ArrayList<>();
        shapeLocks.add(ShapeLock.noAdjustHandles);
        shapeLocks.add(ShapeLock.noChangeArrowheads);
        shapeLocks.add(ShapeLock.noChangeAspect);
        shapeLocks.add(ShapeLock.noChangeShapeType);
        shapeLocks.add(ShapeLock.noEditPoints);
        shapeLocks.add(ShapeLock.noGroup);
        shapeLocks.add(ShapeLock.noMove);
        shapeLocks.add(ShapeLock.noResize);
        shapeLocks.add(ShapeLock.noRotation);
        shapeLocks.add(ShapeLock.noSlection);
        shapeLocks.add(ShapeLock.noCrop);
        // Locks are answered by mapLockFlags; noMove and noResize both write lockMoveResize, and
        // noGroup sets lockGroup to true whatever its flag holds.
        Map<ShapeLock, Boolean> locksMap = mapLockFlags(shapeLocks, properties);
        Iterator<ShapeLock> shapeLockIterator = locksMap.keySet().iterator();
        while (shapeLockIterator.hasNext()) {
            ShapeLock locksType = shapeLockIterator.next();
            switch (locksType) {
                case noAdjustHandles:
                    picturePhoebe.lockAdjustHandles = locksMap.get(locksType).booleanValue();
                    break;
                case noChangeArrowheads:
                    picturePhoebe.lockArrowheads = locksMap.get(locksType).booleanValue();
                    break;
                case noChangeAspect:
                    picturePhoebe.lockAspect = locksMap.get(locksType).booleanValue();
                    break;
                case noChangeShapeType:
                    picturePhoebe.lockShapeType = locksMap.get(locksType).booleanValue();
                    break;
                case noEditPoints:
                    picturePhoebe.lockEditPoints = locksMap.get(locksType).booleanValue();
                    break;
                case noGroup:
                    locksMap.get(locksType).booleanValue();
                    picturePhoebe.lockGroup = true;
                    break;
                case noMove:
                    picturePhoebe.lockMoveResize = locksMap.get(locksType).booleanValue();
                    break;
                case noResize:
                    picturePhoebe.lockMoveResize = locksMap.get(locksType).booleanValue();
                    break;
                case noRotation:
                    picturePhoebe.lockRotation = locksMap.get(locksType).booleanValue();
                    break;
                case noSlection:
                    picturePhoebe.lockSelection = locksMap.get(locksType).booleanValue();
                    break;
                case noCrop:
                    picturePhoebe.lockCrop = locksMap.get(locksType).booleanValue();
                    break;
                default:
                    break;
            }
        }

        IntProperty s = (IntProperty) properties.get(831);
        // Absent property 831 means filled; otherwise bit 0x8000000 decides. Example: 0x08000000
        // gives true, 0 gives false.
        picturePhoebe.fillEnabled = s == null ? true : (s.getValue() & 0x8000000) != 0;
        IntProperty ip = (IntProperty) properties.get(260);
        if (ip != null) {
            // 260 is 1-based: value 1 looks up colorCache key 0. A cached id is reused; otherwise
            // the next picture sequence value is taken and cached, or the id is null when the
            // picture sequence is not registered.
            int pIndex = ip.getValue() - 1;
            SequenceValue pictureId;
            if (this.colorCache.get(pIndex) == null) {
                if (this.graphicsContext.getCacheManager().getSequence(PresentationContext.pictureKey) != null) {
                    pictureId = this.graphicsContext.getCacheManager()
                            .getSequence(PresentationContext.pictureKey).nextValue();
                    this.colorCache.put(pIndex, pictureId);
                } else {
                    pictureId = null;
                }
            } else {
                pictureId = this.colorCache.get(pIndex);
            }
            IntProperty pt = (IntProperty) properties.get(258);
            IntProperty pb = (IntProperty) properties.get(256);
            IntProperty pl = (IntProperty) properties.get(259);
            IntProperty pr = (IntProperty) properties.get(257);
            // Each crop side present is scaled by toEmuScale and truncated; missing sides count as
            // 0, and when all four are missing the crop stays null. The sides are passed in the
            // order 258, 256, 259, 257. Example: 258 = 1000 gives 1000 * 1.5258033 + 0.50146484 =
            // 1526.3, so 1526.
            Insets cropRect = pt != null || pb != null || pl != null || pr != null
                    ? new Insets(pt == null ? 0 : (int) toEmuScale((float) pt.getValue()),
                    pb == null ? 0 : (int) toEmuScale((float) pb.getValue()),
                    pl == null ? 0 : (int) toEmuScale((float) pl.getValue()),
                    pr == null ? 0 : (int) toEmuScale((float) pr.getValue()))
                    : fillRect;
            Insets rect = new Insets(0, 0, 0, 0);
            imageBrush = new Fill3.ImageFill(pictureId, cropRect, rect);
        }
        picturePhoebe.blip = imageBrush;
        picturePhoebe.placement = getTextAnchor(properties);
        picturePhoebe.effects = this.createShapeDefaults(properties);
        picturePhoebe.properties = this.createTransform(properties, shapeProperties);
        return picturePhoebe.build5(this.graphicsContext);
    }

    /**
     * Answers each requested lock from bits of property 127, except noChangeArrowheads (property
     * 511, bit 0x08000000) and noChangeShapeType (property 831, bit 0x10000000). A missing
     * property reads as false, noResize is always false, and noGroup and noMove test the same bit
     * 0x02000000. With a null list the map is empty and callers keep their builder defaults.
     * Example: 127 = 0x01800000 gives noChangeAspect and noRotation true and every other lock
     * false.
     */
    private static Map<ShapeLock, Boolean> mapLockFlags(List<ShapeLock> shapeLocks, EscherPropertyList pl) {
        Map<ShapeLock, Boolean> shapeLockMap = new HashMap<ShapeLock, Boolean>();
        if (pl != null) {
            IntProperty shapeLockProperty = (IntProperty) pl.get(127);
            for (int i = 0; i != shapeLocks.size(); i++) {
                ShapeLock shapeLock = shapeLocks.get(i);
                boolean lockStatus;
                switch (shapeLock) {
                    case noAdjustHandles: {
                        lockStatus = (shapeLockProperty != null && (shapeLockProperty.getValue() & 0x40000000) != 0);
                        break;
                    }

                    case noChangeArrowheads: {
                        IntProperty shapeBoolProperty = (IntProperty) pl.get(511);
                        lockStatus = (shapeBoolProperty != null && (shapeBoolProperty.getValue() & 0x08000000) != 0);
                        break;
                    }

                    case noChangeAspect: {
                        lockStatus = (shapeLockProperty != null && (shapeLockProperty.getValue() & 0x01000000) != 0);
                        break;
                    }

                    case noChangeShapeType: {
                        IntProperty shapeBoolProperty = (IntProperty) pl.get(831);
                        lockStatus = (shapeBoolProperty != null && (shapeBoolProperty.getValue() & 0x10000000) != 0);
                        break;
                    }

                    case noEditPoints: {
                        lockStatus = (shapeLockProperty != null && (shapeLockProperty.getValue() & 0x10000000) != 0);
                        break;
                    }

                    case noGroup: {
                        lockStatus = (shapeLockProperty != null && (shapeLockProperty.getValue() & 0x02000000) != 0);
                        break;
                    }

                    case noMove: {
                        lockStatus = (shapeLockProperty != null && (shapeLockProperty.getValue() & 0x02000000) != 0);
                        break;
                    }

                    case noResize: {
                        lockStatus = false;
                        break;
                    }

                    case noRotation: {
                        lockStatus = (shapeLockProperty != null && (shapeLockProperty.getValue() & 0x00800000) != 0);
                        break;
                    }

                    case noSlection: {
                        lockStatus = (shapeLockProperty != null && (shapeLockProperty.getValue() & 0x04000000) != 0);
                        break;
                    }

                    case noCrop: {
                        lockStatus = (shapeLockProperty != null && (shapeLockProperty.getValue() & 0x08000000) != 0);
                        break;
                    }

                    case noTextEdit: {
                        lockStatus = (shapeLockProperty != null && (shapeLockProperty.getValue() & 0x20000000) != 0);
                        break;
                    }

                    default:
                        lockStatus = false;
                        break;
                }
                shapeLockMap.put(shapeLock, lockStatus);
            }
        }
        return shapeLockMap;
    }

    /**
     * Missing property 772 means automatic placement; otherwise ViewUtils maps its value.
     */
    private static PlacementMode getTextAnchor(EscherPropertyList pl) {
        IntProperty textAnchorProperty = (IntProperty) pl.get(772);
        if (textAnchorProperty == null) {
            return PlacementMode.Automatic;
        } else {
            return ViewUtils.toPlacementMode(textAnchorProperty.getValue());
        }
    }

    /**
     * Produces line settings keyed by ids 1801 to 1813. With property 511 having bit 0x00080000
     * set and 0x08 clear, it returns an empty set at once. The width starts at 9525, and
     * everything after the width entry is added only when the width stays positive.
     */
    private ShapeDefaults createShapeDefaults(EscherPropertyList properties) {
        ShapeDefaults shapeDefault = new ShapeDefaults();
        IntProperty shapeBoolProperty = (IntProperty) properties.get(511);
        if (shapeBoolProperty != null && (shapeBoolProperty.getValue() & 0x00080000) != 0
                && (shapeBoolProperty.getValue() & 0x08) == 0) {
            return shapeDefault;
        }

        IntProperty lineWidthProperty = (IntProperty) properties.get(459);
        int colorValue = 0;
        int lineWidth = 9525;

        // Without property 459, the width drops to 0 when property 511 is present, its 0x00080000
        // bit is clear, and 0x00100000 is clear, 0x10 is clear or property 769 exists. When 511 is
        // absent, the presence of 769 or 260 drops it. Example: a picture (260 set) with neither
        // 511 nor 459 gets width 0 and only entry 1801.
        if (lineWidthProperty == null) {
            if (shapeBoolProperty != null
                    ? ((0x00080000 & shapeBoolProperty.getValue()) == 0 || (shapeBoolProperty.getValue() & 0x08) == 0)
                    && ((shapeBoolProperty.getValue() & 0x00100000) == 0 || (shapeBoolProperty.getValue() & 0x10) == 0
                    || (IntProperty) properties.get(769) != null)
                    : shapeBoolProperty != null || (IntProperty) properties.get(769) != null
                    || (IntProperty) properties.get(260) != null) {
                lineWidth = 0;
            }
        } else {
            // A stored width of 0 keeps the 9525 default rather than turning the line off.
            int value = lineWidthProperty.getValue();
            if (value != 0) {
                lineWidth = value;
            }
        }

        // Written even when the width is 0, so a shape without a line still carries a zero width.
        shapeDefault.put(1801, LengthValue.of(2, lineWidth));

        if (lineWidth > 0) {
            IntProperty lineStyleProperty = (IntProperty) properties.get(461);
            shapeDefault.put(1802,
                    EnumProperties.of(lineStyleProperty == null ? LineMode.SINGLE_LINE
                            : ViewUtils.toLineMode(lineStyleProperty.getValue())));

            IntProperty lineDashingProperty = (IntProperty) properties.get(462);
            shapeDefault.put(1803, lineDashingProperty == null ? DashSpec.SOLID
                    : ViewUtils.toDashSpec(lineDashingProperty.getValue()));

            // Line colour: property 452 equal to 1 makes a pattern from blip 453 (1-based), with
            // foreground 450 and background 448. Otherwise 448 gives a solid colour whose alpha is
            // property 449 shifted right by 8, plus an alpha transform when 449 exists. Without
            // 448 the line is black, made transparent per 449 when present.
            IntProperty lineOpacityProperty = (IntProperty) properties.get(449);
            int opacity = alphaOf(properties, (short) 449);
            IntProperty fillStyle = (IntProperty) properties.get(452);
            int alpha = 255;
            if (fillStyle != null && fillStyle.getValue() == 1) {
                IntProperty quad = (IntProperty) properties.get(453);
                if (quad != null && this.colorScheme != null) {
                    int quadrant = quad.getValue() - 1;
                    BitmapGenerator bitmap = ViewUtils.toBitmapGenerator(this.colorScheme.get(quadrant).getBlipData());
                    IntProperty bhc = (IntProperty) properties.get(450);
                    IntProperty bfc = (IntProperty) properties.get(448);
                    Color2 fore = bhc == null ? Color2.WHITE
                            : Color2.argbHex(this.resolveColor(bhc.getValue(), 255).value);
                    Color2 back = bfc == null ? Color2.BLACK
                            : Color2.argbHex(this.resolveColor(bfc.getValue(), 255).value);
                    shapeDefault.put(1804, new Fill3.PatternFill(bitmap, fore, back));
                }
            } else if ((IntProperty) properties.get(448) != null) {
                IntProperty fillColor = (IntProperty) properties.get(448);
                IntProperty fillColorOpacity = (IntProperty) properties.get(449);
                if (fillColor != null) {
                    colorValue = fillColor.getValue();
                }
                int colorAlpha;
                if (fillColorOpacity == null) {
                    colorAlpha = 255;
                } else {
                    colorAlpha = fillColorOpacity.getValue() >> 8;
                }
                // Example: 449 = 0x8000 gives alpha 128 in the packed colour and 50196 in the
                // filter from alphaOf.
                PackedColor color = this.resolveColor(colorValue, colorAlpha < 255 ? 0xff & colorAlpha : alpha);
                if (lineOpacityProperty != null) {
                    shapeDefault.put(1804, new Fill3.GradientFill2(Color2.rgbHexWithTransforms(
                            color.value, ColorTransforms.of(new AlphaColorFilter(opacity)))));
                } else {
                    shapeDefault.put(1804, new Fill3.GradientFill2(Color2.argbHex(color.value)));
                }
            } else if (lineOpacityProperty != null) {
                // -16777216 is 0xFF000000, the black used as a default elsewhere in this class.
                shapeDefault.put(1804, new Fill3.GradientFill2(Color2.rgbHexWithTransforms(
                        -16777216, ColorTransforms.of(new AlphaColorFilter(opacity)))));
            } else {
                shapeDefault.put(1804, new Fill3.GradientFill2(Color2.BLACK));
            }

            // Arrow ends default to none, medium length and medium width; the join defaults to
            // round, the cap to flat and the alignment to 0.
            IntProperty beginArrow = (IntProperty) properties.get(464);
            shapeDefault.put(1805,
                    EnumProperties.of(beginArrow == null ? StrokeConstants.ArrowType.NONE
                            : ViewUtils.toArrowType(beginArrow.getValue())));

            IntProperty beginArrowLength = (IntProperty) properties.get(468);
            shapeDefault.put(1807,
                    EnumProperties.of(beginArrowLength == null ? StrokeConstants.ArrowLength.Medium
                            : ViewUtils.toArrowLength(beginArrowLength.getValue())));

            IntProperty beginArrowWidth = (IntProperty) properties.get(469);
            shapeDefault.put(1806,
                    EnumProperties.of(beginArrowWidth == null ? StrokeConstants.ArrowWidth.Medium
                            : ViewUtils.toArrowWidth(beginArrowWidth.getValue())));

            IntProperty endArrow = (IntProperty) properties.get(465);
            shapeDefault.put(1808,
                    EnumProperties.of(endArrow == null ? StrokeConstants.ArrowType.NONE
                            : ViewUtils.toArrowType(endArrow.getValue())));

            IntProperty endArrowLength = (IntProperty) properties.get(468);
            shapeDefault.put(1810,
                    EnumProperties.of(endArrowLength == null ? StrokeConstants.ArrowLength.Medium
                            : ViewUtils.toArrowLength(endArrowLength.getValue())));

            IntProperty endArrowWidth = (IntProperty) properties.get(469);
            shapeDefault.put(1809,
                    EnumProperties.of(endArrowWidth == null ? StrokeConstants.ArrowWidth.Medium
                            : ViewUtils.toArrowWidth(endArrowWidth.getValue())));

            IntProperty lineJoinProperty = (IntProperty) properties.get(470);
            shapeDefault.put(1811,
                    EnumProperties.of(lineJoinProperty == null ? LineStyles.JoinType.Round
                            : ViewUtils.toLineJoin(lineJoinProperty.getValue())));

            IntProperty lineCapProperty = (IntProperty) properties.get(471);
            shapeDefault.put(1813,
                    EnumProperties.of(lineCapProperty == null ? LineStyles.CapType.Flat
                            : ViewUtils.toLineCap(lineCapProperty.getValue())));

            IntProperty lineAlignProperty = (IntProperty) properties.get(460);
            shapeDefault.put(1812, lineAlignProperty == null ? IntValue3.ZERO
                    : IntValue3.of(lineAlignProperty.getValue()));
        }
        return shapeDefault;
    }

    /**
     * Rotation, flips, offset and extent for a shape. Trapezoid shapes have their vertical flip
     * inverted before anything is stored, and their rotation is mirrored when both adjusted flips
     * agree; other shapes are mirrored when exactly one flip is set. Bounds are scaled by 1587.5
     * and swapped around the centre for quarter turns.
     */
    private ShapeData createTransform(EscherPropertyList properties, EscherContainer shapeProperties) {
        ShapeData data = new ShapeData();
        int rotation = getRotation(properties);
        EscherOptRecord2 secondaryOptRecord = shapeProperties.getOptRecord();
        boolean flipH = secondaryOptRecord.isFlipHorizontal();
        boolean flipV = secondaryOptRecord.isFlipVertical();
        // Example: a trapezoid with no flips is stored with a vertical flip and, since the
        // adjusted flips then differ, its rotation is not mirrored.
        if ("Trapezoid".equals(shapeProperties.getGeometryName())) {
            if (flipV) {
                flipV = false;
            } else {
                flipV = true;
            }
        }
        data.put(ShapeData.FLIP_H, Boolean.valueOf(flipH));
        data.put(ShapeData.FLIP_V, Boolean.valueOf(flipV));
        if ("Trapezoid".equals(shapeProperties.getGeometryName())) {
            if (flipH && flipV) {
                rotation = 360 - rotation;
            } else if (!flipH && !flipV) {
                rotation = 360 - rotation;
            }
        } else {
            if (flipH && !flipV) {
                rotation = 360 - rotation;
            } else if (!flipH && flipV) {
                rotation = 360 - rotation;
            }
        }

        // Degrees are stored multiplied by 60000, so 90 becomes 5,400,000 and a mirrored 0 becomes
        // 360 and 21,600,000.
        data.put(ShapeData.ROTATION, Integer.valueOf(60000 * rotation));
        ShapeMetrics textHelper = ViewUtils.getRectBounds(shapeProperties);
        long x, y, cx, cy;
        x = (long) (textHelper.x * 1587.5f);
        y = (long) (textHelper.y * 1587.5f);
        cx = (long) (textHelper.width * 1587.5f);
        cy = (long) (textHelper.height * 1587.5f);
        long centerX = cx / 2L + x;
        long centerY = cy / 2L + y;
        // Example: after scaling, x 0, y 0, 200 by 100 at 90 degrees keeps the centre (100, 50)
        // and becomes x 50, y -50, 100 by 200.
        if ((45 <= rotation && rotation < 135) || (225 <= rotation && rotation < 315)) {
            // Quarter-turned shapes keep their centre but swap width and height.
            long z3 = cx + cy;
            cy = z3 - cy;
            cx = z3 - cy;
            x = centerX - cx / 2L;
            y = centerY - cy / 2L;
        }
        data.put(ShapeData.OFFSET, LongPair.of(x, y));
        data.put(ShapeData.EXTENT, NonNegativeLongPair.of(cx, cy));
        return data;
    }

    /**
     * Shape types 0 and 100 without path bytes or path info give null. A shape without a property
     * list gets fixed defaults: a white fill, a black line of width 9525, standard insets and
     * shape auto-fit. Otherwise locks, fill, placeholder, line, body settings, transform and
     * geometry come from its properties. In both cases any text run is then written through the
     * shared shapeContext.
     */
    private TextPropertiesContainer createTextShape(EscherContainer shapeProperties) {
        short shapeType = shapeProperties.getOptRecord().getShapeType();
        EscherPropertyList properties = shapeProperties.getProperties();
        if (shapeType == 0 || 100 == shapeType) {
            byte[] path = properties.getPathBytes();
            byte[] segmentData = properties.getPathInfo();
            if (path == null) {
                return null;
            }
            if (segmentData == null) {
                return null;
            }
        }
        if (properties == null) {
            // This branch builds a shape from constants only; the shape still gets an id from the
            // per-slide text-shape sequence.
            short currentShapeType = shapeProperties.getOptRecord().getShapeType();
            SequenceRegistry.SequenceId sequenceId = SequenceRegistry.SequenceId.of(TextPropertiesContainer.class,
                    String.valueOf(this.slideId) + "03_Slide_TextShape");
            if (this.graphicsContext.getCacheManager().getSequence(sequenceId) == null) {
                this.graphicsContext.getCacheManager().registerSequence(sequenceId, new SequenceRegistry.Sequence(1L));
            }
            int shapeId = shapeProperties.getShapeId();
            SequenceValue pictureId = this.graphicsContext.getCacheManager().getSequence(sequenceId)
                    .parse(String.valueOf(shapeId));
            this.graphicsContext.getCacheManager().getSequence(sequenceId).record(pictureId);
            TextPropertiesContainer.Builder builder = new TextPropertiesContainer.Builder(pictureId,
                    shapeProperties.getGeometryName());
            builder.lockAdjustHandles = false;
            builder.lockArrowheads = false;
            builder.lockAspect = false;
            // Only shape-type changes and grouping are locked; setTextEdit(false) matches a clear
            // noTextEdit flag in the property-driven branch.
            builder.lockShapeType = true;
            builder.lockEditPoints = false;
            builder.lockGroup = true;
            builder.lockMoveResize = false;
            builder.lockMoveResize = false;
            builder.lockRotation = false;
            builder.lockSelection = false;
            builder.setTextEdit(false);
            builder.placement = PlacementMode.Automatic;
            builder.fill = new Fill3.GradientFill2(Color2.WHITE);
            ShapeDefaults stroke = new ShapeDefaults();
            stroke.put(1801, LengthValue.of(2, 9525));
            stroke.put(1802, EnumProperties.of(LineMode.SINGLE_LINE));
            stroke.put(1803, DashSpec.SOLID);
            stroke.put(1804, new Fill3.GradientFill2(Color2.BLACK));
            stroke.put(1805, EnumProperties.of(StrokeConstants.ArrowType.NONE));
            stroke.put(1807, EnumProperties.of(StrokeConstants.ArrowLength.Medium));
            stroke.put(1807, EnumProperties.of(StrokeConstants.ArrowWidth.Medium));
            stroke.put(1808, EnumProperties.of(StrokeConstants.ArrowType.NONE));
            stroke.put(1810, EnumProperties.of(StrokeConstants.ArrowLength.Medium));
            stroke.put(1809, EnumProperties.of(StrokeConstants.ArrowWidth.Medium));
            stroke.put(1811, EnumProperties.of(LineStyles.JoinType.Round));
            stroke.put(1813, EnumProperties.of(LineStyles.CapType.Flat));
            stroke.put(1812, IntValue3.ZERO);
            builder.effects = stroke;
            ShapeTextDefaults text = new ShapeTextDefaults();
            text.put(1905, EnumProperties.of(LayoutEnums.TextDirection.Horizontal));
            text.put(1906, BooleanFlag.TRUE);
            // The insets 91440 and 45720 are the same defaults the property-driven branch uses
            // when properties 129 to 132 are absent.
            text.put(1907, LengthValue.of(2, 91440));
            text.put(1908, LengthValue.of(2, 45720));
            text.put(1909, LengthValue.of(2, 91440));
            text.put(1910, LengthValue.of(2, 45720));
            text.put(1914, BooleanFlag.FALSE);
            text.put(1918, BooleanFlag.TRUE);
            text.put(1919, EnumProperties.of(LayoutEnums.AutoFit.ShapeFix));
            builder.props = text;
            ShapeData data = new ShapeData();
            EscherOptRecord2 options = shapeProperties.getOptRecord();
            boolean flipPath = options.isFlipHorizontal();
            boolean flipCustomPath = options.isFlipVertical();
            // A trapezoid's vertical flip is inverted here as in createTransform.
            if ("Trapezoid".equals(shapeProperties.getGeometryName())) {
                if (flipCustomPath) {
                    flipCustomPath = false;
                } else {
                    flipCustomPath = true;
                }
            }
            data.put(ShapeData.FLIP_H, Boolean.valueOf(flipPath));
            data.put(ShapeData.FLIP_V, Boolean.valueOf(flipCustomPath));
            boolean trapezoid = "Trapezoid".equals(shapeProperties.getGeometryName());
            // With no rotation property the angle is 0 or 360: non-trapezoid shapes get 0 when
            // both flips agree and 360 when exactly one is set; trapezoids, after the inversion,
            // get 0 when exactly one flip is set. 360 is stored as 21,600,000 and lies outside the
            // swap ranges, so the bounds are never swapped here.
            int rotation = 360;
            if (trapezoid ? (!flipPath || !flipCustomPath) && (flipPath || flipCustomPath)
                    : (!flipPath || flipCustomPath) && (flipPath || !flipCustomPath)) {
                rotation = 0;
            }
            data.put(ShapeData.ROTATION, Integer.valueOf(60000 * rotation));
            ShapeMetrics metrics = ViewUtils.getRectBounds(shapeProperties);
            long cy, cx;
            long x, y;
            x = (long) (metrics.x * 1587.5f);
            y = (long) (metrics.y * 1587.5f);
            cx = (long) (metrics.width * 1587.5f);
            cy = (long) (metrics.height * 1587.5f);
            long sx = x + cx / 2L;
            long sy = y + cy / 2L;
            if ((45 <= rotation && rotation < 135) || (225 <= rotation && rotation < 315)) {
                long t = cx + cy;
                cy = t - cy;
                cx = t - cy;
                x = sx - cx / 2L;
                y = sy - cy / 2L;
            }
            data.put(ShapeData.OFFSET, LongPair.of(x, y));
            data.put(ShapeData.EXTENT, NonNegativeLongPair.of(cx, cy));
            builder.properties = data;
            // Here a type 0 shape uses its own path and any other type the mapped preset without
            // adjustments.
            if (currentShapeType == 0) {
                PathGeometry geometryPath = createGeometryPath(shapeProperties);
                if (geometryPath != null) {
                    builder.geometry = new PathGeometry2(geometryPath);
                }
            } else {
                String geomName = ViewUtils.mapGeometryName(shapeProperties.getGeometryName());
                builder.geometry = new PresetGeometry3(new NamedMapValue(geomName));
            }
            // A shape in a group (child anchor, as a table's cell) has its text as a shape on the slide (client anchor) has.
            TextRun textRun = ViewUtils.getTextRun(shapeProperties);
            // resolvePlaceholder may supply list properties from the master style of the matching
            // type.
            if (textRun != null) {
                ListProperties wn = this.resolvePlaceholder(shapeProperties, textRun);
                if (wn != null) {
                    builder.withPlaceholder(wn);
                }
            }
            TextPropertiesContainer rc = builder.build(this.graphicsContext);
            if (textRun != null) {
                // The shared text builder is pointed at this container's text buffer and property
                // lists before runs are built; placeholder handling is off in this branch.
                this.shapeContext.textWriter = rc.getTextContent();
                this.shapeContext.charProps = rc.getSpans();
                this.shapeContext.paraProps = rc.getParagraphs();
                this.shapeContext.buildRuns(textRun, false);
            }
            return rc;
        }
        // The presence of array property 192 sets useCustomShape: fill and line settings are
        // skipped, body flag 1914 is set, and the shape's text bytes are appended as one run at
        // the end.
        boolean useCustomShape = (ArrayCommand) properties.get(192) != null;
        SequenceRegistry.SequenceId sequenceId = SequenceRegistry.SequenceId.of(TextPropertiesContainer.class,
                String.valueOf(this.slideId) + "03_Slide_TextShape");
        if (this.graphicsContext.getCacheManager().getSequence(sequenceId) == null) {
            this.graphicsContext.getCacheManager().registerSequence(sequenceId, new SequenceRegistry.Sequence(1L));
        }
        int shapeId = shapeProperties.getShapeId();
        SequenceValue pictureId = this.graphicsContext.getCacheManager().getSequence(sequenceId)
                .parse(String.valueOf(shapeId));
        this.graphicsContext.getCacheManager().getSequence(sequenceId).record(pictureId);
        TextPropertiesContainer.Builder builder = new TextPropertiesContainer.Builder(pictureId,
                shapeProperties.getGeometryName());
        // Text shapes also ask for noTextEdit, which goes to setTextEdit rather than a lock field.
        List<ShapeLock> shapeLocks = new ArrayList<>();
        shapeLocks.add(ShapeLock.noAdjustHandles);
        shapeLocks.add(ShapeLock.noChangeArrowheads);
        shapeLocks.add(ShapeLock.noChangeAspect);
        shapeLocks.add(ShapeLock.noChangeShapeType);
        shapeLocks.add(ShapeLock.noEditPoints);
        shapeLocks.add(ShapeLock.noGroup);
        shapeLocks.add(ShapeLock.noMove);
        shapeLocks.add(ShapeLock.noResize);
        shapeLocks.add(ShapeLock.noRotation);
        shapeLocks.add(ShapeLock.noSlection);
        shapeLocks.add(ShapeLock.noTextEdit);

        Map<ShapeLock, Boolean> locksMap = mapLockFlags(shapeLocks, properties);
        Iterator<ShapeLock> shapeLockIterator = locksMap.keySet().iterator();
        while (shapeLockIterator.hasNext()) {
            ShapeLock locksType = shapeLockIterator.next();
            switch (locksType) {
                case noAdjustHandles:
                    builder.lockAdjustHandles = locksMap.get(locksType).booleanValue();
                    break;
                case noChangeArrowheads:
                    builder.lockArrowheads = locksMap.get(locksType).booleanValue();
                    break;
                case noChangeAspect:
                    builder.lockAspect = locksMap.get(locksType).booleanValue();
                    break;
                case noChangeShapeType:
                    builder.lockShapeType = locksMap.get(locksType).booleanValue();
                    break;
                case noEditPoints:
                    builder.lockEditPoints = locksMap.get(locksType).booleanValue();
                    break;
                // As in the other builders, noGroup sets lockGroup to true whatever its flag
                // holds, and noMove and noResize share lockMoveResize.
                case noGroup:
                    locksMap.get(locksType).booleanValue();
                    builder.lockGroup = true;
                    break;
                case noMove:
                    builder.lockMoveResize = locksMap.get(locksType).booleanValue();
                    break;
                case noResize:
                    builder.lockMoveResize = locksMap.get(locksType).booleanValue();
                    break;
                case noRotation:
                    builder.lockRotation = locksMap.get(locksType).booleanValue();
                    break;
                case noSlection:
                    builder.lockSelection = locksMap.get(locksType).booleanValue();
                    break;
                case noTextEdit:
                    builder.setTextEdit(locksMap.get(locksType).booleanValue());
                    break;
                default:
                    break;
            }
        }
        builder.placement = getTextAnchor(properties);
        // The fill is set only when createFill returns one, so a null result leaves the builder's
        // default fill.
        if (!useCustomShape) {
            Fill3 fill = this.createFill(shapeProperties);
            if (fill != null) {
                builder.fill = fill;
            }
        }
        // A shape becomes a placeholder when its client data holds a placeholder atom, except that
        // in slide view the date/time, VmlRect and slide-number types stay ordinary shapes.
        // Outside slide view every placeholder type qualifies.
        boolean createAsPlaceholder;
        if (shapeProperties.getClientData() != null) {
            ClientData clientData = shapeProperties.getClientData();
            if (clientData.getPlaceholder() != null) {
                PlaceholderAtom placeholderAtom = clientData.getPlaceholder();
                if (placeholderAtom != null) {
                    Placeholder.PlaceholderType type = ViewUtils.toPlaceholderType(placeholderAtom.getType());
                    if (ViewUtils.ViewType.Slide != this.viewType
                            || Placeholder.PlaceholderType.DateTime != type
                            && Placeholder.PlaceholderType.VmlRect != type
                            && Placeholder.PlaceholderType.SlideNumber != type) {
                        createAsPlaceholder = true;
                    } else {
                        createAsPlaceholder = false;
                    }
                } else {
                    createAsPlaceholder = false;
                }
            } else {
                createAsPlaceholder = false;
            }
        } else {
            createAsPlaceholder = false;
        }
        // The block repeats the same test, so phld is non-null whenever it is reached; it stores
        // the type (2101), the index (2103) and the mapped alignment (2104).
        if (createAsPlaceholder) {
            ClientData clientData = shapeProperties.getClientData();
            PlaceholderProperties phld;
            if (clientData != null) {
                PlaceholderAtom placeholderAtom = clientData.getPlaceholder();
                if (placeholderAtom != null) {
                    phld = new PlaceholderProperties();
                    Placeholder.PlaceholderType type = ViewUtils.toPlaceholderType(placeholderAtom.getType());
                    if (ViewUtils.ViewType.Slide != this.viewType
                            || Placeholder.PlaceholderType.DateTime != type
                            && Placeholder.PlaceholderType.VmlRect != type
                            && Placeholder.PlaceholderType.SlideNumber != type) {
                        phld.put(2101, EnumProperties.of(type));
                        phld.put(2103, IntegerValue.of(placeholderAtom.getIndex()));
                        phld.put(2104, EnumProperties.of(ViewUtils.toFieldAlign(placeholderAtom.getAlign())));
                    } else {
                        phld = null;
                    }
                } else {
                    phld = null;
                }
            } else {
                phld = null;
            }
            builder.withPlaceholder(phld);
        }

        // Create shape defaults.
        if (!useCustomShape) {
            builder.effects = this.createShapeDefaults(properties);
        }

        // Body properties.
        ShapeTextDefaults defaults = new ShapeTextDefaults();
        // Body settings keyed 1905 to 1919: orientation from 137, horizontal by default; 1906
        // false only when 133 equals 2; insets from 129 to 132 with defaults 91440 left and right
        // and 45720 top and bottom; 1914 true when property 192 exists; 1918 false when 191 is
        // positive.
        IntProperty bodyOrientationProperty = (IntProperty) properties.get(137);
        defaults.put(1905, EnumProperties.of(bodyOrientationProperty == null ? LayoutEnums.TextDirection.Horizontal
                : ViewUtils.toOrientation(bodyOrientationProperty.getValue())));
        IntProperty flowWithTextPropertyProperty = (IntProperty) properties.get(133);
        defaults.put(1906, flowWithTextPropertyProperty != null && 2 == flowWithTextPropertyProperty.getValue()
                ? BooleanFlag.FALSE : BooleanFlag.TRUE);
        IntProperty textLeftPropertyProperty = (IntProperty) properties.get(129);
        defaults.put(1907,
                LengthValue.of(2, textLeftPropertyProperty == null ? 91440 : textLeftPropertyProperty.getValue()));
        IntProperty textTopPropertyProperty = (IntProperty) properties.get(130);
        defaults.put(1908,
                LengthValue.of(2, textTopPropertyProperty == null ? 45720 : textTopPropertyProperty.getValue()));
        IntProperty textRightPropertyProperty = (IntProperty) properties.get(131);
        defaults.put(1909,
                LengthValue.of(2, textRightPropertyProperty == null ? 91440 : textRightPropertyProperty.getValue()));
        IntProperty textBottomPropertyProperty = (IntProperty) properties.get(132);
        defaults.put(1910,
                LengthValue.of(2, textBottomPropertyProperty == null ? 45720 : textBottomPropertyProperty.getValue()));
        defaults.put(1914,
                (ArrayCommand) properties.get(192) != null ? BooleanFlag.TRUE : BooleanFlag.FALSE);
        IntProperty textWrappedTypeProperty = (IntProperty) properties.get(191);
        defaults.put(1918,
                textWrappedTypeProperty != null && textWrappedTypeProperty.getValue() > 0
                        ? BooleanFlag.FALSE : BooleanFlag.TRUE);
        IntProperty textWrappedType2Property = (IntProperty) properties.get(191);
        // Auto-fit from 191: when positive and both 0x00040000 and 0x00020000 are set, 0x02
        // chooses ShapeFix when set and NormalScaleFix when clear; other positive values add no
        // auto-fit entry, and absent or non-positive values give NoFix. Example: 0x00060002 gives
        // ShapeFix.
        if (textWrappedType2Property != null && textWrappedType2Property.getValue() > 0) {
            int z2 = textWrappedType2Property.getValue();
            int resizeShape = 0x00040000 & z2;
            if (resizeShape != 0 && (0x00020000 & z2) != 0 && (z2 & 0x02) != 0) {
                defaults.put(1919, EnumProperties.of(LayoutEnums.AutoFit.ShapeFix));
            } else if (resizeShape != 0 && (0x00020000 & z2) != 0 && (z2 & 0x02) == 0) {
                defaults.put(1919, EnumProperties.of(LayoutEnums.AutoFit.NormalScaleFix));
            }
        } else {
            defaults.put(1919, EnumProperties.of(LayoutEnums.AutoFit.NoFix));
        }
        builder.props = defaults;
        builder.properties = createTransform(properties, shapeProperties);
        // Free-form shapes, and type 100 shapes without geometry adjustments, use their own path.
        boolean customPath;
        // Type 0 always uses its own path; type 100 uses it only when none of the adjust
        // properties 327 to 334 exists; every other type uses the mapped preset with scaled adjust
        // values.
        if (shapeType != 0) {
            if (100 == shapeType) {
                IntProperty a = (IntProperty) properties.get(327);
                IntProperty b = (IntProperty) properties.get(328);
                IntProperty c = (IntProperty) properties.get(329);
                IntProperty d = (IntProperty) properties.get(330);
                IntProperty e = (IntProperty) properties.get(331);
                IntProperty f = (IntProperty) properties.get(332);
                IntProperty g = (IntProperty) properties.get(333);
                IntProperty h = (IntProperty) properties.get(334);
                boolean sv = !(a == null && b == null && c == null && d == null && e == null && f == null
                        && g == null && h == null);
                customPath = !sv;
            } else {
                customPath = false;
            }
        } else {
            customPath = true;
        }
        if (!customPath) {
            String geomName = ViewUtils.mapGeometryName(shapeProperties.getGeometryName());
            Map<String, Double> z4 = this.getAdjustValues(properties, geomName);
            if (z4 != null && z4.size() > 0) {
                builder.geometry = new PresetGeometry3(new NamedMapValue(geomName, z4));
            } else {
                builder.geometry = new PresetGeometry3(new NamedMapValue(geomName));
            }
        } else {
            PathGeometry geometryPath = createGeometryPath(shapeProperties);
            // A path that cannot be built leaves the geometry unset rather than falling back to a
            // preset.
            if (geometryPath != null) {
                builder.geometry = new PathGeometry2(geometryPath);
            }
        }
        // A shape in a group (child anchor, as a table's cell) has its text as a shape on the slide (client anchor) has.
        TextRun textRun = ViewUtils.getTextRun(shapeProperties);
        if (textRun != null) {
            ListProperties wn = this.resolvePlaceholder(shapeProperties, textRun);
            if (wn != null) {
                builder.withPlaceholder(wn);
            }
        }
        TextPropertiesContainer rc = builder.build(this.graphicsContext);
        if (textRun != null) {
            // With client data, the bullet table comes from themeOverrides (by colour-ref index
            // and mapped slide id) when the run has a colour ref, and from the client data's
            // triples otherwise. A null result leaves the table set by an earlier shape on
            // shapeContext.
            ClientData clientData = shapeProperties.getClientData();
            if (clientData != null) {
                ColorRef colorRef = textRun.getColorRef();
                TriplesRecord bullets;
                if (colorRef != null) {
                    if (this.themeOverrides != null) {
                        int index = colorRef.getIndex();
                        bullets = this.themeOverrides.resolve(index, this.mapSlideId(this.slideId));
                    } else {
                        bullets = null;
                    }
                } else {
                    bullets = clientData.getTriples();
                }
                if (bullets != null) {
                    this.shapeContext.bulletTable = bullets;
                }
            }
            this.shapeContext.textWriter = rc.getTextContent();
            this.shapeContext.charProps = rc.getSpans();
            this.shapeContext.paraProps = rc.getParagraphs();
            // Unlike the no-property branch, this one passes the placeholder decision to
            // buildRuns.
            this.shapeContext.buildRuns(textRun, createAsPlaceholder);
        }
        // The text is decoded from the shape's text bytes, with half the byte length passed to
        // TextCodec as the count, appended to the container's text, and given one
        // character-property entry and one paragraph entry inserted at its last character.
        if (useCustomShape) {
            EscherPropertyList pb = shapeProperties.getProperties();
            byte[] textElement = pb.getTextBytes();
            if (textElement != null) {
                String text;
                if (textElement.length == 0) {
                    text = "";
                } else {
                    text = TextCodec.decode(textElement, 0, textElement.length / 2);
                }
                int length = text.length();
                rc.getTextContent().append(text);
                CharProps cp = new CharProps();
                IntProperty fillEleProperty = (IntProperty) pb.get(195);
                // Size entry 104 is the high 16 bits of property 195 (36 when absent) times 100;
                // example: 0x00180000 gives 24, so 2400.
                cp.put(104, LengthValue.of(3, (fillEleProperty != null ? fillEleProperty.getValue() >> 16 : 36) * 100));
                Fill3 fill = this.createFill(shapeProperties);
                if (fill != null) {
                    cp.put(107, fill);
                }
                // Entry 107 takes the shape's fill and 108 wraps its line settings.
                cp.put(108, ColorWrapper.of(this.createShapeDefaults(pb)));
                IndexedList<CharProps> charPropsList = rc.getSpans();
                int charPosition = length - 1;
                charPropsList.insert(cp, charPosition);
                rc.getParagraphs().insert(new TextDefaults(), charPosition);
            }
        }
        return rc;
    }

    // Converts a stored adjustment value into the preset geometry's coordinate space.
    private static double scaleAdjustment(double value, String geom) {
        // Each preset family has its own linear map, and names not listed keep the value. A stored
        // 0 becomes 1e-8 for every name before the family test. Example: Parallelogram 5400 gives
        // 5400 * 6.146583750605718 + 0.38079470199591015, about 33191.9.
        double newValue = value;
        if (value == 0d) {
            newValue = 1e-8;
            return newValue;
        }
        if ("Star4".equals(geom) || "Star8".equals(geom) || "Star16".equals(geom)
                || "Star24".equals(geom) || "Star32".equals(geom)) {
            // Stars run the other way: 5400 gives 49999.68 - 24999.47, about 25000.2.
            newValue = 49999.68346595933 - value * 4.629531388152078;
        } else if ("Parallelogram".equals(geom)) {
            newValue = value * 6.146583750605718 + 0.38079470199591015;
        } else if ("Trapezoid".equals(geom)) {
            newValue = value * 9.965583173996176 + -0.6271510516235139;
        } else if ("RoundRect".equals(geom)) {
            newValue = value * 4.629621229303697 + -0.4282150147446373;
        } else if ("Octagon".equals(geom) || "Hexagon".equals(geom) || "Plus".equals(geom) || "Can".equals(geom)
                || "Cube".equals(geom) || "Bevel".equals(geom) || "Donut".equals(geom) || "NoSmoking".equals(geom)
                || "Triangle".equals(geom) || "Sun".equals(geom) || "Moon".equals(geom) || "BentConnector3".equals(geom)
                || "CurvedConnector3".equals(geom) || "Plaque".equals(geom)) {
            newValue = value * 4.629738899542706 + -0.6526036288560135;
        } else if ("FoldedCorner".equals(geom)) {
            // FoldedCorner also decreases: 10800 gives 99999.75 - 49999.75, about 50000.
            newValue = value * -4.629606099110546 + 99999.7458703939;
        } else if ("SmileyFace".equals(geom)) {
            newValue = value * 4.631304347826087 + -76486.69217391305;
        } else if ("BracketPair".equals(geom) || "BracePair".equals(geom) || "LeftBrace".equals(geom)
                || "RightBrace".equals(geom) || "VerticalScroll".equals(geom) || "HorizontalScroll".equals(geom)) {
            newValue = value * 4.629601963504428 + 0.29879415217146743;
        } else if ("LeftBracket".equals(geom) || "RightBracket".equals(geom)) {
            newValue = value * 11.365243004418263 + 0.43888070691900793;
        } else if ("WedgeRectCallout".equals(geom) || "WedgeRoundRectCallout".equals(geom)
                || "WedgeEllipseCallout".equals(geom) || "CloudCallout".equals(geom)) {
            newValue = value * 4.629697372796808 + -50000.44812105088;
        }
        return newValue;
    }

    /**
     * Returns null for the listed arrow, callout, arc, ribbon and wave presets and for a null
     * property list; otherwise it maps adjust properties 327 to 334 to named values. With both 327
     * and 328 present they become adj1 and adj2, and 329 to 334 add adj3 to adj8 when present. 327
     * alone becomes adj1 for the two connector presets and adj otherwise, 328 alone becomes adj2,
     * and 329 onward are ignored unless both are present.
     */
    private Map<String, Double> getAdjustValues(EscherPropertyList properties, String geom) {
        if ("RightArrow".equals(geom) || "LeftArrow".equals(geom) || "UpArrow".equals(geom) || "DownArrow".equals(geom)
                || "LeftRightArrow".equals(geom) || "UpDownArrow".equals(geom) || "QuadArrow".equals(geom)
                || "LeftRightUpArrow".equals(geom) || "BentArrow".equals(geom) || "UturnArrow".equals(geom)
                || "LeftUpArrow".equals(geom) || "BentUpArrow".equals(geom) || "CurvedRightArrow".equals(geom)
                || "CurvedLeftArrow".equals(geom) || "CurvedUpArrow".equals(geom) || "CurvedDownArrow".equals(geom)
                || "StripedRightArrow".equals(geom) || "NotchedRightArrow".equals(geom) || "HomePlate".equals(geom)
                || "Chevron".equals(geom) || "RightArrowCallout".equals(geom) || "LeftArrowCallout".equals(geom)
                || "UpArrowCallout".equals(geom) || "DownArrowCallout".equals(geom) || "LeftRightArrowCallout".equals(geom)
                || "UpDownArrowCallout".equals(geom) || "QuadArrowCallout".equals(geom) || "CircularArrow".equals(geom)
                || "Arc".equals(geom) || "BlockArc".equals(geom) || "Ribbon2".equals(geom) || "Ribbon".equals(geom)
                || "EllipseRibbon2".equals(geom) || "EllipseRibbon".equals(geom) || "Wave".equals(geom)
                || "DoubleWave".equals(geom) || "BorderCallout1".equals(geom) || "BorderCallout2".equals(geom)
                || "BorderCallout3".equals(geom) || "AccentCallout1".equals(geom) || "AccentCallout2".equals(geom)
                || "AccentCallout3".equals(geom) || "Callout1".equals(geom) || "Callout2".equals(geom)
                || "Callout3".equals(geom) || "AccentBorderCallout1".equals(geom) || "AccentBorderCallout2".equals(geom)
                || "AccentBorderCallout3".equals(geom)) {
            return null;
        }
        if (properties != null) {
            IntProperty a = (IntProperty) properties.get(327);
            IntProperty b = (IntProperty) properties.get(328);
            IntProperty c = (IntProperty) properties.get(329);
            IntProperty d = (IntProperty) properties.get(330);
            IntProperty e = (IntProperty) properties.get(331);
            IntProperty f = (IntProperty) properties.get(332);
            IntProperty g = (IntProperty) properties.get(333);
            IntProperty h = (IntProperty) properties.get(334);
            // An empty map is returned when no adjust property exists; callers treat it like null.
            Map<String, Double> adj = new HashMap<String, Double>();

            if (a != null) {
                if (b != null) {
                    adj.put("adj1", new Double(scaleAdjustment(a.getValue(), geom)));
                    adj.put("adj2", new Double(scaleAdjustment(b.getValue(), geom)));
                    if (c != null) {
                        adj.put("adj3", new Double(scaleAdjustment(c.getValue(), geom)));
                    }
                    if (d != null) {
                        adj.put("adj4", new Double(scaleAdjustment(d.getValue(), geom)));
                    }
                    if (e != null) {
                        adj.put("adj5", new Double(scaleAdjustment(e.getValue(), geom)));
                    }
                    if (f != null) {
                        adj.put("adj6", new Double(scaleAdjustment(f.getValue(), geom)));
                    }
                    if (g != null) {
                        adj.put("adj7", new Double(scaleAdjustment(g.getValue(), geom)));
                    }
                    if (h != null) {
                        adj.put("adj8", new Double(scaleAdjustment(h.getValue(), geom)));
                    }
                } else {
                    if ("BentConnector3".equals(geom) || "CurvedConnector3".equals(geom)) {
                        adj.put("adj1", new Double(scaleAdjustment(a.getValue(), geom)));
                    } else {
                        // Example: RoundRect with only 327 = 3600 gives adj, about 16666.2.
                        adj.put("adj", new Double(scaleAdjustment(a.getValue(), geom)));
                    }
                }
            } else {
                if (b != null) {
                    adj.put("adj2", new Double(scaleAdjustment(b.getValue(), geom)));
                }
            }
            return adj;
        } else {
            return null;
        }
    }

    /**
     * Builds a freeform path from the shape's point bytes and command bytes; null when either is
     * missing. Commands are read in order, each consuming its points, until the commands or the
     * points run out. The path is filled, uses normal shading, and is sized from the geometry
     * rectangle in properties 320 to 323.
     */
    private static PathGeometry createGeometryPath(EscherContainer shapeProperties) {
        EscherPropertyList properties = shapeProperties.getProperties();
        byte[] pathBytes = properties.getPathBytes();
        byte[] pathInfo = properties.getPathInfo();
        if (pathBytes == null) {
            return null;
        }
        if (pathInfo == null) {
            return null;
        }
        PathGeometry.Builder builder = new PathGeometry.Builder();
        // The first short of each array is read as its entry count, and the loop stops at
        // whichever count runs out.
        short pathBytesLength = ByteUtils.readShort(pathBytes, 0);
        short pathInfoLength = ByteUtils.readShort(pathInfo, 0);
        builder.reset();
        builder.setShadeMode(GeomPath.ShadeMode.Norm);
        builder.setFilled(true);
        IntProperty left = (IntProperty) properties.get(320);
        IntProperty top = (IntProperty) properties.get(321);
        IntProperty right = (IntProperty) properties.get(322);
        IntProperty bottom = (IntProperty) properties.get(323);
        double l = left == null ? 0 : left.getValue();
        double t = top == null ? 0 : top.getValue();
        double r = right == null ? 0 : right.getValue();
        int b = bottom == null ? 0 : bottom.getValue();
        double w = r - l;
        double h = b - t;
        double pathWidth = 21600.0;
        // Width and height come from properties 320 to 323, with 0 when absent. When both
        // differences are non-positive the 21600 square is used; otherwise the width is taken and
        // the height kept as computed, even if it alone is non-positive.
        if (w <= 0.0 && h <= 0.0) {
            // No usable geometry rectangle: fall back to the default 21600 square.
            h = 21600.0;
        } else {
            pathWidth = w;
        }

        builder.setWidth(pathWidth);
        builder.setHeight(h);

        // dataSize from OpCodes decides how a point is read: 8 means two ints and 4 two shorts.
        // For any other size the points are consumed without drawing.
        int dataSize = OpCodes.coordSize(pathBytes);
        int offset = 0;
        // count walks the command entries and offset the points. Move and line consume one point,
        // quad two, and each cubic three.
        for (int count = 0; count < pathInfoLength && offset < pathBytesLength; count++) {
            byte[] opCode = OpCodes.entry(count, pathInfo);

            if (Arrays.equals(opCode, OpCodes.MOVE_TO)) {

                byte[] start = OpCodes.entry(offset++, pathBytes);
                if (8 == dataSize) {
                    int x = ByteUtils.readInt(start, 0);
                    int y = ByteUtils.readInt(start, 4);
                    builder.moveTo(new PathCoord(x), new PathCoord(y));
                } else if (4 == dataSize) {
                    short x = ByteUtils.readShort(start, 0);
                    short y = ByteUtils.readShort(start, 2);
                    builder.moveTo(new PathCoord(x), new PathCoord(y));
                }

            } else if (Arrays.equals(opCode, OpCodes.LINE_TO)) {

                byte[] start = OpCodes.entry(offset++, pathBytes);
                if (8 == dataSize) {
                    int x = ByteUtils.readInt(start, 0);
                    int y = ByteUtils.readInt(start, 4);
                    builder.lineTo(new PathCoord(x), new PathCoord(y));
                } else if (4 == dataSize) {
                    short x = ByteUtils.readShort(start, 0);
                    short y = ByteUtils.readShort(start, 2);
                    builder.lineTo(new PathCoord(x), new PathCoord(y));
                }

            } else if (Arrays.equals(opCode, OpCodes.QUAD_TO)) {

                byte[] cp = OpCodes.entry(offset++, pathBytes);
                byte[] end = OpCodes.entry(offset++, pathBytes);
                if (8 == dataSize) {
                    int x = ByteUtils.readInt(cp, 0);
                    int y = ByteUtils.readInt(cp, 4);
                    int ex = ByteUtils.readInt(end, 0);
                    int ey = ByteUtils.readInt(end, 4);
                    builder.quadTo(new PathCoord(x), new PathCoord(y), new PathCoord(ex), new PathCoord(ey));
                } else if (4 == dataSize) {
                    short x = ByteUtils.readShort(cp, 0);
                    short y = ByteUtils.readShort(cp, 2);
                    short ex = ByteUtils.readShort(end, 0);
                    short ey = ByteUtils.readShort(end, 2);
                    builder.quadTo(new PathCoord(x), new PathCoord(y), new PathCoord(ex), new PathCoord(ey));
                }

            } else if (Arrays.equals(opCode, OpCodes.CURVE_PREFIX) || Arrays.equals(opCode, OpCodes.CURVE_TO_ALT)) {

                // The entry after the curve command carries a repeat count in its first byte when
                // the entry after that is another CURVE_PREFIX, and both entries are then skipped.
                // Example: a count byte of 2 draws two cubics from six points, each drawn only
                // while three points remain. Otherwise a single cubic is drawn.
                byte[] qL = OpCodes.entry(++count, pathInfo);
                int next = count + 1;
                if (Arrays.equals(OpCodes.entry(next, pathInfo), OpCodes.CURVE_PREFIX)) {
                    int c = qL[0] & 0xff;
                    for (int q = 0; q < c && offset + 3 <= pathBytesLength; q++) {
                        byte[] cp1 = OpCodes.entry(offset++, pathBytes);
                        byte[] cp2 = OpCodes.entry(offset++, pathBytes);
                        byte[] end = OpCodes.entry(offset++, pathBytes);
                        if (8 == dataSize) {
                            int x = ByteUtils.readInt(cp1, 0);
                            int y = ByteUtils.readInt(cp1, 4);
                            int x1 = ByteUtils.readInt(cp2, 0);
                            int y1 = ByteUtils.readInt(cp2, 4);
                            int x2 = ByteUtils.readInt(end, 0);
                            int y2 = ByteUtils.readInt(end, 4);
                            builder.cubicTo(new PathCoord(x), new PathCoord(y), new PathCoord(x1), new PathCoord(y1),
                                    new PathCoord(x2), new PathCoord(y2));
                        } else if (4 == dataSize) {
                            short x = ByteUtils.readShort(cp1, 0);
                            short y = ByteUtils.readShort(cp1, 2);
                            short x1 = ByteUtils.readShort(cp2, 0);
                            short y1 = ByteUtils.readShort(cp2, 2);
                            short x2 = ByteUtils.readShort(end, 0);
                            short y2 = ByteUtils.readShort(end, 2);
                            builder.cubicTo(new PathCoord(x), new PathCoord(y), new PathCoord(x1), new PathCoord(y1),
                                    new PathCoord(x2), new PathCoord(y2));
                        }
                    }
                    count = next;
                } else {
                    byte[] cp1 = OpCodes.entry(offset++, pathBytes);
                    byte[] cp2 = OpCodes.entry(offset++, pathBytes);
                    byte[] end = OpCodes.entry(offset++, pathBytes);
                    if (8 == dataSize) {
                        int x = ByteUtils.readInt(cp1, 0);
                        int y = ByteUtils.readInt(cp1, 4);
                        int x1 = ByteUtils.readInt(cp2, 0);
                        int y1 = ByteUtils.readInt(cp2, 4);
                        int x2 = ByteUtils.readInt(end, 0);
                        int y2 = ByteUtils.readInt(end, 4);
                        builder.cubicTo(new PathCoord(x), new PathCoord(y), new PathCoord(x1), new PathCoord(y1),
                                new PathCoord(x2), new PathCoord(y2));
                    } else if (4 == dataSize) {
                        short x = ByteUtils.readShort(cp1, 0);
                        short y = ByteUtils.readShort(cp1, 2);
                        short x1 = ByteUtils.readShort(cp2, 0);
                        short y1 = ByteUtils.readShort(cp2, 2);
                        short x2 = ByteUtils.readShort(end, 0);
                        short y2 = ByteUtils.readShort(end, 2);
                        builder.cubicTo(new PathCoord(x), new PathCoord(y), new PathCoord(x1), new PathCoord(y1),
                                new PathCoord(x2), new PathCoord(y2));
                    }
                }

            } else if (Arrays.equals(opCode, OpCodes.CUBIC_TO)) {

                byte[] cp1 = OpCodes.entry(offset++, pathBytes);
                byte[] cp2 = OpCodes.entry(offset++, pathBytes);
                byte[] end = OpCodes.entry(offset++, pathBytes);
                if (8 == dataSize) {
                    int x = ByteUtils.readInt(cp1, 0);
                    int y = ByteUtils.readInt(cp1, 4);
                    int x1 = ByteUtils.readInt(cp2, 0);
                    int y1 = ByteUtils.readInt(cp2, 4);
                    int x2 = ByteUtils.readInt(end, 0);
                    int y2 = ByteUtils.readInt(end, 4);
                    builder.cubicTo(new PathCoord(x), new PathCoord(y), new PathCoord(x1), new PathCoord(y1),
                            new PathCoord(x2), new PathCoord(y2));
                } else if (4 == dataSize) {
                    short x = ByteUtils.readShort(cp1, 0);
                    short y = ByteUtils.readShort(cp1, 2);
                    short x1 = ByteUtils.readShort(cp2, 0);
                    short y1 = ByteUtils.readShort(cp2, 2);
                    short x2 = ByteUtils.readShort(end, 0);
                    short y2 = ByteUtils.readShort(end, 2);
                    builder.cubicTo(new PathCoord(x), new PathCoord(y), new PathCoord(x1), new PathCoord(y1),
                            new PathCoord(x2), new PathCoord(y2));
                }

            } else if (Arrays.equals(opCode, OpCodes.CUBIC_RUN)) {

                // The entry after CUBIC_RUN decides: CUBIC_TO draws one cubic; when the entry
                // after that is CUBIC_RUN again, the first byte gives the number of cubics and
                // both entries are skipped; any other shape adds nothing.
                byte[] temp = OpCodes.entry(++count, pathInfo);
                if (Arrays.equals(temp, OpCodes.CUBIC_TO)) {
                    byte[] cp1 = OpCodes.entry(offset++, pathBytes);
                    byte[] cp2 = OpCodes.entry(offset++, pathBytes);
                    byte[] end = OpCodes.entry(offset++, pathBytes);
                    if (8 == dataSize) {
                        int x = ByteUtils.readInt(cp1, 0);
                        int y = ByteUtils.readInt(cp1, 4);
                        int x1 = ByteUtils.readInt(cp2, 0);
                        int y1 = ByteUtils.readInt(cp2, 4);
                        int x2 = ByteUtils.readInt(end, 0);
                        int y2 = ByteUtils.readInt(end, 4);
                        builder.cubicTo(new PathCoord(x), new PathCoord(y), new PathCoord(x1), new PathCoord(y1),
                                new PathCoord(x2), new PathCoord(y2));
                    } else if (4 == dataSize) {
                        short x = ByteUtils.readShort(cp1, 0);
                        short y = ByteUtils.readShort(cp1, 2);
                        short x1 = ByteUtils.readShort(cp2, 0);
                        short y1 = ByteUtils.readShort(cp2, 2);
                        short x2 = ByteUtils.readShort(end, 0);
                        short y2 = ByteUtils.readShort(end, 2);
                        builder.cubicTo(new PathCoord(x), new PathCoord(y), new PathCoord(x1), new PathCoord(y1),
                                new PathCoord(x2), new PathCoord(y2));
                    }
                } else {
                    int next = count + 1;
                    if (Arrays.equals(OpCodes.entry(next, pathInfo), OpCodes.CUBIC_RUN)) {
                        int c = temp[0] & 0xff;
                        for (int a = 0; a < c && offset + 3 <= pathBytesLength; a++) {
                            byte[] cp1 = OpCodes.entry(offset++, pathBytes);
                            byte[] cp2 = OpCodes.entry(offset++, pathBytes);
                            byte[] end = OpCodes.entry(offset++, pathBytes);
                            if (8 == dataSize) {
                                int x = ByteUtils.readInt(cp1, 0);
                                int y = ByteUtils.readInt(cp1, 4);
                                int x1 = ByteUtils.readInt(cp2, 0);
                                int y1 = ByteUtils.readInt(cp2, 4);
                                int x2 = ByteUtils.readInt(end, 0);
                                int y2 = ByteUtils.readInt(end, 4);
                                builder.cubicTo(new PathCoord(x), new PathCoord(y), new PathCoord(x1),
                                        new PathCoord(y1), new PathCoord(x2), new PathCoord(y2));
                            } else if (4 == dataSize) {
                                short x = ByteUtils.readShort(cp1, 0);
                                short y = ByteUtils.readShort(cp1, 2);
                                short x1 = ByteUtils.readShort(cp2, 0);
                                short y1 = ByteUtils.readShort(cp2, 2);
                                short x2 = ByteUtils.readShort(end, 0);
                                short y2 = ByteUtils.readShort(end, 2);
                                builder.cubicTo(new PathCoord(x), new PathCoord(y), new PathCoord(x1),
                                        new PathCoord(y1), new PathCoord(x2), new PathCoord(y2));
                            }
                        }
                        count = next;
                    }
                }

            } else if (Arrays.equals(opCode, OpCodes.LINE_RUN)) {

                // The entry after LINE_RUN decides: LINE_TO draws one line if a point remains,
                // CLOSE closes the path, and an entry whose second byte is 0 repeats lineTo as
                // many times as its first byte says. Example: an entry starting 3, 0 draws three
                // lines from the next three points.
                byte[] temp = OpCodes.entry(++count, pathInfo);
                if (Arrays.equals(temp, OpCodes.LINE_TO)) {
                    if (offset + 1 <= pathBytesLength) {
                        byte[] start = OpCodes.entry(offset++, pathBytes);
                        if (8 == dataSize) {
                            int x = ByteUtils.readInt(start, 0);
                            int y = ByteUtils.readInt(start, 4);
                            builder.lineTo(new PathCoord(x), new PathCoord(y));
                        } else if (4 == dataSize) {
                            short x = ByteUtils.readShort(start, 0);
                            short y = ByteUtils.readShort(start, 2);
                            builder.lineTo(new PathCoord(x), new PathCoord(y));
                        }
                    }
                } else if (Arrays.equals(temp, OpCodes.CLOSE)) {
                    builder.close();
                } else if (temp[1] == 0) {
                    int c = temp[0] & 0xff;
                    for (int a = 0; a < c && offset + 1 <= pathBytesLength; ++a) {
                        byte[] start = OpCodes.entry(offset++, pathBytes);
                        if (8 == dataSize) {
                            int x = ByteUtils.readInt(start, 0);
                            int y = ByteUtils.readInt(start, 4);
                            builder.lineTo(new PathCoord(x), new PathCoord(y));
                        } else if (4 == dataSize) {
                            short x = ByteUtils.readShort(start, 0);
                            short y = ByteUtils.readShort(start, 2);
                            builder.lineTo(new PathCoord(x), new PathCoord(y));
                        }
                    }
                }

            } else if (Arrays.equals(opCode, OpCodes.NOOP)) {
                // Nothing to draw.
            }
            // Once every point is used, the next command is peeked and, if it is CLOSE, the path
            // is closed; the loop's own increment then moves past it.
            if (count < pathInfoLength && offset == pathBytesLength) {
                count++;
                if (Arrays.equals(OpCodes.entry(count, pathInfo), OpCodes.CLOSE)) {
                    builder.close();
                }
            }
        }
        return builder.build();
    }

    /**
     * The fill kind comes from property 384; when it is absent it is inferred. A fill colour (385)
     * means solid; otherwise property 772 equal to 8 or 9 means solid and other values no fill;
     * otherwise property 447 with both 0x00100000 and 0x10 set means solid; otherwise solid unless
     * property 769 exists. Kind -1 gives a transparent solid fill.
     */
    private Fill3 createFill(EscherContainer shapeProperties) {
        EscherPropertyList properties = shapeProperties.getProperties();
        short d1 = shapeProperties.getOptRecord().getShapeType();
        IntProperty opacityProperty = (IntProperty) properties.get(386);
        int fillColorAlpha = alphaOf(properties, (short) 386);
        IntProperty fillStyle = (IntProperty) properties.get(384);
        IntProperty fillColorProperty = (IntProperty) properties.get(385);
        int ft;
        if (fillStyle == null) {
            if (fillColorProperty != null) {
                ft = 0;
            } else {
                IntProperty x = (IntProperty) properties.get(772);
                if (x != null) {
                    if (9 == x.getValue() || 8 == x.getValue()) {
                        ft = 0;
                    } else {
                        ft = -1;
                    }
                } else {
                    x = (IntProperty) properties.get(447);
                    if (x != null) {
                        if ((x.getValue() & 0x00100000) != 0 && (x.getValue() & 0x10) != 0) {
                            ft = 0;
                        } else {
                            ft = -1;
                        }
                    } else if ((IntProperty) properties.get(769) == null) {
                        ft = 0;
                    } else {
                        ft = -1;
                    }
                }
            }
        } else {
            ft = fillStyle.getValue();
        }

        SequenceValue imageKey = null;
        Fill3 fill = null;

        if (ft == -1) {
            Color2 newColor = Color2.TRANSPARENT;
            fill = new Fill3.GradientFill2(newColor);
        } else {
            switch (ft) {
                // Solid: a null colour from getFillColor leaves the fill null. With opacity
                // property 386 the colour carries an alpha transform on a 0 to 100000 scale.
                // Example: 386 = 0x8000 gives alpha 128 and filter value 50196.
                case 0: {
                    PackedColor color = this.getFillColor(properties);
                    if (color != null) {
                        if (opacityProperty != null) {
                            Color2 newColor = color == null ? Color2.TRANSPARENT
                                    : Color2.rgbHexWithTransforms(color.value,
                                    ColorTransforms.of(new AlphaColorFilter(fillColorAlpha)));
                            fill = new Fill3.GradientFill2(newColor);
                            break;
                        }
                        Color2 newColor = color == null ? Color2.TRANSPARENT : Color2.argbHex(color.value);
                        fill = new Fill3.GradientFill2(newColor);
                    }
                    break;
                }
                // Pattern from the 1-based blip index in 390, with foreground 387 (white when
                // absent) and background 385 (black when absent). No blip entries, no 390 or a
                // null bitmap leaves the fill null.
                case 1: {
                    IntProperty a = (IntProperty) properties.get(390);
                    if (a != null && this.colorScheme != null) {
                        int quad = a.getValue() - 1;
                        BitmapGenerator bitmap = ViewUtils.toBitmapGenerator(this.colorScheme.get(quad).getBlipData());
                        IntProperty bhc = (IntProperty) properties.get(387);
                        IntProperty bfc = (IntProperty) properties.get(385);
                        Color2 fore, back;
                        if (bhc == null) {
                            fore = Color2.WHITE;
                        } else {
                            fore = Color2.argbHex(this.resolveColor(bhc.getValue(), 255).value);
                        }
                        if (bfc == null) {
                            back = Color2.BLACK;
                        } else {
                            back = Color2.argbHex(this.resolveColor(bfc.getValue(), 255).value);
                        }
                        if (bitmap != null) {
                            if (opacityProperty != null) {
                                IntValue3.of(fillColorAlpha);
                                fill = new Fill3.PatternFill(bitmap, fore, back);
                                break;
                            }
                            fill = new Fill3.PatternFill(bitmap, fore, back);
                        }
                    }
                    break;
                }
                // The picture id is cached per blip index as in createBackground. With opacity
                // 386, kind 2 passes true and kind 3 false; without it, kind 2 passes true and
                // kind 3 uses the three-argument form.
                case 2:
                case 3: {
                    IntProperty a = (IntProperty) properties.get(390);
                    if (a != null) {
                        int quad = a.getValue() - 1;
                        if (this.colorCache.get(quad) == null) {
                            if (this.graphicsContext.getCacheManager().getSequence(PresentationContext.pictureKey) != null) {
                                imageKey = this.graphicsContext.getCacheManager()
                                        .getSequence(PresentationContext.pictureKey).nextValue();
                                this.colorCache.put(quad, imageKey);
                            }
                        } else {
                            imageKey = this.colorCache.get(quad);
                        }
                        Insets rect = new Insets(0, 0, 0, 0);
                        Insets isIn = new Insets(0, 0, 0, 0);
                        if (opacityProperty != null) {
                            if (2 == ft) {
                                IntValue3.of(fillColorAlpha);
                                fill = new Fill3.ImageFill(imageKey, rect, isIn, true);
                                break;
                            }
                            IntValue3.of(fillColorAlpha);
                            fill = new Fill3.ImageFill(imageKey, rect, isIn, false);
                            break;
                        }
                        fill = 2 == ft ? new Fill3.ImageFill(imageKey, rect, isIn, true)
                                : new Fill3.ImageFill(imageKey, rect, isIn);
                    }
                    break;
                }
                case 4:
                    fill = this.createLinearGradient(shapeProperties);
                    break;
                case 5:
                    fill = this.createPathGradient(shapeProperties, ShapeKind.Rectangle, ft);
                    break;
                // Kind 6 uses a rectangle path for shape types 1 and 2 and a circle for every
                // other type.
                case 6:
                    if (1 == d1 || 2 == d1) {
                        fill = this.createPathGradient(shapeProperties, ShapeKind.Rectangle, ft);
                    } else if (3 == d1) {
                        fill = this.createPathGradient(shapeProperties, ShapeKind.Circle, ft);
                    } else {
                        fill = this.createPathGradient(shapeProperties, ShapeKind.Circle, ft);
                    }
                    break;
                case 7:
                    fill = this.createLinearGradient(shapeProperties);
                    break;
                case 8:
                    fill = this.createPathGradient(shapeProperties, ShapeKind.Rectangle, ft);
                    break;
                default:
                    break;
            }
        }
        return fill;
    }

    /**
     * Resolves list properties only for a shape whose client data holds a placeholder. A style
     * type is picked from the run's colour ref through the master id list, or else from its scheme
     * ref, or -1. The first master style of that type is then resolved together with the title,
     * body and footer styles.
     */
    private ListProperties resolvePlaceholder(EscherContainer shapeProperties, TextRun textRun) {
        if (shapeProperties.getClientData() != null
                && (shapeProperties.getClientData()).getPlaceholder() != null) {
            int masterId;
            ColorRef colorRef = textRun.getColorRef();
            if (colorRef != null) {
                int z = colorRef.getIndex();
                if (this.sldMasterIdList != null) {
                    // The colour-ref index selects one of this slide's master id entries; an index
                    // past the end, a missing ref or no master list gives -1.
                    SlideListWithText.MasterIdEntry[] z2 = this.sldMasterIdList.getMasterIds(this.slideId);
                    if (z < z2.length) {
                        MasterRef z3 = z2[z].ref;
                        if (z3 != null) {
                            masterId = z3.getValue();
                        } else {
                            masterId = -1;
                        }
                    } else {
                        masterId = -1;
                    }
                } else {
                    masterId = -1;
                }
            } else if (textRun.getSchemeRef() != null) {
                masterId = textRun.getSchemeRef().getValue();
            } else {
                masterId = -1;
            }
            // No master styles means no resolution, whatever type was chosen.
            if (this.masterPlaceholders != null && this.masterPlaceholders.length > 0) {
                ParaStyle titlePlaceholder = null;
                ParaStyle bodyPlaceholder = null;

                boolean bodyOk = false;
                boolean titleOk = false;
                int i = 0;
                // Collects the type 0 and type 1 styles, stopping once both have been seen; either
                // may stay null.
                while (i != this.masterPlaceholders.length) {
                    if (this.masterPlaceholders[i].getType() == 0) {
                        titlePlaceholder = this.masterPlaceholders[i];
                        titleOk = true;
                    } else if (1 == this.masterPlaceholders[i].getType()) {
                        bodyPlaceholder = this.masterPlaceholders[i];
                        bodyOk = true;
                    }
                    if (titleOk && bodyOk) {
                        break;
                    }
                    ++i;
                }
                i = 0;
                ParaStyle footer = null;
                // The first type 4 style is the footer; without one the document footer style is
                // used, which may also be null.
                while (i != this.masterPlaceholders.length) {
                    if (4 == this.masterPlaceholders[i].getType()) {
                        footer = this.masterPlaceholders[i];
                        break;
                    }
                    ++i;
                }
                if (footer == null) {
                    footer = this.footerPlaceholder;
                }
                i = 0;
                // The first style whose type equals masterId is resolved; masterId -1 matches only
                // a style of type -1, and no match returns null.
                while (i != this.masterPlaceholders.length) {
                    if (this.masterPlaceholders[i].getType() == masterId) {
                        ParaStyle typePlaceholder = this.masterPlaceholders[i];
                        return new TextBodyResolver(this.resourceMap, this.colorMap)
                                .resolve(masterId, typePlaceholder, titlePlaceholder, bodyPlaceholder, footer);
                    }
                    ++i;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Builds a clamped path gradient from either the colour array in property 407 or two colours
     * from 385 and 387, then sets a focus rectangle on a 0 to 100000 scale. Returns null when
     * there are no stops.
     */
    private Fill3.PathGradientFill createPathGradient(EscherContainer shapeProperties, ShapeKind shapeType, int fillType) {
        EscherPropertyList properties = shapeProperties.getProperties();
        Fill3.PathGradientFill.Builder builder = new Fill3.PathGradientFill.Builder();
        ArrayCommand x = (ArrayCommand) properties.get(407);
        int step;
        int[] colors;
        float[] pos;
        int[] opacities;
        float focusLeft;
        if (x != null && !x.empty) {
            step = x.getCount();
            colors = new int[step];
            pos = new float[step];
            // Each array element holds a colour int followed by a position int divided by 65536;
            // example: 32768 gives 0.5, stored later as 50000. Only the two-stop form keeps
            // opacities, from 386 and 388.
            if (step == 2) {
                for (int i = 0; i != step; ++i) {
                    byte[] array = x.getElement(i);
                    int color = ByteUtils.readInt(array, 0);
                    float position = ByteUtils.readInt(array, 4) / 65536.0F;
                    colors[i] = color;
                    pos[i] = position;
                }
                IntProperty c = (IntProperty) properties.get(386);
                IntProperty d = (IntProperty) properties.get(388);
                opacities = new int[step];
                opacities[0] = alphaValue(c);
                opacities[1] = alphaValue(d);
                focusLeft = 1.0F;
            } else {
                for (int i = 0; i != step; ++i) {
                    byte[] array = x.getElement(i);
                    int color = ByteUtils.readInt(array, 0);
                    float position = ByteUtils.readInt(array, 4) / 65536.0F;
                    colors[i] = color;
                    pos[i] = position;
                }
                opacities = null;
                focusLeft = 1.0F;
            }
        } else {
            IntProperty a = (IntProperty) properties.get(385);
            IntProperty b = (IntProperty) properties.get(387);
            IntProperty c = (IntProperty) properties.get(386);
            IntProperty d = (IntProperty) properties.get(388);
            colors = new int[2];
            pos = new float[2];
            opacities = new int[2];
            // Without an array: first colour 385 or 0xFF000000, second colour 387 or -1 whatever
            // property 412 holds, positions 0 and 1, and opacities from 386 and 388.
            colors[0] = a == null ? -16777216 : a.getValue();
            IntProperty e = (IntProperty) properties.get(412);
            int defaultColor = -1;
            if (e != null) {
                if ((e.getValue() & 0x08) != 0) {
                    colors[1] = b != null ? b.getValue() : defaultColor;
                } else {
                    colors[1] = b != null ? b.getValue() : defaultColor;
                }
            } else {
                colors[1] = b != null ? b.getValue() : defaultColor;
            }
            pos[0] = 0.0F;
            focusLeft = 1.0F;
            pos[1] = 1.0F;
            opacities[0] = alphaValue(c);
            opacities[1] = alphaValue(d);
            step = 2;
        }
        // With focus property 396 present, only the value 100 adds stops, in order; any other
        // value adds none. Without it, positions stay in order but colours are added last to
        // first, so the gradient runs reversed.
        if (step > 0) {
            IntProperty focus = (IntProperty) properties.get(396);
            int i = 0;
            if (focus != null) {
                if (100 == focus.getValue()) {
                    if (step != 2) {
                        for (; i != step; i++) {
                            builder.addPosition((int) (pos[i] * 1000.0F * 100.0F));
                            builder.addColor(Color2.argbHex(resolveColor(colors[i], 255).value));
                        }
                    } else {
                        builder.addPosition((int) (pos[0] * 1000.0F * 100.0F));
                        builder.addPosition((int) (pos[1] * 1000.0F * 100.0F));
                        builder.addColor(Color2.colorWithAlpha(opacities[0], resolveColor(colors[0], 255).value));
                        builder.addColor(Color2.colorWithAlpha(opacities[1], resolveColor(colors[1], 255).value));
                    }
                }
            } else if (step != 2) {
                for (; i != step; i++) {
                    builder.addPosition((int) (pos[i] * 1000.0F * 100.0F));
                }
                for (int j = step - 1; j >= 0; j--) {
                    builder.addColor(Color2.argbHex(resolveColor(colors[j], 255).value));
                }
            } else {
                builder.addPosition((int) (pos[0] * 1000.0F * 100.0F));
                builder.addPosition((int) (pos[1] * 1000.0F * 100.0F));
                builder.addColor(Color2.colorWithAlpha(opacities[1], resolveColor(colors[1], 255).value));
                builder.addColor(Color2.colorWithAlpha(opacities[0], resolveColor(colors[0], 255).value));
            }

            IntProperty fillToLeft = (IntProperty) properties.get(397);
            IntProperty fillToTop = (IntProperty) properties.get(398);
            IntProperty fillToRight = (IntProperty) properties.get(399);
            IntProperty fillToBottom = (IntProperty) properties.get(400);
            float focusTop = 0.5F;
            float focusRight;
            float focusBottom;
            // The focus rectangle, as left, top, right, bottom times 100000, depends on which of
            // 397 to 400 exist: none gives 0, 0, 100000, 100000; left and right only give 100000,
            // 0, 0, 100000; top and bottom only give 0, 100000, 100000, 0. All four with kind 6
            // give 50000 on every side and with kind 5 give 100000, 100000, 0, 0, whatever 831
            // holds. Every other case gives zeros.
            focusRect: {
                if (fillToLeft == null && fillToTop == null && fillToRight == null && fillToBottom == null) {
                    focusRight = 1.0F;
                    focusBottom = 1.0F;
                    focusTop = 0.0F;
                    focusLeft = 0.0F;
                } else if (fillToLeft != null && fillToTop == null && fillToRight != null && fillToBottom == null) {
                    focusRight = 0.0F;
                    focusBottom = 1.0F;
                    focusTop = 0.0F;
                } else if (fillToLeft == null && fillToTop != null && fillToRight == null && fillToBottom != null) {
                    focusRight = 1.0F;
                    focusBottom = 0.0F;
                    focusTop = 1.0F;
                    focusLeft = 0.0F;
                } else {
                    if (fillToLeft != null && fillToTop != null && fillToRight != null && fillToBottom != null) {
                        IntProperty fillFlags = (IntProperty) properties.get(831);
                        if (fillFlags != null && fillFlags.getValue() > 0) {
                            if (6 == fillType) {
                                focusRight = 0.5F;
                                focusBottom = 0.5F;
                                focusLeft = 0.5F;
                                break focusRect;
                            }
                            if (5 == fillType) {
                                focusRight = 0.0F;
                                focusBottom = 0.0F;
                                focusTop = 1.0F;
                                break focusRect;
                            }
                        } else {
                            if (6 == fillType) {
                                focusRight = 0.5F;
                                focusBottom = 0.5F;
                                focusLeft = 0.5F;
                                break focusRect;
                            }
                            if (5 == fillType) {
                                focusRight = 0.0F;
                                focusBottom = 0.0F;
                                focusTop = 1.0F;
                                break focusRect;
                            }
                        }
                    }
                    focusRight = 0.0F;
                    focusBottom = 0.0F;
                    focusTop = 0.0F;
                    focusLeft = 0.0F;
                }
            }
            builder.fillLeft = IntValue3.of((int) (focusLeft * 1000.0F * 100.0F));
            builder.fillTop = IntValue3.of((int) (focusTop * 1000.0F * 100.0F));
            builder.fillRight = IntValue3.of((int) (focusRight * 1000.0F * 100.0F));
            builder.fillBottom = IntValue3.of((int) (focusBottom * 1000.0F * 100.0F));
            builder.pathType = EnumProperties.of(shapeType);
            builder.setTileMode(EnumProperties.of(TileMode.Clamp));
            return builder.buildPathGradientFill();
        }
        return null;
    }

    /**
     * Builds a clamped linear gradient with stops gathered as in createPathGradient, except that
     * when two colours come from properties and bit 0x08 of 412 is set, the second colour is
     * computed from 387 by a modifier. The angle comes from property 395 and the scaled flag from
     * the arrow options. Returns null when there are no stops.
     */
    private Fill3.LinearGradientFill createLinearGradient(EscherContainer shapeProperties) {
        EscherPropertyList properties = shapeProperties.getProperties();
        Fill3.LinearGradientFill.Builder builder = new Fill3.LinearGradientFill.Builder();
        ArrayCommand x = (ArrayCommand) properties.get(407);
        int step;
        int[] colors;
        float[] pos;
        int[] opacities;
        if (x != null && !x.empty) {
            step = x.getCount();
            colors = new int[step];
            pos = new float[step];
            if (step == 2) {
                for (int i = 0; i != step; ++i) {
                    byte[] array = x.getElement(i);
                    int color = ByteUtils.readInt(array, 0);
                    float position = ByteUtils.readInt(array, 4) / 65536.0F;
                    colors[i] = color;
                    pos[i] = position;
                }
                IntProperty c = (IntProperty) properties.get(386);
                IntProperty d = (IntProperty) properties.get(388);
                opacities = new int[step];
                opacities[0] = alphaValue(c);
                opacities[1] = alphaValue(d);
            } else {
                for (int i = 0; i != step; ++i) {
                    byte[] array = x.getElement(i);
                    int color = ByteUtils.readInt(array, 0);
                    float position = ByteUtils.readInt(array, 4) / 65536.0F;
                    colors[i] = color;
                    pos[i] = position;
                }
                opacities = null;
            }
        } else {
            IntProperty a = (IntProperty) properties.get(385);
            IntProperty b = (IntProperty) properties.get(387);
            IntProperty c = (IntProperty) properties.get(386);
            IntProperty d = (IntProperty) properties.get(388);
            colors = new int[2];
            pos = new float[2];
            opacities = new int[2];
            colors[0] = a == null ? -16777216 : a.getValue();
            IntProperty e = (IntProperty) properties.get(412);
            int secondColor = -1;
            if (e != null) {
                if ((e.getValue() & 0x08) != 0) {
                    if (b != null) {
                        // The second colour is derived from a base colour by a modifier operation.
                        int value = b.getValue();
                        // Fields of 387: param is bits 16 to 23, the operation bits 8 to 11, the
                        // flags bits 12 to 15 moved down to 0x10 to 0x80, and the index the low
                        // byte. Example: 0x00800100 gives param 128, operation 1, flags 0 and
                        // index 0.
                        int param = value >> 16 & 0xff;
                        int operation = (value & 0xf00) >> 8;
                        int flags = (value & 0xf000) >> 8;
                        int index = value & 0xff;
                        int base = 16777215;
                        int sourceProperty;
                        // Index 255 and the entries from 240 to 247 keep the value and mark a
                        // source property; the other listed indexes replace the base with a fixed
                        // colour and clear the value; unlisted indexes keep the base 16777215
                        // (0xFFFFFF).
                        if (index == 255) {
                            sourceProperty = 385;
                        } else {
                            switch (index) {
                                case 0:
                                case 2:
                                case 12:
                                case 16:
                                case 19:
                                    value = 0;
                                    sourceProperty = 0;
                                    base = 13160660;
                                    break;
                                case 1:
                                case 9:
                                case 14:
                                case 15:
                                case 18:
                                    value = 0;
                                    sourceProperty = 0;
                                    base = 0;
                                    break;
                                case 3:
                                case 6:
                                    value = 0;
                                    sourceProperty = 0;
                                    base = 6956042;
                                    break;
                                case 8:
                                case 10:
                                case 11:
                                    value = 0;
                                    sourceProperty = 0;
                                    base = 8421504;
                                    break;
                                case 13:
                                    value = 0;
                                    sourceProperty = 0;
                                    base = 14811135;
                                    break;
                                case 240:
                                case 241:
                                case 244:
                                case 247:
                                    sourceProperty = 385;
                                    break;
                                case 242:
                                    sourceProperty = 448;
                                    break;
                                case 243:
                                    sourceProperty = 513;
                                    break;
                                case 245:
                                    sourceProperty = 387;
                                    break;
                                case 246:
                                    sourceProperty = 450;
                                    break;
                                default:
                                    value = 0;
                                    sourceProperty = 0;
                                    break;
                            }
                        }
                        // A non-zero source property resolves the whole property value through
                        // resolveColor and uses the result as the base.
                        if (sourceProperty != 0 && (value & 0) == 0) {
                            base = resolveColor(value, 255).value;
                        }
                        // Flag 0x80 turns the base grey with weights 77, 151 and 28 over 256.
                        // Example: base 0xFF0000 (255 in the channel redChannel reads) gives 19635
                        // >> 8 = 76, so 0x4C4C4C.
                        if ((flags & 0x80) != 0) {
                            int gray = (base & 0xff) * 28 + greenChannel(base) * 151 + redChannel(base) * 77 >> 8;
                            base = packRgb(gray, gray, gray);
                        }
                        int red;
                        int green;
                        int blue;
                        // Operation 1 scales each channel by param/256 (200 with param 128 gives
                        // 100); 2 blends toward 255 (0 with param 128 gives 32385 >> 8 = 126); 3
                        // adds and 4 subtracts param with clamping; 5 takes param minus the
                        // channel, floored at 0; 6 thresholds each channel to 255 or 0; other
                        // operations keep the base.
                        switch (operation) {
                            case 1:
                                red = redChannel(base) * param >> 8;
                                green = greenChannel(base) * param >> 8;
                                blue = (base & 0xff) * param >> 8;
                                base = packRgb(red, green, blue);
                                break;
                            case 2: {
                                int add = (255 - param) * 255;
                                base = packRgb(redChannel(base) * param + add >> 8,
                                        greenChannel(base) * param + add >> 8, (base & 0xff) * param + add >> 8);
                                break;
                            }
                            case 3:
                                red = redChannel(base) + param;
                                green = greenChannel(base) + param;
                                blue = (base & 0xff) + param;
                                if (red > 255) {
                                    red = 255;
                                }
                                if (green > 255) {
                                    green = 255;
                                }
                                if (blue > 255) {
                                    blue = 255;
                                }
                                base = packRgb(red, green, blue);
                                break;
                            case 4:
                                red = redChannel(base) - param;
                                green = greenChannel(base) - param;
                                blue = (base & 0xff) - param;
                                if (red < 0) {
                                    red = 0;
                                }
                                if (green < 0) {
                                    green = 0;
                                }
                                if (blue < 0) {
                                    blue = 0;
                                }
                                base = packRgb(red, green, blue);
                                break;
                            case 5:
                                red = param - redChannel(base);
                                green = param - greenChannel(base);
                                blue = param - (base & 0xff);
                                if (red < 0) {
                                    red = 0;
                                }
                                if (green < 0) {
                                    green = 0;
                                }
                                if (blue < 0) {
                                    blue = 0;
                                }
                                base = packRgb(red, green, blue);
                                break;
                            case 6:
                                red = redChannel(base) >= param ? 255 : 0;
                                green = greenChannel(base) >= param ? 255 : 0;
                                blue = (base & 0xff) >= param ? 255 : 0;
                                base = packRgb(red, green, blue);
                                break;
                            default:
                                break;
                        }
                        // Flag 0x40 flips the top bit of each channel and flag 0x20 then inverts
                        // each channel. Example: channel 0x10 becomes 0x90 and then 0x6F.
                        secondColor = (flags & 0x40) != 0
                                ? packRgb(redChannel(base) ^ 0x80, greenChannel(base) ^ 0x80, base & 0xff ^ 0x80)
                                : base;
                        if ((flags & 0x20) != 0) {
                            secondColor = packRgb(255 - redChannel(secondColor), 255 - greenChannel(secondColor),
                                    255 - (secondColor & 0xff));
                        }
                    }
                    // Without property 387 the second colour stays -1.
                    colors[1] = secondColor;
                } else {
                    colors[1] = b != null ? b.getValue() : secondColor;
                }
            } else {
                colors[1] = b != null ? b.getValue() : secondColor;
            }
            pos[0] = 0.0F;
            pos[1] = 1.0F;
            opacities[0] = alphaValue(c);
            opacities[1] = alphaValue(d);
            step = 2;
        }
        if (step > 0) {
            // The high 16 bits of property 395, reduced modulo 360 with the sign kept, are
            // remapped: 0 to 90, 90 and -90 to 0, -135 to 45, -45 to 315, 180 to 270; other values
            // pass unchanged. ViewUtils then converts the result, and the builder stores it times
            // 60000. The tests against 90 below use this converted value.
            IntProperty fillAngleProperty = (IntProperty) properties.get(395);
            int a = fillAngleProperty == null ? 0 : fillAngleProperty.getValue();
            a = a >> 16;
            a = a % 360;
            switch (a) {
                case 0:
                    a = 90;
                    break;
                case -90:
                    a = 0;
                    break;
                case -135:
                    a = 45;
                    break;
                case -45:
                    a = 315;
                    break;
                case 180:
                    a = 270;
                    break;
                case 90:
                    a = 0;
                    break;
                default:
                    break;
            }
            a = ViewUtils.toRotationAngle((float) a);
            IntProperty focus = (IntProperty) properties.get(396);
            boolean linearGradientFlagsProperty;
            // Focus 100 adds the stops in order. 50 and -50 build a mirrored set: three stops for
            // two colours, or each stop twice for more colours, with the colour order set by the
            // angle and the sign. Other focus values add stops only for two colours, and no focus
            // reverses the colours.
            if (focus != null) {
                int value = focus.getValue();
                if (100 == value) {
                    if (step != 2) {
                        for (int i = 0; i != step; ++i) {
                            builder.addPosition((int) (pos[i] * 1000.0F * 100.0F));
                            builder.addColor(Color2.argbHex(resolveColor(colors[i], 255).value));
                        }
                    } else {
                        builder.addPosition((int) (pos[0] * 1000.0F * 100.0F));
                        builder.addPosition((int) (pos[1] * 1000.0F * 100.0F));
                        builder.addColor(Color2.colorWithAlpha(opacities[0], resolveColor(colors[0], 255).value));
                        builder.addColor(Color2.colorWithAlpha(opacities[1], resolveColor(colors[1], 255).value));
                    }
                    linearGradientFlagsProperty = false;
                } else if (50 == value) {
                    // Example: stops at 0 and 1 with focus 50 and angle 90 give positions 0,
                    // 50000, 100000 with colours first, second, first; at any other angle, second,
                    // first, second. Three stops at 0, 0.5 and 1 give 0, 25000, 50000, 50000,
                    // 75000, 100000 with colours c0, c1, c2, c2, c1, c0.
                    if (90 == a) {
                        if (step != 2) {
                            for (int i = 0; i != step; ++i) {
                                builder.addPosition((int) (pos[i] / 2.0F * 1000.0F * 100.0F));
                                builder.addColor(Color2.argbHex(resolveColor(colors[i], 255).value));
                            }
                            for (int i = 0; i != step; ++i) {
                                builder.addPosition((int) ((pos[i] / 2.0F + 0.5) * 1000.0 * 100.0));
                            }
                            for (int i = step - 1; i >= 0; i--) {
                                builder.addColor(Color2.argbHex(resolveColor(colors[i], 255).value));
                            }
                        } else {
                            builder.addPosition((int) (pos[0] * 1000.0F * 100.0F));
                            builder.addPosition((int) (pos[1] / 2.0F * 1000.0F * 100.0F));
                            builder.addPosition((int) (pos[1] * 1000.0F * 100.0F));
                            builder.addColor(Color2.colorWithAlpha(opacities[0], resolveColor(colors[0], 255).value));
                            builder.addColor(Color2.colorWithAlpha(opacities[1], resolveColor(colors[1], 255).value));
                            builder.addColor(Color2.colorWithAlpha(opacities[0], resolveColor(colors[0], 255).value));
                        }
                    } else {
                        if (step != 2) {
                            for (int i = 0; i != step; ++i) {
                                builder.addPosition((int) (pos[i] / 2.0F * 1000.0F * 100.0F));
                            }
                            for (int i = step - 1; i >= 0; i--) {
                                builder.addColor(Color2.argbHex(resolveColor(colors[i], 255).value));
                            }
                            for (int i = 0; i != step; ++i) {
                                builder.addPosition((int) ((pos[i] / 2.0F + 0.5) * 1000.0 * 100.0));
                                builder.addColor(Color2.argbHex(resolveColor(colors[i], 255).value));
                            }
                        } else {
                            builder.addPosition((int) (pos[0] * 1000.0F * 100.0F));
                            builder.addPosition((int) (pos[1] / 2.0F * 1000.0F * 100.0F));
                            builder.addPosition((int) (pos[1] * 1000.0F * 100.0F));
                            builder.addColor(Color2.colorWithAlpha(opacities[1], resolveColor(colors[1], 255).value));
                            builder.addColor(Color2.colorWithAlpha(opacities[0], resolveColor(colors[0], 255).value));
                            builder.addColor(Color2.colorWithAlpha(opacities[1], resolveColor(colors[1], 255).value));
                        }
                    }
                    linearGradientFlagsProperty = false;
                } else if (-50 == value) {
                    if (90 == a) {
                        if (step != 2) {
                            for (int i = 0; i != step; ++i) {
                                builder.addPosition((int) (pos[i] / 2.0F * 1000.0F * 100.0F));
                            }
                            for (int i = step - 1; i >= 0; i--) {
                                builder.addColor(Color2.argbHex(resolveColor(colors[i], 255).value));
                            }
                            for (int i = 0; i != step; ++i) {
                                builder.addPosition((int) ((pos[i] / 2.0F + 0.5) * 1000.0 * 100.0));
                                builder.addColor(Color2.argbHex(resolveColor(colors[i], 255).value));
                            }
                        } else {
                            builder.addPosition((int) (pos[0] * 1000.0F * 100.0F));
                            builder.addPosition((int) (pos[1] / 2.0F * 1000.0F * 100.0F));
                            builder.addPosition((int) (pos[1] * 1000.0F * 100.0F));
                            builder.addColor(Color2.colorWithAlpha(opacities[1], resolveColor(colors[1], 255).value));
                            builder.addColor(Color2.colorWithAlpha(opacities[0], resolveColor(colors[0], 255).value));
                            builder.addColor(Color2.colorWithAlpha(opacities[1], resolveColor(colors[1], 255).value));
                        }
                    } else {
                        if (step != 2) {
                            for (int i = 0; i != step; ++i) {
                                builder.addPosition((int) (pos[i] / 2.0F * 1000.0F * 100.0F));
                                builder.addColor(Color2.argbHex(resolveColor(colors[i], 255).value));
                            }
                            for (int i = 0; i != step; ++i) {
                                builder.addPosition((int) ((pos[i] / 2.0F + 0.5) * 1000.0 * 100.0));
                            }
                            for (int i = step - 1; i >= 0; i--) {
                                builder.addColor(Color2.argbHex(resolveColor(colors[i], 255).value));
                            }
                        } else {
                            builder.addPosition((int) (pos[0] * 1000.0F * 100.0F));
                            builder.addPosition((int) (pos[1] / 2.0F * 1000.0F * 100.0F));
                            builder.addPosition((int) (pos[1] * 1000.0F * 100.0F));
                            builder.addColor(Color2.colorWithAlpha(opacities[0], resolveColor(colors[0], 255).value));
                            builder.addColor(Color2.colorWithAlpha(opacities[1], resolveColor(colors[1], 255).value));
                            builder.addColor(Color2.colorWithAlpha(opacities[0], resolveColor(colors[0], 255).value));
                        }
                    }
                    linearGradientFlagsProperty = false;
                } else if (2 == step) {
                    builder.addPosition((int) (pos[0] * 1000.0F * 100.0F));
                    builder.addPosition((int) (pos[1] * 1000.0F * 100.0F));
                    builder.addColor(Color2.colorWithAlpha(opacities[0], resolveColor(colors[0], 255).value));
                    builder.addColor(Color2.colorWithAlpha(opacities[1], resolveColor(colors[1], 255).value));
                    linearGradientFlagsProperty = false;
                } else {
                    linearGradientFlagsProperty = false;
                }
            } else if (step != 2) {
                linearGradientFlagsProperty = false;
                for (int i = 0; i != step; ++i) {
                    builder.addPosition((int) (pos[i] * 1000.0F * 100.0F));
                }
                for (int i = step - 1; i >= 0; i--) {
                    builder.addColor(Color2.argbHex(resolveColor(colors[i], 255).value));
                }
            } else {
                builder.addPosition((int) (pos[0] * 1000.0F * 100.0F));
                builder.addPosition((int) (pos[1] * 1000.0F * 100.0F));
                builder.addColor(Color2.colorWithAlpha(opacities[1], resolveColor(colors[1], 255).value));
                linearGradientFlagsProperty = false;
                builder.addColor(Color2.colorWithAlpha(opacities[0], resolveColor(colors[0], 255).value));
            }
            builder.angle = new Dimension(a * 60000);
            // The gradient is marked scaled only when property 447 of the arrow options has both
            // 0x20 and 0x200000 set.
            TertiaryEscherPropertyList arrowOptions = shapeProperties.getArrowOptions();
            if (arrowOptions != null) {
                IntProperty shapeBooleanPropertiesProperty = (IntProperty) arrowOptions.get(447);
                if (shapeBooleanPropertiesProperty != null && (shapeBooleanPropertiesProperty.getValue() & 0x20) != 0
                        && (shapeBooleanPropertiesProperty.getValue() & 0x200000) != 0) {
                    linearGradientFlagsProperty = true;
                }
            }
            builder.scaled = BooleanValue2.valueOf(linearGradientFlagsProperty);
            builder.setTileMode(EnumProperties.of(TileMode.Clamp));
            return builder.buildLinearGradientFill();
        }
        return null;
    }

    /**
     * Returns null when property 447 has 0x100000 set and 0x10 clear. Otherwise the colour is
     * property 385, or a default: -1 (white) when 447 has both bits; else, when 447 is absent, -1
     * for 772 = 9, 0xFF000000 for 772 = 8, and -1 when neither 772 nor 769 exists; any other case
     * gives 0. Alpha is property 386 shifted right by 8, 255 when absent.
     */
    private PackedColor getFillColor(EscherPropertyList properties) {
        IntProperty property = (IntProperty) properties.get(385);
        IntProperty ellipsePropertiesProperty = (IntProperty) properties.get(447);
        IntProperty fillOpacityProperty = (IntProperty) properties.get(386);
        if (ellipsePropertiesProperty != null && (ellipsePropertiesProperty.getValue() & 0x100000) != 0
                && (ellipsePropertiesProperty.getValue() & 0x10) == 0) {
            return null;
        }
        if (ellipsePropertiesProperty != null) {
            ellipsePropertiesProperty.getValue();
        }

        int color = 0;
        if (property == null) {
            if (ellipsePropertiesProperty != null) {
                if ((ellipsePropertiesProperty.getValue() & 0x100000) != 0
                        && (ellipsePropertiesProperty.getValue() & 0x10) != 0) {
                    color = -1; // White fill as default.
                }
            } else {
                IntProperty shapePathProperty = (IntProperty) properties.get(772);
                if (shapePathProperty != null) {
                    if (9 == shapePathProperty.getValue()) {
                        color = -1; // White fill as default.
                    } else if (8 == shapePathProperty.getValue()) {
                        color = -16777216;
                    }
                } else if ((IntProperty) properties.get(769) == null) {
                    color = -1; // White fill as default.
                }
            }
        } else if (property != null) {
            color = property.getValue();
        }
        int defaultAlpha = 255;
        int alpha;
        if (fillOpacityProperty == null) {
            alpha = 255;
        } else {
            // Example: 386 = 0x8000 gives alpha 128; values of 0xFF00 or more give 255.
            alpha = fillOpacityProperty.getValue() >> 8;
        }
        return this.resolveColor(color, alpha < 255 ? 0xff & alpha : defaultAlpha);
    }

    /**
     * An OfficeArtCOLORREF (MS-ODRAW 2.2.2: red in the low byte, then green and blue, flags on
     * top) as a colour; with fSchemeIndex (0x08) the red byte indexes the colour scheme. The
     * builder's own defaults (white -1, black 0xFF000000) carry all flags and are taken as RGB.
     */
    private PackedColor resolveColor(int color, int opacity) {
        // Example: 0x08000003 has flags 0x08 and takes scheme colour 3, while index 9 would give
        // 0. A plain 0x00336699 splits into the components 0x99, 0x66 and 0x33 in that order.
        int flags = color >>> 24;
        if (flags != 0xFF && (flags & 0x08) != 0) {
            int index = color & 0xFF;
            PptColorScheme scheme = this.colorMap;
            color = scheme != null && index <= 7 ? scheme.getColor(index) : 0;
        }
        return new PackedColor(color & 0xFF, (color >> 8) & 0xFF, (color >> 16) & 0xFF, opacity);
    }

    /**
     * Alpha on a 0 to 255 scale from a property's value shifted right by 8; absent properties and
     * results of 255 or more give 255. Example: 0x8000 gives 128.
     */
    private static int alphaValue(IntProperty c) {
        int alpha = 255;
        if (c != null) {
            int value = c.getValue() >> 8;
            if (value < 255) {
                alpha = 0xff & value;
            }
        }
        return alpha;
    }

    /**
     * Same alpha as alphaValue, rescaled to 0 to 100000. Example: 0x8000 gives 128, and 128 / 255
     * * 100000 truncates to 50196; an absent property gives 100000.
     */
    private static int alphaOf(EscherPropertyList pl, short id) {
        IntProperty c = (IntProperty) pl.get(id);
        int alpha = 255;
        if (c != null) {
            int value = c.getValue() >> 8;
            if (value < 255) {
                alpha = 0xff & value;
            }
        }
        return (int) (alpha / 255.0F * 1000.0F * 100.0F);
    }

    /**
     * Degrees from the high 16 bits of property 4, reduced modulo 360 with the sign kept, then
     * converted by ViewUtils. Example: 0x005A0000 gives 90, and an absent property gives 0.
     */
    private static int getRotation(EscherPropertyList pl) {
        IntProperty rotProperty = (IntProperty) pl.get(4);
        int rotation = rotProperty == null ? 0 : rotProperty.getValue();
        rotation = rotation >> 16;
        rotation = rotation % 360;
        return ViewUtils.toRotationAngle((float) rotation);
    }

    /**
     * Finds the entry of the master id list's slide ids whose id equals the argument and returns
     * its ref id; a null list or no match gives -1. Example: an entry with id 256 and ref id 3
     * maps 256 to 3.
     */
    private int mapSlideId(int slideIdn) {
        if (this.sldMasterIdList != null) {
            SlideListWithText.SlideIdEntry[] z = this.sldMasterIdList.getSlideIds();
            for (int i = 0; i != z.length; i++) {
                if (z[i].ref.getId() == slideIdn) {
                    return z[i].ref.getRefId();
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * The reverse direction on the slide id list: finds the entry whose ref id equals the argument
     * and returns its id, or -1 when the list is null or nothing matches. Example: an entry with
     * id 256 and ref id 3 maps 3 to 256.
     */
    private int mapMasterId(int id) {
        if (this.sldIdList != null) {
            SlideListWithText.SlideIdEntry[] z = this.sldIdList.getSlideIds();
            for (int i = 0; i != z.length; i++) {
                if (z[i].ref.getRefId() == id) {
                    return z[i].ref.getId();
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * Example: 1000 gives 1526.3 and 0 gives 0.50146484, which callers truncate to 1526 and 0.
     */
    private static float toEmuScale(float value) {
        return value * 1.5258033F + 0.50146484F;
    }

    /**
     * Red goes to bits 16 to 23, where redChannel and greenChannel read it; example: packRgb(1, 2,
     * 3) is 0x010203.
     */
    private static int packRgb(int red, int green, int blue) {
        return red << 16 | green << 8 | blue;
    }

    private static int redChannel(int color) {
        return (color >> 16) & 0xFF;
    }

    private static int greenChannel(int color) {
        return (color >> 8) & 0xFF;
    }

    /**
     * Lock kinds asked of mapLockFlags. Each builder asks only for those it can set, so noCrop is
     * asked only for pictures and noTextEdit only for text shapes.
     */
    enum ShapeLock {
        noAdjustHandles, noChangeArrowheads, noChangeAspect, noChangeShapeType, noEditPoints, noGroup, noMove, noResize, noRotation, noSlection, noCrop, noTextEdit
    }

}
