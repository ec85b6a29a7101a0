/*
 * Connects a ContactFragment to its layout: each annotated field is looked up by id in the root
 * view and cast to its type, and five views get click listeners that call the fragment's handler
 * methods. The clicked views are kept in fields so unbind() can remove their listeners before
 * every bound field and the target are nulled. unbind() is meant to run once after construction; a
 * second call throws because target is already null.
 */
package com.zennomex.hrms.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.hrms.R;

public class ContactFragment_ViewBinding<T extends ContactFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields holds one clickable view found in the constructor, kept only so
   * unbind() can detach its listener.
   */
  private View view2131297174;

  private View view2131297170;

  private View view2131296572;

  private View view2131296540;

  private View view2131296561;

  @UiThread
  public ContactFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the source view or the view is not
    // of the given class, so binding fails fast on a layout mismatch.
    target.mRecentContactLv = Utils.findRequiredViewAsType(source, R.id.id_contacts_recentContacts, "field 'mRecentContactLv'", ListView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.id_contact_companyGroupName, "field 'mCompany'", TextView.class);
    target.txtOftenContact = Utils.findRequiredViewAsType(source, R.id.id_contacts_recentTv, "field 'txtOftenContact'", TextView.class);
    target.lsvContactDept = Utils.findRequiredViewAsType(source, R.id.lsv_contact_dept, "field 'lsvContactDept'", ListView.class);
    target.rltError = Utils.findRequiredViewAsType(source, R.id.rlt_error, "field 'rltError'", RelativeLayout.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.rltLoad = Utils.findRequiredViewAsType(source, R.id.rlt_load, "field 'rltLoad'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // A view that is both a field and a click target is found once, cast for the field, and that
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rlt_my_group, "field 'rltGroup' and method 'groupList'");
    target.rltGroup = Utils.castView(view, R.id.rlt_my_group, "field 'rltGroup'", RelativeLayout.class);
    view2131297174 = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupList();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_enterprise_chanel, "field 'rltEnterpriseChanel' and method 'enterpriseChanel'");
    target.rltEnterpriseChanel = Utils.castView(view, R.id.rlt_enterprise_chanel, "field 'rltEnterpriseChanel'", RelativeLayout.class);
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterpriseChanel();
      }
    });
    // groupDivider is a plain View field, so no cast is needed.
    target.groupDivider = Utils.findRequiredView(source, R.id.group_divider, "field 'groupDivider'");
    // The search, company and scan views have no field in the fragment; they are found only to
    // attach their click handlers.
    view = Utils.findRequiredView(source, R.id.id_contacts_search, "method 'goSearch'");
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_contact_company, "method 'goCompanyAty'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCompanyAty();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_contact_iv_scan, "method 'scan'");
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecentContactLv = null;
    target.mCompany = null;
    target.txtOftenContact = null;
    target.lsvContactDept = null;
    target.rltError = null;
    target.imgError = null;
    target.txtError = null;
    target.rltLoad = null;
    target.scrollView = null;
    target.rltGroup = null;
    target.rltEnterpriseChanel = null;
    target.groupDivider = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that point at the fragment.
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;

    this.target = null;
  }
}
