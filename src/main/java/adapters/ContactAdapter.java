/*
 * Backs a RecyclerView with the given contact strings, keeping the caller's list itself, so
 * whoever changes that list must notify the adapter afterwards. Each row is a plain TextView built
 * in code. Binding sets the text at the position and attaches itemClickListener as it is at bind
 * time, so setting the listener later affects only rows bound after that.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listeners.AuthCompleteListener;

/** One row per contact, its name and number; a tap goes to itemClickListener. */
public final class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.Row> {
    public final ArrayList<String> contacts;
    public AuthCompleteListener itemClickListener;

    public ContactAdapter(ArrayList<String> contacts) {
        this.contacts = contacts;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // The padding is in pixels: 16 above and below, none at the sides.
        view.setPadding(0, 16, 0, 16);
        return new Row(view);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        ((TextView) row.itemView).setText(contacts.get(position));
        row.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public Row(TextView view) {
            super(view);
        }
    }
}
