/* Stands in for Google Datatransport's Transport (R8-renamed): sends one event. */
package delivery;

public interface EventTransport {
    void send(dispatch.TransportEvent event, com.applovin.exoplayer2.m.t callback);
}
