package org.colos.ejs.library.control.drawing2d;

import java.awt.Font;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Element;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.ElementText;
import org.opensourcephysics.drawing2d.Set;

/**
 * Stand-in of the runtime library (no registry serves it): the properties of a drawable element or
 * set. For a set, an array value gives one value to each element, and a single value is given to
 * all. A drag or selection by the user reaches the variables bound to x and elementSelected.
 */
abstract class ControlDrawable2D extends ControlElement {
  private final Element drawable;
  /** The last value of each property, for the elements a set adds later. */
  private final Map<String, Object> values = new HashMap<>();

  ControlDrawable2D(Element drawable) {
    this.drawable = drawable;
    drawable.userListener = this::userMoved;
  }

  @Override
  public Object getObject() {
    return drawable;
  }

  private Element[] elements() {
    return drawable instanceof Set ? ((Set) drawable).getElements() : new Element[] {drawable};
  }

  @Override
  protected void applyValue(String property, Object value) {
    switch (property) {
      case "parent":
      case "position":
        super.applyValue(property, value);
        break;
      case "numberOfElements":
        int count = (int) toDouble(value);
        if (count == elements().length) break;
        ((Set) drawable).setNumberOfElements(count);
        values.forEach(this::applyToElements);
        break;
      default:
        values.put(property, value);
        applyToElements(property, value);
    }
  }

  private void applyToElements(String property, Object value) {
    Element[] elements = elements();
    for (int i = 0; i < elements.length; i++) {
      if (!(value instanceof double[])) apply(elements[i], property, value);
      else if (i < ((double[]) value).length) apply(elements[i], property, ((double[]) value)[i]);
    }
  }

  private static void apply(Element element, String property, Object value) {
    switch (property) {
      case "x":
        element.x = toDouble(value);
        break;
      case "y":
        element.y = toDouble(value);
        break;
      case "sizeX":
        element.sizeX = toDouble(value);
        break;
      case "sizeY":
        element.sizeY = toDouble(value);
        break;
      case "visible":
        element.visible = toBoolean(value);
        break;
      case "lineWidth":
        element.lineWidth = (float) toDouble(value);
        break;
      case "lineColor":
        element.lineColor = toColor(value);
        break;
      case "fillColor":
        element.fillColor = toColor(value);
        break;
      case "enabledPosition":
        element.enabledX = "ENABLED_X".equals(value);
        break;
      case "elementposition":
        ((ElementShape) element).centered = "CENTERED".equals(value);
        break;
      case "text":
        ((ElementText) element).text = value.toString();
        break;
      case "font":
        ((ElementText) element).font = Font.decode(value.toString().replace(',', '-'));
        break;
      default: // style (always a rectangle), movesGroup, pixelSize (text is always in pixels) and
               // elementSelected from the model have no effect here
    }
  }

  /** The user pressed, dragged or released (null) an element. */
  private void userMoved(Element held) {
    Element[] elements = elements();
    double[] xs = new double[elements.length];
    for (int i = 0; i < elements.length; i++) xs[i] = elements[i].x;
    userChanged("elementSelected", Arrays.asList(elements).indexOf(held));
    userChanged("x", drawable instanceof Set ? xs : (Object) xs[0]);
    runAction(null);
  }
}
