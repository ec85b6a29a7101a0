package com.lanrobex.ooxml;

/**
 * Settings of one metafile decode that the caller can call off: rendering stops once isCancelled
 * answers true.
 */
public abstract class CancellableTask extends RenderSettings {
	/** Resolution the task decodes at, in dots per inch. */
	private final float dpi;

	public CancellableTask(float dpi) {
		super(null, null);
		this.dpi = dpi;
	}
	public abstract boolean isCancelled();

	@Override
	public boolean isTerminated() {
		return isCancelled();
	}
}
