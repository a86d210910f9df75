/*
 * Builds the dependency graph for fragments from a FragmentModule that wraps one Fragment, with
 * the shared AppComponent as its parent. getActivity resolves to the fragment's host Activity,
 * which FragmentScope caches for this component's lifetime. The inject overloads fill the @Inject
 * fields of each listed fragment class. Create and use the component only while the fragment is
 * attached, because the Activity lookup fails otherwise.
 */
package com.evrarel.boolwallet.di.component

import android.app.Activity
import com.evrarel.boolwallet.di.module.FragmentModule
import com.evrarel.boolwallet.di.scope.FragmentScope
import com.evrarel.boolwallet.ui.fragment.AddressListFragment
import com.evrarel.boolwallet.ui.fragment.AirExRecordFragment
import com.evrarel.boolwallet.ui.fragment.AssetsExRecordFragment
import com.evrarel.boolwallet.ui.fragment.AssetsFragment
import com.evrarel.boolwallet.ui.fragment.AssetsRecordFragment
import com.evrarel.boolwallet.ui.fragment.AwardRecordFragment
import com.evrarel.boolwallet.ui.fragment.BTCTransListFragment
import com.evrarel.boolwallet.ui.fragment.BoxRecordFragment
import com.evrarel.boolwallet.ui.fragment.ChatFragment
import com.evrarel.boolwallet.ui.fragment.ETHTransListFragment
import com.evrarel.boolwallet.ui.fragment.EarnCoinFragment
import com.evrarel.boolwallet.ui.fragment.FinanceFragment
import com.evrarel.boolwallet.ui.fragment.FreezeProfitRecordFragment
import com.evrarel.boolwallet.ui.fragment.GameRecordFragment
import com.evrarel.boolwallet.ui.fragment.HallfameFragment
import com.evrarel.boolwallet.ui.fragment.InviteLeagueFragment
import com.evrarel.boolwallet.ui.fragment.MeFragment
import com.evrarel.boolwallet.ui.fragment.TRONTransListFragment
import com.evrarel.boolwallet.ui.fragment.WalletFragment
import dagger.Component

/**
 * @Description: Fragment Component
 */

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface FragmentComponent {

    /**
     * 获取Activity
     */
    fun getActivity(): Activity

    /**
     * As with activities, the overload is chosen from the fragment's static type, so each fragment
     * passes itself as its own class to get its fields injected.
     */
    fun inject(fragment: AddressListFragment)
    fun inject(fragment: TRONTransListFragment)
    fun inject(fragment: ETHTransListFragment)
    fun inject(fragment: BTCTransListFragment)
    fun inject(fragment: AirExRecordFragment)
    fun inject(fragment: AssetsExRecordFragment)
    fun inject(fragment: FinanceFragment)
    fun inject(fragment: HallfameFragment)
    fun inject(fragment: AwardRecordFragment)
    fun inject(fragment: InviteLeagueFragment)
    fun inject(fragment: WalletFragment)
    fun inject(fragment: AssetsFragment)
    fun inject(fragment: MeFragment)
    fun inject(fragment: ChatFragment)
    fun inject(fragment: EarnCoinFragment)
    fun inject(fragment: BoxRecordFragment)
    fun inject(fragment: GameRecordFragment)
    fun inject(fragment: FreezeProfitRecordFragment)
    /**
     * A fragment not listed here has no injection entry point in this component.
     */
    fun inject(fragment: AssetsRecordFragment)


}
