/* Stand-in for the native library "ApkPatchLibrary" (vendor, not served): the APK patch merger of
 * com.tortetro.fastdev.util.PatchUtils. It merges nothing: patch returns -1 (failure) and writes
 * no file.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_tortetro_fastdev_util_PatchUtils_patch(JNIEnv *env, jclass clazz, jstring oldApk, jstring newApk, jstring patch)
{
    return -1;
}
