package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.nio.file.Paths;

import javax.swing.JFrame;

/**
 * Stand-in of an applet host, since no browser or applet viewer runs applets on today's Java.
 * Usage: AppletHost APPLET_CLASS [WIDTH HEIGHT]. Puts the applet in a frame with the working
 * directory as its code base, calls init() and start(), and stop() and destroy() when the frame
 * closes.
 */
@SuppressWarnings("removal")
public class AppletHost {

  public static void main(String[] args) throws Exception {
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    applet.setStub(codeBaseStub(Paths.get("").toAbsolutePath().toUri().toURL()));
    JFrame frame = new JFrame(args[0]);
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        applet.stop();
        applet.destroy();
      }
    });
    frame.add(applet);
    frame.setSize(args.length > 2 ? Integer.parseInt(args[1]) : 640, args.length > 2 ? Integer.parseInt(args[2]) : 480);
    applet.init();
    applet.start();
    frame.validate();
    frame.setVisible(true);
  }

  /** What the host tells an applet: its code base, as document base too, and no parameters. */
  public static AppletStub codeBaseStub(URL codeBase) {
    return new AppletStub() {
      public boolean isActive() {
        return true;
      }

      public URL getDocumentBase() {
        return codeBase;
      }

      public URL getCodeBase() {
        return codeBase;
      }

      public String getParameter(String name) {
        return null;
      }

      public AppletContext getAppletContext() {
        return null;
      }

      public void appletResize(int width, int height) {
      }
    };
  }
}
