package com.quanevio.QuaneVio.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quanevio.QuaneVio.Fragments.AddBeneficiariesFragment;

/**
 * Hosts the beneficiary form for the remitter named by the "remt_id" extra.
 */
public class IMPSMainActivity extends AppCompatActivity {
    // Read by AddBeneficiariesFragment when it registers a beneficiary
    public static String remitter_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remitter_id = getIntent().getStringExtra("remt_id");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new AddBeneficiariesFragment()).commit();
        }
    }
}
