/*
 * Lets the user edit a team's announcement through the NetEase IM SDK. initEventAndData reads the
 * team id from the intent, loads the team and fills the input with its latest announcement. A text
 * watcher keeps a length counter out of 200. Tapping layoutNext builds a new announcement value
 * from the team's current one and the typed text. It then sends that value as the team's
 * Announcement field and waits for the callback.
 */
package com.evrarel.boolwallet.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.team.helper.AnnouncementHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.model.Team
import kotlinx.android.synthetic.main.act_team_announc.*

class TeamAnnounceActivity : SimpleActivity() {
    // Both lateinit fields are set in initEventAndData, which must run before onClick reads them.
    private lateinit var team: Team
    private lateinit var teamId: String

    override fun getLayout(): Int {
        return R.layout.act_team_announc
    }

    override fun initEventAndData() {
        // A missing extra gives an empty id, which is then passed to the team lookup as is.
        teamId = intent.extras?.getString("EXTRA_ID", "") ?: ""
        team = NimUIKit.getTeamProvider().getTeamById(teamId)
        // The last announcement is taken from the team's stored announcement string, and a null
        // result leaves the input empty.
        val mAnnouncement = AnnouncementHelper.getLastAnnouncement(teamId, team.announcement)
        etInput.setText(mAnnouncement?.content ?: "")
        etInput.requestFocus()
        val text = etInput.text
        // The counter is filled here only when prefilled text exists, and after that the watcher
        // keeps it current; "abc" shows "(3/200)".
        if (!text.isNullOrEmpty()) {
            tvCount.text = "(${text.length}/200)"
        }
        etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                tvCount.text = StringBuilder("(").append(editable.toString().length)
                    .append("/200").append(")")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    @OnClick(R.id.iv_back, R.id.layoutNext)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.layoutNext -> {
                // The text is trimmed, so input made only of spaces counts as empty and is
                // rejected with a toast.
                val str = etInput.text.toString().trim()
                if (str.isEmpty()) {
                    ToastUtils.showLong(getString(R.string.t346))
                    return
                }
                showLoadingDialog()
                // The new value is built from the team's current announcement string, an empty
                // string and the trimmed text.
                val newAnnounce = AnnouncementHelper.makeAnnounceJson(team.announcement, "", str)
                NIMClient.getService(TeamService::class.java).updateTeam(
                    teamId,
                    TeamFieldEnum.Announcement,
                    newAnnounce
                ).setCallback(object : RequestCallback<Void> {
                    // The screen closes only on success. On failure or exception the dialog is
                    // dismissed and a toast is shown, but the screen stays open with the input
                    // kept.
                    override fun onSuccess(param: Void?) {
                        dismisDialog()
                        ToastUtils.showLong(getString(R.string.t347))
                        finish()
                    }

                    override fun onFailed(code: Int) {
                        dismisDialog()
                        ToastUtils.showLong(getString(R.string.t276))
                    }

                    override fun onException(exception: Throwable?) {
                        dismisDialog()
                        ToastUtils.showLong(getString(R.string.t276))
                    }
                })
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t345)
    }
}
