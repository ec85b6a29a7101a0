/*
 * Turns one menu JSON response into the lists the app screens need: a personal list, a common
 * list, category groups and a combined list. pareJson must be called first; it builds each part
 * with getAppList and getCateoryAppList, then rebuilds allAppList from the personal and category
 * lists. The query methods read that combined list or the groups, so before a successful parse
 * they return empty results. Version strings from the same response are kept in a three-slot
 * array.
 */
package com.zennomex.hrms.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationBeanBiz {
	/**
	 * Cleared and refilled in place on each parse, as is commonAppList, so a list obtained earlier
	 * from a getter shows the new contents.
	 */
	private ArrayList<ApplicationBean> mineAppList = new ArrayList<>();//我的常用
	private ArrayList<ApplicationBean> commonAppList = new ArrayList<>();//通用功能
	/**
	 * Replaced by a new list on every parse, unlike mineAppList, so callers holding an older
	 * reference keep the old groups.
	 */
	private ArrayList<ApplicationGroupBean> cateoryAppList = new ArrayList<>();//功能分类
	/**
	 * Holds the personal apps followed by every category's apps; common apps are not included, and
	 * an app present in two sources appears twice.
	 */
	private ArrayList<ApplicationBean> allAppList = new ArrayList<>();//全部应用
	/**
	 * Each slot stays null until a parse reaches it, then holds an empty string if its key is
	 * absent.
	 */
	private String[] versionData = new String[3];//后台版本，配置版本，版本描述


	public ApplicationBeanBiz() {

	}

	/**
	 * Returns this for chaining. On a JSONException nothing is changed, and the data from the
	 * previous parse is kept. For example, a missing commonsApplication leaves mineAppList,
	 * commonAppList, the categories and allAppList as they were.
	 */
	public ApplicationBeanBiz pareJson(String jsonStr) {
		// Every read that can throw happens before the first field is written, which is what lets
		// a failed parse leave the old data untouched; moving a write earlier would leave the
		// object half-updated.
		try {
			JSONObject jo = new JSONObject(jsonStr);
			JSONObject appJson = jo.getJSONObject("menuCateories");
			// Optional: optJSONArray yields null when the key is missing, and getAppList turns
			// that into an empty list.
			JSONArray mineApp = appJson.optJSONArray("mineMenus");//我的常用
			ArrayList<ApplicationBean> newMineApps = getAppList(mineApp);

			// Only the first element of commonsApplication is read, and its menus become the
			// common list.
			JSONArray commonApp =
					appJson.getJSONArray("commonsApplication").getJSONObject(0)
							.getJSONArray("menus");
			//appJson.commonsApplication.menus
			ArrayList<ApplicationBean> newCommonApps = getAppList(commonApp);

			JSONArray cateories = appJson.getJSONArray("categoryMenus");

			versionData[0] = jo.optString("appVersion");
			versionData[1] = jo.optString("appResource");
			versionData[2] = jo.optString("appVersionInfo");
			mineAppList.clear();
			mineAppList.addAll(newMineApps);
			commonAppList.clear();
			commonAppList.addAll(newCommonApps);

			// getCateoryAppList catches its own JSONException, so a broken category stops the loop
			// and keeps only the groups before it, while everything else is still updated.
			cateoryAppList = getCateoryAppList(cateories);

			// Must run after mineAppList and cateoryAppList are set, since it copies from both.
			allAppList = getAllAppList();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	//功能分类
	private ArrayList<ApplicationGroupBean> getCateoryAppList(JSONArray cateoryJson) {
		cateoryAppList = new ArrayList<>();
		try {
			for (int i = 0; i < cateoryJson.length(); i++) {
				ApplicationGroupBean groupBean = new ApplicationGroupBean();
				JSONObject jsonObject = cateoryJson.getJSONObject(i);
				groupBean.setTitle(jsonObject.getString("cateoryName"));
				groupBean.setIcon(jsonObject.getString("categoryIcon"));
				groupBean.setmDataList(getAppList(jsonObject.getJSONArray("menus")));
				cateoryAppList.add(groupBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cateoryAppList;
	}

	private ArrayList<ApplicationBean> getAppList(JSONArray jsonArray) throws JSONException {
		ArrayList<ApplicationBean> appList = new ArrayList<>();
		if (jsonArray == null) return appList;
		// One bad entry throws out of the whole loop, so the caller gets no partial list: a
		// missing menuName in the third entry discards all entries.
		for (int k = 0; k < jsonArray.length(); k++) {
			ApplicationBean appBean = new ApplicationBean();
			JSONObject jsonObject = jsonArray.getJSONObject(k);
			String menuVersion = jsonObject.getString("menuVersion");
			String menuVersionDesc = jsonObject.getString("menuVersionDesc");
			String menuResource = jsonObject.getString("menuResource");
			String fileSize = jsonObject.optString("fileSize");
			String menuIcon = jsonObject.getString("menuIcon");
			String menuId = jsonObject.getString("menuId");
			String isAttached = jsonObject.optString("isAttached");
			String isShow = jsonObject.optString("isShow");
			String menuName = jsonObject.getString("menuName");
			String menuDesc = jsonObject.optString("menuDesc");
			String isMandatory = jsonObject.optString("isMandatory");
			String menuSeq = jsonObject.optString("menuSeq");
			String menuType = jsonObject.getString("menuType");
			String menuLocalPath = jsonObject.getString("menuLocalPath");
			String menuDestPath = jsonObject.optString("menuDestPath");
			String isSilenceUpdate = jsonObject.optString("isSilenceUpdate");
			String isForceUpdate = jsonObject.optString("isForceUpdate");
			String creationDate = jsonObject.optString("creationDate");
			String isCoverNavBar = jsonObject.getString("isCoverNavBar");

			String showConer = jsonObject.optString("showConer");

			String showBadge = jsonObject.optString("showBadge");

			String badgeLink = jsonObject.optString("badgeLink");

			String maintenanceStatus = jsonObject.optString("maintenanceStatus", "");//应用维护状态
			String estimatedEndTime = jsonObject.optString("estimatedEndTime","");//预计维护结束时间
			String estimatedStartingTime = jsonObject.optString("estimatedStartingTime","");//预计维护开始时间
			String maintenanceDescribe = jsonObject.optString("maintenanceDescribe","");//维护说明

			appBean.setMaintenanceStatus(maintenanceStatus);
			appBean.setEstimatedEndTime(estimatedEndTime);
			appBean.setEstimatedStartingTime(estimatedStartingTime);
			appBean.setMaintenanceDescribe(maintenanceDescribe);
			appBean.setMenuVersion(menuVersion);
			appBean.setMenuVersionDesc(menuVersionDesc);
			appBean.setMenuResource(menuResource);
			appBean.setFileSize(fileSize);
			appBean.setMenuIcon(menuIcon);
			appBean.setMenuId(menuId);
			appBean.setmIsAttached(isAttached);
			appBean.setmIsShow(isShow);
			appBean.setMenuName(menuName);
			appBean.setMenuDesc(menuDesc);
			appBean.setmIsMandatory(isMandatory);
			appBean.setMenuSeq(menuSeq);
			appBean.setMenuType(menuType);
			appBean.setMenuLocalPath(menuLocalPath);
			appBean.setmIsSilenceUpdate(isSilenceUpdate);
			appBean.setmIsForceUpdate(isForceUpdate);
			appBean.setCreationDate(creationDate);
			appBean.setIsCoverNavBar(isCoverNavBar);
			appBean.setShowConer(showConer);
			appBean.setShowBadge(showBadge);
			appBean.setBadgeLink(badgeLink);
			// Read inline with optString, so an absent key stores an empty string, which
			// getDefaultDownloadAppList does not treat as Y.
			appBean.setDefaultDownload(jsonObject.optString("defaultDownload"));
			appList.add(appBean);
		}
		return appList;
	}

	private ArrayList<ApplicationBean> getAllAppList() {
		ArrayList<ApplicationBean> mAllApps = new ArrayList<>();
		for (ApplicationBean bean : mineAppList) {
			mAllApps.add(bean);
		}

		for (ApplicationGroupBean groupBean : cateoryAppList) {
			for (ApplicationBean bean : groupBean.getmDataList()) {
				mAllApps.add(bean);
			}
		}
		return mAllApps;
	}


	public ArrayList<ApplicationBean> getDefaultDownloadAppList() {
		ArrayList<ApplicationBean> defaultDownloadList = new ArrayList<>();
		for (ApplicationBean appBean : allAppList) {
			if ("Y".equals(appBean.getDefaultDownload())) {
				defaultDownloadList.add(appBean);
			}
		}
		return defaultDownloadList;
	}
	//我的常用
	public ArrayList<ApplicationBean> getMineMenu() {
		return mineAppList;
	}

	public ArrayList<ApplicationBean> getCommonAppList() {

		return commonAppList;
	}

	public ArrayList<ApplicationGroupBean> getCateoryAppList() {
		return cateoryAppList;
	}

	/**
	 * Flattens the groups into one row list: each group adds a header bean with isCatalogue true,
	 * then its apps. Two groups of 2 and 3 apps give 7 rows, or 8 when hasPlus appends the marker
	 * row whose title is to_all_application_list.
	 */
	public ArrayList<ApplicationBean> getCateoriesForRecyclerView(boolean hasPlus) {
		ArrayList<ApplicationBean> mDatas = new ArrayList<>();
		//标题也是一个BEAN
		for (int i = 0; i < cateoryAppList.size(); i++) {
			ApplicationBean beanCateoryName = new ApplicationBean();
			beanCateoryName.setTitle(cateoryAppList.get(i).getTitle());
			beanCateoryName.setCatalogue(true);
			mDatas.add(beanCateoryName);

			mDatas.addAll(cateoryAppList.get(i).getmDataList());
		}
		if (hasPlus) {
			ApplicationBean tmp = new ApplicationBean();
			tmp.setTitle("to_all_application_list");//特殊标记
			mDatas.add(tmp);
		}
		return mDatas;
	}


	//根据url地址获取与该应用相同的几个列表
	public ArrayList<ApplicationBean> getSameUrlApplications(ApplicationBean applicationBean) {
		ArrayList<ApplicationBean> list = new ArrayList<>();
		// A null bean or a null menuResource gives an empty list; otherwise the result includes
		// the bean itself whenever it is in allAppList, once per occurrence.
		if (applicationBean != null) {
			String menuResource = applicationBean.getMenuResource();
			for (ApplicationBean appBean : allAppList) {
				if (menuResource != null) {
					if (menuResource.equals(appBean.getMenuResource())) {
						list.add(appBean);
					}
				}
			}
		}
		return list;
	}

	//根据id 获取获取与该应用相同的几个列表
	public ArrayList<ApplicationBean> getSameUrlApplicationByMenuId(String menuId) {
		ApplicationBean applicationBean = getApplicationByMenuId(menuId);
		return getSameUrlApplications(applicationBean);
	}

	//根据id 获取到 application 的对象
	private ApplicationBean getApplicationByMenuId(String menuId) {
		// Returns the first match in allAppList order, so personal apps win over category apps
		// with the same menuId; a null menuId finds nothing.
		for (ApplicationBean appBean : allAppList) {
			if (menuId != null) {
				if (menuId.equals(appBean.getMenuId())) {
					return appBean;
				}
			}
		}
		return null;
	}



	/**
	 * Returns the internal array, with index 0 from appVersion, 1 from appResource and 2 from
	 * appVersionInfo; changes made by the caller alter this object's state.
	 */
	public String[] getVersionData() {
		return versionData;
	}
}
