package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.function.Consumer;

/**
 * Stand-in of the runtime library (no registry serves it): something a DrawingPanel2D draws, with
 * a position and a size in world coordinates.
 */
public abstract class Element {
  public double x;
  public double y;
  public double sizeX = 0.1;
  public double sizeY = 0.1;
  public boolean visible = true;
  /** The user may drag the element along x. */
  public boolean enabledX;
  public float lineWidth = 1;
  public Color lineColor = Color.BLACK;
  public Color fillColor;
  /** Told the element that the user holds, after each press and drag, and null on release. */
  public Consumer<Element> userListener;

  public abstract void draw(DrawingPanel2D panel, Graphics2D g);

  /** The element under the pixel that the user may move, or null. */
  public Element pick(DrawingPanel2D panel, int px, int py) {
    return visible && enabledX && hits(panel, px, py) ? this : null;
  }

  protected boolean hits(DrawingPanel2D panel, int px, int py) {
    return false;
  }

  protected void setLine(Graphics2D g) {
    g.setStroke(new BasicStroke(lineWidth));
    g.setColor(lineColor);
  }
}
