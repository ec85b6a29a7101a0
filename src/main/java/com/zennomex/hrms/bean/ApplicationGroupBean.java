/*
 * Groups the apps of one menu category under a title and an icon, as ApplicationBeanBiz builds
 * them from categoryMenus.
 */
package com.zennomex.hrms.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ApplicationGroupBean implements Serializable {
	private String title;//名称
	private String icon;//图标
	private ArrayList<ApplicationBean> mDataList = new ArrayList<>();

	public String getTitle() {
		return title;
	}

	/**
	 * Stores the given list itself, so later changes made by the caller or through add show up in
	 * both places.
	 */
	public void setmDataList(ArrayList<ApplicationBean> mDataList) {
		this.mDataList = mDataList;
	}

	public ArrayList<ApplicationBean> getmDataList() {
		return mDataList;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void add(ApplicationBean applicationBean) {
		this.mDataList.add(applicationBean);
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Override
	public String toString() {
		return "ApplicationGroupBean{" +
				"title='" + title + '\'' +
				", mDataList=" + mDataList +
				'}';
	}
}
