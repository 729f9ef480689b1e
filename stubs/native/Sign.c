/* Stand-in for the native library "Sign" (vendor, not served): the request-signing functions of
 * com.snail.DoSimCard.utils.SignatureUtils. The signing key lives in the vendor library, so the
 * stand-in signs nothing and returns NULL.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_snail_DoSimCard_utils_SignatureUtils_decodeCheckOldIdCard(JNIEnv *env, jclass clazz, jstring userPhoneNum, jstring oldIdCard)
{
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_snail_DoSimCard_utils_SignatureUtils_decodeCheckTransfer(JNIEnv *env, jclass clazz, jstring oldOrderId, jstring oldPhoneNum)
{
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_snail_DoSimCard_utils_SignatureUtils_decodeDoCard(JNIEnv *env, jclass clazz, jstring phoneNum, jstring oldIdCard, jstring customerName, jstring customerIdCard, jstring ICCID, jstring activateCode)
{
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_snail_DoSimCard_utils_SignatureUtils_decodeIccidAndPhone(JNIEnv *env, jclass clazz, jstring oldPhone, jstring oldSim)
{
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_snail_DoSimCard_utils_SignatureUtils_decodeIdcardValidate(JNIEnv *env, jclass clazz, jstring name, jstring idCard)
{
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_snail_DoSimCard_utils_SignatureUtils_decodeTransfer(JNIEnv *env, jclass clazz, jstring phoneNum, jstring customerName, jstring customerIdCard, jstring ICCID, jstring oldPhone, jstring oldSim)
{
    return NULL;
}
