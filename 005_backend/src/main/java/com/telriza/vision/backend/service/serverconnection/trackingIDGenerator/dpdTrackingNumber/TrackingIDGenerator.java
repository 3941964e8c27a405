/*
 * Builds tracking identifiers that carry a base-36 check character. getTrackingID assembles a
 * 15-character and a 27-character form from its inputs and appends getDigit's check character to
 * each. It returns a TrackingIDBean only when both results have the expected lengths. getBic3
 * returns just the unchecked 27-character part, and CharValue converts between characters and the
 * values 0 to 35 that getDigit works with.
 */
package com.telriza.vision.backend.service.serverconnection.trackingIDGenerator.dpdTrackingNumber;

import com.google.common.primitives.Ints;

import de.bt.BackendUtils.shared.utils.StringUtils;

public class TrackingIDGenerator {

    /**
     * The fourth argument becomes the last segment of the 27-character form. Null comes back
     * whenever getTrackingID fails.
     */
    public static String getBic3(String zipCode, String trackingID14, String serviceCode, String networkCode) {
        TrackingIDBean trackingID = getTrackingID(zipCode, trackingID14, serviceCode, networkCode);
        return trackingID == null ? null : trackingID.getTracking27();
    }

    public static TrackingIDBean getTrackingID(String zipCode, String trackingID14, String serviceCode, String countryCode) {
        // 27 chars: zip code padded to 7 + tracking id (14) + service code + country code; 28 adds a check digit
        if (StringUtils.isNotBlank(zipCode) && StringUtils.isNotBlank(trackingID14) && StringUtils.isNotBlank(serviceCode) && StringUtils.isNotBlank(countryCode)) {
            // Spaces are removed and zeros are added in front up to seven characters, so "1234"
            // becomes "0001234". Longer zips are not cut.
            String zipCode7 = zipCode.replace(" ", "");
            while (zipCode7.length() < 7) {
                zipCode7 = "0" + zipCode7;
            }
            String digit15 = getDigit(trackingID14);
            String trackingID15 = "";
            if (digit15 != null) {
                trackingID15 = trackingID14 + digit15;
            }

            String trackingID27 = zipCode7 + trackingID14 + serviceCode + countryCode;
            String digit27 = getDigit(trackingID27);
            String trackingID28 = "";
            if (digit27 != null) {
                trackingID28 = trackingID27 + digit27;
            }

            // With a seven-character zip this requires trackingID14 of exactly 14 characters and
            // serviceCode plus countryCode of six characters together. Any character outside 0-9
            // and A-Z makes getDigit return null, which leaves an empty string that fails these
            // checks.
            if (trackingID28.length() == 28 && trackingID15.length() == 15) {
                TrackingIDBean bean = new TrackingIDBean();
                bean.setTracking27(trackingID27);
                bean.setTracking28(trackingID28);
                bean.setTracking15(trackingID15);
                return bean;
            }
        }
        return null;
    }

    /**
     * value starts at 36. For each character its number is added and brought back into 1..36, then
     * value is doubled and reduced by 37 when above 36. The result is 37 minus value, with 36
     * mapped to 0. For "1": 36+1=37 becomes 1, doubled to 2, 37-2=35, returned as "Z".
     */
    public static String getDigit(String input) {
        final int modulo = 36;
        int value = modulo;
        char[] chars = input.toCharArray();
        for (char c : chars) {
            int val = CharValue.getFromString(c);
            if (val < 0) {
                return null;
            }
            value = value + val;
            if (value > modulo) {
                value = value - modulo;
            }
            value = value * 2;
            if (value > modulo) {
                value = value - modulo;
                value = value - 1;
            }
        }
        value = modulo + 1 - value;
        if (value == modulo)
            value = 0;
        return CharValue.getFromInt(value);
    }

    public static class CharValue {

        /**
         * Digits give their own value, uppercase A (65) to Z (90) give 10 to 35, and any other
         * character gives -999.
         */
        public static int getFromString(char s) {
            Integer i = Ints.tryParse(s + "");
            if (i != null) {
                return i;
            }
            int charCode = s;
            int codeBeforeA = 64;
            if (charCode <= 90 & charCode >= 65) {
                return (charCode - codeBeforeA + 9);
            } else {
                return -999;
            }

        }

        public static String getFromInt(int i) {
            if (i < 10) {
                return i + "";
            } else {
                i = i - 9;
                char c = (char) (i + 64);
                return String.valueOf(c);
            }
        }
    }

    public static class TrackingIDBean {

        private String tracking15;
        private String tracking27;
        private String tracking28;

        public String getTracking15() {
            return tracking15;
        }

        public void setTracking15(String tracking15) {
            this.tracking15 = tracking15;
        }

        public String getTracking27() {
            return tracking27;
        }

        public void setTracking27(String tracking27) {
            this.tracking27 = tracking27;
        }

        public String getTracking28() {
            return tracking28;
        }

        public void setTracking28(String tracking28) {
            this.tracking28 = tracking28;
        }
    }

}
