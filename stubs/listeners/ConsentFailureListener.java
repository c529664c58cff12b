/* Stands in for an R8-merged lambda class of Firebase In-App Messaging (a Function stage); here it
   passes each item on unchanged. Not the same as consent.ConsentFailureListener. */
package listeners;

public class ConsentFailureListener implements functions.Mapper {
    @Override
    public Object apply(Object value) {
        return value;
    }
}
