/*
 * Stand-in for the DMZ server "AraneorConnect" (not part of the product): the 14 calls of
 * 001 LabelPrintConnector over plain HTTP, answered in 001's ResponseStatus JSON, working on the
 * data files in its data folder (customers, shipment data by delivery ID, countries, depots,
 * D-sort zip ranges, express rules, pick-up shops, streets). Its login is a plain sign-in
 * stand-in: it accepts only the user and password of its settings.
 */
package stubs;

import com.telriza.dpd.backend.util.ParcelNumberUtils;
import com.telriza.dpd.domain.DPDProductGroup;
import com.telriza.dpd.domain.DPDServiceCode;
import com.telriza.dpd.routing.shared.routing.RouteResultDTO;
import com.telriza.dpd.shared.Addressee;
import com.telriza.dpd.shared.AddresseeInitialData;
import com.telriza.dpd.shared.CountryIso3166;
import com.telriza.dpd.shared.DPDZipCodeRules.DPDAllowRulesResponseDTO;
import com.telriza.dpd.shared.DPDZipCodeRules.DPDAllowSoAsRule;
import com.telriza.dpd.shared.ResponseStatus;
import com.telriza.dpd.shared.ResponseStatus.STATUSCODE;
import com.telriza.dpd.shared.Street;
import com.telriza.dpd.shared.StreetList;
import com.telriza.dpd.shared.ZIPCodeList;
import com.telriza.dpd.shared.customer.SenderDataDTO;
import com.telriza.dpd.shared.geolabel.GeoLabelRequestDTO;
import com.telriza.dpd.shared.geolabel.GeoLabelResponseDTO;
import com.telriza.dpd.shared.geolabel.ParcelNumberGenerationResponseDTO;
import com.telriza.dpd.shared.login.SessionData;
import com.telriza.dpd.shared.order.CollectionRequestOrderDTO;
import com.telriza.dpd.shared.order.PickupOrderDTO;
import com.telriza.dpd.shared.serverCompatibilityBean.ServerCompatibilityBean;
import com.telriza.nobab.dtos.misc.PudoShopDTO;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class DmzServer extends StubHttp {

    /** A customer of the DMZ: its sender address, and its parcel number range. */
    public static class Customer {
        public SenderDataDTO sender;
        public String nextParcelNumber;
        public int parcelNumberCacheSize;
        public boolean manualFtpTrigger;
    }

    private final Routing routing;
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final List<GeoLabelRequestDTO> deliveries;
    private final List<PudoShopDTO> pudoShops;
    private final List<Map<String, Object>> streets;
    private final String user;
    private final String password;
    private final String version;
    private final List<String> compatibleVersions;

    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    /** every label issued, by parcel number */
    final Map<String, GeoLabelRequestDTO> labels = new ConcurrentHashMap<>();
    final Set<String> cancelled = ConcurrentHashMap.newKeySet();
    private final AtomicLong orderIds = new AtomicLong();

    public DmzServer(int port, Path dataDir, String user, String password, String version, List<String> compatibleVersions) throws IOException {
        super(port);
        this.routing = new Routing(dataDir);
        for (Customer customer : read(dataDir.resolve("customers.json"), new TypeReference<List<Customer>>() {})) {
            customers.put(customer.sender.getDelisId(), customer);
        }
        this.deliveries = read(dataDir.resolve("deliveries.json"), new TypeReference<List<GeoLabelRequestDTO>>() {});
        this.pudoShops = read(dataDir.resolve("pudoshops.json"), new TypeReference<List<PudoShopDTO>>() {});
        this.streets = read(dataDir.resolve("streets.json"), new TypeReference<List<Map<String, Object>>>() {});
        this.user = user;
        this.password = password;
        this.version = version;
        this.compatibleVersions = compatibleVersions;

        route("/login", this::login);
        route("/sessionCheck", ex -> ok(sessions.contains(sessionOf(ex))));
        route("/createGeoLabel", ex -> loggedIn(ex) ? createGeoLabel(query(ex).get("delis-id"), body(ex, GeoLabelRequestDTO.class)) : sessionError());
        route("/cancelGeoLabel", ex -> loggedIn(ex) ? cancelGeoLabel(query(ex).get("delis-id"), body(ex, GeoLabelRequestDTO.class)) : sessionError());
        route("/fetchNextParcelNumbers", ex -> loggedIn(ex) ? fetchNextParcelNumbers(query(ex)) : sessionError());
        route("/getSoAsCodeRules", ex -> loggedIn(ex) ? ok(soAsCodeRules()) : sessionError());
        route("/getCustomerAddress", ex -> loggedIn(ex) ? customerCall(query(ex).get("delis-id"), c -> c.sender) : sessionError());
        route("/customerEnableManualFTPTrigger", ex -> loggedIn(ex) ? customerCall(query(ex).get("delis-id"), c -> c.manualFtpTrigger = true) : sessionError());
        route("/getInitialData", ex -> loggedIn(ex) ? ok(initialData()) : sessionError());
        route("/getPudoShops", ex -> ok(pudoShops));
        route("/getStreetsForZipCode", ex -> loggedIn(ex) ? ok(streetsFor(body(ex, Addressee.class))) : sessionError());
        route("/validateAddress", ex -> loggedIn(ex) ? ok(zipCodesFor(body(ex, Addressee.class))) : sessionError());
        route("/savePickupOrderDto", ex -> loggedIn(ex) ? savePickupOrder(query(ex).get("delis-id"), body(ex, PickupOrderDTO.class)) : sessionError());
        route("/saveCollectionRequestOrderDto", ex -> loggedIn(ex) ? saveCollectionRequest(query(ex).get("delis-id"), body(ex, CollectionRequestOrderDTO.class)) : sessionError());
    }

    private static <C> ResponseStatus<C> ok(C object) {
        return new ResponseStatus<>(object, STATUSCODE.SUCCESS);
    }

    private static <C> ResponseStatus<C> sessionError() {
        return new ResponseStatus<>(null, STATUSCODE.DMZ_SESSION_ERROR, "not logged in");
    }

    private static String sessionOf(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        return cookie != null && cookie.startsWith("JSESSIONID=") ? cookie.substring("JSESSIONID=".length()) : null;
    }

    private boolean loggedIn(HttpExchange exchange) {
        return sessions.contains(sessionOf(exchange));
    }

    private ResponseStatus<SessionData> login(HttpExchange exchange) {
        Map<String, String> query = query(exchange);
        if (!user.equals(query.get("username")) || !password.equals(query.get("password"))) {
            return new ResponseStatus<>(null, STATUSCODE.DMZ_SESSION_ERROR, "wrong user name or password");
        }
        SessionData session = new SessionData();
        session.setUsername(user);
        session.setSessionID(UUID.randomUUID().toString());
        session.setDefaultProduct(DPDProductGroup.CLASSIC);
        sessions.add(session.getSessionID());
        ServerCompatibilityBean compatibility = new ServerCompatibilityBean();
        compatibility.setDmzVersion(version);
        compatibility.setCurrentVersion(version);
        compatibility.setCompatiblePrintserverVersions(compatibleVersions);
        return new ResponseStatus<>(session, STATUSCODE.SUCCESS, null, compatibility);
    }

    private interface CustomerCall<C> {
        C apply(Customer customer);
    }

    private <C> ResponseStatus<C> customerCall(String delisId, CustomerCall<C> call) {
        Customer customer = customers.get(delisId);
        return customer == null ? new ResponseStatus<>(null, STATUSCODE.DMZ_DELISID_ERROR, "unknown delis ID " + delisId) : ok(call.apply(customer));
    }

    private synchronized String nextParcelNumber(Customer customer) {
        String number = customer.nextParcelNumber;
        customer.nextParcelNumber = ParcelNumberUtils.increaseNumericString(number);
        return number;
    }

    private ResponseStatus<ParcelNumberGenerationResponseDTO> fetchNextParcelNumbers(Map<String, String> query) {
        return customerCall(query.get("delis-id"), customer -> {
            int missing = Math.max(0, customer.parcelNumberCacheSize - Integer.parseInt(query.getOrDefault("locally-cached", "0")));
            List<String> numbers = new ArrayList<>();
            for (int i = 0; i < missing; i++) {
                numbers.add(nextParcelNumber(customer));
            }
            return new ParcelNumberGenerationResponseDTO(numbers, customer.parcelNumberCacheSize);
        });
    }

    private static ResponseStatus<GeoLabelResponseDTO> labelError(GeoLabelResponseDTO.STATUSCODE status, String message) {
        return ok(new GeoLabelResponseDTO(status, message));
    }

    /**
     * The label of one shipment: the receiver from the request (or from the shipment data of its
     * delivery ID), the sender and depot of the delis ID unless the request brings its own, the
     * route to the destination, and parcel numbers (the request's own, or the next of the
     * customer's range).
     */
    ResponseStatus<GeoLabelResponseDTO> createGeoLabel(String delisId, GeoLabelRequestDTO request) {
        Customer customer = customers.get(delisId);
        if (customer == null) {
            return labelError(GeoLabelResponseDTO.STATUSCODE.DMZ_DELISID_ERROR, "unknown delis ID " + delisId);
        }
        if (request.getDeliveryId() != null) {
            GeoLabelRequestDTO shipment = deliveries.stream()
                    .filter(d -> delisId.equals(d.getDelisId()) && request.getDeliveryId().equals(d.getDeliveryId())).findFirst().orElse(null);
            if (shipment == null) {
                return labelError(GeoLabelResponseDTO.STATUSCODE.NO_EDI_DATA_AVAILABLE, "no shipment data for delivery ID " + request.getDeliveryId());
            }
            request.setrName1(shipment.getrName1());
            request.setrName2(shipment.getrName2());
            request.setrStreet(shipment.getrStreet());
            request.setrHouseNumber(shipment.getrHouseNumber());
            request.setrZipCode(shipment.getrZipCode());
            request.setrCity(shipment.getrCity());
            request.setrCountry(shipment.getrCountry());
            request.setrPhoneNumber(shipment.getrPhoneNumber());
            request.setWeight(shipment.getWeight());
            request.setSendParcelRef1(request.getDeliveryId());
        }
        DPDServiceCode service = request.getServiceCode() == null ? null : DPDServiceCode.find(request.getServiceCode());
        if (service == null) {
            return labelError(GeoLabelResponseDTO.STATUSCODE.INVALID_SERVICE_CODE, "invalid service code " + request.getServiceCode());
        }
        CountryIso3166 receiverCountry = routing.country(request.getrCountry());
        if (receiverCountry == null) {
            return labelError(GeoLabelResponseDTO.STATUSCODE.DMZ_ROUTING_ERROR, "unknown receiver country " + request.getrCountry());
        }
        request.setrCountryIso3166N(receiverCountry.getNumericCode());
        request.setrCountryIso3166A2(receiverCountry.getAlphaNumeric2());
        request.setrCountryName(receiverCountry.getCountryName());

        GeoLabelResponseDTO label = new GeoLabelResponseDTO();
        String destinationZip = request.getrZipCode();
        if (service.getGroup() == DPDProductGroup.PARCEL_SHOP_DELIVERY) {
            PudoShopDTO shop = pudoShops.stream().filter(s -> s.getPudoId().equals(request.getParcelShopId())).findFirst().orElse(null);
            if (shop == null) {
                return labelError(GeoLabelResponseDTO.STATUSCODE.PUDO_SHOP_NOT_FOUND, "no pick-up shop " + request.getParcelShopId());
            }
            label.setShopDeliveryData(shop);
            destinationZip = shop.getZipcode();
        }

        SenderDataDTO sender = customer.sender;
        if (!request.isHasOwnSender()) {
            request.setsName1(sender.getName());
            request.setsStreetName(sender.getStreet());
            request.setsZipCode(sender.getPlz());
            request.setsCity(sender.getCity());
            request.setsCountry(String.valueOf(sender.getCountry()));
        }
        CountryIso3166 senderCountry = routing.country(request.getsCountry());
        if (senderCountry != null) {
            request.setsCountryIso3166N(senderCountry.getNumericCode());
            request.setsCountryIso3166A2(senderCountry.getAlphaNumeric2());
            request.setsCountryName(senderCountry.getCountryName());
        }

        RouteResultDTO route = routing.route(receiverCountry.getAlphaNumeric2(), destinationZip, service.getServiceCode(), sender.getSenderDepot());
        if (!route.isSuccess()) {
            return labelError(GeoLabelResponseDTO.STATUSCODE.DMZ_ROUTING_ERROR, String.join(", ", route.getErrors()));
        }

        List<String> numbers = new ArrayList<>();
        Map<String, String> ownNumbers = request.getDpdTrackingNumbersForMultiPrint();
        if (ownNumbers != null && !ownNumbers.isEmpty()) {
            TreeSet<String> own = new TreeSet<>(ownNumbers.keySet());
            if (own.remove(request.getDpdTrackingNumber())) {
                numbers.add(request.getDpdTrackingNumber());
            }
            numbers.addAll(own);
        } else if (StringUtils.isNotBlank(request.getDpdTrackingNumber())) {
            numbers.add(request.getDpdTrackingNumber());
        } else {
            for (int i = 0; i < Math.max(1, request.getPrintMultipleLabelsCount()); i++) {
                numbers.add(nextParcelNumber(customer));
            }
        }
        label.setParcelNumber(numbers.get(0));
        if (numbers.size() > 1) {
            label.getMultiplePrintLabels().addAll(numbers);
        }
        request.setDpdTrackingNumber(numbers.get(0));

        if (request.isSwap() || request.isWithReturnLabel()) {
            if (request.isWithReturnLabel() && StringUtils.isBlank(request.getReturnServiceCode())) {
                request.setReturnServiceCode(DPDServiceCode.B2C_RETURN.getServiceCode());
            }
            for (String number : numbers) {
                String returnNumber = ownNumbers == null ? null : ownNumbers.get(number);
                label.getReturnTrackingNumbers().put(number, StringUtils.isBlank(returnNumber) ? nextParcelNumber(customer) : returnNumber);
            }
            request.setReturnTrackingNumber(label.getReturnTrackingNumbers().get(numbers.get(0)));
            boolean ownReturnSender = StringUtils.isNotBlank(request.getReturnSName1());
            label.setReturnRouteResult(routing.route(ownReturnSender ? request.getReturnSCountry() : request.getsCountry(),
                    ownReturnSender ? request.getReturnSZipCode() : request.getsZipCode(), request.getReturnServiceCode(), route.getdDepot()));
            label.setReturnRouteSenderDepot(routing.depot(route.getdDepot()));
        }

        label.setResponseStatus(GeoLabelResponseDTO.STATUSCODE.SUCCESS);
        label.setRealServiceCode(service.getServiceCode());
        label.setGeoLabelRequest(request);
        label.setRouteResult(route);
        label.setSenderData(sender);
        label.setSenderDepot(routing.depot(sender.getSenderDepot()));
        label.setActDepotNumber(sender.getSenderDepot());
        label.setActWorkStationID("1");
        label.setMiscDisclaimerText("Responsible delivery");
        label.setMiscSoftwareInfoText("AraneorConnect stand-in " + version);
        for (String number : numbers) {
            labels.put(number, request);
        }
        label.getReturnTrackingNumbers().values().forEach(number -> labels.put(number, request));
        return ok(label);
    }

    /** Cancels a label of this delis ID, found by its parcel number or its parcel reference 1. */
    ResponseStatus<GeoLabelResponseDTO> cancelGeoLabel(String delisId, GeoLabelRequestDTO request) {
        String reference = request.getSendParcelRef1();
        String parcelNumber = labels.containsKey(reference) ? reference : labels.entrySet().stream()
                .filter(e -> reference != null && reference.equals(e.getValue().getSendParcelRef1())).map(Map.Entry::getKey).findFirst().orElse(null);
        if (parcelNumber == null || !labels.get(parcelNumber).getDelisId().equals(delisId)) {
            return labelError(GeoLabelResponseDTO.STATUSCODE.DMZ_UNKNOWN_ERROR, "no label " + reference + " for delis ID " + delisId);
        }
        if (!cancelled.add(parcelNumber)) {
            return labelError(GeoLabelResponseDTO.STATUSCODE.DMZ_UNKNOWN_ERROR, "label " + parcelNumber + " is already cancelled");
        }
        GeoLabelResponseDTO label = new GeoLabelResponseDTO(GeoLabelResponseDTO.STATUSCODE.SUCCESS, null);
        label.setParcelNumber(parcelNumber);
        return ok(label);
    }

    private DPDAllowRulesResponseDTO soAsCodeRules() {
        Map<String, List<DPDAllowSoAsRule>> result = new LinkedHashMap<>();
        for (Map<String, String> rule : routing.expressRules) {
            DPDAllowSoAsRule allowRule = new DPDAllowSoAsRule();
            allowRule.setPostcode(rule.get("postcode"));
            allowRule.setSoCode(rule.get("soCode"));
            allowRule.setAsCode(rule.get("asCode"));
            result.computeIfAbsent(allowRule.getPostcode(), k -> new ArrayList<>()).add(allowRule);
        }
        return new DPDAllowRulesResponseDTO(result, routing.version);
    }

    private AddresseeInitialData initialData() {
        AddresseeInitialData data = new AddresseeInitialData();
        data.setCountryIso3166Codes(routing.countries);
        return data;
    }

    /** The entries of streets.json in the addressee's country (any country when none is given). */
    private List<Map<String, Object>> streetEntries(Addressee addressee) {
        CountryIso3166 country = routing.country(addressee.getCountry());
        return streets.stream().filter(e -> StringUtils.isBlank(addressee.getCountry()) || (country != null && country.getAlphaNumeric2().equals(e.get("country"))))
                .collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private StreetList streetsFor(Addressee addressee) {
        StreetList list = new StreetList();
        for (Map<String, Object> entry : streetEntries(addressee)) {
            if (entry.get("zipCode").equals(addressee.getZipCode())) {
                for (String name : (List<String>) entry.get("streets")) {
                    Street street = new Street();
                    street.setIdStdStreet(list.getStreets().size() + 1);
                    street.setStreetname(name);
                    list.getStreets().add(street);
                }
            }
        }
        return list;
    }

    /** Zip codes whose city is the addressee's and that hold its street (both ignoring case). */
    @SuppressWarnings("unchecked")
    private ZIPCodeList zipCodesFor(Addressee addressee) {
        ZIPCodeList list = new ZIPCodeList();
        for (Map<String, Object> entry : streetEntries(addressee)) {
            boolean city = StringUtils.isBlank(addressee.getCity()) || addressee.getCity().trim().equalsIgnoreCase((String) entry.get("city"));
            boolean street = StringUtils.isBlank(addressee.getStreet())
                    || ((List<String>) entry.get("streets")).stream().anyMatch(s -> s.equalsIgnoreCase(addressee.getStreet().trim()));
            if (city && street) {
                list.getZipCodes().add((String) entry.get("zipCode"));
            }
        }
        return list;
    }

    /** The pickup date as dd.MM.yyyy (or the next working day when none is given); null when invalid or past. */
    private static Long pickupDate(String date) {
        LocalDate day;
        if (StringUtils.isBlank(date)) {
            day = LocalDate.now().plusDays(1);
            while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
                day = day.plusDays(1);
            }
        } else {
            try {
                day = LocalDate.parse(date, DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            } catch (Exception e) {
                return null;
            }
        }
        return day.isBefore(LocalDate.now()) ? null : day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private String missing(String... namesAndValues) {
        List<String> missing = new ArrayList<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (StringUtils.isBlank(namesAndValues[i + 1])) {
                missing.add(namesAndValues[i]);
            }
        }
        return missing.isEmpty() ? null : "missing " + String.join(", ", missing);
    }

    synchronized ResponseStatus<PickupOrderDTO> savePickupOrder(String delisId, PickupOrderDTO order) {
        Customer customer = customers.get(delisId);
        if (customer == null) {
            return new ResponseStatus<>(null, STATUSCODE.DMZ_DELISID_ERROR, "unknown delis ID " + delisId);
        }
        String missing = missing("collection street", order.getCollectionStreet(), "collection zip code", order.getCollectionZipcode(),
                "collection city", order.getCollectionCity());
        CountryIso3166 country = routing.country(order.getCollectionCountry());
        Long date = pickupDate(order.getPickupDate());
        if (missing != null || country == null || date == null || order.getParcelCount() == null || order.getParcelCount() < 1) {
            return new ResponseStatus<>(null, STATUSCODE.ARANEOR_CONNECT_ERROR, missing != null ? missing
                    : country == null ? "unknown collection country " + order.getCollectionCountry()
                    : date == null ? "invalid pickup date " + order.getPickupDate() : "invalid parcel count " + order.getParcelCount());
        }
        order.setAutoId(orderIds.incrementAndGet());
        order.setCustNumber(customer.sender.getCustomerId());
        order.setCollectionIso3166n(country.getNumericCode());
        order.setPickupDateLong(date);
        return ok(order);
    }

    synchronized ResponseStatus<CollectionRequestOrderDTO> saveCollectionRequest(String delisId, CollectionRequestOrderDTO order) {
        Customer customer = customers.get(delisId);
        if (customer == null) {
            return new ResponseStatus<>(null, STATUSCODE.DMZ_DELISID_ERROR, "unknown delis ID " + delisId);
        }
        String missing = missing("collection name", order.getCollectionName1(), "collection zip code", order.getCollectionZipcode(),
                "collection city", order.getCollectionCity(), "recipient name", order.getRecipientName1(),
                "recipient zip code", order.getRecipientZipcode(), "recipient city", order.getRecipientCity());
        CountryIso3166 collectionCountry = routing.country(order.getCollectionCountry());
        CountryIso3166 recipientCountry = routing.country(order.getRecipientCountry());
        Long date = pickupDate(order.getPickupDate());
        if (missing != null || collectionCountry == null || recipientCountry == null || date == null) {
            return new ResponseStatus<>(null, STATUSCODE.ARANEOR_CONNECT_ERROR, missing != null ? missing
                    : collectionCountry == null || recipientCountry == null ? "unknown country " + Arrays.asList(order.getCollectionCountry(), order.getRecipientCountry())
                    : "invalid pickup date " + order.getPickupDate());
        }
        order.setAutoId(orderIds.incrementAndGet());
        order.setCustNumber(customer.sender.getCustomerId());
        order.setCollectionIso3166n(collectionCountry.getNumericCode());
        order.setRecipientIso3166n(recipientCountry.getNumericCode());
        order.setPickupDateLong(date);
        return ok(order);
    }
}
