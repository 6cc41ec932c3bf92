/*
 * Shows the shared plain layout and sets the title from the int extra Frag_Type, which covers the
 * fund request and transfer screens numbered 106 to 110.
 */
package com.TORMEZO.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.TORMEZO.R;

/** Fund requests and transfers, titled for the one its Frag_Type names. */
public class FundRequestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        // A missing extra reads as 0, and 0 or any number outside 106 to 110 matches no case,
        // leaving the title as it was; 108, for example, gives "Fund Transfer".
        switch (getIntent().getIntExtra("Frag_Type", 0)) {
            case 106:
                setTitle("Add Fund Request");
                break;
            case 107:
                setTitle("My Fund Request");
                break;
            case 108:
                setTitle("Fund Transfer");
                break;
            case 109:
                setTitle("Downline Fund Request");
                break;
            case 110:
                setTitle("Downline Fund Transfer");
                break;
        }
    }
}
