/* Stands in for Material's SwipeDismissBehavior: d is the swipe direction, f and g the alpha start and end
   distances; r says whether a view may be swiped away (any view, unless a subclass says otherwise). */
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int d;
    public float f;
    public float g;

    public boolean r(View view) {
        return true;
    }
}
