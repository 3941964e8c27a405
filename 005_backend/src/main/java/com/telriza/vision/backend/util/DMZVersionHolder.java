/*
 * Holds, in static fields, the compatibility bean last received and the locally installed version
 * read from the classpath. setVersion compares the two and sets the update flags on the bean, and
 * getVersion returns that same bean with the installed version stamped on it. Each entry point
 * calls loadInstalledVersion first. That method reads installedVersion.properties only while the
 * cached value is still null, so a failed read is tried again on the next call.
 */
package com.telriza.vision.backend.util;

import com.telriza.dpd.shared.serverCompatibilityBean.ServerCompatibilityBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;

public class DMZVersionHolder {

    private static final Logger logger = LoggerFactory.getLogger(DMZVersionHolder.class);

    private static ServerCompatibilityBean version;
    private static String installedVersion;

    public static void setVersion(ServerCompatibilityBean providedVersion) {
        // A null argument is ignored and the earlier bean stays in place. When the installed
        // version is unknown, the bean is stored but its update flags are left as received.
        if (providedVersion != null) {
            loadInstalledVersion();
            version = providedVersion;
            if (installedVersion != null) {
                long installed = versionToNumber(installedVersion); //existing version, outsourced in installedVersion.properties
                if(version.getCurrentVersion() != null && version.getCompatiblePrintserverVersions() != null && !version.getCompatiblePrintserverVersions().isEmpty()) {
                    long currentVersion = versionToNumber(version.getCurrentVersion());   //current version, from the provided version bean
                    if (installed < currentVersion) {
                        logger.info("UpdateAvailable@AWT" + version.getDownloadLink());

                        version.setUpdateAvailable(true);
                        // An update is mandatory only when the installed version string is absent
                        // from the compatible list. The match is on exact text, not on the numeric
                        // form.
                        if (!version.getCompatiblePrintserverVersions().contains(installedVersion)) {
                            version.setMandatoryUpdateAvailable(true);
                        } else {
                            version.setMandatoryUpdateAvailable(false);
                        }
                    } else {
                        version.setUpdateAvailable(false);
                        version.setMandatoryUpdateAvailable(false);
                    }
                } else {
                    version.setUpdateAvailable(false);
                    version.setMandatoryUpdateAvailable(false);
                }
            }
        }
    }

    /**
     * Keeps only digits and dots and gives each of the first four parts four digits, e.g.
     * "v1.2.3-SNAPSHOT" gives 1000200030000, so 1.9 sorts before 1.10 and three-part versions
     * compare with four-part ones. A string with no digits throws NumberFormatException.
     */
    private static long versionToNumber(String s) {
        String[] parts = s.replaceAll("[^\\d.]","").split("\\.");
        long version = 0;
        for (int i = 0; i < 4; i++) {
            version = version * 10000 + (i < parts.length ? Long.parseLong(parts[i]) : 0);
        }
        return version;
    }

    /**
     * Returns null until setVersion has stored a bean. The installed version is written onto the
     * shared static bean itself, so every caller gets the same object.
     */
    public static ServerCompatibilityBean getVersion() {
        try {
            loadInstalledVersion();
            if (version != null) {
                version.setInstalledPrintServerVersion(installedVersion);
            }
            return version;
        } catch (Exception e) {
            return null;
        }
    }

    private static void loadInstalledVersion() {
        if (installedVersion == null) {
            try {
                Properties prop = new Properties();
                String filename = "installedVersion.properties";
                try (InputStream is = new ClassPathResource(filename).getInputStream()) {
                    prop.load(is);
                    // A missing key yields the four-letter text "null" rather than a null
                    // reference, because of the string concatenation.
                    installedVersion = prop.get("installedVersion") + "";
                }
            } catch (IOException e) {
                logger.warn("", e);
            }
        }
    }

    /**
     * Returns null when the properties file could not be read, because loadInstalledVersion
     * catches its own IOException.
     */
    public static String getInstalledVersion() {
        try {
            loadInstalledVersion();
            return installedVersion;
        } catch (Exception e) {
            return "n/a";
        }
    }

}
