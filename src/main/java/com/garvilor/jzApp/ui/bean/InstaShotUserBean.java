/*
 * Plain holder for the two identifiers. It is not Serializable, so unlike most beans here it
 * cannot go through Java serialization as it stands.
 */
package com.garvilor.jzApp.ui.bean;

/**
 * A saved ID-card and bank-card pair for withdrawals.
 */
public class InstaShotUserBean {
    private String userIdentity;
    private String backCard;

    public String getUserIdentity() { return userIdentity; }
    public void setUserIdentity(String userIdentity) { this.userIdentity = userIdentity; }
    public String getBackCard() { return backCard; }
    public void setBackCard(String backCard) { this.backCard = backCard; }
}
