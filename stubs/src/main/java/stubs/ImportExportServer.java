/*
 * Stand-in for the import/export server (not part of the product): the four calls of 003
 * ImportExportConnector. It converts consignments into lines of an MPSEXP-like text, hands out
 * the pick-up shops of its data folder, and takes track-and-trace events after checking them
 * against the @NotNull and @Size (length) rules of their DTO, keeping them in memory per uuid.
 */
package stubs;

import com.telriza.nobab.dtos.misc.GeneralImportResult;
import com.telriza.nobab.dtos.misc.PudoShopDTO;
import com.telriza.nobab.dtos.mpsexpexport.MpsExpCodDTO;
import com.telriza.nobab.dtos.mpsexpexport.MpsExpConsignmentDTO;
import com.telriza.nobab.dtos.mpsexpexport.MpsExpExportResultDTO;
import com.telriza.nobab.dtos.mpsexpexport.MpsExpHeaderDTO;
import com.telriza.nobab.dtos.mpsexpexport.MpsExpMessageDTO;
import com.telriza.nobab.dtos.mpsexpexport.MpsExpParcelDTO;
import com.telriza.nobab.dtos.ttevent.TTEventBeanImport;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class ImportExportServer extends StubHttp {

    private final List<PudoShopDTO> pudoShops;
    final Map<String, List<TTEventBeanImport>> events = new ConcurrentHashMap<>();

    public ImportExportServer(int port, Path dataDir) throws IOException {
        super(port);
        pudoShops = read(dataDir.resolve("pudoshops.json"), new TypeReference<List<PudoShopDTO>>() {});
        route("/isUp", ex -> "true".getBytes());
        route("/convertToMpsExp", ex -> convert(JSON.readValue(body(ex), new TypeReference<List<MpsExpConsignmentDTO>>() {})));
        route("/getPudoShops", ex -> pudoShops);
        route("/api/PutMultipleTTevents", ex -> putEvents(query(ex).get("uuid"), JSON.readValue(body(ex), new TypeReference<List<TTEventBeanImport>>() {})));
    }

    private static String line(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            sb.append(sb.length() == 0 ? "" : ";").append(value == null ? "" : value);
        }
        return sb.append("\r\n").toString();
    }

    /** One HEADER line per consignment, then its PARCEL, COD and MSG lines; a consignment without parcels is refused. */
    private MpsExpExportResultDTO convert(List<MpsExpConsignmentDTO> consignments) {
        MpsExpExportResultDTO result = new MpsExpExportResultDTO();
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < consignments.size(); i++) {
            MpsExpConsignmentDTO consignment = consignments.get(i);
            MpsExpHeaderDTO header = consignment.getHeaderData();
            if (header == null || consignment.getParcels() == null || consignment.getParcels().isEmpty()) {
                result.setMessage("consignment " + (i + 1) + " has no header or no parcels");
                return result;
            }
            content.append(line("HEADER", header.getDelisId(), header.getCustomerId(), header.getServiceCode(), header.getSenderName1(), header.getSenderZipCode(),
                    header.getSenderCity(), header.getReceivingName1(), header.getReceivingStreet(), header.getReceivingHouseNumber(), header.getReceivingZipCode(),
                    header.getReceivingCity(), header.getReceivingCountry()));
            for (MpsExpParcelDTO parcel : consignment.getParcels()) {
                content.append(line("PARCEL", parcel.getTrackingNumber(), parcel.getWeight(), parcel.getCustomerReference1(), parcel.getParcelRank(), parcel.getParcelCount()));
            }
            for (MpsExpCodDTO cod : consignment.getCods() == null ? new ArrayList<MpsExpCodDTO>() : consignment.getCods()) {
                content.append(line("COD", cod.getParcelNo(), cod.getnAmount(), cod.getnCurr(), cod.getnPurpose()));
            }
            for (MpsExpMessageDTO message : consignment.getMessages() == null ? new ArrayList<MpsExpMessageDTO>() : consignment.getMessages()) {
                content.append(line("MSG", message.getMsgType(), message.getMsgLanguageIsoAlpha2(), message.getMsgValue()));
            }
        }
        result.setSuccessful(true);
        result.setMessage("converted " + consignments.size() + " consignments");
        result.setContent(content.toString());
        return result;
    }

    /** Null when the event keeps its DTO's rules, else what breaks them. */
    static String broken(Object event) throws IllegalAccessException {
        for (Class<?> type = event.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(event);
                if (field.isAnnotationPresent(NotNull.class) && value == null) {
                    return field.getName() + " is missing";
                }
                // Only the max of @Size is checked, only on String values, and the search stops at
                // the first broken rule. A Bean Validation validator differs: it also checks min,
                // applies @Size to collections, maps and arrays, and reports every violation, not
                // just the first.
                if (field.isAnnotationPresent(Size.class) && value instanceof String && ((String) value).length() > field.getAnnotation(Size.class).max()) {
                    return field.getName() + " is longer than " + field.getAnnotation(Size.class).max();
                }
            }
        }
        return null;
    }

    private GeneralImportResult putEvents(String uuid, List<TTEventBeanImport> newEvents) throws IllegalAccessException {
        for (int i = 0; i < newEvents.size(); i++) {
            String broken = broken(newEvents.get(i));
            if (broken != null) {
                return new GeneralImportResult(false, "event " + (i + 1) + ": " + broken);
            }
        }
        events.computeIfAbsent(uuid, k -> new ArrayList<>()).addAll(newEvents);
        return new GeneralImportResult(true, "imported " + newEvents.size() + " events for " + uuid);
    }
}
