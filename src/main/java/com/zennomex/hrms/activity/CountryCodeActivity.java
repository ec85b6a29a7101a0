/*
 * Shows a searchable list of countries and their telephone codes, grouped under letter headers and
 * loaded from the server, and returns the tapped country's name and code to the caller as an
 * activity result. init wires the header bar, side letter bar, search view and a ListView whose
 * adapter shares the codes list, then loads the full list with an empty keyword. requestData
 * flattens each server group into one header row followed by its country rows. It also records
 * each header's position in lettersIndex for side-bar jumps. The first full result is kept in
 * baseCodes and baseLettersIndex, so a later empty search restores it without a network call. A
 * request counter makes callbacks from superseded requests do nothing.
 */
package com.zennomex.hrms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.hrms.R;
import com.zennomex.hrms.adapter.CountryCodeAdapter;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.view.BaseHeaderBar;
import com.zennomex.hrms.view.DialogLoad;
import com.zennomex.hrms.view.IosSearchView;
import com.zennomex.hrms.view.SideBarView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryCodeActivity extends BaseSwipeActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "CountryCodeActivity";
    /**
     * Keys under which the chosen country's name and telephone code are put into the result
     * Intent, so callers read them back with these constants.
     */
    public static final String EXTRA_COUNTRY_NAME = "param1";
    public static final String EXTRA_COUNTRY_CODE = "param2";
    private IosSearchView iosSearchView;
    private SideBarView sideBarView;
    private TextView tvTip;
    private ListView lvContainer;
    private ArrayList<CountryCodeAdapter.CountryCode> codes;//显示用的国家列表
    /**
     * Copy of the first unfiltered result; once it is non-empty, an empty keyword copies it back
     * into codes instead of calling the server.
     */
    private ArrayList<CountryCodeAdapter.CountryCode> baseCodes;
    private CountryCodeAdapter adapter;
    private HashMap<String, Integer> lettersIndex;//用来索引字母位置
    private HashMap<String, Integer> baseLettersIndex;//用来索引字母位置
    private DialogLoad dialogLoad;
    private ArrayList<CountryCodeAdapter.CountryCode> searchCodes;//搜索的国家
    /**
     * Incremented on every requestData call; each callback compares its captured id with it, so
     * only the newest request may update the list, hide the dialog or show a toast.
     */
    private int requestId;

    /**
     * Starts the picker for a result; title is shown in the header bar, and requestCode comes back
     * to the caller together with the EXTRA_COUNTRY_NAME and EXTRA_COUNTRY_CODE extras.
     */
    public static void startActivity(Activity activity, String title, int requestCode) {
        Intent intent = new Intent(activity, CountryCodeActivity.class);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_country_code);
        setNormalStatusBar(true, R.drawable.information_statusbar_bg, R.color.white);
        init();
    }

    private void init() {
        //标题
        BaseHeaderBar titleBar = (BaseHeaderBar) findViewById(R.id.header_bar);
        //标题文字
        String title = getIntent().getStringExtra("title");
        titleBar.setTitle(StringUtils.isEmpty(title) ? "" : title);
        //设置左侧的返回按钮及绑定点击事件
        titleBar.setLeftImageButton(0, this);
        //侧边索引条
        sideBarView = (SideBarView) findViewById(R.id.slide_bar);
        //设置侧边索引条的监听
        sideBarView.setOnLetterSelectListen(new LetterListener());
        sideBarView.setPadding(5, 0, 5, 0);
        //手指按住侧边索引条时显示字母的提示条
        tvTip = (TextView) findViewById(R.id.tv_tip);
        //国家区号列表
        lvContainer = (ListView) findViewById(R.id.lv_container);
        //搜索视图
        iosSearchView = (IosSearchView) findViewById(R.id.sv_view);
        iosSearchView.setListener(new MySearchListener());
        iosSearchView.setHint("搜索");
        //设置数据
        lettersIndex = new HashMap<>();
        baseLettersIndex = new HashMap<>();
        codes = new ArrayList<>();
        baseCodes = new ArrayList<>();
        // The adapter is built on this same list object, so every update below clears and refills
        // codes in place and then notifies, rather than assigning a new list.
        adapter = new CountryCodeAdapter(this, codes);
        lvContainer.setAdapter(adapter);
        lvContainer.setOnItemClickListener(this);
        //请求数据
        requestData("", true);
    }

    /**
     * 请求国家区号数据
     *
     * @param keyword 搜索关键字
     */
    private void requestData(String keyword, final boolean isFirstRequest) {
        // Incremented before the cache shortcut, so restoring the cached list also makes any
        // still-pending search response stale and ignored.
        final int currentId = ++requestId;
        if (baseCodes.size() > 0) {
            if ("".equals(keyword)) {
                codes.clear();
                codes.addAll(baseCodes);
                lettersIndex.clear();
                lettersIndex.putAll(baseLettersIndex);
                adapter.notifyDataSetChanged();
                // Hides a loader that an in-flight request may have shown, since that request's
                // callback will now return early.
                showDialog(false);
                return;
            }
        }
        Log.d(TAG, "requestData: " + keyword);
        String encodedKeyword;
        try {
            // URL-encoding keeps spaces and non-ASCII names intact in the query string, e.g. a
            // space becomes "+".
            encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The raw keyword is used only if UTF-8 encoding throws, which Java's required UTF-8
            // support rules out in practice.
            encodedKeyword = keyword;
        }
        String url = String.format(Locale.getDefault(), "api/public/telephoneCode?key=%s", encodedKeyword);
        HttpInfoBean info = new HttpInfoBean(url, "GET", "");
        showDialog(true);
        //请求
        OkHttpClientManager.getAsyn(info, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call call, Exception e) {
                // A stale response is dropped without touching the dialog, because a newer request
                // owns it now.
                if (currentId != requestId) {
                    return;
                }
                showDialog(false);
                Toast.makeText(CountryCodeActivity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                if (currentId != requestId) {
                    return;
                }
                showDialog(false);
                try {
                    JSONObject object = new JSONObject(response);
                    // Expects success plus rows, each row holding initial and an array of
                    // countryName/telephoneCode objects; a missing key throws JSONException and
                    // ends in the parse-failure toast.
                    if (object.getBoolean("success")) {
                        JSONArray array = object.getJSONArray("rows");
                        ArrayList<CountryCodeAdapter.CountryCode> newCodes = new ArrayList<>();
                        HashMap<String, Integer> newLettersIndex = new HashMap<>();
                        CountryCodeAdapter.CountryCode temp;
                        JSONObject object1;
                        JSONArray array1;
                        JSONObject object2;
                        String letter;
                        String countryName;
                        String countryCode;
                        for (int i = 0, m = array.length(); i < m; i++) {
                            object1 = array.getJSONObject(i);
                            // Letters are upper-cased, so the index keys and header rows are
                            // always upper-case whatever the server sends.
                            letter = object1.getString("initial").toUpperCase();
                            // Header rows carry null name and code; onItemClick relies on the null
                            // code to ignore taps on them.
                            temp = new CountryCodeAdapter.CountryCode(letter, null, null);
                            // Right after the header is added, its position is newCodes.size() -
                            // 1; e.g. group A with 3 countries puts A at 0 and its countries at 1
                            // to 3, so B is indexed at 4.
                            newCodes.add(temp);
                            //存储索引
                            newLettersIndex.put(letter, i == 0 ? 0 : newCodes.size() - 1);
                            //国家区号
                            array1 = object1.getJSONArray("array");
                            for (int j = 0, n = array1.length(); j < n; j++) {
                                object2 = array1.getJSONObject(j);
                                countryName = object2.getString("countryName");
                                countryCode = object2.getString("telephoneCode");
                                temp = new CountryCodeAdapter.CountryCode(letter, countryName, countryCode);
                                newCodes.add(temp);
                            }
                        }
                        codes.clear();
                        codes.addAll(newCodes);
                        lettersIndex.clear();
                        lettersIndex.putAll(newLettersIndex);
                        // Only the initial keyword-less load fills the cache; if it fails,
                        // baseCodes stays empty and an empty search goes to the server again.
                        if (isFirstRequest) {
                            baseCodes.addAll(codes);
                            baseLettersIndex.putAll(lettersIndex);
                        }
                        adapter.notifyDataSetChanged();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached both when success is false and when parsing throws.
                Toast.makeText(CountryCodeActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //显示或隐藏进度框
    private void showDialog(boolean flag) {
        // One dialog is created lazily and reused; the isShowing checks make repeated show or hide
        // calls harmless.
        if (flag) {
            if (dialogLoad == null) {
                dialogLoad = new DialogLoad(this, R.style.Dialog_No_Border);
            }
            if (!dialogLoad.isShowing()) {
                dialogLoad.show();
            }
        } else {
            if (dialogLoad != null && dialogLoad.isShowing()) {
                dialogLoad.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The header's left button was given this activity as its click listener in init; only the
        // iv_left id is acted on.
        if (id == R.id.iv_left) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        CountryCodeAdapter.CountryCode code = codes.get(position);
        // Only country rows have a code, so tapping a letter header neither sets a result nor
        // closes the screen.
        if (code.code != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_COUNTRY_NAME, code.country);
            intent.putExtra(EXTRA_COUNTRY_CODE, code.code);
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
        }
    }

    /**
     * Both touching and dragging on the side bar jump the list and show the big letter tip;
     * lifting the finger hides it.
     */
    private class LetterListener implements SideBarView.LetterSelectListener {

        @Override
        public void onLetterSelected(String letter) {
            doLocate(letter);
        }

        @Override
        public void onLetterChanged(String letter) {
            doLocate(letter);
        }

        @Override
        public void onLetterReleased(String letter) {
            tvTip.setVisibility(View.GONE);
            tvTip.setText("");
        }
    }

    /**
     * 根据当前手指选中的字母定位国家列表
     *
     * @param letter 字符串
     */
    private void doLocate(String letter) {
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(letter);
        // Letters missing from the current, possibly filtered, list have no entry, so the tip
        // shows but the list does not move.
        Integer integer = lettersIndex.get(letter);
        if (integer != null) {
            lvContainer.setSelection(integer);
        }
    }

    /**
     * 搜索监听
     */
    private class MySearchListener implements IosSearchView.OnSearchListener {

        @Override
        public void onStart() {

        }

        @Override
        public void onQueryText(String query) {
            // Each query change sends a new request; the requestId check lets only the last typed
            // query's response fill the list.
            doSearch(query);
        }

        @Override
        public void onClose() {

        }
    }

    /**
     * 搜索国家名
     *
     * @param keyword 名称
     */
    private void doSearch(String keyword) {
        // Searches pass false, so their results never replace the cached full list.
        requestData(keyword, false);
    }
}
