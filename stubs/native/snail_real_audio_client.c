/* Stand-in for the native library "snail_real_audio_client" (vendor, not served): the real-time
 * audio client behind com.snail.real_audio.real_audio_native. There is no audio server and no
 * valid authorisation key: a login fails and is reported, like the engine reports events, through
 * OnEventHandler(event_loginfailed) on the next IO_MainThreadCall; every other call does nothing
 * and answers false, 0 or NULL.
 */
#include <jni.h>
#include <stdio.h>

/* eEventType.event_loginfailed */
#define EVENT_LOGINFAILED 2

/* An event waiting for the next IO_MainThreadCall, and the user it is about. */
static volatile int pending_event;
static char pending_user[256];

JNIEXPORT void JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1Init_1native(JNIEnv *env, jobject thiz, jstring appid, jobject context, jstring filepath, jboolean writeLog)
{
}

JNIEXPORT void JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1Release(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1MainThreadCall(JNIEnv *env, jobject thiz)
{
    if (pending_event == 0) {
        return;
    }
    int event = pending_event;
    pending_event = 0;
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID handler = (*env)->GetMethodID(env, cls, "OnEventHandler", "(IILjava/lang/String;)V");
    if (handler != NULL) {
        (*env)->CallVoidMethod(env, thiz, handler, event, 0, (*env)->NewStringUTF(env, pending_user));
    }
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1Login(JNIEnv *env, jobject thiz, jstring userid, jstring roomid, jstring address, jstring port, jboolean audience)
{
    const char *user = userid == NULL ? NULL : (*env)->GetStringUTFChars(env, userid, NULL);
    snprintf(pending_user, sizeof pending_user, "%s", user == NULL ? "" : user);
    if (user != NULL) {
        (*env)->ReleaseStringUTFChars(env, userid, user);
    }
    pending_event = EVENT_LOGINFAILED;
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1KickOff(JNIEnv *env, jobject thiz, jstring userid)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1BlockUser(JNIEnv *env, jobject thiz, jstring userid, jboolean block)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1Logout(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT jint JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1GetLoginStatus(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1SendMessage(JNIEnv *env, jobject thiz, jint msgtype, jstring content, jint msgid, jstring msgExtend, jstring touserid)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1GetMessages(JNIEnv *env, jobject thiz, jint starttime, jint endtime, jstring from_userid)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1SetRoomExtends(JNIEnv *env, jobject thiz, jstring extends_)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1GetRoomExtends(JNIEnv *env, jobject thiz, jobject roomExtends)
{
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1UserCount(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1GetUser(JNIEnv *env, jobject thiz, jint index, jobject user)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1GetUserByID(JNIEnv *env, jobject thiz, jstring userid, jobject user)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1AudioMsgStartRecord(JNIEnv *env, jobject thiz, jboolean playFinishSound)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1AudioMsgStopRecord(JNIEnv *env, jobject thiz, jboolean cancel)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1IsRecordingAudioMsg(JNIEnv *env, jobject thiz)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1AudioMsgStartPlay(JNIEnv *env, jobject thiz, jstring msgid)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1AudioMsgStopPlay(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1IsPlayingAudioMsg(JNIEnv *env, jobject thiz)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1SetUserExtends(JNIEnv *env, jobject thiz, jstring userid, jstring extends_)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1EnablePlayout(JNIEnv *env, jobject thiz, jboolean enable)
{
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1IsEnablePlayout(JNIEnv *env, jobject thiz)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1EnableSpeak(JNIEnv *env, jobject thiz, jboolean enable_speak)
{
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1IsEnableSpeak(JNIEnv *env, jobject thiz)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1LocalFileExist(JNIEnv *env, jobject thiz, jstring filepath)
{
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1GetMsgTimeSpan(JNIEnv *env, jobject thiz, jstring msgid)
{
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1StartSTT(JNIEnv *env, jobject thiz, jstring msgid)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1CancelSTT(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1IsSTT(JNIEnv *env, jobject thiz)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1GetSpeechText(JNIEnv *env, jobject thiz, jstring msgid, jobject object_text)
{
    return JNI_FALSE;
}
