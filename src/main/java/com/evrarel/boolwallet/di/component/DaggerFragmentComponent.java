/*
 * Wires fragment screens to their presenters: a Builder collects a FragmentModule and an
 * AppComponent, build() checks that both were given and constructs the component, and each inject
 * overload then hands its fragment to a private helper that stores a presenter through
 * BaseFragment_MembersInjector.injectMPresenter. Every presenter is built on demand with the
 * HttpManager read from the AppComponent at that moment, so no presenter is cached between
 * injections. The only cached state is the Activity provider, set up once in the constructor from
 * the FragmentModule and memoized for the life of this component.
 */
package com.evrarel.boolwallet.di.component;

import android.app.Activity;

import com.evrarel.boolwallet.di.module.FragmentModule;
import com.evrarel.boolwallet.di.module.FragmentModule_ProvideActivityFactory;
import com.evrarel.boolwallet.ui.fragment.AddressListFragment;
import com.evrarel.boolwallet.ui.fragment.AirExRecordFragment;
import com.evrarel.boolwallet.ui.fragment.AssetsExRecordFragment;
import com.evrarel.boolwallet.ui.fragment.AssetsFragment;
import com.evrarel.boolwallet.ui.fragment.AssetsRecordFragment;
import com.evrarel.boolwallet.ui.fragment.AwardRecordFragment;
import com.evrarel.boolwallet.ui.fragment.BTCTransListFragment;
import com.evrarel.boolwallet.ui.fragment.BoxRecordFragment;
import com.evrarel.boolwallet.ui.fragment.ChatFragment;
import com.evrarel.boolwallet.ui.fragment.ETHTransListFragment;
import com.evrarel.boolwallet.ui.fragment.EarnCoinFragment;
import com.evrarel.boolwallet.ui.fragment.FinanceFragment;
import com.evrarel.boolwallet.ui.fragment.FreezeProfitRecordFragment;
import com.evrarel.boolwallet.ui.fragment.GameRecordFragment;
import com.evrarel.boolwallet.ui.fragment.HallfameFragment;
import com.evrarel.boolwallet.ui.fragment.InviteLeagueFragment;
import com.evrarel.boolwallet.ui.fragment.MeFragment;
import com.evrarel.boolwallet.ui.fragment.TRONTransListFragment;
import com.evrarel.boolwallet.ui.fragment.WalletFragment;
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.AddrListPresenter;
import com.evrarel.boolwallet.ui.presenter.AssetsPresenter;
import com.evrarel.boolwallet.ui.presenter.AssetsRecordPresenter;
import com.evrarel.boolwallet.ui.presenter.ChatPresenter;
import com.evrarel.boolwallet.ui.presenter.EarnCoinPresenter;
import com.evrarel.boolwallet.ui.presenter.FinancePresenter;
import com.evrarel.boolwallet.ui.presenter.InviteLeaguePresenter;
import com.evrarel.boolwallet.ui.presenter.MePresenter;
import com.evrarel.boolwallet.ui.presenter.RecordPresenter;
import com.evrarel.boolwallet.ui.presenter.TransListPresenter;
import com.evrarel.boolwallet.ui.presenter.WalletPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Set once by initialize during construction and never reassigned; getActivity relies on it
   * being non-null, which holds because the constructor is private and reached only through
   * Builder.build.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Kept so each presenter factory can ask for the HttpManager at injection time rather than at
   * build time.
   */
  private final AppComponent appComponent;

  /**
   * The assignment and initialize both run here, so a component is fully wired before any inject
   * or getActivity call can reach it.
   */
  private DaggerFragmentComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);
  }

  /**
   * Starting point for creating a component; both fragmentModule and appComponent must be set on
   * the returned Builder before build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a fresh presenter. If the AppComponent hands back null for the HttpManager,
   * checkNotNull throws a NullPointerException with the given message at injection time, so a
   * misconfigured parent surfaces only when a fragment is injected, not when the component is
   * built.
   */
  private EarnCoinPresenter getEarnCoinPresenter() {
    return new EarnCoinPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves three fragments (AwardRecordFragment, BoxRecordFragment and GameRecordFragment), but
   * each injection still gets its own instance because nothing is stored.
   */
  private RecordPresenter getRecordPresenter() {
    return new RecordPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private WalletPresenter getWalletPresenter() {
    return new WalletPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private MePresenter getMePresenter() {
    return new MePresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private AddrListPresenter getAddrListPresenter() {
    return new AddrListPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private AssetsPresenter getAssetsPresenter() {
    return new AssetsPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves the BTC, ETH and TRON transaction-list fragments alike, one separate instance per
   * injection.
   */
  private TransListPresenter getTransListPresenter() {
    return new TransListPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChatPresenter getChatPresenter() {
    return new ChatPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Also serves HallfameFragment, again with a new instance per call.
   */
  private InviteLeaguePresenter getInviteLeaguePresenter() {
    return new InviteLeaguePresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private FinancePresenter getFinancePresenter() {
    return new FinancePresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves four fragments: AssetsRecordFragment, AssetsExRecordFragment, AirExRecordFragment and
   * FreezeProfitRecordFragment.
   */
  private AssetsRecordPresenter getAssetsRecordPresenter() {
    return new AssetsRecordPresenter(Preconditions.checkNotNull(appComponent.getHttpManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck.provider wraps the module factory so the Activity is obtained from the
    // FragmentModule on the first get() and the same instance is returned on every later call,
    // with double-checked locking around that first call; without the wrapper each getActivity
    // call would go back to the module.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
  }

  @Override
  public Activity getActivity() {
    // Two calls return the identical Activity object, since the memoized provider asked the module
    // only on the first.
    return provideActivityProvider.get();
  }

  /**
   * Each inject overload only delegates to its private helper and discards the returned instance;
   * calling inject twice on one fragment sets its presenter field again, to a new presenter.
   */
  @Override
  public void inject(EarnCoinFragment fragment) {
    injectEarnCoinFragment(fragment);
  }

  @Override
  public void inject(AwardRecordFragment fragment) {
    injectAwardRecordFragment(fragment);
  }

  @Override
  public void inject(BoxRecordFragment fragment) {
    injectBoxRecordFragment(fragment);
  }

  @Override
  public void inject(WalletFragment fragment) {
    injectWalletFragment(fragment);
  }

  @Override
  public void inject(MeFragment fragment) {
    injectMeFragment(fragment);
  }

  @Override
  public void inject(AddressListFragment fragment) {
    injectAddressListFragment(fragment);
  }

  @Override
  public void inject(AssetsFragment fragment) {
    injectAssetsFragment(fragment);
  }

  @Override
  public void inject(BTCTransListFragment fragment) {
    injectBTCTransListFragment(fragment);
  }

  @Override
  public void inject(ETHTransListFragment fragment) {
    injectETHTransListFragment(fragment);
  }

  @Override
  public void inject(TRONTransListFragment fragment) {
    injectTRONTransListFragment(fragment);
  }

  @Override
  public void inject(ChatFragment fragment) {
    injectChatFragment(fragment);
  }

  @Override
  public void inject(GameRecordFragment fragment) {
    injectGameRecordFragment(fragment);
  }

  @Override
  public void inject(InviteLeagueFragment fragment) {
    injectInviteLeagueFragment(fragment);
  }

  @Override
  public void inject(HallfameFragment fragment) {
    injectHallfameFragment(fragment);
  }

  @Override
  public void inject(FinanceFragment fragment) {
    injectFinanceFragment(fragment);
  }

  @Override
  public void inject(AssetsRecordFragment fragment) {
    injectAssetsRecordFragment(fragment);
  }

  @Override
  public void inject(AssetsExRecordFragment fragment) {
    injectAssetsExRecordFragment(fragment);
  }

  @Override
  public void inject(AirExRecordFragment fragment) {
    injectAirExRecordFragment(fragment);
  }

  @Override
  public void inject(FreezeProfitRecordFragment fragment) {
    injectFreezeProfitRecordFragment(fragment);
  }

  /**
   * Returns the same fragment it received; the fragment is changed in place, and the presenter
   * field set by injectMPresenter is the only member this helper touches.
   */
  private EarnCoinFragment injectEarnCoinFragment(EarnCoinFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getEarnCoinPresenter());
    return instance;
  }

  /**
   * Uses RecordPresenter, the same presenter type as the BoxRecordFragment and GameRecordFragment
   * helpers.
   */
  private AwardRecordFragment injectAwardRecordFragment(AwardRecordFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRecordPresenter());
    return instance;
  }

  private BoxRecordFragment injectBoxRecordFragment(BoxRecordFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRecordPresenter());
    return instance;
  }

  private WalletFragment injectWalletFragment(WalletFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getWalletPresenter());
    return instance;
  }

  private MeFragment injectMeFragment(MeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMePresenter());
    return instance;
  }

  private AddressListFragment injectAddressListFragment(AddressListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getAddrListPresenter());
    return instance;
  }

  private AssetsFragment injectAssetsFragment(AssetsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getAssetsPresenter());
    return instance;
  }

  /**
   * This and the next two helpers all take a TransListPresenter; the three fragments never share
   * one instance.
   */
  private BTCTransListFragment injectBTCTransListFragment(BTCTransListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getTransListPresenter());
    return instance;
  }

  private ETHTransListFragment injectETHTransListFragment(ETHTransListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getTransListPresenter());
    return instance;
  }

  private TRONTransListFragment injectTRONTransListFragment(TRONTransListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getTransListPresenter());
    return instance;
  }

  private ChatFragment injectChatFragment(ChatFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getChatPresenter());
    return instance;
  }

  private GameRecordFragment injectGameRecordFragment(GameRecordFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRecordPresenter());
    return instance;
  }

  private InviteLeagueFragment injectInviteLeagueFragment(InviteLeagueFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getInviteLeaguePresenter());
    return instance;
  }

  /**
   * HallfameFragment shares the InviteLeaguePresenter type with InviteLeagueFragment, each
   * receiving its own instance.
   */
  private HallfameFragment injectHallfameFragment(HallfameFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getInviteLeaguePresenter());
    return instance;
  }

  private FinanceFragment injectFinanceFragment(FinanceFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getFinancePresenter());
    return instance;
  }

  /**
   * This and the next three helpers all use AssetsRecordPresenter.
   */
  private AssetsRecordFragment injectAssetsRecordFragment(AssetsRecordFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getAssetsRecordPresenter());
    return instance;
  }

  private AssetsExRecordFragment injectAssetsExRecordFragment(AssetsExRecordFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getAssetsRecordPresenter());
    return instance;
  }

  private AirExRecordFragment injectAirExRecordFragment(AirExRecordFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getAssetsRecordPresenter());
    return instance;
  }

  private FreezeProfitRecordFragment injectFreezeProfitRecordFragment(
      FreezeProfitRecordFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getAssetsRecordPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs; fields stay null until their setter is called, and calling a
   * setter again simply overwrites the earlier value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null fails immediately with a NullPointerException from checkNotNull, rather than
     * being deferred to build.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Same immediate null check as fragmentModule; the AppComponent reference is kept as given and
     * later queried for the HttpManager each time a presenter is made.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks fragmentModule first, so when both are missing the error names FragmentModule; the
     * message is the class's canonical name followed by " must be set".
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The Builder is not cleared, so each build call returns a new component sharing the same
      // module and AppComponent references but with its own memoized Activity provider.
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }
  }
}
