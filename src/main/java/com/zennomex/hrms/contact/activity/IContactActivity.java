package com.zennomex.hrms.contact.activity;

import com.zennomex.hrms.im.fragment.IContactListFragment;

/**
 * The organisation browser as its ContactActivityPresenter sees it: the IM contact list's view
 * plus a title.
 */
public interface IContactActivity extends IContactListFragment {

    void setTitle(String title);
}
