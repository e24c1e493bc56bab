/*
 * Exercises the order workflow through real screens against StubServer: the hall list, accepting
 * and declining, the My Tasks pages by status, starting, modifying, cancelling and completing
 * tasks, calling the customer, the detail screen and history. Tests stage server orders with own()
 * before logging in, then find rows by their text, tap row buttons, confirm dialogs and wait until
 * both the server's order fields and the shown rows change. Status values follow the labels the
 * rows show: -1 waiting, 1 in progress, 2 done, 3 cancelled. page() and pull() reach pages and
 * lists as a user would, through tabs and drags.
 */
package com.telteza.business;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.telteza.business.activity.HistoryOrderActivity;
import com.telteza.business.activity.LoginActivity;
import com.telteza.business.activity.OrderDetailActivity;
import com.telteza.business.fragment.MyTaskFragment;
import com.telteza.business.model.UserOrder;
import com.telteza.business.response.LoginResponse;
import com.telteza.business.response.MyTaskFragmentResponse;
import com.telteza.business.response.OrderHallFragmentResponse;
import com.telteza.business.response.OrdrHallFragmentResponse;
import com.telteza.business.server.StubServer;
import com.telteza.business.utils.JsonUtils;
import com.telteza.business.utils.SpUtils;
import com.telteza.business.widget.CYTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telteza.business.Robo.nextIntent;
import static com.telteza.business.Robo.texts;

/** Order jobs through the real screens against the stand-in server; the tall screen shows every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OrderTest {

    /**
     * The business id taken to belong to the seeded account; own() and declinedBy entries use it
     * so the server treats those orders as this business's.
     */
    private static final long ME = 1001;
    private StubServer server;
    /**
     * main is set by login(); helpers that read it must run after that.
     */
    private FragmentActivity main;

    @Before
    public void setUp() throws Exception {
        Robo.resetStatics();
        Robo.grantAll();
        // Each test gets a server whose hall orders start at id 1, as the declinedBy loop over ids
        // 1 to 5 relies on.
        server = Robo.server();
    }

    private void login() {
        main = (FragmentActivity) Robo.login("13800138000", "abc123456");
    }

    /** Gives a hall order to this business with the status given, as if accepted earlier. */
    private StubServer.Order own(long userOrderId, int status) {
        // The order is changed in place on the server, so the app sees it on its next request;
        // owner, ids and status are set together to look like an earlier accept.
        StubServer.Order o = server.order(userOrderId);
        o.owner = ME;
        // For id 3 this gives businessOrderId 5003 and orderCode BO20245003, the code the detail
        // screen must show.
        o.businessOrderId = 5000 + userOrderId;
        o.orderCode = "BO2024" + o.businessOrderId;
        o.status = status;
        return o;
    }

    private static boolean shows(View v, String text) {
        // Returns Robo.until's result for the view's texts containing text; tests assert it.
        return Robo.until(() -> texts(v).contains(text));
    }

    /** The row of a list that shows the text, or null. */
    private static View row(View root, int listId, String text) {
        // Only the list's current child views are searched, which is why the class runs on a very
        // tall screen: rows outside the laid-out area have no view.
        ViewGroup list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static void tap(View row, int id) {
        View v = row.findViewById(id);
        // performClick returns true only if a click listener ran, so a visible view with no
        // handler fails here too.
        assertTrue("not clickable: " + id, v.getVisibility() == View.VISIBLE && v.performClick());
        ShadowLooper.idleMainLooper();
    }

    private static void until(BooleanSupplier condition) {
        assertTrue(Robo.until(condition));
    }

    /** Waits for the confirm dialog with this message and confirms it. */
    private static void confirm(String message) {
        // Waits for the newest dialog to show a content view with exactly this message, so an
        // older dialog or a different prompt does not match.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString()));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming must also dismiss the dialog.
        assertFalse(d.isShowing());
    }

    /** A downward drag on the list's frame, which also holds the empty view. */
    private static void pull(View list) {
        View frame = (View) list.getParent();
        // Down at y 100, move to 600, up there: a 500-pixel downward drag with timestamps 50 ms
        // apart, dispatched in one go.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Page i of the pager (我的任务 in MainActivity, 历史订单 in HistoryOrderActivity), after its tab is tapped. */
    private static View page(FragmentActivity activity, int i) {
        ((com.androidkun.xtablayout.XTabLayout) activity.findViewById(activity instanceof HistoryOrderActivity
                ? R.id.history_order_tabs_layout : R.id.task_tabs_layout)).getTabAt(i).select();
        ShadowLooper.idleMainLooper();
        // 我的任务 keeps its pages in its own (child) fragment manager
        FragmentManager fm = activity instanceof HistoryOrderActivity ? activity.getSupportFragmentManager()
                : myTaskFragment(activity).getChildFragmentManager();
        Fragment[] f = new Fragment[1];
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>; the
        // one-element array carries the found fragment out of the lambda, and the wait also covers
        // the page's view being created.
        until(() -> (f[0] = fm.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i)) != null && f[0].getView() != null);
        return f[0].getView();
    }

    private static MyTaskFragment myTaskFragment(FragmentActivity activity) {
        // Returns the first MyTaskFragment in the activity's manager; the test fails if that tab
        // was never created.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyTaskFragment) return (MyTaskFragment) f;
        }
        throw new AssertionError("no 我的任务");
    }

    private View myTasks(int i) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        // Bottom tab 1 holds My Tasks; idling builds its fragment before page looks for it.
        ShadowLooper.idleMainLooper();
        return page(main, i);
    }

    @Test
    public void orderHallShowsServerOrdersReloadsOnPullAndShowsEmpty() {
        login();
        View hall = main.findViewById(R.id.order_list);
        assertTrue(shows(hall, "刘女士"));
        String t = texts(row(main.getWindow().getDecorView(), R.id.order_list, "李先生"));
        // The fee lines of order 1 add up as shown: 30 plus 50 with no added charge gives 80.
        assertTrue(t, t.contains("服务类型：开锁（上门服务）") && t.contains("预约时间：" + server.order(1).openTime)
                && t.contains("服务地址：望京街道阜通东大街6号") && t.contains("上门费+服务费") && t.contains("¥30.00+50.00")
                && t.contains("¥0.00(共0次)") && t.contains("¥80.00"));
        t = texts(row(main.getWindow().getDecorView(), R.id.order_list, "赵先生"));
        // An order with one added charge shows that 20 and a count of 1.
        assertTrue(t, t.contains("服务类型：装锁（上门服务）") && t.contains("¥20.00(共1次)"));
        assertEquals(View.GONE, main.findViewById(R.id.id_empty_view).getVisibility());

        server.addHallOrder(-1, 1, "陈先生", "北京市 北京市 朝阳区", "朝阳路1号");
        // A pull reloads the hall, which must then show the added order.
        pull(hall);
        assertTrue(shows(hall, "陈先生"));
        // Declining every order from 1 to 5 for ME empties the hall, which must then show the
        // empty view; clearing order 5's declines brings that order back.
        for (long id = 1; id <= 5; id++) server.order(id).declinedBy.add(ME);
        pull(hall);
        until(() -> main.findViewById(R.id.id_empty_view).getVisibility() == View.VISIBLE);
        assertFalse(texts(hall).contains("李先生"));
        assertTrue(texts(main.findViewById(R.id.id_empty_view)).contains("暂无订单"));
        server.order(5).declinedBy.clear();
        pull(hall);
        assertTrue(shows(hall, "陈先生"));
        assertEquals(View.GONE, main.findViewById(R.id.id_empty_view).getVisibility());
    }

    @Test
    public void acceptingHallOrderMovesItToMyTasksWaiting() {
        login();
        View hall = main.findViewById(R.id.order_list);
        assertTrue(shows(hall, "李先生"));
        // Accepting sets the order to waiting (-1) with ME as owner, drops it from the hall and
        // lists it on the waiting page.
        tap(row(hall, R.id.order_list, "李先生"), R.id.confirm_order);
        confirm("确认接单后，订单会进入待服务状态，请在我的任务-待服务列表查看");
        until(() -> !texts(hall).contains("李先生"));
        assertEquals(-1, server.order(1).status);
        assertEquals(ME, server.order(1).owner);
        View waiting = myTasks(1);
        assertTrue(shows(waiting, "客      户：李先生"));
        assertTrue(texts(row(waiting, R.id.task_list, "李先生")).contains("待服务"));
    }

    @Test
    public void decliningHallOrderHidesItWithoutAccepting() {
        login();
        View hall = main.findViewById(R.id.order_list);
        assertTrue(shows(hall, "王女士"));
        // Declining records ME in declinedBy but leaves status 0 and no owner, so only this
        // business stops seeing it; the other rows stay.
        tap(row(hall, R.id.order_list, "王女士"), R.id.cancel_order);
        confirm("您确定要取消这笔订单吗？");
        until(() -> !texts(hall).contains("王女士"));
        assertTrue(server.order(2).declinedBy.contains(ME));
        assertEquals(0, server.order(2).status);
        assertEquals(0, server.order(2).owner);
        assertTrue(texts(hall).contains("李先生"));
    }

    @Test
    public void myTaskTabsListOrdersByStatus() {
        // One owned order per status, so each page's filter can be checked: page 0 shows all, page
        // 1 waiting and in progress, page 2 done.
        own(1, -1);
        own(2, 1);
        own(3, 2);
        own(4, 3);
        login();
        View all = myTasks(0);
        assertTrue(shows(all, "刘女士"));
        assertTrue(texts(row(all, R.id.task_list, "李先生")).contains("待服务"));
        assertTrue(texts(row(all, R.id.task_list, "王女士")).contains("进行中"));
        assertTrue(texts(row(all, R.id.task_list, "赵先生")).contains("已完成"));
        assertTrue(texts(row(all, R.id.task_list, "刘女士")).contains("已取消"));
        View waiting = page(main, 1);
        assertTrue(shows(waiting, "王女士"));
        assertTrue(texts(waiting).contains("李先生") && !texts(waiting).contains("赵先生") && !texts(waiting).contains("刘女士"));
        View done = page(main, 2);
        assertTrue(shows(done, "赵先生"));
        assertFalse(texts(done).contains("李先生") || texts(done).contains("王女士") || texts(done).contains("刘女士"));

        // the tab's view is built anew (as after a configuration change): its pages show in the new pager
        MyTaskFragment tasks = myTaskFragment(main);
        // Detach and attach rebuild the tab's view and its child pager; the pages must attach to
        // the new pager rather than the old one.
        main.getSupportFragmentManager().beginTransaction().detach(tasks).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tasks).commitNow();
        View again = myTasks(0);
        assertTrue(again.isAttachedToWindow() && shows(again, "刘女士"));
    }

    @Test
    public void startingTaskFromRowOrDetailPutsItInProgress() {
        own(1, -1);
        own(2, -1);
        login();
        View all = myTasks(0);
        assertTrue(shows(all, "王女士"));
        // opt1 on a waiting row starts the task; both the all page and the waiting page must
        // relabel the row as in progress.
        tap(row(all, R.id.task_list, "李先生"), R.id.opt1Text);
        until(() -> server.order(1).status == 1);
        until(() -> texts(row(all, R.id.task_list, "李先生")).contains("进行中"));
        View waiting = page(main, 1);
        until(() -> texts(row(waiting, R.id.task_list, "李先生")).contains("进行中"));

        tap(row(all, R.id.task_list, "王女士"), R.id.order_item_layout);
        Activity detail = Robo.next();
        assertTrue(shows(detail.findViewById(R.id.option_1), "出发"));
        // The detail's first button starts the task too, and the detail then finishes.
        Robo.click(detail, R.id.option_1);
        until(() -> server.order(2).status == 1);
        until(detail::isFinishing);
        until(() -> texts(row(all, R.id.task_list, "王女士")).contains("进行中"));
    }

    @Test
    public void modifyingTaskSendsPickedTimeAndAddressAndRefusesEmptyOrPast() {
        StubServer.Order o = own(1, -1);
        String oldTime = o.openTime;
        login();
        View all = myTasks(0);
        assertTrue(shows(all, "李先生"));
        // opt2 opens the modify dialog prefilled with the order's current time and address.
        tap(row(all, R.id.task_list, "李先生"), R.id.opt2Text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView time = dialog.findViewById(R.id.appointment_time);
        TextView address = dialog.findViewById(R.id.service_address);
        assertEquals(oldTime, time.getText().toString());
        assertEquals("望京街道阜通东大街6号", address.getText().toString());

        // An address of spaces only is refused, so the check ignores blanks.
        address.setText("  ");
        dialog.findViewById(R.id.confirm_commit).performClick();
        assertEquals("修改后的服务地址不能为空", Robo.toast());
        // The date picker opens on today; 00:00 today is already past and must be refused, leaving
        // the field and the dialog as they were.
        time.performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(0, 0);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("所选时间不能小于当前时间", Robo.toast());
        assertEquals(oldTime, time.getText().toString());
        assertTrue(dialog.isShowing());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        time.performClick();
        ShadowLooper.idleMainLooper();
        date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(10, 30);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Expected text: the picked date as year-month-day, two spaces, then 10:30.
        String picked = String.format(Locale.US, "%tY-%<tm-%<td  10:30", tomorrow);
        assertEquals(picked, time.getText().toString());
        // Picking only edits the dialog; nothing reaches the server until commit.
        assertEquals(oldTime, o.openTime);
        assertEquals("望京街道阜通东大街6号", o.address);

        // The space inside the address is dropped before sending, so the server must receive the
        // joined text.
        address.setText("望京街道 阜通东大街8号");
        dialog.findViewById(R.id.confirm_commit).performClick();
        until(() -> "望京街道阜通东大街8号".equals(server.order(1).address));
        assertEquals(picked, server.order(1).openTime);
        assertFalse(dialog.isShowing());
        until(() -> "订单修改成功".equals(Robo.toast()));
        assertTrue(shows(all, "服务地址：望京街道阜通东大街8号"));
        assertTrue(texts(all).contains("预约时间：" + picked));

        // The detail's modify button opens the same dialog with the new time; changing only the
        // address must keep that time.
        tap(row(all, R.id.task_list, "李先生"), R.id.order_item_layout);
        Activity detail = Robo.next();
        assertTrue(shows(detail.findViewById(R.id.option_2), "修改订单"));
        Robo.click(detail, R.id.option_2);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(picked, ((TextView) dialog.findViewById(R.id.appointment_time)).getText().toString());
        ((TextView) dialog.findViewById(R.id.service_address)).setText("阜通东大街9号");
        dialog.findViewById(R.id.confirm_commit).performClick();
        until(() -> "阜通东大街9号".equals(server.order(1).address));
        assertEquals(picked, server.order(1).openTime);
        until(detail::isFinishing);
        assertTrue(shows(all, "服务地址：阜通东大街9号"));
    }

    @Test
    public void cancellingTaskShowsItUnderHistoryCancelledAndSurchargedRowOffersNoCancel() {
        own(1, -1);
        own(2, -1);
        own(3, -1);
        login();
        View all = myTasks(0);
        assertTrue(shows(all, "赵先生"));
        // Order 3, which has an added charge, must not offer the cancel button.
        assertEquals(View.GONE, row(all, R.id.task_list, "赵先生").findViewById(R.id.opt3Text).getVisibility());
        View lee = row(all, R.id.task_list, "李先生");
        assertEquals("取消订单", ((TextView) lee.findViewById(R.id.opt3Text)).getText().toString());
        // Cancelling from the row and from the detail both set status 3, each with its own toast,
        // and both rows must relabel as cancelled.
        tap(lee, R.id.opt3Text);
        confirm("确定要取消该订单吗？");
        until(() -> server.order(1).status == 3);
        until(() -> "订单取消完成".equals(Robo.toast()));
        until(() -> texts(row(all, R.id.task_list, "李先生")).contains("已取消"));
        tap(row(all, R.id.task_list, "王女士"), R.id.order_item_layout);
        Activity detail = Robo.next();
        assertTrue(shows(detail.findViewById(R.id.option_3), "取消订单"));
        Robo.click(detail, R.id.option_3);
        confirm("确定要取消该订单吗？");
        until(() -> server.order(2).status == 3);
        until(detail::isFinishing);
        assertEquals("取消成功", Robo.toast());
        until(() -> texts(row(all, R.id.task_list, "王女士")).contains("已取消"));

        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        ShadowLooper.idleMainLooper();
        Robo.click(main, R.id.history_order_layout);
        FragmentActivity history = (FragmentActivity) Robo.next();
        assertTrue(history instanceof HistoryOrderActivity);
        // History page 1 lists cancelled orders; the still waiting order 3 must not be there.
        View cancelled = page(history, 1);
        assertTrue(shows(cancelled, "李先生"));
        assertTrue(texts(cancelled).contains("王女士") && !texts(cancelled).contains("赵先生"));
    }

    @Test
    public void completingTaskInProgressMarksItDone() {
        own(2, 1);
        own(4, 1);
        login();
        View all = myTasks(0);
        assertTrue(shows(all, "王女士"));
        View row = row(all, R.id.task_list, "王女士");
        // On an in-progress row opt1 becomes the complete button and the modify button is hidden.
        assertEquals("服务完成", ((TextView) row.findViewById(R.id.opt1Text)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.opt2Text).getVisibility());
        tap(row, R.id.opt1Text);
        confirm("确认服务已完成吗？");
        until(() -> server.order(2).status == 2);
        View done = page(main, 2);
        until(() -> texts(row(done, R.id.task_list, "王女士")).contains("已完成"));

        tap(row(all, R.id.task_list, "刘女士"), R.id.order_item_layout);
        Activity detail = Robo.next();
        assertTrue(shows(detail.findViewById(R.id.option_1), "服务完成"));
        Robo.click(detail, R.id.option_1);
        confirm("确认服务已完成吗？");
        until(() -> server.order(4).status == 2);
        until(detail::isFinishing);
        // done is the page view fetched earlier, so it must refresh after a completion made from
        // the detail screen.
        until(() -> texts(done).contains("刘女士"));
    }

    @Test
    public void serverRefusalsAreShownAndExpiredLoginLogsOut() {
        own(1, -1);
        login();
        View hall = main.findViewById(R.id.order_list);
        assertTrue(shows(hall, "王女士"));
        // Giving order 2 another owner on the server after the hall loaded lets the accept reach
        // the server and be refused; the owner must not change.
        server.order(2).status = -1;
        server.order(2).owner = 999;
        tap(row(hall, R.id.order_list, "王女士"), R.id.confirm_order);
        confirm("确认接单后，订单会进入待服务状态，请在我的任务-待服务列表查看");
        until(() -> "该订单已被接单".equals(Robo.toast()));
        assertEquals(999, server.order(2).owner);

        View all = myTasks(0);
        assertTrue(shows(all, "李先生"));
        // Order 1 is cancelled on the server behind the list's back: starting it is refused and
        // the status stays 3.
        server.order(1).status = 3;
        tap(row(all, R.id.task_list, "李先生"), R.id.opt1Text);
        until(() -> "订单当前状态不能开始服务".equals(Robo.toast()));
        assertEquals(3, server.order(1).status);

        // After reset the server no longer knows this login, so the next list request must log
        // out: LoginActivity opens, authorization is cleared and the rows disappear.
        server.reset();
        pull(all.findViewById(R.id.task_list));
        assertEquals(LoginActivity.class, Robo.next().getClass());
        assertNull(SpUtils.getString("authorization"));
        assertFalse(texts(all).contains("李先生"));
    }

    @Test
    public void callingCustomerDialsServerNumberAskingPermissionFirst() {
        own(1, -1).mobile = "13712345678";
        login();
        View all = myTasks(0);
        assertTrue(shows(all, "李先生"));
        tap(row(all, R.id.task_list, "李先生"), R.id.service_tel);
        confirm("确认联系商家(13712345678)");
        // CALL_PHONE was granted by Robo.grantAll, so confirming dials at once.
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13712345678", call.getDataString());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // With the permission denied, confirming leads to a permission request; granting it
        // through answerCallPermission must then dial.
        app.denyPermissions(Manifest.permission.CALL_PHONE);
        tap(row(all, R.id.task_list, "李先生"), R.id.service_tel);
        confirm("确认联系商家(13712345678)");
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextIntent().getAction());
        answerCallPermission(main, true);
        assertEquals("tel:13712345678", nextIntent().getDataString());

        tap(row(all, R.id.task_list, "李先生"), R.id.order_item_layout);
        Activity detail = Robo.next();
        // The detail keeps the first three and last four digits and shows the middle four as
        // asterisks.
        assertTrue(shows(detail.findViewById(R.id.customer_phone), "137****5678"));
        app.denyPermissions(Manifest.permission.CALL_PHONE);
        Robo.click(detail, R.id.contact_user);
        confirm("确认联系商家(13712345678)");
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextIntent().getAction());
        // A denial shows a dialog with the call_phone_permission_forbide text; confirming it opens
        // this app's details page in system settings.
        answerCallPermission(detail, false);
        confirm(App.context.getString(R.string.call_phone_permission_forbide));
        Intent settings = nextIntent();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + App.context.getPackageName(), settings.getDataString());
    }

    /** Answers the app's pending CALL_PHONE request as the user would. */
    private static void answerCallPermission(Activity activity, boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // The permission is granted in the shadow before the callback so any re-check by the app
        // passes; the result array matches the one permission requested.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void orderDetailShowsOrderAndTheActionsItsStatusAllows() {
        own(3, -1);
        own(2, 1);
        login();
        View all = myTasks(0);
        assertTrue(shows(all, "赵先生"));
        tap(row(all, R.id.task_list, "赵先生"), R.id.order_item_layout);
        Activity detail = Robo.next();
        assertEquals(OrderDetailActivity.class, detail.getClass());
        // Waiting for the first button's label ensures the detail has loaded before all texts are
        // read.
        assertTrue(shows(detail.findViewById(R.id.option_1), "出发"));
        String t = Robo.texts(detail);
        StubServer.Order o = server.order(3);
        // Among the expected texts, BO20245003 comes from own(3), and the fee lines are 30 plus
        // 150 with one added charge of 20.
        for (String s : new String[]{"订单详情", "待服务", "上门服务", o.openTime, "东直门内大街10号", "赵先生  139****0003",
                "安装智能锁", "¥150.0-300.0", "x1", "上门费+服务费", "¥30.00+150.00", "¥20.00(共追加1次)",
                "¥599.00", "BO20245003", o.created, "出发", "修改订单"}) {
            assertTrue(s + " in " + t, t.contains(s));
        }
        // A waiting order with an added charge offers no cancel on the detail either.
        assertEquals(View.GONE, detail.findViewById(R.id.option_3).getVisibility());
        // an address view narrower than one character puts each character on a line of its own
        CYTextView address = detail.findViewById(R.id.service_address_text);
        // Right padding of width minus 1 leaves one pixel for text, narrower than any character.
        address.setPadding(0, 0, address.getWidth() - 1, 0);
        address.setAutoSplitText("东直门");
        ShadowLooper.idleMainLooper();
        assertEquals("东\n直\n门", address.getText().toString());
        // Finishing the detail returns to the list before the next row is opened.
        detail.finish();

        tap(row(all, R.id.task_list, "王女士"), R.id.order_item_layout);
        Activity started = Robo.next();
        assertTrue(shows(started.findViewById(R.id.option_1), "服务完成"));
        assertTrue(Robo.texts(started).contains("进行中"));
        // An in-progress order offers only the complete button.
        assertEquals(View.GONE, started.findViewById(R.id.option_2).getVisibility());
        assertEquals(View.GONE, started.findViewById(R.id.option_3).getVisibility());
    }

    @Test
    public void ordersAreOneByIdAndRepliesCanBePassedInIntents() throws Exception {
        UserOrder order = new UserOrder(), same = new UserOrder();
        order.setUserOrderId(7);
        same.setUserOrderId(7);
        // Two orders with the same userOrderId count as one in a HashSet, so equals and hashCode
        // depend on that id.
        assertEquals(1, new HashSet<>(Arrays.asList(order, same)).size());
        String rows = "{\"code\":0,\"list\":{\"total\":1,\"rows\":[{\"address\":\"东直门\",\"addPriceList\":[20.0]}]}}";
        String login = "{\"code\":0,\"business\":{\"mobile\":\"13800138000\",\"itemList\":[{\"itemTitle\":\"开锁\"}],"
                + "\"lockerList\":[{\"name\":\"张师傅\"}]},\"authorization\":{\"id\":1,\"token\":\"t\"}}";
        for (Object reply : new Object[]{JsonUtils.fromJson(rows, MyTaskFragmentResponse.class),
                JsonUtils.fromJson(rows, OrderHallFragmentResponse.class), JsonUtils.fromJson(rows, OrdrHallFragmentResponse.class),
                JsonUtils.fromJson(login, LoginResponse.class)}) {
            Intent intent = new Intent().putExtra("reply", (Serializable) reply);
            Parcel parcel = Parcel.obtain();
            // writeToParcel serialises Serializable extras, so it throws if any nested type of a
            // parsed reply cannot be serialised; the test has no other assertion.
            intent.writeToParcel(parcel, 0);
            parcel.recycle();
        }
    }

    @Test
    public void historyOrdersListCompletedAndCancelled() {
        // One done, one cancelled and one waiting order: history page 0 must show only the done
        // one, page 1 only the cancelled one, and the waiting order neither.
        own(1, 2);
        own(2, 3);
        own(3, -1);
        login();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        ShadowLooper.idleMainLooper();
        Robo.click(main, R.id.history_order_layout);
        FragmentActivity history = (FragmentActivity) Robo.next();
        assertTrue(Robo.texts(history).contains("历史订单"));
        View done = page(history, 0);
        assertTrue(shows(done, "李先生"));
        assertTrue(texts(done).contains("已完成"));
        assertFalse(texts(done).contains("王女士") || texts(done).contains("赵先生"));
        View cancelled = page(history, 1);
        assertTrue(shows(cancelled, "王女士"));
        assertFalse(texts(cancelled).contains("李先生") || texts(cancelled).contains("赵先生"));
    }
}
