/*
 * Has no members; the test's instance fills PipelineComponents.clientInfoProvider.
 */
package app.events;

public interface ClientInfoProvider {
}
