package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;

/**
 * Stand-in of the runtime library (no registry serves it): an element of a view. A property value
 * that names a variable of the control, or is %variable%, is bound to it; %target.method()% is
 * evaluated on each update; "..." is a string; anything else is a constant for the element to parse.
 * Action properties hold method calls, each followed by the element's second action.
 */
public abstract class ControlElement {
  private static final Set<String> ACTIONS = Set.of("action", "actionOn", "actionOff", "onExit", "_ejs_SecondAction_");

  EjsControl control;
  String name;
  private String position;
  private final Map<String, String> bindings = new HashMap<>();
  private final Map<String, String> expressions = new HashMap<>();
  private final Map<String, String> actions = new HashMap<>();

  /** The Swing component or drawable that the element shows. */
  public abstract Object getObject();

  /** Applies a property's value: a variable's value, or a string to parse. */
  protected void applyValue(String property, Object value) {
    switch (property) {
      case "parent":
        control.getElement((String) value).addChild(this);
        break;
      case "position":
        position = (String) value;
        break;
      case "layout":
        Container container = (Container) getObject();
        container.setLayout("HBOX".equals(value) ? new BoxLayout(container, BoxLayout.X_AXIS) : new BorderLayout());
        break;
      default: // a property with no effect in this stand-in
    }
  }

  public ControlElement setProperty(String property, String value) {
    bindings.remove(property);
    expressions.remove(property);
    if (ACTIONS.contains(property)) {
      actions.put(property, value);
      return this;
    }
    boolean percent = value.length() > 1 && value.startsWith("%") && value.endsWith("%");
    String inner = percent ? value.substring(1, value.length() - 1) : value;
    if (control.hasVariable(inner)) {
      bindings.put(property, inner);
      if (control.getValue(inner).getObject() != null) applyValue(property, control.getValue(inner).getObject());
    } else if (percent) {
      expressions.put(property, inner);
      applyValue(property, control.invoke(inner));
    } else if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
      applyValue(property, value.substring(1, value.length() - 1));
    } else {
      applyValue(property, value);
    }
    return this;
  }

  /** Adds a child element's component; containers of other kinds override this. */
  protected void addChild(ControlElement child) {
    String where = child.position == null ? null
        : Character.toUpperCase(child.position.charAt(0)) + child.position.substring(1);
    Container container = (Container) getObject();
    container.add((Component) child.getObject(), where);
    container.revalidate();
  }

  /** Whether this is the window the control was built to hand to a caller's container. */
  protected boolean isEmbedded() {
    return control.frame != null && name.equals(control.windowName);
  }

  void variableChanged(String variable, Object value) {
    bindings.forEach((property, bound) -> {
      if (bound.equals(variable)) applyValue(property, value);
    });
  }

  void evaluateExpressions() {
    expressions.forEach((property, expression) -> applyValue(property, control.invoke(expression)));
  }

  /** A change the user made to a property: it reaches the variable bound to it, if any. */
  protected void userChanged(String property, Object value) {
    String variable = bindings.get(property);
    if (variable != null) control.userChanged(variable, value);
  }

  /** Runs the action property, if set, then the second action; null runs the second action only. */
  protected void runAction(String property) {
    if (property != null && actions.containsKey(property)) control.invoke(actions.get(property));
    if (actions.containsKey("_ejs_SecondAction_")) control.invoke(actions.get("_ejs_SecondAction_"));
  }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString().trim());
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
  }

  /** "a,b,..." as whole numbers. */
  protected static int[] toInts(Object value) {
    String[] parts = value.toString().split(",");
    int[] numbers = new int[parts.length];
    for (int i = 0; i < parts.length; i++) numbers[i] = Integer.parseInt(parts[i].trim());
    return numbers;
  }

  /** "r,g,b" or "r,g,b,a", else the name of a java.awt.Color constant such as "green". */
  protected static Color toColor(Object value) {
    String text = value.toString().trim();
    if (text.contains(",")) {
      int[] c = toInts(text);
      return new Color(c[0], c[1], c[2], c.length > 3 ? c[3] : 255);
    }
    try {
      return (Color) Color.class.getField(text).get(null);
    } catch (ReflectiveOperationException exc) {
      return null;
    }
  }
}
