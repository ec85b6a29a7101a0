/*
 * Shows a colleague search screen: each non-empty change of the search box posts the keyword to
 * the staff query endpoint and fills a list from the JSON "rows" array, while an empty box clears
 * the list. onCreate sets up the status bar area and then calls inits, which binds views, draws
 * saved search history and builds the text watcher. It then calls initevent, which wires the
 * listeners and the adapter; that order matters because the watcher uses the adapter and the
 * history entries use bound views. Network callbacks arrive off the UI thread and hand view
 * changes to Utils.runOnUiThread, and mDataList is shared by the adapter, the item-click handler
 * and the parse step.
 */
package com.zennomex.hrms.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zennomex.hrms.R;
import com.zennomex.hrms.adapter.SearchAdapter;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.bean.ColleagueSearchBean;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.HttpUtils;
import com.zennomex.hrms.utils.LogUtils;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchActivity extends BaseSwipeActivity {

    @BindView(R.id.id_search_listview)
    ListView mListView;
    @BindView(R.id.id_search_editSearch)
    EditText mEditText;
    @BindView(R.id.id_search_clear_history)
    LinearLayout mClearHistoryLinear;
    /**
     * Created once by setAdater over mDataList, so mDataList must stay the same instance;
     * parseJson refills it in place rather than replacing it.
     */
    private SearchAdapter mAdater;
    private ArrayList<ColleagueSearchBean> mDataList;
    @BindView(R.id.id_search_history_li)
    LinearLayout mHisotryLi;
    @BindView(R.id.lyt_his_text_container)
    LinearLayout lytHisTextContainer;
    @BindView(R.id.id_search_error)
    LinearLayout mLiError;
    @BindView(R.id.img_error)
    ImageView imgError;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.rlt_error)
    RelativeLayout rltError;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    /**
     * Registered in initevent, removed in onStop and re-added in onRestart.
     */
    private TextWatcher mTextWatcher;
    private View mStatusBarView;
    private LinearLayout.LayoutParams mStatusBarViewLp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(SearchActivity.this, null);
        setContentView(R.layout.layout_aty_search);
        setStatusBar(false);
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        // -1 is MATCH_PARENT width; the height is the device's status bar height, so this view
        // fills the strip under the translucent status bar.
        mStatusBarViewLp = new LinearLayout.LayoutParams(-1, DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);
        setStatusBar(false);
        // inits must run before initevent, because initevent registers mTextWatcher, which inits
        // creates.
        inits();
        initevent();

    }

    private void inits() {
        setCanSwipeLeft(true);
        // Binding has to come before initHistoryView, which uses mHisotryLi and
        // lytHisTextContainer.
        ButterKnife.bind(this);
        mDataList = new ArrayList<>();
        initHistoryView();
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides the history panel, so history disappears as soon as typing
                // starts.
                mHisotryLi.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mHisotryLi.setVisibility(View.GONE);
                findViewById(R.id.id_search_historylinear).setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every non-empty change sends a request, so typing "abc" issues three requests;
                // onResponse drops answers whose keyword no longer matches the box.
                if (!StringUtils.isEmpty(mEditText.getText().toString())) {
                    getData(mEditText.getText().toString());
                } else {
                    // Clearing the box empties the list locally without a request; mAdater is
                    // already set by then because initevent calls setAdater before the user can
                    // type.
                    mDataList.clear();
                    mAdater.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
    }

    private void initHistoryView() {
        // If the stored string cannot be parsed, the JSONException is only logged and the history
        // panel keeps whatever visibility the layout gave it.
        String hisString = SharedPreferenceUtils.getSearchHistoryList();
        try {
            JSONArray array = new JSONArray(hisString);
            if (array.length() > 0) {
                mHisotryLi.setVisibility(View.VISIBLE);
            } else {
                mHisotryLi.setVisibility(View.GONE);
            }
            // Walks from the last index down to 0, so the last stored entry is added to the
            // container first; for ["a","b","c"] the entries appear as c, b, a.
            for (int i = array.length() - 1; i >= 0; i--) {
                View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_contact_search_history, null);
                final TextView textView = (TextView) view.findViewById(R.id.txt_history);
                final String txt = array.get(i).toString();
                textView.setText(txt);
                lytHisTextContainer.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the text fires mTextWatcher, which hides the history and runs a
                        // search for this entry.
                        mEditText.setText(txt);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initevent() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDataList directly, the same list the adapter was built over;
                // rows without a user id open nothing.
                String infoID = mDataList.get(position).getUserId();
                if (StringUtils.isEmpty(infoID))
                    return;
                Intent intent = new Intent(Utils.getContext(), ColleagueDetailActivity.class);
                intent.putExtra("user_id", infoID);
                startActivity(intent);
            }
        });
        mEditText.addTextChangedListener(mTextWatcher);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state, including the start of a drag, hides the soft
                // keyboard.
                InputMethodManager inputMethodManager =
                        (InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        setAdater();
    }

    public void setAdater() {
        // The adapter is created only on the first call; later calls reattach the same one.
        if (mAdater == null) {
            mAdater = new SearchAdapter(this, mDataList);
        }
        mListView.setAdapter(mAdater);
    }

    private void getData(final String keyword) {
        // Without a connection the error panel shows and no request is sent; the progress bar is
        // shown only when a request actually goes out.
        if (!HttpUtils.isNetworkConnected(this)) {
            Utils.showToast("检查你的网络是否连接");
            mLiError.setVisibility(View.VISIBLE);
            return;
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("key", keyword);
        // Always asks for the first page with up to 50 rows; no further pages are requested.
        maps.put("page", "0");
        maps.put("pagesize", "50");
        HttpUtils.OkHttpPost("i/api/staff/queryByPage", maps, new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // OkHttp callbacks run on a background thread, so view changes are posted to the
                // UI thread.
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLiError.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                });

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The whole body is read into a string here; in the check below, a slow answer for
                // "ab" is dropped once the box already says "abc".
                String info = response.body().string();
                LogUtils.error("搜索结果：" + info);
                // Ignore results for a keyword that is no longer in the search box
                if (StringUtils.isEmpty(mEditText.getText().toString()) || !keyword.equals(mEditText.getText().toString())) {
                    return;
                }
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                // A body containing the text NoPermission anywhere is treated as a permission
                // refusal and shown in the error panel instead of being parsed.
                if (info.contains("NoPermission")){
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rltError.setVisibility(View.VISIBLE);
                            imgError.setImageResource(R.drawable.no_data);
                            txtError.setText("您没有权限查看联系人");
                        }
                    });
                }else {
                    // parseJson runs on this callback thread and posts its own list update to the
                    // UI thread.
                    parseJson(info, keyword);
                }
            }
        });
    }

    /**
     * Expects an object with a "rows" array, e.g. {"rows":[...]}; any exception clears the results
     * and shows the error view.
     */
    private void parseJson(String info, String keyword) {
        try {
            JsonParser parser = new JsonParser();
            // 将JSON的String 转成一个JsonArray对象
            JsonArray array = parser.parse(info).getAsJsonObject().getAsJsonArray("rows");
            Gson gson = new Gson();
            final ArrayList<ColleagueSearchBean> infos = gson.fromJson(array, new TypeToken<ArrayList<ColleagueSearchBean>>() {
            }.getType());
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            }
            // The keyword is saved to history only for 1 to 9 results: 3 hits save it, while 0 or
            // 12 do not.
            if (infos.size() > 0 && infos.size() < 10) {
                SharedPreferenceUtils.addSearchHistory(keyword);
            }
            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing and refilling happen on the UI thread, where the adapter reads the
                    // list.
                    mDataList.clear();
                    if (infos.size() > 0) {
                        mDataList.addAll(infos);
                    }
                    // A successful parse hides any error panel left from an earlier search.
                    rltError.setVisibility(View.GONE);
                    if (mAdater != null) {
                        mAdater.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDataList.clear();
                    if (mAdater != null) {
                        mAdater.notifyDataSetChanged();
                    }
                    // The error text is blanked, so the panel shows without a message.
                    txtError.setText("");
                    rltError.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    protected void onStop() {
        // Removing the watcher here and re-adding it in onRestart keeps exactly one registration
        // across stop and restart cycles.
        mEditText.removeTextChangedListener(mTextWatcher);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mEditText.addTextChangedListener(mTextWatcher);
    }

    @OnClick(R.id.id_search_clear_history)
    public void clearHistory() {
        // Clears the stored history list and hides both the history panel and the clear button.
        SharedPreferenceUtils.clearSearchHistoryList();
        mHisotryLi.setVisibility(View.GONE);
        mClearHistoryLinear.setVisibility(View.GONE);
    }

    @OnClick(R.id.id_search_tvsearch)
    public void back() {
        // The search-bar button closes the screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
