/*
 * Profile reply: BaseResult's shared fields plus data. data groups a credit value, basic member
 * details, and a volunteer extension with department, full name, speciality text and teams.
 * Readers walk down through getData() and its getters, and any level may be absent, so each one
 * needs a null check. No class here is Serializable.
 */
package com.garvilor.jzApp.ui.bean;

import com.garvilor.jzApp.api.BaseResult;
import java.util.List;

public class PartyUserInfo extends BaseResult {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Boxed, so it is null when absent, and unboxing it into an int then throws
         * NullPointerException.
         */
        private Integer credit;
        private MemberBean member;
        private MemberVolunteerExtBean memberVolunteerExt;

        public Integer getCredit() { return credit; }
        public void setCredit(Integer credit) { this.credit = credit; }
        public MemberBean getMember() { return member; }
        public void setMember(MemberBean member) { this.member = member; }
        public MemberVolunteerExtBean getMemberVolunteerExt() { return memberVolunteerExt; }
        public void setMemberVolunteerExt(MemberVolunteerExtBean memberVolunteerExt) { this.memberVolunteerExt = memberVolunteerExt; }

        public static class MemberBean {
            /**
             * Boxed, so a missing group leaves null.
             */
            private Integer groupId;
            private String groupName;
            private String phoneNumber;
            private String avatar;
            private String alias;
            /**
             * Boxed, so a missing key stays null rather than becoming 0.
             */
            private Integer gender;

            public Integer getGroupId() { return groupId; }
            public void setGroupId(Integer groupId) { this.groupId = groupId; }
            public String getGroupName() { return groupName; }
            public void setGroupName(String groupName) { this.groupName = groupName; }
            public String getPhoneNumber() { return phoneNumber; }
            public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }
            public String getAlias() { return alias; }
            public void setAlias(String alias) { this.alias = alias; }
            public Integer getGender() { return gender; }
            public void setGender(Integer gender) { this.gender = gender; }
        }

        public static class MemberVolunteerExtBean {
            private Integer deptId;
            private String deptName;
            private String fullName;
            /**
             * A single string as received, not a list like teamIds.
             */
            private String specialityuser;
            /**
             * teamIds and teamList come from separate keys, and nothing here keeps their sizes or
             * order in step.
             */
            private List<Integer> teamIds;
            private List<TeamListBean> teamList;

            public Integer getDeptId() { return deptId; }
            public void setDeptId(Integer deptId) { this.deptId = deptId; }
            public String getDeptName() { return deptName; }
            public void setDeptName(String deptName) { this.deptName = deptName; }
            public String getFullName() { return fullName; }
            public void setFullName(String fullName) { this.fullName = fullName; }
            public String getSpecialityuser() { return specialityuser; }
            public void setSpecialityuser(String specialityuser) { this.specialityuser = specialityuser; }
            public List<Integer> getTeamIds() { return teamIds; }
            public void setTeamIds(List<Integer> teamIds) { this.teamIds = teamIds; }
            public List<TeamListBean> getTeamList() { return teamList; }
            public void setTeamList(List<TeamListBean> teamList) { this.teamList = teamList; }

            /**
             * Only the name is mapped, and the parser drops any other team keys.
             */
            public static class TeamListBean {
                private String name;

                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
            }
        }
    }
}
