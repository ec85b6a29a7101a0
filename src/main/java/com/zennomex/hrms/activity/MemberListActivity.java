/*
 * Shows a searchable list of staff members passed in by the caller and returns the tapped member's
 * user ID as the activity result. startMemberList packs a title and the full list into the intent.
 * init reads them back, copies the list into showInfo and wires the list view to MemberAdapter.
 * infos stays the full list while showInfo holds what is displayed: search and the empty-input
 * branch rebuild showInfo and notify the adapter. onItemClick indexes into showInfo, so the
 * returned ID belongs to the row the user sees.
 */
package com.zennomex.hrms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;

import java.util.ArrayList;

public class MemberListActivity extends BaseSwipeActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView lv;
    private EditText etSearch;
    private MemberAdapter adapter;
    /**
     * Full list from the intent. It is not modified after init, so every search starts from all
     * members.
     */
    private ArrayList<StaffInfo> infos;
    /**
     * Rows currently displayed and the adapter's only data source. It is cleared and refilled in
     * place, so the adapter keeps reading the same list object.
     */
    private ArrayList<StaffInfo> showInfo = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_member_list);

        setStatusBar(false);
        View viewById = findViewById(R.id.id_statusbar_view);
        // Below API 23, unless DeviceUtil reports one of two specific ROMs, the background is
        // fetched as a Drawable through Utils; otherwise it is set by resource ID.
        if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            viewById.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            viewById.setBackgroundResource(R.drawable.toolbar_bg);
        }

        // The placeholder view is sized to the status bar height so the content starts below the
        // translucent bar.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.gettatusBarHeight(Utils.getContext()));
        viewById.setLayoutParams(param);

        init();
    }

    private void init() {
        String title = getIntent().getStringExtra("TITLE");
        infos = getIntent().getParcelableArrayListExtra("STAFFINFOS");
        // At first every member is shown.
        showInfo.addAll(infos);

        findViewById(R.id.img_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_title)).setText(title == null ? "" : title);

        lv = ((ListView) findViewById(R.id.lv_member));
        adapter = new MemberAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        etSearch = ((EditText)findViewById(R.id.edt_search));

        lv.setTextFilterEnabled(true);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input of only spaces restores the full list. Otherwise the trimmed text is
                // matched.
                if (!etSearch.getText().toString().trim().equals("")) {
                    search(etSearch.getText().toString().trim());
                } else {
                    showInfo.clear();
                    showInfo.addAll(infos);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void search(String keyword) {
        showInfo.clear();
        int length = infos.size();
        for (int i = 0; i < length; i++){
            // Plain case-sensitive substring match on either the user name or the ID/account, so
            // the keyword "li" matches a name containing "li" but not one containing only "Li".
            if (infos.get(i).getUserName().contains(keyword)
                    || infos.get(i).getUserIdOrAccount().contains(keyword)){
                showInfo.add(infos.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // position refers to the filtered showInfo. For example, with members A, B and C and a
        // search that matches only C, tapping position 0 returns C's ID.
        data.putExtra("USER_ID", showInfo.get(position).getUserIdOrAccount());
        // setResult must come before finish for the caller's onActivityResult to receive RESULT_OK
        // and the USER_ID extra.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The extras written here use the same keys that init reads back.
     */
    public static void startMemberList(Activity context, int requestCode, String title,
                               ArrayList<StaffInfo> infos) {
        Intent intent = new Intent(context, MemberListActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("STAFFINFOS", infos);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    class MemberAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return showInfo.size();
        }

        @Override
        public Object getItem(int pos) {
            return showInfo.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // The row position doubles as the ID; onItemClick does not use the id argument.
            return pos;
        }

        @Override
        public View getView(int pos, View v, ViewGroup group) {
            // A recycled row is reused and only its text is reset; a new row is inflated from the
            // platform's single-line layout only when none is supplied.
            if (v == null) {
                v = getLayoutInflater().inflate(
                        android.R.layout.simple_list_item_1, group, false);
            }
            ((TextView)v.findViewById(android.R.id.text1)).setText(showInfo.get(pos).getUserName());
            return v;
        }
    }

}
