package org.opensourcephysics.numerics;

/** Stand-in of the runtime library (no registry serves it): an ordinary differential equation. */
public interface ODE {
  /** The state array, which solvers advance in place. */
  double[] getState();

  /** Writes the rates of the state into rate. */
  void getRate(double[] state, double[] rate);
}
