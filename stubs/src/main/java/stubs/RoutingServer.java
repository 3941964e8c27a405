/*
 * Stand-in for the routing server and its "Routing-API" (not part of the product): the five calls
 * of 002 RoutingConnector (depots, D-sort, route, product selection, allowed services) and the two
 * calls of 002's UpdateMain (is it up, check for update), on the routing data of its data folder.
 * The update check imports the newest D-sort file of data/updates that is newer than the loaded
 * routing version.
 */
package stubs;

import com.telriza.dpd.domain.DPDServiceCode;
import com.telriza.dpd.routing.shared.DPDDepotDTO;
import com.telriza.dpd.routing.shared.DSortDTO;
import com.telriza.dpd.routing.shared.ResponseStatus;
import com.telriza.dpd.routing.shared.routing.AllowRuleResult;
import com.telriza.dpd.routing.shared.routing.AllowedService;
import com.telriza.dpd.routing.shared.routing.ProductSelectionRequestDTO;
import com.telriza.dpd.routing.shared.routing.ProductSelectionResultDTO;
import com.telriza.dpd.routing.shared.routing.RouteRequestDTO;
import com.telriza.dpd.routing.shared.routing.RouteResultDTO;
import com.telriza.dpd.shared.CountryIso3166;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoutingServer extends StubHttp {

    private final Routing routing;
    private final Path updates;

    public RoutingServer(int port, Path dataDir) throws IOException {
        super(port);
        routing = new Routing(dataDir);
        updates = dataDir.resolve("updates");
        route("/getDPDDepots", ex -> depots(query(ex).get("bucode")));
        route("/getDSort", ex -> dsort(query(ex).get("bucode")));
        route("/getJSONRoutingData", ex -> route(body(ex, RouteRequestDTO.class)));
        route("/executeProductSelection", ex -> productSelection(body(ex, ProductSelectionRequestDTO.class)));
        route("/getAllowedServicesForPostcode", ex -> allowedServices(query(ex).get("destinationCountry")));
        route("/isUp", ex -> "true".getBytes());
        route("/checkForUpdate", ex -> checkForUpdate());
    }

    private ResponseStatus<List<DPDDepotDTO>> depots(String bucode) {
        List<DPDDepotDTO> depots = routing.depotsOfBuCode(bucode);
        return depots.isEmpty() ? new ResponseStatus<>(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, "unknown bucode " + bucode)
                : new ResponseStatus<>(depots, ResponseStatus.STATUSCODE.SUCCESS, null);
    }

    private ResponseStatus<List<DSortDTO>> dsort(String bucode) {
        List<DSortDTO> dsort = routing.dsortOfBuCode(bucode);
        return dsort.isEmpty() ? new ResponseStatus<>(null, ResponseStatus.STATUSCODE.PRINT_SERVER_ERROR, "unknown bucode " + bucode)
                : new ResponseStatus<>(dsort, ResponseStatus.STATUSCODE.SUCCESS, null);
    }

    private RouteResultDTO route(RouteRequestDTO request) {
        long start = System.currentTimeMillis();
        RouteResultDTO route = routing.route(request.getDestinationCountry(), request.getDestinationPostCode(), request.getServiceCode(), request.getOriginDepot());
        route.setDuration(System.currentTimeMillis() - start);
        return route;
    }

    /** Whether the destination takes the service: it must be routable, an express one also needs an express rule. */
    private boolean allowed(CountryIso3166 country, String zip, DPDServiceCode service) {
        return routing.dsortFor(country.getAlphaNumeric2(), zip) != null
                && (!service.isDomesticExpress() || routing.expressRulesFor(country.getAlphaNumeric2(), zip).stream()
                .anyMatch(rule -> service.getServiceCode().equals(rule.get("soCode"))));
    }

    /** The requested services the destination takes; without exactMatch a refused one falls back to the next slower one. */
    private ProductSelectionResultDTO productSelection(ProductSelectionRequestDTO request) {
        CountryIso3166 country = routing.country(request.getDestinationCountry());
        if (country == null || routing.dsortFor(country.getAlphaNumeric2(), request.getDestinationPostCode()) == null) {
            return new ProductSelectionResultDTO("no route to " + request.getDestinationCountry() + "-" + request.getDestinationPostCode());
        }
        List<AllowedService> services = new ArrayList<>();
        for (String product : request.getProducts()) {
            DPDServiceCode service = DPDServiceCode.find(product);
            while (service != null && !allowed(country, request.getDestinationPostCode(), service)) {
                service = request.isExactMatch() || service == service.getNext() ? null : service.getNext();
            }
            String code = service == null ? null : service.getServiceCode();
            if (code != null && services.stream().noneMatch(s -> s.getSoCode().equals(code))) {
                services.add(new AllowedService(code, ""));
            }
        }
        return new ProductSelectionResultDTO(services);
    }

    private AllowRuleResult allowedServices(String destinationCountry) {
        CountryIso3166 country = routing.country(destinationCountry);
        if (country == null) {
            return new AllowRuleResult("unknown destination country " + destinationCountry);
        }
        AllowRuleResult result = new AllowRuleResult();
        result.setRoutingVersion(routing.version);
        for (Map<String, String> rule : routing.expressRulesFor(country.getAlphaNumeric2(), null)) {
            result.getRules().computeIfAbsent(rule.get("postcode"), k -> new ArrayList<>()).add(new AllowedService(rule.get("soCode"), rule.get("asCode")));
        }
        return result;
    }

    private static Map<String, Object> log(String message, String level) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("timestamp", System.currentTimeMillis());
        line.put("message", message);
        line.put("logLevel", level);
        return line;
    }

    /** Imports the newest update file (dsort-VERSION.json, a D-sort file) whose version is newer than the loaded one. */
    private synchronized List<Map<String, Object>> checkForUpdate() {
        List<Map<String, Object>> logs = new ArrayList<>();
        logs.add(log("checking for routing updates, loaded version " + routing.version, "MESSAGE"));
        File[] files = updates.toFile().listFiles((dir, name) -> name.startsWith("dsort-") && name.endsWith(".json"));
        File newest = files == null ? null : Arrays.stream(files)
                .filter(f -> version(f).compareTo(routing.version) > 0).max(Comparator.comparing(RoutingServer::version)).orElse(null);
        if (newest == null) {
            logs.add(log("routing data " + routing.version + " is up to date", "MESSAGE"));
            return logs;
        }
        try {
            Map<String, Object> file = read(newest.toPath(), new TypeReference<Map<String, Object>>() {});
            List<DSortDTO> ranges = JSON.convertValue(file.get("ranges"), new TypeReference<List<DSortDTO>>() {});
            routing.update(version(newest), ranges);
            logs.add(log("finished data import of " + newest.getName() + ": " + ranges.size() + " D-sort ranges, version " + routing.version, "SUCCESS"));
        } catch (Exception e) {
            logs.add(log("import of " + newest.getName() + " failed: " + e.getMessage(), "ERROR"));
        }
        return logs;
    }

    private static String version(File file) {
        return file.getName().substring("dsort-".length(), file.getName().length() - ".json".length());
    }
}
