/*
 * Stands in for the app's server: the endpoints the bundled library calls (template select
 * options, the contract subject form, file uploads, GPS and location uploads, house keys, house
 * cards, new-house cards and share details), from library.json. Uploads, forms, keys and locations
 * are kept for the server's lifetime.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import stubs.server.AppServer.ApiError;
import stubs.server.AppServer.Request;
import stubs.server.AppServer.Said;

final class LibraryEndpoints {

    private static final String SELECT_PREFIX = "contract/select/";

    private final JsonObject library;
    private final Media media;
    /** houseId -> secondhand house (its "key" object changes on borrow and return). */
    private final Map<String, JsonObject> houses = new LinkedHashMap<>();
    private final List<JsonObject> forms = new ArrayList<>();
    private final List<JsonObject> locations = new ArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private final Agents agents;

    LibraryEndpoints(JsonObject library, Media media) {
        this.library = library;
        this.media = media;
        this.agents = new Agents(library);
        for (JsonElement e : library.getAsJsonArray("secondhandHouses")) {
            JsonObject house = e.getAsJsonObject().deepCopy();
            houses.put(house.get("id").getAsString(), house);
        }
    }

    void register(AppServer server) {
        String base = server.base();
        server.getUnder(SELECT_PREFIX, this::selectOptions);
        server.post("contract/subject/create.json", this::createSubject);
        for (Map.Entry<String, JsonElement> upload : library.getAsJsonObject("uploadTypes").entrySet()) {
            server.post(upload.getKey(), r -> upload(r, upload.getValue().getAsJsonArray(), base));
        }
        server.post("passport/loggps.json", r -> {
            storeLocation(r, "gps");
            return JsonNull.INSTANCE;
        });
        server.post("user/location.json", r -> {
            storeLocation(r, "location");
            return library.getAsJsonObject("location").deepCopy();
        });
        server.get("secondhand/house/key/richscan.json", r -> keyInfo(house(r)));
        server.post("secondhand/house/key/borrow.json", this::borrowKey);
        server.post("secondhand/house/key/return.json", this::returnKey);
        server.get("secondhand/house/card.json", r -> card(house(r), base));
        server.get("secondhand/house/share/detail.json", r -> share(house(r), base));
        server.get("newhouse/housecard/query.json", r -> newHouseCard(r, base));
    }

    // ---------------------------------------------------------------- template

    /**
     * contract/select/NAME.json: the options of select NAME, looked up by the values of its parent
     * selects (its "keys", each sent as a parameter).
     */
    private JsonObject selectOptions(Request r) throws ApiError {
        String name = r.path.substring(SELECT_PREFIX.length()).replaceFirst("\\.json$", "");
        JsonObject select = library.getAsJsonObject("selects").getAsJsonObject(name);
        if (select == null) {
            throw new ApiError(AppServer.ERR_NO_ROUTE, "没有这个选项列表: " + name, 404);
        }
        Map<String, String> parents = new HashMap<>();
        for (JsonElement key : select.getAsJsonArray("keys")) {
            parents.put(key.getAsString(), r.required(key.getAsString()));
        }
        JsonArray list = options(select, parents);
        if (list == null) {
            throw new ApiError(AppServer.ERR_NOT_FOUND, "上级选项无效: " + parents);
        }
        JsonObject vo = new JsonObject();
        vo.add("list", list.deepCopy());
        vo.add("keys", select.get("keys").deepCopy());
        vo.addProperty("uri", r.path);
        return vo;
    }

    /** Walks the options tree by the parents' values in "keys" order; null when one is unknown. */
    private static JsonArray options(JsonObject select, Map<String, String> parents) {
        JsonElement level = select.get("options");
        for (JsonElement key : select.getAsJsonArray("keys")) {
            level = level.isJsonObject() ? level.getAsJsonObject().get(parents.get(key.getAsString())) : null;
            if (level == null) {
                return null;
            }
        }
        return level.getAsJsonArray();
    }

    /**
     * contract/subject/create.json: formData is the form as one JSON object {key: value}; it is
     * checked against the contract template (required fields, numbers and their limits, dates,
     * select options, uploaded file ids) and stored with the other fields.
     */
    private Said createSubject(Request r) throws ApiError {
        JsonObject form;
        try {
            form = JsonParser.parseString(r.required("formData")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(AppServer.ERR_BAD_VALUE, "formData 不是 JSON 对象");
        }
        Map<String, String> values = new HashMap<>();
        form.entrySet().forEach(e -> values.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString().trim()));
        for (JsonElement e : library.getAsJsonObject("templates").getAsJsonObject("contract").getAsJsonArray("list")) {
            checkField(e.getAsJsonObject(), values);
        }
        JsonObject stored = new JsonObject();
        String id = "CS" + (20240000 + nextId.getAndIncrement());
        stored.addProperty("id", id);
        stored.add("form", form);
        JsonObject extra = new JsonObject();
        r.params.forEach((k, v) -> {
            if (!k.equals("formData")) {
                extra.addProperty(k, v);
            }
        });
        stored.add("params", extra);
        synchronized (forms) {
            forms.add(stored);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return new Said(data, "合同主体已提交");
    }

    private void checkField(JsonObject item, Map<String, String> values) throws ApiError {
        String input = item.get("input").getAsString();
        if (input.equals("separator")) {
            return;
        }
        String key = item.get("key").getAsString();
        String name = item.get("name").getAsString();
        JsonObject limit = item.has("limit") ? item.getAsJsonObject("limit") : new JsonObject();
        String value = values.getOrDefault(key, "");
        if (value.isEmpty()) {
            if (limit.has("required") && limit.get("required").getAsBoolean()) {
                throw new ApiError(AppServer.ERR_FORM, "请填写" + name);
            }
            return;
        }
        String type = item.get("type").getAsString();
        if (input.equals("select")) {
            JsonObject select = item.getAsJsonObject("select");
            JsonArray offered = select.has("uri") ? uriOptions(select, values) : select.getAsJsonArray("list");
            boolean ok = false;
            for (JsonElement o : offered == null ? new JsonArray() : offered) {
                JsonObject option = o.getAsJsonObject();
                // an option with a text child takes what the user types as the value
                boolean typed = option.has("child") && "text".equals(option.getAsJsonObject("child").get("input").getAsString());
                ok |= typed || option.get("value").getAsString().equals(value);
            }
            if (!ok) {
                throw new ApiError(AppServer.ERR_FORM, name + "的选项无效: " + value);
            }
        } else if (input.equals("file")) {
            String[] ids = value.split(",");
            if (limit.has("max") && ids.length > limit.get("max").getAsDouble()) {
                throw new ApiError(AppServer.ERR_FORM, name + "最多 " + limit.get("max").getAsInt() + " 个文件");
            }
            for (String id : ids) {
                if (!media.isUploaded(id.trim())) {
                    throw new ApiError(AppServer.ERR_FORM, name + "中的文件未上传: " + id);
                }
            }
        } else if (type.equals("integer") || type.equals("float") || type.equals("date") || type.equals("datetime")) {
            double number;
            try {
                number = type.equals("integer") || type.startsWith("date") ? Long.parseLong(value) : Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new ApiError(AppServer.ERR_FORM, name + "应为" + (type.startsWith("date") ? "日期" : "数字") + ": " + value);
            }
            if (limit.has("min") && number < limit.get("min").getAsDouble()
                    || limit.has("max") && number > limit.get("max").getAsDouble()) {
                throw new ApiError(AppServer.ERR_FORM, name + "超出范围: " + value);
            }
        } else if (limit.has("max") && value.length() > limit.get("max").getAsDouble()) {
            throw new ApiError(AppServer.ERR_FORM, name + "最多 " + limit.get("max").getAsInt() + " 个字");
        }
    }

    private JsonArray uriOptions(JsonObject select, Map<String, String> values) {
        String uri = select.get("uri").getAsString();
        String name = uri.substring(uri.lastIndexOf('/') + 1).replaceFirst("\\.json$", "");
        return options(library.getAsJsonObject("selects").getAsJsonObject(name), values);
    }

    /** A multipart upload: part "file" (a picture) plus the text parts this address needs. */
    private JsonObject upload(Request r, JsonArray needed, String base) throws ApiError {
        AppServer.Part part = r.files.get("file");
        if (part == null) {
            throw new ApiError(AppServer.ERR_MISSING, "缺少上传文件 file");
        }
        for (JsonElement n : needed) {
            r.required(n.getAsString());
        }
        Media.Stored stored = media.store(part);
        JsonObject vo = new JsonObject();
        vo.addProperty("id", stored.id);
        vo.addProperty("url", media.uploadUrl(base, stored));
        vo.addProperty("thumbnail", media.thumbnailUrl(base, stored));
        return vo;
    }

    // ---------------------------------------------------------------- location

    private void storeLocation(Request r, String kind) throws ApiError {
        JsonObject point = new JsonObject();
        point.addProperty("kind", kind);
        point.addProperty("longitude", r.requiredDouble("longitude", -180, 180));
        point.addProperty("latitude", r.requiredDouble("latitude", -90, 90));
        point.addProperty("time", System.currentTimeMillis());
        synchronized (locations) {
            locations.add(point);
        }
    }

    // ---------------------------------------------------------------- secondhand houses

    private JsonObject house(Request r) throws ApiError {
        String id = r.required("houseId");
        JsonObject house = houses.get(id);
        if (house == null) {
            throw new ApiError(AppServer.ERR_NOT_FOUND, "未找到房源 " + id);
        }
        return house;
    }

    /** Key status: 1 in the store, 0 lent out (holderId/holderName), -1 no key kept. */
    private JsonObject keyInfo(JsonObject house) {
        synchronized (houses) {
            JsonObject key = house.getAsJsonObject("key");
            JsonObject vo = new JsonObject();
            vo.add("address", key.get("address"));
            vo.add("room", key.get("room"));
            vo.add("area", house.get("area"));
            vo.add("price", house.get("totalPrice"));
            vo.add("holderId", key.has("holderId") ? key.get("holderId") : JsonNull.INSTANCE);
            vo.add("holderName", key.has("holderName") ? key.get("holderName") : JsonNull.INSTANCE);
            vo.add("status", key.get("status"));
            vo.add("delType", house.get("delType"));
            return vo;
        }
    }

    private JsonObject borrowKey(Request r) throws ApiError {
        JsonObject house = house(r);
        JsonObject agent = agents.of(r);
        synchronized (houses) {
            JsonObject key = house.getAsJsonObject("key");
            int status = key.get("status").getAsInt();
            if (status < 0) {
                throw new ApiError(AppServer.ERR_STATE, "该房源没有存放钥匙");
            }
            if (status == 0) {
                throw new ApiError(AppServer.ERR_STATE, "钥匙已被" + key.get("holderName").getAsString() + "借出");
            }
            key.addProperty("status", 0);
            key.add("holderId", agent.get("id"));
            key.add("holderName", agent.get("name"));
        }
        return keyInfo(house);
    }

    private JsonObject returnKey(Request r) throws ApiError {
        JsonObject house = house(r);
        JsonObject agent = agents.of(r);
        synchronized (houses) {
            JsonObject key = house.getAsJsonObject("key");
            if (key.get("status").getAsInt() != 0 || !agent.get("id").equals(key.get("holderId"))) {
                throw new ApiError(AppServer.ERR_STATE, "钥匙不在您名下，不能归还");
            }
            key.addProperty("status", 1);
            key.remove("holderId");
            key.remove("holderName");
        }
        return keyInfo(house);
    }

    /** The IM house card: totalPrice in 万 for a sale (delType 1), in 元 for a rent. */
    private JsonObject card(JsonObject house, String base) {
        JsonObject card = new JsonObject();
        card.add("houseCode", house.get("id"));
        card.add("kv_house_type", house.get("kv_house_type"));
        card.add("delType", house.get("delType"));
        card.add("title", house.get("title"));
        card.add("area", house.get("area"));
        card.add("communityName", house.get("name"));
        card.add("orientation", house.get("face"));
        card.add("bedroomAmount", house.get("bedroomAmount"));
        card.add("parlorAmount", house.get("parlorAmount"));
        card.add("toiletAmount", house.get("toiletAmount"));
        card.add("cookroomAmount", house.get("cookroomAmount"));
        card.add("coverPic", house.get("img"));
        card.addProperty("totalPrice", Math.round(house.get("totalPrice").getAsDouble()));
        card.add("mUrl", house.get("mUrl"));
        return media.withImageUrls(card, base).getAsJsonObject();
    }

    private JsonObject share(JsonObject house, String base) {
        boolean permission = house.get("sharePermission").getAsBoolean();
        JsonObject info = house.deepCopy();
        info.remove("key");
        info.remove("kv_house_type");
        String id = house.get("id").getAsString();
        JsonObject mini = new JsonObject();
        mini.addProperty("accessKey", "gh_rentshare");
        mini.addProperty("path", "pages/house/detail?houseId=" + id);
        info.add("miniProgram", mini);
        JsonObject vo = new JsonObject();
        vo.addProperty("permission", permission);
        JsonObject tips = library.getAsJsonObject("shareTip");
        vo.add("tip", tips.get(permission ? "allowed" : "denied"));
        vo.add("houseInfo", permission ? media.withImageUrls(info, base) : JsonNull.INSTANCE);
        return vo;
    }

    /** The new-house card of a project: by exact name, else the first whose name contains it. */
    private JsonElement newHouseCard(Request r, String base) throws ApiError {
        String projectName = r.required("projectName");
        r.requiredInt("fromType", 0, Integer.MAX_VALUE);
        JsonObject contains = null;
        for (JsonElement e : library.getAsJsonArray("newHouses")) {
            JsonObject p = e.getAsJsonObject();
            String name = p.get("projectName").getAsString();
            if (name.equals(projectName)) {
                return media.withImageUrls(p, base);
            }
            if (contains == null && name.contains(projectName)) {
                contains = p;
            }
        }
        if (contains == null) {
            throw new ApiError(AppServer.ERR_NOT_FOUND, "未找到楼盘 " + projectName);
        }
        return media.withImageUrls(contains, base);
    }
}
