/*
 * Turns a list response into a chained asynchronous result. apply() streams the response's items
 * through a series of mapping stages built from the shared PipelineComponents, the app id and the
 * three functions passed in. It then buffers the stream, wraps it, and returns a ChainedResult
 * that ends with an AppIdFunction.
 */
package app.events;

import java.util.Objects;

public final class EventTransformer implements functions.Mapper {
	public final PipelineComponents config;
    public final String appId;
    public final functions.Mapper serializer;
    public final functions.Mapper uploader;
    public final functions.Mapper retryPolicy;
	
	/**
	 * Each field takes the declared type of its parameter, so the serializer is a
	 * PipelineFunction, the uploader an AppIdFunction and the retryPolicy a
	 * ConsentFailureListener.
	 */
	public EventTransformer(PipelineComponents config, String appId, PipelineFunction serializer, AppIdFunction uploader, listeners.ConsentFailureListener retryPolicy) {
        this.config = config;
        this.appId = appId;
		this.serializer = serializer;
        this.uploader = uploader;
        this.retryPolicy = retryPolicy;
	}
	
	@Override
	public Object apply(Object event) {
        responses.ListResponse response = (responses.ListResponse) event;
		// Throws NullPointerException here when config is null, before any stage is built.
		config.getClass();
        com.google.protobuf.g0_2 items = response.getItems();
		// A null item list fails at once with the message "source is null" instead of inside a
		// later stage.
		Objects.requireNonNull(items, "source is null");
		operators.IterableSource itemSource = new operators.IterableSource(items, 1);
		PipelineFunction pipelineFunction = new PipelineFunction(config, 2);
		operators.MappingSource mappedSource = new operators.MappingSource(itemSource, pipelineFunction, 0);
        auth.AuthCompleteListener authCompleteListener = new auth.AuthCompleteListener(appId, 20);
		// The three injected functions run after the app id stage in this compose order, so
		// reordering the calls reorders those stages.
		operators.Source composedSource = new operators.MappingSource(mappedSource, authCompleteListener, 0).compose(this.serializer).compose(this.uploader).compose(this.retryPolicy);
		callbacks.ModeCallback modeCallback = new callbacks.ModeCallback(9);
        mappers.DefaultMapper defaultMapper = mappers.DefaultMapper.INSTANCE;
        operators.MappingSource defaultMappedSource = new operators.MappingSource(composedSource, defaultMapper, 2);
        messaging.MessageHandler messageHandler = new messaging.MessageHandler(modeCallback, 22);
        operators.MappingSource handledSource = new operators.MappingSource(defaultMappedSource, messageHandler, 1);
		int bufferSize = reactive.StreamDefaults.BUFFER_SIZE;
		validation.Checks.verifyPositive(bufferSize, "bufferSize");
        // The buffered stage is created only after the buffer size has passed the positivity
        // check.
        operators.BufferedSource bufferedSource = new operators.BufferedSource(handledSource, bufferSize);
        operators.WrappingSource wrappingSource = new operators.WrappingSource(bufferedSource);
        AppIdFunction appIdFunction = new AppIdFunction(config, appId, 1);
        // The returned value is the ChainedResult, not the items, and it carries both config and
        // appId through the AppIdFunction.
        return new maybe.ChainedResult(wrappingSource, appIdFunction, 0);
	}
}
