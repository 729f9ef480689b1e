/* Stand-in for the native library "nfcjni" (vendor, not served): the NFC reading steps of
 * OTGReadCardAPI (com.lanvovel.idcard). There is no reading server behind it: the connect steps
 * return 0 ("cannot connect"), other calls return 0 or empty arrays.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_NfccallJNIfirstprocess(JNIEnv *env, jobject thiz, jstring serveraddress, jint serverport, jbyteArray buf, jstring DEVICECODE, jint timeout, jint calflg, jstring Appname, jstring Apkname)
{
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_NfccallJNIreceivetext(JNIEnv *env, jobject thiz, jstring Textlog, jint pos, jstring outfilepath)
{
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_NfccallJNIreceivebmp(JNIEnv *env, jobject thiz, jstring templatefront, jint pos, jstring outfilepath)
{
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_NfccallJNIsecondprocess(JNIEnv *env, jobject thiz, jint i, jint flag)
{
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jint JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_NfccallJNIconnectprocess(JNIEnv *env, jobject thiz, jstring serveraddress, jint serverport, jbyteArray buf, jstring DEVICECODE, jstring Appname, jstring apkname)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_NfccallJNIByte(JNIEnv *env, jobject thiz, jbyteArray pass)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_NfccallJNIcheckdate(JNIEnv *env, jobject thiz, jbyteArray Date, jstring orgfilepath, jint i)
{
    return 0;
}
