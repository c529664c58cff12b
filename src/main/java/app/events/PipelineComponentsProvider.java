/*
 * Factory that assembles a PipelineComponents from fifteen injected providers. The constructor
 * only stores the providers, and nothing is resolved until get() is called. get() asks each
 * provider for its value, casts it to the expected type, and passes all fifteen positionally into
 * the PipelineComponents constructor. Every call of get() builds a new PipelineComponents, and
 * whether the dependencies inside are shared between calls depends on the providers.
 */
package app.events;

import java.util.concurrent.Executor;

import operators.SharedSource;

public final class PipelineComponentsProvider implements inject.ProviderFactory {
	/**
	 * Each field holds a provider rather than the dependency itself, and is read only in get().
	 */
	public final providers.ValueProvider configStoreProvider;
    public final providers.ValueProvider consentCheckerProvider;
    public final providers.ValueProvider eventFilterProvider;
    public final providers.ValueProvider storageProviderProvider;
    public final providers.ValueProvider ioSchedulerProvider;
    public final providers.ValueProvider clockSourceProvider;
    public final providers.ValueProvider deviceInfoProvider;
    public final providers.ValueProvider computeSchedulerProvider;
    public final providers.ValueProvider idProviderProvider;
    public final providers.ValueProvider clientInfoProviderProvider;
    public final providers.ValueProvider sessionTrackerProvider;
    public final providers.ValueProvider networkClientProvider;
    public final providers.ValueProvider eventLoggerProvider;
    public final providers.ValueProvider metadataProviderProvider;
    public final providers.ValueProvider executorProvider;
	
	/**
	 * The metadata and executor providers arrive with their own declared types, which must be
	 * assignable to ValueProvider, and are stored in plain ValueProvider fields so that get()
	 * treats all fifteen the same way.
	 */
	public PipelineComponentsProvider(
		providers.ValueProvider ioSchedulerProvider,
		providers.ValueProvider computeSchedulerProvider,
        providers.ValueProvider configStoreProvider,
        providers.ValueProvider consentCheckerProvider,
        providers.ValueProvider eventFilterProvider,
		providers.ValueProvider sessionTrackerProvider,
		providers.ValueProvider networkClientProvider,
        providers.ValueProvider clientInfoProviderProvider,
		providers.ValueProvider storageProviderProvider,
		providers.ValueProvider deviceInfoProvider,
		providers.ValueProvider clockSourceProvider,
		providers.ValueProvider idProviderProvider,
		providers.ValueProvider eventLoggerProvider,
		inject.InstanceProvider metadataProviderProvider,
		executors.ExecutorProvider executorProvider) {
		this.ioSchedulerProvider = ioSchedulerProvider;
		this.computeSchedulerProvider = computeSchedulerProvider;
        this.configStoreProvider = configStoreProvider;
        this.consentCheckerProvider = consentCheckerProvider;
        this.eventFilterProvider = eventFilterProvider;
		this.sessionTrackerProvider = sessionTrackerProvider;
		this.networkClientProvider = networkClientProvider;
        this.clientInfoProviderProvider = clientInfoProviderProvider;
		this.storageProviderProvider = storageProviderProvider;
		this.deviceInfoProvider = deviceInfoProvider;
		this.clockSourceProvider = clockSourceProvider;
		this.idProviderProvider = idProviderProvider;
		this.eventLoggerProvider = eventLoggerProvider;
		this.metadataProviderProvider = metadataProviderProvider;
		this.executorProvider = executorProvider;
	}
	
	@Override
    public final Object get() {
        // Providers are resolved in the order of the PipelineComponents constructor parameters.
        // Each cast throws ClassCastException if a provider yields another type, while a null
        // value passes the cast and is stored as null.
        SharedSource ioScheduler = (SharedSource) ioSchedulerProvider.get();
        SharedSource computeScheduler = (SharedSource) computeSchedulerProvider.get();
        ConfigStore configStore = (ConfigStore) configStoreProvider.get();
        privacy.ConsentChecker consentChecker = (privacy.ConsentChecker) consentCheckerProvider.get();
		EventFilter eventFilter = (EventFilter) eventFilterProvider.get();
		SessionTracker sessionTracker = (SessionTracker) sessionTrackerProvider.get();
        NetworkClient networkClient = (NetworkClient) networkClientProvider.get();
        ClientInfoProvider clientInfoProvider = (ClientInfoProvider) clientInfoProviderProvider.get();
		StorageProvider storageProvider = (StorageProvider) storageProviderProvider.get();
        device.DeviceInfo deviceInfo = (device.DeviceInfo) deviceInfoProvider.get();
		ClockSource clockSource = (ClockSource) clockSourceProvider.get();
        ids.IdProvider idProvider = (ids.IdProvider) idProviderProvider.get();
		EventLogger eventLogger = (EventLogger) eventLoggerProvider.get();
        MetadataProvider metadataProvider = (MetadataProvider) metadataProviderProvider.get();
        Executor executor = (Executor) executorProvider.get();
        // Arguments are positional. ioScheduler must come before computeScheduler, since both are
        // SharedSource and a swap would not be caught by the compiler.
        return new PipelineComponents(ioScheduler, computeScheduler, configStore, consentChecker,
			eventFilter, sessionTracker, networkClient, clientInfoProvider, storageProvider,
			deviceInfo, clockSource, idProvider, eventLogger, metadataProvider, executor);
    }
}
