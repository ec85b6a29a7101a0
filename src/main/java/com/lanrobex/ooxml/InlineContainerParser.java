/*
 * Gathers the inline children of one container element into a single RubyText named after the tag
 * passed to the constructor; RubyParser uses it for rt and rubyBase. startChild picks a handler
 * from each child's local name and pushes it with this object as listener. Each handler hands its
 * finished element back through one of the onComplete or accept overloads, and all of them append
 * to the same RubyText. When the container closes, finish passes that RubyText to the
 * InlineContainerListener. The RubyText is created once in the constructor and never replaced, so
 * one instance serves one container element.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class InlineContainerParser extends XmlElementHandler implements BodyListener, BookmarkStartHandler.Listener,
        CustomXmlRangeEndHandler.Listener, RangeMarkerEndHandler.Listener, MoveRangeStartHandler.Listener,
        OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback,
        PermEndHandler.Listener, PermStartHandler.Listener, ProofErrHandler.Listener, RunElementParser.Listener,
        CustomXmlRangeParser.Listener {

    /**
     * Receives the finished RubyText, once per parser, from finish.
     */
    public interface InlineContainerListener {
        public void onContentProperties(RubyText content);
    }

    /**
     * Called from finish without a null check, so a null listener throws NullPointerException when
     * the container closes.
     */
    private InlineContainerListener listener;
    /**
     * Shared accumulator for every callback below. Children appear in it in the order their
     * handlers report them.
     */
    private RubyText contentProperties;

    public InlineContainerParser(InlineContainerListener listener, String tag) {
        super(tag);
        this.listener = listener;
        contentProperties = new RubyText();
        // The name is whatever tag the caller gives, so the same class yields a RubyText named rt
        // or rubyBase depending on who creates it.
        contentProperties.setName(tag);
    }

    @Override
    protected final void finish(XmlParser p) throws ParseException3 {
        // Base end handling runs first, then the listener receives the same RubyText object the
        // callbacks have been filling.
        super.finish(p);
        listener.onContentProperties(contentProperties);
    }

    @Override
    public final void startElement(String elementName, Attributes atts, XmlParser p) throws ParseException3 {
        // Only the base start handling runs, and no attributes of the container element are read
        // here.
        super.startElement(elementName, atts, p);
    }

    @Override
    public final void startChild(XmlParser non, String str2, Attributes atts) throws SAXException {
        // The local name is compared with each known child name in turn, and the first match
        // pushes a new handler and returns. One child therefore gets at most one handler from this
        // method.
        String tempStr = localName(str2, non);
        
        // Each r child gets its own RunElementParser, and its run returns through an onParsed overload.
        if("r".equals(tempStr))
        {
            pushChild(new RunElementParser(this), non, str2, atts);
            return; 
        }
        if("proofErr".equals(tempStr))
        {
            pushChild(new ProofErrHandler(this), non, str2, atts);
            return; 
        }
        if("permStart".equals(tempStr))
        {
            pushChild(new PermStartHandler(this), non, str2, atts);
            return; 
        }
        if("permEnd".equals(tempStr))
        {
            pushChild(new PermEndHandler(this), non, str2, atts);
            return; 
        }
        if("bookmarkStart".equals(tempStr))
        {
            pushChild(new BookmarkStartHandler(this), non, str2, atts);
            return; 
        }
        if("bookmarkEnd".equals(tempStr))
        {
            // bookmarkEnd, the move range ends and both comment range markers all use
            // RangeMarkerEndHandler, each given its own element name.
            pushChild(new RangeMarkerEndHandler(this, "bookmarkEnd"), non, str2, atts);
            return; 
        }
        if("moveFromRangeStart".equals(tempStr))
        {
            pushChild(new MoveRangeStartHandler(this, "moveFromRangeStart"), non, str2, atts);
            return; 
        }
        if("moveFromRangeEnd".equals(tempStr))
        {
            pushChild(new RangeMarkerEndHandler(this, "moveFromRangeEnd"), non, str2, atts);
            return; 
        }
        if("moveToRangeStart".equals(tempStr))
        {
            pushChild(new MoveRangeStartHandler(this, "moveToRangeStart"), non, str2, atts);
            return; 
        }
        if("moveToRangeEnd".equals(tempStr))
        {
            pushChild(new RangeMarkerEndHandler(this, "moveToRangeEnd"), non, str2, atts);
            return; 
        }
        if("commentRangeStart".equals(tempStr))
        {
            pushChild(new RangeMarkerEndHandler(this, "commentRangeStart"), non, str2, atts);
            return; 
        }
        if("commentRangeEnd".equals(tempStr))
        {
            pushChild(new RangeMarkerEndHandler(this, "commentRangeEnd"), non, str2, atts);
            return; 
        }
        if("customXmlInsRangeStart".equals(tempStr))
        {
            // The four customXml range starts use CustomXmlRangeParser and the matching ends use
            // CustomXmlRangeEndHandler, each given its element name.
            pushChild(new CustomXmlRangeParser(this, "customXmlInsRangeStart"), non, str2, atts);
            return; 
        }
        if("customXmlInsRangeEnd".equals(tempStr))
        {
            pushChild(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), non, str2, atts);
            return; 
        }
        if("customXmlDelRangeStart".equals(tempStr))
        {
            pushChild(new CustomXmlRangeParser(this, "customXmlDelRangeStart"), non, str2, atts);
            return; 
        }
        if("customXmlDelRangeEnd".equals(tempStr))
        {
            pushChild(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), non, str2, atts);
            return; 
        }
        if("customXmlMoveFromRangeStart".equals(tempStr))
        {
            pushChild(new CustomXmlRangeParser(this, "customXmlMoveFromRangeStart"), non, str2, atts);
            return; 
        }
        if("customXmlMoveFromRangeEnd".equals(tempStr))
        {
            pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), non, str2, atts);
            return; 
        }
        if("customXmlMoveToRangeStart".equals(tempStr))
        {
            pushChild(new CustomXmlRangeParser(this, "customXmlMoveToRangeStart"), non, str2, atts);
            return; 
        }
        if("customXmlMoveToRangeEnd".equals(tempStr))
        {
            pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), non, str2, atts);
            return; 
        }
        if("ins".equals(tempStr))
        {
            // The revision wrappers ins, del, moveFrom and moveTo are parsed by
            // InlineContentParser, which also takes this object as its listener.
            pushChild(new InlineContentParser(this, "ins"), non, str2, atts);
            return; 
        }
        if("del".equals(tempStr))
        {
            pushChild(new InlineContentParser(this, "del"), non, str2, atts);
            return; 
        }
        if("moveFrom".equals(tempStr))
        {
            pushChild(new InlineContentParser(this, "moveFrom"), non, str2, atts);
            return; 
        }
        if("moveTo".equals(tempStr))
        {
            pushChild(new InlineContentParser(this, "moveTo"), non, str2, atts);
            return; 
        }
        if("oMathPara".equals(tempStr))
        {
            pushChild(new OMathParaHandler(this), non, str2, atts);
            return; 
        }
        if("oMath".equals(tempStr))
        {
            pushChild(new OMathHandler(this), non, str2, atts);
            return; 
        }
        // Any other local name is passed to delegateToSubtree, and no handler of this class is
        // pushed for it.
        non.delegateToSubtree();
    }

    @Override
    public final void onComplete(Annotation elem) {
        // Every overload appends to contentProperties. Which one runs depends on the static type
        // the child handler reports, not on the element name.
        this.contentProperties.addChild(elem);
    }

    @Override
    public final void onComplete(MathParaElement elem) {
        this.contentProperties.addChild(elem);
    }

    @Override
    public final void accept(ContentContainer elem) {
        this.contentProperties.addChild(elem);
    }

    @Override
    public final void accept(CustomXmlRangeEndElement elem) {
        this.contentProperties.addChild(elem);
    }

    @Override
    public final void accept(CustomXmlRangeStartElement elem) {
        this.contentProperties.addChild(elem);
    }

    @Override
    public final void accept(MoveRangeStart elem) {
        this.contentProperties.addChild(elem);
    }

    @Override
    public final void accept(RangeMarker elem) {
        this.contentProperties.addChild(elem);
    }

    @Override
    public final void accept(BookmarkStartElement elem) {
        this.contentProperties.addChild(elem);
    }

    @Override
    public final void accept(PermEndElement elem) {
        this.contentProperties.addChild(elem);
    }

    @Override
    public final void accept(PermStartElement elem) {
        this.contentProperties.addChild(elem);
    }

    @Override
    public final void accept(ProofErrElement elem) {
        this.contentProperties.addChild(elem);
    }

    @Override
    public final void accept(RunElement elem) {
        // Runs built by the RunElementParser pushed for r children are appended here like every
        // other child.
        this.contentProperties.addChild(elem);
    }
}
