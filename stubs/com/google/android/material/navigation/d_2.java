/* Stands in for Material's NavigationBarView (R8-renamed d): a row with a button for each item of
   its menu, under the item's id. A tap runs the bar's menu callback with the bar as its target, as
   the library's own callback does (R8 merged that callback into messaging.MessageHandler). e is the
   item-selected listener. */
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import h5.h_2;
import messaging.MessageHandler;

public class d_2 extends LinearLayout {
    public h_2 e;

    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void inflateMenu(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Button button = new Button(getContext());
            button.setId(item.getItemId());
            button.setText(item.getTitle());
            button.setOnClickListener(view -> new MessageHandler(this, 0).g(null, item));
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnItemSelectedListener(h_2 listener) {
        e = listener;
    }
}
