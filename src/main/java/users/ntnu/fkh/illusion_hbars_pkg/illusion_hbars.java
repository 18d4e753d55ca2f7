package users.ntnu.fkh.illusion_hbars_pkg;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorResourceUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.Euler;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Model of 30 horizontal bars that start at the same x and slide left at constant speed, each
 * stopping at its own left limit. The EJS runtime calls reset, init, step and update on it.
 */
public class illusion_hbars extends Model {

  public illusion_hbarsSimulation  _simulation = null;
  public illusion_hbarsView        _view       = null;
  public illusion_hbars            _model      = this;

  /** static field used to handle "found in page" events */
  private static Map<String, Set<HtmlPageInfo>> __htmlPagesMap=new HashMap<String, Set<HtmlPageInfo>>();
  /** static method used to handle html pages */
  public static void _addHtmlPageInfo(String page,String locale,String classResource,String description) {
    // The page key gets an empty set even when the locale is unknown and nothing is added below.
    Set<HtmlPageInfo> pages = __htmlPagesMap.get(page);
    if(pages==null) {
      pages=new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(page, pages);
    }
    LocaleItem locItem=LocaleItem.getLocaleItem(locale);
    if(locItem!=null)
      pages.add(new HtmlPageInfo(locItem,classResource,description));
  }

  /** static method used to handle html pages */
  public static HtmlPageInfo _getHtmlPageClassInfo(String page,LocaleItem locale) {

    // An exact locale match wins. Otherwise the default-locale entry is returned, or null if there
    // is neither. If several defaults exist, the last one met in HashSet order is returned.
    Set<HtmlPageInfo> pages = __htmlPagesMap.get(page);
    if(pages==null) return null;

    HtmlPageInfo foundPage=null;
    for(HtmlPageInfo classPage : pages) {
      if(classPage.getLocaleItem().isDefaultItem())
        foundPage=classPage; // default has low priority
      if(classPage.getLocaleItem().equals(locale))
        return classPage;
    }
    return foundPage;

  }

  /** method used to handle html pages  */
  @Override
  public HtmlPageInfo _getHtmlPageInfo(String page,LocaleItem locale) {
    return _getHtmlPageClassInfo(page,locale);
  }

  static public String _getEjsModel() {
     return "/users/ntnu/fkh/illusion_hbars.ejs";
  }

  static public String _getModelDirectory() {
     return "users/ntnu/fkh/";
  }

  static public Dimension _getEjsAppletDimension() {
     return new Dimension(662, 425);
  }

  static public Set<String> _getEjsResources() { return new HashSet<String>(); }

  static public boolean _common_initialization(String[] args) {
    String lnfName = null;
    boolean lnfDecorateFrames = true;

    // "-_lookAndFeel" consumes the next argument as its value, so it must not be the last
    // argument.
    if(args!=null) for(int k=0;k<args.length;k++) {
      if(args[k].equals("-_lookAndFeel")) lnfName=args[++k];
      else if(args[k].equals("-_decorateWindows")) lnfDecorateFrames = true;
      else if(args[k].equals("-_doNotDecorateWindows")) lnfDecorateFrames = false;
    }
    if(lnfName!=null) OSPRuntime.setLookAndFeel(lnfDecorateFrames,lnfName);
    ResourceLoader.addSearchPath("users/ntnu/fkh/");
    boolean doneByEJS = false;
    try {
      if (System.getProperty("osp_ejs")!=null) {
        Simulation.setPathToLibrary("D:/EJS_4.3.2/bin/config/");
        doneByEJS = true;
      }
    } catch (Exception exc) {
      doneByEJS = false;
    }
    // A missing or non-numeric "screen" property makes parseInt throw, which leaves the default
    // screen unchanged.
    try {
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    } catch (Exception exc) {}

    if (!doneByEJS) {
      Simulation.setPathToLibrary("D:/EJS_4.3.2/bin/config/");
    }
    return true;
  }

  static public void main(String[] args) {
     if(! _common_initialization(args) ) {
        if(OSPRuntime.isLauncherMode()) return;
        System.exit(-1);
     }
     new illusion_hbars(args);
  }

  /** main method to allow the creation of a simulation with an external container */
  static public JComponent getModelPane(String[] args,JFrame parentFrame) {
     if(! _common_initialization(args) )
        return null;

     return (JComponent) new illusion_hbars("drawingFrame",parentFrame,null,null,args,true)._getView().getComponent("drawingFrame");
  }

  public illusion_hbars() {
     this(null, null, null, null, null, false);
  }

  public illusion_hbars(String[] args) {
     this(null, null, null, null, args, true);
  }

  public illusion_hbars(String window, Frame parentFrame,URL codeBase,LauncherApplet applet,String[] args, boolean mustInitialize) {

    // --- Setting the locale with . instead of ,
     __theArguments = args;
     __theApplet = applet;
     NumberFormat numberFormat = NumberFormat.getInstance();
     if (numberFormat instanceof DecimalFormat) {
       DecimalFormatSymbols symbols = ((DecimalFormat)numberFormat).getDecimalFormatSymbols();
       symbols.setDecimalSeparator('.');
       ((DecimalFormat)numberFormat).setDecimalFormatSymbols(symbols);
     }
     _simulation  = new illusion_hbarsSimulation(this, window, parentFrame, codeBase, mustInitialize);
     _view     = (illusion_hbarsView) _simulation.getView();
     _simulation.processArguments(args);

  }

  /** Returns the set of resources (html pages, images, and libraries) used in this model
   * @return HashSet (String)
   */
  @Override
  public Set<String> _getClassEjsResources() {
    return _getEjsResources();
  }


  /** Returns the ejs model path */
  @Override
  public String _getClassEjsModel() {
    return _getEjsModel();
  }

  /** Find out the directory of the class */
  @Override
  public String _getClassModelDirectory() {
    return _getModelDirectory();
  }

  /** Find out the view of this model */
  @Override
  public View _getView() {
    return _view;
  }

  /** Find out the simulation of this model */
  @Override
  public Simulation _getSimulation() {
    return _simulation;
  }

  /** Get all the steps per display in this model */
  @Override
  public int  _getPreferredStepsPerDisplay() {
    return 1;
  }

  /**
   * Model reset
   */
  @Override
  public void _resetModel() {

    // --- Initializing the variables
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_constraints1 = true;

    // Order matters: dy needs n, and dx needs x0, which needs d. With the values here, dy = 2/36 ≈
    // 0.0556, x0 = 1.3 - 0.5 - 0.1 = 0.7 and dx = 2.7/31 ≈ 0.0871.
    n = 30;
    d = 0.3 + 0.2;
    dy = 2.0 / (n + 6);
    stroke = 2.0;
    xmin = -2.0;
    xmax = 2.0;
    t = 0.0;
    dt = 0.05;
    x0 = 1.3 - d - 0.1;
    dx = (x0 - xmin) / (n + 1);
    cnt = 0;
    drag = false;
    id = -1;
    msg = "";

    // --- Initializing the array variables
    x = new double[n];
    for(int i=0;i<n;i++) {
      x[i] = 0.7;
    }

    y = new double[n];
    for(int i=0;i<n;i++) {
      y[i] = 0.0;
    }

    x2 = new double[n];
    for(int i=0;i<n;i++) {
      x2[i] = 1.3;
    }

    x3 = new double[n];
    for(int i=0;i<n;i++) {
      x3[i] = 1.55;
    }

    vx = new double[n];
    for(int i=0;i<n;i++) {
      vx[i] = -0.5;
    }

  // Must come after x is allocated, because the ODE sizes its state array from x.length.
  _ODEi_evolution1 = new _ODE_evolution1();
  }

  /**
   * Intializes all the solvers
   */
  public void _initializeSolvers() {
    for (EJSODE ejsode : _privateOdesList.values()) {
      ejsode.initializeSolver();
    }
  }


  /**
   * Model initialization
   */
  @Override
  public void _initializeModel() {
    if (_isEnabled_initialization1) _initialization1();

    _initializeSolvers();
  }

  /**
   * Reset all the solvers
   */
  @Override
  public void _resetSolvers() {
    // Only marks the solver for reinitialization; its state is rebuilt on the next step.
    _ODEi_evolution1.resetSolver();
    _external.resetIC();
  }

  /**
   * Model step
   */
  @Override
  public void _stepModel() {
    if (_isEnabled_evolution1) _ODEi_evolution1.step();
  }

  /**
   * Model methods executed when the model is updated for drawing
   */
  @Override
  public void  _updateModel() {
    if (_isEnabled_constraints1) _constraints1();
  }

  /**
   * Frees the used memory for the recreation
   */
  @Override
  public void _freeMemory() {
    x = null;
    y = null;
    x2 = null;
    x3 = null;
    vx = null;
    _ODEi_evolution1 = null;
    System.gc();
  }

  /*
   * Internal methods to handle external simulations
   */
  protected Hashtable<String,EJSODE> _privateOdesList = new Hashtable<String,EJSODE>();

  /** Retrieves the ODE object for the given page */
  public EJSODE _getODE(final String page) {
    // Hashtable rejects a null key, so a null page yields null here rather than an exception.
    try {
      return _privateOdesList.get(page);
    } catch (Exception exc) {
      return null;
    }
  }

  /** Retrieves the solver for the given ODE */
  public ODEInterpolatorEventSolver _getEventSolver(final String page) {
    // An unknown page makes get() return null; the resulting exception is caught and null
    // returned.
    try {
      return _privateOdesList.get(page).getEventSolver();
    } catch (Exception exc) {
      return null;
    }
  }

  /** Sets the solver class to use for a given ODE */
  public void _setSolverClass(final String page,Class<?> solver) {
    try {
      _privateOdesList.get(page).setSolverClass(solver);
    } catch (Exception exc) {
      System.err.println("There is no ODE with this name "+page);
    }
  }

  public String _externalInitCommand(String templateName) {
    return null;
  }
  public void _externalSetValues(boolean eachValue, ExternalApp externalApp) { }
  public void _externalGetValues(boolean eachValue, ExternalApp externalApp) { }

  private ExternalAppsHandler _external = new ExternalAppsHandler(this);
  private _ODE_evolution1 _ODEi_evolution1;

  // ---- START OF USER's METHODS AND VARIABLES

  public int  n = 30;
  public double [] x;
  public double [] y;
  public double [] x2;
  public double [] x3;
  public double  d = 0.3 + 0.2;
  public double  dy = 2.0d / (n+6);
  public double  stroke = 2.0;
  public double  xmin = -2.0;
  public double  xmax = 2.0;
  public double [] vx;
  public double  t = 0.0;
  public double  dt = 0.05;
  public double  x0 = 1.3 - d - 0.1;
  public double  dx = (x0 - xmin) / (n + 1);
  public int  cnt = 0;
  public boolean  drag = false;
  public int  id = -1;
  public double  xp;
  public double  yp;
  public String  msg = "";

  /*
   * Places the bars one below the other and sets their starting speed
   */
  public void _initialization1() {
    // Bars are stacked dy = 2/36 apart downwards: i=0 gives y = 1 - 10/36 ≈ 0.722, i=29 gives
    // 1 - 68/36 ≈ -0.889.
    for(int i=0;i<n;i++) {
      y[i] = 1.0 - (5+i)*dy;
      vx[i] = -0.5;
    }
    msg = "They are the same length. Click the play button and see what will happened!";


  }

  // ---- END OF USER's METHODS AND VARIABLES

  // --- Enabling methods
  private boolean  _isEnabled_initialization1 = true;
  private boolean  _isEnabled_evolution1 = true;
  private boolean  _isEnabled_constraints1 = true;

  /**
   * Page names must match exactly. An unknown name only prints a warning and changes nothing.
   */
  public void _setPageEnabled(String page, boolean _enabled) {
    boolean found = false;
    if ("Init Page".equals(page)) {
      found = true;
      _isEnabled_initialization1 = _enabled;
    }
    if ("Evol Page".equals(page)) {
      found = true;
      _isEnabled_evolution1 = _enabled;
      // Toggling evolution forces solver reinitialization, so the ODE restarts from the current x
      // and t.
      _resetSolvers();
    }
    if ("FixRel Page".equals(page)) {
      found = true;
      _isEnabled_constraints1 = _enabled;
    }

    if (!found) {
      System.out.println("_setPageEnabled() warning. Page not found: "+page);
    }
  }

  /**
   *  Translation utility
   */
  static {
    __translatorUtil = new TranslatorResourceUtil("users.ntnu.fkh.illusion_hbars_pkg.illusion_hbars");
  }

  /** For a valid expression method, enables Model._method() */
  public boolean _method_for_shapeSet_visible(){
    // The shape set shows only after time has advanced and the run is paused.
    return this.t > 0.0 && this._isPaused();
  }

  /** For a valid action method, enables Model._method() */
  public void _method_for_playPauseButton_actionOn() {
    this._play();
  }

  /** For a valid action method, enables Model._method() */
  public void _method_for_playPauseButton_actionOff() {
    this._pause();
  }

  /** For a valid action method, enables Model._method() */
  public void _method_for_resetButton_action() {
    this._reset();
  }

  /** ODE class with the _f() and optionally _g() and _h() methods */
  private class _ODE_evolution1 implements EJSODE {

    private ODESolverInterpolator __solver=null;
    private ODEInterpolatorEventSolver __eventSolver=null;
    private Class<?> __solverClass=null;

    /**
     * State layout is [x[0..n-1], t], n+1 values: 31 for n = 30.
     */
    private double[] __state = null;
    private boolean __ignoreErrors = false;
    private boolean  __mustInitialize = true;
    private boolean __isEnabled = true;
    private boolean  __mustReinitialize = true;

    private double[] _x;

  /** Constructor. Do not override */
  _ODE_evolution1() {
    this.__solverClass=Euler.class;
    this.__instantiateSolver();
    // Registered under the same name that _setPageEnabled and _getODE use.
    _privateOdesList.put("Evol Page",this);
  }

  /** Returns the event solver of the ODE */
  @Override
  public ODEInterpolatorEventSolver getEventSolver() {
   return this.__eventSolver;
  }

  /** Sets the Solver class of the ODE */
  @Override
  public void setSolverClass(Class<?> solver) {
    this.__solverClass = solver;
    this.__instantiateSolver();
  }

  /** Instantiates the Solver and EventSolver of the ODE */
  private void __instantiateSolver() {
    this.__state = new double[1+_model.x.length];

    _x = new double[_model.x.length];

      this.__pushState();

    try{
      Class<?>[] ctorSignature = { ODE.class };
      // The solver class must declare a constructor taking a single ODE.
      Constructor<?> ctor = this.__solverClass.getDeclaredConstructor(ctorSignature);
      Object [] ctorArgs =   { this };
      this.__solver = (ODESolverInterpolator) ctor.newInstance(ctorArgs);
    }
    catch (Exception exc) {exc.printStackTrace();}

    this.__eventSolver = new ODEInterpolatorEventSolver(this.__solver);
    this.__mustInitialize = true;
  }

  /**
   * Enables/Disables the ODE
   */
  @Override
  public void setEnabled(boolean _enabled) {
    this.__isEnabled = _enabled;
  }

  /**
   * Gets the current independent variable value
   */
  @Override
  public double getIndependentVariableValue() {
    return this.__eventSolver.getIndependentVariableValue();
  }

  /**
   * Gets the current internal step size
   */
  @Override
  public double getInternalStepSize() {
    return this.__eventSolver.getSolver().getInternalStepSize();
  }

  /** Initializes the solver */
  @Override
  public void initializeSolver() {
    // After a rebuild, _x matches x.length again, so this recursion runs only once.
    if (this.__arraysChanged()) {
      this.__instantiateSolver();
      this.initializeSolver();
      return;
    }

      this.__pushState();

    this.__eventSolver.initialize(_model.dt);
    this.__eventSolver.setBestInterpolation(false);
    this.__eventSolver.setMaximumInternalSteps(10000);
    this.__eventSolver.setEstimateFirstStep(false);
    this.__eventSolver.setEnableExceptions(false);
    // Initialize the ODE parameters
      this.__eventSolver.setTolerances(1.0E-5, 1.0E-5);

    this.__mustReinitialize = true;
    this.__mustInitialize = false;
  }

  /** Re-position the State variable into the state array to feed the ODE solver. The last element is the independent variable */
  private void __pushState() {
    int _i_ = 0;
    // Any mismatch between the solver state and the model, such as a bar clamped by the
    // constraints, forces a reinitialize. This keeps the solver from continuing from stale
    // internal data.
    if (!this.__mustReinitialize) {
      for (int __iter__= 0, __pos__=_i_; __iter__< _model.x.length; __iter__++,__pos__++) {
        if (this.__state[__pos__]!=_model.x[__iter__]) {
          this.__mustReinitialize = true; break;
        }
      }
    }
    System.arraycopy(_model.x,0, this.__state, _i_, _model.x.length);
    _i_+= _model.x.length;
    // The independent variable is always the last slot.
    if (this.__state[_i_]!=_model.t) this.__mustReinitialize = true;
    this.__state[_i_++] = _model.t;

  }

  private boolean __arraysChanged() {
      // Only the length is compared; changed contents are caught by __pushState instead.
      if (_model.x.length!= _x.length) {
          return true;
      }
      return false;
  }

  /**
   * Initializes the Solver for startup or restart
   */
  @Override
  public void resetSolver() {
    this.__mustReinitialize = true;
  }

  /** Error management */
  private void __errorAction() {
    // Yes silences all later errors from this ODE, Cancel pauses the run, and No continues but
    // asks again on the next NaN step.
    if (this.__ignoreErrors) return;
    System.err.println(this.__eventSolver.getErrorMessage());
    Component _view = _model._view.getComponent(_model._simulation.getMainWindow());
    int result = JOptionPane.showConfirmDialog(_view,Simulation.getEjsString("ODEError.Continue"), Simulation.getEjsString("Error"), JOptionPane.YES_NO_CANCEL_OPTION);
    if(result == JOptionPane.YES_OPTION) this.__ignoreErrors = true;
    else if(result == JOptionPane.CANCEL_OPTION) _model._pause();
  }

  /** Calculates one step */
  @Override
  public double step() {
    return __privateStep(false);
  }

  /** Calculates one solver step */
  @Override
  public double solverStep() {
    return __privateStep(true);
  }

  /** private method that calculates one step and its solver. Do not override */
  private double __privateStep(boolean _solverStep) {

    if (!this.__isEnabled) return 0.0;

    if (this.__mustInitialize) this.initializeSolver();

    if (this.__arraysChanged()) {
      this.__instantiateSolver();
      this.initializeSolver();
    }

      // Step and internal step are both dt, so each call advances t by exactly 0.05 with the
      // default Euler solver.
      this.__eventSolver.setStepSize(_model.dt);
      this.__eventSolver.setInternalStepSize(_model.dt);
    this.__eventSolver.setMaximumInternalSteps(10000);
    this.__eventSolver.setTolerances(1.0E-5, 1.0E-5);

      // Verify every time that the state array is correct
      this.__pushState();

      if (this.__mustReinitialize) {
        this.__eventSolver.reinitialize();
        this.__mustReinitialize = false;
      }
      double step = (_solverStep) ? this.__eventSolver.maxStep() : this.__eventSolver.step();

      // Positioning the State variable back into the array(s)
      int _i_ = 0;
    // Copied back so the constraints page sees the new positions.
    System.arraycopy(this.__state,_i_, _model.x, 0, _model.x.length);
      _i_+= _model.x.length;
      _model.t = this.__state[_i_++];

    if (Double.isNaN(step)) this.__errorAction();
    return step;
  }

  /**
   * Gets the current state for iteration or other operations
   */
  @Override
  public double[] getState() {
    return this.__state;
  }

  /** State rates (differentials) for the ODE solver */
  @Override
  public void getRate(final double[] _X_, final double[] _R_) {
    // Overwritten below by the t rate; this only matters if _R_ is longer than n+1.
    _R_[_R_.length-1] = 0.0;
    double t = -1;
    int _i_ = 0;
  System.arraycopy(_X_, _i_, _x, 0, _x.length);
    _i_+= _x.length;
    t = _X_[_i_++];

    int _j_=0;
    for (int _ii_= 0; _ii_< _x.length; _ii_++,_j_++) {
      // Speeds come from the model array, not the state, so a bar whose vx is zeroed stays put.
      _R_[_j_] = _model.vx[_ii_];
    }
    // dt/dt = 1.
    _R_[_j_++] = 1.0;
  }

  /** End of ODE class */
  }

  /** Execution of one Constraints Page of EJS */
  public void _constraints1() {
  if(this._isPlaying()) {
    cnt = 0;
    for(int i=0;i<n;i++){
      // Bar i stops at x0 - i*dx: bar 0 at 0.7, bar 29 at about -1.826. At speed 0.5, bar 29 needs
      // about 5 time units, roughly 101 steps.
      if(x[i]<x0-i*dx) {
        vx[i] = 0;
        x[i] = x0 - i*dx;
      }
      // Counts every bar stopped so far, not just those stopped this pass. The run pauses only
      // once all n have stopped.
      if(vx[i]==0) cnt++;
    }
    if(cnt==n) {
      _pause();
      msg = "Are they the same length,now? Try to drag bar to the left and compare!";
    }
  }

  // id is a bar index (-1 for none) and must be below n. The drag point follows that bar's right
  // end x3 and its y.
  if(id>-1) {
    drag = true;
    xp = x3[id];
    yp = y[id];
  } else {
    drag = false;
  }
  }

} /** End of class illusion_hbars */
