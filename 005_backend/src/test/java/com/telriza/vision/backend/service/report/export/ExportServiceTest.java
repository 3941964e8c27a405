/*
 * Runs ExportService inside BackendTest's Spring context. One test saves two export configurations
 * through the web endpoints and runs the due exports twice. The other tests call the static
 * helpers that decide whether a configuration is due and that build its file name.
 */
package com.telriza.vision.backend.service.report.export;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.telriza.vision.backend.BackendTest;
import com.telriza.vision.shared.client.filexportconfig.ExportConfigurationDTO;
import com.telriza.vision.shared.client.filexportconfig.ExportCycleTypeEnum;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;

class ExportServiceTest extends BackendTest {

    @Autowired
    private ExportService exportService;

    @TempDir
    Path tmp;

    @Test
    void dueExportConfigurationsWriteTheirFilesOnce() throws Exception {
        // The connection and one printed label for CH0002 give the exports data to write; both
        // configurations below select that delis id.
        connectToDmz("DE0001,CH0002");
        mvc.perform(get("/printLabel").param("delivery-id", "A-77").param("delis-id", "CH0002"));
        // The time two minutes before now, formatted as HH:mm, so the time-based configuration is
        // already past its daily time.
        String earlier = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() - 120000));
        // The PDF configuration is cyclic with a delay of 60 and a {year} pattern; the CSV
        // configuration is time-based and writes no header.
        postJson("saveExportConfiguration", "{\"caption\":\"pdf-cyclic\",\"exportFileType\":\"PDF_EXPORT\",\"filepath\":\"" + tmp.resolve("pdf")
                + "\",\"fileNamePattern\":\"list_{year}\",\"exportCycleType\":\"CYCLIC\",\"delay\":60,\"delisId\":\"CH0002\",\"pdfLanguage\":\"EN\"}");
        postJson("saveExportConfiguration", "{\"caption\":\"csv-daily\",\"exportFileType\":\"CSV_EXPORT\",\"filepath\":\"" + tmp.resolve("csv")
                + "\",\"fileNamePattern\":\"ship\",\"exportCycleType\":\"TIME_BASED\",\"cycleTimeDate\":\"" + earlier + "\",\"delisId\":\"CH0002\","
                + "\"delimeterEnum\":\"SEMICOLON\",\"writeCsvHeader\":false}");

        exportService.executeExports();

        // The name is list_ plus the current year, with .pdf appended; the pdf and csv folders are
        // never created by the test itself.
        File pdf = tmp.resolve("pdf/list_" + new SimpleDateFormat("yyyy").format(new Date()) + ".pdf").toFile();
        assertTrue(pdf.exists());
        String csv = new String(Files.readAllBytes(tmp.resolve("csv/ship.csv")), "UTF-8");
        // The CSV is expected to contain the recipient name Anna Keller.
        assertThat(csv).contains("Anna Keller");
        // Deleting the PDF lets the second run show whether it writes the file again.
        assertTrue(pdf.delete());

        exportService.executeExports();
        // The second run comes right after the first, which recorded its execution, so the 60
        // delay has not passed and no PDF is written.
        assertFalse(pdf.exists());
    }

    @Test
    void aCyclicJobIsDueAfterItsDelayAndATimedOneOncePerDay() {
        ExportConfigurationDTO cyclic = new ExportConfigurationDTO();
        cyclic.setExportCycleType(ExportCycleTypeEnum.CYCLIC);
        // The delay counts minutes, as the gaps below are built from 60000 ms steps.
        cyclic.setDelay(15);
        // A gap of sixteen minutes and one second is past the delay, so the job is due.
        cyclic.setLastExecution(System.currentTimeMillis() - 16 * 60000 - 1000);
        assertTrue(ExportService.hasToBeExecuted(cyclic));
        // A gap of fifteen minutes, plus the few milliseconds until the check, is not yet due.
        cyclic.setLastExecution(System.currentTimeMillis() - 15 * 60000);
        assertFalse(ExportService.hasToBeExecuted(cyclic));
        // A delay of 0 never makes the job due, even after fifteen minutes.
        cyclic.setDelay(0);
        assertFalse(ExportService.hasToBeExecuted(cyclic));

        ExportConfigurationDTO timed = new ExportConfigurationDTO();
        timed.setExportCycleType(ExportCycleTypeEnum.TIME_BASED);
        timed.setCycleTimeDate("00:00");
        timed.setLastExecution(0L);
        // A job that has never run and whose time of 00:00 has passed is due.
        assertTrue(ExportService.hasToBeExecuted(timed));
        // A job that ran just now has already run today.
        timed.setLastExecution(System.currentTimeMillis());
        assertFalse(ExportService.hasToBeExecuted(timed));
        // A time that cannot be parsed leaves the job not due instead of failing.
        timed.setCycleTimeDate("noon");
        assertFalse(ExportService.hasToBeExecuted(timed));
    }

    @Test
    void fileNamePatternTakesDatePartsAndTheFileType() {
        // Each placeholder is replaced by a zero-padded date part, four digits for the year and
        // two each for month, day and hour, and the file type is appended.
        String name = ExportService.generateFileName(".csv", "export_{year}-{month}-{day}_{HOUR}");
        assertThat(name).matches("export_\\d{4}-\\d{2}-\\d{2}_\\d{2}\\.csv");
        // A pattern that already ends in the type, here in upper case, gets no second extension
        // and keeps its own case.
        assertEquals("Report.CSV", ExportService.generateFileName(".csv", "Report.CSV"));
    }
}
