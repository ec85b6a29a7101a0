/*
 * Connects SearchActivity's view fields and click handlers to the inflated layout and later undoes
 * that. The constructor looks up each view in source, casts it to the field's type and assigns it
 * to the target's package-visible fields; a missing or wrongly typed view throws with the quoted
 * field description. Two views get debouncing click listeners that call clearHistory and back, and
 * are kept so unbind can detach them. unbind nulls every field and listener and may run once per
 * binding.
 */
package com.zennomex.hrms.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.hrms.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * Hold the clear-history view and the search-bar button so unbind can remove their listeners.
     */
    private View view2131296668;
    private View view2131296678;

    @UiThread
    public SearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.id_search_listview, "field 'mListView'", ListView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.id_search_editSearch, "field 'mEditText'", EditText.class);
        // One lookup serves both the mClearHistoryLinear field and the clearHistory handler, so
        // the view is found once and then cast.
        View view = Utils.findRequiredView(source, R.id.id_search_clear_history, "field 'mClearHistoryLinear' and method 'clearHistory'");
        target.mClearHistoryLinear = Utils.castView(view, R.id.id_search_clear_history, "field 'mClearHistoryLinear'", LinearLayout.class);
        view2131296668 = view;
        // DebouncingOnClickListener ignores a click arriving right after another, so a quick
        // double tap calls clearHistory once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearHistory();
            }
        });
        target.mHisotryLi = Utils.findRequiredViewAsType(source, R.id.id_search_history_li, "field 'mHisotryLi'", LinearLayout.class);
        target.lytHisTextContainer =
                Utils.findRequiredViewAsType(source, R.id.lyt_his_text_container, "field 'lytHisTextContainer'", LinearLayout.class);
        target.mLiError = Utils.findRequiredViewAsType(source, R.id.id_search_error, "field 'mLiError'", LinearLayout.class);
        target.rltError = Utils.findRequiredViewAsType(source, R.id.rlt_error, "field 'rltError'", RelativeLayout.class);
        target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.id_search_tvsearch, "method 'back'");
        view2131296678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so this check makes a second unbind fail instead of
        // silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;
        target.mEditText = null;
        target.mClearHistoryLinear = null;
        target.mHisotryLi = null;
        target.lytHisTextContainer = null;
        target.mLiError = null;
        target.rltError = null;
        target.imgError = null;
        target.txtError = null;
        target.progressBar = null;

        view2131296668.setOnClickListener(null);
        view2131296668 = null;
        view2131296678.setOnClickListener(null);
        view2131296678 = null;

        this.target = null;
    }
}
