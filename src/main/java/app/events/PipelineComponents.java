/*
 * Bundles the fifteen dependencies of the event pipeline into one holder with final fields, so
 * EventTransformer and the functions it creates can reach schedulers, stores, network, clock, ids
 * and consent checks through a single reference. PipelineComponentsProvider fills it from injected
 * providers.
 */
package app.events;

import java.util.concurrent.Executor;

import operators.SharedSource;

public final class PipelineComponents {
	public final StorageProvider storageProvider;
	public final MetadataProvider metadataProvider;
	public final SharedSource computeScheduler;
    public final ConfigStore configStore;
	public final ClientInfoProvider clientInfoProvider;
	public final NetworkClient networkClient;
	public final SharedSource ioScheduler;
    public final device.DeviceInfo deviceInfo;
	public final ClockSource clockSource;
	public final SessionTracker sessionTracker;
	public final EventLogger eventLogger;
    public final ids.IdProvider idProvider;
	public final EventFilter eventFilter;
	public final privacy.ConsentChecker consentChecker;
    public final Executor executor;
    
    /**
     * Parameters come in a different order from the fields. ioScheduler and computeScheduler share
     * the type SharedSource, so swapping them at a call site still compiles and silently exchanges
     * the two schedulers. Each argument is stored as given, without null checks.
     */
    public PipelineComponents(SharedSource ioScheduler, SharedSource computeScheduler, ConfigStore configStore, privacy.ConsentChecker consentChecker, EventFilter eventFilter, SessionTracker sessionTracker, NetworkClient networkClient,
		ClientInfoProvider clientInfoProvider, StorageProvider storageProvider, device.DeviceInfo deviceInfo, ClockSource clockSource, ids.IdProvider idProvider, EventLogger eventLogger,
        MetadataProvider metadataProvider, Executor executor) {
        this.ioScheduler = ioScheduler;
        this.computeScheduler = computeScheduler;
		this.configStore = configStore;
        this.consentChecker = consentChecker;
		this.eventFilter = eventFilter;
		this.sessionTracker = sessionTracker;
        this.networkClient = networkClient;
        this.clientInfoProvider = clientInfoProvider;
		this.storageProvider = storageProvider;
        this.deviceInfo = deviceInfo;
		this.clockSource = clockSource;
		this.idProvider = idProvider;
		this.eventLogger = eventLogger;
        this.metadataProvider = metadataProvider;
        this.executor = executor;
    }
}
