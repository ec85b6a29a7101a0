package com.lanrobex.sdk;

/** The controller of a presentation view: slides as pages, and how a swipe turns them. */
public interface PresentationController extends PageViewController {
	void setVerticallyFlipPage();

	void setHorizontallyFlipPage();

	void setAutoDirectionFlipPage();

	boolean stepForward();

	boolean stepBackward();

	void enableTouchEvent(boolean enabled);
}
