/*
 * Builds a graph of value sources once, in the constructor, from a CoreModule, a FeatureModule, an
 * ApplicationScope and a HostHolder, wrapping most factories with Memoizer.cached and keeping each
 * result in a public final field. Statements follow dependency order: a factory receives only
 * sources already built, and many are grouped into SetSource objects that join single providers
 * with contributed collections. The remaining methods read values through get() on those fields.
 * initialize assembles StrategyParams from the load set, host views and a callback set, and the
 * bundle methods collect several sets into one object. createCallbacks rebuilds its entry set on
 * every call, and initialize and both larger bundles call it.
 */
package app.component;

import android.content.Context;
import android.view.View;

import app.common.Initializer;
import app.shared.EmptyFactory;
import app.shared.ListUtil;
import app.shared.Preloader;
import app.shared.Signal;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Wires the component's object graph from the core and feature modules
 * and exposes the values built from it.
 */
public final class AppComponent extends ComponentBase {
    public final CoreModule coreModule;
    public final FeatureModule featureModule;
    /**
     * Created here rather than passed in; the same instance feeds pairSource, dataBoundSource and
     * the DataSetFactory that ends up in the tick set.
     */
    public final DataHelper dataHelper;
    /**
     * Supplies frame, view, decor and anchor to initialize and turns the entry set into callbacks
     * in createCallbacks; host-side factories such as the state, JSON, bridge, hub and relay
     * factories also receive it.
     */
    public final HostHolder hostHolder;
    /**
     * Read for manager, endpoint, label and an endpoint group in initialize and for the endpoint
     * in createCallbacks; it also seeds ContextHolder, PreferenceHelper, StorageHelper and
     * ScopeFactory.
     */
    public final ApplicationScope applicationScope;
    /**
     * Built from applicationScope and passed to most context-dependent factories, among them the
     * context-bound, handler, config, storage, options and session factories and the view
     * controller.
     */
    public final ContextHolder contextHolder;
    public final ValueSource contextBoundSource;
    public final ValueSource pairSource;
    public final ValueSource selectorSource;
    public final ValueSource contextWrapSource;
    public final ValueSource handlerSource;
    public final ValueSource bridgeSource;
    public final ValueSource linkSource;
    public final ValueSource assemblySource;
    public final ValueSource dispatchSource;
    public final HostStateFactory hostStateFactory;
    public final ValueSource loadSetSource;
    /**
     * Holds the value from EmptyFactory.instance and is the render state input shared by the
     * executor-bound, render, frame, relay, schedule, timer, tick and pulse sources and the view
     * controller; initialize also reads it.
     */
    public final ValueSource renderStateSource;
    public final ValueSource executorBoundSource;
    public final PreferenceHelper preferenceHelper;
    public final StorageHelper storageHelper;
    public final ValueSource configSource;
    public final JsonHelper jsonHelper;
    public final ValueSource controllerSource;
    public final ValueSource controllerSetSource;
    public final ValueSource preferenceStoreSource;
    public final ValueSource storageSource;
    public final ValueSource mergeSource;
    public final ValueSource renderSource;
    public final ValueSource aggregateSetSource;
    public final ValueSource hostBoundSource;
    public final ValueSource mirrorSource;
    public final ValueSource frameSource;
    public final ValueSource relaySource;
    public final ValueSource scopedSetSource;
    public final ValueSource combinedSource;
    public final ValueSource collectedSetSource;
    public final ValueSource optionsSource;
    public final ValueSource optionsSetSource;
    public final ValueSource scheduleSource;
    public final ValueSource scheduleSetSource;
    public final ValueSource timerSource;
    public final ValueSource timerSetSource;
    public final ValueSource hubSource;
    public final ValueSource dataBoundSource;
    public final ValueSource controllerCollectorSource;
    public final ValueSource tickSource;
    public final ValueSource tickSetSource;
    public final ValueSource extraSetSource;
    public final ValueSource snapshotSource;
    public final ValueSource snapshotSetSource;
    public final ValueSource pulseSource;
    public final ValueSource archiveSource;
    public final ValueSource archiveSetSource;
    /**
     * Handed to EngineFactory while still empty; the constructor later binds its delegate to the
     * engine hub, and initialize exposes it through Memoizer.lazy.
     */
    public final DeferredSource lazyHolder;
    public final ValueSource registrySetSource;
    public final ValueSource dispatchMirrorSource;
    public final ValueSource sessionSource;
    public final ValueSource optionsBoundSource;
    public final ValueSource contextLinkSource;
    public final ValueSource layoutSetSource;
    /**
     * Assigned last because its SummaryFactory takes seventeen inputs, among them the aggregate,
     * controller, tick, schedule and layout sets and the session, options-bound and context-link
     * sources.
     */
    public final ValueSource summarySource;

    /**
     * Module and holder arguments are stored first because the factories below read coreModule and
     * featureModule sources at construction. Each field is assigned once, and a source must be
     * assigned before it is passed to another factory, so reordering statements can hand a factory
     * an unset value.
     */
    public AppComponent(CoreModule coreModule, FeatureModule featureModule, ApplicationScope applicationScope, HostHolder hostHolder) {
        this.coreModule = coreModule;
        this.featureModule = featureModule;
        dataHelper = new DataHelper();
        Signal signal = new Signal();
        this.hostHolder = hostHolder;
        this.applicationScope = applicationScope;
        new Preloader();
        new Initializer();
        this.contextHolder = new ContextHolder(applicationScope);
        ValueSource appContext = featureModule.contextSource;
        SettingsValue settings = coreModule.settings;
        // contextBoundSource comes first among the wrapped sources because pairSource and, later,
        // dataBoundSource both take it.
        contextBoundSource = Memoizer.cached(new ContextBoundFactory(appContext, this.contextHolder, settings, 0));
        pairSource = Memoizer.cached(new PairFactory(dataHelper, contextBoundSource, 1));
        ValueSource selectorPreferences = coreModule.preferencesSource;
        selectorSource = Memoizer.cached(new SelectorFactory(selectorPreferences, 0));
        this.contextWrapSource = Memoizer.cached(new ContextWrapFactory(0, this.contextHolder));
        HandlerValue handler = coreModule.handler;
        DefaultValue defaults = Defaults.standard;
        ContextHolder holder = this.contextHolder;
        // The handler source needs contextWrapSource, and the bridge and link sources need the
        // handler, which fixes the order of these statements.
        handlerSource = Memoizer.cached(new HandlerFactory(this.contextHolder, handler, this.contextWrapSource, defaults, 0));
        ApplicationValue bridgeApplication = coreModule.application;
        bridgeSource = Memoizer.cached(new BridgeFactory(bridgeApplication, handlerSource, 0));
        linkSource = Memoizer.cached(new LinkFactory(handlerSource, selectorSource));
        ValueSource assemblyExecutor = coreModule.executorSource;
        ValueSource assemblyScheduler = coreModule.schedulerSource;
        // assemblySource joins selector, bridge and link with the core executor and scheduler; the
        // dispatch, combined, dispatch-mirror and summary sources take it, and compactBundle reads
        // it.
        assemblySource = Memoizer.cached(new AssemblyFactory(selectorSource, bridgeSource, assemblyExecutor, linkSource, assemblyScheduler, 0));
        // This static DataHelper value is passed to the dispatch, merge, mirror, snapshot, archive
        // and archive-set factories and to the event, relay and pulse factories built over the
        // controller, scoped set and options source.
        DispatchValue dispatch = DataHelper.dispatch;
        dispatchSource = Memoizer.cached(new DispatchFactory(assemblySource, dispatch, this.contextWrapSource, 0));
        // The same HostStateFactory instance reaches the listener wrapper, the controller and
        // host-bound factories and the engine.
        hostStateFactory = new HostStateFactory(hostHolder);
        StateWrapper stateWrapper = new StateWrapper(hostStateFactory);
        ListenerFactory listenerFactory = new ListenerFactory(signal, stateWrapper, 1);
        int marker = SetSource.initMarker;
        // The load set joins two single providers, pairSource and the signal listener, with three
        // collections, two feature contributions and dispatchSource; the list capacities 2 and 3
        // match these counts.
        List loadProviders = ListUtil.withCapacity(2);
        List loadCollections = ListUtil.withCapacity(3);
        loadCollections.add(featureModule.loadContributions);
        loadCollections.add(featureModule.loadExtraContributions);
        loadProviders.add(pairSource);
        loadCollections.add(dispatchSource);
        loadProviders.add(listenerFactory);
        SetSource loadSet = new SetSource(loadProviders, loadCollections);
        loadSetSource = Memoizer.cached(new LoadSetFactory(loadSet, 0));
        renderStateSource = Memoizer.cached(EmptyFactory.instance);
        ValueSource boundExecutor = coreModule.executorSource;
        executorBoundSource = Memoizer.cached(new ExecutorBoundFactory(renderStateSource, boundExecutor, 0));
        preferenceHelper = new PreferenceHelper(applicationScope);
        storageHelper = new StorageHelper(applicationScope);
        ValueSource configStore = coreModule.storeSource;
        ValueSource configCache = coreModule.cacheSource;
        ValueSource configSettings = featureModule.controllerConfigSource;
        HostStateFactory stateFactory = hostStateFactory;
        // configSource reads the core store and cache and the feature controller config, and must
        // exist before controllerSource, which takes it as an argument.
        configSource = Memoizer.cached(new ConfigFactory(configStore, configCache, holder, storageHelper, configSettings));
        jsonHelper = new JsonHelper(hostHolder);
        ApplicationValue controllerApplication = coreModule.application;
        ValueSource controllerExecutor = coreModule.executorSource;
        ValueSource controllerLogger = coreModule.loggerSource;
        ValueSource controllerState = featureModule.controllerStateSource;
        ValueSource assembly = assemblySource;
        ValueSource controllerSession = coreModule.sessionSource;
        ValueSource contextWrap = this.contextWrapSource;
        ValueSource controllerFlag = featureModule.controllerFlagSource;
        FlagsValue flags = coreModule.flags;
        ValueSource renderState = renderStateSource;
        ValueSource controllerConfig = featureModule.controllerConfigSource;
        // These two locals are assigned inside the ControllerFactory argument list and reused by
        // preferenceStoreSource; they hold the same objects as preferenceHelper and holder.
        PreferenceHelper prefHelper;
        ContextHolder boundHolder;
        // ControllerFactory takes thirteen inputs; controllerSource is then reused by the
        // listener, event, relay, pulse and link factories and read directly in createCallbacks.
        controllerSource = Memoizer.cached(new ControllerFactory(controllerApplication, controllerExecutor, controllerLogger, prefHelper = preferenceHelper, boundHolder = holder, controllerState, configSource, jsonHelper, stateFactory, controllerSession, controllerFlag, flags, controllerConfig));
        ControllerListenerFactory controllerListener = new ControllerListenerFactory(controllerSource, 1);
        // Controller set: three providers (feature contribution, executorBoundSource, controller
        // listener) and two feature collections.
        List controllerProviders = ListUtil.withCapacity(3);
        List controllerCollections = ListUtil.withCapacity(2);
        controllerProviders.add(featureModule.controllerContribution);
        controllerCollections.add(featureModule.controllerContributions);
        controllerCollections.add(featureModule.controllerExtraContributions);
        controllerProviders.add(executorBoundSource);
        controllerProviders.add(controllerListener);
        SetSource controllerSet = new SetSource(controllerProviders, controllerCollections);
        controllerSetSource = Memoizer.cached(new ControllerSetFactory(controllerSet, 0));
        ApplicationValue storeApplication = coreModule.application;
        ValueSource storeAccount = coreModule.accountSource;
        ValueSource storeDatabase = coreModule.databaseSource;
        ValueSource storeBacking = coreModule.storeSource;
        // preferenceStoreSource and storageSource are built before the merge, mirror, snapshot and
        // archive sources, each of which takes both of them.
        preferenceStoreSource = Memoizer.cached(new PreferenceStoreFactory(storeApplication, storeAccount, storeDatabase, prefHelper, boundHolder, storeBacking));
        ApplicationValue storageApplication = coreModule.application;
        ValueSource storageAccount = coreModule.accountSource;
        ValueSource storageBacking = coreModule.storeSource;
        ValueSource storageVersion = coreModule.versionSource;
        ValueSource storageKey = featureModule.storageKeySource;
        storageSource = Memoizer.cached(new StorageFactory(storageApplication, storageAccount, preferenceHelper, holder, storageBacking, storageVersion, storageKey));
        // Merge, mirror, snapshot and archive sources share the same three inputs in the same
        // order (preference store, dispatch, storage) and differ in factory class and trailing
        // number.
        mergeSource = Memoizer.cached(new MergeFactory(preferenceStoreSource, dispatch, storageSource, 0));
        ValueSource renderExecutor = coreModule.executorSource;
        ValueSource sharedRenderState;
        // sharedRenderState is assigned inside this call and is the same object as
        // renderStateSource; the frame, relay, schedule, timer and tick sources reuse it.
        renderSource = Memoizer.cached(new RenderFactory(sharedRenderState = renderState, renderExecutor, 0));
        ControllerEventFactory controllerEvents = new ControllerEventFactory(controllerSource, dispatch, 0);
        // Aggregate set: five providers (two feature contributions, merge, render and controller
        // events) and two feature collections, matching the capacities 5 and 2.
        List aggregateProviders = ListUtil.withCapacity(5);
        List aggregateCollections = ListUtil.withCapacity(2);
        aggregateProviders.add(featureModule.aggregateContribution);
        aggregateProviders.add(featureModule.aggregateExtraContribution);
        aggregateCollections.add(featureModule.aggregateContributions);
        aggregateCollections.add(featureModule.aggregateExtraContributions);
        aggregateProviders.add(mergeSource);
        aggregateProviders.add(renderSource);
        aggregateProviders.add(controllerEvents);
        SetSource aggregateSet = new SetSource(aggregateProviders, aggregateCollections);
        aggregateSetSource = Memoizer.cached(new AggregateSetFactory(0, aggregateSet));
        ApplicationValue hostApplication = coreModule.application;
        HandlerValue hostHandler = coreModule.handler;
        hostBoundSource = Memoizer.cached(new HostBoundFactory(hostApplication, stateFactory, holder, hostHandler, 0));
        // This BridgeFactory is not passed through Memoizer.cached; it wraps the host holder and
        // hostBoundSource and becomes a provider of the collected set.
        BridgeFactory hostBridge = new BridgeFactory(hostHolder, hostBoundSource);
        mirrorSource = Memoizer.cached(new MirrorFactory(preferenceStoreSource, dispatch, storageSource, 1));
        ValueSource frameExecutor = coreModule.executorSource;
        frameSource = Memoizer.cached(new FrameFactory(sharedRenderState, frameExecutor, 0));
        ValueSource relayExecutor = coreModule.executorSource;
        relaySource = Memoizer.cached(new RelayFactory(sharedRenderState, relayExecutor, 2));
        // relaySource is the only single provider of the scoped set; its one collection comes from
        // the feature module.
        List scopedProviders = ListUtil.withCapacity(1);
        List scopedCollections = ListUtil.withCapacity(1);
        scopedCollections.add(featureModule.scopedContributions);
        scopedProviders.add(relaySource);
        SetSource scopedSet = new SetSource(scopedProviders, scopedCollections);
        scopedSetSource = Memoizer.cached(new ScopedSetFactory(scopedSet, holder, 0));
        // This second RelayFactory is built over the finished scoped set and goes into the
        // collected set, unlike relaySource, which sits inside the scoped set.
        RelayFactory scopedRelay = new RelayFactory(scopedSetSource, dispatch, 1);
        ControllerRelayFactory controllerRelay = new ControllerRelayFactory(controllerSource, dispatch, 1);
        ValueSource hostBound = hostBoundSource;
        combinedSource = Memoizer.cached(new CombinedFactory(assembly, contextWrap));
        // The collected set has seven providers: two feature contributions, the host bridge,
        // mirror, frame, scoped relay and controller relay; the set returned by a_2.c is then
        // wrapped by SetCollectorFactory.
        List collectedProviders = ListUtil.withCapacity(7);
        List collectedCollections = ListUtil.withCapacity(3);
        ValueSource controller = controllerSource;
        collectedProviders.add(this.featureModule.collectedContribution);
        collectedProviders.add(this.featureModule.collectedExtraContribution);
        collectedCollections.add(this.featureModule.collectedContributions);
        collectedCollections.add(this.featureModule.collectedExtraContributions);
        collectedProviders.add(hostBridge);
        collectedProviders.add(mirrorSource);
        collectedProviders.add(frameSource);
        collectedProviders.add(scopedRelay);
        collectedProviders.add(controllerRelay);
        SetSource collectedSet = androidx.activity.result.a_2.c(collectedCollections, combinedSource, collectedProviders, collectedCollections);
        collectedSetSource = Memoizer.cached(new SetCollectorFactory(collectedSet, 2));
        ValueSource optionsCache = this.coreModule.cacheSource;
        // optionsSource uses the context holder and core cache; the options set adds an event
        // factory over it to the feature options contributions, and the engine, initialize and
        // compactBundle read that set.
        optionsSource = Memoizer.cached(new OptionsFactory(this.contextHolder, optionsCache));
        OptionsEventFactory optionsEvents = new OptionsEventFactory(optionsSource, dispatch, 0);
        List optionsProviders = ListUtil.withCapacity(1);
        List optionsCollections = ListUtil.withCapacity(1);
        optionsCollections.add(this.featureModule.optionsContributions);
        optionsProviders.add(optionsEvents);
        SetSource optionsSet = new SetSource(optionsProviders, optionsCollections);
        optionsSetSource = Memoizer.cached(new OptionsSetFactory(1, optionsSet));
        ValueSource scheduleExecutor = this.coreModule.executorSource;
        // The schedule set pairs scheduleSource with the feature schedule contributions;
        // summarySource and both larger bundles read it.
        scheduleSource = Memoizer.cached(new ScheduleFactory(sharedRenderState, scheduleExecutor, 0));
        List scheduleProviders = ListUtil.withCapacity(1);
        List scheduleCollections = ListUtil.withCapacity(1);
        scheduleCollections.add(this.featureModule.scheduleContributions);
        scheduleProviders.add(scheduleSource);
        SetSource scheduleSet = new SetSource(scheduleProviders, scheduleCollections);
        scheduleSetSource = Memoizer.cached(new ScheduleSetFactory(scheduleSet, 1));
        ValueSource timerExecutor = this.coreModule.executorSource;
        this.timerSource = Memoizer.cached(new TimerFactory(sharedRenderState, timerExecutor, 0));
        // scopedSetSource is used a second time here, by the event factory that joins timerSource
        // in the timer set.
        ScopedEventFactory scopedEvents = new ScopedEventFactory(scopedSetSource, dispatch, 0);
        List timerProviders = ListUtil.withCapacity(2);
        List timerCollections = ListUtil.withCapacity(1);
        timerCollections.add(this.featureModule.timerContributions);
        timerProviders.add(this.timerSource);
        timerProviders.add(scopedEvents);
        SetSource timerSet = new SetSource(timerProviders, timerCollections);
        this.timerSetSource = Memoizer.cached(new SelectorFactory(timerSet, 1));
        // hubSource needs both the collected set and the timer set, so it follows them;
        // createCallbacks and the host hub and host pair factories read it.
        hubSource = Memoizer.cached(new HubFactory(this.contextHolder, collectedSetSource, this.timerSetSource));
        dataBoundSource = Memoizer.cached(new DataBoundFactory(dataHelper, contextBoundSource));
        // controllerCollectorSource wraps controllerSetSource and feeds DataSetFactory, which
        // becomes a provider of the tick set beside tickSource.
        controllerCollectorSource = Memoizer.cached(new SetCollectorFactory(controllerSetSource, 1));
        DataSetFactory dataSet = new DataSetFactory(dataHelper, controllerCollectorSource);
        ValueSource tickExecutor = this.coreModule.executorSource;
        tickSource = Memoizer.cached(new TickFactory(sharedRenderState, tickExecutor, 0));
        List tickProviders = ListUtil.withCapacity(2);
        List tickCollections = ListUtil.withCapacity(1);
        tickCollections.add(this.featureModule.tickContributions);
        tickProviders.add(dataSet);
        tickProviders.add(tickSource);
        SetSource tickSet = new SetSource(tickProviders, tickCollections);
        this.tickSetSource = Memoizer.cached(new TickSetFactory(1, tickSet));
        // The extra set has no single providers, only the feature extra contributions, hence
        // capacity 0 for the provider list.
        List extraProviders = ListUtil.withCapacity(0);
        List extraCollections = ListUtil.withCapacity(1);
        extraCollections.add(this.featureModule.extraContributions);
        SetSource extraSet = new SetSource(extraProviders, extraCollections);
        this.extraSetSource = Memoizer.cached(new ExtraSetFactory(extraSet));
        this.snapshotSource = Memoizer.cached(new SnapshotFactory(preferenceStoreSource, dispatch, storageSource, 0));
        List snapshotProviders = ListUtil.withCapacity(1);
        // The snapshot set and the archive set below are built the same way: a one-element
        // provider list and an empty collection list, passed to a_2.c with their own source.
        SetSource snapshotSet = androidx.activity.result.a_2.c(snapshotProviders, this.snapshotSource, snapshotProviders, ListUtil.withCapacity(0));
        snapshotSetSource = Memoizer.cached(new SnapshotSetFactory(snapshotSet, 1));
        ValueSource pulseExecutor = this.coreModule.executorSource;
        pulseSource = Memoizer.cached(new PulseFactory(renderStateSource, pulseExecutor, 0));
        ControllerPulseFactory controllerPulse = new ControllerPulseFactory(controller, dispatch, 0);
        List pulseProviders = ListUtil.withCapacity(2);
        List pulseCollections = ListUtil.withCapacity(1);
        pulseCollections.add(this.featureModule.pulseContributions);
        pulseProviders.add(pulseSource);
        pulseProviders.add(controllerPulse);
        SetSource pulseSet = new SetSource(pulseProviders, pulseCollections);
        // PulseSetFactory is not wrapped on its own; it is passed only into ArchiveSetFactory, so
        // the pulse set is reached through archiveSetSource.
        PulseSetFactory pulseSetFactory = new PulseSetFactory(pulseSet);
        archiveSource = Memoizer.cached(new ArchiveFactory(preferenceStoreSource, dispatch, storageSource, 0));
        List archiveProviders = ListUtil.withCapacity(1);
        SetSource archiveSet = androidx.activity.result.a_2.c(archiveProviders, archiveSource, archiveProviders, ListUtil.withCapacity(0));
        ValueSource archiveLogger = this.coreModule.loggerSource;
        archiveSetSource = Memoizer.cached(new ArchiveSetFactory(pulseSetFactory, archiveSet, dispatch, archiveLogger, 0));
        HostHubFactory hostHub = new HostHubFactory(hostHolder, hubSource);
        // This ScheduleFactory takes the host holder and hostBoundSource, unlike scheduleSource,
        // which takes the render state and executor.
        ScheduleFactory hostSchedule = new ScheduleFactory(hostHolder, hostBound);
        FeatureModule features = this.featureModule;
        ValueSource hostContext = features.contextSource;
        HandlerValue contextHandler = this.coreModule.handler;
        RegistryValue contextRegistry = features.registry;
        ValueSource summaryTicks = this.tickSetSource;
        HostContextFactory hostContextFactory = new HostContextFactory(hostHolder, hostContext, contextHandler, this.contextHolder, contextRegistry);
        ControllerLinkFactory controllerLink = new ControllerLinkFactory(controllerSource, 0);
        // Capacities 8 and 4 match the entries added below: eight providers (four feature entries,
        // host schedule, host context, dataBoundSource, controller link) and four collections
        // (three feature entry collections and the host hub).
        SetSourceBuilder entryBuilder = new SetSourceBuilder(8, 4);
        entryBuilder.addProvider(this.featureModule.primaryEntry);
        entryBuilder.addProvider(this.featureModule.secondaryEntry);
        entryBuilder.addProvider(this.featureModule.tertiaryEntry);
        entryBuilder.addCollection(this.featureModule.primaryEntries);
        entryBuilder.addCollection(this.featureModule.secondaryEntries);
        entryBuilder.addCollection(this.featureModule.tertiaryEntries);
        entryBuilder.addProvider(this.featureModule.extraEntry);
        entryBuilder.addCollection(hostHub);
        entryBuilder.addProvider(hostSchedule);
        entryBuilder.addProvider(hostContextFactory);
        entryBuilder.addProvider(dataBoundSource);
        entryBuilder.addProvider(controllerLink);
        SetSource entrySet = entryBuilder.build();
        // hostRelay carries the finished entry set, together with the host holder, into the view
        // controller.
        RelayFactory hostRelay = new RelayFactory(hostHolder, entrySet);
        ScopeFactory scopeFactory = new ScopeFactory(applicationScope);
        FeatureModule viewFeatures = this.featureModule;
        ValueSource viewToken = viewFeatures.tokenSource;
        ValueSource viewName = viewFeatures.nameSource;
        // scopeBound combines the scope factory with the feature token and name sources and
        // storageHelper; initialize reads the same token and name sources again for its request.
        ScopeBoundFactory scopeBound = new ScopeBoundFactory(this.contextHolder, scopeFactory, viewToken, storageHelper, viewName);
        List viewProviders = ListUtil.withCapacity(1);
        List viewCollections = ListUtil.withCapacity(1);
        viewCollections.add(this.featureModule.viewContributions);
        viewProviders.add(this.featureModule.viewContribution);
        SetSource viewSet = new SetSource(viewProviders, viewCollections);
        ScopedSetWrapper viewSetWrapper = new ScopedSetWrapper(viewSet);
        FeatureModule engineFeatures = this.featureModule;
        RendererValue renderer = engineFeatures.renderer;
        // The view controller brings together the load set, host relay, renderer, scope-bound
        // factory, render state and wrapped view set, and is the first input of the engine.
        ViewControllerFactory viewController = new ViewControllerFactory(preferenceHelper, this.contextHolder, loadSetSource, hostRelay, renderer, scopeBound, renderStateSource, viewSetWrapper);
        HostListenerFactory hostListener = new HostListenerFactory(hostHolder);
        HostConfigFactory hostConfig = new HostConfigFactory(hostHolder);
        // Created empty because the engine hub that becomes its delegate is built from the engine
        // wrapper, which wraps an EngineFactory that already needs this holder; the holder breaks
        // that cycle.
        lazyHolder = new DeferredSource();
        ValueSource engineContext = engineFeatures.contextSource;
        TrackerValue tracker = engineFeatures.tracker;
        ValueSource engineExecutor = this.coreModule.executorSource;
        EngineFactory engine = new EngineFactory(viewController, engineContext, hostListener, jsonHelper, hostStateFactory, hostConfig, tracker, optionsSetSource, lazyHolder, engineExecutor);
        EngineWrapper engineWrapper = new EngineWrapper(engine);
        ValueSource hubContext = engineFeatures.contextSource;
        ReporterValue reporter = engineFeatures.reporter;
        RegistryValue hubRegistry = engineFeatures.registry;
        EngineHubFactory engineHub = new EngineHubFactory(hubContext, reporter, hubRegistry, engineWrapper);
        // The delegate may be bound only once.
        if (lazyHolder.delegate != null) {
            throw new IllegalStateException();
        }
        // Bound only after engineHub is complete, so the delegate is in place before initialize
        // wraps lazyHolder.
        lazyHolder.delegate = engineHub;
        PairFactory hostPair = new PairFactory(hostHolder, hubSource, 0);
        ApplicationValue registryApplication = this.coreModule.application;
        RegistryValue registry = this.featureModule.registry;
        RegistryFactory registryFactory = new RegistryFactory(registryApplication, registry);
        // Within this constructor registrySetSource is used only by registryLink, which becomes
        // the single provider of the session set.
        registrySetSource = Memoizer.cached(new RegistrySetFactory(registryFactory, 1));
        LinkFactory registryLink = new LinkFactory(registrySetSource);
        dispatchMirrorSource = Memoizer.cached(new DispatchMirrorFactory(assemblySource, dispatch, this.contextWrapSource, 0));
        List sessionProviders = ListUtil.withCapacity(1);
        List sessionCollections = ListUtil.withCapacity(3);
        sessionCollections.add(this.featureModule.dispatchContributions);
        sessionCollections.add(hostPair);
        sessionProviders.add(registryLink);
        // Session inputs: registryLink as the provider and the feature dispatch contributions plus
        // the host pair as collections, passed to a_2.c with dispatchMirrorSource.
        SetSource sessionSet = androidx.activity.result.a_2.c(sessionCollections, dispatchMirrorSource, sessionProviders, sessionCollections);
        ValueSource sessionContext = this.featureModule.contextSource;
        ValueSource session;
        // The chained assignment keeps a local so SummaryFactory receives this same instance.
        sessionSource = session = Memoizer.cached(new SessionFactory(sessionContext, sessionSet, this.contextHolder, 0));
        ValueSource optionsContext = this.featureModule.contextSource;
        CoreModule core = this.coreModule;
        HandlerValue optionsHandler = core.handler;
        OptionsValue options = core.options;
        ValueSource optionsBound;
        // contextLinkSource takes optionsBoundSource, so these two are built in this order;
        // SummaryFactory takes both.
        optionsBoundSource = optionsBound = Memoizer.cached(new OptionsBoundFactory(optionsContext, optionsHandler, this.contextHolder, options));
        ValueSource linkContext = this.featureModule.contextSource;
        ValueSource contextLink;
        contextLinkSource = contextLink = Memoizer.cached(new ContextLinkFactory(linkContext, optionsBoundSource));
        LayoutValue layout = this.featureModule.layout;
        LayoutFactory layoutFactory = new LayoutFactory(layout);
        List layoutProviders = ListUtil.withCapacity(1);
        List layoutCollections = ListUtil.withCapacity(1);
        layoutCollections.add(this.featureModule.layoutContributions);
        layoutProviders.add(layoutFactory);
        SetSource layoutSet = new SetSource(layoutProviders, layoutCollections);
        ValueSource layoutSets;
        // The layout set joins the LayoutFactory with the feature layout contributions and is
        // another SummaryFactory input.
        layoutSetSource = layoutSets = Memoizer.cached(new LayoutSetFactory(layoutSet, 0));
        FeatureModule summaryFeatures = this.featureModule;
        ValueSource summaryInput = summaryFeatures.summaryInputSource;
        ValueSource report = summaryFeatures.reportSource;
        CoreModule summaryCore = this.coreModule;
        ValueSource summaryExecutor = summaryCore.executorSource;
        ValueSource summarySession = summaryCore.sessionSource;
        ValueSource summaryStore = summaryCore.storeSource;
        ValueSource summaryCache = summaryCore.cacheSource;
        ValueSource summaryDatabase = summaryCore.databaseSource;
        ValueSource summaryVersion = summaryCore.versionSource;
        summarySource = Memoizer.cached(new SummaryFactory(aggregateSetSource, controllerSetSource, summaryInput, summaryTicks, report, summaryExecutor, session, assemblySource, contextLink, optionsBound, summarySession, layoutSets, summaryStore, summaryCache, summaryDatabase, summaryVersion, scheduleSetSource));
    }

    @Override
    public final StrategyParams initialize() {
        // Manager and endpoint are cast from applicationScope fields and checked with
        // Checks.requireValue before any other work.
        Manager manager = (Manager) this.applicationScope.manager;
        Checks.requireValue(manager);
        Endpoint endpoint = (Endpoint) this.applicationScope.endpoint;
        Checks.requireValue(endpoint);
        LoadSet loadSet = (LoadSet) loadSetSource.get();
        // createCallbacks runs on every initialize and builds a new entry set each time.
        CallbackSet callbacks = createCallbacks();
        Descriptor descriptor = featureModule.core.descriptor;
        // The same applicationScope endpoint field is read and checked again for the request,
        // alongside the label, token, a group from createGroup and the feature name.
        Endpoint requestEndpoint = (Endpoint) this.applicationScope.endpoint;
        Checks.requireValue(requestEndpoint);
        String label = (String) this.applicationScope.label;
        TokenValue token = (TokenValue) featureModule.tokenSource.get();
        EndpointGroup group = this.applicationScope.createGroup();
        String name = (String) featureModule.nameSource.get();
        EndpointRequest request = new EndpointRequest(requestEndpoint, label, token, group, name);
        RenderState renderState = (RenderState) renderStateSource.get();
        // The strategy's entry group is the core base entries plus one ListenerEntry pairing the
        // feature monitor with the main runner.
        SetBuilder builder = new SetBuilder(2);
        builder.addAll(featureModule.core.baseEntries);
        Monitor monitor = (Monitor) featureModule.monitorSource.get();
        TaskRunner runner = TaskRunners.mainRunner;
        Checks.requireValue(runner);
        builder.add(new ListenerEntry(monitor, runner));
        FrozenSet entries = builder.build();
        EntryGroup entryGroup = new EntryGroup(entries);
        StrategyCore strategyCore = new StrategyCore(manager, endpoint, loadSet, callbacks, descriptor, request, renderState, entryGroup);
        Context context = (Context) featureModule.contextSource.get();
        // Host frame, view and anchor, and the feature view tracker, are each checked with
        // Checks.requireValue before being placed in StrategyParams.
        Frame frame = this.hostHolder.frame;
        Checks.requireValue(frame);
        View view = this.hostHolder.view;
        Checks.requireValue(view);
        HostHolder holder = this.hostHolder;
        Decor decor = holder.decor;
        Anchor anchor = holder.anchor;
        Checks.requireValue(anchor);
        ViewTracker viewTracker = (ViewTracker) featureModule.tools.viewTracker;
        Checks.requireValue(viewTracker);
        OptionsSet optionsSet = (OptionsSet) optionsSetSource.get();
        // The lazy value wraps lazyHolder, whose delegate the constructor has already bound to the
        // engine hub.
        LazyValue lazy = Memoizer.lazy(lazyHolder);
        Executor executor = (Executor) coreModule.executorSource.get();
        return new StrategyParams(strategyCore, context, frame, view, decor, anchor, viewTracker, optionsSet, lazy, executor);
    }

    /**
     * Gathers ten values: nine read through get() on component and feature sources, plus a
     * callback set newly built by createCallbacks.
     */
    public final PrimaryBundle primaryBundle() {
        return new PrimaryBundle((AggregateSet) aggregateSetSource.get(), (ScheduleSet) scheduleSetSource.get(), (CollectedSet) collectedSetSource.get(), (ControllerSet) controllerSetSource.get(), createCallbacks(), (Report) featureModule.reportSource.get(), (TickSet) tickSetSource.get(),
                (ExtraSet) extraSetSource.get(), (SnapshotSet) snapshotSetSource.get(), (ArchiveSet) archiveSetSource.get());
    }

    /**
     * Same ten arguments in the same order as primaryBundle; only the bundle type differs.
     */
    public final SecondaryBundle secondaryBundle() {
        return new SecondaryBundle((AggregateSet) aggregateSetSource.get(), (ScheduleSet) scheduleSetSource.get(), (CollectedSet) collectedSetSource.get(), (ControllerSet) controllerSetSource.get(), createCallbacks(), (Report) featureModule.reportSource.get(), (TickSet) tickSetSource.get(),
                (ExtraSet) extraSetSource.get(), (SnapshotSet) snapshotSetSource.get(), (ArchiveSet) archiveSetSource.get());
    }

    public final CallbackSet createCallbacks() {
        HostHolder holder = this.hostHolder;
        int marker = FrozenSet.initMarker;
        // Entries are tied to one of three runners: main for the filtered entries and the
        // controller, shared for the hub and the context listener, alternate for the host-bound
        // value.
        SetBuilder builder = new SetBuilder(12);
        // The three feature entry sources and dataBoundSource already yield ListenerEntry values
        // and are added as they are.
        builder.add((ListenerEntry) featureModule.primaryEntry.get());
        builder.add((ListenerEntry) featureModule.secondaryEntry.get());
        builder.add((ListenerEntry) featureModule.tertiaryEntry.get());
        Filter filter = (Filter) featureModule.filterSource.get();
        TaskRunner mainRunner = TaskRunners.mainRunner;
        Checks.requireValue(mainRunner);
        // Filtered entries come from DataHelper.filterEntries with the feature filter and the main
        // runner, and the result is checked before merging.
        Set filtered = DataHelper.filterEntries(filter, mainRunner);
        Checks.requireValue(filtered);
        builder.addAll(filtered);
        builder.addAll(featureModule.core.extraEntries);
        Set empty = Collections.emptySet();
        Checks.requireValue(empty);
        builder.addAll(empty);
        builder.add((ListenerEntry) featureModule.extraEntry.get());
        Hub hub = (Hub) hubSource.get();
        TaskRunner sharedRunner;
        // sharedRunner is captured inside this expression so the context listener below runs on
        // the same runner as the hub.
        Set hubEntries = Collections.singleton(new ListenerEntry(hub, sharedRunner = TaskRunners.sharedRunner));
        Checks.requireValue(hubEntries);
        builder.addAll(hubEntries);
        HostBound hostBound = (HostBound) hostBoundSource.get();
        builder.add(new ListenerEntry(hostBound, TaskRunners.alternateRunner));
        Context context = (Context) featureModule.contextSource.get();
        PlatformDetails details = (PlatformDetails) coreModule.platform.details;
        Checks.requireValue(details);
        Endpoint endpoint = (Endpoint) this.applicationScope.endpoint;
        Checks.requireValue(endpoint);
        RequestInfo requestInfo = (RequestInfo) featureModule.network.requestInfo;
        Checks.requireValue(requestInfo);
        // ContextListener combines the app context with platform details, endpoint and request
        // info; the last three are checked first.
        builder.add(new ListenerEntry(new ContextListener(context, details, endpoint, requestInfo), sharedRunner));
        builder.add((ListenerEntry) dataBoundSource.get());
        Controller controller = (Controller) controllerSource.get();
        builder.add(new ListenerEntry(controller, mainRunner));
        // The finished set goes to hostHolder.buildCallbacks, and its result is what callers
        // receive.
        return holder.buildCallbacks(builder.build());
    }

    @Override
    public final CollectedSet collectedSet() {
        return (CollectedSet) collectedSetSource.get();
    }

    public final LoadSet loadSet() {
        return (LoadSet) loadSetSource.get();
    }

    public final Session session() {
        return (Session) sessionSource.get();
    }

    public final Summary summary() {
        return (Summary) summarySource.get();
    }

    /**
     * Unlike the two larger bundles, this one builds no callbacks and instead carries the options
     * set, session and assembly with the aggregate and collected sets.
     */
    public final CompactBundle compactBundle() {
        AggregateSet aggregateSet = (AggregateSet) aggregateSetSource.get();
        CollectedSet collectedSet = (CollectedSet) collectedSetSource.get();
        OptionsSet optionsSet = (OptionsSet) optionsSetSource.get();
        Session session = (Session) sessionSource.get();
        Assembly assembly = (Assembly) assemblySource.get();
        return new CompactBundle(aggregateSet, collectedSet, optionsSet, session, assembly);
    }
}
