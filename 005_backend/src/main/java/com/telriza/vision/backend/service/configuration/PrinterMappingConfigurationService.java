/*
 * Looks up, saves and removes printer mapping rows, each of which holds both a printer name and a
 * printer name in file. Every lookup catches any exception and returns null, so a caller cannot
 * tell a failed query from a missing row.
 */
package com.telriza.vision.backend.service.configuration;

import com.telriza.vision.backend.db.printermapping.PrinterMappingEntity;
import com.telriza.vision.backend.db.printermapping.PrinterMappingRepository;
import com.telriza.vision.backend.service.filewatcher.ErrorFileCreator;
import com.telriza.vision.shared.client.config.PrinterMappingDTO;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class PrinterMappingConfigurationService {

	private static final Logger logger = LoggerFactory.getLogger(PrinterMappingConfigurationService.class);
	
	@Autowired
	private PrinterMappingRepository printerMappingRepository;
	
	/**
	 * Returns null, not an empty list, when the query fails; the cause is only logged.
	 */
	public List<PrinterMappingDTO> findAll() {
		try {
			return printerMappingRepository
					.findAll()
					.stream()
					.map(PrinterMappingEntity::toDTO)
					.collect(Collectors.toList());
		} catch (Exception e) {
			logger.warn("findAll PrinterMappingDTO failed", e);
			return null;
		}
	}
	
	/**
	 * Failures are recorded through ErrorFileCreator, not the logger; when several rows share this
	 * name, only the top one is returned.
	 */
	public PrinterMappingDTO findByPrinterNameInFile(final String printerNameInFile) {
		try {
			PrinterMappingEntity dbdata = printerMappingRepository.findTop1ByPrinterNameInFile(printerNameInFile);
			if (dbdata == null) return null;
			return dbdata.toDTO();
		} catch (Exception e) {
			ErrorFileCreator.addErrorLine("find printer failed: " + printerNameInFile, e);
			return null;
		}
	}
	
	public PrinterMappingDTO findByPrinterName(final String printerName) {
		try {
			PrinterMappingEntity dbdata = printerMappingRepository.findTop1ByPrinterName(printerName);
			if (dbdata == null) return null;
			return dbdata.toDTO();
		} catch (Exception e) {
			ErrorFileCreator.addErrorLine("find printer failed: " + printerName, e);
			return null;
		}
	}
	
	/**
	 * Stores the mapping, then copies the DTO's config fields onto every mapping with the same
	 * printer name, so all of that printer's mappings share its settings; one flush at the end
	 * writes the batch.
	 */
	@Transactional
	public void save(PrinterMappingDTO dto) {
		
		PrinterMappingEntity entity = PrinterMappingEntity.load(dto);
		printerMappingRepository.save(entity);
		
		for (PrinterMappingEntity m : printerMappingRepository.findByPrinterName(dto.getPrintername())) {
			m.fillConfigFields(dto);
			printerMappingRepository.save(m);
		}
		
		printerMappingRepository.flush();
	}
	
	public void removeByPrinterName(String printerName) {
		// every mapping of this printer goes, whatever its name in the file
		final List<PrinterMappingEntity> all = printerMappingRepository.findByPrinterName(printerName);
		// An empty result skips both the delete and the flush.
		if (!all.isEmpty()) {
			printerMappingRepository.deleteAll(all);
			printerMappingRepository.flush();
		}
	}
	
}
