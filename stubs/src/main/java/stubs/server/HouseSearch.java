/*
 * Stands in for the app's server: the rent channel's endpoints (filter config per houseType, sort
 * entries, apartment and house searches with keyWord, filters, sort and paging, the detail page
 * switch, and the confirmation page of a scanned contract), from config.json, apartments.json and
 * houses.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubs.server.AppServer.ApiError;
import stubs.server.AppServer.Request;

final class HouseSearch {

    private static final String CENTRAL = "1";
    private static final String FLOWING = "2";

    private final JsonObject config;
    private final Media media;
    /** houseType -> its items, in data order (the default sort). */
    private final Map<String, List<JsonObject>> items = new HashMap<>();
    /** houseType -> resolved filter config {"list": [...]}. */
    private final Map<String, JsonObject> filterConfigs = new HashMap<>();
    /** houseType -> parameter key -> the option values its config offers. */
    private final Map<String, Map<String, Set<String>>> options = new HashMap<>();

    HouseSearch(JsonObject config, JsonObject apartments, JsonObject houses, Media media) {
        this.config = config;
        this.media = media;
        JsonObject dates = config.getAsJsonObject("dates");
        items.put(CENTRAL, withDates(apartments.getAsJsonArray("list"), dates));
        items.put(FLOWING, withDates(houses.getAsJsonArray("list"), dates));
        JsonObject shared = config.getAsJsonObject("shared");
        for (Map.Entry<String, JsonElement> type : config.getAsJsonObject("houseTypes").entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement entry : type.getValue().getAsJsonObject().getAsJsonArray("list")) {
                // "@name" names a tree shared by the types (positions, brands).
                boolean ref = entry.isJsonPrimitive() && entry.getAsString().startsWith("@");
                list.add(ref ? shared.get(entry.getAsString().substring(1)).deepCopy() : entry.deepCopy());
            }
            JsonObject vo = new JsonObject();
            vo.add("list", list);
            filterConfigs.put(type.getKey(), vo);
            Map<String, Set<String>> offered = new HashMap<>();
            list.forEach(e -> collectOptions(e.getAsJsonObject(), offered));
            options.put(type.getKey(), offered);
        }
        for (List<JsonObject> list : items.values()) {
            list.forEach(media::nameImages);
        }
    }

    void register(AppServer server) {
        server.get("house/apartment/config.json", r -> filterConfigs.get(houseType(r)).deepCopy());
        server.get("house/apartment/order.json", r -> config.getAsJsonObject("order").get(houseType(r)).deepCopy());
        server.get("gongyu/api/agent/house/search/getSwitchConfig", r -> config.get("switchConfig").deepCopy());
        server.get("house/apartment/central/search.json", r -> search(CENTRAL, r, server.base()));
        server.get("house/apartment/flowing/search.json", r -> search(FLOWING, r, server.base()));
        server.get("house/apartment/ziroom.json", this::confirmPage);
    }

    private String houseType(Request r) throws ApiError {
        String type = r.required("houseType");
        if (!filterConfigs.containsKey(type)) {
            throw new ApiError(AppServer.ERR_BAD_VALUE, "未知的房源类型 houseType=" + type);
        }
        return type;
    }

    private JsonObject confirmPage(Request r) throws ApiError {
        String code = r.required("contractCode");
        for (JsonElement e : config.getAsJsonArray("contracts")) {
            JsonObject contract = e.getAsJsonObject();
            if (contract.get("contractCode").getAsString().equals(code)) {
                JsonObject info = new JsonObject();
                // A confirmed contract has nothing left to confirm: an empty url opens no page.
                boolean confirmed = contract.get("confirmed").getAsBoolean();
                info.addProperty("confirmPageUrl", confirmed ? "" : config.get("confirmPageUrl").getAsString() + code);
                return info;
            }
        }
        throw new ApiError(AppServer.ERR_NOT_FOUND, "未找到合同 " + code);
    }

    // ---------------------------------------------------------------- search

    private JsonObject search(String type, Request r, String base) throws ApiError {
        int offset = r.requiredInt("offset", 0, Integer.MAX_VALUE);
        int limit = r.requiredInt("limit", 1, 100);
        JsonObject params = config.getAsJsonObject("params").getAsJsonObject(type);
        List<JsonObject> found = new ArrayList<>();
        List<Filter> filters = new ArrayList<>();
        String keyWord = null;
        String order = null;
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            String key = p.getKey();
            String value = p.getValue().trim();
            if (key.equals("offset") || key.equals("limit")) {
                continue;
            } else if (key.equals("keyWord")) {
                keyWord = value.isEmpty() ? null : value.toLowerCase(Locale.ROOT);
            } else if (key.equals("orderBy")) {
                order = value;
            } else if (!params.has(key)) {
                throw new ApiError(AppServer.ERR_UNKNOWN_PARAM, "不支持的筛选参数 " + key);
            } else if (!value.isEmpty()) { // an empty value is "不限": no filter
                JsonObject rule = params.getAsJsonObject(key);
                filters.add(new Filter(key, rule.get("field").getAsString(), rule.get("kind").getAsString(), value,
                        options.get(type).get(key)));
            }
        }
        for (JsonObject item : items.get(type)) {
            if (keyWord != null && !matchesKeyWord(type, item, keyWord)) {
                continue;
            }
            boolean all = true;
            for (Filter f : filters) {
                all &= f.matches(item);
            }
            if (all) {
                found.add(item);
            }
        }
        sort(type, found, order);
        JsonArray page = new JsonArray();
        for (int i = offset; i < found.size() && i < (long) offset + limit; i++) {
            page.add(media.withImageUrls(found.get(i), base));
        }
        JsonObject listVo = new JsonObject();
        listVo.add("list", page);
        listVo.addProperty("total", found.size());
        listVo.addProperty("more", offset + page.size() < found.size());
        return listVo;
    }

    private boolean matchesKeyWord(String type, JsonObject item, String keyWord) {
        for (JsonElement field : config.getAsJsonObject("keyWordFields").getAsJsonArray(type)) {
            for (String v : values(item, field.getAsString())) {
                if (v.toLowerCase(Locale.ROOT).contains(keyWord)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** order is "default" (data order) or "field:asc|desc" with a field named in sortFields. */
    private void sort(String type, List<JsonObject> found, String order) throws ApiError {
        if (order == null || order.isEmpty() || order.equals("default")) {
            return;
        }
        String[] parts = order.split(":");
        JsonObject fields = config.getAsJsonObject("sortFields").getAsJsonObject(type);
        if (parts.length != 2 || !fields.has(parts[0]) || !(parts[1].equals("asc") || parts[1].equals("desc"))) {
            throw new ApiError(AppServer.ERR_BAD_VALUE, "不支持的排序 orderBy=" + order);
        }
        String path = fields.get(parts[0]).getAsString();
        Comparator<JsonObject> byField = Comparator.comparing(item -> sortKey(item, path), HouseSearch::compareValues);
        found.sort(parts[1].equals("asc") ? byField : byField.reversed());
    }

    /** The smallest value at path (a layout list sorts by its cheapest layout). */
    private static String sortKey(JsonObject item, String path) {
        String best = null;
        for (String v : values(item, path)) {
            if (best == null || compareValues(v, best) < 0) {
                best = v;
            }
        }
        return best == null ? "" : best;
    }

    private static int compareValues(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b); // dates yyyy-MM-dd and names
        }
    }

    /** One request parameter applied to the items. */
    private static final class Filter {
        final String key;
        final String path;
        final String kind;
        final Set<String> listValues = new HashSet<>();
        final List<double[]> ranges = new ArrayList<>();
        LocalDate from;
        LocalDate to;

        Filter(String key, String path, String kind, String value, Set<String> offered) throws ApiError {
            this.key = key;
            this.path = path;
            this.kind = kind;
            switch (kind) {
                case "list":
                    // comma-joined values, each one the config offers
                    for (String v : value.split(",")) {
                        v = v.trim();
                        if (offered == null || !offered.contains(v)) {
                            throw bad(value);
                        }
                        listValues.add(v);
                    }
                    break;
                case "range":
                    // "min:max", either end may be open ("5000:"); several ranges comma-joined
                    for (String v : value.split(",")) {
                        String[] ends = v.trim().split(":", -1);
                        if (ends.length != 2 || (ends[0].isEmpty() && ends[1].isEmpty())) {
                            throw bad(value);
                        }
                        double min = ends[0].isEmpty() ? Double.NEGATIVE_INFINITY : number(ends[0], value);
                        double max = ends[1].isEmpty() ? Double.POSITIVE_INFINITY : number(ends[1], value);
                        if (min > max) {
                            throw bad(value);
                        }
                        ranges.add(new double[]{min, max});
                    }
                    break;
                case "date":
                    // N (1..3650): the last N days; a millisecond timestamp: from that day on;
                    // "start:end" timestamps: between those days.
                    String[] ends = value.split(":", -1);
                    if (ends.length == 1 && value.length() <= 4) {
                        long days = (long) number(value, value);
                        if (days < 1 || days > 3650 || days != number(value, value)) {
                            throw bad(value);
                        }
                        from = LocalDate.now().minusDays(days);
                    } else if (ends.length <= 2) {
                        from = day(ends[0], value);
                        to = ends.length == 2 ? day(ends[1], value) : null;
                        if (to != null && to.isBefore(from)) {
                            throw bad(value);
                        }
                    } else {
                        throw bad(value);
                    }
                    break;
                default:
                    throw new IllegalStateException("unknown filter kind " + kind);
            }
        }

        private ApiError bad(String value) {
            return new ApiError(AppServer.ERR_BAD_VALUE, "筛选参数 " + key + " 的值无效: " + value);
        }

        private double number(String s, String value) throws ApiError {
            try {
                return Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw bad(value);
            }
        }

        private LocalDate day(String millis, String value) throws ApiError {
            double ms = number(millis, value);
            if (ms < 1e11) {
                throw bad(value);
            }
            return Instant.ofEpochMilli((long) ms).atZone(ZoneId.systemDefault()).toLocalDate();
        }

        boolean matches(JsonObject item) {
            for (String v : values(item, path)) {
                switch (kind) {
                    case "list":
                        if (listValues.contains(v)) {
                            return true;
                        }
                        break;
                    case "range":
                        double d = Double.parseDouble(v);
                        for (double[] range : ranges) {
                            if (d >= range[0] && d <= range[1]) {
                                return true;
                            }
                        }
                        break;
                    default:
                        LocalDate date = LocalDate.parse(v);
                        if (!date.isBefore(from) && (to == null || !date.isAfter(to))) {
                            return true;
                        }
                }
            }
            return false;
        }
    }

    // ---------------------------------------------------------------- data helpers

    /** The values at a dotted path, through arrays ("layouts.minPrice" gives one per layout). */
    static List<String> values(JsonElement element, String path) {
        List<String> out = new ArrayList<>();
        walk(element, path.split("\\."), 0, out);
        return out;
    }

    private static void walk(JsonElement e, String[] path, int i, List<String> out) {
        if (e == null || e.isJsonNull()) {
            return;
        }
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> walk(x, path, i, out));
        } else if (i == path.length) {
            if (e.isJsonPrimitive()) {
                out.add(plain(e.getAsJsonPrimitive()));
            }
        } else if (e.isJsonObject()) {
            walk(e.getAsJsonObject().get(path[i]), path, i + 1, out);
        }
    }

    /** 3 and 3.0 both read "3", so numeric fields match option values. */
    private static String plain(JsonPrimitive p) {
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return p.getAsString();
    }

    /** A node's key takes its children's values: that is what a pick in any level sends. */
    private static void collectOptions(JsonObject node, Map<String, Set<String>> out) {
        JsonArray children = node.getAsJsonArray("children");
        if (children == null) {
            return;
        }
        if (node.has("key")) {
            Set<String> values = out.computeIfAbsent(node.get("key").getAsString(), k -> new HashSet<>());
            children.forEach(c -> values.add(c.getAsJsonObject().get("value").getAsString()));
        }
        children.forEach(c -> collectOptions(c.getAsJsonObject(), out));
    }

    /**
     * The data gives ages in days ("upDaysAgo": 3); config "dates" names the date field each
     * becomes, counted back from today, so "the last 7 days" finds the same houses on any day.
     */
    private static List<JsonObject> withDates(JsonArray list, JsonObject dates) {
        List<JsonObject> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> d : dates.entrySet()) {
                if (item.has(d.getKey())) {
                    long days = item.remove(d.getKey()).getAsLong();
                    item.addProperty(d.getValue().getAsString(), today.minusDays(days).toString());
                }
            }
            out.add(item);
        }
        return out;
    }
}
