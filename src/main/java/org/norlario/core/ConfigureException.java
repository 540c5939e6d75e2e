/*
 * Signals a configuration problem as a PaginationException, with message, message-and-cause and
 * cause-only constructors.
 */
package org.norlario.core;

public class ConfigureException extends PaginationException {

  public ConfigureException(String msg) {
    super(msg);
  }

  public ConfigureException(String msg, Throwable cause) {
    super(msg, cause);
  }

  public ConfigureException(Throwable cause) {
    super(cause);
  }
}
