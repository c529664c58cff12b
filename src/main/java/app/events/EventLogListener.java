/*
 * On task success, turns the received id into an engagement event and sends it. The logger builds
 * an event for the stored client info and the id, the event type is set according to kind, and the
 * serialized bytes go to the logger's transport at default priority.
 */
package app.events;

import com.google.android.gms.tasks.OnSuccessListener;

public final class EventLogListener implements OnSuccessListener {
	public final int kind;
	public final EngagementLogger logger;
	public final device.ClientInfo clientInfo;
	
	public EventLogListener(EngagementLogger logger, device.ClientInfo clientInfo, int kind) {
		this.kind = kind;
		this.logger = logger;
		this.clientInfo = clientInfo;
	}
	
	@Override
	public final void onSuccess(Object id) {
		// Both branches send with this same DEFAULT priority.
		dispatch.Priority priority = dispatch.Priority.DEFAULT;
		// kind 0 logs an impression, any other kind logs a click
		switch (this.kind) {
			case 0: {
				// The success value must be a String, and anything else throws ClassCastException
				// here.
				String impressionId = (String) id;
				analytics.EventType impressionEventType = analytics.EventType.IMPRESSION_EVENT_TYPE;
				com.google.protobuf.z_2 impressionEventBuilder = logger.createEventBuilder(clientInfo, impressionId);
				impressionEventBuilder.c();
				analytics.EngagementEvent.setEventType((analytics.EngagementEvent) impressionEventBuilder.b, impressionEventType);
				// The transport carries only these serialized bytes, not the event object.
				byte[] impressionEvent = ((analytics.EngagementEvent) impressionEventBuilder.a()).toByteArray();
				delivery.EventTransport transport = (delivery.EventTransport) logger.transportHolder.transport;
				dispatch.TransportEvent impressionEventDetails = new dispatch.TransportEvent(impressionEvent, priority, null);
				transport.getClass();
				transport.send(impressionEventDetails, new com.applovin.exoplayer2.m.t(2));
				// Without this return, the switch would fall through into default and log a click
				// for the same id as well.
				return;
			}
			default: {
				// Same steps as the impression branch, differing only in the event type.
				String clickId = (String) id;
				analytics.EventType clickEventType = analytics.EventType.CLICK_EVENT_TYPE;
				com.google.protobuf.z_2 clickEventBuilder = logger.createEventBuilder(clientInfo, clickId);
				clickEventBuilder.c();
				analytics.EngagementEvent.setEventType((analytics.EngagementEvent) clickEventBuilder.b, clickEventType);
				byte[] clickEvent = ((analytics.EngagementEvent) clickEventBuilder.a()).toByteArray();
				delivery.EventTransport transport = (delivery.EventTransport) logger.transportHolder.transport;
				dispatch.TransportEvent clickEventDetails = new dispatch.TransportEvent(clickEvent, priority, null);
				transport.getClass();
				transport.send(clickEventDetails, new com.applovin.exoplayer2.m.t(2));
			}
		}
	}
}
