/*
 * Builds small HTML fragments as plain strings: bold wrapping, repeated line breaks and repeated
 * non-breaking spaces. The count-taking methods repeat the constant fragments, and the no-argument
 * and combined variants delegate to them with a count of 1. The class is never instantiated.
 */
package de.bt.BackendUtils.shared.utils;

/**
 * Helper um wichtige HTML bausteine zu beschreiben. Kann für Druck oder html elemente verwendet werden
 *
 *
 */
public class HTMLHelper {

   private HTMLHelper() {
   }

   // Zeilenumbruch
   public static final String BR = "<br>";

   // Spacing
   public static final String NBSP = "&nbsp;";

   // Makiert etwas als Bold
   public static String makeBold(final Object text) {
      // The text is joined in with string concatenation, without escaping, so markup inside it
      // stays active and null becomes "null".
      return "<b>" + text + "</b>";
   }


   // Fügt Breaklines ein. Ohne Parameter nur eine
   public static String getBr() {
      return getBr(1);
   }

   public static String getBr(final int count) {
      StringBuilder sb = new StringBuilder();
      // A count of zero or less skips the loop and yields an empty string.
      for (int i = 0; i < count; i++) {
         sb.append(BR);
      }
      return sb.toString();
   }

   // Etwas ähnliche spacing methoden für Nbsp spacings
   public static String getNbsp() {
      return getNbsp(1);
   }

   public static String getNbsp(final int count) {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < count; i++) {
         sb.append(NBSP);
      }
      return sb.toString();
   }

   // getBrNbsp() erzeugt gemeinsam ein Linebreak + ein Nbsp mit standartwerten
   public static String getBrNbsp() {
      return getBr(1) + getNbsp(1);
   }

   public static String getBrNbsp(final int nbsp) {
      return getBr(1) + getNbsp(nbsp);
   }

   public static String getBrNbsp(final int br, final int nbsp) {
      // For example, getBrNbsp(2, 3) gives "<br><br>&nbsp;&nbsp;&nbsp;".
      return getBr(br) + getNbsp(nbsp);
   }

}
