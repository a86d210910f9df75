/*
 * Looks up a team by the id from the intent extras with NIM's searchTeam and fills in its icon,
 * name and member count. The next button sends a join request with an empty message, shows a toast
 * and closes the screen. It does not wait for the request's result. A failed or thrown search
 * leaves the views untouched.
 */
package com.evrarel.boolwallet.ui.activity

import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team

import kotlinx.android.synthetic.main.act_join_group.*

class JoinGroupActivity : SimpleActivity() {

    // An empty string when the extra is missing; the same value is used for both the search and
    // the join request.
    private var teamId = ""
    @OnClick(R.id.iv_left, R.id.btnNext)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_left -> finishActivity()
            R.id.btnNext -> {
                // No callback is attached, so the toast and finish happen immediately, whatever
                // the server answers.
                NIMClient.getService(TeamService::class.java).applyJoinTeam(teamId, "")
                ToastUtils.showLong(getString(R.string.t361))
                finishActivity()
            }
        }
    }

    override fun initEventAndData() {
        val arguments = intent.extras
        teamId = arguments?.getString("teamId", "") ?: ""

        NIMClient.getService(TeamService::class.java).searchTeam(teamId).setCallback(object :
            RequestCallback<Team> {
            override fun onSuccess(team: Team?) {
                ivTitle.loadTeamIconByTeam(team)
                // Safe calls let a null team through, in which case tvName is set to null.
                val memberCount = team?.memberCount
                tvName.text = team?.name
                tvCount.text = getString(R.string.t360, memberCount.toString())
            }

            // Failure and exception callbacks leave the layout's default contents in place.
            override fun onFailed(code: Int) {
            }

            override fun onException(exception: Throwable?) {
            }

        })
    }

    override fun getLayout(): Int {
        return R.layout.act_join_group
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t359)
    }
}
