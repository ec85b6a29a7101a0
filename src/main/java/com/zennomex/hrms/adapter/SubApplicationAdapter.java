/*
 * Shows application menu entries as icon-and-title items and overlays each one with its download
 * state. The constructor takes a snapshot of all FileInfo records from DownloadInfoDAO.
 * isDownloadPause and isDownloading look up an item's menu resource URL in that snapshot, and
 * getView uses the results to choose a paused marker, a progress overlay or neither. The
 * overridden notifyDataSetChanged reloads the snapshot before redrawing, so callers must invoke it
 * to see new progress.
 */
package com.zennomex.hrms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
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
import com.zennomex.hrms.view.UpdateProgressbar;

import java.util.ArrayList;
import java.util.List;

public class SubApplicationAdapter extends BaseAdapter {
	private ArrayList<ApplicationBean> data = new ArrayList<ApplicationBean>();
	private LayoutInflater layoutInflater;
	private Context context;
	private DownloadInfoDAO downloadInfoDAO; 
	/**
	 * Snapshot of download records, stale until notifyDataSetChanged reloads it.
	 */
	private List<FileInfo> fileInfos; // 文件
	

	public SubApplicationAdapter(Context context, ArrayList<ApplicationBean> data) {
		this.context = context;
		this.data = data;
		layoutInflater = LayoutInflater.from(context);
		downloadInfoDAO = new DownloadInfoDAO(context);
		fileInfos = downloadInfoDAO.getAll();
	}
	
	/**
	 * 当前下载是否暂停
	 */
	private boolean isDownloadPause(String download_url){
		
		// The first record whose URL matches decides the result; status -1 counts as paused, and a
		// null URL or no match gives false.
		for (int j = 0; j < fileInfos.size(); j++) {
			if(null != download_url && download_url.equals(fileInfos.get(j).getUrl())) {
				if(fileInfos.get(j).getStatus() == -1) {
					return true;
				}else {
					return false;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns percent done only for status 1 with a positive length, otherwise -1; e.g. now 512 of
	 * length 2048 gives 51200/2048 = 25. The long cast keeps now*100 from overflowing for large
	 * files.
	 */
	private int isDownloading(String download_url){
		
		for (int j = 0; j < fileInfos.size(); j++) {
			if(null != download_url && download_url.equals(fileInfos.get(j).getUrl())) {
				if(fileInfos.get(j).getStatus() == 1 && fileInfos.get(j).getLength() > 0) {
					return (int) ((long) fileInfos.get(j).getNow()*100/fileInfos.get(j).getLength());
				}else {
					return -1;
				}
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_sub_app, null);
			holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_app_icon);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.txt_app_title);
			holder.progressbar = (UpdateProgressbar) convertView.findViewById(R.id.view_layer); // 遮罩层
			holder.rltContinue = (RelativeLayout) convertView.findViewById(R.id.rlt_continue); //继续下载标识层
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The paused check comes first, so it wins over progress. Progress must be above 0, so a
		// download still at 0% shows neither overlay.
		if((isDownloadPause(data.get(position).getMenuResource()))) { //下载暂停，显示继续下载标识层
			holder.progressbar.setVisibility(View.GONE);
			holder.rltContinue.setVisibility(View.VISIBLE);
		}else if(isDownloading(data.get(position).getMenuResource()) > 0) { // 正在下载，显示遮罩层，以及进度
			holder.rltContinue.setVisibility(View.GONE);
			holder.progressbar.setVisibility(View.VISIBLE);
			// Scans the records a second time to get the value already tested above.
			holder.progressbar.setProgress(isDownloading(data.get(position).getMenuResource()));
		}else {
			holder.rltContinue.setVisibility(View.GONE);
			holder.progressbar.setVisibility(View.GONE);
		}
		ImageLoadUtils.loadImage(data.get(position).getMenuIcon(),holder. imgIcon, R.drawable.default_application_icon);
		holder.txtTitle.setText(data.get(position).getMenuName());
		return convertView;
	}

	public final class ViewHolder {
		public ImageView imgIcon;
		public TextView txtTitle;
		public UpdateProgressbar progressbar;
		public RelativeLayout rltContinue;
	}


	/**
	 * Linear scan that returns the first index whose menu id equals menuId, skipping entries with
	 * a null id; returns -1 when nothing matches.
	 */
	public int getPosition(String menuId) {
		for (int i =0; i <data.size(); i++) {
			String menu_id = data.get(i).getMenuId();
			if(menu_id == null){
				continue;
			}
			if (menu_id.equals(menuId)){
				return i;
			}
		}
		return -1;
	}
    @Override
    public void notifyDataSetChanged()
    {
        // Reloaded before super so the getView calls it triggers read current download state.
        fileInfos = downloadInfoDAO.getAll();
        super.notifyDataSetChanged();
    }
}
