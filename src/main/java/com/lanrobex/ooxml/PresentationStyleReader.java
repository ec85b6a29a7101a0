/*
 * Reads presentation-wide settings from the DocumentContainer record of a persist store into a
 * PropertyBag keyed by integer ids. buildProperties copies the document atom's first slide number,
 * sizes, size type, zoom and two flags, and merges two more flags over the show list. It adds
 * client, font, show and default text style entries only when those records exist. Default text
 * styles are resolved level by level through a ParagraphStyleBuilder and a ShapeStyleResolver,
 * both given the font map from construction and no color scheme. Without the container or its
 * document atom, an empty bag is returned.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;

import java.util.Map;

public final class PresentationStyleReader {
    /**
     * Holds the bag built by the last successful call. Each such call replaces it with a new
     * object, so bags returned earlier are not changed by later calls.
     */
    private PropertyBag properties;
    private Map<Integer, Font> styleMap;

    public PresentationStyleReader(Map<Integer, Font> styleMap) {
        this.styleMap = styleMap;
    }

    /**
     * Nothing is cached between calls, so each call reads the root DocumentContainer again and
     * builds a fresh result.
     */
    public final PropertyBag buildProperties(PersistStore store) {
        ResourcePath path = new ResourcePath("/", "DocumentContainer");
        if (store.contains(path)) {
            RecordEntry entry = (RecordEntry) store.get(path);
            PptRecord value = entry.getRecord();
            if (value instanceof DocumentContainer) {
                DocumentContainer container = (DocumentContainer) value;

                DocumentAtom defaults = container.getDocumentAtom();
                if (defaults != null) {
                    this.properties = new PropertyBag();
                    this.properties.setProperty(2201,
                            IntProperty.of(defaults.getFirstSlideNumber()));
                    // Each size is multiplied by 1587.5 and truncated to int, so a slide width of
                    // 5760 gives 9144000.
                    this.properties.setProperty(2202, LengthValue.of(2,
                            (int) (defaults.getSlideWidth() * 1587.5F)));
                    this.properties.setProperty(2203, LengthValue.of(2,
                            (int) (defaults.getSlideHeight() * 1587.5F)));
                    this.properties.setProperty(2204,
                            EnumValue.of(RecordConverter.toSizeType(defaults.getSizeType())));
                    this.properties.setProperty(2205, LengthValue.of(2,
                            (int) (defaults.getNotesWidth() * 1587.5F)));
                    this.properties.setProperty(2206, LengthValue.of(2,
                            (int) (defaults.getNotesHeight() * 1587.5F)));

                    // Each flag is set when any entry of the show list sets it.
                    boolean allowAutoFit = false;
                    boolean allowAutoSize = false;
                    DocumentInfo info = container.getDocumentInfo();
                    if (info != null && container.getDocumentInfo().getShowList() != null) {
                        FontCollectionEntry[] refArray = container.getDocumentInfo().getShowList().getEntries();
                        // Both loops read the same array and stop at their own first match. With
                        // an empty show list neither loop body runs, and both flags stay false.
                        for (int index = 0; index != refArray.length; index++) {
                            FontCollectionEntry ref = refArray[index];
                            if (ref.settings.allowsAutoSize()) {
                                allowAutoSize = true;
                                break;
                            }
                        }
                        for (int index = 0; index != refArray.length; index++) {
                            FontCollectionEntry ref = refArray[index];
                            if (ref.settings.allowsAutoFit()) {
                                allowAutoFit = true;
                                break;
                            }
                        }
                    }
                    this.properties.setProperty(
                            2207, BooleanFlag.of(allowAutoSize));
                    this.properties.setProperty(
                            2208, BooleanFlag.of(allowAutoFit));
                    // Integer division truncates: 150 over 100 gives 1, and 50 over 100 gives 0.
                    // With a zero denominator, key 2209 is left unset rather than dividing by
                    // zero.
                    if (defaults.getZoomDenominator() != 0) {
                        this.properties.setProperty(
                                2209, IntValue3.of(defaults.getZoomNumerator() / defaults.getZoomDenominator()));
                    }
                    this.properties.setProperty(2210,
                            BooleanFlag.of(defaults.showsSpecialPlaceholdersOnTitle()));
                    this.properties.setProperty(2211,
                            BooleanFlag.of(defaults.savesExternalLinkValues()));

                    // Each link of the client chain is checked, so key 2217 is written only when
                    // the info record exists.
                    if (container.getClientData() != null
                            && container.getClientData().getReadOnlyClient() != null
                            && container.getClientData().getReadOnlyClient().getInfo() != null) {
                        ClientInfo ptInfo = container.getClientData().getReadOnlyClient().getInfo();
                        this.properties.setProperty(
                                2217, IntProperty.of(ptInfo.getValue()));
                    }

                    if (container.getDocumentInfo() != null) {
                        KinsokuSettings fontInfo = container.getDocumentInfo().getFontInfo();
                        if (fontInfo != null) {
                            if (fontInfo.getTypeface() != null) {
                                int typefaceId = fontInfo.getTypeface().getId();
                                // The typeface goes in as its numeric id converted to text, while
                                // the major and minor fonts below are stored by name.
                                this.properties.setProperty(2218,
                                        new TextValue(String.valueOf(typefaceId)));
                            }
                            if (fontInfo.getMajorFont() != null) {
                                this.properties.setProperty(2219,
                                        new Char(fontInfo.getMajorFont().getName()));
                            }
                            if (fontInfo.getMinorFont() != null) {
                                this.properties.setProperty(2220,
                                        new Char(fontInfo.getMinorFont().getName()));
                            }
                        }
                    }

                    ShowSettings showSettings = container.getShowSettings();
                    if (showSettings != null) {
                        // Browse takes priority when both browse and kiosk are set; Present is
                        // chosen only when neither is.
                        ShowType showType = ShowType.Browse;
                        if (showSettings.isBrowse()) {
                            //Browse Type
                            showType = ShowType.Browse;
                        } else if (showSettings.isKiosk()) {
                            // Kiosk type
                            showType = ShowType.Kiosk;
                        } else {
                            // Present type
                            showType = ShowType.Present;
                        }
                        this.properties.setProperty(2224, EnumValue.of(showType));
                        // android.graphics.Color.rgb packs the three channels with full alpha, so
                        // a pen color of 255, 0, 0 becomes 0xFFFF0000 before conversion.
                        int penColor = Color.rgb(showSettings.getPenColor().red,
                        (showSettings.getPenColor().green),
                                (showSettings.getPenColor().blue));
                        this.properties.setProperty(2226, Color2.argbHex(penColor));
                    }
                    // Default view for Presentation
                    this.properties.setProperty(2228,
                            EnumValue.of(ViewType.SlideView));

                    // Load default text styles
                    DocumentInfo masterInfo = container.getDocumentInfo();
                    // Default text styles are built only when document info exists. Key 2227 also
                    // needs a default style.
                    if (masterInfo != null) {
                        // Both local maps refer to the same font map field.
                        Map<Integer, Font> fontCollection =
                                this.styleMap;
                        ParagraphStyleBuilder
                                defaultStyleBuilder =
                                new ParagraphStyleBuilder(
                                        fontCollection, null);

                        Map<Integer, Font> styleMap =
                                this.styleMap;
                        // With a null scheme, resolveThemeColor leaves scheme-index colors as they
                        // are.
                        ShapeStyleResolver res = new ShapeStyleResolver(styleMap, null);

                        // Starts empty on each call, so a default style with zero levels still
                        // writes key 2227 holding this empty object.
                        TableDefaults defaultTextStyles = new TableDefaults();
                        if (masterInfo.getDefaultStyle() != null) {
                            ParaStyle defaultStyle = masterInfo.getDefaultStyle();
                            short levelCount = defaultStyle.getLevelCount();
                            StyleRun[] runs = defaultStyle.getLevels();
                            // Levels 0 to 4 map to keys 805 to 809. Any level from 5 up keeps -1,
                            // so all such levels are stored under the same key -1.
                            for (int level = 0; level != levelCount; level++) {
                                int mapping = -1;
                                switch (level) {
                                    case 0:
                                        mapping = 805;
                                        break;
                                    case 1:
                                        mapping = 806;
                                        break;
                                    case 2:
                                        mapping = 807;
                                        break;
                                    case 3:
                                        mapping = 808;
                                        break;
                                    case 4:
                                        mapping = 809;
                                        break;
                                    default:
                                        break;
                                }

                                int whichStyle = defaultStyle.getStyleType();

                                // runs is indexed by level with no bound check, so the style's
                                // level count must not exceed the length of its levels array.
                                PropertyBlock paragraphProperties = runs[level].block;
                                PropertyRecord characterProperties = runs[level].character;
                                // Title, body and other styles are passed as null, so each value
                                // comes from this level's own record or from the resolver's fixed
                                // default.
                                CharProps characterDefaults = res.resolveProperties(level, defaultStyle.getStyleType(), characterProperties,
                                        null, null, null);
                                TextDefaults textProperties = defaultStyleBuilder.buildProperties(
                                        level, whichStyle, paragraphProperties, null, null, null);
                                // The resolved character properties are nested inside the
                                // paragraph defaults under key 220, and the pair is then stored
                                // under the level's key.
                                textProperties.put(220, ColorWrapper.of(characterDefaults));
                                defaultTextStyles.setProperty(mapping, new ColorWrapper(textProperties));
                            }
                            // Key 2227 is written only after every level has been added.
                            this.properties.setProperty(2227,
                                    ColorWrapper.of(defaultTextStyles));
                        }
                    }

                    return this.properties;
                }
            }
        }
        // Also reached when the container exists but has no document atom; in that case the
        // properties field keeps its previous value.
        return new PropertyBag();
    }
}
