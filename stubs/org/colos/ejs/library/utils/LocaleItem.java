package org.colos.ejs.library.utils;

import java.util.Locale;

/**
 * Stand-in of the runtime library (no registry serves it): a locale a model can be shown in.
 * "default" names the model's own texts; any other name is a Java locale such as "es" or "en_US".
 */
public class LocaleItem {
  private static final LocaleItem DEFAULT = new LocaleItem(Locale.ROOT);
  private final Locale locale;

  private LocaleItem(Locale locale) {
    this.locale = locale;
  }

  /** The item of that name, or null for a locale Java does not know. */
  public static LocaleItem getLocaleItem(String name) {
    if ("default".equals(name)) return DEFAULT;
    for (Locale locale : Locale.getAvailableLocales()) {
      if (!locale.toString().isEmpty() && locale.toString().equals(name)) return new LocaleItem(locale);
    }
    return null;
  }

  public boolean isDefaultItem() {
    return locale.equals(Locale.ROOT);
  }

  public Locale getLocale() {
    return locale;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof LocaleItem && locale.equals(((LocaleItem) other).locale);
  }

  @Override
  public int hashCode() {
    return locale.hashCode();
  }
}
