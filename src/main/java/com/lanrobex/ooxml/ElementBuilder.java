package com.lanrobex.ooxml;

/**
 * Writes the paragraph structure the Word reader's paragraph handler reports into the text sink
 * of the part being read (the context's current sink, so it follows body, headers and notes):
 * paragraph properties, the paragraph mark as its own run, and the section frame that ends there.
 */
public class ElementBuilder {
	private final ConversionContext context;

	public ElementBuilder(ConversionContext context) {
		this.context = context;
	}

	public void addText(String text) {
		context.getTextSink().appendText(text);
	}
	/** The paragraph's properties, stored when the paragraph ends. */
	public void beginParagraph(PropertyBuffer properties) {
		context.getTextSink().setParagraphProperties(properties);
	}
	/** Ends the section at the last character, with the properties given to setFrame. */
	public void clearFrame() {
		context.getTextSink().endSection();
	}
	public void endParagraph() {
		context.getTextSink().endParagraph();
	}
	/** The properties of the section that ends with this paragraph. */
	public void setFrame(OutputSink properties) {
		context.getTextSink().setSectionProperties(properties);
	}
	/** The run properties of the text added since the last run ended (the paragraph mark). */
	public void setProperties(PropertyList properties) {
		context.getTextSink().setRunProperties(properties);
	}
	/** Ends the run of the text added since the last run ended, so the next run starts. */
	public void startRuns() {
		context.getTextSink().endRun();
	}
}
