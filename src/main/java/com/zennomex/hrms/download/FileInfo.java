package com.zennomex.hrms.download;

/**
 * One app package download, as kept in the download table.
 */
public class FileInfo {
    /**
     * The app's menuId.
     */
    private String id;
    private String url;
    /**
     * The directory the file is written to.
     */
    private String path;
    private String fileName;
    /**
     * The server's statistics record id of this download.
     */
    private String downloadid;
    /**
     * Total size in bytes.
     */
    private int length;
    private int start;
    /**
     * Bytes written so far.
     */
    private int now;
    /**
     * -1 paused, 1 running.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDownloadid() {
        return downloadid;
    }

    public void setDownloadid(String downloadid) {
        this.downloadid = downloadid;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
