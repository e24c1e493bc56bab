/*
 * Connects a ServiceInfoUploadActivity to its layout. The constructor assigns thirteen form views
 * to the activity's fields and gives four tappable views listeners that all call the activity's
 * click(View), which switches on the view id. unbind clears the fields, detaches the listeners and
 * forgets the activity. A second call throws.
 */
package com.telteza.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telteza.business.R;

public class ServiceInfoUploadActivity_ViewBinding implements Unbinder {
    private ServiceInfoUploadActivity target;

    /**
     * These fields hold the four clickable views only so that unbind can remove their listeners;
     * the form views are stored on the activity itself.
     */
    private View backBtnView;
    private View locksetLayoutView;
    private View openLockTimeLayoutView;
    private View commitInfoBtnView;

    @UiThread
    public ServiceInfoUploadActivity_ViewBinding(final ServiceInfoUploadActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the id to exist in source with the stated type, otherwise it fails
        // naming the quoted field. For example, open_lock_code_edit must be a TextView and
        // locker_name_edit an EditText.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleText'", TextView.class);
        // openLockCodeEdit is cast to TextView, not EditText, matching its declared type on the
        // activity.
        target.openLockCodeEdit = Utils.findRequiredViewAsType(source, R.id.open_lock_code_edit, "field 'openLockCodeEdit'", TextView.class);
        target.lockerNameEdit = Utils.findRequiredViewAsType(source, R.id.locker_name_edit, "field 'lockerNameEdit'", EditText.class);
        target.mobileText = Utils.findRequiredViewAsType(source, R.id.mobile_text, "field 'mobileText'", EditText.class);
        target.registeCodeEdit = Utils.findRequiredViewAsType(source, R.id.registe_code_edit, "field 'registeCodeEdit'", EditText.class);
        target.locksetTypeText = Utils.findRequiredViewAsType(source, R.id.lockset_type_text, "field 'locksetTypeText'", TextView.class);
        target.openLockAddressEdit = Utils.findRequiredViewAsType(source, R.id.open_lock_address_edit, "field 'openLockAddressEdit'", EditText.class);
        target.openLockPriceEdit = Utils.findRequiredViewAsType(source, R.id.open_lock_price_edit, "field 'openLockPriceEdit'", EditText.class);
        target.remarksEdit = Utils.findRequiredViewAsType(source, R.id.remarks_edit, "field 'remarksEdit'", EditText.class);
        target.objectNameEdit = Utils.findRequiredViewAsType(source, R.id.object_name_edit, "field 'objectNameEdit'", EditText.class);
        target.homeAddressEdit = Utils.findRequiredViewAsType(source, R.id.home_address_edit, "field 'homeAddressEdit'", EditText.class);
        target.objectMobileEdit = Utils.findRequiredViewAsType(source, R.id.object_mobile_edit, "field 'objectMobileEdit'", EditText.class);
        target.openLockTime = Utils.findRequiredViewAsType(source, R.id.open_lock_time_text, "field 'openLockTime'", TextView.class);
        // All four listeners forward to the same click method, which tells the views apart by
        // getId.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
        backBtnView = view;
        // Debouncing drops a second tap that arrives before the first has been dispatched, which
        // also covers the commit button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lockset_layout, "method 'click'");
        locksetLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_lock_time_layout, "method 'click'");
        openLockTimeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_info_btn, "method 'click'");
        commitInfoBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceInfoUploadActivity target = this.target;
        // target is cleared first, so a repeated unbind throws here instead of touching fields
        // that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released. Code that reads these
        // fields after unbind gets null.
        target.titleText = null;
        target.openLockCodeEdit = null;
        target.lockerNameEdit = null;
        target.mobileText = null;
        target.registeCodeEdit = null;
        target.locksetTypeText = null;
        target.openLockAddressEdit = null;
        target.openLockPriceEdit = null;
        target.remarksEdit = null;
        target.objectNameEdit = null;
        target.homeAddressEdit = null;
        target.objectMobileEdit = null;
        target.openLockTime = null;

        // Detaching the listeners removes the remaining references from these views to the
        // activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        locksetLayoutView.setOnClickListener(null);
        locksetLayoutView = null;
        openLockTimeLayoutView.setOnClickListener(null);
        openLockTimeLayoutView = null;
        commitInfoBtnView.setOnClickListener(null);
        commitInfoBtnView = null;
    }
}
