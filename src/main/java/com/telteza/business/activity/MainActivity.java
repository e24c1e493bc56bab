/*
 * Runs the main screen: a bottom bar with three tabs whose selections swap fragments in one
 * container, plus a startup version check that can lead to an update download. initViews sets up
 * the bar, adds the first fragment and asks the presenter for the server version, and the
 * presenter answers through showVersionInfo. Tab switches go through onTabSelected and
 * showFragment, which hide the current fragment and then add or show the target, so each fragment
 * is created once and kept. The update URL and name are kept in fields so the download can resume
 * from the permission callback. A back press only exits when it is repeated within two seconds.
 */
package com.telteza.business.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.telteza.business.App;
import com.telteza.business.R;
import com.telteza.business.base.MVPBaseActivity;
import com.telteza.business.fragment.MyTaskFragment;
import com.telteza.business.fragment.OrderHallFragment;
import com.telteza.business.fragment.UserCenterFragment;
import com.telteza.business.presenter.BasePresenter;
import com.telteza.business.presenter.MainPresenter;
import com.telteza.business.response.AppVersionResponse;
import com.telteza.business.utils.APKVersionCodeUtils;
import com.telteza.business.utils.AppInnerDownLoder;
import com.telteza.business.utils.ToastUtils;
import com.telteza.business.view.IMainView;

import java.lang.reflect.Field;

public class MainActivity extends MVPBaseActivity implements BottomNavigationBar.OnTabSelectedListener, IMainView {
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.fragment_container)
    FrameLayout frameLayout;
    /**
     * Each tab fragment is created on first use and reused afterwards; orderHallFragment is
     * created at startup.
     */
    private OrderHallFragment orderHallFragment;
    private MyTaskFragment myTaskFragment;
    private UserCenterFragment userCenterFragment;
    /**
     * The fragment now visible. showFragment hides it before showing another, so it must be set
     * before any tab switch.
     */
    private Fragment currentFragment;
    private FragmentTransaction fragmentTransaction;
    /**
     * Time in milliseconds of the back press that showed the exit prompt. It starts at 0, so the
     * first press always prompts.
     */
    private long lastBackPressTime;
    private AlertDialog.Builder dialogBuilder;
    /**
     * appName and apkUrl hold the last update offer so onRequestPermissionsResult can start the
     * download after storage access is granted.
     */
    private String appName;
    private String apkUrl;

    @Override
    protected BasePresenter createPresenter() {
        // Returns a MainPresenter, which is what initViews relies on when it casts presenter.
        return newMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.gray);
    }

    @Override
    protected void initViews() {
        // Order matters: the bar is set up with position 0 selected, the fragment for that
        // position is added next, and only then does the version check start.
        setupBottomNavigation();
        addInitialFragment();
        ((MainPresenter) presenter).checkAppVersion();
    }

    /**
     * 初始化底部导航栏
     */
    private void setupBottomNavigation() {
        // Auto-hide is off so the bar stays on screen. Tab events come back to this activity
        // through the listener set next.
        bottomNavigationBar.setAutoHideEnabled(false);
        bottomNavigationBar.setTabSelectedListener(this);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // 添加三个标签项
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.mipmap.tab_order_hall_sel, "接单大厅")
                        .setInactiveIcon(ContextCompat.getDrawable(App.context, R.mipmap.tab_order_hall)))
                .setInActiveColor(R.color.tab_default_color)
                .setActiveColor(R.color.tab_select_color)
                .addItem(new BottomNavigationItem(R.mipmap.tab_task_sel, "我的任务")
                        .setInactiveIcon(ContextCompat.getDrawable(App.context, R.mipmap.tab_task)))
                .setInActiveColor(R.color.tab_default_color)
                .setActiveColor(R.color.tab_select_color)
                .addItem(new BottomNavigationItem(R.mipmap.tab_mine_sel, "个人中心")
                        .setInactiveIcon(ContextCompat.getDrawable(App.context, R.mipmap.tab_mine)))
                .setInActiveColor(R.color.tab_default_color)
                .setActiveColor(R.color.tab_select_color)
                .setFirstSelectedPosition(0)
                .initialise();
        // 调整文字的大小
        adjustTabLayout(bottomNavigationBar, 12);
    }

    /**
     * 添加初始化Fragment
     */
    private void addInitialFragment() {
        // Adds the order hall fragment directly rather than through onTabSelected, matching
        // setFirstSelectedPosition(0) so the first visible tab and fragment agree.
        orderHallFragment = new OrderHallFragment();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, orderHallFragment).commit();
        // Sets the starting point for showFragment, which hides this fragment on the first switch.
        currentFragment = orderHallFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default handling, which would finish
        // the activity, does not run. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void handleBackPress() {
        // Two-press exit. A press more than 2000 ms after the recorded one prompts and records the
        // time; any closer press finishes. Example: a press at 10000 prompts, and a press at 11500
        // (1500 later) finishes. Had it come at 12500 (2500 later), it would prompt again and
        // restart the window. A gap of exactly 2000 ms finishes.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.showShortToast("再按一次后退键退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    protected MainPresenter newMainPresenter() {
        return new MainPresenter(this);
    }


    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void onTabSelected(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Positions follow the order the items were added: 0 is the order hall, 1 is my tasks and
        // 2 is the user center. Any other position changes nothing.
        switch (position) {
            case 0:
                // Creates the fragment lazily; later selections of the same tab reuse this
                // instance.
                if (orderHallFragment == null) {
                    orderHallFragment = new OrderHallFragment();
                }
                showFragment(orderHallFragment);
                break;
            case 1:
                if (myTaskFragment == null) {
                    myTaskFragment = new MyTaskFragment();
                }
                showFragment(myTaskFragment);
                break;
            case 2:
                if (userCenterFragment == null) {
                    userCenterFragment = new UserCenterFragment();
                }
                showFragment(userCenterFragment);
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onTabUnselected(int position) {
        Log.d("onTabUnselected", "onTabUnselected: " + position);
    }

    @Override
    public void onTabReselected(int position) {
        Log.d("onTabReselected", "onTabReselected: " + position);
    }

    /**
     * 显示fragment
     */
    private void showFragment(Fragment targetFragment) {
        // Selecting the tab that is already shown does nothing.
        if (currentFragment != targetFragment) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // A fragment not yet in the manager is added to the container. One added before is
            // only un-hidden, so its views and state survive tab switches.
            if (!targetFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment)
                        .add(R.id.fragment_container, targetFragment)
                        .commit();
            } else {
                fragmentTransaction.hide(currentFragment)
                        .show(targetFragment)
                        .commit();
            }
            // Recorded so the next switch knows which fragment to hide.
            currentFragment = targetFragment;
        }
    }

    /**
     * 通过反射调整tab布局
     */
    private void adjustTabLayout(BottomNavigationBar bottomNavigationBar, int textSize) {
        // Reaches the bar's private tab container by reflection to set label size and padding.
        // Only fields declared by the bar's own runtime class are searched; if none is named
        // mTabContainer, nothing changes.
        Class barClass = bottomNavigationBar.getClass();
        Field[] fields = barClass.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            if (field.getName().equals("mTabContainer")) {
                try {
                    // This runs after initialise() in setupBottomNavigation, so it adjusts the tab
                    // views the bar holds at that point. Tabs added later are not adjusted.
                    LinearLayout container = (LinearLayout) field.get(bottomNavigationBar);
                    for (int j = 0; j < container.getChildCount(); j++) {
                        View item = container.getChildAt(j);
                        // Each tab gets a fixed height of 56 dp and 12 dp of side padding. At
                        // density 3.0 that is 168 px tall with 36 px of padding.
                        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(56));
                        FrameLayout tabContainer = item.findViewById(R.id.fixed_bottom_navigation_container);
                        tabContainer.setLayoutParams(containerParams);
                        tabContainer.setPadding(dpToPx(12), dpToPx(0), dpToPx(12), dpToPx(0));
                        TextView labelView = item.findViewById(R.id.fixed_bottom_navigation_title);
                        // Text size is given in sp. The bottom padding is (20 - textSize) dp,
                        // which is 8 dp for size 12; a size above 20 gives a negative value.
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                        labelView.setIncludeFontPadding(false);
                        labelView.setPadding(0, 0, 0, dpToPx(20 - textSize));
                    }
                } catch (IllegalAccessException e) {
                    // A failed read is only logged, and the tabs keep their default layout.
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * dp转像素
     */
    public int dpToPx(float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 13 dp at
        // density 1.5 is 19.5, plus 0.5 gives 20; 12 dp at 1.5 is 18.0, plus 0.5 gives 18.5, which
        // becomes 18. Zero gives 0.
        return (int) (dp * getApplication().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 展示服务器app版本信息
     */
    @Override
    public void showVersionInfo(AppVersionResponse appVersionResponse) {
        // Version names are compared part by part as numbers, so "1.10" is newer than "1.9".
        String localVersion = APKVersionCodeUtils.getVersionName(App.context);
        String serverVersion = appVersionResponse.getData().getNewVersion();
        // Only a result of exactly 1 opens the update dialog; any other value leaves the screen as
        // it is.
        final int result = APKVersionCodeUtils.compareVersion(localVersion, serverVersion);
        if (result == 1) {
            // The dialog title uses a fixed app name, not one taken from the response.
            showUpdateDialog(this, "开锁帮用户版", serverVersion, appVersionResponse.getData().getApkUrl(), appVersionResponse.getData().getUpdateDescription());
        }
    }

    /**
     * 显示更新对话框
     *
     * @param context 上下文
     * @param name    应用名称
     * @param version 版本
     * @param url     app下载地址
     * @param infos   更新说明
     */
    private void showUpdateDialog(Context context, String name, String version, final String url, String infos) {
        // Stored before the dialog appears because the permission callback has no other way to
        // reach the URL and name.
        apkUrl = url;
        appName = name;
        dialogBuilder = new AlertDialog.Builder(context);
        // The version is printed as sent, so version 1.5 gives the title name + "v1.5".
        dialogBuilder.setTitle(name + "v" + version);
        dialogBuilder.setMessage(infos);
        // The dialog has only this button and cannot be cancelled with back or an outside touch,
        // so tapping it is how the user dismisses it.
        dialogBuilder.setPositiveButton("立即更新", (dialog, which) -> {
            //开启权限申请
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                AppInnerDownLoder.download(this, url, name);
            }
        }).setCancelable(false).create().show();
    }

    //通过监听调用系统权限的回调，在这里进行以上代码的调用
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request made from the update dialog; other codes are ignored
        // here.
        if (requestCode == 1) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial
            // and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppInnerDownLoder.download(this, apkUrl, appName);
            } else {
                ToastUtils.showShortToast("存储权限未授予无法完成更新");
            }
        }

    }


    @Override
    protected int getLayoutId() {
        // This layout holds the bottom bar and fragment_container that the view bindings look up.
        return R.layout.activity_main;
    }
}
