/*
 * Builds the per-screen dependency graph and fills each screen's presenter. Builder.build requires
 * an ActivityModule and an AppComponent; the constructor keeps the AppComponent and wraps the
 * module's Activity factory in a caching provider. Each public inject overload hands off to a
 * private injectX method. That method calls a getXPresenter factory and stores the result through
 * BaseActivity_MembersInjector.injectMPresenter. Every factory asks the AppComponent for
 * HttpManager at call time, so each injection gets a new presenter built on whatever HttpManager
 * the AppComponent supplies.
 */
package com.evrarel.boolwallet.di.component;

import android.app.Activity;

import com.evrarel.boolwallet.di.module.ActivityModule;
import com.evrarel.boolwallet.di.module.ActivityModule_ProvideActivityFactory;
import com.evrarel.boolwallet.ui.activity.AddressActivity;
import com.evrarel.boolwallet.ui.activity.AssetsVisibiActivity;
import com.evrarel.boolwallet.ui.activity.BindEmailActivity;
import com.evrarel.boolwallet.ui.activity.BindEmailStep2Activity;
import com.evrarel.boolwallet.ui.activity.BindGoogleActivity;
import com.evrarel.boolwallet.ui.activity.BindPwdActivity;
import com.evrarel.boolwallet.ui.activity.BoolToWalletActivity;
import com.evrarel.boolwallet.ui.activity.ChangePwdActivity;
import com.evrarel.boolwallet.ui.activity.ChangePwdhintActivity;
import com.evrarel.boolwallet.ui.activity.ClearPwdActivity;
import com.evrarel.boolwallet.ui.activity.LoginActivity;
import com.evrarel.boolwallet.ui.activity.MainActivity;
import com.evrarel.boolwallet.ui.activity.MarketActivity;
import com.evrarel.boolwallet.ui.activity.ModifyPwdActivity;
import com.evrarel.boolwallet.ui.activity.MyBoolQrActivity;
import com.evrarel.boolwallet.ui.activity.MyBoxActivity;
import com.evrarel.boolwallet.ui.activity.NickActivity;
import com.evrarel.boolwallet.ui.activity.NimUserProfileActivity;
import com.evrarel.boolwallet.ui.activity.ProfileActivity;
import com.evrarel.boolwallet.ui.activity.RankActivity;
import com.evrarel.boolwallet.ui.activity.ReceiveCoinActivity;
import com.evrarel.boolwallet.ui.activity.ResetPwdActivity;
import com.evrarel.boolwallet.ui.activity.RewardActivity;
import com.evrarel.boolwallet.ui.activity.SafeCenterActivity;
import com.evrarel.boolwallet.ui.activity.SelectCoinActivity;
import com.evrarel.boolwallet.ui.activity.SelectColdCoinActivity;
import com.evrarel.boolwallet.ui.activity.SelectFriendActivity;
import com.evrarel.boolwallet.ui.activity.TransferActivity;
import com.evrarel.boolwallet.ui.activity.TreasuryDetailActivity;
import com.evrarel.boolwallet.ui.activity.VerifityCodeActivity;
import com.evrarel.boolwallet.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.AddressPresenter;
import com.evrarel.boolwallet.ui.presenter.AssetsVisibiPresenter;
import com.evrarel.boolwallet.ui.presenter.BindEmailPresenter;
import com.evrarel.boolwallet.ui.presenter.BindGooglePresenter;
import com.evrarel.boolwallet.ui.presenter.ChangePwdHintPresenter;
import com.evrarel.boolwallet.ui.presenter.ChangePwdPresenter;
import com.evrarel.boolwallet.ui.presenter.ClearPwdPresenter;
import com.evrarel.boolwallet.ui.presenter.ColdWalletPresenter;
import com.evrarel.boolwallet.ui.presenter.LoginPresenter;
import com.evrarel.boolwallet.ui.presenter.MainPresenter;
import com.evrarel.boolwallet.ui.presenter.MarketPresenter;
import com.evrarel.boolwallet.ui.presenter.ModifyPwdPresenter;
import com.evrarel.boolwallet.ui.presenter.MyBoxPresenter;
import com.evrarel.boolwallet.ui.presenter.NamePresenter;
import com.evrarel.boolwallet.ui.presenter.NimUserProfilePresenter;
import com.evrarel.boolwallet.ui.presenter.ProfilePresenter;
import com.evrarel.boolwallet.ui.presenter.RankPresenter;
import com.evrarel.boolwallet.ui.presenter.ReceivePresenter;
import com.evrarel.boolwallet.ui.presenter.ResetPwdPresenter;
import com.evrarel.boolwallet.ui.presenter.RewardPresenter;
import com.evrarel.boolwallet.ui.presenter.SafeCenterPresenter;
import com.evrarel.boolwallet.ui.presenter.SelectCoinPresenter;
import com.evrarel.boolwallet.ui.presenter.SelectColdCoinPresenter;
import com.evrarel.boolwallet.ui.presenter.SelectFriendPresenter;
import com.evrarel.boolwallet.ui.presenter.SetPwdPresenter;
import com.evrarel.boolwallet.ui.presenter.TransferPresenter;
import com.evrarel.boolwallet.ui.presenter.TreasuryPresenter;
import com.evrarel.boolwallet.ui.presenter.VertifyPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Apart from the Activity cache in provideActivityProvider, an instance keeps no state between
 * inject calls, since each injection builds its presenter afresh.
 */
public final  class  DaggerActivityComponent implements  ActivityComponent {
    /**
     * Set once by initialize during construction; from then on it yields the same Activity for
     * every getActivity call on this component.
     */
    private Provider<Activity> provideActivityProvider;
    /**
     * Never null, because Builder.build rejects a missing AppComponent; every presenter factory
     * below reads HttpManager through it.
     */
    private final  AppComponent appComponent;

    /**
     * The only way to get an instance, since the constructor is private; see Builder for the two
     * required setters.
     */
    public static  Builder builder() {
        return new Builder();
    }

    /**
     * Reached only from Builder.build, which has already checked that both arguments are non-null.
     */
    private DaggerActivityComponent(ActivityModule activityModule, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(activityModule, appComponentParam);
    }

    /**
     * Builds a fresh presenter on every call and caches nothing, so two injections get two
     * separate presenter objects. Preconditions.checkNotNull throws NullPointerException with the
     * given message if getHttpManager returns null, so a presenter is never built around a null
     * HttpManager. Every getXPresenter method below follows this same pattern.
     */
    private MyBoxPresenter getMyBoxPresenter() {
        return new MyBoxPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Used only by RankActivity.
     */
    private RankPresenter getRankPresenter() {
        return new RankPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private RewardPresenter getRewardPresenter() {
        return new RewardPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private ResetPwdPresenter getResetPwdPresenter() {
        return new ResetPwdPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Used only by ClearPwdActivity.
     */
    private ClearPwdPresenter getClearPwdPresenter() {
        return new ClearPwdPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Serves both BindEmailActivity and BindEmailStep2Activity. Each injection still gets its own
     * instance, so the two steps share nothing through their presenters.
     */
    private BindEmailPresenter getBindEmailPresenter() {
        return new BindEmailPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private AddressPresenter getAddressPresenter() {
        return new AddressPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private SafeCenterPresenter getSafeCenterPresenter() {
        return new SafeCenterPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }


    /**
     * Used by ChangePwdhintActivity; note the differing capitalisation between the activity and
     * presenter names when searching.
     */
    private ChangePwdHintPresenter getChangePwdHintPresenter() {
        return new ChangePwdHintPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }


    private ModifyPwdPresenter getModifyPwdPresenter() {
        return new ModifyPwdPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private ChangePwdPresenter getChangePwdPresenter() {
        return new ChangePwdPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Used by NickActivity, not by any activity named after the presenter.
     */
    private NamePresenter getNamePresenter() {
        return new NamePresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private ProfilePresenter getProfilePresenter() {
        return new ProfilePresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Used by BindPwdActivity, not by any activity named after the presenter.
     */
    private SetPwdPresenter getSetPwdPresenter() {
        return new SetPwdPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private LoginPresenter getLoginPresenter() {
        return new LoginPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Used by VerifityCodeActivity; the two names are spelled differently.
     */
    private VertifyPresenter getVertifyPresenter() {
        return new VertifyPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private MainPresenter getMainPresenter() {
        return new MainPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private BindGooglePresenter getBindGooglePresenter() {
        return new BindGooglePresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private AssetsVisibiPresenter getAssetsVisibiPresenter() {
        return new AssetsVisibiPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private TransferPresenter getTransferPresenter() {
        return new TransferPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private SelectCoinPresenter getSelectCoinPresenter() {
        return new SelectCoinPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Serves both ReceiveCoinActivity and MyBoolQrActivity, each with a separate instance.
     */
    private ReceivePresenter getReceivePresenter () {
        return new ReceivePresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }
    private NimUserProfilePresenter getNimUserProfilePresenter () {
        return new NimUserProfilePresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }
    private SelectFriendPresenter getSelectFriendPresenter () {
        return new SelectFriendPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }


    /**
     * Used by BoolToWalletActivity, not by any activity named after the presenter.
     */
    private ColdWalletPresenter getColdWalletPresenter() {
        return new ColdWalletPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Used by SelectColdCoinActivity.
     */
    private SelectColdCoinPresenter getSelectColdCoinPresenter() {
        return new SelectColdCoinPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Used by TreasuryDetailActivity.
     */
    private TreasuryPresenter getTreasuryPresenter() {
        return new TreasuryPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Used by MarketActivity.
     */
    private MarketPresenter getMarketPresenter() {
        return new MarketPresenter(Preconditions.checkNotNull(
                        this.appComponent.getHttpManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }



    /**
     * DoubleCheck.provider wraps the module factory so ActivityModule's provide method runs at
     * most once per component, lazily on the first get. Later gets return that same Activity, even
     * when called from other threads.
     */
    private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
        this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    }

    @Override
    public Activity getActivity() {
        // The first call runs the module method; each later call returns the cached Activity.
        return this.provideActivityProvider.get();
    }

    /**
     * Overloads are chosen at compile time by the argument's declared type. A new screen therefore
     * needs its own overload here and in ActivityComponent, plus a matching private injectX method
     * and presenter factory.
     */
    @Override
    public void inject(MyBoxActivity activity) {
        injectMyBoxActivity(activity);
    }


    @Override
    public void inject(RankActivity activity) {
        injectRankActivity(activity);
    }

    @Override
    public void inject(RewardActivity activity) {
        injectRewardActivity(activity);
    }

    @Override
    public void inject(ResetPwdActivity activity) {
        injectResetPwdActivity(activity);
    }

    @Override
    public void inject(ClearPwdActivity activity) {
        injectClearPwdActivity(activity);
    }

    @Override
    public void inject(BindEmailStep2Activity activity) {
        injectBindEmailStep2Activity(activity);
    }

    @Override
    public void inject(AddressActivity activity) {
        injectAddressActivity(activity);
    }

    @Override
    public void inject(SafeCenterActivity activity) {
        injectSafeCenterActivity(activity);
    }

    @Override
    public void inject(BindEmailActivity activity) {
        injectBindEmailActivity(activity);
    }

    @Override
    public void inject(ChangePwdhintActivity activity) {
        injectChangePwdhintActivity(activity);
    }

    @Override
    public void inject(ModifyPwdActivity activity) {
        injectModifyPwdActivity(activity);
    }

    @Override
    public void inject(ChangePwdActivity activity) {
        injectChangePwdActivity(activity);
    }

    @Override
    public void inject(NickActivity activity) {
        injectNickActivity(activity);
    }

    @Override
    public void inject(ProfileActivity activity) {
        injectProfileActivity(activity);
    }

    @Override
    public void inject(BindPwdActivity activity) {
        injectBindPwdActivity(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    @Override
    public void inject(VerifityCodeActivity activity) {
        injectVerifityCodeActivity(activity);
    }

    @Override
    public void inject(MainActivity activity) {
        injectMainActivity(activity);
    }

    @Override
    public void inject(BindGoogleActivity activity) {
        injectBindGoogleActivity(activity);
    }

    @Override
    public void inject(AssetsVisibiActivity activity) {
        injectAssetsVisibiActivity(activity);
    }

    @Override
    public void inject(TransferActivity activity) {
        injectTransferActivity(activity);
    }

    @Override
    public void inject(SelectCoinActivity activity) {
        injectSelectCoinActivity(activity);
    }

    @Override
    public void inject(ReceiveCoinActivity activity) {
        injectReceiveCoinActivity(activity);
    }

    @Override
    public void inject(NimUserProfileActivity activity) {
        injectNimUserProfileActivity(activity);
    }

    @Override
    public void inject(SelectFriendActivity activity) {
        injectSelectFriendActivity(activity);
    }


    @Override
    public void inject(BoolToWalletActivity activity) {
        injectBoolToWalletActivity(activity);
    }


    /**
     * Same delegation under a different parameter name; see injectMyBoolQrActivity for the
     * presenter it receives.
     */
    @Override
    public void inject(MyBoolQrActivity boolQrActivity) {
        injectMyBoolQrActivity(boolQrActivity);
    }

    @Override
    public void inject(SelectColdCoinActivity selectColdCoinActivity) {
        injectSelectColdCoinActivity( selectColdCoinActivity);
    }

    @Override
    public void inject(TreasuryDetailActivity activity) {
        injectTreasuryDetailActivity(activity);
    }

    @Override
    public void inject(MarketActivity activity) {
        injectMarketActivity(activity);
    }

    /**
     * Stores a newly built presenter in the activity's mPresenter field and replaces any earlier
     * one, so calling inject twice on one activity swaps its presenter for a new object. The
     * public overload ignores the returned instance. Every injectX method below differs only in
     * its activity and presenter types.
     */
    private MarketActivity injectMarketActivity(MarketActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getMarketPresenter());
        return instance;
    }

    private TreasuryDetailActivity injectTreasuryDetailActivity(TreasuryDetailActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getTreasuryPresenter());
        return instance;
    }

    private SelectColdCoinActivity injectSelectColdCoinActivity(SelectColdCoinActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getSelectColdCoinPresenter());
        return instance;
    }

    /**
     * Receives a ReceivePresenter, the same type ReceiveCoinActivity gets.
     */
    private MyBoolQrActivity injectMyBoolQrActivity(MyBoolQrActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getReceivePresenter());
        return instance;
    }

    /**
     * Receives a ColdWalletPresenter.
     */
    private BoolToWalletActivity injectBoolToWalletActivity(BoolToWalletActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getColdWalletPresenter());
        return instance;
    }

    private MyBoxActivity injectMyBoxActivity(MyBoxActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getMyBoxPresenter());
        return instance;
    }


    private RankActivity injectRankActivity(RankActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getRankPresenter());
        return instance;
    }

    private RewardActivity injectRewardActivity(RewardActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getRewardPresenter());
        return instance;
    }

    private ResetPwdActivity injectResetPwdActivity(ResetPwdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getResetPwdPresenter());
        return instance;
    }

    private ClearPwdActivity injectClearPwdActivity(ClearPwdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getClearPwdPresenter());
        return instance;
    }

    /**
     * Uses the same presenter type as BindEmailActivity, though as a separate object.
     */
    private BindEmailStep2Activity injectBindEmailStep2Activity(BindEmailStep2Activity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getBindEmailPresenter());
        return instance;
    }

    private AddressActivity injectAddressActivity(AddressActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getAddressPresenter());
        return instance;
    }

    private SafeCenterActivity injectSafeCenterActivity(SafeCenterActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getSafeCenterPresenter());
        return instance;
    }

    private BindEmailActivity injectBindEmailActivity(BindEmailActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getBindEmailPresenter());
        return instance;
    }

    private ChangePwdhintActivity injectChangePwdhintActivity(ChangePwdhintActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getChangePwdHintPresenter());
        return instance;
    }

    private ModifyPwdActivity injectModifyPwdActivity(ModifyPwdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getModifyPwdPresenter());
        return instance;
    }

    private ChangePwdActivity injectChangePwdActivity(ChangePwdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getChangePwdPresenter());
        return instance;
    }

    /**
     * NickActivity's presenter type is NamePresenter.
     */
    private NickActivity injectNickActivity(NickActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getNamePresenter());
        return instance;
    }

    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getProfilePresenter());
        return instance;
    }

    /**
     * BindPwdActivity's presenter type is SetPwdPresenter.
     */
    private BindPwdActivity injectBindPwdActivity(BindPwdActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getSetPwdPresenter());
        return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
        return instance;
    }

    /**
     * VerifityCodeActivity's presenter type is VertifyPresenter.
     */
    private VerifityCodeActivity injectVerifityCodeActivity(VerifityCodeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getVertifyPresenter());
        return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
        return instance;
    }

    private BindGoogleActivity injectBindGoogleActivity(BindGoogleActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getBindGooglePresenter());
        return instance;
    }

    private AssetsVisibiActivity injectAssetsVisibiActivity(AssetsVisibiActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getAssetsVisibiPresenter());
        return instance;
    }

    private TransferActivity injectTransferActivity(TransferActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getTransferPresenter());
        return instance;
    }

    private SelectCoinActivity injectSelectCoinActivity(SelectCoinActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getSelectCoinPresenter());
        return instance;
    }

    /**
     * Gets a ReceivePresenter separate from any a MyBoolQrActivity holds, because
     * getReceivePresenter builds a new object on each call.
     */
    private ReceiveCoinActivity injectReceiveCoinActivity(ReceiveCoinActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getReceivePresenter());
        return instance;
    }

    private NimUserProfileActivity injectNimUserProfileActivity(NimUserProfileActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getNimUserProfilePresenter());
        return instance;
    }

    private SelectFriendActivity injectSelectFriendActivity(SelectFriendActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getSelectFriendPresenter());
        return instance;
    }

    /**
     * Collects the two inputs in either order. Calling a setter again overwrites the earlier
     * value, and a null argument throws NullPointerException at once rather than at build time.
     */
    public static final  class Builder {
        private AppComponent appComponent;
        private ActivityModule activityModule;

        public Builder appComponent(AppComponent paramAppComponent) {
            this.appComponent = Preconditions.checkNotNull(paramAppComponent);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing class if either
         * setter was never called. Each call creates a new component with its own cached Activity
         * provider, built from the same module and AppComponent.
         */
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerActivityComponent(this.activityModule, this.appComponent);
        }

        public Builder activityModule(final ActivityModule paramActivityModule) {
            this.activityModule = (Preconditions.checkNotNull(paramActivityModule));
            return this;
        }

        /**
         * Private, so instances come only from DaggerActivityComponent.builder().
         */
        private Builder() {
        }
    }
}
