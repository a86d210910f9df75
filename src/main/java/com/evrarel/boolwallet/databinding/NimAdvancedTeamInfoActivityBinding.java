/*
 * Binds nim_advanced_team_info_activity, a RelativeLayout screen holding two SwitchButton toggles,
 * a TeamInfoGridView, several row containers and a number of text views. Callers inflate it
 * through either factory, and both always end in bind. bind walks fifteen ids in alphabetical
 * field order and returns a holder only if each one resolves; otherwise it throws a
 * NullPointerException naming the first absent id. Since every field is final and non-null, code
 * holding an instance needs no null checks on these views.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nim.uikit.business.team.ui.TeamInfoGridView;

public final class NimAdvancedTeamInfoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  /**
   * item_detail and item_title are each looked up once from the root. If the layout repeats these
   * ids in several rows, only the first match the search finds is bound.
   */
  @NonNull
  public final TextView itemDetail;

  @NonNull
  public final TextView itemTitle;

  /**
   * SwitchButton is the toggle from com.kyleduo.switchbutton. Both this field and sbPinChat must
   * be that class in the layout, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton muteBtn;

  @NonNull
  public final RelativeLayout rlPinMsg;

  @NonNull
  public final SwitchButton sbPinChat;

  @NonNull
  public final LinearLayout teamAnnouncementLayout;

  /**
   * teamClearLayout, teamMimeLayout, teamNameLayout and teamTimeLayout are typed only as View. Any
   * widget carrying those ids therefore passes the lookup, and callers must cast to reach more
   * specific methods.
   */
  @NonNull
  public final View teamClearLayout;

  @NonNull
  public final TeamInfoGridView teamMemberGridView;

  @NonNull
  public final RelativeLayout teamMemeberLayout;

  @NonNull
  public final View teamMimeLayout;

  @NonNull
  public final View teamNameLayout;

  @NonNull
  public final View teamTimeLayout;

  @NonNull
  public final TextView timeMarkTV;

  @NonNull
  public final TextView tvQuit;

  private NimAdvancedTeamInfoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull TextView itemDetail, @NonNull TextView itemTitle,
      @NonNull SwitchButton muteBtn, @NonNull RelativeLayout rlPinMsg,
      @NonNull SwitchButton sbPinChat, @NonNull LinearLayout teamAnnouncementLayout,
      @NonNull View teamClearLayout, @NonNull TeamInfoGridView teamMemberGridView,
      @NonNull RelativeLayout teamMemeberLayout, @NonNull View teamMimeLayout,
      @NonNull View teamNameLayout, @NonNull View teamTimeLayout, @NonNull TextView timeMarkTV,
      @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemDetail = itemDetail;
    this.itemTitle = itemTitle;
    this.muteBtn = muteBtn;
    this.rlPinMsg = rlPinMsg;
    this.sbPinChat = sbPinChat;
    this.teamAnnouncementLayout = teamAnnouncementLayout;
    this.teamClearLayout = teamClearLayout;
    this.teamMemberGridView = teamMemberGridView;
    this.teamMemeberLayout = teamMemeberLayout;
    this.teamMimeLayout = teamMimeLayout;
    this.teamNameLayout = teamNameLayout;
    this.teamTimeLayout = teamTimeLayout;
    this.timeMarkTV = timeMarkTV;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimAdvancedTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimAdvancedTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating detached means the returned binding always wraps the
    // activity layout root, never parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.nim_advanced_team_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimAdvancedTeamInfoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order fixes which id is reported when several are absent. If both muteBtn and
    // tvQuit are missing, the break happens at muteBtn, the fourth step, and tvQuit is never
    // searched.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_detail;
      TextView itemDetail = rootView.findViewById(id);
      if (itemDetail == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.muteBtn;
      SwitchButton muteBtn = rootView.findViewById(id);
      if (muteBtn == null) {
        break missingId;
      }

      id = R.id.rlPinMsg;
      RelativeLayout rlPinMsg = rootView.findViewById(id);
      if (rlPinMsg == null) {
        break missingId;
      }

      id = R.id.sb_pin_chat;
      SwitchButton sbPinChat = rootView.findViewById(id);
      if (sbPinChat == null) {
        break missingId;
      }

      id = R.id.team_announcement_layout;
      LinearLayout teamAnnouncementLayout = rootView.findViewById(id);
      if (teamAnnouncementLayout == null) {
        break missingId;
      }

      id = R.id.team_clear_layout;
      View teamClearLayout = rootView.findViewById(id);
      if (teamClearLayout == null) {
        break missingId;
      }

      id = R.id.team_member_grid_view;
      TeamInfoGridView teamMemberGridView = rootView.findViewById(id);
      if (teamMemberGridView == null) {
        break missingId;
      }

      id = R.id.team_memeber_layout;
      RelativeLayout teamMemeberLayout = rootView.findViewById(id);
      if (teamMemeberLayout == null) {
        break missingId;
      }

      id = R.id.team_mime_layout;
      View teamMimeLayout = rootView.findViewById(id);
      if (teamMimeLayout == null) {
        break missingId;
      }

      id = R.id.team_name_layout;
      View teamNameLayout = rootView.findViewById(id);
      if (teamNameLayout == null) {
        break missingId;
      }

      id = R.id.team_time_layout;
      View teamTimeLayout = rootView.findViewById(id);
      if (teamTimeLayout == null) {
        break missingId;
      }

      id = R.id.timeMarkTV;
      TextView timeMarkTV = rootView.findViewById(id);
      if (timeMarkTV == null) {
        break missingId;
      }

      id = R.id.tvQuit;
      TextView tvQuit = rootView.findViewById(id);
      if (tvQuit == null) {
        break missingId;
      }

      // The cast of rootView assumes a RelativeLayout root, matching getRoot's return type. A
      // different root type throws ClassCastException, and only after all fifteen lookups have
      // passed.
      return new NimAdvancedTeamInfoActivityBinding((RelativeLayout) rootView, divider, itemDetail,
          itemTitle, muteBtn, rlPinMsg, sbPinChat, teamAnnouncementLayout, teamClearLayout,
          teamMemberGridView, teamMemeberLayout, teamMimeLayout, teamNameLayout, teamTimeLayout,
          timeMarkTV, tvQuit);
    }
    // Resolving the id to its resource name can itself throw Resources.NotFoundException if the id
    // does not belong to rootView's resources. That exception would then replace the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
