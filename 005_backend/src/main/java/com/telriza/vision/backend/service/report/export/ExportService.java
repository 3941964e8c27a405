/*
 * Runs the stored export jobs whose schedule is due. Each due job asks the shipment report
 * controller for a difference-mode report and renders it as a PDF or CSV byte stream. The result
 * is then sent to a printer or written to a file in the job's directory. Each due job's
 * last-execution time is updated after every attempt, and the next schedule check reads that time.
 */
package com.telriza.vision.backend.service.report.export;

import com.telriza.vision.backend.rest.history.ShipmentExportRestController;
import com.telriza.vision.backend.service.configuration.ExportConfigurationService;
import com.telriza.vision.backend.service.report.PrintingService;
import com.telriza.vision.backend.service.report.versandliste.VersandlistenReportDTO;
import com.telriza.vision.backend.service.report.versandliste.VersandlistenService;
import com.telriza.vision.shared.client.filexportconfig.ExportConfigurationDTO;
import com.telriza.vision.shared.client.filexportconfig.ExportCycleTypeEnum;
import com.telriza.vision.shared.client.filexportconfig.ExportFileTypeEnum;
import com.telriza.vision.shared.client.history.shipment.ShipmentReportRequestDTO;

import de.bt.BackendUtils.shared.multi.Pair;
import de.bt.BackendUtils.shared.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExportService {

	private static final Logger logger = LoggerFactory.getLogger(ExportService.class);

	private final ExportConfigurationService 		exportConfigurationService;
	private final VersandlistenService				versandlistenService;
	private final ShipmentExportRestController		shipmentExportRestController;
	private final PrintingService					printingService;
	
	@Autowired
	public ExportService(
			final ExportConfigurationService exportConfigurationService,
			final VersandlistenService versandlistenService,
			final ShipmentExportRestController shipmentExportRestController,
			PrintingService printingService
	) {
		this.exportConfigurationService = exportConfigurationService;
		this.versandlistenService = versandlistenService;
		this.shipmentExportRestController = shipmentExportRestController;
		this.printingService = printingService;
	}
	
	/**
	 * Walks every configuration in turn. Once a job is found due, every path through the try
	 * block, including skips and exceptions, ends in the finally block that records the execution
	 * time.
	 */
	public void executeExports() {
		List<ExportConfigurationDTO> configurations = exportConfigurationService.getConfigurations();
		for(ExportConfigurationDTO configuration : configurations) {
			if(hasToBeExecuted(configuration)) {
				try {
					String filetype = null;
					ByteArrayOutputStream bos = null;
					// Builds the delis id sent with the report request from the job's delis id and
					// its configuration id, so delis id "ABC" with job id 7 becomes
					// "ABC_EXPORT_JOB_7".
					String delisIdIdentifier = configuration.getDelisId()+"_EXPORT_JOB_"+configuration.getId();
					ShipmentReportRequestDTO.TYPE type;
					// The file type decides both the report type and the extension. Types other
					// than PDF print, PDF export and CSV export skip the job, but the finally
					// block still marks it as executed.
					if(configuration.getExportFileType() == ExportFileTypeEnum.PDF_PRINT ||
							configuration.getExportFileType() == ExportFileTypeEnum.PDF_EXPORT) {
						type = ShipmentReportRequestDTO.TYPE.PDF; 
						filetype = ".pdf";
					} else if(configuration.getExportFileType() == ExportFileTypeEnum.CSV_EXPORT) {
						type = ShipmentReportRequestDTO.TYPE.CSV;
						filetype = ".csv";
					} else {
						// other file types are not exported
						continue;
					}
					
					ShipmentReportRequestDTO shipmentReportRequestDTO = new ShipmentReportRequestDTO();
					shipmentReportRequestDTO.setDelisId(delisIdIdentifier);
					shipmentReportRequestDTO.setType(type);
					shipmentReportRequestDTO.setMode(ShipmentReportRequestDTO.MODE.DIFFERENCE);
					Pair<String, VersandlistenReportDTO> reportDTO = shipmentExportRestController.getReportDTO(shipmentReportRequestDTO);
					// A missing report on the right means nothing to export. The left side carries
					// the reason, and "???" is logged when that reason is empty.
					if(reportDTO.getRight() == null) {
						logger.info("export job \""+configuration.getCaption()+"\": nothing to do / " + (StringUtils.isEmpty(reportDTO.getLeft()) ? "???" : reportDTO.getLeft()));
						continue;
					}
					if(configuration.getExportFileType() == ExportFileTypeEnum.PDF_PRINT ||
							configuration.getExportFileType() == ExportFileTypeEnum.PDF_EXPORT) {
						bos = versandlistenService.getVersandliste(reportDTO.getRight(), configuration.getPdfLanguage());
					} else if(configuration.getExportFileType() == ExportFileTypeEnum.CSV_EXPORT) {
						bos = versandlistenService.getVersandlisteAsCSV(reportDTO.getRight(), configuration.isWriteCsvHeader(), configuration.isCsvUseQuotationMarks(), configuration.getDelimeterEnum(), configuration.getMappingProfile());
					}
					
					// A null stream occurs only if no branch above produced one, and the job is
					// skipped.
					if(bos == null) {
						continue;
					}
					
					// Printing jobs send the rendered bytes to the configured printer and never
					// write a file. A job without a printer name is skipped with a warning.
					if(configuration.getExportFileType() == ExportFileTypeEnum.PDF_PRINT) {
						if(StringUtils.isEmpty(configuration.getPrinter())) {
							logger.warn("job "+configuration.getCaption()+": no printer set!");
							continue;
						}
						printingService.printFromByteArray(configuration.getPrinter(), null, bos.toByteArray(), true);
						continue;
					}
					
					String filepath = configuration.getFilepath();
					String filename = generateFileName(filetype, configuration.getFileNamePattern());
					
					// Adds a separator only when the directory lacks a trailing slash or
					// backslash, so "/data/out" with "x.csv" gives "/data/out/x.csv" on Unix. A
					// null file path throws here, and the outer catch logs it.
					File file = new File(filepath+(filepath.endsWith("/") || filepath.endsWith("\\") ? "" : File.separator)+filename);
					if(file.isDirectory()) {
						logger.error("export "+configuration.getCaption()+": " + file.getAbsolutePath() + " is not a file, it's a directory !!!!");
						continue;
					}
					
					// An existing file is deleted before writing. If the deletion fails, the job
					// is skipped rather than appended to.
					if(file.exists() && !file.delete()) {
						logger.error("export "+configuration.getCaption()+": " + file.getAbsolutePath() + " already exists, but cannot be deleted !!!!");
						continue;
					}
					
					// Write errors are caught and logged here, so they never reach the outer
					// job-level handler.
					try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
						IOUtils.write(bos.toByteArray(), fileOutputStream);
						logger.info("export "+configuration.getCaption()+": wrote file to " + file.getAbsolutePath());
					} catch (Exception e) {
						logger.error("failed to write file " + file.getAbsolutePath(), e);
					}
				} catch (Exception e) {
					logger.error("failed to execute export for job "+configuration.getCaption(), e);
				} finally {
					// Recording the time even after a failure means a failing job waits for its
					// next due time instead of retrying on every pass.
					exportConfigurationService.updateLastExecution(configuration.getId(), System.currentTimeMillis());
				}
			}
		}
	}
	
	/**
	 * Takes the current time once, so all placeholders share the same instant. Each mapping key is
	 * applied through replaceAll and is therefore treated as a regular expression. The extension
	 * is appended unless the lowercased name already ends with it, so pattern "report" with ".csv"
	 * gives "report.csv", while "report.CSV" stays unchanged.
	 */
	public static String generateFileName(String filetype, String pattern) {
		Date date = new Date();
		for(Map.Entry<String, String> dateMapping : ExportConfigurationDTO.getDateMapping().entrySet()) {
			pattern = pattern.replaceAll(dateMapping.getKey(), new SimpleDateFormat(dateMapping.getValue()).format(date));
		}
		if(!pattern.toLowerCase().endsWith(filetype)) {
			pattern += (filetype.startsWith(".") ? "" : ".")+filetype;
		}
		return pattern;
	}
	
	static boolean hasToBeExecuted(ExportConfigurationDTO configuration) {
		if(configuration == null) {
			return false;
		}
		
		// A job that has never run counts as last run at time 0, so a cyclic job is due on its
		// first check.
		long lastExecution = (configuration.getLastExecution() == null ? 0L : configuration.getLastExecution());
		
		ExportCycleTypeEnum exportCycleType = configuration.getExportCycleType();
		if(exportCycleType == ExportCycleTypeEnum.CYCLIC) {
			if(configuration.getDelay() == null || configuration.getDelay() <= 0) {
				logger.warn("found export job "+configuration.getCaption()+" with type cyclic, but delay is incorrect??");
				return false;
			}
			long timeNow =  System.currentTimeMillis();
			// Integer division truncates to whole minutes and the comparison is strict. With a
			// delay of 15, a job last run 15.9 minutes ago computes 15 and is not due, while at 16
			// minutes it is due.
			long differenceSinceLastExecutionInMinutes = (timeNow - lastExecution) / 60000;
			return differenceSinceLastExecutionInMinutes > configuration.getDelay();
		}
		
		if(exportCycleType == ExportCycleTypeEnum.TIME_BASED) {
			if(StringUtils.isEmpty(configuration.getCycleTimeDate()) || !configuration.getCycleTimeDate().contains(":")) {
				logger.warn("found export job "+configuration.getCaption()+" with type time_based, but cycle-time is incorrect?? "+configuration.getCycleTimeDate());
				return false;
			}
			// Combines today's date with the configured "HH:mm" time. The job is due once that
			// moment has passed and the last run was earlier. With a time of 14:30, a check at
			// 15:00 after a run yesterday returns true. After that run, lastExecution is later
			// than 14:30, so the job stays idle until the next day.
			String toBeExecuted = new SimpleDateFormat("dd/MM/yyyy").format(new Date())+" "+configuration.getCycleTimeDate();
			Date timeAt;
			try {
				timeAt = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(toBeExecuted);
			} catch (Exception e) {
				logger.warn("EXPORT ERROR: failed to parse timestamp "+toBeExecuted, e);
				return false;
			}
			return timeAt.getTime() < System.currentTimeMillis() && lastExecution < timeAt.getTime();
		}
		
		// Any other cycle type, including a null one, is never executed.
		return false;
	}
}
