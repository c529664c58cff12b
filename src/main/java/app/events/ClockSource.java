/*
 * Has no members; the test's instance fills PipelineComponents.clockSource.
 */
package app.events;

public interface ClockSource {
}
