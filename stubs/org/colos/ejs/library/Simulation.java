package org.colos.ejs.library;

import java.awt.Window;
import java.net.URL;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Timer;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * Stand-in of the runtime library (no registry serves it): drives a model and its view. Play runs
 * a Swing timer at the frame rate; each tick takes the model's steps and then updates.
 */
public abstract class Simulation {
  protected VideoUtilClass videoUtil;
  private Model model;
  private View view;
  private int stepsPerDisplay = 1;
  private boolean stepping;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("default");
  private final Timer timer = new Timer(100, event -> tick());

  /** No effect: this stand-in loads nothing from the runtime's folder. */
  public static void setPathToLibrary(String path) {
  }

  /** The runtime's own texts. */
  public static String getEjsString(String key) {
    switch (key) {
      case "ODEError.Continue":
        return "The solver could not advance the state. Yes: ignore such errors from now on."
            + " No: go on. Cancel: pause the simulation.";
      case "Error":
        return "Error";
      default:
        return key;
    }
  }

  public abstract String getMainWindow();

  public abstract List<String> getWindowsList();

  /** No effect: no authoring tool runs this stand-in. */
  public void setUnderEjs(boolean underEjs) {
  }

  /** No effect: resources are looked up on the class path. */
  public void setCodebase(URL codebase) {
  }

  public void setModel(Model model) {
    this.model = model;
  }

  public Model getModel() {
    return model;
  }

  public void setView(View view) {
    this.view = view;
  }

  public View getView() {
    return view;
  }

  public void setFPS(int fps) {
    timer.setDelay(1000 / fps);
  }

  public void setStepsPerDisplay(int steps) {
    stepsPerDisplay = steps;
  }

  /** No effect: the model starts every run from its play button. */
  public void setAutoplay(boolean autoplay) {
  }

  /** The model reads its own options in its _common_initialization(); none is left for this. */
  public void processArguments(String[] args) {
  }

  /** Nothing to prepare: no host page talks to the simulation. */
  public void initEmersion() {
  }

  public void play() {
    timer.start();
  }

  public void pause() {
    timer.stop();
  }

  public boolean isPlaying() {
    return timer.isRunning();
  }

  public boolean isPaused() {
    return !timer.isRunning();
  }

  // A modal error dialog, shown from a step, lets the timer tick again meanwhile: such a tick is
  // skipped.
  private void tick() {
    if (stepping) return;
    stepping = true;
    try {
      for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
      update();
    } finally {
      stepping = false;
    }
  }

  public void update() {
    model._updateModel();
    view.update();
  }

  public void reset() {
    pause();
    model._resetModel();
    model._initializeModel();
    view.reset();
    update();
  }

  public void initialize() {
    model._initializeModel();
    update();
  }

  /** Action target of the view's listeners: copies the variable from the view into the model. */
  public void apply(String variable) {
    view.read(variable);
  }

  /** Action target that follows every user action of the view. */
  public void updateAfterModelAction() {
    update();
  }

  public void onExit() {
    pause();
    model._freeMemory();
    for (String name : getWindowsList()) {
      Object window = view.getElement(name).getObject();
      if (window instanceof Window) ((Window) window).dispose();
    }
  }

  /** Re-applies the view's translated texts; the project's override sets them and calls this. */
  protected void setViewLocale() {
  }

  /** Makes the item current and re-applies the view's texts; the flag has no effect here. */
  public void setLocaleItem(LocaleItem item, boolean flag) {
    localeItem = item;
    setViewLocale();
  }

  public LocaleItem getLocaleItem() {
    return localeItem;
  }

  /** The text of the key in the model's bundle for the current locale, else the default. */
  public String translateString(String key, String defaultValue) {
    try {
      return ResourceBundle.getBundle(Model.__translatorUtil.getBundleName(), localeItem.getLocale(),
          ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT)).getString(key);
    } catch (MissingResourceException exc) {
      return defaultValue;
    }
  }
}
