/*
 * Turns JPush custom-message broadcasts into a status bar notification and in-app events. On every
 * broadcast, onReceive fetches the NotificationManager once, creates the "default" channel on
 * Android O and later, and builds a fresh NotificationCompat.Builder. Only the message-received
 * action then reaches showNotification. That method parses the JSON message, posts an extra
 * EventBus event for some statuses, saves a NotifyMessage through DBManager and posts a
 * NotifyEvent. It then shows a notification that opens SystemMessageActivity. The manager and
 * builder fields are shared by both methods, so showNotification relies on onReceive having set
 * them first.
 */
package com.telteza.business.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.telteza.business.R;
import com.telteza.business.activity.SystemMessageActivity;
import com.telteza.business.event.AddFeeEvent;
import com.telteza.business.event.NewOrderEvent;
import com.telteza.business.event.NotifyEvent;
import com.telteza.business.event.UserCancelOrderEvent;
import com.telteza.business.model.NotifyMessage;
import com.telteza.business.utils.DBManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * A fixed id, so each new notification replaces the one already shown and only the latest
     * message stays in the tray.
     */
    private final int notificationId = 1;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Creating the "default" channel again on later broadcasts keeps the existing channel. The
        // builder must use that same id, or the notification is not shown on O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a NotificationChannel
            NotificationChannel notificationChannel = new NotificationChannel("default", "Primary Channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new NotificationCompat.Builder(context, "default");
        } else {
            // Before O, the builder is created without a channel id.
            notificationBuilder = new NotificationCompat.Builder(context);
        }

        try {
            Bundle bundle = intent.getExtras();
            // Only this JPush action produces a notification. Other broadcasts only set up the
            // builder. Exceptions other than JSONException end here, are logged and show nothing.
            if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                showNotification(context, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Content starts empty and is always set before building, either from the message or from the
     * fallback text in the catch.
     */
    private void showNotification(Context context, Bundle bundle) {
        String content = "";
        // A JSONException from any read below stops the rest of this block. Events already posted
        // stay posted, nothing is saved or posted as NotifyEvent, and the content becomes a fixed
        // fallback text. A notification is still shown.
        try {
            // A null bundle or missing message string raises an exception other than
            // JSONException. It reaches onReceive's catch, and no notification is shown.
            String msg = bundle.getString("cn.jpush.android.MESSAGE");
            JSONObject jsonObject = new JSONObject(msg);
            content = jsonObject.getString("msg");
            int status = jsonObject.getInt("status");
            String time = jsonObject.getString("time");
            // Statuses 6, 7 and 9 each post their own event before the message is stored; every
            // other status posts nothing extra here.
            switch (status) {
                case 6:
                    EventBus.getDefault().post(new AddFeeEvent());
                    break;
                case 7:
                    EventBus.getDefault().post(new NewOrderEvent());
                    break;
                case 9:
                    EventBus.getDefault().post(new UserCancelOrderEvent());
                    break;
                default:
                    break;
            }
            // Both ids are read as strings, not numbers, and stored in NotifyMessage unchanged
            // along with status, content and time.
            String userOrderId = jsonObject.getString("userOrderId");
            String businessOrderId = jsonObject.getString("businessOrderId");
            NotifyMessage message = new NotifyMessage(status, content, userOrderId, businessOrderId, time);
            DBManager.getHelper(context).saveNotify(message);
            EventBus.getDefault().post(new NotifyEvent(message));
        } catch (JSONException e) {
            e.printStackTrace();
            content = "消息推送异常";
        }

        Intent intent = new Intent(context, SystemMessageActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses a SystemMessageActivity already in the task and clears
        // activities above it instead of starting another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and no extras, so every notification opens the same screen regardless of
        // which message it shows.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        // The title is a fixed string; DEFAULT_ALL turns on the default sound, vibration and
        // lights.
        notificationBuilder
                .setContentText(content)
                .setContentTitle("开锁帮")
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_launcher);

        Notification notification = notificationBuilder.build();
        // Dismiss the notification when tapped
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Issue the notification
        notificationManager.notify(notificationId, notification);
    }
}
