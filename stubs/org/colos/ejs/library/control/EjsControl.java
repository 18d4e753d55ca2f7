package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.RootPaneContainer;

import org.colos.ejs.library.View;

/**
 * Stand-in of the runtime library (no registry serves it): holds the view's variables and named
 * elements, pushes each variable to the element properties bound to it, and runs the actions and
 * listeners that the elements name, by reflection on the named targets.
 */
public class EjsControl {
  /** target.method() or method("argument"); a missing target means the default one. */
  private static final Pattern CALL = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"(.*)\")?\\)");
  private static GraphicsConfiguration defaultScreen;

  private final Object defaultTarget;
  final String windowName;
  final Frame frame;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, Value> variables = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;

  /** A variable's value as the view holds it. */
  public static class Value {
    private final Object object;

    Value(Object object) {
      this.object = object;
    }

    public Object getObject() {
      return object;
    }
  }

  /**
   * With a window name and a frame, the element of that name is a panel for the caller's
   * container instead of a window.
   */
  public EjsControl(Object defaultTarget, String windowName, Frame frame) {
    this.defaultTarget = defaultTarget;
    this.windowName = windowName;
    this.frame = frame;
  }

  /** Windows open on that screen when it exists. */
  public static void setDefaultScreen(int screen) {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    if (screen >= 0 && screen < screens.length) defaultScreen = screens[screen].getDefaultConfiguration();
  }

  /** The screen windows open on; null for the default one. */
  public static GraphicsConfiguration getDefaultScreen() {
    return defaultScreen;
  }

  public void addTarget(String name, Object target) {
    targets.put(name, target);
  }

  /** The view sets its variables and builds its elements itself: nothing to prepare. */
  public void initialize() {
  }

  /** While false, user changes in the view call no listener. */
  public void setUpdateSimulation(boolean updateSimulation) {
    this.updateSimulation = updateSimulation;
  }

  /** No effect: resources are looked up on the class path. */
  public void setUserCodebase(URL codebase) {
  }

  /** No menus in this stand-in. */
  public void addElementsMenuEntries() {
  }

  /** Pushes the variables, re-evaluates the %...% expressions and repaints. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) {
      element.evaluateExpressions();
      if (element.getObject() instanceof Component) ((Component) element.getObject()).repaint();
    }
  }

  /** The view overrides this to push the model's variables with setValue(). */
  public void propagateValues() {
  }

  /** The view re-applies its fixed properties; the next update() sends every variable again. */
  public void reset() {
  }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, name -> new ArrayList<>()).add(action);
  }

  /** Stores the value and pushes it to every element property bound to that variable. */
  public void setValue(String name, Object value) {
    variables.put(name, new Value(value));
    // A model that freed its memory on exit has null arrays: nothing to draw for them.
    if (value == null) return;
    for (ControlElement element : elements.values()) element.variableChanged(name, value);
  }

  public Value getValue(String name) {
    return variables.get(name);
  }

  public int getInt(String name) {
    return ((Number) getValue(name).getObject()).intValue();
  }

  public double getDouble(String name) {
    return ((Number) getValue(name).getObject()).doubleValue();
  }

  public boolean getBoolean(String name) {
    return (Boolean) getValue(name).getObject();
  }

  public String getString(String name) {
    return (String) getValue(name).getObject();
  }

  boolean hasVariable(String name) {
    return variables.containsKey(name);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    element.name = name;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) {
    return elements.get(name);
  }

  /** A window's content pane, else the element's component. */
  public Component getComponent(String name) {
    Object object = getElement(name).getObject();
    return object instanceof RootPaneContainer ? ((RootPaneContainer) object).getContentPane() : (Component) object;
  }

  /** A change the user made in the view: stored, blocked from the model and told to the listeners. */
  void userChanged(String variable, Object value) {
    variables.put(variable, new Value(value));
    if (this instanceof View) ((View) this).blockVariable(variable);
    if (!updateSimulation) return;
    for (String action : listeners.getOrDefault(variable, List.of())) invoke(action);
  }

  /** Runs target.method() or method("argument") and returns its result. */
  Object invoke(String call) {
    Matcher matcher = CALL.matcher(call.trim());
    if (!matcher.matches()) throw new IllegalArgumentException("Not a method call: " + call);
    Object target = matcher.group(1) == null ? defaultTarget : targets.get(matcher.group(1));
    try {
      if (matcher.group(3) == null) return target.getClass().getMethod(matcher.group(2)).invoke(target);
      Method method = target.getClass().getMethod(matcher.group(2), String.class);
      return method.invoke(target, matcher.group(3));
    } catch (InvocationTargetException exc) {
      throw new RuntimeException(exc.getCause());
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("Cannot call " + call, exc);
    }
  }
}
