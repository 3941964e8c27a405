/*
 * Serves the import history: listing import jobs in a time range, deleting jobs by id, fetching a
 * stored file's content and starting a re-import. The list and delete endpoints take the same four
 * filter parameters, and delete re-runs the listing with them after removing jobs, so the client's
 * view stays in step. File content and re-import pass the request DTO's data to
 * ImportHistoryService and return its ResponseStatus unchanged.
 */
package com.telriza.vision.backend.rest.history;

import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.ResponseStatus.STATUSCODE;
import com.telriza.vision.backend.service.history.imports.ImportHistoryService;
import com.telriza.vision.shared.client.history.imports.FileDownloadRequestDTO;
import com.telriza.vision.shared.client.history.imports.FileReimportRequestDTO;
import com.telriza.vision.shared.client.history.imports.ImportJobDTO;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ImportHistoryRestController {

    private static final Logger logger = LoggerFactory.getLogger(ImportHistoryRestController.class);

    private final ImportHistoryService importHistoryService;

    @Autowired
    public ImportHistoryRestController(final ImportHistoryService importHistoryService) {
        this.importHistoryService = importHistoryService;
    }

    /**
     * dateFrom and dateTo arrive as long values and go to getAllData untouched; all four
     * parameters are required, so Spring rejects a request missing any of them before this method
     * runs.
     */
    @GetMapping(value = "getImportJobs")
    public ResponseStatus<List<ImportJobDTO>> getImportJobs(@RequestParam("dateFrom") final long dateFrom, @RequestParam("dateTo") final long dateTo, @RequestParam("onlyFailedEntries") final boolean onlyFailedEntries, @RequestParam("hideProcessedEntries") final boolean hideProcessedEntries) {
        return new ResponseStatus<>(importHistoryService.getAllData(dateFrom, dateTo, onlyFailedEntries, hideProcessedEntries), STATUSCODE.SUCCESS, "");
    }

    @PostMapping(value = "deleteImportJobs")
    public ResponseStatus<List<ImportJobDTO>> deleteImportJobs(@RequestParam("ids") final String ids, @RequestParam("dateFrom") final long dateFrom, @RequestParam("dateTo") final long dateTo, @RequestParam("onlyFailedEntries") final boolean onlyFailedEntries, @RequestParam("hideProcessedEntries") final boolean hideProcessedEntries) {
        // ids is a comma-separated list, e.g. "4,7,9" becomes [4, 7, 9]; the whole list is parsed
        // before deleteById is called, so an empty or non-numeric element throws
        // NumberFormatException and nothing is deleted.
        importHistoryService.deleteById(Arrays.stream(ids.split(",")).map(Long::valueOf).collect(Collectors.toList()));
        return new ResponseStatus<>(importHistoryService.getAllData(dateFrom, dateTo,onlyFailedEntries, hideProcessedEntries), STATUSCODE.SUCCESS, "");
    }

    @PostMapping(value = "getFileContent")
    public ResponseStatus<String> getFileContent(@RequestBody final FileDownloadRequestDTO filePath) {
        // Only the file name and encoding are taken from the DTO; reading the file and reporting
        // errors are left to the service's returned ResponseStatus.
        return importHistoryService.getFileContent(filePath.getFileName(), filePath.getEncoding());
    }

    @PostMapping(value = "reImportFile")
    public ResponseStatus<String> reImportFile(@RequestBody final FileReimportRequestDTO fileReimportRequestDTO) {
        return importHistoryService.reImportFile(fileReimportRequestDTO);
    }
}
