/*
 * Backs a drag-and-drop grid of app entries whose items can be reordered and, while delete mode is
 * on, removed through a listener. Each cell shows a name, an icon, an optional badge count and a
 * download state. The download state is read from a snapshot of DownloadInfoDAO records. The
 * snapshot is taken in the constructor and taken again on every notifyDataSetChanged, so cells
 * show what the database held at the last refresh. Through DragGridBaseAdapter, setHideItem blanks
 * the dragged cell and reorderItems moves the data and then tells the order listener.
 */
package com.zennomex.hrms.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.bean.ApplicationBean;
import com.zennomex.hrms.download.DownloadInfoDAO;
import com.zennomex.hrms.download.FileInfo;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.CornerMarkView;
import com.zennomex.hrms.view.UpdateProgressbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AppManageGridViewAdapter extends BaseAdapter implements
        DragGridBaseAdapter {
    /**
     * The caller's list is kept by reference, not copied, so reorderItems changes the caller's
     * list in place.
     */
    private ArrayList<ApplicationBean> mDataList;
    /**
     * used for delete
     */
    private boolean mShowDelete;
    
    /**
     * drag
     */
    private int mHidePosition = -1;

    
    public AppManageGridViewAdapter(ArrayList<ApplicationBean> mDataList) {
        this.mDataList = mDataList;
        // These fields are declared below the constructor but are first set here, so fileInfos is
        // ready before any getView call.
        downloadInfoDAO = new DownloadInfoDAO(Utils.getContext());
        fileInfos = downloadInfoDAO.getAll();
    }
    
    private DownloadInfoDAO downloadInfoDAO;
    private List<FileInfo> fileInfos;

    /**
     * Finds the first record whose URL equals url and reports paused only when that record's
     * status is -1. A null url, or no matching record, gives false.
     */
    private boolean isDownloadPause(String url) {
        boolean pause = false;
        for (int i = 0; i < fileInfos.size(); i++) {
            if (url != null && url.equals(fileInfos.get(i).getUrl())) {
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
     * Returns the progress of the first record matching url, but only when its status is 1 and its
     * length is positive. For example, now 512 and length 2048 gives 512*100/2048 = 25. In every
     * other case it returns -1.
     */
    private int isDownloading(String url) {
        int percent = -1;
        for (int i = 0; i < fileInfos.size(); i++) {
            if (url != null && url.equals(fileInfos.get(i).getUrl())) {
                if (fileInfos.get(i).getStatus() == 1 && fileInfos.get(i).getLength() > 0) {
                    // The value is widened to long before the multiplication by 100, so large byte
                    // counts do not overflow int arithmetic.
                    percent = (int) ((long) fileInfos.get(i).getNow() * 100 / fileInfos.get(i).getLength()); 
                } else {
                    percent = -1;
                }
                break;
            }
        }
        return percent;
    }

    /**
     * Maps a menu id to the view last bound for it. getView fills it and each notifyDataSetChanged
     * empties it.
     */
    private HashMap<String, View> mvMap = new HashMap<String, View>();

    public void setShowDelete(boolean show) {
        mShowDelete = show;
        // Rebinding is what makes every cell show or hide its delete button.
        notifyDataSetChanged();
    }
    private DeleteListener mDeleteListener;
    public void setDeleteListener(DeleteListener listener) {
        mDeleteListener = listener;
    }
    
    private OrderChangeListener mOrderChangeListener;
    public void setOrderChangeListener(OrderChangeListener listener) {
        mOrderChangeListener = listener;
    }
    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public ApplicationBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after a reorder the same app gets a different id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The view-holder lookups are done once per inflated view. A recycled convertView reuses
        // its tagged holder.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = Utils.inflate(R.layout.layout_application_manage_gridview_item, parent, false);
            viewHolder.mImgDelete = (RelativeLayout) convertView.findViewById(R.id.id_app_manage_item_iv_delete);
            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.id_app_manage_item_tv_name);
            viewHolder.mImgIcon = (ImageView) convertView.findViewById(R.id.id_app_manage_item_iv_icon);
            viewHolder.progressbar = (UpdateProgressbar) convertView.findViewById(R.id.progress);
            viewHolder.rltContinue = (RelativeLayout) convertView.findViewById(R.id.rlt_continue);
            viewHolder.mCornerMarkView = (CornerMarkView) convertView.findViewById(R.id.cmv_corner);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        mvMap.put(mDataList.get(position).getMenuId(), convertView);
        viewHolder.mTvName.setText(mDataList.get(position).getMenuName());
        // A new listener is set on every bind, so a recycled view always deletes the item at the
        // position it was last bound to.
        viewHolder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mDeleteListener){
                    mDeleteListener.delete(mDataList.get(position));
                }
            }
        });
        ImageLoadUtils.loadImage(mDataList.get(position).getMenuIcon(), viewHolder.mImgIcon, R.drawable.default_application_icon);
        if (mShowDelete) {
            viewHolder.mImgDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mImgDelete.setVisibility(View.GONE);
        }

        // The cell being dragged stays in the layout but is invisible, so the grid keeps its
        // place.
        if (position == mHidePosition) {//hide item when drag
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        
        // A paused download wins over progress. Progress shows only when the percent is above 0,
        // so a running download at 0% shows neither the bar nor the continue button.
        if (isDownloadPause(mDataList.get(position).getMenuResource())) {
            viewHolder.progressbar.setVisibility(View.GONE);
            viewHolder.rltContinue.setVisibility(View.VISIBLE);
        } else if (isDownloading(mDataList.get(position).getMenuResource()) > 0) {
            viewHolder.rltContinue.setVisibility(View.GONE);
            viewHolder.progressbar.setVisibility(View.VISIBLE);
            viewHolder.progressbar.setProgress(isDownloading(mDataList.get(position).getMenuResource()));
        } else {
            viewHolder.rltContinue.setVisibility(View.GONE);
            viewHolder.progressbar.setVisibility(View.GONE);
        }

        ApplicationBean bean = mDataList.get(position);
        // The badge and its count show only when showBadge is exactly "Y". Any other value,
        // including null, hides it.
        if ("Y".equals(bean.getShowBadge())) {
            if (viewHolder.mCornerMarkView != null) {
                viewHolder.mCornerMarkView.setVisibility(View.VISIBLE);
            }
            viewHolder.mCornerMarkView.setMessageCount(bean.getCornerMarkCount());
        } else if (viewHolder.mCornerMarkView != null) {
            viewHolder.mCornerMarkView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public final class ViewHolder {
        public RelativeLayout mImgDelete;
        public TextView mTvName;
        public ImageView mImgIcon;
        public UpdateProgressbar progressbar;
        public RelativeLayout rltContinue;
        public CornerMarkView mCornerMarkView;
    }

    public interface DeleteListener{
        void delete(ApplicationBean bean);
    }
    
    /**
     * Returns the index of the first item whose menu id equals menuId. Items with a null id are
     * skipped, and -1 means no match.
     */
    public int getPosition(String menuId) {
        int position = -1;
        String currentMenuId;
        for (int i = 0; i < mDataList.size(); i++) {
            currentMenuId = mDataList.get(i).getMenuId(); 
            if (currentMenuId != null && currentMenuId.equals(menuId)) {
                position = i;
                break;
            }
        }
        return position;
    }
    
    public interface OrderChangeListener {
        void change();
    }

    /**
     * Moves the item at oldPosition to newPosition, shifting the items in between.
     */
    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // If either index is out of range, nothing moves and the order listener is not called.
        if (oldPosition < 0 || oldPosition >= mDataList.size() || newPosition < 0 || newPosition >= mDataList.size()) {
            return ;
        }
        // The moved element is shifted one step at a time by adjacent swaps. For [A,B,C,D] with
        // old 1 and new 3, the swaps (1,2) and (2,3) give [A,C,D,B], and B ends at index 3.
        ApplicationBean temp = mDataList.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(mDataList, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(mDataList, i, i - 1);
            }
        }
        mDataList.set(newPosition, temp);
        // reorderItems does not refresh the adapter itself. The grid redraws on the next
        // notifyDataSetChanged, for example the one in setHideItem.
        if (mOrderChangeListener != null) {
            mOrderChangeListener.change();
        }
    }
    
    /**
     * set hidePosition
     */
    @Override
    public void setHideItem(int hidePosition) {
        // Passing a value that matches no position, such as -1, makes every cell visible again on
        // the rebind.
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }
    
    @Override
    public void notifyDataSetChanged() {
        // Every refresh reloads the download records from the DAO and empties mvMap, so progress
        // shown after the rebind comes from the fresh records.
        super.notifyDataSetChanged();
        fileInfos = downloadInfoDAO.getAll();
        mvMap.clear();
    }
    
}
