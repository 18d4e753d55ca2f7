package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementSegment;
import org.opensourcephysics.drawing2d.Set;

/** Stand-in of the runtime library (no registry serves it): a set of segments in a drawing panel. */
public class ControlSegmentSet2D extends ControlDrawable2D {

  public ControlSegmentSet2D() {
    super(new Set(ElementSegment::new));
  }
}
