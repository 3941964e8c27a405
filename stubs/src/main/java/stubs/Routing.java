/*
 * Stand-in support (not part of the product): the routing data that the DMZ and routing server
 * stand-ins share (countries, depots, D-sort zip ranges, express rules) and the route of a parcel
 * computed from it.
 */
package stubs;

import com.telriza.dpd.routing.shared.DPDDepotDTO;
import com.telriza.dpd.routing.shared.DSortDTO;
import com.telriza.dpd.routing.shared.routing.RouteResultDTO;
import com.telriza.dpd.shared.CountryIso3166;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class Routing {

    final List<CountryIso3166> countries;
    final List<DPDDepotDTO> depots;
    volatile List<DSortDTO> dsort;
    volatile String version;
    /** postcode, soCode (an express service code), asCode and country of each express rule */
    final List<Map<String, String>> expressRules;

    public Routing(Path dataDir) throws IOException {
        countries = StubHttp.read(dataDir.resolve("countries.json"), new TypeReference<List<CountryIso3166>>() {});
        depots = StubHttp.read(dataDir.resolve("depots.json"), new TypeReference<List<DPDDepotDTO>>() {});
        Map<String, Object> dsortFile = StubHttp.read(dataDir.resolve("dsort.json"), new TypeReference<Map<String, Object>>() {});
        version = String.valueOf(dsortFile.get("version"));
        dsort = StubHttp.JSON.convertValue(dsortFile.get("ranges"), new TypeReference<List<DSortDTO>>() {});
        expressRules = StubHttp.read(dataDir.resolve("expressrules.json"), new TypeReference<List<Map<String, String>>>() {});
    }

    /** Replaces the D-sort ranges with those of a newer routing version. */
    void update(String newVersion, List<DSortDTO> ranges) {
        dsort = ranges;
        version = newVersion;
    }

    /** By alpha-2, alpha-3, numeric code or name, ignoring case; null when unknown. */
    public CountryIso3166 country(String value) {
        if (StringUtils.isBlank(value)) {
            return null;
        }
        String v = value.trim();
        return countries.stream().filter(c -> v.equalsIgnoreCase(c.getAlphaNumeric2()) || v.equalsIgnoreCase(c.getAlphaNumeric3())
                || v.equals(String.valueOf(c.getNumericCode())) || v.equalsIgnoreCase(c.getCountryName())).findFirst().orElse(null);
    }

    public DPDDepotDTO depot(String depotId) {
        return depots.stream().filter(d -> d.getDepotID().equals(depotId)).findFirst().orElse(null);
    }

    public List<DPDDepotDTO> depotsOfBuCode(String bucode) {
        return depots.stream().filter(d -> d.getBucode().equals(bucode)).collect(Collectors.toList());
    }

    public List<DSortDTO> dsortOfBuCode(String bucode) {
        List<String> depotIds = depotsOfBuCode(bucode).stream().map(DPDDepotDTO::getDepotID).collect(Collectors.toList());
        return dsort.stream().filter(d -> depotIds.contains(d.getdDepot())).collect(Collectors.toList());
    }

    /** The D-sort range of the country that holds the zip code (numeric zip codes compared as numbers). */
    public DSortDTO dsortFor(String countryA2, String zip) {
        if (StringUtils.isBlank(zip)) {
            return null;
        }
        String z = zip.trim();
        return dsort.stream().filter(d -> d.getDestinationCountryCode().equals(countryA2) && inRange(z, d.getBeginPostCode(), d.getEndPostCode()))
                .findFirst().orElse(null);
    }

    private static boolean inRange(String zip, String begin, String end) {
        if (StringUtils.isNumeric(zip) && StringUtils.isNumeric(begin) && StringUtils.isNumeric(end)) {
            long z = Long.parseLong(zip);
            return Long.parseLong(begin) <= z && z <= Long.parseLong(end);
        }
        return zip.compareTo(begin) >= 0 && zip.compareTo(end) <= 0;
    }

    /** Service codes allowed as express for this zip code. */
    public List<Map<String, String>> expressRulesFor(String countryA2, String zip) {
        return expressRules.stream().filter(r -> (countryA2 == null || countryA2.equals(r.get("country"))) && (zip == null || zip.equals(r.get("postcode"))))
                .collect(Collectors.toList());
    }

    /**
     * The route to the destination: its depot and sort from the D-sort range, its country codes,
     * the zip code padded to 7 digits for the barcode. Unroutable destinations fail with a message.
     */
    public RouteResultDTO route(String destinationCountry, String zip, String serviceCode, String originDepot) {
        CountryIso3166 country = country(destinationCountry);
        if (country == null) {
            return new RouteResultDTO(false, "unknown destination country: " + destinationCountry);
        }
        DSortDTO range = dsortFor(country.getAlphaNumeric2(), zip);
        if (range == null) {
            return new RouteResultDTO(false, "no depot for " + country.getAlphaNumeric2() + "-" + zip);
        }
        DPDDepotDTO destinationDepot = depot(range.getdDepot());
        RouteResultDTO route = new RouteResultDTO();
        route.setSuccess(true);
        route.setVersion(version);
        route.setdCountry(country.getAlphaNumeric2());
        route.setdDepot(range.getdDepot());
        route.setdDepotStr(range.getdDepot());
        route.setdDepotCountry(destinationDepot == null ? country.getAlphaNumeric2() : destinationDepot.getCountryCode());
        route.setBuCode(destinationDepot == null ? null : destinationDepot.getBucode());
        route.setdSort(range.getDsort());
        route.setoSort(originDepot);
        route.setNetworkCode(StringUtils.leftPad(String.valueOf(country.getNumericCode()), 3, "0"));
        route.setBarcodePostcode(StringUtils.leftPad(zip.trim(), 7, "0"));
        route.setBarcodeId("");
        route.setServiceText(serviceCode);
        return route;
    }
}
