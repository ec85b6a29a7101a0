/*
 * Runs one extraction from a source package into a destination context and reports its progress to
 * an optional listener. Subclasses put the work in extract; callers use run, which turns
 * cancellation, exceptions and errors into listener calls instead of rethrowing them.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nonnull;

/**
 * 通知提取状态任务
 * 
 * 
 */
public abstract class ExtractTask {
	public interface Listener {
		public void onStart();

		public void onFinish();

		public void onCancel();

		public void onProgress(int value);

		public void onError(Exception e);
	}

	protected Listener listener;

	/**
	 * Volatile, so a flag set from another thread is seen by checkCancelled, which extract can
	 * call between steps.
	 */
	public volatile boolean cancelled = false;

	public final void setListener(@Nonnull Listener listener) {
		this.listener = listener;
	}

	public final void checkCancelled() throws CancelledException {
		if (cancelled)
			throw new CancelledException();
	}

	/**
	 * Calls onStart, then at most one of onCancel or onError, then onFinish whenever a listener is
	 * set. A CancelledException with the flag unset is reported as an error.
	 */
	public final void run(PackageParts src, ExtractContext dst) {
		try {
			if (listener != null)
				listener.onStart();
			checkCancelled();
			extract(src, dst);
		} catch (CancelledException e) {
			if (cancelled) {
				if (listener != null)
					listener.onCancel();
			} else if (listener != null) {
				try {
					listener.onError(new IllegalStateException(e));
				} catch (Exception notifyError) {
					Logger.warn(null, e);
				}
			}
		} catch (Exception e) {
			if (listener != null) {
				try {
					listener.onError(e);
				} catch (Exception notifyError) {
					Logger.error(null, e);
				}
			}
		} catch (Error e) {
			if (listener != null) {
				try {
					listener.onError(new RuntimeException(e));
				} catch (Exception notifyError) {
					Logger.warn(null, e);
				}
			}
			e.printStackTrace();
		} finally {
			Listener listener = this.listener;
			if (listener != null) {
				try {
					listener.onFinish();
				} catch (Exception e) {
					Logger.warn("Extract finish but some problems..", e);
				}
			}
		}
	}

	public final Listener getListener() {
		return listener;
	}

	public abstract void extract(PackageParts src, ExtractContext dst) throws Exception;

}
