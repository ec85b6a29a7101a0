/*
 * Shows a contact list with two kinds of rows: department rows show a name and a staff count, and
 * person rows show a name and an avatar. Clicking a department row drills into it. The click uses
 * the ACache list and the stored title bean for that department id when both are present, and
 * otherwise calls ContactUtils.getData, caches the result and records the title. On both paths the
 * shared mDataList is cleared and refilled on the UI thread, notifyDataSetChanged runs, and the
 * DataChangeCompletelistener gets the department's title bean.
 */
package com.zennomex.hrms.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.ColleagueDetailActivity;
import com.zennomex.hrms.bean.ContactBean;
import com.zennomex.hrms.bean.ContactTitleBean;
import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.utils.ContactUtils;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.LogUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.utils.cache.ACache;

import java.util.ArrayList;

public class ContactCompanyAdapter extends BaseAdapter {

    private ArrayList<ContactBean> mDataList;
    /**
     * Holds title beans keyed by department id, filled after each successful network load. A new
     * adapter starts with this map empty, so its first click on a department takes the network
     * path whatever ACache holds.
     */
    private SparseArray<ContactTitleBean> mContactTitleList = new SparseArray<>();
    /**
     * Holds the layout resource ids inflated for department rows (type one) and person rows (type
     * two).
     */
    private int layoutTypeOne;
    private int layoutTypeTwo;
    private Context mContext;
    /**
     * Set on a department click and cleared when that load ends or fails, so further department
     * clicks are ignored while a load is running.
     */
    private boolean mHasClick;
    private DataChangeCompletelistener listener;
    private ProgressBarCallback progressBarCallback;

    private ACache mAcache;


    /**
     * Replaces the rows in place with the title bean's list, so the list object given to the
     * constructor is the one that changes.
     */
    public void setContactTileBean(ContactTitleBean contactTitleBean) {
        mDataList.clear();
        mDataList.addAll(contactTitleBean.getmDataList());
        notifyDataSetChanged();
    }

    /**
     * Called after each department switch with the title bean of the department just opened.
     */
    public interface DataChangeCompletelistener {
        void onComplete(ContactTitleBean contactTitleBean);
    }

    /**
     * show is called before a network load and from showProgressbar; hide is called on success and
     * on failure.
     */
    public interface ProgressBarCallback {
        void show();

        void hide();
    }

    /**
     * Stores the caller's list by reference; every later refresh clears and refills that same
     * list.
     */
    public ContactCompanyAdapter(Context context, ArrayList<ContactBean> dataList, int typeOne, int typeTwo) {
        mDataList = dataList;
        layoutTypeOne = typeOne;
        layoutTypeTwo = typeTwo;
        mContext = context;
        mAcache = ACache.get(context);

    }


    public void setOnDataChangeListener(DataChangeCompletelistener listener) {
        this.listener = listener;
    }

    public void setProgressBarCallback(ProgressBarCallback progressBarCallback) {
        this.progressBarCallback = progressBarCallback;
    }


    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public ContactBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Rows whose bean reports a person use type two and all others use type one.
        // getViewTypeCount must cover both values so recycling hands back a convertView of the
        // matching type.
        if (getItem(position).isPerson()) {
            return Constants.CONTACT_ADPTER_VIEW_TYPE_TWO;
        }
        return Constants.CONTACT_ADPTER_VIEW_TYPE_ONE;
    }

    @Override
    public int getViewTypeCount() {
        return Constants.CONTACT_ADATER_VIEWTYPE_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The type decides which holder is built or read from the tag. ListView passes back a
        // convertView of the same type, so the tag cast matches the holder class.
        final int currentType = getItemViewType(position);
        ViewHolderOne hodlerOne = null;

        ViewHolderTwo holdertwo = null;

        if (convertView == null) {

            switch (currentType) {
                case Constants.CONTACT_ADPTER_VIEW_TYPE_ONE:
                    convertView = Utils.inflate(layoutTypeOne, parent, false);
                    hodlerOne = new ViewHolderOne();
                    hodlerOne.name = (TextView) convertView.findViewById(R.id.id_contact_listitem_title);
                    hodlerOne.count = (TextView) convertView.findViewById(R.id.id_contact_listitem_count);
                    convertView.setTag(hodlerOne);
                    break;
                case Constants.CONTACT_ADPTER_VIEW_TYPE_TWO:
                    convertView = Utils.inflate(layoutTypeTwo, parent, false);
                    holdertwo = new ViewHolderTwo();
                    holdertwo.icon = (ImageView) convertView.findViewById(R.id.id_contact_listitem_icon);
                    holdertwo.name = (TextView) convertView.findViewById(R.id.id_contact_listitem_name);
                    convertView.setTag(holdertwo);
                    break;
                default:

                    break;
            }
            LogUtils.error(parent.getMeasuredWidth() + "height" + parent.getMeasuredHeight());

        } else {
            switch (currentType) {
                case Constants.CONTACT_ADPTER_VIEW_TYPE_ONE:
                    hodlerOne = (ViewHolderOne) convertView.getTag();
                    break;
                case Constants.CONTACT_ADPTER_VIEW_TYPE_TWO:
                    holdertwo = (ViewHolderTwo) convertView.getTag();
                    break;
            }
        }


        switch (currentType) {
            case Constants.CONTACT_ADPTER_VIEW_TYPE_ONE:
                hodlerOne.count.setText("" + mDataList.get(position).getTotalStaffNumber());
                hodlerOne.name.setText(mDataList.get(position).getDepartmentName());
                // A new listener is set on each bind so that position refers to this binding's
                // row, not to the row the recycled view showed before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Drops the click while an earlier department load is still in progress.
                        if (mHasClick) {
                            return;
                        }
                        mHasClick = true;

                        // The cache key is the department id turned into a string, the same form
                        // that success uses when it calls put.
                        Object obj = mAcache.getAsObject(mDataList.get(position).getDepartmentId() + "");

                        if (obj != null) {
                            ArrayList<ContactBean> arrayList = (ArrayList<ContactBean>) mAcache.getAsObject(mDataList.get(position).getDepartmentId()+"");

                            // Needs both a non-empty cached list and a stored title bean. If
                            // either is missing, the code falls through to the network load below.
                            if (arrayList.size() > 0 && mContactTitleList.get(mDataList.get(position).getDepartmentId()) != null) {
                                LogUtils.error("数据不为空：" + arrayList.size() +mContactTitleList.get(mDataList.get(position).getDepartmentId()));

                                final ArrayList<ContactBean> finalArrayList = arrayList;
                                Utils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The title is looked up before mDataList is cleared,
                                        // because after the swap position would index the
                                        // department's children rather than the clicked row.
                                        listener.onComplete(mContactTitleList.get(mDataList.get(position).getDepartmentId()));

                                        mDataList.clear();
                                        mDataList.addAll(finalArrayList);
                                        notifyDataSetChanged();
                                        mHasClick = false;
                                    }
                                });
                                return;
                            }


                        }



                        progressBarCallback.show();

                        ContactUtils.getData(mDataList.get(position).getDepartmentId(), new ContactUtils.CallBack() {
                            @Override
                            public void success(final ArrayList<ContactBean> list, final ContactTitleBean contactBean) {

                                if (progressBarCallback != null) {
                                    progressBarCallback.hide();
                                }


                                // Stores the fetched list and the title bean under this department
                                // id so the next click on it can take the cache path. An empty
                                // list is cached, but the size check above sends the next click to
                                // the network again.
                                mAcache.put(mDataList.get(position).getDepartmentId() + "", list);

                                LogUtils.error(contactBean.getTilte());
                                mContactTitleList.put(mDataList.get(position).getDepartmentId(), contactBean);


                                // The list swap and the listener call go through
                                // Utils.runOnUiThread, because an adapter's data must change on
                                // the UI thread.
                                Utils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mDataList.clear();
                                        mDataList.addAll(list);
                                        notifyDataSetChanged();
                                        mHasClick = false;
                                        listener.onComplete(contactBean);
                                    }
                                });

                            }

                            /**
                             * 显示加载数据进度条
                             */
                            @Override
                            public void showProgressbar() {
                                LogUtils.error("showProgressbar");
                                if (progressBarCallback != null) {
                                    progressBarCallback.show();
                                }

                            }

                            @Override
                            public void fail(final int code) {
                                if (progressBarCallback != null) {
                                    progressBarCallback.hide();
                                }
                                // Unblocks clicks at once on failure. Only code 2 shows the error
                                // toast; other codes show nothing.
                                mHasClick = false;
                                Utils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (code == 2) {

                                            Utils.showToast(Utils.getString(R.string.get_contact_error));
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            case Constants.CONTACT_ADPTER_VIEW_TYPE_TWO:
                holdertwo.name.setText(mDataList.get(position).getUserName());
                // A gender id equal to "女" passes woman_portrait as the drawable to loadImage. A
                // null or any other value passes man_portrait.
                if (mDataList.get(position).getGenderId() != null && mDataList.get(position).getGenderId().equals("女")) {
                    ImageLoadUtils.loadImage(mDataList.get(position).getAvatar(), holdertwo.icon,
                            R.drawable.woman_portrait);
                } else {
                    ImageLoadUtils.loadImage(mDataList.get(position).getAvatar(), holdertwo.icon,
                            R.drawable.man_portrait);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ColleagueDetailActivity.class);
                        // Opens the colleague screen with the account number as the user_id extra.
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity.
                        intent.putExtra("user_id", mDataList.get(position).getAccountNumber());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }

        return convertView;
    }


    private class ViewHolderOne {

        TextView name;
        TextView count;
    }

    private class ViewHolderTwo {
        ImageView icon;
        TextView name;
    }

}
