/*
 * Has no members; the test's instance fills PipelineComponents.storageProvider.
 */
package app.events;

public interface StorageProvider {
}
