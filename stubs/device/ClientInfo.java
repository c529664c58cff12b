/* Stands in for Firebase In-App Messaging's client info (R8-renamed); a type only. */
package device;

public interface ClientInfo {
}
