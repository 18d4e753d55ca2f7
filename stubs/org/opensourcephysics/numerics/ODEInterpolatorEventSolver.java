package org.opensourcephysics.numerics;

/**
 * Stand-in of the runtime library (no registry serves it): advances an ODE's state by a step size
 * in the solver's internal steps. It looks for no events: this model has none.
 */
public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize;
  private int maximumInternalSteps = 10000;
  private String errorMessage;

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) {
    this.solver = solver;
  }

  public ODESolverInterpolator getSolver() {
    return solver;
  }

  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    solver.setInternalStepSize(stepSize);
    errorMessage = null;
  }

  /** The fixed-step solver keeps nothing between steps that the state could make stale. */
  public void reinitialize() {
    errorMessage = null;
  }

  public void setStepSize(double stepSize) {
    this.stepSize = stepSize;
  }

  public void setInternalStepSize(double stepSize) {
    solver.setInternalStepSize(stepSize);
  }

  public void setMaximumInternalSteps(int steps) {
    maximumInternalSteps = steps;
  }

  /** Advances by the step size; returns the step taken, or NaN when the state turns NaN. */
  public double step() {
    double done = 0;
    for (int i = 0; i < maximumInternalSteps && done < stepSize; i++) {
      double h = Math.min(solver.getInternalStepSize(), stepSize - done);
      solver.internalStep(h);
      done += h;
    }
    return checked(done);
  }

  /** Advances by one internal step; returns it, or NaN when the state turns NaN. */
  public double maxStep() {
    double h = solver.getInternalStepSize();
    solver.internalStep(h);
    return checked(h);
  }

  private double checked(double step) {
    for (double value : solver.getODE().getState()) {
      if (Double.isNaN(value)) {
        errorMessage = "The state turned NaN at " + getIndependentVariableValue();
        return Double.NaN;
      }
    }
    return step;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  /** The last slot of the state. */
  public double getIndependentVariableValue() {
    double[] state = solver.getODE().getState();
    return state[state.length - 1];
  }

  // No effect on fixed steps: they have no interpolation, first-step estimate or error tolerance,
  // and errors are reported through the NaN step, never thrown.
  public void setBestInterpolation(boolean best) {
  }

  public void setEstimateFirstStep(boolean estimate) {
  }

  public void setEnableExceptions(boolean enable) {
  }

  public void setTolerances(double absolute, double relative) {
  }
}
