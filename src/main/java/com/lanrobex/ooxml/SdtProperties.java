/*
 * Builds the property node of a structured document tag from its child elements. Every recognized
 * child is appended to its own list, even ones such as id or tag, so repeats are all kept in
 * arrival order. createChild chooses the list by local name, creates the handler, appends it and
 * returns it. Kinds such as comboBox, date, docPartObj and text get their own handler types, while
 * six marker elements share WordEmptyElement and are told apart only by list. Unknown names throw
 * RuntimeException, and there are no attributes.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtProperties extends ElementHandler
{
    // Children. //

    public List<RunProperties> runProperties = new ArrayList<RunProperties>();

    /**
     * alias and tag both use StringValueElement and differ only in list.
     */
    public List<StringValueElement> aliases = new ArrayList<StringValueElement>();

    public List<SdtLock> locks = new ArrayList<SdtLock>();

    public List<Placeholder> placeholders = new ArrayList<Placeholder>();

    /**
     * showingPlcHdr and temporary both produce OnOffProperty objects in separate lists.
     */
    public List<OnOffProperty> showingPlaceholder = new ArrayList<OnOffProperty>();

    public List<DataBinding> dataBindings = new ArrayList<DataBinding>();

    public List<OnOffProperty> temporary = new ArrayList<OnOffProperty>();

    /**
     * id, label and tabIndex all use ValueProperty; the list is the only sign of which child an
     * item came from.
     */
    public List<ValueProperty> ids = new ArrayList<ValueProperty>();

    public List<ValueProperty> labels = new ArrayList<ValueProperty>();

    public List<ValueProperty> tabIndexes = new ArrayList<ValueProperty>();

    public List<StringValueElement> tags = new ArrayList<StringValueElement>();

    /**
     * equation, picture, richText, citation, group and bibliography all use WordEmptyElement. Only
     * the list an instance sits in shows which element it came from.
     */
    public List<WordEmptyElement> equations = new ArrayList<WordEmptyElement>();

    public List<ComboBox> comboBoxes = new ArrayList<ComboBox>();

    public List<SdtDateHandler> dates = new ArrayList<SdtDateHandler>();

    /**
     * docPartObj and docPartList share SdtDocPart and differ only in list.
     */
    public List<SdtDocPart> docPartObjs = new ArrayList<SdtDocPart>();

    public List<SdtDocPart> docPartLists = new ArrayList<SdtDocPart>();

    /**
     * Holds DropDownList objects, a different type from the FormDropDownList used under form field
     * data.
     */
    public List<DropDownList> dropDownLists = new ArrayList<DropDownList>();

    public List<WordEmptyElement> pictures = new ArrayList<WordEmptyElement>();

    public List<WordEmptyElement> richTexts = new ArrayList<WordEmptyElement>();

    /**
     * text has its own SdtText handler, unlike richText, which becomes a WordEmptyElement.
     */
    public List<SdtText> texts = new ArrayList<SdtText>();

    public List<WordEmptyElement> citations = new ArrayList<WordEmptyElement>();

    public List<WordEmptyElement> groups = new ArrayList<WordEmptyElement>();

    public List<WordEmptyElement> bibliographies = new ArrayList<WordEmptyElement>();

    // Constructor.
    public SdtProperties()
    {
    }

    /**
     * Tests names one at a time in the order below with case-sensitive equals, comparing only the
     * local name. Example: for picture every earlier test fails, a new WordEmptyElement is
     * appended to pictures and returned; a later richText creates another WordEmptyElement but
     * puts it in richTexts, so the two stay distinct only through their lists.
     */
    @Override
    public final ElementHandler createChild(String localName)
    {
        if ("rPr".equals(localName))
        {
            RunProperties item = new RunProperties();
            runProperties.add(item);
            return item;
        }
        if ("alias".equals(localName))
        {
            StringValueElement item = new StringValueElement();
            aliases.add(item);
            return item;
        }
        if ("lock".equals(localName))
        {
            SdtLock item = new SdtLock();
            locks.add(item);
            return item;
        }
        if ("placeholder".equals(localName))
        {
            Placeholder item = new Placeholder();
            placeholders.add(item);
            return item;
        }
        // The element name is showingPlcHdr while its list is called showingPlaceholder.
        if ("showingPlcHdr".equals(localName))
        {
            OnOffProperty item = new OnOffProperty();
            showingPlaceholder.add(item);
            return item;
        }
        if ("dataBinding".equals(localName))
        {
            DataBinding item = new DataBinding();
            dataBindings.add(item);
            return item;
        }
        if ("temporary".equals(localName))
        {
            OnOffProperty item = new OnOffProperty();
            temporary.add(item);
            return item;
        }
        if ("id".equals(localName))
        {
            ValueProperty item = new ValueProperty();
            ids.add(item);
            return item;
        }
        if ("label".equals(localName))
        {
            ValueProperty item = new ValueProperty();
            labels.add(item);
            return item;
        }
        if ("tabIndex".equals(localName))
        {
            ValueProperty item = new ValueProperty();
            tabIndexes.add(item);
            return item;
        }
        if ("tag".equals(localName))
        {
            StringValueElement item = new StringValueElement();
            tags.add(item);
            return item;
        }
        // Nothing here limits how many of equation, comboBox, date and the later kinds may appear,
        // so several of these lists can be non-empty together.
        if ("equation".equals(localName))
        {
            WordEmptyElement item = new WordEmptyElement();
            equations.add(item);
            return item;
        }
        if ("comboBox".equals(localName))
        {
            ComboBox item = new ComboBox();
            comboBoxes.add(item);
            return item;
        }
        if ("date".equals(localName))
        {
            SdtDateHandler item = new SdtDateHandler();
            dates.add(item);
            return item;
        }
        if ("docPartObj".equals(localName))
        {
            SdtDocPart item = new SdtDocPart();
            docPartObjs.add(item);
            return item;
        }
        if ("docPartList".equals(localName))
        {
            SdtDocPart item = new SdtDocPart();
            docPartLists.add(item);
            return item;
        }
        if ("dropDownList".equals(localName))
        {
            DropDownList item = new DropDownList();
            dropDownLists.add(item);
            return item;
        }
        if ("picture".equals(localName))
        {
            WordEmptyElement item = new WordEmptyElement();
            pictures.add(item);
            return item;
        }
        if ("richText".equals(localName))
        {
            WordEmptyElement item = new WordEmptyElement();
            richTexts.add(item);
            return item;
        }
        if ("text".equals(localName))
        {
            SdtText item = new SdtText();
            texts.add(item);
            return item;
        }
        if ("citation".equals(localName))
        {
            WordEmptyElement item = new WordEmptyElement();
            citations.add(item);
            return item;
        }
        if ("group".equals(localName))
        {
            WordEmptyElement item = new WordEmptyElement();
            groups.add(item);
            return item;
        }
        if ("bibliography".equals(localName))
        {
            WordEmptyElement item = new WordEmptyElement();
            bibliographies.add(item);
            return item;
        }
        // Unknown names throw before any list changes; the exception is unchecked and passes
        // through callers that declare only SAXException.
        throw new RuntimeException("Element 'CT_SdtPr' sholdn't have child element '"
                + localName + "'!");
    }

    @Override
    public final void readAttributes(Attributes atts) throws SAXException
    {
        // No attributes.
    }
}
