package org.colos.ejs.library.utils;

/**
 * Stand-in of the runtime library (no registry serves it): names the resource bundle that holds a
 * model's translations.
 */
public class TranslatorResourceUtil {
  private final String bundleName;

  public TranslatorResourceUtil(String bundleName) {
    this.bundleName = bundleName;
  }

  public String getBundleName() {
    return bundleName;
  }
}
