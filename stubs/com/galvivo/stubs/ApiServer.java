package com.galvivo.stubs;

import com.base.model.proto.ApiResultProto;
import com.base.model.proto.ChatRoomProto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the app's API server, which can't be had here: a small HTTP server on loopback that
 * keeps rooms, users, read marks, goods, confirm codes, forms and tasks in memory and computes each
 * answer from them and the request.
 */
public final class ApiServer {
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<Long, ChatRoomProto.ChatRoomVO> rooms = new TreeMap<>();
    private final Map<Long, List<Long>> roomUsers = new HashMap<>();
    private final Map<Long, String[]> users = new HashMap<>();
    private final Set<String> readMessages = new HashSet<>();
    private final Set<String> readComments = new HashSet<>();
    private final Map<String, Integer> stock = new HashMap<>(Map.of("g1", 2));
    private final Set<String> confirmCodes = new HashSet<>();
    private final List<Map<String, Object>> forms = new ArrayList<>();
    private final Map<String, String> tasks = new LinkedHashMap<>(Map.of("t1", "Watch a video", "t2", "Share a room"));
    private final Set<String> doneTasks = new HashSet<>();
    private int issuedCodes;

    private ApiServer(InetSocketAddress address) throws IOException {
        server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts on the host and port of the given address.
     */
    public static ApiServer start(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        return new ApiServer(new InetSocketAddress(uri.getHost(), uri.getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            q.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        try {
            switch (ex.getRequestURI().getPath()) {
                case "/api/ex/v3/message/read":
                    json(ex, markRead(readMessages, q.get("id")));
                    break;
                case "/api/ex/v3/message/comment/read":
                    json(ex, markRead(readComments, q.get("id")));
                    break;
                case "/api/ex/v3/room/create":
                    proto(ex, createRoom(ChatRoomProto.ChatRoomAdd.parseFrom(body)));
                    break;
                case "/api/ex/v3/room/get":
                    proto(ex, rooms.get(ChatRoomProto.ChatRoomReq.parseFrom(body).getId()));
                    break;
                case "/api/ex/v3/room/update":
                    ChatRoomProto.ChatRoomUpdate update = ChatRoomProto.ChatRoomUpdate.parseFrom(body);
                    ChatRoomProto.ChatRoomVO room = rooms.get(update.getRoomId());
                    if (room != null) {
                        room = room.toBuilder().setRoomName(update.getRoomName()).build();
                        rooms.put(room.getId(), room);
                    }
                    proto(ex, room);
                    break;
                case "/api/ex/v3/room/state":
                    room = rooms.get(Long.parseLong(q.get("room_id")));
                    json(ex, room == null ? envelope(404, "room not found", null)
                            : envelope(200, "ok", "open, " + roomUsers.get(room.getId()).size() + " users"));
                    break;
                case "/api/ex/v3/room/users":
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (long userId : roomUsers.getOrDefault(Long.parseLong(q.get("room_id")), List.of())) {
                        list.add(Map.of("id", userId, "name", users.get(userId)[0]));
                    }
                    json(ex, Map.of("users", list));
                    break;
                case "/api/ex/v3/room/detail":
                    room = rooms.get(Long.parseLong(q.get("room_id")));
                    json(ex, room == null ? envelope(404, "room not found", null) : envelope(200, "ok", roomBean(room)));
                    break;
                case "/api/ex/v3/room/list":
                    json(ex, envelope(200, "ok", roomsByIds(q)));
                    break;
                case "/api/ex/v3/ranking/rankList":
                    json(ex, envelope(200, "ok", rankList(q.get("size"))));
                    break;
                case "/api/ex/v3/user/profile":
                    String[] user = users.get(Long.parseLong(q.get("user_id")));
                    json(ex, user == null ? envelope(404, "user not found", null)
                            : envelope(200, "ok", Map.of("id", q.get("user_id"), "name", user[0])));
                    break;
                case "/api/ex/v3/points/exchange":
                    json(ex, exchange(q.get("goods_id")));
                    break;
                case "/api/ex/v3/points/confirmExchange":
                    json(ex, confirmExchange(q.get("code")));
                    break;
                case "/api/ex/v3/points/confirmCode":
                    boolean known = confirmCodes.remove(q.get("confirm_code"));
                    json(ex, known ? envelope(200, "ok", null) : envelope(400, "", null));
                    break;
                case "/api/ex/v3/form/submit":
                    Map<String, Object> form = gson.fromJson(new String(body, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
                    if (form == null || form.isEmpty()) {
                        json(ex, envelope(400, "empty form", null));
                    } else {
                        forms.add(form);
                        json(ex, envelope(200, "received " + form.size() + " fields", null));
                    }
                    break;
                case "/api/ex/v3/task/list":
                    List<Map<String, Object>> taskList = new ArrayList<>();
                    String wanted = q.get("task_id");
                    if (tasks.containsKey(wanted)) {
                        taskList.add(Map.of("id", wanted, "title", tasks.get(wanted), "done", doneTasks.contains(wanted)));
                    }
                    json(ex, Map.of("tasks", taskList));
                    break;
                case "/api/ex/v3/task/report":
                    String taskId = q.get("task_id");
                    if (tasks.containsKey(taskId)) {
                        doneTasks.add(taskId);
                        json(ex, envelope(200, "ok", null));
                    } else {
                        json(ex, envelope(404, "unknown task", null));
                    }
                    break;
                default:
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> markRead(Set<String> read, String id) {
        if (id == null || id.isEmpty()) {
            return envelope(400, "id is empty", null);
        }
        read.add(id);
        return envelope(200, "ok", Map.of("read", read.size()));
    }

    private ChatRoomProto.ChatRoomVO createRoom(ChatRoomProto.ChatRoomAdd add) {
        long id = rooms.size() + 1;
        ChatRoomProto.ChatRoomVO room = ChatRoomProto.ChatRoomVO.newBuilder()
                .setId(id)
                .setRoomName(add.getRoomName())
                .setRoomDesc(add.getRoomDesc())
                .setVideoId(add.getVideoId())
                .setVideoCover(add.getVideoCover())
                .setPlaySource(add.getPlaySource())
                .setVideoNum(add.getVideoNum())
                .setUserName(add.getUserName())
                .setCreatorId(add.getCreatorId())
                .setUserHeadImg(add.getUserHeadImg())
                .build();
        rooms.put(id, room);
        roomUsers.put(id, new ArrayList<>(List.of(add.getCreatorId())));
        users.put(add.getCreatorId(), new String[]{add.getUserName(), add.getUserHeadImg()});
        return room;
    }

    private static Map<String, Object> roomBean(ChatRoomProto.ChatRoomVO room) {
        return Map.of("id", room.getId(), "name", room.getRoomName());
    }

    /**
     * The stored rooms among the comma-separated ids, from offset "page", at most "pagesize".
     */
    private List<Map<String, Object>> roomsByIds(Map<String, String> q) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (String id : q.get("ids").split(",")) {
            ChatRoomProto.ChatRoomVO room = rooms.get(Long.parseLong(id.trim()));
            if (room != null) {
                found.add(roomBean(room));
            }
        }
        int from = Math.min(Integer.parseInt(q.get("page")), found.size());
        return found.subList(from, Math.min(from + Integer.parseInt(q.get("pagesize")), found.size()));
    }

    /**
     * The videos that the rooms play, the most played first, at most "size" of them.
     */
    private List<Map<String, Object>> rankList(String size) {
        Map<Long, Integer> counts = new HashMap<>();
        for (ChatRoomProto.ChatRoomVO room : rooms.values()) {
            counts.merge(room.getVideoId(), 1, Integer::sum);
        }
        List<Map<String, Object>> rank = new ArrayList<>();
        counts.entrySet().stream()
                .sorted(Map.Entry.<Long, Integer>comparingByValue().reversed())
                .limit(size == null ? counts.size() : Integer.parseInt(size))
                .forEach(e -> rank.add(Map.of("video_id", e.getKey(), "rooms", e.getValue())));
        return rank;
    }

    private Map<String, Object> exchange(String goodsId) {
        if (!stock.containsKey(goodsId)) {
            return envelope(404, "unknown goods", null);
        }
        int left = stock.get(goodsId);
        if (left == 0) {
            return envelope(5001, "out of stock", null);
        }
        stock.put(goodsId, left - 1);
        return envelope(200, "ok", Map.of("stock", left - 1));
    }

    private Map<String, Object> confirmExchange(String code) {
        if (code == null || code.isEmpty()) {
            return envelope(400, "", null);
        }
        String confirmCode = code + "-" + (++issuedCodes);
        confirmCodes.add(confirmCode);
        return envelope(200, "ok", Map.of("confirm_code", confirmCode));
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        return map;
    }

    private void json(HttpExchange ex, Object answer) throws IOException {
        send(ex, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A known room as ApiResult with its ChatRoomVO bytes; an unknown one as 404.
     */
    private void proto(HttpExchange ex, ChatRoomProto.ChatRoomVO room) throws IOException {
        ApiResultProto.ApiResult.Builder result = ApiResultProto.ApiResult.newBuilder();
        if (room == null) {
            result.setCode(404).setMessage("room not found");
        } else {
            result.setCode(200).setMessage("ok").setData(room.toByteString());
        }
        send(ex, result.getCode(), "application/x-protobuf", result.build().toByteArray());
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
