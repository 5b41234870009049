/* Part of the stand-in for the app's server, which cannot be had here (see StubServer). */
package com.alritec.stub;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The room lotteries crystal_box, magic_ball and magic_ball_pro (the body's type; none means
 * crystal_box): lottery/account, buy, draw, jet-pot, rank, award-record, award-record-all. Chances
 * are bought with the wallet's coins; a draw spends chances and draws each prize by its pool
 * weight; the coins spent fill the type's switch progress, and a draw that fills it turns the
 * switch on until the next draw.
 */
class LotteryEndpoints {
    private static final int PAGE_SIZE = 20;
    private static final long DAY = 24 * 3600 * 1000L;

    private record Prize(String giftName, int price, int weight) {
    }

    /** Prizes of one gift a user drew in one draw of drawTimes. */
    private record Win(String userId, Lottery lottery, int drawTimes, Prize prize, int count, long time) {
    }

    /** One type: the price of a chance, the chances a draw takes, its pool, switch and users' chances. */
    private static class Lottery {
        final String name;
        final int price;
        final int perDraw;
        final int switchMaxCost;
        final List<Prize> pool;
        int switchCurrentCost;
        boolean switchOn;
        final Map<String, Integer> chances = new HashMap<>();

        Lottery(String name, int price, int perDraw, int switchMaxCost, Prize... pool) {
            this.name = name;
            this.price = price;
            this.perDraw = perDraw;
            this.switchMaxCost = switchMaxCost;
            this.pool = List.of(pool);
        }
    }

    static void register(StubServer server) {
        Map<String, Lottery> lotteries = Map.of(
                "crystal_box", new Lottery("水晶宝箱", 20, 1, 10000, new Prize("星星糖", 10, 50),
                        new Prize("水晶鞋", 52, 30), new Prize("皇冠", 520, 15), new Prize("城堡", 1314, 5)),
                "magic_ball", new Lottery("初级魔法球", 10, 2, 20000, new Prize("魔法棒", 10, 50),
                        new Prize("南瓜车", 66, 30), new Prize("独角兽", 188, 15), new Prize("魔法城堡", 888, 5)),
                "magic_ball_pro", new Lottery("高级魔法球", 10, 6, 60000, new Prize("星辰", 52, 45),
                        new Prize("极光", 288, 30), new Prize("银河", 999, 20), new Prize("宇宙之心", 3344, 5)));
        // newest first, seeded with a win of today and one of yesterday per type; the wins of a
        // deleted account are left out of the answers
        List<Win> wins = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Lottery lottery : lotteries.values()) {
            wins.add(new Win("10003", lottery, 10, lottery.pool.get(1), 2, now - 60_000));
            wins.add(new Win("10002", lottery, 1, lottery.pool.get(2), 1, now - DAY));
        }
        Random random = new Random(7);

        server.on("lottery/account", request -> account(server, request.user(), lottery(lotteries, request), wins));
        server.on("lottery/buy", request -> {
            Lottery lottery = lottery(lotteries, request);
            buy(server, request.user(), lottery, (int) request.number("times", 0));
            return account(server, request.user(), lottery, wins);
        });
        server.on("lottery/draw", request -> {
            JsonObject user = request.user();
            String userId = user.get("userId").getAsString();
            Lottery lottery = lottery(lotteries, request);
            if (!request.string("roomId").equals(server.state.presence.get(userId))) {
                throw new StubServer.ApiError(1003002, "请先进入房间");
            }
            int times = (int) Math.max(0, request.number("times", 0));
            int need = times * lottery.perDraw;
            int have = lottery.chances.getOrDefault(userId, 0);
            if (have < need && !request.flag("autoBuy")) {
                throw new StubServer.ApiError(StubServer.NO_CHANCES, "抽奖次数不足");
            } else if (have < need) {
                buy(server, user, lottery, need - have);
            }
            lottery.chances.merge(userId, -need, Integer::sum);
            lottery.switchCurrentCost += need * lottery.price;
            lottery.switchOn = lottery.switchCurrentCost >= lottery.switchMaxCost;
            if (lottery.switchOn) {
                lottery.switchCurrentCost -= lottery.switchMaxCost;
            }
            Map<Prize, Integer> drawn = new LinkedHashMap<>();
            int total = lottery.pool.stream().mapToInt(Prize::weight).sum();
            for (int i = 0; i < times; i++) {
                int r = random.nextInt(total);
                for (Prize prize : lottery.pool) {
                    if ((r -= prize.weight()) < 0) {
                        drawn.merge(prize, 1, Integer::sum);
                        break;
                    }
                }
            }
            List<Map<String, Object>> prizes = new ArrayList<>();
            drawn.forEach((prize, count) -> {
                wins.add(0, new Win(userId, lottery, times, prize, count, System.currentTimeMillis()));
                prizes.add(item("iconUrl", "", "giftName", prize.giftName(), "amount", prize.price(), "count", count));
            });
            return prizes;
        });
        server.on("lottery/jet-pot", request -> lottery(lotteries, request).pool.stream()
                .map(prize -> item("iconUrl", "", "name", prize.giftName(), "price", prize.price())).toList());
        // ranked by the coins won that day
        server.on("lottery/rank", request -> {
            Lottery lottery = lottery(lotteries, request);
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            return item("todayNew", rank(server, wins, lottery, today, today + DAY),
                    "yesterdayNew", rank(server, wins, lottery, today - DAY, today));
        });
        server.on("lottery/award-record", request -> {
            String userId = request.userId();
            return page(request, wins.stream().filter(win -> win.userId().equals(userId)), lotteries).stream()
                    .map(win -> item("iconUrl", "", "giftName", win.prize().giftName(), "amount", win.prize().price(),
                            "count", win.count(), "createTime", win.time())).toList();
        });
        server.on("lottery/award-record-all", request -> {
            request.user();
            return page(request, wins.stream().filter(win -> server.state.users.containsKey(win.userId())), lotteries).stream().map(win -> {
                JsonObject winner = server.state.users.get(win.userId());
                return item("avatar", winner.get("avatar").getAsString(), "nickname", winner.get("nickname").getAsString(),
                        "iconUrl", "", "giftName", win.prize().giftName(), "giftCount", win.count(),
                        "typeName", win.lottery().name, "drawTimes", win.drawTimes(), "createTime", win.time());
            }).toList();
        });
    }

    private static Lottery lottery(Map<String, Lottery> lotteries, StubServer.Request request) {
        String type = request.string("type");
        Lottery lottery = lotteries.get(type.isEmpty() ? "crystal_box" : type);
        if (lottery == null) {
            throw new StubServer.ApiError(1005001, "没有这种抽奖");
        }
        return lottery;
    }

    private static void buy(StubServer server, JsonObject user, Lottery lottery, int times) {
        if (times <= 0) {
            throw new StubServer.ApiError(1005001, "购买次数不对");
        }
        StubState.Wallet wallet = server.state.wallet(user);
        if (wallet.coin < (long) times * lottery.price) {
            throw new StubServer.ApiError(StubServer.NO_COINS, "金币不足");
        }
        wallet.coin -= (long) times * lottery.price;
        lottery.chances.merge(user.get("userId").getAsString(), times, Integer::sum);
    }

    private static Map<String, Object> account(StubServer server, JsonObject user, Lottery lottery, List<Win> wins) {
        List<Map<String, Object>> history = wins.stream()
                .filter(win -> win.lottery() == lottery && server.state.users.containsKey(win.userId())).limit(10)
                .map(win -> item("nickname", nickname(server, win.userId()), "giftName", win.prize().giftName(), "count", win.count()))
                .toList();
        return item("times", lottery.chances.getOrDefault(user.get("userId").getAsString(), 0),
                "coin", server.state.wallet(user).coin, "switch", lottery.switchOn,
                "switchMaxCost", lottery.switchMaxCost, "switchCurrentCost", lottery.switchCurrentCost, "history", history);
    }

    private static List<Map<String, Object>> rank(StubServer server, List<Win> wins, Lottery lottery, long from, long to) {
        Map<String, Long> coins = new HashMap<>();
        for (Win win : wins) {
            if (win.lottery() == lottery && win.time() >= from && win.time() < to && server.state.users.containsKey(win.userId())) {
                coins.merge(win.userId(), (long) win.prize().price() * win.count(), Long::sum);
            }
        }
        return coins.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .map(e -> item("avatar", server.state.users.get(e.getKey()).get("avatar").getAsString(),
                        "nickname", nickname(server, e.getKey()))).toList();
    }

    /** The asked page (from 1) of the type's wins among these. */
    private static List<Win> page(StubServer.Request request, java.util.stream.Stream<Win> wins, Map<String, Lottery> lotteries) {
        Lottery lottery = lottery(lotteries, request);
        return request.page(wins.filter(win -> win.lottery() == lottery).toList(), PAGE_SIZE);
    }

    private static String nickname(StubServer server, String userId) {
        return server.state.users.get(userId).get("nickname").getAsString();
    }

    private static Map<String, Object> item(Object... keysAndValues) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            item.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return item;
    }

    private LotteryEndpoints() {
    }
}
