package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 证件照上传 result; only the code is read.
 */
public class RecoverUploadIdCardPicModel extends DataModel {
}
