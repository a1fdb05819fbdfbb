package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the speed test's endpoint of the app's backend server, whose answer is computed:
 * count questions (of the data file's table "mcq_questions") picked at random from the
 * sub-categories category_ids ("101,102"). MCQEndpoints.register adds it to the stub server.
 */
public final class MCQPlayEndpoints {

    private MCQPlayEndpoints() {
    }

    public static StubServer register(StubServer server) {
        return server.handle("gk_main_host/get-random-contents-from-cat-ids", MCQPlayEndpoints::randomQuestions);
    }

    private static JsonElement randomQuestions(StubServer server, Map<String, String> params) {
        List<String> ids = Arrays.asList(params.getOrDefault("category_ids", "").split(","));
        List<JsonElement> questions = new ArrayList<>();
        synchronized (server) {
            for (JsonElement row : server.table("mcq_questions")) {
                if (ids.contains(row.getAsJsonObject().get("sub_cat_id").getAsString())) {
                    questions.add(row.deepCopy());
                }
            }
        }
        Collections.shuffle(questions);
        JsonArray answer = new JsonArray();
        questions.stream().limit(Integer.parseInt(params.getOrDefault("count", "20"))).forEach(answer::add);
        return answer;
    }
}
