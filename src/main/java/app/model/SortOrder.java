/*
 * Two sort directions for lists: ascending or descending order.
 */
package app.model;

public enum SortOrder { SORT_ORDER_ASCENDING, SORT_ORDER_DESCENDING }
