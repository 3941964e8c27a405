/*
 * Passes ServerCompatibilityBean offers to DMZVersionHolder.setVersion and reads back the update
 * flags that it sets on the same bean.
 */
package com.telriza.vision.backend.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telriza.dpd.shared.serverCompatibilityBean.ServerCompatibilityBean;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The installed version is 1.0.0 (installedVersion.properties). */
class DMZVersionHolderTest {

    private static ServerCompatibilityBean offered(String currentVersion) {
        ServerCompatibilityBean bean = new ServerCompatibilityBean();
        bean.setCurrentVersion(currentVersion);
        bean.setCompatiblePrintserverVersions(List.of("0.9.0", currentVersion));
        DMZVersionHolder.setVersion(bean);
        return bean;
    }

    @Test
    void versionsAreComparedPartByPart() {
        // 0.10.10 still counts as lower, even though its later parts are larger.
        assertFalse(offered("0.10.10").getUpdateAvailable());
        ServerCompatibilityBean newer = offered("1.0.10");
        assertTrue(newer.getUpdateAvailable());
        // The compatible list holds 0.9.0 and 1.0.10 but not 1.0.0, and the update is reported as
        // mandatory.
        assertTrue(newer.getMandatoryUpdateAvailable());
    }
}
