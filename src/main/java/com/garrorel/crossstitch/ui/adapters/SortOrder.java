/*
 * Sort directions; BaseTableRowView draws ASC with the up arrow and any other value with the down
 * arrow.
 */
package com.garrorel.crossstitch.ui.adapters;

public enum SortOrder {
    ASC,      // 1,2,3
    DESC,     // 9,8,7
    DEFAULT
}
