/*
 * Advances the ODE state in place and reallocates the reused rate buffer whenever the state length
 * changes.
 */
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/** Stand-in of the runtime library (no registry serves it): the fixed-step Euler method, state += rate x h. */
public class Euler implements ODESolverInterpolator {
  private final ODE ode;
  private double stepSize = 0.1;
  private double[] rate = new double[0];

  public Euler(ODE ode) {
    this.ode = ode;
  }

  @Override
  public ODE getODE() {
    return ode;
  }

  @Override
  public double getInternalStepSize() {
    return stepSize;
  }

  @Override
  public void setInternalStepSize(double stepSize) {
    this.stepSize = stepSize;
  }

  @Override
  public void internalStep(double h) {
    double[] state = ode.getState();
    if (rate.length != state.length) rate = new double[state.length];
    ode.getRate(state, rate);
    for (int i = 0; i < state.length; i++) state[i] += rate[i] * h;
  }
}
