/*
 * Declares the Realm getter and setter pairs for a single achievement, with two Long ids, text
 * fields for title, description, icon, locked and unlocked, a reward, and string timestamps.
 */
package io.realm;

public interface com_app_weopined_model_Achievement_AchievementRealmProxyInterface {

    public Long realmGet$id();
    public Long realmGet$achievementId();
    public String realmGet$title();
    public String realmGet$description();
    public String realmGet$icon();
    /**
     * reward is a primitive int, unlike the boxed Long ids, so it can never hold null.
     */
    public int realmGet$reward();
    public String realmGet$locked();
    public String realmGet$unlocked();
    public String realmGet$createdAt();
    public String realmGet$updatedAt();
    public void realmSet$id(Long value);
    public void realmSet$achievementId(Long value);
    public void realmSet$title(String value);
    public void realmSet$description(String value);
    public void realmSet$icon(String value);
    public void realmSet$reward(int value);
    public void realmSet$locked(String value);
    public void realmSet$unlocked(String value);
    public void realmSet$createdAt(String value);
    public void realmSet$updatedAt(String value);
}
