package com.quanevio.QuaneVio.container;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quanevio.QuaneVio.Fragments.AddRemitterFragment;

/**
 * Shows the screen that the "frag_transfer" extra names. A key with no fragment in this part of
 * the app shows nothing.
 */
public class Container_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null
                && "fragmentAddRemitter".equals(getIntent().getStringExtra("frag_transfer"))) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new AddRemitterFragment()).commit();
        }
    }
}
