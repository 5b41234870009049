/* Part of the stand-in for the app's server, which cannot be had here (see StubServer). */
package com.alritec.stub;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Family statistics: family/data-statistics, each family room's gift takings (StubState.gifts) over a period, paged. */
class FamilyEndpoints {
    private static final int PAGE_SIZE = 2;

    static void register(StubServer server) {
        Map<String, List<String>> families = new HashMap<>();
        families.put("1", Arrays.asList("2001", "2002", "2003"));
        // Seeded so each period has its own: today, last week's Friday, the 3rd of last month.
        Calendar today = startOfToday();
        Calendar lastWeek = weekStart();
        lastWeek.add(Calendar.DAY_OF_MONTH, -3);
        Calendar lastMonth = startOfToday();
        lastMonth.set(Calendar.DAY_OF_MONTH, 3);
        lastMonth.add(Calendar.MONTH, -1);
        List<StubState.Gift> records = server.state.gifts;
        records.add(new StubState.Gift("2001", "10003", "10002", 120, today.getTimeInMillis()));
        records.add(new StubState.Gift("2001", "10004", "10002", 180, today.getTimeInMillis()));
        records.add(new StubState.Gift("2002", "10004", "10003", 200, today.getTimeInMillis()));
        records.add(new StubState.Gift("2003", "10002", "10004", 100, today.getTimeInMillis()));
        records.add(new StubState.Gift("2004", "10003", "10001", 999, today.getTimeInMillis()));
        records.add(new StubState.Gift("2002", "10004", "10003", 500, lastWeek.getTimeInMillis()));
        records.add(new StubState.Gift("2003", "10002", "10004", 700, lastMonth.getTimeInMillis()));

        server.on("family/data-statistics", request -> {
            request.user();
            List<String> rooms = families.get(request.string("familyId"));
            if (rooms == null) {
                throw new StubServer.ApiError(1007001, "家族不存在");
            }
            long[] range = range(request);
            String roomId = request.string("roomId");
            Map<String, Long> sums = new LinkedHashMap<>();
            for (StubState.Gift record : records) {
                if (rooms.contains(record.roomId()) && (roomId.isEmpty() || roomId.equals(record.roomId()))
                        && record.time() >= range[0] && record.time() < range[1]) {
                    sums.merge(record.roomId(), record.value(), Long::sum);
                }
            }
            List<Map.Entry<String, Long>> ranked = new ArrayList<>(sums.entrySet());
            ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<JsonObject> page = new ArrayList<>();
            for (Map.Entry<String, Long> entry : request.page(ranked, PAGE_SIZE)) {
                JsonObject room = server.state.rooms.get(entry.getKey());
                JsonObject item = new JsonObject();
                item.addProperty("roomId", entry.getKey());
                item.addProperty("title", room.get("title").getAsString());
                item.addProperty("cover", room.get("cover").getAsString());
                item.addProperty("roomCharmValue", entry.getValue());
                page.add(item);
            }
            return page;
        });
    }

    /**
     * [from, to) in millis: both dates (yyyy-MM-dd, inclusive) when given; else type 0-4 = today,
     * this week, last week, this month, last month (weeks start on Monday); any other type (a
     * room-id query) is all time.
     */
    private static long[] range(StubServer.Request request) {
        String startDate = request.string("startDate");
        String endDate = request.string("endDate");
        if (!startDate.isEmpty() && !endDate.isEmpty()) {
            Calendar to = day(endDate);
            to.add(Calendar.DAY_OF_MONTH, 1);
            return new long[]{day(startDate).getTimeInMillis(), to.getTimeInMillis()};
        }
        long type = request.number("type", 0);
        Calendar from;
        int unit = Calendar.DAY_OF_MONTH;
        int length = 1;
        if (type == 0) {
            from = startOfToday();
        } else if (type == 1 || type == 2) {
            from = weekStart();
            length = 7;
        } else if (type == 3 || type == 4) {
            from = startOfToday();
            from.set(Calendar.DAY_OF_MONTH, 1);
            unit = Calendar.MONTH;
        } else {
            return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        }
        if (type == 2 || type == 4) {
            from.add(unit, -length);
        }
        Calendar to = (Calendar) from.clone();
        to.add(unit, length);
        return new long[]{from.getTimeInMillis(), to.getTimeInMillis()};
    }

    private static Calendar startOfToday() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** This week's Monday, 00:00. */
    private static Calendar weekStart() {
        Calendar day = startOfToday();
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return day;
    }

    private static Calendar day(String date) {
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            return day;
        } catch (ParseException e) {
            throw new StubServer.ApiError(1007002, "日期格式有误");
        }
    }

    private FamilyEndpoints() {
    }
}
