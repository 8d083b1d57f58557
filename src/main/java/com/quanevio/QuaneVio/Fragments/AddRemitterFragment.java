/*
 * Registers a new remitter. The mobile number comes prefilled from the host activity's intent, and
 * the user adds a name, pincode and surname. Pressing the button runs isValidData and, only if it
 * passes, POSTs the details with the saved apiToken to the add-remitter endpoint through the app's
 * Volley queue. When the server answers that an OTP was sent, it opens Container_Activity with the
 * new remitter id and mobile number, then finishes the current activity.
 */
package com.quanevio.QuaneVio.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quanevio.QuaneVio.R;
import com.quanevio.QuaneVio.activity.MyApplication;
import com.quanevio.QuaneVio.container.Container_Activity;
import com.quanevio.QuaneVio.utils.Apiclass;
import com.quanevio.QuaneVio.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AddRemitterFragment extends Fragment {
    private View view;
    private EditText edit_text_customer_mobile_no,edit_text_name,edit_text_pincode,edit_text_name_surname;
    private Button button_add_remitter;
    private MyApplication myApplication;
    /**
     * Taken from the intent extra mobile_no. The request and the next screen use this value, not
     * the mobile field's current text.
     */
    private String mobileNo;
    /**
     * name and pincode are filled in by isValidData just before each request and read by
     * getParams.
     */
    private String name;
    private ProgressDialog dialog;
    private String pincode;
    public AddRemitterFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_add_remitter, container, false);

        // Casting the host to Container_Activity throws if the fragment sits in another activity,
        // and requireNonNull throws if that activity has no support action bar.
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity()))
                .getSupportActionBar()).setTitle("Add Remitter");

        myApplication = MyApplication.getInstance();
        initViews();
        // If the extra is absent, mobileNo is null and is used as null from then on.
        mobileNo = getActivity().getIntent().getStringExtra("mobile_no");
        edit_text_customer_mobile_no.setText(mobileNo);
        return view;
    }

    private void initViews() {
        edit_text_customer_mobile_no = view.findViewById(R.id.edit_text_customer_mobile_no);
        edit_text_name = view.findViewById(R.id.edit_text_name);
        edit_text_pincode = view.findViewById(R.id.edit_text_pincode);
        button_add_remitter = view.findViewById(R.id.button_add_remitter);
        edit_text_name_surname = view.findViewById(R.id.edit_text_name_surname);
        button_add_remitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only after every required field holds non-blank text.
                if (isValidData()) {
                    addRemitterService();
                }
            }
        });
    }

    private boolean isValidData() {
        // Name and pincode are trimmed and stored for getParams. The surname is checked trimmed
        // and sent as typed.
        name = edit_text_name.getText().toString().trim();
        pincode = edit_text_pincode.getText().toString().trim();

        // Checks run in order and stop at the first failure, so the user sees a single toast
        // naming the first missing field.
        if (TextUtils.isEmpty(name)) {
            myApplication.showToast(getString(R.string.please_enter_name));
            return false;
        }

        if (TextUtils.isEmpty(pincode)) {
            myApplication.showToast(getString(R.string.please_enter_pincode));
            return false;
        }

        if (TextUtils.isEmpty(edit_text_name_surname.getText().toString().trim())) {
            myApplication.showToast(getString(R.string.please_enter_surname));

            return false;
        }
        return true;
    }

    private void addRemitterService() {

        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.show();


        StringRequest strReq = new StringRequest(Request.Method.POST,
                Apiclass.ADD_REMITTER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("add_remitter", response);

                        if (dialog.isShowing())
                            dialog.dismiss();

                        if (response != null) {

                            try {
                                JSONObject jsonobj = new JSONObject(response);
                                String  statuscode  = jsonobj.optString("statuscode");
                                // TXN first toasts the server's status text and then requires a
                                // data object. Only the exact status "OTP sent successfully" moves
                                // on, so any other TXN status leaves the user here after the
                                // toast.
                                if (statuscode.equalsIgnoreCase("TXN")) {
                                    myApplication.showToast(jsonobj.optString("status"));
                                    JSONObject dataObject = jsonobj.getJSONObject("data");
                                    if (jsonobj.getString("status").equals("OTP sent successfully")) {
                                        // The remitter id from data.remitter goes with the mobile
                                        // number to Container_Activity. Finishing the current
                                        // activity removes this form from the back stack.
                                        JSONObject remitter = dataObject.getJSONObject("remitter");
                                        Intent in = new Intent(getActivity(), Container_Activity.class);
                                        in.putExtra("frag_transfer", "fragmentRemiiterActivate");
                                        in.putExtra("remt_id", remitter.getString("id"));
                                        in.putExtra("mobile", mobileNo);
                                        startActivity(in);
                                        Objects.requireNonNull(getActivity()).finish();
                                    }

                                } else if (statuscode.equalsIgnoreCase("ERR")){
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
                        Log.d("err_add_remitter", String.valueOf(error));
                        if (dialog.isShowing())
                            dialog.dismiss();
                        // Network and HTTP failures close the progress dialog and show the generic
                        // server-not-responding message.
                        Utils.showDialog(getActivity(), getString(R.string.server_not_responding));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("format", "json");
                params.put("mobile", mobileNo);
                params.put("name", name);
                params.put("pincode", pincode);
                params.put("surname", edit_text_name_surname.getText().toString());
                return params;
            }

        };
        myApplication.getRequestQueue().add(strReq);
    }
}
