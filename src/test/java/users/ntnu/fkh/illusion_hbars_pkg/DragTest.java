/*
 * Checks dragging one grey copy of a bar. A full run pauses the simulation and makes the copies
 * visible. A left-button press on copy 10 selects it, a drag moves only its x, and the release
 * ends the drag. Mouse events are dispatched straight to the drawing panel on the event dispatch
 * thread, so no real pointer is needed.
 */
package users.ntnu.fkh.illusion_hbars_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.click;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.paintedAt;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.onEdt;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.start;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.waitUntil;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;
import org.opensourcephysics.drawing2d.Set;

class DragTest {

  @Test
  void aGreyCopyDragsAlongXToCompare() throws Exception {
    illusion_hbars model = start();
    try {
      illusion_hbarsView view = model._view;
      DrawingPanel2D panel = view.drawingPanel;
      Element[] copies = ((Set) view.shapeSet).getElements();
      // The copies stay hidden until play runs to its end; waitUntil polls _isPaused on the event
      // thread for up to 20 s.
      assertFalse(copies[10].visible);
      click(view.playPauseButton);
      waitUntil(() -> model._isPaused());
      assertTrue(copies[10].visible);

      // 1.55 is where the copies sit after the run, as copy 9 still shows below, so the press
      // lands on copy 10 in its own row.
      int px = panel.xToPix(1.55);
      int py = panel.yToPix(model.y[10]);
      mouse(panel, MouseEvent.MOUSE_PRESSED, px, py);
      assertEquals(10, model.id);
      assertTrue(model.drag);
      assertEquals(1.55, model.xp);
      assertEquals(model.y[10], model.yp);
      assertTrue(view.shape.visible);

      mouse(panel, MouseEvent.MOUSE_DRAGGED, px - 100, py);
      // The expected x is 1.55 plus the world width of 100 pixels to the left, taken from pixToX
      // differences, so it does not depend on the panel's scale; the 1e-9 tolerance absorbs
      // rounding.
      double moved = 1.55 + panel.pixToX(px - 100) - panel.pixToX(px);
      assertEquals(moved, model.x3[10], 1e-9);
      assertEquals(1.55, model.x3[9]);
      // Dragging must leave y alone: 1 - 30/36 = 1 - (5+10)*2/36 ≈ 0.1667, the same row formula
      // StartTest checks for bar 10.
      assertEquals(1 - 30 / 36.0, model.y[10], 1e-12);
      assertEquals(moved, model.xp, 1e-9);
      // paintedAt renders the panel into an image and checks that the pixel at the copy's new
      // place is not white.
      assertTrue(paintedAt(panel, moved, model.y[10]));

      mouse(panel, MouseEvent.MOUSE_RELEASED, px - 100, py);
      assertEquals(-1, model.id);
      assertFalse(model.drag);
      assertFalse(view.shape.visible);
      assertEquals(moved, model.x3[10], 1e-9);
    } finally {
      model._onExit();
    }
  }

  private static void mouse(DrawingPanel2D panel, int id, int x, int y) throws Exception {
    onEdt(() -> {
      // Press and drag carry the button-1-down mask, but release carries 0 because the button is
      // no longer held; the click count is 1 and the event is no popup trigger.
      panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(),
          id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
      return null;
    });
  }
}
