/* Part of the stand-in for the app's server, which cannot be had here (see StubServer). */
package com.alritec.stub;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** Profile editing: config/job-list, file/upload, user/upload-photo, user/set-photo. */
class ProfileEndpoints {
    private static final int MAX_PHOTOS = 9;
    /** The jobs a profile can pick: code, name. */
    private static final String[][] JOBS = {{"1", "学生"}, {"2", "程序员"}, {"3", "设计师"},
            {"4", "教师"}, {"5", "医生"}, {"6", "自由职业"}};

    static void register(StubServer server) {
        server.on("config/job-list", request -> {
            List<Map<String, String>> jobs = new ArrayList<>();
            for (String[] job : JOBS) {
                jobs.add(Map.of("code", job[0], "name", job[1]));
            }
            return jobs;
        });
        // Stores the Base64 file and answers the URL it is served at (GET files/<name>).
        server.on("file/upload", request -> {
            request.user();
            byte[] bytes = Base64.getMimeDecoder().decode(request.string("file"));
            if (bytes.length == 0) {
                throw new StubServer.ApiError(1003001, "文件为空");
            }
            String name = request.string("type") + "_" + (server.state.files.size() + 1) + "_" + request.string("fileName");
            server.state.files.put(name, bytes);
            return server.baseUrl + "files/" + name;
        });
        // Adds a photo; the app refuses a tenth itself, and a replacement on a full wall adds
        // before set-photo sends the nine.
        server.on("user/upload-photo", request -> {
            request.user().getAsJsonArray("photoList").add(request.string("url"));
            return true;
        });
        // Replaces the photo wall with urlList, in its order; nine at most.
        server.on("user/set-photo", request -> {
            JsonArray urls = request.body.getAsJsonArray("urlList");
            if (urls.size() > MAX_PHOTOS) {
                throw new StubServer.ApiError(1003002, "最多上传9张图片");
            }
            request.user().add("photoList", urls);
            return true;
        });
    }

    /** The name of the job with this code, "" for an unknown code. */
    static String jobName(String code) {
        for (String[] job : JOBS) {
            if (job[0].equals(code)) {
                return job[1];
            }
        }
        return "";
    }

    private ProfileEndpoints() {
    }
}
