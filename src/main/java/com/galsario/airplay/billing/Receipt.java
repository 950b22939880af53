package com.galsario.airplay.billing;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The receipt with product information.
 */
public class Receipt implements Serializable, Cloneable {
    /**
     * Serializable and Cloneable; every field is an int or a String.
     */
    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "receipts";

    /** Default id: 0. */
    private int id;

    /** SKU */
    private String sku = null;

    /** Transaction ID */
    private String transaction = null;

    /** TimeStamp */
    private String timeStamp = null;

    /** Currency */
    private String currency = null;

    /** Price */
    private String price = null;

    /** Receipt result. */
    private String receiptData = null;

    /**
     * Reads each value by the fixed index in ReceiptColumn, so the cursor's columns must come in
     * that order: ID at 0, Currency at 1, Sku at 2, and so on through Receipt at 6.
     */
    public Receipt(Cursor c) {
        this.id = c.getInt(ReceiptColumn.ID.getColumnIndex());
        this.sku = c.getString(ReceiptColumn.SKU.getColumnIndex());
        this.transaction = c.getString(ReceiptColumn.TRANSACTION.getColumnIndex());
        this.price = c.getString(ReceiptColumn.PRICE.getColumnIndex());
        this.currency = c.getString(ReceiptColumn.CURRENCY.getColumnIndex());
        this.timeStamp = c.getString(ReceiptColumn.TIME_STAMP.getColumnIndex());
        this.receiptData = c.getString(ReceiptColumn.RECEIPT.getColumnIndex());
    }

    /**
     * @param sku Product SKU.
     */
    public Receipt(String sku) {
        // Only the sku is set; id stays 0 and the other fields stay null.
        this(sku, null, null, null, null, null);
    }

    private Receipt(String sku, String transaction, String timeStamp, String price, String currency, String receiptData) {
        this.sku = sku;
        this.transaction = transaction;
        this.timeStamp = timeStamp;
        this.price = price;
        this.currency = currency;
        this.receiptData = receiptData;
    }

    /** @return the transaction */
    public String getTransaction() {
        return transaction;
    }

    /** @param transaction the transaction to set */
    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    /** @param id the id to set */
    public void setId(int id) {
        this.id = id;
    }

    /** @return the id */
    public int getId() {
        return id;
    }

    /** @param sku the sku to set */
    public void setSku(String sku) {
        this.sku = sku;
    }

    /** @return the sku */
    public String getSku() {
        return sku;
    }

    /** Set the time stamp for the receipt. */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, which relies on Object.clone. The copy is shallow, which is enough
        // because all fields are ints or Strings.
        return copy();
    }

    /**
     * Returns the time stamp of the receipt.
     * 
     * @return the time stamp of the receipt.
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Set the price for the receipt;
     * 
     * @param price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return the the price
     */
    public String getPrice() {
        return price;
    }

    /**
     * Set the currency for the receipt;
     * 
     * @param currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * @return the currency
     */
    public String getCurrency() {
        return currency;
    }

    /** Set the receipt data. */
    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    /** Return the receipt result. */
    public String getReceiptData() {
        return receiptData;
    }

    /**
     * Returns the receipt as a {@link ContentValues} object.
     * 
     * @return the receipt as a {@link ContentValues} object.
     */
    public ContentValues toContentValues() {
        // The id is left out, so only the six text columns are written. Keys are the ReceiptColumn
        // names, such as "Sku" and "TimeStamp".
        ContentValues values = new ContentValues();
        values.put(ReceiptColumn.SKU.getColumnName(), this.sku);
        values.put(ReceiptColumn.TRANSACTION.getColumnName(), this.transaction);
        values.put(ReceiptColumn.PRICE.getColumnName(), this.price);
        values.put(ReceiptColumn.CURRENCY.getColumnName(), this.currency);
        values.put(ReceiptColumn.TIME_STAMP.getColumnName(), this.timeStamp);
        values.put(ReceiptColumn.RECEIPT.getColumnName(), this.receiptData);
        return values;
    }

    /**
     * Generate name value pair parameters.
     * 
     * @return Receipt name value pairs list.
     */
    public List toNameValuePairs() {
        // These parameter names differ from the column names ("timestamp" and "receipt" against
        // "TimeStamp" and "Receipt"). Null fields are passed as null values.
        List params = new ArrayList();
        params.add(new BasicNameValuePair("currency", this.currency));
        params.add(new BasicNameValuePair("sku", this.sku));
        params.add(new BasicNameValuePair("price", this.price));
        params.add(new BasicNameValuePair("transaction", this.transaction));
        params.add(new BasicNameValuePair("timestamp", this.timeStamp));
        params.add(new BasicNameValuePair("receipt", this.receiptData));
        return params;
    }

    /**
     * Returns a copy of this receipt.
     * 
     * @return a copy of this receipt.
     * @throws CloneNotSupportedException
     */
    public Receipt copy() throws CloneNotSupportedException {
        return (Receipt) super.clone();
    }

    /**
     * Returns a string representation of the receipt.
     * 
     * @return a string representation of the receipt.
     */
    @Override
    public String toString() {
        // Includes the full receipt data.
        return "(sku:" + sku + " " + "(Transaction:" + transaction + " " + "Price:" + price + " " + "Currency:"
                + currency + " " + "TimeStamp:" + timeStamp + " " + "Receipt:" + receiptData + ")";
    }
}
