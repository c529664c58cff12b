/* Stands in for an R8-renamed Firebase In-App Messaging service (installation ids); a type only. */
package ids;

public interface IdProvider {
}
