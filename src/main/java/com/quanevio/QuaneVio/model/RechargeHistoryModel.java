/*
 * Holds one transaction history row read by Gson from JSON, with each field tied to the JSON key
 * in its @SerializedName and exposed through plain getters and setters. Values such as amt,
 * summary and comm are Strings, while deduction, opbalance and balance are Integers. Only those
 * Integers are checked as whole numbers while parsing.
 */
package com.quanevio.QuaneVio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeHistoryModel {
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("summary")
    @Expose
    private String summary;
    /**
     * amt is a String, so Gson also accepts a JSON number here and keeps its text; for example,
     * 150 is stored as "150". Callers must parse it before doing arithmetic.
     */
    @SerializedName("amt")

    @Expose
    private String amt;
    @SerializedName("mn")
    @Expose
    private String mn;
    /**
     * These three Integer fields make parsing fail if the JSON carries a fractional value such as
     * 9.5. They stay null when their key is absent, so unboxing them needs a null check.
     */
    @SerializedName("deduction")
    @Expose
    private Integer deduction;
    @SerializedName("opbalance")
    @Expose
    private Integer opbalance;
    @SerializedName("balance")
    @Expose
    private Integer balance;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("isrefundrequest")
    @Expose
    private Boolean isrefundrequest;
    /**
     * isrefundprocessed is read as an Integer while isrefundrequest is a Boolean. The JSON must
     * therefore send a number for this key and true or false for the previous one, or Gson throws
     * during parsing.
     */
    @SerializedName("isrefundprocessed")
    @Expose
    private Integer isrefundprocessed;
    @SerializedName("tranid")
    @Expose
    private String tranid;
    @SerializedName("opname")
    @Expose
    private String opname;
    @SerializedName("comm")
    @Expose
    private String comm;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getMn() {
        return mn;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public Integer getDeduction() {
        return deduction;
    }

    public void setDeduction(Integer deduction) {
        this.deduction = deduction;
    }

    public Integer getOpbalance() {
        return opbalance;
    }

    public void setOpbalance(Integer opbalance) {
        this.opbalance = opbalance;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getIsrefundrequest() {
        return isrefundrequest;
    }

    public void setIsrefundrequest(Boolean isrefundrequest) {
        this.isrefundrequest = isrefundrequest;
    }

    public Integer getIsrefundprocessed() {
        return isrefundprocessed;
    }

    public void setIsrefundprocessed(Integer isrefundprocessed) {
        this.isrefundprocessed = isrefundprocessed;
    }

    public String getTranid() {
        return tranid;
    }

    public void setTranid(String tranid) {
        this.tranid = tranid;
    }

    public String getOpname() {
        return opname;
    }

    public void setOpname(String opname) {
        this.opname = opname;
    }

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }
}
