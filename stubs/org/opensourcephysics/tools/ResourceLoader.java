package org.opensourcephysics.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the runtime library (no registry serves it): the paths where resources are looked
 * for. Stored only: the view's images are looked up on the class path.
 */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();
  private static final List<String> appletSearchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    searchPaths.add(path);
  }

  public static void addAppletSearchPath(String path) {
    appletSearchPaths.add(path);
  }
}
