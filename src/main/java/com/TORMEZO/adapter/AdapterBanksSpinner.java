/*
 * Lets a spinner show bank beans by name. ArrayAdapter inflates each closed row and each drop-down
 * row from the given layout, and both paths then overwrite the row's text with the bank name of
 * the item at that position.
 */
package com.TORMEZO.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.TORMEZO.web_service.model.GetDownBankDetailsResponseBean;

import java.util.List;

/** Row i of the bank spinner shows the name of banks.get(i). */
public class AdapterBanksSpinner extends ArrayAdapter<GetDownBankDetailsResponseBean.DataBean> {

    public AdapterBanksSpinner(Context context, int layout, List<GetDownBankDetailsResponseBean.DataBean> banks,
                               Spinner spinner) {
        super(context, layout, banks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return withBankName(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return withBankName(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * The layout's root must be a TextView, as ArrayAdapter also requires when no text view id is
     * given; the name replaces the text ArrayAdapter put there from the item's toString.
     */
    private View withBankName(int position, View row) {
        ((TextView) row).setText(getItem(position).getBank_name());
        return row;
    }
}
