/*
 * Body of the reply to FSNetTask.sendValidateSmsCode and bindMobile, filled from JSON by
 * FSRequestHelper. value holds the agent's name, photo and agentFunction, each null when the reply
 * omits it. The session values are not part of this body.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 代理商信息. The nsh_agent_* session values come in the Set-Cookie header (see HttpCookie.saveAgentUser).
 */
public class UserInfoModel extends DataModel {
    /**
     * Null when the reply has no value object.
     */
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity {
        private String name;
        private String photo;
        private String agentFunction;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getAgentFunction() {
            return agentFunction;
        }

        public void setAgentFunction(String agentFunction) {
            this.agentFunction = agentFunction;
        }
    }
}
