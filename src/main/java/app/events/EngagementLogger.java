package app.events;

/**
 * Builds engagement events for a campaign id; they are sent through the transport it holds.
 */
public class EngagementLogger {
    /** Holds the transport, which may be set after the logger is made. */
    public static final class TransportHolder {
        /**
         * Typed Object so the holder can carry any transport; readers cast it back.
         */
        public Object transport;
    }

    public final TransportHolder transportHolder = new TransportHolder();

    public EngagementLogger(delivery.EventTransport transport) {
        transportHolder.transport = transport;
    }

    /**
     * Returns a fresh builder on each call, wrapping an event for campaignId; nothing is sent
     * here.
     */
    public com.google.protobuf.z_2 createEventBuilder(device.ClientInfo clientInfo, String campaignId) {
        return new com.google.protobuf.z_2(new analytics.EngagementEvent(campaignId));
    }
}
