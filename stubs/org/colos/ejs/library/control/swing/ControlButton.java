package org.colos.ejs.library.control.swing;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/** Stand-in of the runtime library (no registry serves it): a button that runs its action. */
public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(event -> clicked());
  }

  @Override
  public Object getObject() {
    return button;
  }

  protected void clicked() {
    runAction("action");
  }

  @Override
  protected void applyValue(String property, Object value) {
    if ("image".equals(property)) showImage(value.toString());
    else super.applyValue(property, value);
  }

  /** Shows the image resource, or, when it can't be found, the image file's base name. */
  protected void showImage(String path) {
    URL url = ControlButton.class.getResource(path);
    button.setIcon(url == null ? null : new ImageIcon(url));
    String file = path.substring(path.lastIndexOf('/') + 1);
    button.setText(url != null ? null : file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file);
  }
}
