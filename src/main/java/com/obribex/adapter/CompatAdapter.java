package com.obribex.adapter;

/**
 * Lets decorations and layout helpers tell the adapter's own rows (headers, footers, empty view)
 * from data rows.
 */
public interface CompatAdapter {

    /**
     * Number of header rows before the first data row.
     */
    int getHeaderCount();

    /**
     * Number of footer rows after the last data row (the empty view counts as a footer).
     */
    int getFooterCount();

    /**
     * True when the adapter position is a header or footer row.
     */
    boolean isInnerPosition(int position);

    /**
     * Adapter position to data position, without the headers.
     */
    int cleanPosition(int position);
}
