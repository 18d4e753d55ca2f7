package users.ntnu.fkh.illusion_hbars_pkg;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** Starts the program as main() does and works its window from a test. */
final class TestSupport {
  private TestSupport() {
  }

  /** The body of illusion_hbars.main(), keeping the model. */
  static illusion_hbars start(String... args) {
    illusion_hbars._common_initialization(args);
    return new illusion_hbars(args);
  }

  /** Runs the call on the event dispatch thread, where the run loop works too. */
  static <T> T onEdt(Callable<T> call) throws Exception {
    if (SwingUtilities.isEventDispatchThread()) return call.call();
    AtomicReference<T> result = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try {
        result.set(call.call());
      } catch (Exception exc) {
        throw new IllegalStateException(exc);
      }
    });
    return result.get();
  }

  static void click(AbstractButton button) throws Exception {
    onEdt(() -> {
      button.doClick();
      return null;
    });
  }

  static void waitUntil(Callable<Boolean> condition) throws Exception {
    for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
      if (onEdt(condition)) return;
    }
    fail("timed out");
  }

  /** Whether the panel, painted now, shows anything but its white background at the world point (x,y). */
  static boolean paintedAt(DrawingPanel2D panel, double x, double y) throws Exception {
    return onEdt(() -> {
      BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
      panel.paint(image.getGraphics());
      Color color = new Color(image.getRGB(panel.xToPix(x), panel.yToPix(y)));
      return !color.equals(Color.WHITE);
    });
  }

  /** What the action prints on the console. */
  static String printedBy(Runnable action) {
    PrintStream out = System.out;
    PrintStream err = System.err;
    ByteArrayOutputStream console = new ByteArrayOutputStream();
    try {
      System.setOut(new PrintStream(console));
      System.setErr(new PrintStream(console));
      action.run();
    } finally {
      System.setOut(out);
      System.setErr(err);
    }
    return console.toString();
  }
}
