/*
 * Carries a face recognition outcome. The result, photo and time values are final and fixed by the
 * constructor, while the factory, image type and delta fields stay null until their setters are
 * called.
 */
package com.snail.DoSimCard.event;

/**
 * 人脸识别事件
 */

public class FaceRecognitionEvent {

    /** 人脸识别结果 ,1为识别成功，2为识别失败*/
    public final String result;
    /** 活体检测旷视比中值 */
    public String megLiveDelta;
    /** 人脸验证方式  （ Y为后台照片验证 N为前台相机验证） */
    public String faceImageType;
    /**
     * Unlike the fields annotated in this class, this value is set only through the constructor.
     */
    public final String feitChkTime;
    /** 比对文件需要的人脸照片 */
    public final String userFileBase ;
    /** 验证厂商  旷视: faceID  飞天诚信:feit*/
    public String  chkFactory;

    /**
     * The parameter order, result then photo then time, differs from the field declaration order,
     * so callers must follow this signature.
     */
    public FaceRecognitionEvent(String result, String userFileBase, String feitChkTime){
        this.result = result;
        this.feitChkTime = feitChkTime;
        this.userFileBase = userFileBase;
    }

    /**
     * The setter fields are also public, so they can be assigned directly as well as through these
     * methods.
     */
    public void setChkFactory(String chkFactory) {
        this.chkFactory = chkFactory;
    }

    public void setFaceImageType(String faceImageType) {
        this.faceImageType = faceImageType;
    }

    public void setMegLiveDelta(String megLiveDelta) {
        this.megLiveDelta = megLiveDelta;
    }

}
