/*
 * Shows the shared plain layout; only Frag_Type 112 sets a title, "My Commission", while any other
 * value, including 0 for a missing extra, leaves the title unchanged.
 */
package com.TORMEZO.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.TORMEZO.R;

/** Titled for the screen its Frag_Type names. */
public class NormalActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        switch (getIntent().getIntExtra("Frag_Type", 0)) {
            case 112:
                setTitle("My Commission");
                break;
        }
    }
}
