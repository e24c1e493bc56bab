/*
 * Checks push message handling: a custom message broadcast is stored, raised as a notification
 * and, when logged in, reloads the order hall; a malformed one only raises an error notification.
 * The system message screen lists stored messages newest first, updates while open and opens the
 * order a row names. Messages enter as the push service's broadcast, and the main looper is idled
 * so the receiver runs before the assertions.
 */
package com.telteza.business;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telteza.business.activity.OrderDetailActivity;
import com.telteza.business.activity.SystemMessageActivity;
import com.telteza.business.server.StubServer;
import com.telteza.business.utils.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() throws Exception {
        Robo.resetStatics();
        Robo.grantAll();
    }

    /** A JPush custom message as the push service delivers it to the app. */
    private static void push(String message) {
        App.context.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", message));
        // Idling the main looper delivers the broadcast to the registered receivers before push
        // returns.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The minute digit of the time is the status itself, so status 7 gives 10:07; only
     * single-digit statuses give a two-digit minute.
     */
    private static String message(int status, String msg, long userOrderId) {
        return "{\"msg\":\"" + msg + "\",\"status\":" + status + ",\"time\":\"2019-05-20 10:0" + status
                + "\",\"userOrderId\":\"" + userOrderId + "\",\"businessOrderId\":\"0\"}";
    }

    private static Notification notification() {
        // Exactly one notification must be posted, so each test pushes once before calling this.
        List<Notification> all = shadowOf((NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void pushIsSavedNotifiedAndReloadsTheOrderHall() {
        StubServer server = Robo.server();
        Activity main = Robo.login("13800138000", "abc123456");
        RecyclerView hall = main.findViewById(R.id.order_list);
        // The server's hall starts with four orders; the added order plus the push must bring the
        // count to five, with the new customer shown.
        assertTrue(Robo.until(() -> hall.getAdapter().getItemCount() == 4));
        server.addHallOrder(-1, -1, "陈先生", "北京市 北京市 朝阳区", "酒仙桥路10号");
        push(message(7, "您有新的订单", 5));
        assertTrue(Robo.until(() -> hall.getAdapter().getItemCount() == 5 && Robo.texts(main).contains("陈先生")));
        assertEquals("您有新的订单", DBManager.getHelper(App.context).queryNotifies().get(0).getMsg());
        Notification notification = notification();
        assertEquals("开锁帮", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有新的订单", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Opening the notification's saved content intent must lead to the message list, whose row
        // shows the heading for status 7, the time and the text.
        Activity messages = Robo.open(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(SystemMessageActivity.class, messages.getClass());
        assertTrue(Robo.until(() -> Robo.texts(messages).contains("新的订单通知\n2019-05-20 10:07\n您有新的订单")));
    }

    @Test
    public void badPushShowsErrorNotificationAndSavesNothing() {
        // The JSON has no closing brace, so parsing fails; no server or login is needed for this
        // path.
        push("{\"msg\":\"缺少字段\"");
        assertEquals("消息推送异常", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(DBManager.getHelper(App.context).queryNotifies().isEmpty());
    }

    @Test
    public void systemMessagesNewestFirstLiveAndOpenTheirOrder() {
        StubServer server = Robo.server();
        Robo.login("13800138000", "abc123456");
        Activity empty = Robo.start(SystemMessageActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.id_empty_view).getVisibility());
        assertTrue(Robo.texts(empty).contains("暂无消息"));

        // Pushed as status 7 then 9, they must be listed with 9 first, newest on top.
        push(message(7, "您有新的订单", 1));
        push(message(9, "用户已取消订单", 2));
        Activity list = Robo.start(SystemMessageActivity.class);
        assertTrue(Robo.until(() -> Robo.texts(list).contains("您有新的订单")));
        String texts = Robo.texts(list);
        assertTrue(texts, texts.indexOf("用户已取消订单") < texts.indexOf("您有新的订单"));
        assertEquals(View.GONE, list.findViewById(R.id.id_empty_view).getVisibility());

        // A push while the list is open must put the new row at the very top, right after the
        // title bar texts.
        push(message(6, "用户追加了服务", 2));
        assertTrue(Robo.until(() -> Robo.texts(list).startsWith("返回\n系统通知\n用户追加服务通知\n2019-05-20 10:06\n用户追加了服务\n")));

        RecyclerView rows = list.findViewById(R.id.sys_message_rv);
        // Rows are newest first: status 6 and 9 for order 2, then status 7 for order 1 at position
        // 2, so the detail must open order 1.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity detail = Robo.next();
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertEquals(1L, detail.getIntent().getLongExtra("userOrderId", 0));
        assertTrue(Robo.until(() -> Robo.texts(detail).contains(server.order(1).itemTitle)));
    }
}
