/*
 * Target of fastjson parsing in ActivityProcessManager. Count fields are strings that it converts
 * with Integer.valueOf, and URL fields are comma-separated strings that it splits. uploadType
 * keeps UPLOAD_PIC_BY_ALL (3) when the JSON omits it.
 */
package com.snail.DoSimCard.bean.activityprocess;

import java.util.List;

/**
 * 上传图片规则
 */
public class UploadPicRule {

    /**
     * 身份证图片上传
     */
    public String num;

    /**
     * 港澳通行证图片上传
     */
    public String hznum;

    /**
     * 镜头纸图片上传
     */
    public String jlznum;

    /**
     * 身份证上传示例图片地址,以','分割
     */
    public String url;

    /**
     * 港澳通行证上传示例图片地址,以','分割
     */
    public String hzurl;

    /**
     * 镜头纸上传示例图片地址,以','分割
     */
    public String jlzurl;

    /**
     * 上传图片类型,见常量定义
     * 默认混合方式
     */
    public int uploadType = UPLOAD_PIC_BY_ALL;



    /**
     * 上传图片方式（相机）
     */
    public static final int UPLOAD_PIC_BY_CAMERA = 1;

    /**
     * 上传图片方式（相册）
     */
    public static final int UPLOAD_PIC_BY_ALBUM = 2;

    /**
     * 上传图片方式（相机和相册）
     */
    public static final int UPLOAD_PIC_BY_ALL = 3;

    /**
     * 身份证图片上传涉及的步骤信息
     */
    public StepNeedEntity step_need;
    /**
     * Each step-need entity holds its own deviceNum list of integers, unlike DeviceSupportRule,
     * which keeps deviceNum as a string array.
     */
    public static class StepNeedEntity {
        public List<Integer> deviceNum;
    }

    /**
     * 港澳通行证图片上传涉及的步骤信息
     */
    public HzstepNeedEntity hzstep_need;
    public static class HzstepNeedEntity {
        public List<Integer> deviceNum;
    }
    /**
     * 镜头纸图片上传涉及的步骤信息
     */
    public JlzstepNeedEntity jlzstep_need;
    public static class JlzstepNeedEntity {
        public List<Integer> deviceNum;
    }
}
