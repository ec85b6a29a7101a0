package com.zennomex.hrms.bean;

/**
 * A colleague's card from i/api/staff/customDetail: the same record as DynamicUserInfoBean.
 */
public class DynamicStaffBean extends DynamicUserInfoBean {
}
