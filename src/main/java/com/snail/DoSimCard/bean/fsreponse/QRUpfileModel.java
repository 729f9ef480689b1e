package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 签名上传 result; only the code and message are read.
 */
public class QRUpfileModel extends DataModel {
}
