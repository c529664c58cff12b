/*
 * Handles clicks on SearchFragment views, chosen by kind. Kind 0 pastes a cleaned number from the
 * clipboard into the search field. Kind 1 asks the MainActivity to activate contacts and hides the
 * prompt view. Any other kind starts a search.
 */
package com.elnelor.phones;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

import app.ui.toast.CustomToast;

public final class FragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final SearchFragment fragment;

    public FragmentClickListener(SearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Paste the phone number from the clipboard into the search field
                try {
                    // The toast appears before the clipboard is read, so it shows even when
                    // nothing is pasted.
                    Toast.makeText(GlobalApplication.appContext, R.string.PAST_FROM_MEMORY, Toast.LENGTH_LONG).show();
                    ClipboardManager clipboard = (ClipboardManager) GlobalApplication.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard.getPrimaryClip() != null) {
                        // Only the first item of the primary clip is used. coerceToText turns
                        // non-text items into text before cleanPhoneNumber runs. Any exception,
                        // such as an empty clip, ends the paste silently.
                        String number = fragment.cleanPhoneNumber(clipboard.getPrimaryClip().getItemAt(0)
                                .coerceToText(GlobalApplication.appContext.getApplicationContext()).toString());
                        fragment.searchInput.setText(number);
                        SearchFragment.hideKeyboard(fragment.k());
                    }
                } catch (Exception e) {
                }
                break;
            case 1:
                try {
                    MainActivity mainActivity = GlobalApplication.mainActivity;
                    // With no MainActivity stored globally, the click does nothing. INVISIBLE
                    // hides the prompt but keeps its layout space.
                    if (mainActivity != null) {
                        mainActivity.activateContacts();
                        fragment.activateContactsView.setVisibility(View.INVISIBLE);
                        Context context = GlobalApplication.appContext;
                        String message = context.getResources().getString(R.string.ACTIVE_CONTACTS);
                        new CustomToast(R.style.ToastRedCenterLong, context, message).show();
                    }
                } catch (Exception e) {
                    AppHelper.reportError(e, 100, 10015, null);
                }
                break;
            default:
                fragment.startSearch();
                break;
        }
    }
}
