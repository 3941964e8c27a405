/*
 * Measures how far differently written variants of a value are from a reference value, using the
 * Levenshtein edit distance. The main method builds a map from one reference string to a list of
 * variants. It prints the distance from the reference to each variant, so the numbers can be used
 * to pick a tolerance for typos. The checkLevenshtein method is a thin wrapper around the Apache
 * Commons Text implementation and can be called on its own.
 */
package de.bt.BackendUtils.server.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.similarity.LevenshteinDistance;

/**
 *Klasse die damit testent, wie ähnlich Werte und deren Variationen in ihrem Schreibstil sein können um
 *menschliche und automatisierte Eingabefehler gewisser Werte anzupassen und zu bemerken,
 * wenn sich ein Wert nicht nur in ähnlicher Schreibweise, sondern als gänzlich anderer von ihm unterscheidet.
 */

public class LevenshteinCheck {

    /**
     * Eine Map, in der man die Werte spezifizieren kann
     */
    public static void main(String[] args) {
        //Lege hier die zu untersuchenen Werte fest
        //key hat einen Verweis einer Liste an Keywords
        Map<String, List<String>> values = new HashMap<>();
        // The key is the reference value, and every string added to its list below is compared
        // against that exact key.
        values.put("Jonas Br\u00c3\u00bcckenmeier", new ArrayList<String>());
        values.get("Jonas Br\u00c3\u00bcckenmeier").add("herr jonas_br\u00c3\u00bcckenmeier");
        values.get("Jonas Br\u00c3\u00bcckenmeier").add("jonas_br\u00c3\u00bcckenmeier");
        values.get("Jonas Br\u00c3\u00bcckenmeier").add("jonas br\u00c3\u00bcckenmeier");
        values.get("Jonas Br\u00c3\u00bcckenmeier").add("Jonas Br\u00c3\u00bcckkenmeyer");
        values.get("Jonas Br\u00c3\u00bcckenmeier").add("Jonas Brueckkenmeyer");
        values.get("Jonas Br\u00c3\u00bcckenmeier").add("Jonnas Brueckkenmeyer");
        values.get("Jonas Br\u00c3\u00bcckenmeier").add("Jonnas Brueckkenmey");
        // A variant with only its first character removed shows the smallest possible nonzero
        // distance, 1, for a single deletion.
        values.get("Jonas Br\u00c3\u00bcckenmeier").add("onas br\u00c3\u00bcckenmeier");
        values.get("Jonas Br\u00c3\u00bcckenmeier").add("Jonas Brueckenmeier");
        // The comparison is case-sensitive, so the upper-cased variant differs from the key by one
        // substitution for each letter whose case changed.
        values.get("Jonas Br\u00c3\u00bcckenmeier").add("Jonas Br\u00c3\u00bcckenmeier".toUpperCase());


        // HashMap iteration order is unspecified, so with more than one key the output groups can
        // come out in any order.
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            for (String value : entry.getValue()) {
                //Einfache Ausgabe, kann verändert werden
                System.out.println("Distance= " + checkLevenshtein(entry.getKey(), value) + " | " + entry.getKey() + "<->" + value);
            }
        }
    }

    /**
     * Gibt die Distanz zwischen zwei Strings zurück
     *
     * @param key
     * @param value Zu untersuchender Wert, generell ein Eingabewert
     * @return      Levenstein Distanz der zwei Werte
     */
    public static Integer checkLevenshtein(String key, String value) {
        // .apply ist due Vergleichsfunktion und verwendet den Levensteinalgorithmus
        LevenshteinDistance levenshteinDistance = new LevenshteinDistance();
        // Without a threshold the full distance is computed, as the fewest single-character
        // insertions, deletions and substitutions, e.g. "kitten" to "sitting" is 3. A null
        // argument makes apply throw IllegalArgumentException.
        return levenshteinDistance.apply(key, value);
    }
}
