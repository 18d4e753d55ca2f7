package org.colos.ejs.library.utils;

/**
 * Stand-in of the runtime library (no registry serves it): an html page of a model, for one locale.
 * Only the locale is kept: nothing here shows the page's resource or description.
 */
public class HtmlPageInfo {
  private final LocaleItem localeItem;

  public HtmlPageInfo(LocaleItem localeItem, String classResource, String description) {
    this.localeItem = localeItem;
  }

  public LocaleItem getLocaleItem() {
    return localeItem;
  }
}
