/*
 * Feeds a RecyclerView with three kinds of rows chosen per item: catalogue titles, app cells, and
 * one entry that leads to the full application list. App cells show a name and an icon, an
 * optional check overlay for picking apps, the download progress or a continue button, and a badge
 * count. Download state comes from a snapshot of DownloadInfoDAO records matched by URL. The
 * snapshot is reloaded only by downInfoChanged, not by a rebind. While binding app cells, the
 * adapter records their holders in two maps, so callers can find the progress bars and continue
 * buttons for a menu id and update them in place without a full rebind.
 */
package com.zennomex.hrms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.bean.ApplicationBean;
import com.zennomex.hrms.download.DownloadInfoDAO;
import com.zennomex.hrms.download.FileInfo;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.CornerMarkView;
import com.zennomex.hrms.view.UpdateProgressbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ApplicationManageAdapter extends RecyclerView.Adapter {

    /**
     * These values are returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Catalogue titles use type one, app cells type two, and the
     * all-applications entry type three.
     */
    public static final int ITEMVIEW_TYPE_ONE = 1;
    public static final int ITEMVIEW_TYPE_TWO = 2;
    public static final int ITEMVIEW_TYPE_ALL = 3;
    private ArrayList<ApplicationBean> mDataList;
    /**
     * These layout resource ids come from the caller. Catalogue rows are inflated from mLayoutOne
     * and app cells from mLayoutTwo, while the all entry uses a fixed layout.
     */
    private int mLayoutOne;
    private int mLayoutTwo;
    private boolean showCheck;
    /**
     * Maps a menu id to the app-cell holder most recently bound for it, so it keeps only one cell
     * per app.
     */
    private HashMap<String, RecyclerView.ViewHolder> mvMap = new HashMap<String, RecyclerView.ViewHolder>();
    /**
     * The key is the menu id followed by the position, for example id + "7". An app that appears
     * at several positions keeps one holder for each.
     */
    private HashMap<String, RecyclerView.ViewHolder> mvcMap = new HashMap<String, RecyclerView.ViewHolder>();
    private CheckListener mListener;
    private Context context;
    private boolean shouldShowCorner = false;

    public ApplicationManageAdapter(Context context, ArrayList<ApplicationBean> dataList, int layoutId_1, int layoutId_2) {
        this.context = context;
        mDataList = dataList;
        this.mLayoutOne = layoutId_1;
        this.mLayoutTwo = layoutId_2;
        downloadInfoDAO = new DownloadInfoDAO(context);
        fileInfos = downloadInfoDAO.getAll();
    }

    public void setShowCheck(boolean flag) {
        showCheck = flag;
        // This rebinds every row but does not reload the download records. Call downInfoChanged
        // first if fresh progress is needed.
        super.notifyDataSetChanged();
    }

    public void setShowCorner(boolean flag) {
        shouldShowCorner = flag;
        super.notifyDataSetChanged();
    }
    
    /**
     * Only replaces the snapshot and does not rebind. A following notify shows the new state.
     */
    public void downInfoChanged() {
        fileInfos = downloadInfoDAO.getAll();
    }

    private DownloadInfoDAO downloadInfoDAO;
    private List<FileInfo> fileInfos;

    /**
     * Reports paused only when the first record whose URL equals url has status -1. A null url, or
     * no match, gives false.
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
     * Gives the percent of the first matching record whose status is 1 and whose length is
     * positive, such as 750 of 3000 giving 25. Otherwise it gives -1. Widening to long keeps the
     * product now*100 from overflowing int.
     */
    private int isDownloading(String url) {
        int percent = -1;
        for (int i = 0; i < fileInfos.size(); i++) {
            if (url != null && url.equals(fileInfos.get(i).getUrl())) {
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
    
    public interface CheckListener{
        public void check(ApplicationBean bean);
    }

    public void setmListener(CheckListener listener) {
        mListener = listener;
    }

    private OnRecyclerViewItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEMVIEW_TYPE_ONE) {
            return new ViewHolderOne(Utils.inflate(mLayoutOne));
        } else if (viewType == ITEMVIEW_TYPE_TWO) {
            return new ViewHolderTwo(Utils.inflate(mLayoutTwo));
        } else if (viewType == ITEMVIEW_TYPE_ALL) {
            return new ViewHolderAll(Utils.inflate(R.layout.layout_fragment_application_item_three));
        }
        // getItemViewType only produces the three types above, so it never leads to this null.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case ITEMVIEW_TYPE_ONE:
                ((ViewHolderOne) holder).mTitle.setText(mDataList.get(position).getTitle());
                break;
            case ITEMVIEW_TYPE_TWO:
                final ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;
                if (!StringUtils.isEmpty(mDataList.get(position).getMenuName())) {
                    viewHolderTwo.mName.setText(mDataList.get(position).getMenuName());
                }
                if (!StringUtils.isEmpty(mDataList.get(position).getMenuIcon())) {
                    ImageLoadUtils.loadImage(mDataList.get(position).getMenuIcon(), viewHolderTwo.mIcon, R.drawable.default_application_icon);
                }

                // With check mode on, an unchecked app shows a tappable icon that calls the check
                // listener. A checked app shows the default icon with taps turned off. With check
                // mode off, the overlay is hidden.
                if (!mDataList.get(position).isChecked() && showCheck) {
                    viewHolderTwo.mCheck.setVisibility(View.VISIBLE);
                    viewHolderTwo.imgCheck.setImageResource(R.drawable.application_remember);
                    viewHolderTwo.mCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(null != mListener){
                                mListener.check(mDataList.get(position));
                            }
                        }
                    });
                } else if (showCheck) {
                    viewHolderTwo.mCheck.setVisibility(View.VISIBLE);
                    viewHolderTwo.imgCheck.setImageResource(R.drawable.application_default);
                    // Turns off taps on the overlay, which may still hold a listener from an
                    // earlier bind as an unchecked app.
                    viewHolderTwo.mCheck.setClickable(false);
                } else {
                    viewHolderTwo.mCheck.setVisibility(View.GONE);
                    viewHolderTwo.mCheck.setClickable(false);
                }

                if (showCheck && viewHolderTwo.border != null) {
                    viewHolderTwo.border.setVisibility(View.VISIBLE);
                } else if (viewHolderTwo.border != null) {
                    viewHolderTwo.border.setVisibility(View.GONE);
                }

                viewHolderTwo.rltContainer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The position is captured at bind time and passed back with the holder.
                        onItemClickListener.onItemClick(viewHolderTwo, position);
                    }
                });
                // All entries that point at this holder are removed first. A recycled holder then
                // stops answering for the app it showed before it is registered under its new app.
                mvcMap.values().removeAll(Collections.singleton(viewHolderTwo));
                mvMap.values().removeAll(Collections.singleton(viewHolderTwo));
                mvcMap.put(mDataList.get(position).getMenuId() + position, viewHolderTwo);
                mvMap.put(mDataList.get(position).getMenuId(), viewHolderTwo);

                // A paused download wins. The progress bar shows only for a percent above 0, and
                // otherwise both views are hidden.
                if (isDownloadPause(mDataList.get(position).getMenuResource())) {
                    viewHolderTwo.progressbar.setVisibility(View.GONE);
                    viewHolderTwo.rltContinue.setVisibility(View.VISIBLE);
                } else if (isDownloading(mDataList.get(position).getMenuResource()) > 0) {
                    viewHolderTwo.rltContinue.setVisibility(View.GONE);
                    viewHolderTwo.progressbar.setVisibility(View.VISIBLE);
                    viewHolderTwo.progressbar.setProgress(isDownloading(mDataList.get(position).getMenuResource()));
                } else {
                    viewHolderTwo.rltContinue.setVisibility(View.GONE);
                    viewHolderTwo.progressbar.setVisibility(View.GONE);
                }
                ApplicationBean bean = mDataList.get(position);
                if (viewHolderTwo.mCornerMarkView != null) viewHolderTwo.mCornerMarkView.setVisibility(View.GONE);   // a reused cell drops its earlier app's mark
                if (bean != null && "Y".equals(bean.getShowBadge())) {
                    // The badge needs both showBadge equal to "Y" and a positive count. Otherwise
                    // it stays hidden from the reset just above.
                    if (bean.getCornerMarkCount() > 0 && viewHolderTwo.mCornerMarkView != null) {
                        viewHolderTwo.mCornerMarkView.setVisibility(View.VISIBLE);
                        viewHolderTwo.mCornerMarkView.setMessageCount(bean.getCornerMarkCount());
                    }
                }
                 
                break;
            case ITEMVIEW_TYPE_ALL:
                ViewHolderAll viewHolder = (ViewHolderAll) holder;
                viewHolder.imgAll.setImageResource(R.drawable.all);
                // If the label string is empty, the name view is hidden instead of showing blank
                // text.
                if (!StringUtils.isEmpty(context.getResources().getString(R.string.application_all))) {
                    viewHolder.txtName.setText(context.getResources().getString(R.string.application_all));
                } else {
                    viewHolder.txtName.setVisibility(View.GONE);
                }
                viewHolder.rltContainer.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        // -1 tells the click listener that the all-applications entry was tapped
                        // rather than an app position.
                        onItemClickListener.onItemClick(viewHolder, -1);
                        
                    }
                });
                
                break;
        }
    }

    /**
     * Returns the progress bar of the cell last bound for menuId, or null if none has been bound
     * since its holder was reused.
     */
    public UpdateProgressbar getProgressBarById(String menuId) {
        ViewHolderTwo viewHolderTwo = (ViewHolderTwo) mvMap.get(menuId);
        if (viewHolderTwo != null) {
            return viewHolderTwo.progressbar;
        }
        return null;
    }
    
    /**
     * Gathers the progress bars of every bound cell showing menuId, one for each position the app
     * occupies.
     */
    public List<UpdateProgressbar> getListProgressBarById(String menuId) {
        List<UpdateProgressbar> list = new ArrayList<>();
        UpdateProgressbar progressbar;
        ViewHolderTwo viewHolderTwo;
        String temp;
        Set<String> iterator = mvcMap.keySet();
        for (String key : iterator) {
           // Each key is a menu id followed by a position. Its first 36 characters are compared
           // with menuId, so this matches only menu ids of exactly that length.
           temp = key.substring(0, 36);
            if (menuId.equals(temp)) {
                viewHolderTwo = (ViewHolderTwo) mvcMap.get(key);
                if (viewHolderTwo != null) {
                    progressbar = viewHolderTwo.progressbar;
                    list.add(progressbar);
                }
            }
        }
        return list;
        
    }

    /**
     * Returns the continue button of the cell last bound for menuId, or null when no such cell is
     * registered.
     */
    public RelativeLayout getContinueBtnById(String menuId) {
        ViewHolderTwo viewHolderTwo = (ViewHolderTwo) mvMap.get(menuId);
        if (viewHolderTwo != null) {
            return viewHolderTwo.rltContinue;
        }
        return null;
    }
    
    /**
     * Gathers the continue buttons of all bound cells for menuId, using the same 36-character key
     * prefix as getListProgressBarById.
     */
    public List<RelativeLayout> getListContinueBtnById(String menuId) {
        List<RelativeLayout> list = new ArrayList<>();
        RelativeLayout continueBtn;
        ViewHolderTwo viewHolderTwo;
        String temp;
        Set<String> iterator = mvcMap.keySet();
        for (String key : iterator) {
           temp = key.substring(0, 36);
            if (menuId.equals(temp)) {
                viewHolderTwo = (ViewHolderTwo) mvcMap.get(key);
                if (viewHolderTwo != null) {
                    continueBtn = viewHolderTwo.rltContinue;
                    list.add(continueBtn);
                }
            }
        }
        return list;
        
    }


    @Override
    public int getItemViewType(int position) {
        // A title equal to this marker selects the all entry. It is checked before isCatalogue, so
        // it takes priority over the catalogue flag.
        if (mDataList.get(position).getTitle() != null && mDataList.get(position).getTitle().equals("to_all_application_list")) {
            return ITEMVIEW_TYPE_ALL;
        }
        if (mDataList.get(position).isCatalogue()) {
            return ITEMVIEW_TYPE_ONE;
        } else {
            return ITEMVIEW_TYPE_TWO;
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it follows the row's place in the list rather than the
        // app.
        return position;
    }

    public class ViewHolderOne extends RecyclerView.ViewHolder {

        TextView mTitle;
        LinearLayout mContainer;
        
        public ViewHolderOne(View convertView) {
            super(convertView);
            mTitle = (TextView) convertView.findViewById(R.id.id_application_item_title);
            mContainer = (LinearLayout) convertView.findViewById(R.id.id_application_item_container);
        }
    }

    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        public ImageView mIcon;
        public TextView mName;
        public RelativeLayout mCheck;
        public ImageView imgCheck;
        public UpdateProgressbar progressbar;
        public RelativeLayout rltContainer;
        /**
         * Looked up without a cast, and onBindViewHolder checks it for null, since the layout may
         * not contain it.
         */
        public View border;
        public RelativeLayout rltContinue;
        public CornerMarkView mCornerMarkView;
        
        public ViewHolderTwo(View convertView) {
            super(convertView);
            mIcon = (ImageView) convertView.findViewById(R.id.id_application_item_icon);
            mName = (TextView) convertView.findViewById(R.id.id_application_item_text);
            mCheck = (RelativeLayout) convertView.findViewById(R.id.id_application_item_check);
            imgCheck = (ImageView) convertView.findViewById(R.id.img_app_check);
            progressbar = (UpdateProgressbar) convertView.findViewById(R.id.progress);
            rltContainer = (RelativeLayout) convertView.findViewById(R.id.id_application_item_container);
            border = convertView.findViewById(R.id.border);
            rltContinue = (RelativeLayout) convertView.findViewById(R.id.rlt_continue);
            mCornerMarkView = (CornerMarkView) convertView.findViewById(R.id.cmv_corner);
        }
    }
    
    
    public class ViewHolderAll extends RecyclerView.ViewHolder {
        public ImageView imgAll;
        public LinearLayout rltContainer;
        public TextView txtName;

        public ViewHolderAll(View convertView) {
            super(convertView);
            imgAll = (ImageView) convertView.findViewById(R.id.img_to_all);
            rltContainer = (LinearLayout) convertView.findViewById(R.id.id_application_item_container);
            txtName = (TextView) convertView.findViewById(R.id.txtName);
        }
    }

}
