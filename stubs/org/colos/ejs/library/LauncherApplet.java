package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/**
 * Stand-in of the runtime library (no registry serves it): the base of a model's applet. The
 * subclass builds the model in init(); the model's main window then shows inside the applet.
 */
@SuppressWarnings({"serial", "removal"})
public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** Nothing to prepare before the subclass builds its model. */
  @Override
  public void init() {
  }

  /** The frame that holds the applet, or null. */
  public Frame getParentFrame() {
    Window window = SwingUtilities.getWindowAncestor(this);
    return window instanceof Frame ? (Frame) window : null;
  }

  /** Moves the named window's content into the applet and closes that window. */
  public void captureWindow(Model model, String name) {
    Component content = model._getView().getComponent(name);
    Window window = SwingUtilities.getWindowAncestor(content);
    getContentPane().add(content, BorderLayout.CENTER);
    if (window != null) window.dispose();
    revalidate();
  }
}
