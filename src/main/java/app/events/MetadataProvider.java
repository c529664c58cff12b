/*
 * Has no members; the test's instance fills PipelineComponents.metadataProvider.
 */
package app.events;

public interface MetadataProvider {
}
