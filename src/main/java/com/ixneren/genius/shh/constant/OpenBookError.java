package com.ixneren.genius.shh.constant;

/**
 * 打开课本失败的原因，以 name() 写入课本使用日志
 */
public enum OpenBookError {
    /**
     * 课本文件损坏或缺失
     */
    FILE_ERROR,
    /**
     * 没有课本密钥
     */
    NO_KEY,
    /**
     * 课本解密失败
     */
    DECRYPT_ERROR,
    /**
     * 课本解压失败
     */
    UNZIP_ERROR,
    /**
     * 其他原因
     */
    OTHER
}
