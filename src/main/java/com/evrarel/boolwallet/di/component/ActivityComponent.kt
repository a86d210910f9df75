/*
 * Builds the per-screen dependency graph for activities. It is created with an ActivityModule
 * holding one Activity and with the AppComponent it depends on, so activity-scoped objects share
 * that Activity while app-wide objects such as the HttpManager come from the parent. getActivity
 * hands out the Activity supplied by the module, and each inject overload fills the @Inject
 * members of one activity class. An activity must build this component after its AppComponent
 * exists, and must call inject on itself before it uses any injected field.
 */
package com.evrarel.boolwallet.di.component

import android.app.Activity
import com.evrarel.boolwallet.di.module.ActivityModule
import com.evrarel.boolwallet.di.scope.ActivityScope
import com.evrarel.boolwallet.ui.activity.AddressActivity
import com.evrarel.boolwallet.ui.activity.AssetsVisibiActivity
import com.evrarel.boolwallet.ui.activity.BindEmailActivity
import com.evrarel.boolwallet.ui.activity.BindEmailStep2Activity
import com.evrarel.boolwallet.ui.activity.BindGoogleActivity
import com.evrarel.boolwallet.ui.activity.BindPwdActivity
import com.evrarel.boolwallet.ui.activity.BoolToWalletActivity
import com.evrarel.boolwallet.ui.activity.ChangePwdActivity
import com.evrarel.boolwallet.ui.activity.ChangePwdhintActivity
import com.evrarel.boolwallet.ui.activity.ClearPwdActivity
import com.evrarel.boolwallet.ui.activity.LoginActivity
import com.evrarel.boolwallet.ui.activity.MainActivity
import com.evrarel.boolwallet.ui.activity.MarketActivity
import com.evrarel.boolwallet.ui.activity.ModifyPwdActivity
import com.evrarel.boolwallet.ui.activity.MyBoolQrActivity
import com.evrarel.boolwallet.ui.activity.MyBoxActivity
import com.evrarel.boolwallet.ui.activity.NickActivity
import com.evrarel.boolwallet.ui.activity.NimUserProfileActivity
import com.evrarel.boolwallet.ui.activity.ProfileActivity
import com.evrarel.boolwallet.ui.activity.RankActivity
import com.evrarel.boolwallet.ui.activity.ReceiveCoinActivity
import com.evrarel.boolwallet.ui.activity.ResetPwdActivity
import com.evrarel.boolwallet.ui.activity.RewardActivity
import com.evrarel.boolwallet.ui.activity.SafeCenterActivity
import com.evrarel.boolwallet.ui.activity.SelectCoinActivity
import com.evrarel.boolwallet.ui.activity.SelectColdCoinActivity
import com.evrarel.boolwallet.ui.activity.SelectFriendActivity
import com.evrarel.boolwallet.ui.activity.TransferActivity
import com.evrarel.boolwallet.ui.activity.TreasuryDetailActivity
import com.evrarel.boolwallet.ui.activity.VerifityCodeActivity
import dagger.Component

/**
 * @Description: Activity Component
 */

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [ActivityModule::class])
interface ActivityComponent {
    /**
     * 获取Activity
     */
    fun getActivity(): Activity

    /**
     * Dagger picks the overload from the argument's static type, so a screen must pass itself as
     * its own class. There is no inject(Activity), so passing a plain Activity reference does not
     * compile.
     */
    fun inject(activity: ProfileActivity)

    fun inject(activity: NimUserProfileActivity)
    fun inject(activity: RewardActivity)
    fun inject(activity: RankActivity)
    fun inject(activity: ChangePwdhintActivity)
    fun inject(activity: ClearPwdActivity)
    fun inject(activity: BindPwdActivity)
    fun inject(activity: BindEmailStep2Activity)
    fun inject(activity: BindEmailActivity)
    fun inject(activity: BindGoogleActivity)
    fun inject(activity: ChangePwdActivity)
    fun inject(activity: ModifyPwdActivity)
    fun inject(activity: ResetPwdActivity)
    fun inject(activity: SafeCenterActivity)
    fun inject(activity: VerifityCodeActivity)
    fun inject(activity: NickActivity)
    fun inject(activity: AddressActivity)
    fun inject(activity: MarketActivity)
    fun inject(activity: AssetsVisibiActivity)
    fun inject(activity: BoolToWalletActivity)
    fun inject(activity: SelectCoinActivity)
    fun inject(activity: TransferActivity)
    fun inject(activity: SelectFriendActivity)
    fun inject(activity: ReceiveCoinActivity)
    fun inject(activity: MyBoolQrActivity)
    fun inject(activity: LoginActivity)
    fun inject(activity: TreasuryDetailActivity)
    fun inject(activity: MainActivity)
    fun inject(activity: SelectColdCoinActivity)
    fun inject(activity: MyBoxActivity)


}
