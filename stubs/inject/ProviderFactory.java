/* Stands in for Dagger's Factory (R8-renamed): a provider that builds its value. */
package inject;

public interface ProviderFactory extends providers.ValueProvider {
}
