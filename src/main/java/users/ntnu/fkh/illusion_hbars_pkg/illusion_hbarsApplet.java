/*
 * Runs the bar-illusion model as an applet: a static block turns off four optional tools before
 * any instance exists, and init adds resource search paths, builds the model, keeps its simulation
 * and view, and starts it.
 */
package users.ntnu.fkh.illusion_hbars_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class illusion_hbarsApplet extends LauncherApplet {
  static {

  // Disable unwanted tools
  // To enable any of the next tools, change <code>false</code> to <code>true</code>
  OSPRuntime.loadTranslatorTool = false;
  OSPRuntime.loadDataTool = false;
  OSPRuntime.loadFourierTool = false;
  OSPRuntime.loadExportTool = false;

  }

  public void init() {
    super.init();

    ResourceLoader.addAppletSearchPath("/users/ntnu/fkh/");
    ResourceLoader.addSearchPath(getCodeBase()+"users/ntnu/fkh/");
    ResourceLoader.addSearchPath("users/ntnu/fkh/");
    // With a parent frame, the model is built around its "drawingFrame" window; otherwise no
    // window name or frame is passed. Both pass true for mustInitialize, so construction resets
    // the simulation.
    if (getParentFrame()!=null) {
      _model  = new illusion_hbars("drawingFrame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    else {
      _model  = new illusion_hbars(null,null,getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    _simulation.initEmersion();
  }

  public void _reset() {
     _model._reset();
  }

  public void _initialize() {
    _model._initialize();
  }

  /**
   * Stopping the applet runs the model's exit handling.
   */
  public void stop() {
    _model._onExit();
  }

}
