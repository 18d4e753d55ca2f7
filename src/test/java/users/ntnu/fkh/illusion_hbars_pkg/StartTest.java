/*
 * Checks the state right after start: frame title and size, the panel's world-to-pixel scale, the
 * 30 bar pairs, what is painted, the message and the buttons. Start must print nothing on the
 * console.
 */
package users.ntnu.fkh.illusion_hbars_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.paintedAt;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.printedBy;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.start;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;
import org.opensourcephysics.drawing2d.Set;

class StartTest {

  @Test
  void startOpensTheFrameWithTheBarsAndTheMessage() throws Exception {
    // The one-element array lets the lambda hand back the model, since a captured local must be
    // effectively final.
    illusion_hbars[] started = new illusion_hbars[1];
    assertEquals("", printedBy(() -> started[0] = start()));
    illusion_hbars model = started[0];
    try {
      illusion_hbarsView view = model._view;
      JFrame frame = (JFrame) view.drawingFrame;
      assertTrue(frame.isShowing());
      assertEquals("Frame", frame.getTitle());
      assertEquals(new Dimension(662, 400), frame.getSize());

      DrawingPanel2D panel = view.drawingPanel;
      assertSame(frame, SwingUtilities.getWindowAncestor(panel));
      // Four x units must span twice the pixels of two y units, so both axes use the same pixels
      // per unit, within 2 pixels; y pixels grow downward, hence -1 minus 1.
      assertEquals(panel.xToPix(2) - panel.xToPix(-2), 2 * (panel.yToPix(-1) - panel.yToPix(1)), 2);
      // The world box from -2 to 2 by -1 to 1 must lie inside the panel.
      assertTrue(panel.xToPix(-2) >= 0 && panel.xToPix(2) <= panel.getWidth());
      assertTrue(panel.yToPix(1) >= 0 && panel.yToPix(-1) <= panel.getHeight());

      Element[] left = ((Set) view.segmentSet).getElements();
      Element[] right = ((Set) view.segmentSet2).getElements();
      assertEquals(30, left.length);
      assertEquals(30, right.length);
      for (int i = 0; i < 30; i++) {
        // Row i sits at y = 1 - (5+i)*2/36, from about 0.722 for bar 0 to about -0.889 for bar 29,
        // with steps of 2/36.
        assertEquals(1 - (5 + i) * 2 / 36.0, left[i].y, 1e-9);
        assertEquals(left[i].y, right[i].y);
        assertEquals(0.7, left[i].x);
        assertEquals(1.3, right[i].x);
        assertEquals(0.5, left[i].sizeX);
        assertEquals(0.5, right[i].sizeX);
        assertEquals(2f, left[i].lineWidth);
      }
      // A bar shows at 0.95 on row 0 and at 1.55 on row 29, while 0.5 on row 29, left of 0.7,
      // stays background.
      assertTrue(paintedAt(panel, 0.95, left[0].y));
      assertTrue(paintedAt(panel, 1.55, left[29].y));
      assertFalse(paintedAt(panel, 0.5, left[29].y));

      assertEquals("They are the same length. Click the play button and see what will happened!", view.text.text);
      assertEquals(new Font("Monospaced", Font.PLAIN, 16), view.text.font);
      // The grey copies stay hidden until a run has ended.
      for (Element copy : ((Set) view.shapeSet).getElements()) assertFalse(copy.visible);
      assertEquals("play", view.playPauseButton.getText());
      assertEquals("reset", view.resetButton.getText());
    } finally {
      model._onExit();
    }
  }
}
