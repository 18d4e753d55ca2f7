package org.opensourcephysics.tools;

/**
 * Stand-in of the runtime library (no registry serves it): the paths where resources are looked
 * for. No effect: the view's images are looked up on the class path.
 */
public class ResourceLoader {

  public static void addSearchPath(String path) {
  }

  public static void addAppletSearchPath(String path) {
  }
}
