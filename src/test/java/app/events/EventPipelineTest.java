/*
 * Checks the event pipeline's small pieces: a task listener that delivers one signal, the
 * engagement events sent through the transport, the transformer's chaining, the components
 * provider's wiring, and the boolean mapper. Fixtures come from the parts array of empty anonymous
 * instances, so assertSame and assertArrayEquals show that each part is passed through as the same
 * object.
 */
package app.events;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.Test;

public class EventPipelineTest {
    // In PipelineComponents constructor order, which is also the order get() calls its providers.
    private final Object[] parts = {new operators.SharedSource() { }, new operators.SharedSource() { },
        new ConfigStore() { }, new privacy.ConsentChecker() { }, new EventFilter() { }, new SessionTracker() { },
        new NetworkClient() { }, new ClientInfoProvider() { }, new StorageProvider() { }, new device.DeviceInfo() { },
        new ClockSource() { }, new ids.IdProvider() { }, new EventLogger() { }, new MetadataProvider() { },
        (Executor) Runnable::run};

    /**
     * Wraps the first 13 parts in ValueProvider lambdas that count their calls in calls[n]. Parts
     * 13 and 14 go through InstanceProvider and ExecutorProvider subclasses that count as well, so
     * calls needs 15 slots.
     */
    private PipelineComponentsProvider provider(int[] calls) {
        providers.ValueProvider[] p = new providers.ValueProvider[13];
        for (int i = 0; i < p.length; i++) {
            // n is a copy of i for each pass, because the lambda can capture only an effectively
            // final local.
            int n = i;
            p[n] = () -> {
                calls[n]++;
                return parts[n];
            };
        }
        return new PipelineComponentsProvider(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11], p[12],
            new inject.InstanceProvider(parts[13]) {
                @Override public Object get() { calls[13]++; return super.get(); }
            },
            new executors.ExecutorProvider((Executor) parts[14]) {
                @Override public Object get() { calls[14]++; return super.get(); }
            });
    }

    /**
     * Records each signal as a string in seen, so the tests compare the exact order and number of
     * deliveries.
     */
    private static maybe.TaskResultEmitter emitter(List<String> seen) {
        return new maybe.TaskResultEmitter(new reactive.ResultObserver() {
            @Override public void onSuccess(Object value) { seen.add("success " + value); }
            @Override public void onError(Throwable error) { seen.add("error " + error.getClass().getSimpleName()); }
            @Override public void onComplete() { seen.add("complete"); }
        });
    }

    @Test
    public void emitterTaskListenerDeliversOneSignalUntilDisposed() {
        List<String> seen = new ArrayList<>();
        maybe.TaskResultEmitter emitter = emitter(seen);
        boolean[] handleDisposed = {false};
        emitter.set(() -> handleDisposed[0] = true);
        EmitterTaskListener listener = new EmitterTaskListener(emitter);
        // The second success must be dropped, because the first one disposes the emitter and runs
        // its handle's dispose.
        listener.onSuccess("x");
        listener.onSuccess("y");
        assertEquals(List.of("success x"), seen);
        assertTrue(handleDisposed[0]);
        // Checks the state reached through emitter.get as well as the handle's flag.
        assertSame(handles.DisposableState.DISPOSED, emitter.get());

        seen.clear();
        // A null success value arrives as a NullPointerException error, not as a success, as the
        // expected list shows.
        new EmitterTaskListener(emitter(seen)).onSuccess(null);
        new EmitterTaskListener(emitter(seen)).onFailure(new IllegalStateException("task failed"));
        maybe.TaskResultEmitter disposed = emitter(seen);
        // An emitter disposed beforehand drops both the success and the failure, so neither of the
        // next two lines adds anything to seen.
        disposed.dispose();
        new EmitterTaskListener(disposed).onSuccess("z");
        new EmitterTaskListener(disposed).onFailure(new IllegalStateException("late"));
        assertEquals(List.of("error NullPointerException", "error IllegalStateException"), seen);
    }

    @Test
    public void eventLogListenerSendsImpressionsAndClicksThroughTheTransport() {
        List<dispatch.TransportEvent> sent = new ArrayList<>();
        // The transport lambda records each event and never calls its callback.
        EngagementLogger logger = new EngagementLogger((event, callback) -> sent.add(event));
        // Kind 0 produces an impression and kind 3 a click, as the "campaign:TYPE" payloads show;
        // the second argument is null on both.
        new EventLogListener(logger, null, 0).onSuccess("campaign-1");
        new EventLogListener(logger, null, 3).onSuccess("campaign-2");
        assertEquals(2, sent.size());
        assertEquals("campaign-1:IMPRESSION_EVENT_TYPE", new String(sent.get(0).payload, StandardCharsets.UTF_8));
        assertEquals("campaign-2:CLICK_EVENT_TYPE", new String(sent.get(1).payload, StandardCharsets.UTF_8));
        assertSame(dispatch.Priority.DEFAULT, sent.get(1).priority);
    }

    @Test
    public void eventTransformerChainsTheFirstItemAfterItsStages() {
        // The stages receive components built by a real provider.
        PipelineComponents config = (PipelineComponents) provider(new int[15]).get();
        EventTransformer transformer = new EventTransformer(config, "app-1",
            new PipelineFunction(config, 0) {
                @Override public Object apply(Object value) { return value + "s"; }
            },
            new AppIdFunction(config, "app-1", 0) {
                @Override public Object apply(Object value) { return value + "u"; }
            },
            new listeners.ConsentFailureListener() {
                @Override public Object apply(Object value) { return value + "r"; }
            });
        // From items "b", "a" and "c", the expected "asur" is "a" followed by the suffixes s, u
        // and r, so the chain starts from "a", not from the first element "b", and applies the
        // stages in constructor order.
        Object result = transformer.apply(new responses.ListResponse(new com.google.protobuf.g0_2(List.of("b", "a", "c"))));
        assertEquals("asur", ((maybe.ChainedResult) result).get());
        // An empty list gives a result whose get is null, not an exception.
        Object none = transformer.apply(new responses.ListResponse(new com.google.protobuf.g0_2(List.of())));
        assertNull(((maybe.ChainedResult) none).get());
        // A null source fails at once with the message "source is null".
        NullPointerException e = assertThrows(NullPointerException.class,
            () -> transformer.apply(new responses.ListResponse(null)));
        assertEquals("source is null", e.getMessage());
    }

    @Test
    public void providerBuildsComponentsCallingEachProviderOncePerGet() {
        int[] calls = new int[15];
        PipelineComponentsProvider provider = provider(calls);
        // One get calls every provider exactly once; a second get calls each of them again instead
        // of reusing a result, which leaves 2 in every slot.
        PipelineComponents c = (PipelineComponents) provider.get();
        int[] once = new int[15];
        Arrays.fill(once, 1);
        assertArrayEquals(once, calls);
        Object[] fields = {c.ioScheduler, c.computeScheduler, c.configStore, c.consentChecker, c.eventFilter,
            c.sessionTracker, c.networkClient, c.clientInfoProvider, c.storageProvider, c.deviceInfo, c.clockSource,
            c.idProvider, c.eventLogger, c.metadataProvider, c.executor};
        // The fields are listed in parts order, so each field must hold the very object at the
        // same position.
        assertArrayEquals(parts, fields);
        provider.get();
        Arrays.fill(once, 2);
        assertArrayEquals(once, calls);
    }

    @Test
    public void constantBooleanMapperReturnsItsPayloadForBooleansOnly() {
        data.Payload payload = new data.Payload() { };
        // A Boolean input returns the payload itself; a String input throws ClassCastException.
        assertSame(payload, new ConstantBooleanMapper(payload, 0).apply(true));
        assertThrows(ClassCastException.class, () -> new ConstantBooleanMapper(payload, 1).apply("yes"));
    }
}
