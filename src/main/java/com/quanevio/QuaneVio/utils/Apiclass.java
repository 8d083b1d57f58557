/*
 * Collects the web service addresses used by the program as public static Strings, most built by
 * appending an endpoint path to one of the root addresses declared at the top. All values are
 * computed once when the class is initialized, in declaration order, so the roots must stay above
 * the constants that use them. A forward reference would not compile. Some entries are written out
 * as complete addresses, and a group ending in an open query parameter expects the caller to
 * append a token value.
 */
package com.quanevio.QuaneVio.utils;

public class Apiclass {

    /**
     * These fields are not final, so code can reassign them. The derived constants below, however,
     * already hold their concatenated text: changing BaseUrl at runtime leaves Login, RECHARGE and
     * the rest pointing at the old root.
     */
    public static String BaseUrl = "https://www.sample-vendor.example/ws/mobile/v5/";
    /**
     * Browse_BaseUrl is not combined with any path in this class. The plan addresses further down
     * repeat its text in full instead of building on it.
     */
    public static String Browse_BaseUrl = "https://www.sample-vendor.example/ws/plans/";

    public static String IMPS_BaseUrl = "https://www.sample-vendor.example/ws/ipaydmr/";

    public static String ImageBaseUrl = "https://www.sample-vendor.example/opimages/";

    public static String Login = BaseUrl + "login";
    public static String Login_Otp = BaseUrl + "loginotp";
    /**
     * BANK_DETAILS and BANKS resolve to the same address, as do FORGOT_PASSOWRD and SEND_PASSWORD
     * further down. Either name of a pair gives the same string until one path is edited without
     * the other.
     */
    public static String BANK_DETAILS = BaseUrl + "banks";
    public static String Transaction = BaseUrl + "transactions";
    public static String Complaint = BaseUrl + "complaint";
    public static String TODAYREPORT = BaseUrl + "todaysreport";
    public static String TODAYREPORTDMR = BaseUrl + "todaysreportdmr";
    public static String GET_SETTINGS = BaseUrl + "getsettings";
    public static String UPDATE_PROFILE = BaseUrl + "updateprofile";
    public static String UPDATE_PASSWORD = BaseUrl + "change";
    public static String ADD_BALANCE = BaseUrl + "addbalance";
    public static String REVERSE_BALANCE = BaseUrl + "reversebalance";
    public static String All_PAYMENT_REQUEST = BaseUrl + "mypaymentrequests";
    public static String RECHARGE = BaseUrl + "recharge";
    public static String OPERATORS = BaseUrl + "operators";
    public static String BANKS = BaseUrl + "banks";
    public static String DMR_HISTORY = BaseUrl + "transactionsdmr";
    public static String GET_USERS_LIST = BaseUrl + "users";
    public static String PAYMENT_MODE = BaseUrl + "paymentmodes";
    public static String PAYMENT_REQUEST = BaseUrl + "paymentrequest";
    /**
     * OPERATOR_SELECTION and VIEW_BILL are written out as full addresses rather than built from
     * BaseUrl. A change to a root constant is therefore not carried into them.
     */
    public static String OPERATOR_SELECTION = "https://www.sample-vendor.example/apiservice.asmx/GetOperator";
    public static String TRANSACTION_SEARCH = BaseUrl+"transearch";
    public static String DELETE_PAYMENT_REQUEST = BaseUrl+"paymentrequestdelete";
    public static String UPDATE_PAYMENT_REQUEST = BaseUrl+"updatepaymentrequeststatus";
    public static String FUND_RECEIVED_STATEMENT = BaseUrl+"fundreceivedstatement";
    public static String FUND_RECEIVED_STATEMENT_DMR = BaseUrl+"fundreceivedstatementdmr";
    public static String SEND_FEEDBACK = BaseUrl+"feedback";
    public static String NOTIFICATION = BaseUrl+"notifications";
    public static String CLEAR_NOTIFICATION = BaseUrl+"clearnotifications";
    public static String RECHARGE_COMMISION = BaseUrl+"commission";
    public static String USER_PAYMENT_REQUEST = BaseUrl+"paymentrequests";
    public static String DOWNLINE_TRANSACTION_SEARCH = BaseUrl + "getdownlinetransactions";
    public static String GET_DOWNLINE_USERS = BaseUrl + "getdownlineusers";
    public static String VIEW_BILL = "https://www.sample-vendor.example/ws/viewbill";
    public static String FORGOT_PASSOWRD = BaseUrl + "forgot";
    public static String REGISTRATION = BaseUrl + "register";
    public static String GET_PACKAGE = BaseUrl+"packages";
    public static String ADD_USER = BaseUrl+"createuser";
    public static String SEND_PASSWORD = BaseUrl+"forgot";
    /**
     * These four are built from IMPS_BaseUrl. The beneficiary addresses further down spell out
     * that same root in full, so they would not follow a change to it.
     */
    public static String REMITTER_DETAILS = IMPS_BaseUrl + "remitter_details";
    public static String ADD_REMITTER = IMPS_BaseUrl + "remitter";
    public static String BANK_LIST = IMPS_BaseUrl + "bank_details";
    public static String TRANSACTION_HISTORY =IMPS_BaseUrl + "gethistoryipaydmr";
    /**
     * Each of these four ends with an open query parameter, so the caller appends the token value
     * directly to the string. The parameter is spelled apiToken in the first two and apitoken in
     * the last two, and concatenation keeps that case exactly.
     */
    public static String BASE_URL = "https://www.sample-vendor.example/ws/plans/roffer?apiToken=";
    public static String MOBILE_BASE_URL="https://www.sample-vendor.example/ws/plans/simple?apiToken=";

    public static String DTH_BASE_URL="https://www.sample-vendor.example/ws/plans/dthplans?apitoken=";

    public static String CUSTOMER_INFO_BASEURL="https://www.sample-vendor.example/ws/plans/dthcustomerinfo?apitoken=";

    public static String REMOVE_BENEFICIARY_BASEURL="https://www.sample-vendor.example/ws/ipaydmr/beneficiary_remove";

    /**
     * RECHARGE_BASEURL repeats the BaseUrl root in full and ends in a capital R. Its text
     * therefore differs from RECHARGE even though the two paths read alike.
     */
    public static String RECHARGE_BASEURL="https://www.sample-vendor.example/ws/mobile/v5/Recharge";


    public static String BENEFICIARY_BASEURL="https://www.sample-vendor.example/ws/ipaydmr/beneficiary_register";

    public static String MONEY_TRANSFER_BASEURL="https://www.sample-vendor.example/ws/mobile/v5/rechargeipay";

    public static String OTP_BENEFICIARY_BASEURL ="https://www.sample-vendor.example/ws/ipaydmr/beneficiary_resend_otp";

    public static String VALIDATE_BENEFICIARY_BASEURL ="https://www.sample-vendor.example/ws/ipaydmr/beneficiary_register_validate";

    /**
     * This address uses a different host from every other constant in the class. It follows
     * neither IMPS_BaseUrl nor any other root, so it has to be edited separately.
     */
    public static String VALIDATE_REMITTER_BASEURL = "https://staging.partner-host.example/ws/ipaydmr/remitter_validate";





}
