package com.telriza.vision.backend.util;

import com.telriza.dpd.shared.serverCompatibilityBean.ServerCompatibilityBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;

/**
 * All state is static and shared by every caller in the JVM.
 */
public class DMZVersionHolder {

    private static final Logger logger = LoggerFactory.getLogger(DMZVersionHolder.class);

    private static ServerCompatibilityBean version;
    private static String installedVersion;

    /**
     * A null bean is ignored and the previous one kept. Update flags are set only when the
     * installed version could be read; otherwise the bean keeps the flags it came with.
     */
    public static void setVersion(ServerCompatibilityBean providedVersion) {
        if (providedVersion != null) {
            check();
            version = providedVersion;
            if (installedVersion != null) {
                int installed = getIntFromString(installedVersion); //existing version, outsourced in installedVersion.properties
                if(version.getCurrentVersion() != null && version.getCompatiblePrintserverVersions() != null && !version.getCompatiblePrintserverVersions().isEmpty()) {
                    int currentVersion = getIntFromString(version.getCurrentVersion());   //current version, from the provided version bean
                    if (installed < currentVersion) {
                        logger.info("UpdateAvailable@AWT" + version.getDownloadLink());

                        version.setUpdateAvailable(true);
                        // An update is mandatory when the exact installed version string is
                        // missing from the compatible list.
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
     * Keeps only the digits, e.g. "v1.2.3-SNAPSHOT" gives "123", padded to 1230 so it compares
     * with four-part versions like 1234. A string with no digits throws NumberFormatException.
     */
    private static int getIntFromString(String s) {
        String version = s.replaceAll("[^\\d.]","").replace("-", "").replace(".", "");
        if(version.length() == 3) version += "0";
        return Integer.parseInt(version);
    }

    public static ServerCompatibilityBean getVersion() {
        try {
            check();
            if (version != null) {
                version.setInstalledPrintServerVersion(installedVersion);
            }
            return version;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The file is read only until it succeeds. A missing file is logged, leaves installedVersion
     * null, and is retried on the next call. A missing key yields the text "null", which counts as
     * loaded.
     */
    private static void check() {
        if (installedVersion == null) {
            try {
                Properties prop = new Properties();
                String filename = "installedVersion.properties";
                InputStream is = new ClassPathResource(filename).getInputStream();

                if (is != null) {
                    prop.load(is);
                    installedVersion = prop.get("installedVersion") + "";
                }
            } catch (IOException e) {
                logger.warn("", e);
            }
        }
    }

    /**
     * "n/a" is returned only on a runtime exception. An unreadable file gives null.
     */
    public static String getInstalledVersion() {
        try {
            check();
            return installedVersion;
        } catch (Exception e) {
            return "n/a";
        }
    }

}
