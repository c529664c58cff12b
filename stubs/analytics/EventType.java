/* Stands in for Firebase In-App Messaging's EventType (R8-renamed): the kind of engagement logged. */
package analytics;

public enum EventType {
    IMPRESSION_EVENT_TYPE,
    CLICK_EVENT_TYPE
}
