/* Stand-in for the native library "otgjni" (vendor, not served): the USB (OTG) reading steps of
 * OTGReadCardAPI (com.lanvovel.idcard), plus its TEA and call-record helpers. There is no reading
 * server behind it: the connect steps return 0 ("cannot connect"), other calls return 0, NULL or
 * empty arrays.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_OTGcallJNIfirstprocess(JNIEnv *env, jobject thiz, jstring appPath, jint appCode, jbyteArray recBuff, jstring spath, jint ipathlen, jstring cpath, jstring ppath)
{
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_OTGcallJNIsecondprocess(JNIEnv *env, jobject thiz, jint time, jint itype)
{
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jint JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_OTGcallJNIconnectprocess(JNIEnv *env, jobject thiz, jstring appPath, jint appCode, jbyteArray recBuff, jstring sPath, jstring ipath, jstring cpath)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_OTGcallJNIByte(JNIEnv *env, jobject thiz, jbyteArray sbBuff)
{
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_OTGcallJNIreceivebmp(JNIEnv *env, jobject thiz, jstring appPath, jint appCode, jstring strName)
{
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_OTGcallJNIreceivetext(JNIEnv *env, jobject thiz, jstring appPath, jint appCode, jstring strName)
{
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_callTeaByteIn(JNIEnv *env, jobject thiz, jbyteArray input3, jbyteArray output3, jint tea3)
{
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jint JNICALL Java_com_lanvovel_idcard_OTGReadCardAPI_callCDROut(JNIEnv *env, jobject thiz, jstring input_File_Path6, jint input_File_Path_Len6, jstring key_Input_Str6, jstring output_File_Path6)
{
    return 0;
}
