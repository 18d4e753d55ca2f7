package org.opensourcephysics.numerics;

/** Stand-in of the runtime library (no registry serves it): a solver that advances an ODE in internal steps. */
public interface ODESolverInterpolator {
  ODE getODE();

  double getInternalStepSize();

  void setInternalStepSize(double stepSize);

  /** Advances the ODE's state array in place by h. */
  void internalStep(double h);
}
