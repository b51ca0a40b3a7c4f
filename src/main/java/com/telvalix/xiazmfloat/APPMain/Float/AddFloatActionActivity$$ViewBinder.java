/*
 * Binds the add-action screen's title bar and grid from the inflated layout into the activity's
 * fields by view id, and clears them again on unbind.
 */
package com.telvalix.xiazmfloat.APPMain.Float;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xiazmfloat.R;

public class AddFloatActionActivity$$ViewBinder<T extends AddFloatActionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from the layout, so both fields are non-null once
   * bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_gridview, "field 'mIdGridview'");
    target.mIdGridview = finder.castView(view, R.id.id_gridview, "field 'mIdGridview'");
  }

  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdGridview = null;
  }
}
