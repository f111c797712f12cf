package com.raltalor.purple.android.app.exceptions;

/**
 * Generic exception, which tells if its error is retryable
 */
public class ReasonException extends Exception {

  private final String key;

  private final String detail;

  /**
   * Fixed at construction; callers read it to decide whether to try the operation again.
   */
  private final boolean retryable;

  /**
   * Initializes a new instance which is not retryable
   *
   * @param key    key
   * @param detail detail
   */
  public ReasonException(String key, String detail) {
    // Two-argument form always yields a non-retryable error.
    this(key, detail, false);
  }

  /**
   * Initializes a new instance
   *
   * @param key       key
   * @param detail    detail
   * @param retryable <code>true</code>, if error is retryable, <code>false</code> otherwise
   */
  public ReasonException(String key, String detail, boolean retryable) {
    this.key = key;
    this.detail = detail;
    this.retryable = retryable;
  }

  /**
   * Gets the key
   *
   * @return the key
   */
  public String getKey() {
    return key;
  }

  /**
   * Gets the detail
   *
   * @return the detail
   */
  public String getDetail() {
    return detail;
  }

  /**
   * Is this error retryable
   *
   * @return <code>true</code>, if error is retryable, <code>false</code> otherwise
   */
  public boolean isRetryable() {
    return retryable;
  }
}
