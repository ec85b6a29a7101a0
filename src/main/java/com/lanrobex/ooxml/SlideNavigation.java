package com.lanrobex.ooxml;

/** How a presentation controller turns slides when its view asks. */
public interface SlideNavigation extends SlideRequestListener {
}
