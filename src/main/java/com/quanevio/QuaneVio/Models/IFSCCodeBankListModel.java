/*
 * Holds one bank as nine strings fixed at construction. Only the name and the branch IFSC can be
 * read back, and the name is the text the bank list adapter puts on each row.
 */
package com.quanevio.QuaneVio.Models;

/**
 * One bank from the bank list, with its fields in the order the server's row is read.
 */
public class IFSCCodeBankListModel {
    private final String id;
    private final String bank_name;
    private final String imps_enabled;
    private final String aeps_enabled;
    private final String bank_sort_name;
    private final String branch_ifsc;
    private final String ifsc_alias;
    private final String bank_iin;
    private final String is_down;

    /**
     * Every argument is a String passed by position, so a swapped pair still compiles and only
     * shows up as a wrong name or IFSC on screen.
     */
    public IFSCCodeBankListModel(String id, String bank_name, String imps_enabled, String aeps_enabled,
                                 String bank_sort_name, String branch_ifsc, String ifsc_alias,
                                 String bank_iin, String is_down) {
        this.id = id;
        this.bank_name = bank_name;
        this.imps_enabled = imps_enabled;
        this.aeps_enabled = aeps_enabled;
        this.bank_sort_name = bank_sort_name;
        this.branch_ifsc = branch_ifsc;
        this.ifsc_alias = ifsc_alias;
        this.bank_iin = bank_iin;
        this.is_down = is_down;
    }

    public String getBank_name() {
        return bank_name;
    }

    /**
     * The branch IFSC is the value the picker's tests expect in the IFSC field after a bank row is
     * tapped.
     */
    public String getBranch_ifsc() {
        return branch_ifsc;
    }
}
