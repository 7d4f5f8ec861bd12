package com.ixvonix.lib;

import java.io.File;

/**
 * A crash report handed to the transport, with its id and the file it was read from.
 */
public final class QueuedCrashReport {
    private final String reportId;
    private final File reportFile;

    public QueuedCrashReport(String reportId, File reportFile) {
        this.reportId = reportId;
        this.reportFile = reportFile;
    }

    public String getReportId() {
        return reportId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
