package org.colos.ejs.library.utils;

/** Stand-in of the runtime library (no registry serves it): the video tool, which no job uses. */
public class VideoUtilClass {
}
