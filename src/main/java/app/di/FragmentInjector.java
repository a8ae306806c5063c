/*
 * Injects fragments by copying values out of the application component at the moment each inject
 * method runs. The fragment passes itself in, and its field is overwritten; this injector caches
 * nothing. Its only state is the two final references set in the constructor, so inject methods
 * may run in any order and more than once. Five inject methods read from one source,
 * applicationComponent.dependencyProvider. injectSettings instead constructs its value from the
 * profile repository.
 */
package app.di;

import nu.veldezo.event_core.feature.about.AboutBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;

import services.SettingsService;

/**
 * Fills fields on six fragment types from the application component. Every other inherited method
 * is an empty override, and getHiltInternalFactoryFactory() forwards to the activity-level injector.
 */
public final class FragmentInjector extends InjectorBase {
    /**
     * Used only to answer view-model factory requests, and read again on each of them.
     */
    public final ActivityInjector delegate;

    /**
     * delegate must not be null, or getHiltInternalFactoryFactory() throws NullPointerException.
     */
    public FragmentInjector(ApplicationComponent ac, ActivityInjector delegate) {
        // applicationComponent is declared below the constructor, but as a final field it must be
        // assigned here, before any inject method reads it.
        applicationComponent = ac;
        this.delegate = delegate;
    }

    /**
     * The single source of injected values; every inject method reads from it at call time rather
     * than at construction.
     */
    public final ApplicationComponent applicationComponent;

    /**
     * Empty bodies like this one exist to satisfy the interfaces InjectorBase declares. Calling
     * them has no effect and reads no state.
     */
    @Override
    public void noOpA() {

    }

    @Override
    public void noOpB() {

    }

    @Override
    public void noOpC() {

    }

    @Override
    public void noOpE() {

    }

    @Override
    public void noOpF() {

    }

    @Override
    public void noOpG() {

    }

    @Override
    public void noOpH() {

    }

    @Override
    public void noOpK() {

    }

    /**
     * The value comes from dependencyProvider on each call. Whether two calls hand out the same
     * object depends on that provider, not on this class.
     */
    @Override
    public void injectEventDetail(EventDetailBottomSheetFragment dialog) {
        dialog.dependency = applicationComponent.dependencyProvider.get();
    }

    @Override
    public void noOpO() {

    }

    @Override
    public void noOpP() {

    }

    @Override
    public void noOpa0() {

    }

    @Override
    public void noOpb() {

    }

    @Override
    public void noOpb0() {

    }

    /**
     * Same source as injectEventDetail. Injecting the same fragment twice simply overwrites its
     * dependency field.
     */
    @Override
    public void injectAbout(AboutBottomSheetFragment aboutBottomSheetFragment) {
        aboutBottomSheetFragment.dependency = applicationComponent.dependencyProvider.get();
    }

    @Override
    public void noOpc() {

    }

    @Override
    public void noOpd0() {

    }

    @Override
    public void noOpe0() {

    }

    @Override
    public void noOpf0() {

    }

    @Override
    public void noOph() {

    }

    @Override
    public void noOph0() {

    }

    /**
     * Reads dependencyProvider at call time, so the component must already be built when the
     * fragment asks to be injected.
     */
    @Override
    public void injectEventsOverview(EventsOverviewFragment eventsOverviewFragment) {
        eventsOverviewFragment.dependency = applicationComponent.dependencyProvider.get();
    }

    /**
     * Uses the same provider and the same overwrite rule as the other dependency injections.
     */
    @Override
    public void injectEventFilter(EventFilterBottomSheetFragment eventFilterBottomSheetFragment) {
        eventFilterBottomSheetFragment.dependency = applicationComponent.dependencyProvider.get();
    }

    @Override
    public void noOpi0() {

    }

    @Override
    public void noOpj0() {

    }

    @Override
    public void noOpk0() {

    }

    @Override
    public void noOpl0() {

    }

    /**
     * Same pattern: the fragment's dependency field receives whatever dependencyProvider.get()
     * returns at this moment.
     */
    @Override
    public void injectTimeline(TimelineFragment timelineFragment) {
        timelineFragment.dependency = applicationComponent.dependencyProvider.get();
    }

    @Override
    public void noOpm0() {

    }

    @Override
    public void noOpn0() {

    }

    @Override
    public void noOpo() {

    }

    @Override
    public void noOpo0() {

    }

    @Override
    public void noOpp() {

    }

    @Override
    public void noOpr0() {

    }

    @Override
    public void noOps0() {

    }

    @Override
    public void noOpt0() {

    }

    @Override
    public void noOpq0() {

    }

    @Override
    public void injectSettings(SettingsFragment settingsFragment) {
        // Unlike the other injections, this builds a new SettingsService on every call, wrapping
        // the profile repository, and assigns it to settingsService rather than dependency.
        settingsFragment.settingsService = new SettingsService(applicationComponent.getProfileRepository());
    }

    @Override
    public void noOpv0() {

    }

    @Override
    public void noOpw0() {

    }

    @Override
    public void noOpu0() {

    }

    @Override
    public void noOpI() {

    }

    @Override
    public void noOpJ() {

    }

    @Override
    public void noOpL() {

    }

    @Override
    public void noOpM() {

    }

    @Override
    public void noOpN() {

    }

    @Override
    public void noOpQ() {

    }

    @Override
    public void noOpR() {

    }

    @Override
    public void noOpS() {

    }

    @Override
    public void noOpU() {

    }

    @Override
    public void noOpV() {

    }

    @Override
    public void noOpW() {

    }

    @Override
    public void noOpX() {

    }

    @Override
    public void noOpY() {

    }

    @Override
    public void noOpZ() {

    }

    @Override
    public void noOpc0() {

    }

    @Override
    public void noOpe() {

    }

    @Override
    public void noOpf() {

    }

    @Override
    public void noOpg() {

    }

    @Override
    public void noOpi() {

    }

    @Override
    public void noOpj() {

    }

    @Override
    public void noOpk() {

    }

    @Override
    public void noOpl() {

    }

    @Override
    public void noOpm() {

    }

    @Override
    public void noOpn() {

    }

    /**
     * dispatch() from DispatchCallback does nothing here, so a dispatch routed through this
     * injector has no effect.
     */
    @Override
    public void dispatch() {

    }

    @Override
    public void noOpr() {

    }

    @Override
    public void noOps() {

    }

    @Override
    public void noOpu() {

    }

    @Override
    public void noOpv() {

    }

    @Override
    public void noOpw() {

    }

    @Override
    public void noOpx() {

    }

    @Override
    public void noOpy() {

    }

    @Override
    public void noOpz() {

    }

    /**
     * Forwards on every call without caching. Fragments therefore see whatever the activity-level
     * injector returns at that moment.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The result is returned unchanged from the delegate.
        return delegate.getHiltInternalFactoryFactory();
    }
}
