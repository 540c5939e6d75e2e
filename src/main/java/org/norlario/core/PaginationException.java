/*
 * Unchecked exception for pagination failures, such as an unsupported callback type or a failed
 * SQL query.
 */
package org.norlario.core;

public class PaginationException extends RuntimeException {

  public PaginationException(String msg) {
    super(msg);
  }

  public PaginationException(String msg, Throwable cause) {
    super(msg, cause);
  }

  public PaginationException(Throwable cause) {
    super(cause);
  }
}
