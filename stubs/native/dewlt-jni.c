/* Stand-in for the native library "dewlt-jni" (vendor, not served): the ID card photo (WLT)
 * decoder of com.pelderex.utils.Utils. Decoding needs the vendor decoder and its licence, so dewlt
 * always fails (-1, no picture); the library version is 0.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_pelderex_utils_Utils_dewlt(JNIEnv *env, jclass clazz, jbyteArray wlts, jbyteArray bmp)
{
    return -1;
}

JNIEXPORT jint JNICALL Java_com_pelderex_utils_Utils_getJNIVersion(JNIEnv *env, jclass clazz)
{
    return 0;
}
