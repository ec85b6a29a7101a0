package com.lanrobex.ooxml;

/** A check box of sdt properties as SdtPropertiesElement keeps it; no tree handler makes one. */
public class CheckboxProperty extends ModelElement {
}
