package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Stand-in of the runtime library (no registry serves it): a rectangle of size sizeX by sizeY,
 * centred on (x,y), or with its lower left corner there.
 */
public class ElementShape extends Element {
  /** How many pixels around the rectangle a press still hits it. */
  private static final int REACH = 3;
  public boolean centered = true;

  private Rectangle bounds(DrawingPanel2D panel) {
    double left = centered ? x - sizeX / 2 : x;
    double bottom = centered ? y - sizeY / 2 : y;
    int px = panel.xToPix(left);
    int py = panel.yToPix(bottom + sizeY);
    return new Rectangle(px, py, panel.xToPix(left + sizeX) - px, panel.yToPix(bottom) - py);
  }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    Rectangle bounds = bounds(panel);
    if (fillColor != null) {
      g.setColor(fillColor);
      g.fill(bounds);
    }
    setLine(g);
    g.draw(bounds);
  }

  @Override
  protected boolean hits(DrawingPanel2D panel, int px, int py) {
    Rectangle bounds = bounds(panel);
    bounds.grow(REACH, REACH);
    return bounds.contains(px, py);
  }
}
