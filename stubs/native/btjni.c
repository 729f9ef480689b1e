/* Stand-in for the native library "btjni" (vendor, not served): the Bluetooth reading steps of
 * OTGReadCardAPI (com.lanvovel.idcard). There is no reading server behind it: the connect steps
 * return 0, which the Java side treats as "cannot connect", other calls return 0 or empty arrays.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_BTcallJNIserviceprocess(JNIEnv *env, jobject thiz, jstring serveraddress, jint serverport)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_BTcallJNIBeginconnectprocess(JNIEnv *env, jobject thiz, jstring serveraddress, jint serverport)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_BTcallJNIconnectprocess(JNIEnv *env, jobject thiz, jstring NETCHANNEL_BT, jint majorsessionID, jbyteArray i, jstring DEVICECODE_TEMP, jstring mEmuiversion, jstring mManufacturer)
{
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_BTcallJNIreceive(JNIEnv *env, jobject thiz, jint i, jint cardtype)
{
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jint JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_BTcallJNIsent(JNIEnv *env, jobject thiz, jint i, jbyteArray mData, jint flag)
{
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_BTcallJNIrecvresult(JNIEnv *env, jobject thiz, jint i)
{
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jint JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_BTcallJNIclose(JNIEnv *env, jobject thiz, jint i)
{
    return 0;
}
