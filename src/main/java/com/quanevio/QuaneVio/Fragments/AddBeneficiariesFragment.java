/*
 * Registers a bank beneficiary for the current remitter. It can also check account details against
 * the server and pick an IFSC code from a downloaded bank list. All three requests are POSTs on
 * the app's shared Volley queue, and each carries the apiToken saved in the application's prefs.
 * The search icon fetches the banks into ifscCodeBankList and opens a picker, where typing narrows
 * newList by bank name and tapping a row writes that bank's branch IFSC into the form. Validate
 * shows the server's verdict in a status dialog. Submit sends the form with IMPSMainActivity's
 * remitter id, and on success opens Container_Activity with the new beneficiary id and clears the
 * form. The picker and filter need the list loaded and the adapter built by showDialog first.
 */
package com.quanevio.QuaneVio.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quanevio.QuaneVio.Adapter.IFSCBankListAdapter;
import com.quanevio.QuaneVio.Models.IFSCCodeBankListModel;
import com.quanevio.QuaneVio.R;
import com.quanevio.QuaneVio.activity.IMPSMainActivity;
import com.quanevio.QuaneVio.activity.MyApplication;
import com.quanevio.QuaneVio.container.Container_Activity;
import com.quanevio.QuaneVio.utils.Apiclass;
import com.quanevio.QuaneVio.utils.RecyclerTouchListener;
import com.quanevio.QuaneVio.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBeneficiariesFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; initViews looks every form widget up in it, so it must
     * be assigned before initViews runs.
     */
    private View view;
    private MyApplication myApplication;
    private EditText edit_text_ifsc_code,edit_text_account_no_addbeneficiary,edit_text_name_add_beneficiary,
            edit_text_mobile_no_addbeneficiary,edit_text_search;
    private Button button_submit_add_benifeciary,button_validate_addbeneficiary;
    /**
     * Progress dialog shared by registerBeneficiary and getBankList; each request's callbacks
     * dismiss whatever this field holds when they run.
     */
    private ProgressDialog dialog;
    /**
     * Beneficiary id from the last successful registration, forwarded as the "id" extra.
     */
    private String id;
    private IFSCBankListAdapter bank_list_adapter;
    private RecyclerView recycler_view_bank_list;
    private LinearLayoutManager layoutManager_bank_list;

    private ImageView image_view_search_ifsc_code;
    /**
     * Full bank list from the last successful fetch; getBankList clears and refills it, and the
     * picker and filter read from it.
     */
    private ArrayList<IFSCCodeBankListModel> ifscCodeBankList = new ArrayList<>();
    // Banks matching the current search text; empty or null when no search is active
    ArrayList<IFSCCodeBankListModel> newList;

    public AddBeneficiariesFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_add_beneficiaries, container, false);
        myApplication = MyApplication.getInstance();
        // initViews must run before setSearchClickListener, because that listener is set on an
        // image view that initViews looks up.
        initViews();
        setSearchClickListener();
        return view;
    }

    private void setSearchClickListener() {

        image_view_search_ifsc_code.setOnClickListener(this);
    }

    private void initViews() {
        image_view_search_ifsc_code = view.findViewById(R.id.image_view_search_ifsc_code);
        edit_text_ifsc_code = view.findViewById(R.id.edit_text_ifsc_code_addbeneficiary);
        edit_text_account_no_addbeneficiary = view.findViewById(R.id.edit_text_account_no_addbeneficiary);
        edit_text_name_add_beneficiary = view.findViewById(R.id.edit_text_name_add_beneficiary);
        edit_text_mobile_no_addbeneficiary = view.findViewById(R.id.edit_text_mobile_no_addbeneficiary);
        button_submit_add_benifeciary = view.findViewById(R.id.button_submit_add_benifeciary);
        button_validate_addbeneficiary = view.findViewById(R.id.button_validate_addbeneficiary);
        button_submit_add_benifeciary.setOnClickListener(this);
        button_validate_addbeneficiary.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Submit and validate are wired in initViews and the search icon in
        // setSearchClickListener. An id with no case here is ignored.
        switch (view.getId()){
            case R.id.button_submit_add_benifeciary:
                submitBeneficiary();
                break;
            case R.id.button_validate_addbeneficiary:
                validateBeneficiary();
                break;
            case R.id.image_view_search_ifsc_code:
                getBankList();
                break;
        }
    }

    /**
     * Checks the four fields in order and marks only the first empty one with setError, so nothing
     * is sent until all four hold text. Unlike submitBeneficiary, it does not check the length of
     * the mobile number.
     */
    private void validateBeneficiary() {
        if (TextUtils.isEmpty(edit_text_account_no_addbeneficiary.getText().toString())) {
            edit_text_account_no_addbeneficiary.setError("Please Enter Account Number");
        }
        else if (TextUtils.isEmpty(edit_text_ifsc_code.getText().toString())) {
            edit_text_ifsc_code.setError("Please Enter IFSC Code ");
        }
        else if (TextUtils.isEmpty(edit_text_name_add_beneficiary.getText().toString())) {
            edit_text_name_add_beneficiary.setError("Please Enter Name");
        }
        else if (TextUtils.isEmpty(edit_text_mobile_no_addbeneficiary.getText().toString())) {
            edit_text_mobile_no_addbeneficiary.setError("Please Enter Mobile Number");
        }


        else {
            // The status field picks the result dialog's icon: SUCCESS gets the success icon,
            // REFUND and FAILED the fail icon, PENDING and FREQUENT the pending icon. Any other
            // status shows nothing and only logs the raw response.
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    Apiclass.RECHARGE_BASEURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("validate_beneficiary", response);
                    try {
                        JSONObject resObj = new JSONObject(response);

                        // Status values are matched exactly and case-sensitively. A body that is
                        // not JSON, or lacks status or remark, throws a JSONException that is only
                        // printed.
                        if(resObj.getString("status").equals("SUCCESS"))
                        {
                                showDynamicSuccessErrorDialog(getActivity(),resObj.getString("remark"),resObj.getString("status"),R.drawable.ic_success);
                        }
                        else if(resObj.getString("status").equals("REFUND"))
                        {  showDynamicSuccessErrorDialog(getActivity(),resObj.getString("remark"),resObj.getString("status"),R.drawable.ic_fail);
                        }
                        else if(resObj.getString("status").equals("FAILED"))
                        {   showDynamicSuccessErrorDialog(getActivity(),resObj.getString("remark"),resObj.getString("status"),R.drawable.ic_fail);
                        }
                        else if(resObj.getString("status").equals("PENDING"))
                        {  showDynamicSuccessErrorDialog(getActivity(),resObj.getString("remark"),resObj.getString("status"),R.drawable.ic_pending);
                        }
                        else if(resObj.getString("status").equals("FREQUENT"))
                        {  showDynamicSuccessErrorDialog(getActivity(),resObj.getString("remark"),resObj.getString("status"),R.drawable.ic_pending);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("err_validate_beneficiary", String.valueOf(error));
                    // Network and HTTP failures show the generic server-not-responding dialog
                    // instead of a status dialog.
                    Utils.showDialog(getActivity(), getString(R.string.server_not_responding));
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    // The form is read when Volley calls getParams, not when the button was
                    // tapped. The name is checked above but not sent, and op and amt are fixed
                    // values.
                    Map<String, String> params = new HashMap<>();
                    params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                    params.put("format", "json");
                    params.put("mn", edit_text_mobile_no_addbeneficiary.getText().toString());
                    params.put("op", "504");
                    params.put("amt", "1");
                    params.put("field1", edit_text_account_no_addbeneficiary.getText().toString());
                    params.put("field2", edit_text_ifsc_code.getText().toString());

                    return params;
                }

            };

            myApplication.getRequestQueue().add(strReq);
        }
    }

    /**
     * Uses the same first-empty-field checks as validateBeneficiary, but the mobile number also
     * needs at least 10 characters. "98765" is flagged, while 11 characters pass because only a
     * minimum is checked.
     */
    private void submitBeneficiary() {
        if (TextUtils.isEmpty(edit_text_account_no_addbeneficiary.getText().toString())) {
            edit_text_account_no_addbeneficiary.setError("Please Enter Account Number");
        }
        else if (TextUtils.isEmpty(edit_text_ifsc_code.getText().toString())) {
            edit_text_ifsc_code.setError("Please Enter IFSC Code ");
        }
        else if (TextUtils.isEmpty(edit_text_name_add_beneficiary.getText().toString())) {
            edit_text_name_add_beneficiary.setError("Please Enter Name");
        }
        else if (TextUtils.isEmpty(edit_text_mobile_no_addbeneficiary.getText().toString()) ||
                edit_text_mobile_no_addbeneficiary.getText().toString().length()<10) {
            edit_text_mobile_no_addbeneficiary.setError("Please Enter Mobile Number");
        }
        else {

            registerBeneficiary();
        }
    }

    private void registerBeneficiary() {
        // The progress dialog is kept in the field so both callbacks can reach it, and each one
        // checks isShowing before dismissing.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                Apiclass.BENEFICIARY_BASEURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("add_beneficiary", response);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                try {
                    JSONObject resObj = new JSONObject(response);
                    // TXN means the beneficiary was added. data and data.beneficiary must both be
                    // objects, otherwise getJSONObject throws, the catch below prints it, and no
                    // screen opens. A missing id inside them becomes an empty string through
                    // optString.
                    if (resObj.getString("statuscode").equals("TXN"))
                    {

                        id = resObj.getJSONObject("data").getJSONObject("beneficiary").optString("id");

                        // The form values are copied into the intent before the fields are cleared
                        // below; reversing those steps would pass empty name and mobile extras.
                        Intent intent=new Intent(getActivity(), Container_Activity.class);
                        intent.putExtra("name",edit_text_name_add_beneficiary.getText().toString());
                        intent.putExtra("mobile",edit_text_mobile_no_addbeneficiary.getText().toString());
                        intent.putExtra("bank","");
                        intent.putExtra("ifsc","");
                        intent.putExtra("account","");
                        intent.putExtra("id",id);
                        intent.putExtra("frag_transfer","fragmentImpsActivate");
                        startActivity(intent);
                        // The search field only exists once the bank list dialog has been opened
                        if (edit_text_search != null) {
                            edit_text_search.setText("");
                        }
                        edit_text_ifsc_code.setText("");
                        edit_text_account_no_addbeneficiary.setText("");
                        edit_text_name_add_beneficiary.setText("");
                        edit_text_mobile_no_addbeneficiary.setText("");
                    }
                    else  if (resObj.getString("statuscode").equals("ERR")){
                        // ERR uses the server's status text as the message, with ERR as the title
                        // and the fail icon. Any other statuscode leaves the screen unchanged.
                        showDynamicSuccessErrorDialog(getActivity(),resObj.getString("status"),resObj.getString("statuscode"),R.drawable.ic_fail);
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("err_add_beneficiary", String.valueOf(error));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Utils.showDialog(getActivity(), getString(R.string.server_not_responding));
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("format", "json");
                // The static remitter id is read when Volley builds the body, so whatever value
                // IMPSMainActivity holds at that moment is sent.
                params.put("remitter_id", IMPSMainActivity.remitter_id);
                params.put("benificiary_name",edit_text_name_add_beneficiary.getText().toString());
                params.put("benificiary_mobile", edit_text_mobile_no_addbeneficiary.getText().toString());
                params.put("benificiary_account_no", edit_text_account_no_addbeneficiary.getText().toString());
                params.put("benificiary_ifsc", edit_text_ifsc_code.getText().toString());
                return params;
            }

        };

        myApplication.getRequestQueue().add(strReq);
    }

    /**
     * Shows a modal built from the server_not_responding layout, with status as the heading,
     * message as the body and the given drawable as the icon; OK dismisses it. The local dialog
     * hides the progress-dialog field of the same name, so closing it never affects the progress
     * dialog.
     */
    private void showDynamicSuccessErrorDialog(FragmentActivity activity, String message,String status,int drawable) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.server_not_responding);
        Button button_ok = dialog.findViewById(R.id.button_ok);

        TextView text_view_error = dialog.findViewById(R.id.text_view_error);
        TextView text_view_message = dialog.findViewById(R.id.text_view_message);
        ImageView image_view_error = dialog.findViewById(R.id.image_view_error);

        dialog.show();
        text_view_error.setText(status);
        text_view_message.setText(message);
        image_view_error.setImageResource(drawable);
        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void getBankList() {

        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.show();


        StringRequest strReq = new StringRequest(Request.Method.POST,
                Apiclass.BANK_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("bank_list", response);

                        if (dialog.isShowing())
                            dialog.dismiss();

                        if (response != null) {

                            try {
                                JSONObject jsonobj = new JSONObject(response);
                                String  statuscode  = jsonobj.optString("statuscode");
                                // statuscode is compared ignoring case. A missing key becomes an
                                // empty string through optString, matches neither branch, and
                                // leaves the user with no feedback beyond the log.
                                if (statuscode.equalsIgnoreCase("TXN")) {
                                    // data is read as a string and parsed again as an array. If it
                                    // is missing, parsing the empty string throws a JSONException,
                                    // which the catch prints.
                                    JSONArray jsonArray  = new JSONArray(jsonobj.optString("data"));
                                    // Clearing first stops repeated searches from appending
                                    // duplicates: tapping the icon twice for a 5-bank response
                                    // leaves 5 entries, not 10.
                                    if (ifscCodeBankList.size()>0)
                                        ifscCodeBankList.clear();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // Every field comes through optString, so a bank object
                                        // lacking a key gets an empty string instead of stopping
                                        // the loop.
                                        ifscCodeBankList.add(new     IFSCCodeBankListModel(jsonObject.optString("id"),
                                                jsonObject.optString("bank_name"),
                                                jsonObject.optString("imps_enabled"),
                                                jsonObject.optString("aeps_enabled"),
                                                jsonObject.optString("bank_sort_name"),
                                               jsonObject.optString("branch_ifsc"),
                                                jsonObject.optString("ifsc_alias"),
                                                jsonObject.optString("bank_iin"),
                                                jsonObject.optString("is_down")));

                                    }


                                    // An empty data array ends with a toast rather than an empty
                                    // picker.
                                    if (ifscCodeBankList.size()>0){
                                        showDialog(ifscCodeBankList);
                                    }else {
                                        myApplication.showToast("No data Found");
                                    }

                                }
                                else if (statuscode.equalsIgnoreCase("ERR")){
                                    Utils.showDialog(getActivity(), jsonobj.optString("status"));
                                }
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("err_bank_list", String.valueOf(error));
                        if (dialog.isShowing())
                            dialog.dismiss();
                        Utils.showDialog(getActivity(), getString(R.string.server_not_responding));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("format", "json");
                // The account value is a fixed literal, not the contents of the form's account
                // field.
                params.put("account", "12345678985454");
                return params;
            }

        };
        myApplication.getRequestQueue().add(strReq);
    }

    /**
     * Each call builds a new dialog and adapter over the list passed in, which is the
     * ifscCodeBankList field itself. The recycler and search field are stored in fields so that
     * filter and registerBeneficiary can reach them later.
     */
    private void showDialog(ArrayList<IFSCCodeBankListModel> ifscCodeBankList) {
       final Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        // A new picker starts unfiltered, even when the last one closed during a search
        newList = null;
        dialog.setContentView(R.layout.layout_bank_recyler_view);
        recycler_view_bank_list = dialog.findViewById(R.id.recycler_view_banks);
        edit_text_search = dialog.findViewById(R.id.edit_text_search);

        dialog.show();
        layoutManager_bank_list = new LinearLayoutManager(getActivity());
        bank_list_adapter = new IFSCBankListAdapter(getActivity(), ifscCodeBankList);
        recycler_view_bank_list.setLayoutManager(layoutManager_bank_list);
        recycler_view_bank_list.setAdapter(bank_list_adapter);
        recycler_view_bank_list.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recycler_view_bank_list,
                new RecyclerTouchListener.ClickListener() {

                    @Override
                    public void onClick(View view, int position) {
                        // position is read from newList when it holds search matches, and from the
                        // full list otherwise.
                        if (newList!=null && newList.size()>0){
                            // A pick copies only the bank's branch IFSC into the form. The picker
                            // closes right after, so newList is cleared along with it.
                            String ifscCode = newList.get(position).getBranch_ifsc();
                            edit_text_ifsc_code.setText(ifscCode);
                            newList.clear();
                            dialog.dismiss();
                            Log.e("ifsc",ifscCode);
                        }else {
                            String ifscCode = ifscCodeBankList.get(position).getBranch_ifsc();
                            edit_text_ifsc_code.setText(ifscCode);
                            dialog.dismiss();
                            Log.e("ifsc",ifscCode);
                        }

                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));

        edit_text_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering runs after every edit, including deletions. Erasing the search text
                // rebuilds newList with every bank, because every name contains the empty string.
                filter(editable.toString());
            }
        });
    }

    /**
     * Rebuilds newList as the banks whose name contains the text, ignoring case. Typing "Co"
     * becomes "co", which matches "Co-operative Bank" and "Pacific Coast Bank", and the matches go
     * to the adapter through setFilter. newList is replaced even when the full list is empty, and
     * in that case the adapter is not called.
     */
    private void filter(String text) {
        newList = new ArrayList<>();

        if (ifscCodeBankList!=null && ifscCodeBankList.size()>0){
            text = text.toLowerCase();
            for (IFSCCodeBankListModel bank:ifscCodeBankList){
                if (bank.getBank_name().toLowerCase().contains(text)){
                    newList.add(bank);
                }
            }
            bank_list_adapter.setFilter(newList);
        }

    }

}
