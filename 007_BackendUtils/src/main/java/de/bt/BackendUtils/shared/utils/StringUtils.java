/*
 * Offers static, null-tolerant checks and small conversions on strings, so callers need no null
 * test of their own. The empty checks look at the text as it is, while the blank checks trim it
 * first.
 */
package de.bt.BackendUtils.shared.utils;

/**
 * Null-safe string checks used across the backend.
 */
public class StringUtils {

   private StringUtils() {
   }

   // null or "" (any other object by its text, e.g. a Long id)
   public static boolean isEmpty(final Object value) {
      return value == null || value.toString().isEmpty();
   }

   public static boolean isNotEmpty(final String value) {
      // Delegates to isEmpty(Object), so " " counts as not empty here even though isBlank treats
      // it as blank.
      return !isEmpty(value);
   }

   // null, "" or only whitespace
   public static boolean isBlank(final String value) {
      return value == null || value.trim().isEmpty();
   }

   public static boolean isNotBlank(final String value) {
      return !isBlank(value);
   }

   public static boolean isNullOrEmpty(final String value) {
      return isEmpty(value);
   }

   public static String nullToEmpty(final String value) {
      return value == null ? "" : value;
   }

   // pads on the left with the given filler up to the size; null stays null
   public static String leftPad(final String value, final int size, final String padding) {
      if (value == null || padding == null || padding.isEmpty()) {
         return value;
      }
      StringBuilder sb = new StringBuilder();
      // The padding repeats whole until it reaches or passes the target length, and setLength then
      // cuts the surplus. For example, leftPad("7", 3, "ab") appends "ab" once, cuts to length 2
      // and returns "ab7".
      while (sb.length() + value.length() < size) {
         sb.append(padding);
      }
      // If the value is already at least size long, this gives 0 and the value comes back
      // unchanged: leftPad("12345", 3, "0") returns "12345".
      sb.setLength(Math.max(0, size - value.length()));
      return sb.append(value).toString();
   }

}
