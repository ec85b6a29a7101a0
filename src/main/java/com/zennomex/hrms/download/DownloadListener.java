package com.zennomex.hrms.download;

/**
 * Progress of one Download.
 */
public interface DownloadListener {

    void onStart(String url);

    void onPause(String id);

    /**
     * @param progress percent, 0..100
     */
    void onProgress(String id, int progress);

    void onFinish(FileInfo fileInfo);
}
