/*
 * Lets the user pick one entry from two parallel string-array resources and saves the matching
 * value as the team's extension field through the NIM team service. initEventAndData reads the
 * team id from the launching intent, loads the team from the UIKit provider and finds which value
 * equals the current extension. It passes that position to SelectTimeAdapter so the row can be
 * checked. Tapping a row sends the value at the same position to updateTeam, with a loading dialog
 * shown until the callback arrives. The label and value arrays must share length and order,
 * because one position indexes both.
 */
package com.evrarel.boolwallet.msg

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.model.Team
import kotlinx.android.synthetic.main.act_select_time.*

class SelectTimeActivity : SimpleActivity() {
    private lateinit var teamId: String  //群id
    private lateinit var team: Team
    private lateinit var mAdapter: SelectTimeAdapter
    private lateinit var timeLabelArr: Array<String>
    private lateinit var timeValueArr: Array<String>

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.im_team_session_save_time)
    }

    override fun getLayout(): Int {
        return R.layout.act_select_time
    }

    override fun initEventAndData() {
        // A missing extras bundle or key yields an empty id instead of null, so the lateinit field
        // is always set.
        teamId = intent.extras?.getString("EXTRA_ID", "") ?: ""
        team = NimUIKit.getTeamProvider().getTeamById(teamId)
        timeLabelArr = resources.getStringArray(R.array.time_label)
        timeValueArr = resources.getStringArray(R.array.time_value)
        // A team with no extension is treated as holding the first value, so position 0 gets
        // preselected.
        val extension = team.extension ?: timeValueArr[0]
        var index = 0
        // Every value is compared. If none matches, index stays 0, and if several match, the last
        // wins. Example: values ["a","b","c"] with extension "b" give index 1.
        timeValueArr.forEachIndexed { position, s ->
            if (s == extension) {
                index = position
            }
        }
        recycleView.layoutManager = LinearLayoutManager(mContext)
        // The adapter keeps this index fixed, so tapping a row does not move the check mark before
        // the request finishes.
        mAdapter = SelectTimeAdapter(timeLabelArr, index)
        recycleView.adapter = mAdapter
        recycleView.setOnItemClickListener { view, position ->
            showLoadingDialog()
            // The clicked row's position is reused to pick from timeValueArr, which relies on the
            // arrays being parallel.
            NIMClient.getService(TeamService::class.java).updateTeam(teamId, TeamFieldEnum.Extension, timeValueArr[position])
                    .setCallback(object : RequestCallback<Void> {
                        override fun onSuccess(p0: Void?) {
                            dismisDialog()
                            ToastUtils.showLong(getString(R.string.im_setting_success))
                            // The screen closes only on success, so after a failure the user stays
                            // here and can tap again.
                            finish()
                        }

                        // The error code is ignored, and failures and exceptions show the same
                        // message.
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

    @OnClick(R.id.iv_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
        }
    }
}
