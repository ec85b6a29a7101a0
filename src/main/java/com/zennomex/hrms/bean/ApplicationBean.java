/*
 * Describes one menu application, or a synthetic row in a flattened list, using the values
 * ApplicationBeanBiz copies out of the menu JSON. Almost every field is a string flag or text kept
 * exactly as the server sent it, while the booleans isCatalogue and checked are set only by client
 * code. Identity rests on menuId alone, and equals, hashCode and the lookups in ApplicationBeanBiz
 * all rely on that.
 */
package com.zennomex.hrms.bean;

import java.io.Serializable;

public class ApplicationBean implements Serializable {
	/**
	 * This field and the others that getAppList reads with getString (menuVersionDesc,
	 * menuResource, menuIcon, menuId, menuName, menuType, menuLocalPath, isCoverNavBar) are
	 * required keys; a missing one aborts parsing of the whole list it belongs to.
	 */
	private String menuVersion;
	private String menuVersionDesc;
	/**
	 * ApplicationBeanBiz.getSameUrlApplications compares this value with equals to group apps that
	 * share one resource.
	 */
	private String menuResource;
	private String menuIcon;
	/**
	 * The sole key for equals, hashCode and the ApplicationBeanBiz lookups by id; synthetic header
	 * and marker rows leave it null.
	 */
	private String menuId;
	/**
	 * The m-prefixed flags come from JSON keys without the prefix, such as isAttached; optString
	 * stores an empty string when the key is absent, so parsed beans never hold null here.
	 */
	private String mIsAttached;
	private String mIsShow;
	private String menuName;
	private String menuDesc;
	private String mIsMandatory;
	private String menuType;
	private String menuLocalPath;
	private String mIsSilenceUpdate;
	//强制更新标识
	private String mIsForceUpdate;
	private String creationDate;

	private String menuSeq;

	private String showConer;

	/**
	 * Read with getString, so unlike the other flags it is required in every menu entry.
	 */
	private String isCoverNavBar;
	/**
	 * Not read from JSON; ApplicationBeanBiz sets it only on category header rows and on the
	 * to_all_application_list marker row.
	 */
	private String title;
	/**
	 * getAppList does not fill it, so it stays null for parsed beans unless its setter is called.
	 */
	private String sequence;
	private String fileSize;

	private String showBadge;

	private String badgeLink;

	/**
	 * Primitive, so it starts at 0; the JSON parsing does not set it.
	 */
	private int cornerMarkCount;

	/**
	 * ApplicationBeanBiz.getDefaultDownloadAppList selects a bean only when this is exactly "Y",
	 * and the match is case-sensitive.
	 */
	private String defaultDownload;
	private String menuDestPath;
	/**
	 * True only on header rows built by ApplicationBeanBiz.getCateoriesForRecyclerView, which
	 * carry a title but no menu data.
	 */
	private boolean isCatalogue;
	/**
	 * Selection state kept on the client; it is never read from JSON.
	 */
	private boolean checked;


	/**
	 * This field and the three below default to an empty string when absent, because getAppList
	 * passes an explicit "" default.
	 */
	private String maintenanceStatus;//应用维护状态
	private String maintenanceDescribe;//应用说明
	private String estimatedEndTime;//维护结束时间
	private String estimatedStartingTime;//维护开始时间

	public String getShowBadge() {
		return showBadge;
	}

	public void setShowBadge(String showBadge) {
		this.showBadge = showBadge;
	}

	public String getBadgeLink() {
		return badgeLink;
	}

	public void setBadgeLink(String badgeLink) {
		this.badgeLink = badgeLink;
	}

	public int getCornerMarkCount() {
		return cornerMarkCount;
	}

	public void setCornerMarkCount(int cornerMarkCount) {
		this.cornerMarkCount = cornerMarkCount;
	}

	public String getMenuVersionDesc() {
		return menuVersionDesc;
	}

	public void setMenuVersionDesc(String menuVersionDesc) {
		this.menuVersionDesc = menuVersionDesc;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}



	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getShowConer() {
		return showConer;
	}

	public void setShowConer(String showConer) {
		this.showConer = showConer;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isCatalogue() {
		return isCatalogue;
	}

	public void setCatalogue(boolean catalogue) {
		isCatalogue = catalogue;
	}

	public ApplicationBean() {
	}




	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIsCoverNavBar() {
		return isCoverNavBar;
	}

	public void setIsCoverNavBar(String isCoverNavBar) {
		this.isCoverNavBar = isCoverNavBar;
	}

	public String getMenuSeq() {
		return menuSeq;
	}

	public void setMenuSeq(String menuSeq) {
		this.menuSeq = menuSeq;
	}



	public String getMenuVersion() {
		return menuVersion;
	}

	public String getMenuResource() {
		return menuResource;
	}

	public String getMenuIcon() {
		return menuIcon;
	}

	public String getMenuId() {
		return menuId;
	}

	public String getmIsAttached() {
		return mIsAttached;
	}

	public String getMenuName() {
		return menuName;
	}

	public String getMenuDesc() {
		return menuDesc;
	}

	public String getmIsMandatory() {
		return mIsMandatory;
	}
	public String getmIsShow() {
		return mIsShow;
	}

	public String getMenuType() {
		return menuType;
	}

	public String getMenuLocalPath() {
		return menuLocalPath;
	}

	public String getmIsSilenceUpdate() {
		return mIsSilenceUpdate;
	}

	public String getmIsForceUpdate() {
		return mIsForceUpdate;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setMenuVersion(String menuVersion) {
		this.menuVersion = menuVersion;
	}

	public void setMenuResource(String menuResource) {
		this.menuResource = menuResource;
	}

	public void setMenuIcon(String menuIcon) {
		this.menuIcon = menuIcon;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public void setmIsAttached(String mIsAttached) {
		this.mIsAttached = mIsAttached;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public void setMenuDesc(String menuDesc) {
		this.menuDesc = menuDesc;
	}

	public void setmIsMandatory(String mIsMandatory) {
		this.mIsMandatory = mIsMandatory;
	}
	public void setmIsShow(String mIsShow) {
		this.mIsShow = mIsShow;
	}

	public void setMenuType(String menuType) {
		this.menuType = menuType;
	}

	public void setMenuLocalPath(String menuLocalPath) {
		this.menuLocalPath = menuLocalPath;
	}

	public void setmIsSilenceUpdate(String mIsSilenceUpdate) {
		this.mIsSilenceUpdate = mIsSilenceUpdate;
	}

	public void setmIsForceUpdate(String mIsForceUpdate) {
		this.mIsForceUpdate = mIsForceUpdate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getMaintenanceStatus() {
		return maintenanceStatus;
	}

	public void setMaintenanceStatus(String maintenanceStatus) {
		this.maintenanceStatus = maintenanceStatus;
	}

	public String getMaintenanceDescribe() {
		return maintenanceDescribe;
	}

	public void setMaintenanceDescribe(String maintenanceDescribe) {
		this.maintenanceDescribe = maintenanceDescribe;
	}

	public String getEstimatedEndTime() {
		return estimatedEndTime;
	}

	public void setEstimatedEndTime(String estimatedEndTime) {
		this.estimatedEndTime = estimatedEndTime;
	}

	public String getEstimatedStartingTime() {
		return estimatedStartingTime;
	}

	public void setEstimatedStartingTime(String estimatedStartingTime) {
		this.estimatedStartingTime = estimatedStartingTime;
	}

	public String getDefaultDownload() {
		return defaultDownload;
	}

	public void setDefaultDownload(String defaultDownload) {
		this.defaultDownload = defaultDownload;
	}

	public String getMenuDestPath() {
		return menuDestPath;
	}

	public void setMenuDestPath(String menuDestPath) {
		this.menuDestPath = menuDestPath;
	}

	/**
	 * Compares the exact runtime class, so a subclass instance never equals an ApplicationBean.
	 * Two beans with a null menuId are equal, which makes all header and marker rows equal to one
	 * another.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;

		ApplicationBean that = (ApplicationBean) obj;

		return menuId != null ? menuId.equals(that.menuId) : that.menuId == null;

	}

	/**
	 * Consistent with equals: it hashes menuId, or gives 0 when it is null, so a HashSet keeps
	 * only one bean per menuId.
	 */
	@Override
	public int hashCode() {
		return menuId != null ? menuId.hashCode() : 0;
	}

	/**
	 * Lists every field except showBadge, badgeLink, cornerMarkCount and defaultDownload.
	 */
	@Override
	public String toString() {
		return "ApplicationBean{" +
				"menuVersion='" + menuVersion + '\'' +
				", menuVersionDesc='" + menuVersionDesc + '\'' +
				", menuResource='" + menuResource + '\'' +
				", fileSize='" + fileSize + '\'' +
				", menuIcon='" + menuIcon + '\'' +
				", menuId='" + menuId + '\'' +
				", mIsAttached='" + mIsAttached + '\'' +
				", menuName='" + menuName + '\'' +
				", menuDesc='" + menuDesc + '\'' +
				", menuDestPath='" + menuDestPath + '\'' +
				", mIsMandatory='" + mIsMandatory + '\'' +
				", mIsShow='" + mIsShow + '\'' +
				", menuType='" + menuType + '\'' +
				", menuLocalPath='" + menuLocalPath + '\'' +
				", mIsSilenceUpdate='" + mIsSilenceUpdate + '\'' +
				", mIsForceUpdate='" + mIsForceUpdate + '\'' +
				", creationDate='" + creationDate + '\'' +
				", menuSeq='" + menuSeq + '\'' +
				", isCoverNavBar='" + isCoverNavBar + '\'' +
				", title='" + title + '\'' +
				", sequence='" + sequence + '\'' +
				", showConer='" + showConer + '\'' +
				", isCatalogue=" + isCatalogue +
				", checked=" + checked +
				", maintenanceStatus='" + maintenanceStatus + '\'' +
				", maintenanceDescribe='" + maintenanceDescribe + '\'' +
				", estimatedEndTime='" + estimatedEndTime + '\'' +
				", estimatedStartingTime='" + estimatedStartingTime + '\'' +
				'}';
	}
}
