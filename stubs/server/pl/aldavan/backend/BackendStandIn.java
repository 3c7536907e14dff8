/*
 * Stand-in for the app's REST backend, which can't be had: users, login tokens, the product database, own products,
 * favourites, the journal, goals and stats kept in memory and served on 127.0.0.1 with the JDK's HttpServer at the
 * paths of pl.aldavan.android.api.ApiService. Catalogue: products.csv beside this file. A Facebook access token
 * string is itself the Facebook identity. Run: BackendStandIn [port] (0 or none = a free port); prints its url.
 */
package pl.aldavan.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import pl.aldavan.android.api.model.AddToJournalRequest;
import pl.aldavan.android.api.model.BumpCaloriesRequest;
import pl.aldavan.android.api.model.ChangePasswordRequest;
import pl.aldavan.android.api.model.ErrorResponse;
import pl.aldavan.android.api.model.GoalResponse;
import pl.aldavan.android.api.model.JournalProduct;
import pl.aldavan.android.api.model.JournalResponse;
import pl.aldavan.android.api.model.LoginResponse;
import pl.aldavan.android.api.model.MacronutrientData;
import pl.aldavan.android.api.model.NewProductRequest;
import pl.aldavan.android.api.model.Portion;
import pl.aldavan.android.api.model.ProductResponse;
import pl.aldavan.android.api.model.RemoveJournalProduct;
import pl.aldavan.android.api.model.StarProductRequest;
import pl.aldavan.android.api.model.StarredProduct;
import pl.aldavan.android.api.model.StarredProductsResponse;
import pl.aldavan.android.api.model.StatsRequest;
import pl.aldavan.android.api.model.TimedProduct;
import pl.aldavan.android.api.model.TimedProductsResponse;
import pl.aldavan.android.api.model.UpdateJournalProduct;
import pl.aldavan.android.api.model.User;
import pl.aldavan.android.api.model.UserLoginRequest;
import pl.aldavan.android.api.model.UserNameRequest;
import pl.aldavan.android.api.model.UserProduct;
import pl.aldavan.android.api.model.UserRegisterRequest;

public class BackendStandIn implements HttpHandler {
    private static final String TOKEN_HEADER = "X-Auth-Token";
    private static final String GROUP = "Początkujący";

    private final Gson gson = new Gson();
    private final List<Account> accounts = new ArrayList<Account>();
    private final Map<String, Account> tokens = new HashMap<String, Account>();
    private final Map<String, Product> products = new LinkedHashMap<String, Product>();
    private final Set<String> stars = new HashSet<String>();
    private final List<Entry> journal = new ArrayList<Entry>();
    private final Comparator<Product> byName = new Comparator<Product>() {
        private final Collator collator = Collator.getInstance(new Locale("pl", "PL"));

        @Override
        public int compare(Product a, Product b) {
            int result = collator.compare(a.name, b.name);
            return result != 0 ? result : collator.compare(a.brand, b.brand);
        }
    };
    private int lastId;
    private HttpServer server;

    private static class Account {
        final String id;
        String name;
        final String email;
        String password;
        final String facebook;
        MacronutrientData goals = new MacronutrientData(2000f, 250f, 100f, 67f);

        Account(String id, String name, String email, String password, String facebook) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.password = password;
            this.facebook = facebook;
        }
    }

    /** A catalogue or user product (owner = user id), or the data of a quick entry; values per 100 units. */
    private static class Product {
        final String id;
        final String owner;
        final String name;
        final String brand;
        final MacronutrientData values;
        final String unit;
        final Portion portion;

        Product(String id, String owner, String name, String brand, MacronutrientData values, String unit, Portion portion) {
            this.id = id;
            this.owner = owner;
            this.name = name;
            this.brand = brand;
            this.values = values;
            this.unit = unit;
            this.portion = portion;
        }
    }

    /** A journal entry; a quick entry has eatType 0 and its absolute values in product. */
    private static class Entry {
        final String journalId;
        final Account user;
        final long timestamp;
        final Product product;
        float eatWeight;
        int eatType;

        Entry(String journalId, Account user, long timestamp, Product product, float eatWeight, int eatType) {
            this.journalId = journalId;
            this.user = user;
            this.timestamp = timestamp;
            this.product = product;
            this.eatWeight = eatWeight;
            this.eatType = eatType;
        }
    }

    private static class Failure extends RuntimeException {
        final int status;
        final String field;

        Failure(int status, String field, String message) {
            super(status + " " + field + ": " + message);
            this.status = status;
            this.field = field;
        }
    }

    private BackendStandIn() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                BackendStandIn.class.getResourceAsStream("products.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                final String[] f = line.split(";");
                final Product product = new Product(newId("p"), null, f[0], f[1], new MacronutrientData(Float.parseFloat(f[2]),
                        Float.parseFloat(f[3]), Float.parseFloat(f[4]), Float.parseFloat(f[5])), f[6], new Portion(f[7], Float.parseFloat(f[8])));
                products.put(product.id, product);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static BackendStandIn start(int port) {
        final BackendStandIn backend = new BackendStandIn();
        try {
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.server.createContext("/", backend);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Same as POST auth/register; returns the access token. */
    public synchronized String register(String name, String email, String password) {
        return newToken(createAccount(name, email, password));
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object response;
        try {
            response = route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring(1),
                    query(exchange.getRequestURI().getRawQuery()),
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                    exchange.getRequestHeaders().getFirst(TOKEN_HEADER));
        } catch (Failure failure) {
            status = failure.status;
            response = new ErrorResponse(Collections.singletonList(new ErrorResponse.FieldError(failure.field, failure.getMessage())));
        } catch (JsonParseException | NumberFormatException e) {
            status = 400;
            response = new ErrorResponse(Collections.singletonList(new ErrorResponse.FieldError("body", e.toString())));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            response = new ErrorResponse(Collections.singletonList(new ErrorResponse.FieldError("server", e.toString())));
        }
        final byte[] bytes = gson.toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String call, Map<String, String> query, Reader body, String token) {
        switch (call) {
            case "POST auth/register": {
                final UserRegisterRequest request = parse(body, UserRegisterRequest.class);
                return login(createAccount(request.login, request.email, request.password));
            }
            case "POST auth/login": {
                final UserLoginRequest request = parse(body, UserLoginRequest.class);
                final Account account = byName(request.login) != null ? byName(request.login) : byEmail(request.login);
                if (account == null || account.password == null || !account.password.equals(request.password)) {
                    throw new Failure(403, "password", "wrong user name or password");
                }
                return login(account);
            }
            case "POST auth/facebook": {
                final String facebook = query.get("accessToken");
                if (isEmpty(facebook)) {
                    throw new Failure(403, "accessToken", "no Facebook token");
                }
                for (Account account : accounts) {
                    if (facebook.equals(account.facebook)) {
                        return login(account);
                    }
                }
                final Account account = new Account(newId("u"), "", "", null, facebook);
                accounts.add(account);
                return login(account);
            }
        }
        final Account user = token == null ? null : tokens.get(token);
        if (user == null) {
            throw new Failure(401, TOKEN_HEADER, "unknown token");
        }
        final String[] segments = call.split("[ /]");
        if (call.startsWith("DELETE products/mine/") && segments.length == 4) {
            final Product product = products.get(segments[3]);
            if (product == null || !user.id.equals(product.owner)) {
                throw new Failure(404, "id", "no such product of yours");
            }
            products.remove(product.id);
            stars.remove(user.id + "/" + product.id);
            return new JsonObject();
        }
        if (call.startsWith("PUT products/") && call.endsWith("/star") && segments.length == 4) {
            final Product product = visibleProduct(user, segments[2], "id");
            if (parse(body, StarProductRequest.class).star) {
                stars.add(user.id + "/" + product.id);
            } else {
                stars.remove(user.id + "/" + product.id);
            }
            return new JsonObject();
        }
        switch (call) {
            case "PUT user/name": {
                final String name = parse(body, UserNameRequest.class).name;
                if (isEmpty(name)) {
                    throw new Failure(400, "name", "empty name");
                }
                if (byName(name) != null && byName(name) != user) {
                    throw new Failure(409, "name", "name taken");
                }
                user.name = name;
                return new LoginResponse(token, user(user));
            }
            case "PUT user/password": {
                final ChangePasswordRequest request = parse(body, ChangePasswordRequest.class);
                if (user.password == null || !user.password.equals(request.oldPassword)) {
                    throw new Failure(403, "oldPassword", "wrong password");
                }
                if (isEmpty(request.password)) {
                    throw new Failure(400, "password", "empty password");
                }
                user.password = request.password;
                return new JsonObject();
            }
            case "PUT user/goals":
                user.goals = parse(body, MacronutrientData.class);
                return new JsonObject();
            case "POST user/stats":
                return stats(user, parse(body, StatsRequest.class));
            case "GET journal": {
                final LocalDate day = day(number(query, "timestamp", null));
                final List<JournalProduct> entries = new ArrayList<JournalProduct>();
                for (Entry entry : entries(user, false)) {
                    if (day(entry.timestamp).equals(day)) {
                        final Product p = entry.product;
                        entries.add(new JournalProduct(entry.journalId, p.id, p.name, p.brand, p.values.calories, p.values.carbohydrates,
                                p.values.proteins, p.values.fats, p.unit, p.portion, entry.eatWeight, entry.eatType));
                    }
                }
                return new JournalResponse(user.goals, entries);
            }
            case "POST journal": {
                final AddToJournalRequest request = parse(body, AddToJournalRequest.class);
                final Product product = visibleProduct(user, request.productId, "productId");
                journal.add(new Entry(newId("j"), user, request.timestamp, product,
                        eatWeight(product, request.value, request.type, request.portion), request.type));
                return new JsonObject();
            }
            case "PUT journal": {
                final UpdateJournalProduct request = parse(body, UpdateJournalProduct.class);
                final Entry entry = entry(user, request.journalId);
                if (entry.eatType == 0) {
                    throw new Failure(400, "journalId", "a quick entry has no amount");
                }
                entry.eatWeight = eatWeight(entry.product, request.value, request.type, request.portion);
                entry.eatType = request.type;
                return new JsonObject();
            }
            case "POST journal/remove":
                journal.remove(entry(user, parse(body, RemoveJournalProduct.class).journalId));
                return new JsonObject();
            case "POST journal/bump": {
                final BumpCaloriesRequest request = parse(body, BumpCaloriesRequest.class);
                if (isEmpty(request.portionName)) {
                    throw new Failure(400, "portionName", "empty name");
                }
                final String journalId = newId("j");
                journal.add(new Entry(journalId, user, request.timestamp, new Product(journalId, user.id, request.portionName, "",
                        new MacronutrientData(request.calories, request.carbohydrates, request.proteins, request.fats), "",
                        new Portion("", 0f)), 0f, 0));
                return new JsonObject();
            }
            case "GET products":
            case "GET products/mine":
            case "GET products/starred": {
                final List<Product> found = new ArrayList<Product>();
                for (Product product : products.values()) {
                    final boolean listed = call.equals("GET products") ? product.owner == null
                            : call.equals("GET products/mine") ? user.id.equals(product.owner)
                            : stars.contains(user.id + "/" + product.id);
                    if (listed && matches(product, query.get("query"))) {
                        found.add(product);
                    }
                }
                Collections.sort(found, byName);
                final int[] page = page(found.size(), query);
                final List<StarredProduct> items = new ArrayList<StarredProduct>();
                for (Product product : found.subList(page[0], page[1])) {
                    items.add(starredProduct(user, product));
                }
                return new StarredProductsResponse(nextToken(page, found.size()), items);
            }
            case "GET products/recent": {
                final List<Entry> found = new ArrayList<Entry>();
                final Set<String> seen = new HashSet<String>();
                for (Entry entry : entries(user, true)) {
                    if (entry.eatType != 0 && products.containsKey(entry.product.id) && seen.add(entry.product.id)
                            && matches(entry.product, query.get("query"))) {
                        found.add(entry);
                    }
                }
                final int[] page = page(found.size(), query);
                final List<TimedProduct> items = new ArrayList<TimedProduct>();
                for (Entry entry : found.subList(page[0], page[1])) {
                    final Product p = entry.product;
                    items.add(new TimedProduct(p.id, p.name, p.brand, p.values.calories, p.values.carbohydrates, p.values.proteins,
                            p.values.fats, p.unit, p.portion, stars.contains(user.id + "/" + p.id), entry.timestamp,
                            entry.eatWeight, entry.eatType));
                }
                return new TimedProductsResponse(nextToken(page, found.size()), items);
            }
            case "POST products/mine": {
                final NewProductRequest request = parse(body, NewProductRequest.class);
                final UserProduct u = request.product;
                if (u == null || isEmpty(u.name)) {
                    throw new Failure(400, "name", "empty name");
                }
                if (!"g".equals(u.unit) && !"ml".equals(u.unit)) {
                    throw new Failure(400, "unit", "unit must be g or ml");
                }
                if (u.alternativePortion == null) {
                    throw new Failure(400, "alternativePortion", "no portion");
                }
                final Product p = new Product(newId("p"), user.id, u.name, u.brand == null ? "" : u.brand,
                        new MacronutrientData(u.calories, u.carbohydrates, u.protein, u.fat), u.unit, u.alternativePortion);
                products.put(p.id, p);
                return new ProductResponse(starredProduct(user, p));
            }
            default:
                throw new Failure(404, "path", "no such call: " + call);
        }
    }

    private Account createAccount(String name, String email, String password) {
        if (isEmpty(name)) {
            throw new Failure(400, "name", "empty name");
        }
        if (email == null || !email.contains("@")) {
            throw new Failure(400, "email", "invalid e-mail");
        }
        if (isEmpty(password)) {
            throw new Failure(400, "password", "empty password");
        }
        if (byName(name) != null) {
            throw new Failure(409, "name", "name taken");
        }
        if (byEmail(email) != null) {
            throw new Failure(409, "email", "e-mail taken");
        }
        final Account account = new Account(newId("u"), name, email, password, null);
        accounts.add(account);
        return account;
    }

    private Account byName(String name) {
        for (Account account : accounts) {
            if (!account.name.isEmpty() && account.name.equalsIgnoreCase(name)) {
                return account;
            }
        }
        return null;
    }

    private Account byEmail(String email) {
        for (Account account : accounts) {
            if (!account.email.isEmpty() && account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    private LoginResponse login(Account account) {
        return new LoginResponse(newToken(account), user(account));
    }

    private String newToken(Account account) {
        final String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    private static User user(Account account) {
        return new User(account.id, account.name, GROUP, account.email);
    }

    private String newId(String prefix) {
        return prefix + ++lastId;
    }

    private StarredProduct starredProduct(Account user, Product p) {
        return new StarredProduct(p.id, p.name, p.brand, p.values.calories, p.values.carbohydrates, p.values.proteins,
                p.values.fats, p.unit, p.portion, stars.contains(user.id + "/" + p.id));
    }

    /** A catalogue product or one of the user's own. */
    private Product visibleProduct(Account user, String id, String field) {
        final Product product = id == null ? null : products.get(id);
        if (product == null || (product.owner != null && !product.owner.equals(user.id))) {
            throw new Failure(404, field, "no such product");
        }
        return product;
    }

    private Entry entry(Account user, String journalId) {
        for (Entry entry : journal) {
            if (entry.user == user && entry.journalId.equals(journalId)) {
                return entry;
            }
        }
        throw new Failure(404, "journalId", "no such entry");
    }

    /** The user's entries by time, oldest first, or newest first (the later added first at the same time). */
    private List<Entry> entries(Account user, final boolean newestFirst) {
        final List<Entry> result = new ArrayList<Entry>();
        for (Entry entry : journal) {
            if (entry.user == user) {
                result.add(newestFirst ? 0 : result.size(), entry);
            }
        }
        Collections.sort(result, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return newestFirst ? Long.compare(b.timestamp, a.timestamp) : Long.compare(a.timestamp, b.timestamp);
            }
        });
        return result;
    }

    /** The mass for type 1, the portion count for type 2 (request value is the mass, portion the rounded count). */
    private static float eatWeight(Product product, float value, int type, int portion) {
        if (!(value >= 0f) || (type != 1 && type != 2)) {
            throw new Failure(400, "value", "invalid amount");
        }
        return type == 1 ? value : product.portion.value > 0f ? value / product.portion.value : portion;
    }

    /**
     * Calories eaten in the last days (today = the current calendar day only), scaled as the app scales its
     * journal totals: only entries with a brand, per 100 units; against the calorie goal times the days.
     */
    private GoalResponse stats(Account user, StatsRequest request) {
        if (request.days < 1) {
            throw new Failure(400, "days", "days must be positive");
        }
        final LocalDate today = LocalDate.now();
        final LocalDate from = request.today ? today : today.minusDays(request.days - 1);
        float eaten = 0f;
        for (Entry entry : entries(user, false)) {
            final LocalDate day = day(entry.timestamp);
            if (!day.isBefore(from) && !day.isAfter(today)) {
                final Product p = entry.product;
                eaten += p.values.calories * (isEmpty(p.brand) ? 1f
                        : entry.eatType == 2 ? entry.eatWeight / 100f * p.portion.value : entry.eatWeight / 100f);
            }
        }
        return new GoalResponse(user.goals.calories * request.days, eaten);
    }

    private static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static boolean matches(Product product, String query) {
        if (isEmpty(query)) {
            return true;
        }
        final String q = query.toLowerCase(Locale.ROOT);
        return product.name.toLowerCase(Locale.ROOT).contains(q) || product.brand.toLowerCase(Locale.ROOT).contains(q);
    }

    /** From and to indexes of the page asked for by nextToken (an offset) and limit. */
    private static int[] page(int size, Map<String, String> query) {
        final long from = number(query, "nextToken", 0L);
        final long limit = number(query, "limit", 20L);
        if (from < 0 || limit < 1) {
            throw new Failure(400, "limit", "invalid page");
        }
        return new int[]{(int) Math.min(from, size), (int) Math.min(from + limit, size)};
    }

    private static String nextToken(int[] page, int size) {
        return page[1] < size ? String.valueOf(page[1]) : null;
    }

    private static long number(Map<String, String> query, String name, Long absent) {
        final String value = query.get(name);
        if (value == null && absent != null) {
            return absent;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, name, "not a number: " + value);
        }
    }

    private <T> T parse(Reader body, Class<T> type) {
        final T request = gson.fromJson(body, type);
        if (request == null) {
            throw new Failure(400, "body", "no body");
        }
        return request;
    }

    private static Map<String, String> query(String raw) {
        final Map<String, String> result = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                final int equals = pair.indexOf('=');
                if (equals > 0) {
                    try {
                        result.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        return result;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
