// Stand-in for the MuMu SDK (a sign-in and billing service, not rebuilt): a game event and its
// builder.
package com.netease.yofun.external;

public class GameEventInfo {
    private final String text;

    private GameEventInfo(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    public static class GameEventInfoBuilder {
        private final StringBuilder text = new StringBuilder();

        private GameEventInfoBuilder add(String key, Object value) {
            text.append(text.length() == 0 ? "" : ", ").append(key).append('=').append(value);
            return this;
        }

        public GameEventInfoBuilder eventType(GameEventType type) {
            return add("eventType", type);
        }

        public GameEventInfoBuilder roleId(String roleId) {
            return add("roleId", roleId);
        }

        public GameEventInfoBuilder roleName(String roleName) {
            return add("roleName", roleName);
        }

        public GameEventInfoBuilder roleLevel(long roleLevel) {
            return add("roleLevel", roleLevel);
        }

        public GameEventInfoBuilder serverId(String serverId) {
            return add("serverId", serverId);
        }

        public GameEventInfoBuilder serverName(String serverName) {
            return add("serverName", serverName);
        }

        public GameEventInfoBuilder roleType(String roleType) {
            return add("roleType", roleType);
        }

        public GameEventInfoBuilder partyName(String partyName) {
            return add("partyName", partyName);
        }

        public GameEventInfoBuilder powerNum(long powerNum) {
            return add("powerNum", powerNum);
        }

        public GameEventInfoBuilder gameVipLevel(long gameVipLevel) {
            return add("gameVipLevel", gameVipLevel);
        }

        public GameEventInfoBuilder gameMoney(long gameMoney) {
            return add("gameMoney", gameMoney);
        }

        public GameEventInfo build() {
            return new GameEventInfo(text.toString());
        }
    }
}
