package com.snail.DoSimCard.config;

/**
 * Folders used by device SDKs.
 */
public class DirConfig {

    /** Working folder of the Nanjing ID-card reader (license and decoded files). */
    public static final String YISHU_DIRECTORY = Constant.APP_ROOT_PATH + "yishu/";
}
