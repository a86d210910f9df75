/*
 * Connects the tvAssetsRecord and tvTokenRecord views to RecordMeanWindow.onClick through
 * ButterKnife. The constructor finds both views in source, stores them, and attaches debouncing
 * listeners that pass on the clicked view, so onClick branches on its id. unbind undoes this once.
 */
package com.evrarel.boolwallet.ui.popuwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class RecordMeanWindow_ViewBinding implements Unbinder {
  private RecordMeanWindow target;

  private View assetsRecordView;

  private View tokenRecordView;

  public RecordMeanWindow_ViewBinding(final RecordMeanWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAssetsRecord, "method 'onClick'");
    assetsRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTokenRecord, "method 'onClick'");
    tokenRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture target, so clearing them keeps the views from holding on to
    // the window.
    assetsRecordView.setOnClickListener(null);
    assetsRecordView = null;
    tokenRecordView.setOnClickListener(null);
    tokenRecordView = null;
  }
}
