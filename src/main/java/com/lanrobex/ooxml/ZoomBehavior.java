package com.lanrobex.ooxml;

/** How a presentation controller answers its view's pinch zoom. */
public interface ZoomBehavior extends ScaleListener {
}
