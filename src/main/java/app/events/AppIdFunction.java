package app.events;

/**
 * The last stage, built from the components and the app id; it passes the chosen item on unchanged.
 */
public class AppIdFunction implements functions.Mapper {
    public final PipelineComponents config;
    public final String appId;
    public final int kind;

    public AppIdFunction(PipelineComponents config, String appId, int kind) {
        this.config = config;
        this.appId = appId;
        this.kind = kind;
    }

    /**
     * Identity: returns the very object it was given.
     */
    @Override
    public Object apply(Object value) {
        return value;
    }
}
