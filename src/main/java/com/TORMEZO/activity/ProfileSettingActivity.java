/*
 * Shows the shared plain layout and titles it from the int extra Frag_Type. Codes 101, 102 and 103
 * give the three settings titles (102, for example, gives "Change TPIN"), and any other value,
 * including 0 when the extra is missing, changes nothing.
 */
package com.TORMEZO.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.TORMEZO.R;

/** Profile settings, titled for the one its Frag_Type names. */
public class ProfileSettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        switch (getIntent().getIntExtra("Frag_Type", 0)) {
            case 101:
                setTitle("Change Password");
                break;
            case 102:
                setTitle("Change TPIN");
                break;
            case 103:
                setTitle("Edit Profile");
                break;
        }
    }
}
