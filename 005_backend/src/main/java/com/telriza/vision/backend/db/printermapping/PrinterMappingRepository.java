/*
 * Spring Data derives each query from its method name. The Top1 finders return the first match or
 * null when none exists, and findByPrinterName may return several rows.
 */
package com.telriza.vision.backend.db.printermapping;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PrinterMappingRepository extends JpaRepository<PrinterMappingEntity, String> {

    List<PrinterMappingEntity> findByPrinterName(String printerName);

    PrinterMappingEntity findTop1ByPrinterName(String printerName);

    PrinterMappingEntity findTop1ByPrinterNameInFile(String printerNameInFile);

}
