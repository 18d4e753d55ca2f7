package org.opensourcephysics.drawing2d;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/** Stand-in of the runtime library (no registry serves it): a text centred on (x,y). */
public class ElementText extends Element {
  public String text = "";
  public Font font = new Font(Font.DIALOG, Font.PLAIN, 12);

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    g.setFont(font);
    g.setColor(lineColor);
    FontMetrics metrics = g.getFontMetrics();
    g.drawString(text, panel.xToPix(x) - metrics.stringWidth(text) / 2,
        panel.yToPix(y) + (metrics.getAscent() - metrics.getDescent()) / 2);
  }
}
