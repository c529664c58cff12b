/*
 * Maps a Boolean input to the payload fixed at construction, and the mode only picks between
 * branches that behave the same.
 */
package app.events;

public final class ConstantBooleanMapper implements functions.Mapper {
	public final int mode;
	public final data.Payload value;

    public ConstantBooleanMapper(data.Payload value, int mode) {
		this.mode = mode;
        this.value = value;
    }
	
	@Override
	public Object apply(Object object) {
		// every mode ignores the Boolean input and returns the fixed value
		switch (this.mode) {
            case 0: {
                // The cast only checks the input type: a non-Boolean value throws
                // ClassCastException, while null passes through.
                Boolean bool = (Boolean) object;
                return this.value;
            }
			default: {
                Boolean bool = (Boolean) object;
                return this.value;
            }
        }
	}
}
