/*
 * Has no members; the test's instance fills PipelineComponents.eventFilter.
 */
package app.events;

public interface EventFilter {
}
