/*
 * Drives the simulation through its buttons and its solver. The tests cover play until the bars
 * stop, pause and resume, reset, single ODE steps, answers to the NaN error dialog, and turning
 * pages on and off by name. Each test gets a fresh model and closes it afterwards, since each
 * model has its own timer and frame. Reads of state that changes during a run go through onEdt, so
 * they fall between timer ticks.
 */
package users.ntnu.fkh.illusion_hbars_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.click;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.onEdt;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.printedBy;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.start;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.waitUntil;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.colos.ejs.library.Simulation;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.rk.Euler;

class RunTest {
  private illusion_hbars model;
  private illusion_hbarsView view;

  @BeforeEach
  void startProgram() {
    model = start();
    view = model._view;
  }

  @AfterEach
  void closeProgram() {
    model._onExit();
  }

  @Test
  void playRunsUntilAllBarsStopAtTheirLimits() throws Exception {
    click(view.playPauseButton);
    assertEquals("pause", view.playPauseButton.getText());
    // The run pauses on its own once every bar has stopped.
    waitUntil(() -> model._isPaused());
    for (int i = 0; i < model.n; i++) {
      assertEquals(0.0, model.vx[i]);
      // Bar i stops at x0 - i*dx; with 0.7 for bar 0 and about -1.826 for bar 29, dx is about
      // 2.526/29 ≈ 0.0871.
      assertEquals(model.x0 - i * model.dx, model.x[i], 1e-12);
    }
    assertEquals(0.7, model.x[0], 1e-12);
    assertEquals(-1.826, model.x[29], 1e-3);
    assertEquals("Are they the same length,now? Try to drag bar to the left and compare!", view.text.text);
    assertEquals("play", view.playPauseButton.getText());
  }

  @Test
  void pauseStopsTheBarsAndPlayGoesOnFromThere() throws Exception {
    click(view.playPauseButton);
    waitUntil(() -> model.t > 0.5);
    click(view.playPauseButton);
    // Values are read right after pause, and the 300 ms sleep covers several ticks that must
    // change nothing.
    double t = model.t;
    double x = model.x[29];
    Thread.sleep(300);
    assertTrue(model._isPaused());
    assertEquals(t, model.t);
    assertEquals(x, model.x[29]);
    click(view.playPauseButton);
    waitUntil(() -> model.t > t + 0.2);
    // After resume, bar 29 moves left again, so its x drops below the paused value.
    assertTrue(onEdt(() -> model.x[29] < x));
  }

  @Test
  void resetStopsTheRunAndBringsBackTheStart() throws Exception {
    click(view.playPauseButton);
    waitUntil(() -> model.t > 0.5);
    click(view.resetButton);
    assertTrue(model._isPaused());
    assertEquals(0.0, model.t);
    for (double x : model.x) assertEquals(0.7, x);
    assertEquals("They are the same length. Click the play button and see what will happened!", view.text.text);
    assertEquals("play", view.playPauseButton.getText());
  }

  @Test
  void eachStepAdvancesTimeByDtAndPositionsBySpeedTimesDt() {
    // One step of "Evol Page" advances t by dt = 0.05. Bar 0's start speed of -0.5 moves it 0.025,
    // and the forced speed -1 moves bar 3 by 0.05.
    EJSODE ode = model._getODE("Evol Page");
    model.vx[3] = -1.0;
    assertEquals(0.05, ode.step());
    assertEquals(0.05, model.t);
    assertEquals(0.7 - 0.025, model.x[0], 1e-15);
    assertEquals(0.7 - 0.05, model.x[3], 1e-15);
    // The ODE state holds the n positions first and then t at index n.
    assertEquals(model.t, ode.getState()[model.n]);
    assertSame(ode.getEventSolver(), model._getEventSolver("Evol Page"));

    // Swapping in Euler keeps the same result for this constant-speed motion: t = 0.1 and bar 0 at
    // 0.7 - 2*0.025.
    model._setSolverClass("Evol Page", Euler.class);
    ode.step();
    assertEquals(0.1, model.t, 1e-15);
    assertEquals(0.7 - 0.05, model.x[0], 1e-15);
  }

  @Test
  void aNanStepAsksWhetherToGoOn() throws Exception {
    // A NaN speed makes the step fail and open the error dialog. No goes on and the dialog comes
    // back on the next step; Cancel pauses the run.
    model.vx[3] = Double.NaN;
    click(view.playPauseButton);
    answerErrorDialog(JOptionPane.NO_OPTION);
    answerErrorDialog(JOptionPane.CANCEL_OPTION);
    waitUntil(() -> model._isPaused());

    click(view.playPauseButton);
    // Yes ignores such errors from then on, so the run keeps going with no dialog.
    answerErrorDialog(JOptionPane.YES_OPTION);
    double t = model.t;
    waitUntil(() -> model.t > t + 0.2);
    assertNull(errorDialog());
    assertTrue(model._isPlaying());
  }

  /**
   * Takes the first showing dialog and expects its content pane's first component to be the option
   * pane.
   */
  private static JOptionPane errorDialog() {
    for (Window window : Window.getWindows()) {
      if (window instanceof JDialog && window.isShowing()) {
        return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
      }
    }
    return null;
  }

  /**
   * Setting the value on the event thread closes the dialog; the wait ensures the next answer is
   * not given to the same pane.
   */
  private static void answerErrorDialog(int answer) throws Exception {
    waitUntil(() -> errorDialog() != null);
    JOptionPane pane = errorDialog();
    assertEquals(Simulation.getEjsString("ODEError.Continue"), pane.getMessage());
    onEdt(() -> {
      pane.setValue(answer);
      return null;
    });
    waitUntil(() -> !pane.isShowing());
  }

  @Test
  void pagesSwitchOnAndOffByName() throws Exception {
    // With Evol Page off, play runs the timer but neither t nor any x moves.
    model._setPageEnabled("Evol Page", false);
    click(view.playPauseButton);
    Thread.sleep(300);
    assertEquals(0.0, model.t);
    assertEquals(0.7, model.x[5]);
    model._setPageEnabled("Evol Page", true);
    // With FixRel Page off, the test expects bar 5 past its stop at x0 - 5*dx and still moving at
    // -0.5 once t > 1.2.
    model._setPageEnabled("FixRel Page", false);
    waitUntil(() -> model.t > 1.2);
    assertTrue(onEdt(() -> model.x[5] < model.x0 - 5 * model.dx && model.vx[5] == -0.5));
    click(view.playPauseButton);

    // With Init Page off, _initialize keeps the y[0] set here; once it is back on, y[0] is
    // recomputed as 1 - 10/36 ≈ 0.722.
    model.y[0] = 5;
    model._setPageEnabled("Init Page", false);
    model._initialize();
    assertEquals(5.0, model.y[0]);
    model._setPageEnabled("Init Page", true);
    model._initialize();
    assertEquals(1 - 10 / 36.0, model.y[0], 1e-12);

    // Unknown page or ODE names print warnings rather than throwing.
    String printed = printedBy(() -> {
      model._setPageEnabled("No Page", false);
      model._setSolverClass("No Page", Euler.class);
    });
    assertTrue(printed.contains("_setPageEnabled() warning. Page not found: No Page"));
    assertTrue(printed.contains("There is no ODE with this name No Page"));
    assertNull(model._getODE("No Page"));
    assertNull(model._getEventSolver("No Page"));
    // Play was clicked on and then off again, so the run ends paused.
    assertFalse(model._isPlaying());
  }
}
