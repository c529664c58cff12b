/* Stands in for Firebase In-App Messaging's CampaignAnalytics (R8-renamed protobuf-lite message):
   an engagement with one campaign id and its event type, serialized as "id:EVENT_TYPE". */
package analytics;

import java.nio.charset.StandardCharsets;

public final class EngagementEvent {
    private final String campaignId;
    private EventType eventType;

    public EngagementEvent(String campaignId) {
        this.campaignId = campaignId;
    }

    public static void setEventType(EngagementEvent event, EventType eventType) {
        event.eventType = eventType;
    }

    /**
     * Gives the UTF-8 text "id:TYPE", not the protobuf wire bytes the real message gives; a type
     * that was never set prints as null.
     */
    public byte[] toByteArray() {
        return (campaignId + ":" + eventType).getBytes(StandardCharsets.UTF_8);
    }
}
