/*
 * Wires the note-editing screen's layout into the activity's fields and click handling, following
 * ButterKnife's binder contract. bind runs against an inflated source and looks up twenty-eight
 * views by resource ID. It casts each view to the type of the matching field on the target and
 * stores it there. Twenty-three of those views also get a click listener that forwards to the
 * target's single onViewClicked method, which tells the buttons apart by view ID. unbind sets all
 * twenty-eight fields back to null, and bind must run only after the layout has been set, because
 * every lookup is required.
 */
package com.telvalix.xiazmfloat.APPMain.Note;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telvalix.xiazmfloat.R;

/**
 * Typed on T rather than on the activity itself, so a subclass of AddNoteActivity can use the same
 * binder; the target fields are package-visible, which lets this class in the same package assign
 * them directly.
 */
public class AddNoteActivity$$ViewBinder<T extends AddNoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup, so each pair of steps below must find the view
    // and then cast and store it before the next lookup overwrites the local.
    View view;
    // findRequiredView fails with the quoted description when the ID is not in source, so a layout
    // missing any of these IDs stops binding at that view instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
    // castView converts the found view to the field's declared type, a LinearLayout here; a layout
    // element of some other type makes the cast fail with the same description.
    target.mIdRemain = finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_rich_edit, "field 'mIdRichEdit'");
    target.mIdRichEdit = finder.castView(view, R.id.id_rich_edit, "field 'mIdRichEdit'");
    // The description names both the field and the click method because this one view serves both
    // bindings, so an error message points at whichever binding needs the view.
    view = finder.findRequiredView(source, R.id.id_bt_text, "field 'mIdBtText' and method 'onViewClicked'");
    target.mIdBtText = finder.castView(view, R.id.id_bt_text, "field 'mIdBtText'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap runs the handler once; it passes the clicked view on to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final target parameter, so it keeps calling the activity it
        // was bound to even after unbind has cleared the fields.
        target.onViewClicked(v);
      }
    });
    // The image button and every button after it follow the same three steps: a required lookup, a
    // cast into the field, and a debounced listener that hands the view to onViewClicked.
    view = finder.findRequiredView(source, R.id.id_bt_png, "field 'mIdBtPng' and method 'onViewClicked'");
    target.mIdBtPng = finder.castView(view, R.id.id_bt_png, "field 'mIdBtPng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_camera, "field 'mIdBtCamera' and method 'onViewClicked'");
    target.mIdBtCamera = finder.castView(view, R.id.id_bt_camera, "field 'mIdBtCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_hand, "field 'mIdBtHand' and method 'onViewClicked'");
    target.mIdBtHand = finder.castView(view, R.id.id_bt_hand, "field 'mIdBtHand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_past, "field 'mIdBtPast' and method 'onViewClicked'");
    target.mIdBtPast = finder.castView(view, R.id.id_bt_past, "field 'mIdBtPast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The formatting buttons from here through the color buttons all route to the same
    // onViewClicked, which maps each ID to one formatting value for the editor.
    view = finder.findRequiredView(source, R.id.id_style_b, "field 'mIdStyleB' and method 'onViewClicked'");
    target.mIdStyleB = finder.castView(view, R.id.id_style_b, "field 'mIdStyleB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_style_i, "field 'mIdStyleI' and method 'onViewClicked'");
    target.mIdStyleI = finder.castView(view, R.id.id_style_i, "field 'mIdStyleI'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_style_s, "field 'mIdStyleS' and method 'onViewClicked'");
    target.mIdStyleS = finder.castView(view, R.id.id_style_s, "field 'mIdStyleS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_style_u, "field 'mIdStyleU' and method 'onViewClicked'");
    target.mIdStyleU = finder.castView(view, R.id.id_style_u, "field 'mIdStyleU'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_style_link, "field 'mIdStyleLink' and method 'onViewClicked'");
    target.mIdStyleLink = finder.castView(view, R.id.id_style_link, "field 'mIdStyleLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_style_clear, "field 'mIdStyleClear' and method 'onViewClicked'");
    target.mIdStyleClear = finder.castView(view, R.id.id_style_clear, "field 'mIdStyleClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The heading buttons bind to TextView fields rather than ImageView fields, so castView
    // produces a TextView for these six.
    view = finder.findRequiredView(source, R.id.id_style_h1, "field 'mIdStyleH1' and method 'onViewClicked'");
    target.mIdStyleH1 = finder.castView(view, R.id.id_style_h1, "field 'mIdStyleH1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_style_h2, "field 'mIdStyleH2' and method 'onViewClicked'");
    target.mIdStyleH2 = finder.castView(view, R.id.id_style_h2, "field 'mIdStyleH2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_style_h3, "field 'mIdStyleH3' and method 'onViewClicked'");
    target.mIdStyleH3 = finder.castView(view, R.id.id_style_h3, "field 'mIdStyleH3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_style_h4, "field 'mIdStyleH4' and method 'onViewClicked'");
    target.mIdStyleH4 = finder.castView(view, R.id.id_style_h4, "field 'mIdStyleH4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_style_h5, "field 'mIdStyleH5' and method 'onViewClicked'");
    target.mIdStyleH5 = finder.castView(view, R.id.id_style_h5, "field 'mIdStyleH5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_style_h6, "field 'mIdStyleH6' and method 'onViewClicked'");
    target.mIdStyleH6 = finder.castView(view, R.id.id_style_h6, "field 'mIdStyleH6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The color choices are RadioButtons, but the binder only attaches click listeners and sets no
    // checked state on them.
    view = finder.findRequiredView(source, R.id.id_color_black, "field 'mIdColorBlack' and method 'onViewClicked'");
    target.mIdColorBlack = finder.castView(view, R.id.id_color_black, "field 'mIdColorBlack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_color_red, "field 'mIdColorRed' and method 'onViewClicked'");
    target.mIdColorRed = finder.castView(view, R.id.id_color_red, "field 'mIdColorRed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_color_green, "field 'mIdColorGreen' and method 'onViewClicked'");
    target.mIdColorGreen = finder.castView(view, R.id.id_color_green, "field 'mIdColorGreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_color_yellow, "field 'mIdColorYellow' and method 'onViewClicked'");
    target.mIdColorYellow = finder.castView(view, R.id.id_color_yellow, "field 'mIdColorYellow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_color_blue, "field 'mIdColorBlue' and method 'onViewClicked'");
    target.mIdColorBlue = finder.castView(view, R.id.id_color_blue, "field 'mIdColorBlue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_color_cyan, "field 'mIdColorCyan' and method 'onViewClicked'");
    target.mIdColorCyan = finder.castView(view, R.id.id_color_cyan, "field 'mIdColorCyan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two views are containers with no click handling; onViewClicked shows or hides the
    // text-style container when the text button is tapped.
    view = finder.findRequiredView(source, R.id.id_text_style_layout, "field 'mIdTextStyleLayout'");
    target.mIdTextStyleLayout = finder.castView(view, R.id.id_text_style_layout, "field 'mIdTextStyleLayout'");
    view = finder.findRequiredView(source, R.id.id_main_layout, "field 'mIdMainLayout'");
    target.mIdMainLayout = finder.castView(view, R.id.id_main_layout, "field 'mIdMainLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here; the click listeners attached in bind stay on the
    // views, and any code that reads these fields after unbind gets null.
    target.mIdRemain = null;
    target.mIdTitleBar = null;
    target.mIdRichEdit = null;
    target.mIdBtText = null;
    target.mIdBtPng = null;
    target.mIdBtCamera = null;
    target.mIdBtHand = null;
    target.mIdBtPast = null;
    target.mIdStyleB = null;
    target.mIdStyleI = null;
    target.mIdStyleS = null;
    target.mIdStyleU = null;
    target.mIdStyleLink = null;
    target.mIdStyleClear = null;
    target.mIdStyleH1 = null;
    target.mIdStyleH2 = null;
    target.mIdStyleH3 = null;
    target.mIdStyleH4 = null;
    target.mIdStyleH5 = null;
    target.mIdStyleH6 = null;
    target.mIdColorBlack = null;
    target.mIdColorRed = null;
    target.mIdColorGreen = null;
    target.mIdColorYellow = null;
    target.mIdColorBlue = null;
    target.mIdColorCyan = null;
    target.mIdTextStyleLayout = null;
    target.mIdMainLayout = null;
  }
}
