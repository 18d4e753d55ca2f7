package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

/**
 * Stand-in of the runtime library (no registry serves it): the handler of the external
 * applications linked to a model. No external application is ever linked to this model.
 */
public class ExternalAppsHandler {

  public ExternalAppsHandler(Model model) {
  }

  /** Sends the initial conditions to the linked applications: there are none. */
  public void resetIC() {
  }
}
