/*
 * Builds a SimpleSlide from the SlideContainer stored under this builder's slide id, and returns
 * null when that record is missing or of another type. lockOrdinals calls loadContainers, converts
 * the shape container to a shape tree and wraps it with the layout fill from construction. It then
 * sets the layout, an optional background and the master id from the slide atom.
 */
package com.lanrobex.ooxml;

import java.util.Map;

public final class SimpleSlideBuilder extends SlideShapeBuilder {
    private SimpleSlide slide;
    /**
     * Fill handed to every SimpleSlide this builder creates.
     */
    private SequenceValue layoutFill;

    public SimpleSlideBuilder(int slideId,
                              SequenceValue layoutFill,
                              PresentationContext managers,
                              Map<Integer, SequenceValue> fillProperties,
                              PersistStore persistStore, ViewUtils.ViewType options) {
        super(slideId, managers, fillProperties, persistStore, options);
        this.layoutFill = layoutFill;
    }

    public final SimpleSlide lockOrdinals() {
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
                
                this.slide = new SimpleSlide(this.graphicsContext, sp, this.layoutFill);
                // The slide atom is used without a null check, so the container must carry one.
                this.slide.setLayout(RecordConverter.toLayout(slideInfo.getLayout()));

                SlideBackground background = null;
                // The slide's own background shape is skipped only when the slide follows the
                // master and also follows the master background. A slide that does not follow the
                // master uses its own shape whenever the drawing has one.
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

                this.slide.setMasterId(slideInfo.getMasterId());
                return this.slide;
            }
        }
        return null;
    }
}
