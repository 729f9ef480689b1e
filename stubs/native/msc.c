/* Stand-in for the native library "msc" (vendor, not served): the speech library the speech
 * classes load (com.snail.real_audio, com.dalravik.device.AudioToText). It recognises nothing: the
 * AudioToText hooks accept their calls and ask for no more speech data.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_dalravik_device_AudioToText_CacheResult(JNIEnv *env, jobject thiz, jlong aInstance, jstring aResult)
{
}

JNIEXPORT void JNICALL Java_com_dalravik_device_AudioToText_CacheBufferAddress(JNIEnv *env, jobject thiz, jlong aInstance, jobject aBuffer)
{
}

JNIEXPORT void JNICALL Java_com_dalravik_device_AudioToText_UpdateStatus(JNIEnv *env, jobject thiz, jlong aInstance, jint aStatus)
{
}

JNIEXPORT jint JNICALL Java_com_dalravik_device_AudioToText_NeedMoreSpeechData(JNIEnv *env, jobject thiz, jlong aInstance)
{
    return 0;
}
