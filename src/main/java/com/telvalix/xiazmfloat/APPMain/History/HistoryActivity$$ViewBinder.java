/*
 * Wires the history screen's views into a HistoryActivity instance. bind looks up each required
 * view by id in source and casts it into the matching field of target. For the delete, share and
 * select-all containers, it also attaches a click listener that forwards to target.onViewClicked,
 * which switches on the view id. unbind nulls the same ten fields, so the target drops its view
 * references. bind needs the content view to be in place first, because every lookup is required.
 */
package com.telvalix.xiazmfloat.APPMain.History;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvalix.xiazmfloat.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source. The quoted text names the field,
    // and the method where one is bound, so that failure's message points at the right member.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_empty, "field 'mIdEmpty'");
    target.mIdEmpty = finder.castView(view, R.id.id_empty, "field 'mIdEmpty'");
    view = finder.findRequiredView(source, R.id.id_buttomview, "field 'mIdButtomview'");
    target.mIdButtomview = finder.castView(view, R.id.id_buttomview, "field 'mIdButtomview'");
    view = finder.findRequiredView(source, R.id.id_gridview, "field 'mIdGridview'");
    target.mIdGridview = finder.castView(view, R.id.id_gridview, "field 'mIdGridview'");
    view = finder.findRequiredView(source, R.id.id_bottom_del, "field 'mIdBottomDel' and method 'onViewClicked'");
    target.mIdBottomDel = finder.castView(view, R.id.id_bottom_del, "field 'mIdBottomDel'");
    // DebouncingOnClickListener drops further clicks until its re-enable is posted back, so a
    // quick double tap reaches onViewClicked only once. All three button listeners share that one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bottom_share, "field 'mIdBottomShare' and method 'onViewClicked'");
    target.mIdBottomShare = finder.castView(view, R.id.id_bottom_share, "field 'mIdBottomShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bottom_all_img, "field 'mIdBottomAllImg'");
    target.mIdBottomAllImg = finder.castView(view, R.id.id_bottom_all_img, "field 'mIdBottomAllImg'");
    view = finder.findRequiredView(source, R.id.id_bottom_all_text, "field 'mIdBottomAllText'");
    target.mIdBottomAllText = finder.castView(view, R.id.id_bottom_all_text, "field 'mIdBottomAllText'");
    view = finder.findRequiredView(source, R.id.id_bottom_all, "field 'mIdBottomAll' and method 'onViewClicked'");
    target.mIdBottomAll = finder.castView(view, R.id.id_bottom_all, "field 'mIdBottomAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bottom_layout, "field 'mIdBottomLayout'");
    target.mIdBottomLayout = finder.castView(view, R.id.id_bottom_layout, "field 'mIdBottomLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, in the same order. The listeners stay attached to the views
    // themselves; only the activity's references are cleared.
    target.mIdTitleBar = null;
    target.mIdEmpty = null;
    target.mIdButtomview = null;
    target.mIdGridview = null;
    target.mIdBottomDel = null;
    target.mIdBottomShare = null;
    target.mIdBottomAllImg = null;
    target.mIdBottomAllText = null;
    target.mIdBottomAll = null;
    target.mIdBottomLayout = null;
  }
}
