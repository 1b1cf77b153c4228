/*
 * Shows account switcher rows in a spinner using the platform's simple spinner layouts. The closed
 * view and each drop-down entry go through the same labelling step, so the text rules below apply
 * to both.
 */
package app.accounts.switcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** The account switcher's entries: the account's description (else its number), and the line's phone number. */
public class AccountSwitcherAdapter extends ArrayAdapter<AccountRow> {

    public AccountSwitcherAdapter(Context context, List<AccountRow> rows) {
        super(context, android.R.layout.simple_spinner_item, rows);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(super.getView(position, convertView, parent), getItem(position));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(super.getDropDownView(position, convertView, parent), getItem(position));
    }

    private View label(View view, AccountRow row) {
        // A null or empty description falls back to the account number. A line adds its phone
        // number after a dash: title empty, number 123 and phone 0700 give "123 - 0700".
        String name = row.title == null || row.title.isEmpty() ? row.accountNumber : row.title;
        ((TextView) view).setText(row.altTitle == null ? name : name + " - " + row.altTitle);
        return view;
    }
}
