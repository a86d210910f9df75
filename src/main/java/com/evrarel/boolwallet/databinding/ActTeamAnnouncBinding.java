/*
 * Wraps the act_team_announc layout so callers reach its RelativeLayout root and three children
 * through typed fields: an AppCompatEditText, a ShadowLayout and a TextView. Either inflate
 * overload builds the view tree and passes it to bind. bind finds each child by id once and fails
 * at the first one that is absent. bind can also be called directly on a tree inflated elsewhere.
 * All fields are final, so the references stay fixed for the binding's life.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.lihang.ShadowLayout;

public final class ActTeamAnnouncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ShadowLayout layoutNext;

  @NonNull
  public final TextView tvCount;

  private ActTeamAnnouncBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull ShadowLayout layoutNext,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.layoutNext = layoutNext;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTeamAnnouncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTeamAnnouncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without attaching it. Attachment, when asked for, happens on the next line, so both paths
    // reach bind the same way.
    View root = inflater.inflate(R.layout.act_team_announc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTeamAnnouncBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the constructor and lands on the exception below, with
    // id still holding the lookup that failed. For example, if etInput is found but layoutNext is
    // not, the message names layoutNext.
    missingId: {
      id = R.id.etInput;
      AppCompatEditText etInput = rootView.findViewById(R.id.etInput);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layoutNext;
      ShadowLayout layoutNext = rootView.findViewById(R.id.layoutNext);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(R.id.tvCount);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout; any other view type throws
      // ClassCastException here.
      return new ActTeamAnnouncBinding((RelativeLayout) rootView, etInput, layoutNext, tvCount);
    }
    // getResourceName gives the full "package:type/entry" name, so the error shows a readable id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
