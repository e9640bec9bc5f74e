package com.ixneren.net.interfaces;

/**
 * 上传进度
 */
public interface ProgressListener {

    /**
     * @param progress 0 到 100 的百分比
     */
    void onProgress(int progress);
}
