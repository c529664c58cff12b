/* Stands in for Dagger's InstanceFactory (R8-renamed): provides one given instance. */
package inject;

public class InstanceProvider implements providers.ValueProvider {
    private final Object instance;

    public InstanceProvider(Object instance) {
        // No null check here; Dagger's InstanceFactory.create rejects null.
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
