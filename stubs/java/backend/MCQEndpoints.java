package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the MCQ endpoints of the app's backend server whose answers are computed from the
 * results that save-game-result stores (table "game_results" of the stub server): a test's rank,
 * the leaderboard, a saved attempt, the tests a user attempted and the user's latest tests. The
 * other MCQ endpoints are plain tables of stubs/data.json. Tests and the app start call
 * {@link #register} on the stub server.
 */
public final class MCQEndpoints {
    private static final String RESULTS = "game_results";

    private MCQEndpoints() {
    }

    public static StubServer register(StubServer server) {
        // with the speed test's random questions
        return MCQPlayEndpoints.register(server).handle("leaderboard_host/save-game-result", MCQEndpoints::saveGameResult)
                .handle("leaderboard_host/get-user-rank", MCQEndpoints::rank)
                .handle("leaderboard_host/get-game-result-raw-data-v2", MCQEndpoints::savedResult)
                .handle("leaderboard_host/get-user-leaderboard-rankingrank", MCQEndpoints::leaderboard)
                .handle("gk_main_host/get-user-test-attempted-by-cat-ids", MCQEndpoints::attemptedTests)
                .handle("login_host/get-user-latest-normal-test-data", MCQEndpoints::latestTests);
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(JsonObject row, String field) {
        try {
            return Double.parseDouble(text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The stored results whose fields equal the request's values of the given parameters (those
     * it has).
     */
    private static List<JsonObject> results(StubServer server, Map<String, String> params, String... keys) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (server) {
            for (JsonElement element : server.table(RESULTS)) {
                JsonObject row = element.getAsJsonObject();
                boolean matches = true;
                for (String key : keys) {
                    matches &= !params.containsKey(key) || params.get(key).equals(text(row, key));
                }
                if (matches) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /**
     * Stores the result, unless the user already has one for the test, and answers with its rank.
     */
    private static JsonElement saveGameResult(StubServer server, Map<String, String> params) {
        synchronized (server) {
            if (!results(server, params, "user_id", "test_id", "cat_id", "application_id").isEmpty()) {
                JsonObject answer = new JsonObject();
                answer.addProperty("status", "already_attempted");
                return answer;
            }
            JsonObject row = new JsonObject();
            params.forEach(row::addProperty);
            row.addProperty("created_at", LocalDate.now().toString());
            row.addProperty("month", YearMonth.now().toString());
            server.table(RESULTS).add(row);
        }
        return rank(server, params);
    }

    /**
     * The user's place among everyone who took the test: more marks first, then less time
     * (0 when the user has no result).
     */
    private static JsonElement rank(StubServer server, Map<String, String> params) {
        List<JsonObject> rows = results(server, params, "test_id", "cat_id", "application_id");
        rows.sort(Comparator.comparingDouble((JsonObject row) -> -number(row, "quest_marks")).thenComparingDouble(row -> number(row, "time")));
        int rank = 0;
        for (int i = 0; i < rows.size() && rank == 0; i++) {
            if (text(rows.get(i), "user_id").equals(params.get("user_id"))) {
                rank = i + 1;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("user_test_rank", rank);
        answer.addProperty("total_count", rows.size());
        return answer;
    }

    private static JsonElement savedResult(StubServer server, Map<String, String> params) {
        List<JsonObject> rows = results(server, params, "user_id", "test_id", "cat_id", "application_id");
        JsonObject answer = new JsonObject();
        if (!rows.isEmpty()) {
            answer.add("ranking_data", rank(server, params));
            answer.addProperty("raw_data", text(rows.get(0), "raw_data"));
        }
        return answer;
    }

    /**
     * The users ranked by their marks in the category (0: every one) this month (or last month), with each
     * user's name and photo from the users table.
     */
    private static JsonElement leaderboard(StubServer server, Map<String, String> params) {
        YearMonth month = "1".equals(params.get("is_last_month")) ? YearMonth.now().minusMonths(1) : YearMonth.now();
        Map<String, Double> points = new LinkedHashMap<>();
        // cat_id 0: every category of the app
        String[] keys = "0".equals(params.get("cat_id")) ? new String[]{"application_id"} : new String[]{"cat_id", "application_id"};
        for (JsonObject row : results(server, params, keys)) {
            if (month.toString().equals(text(row, "month"))) {
                points.merge(text(row, "user_id"), number(row, "quest_marks"), Double::sum);
            }
        }
        List<Map.Entry<String, Double>> ranked = new ArrayList<>(points.entrySet());
        ranked.sort(Map.Entry.<String, Double>comparingByValue().reversed());
        JsonArray list = new JsonArray();
        JsonObject answer = new JsonObject();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject user = new JsonObject();
            user.addProperty("user_id", Integer.parseInt(ranked.get(i).getKey()));
            user.addProperty("rank", i + 1);
            user.addProperty("points", Math.round(ranked.get(i).getValue()));
            synchronized (server) {
                for (JsonElement element : server.table("users")) {
                    if (ranked.get(i).getKey().equals(text(element.getAsJsonObject(), "id"))) {
                        user.addProperty("name", text(element.getAsJsonObject(), "name"));
                        user.addProperty("photo_url", text(element.getAsJsonObject(), "photo_url"));
                    }
                }
            }
            list.add(user);
            if (ranked.get(i).getKey().equals(params.get("user_id"))) {
                answer.add("user_rank", user);
            }
        }
        answer.add("leaderboard", list);
        answer.addProperty("total_count", ranked.size());
        return answer;
    }

    /**
     * For each category of category_ids ("[3, 7]"), the tests of it that the user has a result
     * of.
     */
    private static JsonElement attemptedTests(StubServer server, Map<String, String> params) {
        JsonObject answer = new JsonObject();
        for (String id : params.getOrDefault("category_ids", "").replaceAll("[\\[\\] ]", "").split(",")) {
            JsonArray tests = new JsonArray();
            for (JsonObject row : results(server, params, "firebase_id")) {
                if (id.equals(text(row, "sub_category_id")) || id.equals(text(row, "cat_id"))) {
                    tests.add(Integer.parseInt(text(row, "test_id")));
                }
            }
            if (!id.isEmpty()) {
                answer.add(id, tests);
            }
        }
        return answer;
    }

    /**
     * The user's results as performance rows (with the state each was sent with), newest first,
     * then their summary and chart.
     */
    private static JsonElement latestTests(StubServer server, Map<String, String> params) {
        JsonArray list = new JsonArray();
        List<JsonObject> rows = results(server, params, "user_id");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i);
            long seconds = (long) number(row, "time") / 1000;
            JsonObject test = new JsonObject();
            test.addProperty("test_name", text(row, "title"));
            test.addProperty("created_at", text(row, "created_at"));
            test.addProperty("correct_quest_count", (int) number(row, "right"));
            test.addProperty("total_quest_count", (int) number(row, "all"));
            test.addProperty("marks_percent", number(row, "all") > 0 ? Math.round(number(row, "right") * 100 / number(row, "all")) : 0);
            test.addProperty("time_taken_formatted", String.format("%02d:%02d", seconds / 60, seconds % 60));
            test.addProperty("raw_data", text(row, "raw_data"));
            list.add(test);
        }
        if (!rows.isEmpty()) {
            // Then a summary (item type 3) and a chart (item type 4) of the percentages, oldest first
            JsonArray percents = new JsonArray();
            double sum = 0, highest = 0, lowest = 100;
            for (int i = list.size() - 1; i >= 0; i--) {
                double percent = list.get(i).getAsJsonObject().get("marks_percent").getAsDouble();
                percents.add(percent);
                sum += percent;
                highest = Math.max(highest, percent);
                lowest = Math.min(lowest, percent);
            }
            long average = Math.round(sum / rows.size());
            int crossed = 0;
            for (JsonElement percent : percents) {
                crossed += percent.getAsDouble() > average ? 1 : 0;
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("item_type", 3);
            summary.addProperty("test_name", "Summary");
            summary.addProperty("percentage_highest", highest);
            summary.addProperty("percentage_average", average);
            summary.addProperty("percentage_lowest", lowest);
            summary.addProperty("crossed_percentage_count", crossed);
            summary.addProperty("number_of_test_count", rows.size());
            JsonObject chart = new JsonObject();
            chart.addProperty("item_type", 4);
            chart.addProperty("test_name", "Your Performance");
            chart.add("list", percents);
            chart.addProperty("percentage_average", average);
            list.add(summary);
            list.add(chart);
        }
        return list;
    }
}
