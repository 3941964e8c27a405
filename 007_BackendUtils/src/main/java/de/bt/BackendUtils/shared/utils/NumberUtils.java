/*
 * Parses strings into boxed numbers and returns null instead of throwing when the input is blank
 * or not a valid number. Every method checks blankness first, then parses with the JDK parser.
 */
package de.bt.BackendUtils.shared.utils;

public class NumberUtils {

   private NumberUtils() {
   }

   public static Long tryParseLong(final String toBeParsed) {
      // Input that StringUtils.isBlank rejects returns null without trying to parse.
      if (StringUtils.isBlank(toBeParsed)) {
         return null;
      }
      else {
         try {
            return Long.parseLong(toBeParsed);
         }
         catch (NumberFormatException e) {
            // Invalid text such as "12a" or "9223372036854775808", which is past Long's range,
            // returns null. Long.parseLong does not trim, so " 5" also returns null.
            return null;
         }
      }
   }

   public static Integer tryParseInteger(final String toBeParsed) {
      if (StringUtils.isBlank(toBeParsed)) {
         return null;
      }
      else {
         try {
            return Integer.parseInt(toBeParsed);
         }
         catch (NumberFormatException e) {
            return null;
         }
      }
   }

   public static Double tryParseDouble(final String toBeParsed) {
      if (StringUtils.isBlank(toBeParsed)) {
         return null;
      }
      else {
         try {
            // Unlike the integer parsers, Double.parseDouble ignores surrounding whitespace and
            // accepts forms such as "1e3" (1000.0) and "NaN".
            return Double.parseDouble(toBeParsed);
         }
         catch (NumberFormatException e) {
            return null;
         }
      }
   }

}
