package com.lanrobex.ooxml;

import android.os.AsyncTask;

/** Work done off the UI thread whose result is handed back on it (an {@link AsyncTask}). */
public abstract class BackgroundTask extends AsyncTask<Object, Void, Object> {
}
