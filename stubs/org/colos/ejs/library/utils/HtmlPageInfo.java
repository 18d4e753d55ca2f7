package org.colos.ejs.library.utils;

/** Stand-in of the runtime library (no registry serves it): an html page of a model, for one locale. */
public class HtmlPageInfo {
  private final LocaleItem localeItem;
  private final String classResource;
  private final String description;

  public HtmlPageInfo(LocaleItem localeItem, String classResource, String description) {
    this.localeItem = localeItem;
    this.classResource = classResource;
    this.description = description;
  }

  public LocaleItem getLocaleItem() {
    return localeItem;
  }
}
