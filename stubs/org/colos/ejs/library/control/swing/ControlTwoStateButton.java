package org.colos.ejs.library.control.swing;

/**
 * Stand-in of the runtime library (no registry serves it): a button bound to a boolean variable.
 * While it is true the button shows imageOn and runs actionOn; while false, imageOff and actionOff.
 */
public class ControlTwoStateButton extends ControlButton {
  private boolean state;
  private String imageOn;
  private String imageOff;

  @Override
  protected void clicked() {
    runAction(state ? "actionOn" : "actionOff");
  }

  @Override
  protected void applyValue(String property, Object value) {
    switch (property) {
      case "variable":
        state = toBoolean(value);
        break;
      case "imageOn":
        imageOn = value.toString();
        break;
      case "imageOff":
        imageOff = value.toString();
        break;
      default:
        super.applyValue(property, value);
        return;
    }
    String image = state ? imageOn : imageOff;
    if (image != null) showImage(image);
  }
}
