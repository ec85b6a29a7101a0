package com.lanrobex.ooxml;

/** The o:callout of a VML shape (CalloutElement); nothing of it is kept. */
public class Callout extends ModelElement {
}
