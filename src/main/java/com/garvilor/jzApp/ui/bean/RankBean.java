/*
 * One leaderboard row: the member's alias and avatar plus the summed score.
 */
package com.garvilor.jzApp.ui.bean;

public class RankBean {
    private MemberBean member;
    /**
     * The underscore matches the JSON key. The score is text, so parse it before ordering: as
     * strings, "100" sorts before "95".
     */
    private String sum_score;

    public MemberBean getMember() { return member; }
    public void setMember(MemberBean member) { this.member = member; }
    public String getSum_score() { return sum_score; }
    public void setSum_score(String sum_score) { this.sum_score = sum_score; }

    public static class MemberBean {
        private String alias;
        private String avatar;

        public String getAlias() { return alias; }
        public void setAlias(String alias) { this.alias = alias; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
    }
}
