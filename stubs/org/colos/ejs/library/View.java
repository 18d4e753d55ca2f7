package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

/** Stand-in of the runtime library (no registry serves it): what a simulation and its model call on a view. */
public interface View {
  /** A window's content pane, else the element's component. */
  Component getComponent(String name);

  ControlElement getElement(String name);

  /** Copies the view's value of the variable back into the model. */
  void read(String variable);

  /** Keeps the model's value of the variable from overwriting the view's until it is read. */
  void blockVariable(String variable);

  void update();

  void reset();
}
