/*
 * Package-private Output that only carries the fixed label given at construction.
 */
package org.norlario.config.pattern;

import org.norlario.config.Output;

class DefaultOutput implements Output {
  private String label;

  public DefaultOutput(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
