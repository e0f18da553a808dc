/*
 * Robolectric tests of ApiRequests against a stub ApiServer, started at the app's server_url
 * before each test with user 42 (mei) signed in. Each call reports through a Result callback. Its
 * get or error spins the main looper until the callback arrives, because answers are delivered on
 * that looper. The tests cover JSON and protobuf room calls, read marks, the rank list, profiles,
 * the points shop, forms and task reports. They pin down which server answers reach onSuccess and
 * which reach onFailure.
 */
package com.galvivo.request.utils;

import com.base.model.proto.ChatRoomProto;
import com.galvivo.exception.BaseException;
import com.galvivo.request.R;
import com.galvivo.request.net.data.JsonResult;
import com.galvivo.request.net.data.RespRoomWrapper;
import com.galvivo.request.net.data.RoomUsers;
import com.galvivo.request.net.data.TaskDetail;
import com.galvivo.stubs.ApiServer;
import com.galvivo.stubs.SignIn;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    /**
     * The ApiRequests instance is shared, but each test starts its own ApiServer.
     */
    private final ApiRequests api = ApiRequests.getInstance();
    private ApiServer server;

    /** Records one callback; await() idles the main looper until it has come. */
    static class Result<T> implements Callback<T> {
        /**
         * These fields are volatile so that a write from whichever thread runs the callback is
         * seen by the polling loop in await.
         */
        volatile T value;
        volatile Throwable error;
        volatile boolean done;

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onFailure(Throwable e) {
            error = e;
            done = true;
        }

        /**
         * An unexpected failure fails the test with the callback's error as the cause, so the
         * server's reason shows.
         */
        T get() {
            await();
            if (error != null) {
                throw new AssertionError(error);
            }
            return value;
        }

        /**
         * This is for calls expected to fail; the assertion message shows the value received
         * instead.
         */
        Throwable error() {
            await();
            assertTrue("expected a failure, got " + value, error != null);
            return error;
        }

        /**
         * Polls for up to 20 seconds: idle() runs the tasks posted to the main looper, where
         * answers arrive, and onSpinWait hints the CPU while io threads work.
         */
        private void await() {
            long end = System.currentTimeMillis() + 20_000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                Thread.onSpinWait();
            }
            // A call that never answers fails here instead of hanging the test.
            assertTrue("no callback", done);
        }
    }

    @Before
    public void startServer() throws Exception {
        // The stub listens on the same server_url that App gives HttpClient, so requests reach it
        // with no other setup.
        server = ApiServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        // Every test runs as user 42 named mei with this avatar, and the room and profile checks
        // rely on these values.
        SignIn.signIn(42, "mei", "https://example.com/mei.png");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * This helper waits for the created room and fails the test on error; every room gets the same
     * description, cover, stream URL and password.
     */
    private ChatRoomProto.ChatRoomVO createRoom(String name, long videoId) {
        Result<ChatRoomProto.ChatRoomVO> room = new Result<>();
        api.createChatRoom(name, "desc", videoId, "cover.png", "https://example.com/v.m3u8", "pwd", room);
        return room.get();
    }

    @Test
    public void messagesAreMarkedRead() {
        Result<String> read = new Result<>();
        api.markRead("m1", read);
        // A successful mark comes back as an envelope with code 200, which JsonResult counts as
        // success.
        assertTrue(new JsonResult(read.get()).isSuccess());

        Result<String> empty = new Result<>();
        api.markRead("", empty);
        // An empty id still reaches onSuccess here; the 400 is only in the envelope's code.
        assertEquals(400, new JsonResult(empty.get()).getCode());

        Result<String> comment = new Result<>();
        api.markCommentRead("c1", comment);
        // markCommentRead differs from markRead: it yields an empty string on success, and an
        // empty id ends in onFailure with the message id is empty.
        assertEquals("", comment.get());
        Result<String> noComment = new Result<>();
        api.markCommentRead("", noComment);
        assertEquals("id is empty", noComment.error().getMessage());
    }

    @Test
    public void roomsOverJson() {
        // Both rooms use video 7; the ids are cast because the JSON room calls take int room ids.
        long first = createRoom("one", 7).getId();
        long second = createRoom("two", 7).getId();

        Result<String> state = new Result<>();
        api.fetchRoomState((int) first, state);
        // The new room is expected open with one user, its creator.
        assertEquals("open, 1 users", state.get());

        Result<List<RoomUsers.User>> users = new Result<>();
        api.fetchRoomUsers((int) first, users);
        assertEquals(42, users.get().get(0).getId());
        assertEquals("mei", users.get().get(0).getName());

        Result<RespRoomWrapper.DataBean> detail = new Result<>();
        api.fetchRoomDetail((int) second, detail);
        assertEquals("two", detail.get().getName());

        Result<List<RespRoomWrapper.DataBean>> rooms = new Result<>();
        // The id list mixes the real ids with the unknown id 99; for page 1 of size 5 only the
        // second room is expected back.
        api.fetchRoomsByIds(1, 5, first + ",99," + second, rooms);
        assertEquals(1, rooms.get().size());
        assertEquals(second, rooms.get().get(0).getId());
    }

    @Test
    public void roomsOverProtobuf() {
        // Creating over protobuf fills the creator id, name and avatar from the signed-in user.
        ChatRoomProto.ChatRoomVO created = createRoom("movie night", 3);
        assertEquals("mei", created.getUserName());
        assertEquals(42, created.getCreatorId());
        assertEquals("https://example.com/mei.png", created.getUserHeadImg());

        Result<ChatRoomProto.ChatRoomVO> fetched = new Result<>();
        api.fetchRoom(created.getId(), fetched);
        // Protobuf messages compare by value, so the fetched room must match the created one in
        // every field.
        assertEquals(created, fetched.get());

        Result<Boolean> renamed = new Result<>();
        api.updateRoom("late show", created.getId(), renamed);
        assertTrue(renamed.get());
        Result<ChatRoomProto.ChatRoomVO> again = new Result<>();
        api.fetchRoom(created.getId(), again);
        assertEquals("late show", again.get().getRoomName());

        Result<ChatRoomProto.ChatRoomVO> unknown = new Result<>();
        api.fetchRoom(99, unknown);
        // An unknown id must end in onFailure; the kind of error is not checked.
        unknown.error();
    }

    @Test
    public void rankListAndItsFailure() throws Exception {
        // Two rooms on video 7 and one on video 9, so video 7 should rank first with 2 rooms.
        createRoom("a", 7);
        createRoom("b", 9);
        createRoom("c", 7);
        Result<JsonResult> rank = new Result<>();
        // size 1 limits the list to its top entry.
        api.fetchRankList(Map.of("size", "1"), rank);
        // getData is the data array's JSON text, parsed back into a JSONArray here.
        JSONArray list = new JSONArray(rank.get().getData());
        assertEquals(1, list.length());
        assertEquals(7, list.getJSONObject(0).getLong("video_id"));
        assertEquals(2, list.getJSONObject(0).getInt("rooms"));

        // With the server stopped the request cannot connect, and the failure must arrive as a
        // BaseException.
        server.stop();
        Result<JsonResult> down = new Result<>();
        api.fetchRankList(Map.of(), down);
        assertTrue(down.error() instanceof BaseException);
    }

    @Test
    public void userProfileOfKnownAndUnknownId() {
        // A room by user 42 is created before that user's profile is requested.
        createRoom("room", 1);
        Result<com.galvivo.request.net.data.UserProfile> known = new Result<>();
        api.fetchUserProfile("42", known);
        assertEquals("mei", known.get().getName());

        Result<com.galvivo.request.net.data.UserProfile> unknown = new Result<>();
        api.fetchUserProfile("77", unknown);
        // An unknown id fails with the fixed message 服务器错误, meaning server error.
        assertEquals("服务器错误", unknown.error().getMessage());
    }

    @Test
    public void pointsShop() {
        // Goods g1 can be exchanged exactly twice, and each success yields 兑换成功, meaning exchange
        // succeeded.
        for (int i = 0; i < 2; i++) {
            Result<String> exchanged = new Result<>();
            api.exchangeGoods("g1", exchanged);
            assertEquals("兑换成功", exchanged.get());
        }
        Result<String> soldOut = new Result<>();
        api.exchangeGoods("g1", soldOut);
        // The third exchange fails with a null message, while the unknown goods g9 fails with a
        // text of its own.
        assertNull(soldOut.error().getMessage());
        Result<String> unknownGoods = new Result<>();
        api.exchangeGoods("g9", unknownGoods);
        assertEquals("unknown goods", unknownGoods.error().getMessage());

        Result<String> noCode = new Result<>();
        api.confirmExchange("", "g1", noCode);
        // An empty code fails with the app's exchange_failed string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.exchange_failed), noCode.error().getMessage());

        Result<String> exchange = new Result<>();
        api.confirmExchange("abc", "g1", exchange);
        // A successful confirmExchange yields the code that confirmCode then takes.
        String confirmCode = exchange.get();
        Result<String> confirmed = new Result<>();
        api.confirmCode(confirmCode, confirmed);
        assertEquals("", confirmed.get());
        Result<String> twice = new Result<>();
        api.confirmCode(confirmCode, twice);
        // A confirm code works only once; reusing it fails with the confirm_failed resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.confirm_failed), twice.error().getMessage());
    }

    @Test
    public void submitForm() {
        Result<String> filled = new Result<>();
        // Map values need not be strings, and the stub answers with the number of fields it got.
        api.submitForm(Map.of("name", "mei", "age", 3), filled);
        assertEquals("received 2 fields", filled.get());

        Result<String> empty = new Result<>();
        api.submitForm(Map.of(), empty);
        // An empty map fails with 提交失败！, meaning submit failed.
        assertEquals("提交失败！", empty.error().getMessage());
    }

    @Test
    public void reportMarksTaskDoneAndTracksOnlyServerSuccess() {
        Result<String> reported = new Result<>();
        api.reportTask("t1", reported);
        assertEquals("", reported.get());
        // Reporting a known task logs exactly one EventTracker line.
        assertEquals(1, ShadowLog.getLogsForTag("EventTracker").size());

        Result<String> unknown = new Result<>();
        api.reportTask("nope", unknown);
        // An unknown task still reaches onSuccess with an empty string but logs no event, so
        // tracking follows the server's answer rather than the callback.
        assertEquals("", unknown.get());
        assertEquals(1, ShadowLog.getLogsForTag("EventTracker").size());

        Result<TaskDetail> tasks = new Result<>();
        // The earlier report of t1 shows in the task list, where t1 is marked done.
        api.fetchTask("t1", tasks);
        assertEquals(1, tasks.get().getTasks().size());
        assertEquals("t1", tasks.get().getTasks().get(0).getId());
        assertTrue(tasks.get().getTasks().get(0).isDone());
    }
}
