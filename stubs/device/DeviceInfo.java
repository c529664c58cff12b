/* Stands in for an R8-renamed Firebase In-App Messaging service (device details); a type only. */
package device;

public interface DeviceInfo {
}
