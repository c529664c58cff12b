/*
 * Shows the user's saved number from layout fragment_4, with two count lines read from
 * GlobalApplication. The send button gets FragmentButtonListener(this, 10), and the number field
 * gets FragmentTextWatcher(this, 4).
 */
package com.elnelor.phones;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

public class MyNumberFragment extends Fragment {
    public EditText myNumberInput;
    public TextView namesCountLabel;
    public TextView searchCountLabel;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public View C(LayoutInflater inflater, ViewGroup container) {
        View fragmentView = inflater.inflate(R.layout.fragment_4, container, false);

        myNumberInput = fragmentView.findViewById(R.id.txtMyNumber1);
        namesCountLabel = fragmentView.findViewById(R.id.txtNamesForYourNumberCount);
        searchCountLabel = fragmentView.findViewById(R.id.txtSearchForYourNumberCount);
        Button btnSend = fragmentView.findViewById(R.id.btnSendMsg);
        btnSend.setOnClickListener(new FragmentButtonListener(this,10));

        // The watcher is added before setText below, so filling in the saved number also fires it.
        myNumberInput.addTextChangedListener(new FragmentTextWatcher(this,4));

        // The field is filled from the preference keyed by the myNumber1 string, with a default of
        // null. Any failure while reading or formatting is swallowed, which leaves the labels as
        // the layout set them.
        try {
            myNumberInput.setText(AppHelper.readString(GlobalApplication.appContext.getResources().getString(R.string.myNumber1), null));

            // Each label is the localized caption, then the SEPARATOR_TOW_DOTS string, then the
            // count. For example, a namesForNumberCount of 7 ends this label with "7".
            namesCountLabel.setText((t(R.string.NAMES_REG_FOR_THIS_NUM)) + GlobalApplication.appContext.getResources().getString(R.string.SEPARATOR_TOW_DOTS) + GlobalApplication.namesForNumberCount);
            searchCountLabel.setText(t(R.string.STATISTICS_SEARCH_TIME) + GlobalApplication.appContext.getResources().getString(R.string.SEPARATOR_TOW_DOTS) + GlobalApplication.searchesForNumberCount);
        } catch (Exception exception){

        }
        return fragmentView;
    }
}
