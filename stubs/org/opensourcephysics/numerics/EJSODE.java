package org.opensourcephysics.numerics;

/** Stand-in of the runtime library (no registry serves it): an ODE that a model steps with its own solver. */
public interface EJSODE extends ODE {
  ODEInterpolatorEventSolver getEventSolver();

  void setSolverClass(Class<?> solverClass);

  void setEnabled(boolean enabled);

  double getIndependentVariableValue();

  double getInternalStepSize();

  void initializeSolver();

  void resetSolver();

  double step();

  double solverStep();
}
