/*
 * Attaches the views of SettingFragment's inflated layout to the fragment's fields and routes
 * their clicks back to the fragment. For each of fourteen ids, bind looks the view up in source,
 * casts it to the field's declared type and stores it on target. Eight of those views also get a
 * debouncing click listener, and every listener calls the single target.onViewClicked method.
 * unbind nulls the same fourteen fields, so the fields are usable only between bind and unbind.
 */
package com.telvalix.xiazmfloat.APPMain;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvalix.xiazmfloat.R;

/**
 * The type bound T lets bind write straight to SettingFragment's package-visible fields. The class
 * lives in the same package, so those fields need not be public.
 */
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before view is
    // reassigned by the next lookup.
    View view;
    // findRequiredView fails instead of returning null when the id is absent. The description
    // string names the field, so the error message points at the binding that broke.
    view = finder.findRequiredView(source, R.id.img_user_logo, "field 'mImgUserLogo'");
    target.mImgUserLogo = finder.castView(view, R.id.img_user_logo, "field 'mImgUserLogo'");
    // Naming both the field and the method in the description covers either use of this view if
    // the lookup fails.
    view = finder.findRequiredView(source, R.id.id_nickname, "field 'mIdNickname' and method 'onViewClicked'");
    target.mIdNickname = finder.castView(view, R.id.id_nickname, "field 'mIdNickname'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // dispatched, so a quick double tap does not open a dialog or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method, which tells the views apart with getId.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_userid, "field 'mIdUserid'");
    target.mIdUserid = finder.castView(view, R.id.id_userid, "field 'mIdUserid'");
    view = finder.findRequiredView(source, R.id.id_copy, "field 'mIdCopy' and method 'onViewClicked'");
    target.mIdCopy = finder.castView(view, R.id.id_copy, "field 'mIdCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_user_layout, "field 'mIdUserLayout'");
    target.mIdUserLayout = finder.castView(view, R.id.id_user_layout, "field 'mIdUserLayout'");
    view = finder.findRequiredView(source, R.id.id_bt_quetion, "field 'mIdBtQuetion' and method 'onViewClicked'");
    target.mIdBtQuetion = finder.castView(view, R.id.id_bt_quetion, "field 'mIdBtQuetion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_version, "field 'mIdVersion'");
    target.mIdVersion = finder.castView(view, R.id.id_version, "field 'mIdVersion'");
    view = finder.findRequiredView(source, R.id.id_bt_update, "field 'mIdBtUpdate' and method 'onViewClicked'");
    target.mIdBtUpdate = finder.castView(view, R.id.id_bt_update, "field 'mIdBtUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_permission, "field 'mIdPermission' and method 'onViewClicked'");
    target.mIdPermission = finder.castView(view, R.id.id_permission, "field 'mIdPermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_server_text, "field 'mIdServerText'");
    target.mIdServerText = finder.castView(view, R.id.id_server_text, "field 'mIdServerText'");
    view = finder.findRequiredView(source, R.id.id_server, "field 'mIdServer' and method 'onViewClicked'");
    target.mIdServer = finder.castView(view, R.id.id_server, "field 'mIdServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_server_line, "field 'mIdServerLine'");
    // No cast is needed because the field is declared as a plain View.
    target.mIdServerLine = view;
    view = finder.findRequiredView(source, R.id.id_private, "field 'mIdPrivate' and method 'onViewClicked'");
    target.mIdPrivate = finder.castView(view, R.id.id_private, "field 'mIdPrivate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_exit, "field 'mIdBtExit' and method 'onViewClicked'");
    target.mIdBtExit = finder.castView(view, R.id.id_bt_exit, "field 'mIdBtExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, which go away with the
   * fragment's view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.mImgUserLogo = null;
    target.mIdNickname = null;
    target.mIdUserid = null;
    target.mIdCopy = null;
    target.mIdUserLayout = null;
    target.mIdBtQuetion = null;
    target.mIdVersion = null;
    target.mIdBtUpdate = null;
    target.mIdPermission = null;
    target.mIdServerText = null;
    target.mIdServer = null;
    target.mIdServerLine = null;
    target.mIdPrivate = null;
    target.mIdBtExit = null;
  }
}
