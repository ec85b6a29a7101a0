/*
 * Builds a TextShape from the SlideContainer stored under this builder's slide id. It runs the
 * same background and master id steps as SimpleSlideBuilder, but carries a fill style and a master
 * fill style instead of a layout fill. lockOrdinals returns null when the record is missing or is
 * not a SlideContainer, and each call replaces the slide field.
 */
package com.lanrobex.ooxml;

import java.util.Map;

public final class SlideBuilder extends SlideShapeBuilder {
    private TextShape slide;
    private SequenceValue fillStyle;
    private SequenceValue masterFillStyle;
    
    public SlideBuilder(int slideId,
                        SequenceValue fillStyle, SequenceValue masterFillStyle,
                        PresentationContext managers,
                        Map<Integer, SequenceValue> fillProperties,
                        PersistStore persistStore, ViewUtils.ViewType options, int rootId) {
        super(slideId, managers, fillProperties, persistStore, options);
        this.fillStyle = fillStyle;
        this.masterFillStyle = masterFillStyle;
        // rootId is stored on a field declared in the parent class.
        this.rootId = rootId;
    }

    public final TextShape lockOrdinals() {
        this.loadContainers();
        ResourcePath path = new ResourcePath("/","SlideContainer", this.slideId);
        if (this.persistStore.contains(path)) {
            RecordEntry entry = (RecordEntry) this.persistStore.get(path);
            PptRecord value = entry.getRecord();
            if (value instanceof SlideContainer) {
                SlideContainer container = (SlideContainer) value;
                
                SlideInfo spContainer = container.getShapeContainer();
                ShapeTree sp = this.createSlideShape(spContainer);
                SlideAtom slideInfo = container.getSlideAtom();
                
                // The last argument is fixed at 0 for every shape built here.
                this.slide = new TextShape(this.graphicsContext, sp, this.fillStyle, this.masterFillStyle, (byte) 0);
                
                SlideBackground background = null;
                // The slide's own background shape is used unless the slide follows both the
                // master and the master's background.
                if (slideInfo.followsMaster()) {
                    if (!slideInfo.followsMasterBackground()) {
                        if (spContainer.getDrawing() != null && spContainer.getDrawing().getBackgroundShape() != null)
                            background = this.createBackground(spContainer.getDrawing().getBackgroundShape());
                    }
                } else {
                    if (spContainer.getDrawing() != null && spContainer.getDrawing().getBackgroundShape() != null)
                        background = this.createBackground(spContainer.getDrawing().getBackgroundShape());
                }
                if (background != null)
                    this.slide.setBackground(background);

                // The master id comes from the slide atom, which must be present because it is
                // read without a null check.
                this.slide.setMasterId(slideInfo.getMasterId());
                return this.slide;
            }
        }
        return null;
    }
}
