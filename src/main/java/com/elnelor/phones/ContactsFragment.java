/*
 * Lists contacts in a RecyclerView from layout fragment_2, but only when both the contacts
 * permission and the READ_CONTACTS preference allow it. C binds the views and then calls
 * loadContacts. H repeats the permission view update and the load once each time
 * GlobalApplication.refreshContacts is set. loadContacts either starts a ContactLoader with this
 * fragment or, when GlobalApplication.shownContacts already has entries, goes straight to
 * showContacts.
 */
package com.elnelor.phones;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ContactAdapter;
import listeners.AuthCompleteListener;
import loaders.ContactLoader;

import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

import java.util.ArrayList;

public class ContactsFragment extends Fragment {

    public EditText searchBox;
    public ProgressBar progressBar;

    public RecyclerView recyclerView;
    public ContactAdapter contactAdapter;

    public Button permissionButton;
    public CardView permissionCard;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public View C(LayoutInflater inflater, ViewGroup container) {
        View fragmentView = inflater.inflate(R.layout.fragment_2, container, false);
        // Any exception from binding or loading is swallowed, so the inflated view is still
        // returned.
        try {
            bindViews(fragmentView);
            loadContacts();

        } catch (Exception e) {
        }
        return fragmentView;
    }

    @Override
    public void H() {
        // The flag is cleared before reloading, so each refresh request is handled once, and
        // super.H() runs whether or not it was set.
        if(GlobalApplication.refreshContacts){
            GlobalApplication.refreshContacts = false;
            updatePermissionView();
            loadContacts();
		}
		super.H();
    }

    public void showContacts(){
        try {
            // loadContacts made the progress bar VISIBLE, and it is hidden again here before the
            // adapter is built.
            progressBar.setVisibility(ProgressBar.INVISIBLE);
            // The adapter wraps GlobalApplication.shownContacts itself, not a copy made here.
            ArrayList list = GlobalApplication.shownContacts;
            contactAdapter = new ContactAdapter(list);
            contactAdapter.itemClickListener = new AuthCompleteListener(this, 0);
            // Only the first call attaches an adapter. Later calls notify the adapter already
            // attached, so the contactAdapter built on those calls is not the one the RecyclerView
            // uses.
            if (recyclerView.getAdapter() == null)
                recyclerView.setAdapter(contactAdapter);
            else
                recyclerView.getAdapter().notifyDataSetChanged();
            // keep a copy of all local contacts
            if (list.size() > 0) GlobalApplication.allContacts.addAll(list);
        }
        catch (Exception e){
            // Reported with codes 42 and 5, while bindViews reports with 42 and 3, so the second
            // number shows which method failed.
            AppHelper.reportError(e, 42, 5, null);
        }
    }

    public void bindViews(View fragment){
        try {
            searchBox = fragment.findViewById(R.id.txtSearch);
            recyclerView = fragment.findViewById(R.id.recyclerView1);
            progressBar = fragment.findViewById(R.id.progressBar1);
            permissionButton = fragment.findViewById(R.id.btnRequestPermission);
            permissionCard = fragment.findViewById(R.id.card_view);

            recyclerView.setLayoutManager(new LinearLayoutManager(GlobalApplication.appContext));

            progressBar.setVisibility(ProgressBar.INVISIBLE);

            permissionButton.setOnClickListener(new FragmentButtonListener(this,9));
            updatePermissionView();

            searchBox.addTextChangedListener(new FragmentTextWatcher(this,3));

        } catch (Exception e) {
            AppHelper.reportError(e, 42, 3, null);
        }
    }

    public void loadContacts(){
        // Both the runtime permission check and the stored READ_CONTACTS flag, which defaults to
        // false, must pass. Otherwise nothing loads and the progress bar stays as it was.
        if(GlobalApplication.hasContactsPermission() && AppHelper.readBoolean("READ_CONTACTS", false)){
            progressBar.setVisibility(ProgressBar.VISIBLE);
            // An empty shownContacts starts a ContactLoader. A filled one is shown directly without
            // reloading.
            if(GlobalApplication.shownContacts.size() == 0) new ContactLoader(this).start();
            else showContacts();
        }
    }

    public void updatePermissionView(){
        // Uses the same two-part test as loadContacts: on success the button is hidden and the
        // card shown, otherwise the reverse. INVISIBLE keeps the hidden view's space in the
        // layout.
        if(GlobalApplication.hasContactsPermission() && AppHelper.readBoolean("READ_CONTACTS", false)) {
            permissionButton.setVisibility(View.INVISIBLE);
            permissionCard.setVisibility(View.VISIBLE);
        }
        else{
            permissionButton.setVisibility(View.VISIBLE);
            permissionCard.setVisibility(View.INVISIBLE);
		}
    }
}
