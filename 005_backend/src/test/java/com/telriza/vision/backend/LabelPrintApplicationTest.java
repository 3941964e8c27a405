/*
 * Runs the application's start-up runner against the DMZ server and checks what it leaves behind:
 * the captured console output, a new PDF in tmpPDFCache, and the counts in the master data tables.
 */
package com.telriza.vision.backend;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telriza.vision.backend.db.cacheddata.CountryIsoCodes.IsoCountryRepository;
import com.telriza.vision.backend.db.cacheddata.expressRules.allow.AllowExpressRulesRepository;
import com.telriza.vision.backend.db.cacheddata.parcelnumbers.LocalParcelNumberRepository;
import com.telriza.vision.backend.db.cacheddata.pudoshopcache.CachedPudoShopRepository;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class LabelPrintApplicationTest extends BackendTest {

    @Autowired
    private CommandLineRunner startup;
    @Autowired
    private IsoCountryRepository countries;
    @Autowired
    private CachedPudoShopRepository pudoShops;
    @Autowired
    private LocalParcelNumberRepository parcelNumbers;
    @Autowired
    private AllowExpressRulesRepository expressRules;

    @Test
    void startUpPrintsTheTestLabelAndCachesTheDmzMasterData(CapturedOutput output) throws Exception {
        // Server settings are saved before the runner. CH0002 is among the IDs because the test
        // expects unused parcel numbers for it afterwards.
        connectToDmz("DE0001,CH0002");
        // Counted first because earlier tests may have left PDFs in the same folder, so only
        // growth is asserted.
        long pdfsBefore = pdfCount();

        startup.run();

        assertThat(output).contains("ServerStarted@AWT").contains("successfully printed testlabel");
        assertThat(pdfCount()).isGreaterThan(pdfsBefore);
        // These exact counts follow from the DMZ server's data under stubs/data; changing that
        // data changes them.
        assertEquals(5, countries.count());
        assertEquals(3, pudoShops.count());
        assertEquals(6, expressRules.count());
        // Checked as a lower bound, since other tests may already have stored numbers for this ID.
        assertThat(parcelNumbers.countByDelisIdAndUsedIsNull("CH0002")).isGreaterThanOrEqualTo(3);
    }

    private static long pdfCount() {
        // A relative path, resolved against the working directory. listFiles gives null when the
        // folder does not exist, which counts as zero PDFs.
        File[] files = new File("tmpPDFCache").listFiles((dir, name) -> name.endsWith(".pdf"));
        return files == null ? 0 : Arrays.stream(files).count();
    }
}
