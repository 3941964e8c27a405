/*
 * Keeps one watcher thread per configured import folder and starts a FileInterpretationThread for
 * each file a watcher reports. refresh reads the import profiles and drops the REST and SOAP ones.
 * It makes sure each folder and any archive folder exist, and passes each profile to
 * addDirectoryToWatch. Afterwards it stops watchers whose folder no longer appears among the
 * profiles. The static watchedDirectories map, keyed by folder string, is the shared state:
 * addDirectoryToWatch fills it, stop shuts a watcher down by the profile's folder, and the file
 * callback looks up the current entry for every found file. Profiles with an interval of zero or
 * less use a FileWatchReader with a registered WatchKey; the others poll with an
 * IntervalFileWatchReader.
 */
package com.telriza.vision.backend.service.filewatcher;

import com.telriza.vision.backend.rest.LabelRestController;
import com.telriza.vision.backend.rest.history.ShipmentExportRestController;
import com.telriza.vision.backend.service.configuration.FileImportMappingConfigurationService;
import com.telriza.vision.backend.service.configuration.FileImportTransformationService;
import com.telriza.vision.backend.service.configuration.ImportProfileConfigurationService;
import com.telriza.vision.backend.service.configuration.PrinterMappingConfigurationService;
import com.telriza.vision.backend.service.filewatcher.watcher.FileInterface;
import com.telriza.vision.backend.service.filewatcher.watcher.FileWatchReader;
import com.telriza.vision.backend.service.filewatcher.watcher.IntervalFileWatchReader;
import com.telriza.vision.backend.service.history.imports.ImportHistoryService;
import com.telriza.vision.backend.service.serverconnection.PickupColreqCaller;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportProfileDTO;
import com.telriza.vision.shared.client.fileimportconfig.profile.FileImportTypeEnum;

import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.WatchKey;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FileWatcherService {

    private static final Logger logger = LoggerFactory.getLogger(FileWatcherService.class);

    private final LabelRestController labelRestController;
    private final ShipmentExportRestController shipmentExportRestController;
    private final PrinterMappingConfigurationService printerMappingConfigurationService;
    private final LabelGeneratorService labelGeneratorService;
    private final ImportProfileConfigurationService importProfileConfigurationService;
    private final FileImportMappingConfigurationService fileImportMappingConfigurationService;
    private final FileImportTransformationService fileImportTransformationService;
    private final PickupColreqCaller pickupColreqCaller;
    private final ImportHistoryService importHistoryService;

    @Autowired
    public FileWatcherService(LabelRestController labelRestController, ShipmentExportRestController shipmentExportRestController, PrinterMappingConfigurationService printerMappingConfigurationService, LabelGeneratorService labelGeneratorService, ImportProfileConfigurationService importProfileConfigurationService, FileImportMappingConfigurationService fileImportMappingConfigurationService, FileImportTransformationService fileImportTransformationService, PickupColreqCaller pickupColreqCaller, ImportHistoryService importHistoryService) {
        this.labelRestController = labelRestController;
        this.shipmentExportRestController = shipmentExportRestController;
        this.printerMappingConfigurationService = printerMappingConfigurationService;
        this.labelGeneratorService = labelGeneratorService;
        this.importProfileConfigurationService = importProfileConfigurationService;
        this.fileImportMappingConfigurationService = fileImportMappingConfigurationService;
        this.fileImportTransformationService = fileImportTransformationService;
        this.pickupColreqCaller = pickupColreqCaller;
        this.importHistoryService = importHistoryService;
    }


    /**
     * Static, so every instance of the service shares the same watchers. Keys are the folder
     * strings exactly as configured, so two spellings of one directory give two entries. Watcher
     * threads read the map through the file callback while refresh changes it.
     */
    private static final Map<String, WatchedDirectory> watchedDirectories = new ConcurrentHashMap<>();

    public void refresh() {
        try {
            List<FileImportProfileDTO> profiles = importProfileConfigurationService.getProfiles();
            // Only file-based import types stay. REST and SOAP profiles get no watcher, and they
            // are also absent from currentPaths below, so any watcher left on their folder is
            // stopped.
            profiles.removeIf(importProfile -> importProfile.getFileImportType() == FileImportTypeEnum.REST_SERVICE || importProfile.getFileImportType() == FileImportTypeEnum.SOAP_SERVICE);
            // With no file-based profile left, the removal step below stops every running watcher.
            if (profiles.isEmpty()) {
                logger.info("no configured file import profiles found!");
            }

            int started = 0;
            int updated = 0;
            for (FileImportProfileDTO profile : profiles) {
                File folder = new File(profile.getFolder());
                File archiveFolder = StringUtils.isBlank(profile.getArchiveFolder()) ? null : new File(profile.getArchiveFolder());
                // A profile is watched only when its folder exists or can be made, and when its
                // archive folder, if one is set, exists or can be made too; a blank archive folder
                // skips the second check. A profile that fails here still counts as configured in
                // currentPaths, so an older watcher on its folder keeps running.
                if ((folder.exists() || folder.mkdirs()) && (archiveFolder == null || archiveFolder.exists() || archiveFolder.mkdirs())) {
                    // An IOException here leaves the loop, skips the removal step and lands in the
                    // catch at the end.
                    boolean created = addDirectoryToWatch(profile);
                    if (created) {
                        started++;
                    } else {
                        updated++;
                    }
                } else {
                    logger.warn("cannot start file watch service for {} / {} because the path does not exist and it cannot be created!", profile.getFolder(), profile.getArchiveFolder());
                }
            }
            if (started > 0) {
                logger.info("started {} file watching threads", started);
            }
            if (updated > 0) {
                logger.info("updated {} file watching threads", updated);
            }

            // check if the profile's been stopped/deleted
            // Two profiles with the same folder share one watcher, which keeps the later profile.
            Map<String, FileImportProfileDTO> currentPaths = profiles.stream().collect(Collectors.toMap(
                    FileImportProfileDTO::getFolder,
                    profile -> profile, (first, second) -> second));
            // Removing through the entry set takes the entry out of the shared map after stop has
            // ended its thread. stop looks the entry up again by the stored profile's folder,
            // which equals the key.
            watchedDirectories.entrySet().removeIf(entry -> {
                boolean toRemove = !currentPaths.containsKey(entry.getKey());
                if (toRemove) {
                    stop(watchedDirectories.get(entry.getKey()).getProfile());
                    logger.info("stopping file import for path {} because it's not configured anymore", entry.getKey());
                }
                return toRemove;
            });
        } catch (Exception e) {
            logger.error("failed to start file watch service", e);
        }

    }

    /**
     * Returns true when a new watcher thread was started, and false when an existing watcher for
     * the same folder only took the new profile. A changed interval, for example 0 to 30, stops
     * the old watcher and builds one of the other kind; the put at the end then replaces the old
     * entry.
     */
    public boolean addDirectoryToWatch(FileImportProfileDTO fileImportProfileDTO) throws IOException {
        WatchedDirectory watchedDirectoryData;
        final String watchedDirectoryFolder = fileImportProfileDTO.getFolder();
        watchedDirectoryData = watchedDirectories.get(watchedDirectoryFolder);
        if (watchedDirectoryData != null) { // do not watch again
            // With the same interval the running reader still fits, so only the profile is
            // swapped; the file callback reads the new profile from the map on the next file.
            if (watchedDirectoryData.getProfile().getCheckFilesInIntervals() == fileImportProfileDTO.getCheckFilesInIntervals()) {
                // just update profile
                watchedDirectoryData.profile = fileImportProfileDTO;
                return false;
            } else {
                stop(fileImportProfileDTO);
            }
        }

        Path pathToWatch = Paths.get(watchedDirectoryFolder);
        logger.info("Monitored Path for profile {} (type {}) is: {}", fileImportProfileDTO.getProfileName(), fileImportProfileDTO.getFileImportType().name(), watchedDirectoryFolder);

        // Called by the reader for each found file. Names ending in .sem, .temp or .tmp or
        // starting with ~ are skipped, and every other file gets its own new thread, so several
        // files are handled in parallel. The entry is fetched from the map at call time, not
        // captured, so profile swaps take effect without a restart.
        FileInterface fileInterface = foundFile -> {
            if (!foundFile.toFile().getName().endsWith(".sem") && !foundFile.toFile().getName().endsWith(".temp") && !foundFile.toFile().getName().endsWith(".tmp") && !foundFile.toFile().getName().startsWith("~")) {
                new FileInterpretationThread(watchedDirectories.get(watchedDirectoryFolder), foundFile, labelRestController, shipmentExportRestController, printerMappingConfigurationService, labelGeneratorService, fileImportMappingConfigurationService, fileImportTransformationService, pickupColreqCaller, importHistoryService).start();
            }
        };

        if (fileImportProfileDTO.getCheckFilesInIntervals() <= 0) {
            logger.info("watching directory {} using Windows file watcher", watchedDirectoryFolder);
            FileWatchReader fileWatchReader = new FileWatchReader(pathToWatch, fileInterface);
            // Initialize a Thread for the FileWatcher
            Thread fileWatcherThread = new Thread(fileWatchReader, "FileWatcher");
            // start the thread
            fileWatcherThread.start();
            // The WatchKey is kept so stop can cancel it; the interval branch has no key and
            // stores null.
            WatchKey watchKey = fileWatchReader.registerWatchTypes();
            watchedDirectoryData = new WatchedDirectory(pathToWatch, watchKey, fileWatcherThread, fileWatchReader, fileImportProfileDTO);
        } else {
            logger.info("watching directory {} using interval file checker", watchedDirectoryFolder);
            // Reached only for intervals above zero; the profile's value goes unchanged to the
            // poller.
            IntervalFileWatchReader intervalFileWatchReader = new IntervalFileWatchReader(pathToWatch, fileInterface, fileImportProfileDTO.getCheckFilesInIntervals());
            // Initialize a Thread for the FileWatcher
            Thread fileWatcherThread = new Thread(intervalFileWatchReader, "FileWatcher");
            // start the thread
            fileWatcherThread.start();
            watchedDirectoryData = new WatchedDirectory(pathToWatch, null, fileWatcherThread, intervalFileWatchReader, fileImportProfileDTO);
        }
        watchedDirectories.put(watchedDirectoryFolder, watchedDirectoryData);
        return true;
    }


    /**
     * Shuts down the watcher registered for the profile's folder: cancels its WatchKey, tells an
     * interval poller to stop, interrupts the thread and clears both references. It leaves the
     * entry in the map, and callers either remove it or overwrite it with put. Errors are only
     * logged, so a failed stop does not prevent a new watcher from starting.
     */
    private void stop(FileImportProfileDTO fileImportProfileDTO) {
        try {
            final WatchedDirectory watchedDirectory = watchedDirectories.get(fileImportProfileDTO.getFolder());
            if (watchedDirectory != null) {
                if (watchedDirectory.watchKey != null) {
                    watchedDirectory.watchKey.cancel();
                }
                if (watchedDirectory.runnable instanceof IntervalFileWatchReader) { // stop IntervalFileWatchReader
                    ((IntervalFileWatchReader) watchedDirectory.runnable).stop();
                }
                watchedDirectory.thread.interrupt();
                watchedDirectory.watchKey = null;
                watchedDirectory.thread = null;
            }
        } catch (Exception e) {
            logger.warn("cancel old Filewatcher failed", e);
        }
    }

    /**
     * Sets the dirty flag on every entry in the map at call time; entries added later start with
     * the flag false.
     */
    public static void setDirty() {
        for (WatchedDirectory value : watchedDirectories.values()) {
            value.setDirty(true);
        }
    }


    /**
     * State of one watched folder. watchKey is null for interval polling and after stop, thread is
     * null after stop, and profile is replaced in place by addDirectoryToWatch when the interval
     * is unchanged.
     */
    public static class WatchedDirectory {
        private Path path;
        private WatchKey watchKey;
        private Thread thread;
        private Runnable runnable;
        private FileImportProfileDTO profile;
        private boolean dirty;


        public WatchedDirectory(Path path, WatchKey watchKey, Thread thread, Runnable runnable, FileImportProfileDTO profile) {
            this.path = path;
            this.watchKey = watchKey;
            this.thread = thread;
            this.runnable = runnable;
            this.profile = profile;
        }

        public Path getPath() {
            return path;
        }

        public FileImportProfileDTO getProfile() {
            return profile;
        }

        public boolean isDirty() {
            return dirty;
        }

        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }
    }

}
