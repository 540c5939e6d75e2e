package org.norlario.config.pattern;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class BasePageLinksPattern {
  private String messageBundle;

  public void setMessageBundle(String messageBundle) {
    this.messageBundle = messageBundle;
  }

  /** return : the label of the key in the messageBundle, or null if there is none */
  protected String getMessage(String key, Locale locale) {
    if (messageBundle == null) {
      return null;
    }
    try {
      return ResourceBundle.getBundle(messageBundle, locale).getString(key);
    } catch (MissingResourceException e) {
      return null;
    }
  }
}
