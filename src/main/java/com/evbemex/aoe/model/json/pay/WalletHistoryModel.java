/*
 * One wallet history entry: time text, an int type, the amount kept as a string, and an int
 * currency code.
 */
package com.evbemex.aoe.model.json.pay;

public class WalletHistoryModel {
    public String dateTime;
    public int type;
    public String amount;
    public int currency;
}
