/*
 * Holds one advertisement or material item and decides from its own date strings whether it is
 * currently shown. isValid and isExpired each parse validDateFrom and validDateTo with the pattern
 * yyyy-MM-dd HH:mm:ss and compare them with the current clock. equals and hashCode identify an
 * item by id alone, so collections can de-duplicate items. getFileName derives a local image name
 * from the id, and the remaining members are plain accessors.
 */
package com.zennomex.hrms.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AdsBean implements Serializable{
	public AdsBean() {
	}
	/**
	 * A runtime flag with no JSON or date logic attached; it is serialized with the object because
	 * only fileName is transient.
	 */
	private boolean hasDownloaded;

	private String objectVersionNumber;

	/**
	 * 主键
	 */
	private String id;

	/**
	 * 图片的url
	 */
	private String picUrl;

	/**
	 * 说明
	 */
	private String remark;

	/**
	 * banner
	 */
	private String type;

	private String mappingId;

	private String serialNumber;

	private String enableFlag;

	private String organizationId;

	private String showType;

	/**
	 * 生效日期
	 */
	private String validDateFrom;

	/**
	 * 失效日期
	 */
	private String validDateTo;

	/**
	 * 超链接地址
	 */
	private String redirectUrl;

	private String materialTitle;

	private String materialContent;

	private String materialType;

	private String materialAuthor;

	private String contentRedirectUrl;

	/**
	 * Transient, so Java serialization drops it; getFileName does not read it, so the derived name
	 * is still available after deserialization.
	 */
	private transient String fileName;

	/**
	 * Builds the name from id, not from the stored field: for id "42" with any non-null type the
	 * result is "42.jpg", and if either id or type is null it returns null.
	 */
	public String getFileName() {
		if(id != null && type != null){
			return id + ".jpg";
		}
		return null;
	}



	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Equality depends only on id: the other object must have a non-null id equal to this one, so
	 * two items whose ids are both null are not equal.
	 */
	@Override
	public boolean equals(Object o) {
		AdsBean second = (AdsBean)o;
		return second!= null && second.getId()!= null && second.getId().equals(this.id);
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing id only, with 0 for a null id.
		return id == null ? 0 : id.hashCode();
	}

	/**
	 * @return true if valid
	 */
	public boolean isValid(){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		long current = System.currentTimeMillis();
		try {
			long till = format.parse(getValidDateTo()).getTime();
			long from = format.parse(getValidDateFrom()).getTime();
			// Both bounds are inclusive: an item whose end equals the current millisecond still
			// counts as valid, and one whose start is one second in the future does not.
			return from <= current && current <= till;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when either date is missing or fails to parse, so such items are treated as
		// not valid.
		return false;
	}

	/**
	 * @return true if expired
	 */
	public boolean isExpired(){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		long current = System.currentTimeMillis();
		try {
			long till = format.parse(getValidDateTo()).getTime();
			// Only the end date is checked, so an item that has not started yet is neither valid
			// nor expired.
			return till < current;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing or unparseable end date counts as expired, which is the opposite default from
		// isValid.
		return true;
	}
	@Override
	public String toString() {
		// Prints the identity, placement and date fields plus fileName; the material fields and
		// hasDownloaded are left out.
		return "AdsBean{" +
				"objectVersionNumber=" + objectVersionNumber +
				", id='" + id + '\'' +
				", picUrl='" + picUrl + '\'' +
				", remark='" + remark + '\'' +
				", type='" + type + '\'' +
				", mappingId='" + mappingId + '\'' +
				", serialNumber='" + serialNumber + '\'' +
				", enableFlag='" + enableFlag + '\'' +
				", organizationId='" + organizationId + '\'' +
				", showType='" + showType + '\'' +
				", validDateFrom='" + validDateFrom + '\'' +
				", validDateTo='" + validDateTo + '\'' +
				", redirectUrl='" + redirectUrl + '\'' +
				", fileName='" + fileName + '\'' +
				'}';
	}

	public boolean isHasDownloaded() {
		return hasDownloaded;
	}

	public void setHasDownloaded(boolean hasDownloaded) {
		this.hasDownloaded = hasDownloaded;
	}

	public Object getObjectVersionNumber() {
		return objectVersionNumber;
	}

	public void setObjectVersionNumber(String objectVersionNumber) {
		this.objectVersionNumber = objectVersionNumber;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public Object getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Object getMappingId() {
		return mappingId;
	}

	public void setMappingId(String mappingId) {
		this.mappingId = mappingId;
	}

	public Object getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Object getEnableFlag() {
		return enableFlag;
	}

	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getValidDateFrom() {
		return validDateFrom;
	}

	public void setValidDateFrom(String validDateFrom) {
		this.validDateFrom = validDateFrom;
	}

	public String getValidDateTo() {
		return validDateTo;
	}

	public void setValidDateTo(String validDateTo) {
		this.validDateTo = validDateTo;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public String getMaterialTitle() {
		return materialTitle;
	}

	public void setMaterialTitle(String materialTitle) {
		this.materialTitle = materialTitle;
	}

	public String getMaterialContent() {
		return materialContent;
	}

	public void setMaterialContent(String materialContent) {
		this.materialContent = materialContent;
	}

	public Object getMaterialAuthor() {
		return materialAuthor;
	}

	public void setMaterialAuthor(String materialAuthor) {
		this.materialAuthor  = materialAuthor;
	}

	public String getContentRedirectUrl() {
		return contentRedirectUrl;
	}

	public void setContentRedirectUrl(String contentRedirectUrl) {
		this.contentRedirectUrl = contentRedirectUrl;
	}

	public String getMaterialType() {
		return materialType;
	}

	public void setMaterialType(String materialType) {
		this.materialType = materialType;
	}
}
