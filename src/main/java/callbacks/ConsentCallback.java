package callbacks;

import h5.h_2;

/**
 * The consent callbacks of MainActivity; they are the navigation bar's listener too, which gives
 * MessageHandler the activity.
 */
public interface ConsentCallback extends h_2 {
}
