/*
 * Names four possible outcomes of an upload attempt.
 */
package paradise.log;

public enum UploadResult {
  SUCCESS,

  PERMANENT_FAILURE,

  RETRIABLE_FAILURE,

  BUFFERED;
}
