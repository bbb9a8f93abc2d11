/*
 * Test helpers shared by the annotation tests, combining a MockWebServer dispatcher with static
 * builders and UI drivers. dispatch runs on the server's thread, filling the request log that take
 * and pending read on the test thread, while answer queues responses from the test thread; both
 * queues are therefore concurrent. datum, list and ok build the JSON bodies the app parses;
 * settle, tap and rows advance the main looper before reading views; drag sends a complete touch
 * gesture.
 */
package com.quavatro.ic2.annotation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ic2.TestSupport;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;


/**
 * What the annotation tests share. The server answers picture requests (/img/...) with a 600x400
 * PNG and every other request with the next queued answer, so Glide's fetches don't take them.
 */
final class AnnotationTestSupport extends Dispatcher {

    /**
     * Built once; the tests derive their screen-to-image scale from this 600 by 400 size.
     */
    static final byte[] PNG = png(600, 400);

    private final Queue<MockResponse> answers = new ConcurrentLinkedQueue<>();
    private final Queue<RecordedRequest> calls = new ConcurrentLinkedQueue<>();
    /**
     * The server's root URL with a trailing slash, so each datum's image points back to this
     * server's img path, which dispatch answers with PNG.
     */
    private final String base;

    private AnnotationTestSupport(MockWebServer server) {
        base = server.url("/").toString();
        // Replaces the server's default queue dispatcher, so every response comes from dispatch.
        server.setDispatcher(this);
    }

    static AnnotationTestSupport serve(MockWebServer server) {
        return new AnnotationTestSupport(server);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // Picture fetches are answered here and never logged, so they neither use up queued
        // answers nor appear in take or pending.
        if (request.getPath().startsWith("/img/")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
        }
        calls.add(request);
        MockResponse answer = answers.poll();
        // When no answer is queued the app gets a 500 rather than waiting for a response.
        return answer != null ? answer : new MockResponse().setResponseCode(500);
    }

    void answer(String json) {
        answer(200, json);
    }

    void answer(int code, String json) {
        // Every queued answer is sent as JSON with the given status, for example 404 for a failing
        // delete.
        answers.add(new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(json));
    }

    /** The next API request, running the main looper meanwhile (a request may follow an answer). */
    RecordedRequest take() throws InterruptedException {
        // A one-element array lets the lambda hand the polled request out; polling inside the
        // condition removes the request the moment it is found.
        RecordedRequest[] request = new RecordedRequest[1];
        TestSupport.waitFor(() -> (request[0] = calls.poll()) != null);
        return request[0];
    }

    int pending() {
        // Counts logged requests not yet taken; zero proves an action sent nothing.
        return calls.size();
    }

    /** One image as the server lists it; each tag is "id:name:x,y,w,h". */
    String datum(int id, String... tags) {
        // Each tag such as "11:car:10,10,300,300" splits on colons and commas into six parts: tag
        // id 11, name car, x 10, y 10, width 300, height 300. A name holding a colon or comma
        // would shift the parts.
        List<String> json = new ArrayList<>();
        for (String tag : tags) {
            String[] p = tag.split("[:,]");
            // Ids and coordinates go in unquoted as JSON numbers; image_id links the tag to its
            // image.
            json.add(String.format("{\"id\":%s,\"image_id\":%d,\"tag_name\":\"%s\",\"x\":%s,\"y\":%s,\"width\":%s,\"height\":%s}",
                    p[0], id, p[1], p[2], p[3], p[4], p[5]));
        }
        // With no tags the result has an empty tags array; the image path is img/ followed by the
        // id and .png, for example img/2.png for id 2.
        return "{\"id\":" + id + ",\"image\":\"" + base + "img/" + id + ".png\",\"tags\":[" + String.join(",", json) + "]}";
    }

    static String call(RecordedRequest request) {
        // For example "GET /app/anno-image", the form the tests compare against.
        return request.getMethod() + " " + request.getPath();
    }

    static String list(String... data) {
        // The success envelope of a listing, with the given images joined into the data array.
        return "{\"success\":true,\"status\":200,\"data\":[" + String.join(",", data) + "]}";
    }

    static String ok(String message) {
        // The message is placed between quotes as is, so it must already be valid JSON string
        // content.
        return "{\"success\":true,\"status\":200,\"message\":\"" + message + "\"}";
    }

    static byte[] png(int width, int height) {
        // A solid orange RGB picture of the given size, encoded as PNG bytes.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            // Wrapped as unchecked so png can initialise the static PNG field.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Lets the main looper's clock run, for delayed posts and animations. */
    static void settle(long millis) {
        // Moves the paused main looper's clock forward and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(View view) {
        view.performClick();
        // 600 ms lets delayed posts and animations started by the click run their course before
        // the test looks at the screen.
        settle(600);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Names shown by a list's rows, in order. */
    static List<String> rows(RecyclerView list, int textId) {
        // Layout and delayed binding run first, so rows reflect the latest data.
        settle(500);
        List<String> names = new ArrayList<>();
        // Only attached children are read, in child order, so rows scrolled out of view are not
        // listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return names;
    }

    /** A finger put down at (x, y), moved by (dx, dy), then lifted. */
    static void drag(View view, float x, float y, float dx, float dy) {
        // All four events share the down time t, as one gesture does, with event times 10 ms
        // apart.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move goes halfway, then all the way; with dx and dy both 0 the gesture is a tap at
        // (x, y).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

}
