package com.galsario.airplay.billing;

/**
 * Holds information about a column in a receipt table.
 * 
 * 
 */
public enum ReceiptColumn {
    /** Column for integer ID value. */
    ID("ID", 0, "INTEGER"),
    /** Column for text Currency value. */
    CURRENCY("Currency", 1, "TEXT"),
    /** Column for text SKU value. */
    SKU("Sku", 2, "TEXT"),
    /** Column for text PRICE value. */
    PRICE("Price", 3, "TEXT"),
    /** Column for text TRANSACTION value. */
    TRANSACTION("Transaction", 4, "TEXT"),
    /** Column for text TIME_STAMP value. */
    TIME_STAMP("TimeStamp", 5, "TEXT"),
    /** Column for text RECEIPT value. */
    RECEIPT("Receipt", 6, "TEXT"), ;

    /**
     * columnType is read only by getCreateTableSql.
     */
    private String columnName;
    private int columnIndex;
    private String columnType;
 
    /**
     * index is the cursor position used by the Receipt(Cursor) constructor; name is both the
     * ContentValues key and the SQL column name.
     */
    private ReceiptColumn(String name, int index, String type) {
        columnName = name;
        columnIndex = index;
        columnType = type;
    }

    //items ::= column-def |  create-table-constraint
    //column-def ::= column-name type-name column-constraint*
    public static String getCreateTableSql() {
        // The key column is "_id", not ID's column name "ID". The remaining columns are created in
        // this order: Sku, Transaction, TimeStamp, Price, Currency, Receipt.
        String sql = "CREATE TABLE "
                + Receipt.TABLE_NAME
                + " ("
                + "_id INTEGER PRIMARY KEY,"
                + ReceiptColumn.SKU.getColumnName()
                + " "
                + ReceiptColumn.SKU.columnType
                + ","
                + ReceiptColumn.TRANSACTION.getColumnName()
                + " "
                + ReceiptColumn.TRANSACTION.columnType
                + ","
                + ReceiptColumn.TIME_STAMP.getColumnName()
                + " "
                + ReceiptColumn.TIME_STAMP.columnType
                + ","
                + ReceiptColumn.PRICE.getColumnName()
                + " "
                + ReceiptColumn.PRICE.columnType
                + ","
                + ReceiptColumn.CURRENCY.getColumnName()
                + " "
                + ReceiptColumn.CURRENCY.columnType
                + "," + ReceiptColumn.RECEIPT.getColumnName() + " " + ReceiptColumn.RECEIPT.columnType + ")";
        return sql;
    }

    /**
     * Returns the name of the column (i.e., the key in {@link ContentValues} objects).
     * 
     * @return the name of the column.
     */
    public String getColumnName() {
        return this.columnName;
    }

    /**
     * Returns the index of the column.
     * 
     * @return the index of the column.
     */
    public int getColumnIndex() {
        return this.columnIndex;
    }
}
