/*
 * Runs the callback on the view's UI queue at most once per pending post: post sets a flag and
 * ignores further calls until the queued Runnable runs.
 */
package com.lanrobex.ooxml;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

/**
 * Coalesces repeated posts into a single pending callback
 */
public final class FrameCallbackRunner
{
	protected final View view;
	protected final Runnable callback;
	protected boolean scheduled;

	public FrameCallbackRunner( View view, Runnable callback )
	{
		this.view = view;
		this.callback = callback;
		this.scheduled = false;
	}

	@SuppressLint("NewApi")
	public final void post()
	{
		if( !this.scheduled )
		{
			this.scheduled = true;
			if( Build.VERSION.SDK_INT >= 16 )
				this.view.postOnAnimation( new Runnable()
				{
					@Override
					public void run()
					{
						// Cleared before the callback runs, so the callback itself can post again.
						scheduled = false;
						callback.run();
					}
				} );
			else
				this.view.post( new Runnable()
				{
					@Override
					public void run()
					{
						scheduled = false;
						callback.run();
					}
				} );
		}
	}

}
