/*
 * Plain mutable bean read by DownloadManager2; an empty URL fails the download, and a silent
 * request also makes the manager raise the install prompt itself.
 */
package unnamed;

/**
 * 一次 APK 下载的请求：下载地址、保存的文件名、是否静默（不显示下载进度通知）
 */
public class DownloadRequest {

    private String url;
    private String name;
    private boolean silent;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** 保存的文件名 */
    public String getName() {
        return name;
    }

    public void setFileName(String name) {
        this.name = name;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
