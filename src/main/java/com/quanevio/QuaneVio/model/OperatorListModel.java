/*
 * Holds one entry of an operators list read from JSON by Gson: each field is bound to the JSON key
 * named in its @SerializedName, and the plain getters and setters only read or replace that field.
 * The record groups a provider's identity, an enabled flag, length and amount limits, and display
 * settings for two optional extra fields and for the amount field, plus a bill-fetch flag. Every
 * value is boxed, so any key missing from the JSON leaves its field null rather than false or
 * zero.
 */
package com.quanevio.QuaneVio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this class by reflection, writing straight into the fields rather than calling the
 * setters. The implicit no-argument constructor is what it uses to create each instance.
 */
public class OperatorListModel {
    @SerializedName("providercode")
    @Expose
    private String providercode;
    @SerializedName("providername")
    @Expose
    private String providername;
    @SerializedName("providersmscode")
    @Expose
    private String providersmscode;
    /**
     * An absent key leaves this Boolean null, and unboxing null directly in a condition throws
     * NullPointerException. Check it for null before treating it as true or false; the same holds
     * for showfield1, showfield2 and enablefetchbill.
     */
    @SerializedName("isenabled")
    @Expose
    private Boolean isenabled;
    @SerializedName("providertype")
    @Expose
    private String providertype;
    /**
     * The two bounds are stored as received, and either may be null. Nothing in this class checks
     * that mnlengthmin is at most mnlengthmax. A JSON value of 10 or 10.0 parses into these
     * Integer fields, while 10.5 makes Gson throw during parsing.
     */
    @SerializedName("mnlengthmin")
    @Expose
    private Integer mnlengthmin;
    @SerializedName("mnlengthmax")
    @Expose
    private Integer mnlengthmax;
    /**
     * minamt pairs with maxamt, declared last. Both take whole numbers only, and neither is
     * compared with the other here.
     */
    @SerializedName("minamt")
    @Expose
    private Integer minamt;
    @SerializedName("mnlabel")
    @Expose
    private String mnlabel;
    /**
     * showfield1 and the three field1 strings form one group, mirrored by showfield2 and the
     * field2 strings. Gson sets each key on its own, so a response may fill a label or type while
     * leaving the matching show flag null.
     */
    @SerializedName("showfield1")
    @Expose
    private Boolean showfield1;
    @SerializedName("field1label")
    @Expose
    private String field1label;
    @SerializedName("field1type")
    @Expose
    private String field1type;
    @SerializedName("field1content")
    @Expose
    private String field1content;
    @SerializedName("showfield2")
    @Expose
    private Boolean showfield2;
    @SerializedName("field2label")
    @Expose
    private String field2label;
    @SerializedName("field2type")
    @Expose
    private String field2type;
    @SerializedName("field2content")
    @Expose
    private String field2content;
    /**
     * The amount field's label, type and content follow the same label, type and content pattern
     * as the two extra-field groups, but without a show flag of their own.
     */
    @SerializedName("amtlabel")
    @Expose
    private String amtlabel;
    @SerializedName("amttype")
    @Expose
    private String amttype;
    @SerializedName("amtcontent")
    @Expose
    private String amtcontent;
    @SerializedName("enablefetchbill")
    @Expose
    private Boolean enablefetchbill;
    @SerializedName("maxamt")
    @Expose
    private Integer maxamt;

    public String getProvidercode() {
        return providercode;
    }

    public void setProvidercode(String providercode) {
        this.providercode = providercode;
    }

    public String getProvidername() {
        return providername;
    }

    public void setProvidername(String providername) {
        this.providername = providername;
    }

    public String getProvidersmscode() {
        return providersmscode;
    }

    public void setProvidersmscode(String providersmscode) {
        this.providersmscode = providersmscode;
    }

    public Boolean getIsenabled() {
        return isenabled;
    }

    public void setIsenabled(Boolean isenabled) {
        this.isenabled = isenabled;
    }

    public String getProvidertype() {
        return providertype;
    }

    public void setProvidertype(String providertype) {
        this.providertype = providertype;
    }

    public String getMnlabel() {
        return mnlabel;
    }

    public void setMnlabel(String mnlabel) {
        this.mnlabel = mnlabel;
    }

    public Boolean getShowfield1() {
        return showfield1;
    }

    public void setShowfield1(Boolean showfield1) {
        this.showfield1 = showfield1;
    }

    public String getField1label() {
        return field1label;
    }

    public void setField1label(String field1label) {
        this.field1label = field1label;
    }

    public String getField1type() {
        return field1type;
    }

    public void setField1type(String field1type) {
        this.field1type = field1type;
    }

    public String getField1content() {
        return field1content;
    }

    public void setField1content(String field1content) {
        this.field1content = field1content;
    }

    public Boolean getShowfield2() {
        return showfield2;
    }

    public void setShowfield2(Boolean showfield2) {
        this.showfield2 = showfield2;
    }

    public String getField2label() {
        return field2label;
    }

    public void setField2label(String field2label) {
        this.field2label = field2label;
    }

    public String getField2type() {
        return field2type;
    }

    public void setField2type(String field2type) {
        this.field2type = field2type;
    }

    public String getField2content() {
        return field2content;
    }

    public void setField2content(String field2content) {
        this.field2content = field2content;
    }

    public String getAmtlabel() {
        return amtlabel;
    }

    public void setAmtlabel(String amtlabel) {
        this.amtlabel = amtlabel;
    }

    public String getAmttype() {
        return amttype;
    }

    public void setAmttype(String amttype) {
        this.amttype = amttype;
    }

    public String getAmtcontent() {
        return amtcontent;
    }

    public void setAmtcontent(String amtcontent) {
        this.amtcontent = amtcontent;
    }

    public Boolean getEnablefetchbill() {
        return enablefetchbill;
    }

    public void setEnablefetchbill(Boolean enablefetchbill) {
        this.enablefetchbill = enablefetchbill;
    }

    /**
     * These getters appear after the others, unlike the field order. Gson binds by field, so the
     * position of the accessors has no effect on parsing.
     */
    public Integer getMnlengthmin() {
        return mnlengthmin;
    }

    public void setMnlengthmin(Integer mnlengthmin) {
        this.mnlengthmin = mnlengthmin;
    }

    public Integer getMnlengthmax() {
        return mnlengthmax;
    }

    public void setMnlengthmax(Integer mnlengthmax) {
        this.mnlengthmax = mnlengthmax;
    }

    public Integer getMinamt() {
        return minamt;
    }

    public void setMinamt(Integer minamt) {
        this.minamt = minamt;
    }

    public Integer getMaxamt() {
        return maxamt;
    }

    public void setMaxamt(Integer maxamt) {
        this.maxamt = maxamt;
    }
}
