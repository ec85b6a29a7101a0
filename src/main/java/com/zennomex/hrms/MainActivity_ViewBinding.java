/*
 * Binds MainActivity's views from a layout. The constructor looks up each view by its id, checks
 * its type and stores it in a field of the activity, and unbind later clears those same fields.
 * The constructor runs on the UI thread, and unbind may run only once per instance.
 */
package com.zennomex.hrms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.hrms.view.MyRadioButton;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws when source lacks the id or the view is not of the
        // given class. The quoted text names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_index_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.id_index_radiogroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mInformationRbtn = Utils.findRequiredViewAsType(source, R.id.id_informationbtn, "field 'mInformationRbtn'", MyRadioButton.class);
        target.mApplicationRbtn = Utils.findRequiredViewAsType(source, R.id.id_applicationbtn, "field 'mApplicationRbtn'", MyRadioButton.class);
        target.mContactsRbtn = Utils.findRequiredViewAsType(source, R.id.id_contactbtn, "field 'mContactsRbtn'", MyRadioButton.class);
        target.mMeRbtn = Utils.findRequiredViewAsType(source, R.id.id_mebtn, "field 'mMeRbtn'", MyRadioButton.class);
        target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null, so it throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mRadioGroup = null;
        target.mInformationRbtn = null;
        target.mApplicationRbtn = null;
        target.mContactsRbtn = null;
        target.mMeRbtn = null;
        target.bt = null;

        // Dropping the reference marks this binding as cleared.
        this.target = null;
    }
}
