package com.lanrobex.ooxml;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RunParser extends XmlElementHandler implements RunPropertiesParser.PropertyListener, ContextHandler {

    protected char[] chars;

    protected TextSink textSink;

    protected boolean hasText;

    protected HashMap<String, XmlTagHandler> elementHandlers;

    protected DefaultStyle pendingProps;

    protected ConversionContext context;
    protected RunPropertiesParser runPropertiesParser;

    protected boolean inDrawing;
    protected int drawingId;
    protected int drawingType;
    
    boolean hasDateInfo = false;
    String dateAuthor = "";
    String dateValue = "";
    boolean hasRevisionInfo = false;
    String revisionAuthor = "";
    String revisionDate = "";

    protected int pendingCharCount;

    /**
     * Creates a new instance.
     * @param context - conversion context.
     */
    public RunParser(final ConversionContext context) {
        super("r");

        if (context != null) {
            this.context = context;
            this.runPropertiesParser = new RunPropertiesParser(this, context);
            this.chars = new char[20];
        }
    }

    @Override
    public final void setProperty(final String name, final Short value) {
        this.context.setProperty(name, value);
    }

    /**
     * DrawingML inline and anchor drawings are converted by DrawingMlShapeConverter and marked U+E001, VML
     * shapes and groups by VmlShapeConverter and marked U+E008, as the tree reader does.
     */
    @Override
    public final void addDrawing(final ModelElement drawing) {
        if (!this.inDrawing) {
            this.flushPending();
            final boolean dml = drawing instanceof DrawingAnchor || drawing instanceof DrawingInline;
            final ImageBuilder converter = dml ? new DrawingMlShapeConverter(drawing, this.context)
                    : new VmlShapeConverter(drawing, null, this.context);
            DrawingObject converted = null;
            try {
                converted = converter.convert();
            } catch (IOException e) {
                // a drawing that cannot be converted is left out
            }
            if (converted != null) {
                final DefaultStyle props = new DefaultStyle();
                props.set(139, IntValue2.of(this.context.registerDrawing(converted)));
                this.textSink.appendText(dml ? "\ue001" : "\ue008");
                this.textSink.beginRun(props);
                this.textSink.endRun();
            }
        }
    }

    @Override
    public final void setPendingProps(final DefaultStyle props) throws ParseException3 {
        this.pendingProps = props;
    }

    @Override
    protected final void finish(final XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.flushPending();
        this.pendingProps = null;
    }

    private void emitTextRun(final int pendingValue, final int key, final String text, final boolean flush) {
        if (!this.inDrawing && pendingValue != -1) {
            this.flushPending();
            if (flush) {
                // applied to the characters that follow
                this.inDrawing = true;
                this.drawingId = pendingValue;
                this.drawingType = key;
            } else {
                DefaultStyle pending;
                if (this.pendingProps != null) {
                    pending = (DefaultStyle) this.pendingProps.copy();
                } else {
                    pending = new DefaultStyle();
                }
                this.textSink.appendText(text);
                pending.set(key, IntValue2.of(pendingValue));
                this.textSink.beginRun(pending);
                this.textSink.endRun();
            }
        }
    }

    @Override
    public final void init(final String localName, final Attributes attrs, final XmlParser parser) throws ParseException3 {
        super.init(localName, attrs, parser);
        this.hasText = false;
        this.pendingCharCount = 0;
        if (this.elementHandlers == null) {
            this.elementHandlers = new HashMap<String, XmlTagHandler>();
            this.elementHandlers.put("br", new LineBreakElement(this));
            this.elementHandlers.put("t", new RunTextElement(this));
            this.elementHandlers.put("delText", new DeletedTextElement(this));
            this.elementHandlers.put("noBreakHyphen", new FlagElementHandler("noBreakHyphen", new NoBreakHyphenHandler(this)));
            this.elementHandlers.put("softHyphen", new FlagElementHandler("softHyphen", new SoftHyphenHandler(this)));
            this.elementHandlers.put("separator", new FlagElementHandler("separator", new SeparatorHandler(this)));
            this.elementHandlers.put("continuationSeparator", new FlagElementHandler("continuationSeparator", new NoBreakSpaceHandler(this)));
            this.elementHandlers.put("footnoteReference", new FootnoteReferenceElement(this));
            this.elementHandlers.put("endnoteReference", new EndnoteReferenceElement(this));
            this.elementHandlers.put("commentReference", new CommentReferenceElement(this));
            this.elementHandlers.put("footnoteRef", new FootnoteRefElement(this));
            this.elementHandlers.put("endnoteRef", new EndnoteRefElement(this));
            this.elementHandlers.put("annotationRef", new AnnotationRefElement(this));
            this.elementHandlers.put("sym", new SymbolHandler(this));
            this.elementHandlers.put("tab", new TabElement(this));
            this.elementHandlers.put("object", new ObjectElement(this, this.context));
            this.elementHandlers.put("pict", new PictHandler(this, this.context, false));
            this.elementHandlers.put("fldChar", new FieldCharElement(this.context));
            this.elementHandlers.put("instrText", new InstrTextElement(this.context));
            this.elementHandlers.put("drawing", new DrawingHandler(this));
            this.elementHandlers.put("AlternateContent", new AlternateContentHandler(this, this.context));
        }
        this.textSink = this.context.getTextSink();
    }

    @Override
    public final void startChild(final XmlParser parser, final String name, final Attributes attrs) throws SAXException {
        if (this.localName(name, parser).compareTo("rPr") == 0) {
            this.pushChild(this.runPropertiesParser, parser, name, attrs);
            return;
        }
        this.hasText = true;
        final String localName = this.localName(name, parser);
        final XmlTagHandler handler = this.elementHandlers.get(localName);
        if (handler != null) {
            this.pushChild(handler, parser, name, attrs);
            return;
        }
        final String fallbackName = this.localName(name, parser.findNamespace(-10));
        final XmlTagHandler fallbackHandler = this.elementHandlers.get(fallbackName);
        if (fallbackHandler != null) {
            this.pushChild(fallbackHandler, parser, name, attrs);
            return;
        }
        parser.delegateToSubtree();
    }

    public final void setDateInfo(final boolean couldDelete, final String author, final String date) {
        this.hasRevisionInfo = couldDelete;
        revisionAuthor = author;
        revisionDate = date;
    }

    public final void setRevisionDate(final boolean couldInsert, final String author, final String date) {
        this.hasDateInfo = couldInsert;
        if (couldInsert) {
            this.dateAuthor = author;
            this.dateValue = date;
        }
    }

    @Override
    public final void setRunStyle(final String styleId) {
        this.flushPending();
        if (!this.context.hasStyle(styleId)) {
            this.context.beginStyle(styleId);
            this.context.endStyle(styleId);
        }
    }

    private void flushPending() {
        if (this.pendingCharCount > 0) {
            if (hasDateInfo) {
                if (this.pendingProps == null) {
                    this.pendingProps = new DefaultStyle();
                }
                this.pendingProps.set(131, BooleanValue2.TRUE_INSTANCE);
                this.pendingProps.set(1810, new StringValue(dateAuthor));
                this.pendingProps.set(1812, new StringValue(dateValue));
            }
            if (hasRevisionInfo) {
                if (this.pendingProps == null) {
                    this.pendingProps = new DefaultStyle();
                }
                this.pendingProps.set(132, BooleanValue2.TRUE_INSTANCE);
                this.pendingProps.set(1811, new StringValue(revisionAuthor));
                this.pendingProps.set(1813, new StringValue(revisionDate));
            }
            if (this.pendingProps != null) {
                this.textSink.beginRun(this.pendingProps);
            }
            this.textSink.endRun();
            this.pendingCharCount = 0;
        }
    }

    @Override
    public final void emitBreak() {
        if (!this.inDrawing) {
            emitSpecialText("\ue006"); 
        }
    }

    @Override
    public final void emitColumnBreak() throws ParseException3 {
        if (!this.inDrawing) {
            emitSpecialText("\ue000"); 
        }
    }

    @Override
    public final void emitNamedMark(final String name, final boolean LazyEmit) {
        emitTextRun(this.context.getStartIndex(name), 124, "\ue003", LazyEmit);
    }

    @Override
    public final void emitTab() {
        if (!this.inDrawing) {
            emitSpecialText("\ue007");    
        }
    }

    @Override
    public final void emitNamedMarkEnd(final String name, final boolean LazyEmit) {
        emitTextRun(this.context.getEndIndex(name), 125, "\ue004", LazyEmit);
    }

    @Override
    public final void emitSeparator() throws ParseException3 {
        if (!this.inDrawing) {
            emitSpecialText("\ue001");
        }
    }

    @Override
    public final void emitNoBreakHyphenOrSpace() throws ParseException3 {
        if (!this.inDrawing) {
            emitSpecialText("\ue00a");
        }
    }

    protected final void emitSpecialText(final String text) {
        DefaultStyle pending;
        if (this.pendingProps != null) {
            pending = (DefaultStyle) this.pendingProps.copy();
        } else {
            pending = new DefaultStyle();
        }
        pending.set(126, BooleanValue2.TRUE_INSTANCE);
        flushPending();
        this.textSink.beginRun(pending);
        this.textSink.appendText(text);
        this.textSink.endRun();
    }

    @Override
    public final void emitLineBreak() throws ParseException3 {
        if (!this.inDrawing) {
            emitSpecialText("\ue002");
        }
    }

    @Override
    public final void emitChars(final char[] text, final int offset, final int count) {
        this.pendingCharCount += count;
        final CharBuffer buf = CharBuffer.wrap(text, offset, count);
        this.textSink.appendChars(buf);
        if (inDrawing) {
            this.inDrawing = false;
            final DefaultStyle props = this.pendingProps != null ? (DefaultStyle) this.pendingProps.copy() : new DefaultStyle();
            props.set(this.drawingType, IntValue2.of(this.drawingId));
            this.textSink.beginRun(props);
            this.textSink.endRun();
            this.pendingCharCount = 0;
        }
    }

    @Override
    public final void emitChar(final String asciiFontName, final int nonASCIIChar) {
        if (asciiFontName == null) {
            this.chars[0] = (char) (nonASCIIChar & 0xffff);
            emitChars(this.chars, 0, 1);
        } else {
            final int fontIdx = this.context.findFontIndex(asciiFontName);
            DefaultStyle pending;
            if (this.pendingProps != null) {
                pending = (DefaultStyle) this.pendingProps.copy();
            } else {
                pending = new DefaultStyle();
            }
            pending.set(100, IntValue2.of(fontIdx));
            pending.set(103, IntValue2.of(fontIdx));
            flushPending();
            if (this.inDrawing) {
                this.inDrawing = false;
                pending.set(this.drawingType, IntValue2.of(this.drawingId));
            }
            this.textSink.beginRun(pending);
            this.chars[0] = (char) (nonASCIIChar & 0xffff);
            final CharBuffer buf = CharBuffer.wrap(this.chars, 0, 1);
            this.textSink.appendChars(buf);
            this.textSink.endRun();
        }
    }

    @Override
    public final void emitTabChar() {
        if (!this.inDrawing) {
            this.textSink.appendText("\u0009");
            this.pendingCharCount++;
        }
    }

    static final class NoBreakSpaceHandler extends WeakOwnerListener<RunParser> implements FlagElementHandler.FlagListener {

        public NoBreakSpaceHandler(RunParser context) {
            super(context);
        }

        @Override
        public void onFlag() throws ParseException3 {
            if (!this.contextRef.get().inDrawing) {
                this.contextRef.get().emitSpecialText("\ue009");
            }
        }
    }

    static final class SoftHyphenHandler extends WeakOwnerListener<RunParser> implements FlagElementHandler.FlagListener {

        public SoftHyphenHandler(RunParser context) {
            super(context);
        }

        @Override
        public void onFlag() throws ParseException3 {
            if (!this.contextRef.get().inDrawing) {
                this.contextRef.get().emitSpecialText("\ue00b");
            }
        }
    }

     static final class NoBreakHyphenHandler extends WeakOwnerListener<RunParser> implements FlagElementHandler.FlagListener {

        public NoBreakHyphenHandler(RunParser context) {
            super(context);
        }

        @Override
        public void onFlag() throws ParseException3 {
            if (!this.contextRef.get().inDrawing) {
                this.contextRef.get().textSink.appendText("\u2011");
                this.contextRef.get().pendingCharCount++;
            }
        }
    }

    static final class SeparatorHandler extends WeakOwnerListener<RunParser> implements FlagElementHandler.FlagListener {

        public SeparatorHandler(RunParser context) {
            super(context);
        }

        @Override
        public void onFlag() throws ParseException3 {
            if (!this.contextRef.get().inDrawing) {
                this.contextRef.get().emitSpecialText("\ue008");
            }
        }
    }

}
