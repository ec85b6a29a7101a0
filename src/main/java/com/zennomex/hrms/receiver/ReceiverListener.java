package com.zennomex.hrms.receiver;

import com.zennomex.hrms.bean.ApplicationBean;

/**
 * Download progress of app packages as ProgressReveiver passes it on; every call names the app by
 * its menuId.
 */
public interface ReceiverListener {

    void showProgressBar(String menuId);

    void dismissProgressBar(String menuId);

    /**
     * @param progress percent, 0..100
     */
    void updateProgress(String menuId, int progress);

    void onSuccess(String menuId);

    void onDownloadPause(String menuId);

    void onFail(String menuId);

    ApplicationBean getAppicationBeanByMenuId(String menuId);
}
