/*
 * Has no members; the test's instance fills PipelineComponents.sessionTracker.
 */
package app.events;

public interface SessionTracker {
}
