/*
 * Lets the user search a combined list of application entries passed in through the launching
 * Intent and open the chosen one. parseIntent merges the two serialized lists into mDataList, then
 * builds a TextWatcher that, on each edit, refills mSearchResult with entries whose name contains
 * the trimmed input, ignoring case, and passes a highlight key to the AppSearchAdapter. initEvent
 * runs at the end of parseIntent, after the watcher exists, because it registers that watcher and
 * creates the adapter over the same mSearchResult list object. A tap routes by menu type to a web
 * page, an installed app, a local page under the files directory, or a download prompt that starts
 * DownloadService.
 */
package com.zennomex.hrms.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.hrms.R;
import com.zennomex.hrms.adapter.AppSearchAdapter;
import com.zennomex.hrms.base.BaseOpenNativeActivity;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.bean.ApplicationBean;
import com.zennomex.hrms.download.DownloadService;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.LogUtils;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.TipDialog;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationSearchActivity extends BaseSwipeActivity
{
    @BindView(R.id.id_app_search_cancel)
    TextView mTvCancel;

    @BindView(R.id.id_app_seach_edit)
    EditText mEdit;

    @BindView(R.id.id_app_search_delete)
    ImageView mImgDelete;

    @BindView(R.id.id_app_seach_listview)
    ListView mListview;

    private AppSearchAdapter mAdapter;


    /**
     * Filled only in parseIntent, common entries first and then category entries, each in intent
     * order; every search scans it from the start.
     */
    ArrayList<ApplicationBean> mDataList;//储存所有应用

    /**
     * The adapter is constructed over this same list object, so clearing and refilling it here
     * changes what the list can display.
     */
    private ArrayList<ApplicationBean> mSearchResult;
    private TextWatcher mTextWatcher;
    /**
     * Kept across taps: showDialog builds a new dialog only when none exists yet or the current
     * one is not showing.
     */
    private TipDialog mTipDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_aty_app_search);
        ButterKnife.bind(this);
        // parseIntent also calls initEvent, so the views bound on the line above must already be
        // set when it runs.
        parseIntent();

    }



    private void parseIntent()
    {

        // Either extra may be absent; a null or empty list is skipped below, and if both are,
        // mDataList stays empty and every search finds nothing.
        final ArrayList<ApplicationBean> commonApps = (ArrayList<ApplicationBean>)getIntent().getSerializableExtra("commomApplication");
        final ArrayList<ApplicationBean> cateApps = (ArrayList<ApplicationBean>)getIntent().getSerializableExtra("cateoriesApplicatios");

        // Created before the watcher and the adapter, which both read these lists.
        mDataList = new ArrayList<>();
        mSearchResult = new ArrayList<>();

        if(commonApps!=null && commonApps.size()>0)
        {
            mDataList.addAll(commonApps);
            // The incoming list is emptied once its items are copied into mDataList.
            commonApps.clear();
        }

        if(cateApps!=null && cateApps.size()>0)
        {
            mDataList.addAll(cateApps);
            cateApps.clear();
        }



        /**
         * 输入框内容变化时按应用名称筛选
         */
        mTextWatcher= new TextWatcher()
        {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                // Each edit starts from an empty result, so the matches reflect only the current
                // text.
                mSearchResult.clear();
                // Whitespace-only input counts as empty: no matching runs and the adapter is just
                // told the list changed, now empty.
                if(!TextUtils.isEmpty(s.toString().trim()))
                {
                    int index;
                    String title = s.toString().trim();
                    // Lowercased for matching without regard to case, e.g. input " MA " becomes
                    // "ma".
                    String toSearch = s.toString().trim().toLowerCase();

                    for(int i=0;i<mDataList.size();i++)
                    {
                        // Entries without a name never match.
                        if(!TextUtils.isEmpty(mDataList.get(i).getMenuName()))
                        {
                            String titlesToSearch = mDataList.get(i).getMenuName().toLowerCase();

                            // Position of the first match in the lowercased name, or -1; it is
                            // used only to cut out the highlight key.
                            index = titlesToSearch.indexOf(toSearch);
                            String highLightKey = mDataList.get(i).getMenuName().toString();//原始字段
                            // Takes the matched part with the name's own casing. With name "Mail"
                            // and input "ma", index 0 gives "Ma"; with input "il", index 2 gives
                            // "il". Each matching item overwrites title, so the last one wins.
                            if(index>=0 && highLightKey.length()-index>=toSearch.length())
                            {
                                title = highLightKey.substring(index,index+toSearch.length());//筛选关键字（匹配大小写）
                            }


                            //判断条件:搜索的搜索框中全部小写
                            if(titlesToSearch.contains(toSearch))
                            {
                                // The duplicate check uses ApplicationBean's equals, so an entry
                                // is skipped when an equal one was added earlier.
                                if(!mSearchResult.contains(mDataList.get(i)))//去重重复如果在搜索框中的值是相同的就去除
                                {
                                    mSearchResult.add(mDataList.get(i));
                                }
                            }
                        }

                    }
                    if(mAdapter!=null)
                    {
                        // When nothing matched, title is still the trimmed input, since it is
                        // overwritten only on a match.
                        mAdapter.update(title);//更新数据
                    }

                }
                else
                {
                    // The result list was already emptied above, so this refreshes the list to
                    // show nothing.
                    mAdapter.notifyDataSetChanged();

                }


            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        };
        // Called only after mTextWatcher is assigned, because initEvent registers it on the edit
        // field.
        initEvent();



    }

    /**
     * 事件初始化
     */
    private void initEvent()
    {
        mEdit.addTextChangedListener(mTextWatcher);//放置监听

        // Starts over the still-empty result list with an empty highlight key, so nothing shows
        // until the first non-blank input.
        mAdapter = new AppSearchAdapter(mSearchResult,"");
        mListview.setAdapter(mAdapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

            }
        });
        // The position indexes mSearchResult, the list the adapter was built over.
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                ApplicationBean menu = mSearchResult.get(position);
                // Entries without a type ignore the tap.
                if (TextUtils.isEmpty(menu.getMenuType()))
                {
                    return;
                }

                // A non-negative isDownloading result or a paused download means this entry's
                // download is in progress, so the tap only shows a toast.
                if (mAdapter.isDownloading(menu.getMenuId()) >= 0 || mAdapter.isDownloadPause(menu.getMenuId()))
                {
                    //正在下载的不响应点击事件
                    Toast.makeText(getApplicationContext(), "正在下载，请稍后！", Toast.LENGTH_SHORT).show();
                    return;
                } else
                {
                    // ONLINE opens the web URL; NATIVE launches the package named by menuLocalPath
                    // if installed, else the web URL; any other type opens the local page if its
                    // file exists, else offers a download.
                    if ("ONLINE".equals(menu.getMenuType()))
                    {
                        doOpenOnlinePage(menu);
                    } else if ("NATIVE".equals(menu.getMenuType()))
                    {
                        if (DeviceUtil.isPackageExist(ApplicationSearchActivity.this, menu.getMenuLocalPath()))
                        {
                            //第三方原生APP
                            doOpenNativeApp(menu);
                        } else
                        {
                            doOpenOnlinePage(menu);
                        }

                    } else
                    {
                        //判断本地是否存在
                        if (Utils.isFileExist(parent.getContext().getFilesDir().getPath() + "/www/" + menu.getMenuId() + "/" + menu.getMenuLocalPath()))
                        {
                            //打开本地页面
                            doOpenNativePage(menu);
                        } else
                        {
                            // The local entry file, filesDir/www/<menuId>/<menuLocalPath>, does
                            // not exist, so the user is asked to download it.
                            showDialog(menu);
                        }

                    }
                }
            }
        });

    }


    /**
     * 提示下载应用
     */
    public void showDialog(final ApplicationBean application)
    {

        // NATIVE entries get only a short toast and no dialog.
        if (application.getMenuType() != null && application.getMenuType().equals("NATIVE"))
        {
            Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
        } else
        {
            // Built for the tapped app, unless a dialog is already showing.
            if (mTipDialog == null || !mTipDialog.isShowing())
            {
                TipDialog.Builder builder = new TipDialog.Builder(this);
                builder.setTitle("应用下载")
                        .setContent(application.getMenuDesc() + "")
                        .setNegativeButton("以后再说", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Goes through the field, which already holds this dialog because
                                // create() is assigned to it before the dialog is shown.
                                mTipDialog.dismiss();
                            }
                        })
                        .setPositiveButton("立即下载", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                //启动下载

                                Intent intent = new Intent(ApplicationSearchActivity.this, DownloadService.class);
                                // Sends MSG 1 with the tapped bean to DownloadService, then closes
                                // this screen.
                                intent.putExtra("MSG", 1);
                                intent.putExtra("ApplicationBean", application);
                                startService(intent);
                                Toast.makeText(ApplicationSearchActivity.this, "正在下载", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                mTipDialog = builder.create();
            }

            // Keeps show() from being called on a dialog that is already visible.
            if (!mTipDialog.isShowing())
            {
                mTipDialog.show();
            }

        }

    }


    /**
     * 打开在线页面
     *
     * @param menu
     */
    private void doOpenOnlinePage(ApplicationBean menu)
    {

        // Entries without a resource URL are ignored, and no usage is reported for them.
        if (StringUtils.isEmpty(menu.getMenuResource()))
        {
            return;
        }
        // Reported asynchronously before the page opens; the response or error is only logged.
        menuClickStatistics(menu.getMenuId());

        Intent intent = new Intent(this, BaseOpenNetViewActivity.class);
        intent.putExtra("target_url", menu.getMenuResource());
        intent.putExtra("hide_toolbar", menu.getIsCoverNavBar());
        intent.putExtra("title", menu.getMenuName());
        intent.putExtra("menu_type", menu.getMenuType());
        // 在新任务中启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * 打开内置h5
     *
     * @param menu
     */
    private void doOpenNativePage(ApplicationBean menu)
    {

        Intent intent = new Intent(Utils.getContext(), BaseOpenNativeActivity.class);

        // target_url is relative, www/<menuId>/<menuLocalPath>, while target_path is the absolute
        // filesDir/www/<menuId> directory, the same location the tap handler checked.
        intent.putExtra("target_url", "www/" + menu.getMenuId() + "/" + menu.getMenuLocalPath());
        intent.putExtra("hide_toolbar", menu.getIsCoverNavBar());
        intent.putExtra("title", menu.getMenuName());
        intent.putExtra("target_path", getFilesDir().getAbsolutePath().concat("/www/").concat(menu.getMenuId()));
        // 在新任务中启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * 打开第三方APP
     *
     * @param menu
     */
    private void doOpenNativeApp(ApplicationBean menu)
    {
        // Returns without launching anything when the entry has no resource URL.
        if (StringUtils.isEmpty(menu.getMenuResource()))
        {
            return;
        }

        // Null when the package has no launchable activity; the web page opens instead.
        Intent intent = getPackageManager().getLaunchIntentForPackage(menu.getMenuLocalPath());
        if (intent == null)
        {
            doOpenOnlinePage(menu);
            return;
        }

        // The launched app receives the stored user info string and the entry's dest path as
        // extras.
        Bundle b = new Bundle();
        b.putString("userInfo", SharedPreferenceUtils.getUserInfoStr());
        b.putString("baseInfo", menu.getMenuDestPath());
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        LogUtils.error("applicationSearch   onPause");
    }

    /**
     * 应用使用统计
     *
     * @param menuId
     */
    private void menuClickStatistics(String menuId)
    {
        // If building the JSON body throws, the exception is printed and the usage report is
        // skipped, but the page still opens.
        try
        {
            JSONObject object = new JSONObject();
            object.put("menuId", menuId);
            OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/application/usage", "POST", SharedPreferenceUtils.getToken(), object.toString()),
                    new OkHttpClientManager.ResultCallback<String>()
                    {
                        @Override
                        public void onError(Call call, Exception e)
                        {
                            Log.e("Response", "error----");

                        }

                        @Override
                        public void onResponse(String response)
                        {
                            Log.e("Response", response + "---");
                        }
                    });
        } catch (JSONException e)
        {
            e.printStackTrace();
        }


    }

    @OnClick(R.id.id_app_search_delete)
    public void delete()
    {
        // Clearing the text also fires the watcher; the list is cleared and refreshed here as well
        // so it is empty afterwards.
        mEdit.setText("");
        mSearchResult.clear();
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.id_app_search_cancel)
    public void cancel()
    {
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Removes the watcher registered in initEvent.
        mEdit.removeTextChangedListener(mTextWatcher);//移除监听
        LogUtils.error("applicationSearch   onDestroy");

    }
}
