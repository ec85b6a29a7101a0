/*
 * Parses one font element of the font table into a FontProperties map keyed by number codes 1700
 * to 1707. init stores the name and starts an empty list of embedded ranges. The child handlers
 * store the alternate name, PANOSE bytes, charset, family, pitch, TrueType flag and signature.
 * Each embed element is replayed to the ParseListener, and the range it covers is recorded. onOpen
 * adds the ranges under code 2 when there are any and hands the map to the FontTableListener.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class WordFontHandler extends SequenceElementHandler implements FontSignatureElement.SignatureListener {

	static final class AltNameHandler extends WeakOwnerListener<WordFontHandler> implements EnumProperty.EnumListener {
		public AltNameHandler(WordFontHandler fe) {
			super(fe);
		}

		@Override
		public final void onValue(StringAttribute attr) throws ParseException3 {
			// An empty altName stores nothing, so code 1706 stays absent.
			if(attr.isEmpty()) {
				return;
			}
			contextRef.get().fontProps.put(1706, new StringValue(attr.getValue()));
		}
	}

	static final class PanoseHandler extends WeakOwnerListener<WordFontHandler> implements EnumProperty.EnumListener {
		public PanoseHandler(WordFontHandler fe) {
			super(fe);
		}

		@Override
		public final void onValue(StringAttribute attr) throws ParseException3 {
			if(attr.isEmpty())
				return;
		
			String string = attr.getValue();
			// Only a 20-character value is used, giving 10 bytes; an empty value or any other
			// length stores nothing.
			if(string.length() != 20)
				return;
			
			// Convert hex string to byte array
			byte[] buffer = new byte[10];
			for(int i = 0; i < 10; ++i) {
				// Byte i comes from characters 2i and 2i+1, so i = 0 reads characters 0 and 1 and
				// i = 9 reads characters 18 and 19; the byte cast keeps the low eight bits.
				int str = HexUtil.parseHex(string.substring(i * 2, i * 2 + 2));
				buffer[i] = (byte)str;
			}
			
			WordFontHandler fe = contextRef.get();
			fe.fontProps.put(1704, new Panose(buffer));
		}
	}

	static final class FamilyHandler extends WeakOwnerListener<WordFontHandler> implements EnumProperty.EnumListener {
		public FamilyHandler(WordFontHandler fontEntry) {
			super(fontEntry);
		}

		@Override
		public final void onValue(StringAttribute attr) throws ParseException3 {
			// The family name is lowercased before matching, so "Swiss" and "swiss" both give 2;
			// an empty or unrecognised value still stores 0 under code 1702.
			int family = 0;
			if(!attr.isEmpty())
			{
				String s = attr.getValue().toLowerCase();
				if(s.compareTo("decorative") == 0)
					family = 5;
				if(s.compareTo("modern") == 0)
					family = 3;
				if(s.compareTo("roman") == 0)
					family = 1;
				if(s.compareTo("script") == 0)
					family = 4;
				if(s.compareTo("swiss") == 0)
					family = 2;
			}
			contextRef.get().fontProps.put(1702, IntValue2.of(family));
		}
	}

	static final class PitchHandler extends WeakOwnerListener<WordFontHandler> implements EnumProperty.EnumListener {
		public PitchHandler(WordFontHandler fe) {
			super(fe);
		}

		@Override
		public final void onValue(StringAttribute attr) throws ParseException3 {
			// Case is ignored as for family: "Fixed" gives 1 and "variable" gives 2, and anything
			// else, including an empty value, stores 0 under code 1707.
			int pitch = 0;
			if(!attr.isEmpty())
			{
				String s = attr.getValue().toLowerCase();
				if(s.compareTo("fixed") == 0)
					pitch = 1;
				else
				if(s.compareTo("variable") == 0)
					pitch = 2;
			}
			contextRef.get().fontProps.put(1707, IntValue2.of(pitch));
		}
	}

	static final class CharsetHandler extends WeakOwnerListener<WordFontHandler> implements EnumProperty.EnumListener {
		public CharsetHandler(WordFontHandler fe) {
			super(fe);
		}

		@Override
		public final void onValue(StringAttribute attr) throws ParseException3 {
			if(attr.isEmpty()) {
				return;
			}
			// The charset text is read by HexUtil.parseHex and stored under code 1703; an empty
			// value stores nothing.
			int charset = HexUtil.parseHex(attr.getValue());
			contextRef.get().fontProps.put(1703, IntValue2.of(charset));
		}
	}

	static final class NotTrueTypeHandler extends WeakOwnerListener<WordFontHandler> implements BoolValueBinding.BoolValueListener {
		public NotTrueTypeHandler(WordFontHandler fe) {
			super(fe);
		}

		@Override
		public final void onValue(OnOffValue attr) throws ParseException3 {
			// A false value stores true; a true value stores attr.isEmpty(), so it stores true
			// only when the attribute is empty.
			boolean userCancelled = !attr.getValue().booleanValue() ? true : attr.isEmpty();
			contextRef.get().fontProps.put(1701, BooleanValue2.valueOf(userCancelled));
		}
	}
	
	static final class EmbedHandler extends AttributeElementHandler {
		protected WeakReference<WordFontHandler> fontRef;
		
		public EmbedHandler(String s, WordFontHandler fontEntry) {
			super(s);
			fontRef = new WeakReference<WordFontHandler>(fontEntry); 
		}

		@Override
		public final void init(String s, Attributes attrGroup, XmlParser out) throws ParseException3 {
			super.init(s, attrGroup, out);
			try {
				// Each embed element is forwarded with its init arguments, and an IOException from
				// the replay becomes ParseException3.
				fontRef.get().addEmbedRange(s, attrGroup);
			}
			catch (IOException e) {
				throw new ParseException3(e);
			}
		}
	}

	/**
	 * Both listeners are held weakly; each reference stays null when no listener is given.
	 */
	protected WeakReference<FontTableListener> fontTableRef; 
	protected WeakReference<XmlParser.ParseListener> parserRef; 
	protected FontProperties fontProps;
	/**
	 * Ranges recorded by addEmbedRange for the current font, reset in init.
	 */
	protected ArrayList<ElementRange> runs;

	public WordFontHandler(FontTableListener fontTable, XmlParser.ParseListener listener) {
		super("font");
		if(fontTable != null)
			fontTableRef = new WeakReference<FontTableListener>(fontTable);
		if(listener != null)
			parserRef = new WeakReference<XmlParser.ParseListener>(listener);
		children = new ChildBinding[] {
			new ChildElement("altName", new EnumProperty("altName", new AltNameHandler(this))), 
			new ChildElement("panose1", new EnumProperty("panose1", new PanoseHandler(this))), 
			new ChildElement("charset", new EnumProperty("charset", new CharsetHandler(this))), 
			new ChildElement("family", new EnumProperty("family", new FamilyHandler(this))), 
			new ChildElement("notTrueType", new BoolValueBinding("notTrueType", new NotTrueTypeHandler(this))), 
			new ChildElement("pitch", new EnumProperty("pitch", new PitchHandler(this))), 
			new ChildElement("sig", new FontSignatureElement(this)), 
			new ChildElement("embedRegular", new EmbedHandler("embedRegular", this)), 
			new ChildElement("embedBold", new EmbedHandler("embedBold", this)), 
			new ChildElement("embedItalic", new EmbedHandler("embedItalic", this)), 
			new ChildElement("embedBoldItalic", new EmbedHandler("embedBoldItalic", this))
		};
	}
	
	@Override
	protected final void onOpen(XmlParser xmlParser) throws ParseException3 {
		super.onOpen(xmlParser);
		// With no embed elements, code 2 is left out entirely.
		if(runs.size() > 0)
			fontProps.put(2, new ItemList(runs));
		fontTableRef.get().addFont(fontProps);
	}
	
	@Override
	public final void init(String uri, Attributes attrs, XmlParser out) throws ParseException3 {
		super.init(uri, attrs, out);
		String name = getAttribute(attrs, "name", out);
		// A fresh map is made for each font element; the name goes under code 1700 as getAttribute
		// returned it.
		fontProps = new FontProperties();
		fontProps.put(1700, new StringValue(name));
		runs = new ArrayList<ElementRange>();
	}
	
	public final void addEmbedRange(String localName, Attributes attrs) throws IOException {
		XmlParser.ParseListener listener = parserRef.get();
		// The depth is read before and after the element is replayed, so a depth of 10 before and
		// 13 after records a FONT_DATA range starting at 10 with length 3.
		int startPos = listener.getDepth();
		listener.onStartElement(localName, attrs);
		listener.onEndElement(localName);
		int endPos = listener.getDepth();

		ElementRange range = new ElementRange(CopiedRangeKinds.FONT_DATA, startPos, endPos - startPos);
		runs.add(range);
	}

	@Override
	public final void onSignature(FontSignature.FontSignatureData data) {
		// The sig child's data is wrapped in a FontSignature under code 1705.
		fontProps.put(1705, new FontSignature(data));
	}
}
