/*
 * Reports one step of a package download: a progress count against a total, the saved file path
 * once it is known, and a check for completion.
 */
package com.miririo.mod_main.bean.event;

public class AppDownLoadEvent {
    private long progress;
    private long totalProgress;

    private String apkFilePath;

    public String getApkFilePath() {
        return apkFilePath;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotalProgress() {
        return totalProgress;
    }

    //是否下载完成
    public boolean isComplete() {
        // A zero total counts as not complete, so (0, 0) is unfinished while (500, 500) is
        // finished; progress beyond the total also reads as not complete.
        return totalProgress != 0 && progress == totalProgress;
    }

    public void setApkFilePath(String apkFilePath) {
        this.apkFilePath = apkFilePath;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setTotalProgress(long totalProgress) {
        this.totalProgress = totalProgress;
    }

    public AppDownLoadEvent(long progress, long totalProgress, String apkFilePath) {
        this.progress = progress;
        this.totalProgress = totalProgress;
        this.apkFilePath = apkFilePath;
    }

    /**
     * Leaves apkFilePath null until setApkFilePath is called.
     */
    public AppDownLoadEvent(long progress, long totalProgress) {
        this.progress = progress;
        this.totalProgress = totalProgress;
    }
}
