// Stand-in for the REST server of the com.zaltavio.chat app (com.zaltavio.base.net.ApiService),
// written for this app only. All state is in memory; this file holds the records and the seed.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.*;

final class Model {
    private Model() {}

    static final class Member {
        long memberId, registeredAt, statusUntil;   // statusUntil: epoch ms, 0 = open-ended
        String phoneNumber = "", nickname = "", avatar = "", birthday = "", inviteCode = "", invitedBy = "";
        String backgroundImg = "", statusReason = "", channel = "";
        int gender, height, weight, province, city, district, occupation, education, income;
        int lev = 1, certification, memberStatus, onlineStatus, harassment, blackList;
        int coins, diamonds, frozenDiamonds;
        List<Integer> personalities = new ArrayList<>(), likes = new ArrayList<>();
        String realName = "", idCard = "", bankCardNumber = "", bankName = "", openingBank = "";
        boolean greeted;
    }

    static final class Post {
        long poId, memberId, createdAt;
        String poText = "";
        int type, flowers;
        List<String> poImages = new ArrayList<>();
        Set<Long> thumbs = new LinkedHashSet<>();
        boolean deleted;
    }

    static final class Spark {
        long sparkId, memberId, createdAt;
        String sparkText = "", sparkAudio = "";
        List<String> sparkImages = new ArrayList<>();
        Map<Long, Long> receivers = new LinkedHashMap<>();   // memberId -> time drawn
    }

    static final class Price { long id; float sellPrice; int boughtCoins, giftedCoins; }

    static final class CashRule { int id, costDiamonds; }

    /** An intimacy level; rangeEnd 0 = open-ended; a manual level is reached only when both members confirm it. */
    static final class Level { int level, rangeStart, rangeEnd; String levSymbol, levelTitle, levelPrivilege; boolean manual; }

    static final class Order {
        String orderNo; long memberId, createdAt, paidAt; int payMethod; Price price; boolean paid;
    }

    /** One line of a coin or diamond ledger (FlowItem on the wire). */
    static final class Flow {
        int id, amount, flowType, afterAmount; String title, operator; long createTime;
    }

    /** A report, an appeal / account-deletion application, or a cash-back application. */
    static final class Filing {
        long memberId, otherId, at; int kind; String text = ""; List<String> images = List.of(); String status = "pending";
    }

    /** Server-side rules that are not part of CommonConfig. */
    static final class Rules {
        int smsCodeLength = 6, smsCodeMinutes = 5, smsResendSeconds = 60, tokenDays = 30;
        int giftDiamondsPerCoin = 5, diamondsPerCoin = 1, highSpendYuan = 500, reportsToFreeze = 3, freezeDays = 7;
    }

    /** Shape of seed.json. */
    static final class Seed {
        Rules rules = new Rules();
        JsonObject version, commonConfig, sysConfig, sysNotice;
        JsonArray cities;
        List<Price> prices = new ArrayList<>();
        List<CashRule> cashBackRules = new ArrayList<>();
        List<Level> intimacyLevels = new ArrayList<>();
        List<Member> members = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<Spark> sparks = new ArrayList<>();
        Map<String, String> files = new LinkedHashMap<>();   // path -> base64 bytes
        Map<String, String> pages = new LinkedHashMap<>();   // path -> html text
    }

    static final class StoredFile {
        final byte[] bytes; final String type;
        StoredFile(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    /** LinkedHashMap from alternating keys and values, so the JSON keeps field order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** {pageNum, pageSize, total, list}; pageNum below 1 counts as 1. */
    static Map<String, Object> page(List<?> all, Map<String, String> q) {
        int num = Math.max(1, intOf(q.get("pageNum"), 1)), size = Math.min(100, Math.max(1, intOf(q.get("pageSize"), 15)));
        int from = Math.min(all.size(), (num - 1) * size), to = Math.min(all.size(), from + size);
        return obj("pageNum", num, "pageSize", size, "total", all.size(), "list", new ArrayList<>(all.subList(from, to)));
    }

    static int intOf(String s, int dflt) {
        try { return s == null ? dflt : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    static long longOf(String s, long dflt) {
        try { return s == null ? dflt : Long.parseLong(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }
}
