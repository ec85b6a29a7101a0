package com.lanrobex.ooxml;

/** How a presentation is shown (p:showPr: present, browse or kiosk). */
public enum ShowType {
	Present, Browse, Kiosk
}
