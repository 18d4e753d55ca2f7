package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

/**
 * Stand-in of the runtime library (no registry serves it): a view's window. When the control was
 * built to embed it, it is a plain panel for the caller's container instead.
 */
public class ControlFrame extends ControlElement {
  private Container container;
  private boolean exit;

  @Override
  public Object getObject() {
    if (container == null) container = isEmbedded() ? new JPanel(new BorderLayout()) : newFrame();
    return container;
  }

  private JFrame newFrame() {
    JFrame frame = new JFrame(EjsControl.getDefaultScreen());
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        runAction("onExit");
        if (exit) System.exit(0);
      }
    });
    return frame;
  }

  @Override
  protected void applyValue(String property, Object value) {
    Container container = (Container) getObject();
    JFrame frame = container instanceof JFrame ? (JFrame) container : null;
    switch (property) {
      case "title":
        if (frame != null) frame.setTitle(value.toString());
        break;
      case "visible":
        // A window whose content another container took (an applet's capture) stays hidden.
        container.setVisible(toBoolean(value)
            && (frame == null || frame.getContentPane().getParent() == frame.getLayeredPane()));
        break;
      case "location":
        if (frame != null) {
          int[] at = toInts(value);
          Rectangle screen = frame.getGraphicsConfiguration().getBounds();
          frame.setLocation(screen.x + at[0], screen.y + at[1]);
        }
        break;
      case "size":
        int[] size = toInts(value);
        if (frame != null) frame.setSize(size[0], size[1]);
        else container.setPreferredSize(new Dimension(size[0], size[1]));
        break;
      case "exit":
        exit = toBoolean(value);
        break;
      case "background":
        (frame != null ? frame.getContentPane() : container).setBackground(toColor(value));
        break;
      default: // parent, position, layout; waitForReset has no effect here
        super.applyValue(property, value);
    }
  }
}
