package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.util.Arrays;
import java.util.function.Supplier;

/** Stand-in of the runtime library (no registry serves it): a group of like elements drawn together. */
public class Set extends Element {
  private final Supplier<Element> factory;
  private Element[] elements = new Element[0];

  public Set(Supplier<Element> factory) {
    this.factory = factory;
  }

  public Element[] getElements() {
    return elements;
  }

  /** Keeps the first elements and adds new ones as needed. */
  public void setNumberOfElements(int count) {
    int old = elements.length;
    elements = Arrays.copyOf(elements, count);
    for (int i = old; i < count; i++) elements[i] = factory.get();
  }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    for (Element element : elements) element.draw(panel, g);
  }

  @Override
  public Element pick(DrawingPanel2D panel, int px, int py) {
    for (int i = elements.length - 1; i >= 0; i--) {
      if (elements[i].pick(panel, px, py) != null) return elements[i];
    }
    return null;
  }
}
