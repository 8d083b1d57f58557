/*
 * Drives the add-remitter and beneficiary screens under Robolectric against a local HTTP server
 * that keeps remitters and beneficiaries in memory. Each test gets a fresh server, points the
 * app's API URLs at it and stores an apiToken. Clicks then go out through Volley, and awaitAnswer
 * sleeps and idles the main looper until a toast, alert, result dialog or started activity shows
 * the answer. The flows end by stopping the server and checking that the failure message replaces
 * the spinner, and assertions read the server's maps back to check what was actually sent.
 */
package com.quanevio.QuaneVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevio.QuaneVio.activity.IMPSMainActivity;
import com.quanevio.QuaneVio.container.Container_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import vendorstub.VendorApiStub;

/**
 * Adding a remitter and a beneficiary, validating an account and picking a bank, through the real
 * screens against the vendor API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest {
    private VendorApiStub stub;

    /**
     * A new server per test means a new random port and empty maps, so remitter ids start again at
     * 1000 and no test sees another's data.
     */
    @Before
    public void setUp() throws Exception {
        stub = new VendorApiStub();
        stub.pointApiclass();
        setToken("test-token");
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * commit() rather than apply() so the token is written before the screen under test reads it.
     */
    private static void setToken(String token) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("apiToken", token).commit();
    }

    /** Idles the main looper until Volley's answer has been shown. */
    private static void awaitAnswer(BooleanSupplier shown) throws InterruptedException {
        // Volley answers on its own threads and posts the result to the main looper, which runs
        // here only when idled; the loop waits at most 500 × 10 ms, about five seconds, before the
        // final assertion fails.
        for (int i = 0; i < 500 && !shown.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer shown", shown.getAsBoolean());
    }

    /** The message of the latest alert that is not the progress spinner, or null. */
    private static CharSequence alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so without this check the spinner shown while a
        // request runs would be taken for the answer.
        return alert == null || alert instanceof ProgressDialog ? null : shadowOf(alert).getMessage();
    }

    private static boolean newDialog(Dialog before) {
        // Compares by identity with the dialog seen before the click, so an answer counts only
        // once a different dialog is up and showing; passing null accepts any showing dialog.
        return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
    }

    private static Container_Activity addRemitterScreen(String mobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Container_Activity.class)
                .putExtra("frag_transfer", "fragmentAddRemitter").putExtra("mobile_no", mobile);
        return Robolectric.buildActivity(Container_Activity.class, intent).setup().get();
    }

    private static IMPSMainActivity beneficiaryScreen(String remitterId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMPSMainActivity.class)
                .putExtra("remt_id", remitterId);
        return Robolectric.buildActivity(IMPSMainActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void fillBeneficiary(Activity activity, String ifsc, String mobile) {
        // The account number is fixed because the validation answer echoes it back; only the IFSC
        // and mobile change between tests.
        type(activity, R.id.edit_text_account_no_addbeneficiary, "001122334455");
        type(activity, R.id.edit_text_ifsc_code_addbeneficiary, ifsc);
        type(activity, R.id.edit_text_name_add_beneficiary, "Asha Rao");
        type(activity, R.id.edit_text_mobile_no_addbeneficiary, mobile);
    }

    /** Taps with the stand-in stopped: the spinner must close and the failure must show. */
    private void assertShowsNetworkFailure(Activity activity, int id) throws InterruptedException {
        // Stopping the server first makes the next request fail to connect, so only the error path
        // can close the spinner.
        stub.stop();
        activity.findViewById(id).performClick();
        // The spinner is taken right after the click and before any idling, so the final check is
        // on that dialog and not on the alert that follows it.
        Dialog spinner = ShadowDialog.getLatestDialog();
        awaitAnswer(() -> activity.getString(R.string.server_not_responding).equals(alertMessage()));
        assertTrue(!spinner.isShowing());
    }

    /** A real touch on the row at index, through RecyclerTouchListener. */
    private static void tapRow(RecyclerView banks, int index) {
        // Rows are attached as children only after measure and layout, so the list is given a
        // 480-pixel width and at most 800 pixels of height here.
        banks.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        banks.layout(0, 0, 480, banks.getMeasuredHeight());
        View row = banks.getChildAt(index);
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the row's centre make a single tap for GestureDetector,
        // so RecyclerTouchListener calls onClick on the up and not onLongClick.
        banks.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        banks.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void addsARemitter() throws Exception {
        Container_Activity activity = addRemitterScreen("9876543210");
        assertEquals("Add Remitter", activity.getSupportActionBar().getTitle());
        assertEquals("9876543210", ((EditText) activity.findViewById(R.id.edit_text_customer_mobile_no)).getText().toString());

        // With only the mobile filled, the click stops at the empty name field with a toast.
        activity.findViewById(R.id.button_add_remitter).performClick();
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.edit_text_name, "Ravi");
        type(activity, R.id.edit_text_pincode, "560001");
        type(activity, R.id.edit_text_name_surname, "Kumar");
        activity.findViewById(R.id.button_add_remitter).performClick();
        // The screen finishes itself after a successful add, so isFinishing marks that the answer
        // has been handled.
        awaitAnswer(activity::isFinishing);

        assertEquals("OTP sent successfully", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("fragmentRemiiterActivate", next.getStringExtra("frag_transfer"));
        // The id the server handed out for this mobile must reach the activation screen unchanged
        // as remt_id.
        assertEquals(stub.remitters.get("9876543210"), next.getStringExtra("remt_id"));
        assertEquals("9876543210", next.getStringExtra("mobile"));

        // The same mobile again: the server keeps the first registration, so the answer is an
        // error alert and the map still holds one remitter.
        Container_Activity again = addRemitterScreen("9876543210");
        type(again, R.id.edit_text_name, "Ravi");
        type(again, R.id.edit_text_pincode, "560001");
        type(again, R.id.edit_text_name_surname, "Kumar");
        again.findViewById(R.id.button_add_remitter).performClick();
        awaitAnswer(() -> alertMessage() != null);
        assertEquals("Remitter already registered", alertMessage());
        assertEquals(1, stub.remitters.size());

        assertShowsNetworkFailure(again, R.id.button_add_remitter);
    }

    @Test
    public void registersABeneficiary() throws Exception {
        // Seeding the map makes R7 a known remitter, because the server matches remitter_id
        // against the map's values, not its keys.
        stub.remitters.put("9876543210", "R7");
        IMPSMainActivity activity = beneficiaryScreen("R7");
        assertEquals("R7", IMPSMainActivity.remitter_id);

        // A five-digit mobile is refused on the screen with an error on the field, and no dialog
        // appears, not even the spinner.
        fillBeneficiary(activity, "COAS0000101", "98765");
        activity.findViewById(R.id.button_submit_add_benifeciary).performClick();
        assertEquals("Please Enter Mobile Number",
                ((EditText) activity.findViewById(R.id.edit_text_mobile_no_addbeneficiary)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        type(activity, R.id.edit_text_mobile_no_addbeneficiary, "9123456780");
        activity.findViewById(R.id.button_submit_add_benifeciary).performClick();
        // Success is seen through the next started activity rather than through a dialog.
        awaitAnswer(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("fragmentImpsActivate", next.getStringExtra("frag_transfer"));
        // The beneficiary id in the extras is the key under which the server stored the posted
        // form, so the form's fields can be checked as they were sent.
        Map<String, String> saved = stub.beneficiaries.get(next.getStringExtra("id"));
        assertEquals("R7", saved.get("remitter_id"));
        assertEquals("COAS0000101", saved.get("benificiary_ifsc"));
        assertEquals("Asha Rao", next.getStringExtra("name"));
        assertEquals("9123456780", next.getStringExtra("mobile"));
        // A successful registration clears the IFSC and mobile fields.
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_text_ifsc_code_addbeneficiary)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_text_mobile_no_addbeneficiary)).getText().toString());

        // R404 was never registered, so the server refuses it and the screen shows its result
        // dialog with the statuscode and status.
        IMPSMainActivity unknown = beneficiaryScreen("R404");
        fillBeneficiary(unknown, "COAS0000101", "9123456780");
        Dialog before = ShadowDialog.getLatestDialog();
        unknown.findViewById(R.id.button_submit_add_benifeciary).performClick();
        // Waits for a new dialog that holds the message view, which tells the result dialog apart
        // from the spinner.
        awaitAnswer(() -> newDialog(before) && ShadowDialog.getLatestDialog().findViewById(R.id.text_view_message) != null);
        assertEquals("ERR", dialogText(R.id.text_view_error));
        assertEquals("Remitter not found", dialogText(R.id.text_view_message));
        // There is still only one beneficiary: the refused request stored nothing.
        assertEquals(1, stub.beneficiaries.size());

        assertShowsNetworkFailure(unknown, R.id.button_submit_add_benifeciary);
    }

    @Test
    public void validatesAnAccount() throws Exception {
        IMPSMainActivity activity = beneficiaryScreen("R7");
        // Validating with nothing filled in stops at the account number.
        activity.findViewById(R.id.button_validate_addbeneficiary).performClick();
        assertEquals("Please Enter Account Number",
                ((EditText) activity.findViewById(R.id.edit_text_account_no_addbeneficiary)).getError().toString());

        fillBeneficiary(activity, "HILB0000202", "9123456780");
        activity.findViewById(R.id.button_validate_addbeneficiary).performClick();
        awaitAnswer(() -> newDialog(null));
        // HILB matches Hill Country Bank, whose is_down flag is 0, so the server answers SUCCESS
        // and the dialog shows the success icon.
        assertEquals("SUCCESS", dialogText(R.id.text_view_error));
        assertEquals("Account 001122334455 verified at Hill Country Bank", dialogText(R.id.text_view_message));
        ImageView icon = ShadowDialog.getLatestDialog().findViewById(R.id.image_view_error);
        assertEquals(R.drawable.ic_success, shadowOf(icon.getDrawable()).getCreatedFromResId());

        Dialog before = ShadowDialog.getLatestDialog();
        // RIVB matches River Valley Bank, whose is_down flag is 1, so the answer is PENDING with
        // the pending icon.
        type(activity, R.id.edit_text_ifsc_code_addbeneficiary, "RIVB0000303");
        activity.findViewById(R.id.button_validate_addbeneficiary).performClick();
        awaitAnswer(() -> newDialog(before));
        assertEquals("PENDING", dialogText(R.id.text_view_error));
        icon = ShadowDialog.getLatestDialog().findViewById(R.id.image_view_error);
        assertEquals(R.drawable.ic_pending, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void picksABanksIfscFromTheFilteredList() throws Exception {
        IMPSMainActivity activity = beneficiaryScreen("R7");
        Dialog picker = openPicker(activity);
        RecyclerView banks = picker.findViewById(R.id.recycler_view_banks);
        // The server lists three banks.
        assertEquals(3, banks.getAdapter().getItemCount());

        EditText search = picker.findViewById(R.id.edit_text_search);
        // The list filters as the search text changes, ignoring case: both river and HILL leave
        // exactly one bank.
        search.setText("river");
        assertEquals(1, banks.getAdapter().getItemCount());
        search.setText("HILL");
        assertEquals(1, banks.getAdapter().getItemCount());

        // Row 0 of the filtered list is Hill Country Bank; tapping it copies that bank's branch
        // IFSC into the form and closes the picker.
        tapRow(banks, 0);
        assertEquals("Hill Country Bank", ((TextView) banks.getChildAt(0)).getText().toString());
        assertEquals("HILB0000202",
                ((EditText) activity.findViewById(R.id.edit_text_ifsc_code_addbeneficiary)).getText().toString());
        assertTrue(!picker.isShowing());

        // A search closed without a pick must not steer the next opening's rows.
        picker = openPicker(activity);
        ((EditText) picker.findViewById(R.id.edit_text_search)).setText("river");
        // Cancelling drops the picker with the river filter still typed; the next picker must list
        // all banks again, so row 0 is Coastal Bank.
        picker.cancel();
        picker = openPicker(activity);
        tapRow(picker.findViewById(R.id.recycler_view_banks), 0);
        assertEquals("COAS0000101",
                ((EditText) activity.findViewById(R.id.edit_text_ifsc_code_addbeneficiary)).getText().toString());

        // Opening the picker sends a request too, so it also has to fail cleanly with the server
        // stopped.
        assertShowsNetworkFailure(activity, R.id.image_view_search_ifsc_code);
    }

    private static Dialog openPicker(Activity activity) throws InterruptedException {
        // Remembering the latest dialog lets newDialog ignore the previous picker or result
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.image_view_search_ifsc_code).performClick();
        awaitAnswer(() -> newDialog(before)
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_banks) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void refusesAnEmptyApiToken() throws Exception {
        // An empty token is what getFromPrefs also returns when no token was ever stored, and the
        // server refuses it.
        setToken("");
        IMPSMainActivity activity = beneficiaryScreen("R7");
        activity.findViewById(R.id.image_view_search_ifsc_code).performClick();
        awaitAnswer(() -> alertMessage() != null);
        assertEquals("Invalid API token", alertMessage());
    }
}
