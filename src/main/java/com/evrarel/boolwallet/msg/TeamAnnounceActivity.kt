/*
 * Edits a team's announcement and saves it through the NIM team service. initEventAndData reads
 * the team id from the intent, loads the team from the UIKit provider and prefills the input with
 * the current announcement. A text watcher keeps a character counter in step with the input. The
 * save button trims the text, rejects an empty result, then calls updateTeam with a loading dialog
 * shown until the callback. Only a successful update closes the screen.
 */
package com.evrarel.boolwallet.msg

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.SimpleActivity
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.model.Team
import kotlinx.android.synthetic.main.act_team_announc.*

/**
 * 群公告
 */
class TeamAnnounceActivity : SimpleActivity() {

    private lateinit var teamId: String  //群id
    private lateinit var team: Team

    override fun getLayout(): Int {
        return R.layout.act_team_announc
    }

    override fun initEventAndData() {
        teamId = intent.extras?.getString("EXTRA_ID", "") ?: ""

        team = NimUIKit.getTeamProvider().getTeamById(teamId)

        etInput.setText(team.announcement ?: "")
        etInput.requestFocus()
        val text = etInput.text
        // The counter is set here only for non-empty prefilled text. An empty announcement leaves
        // tvCount as the layout defines it until the first edit.
        if (text != null && text.isNotEmpty()) {
            tvCount.text = "(${text.length}/200)"
        }

        etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // This watcher only reports the length and does not cut the input at 200.
                tvCount.text = "(${p0.toString().length}/200)"
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    @OnClick(R.id.iv_back, R.id.layoutNext)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finishActivity()
            }
            R.id.layoutNext -> {
                // Trimming makes whitespace-only input count as empty, and the sent text can be
                // shorter than the counter showed.
                val trim = etInput.text.toString().trim()
                if (trim.isEmpty()) {
                    ToastUtils.showLong(getString(R.string.im_team_announcement_hint))
                    return
                }
                showLoadingDialog()
                NIMClient.getService(TeamService::class.java).updateTeam(teamId, TeamFieldEnum.Announcement, trim)
                        .setCallback(object : RequestCallback<Void> {
                            override fun onSuccess(p0: Void?) {
                                dismisDialog()
                                ToastUtils.showLong(getString(R.string.im_setting_success))
                                finish()
                            }

                            // The failure code is ignored and the screen stays open, so the user
                            // can edit and retry.
                            override fun onFailed(p0: Int) {
                                dismisDialog()
                                ToastUtils.showLong(getString(R.string.t276))
                            }

                            override fun onException(p0: Throwable?) {
                                dismisDialog()
                                ToastUtils.showLong(getString(R.string.t276))
                            }

                        })


            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.im_team_announcement)
    }
}
