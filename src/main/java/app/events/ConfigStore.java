/*
 * Has no members; the test's instance fills PipelineComponents.configStore.
 */
package app.events;

public interface ConfigStore {
}
