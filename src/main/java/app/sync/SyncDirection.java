/*
 * Two constants, UPLOAD then DOWNLOAD, with ordinals 0 and 1 in that order.
 */
package app.sync;

public enum SyncDirection {
    UPLOAD,
    DOWNLOAD;
}
