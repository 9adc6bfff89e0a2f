/*
 * Four sort keys for items: name, date, size or type.
 */
package app.model;

public enum SortType {
    SORT_TYPE_BY_NAME,
    SORT_TYPE_BY_DATE,
    SORT_TYPE_BY_SIZE,
    SORT_TYPE_BY_TYPE,
}
