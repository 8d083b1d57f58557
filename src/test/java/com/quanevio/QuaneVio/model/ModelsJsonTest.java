/*
 * Checks that Gson maps the server's JSON field names onto OperatorListModel and
 * RechargeHistoryModel for booleans, numbers and strings. The getters return boxed Boolean and
 * Integer values, so a field absent from the JSON reads as null rather than false or 0.
 */
package com.quanevio.QuaneVio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/** The server's JSON read through the models' own annotations. */
public class ModelsJsonTest {
    private final Gson gson = new Gson();

    @Test
    public void readsAnOperator() {
        OperatorListModel operator = gson.fromJson("{\"providercode\":\"AT\",\"providername\":\"Air Tel\","
                + "\"isenabled\":true,\"mnlengthmin\":10,\"mnlengthmax\":10,\"minamt\":10,\"maxamt\":5000,"
                + "\"showfield1\":false,\"field1label\":\"Account\",\"enablefetchbill\":false}", OperatorListModel.class);

        assertEquals("AT", operator.getProvidercode());
        assertEquals("Air Tel", operator.getProvidername());
        assertTrue(operator.getIsenabled());
        // The expected value is boxed so that assertEquals compares two Integer objects, matching
        // what the getter returns.
        assertEquals(Integer.valueOf(10), operator.getMnlengthmin());
        assertEquals(Integer.valueOf(5000), operator.getMaxamt());
        assertFalse(operator.getShowfield1());
        assertEquals("Account", operator.getField1label());
        // showfield2 is not in the JSON, so its getter gives null; a caller that unboxes it
        // without checking would throw.
        assertNull(operator.getShowfield2());
    }

    @Test
    public void readsARechargeHistoryEntry() {
        // amt and comm arrive as JSON strings and stay strings, while deduction, opbalance and
        // balance are numbers; the timestamp is kept as raw text.
        RechargeHistoryModel entry = gson.fromJson("{\"timestamp\":\"2026-12-01 10:15:00\",\"amt\":\"199\","
                + "\"mn\":\"9876543210\",\"deduction\":195,\"opbalance\":1000,\"balance\":805,"
                + "\"status\":\"SUCCESS\",\"isrefundrequest\":false,\"isrefundprocessed\":0,"
                + "\"tranid\":\"T42\",\"opname\":\"Air Tel\",\"comm\":\"4\"}", RechargeHistoryModel.class);

        assertEquals("2026-12-01 10:15:00", entry.getTimestamp());
        assertEquals("199", entry.getAmt());
        assertEquals(Integer.valueOf(195), entry.getDeduction());
        assertEquals(Integer.valueOf(805), entry.getBalance());
        assertEquals("SUCCESS", entry.getStatus());
        assertFalse(entry.getIsrefundrequest());
        // isrefundprocessed is read as the number 0 while isrefundrequest is a boolean, so the two
        // refund flags need different checks.
        assertEquals(Integer.valueOf(0), entry.getIsrefundprocessed());
        assertEquals("T42", entry.getTranid());
    }
}
