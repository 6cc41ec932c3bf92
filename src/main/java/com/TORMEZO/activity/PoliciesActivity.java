/*
 * Lists four policy names in a ListView created in code, with no layout file, and opens
 * WebViewActivity with the Frag_Type code matching the tapped row.
 */
package com.TORMEZO.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The policy pages WebViewActivity serves; a tap opens that page. */
public class PoliciesActivity extends AppCompatActivity {
    private static final String[] POLICIES = {"Terms & Conditions", "Grievance", "Privacy Policy", "Cancellation & Refund"};
    /**
     * Paired by index with POLICIES, so the two arrays must keep the same order and length;
     * tapping "Privacy Policy" at position 2 sends 136.
     */
    private static final int[] FRAG_TYPES = {134, 135, 136, 137};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, POLICIES));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("Frag_Type", FRAG_TYPES[position]);
            startActivity(intent);
        });
    }
}
