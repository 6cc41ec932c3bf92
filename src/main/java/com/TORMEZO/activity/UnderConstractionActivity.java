/*
 * Shows the shared plain layout with a fixed under-construction notice written into its
 * txt_message view; no title is set in code.
 */
package com.TORMEZO.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.TORMEZO.R;

public class UnderConstractionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.txt_message)).setText("This screen is under construction.");
    }
}
