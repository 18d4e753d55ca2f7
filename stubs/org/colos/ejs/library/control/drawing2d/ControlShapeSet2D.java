package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.Set;

/** Stand-in of the runtime library (no registry serves it): a set of shapes in a drawing panel. */
public class ControlShapeSet2D extends ControlDrawable2D {

  public ControlShapeSet2D() {
    super(new Set(ElementShape::new));
  }
}
