package app.ui.toast;

public abstract class ToastAttributes {
    /**
     * CustomToast reads styled values by their index in this array. Reordering the entries changes
     * which attribute each index returns.
     */
    public static final int[] attributeIds = {
        2130969619,
        2130969620,
        2130969621,
        2130969622,
        2130969623,
        2130969624,
        2130969625,
        2130969626,
        2130969627,
        2130969628,
        2130969629,
        2130969630,
        2130969631
    };
}
