/*
 * Checks the ways the model is hosted: its own frame, a pane handed to a caller's frame through
 * getModelPane, and an applet with or without a surrounding frame. Each test checks where the
 * drawing panel ends up and which windows are showing. It also checks that closing or stopping
 * pauses the run and frees the model, seen as x turning null.
 */
package users.ntnu.fkh.illusion_hbars_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.click;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.onEdt;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.paintedAt;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.start;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.waitUntil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import host.AppletHost;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

@SuppressWarnings("removal")
class EmbedTest {

  @Test
  void closingStopsTheRunFreesTheModelAndDisposesTheWindow() throws Exception {
    illusion_hbars model = start();
    click(model._view.playPauseButton);
    // _onExit is called while the run is playing, so it must stop the timer as well as free the
    // arrays and dispose the frame.
    model._onExit();
    assertTrue(model._isPaused());
    assertNull(model.x);
    assertFalse(((Window) model._view.drawingFrame).isDisplayable());
  }

  @Test
  void getModelPaneHandsTheViewToTheCallersFrame() throws Exception {
    JFrame frame = new JFrame();
    JComponent pane = illusion_hbars.getModelPane(new String[0], frame);
    try {
      onEdt(() -> {
        frame.add(pane);
        frame.setSize(662, 400);
        frame.setVisible(true);
        return null;
      });
      // Only the caller's frame shows; the model's own frame must stay hidden once its content is
      // handed over.
      assertEquals(List.of(frame), showingWindows());
      // find searches depth first in component order, so buttons 0 and 1 are play and reset in the
      // order they appear in the pane.
      DrawingPanel2D panel = find(pane, DrawingPanel2D.class).get(0);
      List<JButton> buttons = find(pane, JButton.class);
      assertEquals("play", buttons.get(0).getText());
      // bar 29, sliding left from x 0.7, covers x = 0 for a while
      double y29 = 1 - 34 * 2 / 36.0;
      assertFalse(paintedAt(panel, 0, y29));
      click(buttons.get(0));
      waitUntil(() -> paintedAt(panel, 0, y29));
      // Reset puts bar 29 back at its start, so x = 0 is empty again while 0.95 on its row is
      // painted.
      click(buttons.get(1));
      assertFalse(paintedAt(panel, 0, y29));
      assertTrue(paintedAt(panel, 0.95, y29));
    } finally {
      frame.dispose();
    }
  }

  @Test
  void theAppletInAFrameShowsTheViewInside() throws Exception {
    JFrame host = new JFrame();
    illusion_hbarsApplet applet = newApplet();
    host.add(applet);
    // init builds the model inside the applet; the host frame is never made visible, so no window
    // shows.
    applet.init();
    illusion_hbars model = (illusion_hbars) applet._model;
    try {
      assertSame(model._getSimulation(), applet._simulation);
      assertTrue(SwingUtilities.isDescendingFrom(model._view.drawingPanel, applet));
      assertEquals(List.of(), showingWindows());

      click(model._view.playPauseButton);
      // Waiting past t = 0.2 gives reset a time to bring back to 0.
      waitUntil(() -> model.t > 0.2);
      click(model._view.resetButton);
      assertEquals(0.0, model.t);

      // _initialize recomputes y for bar 4 as 1 - 9*2/36 = 0.5 but keeps the changed x; only
      // _reset brings x back to 0.7.
      model.x[4] = 0.1;
      model.y[4] = 5;
      applet._initialize();
      assertEquals(1 - 9 * 2 / 36.0, model.y[4], 1e-12);
      assertEquals(0.1, model.x[4]);
      applet._reset();
      assertEquals(0.7, model.x[4]);

      click(model._view.playPauseButton);
      // Stopping the applet must do what closing does: pause the run and free the arrays.
      applet.stop();
      assertTrue(model._isPaused());
      assertNull(model.x);
    } finally {
      host.dispose();
    }
  }

  @Test
  void theAppletWithoutAFrameTakesTheWindowsContent() throws Exception {
    illusion_hbarsApplet applet = newApplet();
    applet.init();
    illusion_hbars model = (illusion_hbars) applet._model;
    try {
      assertTrue(SwingUtilities.isDescendingFrom(model._view.drawingPanel, applet));
      // Without a frame the model's own frame is not displayable, yet its drawing panel still sits
      // inside the applet.
      assertFalse(((Window) model._view.drawingFrame).isDisplayable());
      assertEquals(List.of(), showingWindows());
    } finally {
      // stop frees the model; there is no host frame to dispose here.
      applet.stop();
    }
  }

  private static illusion_hbarsApplet newApplet() throws Exception {
    illusion_hbarsApplet applet = new illusion_hbarsApplet();
    // The stub reports file:/tmp/ as both code base and document base and gives no parameters.
    applet.setStub(AppletHost.codeBaseStub(new URL("file:/tmp/")));
    return applet;
  }

  /**
   * Window.getWindows can also list hidden windows, so only those showing count.
   */
  private static List<Window> showingWindows() {
    List<Window> showing = new ArrayList<>();
    for (Window window : Window.getWindows()) if (window.isShowing()) showing.add(window);
    return showing;
  }

  /**
   * A matching component is added before its children are searched, so a matching container comes
   * ahead of any matches inside it.
   */
  private static <T> List<T> find(Container container, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component component : container.getComponents()) {
      if (type.isInstance(component)) found.add(type.cast(component));
      if (component instanceof Container) found.addAll(find((Container) component, type));
    }
    return found;
  }
}
