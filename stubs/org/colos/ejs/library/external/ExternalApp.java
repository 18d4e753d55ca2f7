package org.colos.ejs.library.external;

/** Stand-in of the runtime library (no registry serves it): the type of a linked external application. */
public interface ExternalApp {
}
