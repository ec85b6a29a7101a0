/*
 * Parses a shared-string table part into an ordered list with one string per si element. Each
 * string joins the text of that element's t children, whether they sit directly in si or inside r
 * runs. onStartElement and onEndElement drive a state machine (init to sst to si, then t, or r
 * then t) through the state, skipDepth and textBuffer fields. The inherited collectingText and
 * text fields carry each t element's characters between the two callbacks. Elements unexpected in
 * the current state are skipped by counting their nesting in skipDepth.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class SharedStringsPart extends BaseXmlParser {
    /**
     * Position in the list equals the order of si elements: the third si becomes index 2.
     */
    ArrayList<String> strings;

    private final static int state_init = 0;   
    private final static int state_sst = 1;   
    private final static int state_si = 2;   
    private final static int state_t = 3;
    private final static int state_r = 4;
    private final static int state_run_t = 5;
    
    /**
     * skipDepth is the nesting depth inside an unexpected element; while it is above 0, starts
     * only deepen it and leave state alone.
     */
    private int state,
                skipDepth;
    
    private String partName;
    private StringBuilder textBuffer;
    
    public SharedStringsPart( String _partName ) {
        super();
        partName = _partName;
        strings = new ArrayList<String>();
        state = state_init;
        skipDepth = 0;
        textBuffer = new StringBuilder();
    }   
    
    @Override
    protected final boolean openPart() {
        boolean result = false;
        if( null != zipStream && partName != null ) {
            result = zipStream.openEntry( partName );    
        }
        return result;
    }

    @Override
    protected final void clearText() {
        text = null;
    }
    
    @Override
    protected final boolean onStartElement( String uri, String name, Attributes atts ) {
        boolean result = false;
        // Inside a skipped subtree, every start just goes one level deeper.
        if( skipDepth > 0 ) {
            skipDepth++;
            result = true;
        }
        else
        {
            switch( state ) {
                case state_init:
                    if( "sst".equals( name ) ) {
                        state = state_sst;
                        result = true;
                    }
                    break;
                case state_sst:
                    if( "si".equals( name ) ) {
                        state = state_si;
                        // The buffer is cleared once per si, so all its t and run texts join into
                        // one string.
                        textBuffer.setLength( 0 );
                    }
                    else skipDepth++;
                    result = true;
                    break;
                case state_si:
                    if( "t".equals( name ) ) {
                        state = state_t;
                        collectingText = true;
                    } else if( "r".equals( name ) ) {
                        state = state_r;
                    }
                    else skipDepth++;
                    result = true;
                    break;
                case state_r:
                    if( "t".equals( name ) ) {
                        state = state_run_t;
                        collectingText = true;
                    }
                    else skipDepth++;
                    result = true;
                    break;
            }
        }
        return result;
    }
    
    @Override
    protected final boolean onEndElement( String uri, String name ) {
        // The depth drops before the switch, so the end of a skipped element fails the name check
        // below, returns false and leaves state unchanged.
        if( skipDepth > 0 ) skipDepth--;
        switch( state ) {
            case state_sst:
                if( "sst".equals( name ) ) {
                    state = state_init;
                    return true;
                }
                return false;

            case state_si:
                if( "si".equals( name ) ) {
                    // Example: si containing runs with t "Ab" and t "c" yields "Abc".
                    String v = textBuffer.toString();
                    if( strings == null ) {
                        strings = new ArrayList<String>();
                    }
                    strings.add( v );
                    state = state_sst;
                    return true;
                }
                return false;

            case state_t:
                if( "t".equals( name ) ) {
                    // An empty t leaves text null and appends nothing, so an si holding only it
                    // still adds "".
                    textBuffer.append( null != text ? text : "" );
                    collectingText = false;
                    text = null;
                    state = state_si;
                    return true;
                }
                return false;

            case state_r:
                if( "r".equals( name ) ) {
                  state = state_si;
                  return true;
                }
                return false;

            case state_run_t:
                if( "t".equals( name ) ) {
                    textBuffer.append( null != text ? text : "" );
                    collectingText = false;
                    text = null;
                    state = state_r;
                    return true;
                }
                return false;

        }

        return false;
    }
    
}
