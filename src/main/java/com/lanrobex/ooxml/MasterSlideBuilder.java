/*
 * Builds a MasterSlide from the MainMasterContainer record stored under this builder's slide id.
 * lockOrdinals calls loadContainers and turns the record's shape container into a shape tree. It
 * then reads a color scheme from the MainMasterContainer found under a SchemeResolver's master id
 * and converts its eight entries into ThemeStyles. Next it attaches a background when the drawing
 * has one, and builds title, body and other text defaults with a MasterStyleBuilder that shares
 * the font map given at construction. A missing record, or a record of another type, gives null.
 */
package com.lanrobex.ooxml;

import java.util.Map;

public final class MasterSlideBuilder extends SlideShapeBuilder {
    private MasterSlide masterSlide;
    /**
     * Font map passed unchanged to MasterStyleBuilder when the text defaults are built.
     */
    private Map<Integer, Font> styleMap;

    public MasterSlideBuilder(int slideId, PresentationContext managers,
                              Map<Integer, SequenceValue> fillProperties,
                              Map<Integer, Font> styleMap,
                              PersistStore persistStore, ViewUtils.ViewType options) {
        super(slideId, managers, fillProperties, persistStore, options);
        this.styleMap = styleMap;
    }

    /**
     * Each call rebuilds the masterSlide field from scratch, and loadContainers runs before any
     * persist store lookup.
     */
    public final MasterSlide lockOrdinals() {
        this.loadContainers();
        ResourcePath path = new ResourcePath("/","MainMasterContainer", this.slideId);
        if (this.persistStore.contains(path)) {
            RecordEntry entry = (RecordEntry) this.persistStore.get(path);
            PptRecord value = entry.getRecord();
            if (value instanceof MainMasterContainer) {
                MainMasterContainer container = (MainMasterContainer) value;
                
                SlideInfo slideData = container.getShapeContainer();
                ShapeTree text = this.createSlideShape(slideData);
                
                // The scheme is read from the record under the resolver's masterId rather than
                // this.slideId, so the theme and the shapes may come from different records.
                SchemeResolver colorBuilder = new SchemeResolver(this.slideId, this.graphicsContext);
                ThemeStyles master = null;
                ResourcePath masterPath = new ResourcePath("/", "MainMasterContainer",
                        colorBuilder.masterId);
                
                if (this.persistStore.contains(masterPath)) {
                    RecordEntry masterEntry = (RecordEntry) this.persistStore.get(masterPath);
                    PptRecord masterReader = masterEntry.getRecord();
                    if (masterReader instanceof MainMasterContainer) {
                        MainMasterContainer masterSlide = (MainMasterContainer) masterReader;
                        if (masterSlide.getColorScheme() != null) {
                            PptColorScheme colorScheme = masterSlide.getColorScheme();
                            ThemeStyles.Builder builder = new ThemeStyles.Builder();
                            builder.put(SchemeColors.Role.Background1, Color2.argbHex(colorScheme.getBackground1()));
                            builder.put(SchemeColors.Role.Text1, Color2.argbHex(colorScheme.getText1()));
                            builder.put(SchemeColors.Role.Dark1, Color2.argbHex(colorScheme.getDark1()));
                            builder.put(SchemeColors.Role.Text2, Color2.argbHex(colorScheme.getText2()));
                            builder.put(SchemeColors.Role.Light1, Color2.argbHex(colorScheme.getLight1()));
                            builder.put(SchemeColors.Role.Accent1, Color2.argbHex(colorScheme.getAccent1()));
                            builder.put(SchemeColors.Role.Hyperlink, Color2.argbHex(colorScheme.getHyperlink()));
                            builder.put(SchemeColors.Role.HyperlinkFollowed, Color2.argbHex(colorScheme.getHyperlinkFollowed()));
                            // The built theme is also kept on the resolver's factory field. When
                            // either lookup fails or the scheme is null, master stays null and the
                            // MasterSlide is created without a theme.
                            colorBuilder.factory = builder.build(colorBuilder.defaults);
                            master = colorBuilder.factory;
                        }
                    }
                }

                this.masterSlide = new MasterSlide(this.graphicsContext, master, text);

                SlideBackground background = null;
                // A background is built only when both the drawing and its background shape exist.
                if (slideData.getDrawing() != null && slideData.getDrawing().getBackgroundShape() != null)
                    background = this.createBackground(slideData.getDrawing().getBackgroundShape());
                if (background != null)
                    this.masterSlide.setBackground(background);
                
                MasterStyleBuilder builder = new MasterStyleBuilder(this.styleMap, this.colorMap);
                ParaStyle titleStyle = container.getTitleStyle();
                ParaStyle bodyStyle = container.getBodyStyle();
                ParaStyle otherStyle = container.getOtherStyle();

                // Falling back to the inherited footerPlaceholder lets the other defaults below be
                // built even when the record has no other style.
                if (otherStyle == null)
                    otherStyle = this.footerPlaceholder;

                if (titleStyle != null) {
                    // The first argument is 0 for title, 1 for body and 4 for other. The style
                    // being built comes second, followed by the body, title and other styles, so a
                    // null title or body style still reaches the builder as context.
                    TableDefaults defaults = builder.build(0, titleStyle, bodyStyle, titleStyle, otherStyle);
                    this.masterSlide.setTitleDefaults(defaults);
                }
                
                if (bodyStyle != null) {
                    TableDefaults defaults = builder.build(1, bodyStyle, bodyStyle, titleStyle, otherStyle);
                    this.masterSlide.setBodyDefaults(defaults);
                }

                // This is false only when both the record and footerPlaceholder lack an other
                // style.
                if (otherStyle != null) {
                    TableDefaults defaults = builder.build(4, otherStyle, bodyStyle, titleStyle, otherStyle);
                    this.masterSlide.setOtherDefaults(defaults);
                }
                
                return this.masterSlide;
            }
        }
        return null;
    }
}
