/*
 * Splits free-text address lines in two, using the first run of digits in the text to decide where
 * to cut. Each method returns a two-element list. When parsing throws, the catch logs a warning
 * and the finally block adds a fallback, so callers always receive two entries.
 */
package com.telriza.vision.backend.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdressDataSplitter {

    private static final Logger logger = LoggerFactory.getLogger(AdressDataSplitter.class);

    /**
     * Returns [street name, house number]. When the number starts after position 1, the one
     * character before it is dropped as the separator and everything from the number onward is the
     * house number, so "Main Street 12a" gives ["Main Street", "12a"].
     */
    public static List<String> splitStreet(String street) {
        List<String> list = new ArrayList<>();
        try {
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(street);
            boolean matchFound = matcher.find();
            if (matchFound) {
                String group = matcher.group();
                int posOfFirstNR = street.indexOf(group);
                if (posOfFirstNR > 1) {
                    list.add(street.substring(0, posOfFirstNR - 1));
                    list.add(street.substring(posOfFirstNR, street.length()));
                } else {
                    // typical format:     the "Number" is only at the beginning of the String
                    String houseNumber = group;
                    // With the number at the start, one character after it is skipped and one more
                    // leading space is stripped, so "12 Main Street" gives ["Main Street", "12"].
                    // A string that is only a number throws here and falls back to [street, ""].
                    String streetName = street.substring(houseNumber.length() + 1, street.length());
                    if (streetName.startsWith(" ")) {
                        streetName = streetName.substring(1, streetName.length());
                    }
                    list.add(0, streetName);
                    list.add(1, houseNumber);
                }
            } else {
                list.add(0, street);
                list.add(1, "");
            }
        } catch (Exception e) {
            logger.warn("Error Parsing street " + street, e);
        } finally {
            if (list.isEmpty()) {
                list.add(0, street);
                list.add(1, "");
            }
        }
        return list;

    }

    /**
     * Returns [zip, city]. The zip runs from the first digit to the next space, so "12345
     * Springfield" gives ["12345", "Springfield"]. Text before the digits is dropped, and digits
     * with no following space throw and fall back to ["", whole input].
     */
    public static List<String> splitZipAndCity(String zipAndCity) {
        List<String> list = new ArrayList<>();
        try {
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(zipAndCity);
            boolean matchFound = matcher.find();
            if (matchFound) {
                int zipCodeStart = zipAndCity.indexOf(matcher.group());
                // hier gehen wir davon aus, dass das Trennzeichen Space ist.
                String zipCode = zipAndCity.substring(zipCodeStart, zipAndCity.indexOf(" ", zipCodeStart));
                String cityName = zipAndCity.substring(zipCodeStart + zipCode.length() + 1, zipAndCity.length());
                if (cityName.startsWith(" ")) {
                    cityName = cityName.substring(1, cityName.length());
                }
                list.add(0, zipCode);
                list.add(1, cityName);
            } else {
                list.add(0, "");
                list.add(1, zipAndCity);
            }
        } catch (Exception e) {
            logger.warn("Error Parsing zipAndCity " + zipAndCity, e);
        } finally {
            if (list.isEmpty()) {
                list.add(0, "");
                list.add(1, zipAndCity);
            }
        }
        return list;

    }

}
