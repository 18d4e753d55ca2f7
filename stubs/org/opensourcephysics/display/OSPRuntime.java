package org.opensourcephysics.display;

import javax.swing.JFrame;
import javax.swing.UIManager;

/** Stand-in of the runtime library (no registry serves it): run-wide settings. */
public class OSPRuntime {
  /** Which of the runtime's tools load; this stand-in has none of them. */
  public static boolean loadTranslatorTool = true;
  public static boolean loadDataTool = true;
  public static boolean loadFourierTool = true;
  public static boolean loadExportTool = true;

  /**
   * Sets a Swing look-and-feel by its installed name (such as Metal or Nimbus) or class name, and
   * whether frames take its decorations. An unknown name prints a warning and keeps the current one.
   */
  public static void setLookAndFeel(boolean decorateFrames, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorateFrames);
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exc) {
      System.err.println("Look and feel not found: " + name + ". The current one stays.");
    }
  }

  /** Whether a launcher runs the model; none does here. */
  public static boolean isLauncherMode() {
    return false;
  }
}
