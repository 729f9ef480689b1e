// Stand-in for the platform servers the app calls (not the real service): the app's endpoints of
// income and statistics: activity gold and its records, free-card commission, card
// development statistics and ranking, game income, promoted games. Seed data: standin/income.json
// (State.data), per agent account; dates there are relative to today (daysAgo, monthsAgo), so the
// answers fit whatever day the app asks on. Lists are paged 10 rows a page.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class IncomeApi {

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
    private static final DateTimeFormatter MONTH_COMPACT = DateTimeFormatter.ofPattern("yyyyMM");
    /** getBalanceChart's type: 1-4 = the last 7, 20, 30, 60 days. */
    private static final int[] CHART_DAYS = {7, 20, 30, 60};

    private final State state;

    IncomeApi(State state) {
        this.state = state;
    }

    void routes(Router r) {
        String act = "/platform/app/agent/activity/detail/";
        r.on("platform", "GET", act + "all/reward", this::activityTypes);
        r.on("platform", "GET", act + "record", this::goldRecord);
        r.on("platform", "GET", act + "week/record", this::weeks);
        r.on("platform", "GET", act + "info", this::ledger);
        r.on("platform", "GET", act + "month/record", this::doorShop);
        r.on("platform", "GET", act + "month/detail/record", this::doorShopDetail);
        r.on("platform", "GET", act + "imprest/record", c -> datedList(c, "imprest", "beginDate", "endDate"));
        r.on("platform", "GET", act + "recharge/record", c -> datedList(c, "recharge", "beginDate", "endDate"));
        r.on("platform", "GET", act + "month/record/tatol", this::monthPackage);
        r.on("platform", "GET", act + "xinlianDivide/commissiom", this::buyPhoneSummary);
        r.on("platform", "GET", act + "xinlianDivide/record", c -> buyPhoneDetail(c, "div"));
        r.on("platform", "GET", act + "xinlian/record", c -> buyPhoneDetail(c, "dlp"));
        r.on("platform", "GET", act + "pkg/reward", this::flow);

        r.on("dealer", "GET", "/store/jxs/account/freecardCommissionIncome/daily", this::freeCardDaily);
        r.on("dealer", "GET", "/store/jxs/account/freecardCommissionIncome/month", this::freeCardMonth);
        r.on("dealer", "GET", "/store/jxs/account/freecardIncomeList/daily", this::freeCardActivityDays);

        r.on("platform", "GET", "/platform/web/agent/form", this::developCount);
        r.on("platform", "GET", "/platform/web/agent/cardform", this::developDetail);
        r.on("platform", "GET", "/platform/app/agent/stats/ranking", this::ranking);

        r.on("dealer", "GET", "/platform/jxs/account/myincome/chart", this::incomeChart);
        r.on("dealer", "GET", "/platform/jxs/account/singleday/totalincome", this::dayTotal);
        r.on("dealer", "GET", "/platform/jxs/account/singleday/detail", c -> dayByGame(c, true));
        r.on("dealer", "GET", "/platform/jxs/account/game/download/detail", c -> dayByGame(c, false));
        r.on("dealer", "GET", "/platform/jxs/account/admin/personal/detail", this::dayByEmployee);

        r.on("dealer", "GET", "/store/freestore/game/tuiguang/list", this::gameList);
        r.on("dealer", "GET", "/store/freestore/game/tuiguang/detail", this::gameDetail);
        r.on("dealer", "GET", "/store/freestore/game/tuiguang/comment", this::gameComments);
        r.on("dealer", "POST", "/store/freestore/game/tuiguang/promotcnt", this::promote);
    }

    // ---- activity gold

    private void activityTypes(Call c) throws IOException {
        JsonObject me = me(c);
        if (me == null) return;
        JsonArray list = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject a : objects(me, "activities")) {
            BigDecimal reward = reward(me, a);
            sum = sum.add(reward);
            list.add(Json.obj("activityType", Json.str(a, "activityType"), "activityName", Json.str(a, "activityName"),
                    "pageType", Json.str(a, "pageType"), "activityReward", Json.money(reward),
                    "freezeReward", Json.str(a, "freezeReward")));
        }
        AppApi.ok(c, Json.obj("rewardSum", Json.money(sum), "list", list));
    }

    /** An activity's balance: its seed reward, or for ledger activities income less cost. */
    private BigDecimal reward(JsonObject me, JsonObject activity) {
        if (activity.has("reward")) return Json.amount(Json.str(activity, "reward"));
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject row : objects(Json.object(me, "ledger"), Json.str(activity, "activityType"))) {
            BigDecimal v = Json.amount(Json.str(row, "ttBNum"));
            sum = "1".equals(Json.str(row, "receiptsType")) ? sum.subtract(v) : sum.add(v);
        }
        return sum;
    }

    /** The amounts of one activity; with "month", the Bole reward of that month (null: none). */
    private void goldRecord(Call c) throws IOException {
        JsonObject me = me(c);
        if (me == null) return;
        String type = c.p("actType");
        if (!c.has("month")) {
            AppApi.ok(c, copy(objects(Json.object(me, "goldRecords"), type)));
            return;
        }
        for (JsonObject m : objects(Json.object(me, "bole"), type)) {
            if (month(m).format(MONTH).equals(c.p("month"))) {
                AppApi.ok(c, Json.arr(
                        Json.obj("recordType", "0", "recordName", "活动金币", "record", Json.str(m, "gold"), "recordStatus", ""),
                        Json.obj("recordType", "4", "recordName", "消费", "record", Json.str(m, "spend"), "recordStatus", ""),
                        Json.obj("recordType", "4", "recordName", "欠费", "record", Json.str(m, "arrears"), "recordStatus", ""),
                        Json.obj("recordType", "4", "recordName", "赠费", "record", Json.str(m, "bonus"), "recordStatus", "")));
                return;
            }
        }
        AppApi.ok(c, null);
    }

    /** The weekly amounts of one kind (recordType 9 sent, 0 arrears, 1 SMS, 2 not real users) over the last three months. */
    private void weeks(Call c) throws IOException {
        JsonObject me = me(c);
        if (me == null) return;
        JsonArray list = new JsonArray();
        for (JsonObject w : objects(Json.object(me, "weeks"), c.p("actType"))) {
            if (Json.str(w, "recordType").equals(c.p("recordType"))) {
                list.add(Json.obj("date", month(w).format(MONTH), "number", Json.str(w, "number"), "amount", Json.str(w, "amount")));
            }
        }
        LocalDate today = LocalDate.now();
        AppApi.ok(c, Json.obj("beginDate", YearMonth.now().minusMonths(2).atDay(1).format(DAY),
                "endDate", today.format(DAY), "list", list));
    }

    /**
     * The records of one activity, paged; filters: type (0 income, 1 cost), recordStatus, month,
     * beginMonth..endMonth. A month filter that finds nothing answers 1376.
     */
    private void ledger(Call c) throws IOException {
        JsonObject me = me(c);
        if (me == null) return;
        String month = c.p("month");
        String begin = c.p("beginMonth");
        String end = c.p("endMonth");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : objects(Json.object(me, "ledger"), c.p("actType"))) {
            String m = day(row).format(MONTH);
            if (!c.p("type").isEmpty() && !c.p("type").equals(Json.str(row, "receiptsType"))) continue;
            if (!c.p("recordStatus").isEmpty() && !c.p("recordStatus").equals(Json.str(row, "recordStatus"))) continue;
            if (!month.isEmpty() && !month.equals(m)) continue;
            if (!begin.isEmpty() && m.compareTo(begin) < 0) continue;
            if (!end.isEmpty() && m.compareTo(end) > 0) continue;
            JsonObject out = row.deepCopy();
            for (String k : new String[]{"daysAgo", "monthsAgo", "day"}) out.remove(k);
            out.addProperty("update", day(row).format(DAY) + " 10:00:00");
            rows.add(out);
        }
        if (rows.isEmpty() && !(month + begin + end).isEmpty()) {
            AppApi.fail(c, "1376", "暂无记录");
            return;
        }
        rows.sort(newestFirst("update"));
        AppApi.ok(c, page(rows, c));
    }

    private void doorShop(Call c) throws IOException {
        JsonObject me = me(c);
        if (me == null) return;
        JsonObject m = doorShopMonth(me, c.p("month"));
        AppApi.ok(c, m == null ? null
                : Json.obj("amount", Json.str(m, "amount"), "consume", Json.str(m, "consume"), "fee", Json.str(m, "fee")));
    }

    /** The door shop's rows of a month: actType 2 all, 1 only those already paid out (amount "1"). */
    private void doorShopDetail(Call c) throws IOException {
        JsonObject me = me(c);
        if (me == null) return;
        JsonObject m = doorShopMonth(me, c.p("month"));
        List<JsonObject> rows = new ArrayList<>();
        if (m != null) {
            for (JsonObject row : objects(m, "details")) {
                if (!"1".equals(c.p("actType")) || "1".equals(Json.str(row, "amount"))) rows.add(row.deepCopy());
            }
        }
        AppApi.ok(c, page(rows, c));
    }

    private JsonObject doorShopMonth(JsonObject me, String month) {
        for (JsonObject m : objects(me, "doorShop")) {
            if (month(m).format(MONTH).equals(month)) return m;
        }
        return null;
    }

    /** A dated list (imprest, recharge rewards) between two days (either may be blank), newest first. */
    private void datedList(Call c, String name, String beginParam, String endParam) throws IOException {
        JsonObject me = me(c);
        if (me == null) return;
        LocalDate begin = parseDay(c.p(beginParam));
        LocalDate end = parseDay(c.p(endParam));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : objects(me, name)) {
            LocalDate d = day(row);
            if (begin != null && d.isBefore(begin) || end != null && d.isAfter(end)) continue;
            JsonObject out = row.deepCopy();
            out.remove("daysAgo");
            out.addProperty("imprest".equals(name) ? "update" : "rewardTime", d.format(DAY) + " 09:30:00");
            rows.add(out);
        }
        rows.sort(newestFirst("imprest".equals(name) ? "update" : "rewardTime"));
        AppApi.ok(c, page(rows, c));
    }

    /** Monthly package reward: the three months before this one, oldest first, from the activity's records. */
    private void monthPackage(Call c) throws IOException {
        JsonObject me = me(c);
        if (me == null) return;
        JsonArray value = new JsonArray();
        for (int back = 3; back >= 1; back--) {
            String m = YearMonth.now().minusMonths(back).format(MONTH);
            int count = 0;
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject row : objects(Json.object(me, "ledger"), c.p("actType"))) {
                if (day(row).format(MONTH).equals(m) && !"1".equals(Json.str(row, "receiptsType"))) {
                    count++;
                    sum = sum.add(Json.amount(Json.str(row, "ttBNum")));
                }
            }
            value.add(Json.obj("time", m, "total", String.valueOf(count), "sumAmount", Json.money(sum)));
        }
        AppApi.ok(c, value);
    }

    /** Phone-purchase commission of a month: its non-arrears / arrears counts and the commission up to that month. */
    private void buyPhoneSummary(Call c) throws IOException {
        JsonObject me = me(c);
        if (me == null) return;
        String month = c.p("month");
        int paid = 0;
        int owing = 0;
        BigDecimal commission = BigDecimal.ZERO;
        boolean any = false;
        for (JsonObject m : objects(me, "buyPhone")) {
            String mm = month(m).format(MONTH);
            if (mm.compareTo(month) > 0) continue;
            for (String kind : new String[]{"dlp", "div"}) {
                for (JsonObject row : objects(m, kind)) {
                    commission = commission.add(Json.amount(Json.str(row, "commission")));
                    if (kind.equals("div") && mm.equals(month)) {
                        any = true;
                        BigDecimal arrears = Json.amount(Json.str(row, "arrearage"));
                        if (arrears != null && arrears.signum() > 0) owing++; else paid++;
                    }
                }
            }
        }
        AppApi.ok(c, !any && commission.signum() == 0 ? null : Json.obj("unarrearageCount", String.valueOf(paid),
                "arrearageCount", String.valueOf(owing), "commission", Json.money(commission)));
    }

    private void buyPhoneDetail(Call c, String kind) throws IOException {
        JsonObject me = me(c);
        if (me == null) return;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : objects(me, "buyPhone")) {
            if (month(m).format(MONTH).equals(c.p("month"))) {
                for (JsonObject row : objects(m, kind)) {
                    JsonObject out = row.deepCopy();
                    out.addProperty("openDate", month(m).atDay(row.get("day").getAsInt()).format(DAY));
                    out.remove("day");
                    rows.add(out);
                }
            }
        }
        AppApi.ok(c, page(rows, c));
    }

    private void flow(Call c) throws IOException {
        JsonObject me = me(c);
        if (me == null) return;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : objects(Json.object(me, "flow"), c.p("actType"))) {
            JsonObject out = row.deepCopy();
            out.remove("daysAgo");
            out.addProperty("createTime", day(row).format(DAY) + " 16:20:00");
            rows.add(out);
        }
        rows.sort(newestFirst("createTime"));
        AppApi.ok(c, page(rows, c));
    }

    // ---- free-card commission

    /** One day's commission (null when the agent has no record that day), with the month's income up to it. */
    private void freeCardDaily(Call c) throws IOException {
        JsonObject me = me(c);
        if (me == null) return;
        LocalDate date = parseDay(c.p("date"));
        JsonObject day = null;
        BigDecimal monthIncome = BigDecimal.ZERO;
        for (JsonObject d : objects(Json.object(me, "freeCard"), "days")) {
            LocalDate dd = day(d);
            if (date == null || !YearMonth.from(dd).equals(YearMonth.from(date)) || dd.isAfter(date)) continue;
            monthIncome = monthIncome.add(income(d));
            if (dd.equals(date)) day = d;
        }
        if (day == null) {
            AppApi.ok(c, null);
            return;
        }
        AppApi.ok(c, Json.obj("dayIncome", Json.money(income(day)), "monthIncome", Json.money(monthIncome),
                "dayMoney", Json.str(day, "money"), "dayPenaltyMoney", Json.str(day, "penalty"),
                "dayComplainMoney", Json.str(day, "complain"), "dayComplainNum", Json.tree(day.get("complainNum")),
                "dayOweMoney", Json.str(day, "owe"), "dayOweNum", Json.tree(day.get("oweNum"))));
    }

    /** A month's sums (month as yyyyMM); null when the agent has no record in it. */
    private void freeCardMonth(Call c) throws IOException {
        JsonObject me = me(c);
        if (me == null) return;
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        String[] fields = {"money", "penalty", "owe", "complain"};
        boolean any = false;
        for (JsonObject d : objects(Json.object(me, "freeCard"), "days")) {
            if (!day(d).format(MONTH_COMPACT).equals(c.p("month"))) continue;
            any = true;
            sums[0] = sums[0].add(income(d));
            for (int i = 0; i < fields.length; i++) sums[i + 1] = sums[i + 1].add(Json.amount(Json.str(d, fields[i])));
        }
        AppApi.ok(c, !any ? null : Json.obj("monthIncome", Json.money(sums[0]), "monthMoney", Json.money(sums[1]),
                "monthPenaltyMoney", Json.money(sums[2]), "monthOweMoney", Json.money(sums[3]),
                "monthComplainMoney", Json.money(sums[4])));
    }

    /** Commission less penalty, complaint and arrears deductions. */
    private static BigDecimal income(JsonObject d) {
        return Json.amount(Json.str(d, "money")).subtract(Json.amount(Json.str(d, "penalty")))
                .subtract(Json.amount(Json.str(d, "complain"))).subtract(Json.amount(Json.str(d, "owe")));
    }

    private void freeCardActivityDays(Call c) throws IOException {
        JsonObject me = me(c);
        if (me == null) return;
        List<JsonObject> rows = new ArrayList<>();
        JsonObject activity = Json.find(Json.array(Json.object(me, "freeCard"), "activities"), "id", c.p("activityId"));
        for (JsonObject d : objects(activity, "days")) {
            rows.add(Json.obj("activityDate", day(d).format(DAY), "amounts", Json.tree(d.get("amounts")),
                    "count", Json.tree(d.get("count"))));
        }
        rows.sort(newestFirst("activityDate"));
        AppApi.ok(c, page(rows, c));
    }

    // ---- card development statistics

    /** Cards opened per month (yyyyMM, every month of the range) by the agent and its staff, or by one account (key). */
    private void developCount(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            loggedOut(c);
            return;
        }
        LocalDate start = parseDay(c.p("startTime"));
        LocalDate end = parseDay(c.p("endTime"));
        if (start == null || end == null) {
            AppApi.fail(c, "1001", "请选择统计时间");
            return;
        }
        Map<String, Integer> perMonth = new LinkedHashMap<>();
        for (YearMonth m = YearMonth.from(start); !m.isAfter(YearMonth.from(end)); m = m.plusMonths(1)) {
            perMonth.put(m.format(MONTH_COMPACT), 0);
        }
        for (JsonObject card : cards(Json.str(agent, "account"), c.p("key"))) {
            perMonth.computeIfPresent(YearMonth.from(day(card)).format(MONTH_COMPACT), (k, n) -> n + 1);
        }
        JsonArray value = new JsonArray();
        for (Map.Entry<String, Integer> e : perMonth.entrySet()) {
            YearMonth m = YearMonth.parse(e.getKey(), MONTH_COMPACT);
            value.add(Json.obj("date", e.getKey(), "fefillSum", String.valueOf(e.getValue()), "postTime", m.atDay(1).format(DAY)));
        }
        AppApi.ok(c, value);
    }

    /** The cards opened between two days (account filters), a page of pageSize rows from startPage. */
    private void developDetail(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            loggedOut(c);
            return;
        }
        LocalDate start = parseDay(c.p("startDate"));
        LocalDate end = parseDay(c.p("endDate"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject card : cards(Json.str(agent, "account"), c.p("account"))) {
            LocalDate d = day(card);
            if (start != null && d.isBefore(start) || end != null && d.isAfter(end)) continue;
            rows.add(Json.obj("operDate", d.format(DAY) + " " + Json.str(card, "time"), "eparchy", Json.str(card, "eparchy"),
                    "agentNo", Json.str(card, "account"), "activeFlag", Json.str(card, "activeFlag"),
                    "callFlag", Json.str(card, "callFlag"), "userPhone", Json.str(card, "phone")));
        }
        rows.sort(newestFirst("operDate"));
        int size = Math.max(1, number(c.p("pageSize"), PAGE_SIZE));
        int from = Math.min(rows.size(), (Math.max(1, number(c.p("startPage"), 1)) - 1) * size);
        JsonArray form = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + size))) form.add(row);
        AppApi.ok(c, Json.obj("form", form, "sum", String.valueOf(rows.size())));
    }

    /** The agent's rank among all developers by cards opened (all time / yesterday) and activated ("" = no rank). */
    private void ranking(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            loggedOut(c);
            return;
        }
        String me = Json.str(agent, "account");
        LocalDate yesterday = LocalDate.now().minusDays(1);
        AppApi.ok(c, Json.obj(
                "developRanking", rank(me, null, false), "ytdDevelopRanking", rank(me, yesterday, false),
                "activateRanking", rank(me, null, true), "ytdActivateRanking", rank(me, yesterday, true)));
    }

    private String rank(String account, LocalDate onDay, boolean activated) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject card : objects(state.data("income"), "cards")) {
            if (onDay != null && !day(card).equals(onDay) || activated && !"1".equals(Json.str(card, "activeFlag"))) continue;
            counts.merge(Json.str(card, "account"), 1, Integer::sum);
        }
        Integer mine = counts.get(account);
        if (mine == null) return "";
        int rank = 1;
        for (int n : counts.values()) if (n > mine) rank++;
        return String.valueOf(rank);
    }

    /** Cards of the agent and its staff; with a filter, only those of that account among them. */
    private List<JsonObject> cards(String agent, String filter) {
        List<String> accounts = team(agent);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject card : objects(state.data("income"), "cards")) {
            String who = Json.str(card, "account");
            if (accounts.contains(who) && (filter.isEmpty() || filter.equals(who))) out.add(card);
        }
        return out;
    }

    /** The agent followed by its staff accounts (seed "staff"). */
    private List<String> team(String agent) {
        List<String> accounts = new ArrayList<>();
        accounts.add(agent);
        for (JsonObject s : objects(Json.object(state.data("income"), "staff"), agent)) accounts.add(Json.str(s, "account"));
        return accounts;
    }

    // ---- game income

    /**
     * The daily game commission of the last 7/20/30/60 days (type 1-4), days with income only,
     * newest first; 1377 when the agent (and its staff) have no game income at all.
     */
    private void incomeChart(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            loggedOut(c);
            return;
        }
        List<JsonObject> rows = gameRows(Json.str(agent, "account"), true);
        if (rows.isEmpty()) {
            AppApi.fail(c, "1377", "暂无收益数据");
            return;
        }
        int type = number(c.p("type"), 1);
        int days = CHART_DAYS[Math.max(1, Math.min(4, type)) - 1];
        LocalDate today = LocalDate.now();
        Map<String, BigDecimal> perDay = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (JsonObject row : rows) {
            LocalDate d = day(row);
            if (d.isAfter(today) || !d.isAfter(today.minusDays(days))) continue;
            perDay.merge(d.format(DAY), commission(row), BigDecimal::add);
        }
        JsonArray value = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : perDay.entrySet()) {
            value.add(Json.obj("incomedate", e.getKey(), "totalGameCommission", e.getValue()));
        }
        AppApi.ok(c, value);
    }

    private void dayTotal(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            loggedOut(c);
            return;
        }
        AppApi.ok(c, totals(dayRows(Json.str(agent, "account"), true, c.p("day"))));
    }

    /** One day's income per game: the whole team's (admin list) or the agent's own (downloads). */
    private void dayByGame(Call c, boolean team) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            loggedOut(c);
            return;
        }
        Map<String, List<JsonObject>> perGame = new LinkedHashMap<>();
        for (JsonObject row : dayRows(Json.str(agent, "account"), team, c.p("day"))) {
            perGame.computeIfAbsent(Json.str(row, "appid"), k -> new ArrayList<>()).add(row);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> game : perGame.values()) {
            JsonObject t = totals(game);
            rows.add(Json.obj("appid", Json.str(game.get(0), "appid"), "appname", Json.str(game.get(0), "appname"),
                    "incomedate", c.p("day"), "consumeIncome", sum(game, "consumeIncome"),
                    "consumeCommission", t.get("tconsumeCommission"), "consumeOrdercount", t.get("tconsumeOrdercount"),
                    "dloadCommission", t.get("tdloadCommission"), "dloadCount", t.get("tdloadCount")));
        }
        AppApi.ok(c, page(rows, c));
    }

    /** One day's income per member of the admin's staff (the admin's own rows included). */
    private void dayByEmployee(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            loggedOut(c);
            return;
        }
        String me = Json.str(agent, "account");
        List<JsonObject> rows = new ArrayList<>();
        for (String account : team(me)) {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject row : dayRows(me, true, c.p("day"))) {
                if (account.equals(Json.str(row, "account"))) own.add(row);
            }
            if (own.isEmpty()) continue;
            JsonObject staff = Json.find(Json.array(Json.object(state.data("income"), "staff"), me), "account", account);
            JsonObject t = totals(own);
            t.addProperty("account", account);
            t.addProperty("contactName", staff != null ? Json.str(staff, "contactName") : Json.str(agent, "nickname"));
            t.addProperty("incomedate", c.p("day"));
            rows.add(t);
        }
        AppApi.ok(c, page(rows, c));
    }

    private List<JsonObject> gameRows(String agent, boolean team) {
        List<String> accounts = team ? team(agent) : java.util.Collections.singletonList(agent);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : objects(state.data("income"), "gameIncome")) {
            if (accounts.contains(Json.str(row, "account"))) out.add(row);
        }
        return out;
    }

    private List<JsonObject> dayRows(String agent, boolean team, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : gameRows(agent, team)) {
            if (day(row).format(DAY).equals(day)) out.add(row);
        }
        return out;
    }

    private static BigDecimal commission(JsonObject row) {
        return Json.amount(Json.str(row, "consumeCommission")).add(Json.amount(Json.str(row, "dloadCommission")));
    }

    private static JsonObject totals(List<JsonObject> rows) {
        int orders = 0;
        int downloads = 0;
        for (JsonObject row : rows) {
            orders += row.get("consumeOrdercount").getAsInt();
            downloads += row.get("dloadCount").getAsInt();
        }
        return Json.obj("tconsumeOrdercount", orders, "tconsumeCommission", sum(rows, "consumeCommission"),
                "tdloadCommission", sum(rows, "dloadCommission"), "tdloadCount", downloads);
    }

    private static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject row : rows) s = s.add(Json.amount(Json.str(row, field)));
        return s.setScale(2, java.math.RoundingMode.HALF_UP);
    }

    // ---- promoted games

    private void gameList(Call c) throws IOException {
        if (me(c) == null) return;
        List<JsonObject> rows = new ArrayList<>();
        synchronized (state) {
            for (JsonObject g : objects(state.data("income"), "games")) {
                JsonObject out = g.deepCopy();
                for (String k : new String[]{"detail", "comments"}) out.remove(k);
                rows.add(out);
            }
        }
        AppApi.ok(c, page(rows, c));
    }

    /** The detail by the address the list row gives (its cDetailUrl); the envelope carries it as "item". */
    private void gameDetail(Call c) throws IOException {
        if (me(c) == null) return;
        JsonObject g = Json.find(Json.array(state.data("income"), "games"), "cDetailUrl", c.p("cDetailUrl"));
        if (g == null) {
            AppApi.fail(c, "1404", "游戏不存在");
            return;
        }
        JsonObject item = Json.object(g, "detail").deepCopy();
        for (String k : new String[]{"nAppId", "sAppName", "cIcon", "sAppDesc", "sNotice", "cVersionName", "iSize"}) {
            item.add(k, g.get(k));
        }
        item.addProperty("iDownloadTimes", g.get("idownloadTimes").getAsInt());
        item.addProperty("iCommentTimes", objects(g, "comments").size());
        item.addProperty("iShareTimes", g.get("promotionCnt").getAsInt());
        c.json(Json.obj("code", "0", "msg", "成功", "item", item));
    }

    private void gameComments(Call c) throws IOException {
        if (me(c) == null) return;
        JsonObject g = Json.find(Json.array(state.data("income"), "games"), "nAppId", c.p("nAppId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : objects(g, "comments")) {
            JsonObject out = comment.deepCopy();
            out.remove("daysAgo");
            out.addProperty("dupdate", String.valueOf(day(comment).atTime(12, 0)
                    .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
            rows.add(out);
        }
        AppApi.ok(c, page(rows, c));
    }

    /** Counts promotions (shares) of a game: its promotionCnt grows by the number sent. */
    private void promote(Call c) throws IOException {
        if (me(c) == null) return;
        synchronized (state) {
            JsonObject g = Json.find(Json.array(state.data("income"), "games"), "nAppId", c.p("nAppId"));
            if (g == null) {
                AppApi.fail(c, "1404", "游戏不存在");
                return;
            }
            g.addProperty("promotionCnt", g.get("promotionCnt").getAsInt() + Math.max(1, number(c.p("promotionCnt"), 1)));
        }
        AppApi.ok(c, null);
    }

    // ---- helpers

    /** The logged-in agent's income records (an empty set for an agent without any), or null after answering 1013. */
    private JsonObject me(Call c) throws IOException {
        JsonObject agent = AppApi.agent(state, c);
        if (agent == null) {
            loggedOut(c);
            return null;
        }
        return Json.object(Json.object(state.data("income"), "agents"), Json.str(agent, "account"));
    }

    private static void loggedOut(Call c) throws IOException {
        AppApi.fail(c, "1013", "登录已失效，请重新登录");
    }

    /** A page of rows (page parameter, 1-based) in the app's paged envelope. */
    private static JsonObject page(List<JsonObject> rows, Call c) {
        int page = Math.max(1, number(c.p("page"), 1));
        int total = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))) list.add(row);
        return Json.obj("page", Json.obj("irequestPageNum", page, "itotalPageCount", total,
                "itotalRowCount", rows.size(), "ipageRowCount", PAGE_SIZE), "list", list);
    }

    private static List<JsonObject> objects(JsonObject o, String name) {
        List<JsonObject> out = new ArrayList<>();
        if (o == null || !o.has(name) || !o.get(name).isJsonArray()) return out;
        for (JsonElement e : o.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray copy(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) a.add(row.deepCopy());
        return a;
    }

    private static Comparator<JsonObject> newestFirst(String field) {
        return (a, b) -> Json.str(b, field).compareTo(Json.str(a, field));
    }

    /** A row's day: daysAgo before today, or the day of the month monthsAgo months back. */
    private static LocalDate day(JsonObject row) {
        if (row.has("daysAgo")) return LocalDate.now().minusDays(row.get("daysAgo").getAsInt());
        YearMonth m = month(row);
        return m.atDay(Math.min(row.get("day").getAsInt(), m.lengthOfMonth()));
    }

    private static YearMonth month(JsonObject row) {
        return YearMonth.now().minusMonths(row.get("monthsAgo").getAsInt());
    }

    private static LocalDate parseDay(String text) {
        try {
            return text.isEmpty() ? null : LocalDate.parse(text, DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
