package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementShape;

/** Stand-in of the runtime library (no registry serves it): a shape in a drawing panel. */
public class ControlShape2D extends ControlDrawable2D {

  public ControlShape2D() {
    super(new ElementShape());
  }
}
