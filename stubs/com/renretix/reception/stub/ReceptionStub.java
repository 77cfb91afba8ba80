/*
 * Stand-in for the RenreTix reception services, which can't be had here; test code only, never in
 * the library's jar. One JDK HTTP server on a loopback port serves the three services the SDK
 * addresses: /api/ (the reception API), /menus/ (the menus service) and /ios/ (the order service).
 * It keeps its data in memory and applies what each request asks; tests and the example give it
 * clients, restaurants, orders, delivery times, reject messages and product taxes through its
 * Java methods.
 */
package com.renretix.reception.stub;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

public class ReceptionStub {

    /** Page size of the delivery time and reject message lists. */
    public static final int PAGE = 2;

    private static final List<String> EVENTS = Arrays.asList(
            "INITIALIZATION", "HEART_BEAT", "RECEPTION", "ACKNOWLEDGEMENT", "STATE_CHANGE", "WARNING", "ERROR");
    private static final List<String> MENU_KINDS = Arrays.asList("section", "product", "optionGroup", "option");

    private record Client(String secret, Long restaurantId) {
    }

    private record Reply(int status, Object body) {
    }

    private final ObjectMapper json = new ObjectMapper();
    private final HttpServer server;
    private final Map<String, Client> clients = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<Long, Map<String, Object>> restaurants = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> deliveryTimes = new ArrayList<>();
    private final List<Map<String, Object>> rejectMessages = new ArrayList<>();
    private final List<Map<String, Object>> events = new ArrayList<>();
    private final Map<String, Object> taxes = new HashMap<>();
    /** Menu items of each restaurant, keyed by kind, parent and integration code. */
    private final Map<Long, Map<String, Map<String, Object>>> menus = new HashMap<>();
    /** Schedules of each restaurant's sections, keyed by the section's integration code. */
    private final Map<Long, Map<String, List<Map<String, Object>>>> schedules = new HashMap<>();
    private final Map<Long, Map<String, Object>> reconciliations = new HashMap<>();
    private long nextMenuId = 1;

    private ReceptionStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the stand-in on a free loopback port. */
    public static ReceptionStub start() throws IOException {
        ReceptionStub stub = new ReceptionStub();
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** Points the SDK's three base URL settings at this stand-in. */
    public void pointSdkHere() {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("renretix.api.url", base + "/api/");
        System.setProperty("renretix.ism.url", base + "/menus/");
        System.setProperty("renretix.ios.url", base + "/ios/");
    }

    /** A client that may log in; restaurantId is null for a centralized key. */
    public synchronized void addClient(String clientId, String secret, Long restaurantId) {
        clients.put(clientId, new Client(secret, restaurantId));
    }

    public synchronized void addRestaurant(long id, String name, String integrationCode) {
        restaurants.put(id, map("id", id, "name", name, "integrationCode", integrationCode, "state", "OFFLINE"));
    }

    /** A pending order of a restaurant. */
    public synchronized void addOrder(long id, long restaurantId, long timestamp, boolean logistics, boolean preOrder) {
        Map<String, Object> restaurant = restaurants.get(restaurantId);
        orders.put(id, map("id", id, "state", "PENDING", "timestamp", timestamp, "logistics", logistics, "preOrder", preOrder,
                "restaurant", map("id", restaurantId, "integrationCode", restaurant.get("integrationCode"))));
    }

    public synchronized void addDeliveryTime(long id, String name) {
        deliveryTimes.add(map("id", id, "name", name));
    }

    public synchronized void addRejectMessage(long id, String descriptionES) {
        rejectMessages.add(map("id", id, "descriptionES", descriptionES));
    }

    public synchronized void setTax(String productIntegrationCode, double tax) {
        taxes.put(productIntegrationCode, tax);
    }

    /** Forgets every token, as when they expire: the next request is refused until a new login. */
    public synchronized void revokeTokens() {
        tokens.clear();
    }

    public synchronized Map<String, Object> order(long id) {
        return orders.get(id);
    }

    public synchronized Map<String, Object> restaurant(long id) {
        return restaurants.get(id);
    }

    public synchronized List<Map<String, Object>> events() {
        return new ArrayList<>(events);
    }

    public synchronized Map<String, Object> reconciliation(long orderId) {
        return reconciliations.get(orderId);
    }

    /** The menu items of a restaurant, of one kind. */
    public synchronized List<Map<String, Object>> menuItems(long restaurantId, String kind) {
        return itemsUnder(restaurantId, kind + "|");
    }

    private List<Map<String, Object>> itemsUnder(long restaurantId, String keyPrefix) {
        return menu(restaurantId).entrySet().stream().filter(e -> e.getKey().startsWith(keyPrefix))
                .map(Map.Entry::getValue).collect(Collectors.toList());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                reply = route(exchange, body.isBlank() ? null : json.readValue(body, Object.class));
            }
        } catch (RuntimeException | IOException ex) {
            reply = error(400, String.valueOf(ex.getMessage()));
        }
        byte[] answer = json.writeValueAsBytes(reply.body());
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status(), answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private Reply route(HttpExchange exchange, Object body) {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        List<String> segments = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        String service = segments.remove(0);
        if (service.equals("api") && segments.equals(List.of("token")) && method.equals("POST")) {
            return login(asMap(body));
        }
        String clientId = tokens.get(exchange.getRequestHeaders().getFirst("Authorization"));
        if (clientId == null) {
            return error(401, "missing or invalid token");
        }
        switch (service) {
            case "api":
                return api(method, segments, query(exchange.getRequestURI().getRawQuery()), body, clients.get(clientId));
            case "menus":
                return menus(method, segments, body, partner(exchange));
            case "ios":
                if (!clientId.equals(exchange.getRequestHeaders().getFirst("Peya-Reception-System-Code"))) {
                    return error(401, "reception system code does not match the token");
                }
                return orderService(segments, body, partner(exchange));
            default:
                return error(404, "no such service");
        }
    }

    private Reply login(Map<String, Object> body) {
        Client client = clients.get((String) body.get("clientId"));
        if (client == null || !client.secret().equals(body.get("clientSecret"))) {
            return error(401, "invalid client id or secret");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, (String) body.get("clientId"));
        return ok(map("access_token", token, "restaurantId", client.restaurantId()));
    }

    // ---- the reception API

    private Reply api(String method, List<String> segments, Map<String, String> query, Object body, Client client) {
        String route = method + " " + segments.get(0) + (segments.size() > 1 ? "/{id}" : "")
                + (segments.size() > 2 ? "/" + segments.get(2) : "");
        switch (route) {
            case "GET orders":
                return listOrders(query);
            case "GET orders/{id}":
                return found(orders.get(Long.valueOf(segments.get(1))), "order");
            case "PUT orders/{id}":
                return updateOrder(Long.parseLong(segments.get(1)), asMap(body));
            case "GET orders/{id}/tracking":
                return tracking(Long.parseLong(segments.get(1)));
            case "POST events":
                return event(asMap(body), client);
            case "GET deliveryTimes":
                return ok(catalogue("deliveryTimes", deliveryTimes, query));
            case "GET rejectMessages":
                return ok(catalogue("rejectMessages", rejectMessages, query));
            case "GET restaurants":
                List<Map<String, Object>> matching = restaurants.values().stream()
                        .filter(r -> !query.containsKey("code") || query.get("code").equals(r.get("integrationCode")))
                        .collect(Collectors.toList());
                return ok(page("restaurants", matching, intParam(query, "offset", 0), intParam(query, "limit", 15)));
            case "PUT restaurants/{id}":
                return updateRestaurant(Long.parseLong(segments.get(1)), asMap(body));
            default:
                return error(404, "no route " + route);
        }
    }

    /** With a timestamp: the pending orders after it. With a state: one page of the orders in it. */
    private Reply listOrders(Map<String, String> query) {
        if (query.containsKey("timestamp")) {
            long after = Long.parseLong(query.get("timestamp"));
            List<Map<String, Object>> pending = orders.values().stream()
                    .filter(o -> o.get("state").equals("PENDING") && ((Number) o.get("timestamp")).longValue() > after)
                    .sorted(Comparator.comparingLong(o -> ((Number) o.get("timestamp")).longValue()))
                    .collect(Collectors.toList());
            return ok(map("orders", pending, "total", pending.size()));
        }
        List<Map<String, Object>> inState = orders.values().stream()
                .filter(o -> o.get("state").equals(query.get("state"))).collect(Collectors.toList());
        return ok(page("orders", inState, intParam(query, "offset", 0), intParam(query, "limit", 15)));
    }

    private Reply updateOrder(long id, Map<String, Object> body) {
        Map<String, Object> order = orders.get(id);
        if (order == null) {
            return error(404, "no order " + id);
        }
        Object state = body.get("state");
        if (Objects.equals(state, 2)) {
            Object deliveryTimeId = body.get("deliveryTimeId");
            if (deliveryTimeId != null && byId(deliveryTimes, deliveryTimeId) == null) {
                return error(400, "no delivery time " + deliveryTimeId);
            }
            order.put("state", "CONFIRMED");
            order.put("deliveryTimeId", deliveryTimeId);
        } else if (Objects.equals(state, 3)) {
            if (byId(rejectMessages, body.get("rejectMessageId")) == null) {
                return error(400, "no reject message " + body.get("rejectMessageId"));
            }
            order.put("state", "REJECTED");
            order.put("rejectMessageId", body.get("rejectMessageId"));
            order.put("notes", body.get("notes"));
        } else if (state != null) {
            return error(400, "unknown state " + state);
        }
        if (Boolean.TRUE.equals(body.get("dispatched"))) {
            order.put("state", "DISPATCHED");
        }
        if (body.containsKey("documentType")) {
            String document = Objects.equals(body.get("documentType"), 1) ? "invoice" : "refund";
            order.put(document, map("number", body.get("documentNumber"), "total", body.get("total")));
        }
        return ok(order);
    }

    private Reply tracking(long id) {
        Map<String, Object> order = orders.get(id);
        if (order == null) {
            return error(404, "no order " + id);
        }
        Map<String, Object> deliveryTime = byId(deliveryTimes, order.get("deliveryTimeId"));
        return ok(map("orderId", id, "state", order.get("state"),
                "estimatedDeliveryTime", deliveryTime == null ? null : deliveryTime.get("name")));
    }

    /** Keeps the event with the restaurant it concerns: the one it names, else the client's own. */
    private Reply event(Map<String, Object> event, Client client) {
        if (!EVENTS.contains(event.get("action"))) {
            return error(400, "unknown action " + event.get("action"));
        }
        if (event.containsKey("order") && !orders.containsKey(((Number) event.get("order")).longValue())) {
            return error(404, "no order " + event.get("order"));
        }
        Map<String, Object> named = asMap(event.get("restaurant"));
        Object restaurantId = client.restaurantId();
        if (named.containsKey("id")) {
            restaurantId = restaurants.containsKey(((Number) named.get("id")).longValue()) ? named.get("id") : null;
        } else if (named.containsKey("code")) {
            restaurantId = restaurants.values().stream().filter(r -> named.get("code").equals(r.get("integrationCode")))
                    .map(r -> r.get("id")).findFirst().orElse(null);
        }
        if (restaurantId == null) {
            return error(404, "the event names no known restaurant");
        }
        event.put("restaurantId", ((Number) restaurantId).longValue());
        events.add(event);
        return ok(map());
    }

    private Reply updateRestaurant(long id, Map<String, Object> body) {
        Map<String, Object> restaurant = restaurants.get(id);
        if (restaurant == null) {
            return error(404, "no restaurant " + id);
        }
        if (!Arrays.asList("ONLINE", "OFFLINE").contains(body.get("state"))) {
            return error(400, "unknown state " + body.get("state"));
        }
        restaurant.keySet().removeAll(Arrays.asList("from", "to", "reason"));
        restaurant.putAll(body);
        return ok(restaurant);
    }

    // ---- the menus service

    private Reply menus(String method, List<String> segments, Object body, Long restaurantId) {
        if (restaurantId == null) {
            return error(404, "Peya-Partner-Id names no known restaurant");
        }
        if (segments.equals(List.of("v1", "product", "taxes")) && method.equals("POST")) {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Object code : (List<?>) body) {
                if (!taxes.containsKey(code)) {
                    return error(404, "no tax for product " + code);
                }
                data.add(map("integrationCode", code, "tax", taxes.get(code)));
            }
            return ok(map("data", data));
        }
        String kind = segments.get(0);
        if (!MENU_KINDS.contains(kind)) {
            return error(404, "no route " + segments);
        }
        if (segments.size() == 1 && !method.equals("GET")) {
            return menuItem(method, kind, restaurantId, asMap(body));
        }
        if (segments.equals(List.of("section", "schedule"))) {
            return schedule(method, restaurantId, asMap(body));
        }
        if (!method.equals("GET")) {
            return error(404, "no route " + method + " " + segments);
        }
        // The list route names the parent: product/sectionIntegrationCode/{section},
        // optionGroup/productIntegrationCode/{product}, option/product/{product}/optionGroup/{group}.
        int parentLength = kind.equals("section") ? 0 : kind.equals("option") ? 4 : 2;
        StringBuilder parent = new StringBuilder();
        for (int i = 2; i <= parentLength; i += 2) {
            parent.append(i > 2 ? "/" : "").append(segments.get(i));
        }
        List<String> rest = segments.subList(parentLength + 1, segments.size());
        List<Map<String, Object>> items = itemsUnder(restaurantId, kind + "|" + parent + "|");
        if (rest.isEmpty()) {
            return ok(map("data", items));
        }
        if (rest.size() < 2) {
            return error(404, "no route " + segments);
        }
        Map<String, Object> item = items.stream().filter(i -> rest.get(1).equals(i.get(rest.get(0)))).findFirst().orElse(null);
        if (rest.size() == 3 && kind.equals("section") && rest.get(0).equals("name") && rest.get(2).equals("schedule")) {
            return item == null ? error(404, "no section " + rest.get(1))
                    : ok(map("data", sectionSchedules(restaurantId, item.get("integrationCode"))));
        }
        return rest.size() == 2 && Arrays.asList("name", "integrationCode").contains(rest.get(0))
                ? found(item, kind) : error(404, "no route " + segments);
    }

    /** Creates (POST), updates (PUT) or deletes (DELETE) the item the body describes. */
    private Reply menuItem(String method, String kind, long restaurantId, Map<String, Object> item) {
        item.remove("partnerId");
        Map<String, Object> section = asMap(item.get("section"));
        Map<String, Object> product = asMap(item.get("product"));
        Map<String, Object> group = asMap(item.get("optionGroup"));
        String parent = kind.equals("product") ? (String) section.get("integrationCode")
                : kind.equals("optionGroup") ? (String) product.get("integrationCode")
                : kind.equals("option") ? asMap(group.get("product")).get("integrationCode") + "/" + group.get("integrationCode") : "";
        String key = kind + "|" + parent + "|" + item.get("integrationCode");
        Map<String, Map<String, Object>> menu = menu(restaurantId);
        Map<String, Object> existing = menu.get(key);
        switch (method) {
            case "POST":
                if (existing != null) {
                    return error(409, kind + " " + item.get("integrationCode") + " already exists");
                }
                item.put("id", nextMenuId++);
                menu.put(key, item);
                return ok(item);
            case "PUT":
                if (existing == null) {
                    return error(404, "no " + kind + " " + item.get("integrationCode"));
                }
                existing.putAll(item);
                return ok(existing);
            case "DELETE":
                return menu.remove(key) == null ? error(404, "no " + kind + " " + item.get("integrationCode")) : ok(map());
            default:
                return error(405, method);
        }
    }

    private Reply schedule(String method, long restaurantId, Map<String, Object> body) {
        Map<String, Object> named = asMap(body.get("section"));
        Map<String, Object> section = menuItems(restaurantId, "section").stream()
                .filter(s -> Objects.equals(s.get("integrationCode"), named.get("integrationCode"))
                        || named.get("integrationCode") == null && Objects.equals(s.get("name"), named.get("name")))
                .findFirst().orElse(null);
        if (section == null) {
            return error(404, "no section " + named);
        }
        List<Map<String, Object>> list = sectionSchedules(restaurantId, section.get("integrationCode"));
        Map<String, Object> schedule = map("day", body.get("day"), "from", body.get("from"), "to", body.get("to"));
        if (method.equals("POST")) {
            list.add(schedule);
            return ok(schedule);
        }
        if (method.equals("DELETE")) {
            return list.remove(schedule) ? ok(schedule) : error(404, "no schedule " + schedule);
        }
        return error(405, method);
    }

    // ---- the order service

    private Reply orderService(List<String> segments, Object body, Long restaurantId) {
        if (segments.size() != 4 || !segments.get(0).equals("v1") || !segments.get(1).equals("orders")) {
            return error(404, "no route " + segments);
        }
        long orderId = Long.parseLong(segments.get(2));
        Map<String, Object> order = orders.get(orderId);
        if (order == null || !Objects.equals(restaurantId, ((Number) asMap(order.get("restaurant")).get("id")).longValue())) {
            return error(404, "no order " + orderId + " for partner " + restaurantId);
        }
        switch (segments.get(3)) {
            case "reconcile":
                reconciliations.put(orderId, asMap(body));
                return ok(map());
            case "checkout":
                order.put("checkedOut", true);
                return ok(map());
            default:
                return error(404, "no route " + segments);
        }
    }

    // ---- helpers

    private Long partner(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Peya-Partner-Id");
        return header != null && header.matches("\\d+") && restaurants.containsKey(Long.valueOf(header)) ? Long.valueOf(header) : null;
    }

    private Map<String, Map<String, Object>> menu(long restaurantId) {
        return menus.computeIfAbsent(restaurantId, id -> new LinkedHashMap<>());
    }

    private List<Map<String, Object>> sectionSchedules(long restaurantId, Object sectionCode) {
        return schedules.computeIfAbsent(restaurantId, id -> new HashMap<>())
                .computeIfAbsent(String.valueOf(sectionCode), code -> new ArrayList<>());
    }

    private static Map<String, Object> page(String name, List<Map<String, Object>> items, int offset, int limit) {
        List<Map<String, Object>> page = items.subList(Math.min(offset, items.size()), Math.min(offset + limit, items.size()));
        return map(name, new ArrayList<>(page), "total", items.size());
    }

    /** A page of the delivery times or reject messages; past the end it holds the total alone. */
    private static Map<String, Object> catalogue(String name, List<Map<String, Object>> items, Map<String, String> query) {
        Map<String, Object> page = page(name, items, intParam(query, "offset", 0), PAGE);
        if (((List<?>) page.get(name)).isEmpty()) {
            page.remove(name);
        }
        return page;
    }

    private static Map<String, Object> byId(List<Map<String, Object>> items, Object id) {
        return id == null ? null : items.stream().filter(i -> ((Number) i.get("id")).longValue() == ((Number) id).longValue())
                .findFirst().orElse(null);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static int intParam(Map<String, String> query, String name, int otherwise) {
        return query.containsKey(name) ? Integer.parseInt(query.get(name)) : otherwise;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return value == null ? new HashMap<>() : (Map<String, Object>) value;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Reply found(Map<String, Object> item, String what) {
        return item == null ? error(404, "no such " + what) : ok(item);
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static Reply error(int status, String message) {
        return new Reply(status, map("message", message));
    }
}
