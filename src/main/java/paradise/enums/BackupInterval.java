package paradise.enums;

/** Grouping period when old stitching sessions are merged. */
public enum BackupInterval {
    NONE,
    BY_DAYS,
    BY_WEEKS,
    BY_MONTHS
}
