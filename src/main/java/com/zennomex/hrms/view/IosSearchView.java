/*
 * A search bar that starts idle with a non-focusable edit field and enters search mode when the
 * field or its container is tapped. Entering search mode clears the text, shows the cancel text,
 * raises the keyboard and calls OnSearchListener.onStart. The cancel text reverses these steps and
 * calls onClose. A TextWatcher reports changes of the trimmed text through onQueryText, skipping
 * repeats. It shows the delete icon only while there is text and deletion is enabled.
 */
package com.zennomex.hrms.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennomex.hrms.R;

/**
 * 仿iOS样式的搜索框
 */
public class IosSearchView extends FrameLayout implements View.OnClickListener {

    private EditText etSearch;
    private TextView tvCancel;
    private ProgressBar progressBar;
    private ImageView ivDelete;
    private OnSearchListener listener;
    private View root;
    /**
     * Holds the last trimmed text passed to onQueryText. It starts empty, so clearing an empty
     * field reports nothing.
     */
    private String lastSearchText = "";
    private InputMethodManager imm;
    private boolean enableDelete = true;

    public IosSearchView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }


    public IosSearchView(@NonNull Context context) {
        this(context, null);
    }

    public IosSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With attachToRoot set to false, inflate returns the layout itself, which is then added
        // here so setViewBackground can style it.
        root = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_view, this, false);
        this.addView(root);
        etSearch = (EditText) this.findViewById(R.id.id_search_editSearch);
        tvCancel = (TextView) this.findViewById(R.id.id_search_tvsearch);
        progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
        ivDelete = (ImageView) this.findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(this);
        etSearch.addTextChangedListener(new MyTextWatcher());
        LinearLayout container = ((LinearLayout) this.findViewById(R.id.ll_container));
        container.setOnClickListener(this);
        // Starting non-focusable lets the first tap reach onClick instead of focusing the field.
        // onStart uses focusability to tell idle from search mode.
        requestFocus(false);
        etSearch.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * 是否要显示删除按钮
     * @param enableDelete
     */
    public void setDeleteEnable(boolean enableDelete){
        this.enableDelete = enableDelete;
        // The icon is hidden whatever the value, and the next text change sets it again from
        // enableDelete and the text length.
        ivDelete.setVisibility(View.INVISIBLE);
    }

    public void setListener(OnSearchListener listener) {
        this.listener = listener;
    }

    private void requestFocus(boolean isFocus) {
        if (isFocus) {
            etSearch.setFocusableInTouchMode(true);
            etSearch.setFocusable(true);
            etSearch.requestFocus();
        } else {
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);
        }

    }


    public void setViewBackground(@DrawableRes int resId) {
        root.setBackgroundResource(resId);
    }

    public String getText() {
        return etSearch.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_container:
            case R.id.id_search_editSearch:
                onStart();
                break;
            case R.id.id_search_tvsearch:
                cancel();
                break;
            case R.id.iv_delete:
                etSearch.setText("");
                break;
        }
    }

    public void setHint(CharSequence hint) {
        etSearch.setHint(hint);
    }

    public void setText(CharSequence text) {
        etSearch.setText(text);
    }

    /**
     * 设置是否显示ProgressBar
     *
     * @param isShowing
     */
    public void setProgressBarVisible(boolean isShowing) {
        progressBar.setVisibility(isShowing ? VISIBLE : GONE);
    }

    /**
     * 关闭按钮点击监听
     */
    public void cancel() {
        // Clearing the text fires the watcher, so when the field held text a listener sees
        // onQueryText with an empty string before onClose.
        etSearch.setText("");
        requestFocus(false);
        tvCancel.setVisibility(GONE);
        toggleSoftInputMethod(false);
        if (listener != null) {
            listener.onClose();
        }
    }

    void onStart() {
        // This check makes repeated taps while already searching do nothing.
        if (!etSearch.isFocusable()) {
            requestFocus(true);
            etSearch.setText("");
            tvCancel.setVisibility(VISIBLE);
            etSearch.clearFocus();
            if (listener != null) {
                listener.onStart();
            }
            toggleSoftInputMethod(true);
        }
    }

    /**
     * 显示或者隐藏键盘
     *
     * @param show
     */
    public void toggleSoftInputMethod(boolean show) {
        if (show) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which cancel does
            // through toggleSoftInputMethod(false).
            imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }

    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // It reads the field's trimmed text rather than s, so trailing spaces do not count as
            // a change. Typing 'ab' and then a space gives 'ab' twice, and only the first reaches
            // onQueryText.
            String key = etSearch.getText().toString().trim();

            ivDelete.setVisibility(key.length() > 0 && enableDelete ? VISIBLE : INVISIBLE);
            if (listener != null) {
                if (!key.equals(lastSearchText)) {
                    listener.onQueryText(key);
                }
                // lastSearchText only advances while a listener is set, so once one is attached,
                // later text is compared with the value from before.
                lastSearchText = key;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    public interface OnSearchListener {
        void onQueryText(String query);

        void onStart();

        void onClose();
    }

}
