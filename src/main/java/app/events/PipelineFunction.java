package app.events;

/**
 * A pipeline stage built from the components; it passes each item on unchanged.
 */
public class PipelineFunction implements functions.Mapper {
    public final PipelineComponents config;
    public final int kind;

    public PipelineFunction(PipelineComponents config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    /**
     * Identity: returns its argument as is; the tests' subclasses override this.
     */
    @Override
    public Object apply(Object value) {
        return value;
    }
}
