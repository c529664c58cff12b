/* Stands in for javax.inject.Provider / Dagger's Provider (R8-renamed). */
package providers;

public interface ValueProvider {
    Object get();
}
