/*
 * Turns a paragraph element into calls on the conversion context's builder and text sink. init
 * installs ParagraphPropsStart as the start handler, so each child start is first checked for pPr,
 * which a ParagraphPropertiesParser parses and reports back through write. Every other child goes
 * to ContentDispatch, which tries runs, revisions, wrappers, math and range markers in
 * handleRunChild, then simple fields and hyperlinks. Wrappers such as smartTag, customXml and sdt
 * push end handlers instead of children, so their contents are dispatched like direct paragraph
 * content. Finished equations come back through onComplete, and onOpen emits the paragraph mark
 * with the numbering and frame captured by write.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ParagraphHandler extends DelegatingElementHandler implements ParagraphPropertiesParser.Output, OMathHandler.OMathCallback {
	/**
	 * Start handler for ordinary paragraph content: it tries handleRunChild first and falls back
	 * to handleFieldOrHyperlink only when that returns false. It is also pushed as the start
	 * handler inside sdtContent, so a content control's children are dispatched the same way.
	 */
	static final class ContentDispatch implements TagStartHandler {
		WeakReference<ParagraphHandler> owner;

		public ContentDispatch(ParagraphHandler p) {
			this.owner = new WeakReference<ParagraphHandler>(p);
		}

		@Override
		public final void startElement(XmlParser handler, String name, Attributes attrs)
				throws SAXException {
			if (this.owner.get().handleRunChild(handler, name, attrs)) {
				return;
			}
			this.owner.get().handleFieldOrHyperlink(handler, name, attrs);
		}
	}
	/**
	 * End handler pushed for fldSimple. Ending any other element while it is current is a parse
	 * error; otherwise it restores the previous end handler from the stack and closes the field
	 * opened in handleFieldOrHyperlink.
	 */
	static final class FieldSimpleEnd implements TagEndHandler {
		WeakReference<ParagraphHandler> owner;

		public FieldSimpleEnd(ParagraphHandler para) {
			this.owner = new WeakReference<ParagraphHandler>(para);
		}

		@Override
		public final void endElement(XmlParser handler, String name)
				throws SAXException {
			if (owner.get().localName(name, handler).compareTo(
					"fldSimple") != 0) {
				throw new ParseException3();
			}
			owner.get().currentEnd = owner.get().endStack
					.pop();
			owner.get().documentRef.get().endField();
		}
	}
	/**
	 * Works like FieldSimpleEnd, but for hyperlink: it checks the name, pops the saved end handler
	 * and tells the context the hyperlink has ended.
	 */
	static final class HyperlinkEnd implements TagEndHandler {
		WeakReference<ParagraphHandler> owner;

		public HyperlinkEnd(ParagraphHandler para) {
			this.owner = new WeakReference<ParagraphHandler>(para);
		}

		@Override
		public final void endElement(XmlParser handler, String name)
				throws SAXException {
			if (owner.get().localName(name, handler).compareTo(
					"hyperlink") != 0) {
				throw new ParseException3();
			}
			owner.get().currentEnd = owner.get().endStack
					.pop();
			owner.get().documentRef.get().endHyperlink();
		}
	}
	/**
	 * pPr gets a ParagraphPropertiesParser that is created lazily. init clears it, so each paragraph
	 * builds its own.
	 */
	static final class ParagraphPropsStart implements TagStartHandler {
		WeakReference<ParagraphHandler> owner;

		public ParagraphPropsStart(ParagraphHandler h) {
			this.owner = new WeakReference<ParagraphHandler>(h);
		}

		@Override
		public final void startElement(XmlParser handler, String name, Attributes attrs)
				throws SAXException {
			if (this.owner.get().localName(name, handler).compareTo(
					"pPr") == 0) {
				if (this.owner.get().paragraphProps == null) {
					this.owner.get().paragraphProps = new ParagraphPropertiesParser(
							owner.get(), owner.get().documentRef
									.get());
				}
				this.owner.get().pushChild(this.owner.get().paragraphProps, handler,
						name, attrs);
				return;
			}
			// Anything that is not pPr goes to the content dispatcher. Because this handler stays
			// current, a pPr is recognised at any child start it sees, not only the first.
			this.owner.get().dispatcher.startElement(handler, name, attrs);
		}
	}
	/**
	 * Start handler pushed for sdt. Only sdtContent is entered, with its own end handler and the
	 * content dispatcher as start handler; every other sdt child is handed to the parser's
	 * delegateToSubtree.
	 */
	static final class SdtContentStart implements TagStartHandler {
		WeakReference<ParagraphHandler> owner;

		public SdtContentStart(ParagraphHandler p) {
			this.owner = new WeakReference<ParagraphHandler>(p);
		}

		@Override
		public final void startElement(XmlParser handler, String name, Attributes attrs)
				throws SAXException {
			if (this.owner.get().localName(name, handler).compareTo(
					"sdtContent") == 0) {
				// The end handler is pushed before the start handler, the same order
				// handleRunChild uses for sdt.
				this.owner.get().pushEnd( this.owner.get().sdtContentHandler);
				this.owner.get().pushHandler(this.owner.get().dispatcher);
				return;
			}
			handler.delegateToSubtree();
		}
	}
	protected WeakReference<ConversionContext> documentRef;
	protected TagEndHandler smartTagHandler;
	protected TagEndHandler customXmlHandler;
	protected TagEndHandler sdtContentHandler;
	protected TagEndHandler sdtHandlerEnd;
	protected TagEndHandler fldSimpleHandler;
	protected TagStartHandler sdtHandler;
	protected ContentDispatch dispatcher;
	protected HyperlinkEnd hyperlinkHandler;
	protected ParagraphPropertiesParser paragraphProps;
	protected RunParser runHandler;
	protected DeletionElement delHandler;
	protected InsertionElement insHandler;
	/**
	 * Numbering properties and frame are handed over by write; init clears them and onOpen applies
	 * them.
	 */
	protected PropertyList numberingRef;
	protected OutputSink frameRef;

	/**
	 * The wrapper, field and hyperlink handlers are built once here and reused for every paragraph
	 * this instance parses. Run, deletion and insertion children likewise reuse one parser each,
	 * while math and range-marker handlers are created per element.
	 */
	public ParagraphHandler(ConversionContext doc) {
		super("p");
		this.documentRef = new WeakReference<ConversionContext>(doc);
		this.smartTagHandler = new DelegatingElementHandler.PopStackEnd(this,
				"smartTag");
		this.customXmlHandler = new DelegatingElementHandler.PopStackEnd(this,
				"customXml");
		this.sdtContentHandler = new DelegatingElementHandler.PopStackAndTargetEnd(
				this, "sdtContent");
		this.sdtHandlerEnd = new DelegatingElementHandler.PopStackAndTargetEnd(this,
				"sdt");
		this.fldSimpleHandler = new ParagraphHandler.FieldSimpleEnd(this);
		this.sdtHandler = new ParagraphHandler.SdtContentStart(this);
		this.dispatcher = new ParagraphHandler.ContentDispatch(this);
		this.hyperlinkHandler = new ParagraphHandler.HyperlinkEnd(this);
		this.runHandler = new RunParser(doc);
		this.delHandler = new DeletionElement(doc);
		this.insHandler = new InsertionElement(doc);
	}

	/**
	 * Matches the local name in two stages: first content elements and wrappers, then range
	 * markers. Returns true when the element got a child or an end handler. It returns false
	 * otherwise, for example for fldSimple, which the caller then handles.
	 */
	final boolean handleRunChild(XmlParser handler, String name,
			Attributes attrs) throws SAXException {
		boolean handled = true;
		boolean matched = true;
		String tag = this.localName(name, handler);
		if (tag.compareTo("r") == 0) {
			this.pushChild(this.runHandler, handler, name, attrs);
		} else if (tag.compareTo("del") == 0) {
			this.pushChild(this.delHandler, handler, name, attrs);
		} else if (tag.compareTo("ins") == 0) {
			this.pushChild(this.insHandler, handler, name, attrs);
		} else if (tag.compareTo("smartTag") == 0) {
			this.pushEnd(this.smartTagHandler);
		} else if (tag.compareTo("customXml") == 0) {
			this.pushEnd(this.customXmlHandler);
		} else if (tag.compareTo("sdt") == 0) {
			this.pushEnd(this.sdtHandlerEnd);
			this.pushHandler(this.sdtHandler);
		} else if ("oMath".equals(stripPrefix(name, handler.findNamespace(-1003)))) {
			this.pushChild(new OMathHandler(this), handler, name, attrs);
		} else if ("oMathPara".equals(stripPrefix(name, handler.findNamespace(-1003)))) {
			// a display equation: each of its equations in turn
			this.pushChild(new OMathParaHandler(new OMathParaHandler.OMathParaCallback() {
				public void onComplete(MathParaElement para) {
					for (java.util.Iterator<ModelElement> i = para.children(); i.hasNext();) {
						ParagraphHandler.this.onComplete((Annotation) i.next());
					}
				}
			}), handler, name, attrs);
		} else {
			matched = false;
		}
		if (!matched) {
			tag = this.localName(name, handler);
			AttributeElementHandler child = null;
			if (tag.compareTo("bookmarkStart") == 0) {
				child = new BookmarkStartHandler(this.documentRef.get());
			} else if (tag.compareTo("bookmarkEnd") == 0) {
				child = new BookmarkEndHandler(this.documentRef.get());
			} else if (tag.compareTo("commentRangeStart") == 0) {
				child = new CommentRangeStartHandler(this.documentRef.get());
			} else if (tag.compareTo("commentRangeEnd") == 0) {
				child = new CommentRangeEndHandler(this.documentRef.get());
			} else if (tag.compareTo("moveFromRangeStart") == 0) {
				child = new MoveFromRangeStartHandler(this.documentRef.get());
			} else if (tag.compareTo("moveFromRangeEnd") == 0) {
				child = new MoveFromRangeEndHandler(this.documentRef.get());
			} else if (tag.compareTo("moveToRangeStart") == 0) {
				child = new MoveToRangeStartHandler(this.documentRef.get());
			} else if (tag.compareTo("moveToRangeEnd") == 0) {
				child = new MoveToRangeEndHandler(this.documentRef.get());
			} else {
				handled = false;
			}
			if (handled) {
				this.pushChild(child, handler, name, attrs);
			}
		}
		return handled;
	}

	/**
	 * Called for elements handleRunChild did not take. A simple field is opened in three steps
	 * (begin, optional instruction, begin result) before its end handler is pushed. Anything
	 * unrecognised goes to delegateToSubtree.
	 */
	final void handleFieldOrHyperlink(XmlParser handler, String name,
			Attributes attrs) throws SAXException {
		String tagname = this.localName(name, handler);
		if (tagname.compareTo("fldSimple") == 0) {
			String instruction = this.getAttribute(attrs, "instr", handler);
			this.documentRef.get().beginField();
			if (instruction != null) {
				this.documentRef.get().setFieldInstruction(instruction);
			}
			this.documentRef.get().beginFieldResult();
			this.pushEnd(this.fldSimpleHandler);
		} else if (tagname.compareTo("hyperlink") == 0) {
			this.pushEnd(this.hyperlinkHandler);
			DeclaredNamespace mapping = handler.findNamespace(-200);
			String prefix = mapping.prefix;
			// The relationship id is looked up under the namespace -200 prefix, while the anchor
			// goes through getAttribute. Either may be null, and both are passed on as they are.
			String targetId = attrs.getValue(prefix + "id");
			String targetAnchor = this.getAttribute(attrs, "anchor", handler);
			this.documentRef.get().beginHyperlink(targetId,
					targetAnchor);
		} else {
			handler.delegateToSubtree();
		}
	}

	/**
	 * An equation is one object character whose run holds it under key 140, as a drawing's run
	 * holds its index under 139 (RunParser.addDrawing); the Word layout measures and draws its atoms.
	 */
	@Override
	public final void onComplete(Annotation math) {
		TextSink sink = this.documentRef.get().getTextSink();
		DefaultStyle props = new DefaultStyle();
		props.set(140, new EquationValue(math));
		sink.appendText("\ue005");
		sink.beginRun(props);
		sink.endRun();
	}

	/**
	 * Callback from ParagraphPropertiesParser: it begins the paragraph on the builder with the
	 * parsed properties and keeps the numbering and frame for onOpen.
	 */
	@Override
	public final void write(PropertyBuffer props, PropertyList numberingProps, OutputSink frame)
			throws ParseException3 {
		this.documentRef.get().getBuilder().beginParagraph(props);
		this.numberingRef = numberingProps;
		this.frameRef = frame;
	}

	/**
	 * Finishes the paragraph: it adds the "\n" mark, applies the numbering properties if any, then
	 * calls startRuns and endParagraph. A frame, if one was set, is applied and cleared
	 * afterwards.
	 */
	@Override
	public final void onOpen(XmlParser handler)
			throws ParseException3 {
		ElementBuilder builder = this.documentRef.get().getBuilder();
		PropertyList numInfo = this.numberingRef;
		if (numInfo != null) {
			BooleanValue2 boolProp = (BooleanValue2) numInfo.get(131);
			if (boolProp != null) {
				// the value is read but not used
				boolProp.getValue();
			}
		}
		builder.addText("\n");
		if (numInfo != null) {
			builder.setProperties(numInfo);
		}
		builder.startRuns();
		builder.endParagraph();
		if (this.frameRef != null) {
			builder.setFrame(this.frameRef);
			builder.clearFrame();
		}
	}

	/**
	 * Resets per-paragraph state so nothing from the previous paragraph carries over. A fresh pPr
	 * parser is made on demand, and start dispatch begins again with the pPr check.
	 */
	@Override
	public final void init(String localName, Attributes attributes, XmlParser parser)
			throws ParseException3 {
		super.init(localName, attributes, parser);
		this.paragraphProps = null;
		this.current = new ParagraphHandler.ParagraphPropsStart(this);
		this.numberingRef = null;
		this.frameRef = null;
	}
}
