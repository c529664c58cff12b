/* Stands in for an R8-merged lambda class of Firebase In-App Messaging (a Function stage that is
   given the app id); here it passes each item on unchanged. */
package auth;

public final class AuthCompleteListener implements functions.Mapper {
    public final String appId;
    public final int kind;

    public AuthCompleteListener(String appId, int kind) {
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return value;
    }
}
