/*
 * Lists apps found by a search and highlights the search keyword inside each app name. Each row
 * shows one of three things: an open arrow for online apps or already installed packages, a
 * download icon, or a "downloading" label when a download record for the app is paused or running.
 * Download state comes from a snapshot of DownloadInfoDAO records matched by menu id. update sets
 * a new keyword and refreshes, and every refresh also reloads that snapshot.
 */
package com.zennomex.hrms.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.bean.ApplicationBean;
import com.zennomex.hrms.download.DownloadInfoDAO;
import com.zennomex.hrms.download.FileInfo;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AppSearchAdapter extends BaseAdapter {

    private ArrayList<ApplicationBean> mDatalist;
    private String keyword;

    /**
     * Changing the keyword triggers a rebind, and through the overridden notifyDataSetChanged it
     * also reloads the download records.
     */
    public void update(String s) {
        this.keyword = s;
        notifyDataSetChanged();
    }

    public AppSearchAdapter(ArrayList<ApplicationBean> mDatalist, String s) {
        this.mDatalist = mDatalist;
        this.keyword = s;
        downloadInfoDAO = new DownloadInfoDAO(Utils.getContext());
        fileInfos = downloadInfoDAO.getAll();
    }
    
    private DownloadInfoDAO downloadInfoDAO;
    private List<FileInfo> fileInfos;

    /**
     * Matches records by id against the app's menu id. It is true only when the first matching
     * record has status -1, and false for a null id or no match.
     */
    public boolean isDownloadPause(String menuId) {
        boolean pause = false;
        for (int i = 0; i < fileInfos.size(); i++) {
            if (menuId != null && menuId.equals(fileInfos.get(i).getId())) {
                if (fileInfos.get(i).getStatus() == -1) {
                    pause = true;
                } else {
                    pause = false;
                }
                break;
            }
        }
        return pause;
    }

    /**
     * Gives the percent of the first record whose id matches and whose status is 1 with a positive
     * length, such as 300 of 1200 giving 25. Otherwise it gives -1. getView treats any result of 0
     * or more as downloading, so 0% counts.
     */
    public int isDownloading(String menuId) {
        int percent = -1;
        for (int i = 0; i < fileInfos.size(); i++) {
            if (menuId != null && menuId.equals(fileInfos.get(i).getId())) {
                if (fileInfos.get(i).getStatus() == 1 && fileInfos.get(i).getLength() > 0) {
                    percent = (int) ((long) fileInfos.get(i).getNow() * 100 / fileInfos.get(i).getLength()); 
                } else {
                    percent = -1;
                }
                break;
            }
        }
        return percent;
    }

    @Override
    public int getCount() {
        return mDatalist.size();
    }

    @Override
    public ApplicationBean getItem(int arg0) {
        return mDatalist.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = Utils.inflate(R.layout.layout_app_search_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mImgIcon = (ImageView) convertView.findViewById(R.id.id_app_icon);
            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.id_app_name);
            viewHolder.mImgDown = (ImageView) convertView.findViewById(R.id.id_app_status);
            viewHolder.mImgNext = (ImageView) convertView.findViewById(R.id.id_app_next);
            viewHolder.txtDownloading = (TextView) convertView.findViewById(R.id.txt_downloading);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The placeholder image is used when the icon cannot be loaded.
        ImageLoadUtils.loadImage(mDatalist.get(position).getMenuIcon(), viewHolder.mImgIcon, R.drawable.avatar_default);
        if (!StringUtils.isEmpty(mDatalist.get(position).getMenuName())) {
            // highlight the keyword literally; both texts are escaped before being parsed as HTML
            String escapedKeyword = TextUtils.htmlEncode(keyword);
            // The name and the keyword are both HTML-escaped before the keyword is wrapped in a
            // colour tag, so names containing markup show as text. For example, "A&B Pay" with
            // keyword "Pay" becomes "A&amp;B <font ...>Pay</font>". The match is case-sensitive
            // and wraps every occurrence.
            String text = TextUtils.htmlEncode(mDatalist.get(position).getMenuName()).replace(escapedKeyword, "<font color='#1F8CEB'>" + escapedKeyword + "</font>");
            viewHolder.mTvName.setText(Html.fromHtml(text));
        } else {
            viewHolder.mTvName.setText("");
        }
        if (!TextUtils.isEmpty(mDatalist.get(position).getMenuType())) {
            // Online apps need no local files, so they always show the open arrow.
            if (mDatalist.get(position).getMenuType().equals("ONLINE")) {
                viewHolder.mImgNext.setVisibility(View.VISIBLE);
                viewHolder.mImgDown.setVisibility(View.GONE);
                viewHolder.txtDownloading.setVisibility(View.GONE);
            } else {
                // A local package counts as installed when the file at
                // filesDir/www/<menuId>/<menuLocalPath> exists. In that case the row shows the
                // open arrow, like an online app.
                if (Utils.isFileExist(parent.getContext().getFilesDir().getPath() + "/" + "www" + "/" + mDatalist.get(position).getMenuId()
                        + "/" + mDatalist.get(position).getMenuLocalPath())) {
                    viewHolder.mImgNext.setVisibility(View.VISIBLE);
                    viewHolder.mImgDown.setVisibility(View.GONE);
                    viewHolder.txtDownloading.setVisibility(View.GONE);
                } else {
                    viewHolder.mImgDown.setVisibility(View.VISIBLE);
                    viewHolder.mImgNext.setVisibility(View.GONE);
                    // Not installed: a paused record or any running record swaps the download icon
                    // for the "downloading" label. With no record, the download icon stays.
                    if (isDownloadPause(mDatalist.get(position).getMenuId())
                            || isDownloading(mDatalist.get(position).getMenuId()) >= 0) {
                        viewHolder.mImgDown.setVisibility(View.GONE);
                        viewHolder.txtDownloading.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mImgDown.setVisibility(View.VISIBLE);
                        viewHolder.txtDownloading.setVisibility(View.GONE);
                    }
                }
            }
        }

        return convertView;
    }

    public static class ViewHolder {
        ImageView mImgIcon;
        TextView mTvName;
        ImageView mImgDown;
        ImageView mImgNext;
        TextView txtDownloading;
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The snapshot is reloaded after the base notification, so rows drawn from this refresh on
        // see the current records.
        fileInfos = downloadInfoDAO.getAll();
    }
}
