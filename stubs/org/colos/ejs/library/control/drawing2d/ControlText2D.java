package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementText;

/** Stand-in of the runtime library (no registry serves it): a text in a drawing panel. */
public class ControlText2D extends ControlDrawable2D {

  public ControlText2D() {
    super(new ElementText());
  }
}
