/*
 * Collects the note settings of one properties element into four ints: position, number format,
 * start value and restart type. init sets defaults that depend on the element name. The child
 * handlers for pos, numFmt, numStart and numRestart overwrite them. onOpen then passes them as one
 * NoteProps to the listener. The pos and numRestart values are matched exactly and
 * case-sensitively.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class FootnoteProperties extends SequenceElementHandler implements NumberFormatElement.NumberFormatListener, IntElementHandler.IntValueListener {
	/**
	 * Held weakly, so the listener has to stay reachable elsewhere while the element is parsed.
	 */
	protected WeakReference<FootnoteProperties.Listener> listenerRef;
	
	/**
	 * position is 0 to 3 as set by PositionHandler; numFmt comes from NumberFormatElement,
	 * startValue from numStart, and restartType (0 to 2) from RestartHandler.
	 */
	protected int position;
	protected int numFmt;
	protected int startValue;
	protected int restartType;

	public FootnoteProperties(String localName, FootnoteProperties.Listener listener) {
		super(localName);
		if(listener != null)
			listenerRef = new WeakReference<FootnoteProperties.Listener>(listener);
		children = new ChildBinding[] {
			new ChildElement("pos", new EnumProperty("pos", new FootnoteProperties.PositionHandler(this))), 
			new ChildElement("numFmt", new NumberFormatElement("numFmt", this)), 
			new ChildElement("numStart", new IntElementHandler("numStart", new FootnoteProperties.StartHandler(this))), 
			new ChildElement("numRestart", new EnumProperty("numRestart", new FootnoteProperties.RestartHandler(this)))
		};
	}
	
	@Override
	protected final void onOpen(XmlParser xmlParser) throws ParseException3 {
		super.onOpen(xmlParser);
		// Values not set by a child keep the defaults from init; for example, an element other
		// than footnotePr with only numStart 5 gives position 3, numFmt 3, start 5 and restart 0.
		listenerRef.get().accept(new NoteProps(position, numFmt, startValue, restartType));
	}
	
	@Override
	public final void init(String uri, Attributes attrs, XmlParser out) throws ParseException3 {
		super.init(uri, attrs, out);
		// footnotePr starts at position 0 ("pageBottom"). Any other element starts at position 3
		// ("docEnd") and number format 3. The name is compared without its prefix ("w:"), and
		// compareTo == 0 is an exact, case-sensitive match.
		if(localName(uri, out).compareTo("footnotePr") == 0) {
			position = 0;
			numFmt = 0;
		}
		else {
			position = 3;
			numFmt = 3;
		}
		// Start 1 and restart 0 ("continuous") are the defaults for both element kinds.
		startValue = 1;
		restartType = 0;
	}

	@Override
	public final void accept(IntValue2 value) {
		// Replaces the default numFmt with the value that NumberFormatElement reports.
		numFmt = value.intValue();
	}

	@Override
	public final void onValue(IntegerAttribute value) throws ParseException3 {
		startValue = value.getValue().intValue();
	}

	static final class PositionHandler extends WeakOwnerListener<FootnoteProperties> implements EnumProperty.EnumListener {
		public PositionHandler(FootnoteProperties p) {
			super(p);
		}

		@Override
		public final void onValue(StringAttribute attr) throws ParseException3 {
			String s = attr.getValue();
			FootnoteProperties parser = contextRef.get();
			// "pageBottom", "beneathText", "sectEnd" and "docEnd" map to 0 to 3, the same codes
			// that init uses as defaults.
			if(s.compareTo("pageBottom") == 0) {
				parser.position = 0;
				return;
			}
			if(s.compareTo("beneathText") == 0) {
				parser.position = 1;
				return;
			}
			if(s.compareTo("sectEnd") == 0) {
				parser.position = 2;
				return;
			}
			if(s.compareTo("docEnd") == 0) {
				parser.position = 3;
				return;
			}
			// A value outside the four accepted names raises an AssertionError, not an
			// ParseException3.
			throw new AssertionError();
		}
	}

	static final class StartHandler extends WeakOwnerListener<FootnoteProperties> implements IntElementHandler.IntValueListener {
		public StartHandler(FootnoteProperties p) {
			super(p);
		}

		@Override
		public final void onValue(IntegerAttribute value) throws ParseException3 {
			// The start number is stored as reported, with no range check.
			contextRef.get().startValue = value.getValue().intValue();
		}
	}

	static final class RestartHandler extends WeakOwnerListener<FootnoteProperties> implements EnumProperty.EnumListener {
		public RestartHandler(FootnoteProperties ctx) {
			super(ctx);
		}

		@Override
		public final void onValue(StringAttribute attr) throws ParseException3 {
			String s = attr.getValue();
			FootnoteProperties parser = contextRef.get();
			// "continuous", "eachSect" and "eachPage" map to 0, 1 and 2; any other value throws
			// AssertionError.
			if(s.compareTo("continuous") == 0) {
				parser.restartType = 0;
				return;
			}
			if(s.compareTo("eachSect") == 0) {
				parser.restartType = 1;
				return;
			}
			if(s.compareTo("eachPage") == 0) {
				parser.restartType = 2;
				return;
			}
			throw new AssertionError();
		}
	}
	
	/**
	 * Receives the NoteProps built in onOpen.
	 */
	public interface Listener {
		void accept(NoteProps props) throws ParseException3;
	}
}
