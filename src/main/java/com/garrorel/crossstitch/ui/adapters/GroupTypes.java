/*
 * Grouping choices for listed data: none, or by days, weeks or month.
 */
package com.garrorel.crossstitch.ui.adapters;

public enum GroupTypes {
    NONE, BY_DAYS, BY_WEEKS, BY_MONTH
}
