/*
 * Runs the app under Robolectric against a local vendor HTTP server. It starts the server,
 * redirects the app's API URLs to it, stores an apiToken, opens the add-remitter screen and the
 * beneficiary screen with their intent extras, and prints each screen's title and the text, hints
 * and image descriptions of its views. The server is stopped at the end, and nothing is clicked,
 * so the printout covers only what the screens show on opening.
 */
package com.quanevio.QuaneVio;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevio.QuaneVio.activity.IMPSMainActivity;
import com.quanevio.QuaneVio.container.Container_Activity;
import com.quanevio.QuaneVio.utils.Apiclass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendorstub.VendorApiStub;

/**
 * Starts the app in its host, Robolectric, against the vendor API stand-in, opens both screens
 * and prints what each shows. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        VendorApiStub stub = new VendorApiStub();
        stub.pointApiclass();
        // commit() writes the token synchronously, so it is stored before the first activity
        // starts; with an empty token the server would answer Invalid API token instead.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("apiToken", "local-token").commit();
        System.out.println("Vendor API stand-in: " + Apiclass.ADD_REMITTER);

        Intent remitter = new Intent(RuntimeEnvironment.getApplication(), Container_Activity.class)
                .putExtra("frag_transfer", "fragmentAddRemitter").putExtra("mobile_no", "9876543210");
        // setup() takes the activity through create, start and resume, so the fragment committed
        // in its onCreate is expected to be in place when its views are printed.
        print(Robolectric.buildActivity(Container_Activity.class, remitter).setup().get());

        Intent beneficiary = new Intent(RuntimeEnvironment.getApplication(), IMPSMainActivity.class)
                .putExtra("remt_id", "1000");
        print(Robolectric.buildActivity(IMPSMainActivity.class, beneficiary).setup().get());
        // remitter_id is a static field filled from the remt_id extra in onCreate, so this prints
        // 1000, the value passed above.
        System.out.println("remitter_id = " + IMPSMainActivity.remitter_id);
        stub.stop();
    }

    private static void print(AppCompatActivity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": "
                + activity.getSupportActionBar().getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    /**
     * Walks the view tree depth first: an EditText counts as a TextView and adds its hint, an
     * ImageView prints its content description, a ViewGroup recurses into its children, and any
     * other view prints nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName()
                    + (text instanceof EditText ? " hint=\"" + text.getHint() + "\"" : "")
                    + " text=\"" + text.getText() + "\"");
        } else if (view instanceof ImageView) {
            System.out.println("  ImageView \"" + view.getContentDescription() + "\"");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
