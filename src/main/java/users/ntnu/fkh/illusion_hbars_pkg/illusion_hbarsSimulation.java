package users.ntnu.fkh.illusion_hbars_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.VideoUtilClass;

/*
 * This class _extends Simulation
 */
@SuppressWarnings("serial")
class illusion_hbarsSimulation extends Simulation {

  public illusion_hbarsSimulation(illusion_hbars _model, String _name, Frame _frame, URL _codebase, boolean _autoplay) {

    videoUtil = new VideoUtilClass();
    try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); }
    catch(Exception _exc) { setUnderEjs(false); }
    // Initialize all the basic stuff
    setCodebase(_codebase);
    // Model and view must be attached before reset(), which runs the model's reset and
    // initialization code.
    setModel(_model);
    // Set here as well as in the model constructor, because the view built next may reach the
    // simulation through the model before that constructor returns.
    _model._simulation = this;
    setView(_model._view = new illusion_hbarsView(this,_name,_frame));
    // Initialize the Applet Override part


    if(_model._isApplet()) _model._getApplet().captureWindow(_model,"drawingFrame" );

    // Set attributes and reset

    setFPS(20);
    // One step per frame at 20 frames per second with dt = 0.05 advances simulated time by about
    // 1.0 per second when frames keep pace.
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    if (_autoplay) {
      // Autoplay is off in both branches, so the run starts only from the play button.
      setAutoplay(false);  // no reset: all initialization should be done in reset
      reset(); // from the user _initialization code plus the _model reset
    } else {
      reset(); // from the user _initialization code plus the _model reset
      setAutoplay(false); // no reset: all initialization should be done in reset
    }
    setLocaleItem(getLocaleItem(),false);
  }

  public String getMainWindow() {
    return "drawingFrame";
  }

  public List<String> getWindowsList() {
    List<String> list = new ArrayList<String>();
    list.add("drawingFrame");
    return list;
  }

  protected void setViewLocale() {
   // Title and size take translated values, falling back to the quoted defaults.
   getView().getElement("drawingFrame")
           .setProperty("title",translateString("View.drawingFrame.title","\"Frame\""))
           .setProperty("size",translateString("View.drawingFrame.size","\"662,400\""));
    getView().getElement("drawingPanel");
      getView().getElement("segmentSet");
    getView().getElement("segmentSet2");
    getView().getElement("shapeSet");
      getView().getElement("shape");
        getView().getElement("text");
    getView().getElement("panel");
      getView().getElement("buttonsPanel");
        getView().getElement("playPauseButton")
           .setProperty("imageOn",translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
           .setProperty("imageOff",translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
        getView().getElement("resetButton")
           .setProperty("image",translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
    // closing call of super.
    super.setViewLocale();
   }

} /* End of Simulation _extended class */
