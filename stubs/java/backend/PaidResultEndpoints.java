package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: the paid module's result endpoints (host alias gk_paid), computed
 * from the stored paid results, table "paid_results" (which save-paid-result adds to): one row per
 * user and mock with the user's name, image, state, score, counts (total_questions, attempt,
 * correct, incorrect), times in ms (time, correct_time, wrong_time) and "sections" [{title, score,
 * time}], given as fields of the row or of its "data" (a JSON text, as posted). Users rank by
 * score, then by less time.
 * - get-leaderboard-data {paper_id, user_id}: the top five, the users ranked around the user
 *   (when the user is not among the top five) and the user's rank;
 * - get-leaderboard-compare-v2 and the older get-leaderboard-compare {paper_id, user_id, type}:
 *   the user's, the topper's and the average value of one metric (score, accuracy, correct,
 *   attempt, incorrect or time);
 * - get-test-result {paper_id, user_id}: the user's result with ranks, percentile, topper and
 *   average scores, section ranks, time distribution and marks row.
 */
final class PaidResultEndpoints {
    private static final String TABLE = "paid_results";
    private static final int TOP_USERS = 5;
    private static final int AROUND_USER = 10;

    private PaidResultEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("gk_paid/get-leaderboard-data", PaidResultEndpoints::leaderboard)
                .handle("gk_paid/get-leaderboard-compare-v2", PaidResultEndpoints::compare)
                .handle("gk_paid/get-leaderboard-compare", PaidResultEndpoints::compare)
                .handle("gk_paid/get-test-result", PaidResultEndpoints::result);
    }

    private static JsonElement leaderboard(StubServer server, Map<String, String> params) {
        List<JsonObject> rows = ranked(server, params.get("paper_id"));
        int index = indexOf(rows, params.get("user_id"));
        JsonObject answer = new JsonObject();
        answer.add("top_users", users(rows.subList(0, Math.min(TOP_USERS, rows.size()))));
        answer.add("users_ranking", users(index < TOP_USERS ? new ArrayList<>()
                : rows.subList(Math.max(TOP_USERS, index - AROUND_USER), Math.min(rows.size(), index + AROUND_USER + 1))));
        answer.addProperty("rank", index + 1);
        return answer;
    }

    private static JsonElement compare(StubServer server, Map<String, String> params) {
        List<JsonObject> rows = ranked(server, params.get("paper_id"));
        int index = indexOf(rows, params.get("user_id"));
        if (index < 0) {
            return null;
        }
        String type = params.getOrDefault("type", "score");
        double sum = 0;
        for (JsonObject row : rows) {
            sum += value(row, type);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("user_val", value(rows.get(index), type));
        answer.addProperty("max_val", value(rows.get(0), type));
        answer.addProperty("avg_val", String.format(Locale.ENGLISH, "%.2f", sum / rows.size()));
        answer.addProperty("topper_image", text(rows.get(0), "image"));
        return answer;
    }

    private static JsonElement result(StubServer server, Map<String, String> params) {
        List<JsonObject> rows = ranked(server, params.get("paper_id"));
        int index = indexOf(rows, params.get("user_id"));
        if (index < 0) {
            return null;
        }
        JsonObject row = rows.get(index);
        double score = number(row, "score");
        double sum = 0;
        int below = 0;
        for (JsonObject other : rows) {
            sum += number(other, "score");
            below += number(other, "score") < score ? 1 : 0;
        }
        int unattempted = (int) (number(row, "total_questions") - number(row, "attempt"));

        JsonObject test = new JsonObject();
        test.addProperty("total_marks", text(row, "score"));
        test.addProperty("correct_answer", text(row, "correct"));
        test.addProperty("wrong_answer", text(row, "incorrect"));
        test.addProperty("unattempt_questions", String.valueOf(unattempted));
        test.addProperty("user_rank", String.valueOf(index + 1));
        test.addProperty("state_rank", String.valueOf(rank(rows, row, -1, true)));
        test.addProperty("percentile", String.format(Locale.ENGLISH, "%.2f", below * 100.0 / rows.size()));
        test.addProperty("max_value", text(rows.get(0), "score"));
        test.addProperty("avg_value", String.format(Locale.ENGLISH, "%.2f", sum / rows.size()));
        JsonArray sectionResults = new JsonArray();
        JsonArray sectionTimes = new JsonArray();
        JsonArray sections = sections(row);
        for (int i = 0; i < sections.size(); i++) {
            JsonObject sectionResult = new JsonObject();
            sectionResult.addProperty("section_rank", rank(rows, row, i, false));
            sectionResult.addProperty("section_state_rank", rank(rows, row, i, true));
            sectionResults.add(sectionResult);
            JsonObject sectionTime = new JsonObject();
            sectionTime.addProperty("title", text(sections.get(i).getAsJsonObject(), "title"));
            sectionTime.addProperty("time", time(number(sections.get(i).getAsJsonObject(), "time")));
            sectionTimes.add(sectionTime);
        }
        test.add("section_result", sectionResults);

        JsonObject timeDistribution = new JsonObject();
        timeDistribution.addProperty("total_time", time(number(row, "time")));
        timeDistribution.addProperty("correct_ans_time", time(number(row, "correct_time")));
        timeDistribution.addProperty("wrong_ans_time", time(number(row, "wrong_time")));
        timeDistribution.addProperty("skipped_ans_time", time(number(row, "time") - number(row, "correct_time") - number(row, "wrong_time")));
        timeDistribution.add("section_time", sectionTimes);

        JsonObject base = new JsonObject();
        base.addProperty("mock_id", (int) number(row, "mock_id"));
        JsonArray marks = new JsonArray();
        for (String field : new String[]{"total_questions", "attempt", "correct", "incorrect"}) {
            marks.add(text(row, field));
        }
        marks.add(String.valueOf(unattempted));
        marks.add(text(row, "score"));
        base.add("marks", marks);

        JsonObject answer = new JsonObject();
        answer.add("test_result", test);
        answer.add("time_distribution", timeDistribution);
        answer.add("base_result", base);
        return answer;
    }

    /**
     * The paper's results, best first.
     */
    private static List<JsonObject> ranked(StubServer server, String paperId) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (server) {
            for (JsonElement stored : server.table(TABLE)) {
                JsonObject row = stored.getAsJsonObject().deepCopy();
                JsonElement data = row.get("data");
                if (data != null && data.isJsonPrimitive()) {
                    JsonParser.parseString(data.getAsString()).getAsJsonObject().entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                }
                if (text(row, "mock_id").equals(paperId)) {
                    rows.add(row);
                }
            }
        }
        rows.sort(Comparator.comparingDouble((JsonObject row) -> -number(row, "score")).thenComparingDouble(row -> number(row, "time")));
        return rows;
    }

    private static int indexOf(List<JsonObject> rows, String userId) {
        for (int i = 0; i < rows.size(); i++) {
            if (text(rows.get(i), "user_id").equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 1 + the number of users with a better score (of section, or overall when section is -1),
     * among the users of the row's state when inState; 0 for a row without a state.
     */
    private static int rank(List<JsonObject> rows, JsonObject row, int section, boolean inState) {
        if (inState && text(row, "state").isEmpty()) {
            return 0;
        }
        int rank = 1;
        for (JsonObject other : rows) {
            if ((!inState || text(other, "state").equals(text(row, "state"))) && score(other, section) > score(row, section)) {
                rank++;
            }
        }
        return rank;
    }

    private static double score(JsonObject row, int section) {
        if (section < 0) {
            return number(row, "score");
        }
        JsonArray sections = sections(row);
        return section < sections.size() ? number(sections.get(section).getAsJsonObject(), "score") : 0;
    }

    private static double value(JsonObject row, String type) {
        if (type.equals("accuracy")) {
            double attempt = number(row, "attempt");
            return attempt == 0 ? 0 : number(row, "correct") * 100 / attempt;
        }
        return number(row, type);
    }

    private static JsonArray users(List<JsonObject> rows) {
        JsonArray users = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject user = new JsonObject();
            for (String field : new String[]{"user_id", "name", "image", "score"}) {
                user.add(field, row.get(field));
            }
            users.add(user);
        }
        return users;
    }

    private static JsonArray sections(JsonObject row) {
        JsonElement sections = row.get("sections");
        return sections != null && sections.isJsonArray() ? sections.getAsJsonArray() : new JsonArray();
    }

    private static String time(double ms) {
        int seconds = (int) (ms / 1000);
        return String.format(Locale.ENGLISH, "%d min %d sec", seconds / 60, seconds % 60);
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(JsonObject row, String field) {
        String text = text(row, field);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }
}
