package com.lanrobex.ooxml;

/** Asked by a presentation view to move to the next or previous slide; answers whether it moved. */
public interface SlideRequestListener {
	boolean stepForward();

	boolean stepBackward();
}
