package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

/** Stand-in of the runtime library (no registry serves it): a panel that holds other elements. */
public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  @Override
  public Object getObject() {
    return panel;
  }

  @Override
  protected void applyValue(String property, Object value) {
    if ("borderType".equals(property) && "LOWERED_ETCHED".equals(value)) {
      panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    } else {
      super.applyValue(property, value);
    }
  }
}
