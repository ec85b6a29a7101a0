/*
 * Builds the node for form field data from its child elements. Every child, even ones such as name
 * or enabled, is appended to a list rather than stored in one field, so repeats are all kept in
 * arrival order and nothing is overwritten. createChild picks the list by local name, creates the
 * object, appends it and returns it. A checkBox, ddList or textInput child leads on to
 * FormCheckBox, FormDropDownList or FormTextInput, whose own createChild methods handle the deeper
 * elements. Unknown names throw RuntimeException, and readAttributes reads nothing.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FormFieldData extends ElementHandler
{
    // Children. //

    public List<FormFieldName> names = new ArrayList<FormFieldName>();

    /**
     * enabled and calcOnExit both hold OnOffProperty objects and differ only in which list they
     * sit in.
     */
    public List<OnOffProperty> enabled = new ArrayList<OnOffProperty>();

    public List<OnOffProperty> calcOnExit = new ArrayList<OnOffProperty>();

    /**
     * Entry and exit macros share FormMacro; only the list records which one an item is.
     */
    public List<FormMacro> entryMacros = new ArrayList<FormMacro>();

    public List<FormMacro> exitMacros = new ArrayList<FormMacro>();

    public List<FormHelpText> helpTexts = new ArrayList<FormHelpText>();

    public List<FormStatusText> statusTexts = new ArrayList<FormStatusText>();

    public List<FormCheckBox> checkBoxes = new ArrayList<FormCheckBox>();

    public List<FormDropDownList> dropDownLists = new ArrayList<FormDropDownList>();

    public List<FormTextInput> textInputs = new ArrayList<FormTextInput>();

    // Constructor.
    public FormFieldData()
    {
    }

    @Override
    public final ElementHandler createChild(String localName)
    {
        if ("name".equals(localName))
        {
            FormFieldName item = new FormFieldName();
            names.add(item);
            return item;
        }
        if ("enabled".equals(localName))
        {
            OnOffProperty item = new OnOffProperty();
            enabled.add(item);
            return item;
        }
        if ("calcOnExit".equals(localName))
        {
            OnOffProperty item = new OnOffProperty();
            calcOnExit.add(item);
            return item;
        }
        if ("entryMacro".equals(localName))
        {
            FormMacro item = new FormMacro();
            entryMacros.add(item);
            return item;
        }
        if ("exitMacro".equals(localName))
        {
            FormMacro item = new FormMacro();
            exitMacros.add(item);
            return item;
        }
        if ("helpText".equals(localName))
        {
            FormHelpText item = new FormHelpText();
            helpTexts.add(item);
            return item;
        }
        if ("statusText".equals(localName))
        {
            FormStatusText item = new FormStatusText();
            statusTexts.add(item);
            return item;
        }
        // This class does not check that only one of checkBox, ddList and textInput appears; all
        // three lists can fill at once.
        if ("checkBox".equals(localName))
        {
            FormCheckBox item = new FormCheckBox();
            checkBoxes.add(item);
            return item;
        }
        if ("ddList".equals(localName))
        {
            FormDropDownList item = new FormDropDownList();
            dropDownLists.add(item);
            return item;
        }
        if ("textInput".equals(localName))
        {
            FormTextInput item = new FormTextInput();
            textInputs.add(item);
            return item;
        }
        // Thrown before any list changes, so an unknown child leaves this node exactly as it was.
        throw new RuntimeException("Element 'CT_FFData' sholdn't have child element '"
                + localName + "'!");
    }

    @Override
    public final void readAttributes(Attributes atts) throws SAXException
    {
        // No attributes.
    }

}
