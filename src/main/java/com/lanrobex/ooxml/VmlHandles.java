package com.lanrobex.ooxml;

/** The v:handles of a VML shape (HandlesElement); handles only serve editing, so nothing of them is kept. */
public class VmlHandles extends ModelElement {
}
