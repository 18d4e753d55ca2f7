package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;

/** Stand-in of the runtime library (no registry serves it): a segment from (x,y) to (x+sizeX,y+sizeY). */
public class ElementSegment extends Element {

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    setLine(g);
    g.drawLine(panel.xToPix(x), panel.yToPix(y), panel.xToPix(x + sizeX), panel.yToPix(y + sizeY));
  }
}
