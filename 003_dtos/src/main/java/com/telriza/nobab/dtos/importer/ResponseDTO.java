/*
 * Accumulates the outcome of an import: a success flag, log lines, and accepted, failed and
 * validation-error counts. Batch results are merged through addCurrentCountAndLogs and
 * addFailedCount, while the plain setters overwrite a total outright.
 */
package com.telriza.nobab.dtos.importer;

import com.telriza.nobab.dtos.logging.LogDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseDTO implements Serializable {
    /**
     * Starts true, so a response that never reports a failure counts as successful.
     */
    private boolean successful = true;
    /**
     * Starts as an empty ArrayList, so addCurrentCountAndLogs can append at once without setup.
     */
    private List<LogDTO> loglines = new ArrayList<>();
    private int acceptedCount;
    private int failedCount;
    private int countValidationErrors;
    private ImportError importError;

    public boolean isSuccessful() {
        return successful;
    }

    // once marked as failed, the response stays failed
    public void setSuccessful(boolean successful) {
        if (!successful) {
            this.successful = successful;
        }
    }

    /**
     * Stores the caller's list itself, so later appends also change that list; passing null makes
     * a later addCurrentCountAndLogs throw NullPointerException.
     */
    public void setLoglines(List<LogDTO> loglines) {
        this.loglines = loglines;
    }

    public List<LogDTO> getLoglines() {
        return loglines;
    }

    public int getAcceptedCount() {
        return acceptedCount;
    }

    public void setAcceptedCount(int acceptedCount) {
        this.acceptedCount = acceptedCount;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

    /**
     * Adds to the total rather than replacing it: failedCount 3 followed by addFailedCount(2)
     * gives 5.
     */
    public void addFailedCount(int count) {
        this.failedCount += count;
    }

    public int getCountValidationErrors() {
        return countValidationErrors;
    }

    public void setCountValidationErrors(int countValidationErrors) {
        this.countValidationErrors = countValidationErrors;
    }

    public ImportError getImportError() {
        return importError;
    }

    public void setImportError(ImportError importError) {
        this.importError = importError;
    }

    /**
     * Merges one batch by appending its logs and adding both counts. Totals of 10 accepted and 1
     * failed plus a batch of 4 and 2 give 14 and 3. countValidationErrors is left alone, and logs
     * must not be null.
     */
    public void addCurrentCountAndLogs(List<LogDTO> logs, int accepted, int failed) {
        this.loglines.addAll(logs);
        this.acceptedCount += accepted;
        this.failedCount += failed;
    }
}
