/* Stands in for Google Datatransport's Event (R8-renamed): payload bytes with their priority. */
package dispatch;

public final class TransportEvent {
    public final byte[] payload;
    public final Priority priority;
    public final Object productData;

    public TransportEvent(byte[] payload, Priority priority, Object productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }
}
