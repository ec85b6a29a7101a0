package com.lanrobex.ooxml;

/** A w:control (an ActiveX control's place in a pict or object) as ControlHandler reads it; the pict and object models route it. */
public class ControlElement extends ModelElement {
}
