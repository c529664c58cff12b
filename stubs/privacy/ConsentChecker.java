/* Stands in for an R8-renamed Firebase In-App Messaging service (data-collection consent); a type only. */
package privacy;

public interface ConsentChecker {
}
