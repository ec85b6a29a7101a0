/*
 * Binds the search screen's layout views to ApplicationSearchActivity fields and click methods.
 * The constructor looks up each required view in source, casts it to the field's type, and wires
 * the cancel and delete views to cancel() and delete() through debouncing listeners. unbind undoes
 * this by nulling the fields and removing the listeners.
 */
package com.zennomex.hrms.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.hrms.R;

public class ApplicationSearchActivity_ViewBinding<T extends ApplicationSearchActivity> implements Unbinder
{
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  protected T target;

  private View mCancelView;

  private View mDeleteView;

  @UiThread
  public ApplicationSearchActivity_ViewBinding(final T target, View source)
  {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.id_app_search_cancel, "field 'mTvCancel' and method 'cancel'");
    target.mTvCancel = Utils.castView(view, R.id.id_app_search_cancel, "field 'mTvCancel'", TextView.class);
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.cancel();
      }
    });
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.id_app_seach_edit, "field 'mEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_app_search_delete, "field 'mImgDelete' and method 'delete'");
    target.mImgDelete = Utils.castView(view, R.id.id_app_search_delete, "field 'mImgDelete'", ImageView.class);
    mDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.delete();
      }
    });
    target.mListview = Utils.findRequiredViewAsType(source, R.id.id_app_seach_listview, "field 'mListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCancel = null;
    target.mEdit = null;
    target.mImgDelete = null;
    target.mListview = null;

    // Listeners are removed from the stored views so clicks no longer reach the activity.
    mCancelView.setOnClickListener(null);
    mCancelView = null;
    mDeleteView.setOnClickListener(null);
    mDeleteView = null;

    this.target = null;
  }
}
