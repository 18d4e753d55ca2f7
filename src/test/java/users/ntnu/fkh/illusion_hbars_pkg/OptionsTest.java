/*
 * Checks start-up options and locale lookups. It covers the look-and-feel and decoration flags,
 * the "screen" system property, how HTML page lookup falls back to the default locale, and the
 * frame title following the locale. _common_initialization changes global Swing state, so the
 * first test restores the property and the decoration default when it ends.
 */
package users.ntnu.fkh.illusion_hbars_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.printedBy;
import static users.ntnu.fkh.illusion_hbars_pkg.TestSupport.start;

import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.Test;

class OptionsTest {

  @Test
  void commandLineSetsTheLookAndFeelAndTheScreen() throws Exception {
    try {
      // A short look-and-feel name is accepted; -_doNotDecorateWindows turns default frame
      // decoration off.
      illusion_hbars._common_initialization(new String[] {"-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      // A full class name works as well, and the flags may come in any order.
      illusion_hbars._common_initialization(new String[] {"-_decorateWindows", "-_lookAndFeel", MetalLookAndFeel.class.getName()});
      assertEquals("Metal", UIManager.getLookAndFeel().getName());
      assertTrue(JFrame.isDefaultLookAndFeelDecorated());
      // An unknown name keeps the previous look, Metal, in place and prints the name instead of
      // throwing.
      String printed = printedBy(() -> illusion_hbars._common_initialization(new String[] {"-_lookAndFeel", "NoSuchLook"}));
      assertEquals("Metal", UIManager.getLookAndFeel().getName());
      assertTrue(printed.contains("NoSuchLook"));

      // A screen value that is not a number leaves the default screen null; "0" picks the first
      // device's default configuration.
      System.setProperty("screen", "first");
      illusion_hbars._common_initialization(null);
      assertNull(EjsControl.getDefaultScreen());
      System.setProperty("screen", "0");
      illusion_hbars._common_initialization(null);
      assertSame(GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0].getDefaultConfiguration(),
          EjsControl.getDefaultScreen());
    } finally {
      // Restored so later tests in the same JVM start from plain Swing defaults.
      System.clearProperty("screen");
      JFrame.setDefaultLookAndFeelDecorated(false);
    }
  }

  @Test
  void htmlPagesFallBackToTheDefaultLocale() {
    illusion_hbars._addHtmlPageInfo("intro", "default", "intro.html", "Intro");
    illusion_hbars._addHtmlPageInfo("intro", "es", "intro_es.html", "Intro");
    // A page registered only under an unknown locale has no default entry, so a lookup for es
    // finds nothing.
    illusion_hbars._addHtmlPageInfo("only", "xx_unknown", "only.html", "Only");
    LocaleItem es = LocaleItem.getLocaleItem("es");
    HtmlPageInfo exact = illusion_hbars._getHtmlPageClassInfo("intro", es);
    assertEquals(es, exact.getLocaleItem());
    // French has no entry of its own, so the lookup falls back to the default entry.
    assertTrue(illusion_hbars._getHtmlPageClassInfo("intro", LocaleItem.getLocaleItem("fr")).getLocaleItem().isDefaultItem());
    assertNull(illusion_hbars._getHtmlPageClassInfo("only", es));
    assertNull(illusion_hbars._getHtmlPageClassInfo("none", es));
  }

  @Test
  void viewTextsFollowTheLocale() {
    illusion_hbars model = start();
    try {
      JFrame frame = (JFrame) model._view.drawingFrame;
      // Switching the locale retranslates the title but must leave the frame's size of 662
      // unchanged.
      model._simulation.setLocaleItem(LocaleItem.getLocaleItem("es"), false);
      assertEquals("Marco", frame.getTitle());
      assertEquals(662, frame.getWidth());
      model._simulation.setLocaleItem(LocaleItem.getLocaleItem("default"), false);
      assertEquals("Frame", frame.getTitle());
    } finally {
      model._onExit();
    }
  }
}
