/* Stand-in for the native library "snail_real_audio_client" (vendor, not served): the real-time
 * audio client behind com.snail.real_audio.real_audio_native. There is no audio server and no
 * audio: a login to a room is accepted and reported, like the engine reports events, through
 * OnEventHandler(event_logined, user) on the next IO_MainThreadCall; while logged in, turning
 * playout on is heard as the room's speaker (OnEventHandler(event_user_speaking)); playout and
 * logout switch the engine's state only. Every other call does nothing and answers false, 0 or NULL.
 */
#include <jni.h>
#include <stdio.h>

/* eEventType values */
#define EVENT_LOGINED 1
#define EVENT_USER_SPEAKING 50

/* Events of the session waiting for the next IO_MainThreadCall, each with the user it is about. */
#define QUEUE_SIZE 8
static int queued_events[QUEUE_SIZE];
static char queued_users[QUEUE_SIZE][256];
static int queue_head, queue_count;

static int logged_in, playout;
static char login_user[256];

static void post_event(int event, const char *user)
{
    if (queue_count == QUEUE_SIZE) {
        return;
    }
    int slot = (queue_head + queue_count) % QUEUE_SIZE;
    queued_events[slot] = event;
    snprintf(queued_users[slot], sizeof queued_users[slot], "%s", user);
    queue_count++;
}

JNIEXPORT void JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1Init_1native(JNIEnv *env, jobject thiz, jstring appid, jobject context, jstring filepath, jboolean writeLog)
{
}

JNIEXPORT void JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1Release(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1MainThreadCall(JNIEnv *env, jobject thiz)
{
    /* Events the handler's own calls post are delivered in the same call. */
    while (queue_count > 0) {
        int event = queued_events[queue_head];
        jstring user = (*env)->NewStringUTF(env, queued_users[queue_head]);
        queue_head = (queue_head + 1) % QUEUE_SIZE;
        queue_count--;
        jclass cls = (*env)->GetObjectClass(env, thiz);
        jmethodID handler = (*env)->GetMethodID(env, cls, "OnEventHandler", "(IILjava/lang/String;)V");
        (*env)->DeleteLocalRef(env, cls);
        if (handler == NULL) {
            return;
        }
        (*env)->CallVoidMethod(env, thiz, handler, event, 0, user);
        (*env)->DeleteLocalRef(env, user);
        if ((*env)->ExceptionCheck(env)) {
            return;
        }
    }
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1Login(JNIEnv *env, jobject thiz, jstring userid, jstring roomid, jstring address, jstring port, jboolean audience)
{
    const char *user = userid == NULL ? NULL : (*env)->GetStringUTFChars(env, userid, NULL);
    snprintf(login_user, sizeof login_user, "%s", user == NULL ? "" : user);
    if (user != NULL) {
        (*env)->ReleaseStringUTFChars(env, userid, user);
    }
    logged_in = 1;
    playout = 0;
    queue_count = 0;
    post_event(EVENT_LOGINED, login_user);
    return JNI_TRUE;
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
    logged_in = 0;
    playout = 0;
    queue_count = 0;
}

JNIEXPORT jint JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1GetLoginStatus(JNIEnv *env, jobject thiz)
{
    return logged_in;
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
    if (enable && !playout && logged_in) {
        post_event(EVENT_USER_SPEAKING, "");
    }
    playout = enable ? 1 : 0;
}

JNIEXPORT jboolean JNICALL Java_com_snail_real_1audio_real_1audio_1native_IO_1IsEnablePlayout(JNIEnv *env, jobject thiz)
{
    return playout ? JNI_TRUE : JNI_FALSE;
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
