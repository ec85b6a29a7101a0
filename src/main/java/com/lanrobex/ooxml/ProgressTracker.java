package com.lanrobex.ooxml;

/**
 * A progress tracker.
 */
public abstract class ProgressTracker {

	private int max = 1000;
	private int offset = 0;
	private int current = 0;
	private int range = max;

	/**
	 * Sets the progress position.
	 * 
	 * @param position
	 *            The position.
	 */
	public final void setPosition(int position) {
		if (position >= 0 && position <= max) {
			current = position;
			this.onValueChanged(offset + (current * range) / max);
		}
	}

	/**
	 * Gets called when the current position of the progress tracker changes.
	 * 
	 * @param position
	 *            The new progress position.
	 */
	protected abstract void onValueChanged(int position);
}
