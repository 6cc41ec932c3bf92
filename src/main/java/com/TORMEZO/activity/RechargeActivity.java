/*
 * Shows the shared plain layout and titles it after the recharge or bill service numbered by the
 * int extra Frag_Type.
 */
package com.TORMEZO.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.TORMEZO.R;

/** Recharge and bill payment, titled for the service its Frag_Type names. */
public class RechargeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        // Codes run from 1 to 12 with 9 absent, so 9, like 0 for a missing extra or any other
        // unlisted number, leaves the title unchanged; 10, for example, gives "Datacard Postpaid".
        switch (getIntent().getIntExtra("Frag_Type", 0)) {
            case 1:
                setTitle("Mobile Prepaid");
                break;
            case 2:
                setTitle("Mobile Postpaid");
                break;
            case 3:
                setTitle("DTH");
                break;
            case 4:
                setTitle("Datacard Prepaid");
                break;
            case 5:
                setTitle("Landline");
                break;
            case 6:
                setTitle("Electricity");
                break;
            case 7:
                setTitle("GAS");
                break;
            case 8:
                setTitle("Insurance");
                break;
            case 10:
                setTitle("Datacard Postpaid");
                break;
            case 11:
                setTitle("Water");
                break;
            case 12:
                setTitle("Broadband");
                break;
        }
    }
}
