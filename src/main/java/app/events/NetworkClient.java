/*
 * Has no members; the test's instance fills PipelineComponents.networkClient.
 */
package app.events;

public interface NetworkClient {
}
