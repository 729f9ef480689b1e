/*
 * Receives broadcasts from the push SDK and branches on the command action in the extras. A
 * pass-through message is acknowledged to the push service and parsed from JSON into a
 * MessageInfo. It is shown as a system notification when the user allows notifications. It then
 * becomes a MessageEvent that is saved in preferences under "NewMessage" and posted on the default
 * EventBus. A client-id broadcast hands a non-empty id to AppPushManager, and any other action is
 * only logged.
 */
package com.snail.DoSimCard.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushConsts;
import com.igexin.sdk.PushManager;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.MessageInfo;
import com.snail.DoSimCard.event.MessageEvent;
import com.snail.DoSimCard.manager.AppPushManager;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.NotificationUtils;
import com.snail.DoSimCard.utils.PreferencesUtils;
import com.snail.DoSimCard.v2.main.MainActivityV2;

import org.greenrobot.eventbus.EventBus;

public class PushReceiver extends BroadcastReceiver {

    private static final String TAG = PushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int action = bundle.getInt(PushConsts.CMD_ACTION);
        Logger.i(TAG, "action = " + action);
        switch (action) {
            // 透传消息
            case PushConsts.GET_MSG_DATA:
                byte[] payload = bundle.getByteArray("payload");
                String taskId = bundle.getString("taskid");
                String messageId = bundle.getString("messageid");
                // Feedback is sent before the payload is checked, so the message is acknowledged
                // even when it carries no data; 90001 is passed to the SDK as the feedback action
                // value.
                PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
                if (payload != null) {
                    // The payload bytes are decoded with the platform default charset before
                    // fastjson maps the fields into MessageInfo.
                    MessageInfo msg = JSON.parseObject(new String(payload), MessageInfo.class);
                    // If the user has turned notifications off for the app, no notification is
                    // shown, but the event below is still stored and posted.
                    if (NotificationUtils.isNotificationEnabled(context)) {
                        showNotification(context, msg);
                    }

                    MessageEvent event = new MessageEvent();
                    event.setFlag(1);
                    event.setMsg(msg.getcTitle());
                    event.setId(msg.getId());
                    event.setType(msg.getType());
                    // Saving the serialized event under "NewMessage" before posting keeps a copy
                    // even when no EventBus subscriber is registered; each new message overwrites
                    // the previous one.
                    PreferencesUtils.putString(DoSimCardApp.getContext(), "NewMessage", JSON.toJSONString(event));
                    EventBus.getDefault().post(event);
                }
                break;
            // 当ClientId更新时触发
            case PushConsts.GET_CLIENTID:
                String client = bundle.getString("clientid");
                Logger.i(TAG, "client = " + client);
                // A null or empty client id is never passed to AppPushManager.
                if (!TextUtils.isEmpty(client)) {
                    AppPushManager.getInstance().setPushId(client);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示通知
     *
     * @param context
     * @param msg
     */
    private void showNotification(Context context, MessageInfo msg) {
        // Builds an auto-cancelling, non-ongoing notification with the app name as title and the
        // message title as text, using only the default sound.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(msg.getcTitle())
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(R.mipmap.icon);
        // NEW_TASK is needed because the context here is a receiver rather than an activity;
        // CLEAR_TOP finishes any activities above an existing MainActivityV2 so it comes to the
        // front.
        Intent intent = new Intent(context, MainActivityV2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        // The fixed id 100 means each new push replaces the previous notification instead of
        // stacking.
        nm.notify(100, builder.build());
    }

}
