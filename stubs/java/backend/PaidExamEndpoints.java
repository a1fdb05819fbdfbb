package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the paid module's exam choice (host alias gk_paid). The exams that
 * a user posts to post-user-paid-categories (table "paid_user_exams": user_id and data, the exam
 * ids comma-separated; a later post replaces the user's row) decide
 * - get-paid-exam-list {parent_id, user_id}: the parent's exams (table "paid_exams"), the user's
 *   picks with has_subscribe "1";
 * - get-paid-home-data {parent_id, user_id, exam_ids}: the parent's home (table "paid_home") with
 *   only the sections (one for each exam, by id) of exam_ids or, without them, of the user's picks;
 *   with neither, every section.
 */
final class PaidExamEndpoints {

    private PaidExamEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("gk_paid/get-paid-exam-list", PaidExamEndpoints::exams)
                .handle("gk_paid/get-paid-home-data", PaidExamEndpoints::home);
    }

    private static JsonElement exams(StubServer server, Map<String, String> params) {
        JsonArray exams = new JsonArray();
        synchronized (server) {
            List<String> picked = picked(server, params.get("user_id"));
            for (JsonObject exam : ofParent(server.table("paid_exams"), params.get("parent_id"))) {
                exam.addProperty("has_subscribe", picked.contains(exam.get("id").getAsString()) ? "1" : "");
                exams.add(exam);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("image_path", "");
        answer.add("data", exams);
        return answer;
    }

    private static JsonElement home(StubServer server, Map<String, String> params) {
        synchronized (server) {
            List<JsonObject> homes = ofParent(server.table("paid_home"), params.get("parent_id"));
            if (homes.isEmpty()) {
                return JsonNull.INSTANCE;
            }
            JsonObject home = homes.get(0);
            String examIds = params.get("exam_ids");
            List<String> ids = examIds == null || examIds.isEmpty() ? picked(server, params.get("user_id")) : Arrays.asList(examIds.split(","));
            if (!ids.isEmpty()) {
                JsonArray sections = new JsonArray();
                for (JsonElement section : home.getAsJsonArray("data")) {
                    if (ids.contains(section.getAsJsonObject().get("id").getAsString())) {
                        sections.add(section);
                    }
                }
                home.add("data", sections);
            }
            return home;
        }
    }

    /**
     * Copies of the rows of the parent id (every row when the request has none).
     */
    private static List<JsonObject> ofParent(JsonArray table, String parentId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table) {
            if (parentId == null || parentId.equals(row.getAsJsonObject().get("parent_id").getAsString())) {
                rows.add(row.getAsJsonObject().deepCopy());
            }
        }
        return rows;
    }

    /**
     * The exam ids that the user posted last, none for an unknown user.
     */
    private static List<String> picked(StubServer server, String userId) {
        for (JsonElement row : server.table("paid_user_exams")) {
            JsonObject stored = row.getAsJsonObject();
            if (userId != null && stored.has("data") && stored.has("user_id") && userId.equals(stored.get("user_id").getAsString())) {
                return Arrays.asList(stored.get("data").getAsString().split(","));
            }
        }
        return new ArrayList<>();
    }
}
