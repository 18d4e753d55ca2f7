/*
 * Draws elements in the order added, mapping world coordinates about the range's centre; a press
 * asks elements from the last added back to pick, then drags shift the held one's x by the press
 * offset, telling the picking element's listener, and release tells it null.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Stand-in of the runtime library (no registry serves it): a panel that draws its elements in
 * world coordinates, from minimumX..maximumX and minimumY..maximumY, with one scale for both axes
 * when square. A press on an element whose position is enabled lets the user drag it along x.
 */
@SuppressWarnings("serial")
public class DrawingPanel2D extends JPanel {
  public double minimumX = -1;
  public double maximumX = 1;
  public double minimumY = -1;
  public double maximumY = 1;
  public boolean square;
  private final List<Element> elements = new ArrayList<>();
  private Element owner;
  private Element held;
  private double offset;

  public DrawingPanel2D() {
    setBackground(Color.WHITE);
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        for (int i = elements.size() - 1; i >= 0 && held == null; i--) {
          held = elements.get(i).pick(DrawingPanel2D.this, event.getX(), event.getY());
          owner = elements.get(i);
        }
        if (held == null) return;
        offset = held.x - pixToX(event.getX());
        tell(held);
      }

      @Override
      public void mouseDragged(MouseEvent event) {
        if (held == null) return;
        held.x = pixToX(event.getX()) + offset;
        tell(held);
        repaint();
      }

      @Override
      public void mouseReleased(MouseEvent event) {
        if (held == null) return;
        held = null;
        tell(null);
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  private void tell(Element element) {
    if (owner.userListener != null) owner.userListener.accept(element);
  }

  public void addDrawable(Element element) {
    elements.add(element);
  }

  private double scale(boolean horizontal) {
    double x = getWidth() / (maximumX - minimumX);
    double y = getHeight() / (maximumY - minimumY);
    return square ? Math.min(x, y) : horizontal ? x : y;
  }

  public int xToPix(double x) {
    return (int) Math.round(getWidth() / 2.0 + (x - (minimumX + maximumX) / 2) * scale(true));
  }

  public int yToPix(double y) {
    return (int) Math.round(getHeight() / 2.0 - (y - (minimumY + maximumY) / 2) * scale(false));
  }

  public double pixToX(int px) {
    return (minimumX + maximumX) / 2 + (px - getWidth() / 2.0) / scale(true);
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (Element element : elements) element.draw(this, g2);
    g2.dispose();
  }
}
