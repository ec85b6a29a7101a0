package com.zennomex.hrms.im.adapter;

/**
 * Row actions of the org structure list: open a department's next level, and the
 * "select all" box following the checks in the list.
 */
public interface OnItemViewClickListener {
    void onNexLevelClick(String deptId);

    void checkAll();

    void unCheckAll();
}
