/*
 * Has no members; the test's instance fills PipelineComponents.eventLogger.
 */
package app.events;

public interface EventLogger {
}
