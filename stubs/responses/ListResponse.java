/* Stands in for Firebase In-App Messaging's FetchEligibleCampaignsResponse (R8-renamed): a list of items. */
package responses;

public class ListResponse {
    private final com.google.protobuf.g0_2 items;

    public ListResponse(com.google.protobuf.g0_2 items) {
        this.items = items;
    }

    public com.google.protobuf.g0_2 getItems() {
        return items;
    }
}
