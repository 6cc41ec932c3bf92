/*
 * Shows the shared plain layout and titles it from the int extra Frag_Type for one of five report
 * screens.
 */
package com.TORMEZO.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.TORMEZO.R;

/** Reports, titled for the one its Frag_Type names. */
public class HistoryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        // Each downline report uses its own report's code with a 1 appended, as in 104 and 1041; a
        // missing extra reads as 0 and, like any other unlisted code, leaves the title unchanged.
        switch (getIntent().getIntExtra("Frag_Type", 0)) {
            case 104:
                setTitle("My Wallet Transactions");
                break;
            case 1041:
                setTitle("Downline Wallet Transactions");
                break;
            case 105:
                setTitle("My Recharge History");
                break;
            case 1051:
                setTitle("Downline Recharge History");
                break;
            case 115:
                setTitle("Complaint Report");
                break;
        }
    }
}
