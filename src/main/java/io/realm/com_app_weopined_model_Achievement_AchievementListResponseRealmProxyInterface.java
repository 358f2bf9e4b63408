/*
 * Declares the Realm getter and setter pairs for a list response: a status string, a nullable
 * Integer result, and a RealmList of Achievement objects.
 */
package io.realm;

import com.app.weopined.model.Achievement.Achievement;

public interface com_app_weopined_model_Achievement_AchievementListResponseRealmProxyInterface {

    public String realmGet$status();
    public Integer realmGet$result();
    public RealmList<Achievement> realmGet$achievements();
    public void realmSet$status(String value);
    public void realmSet$result(Integer value);
    public void realmSet$achievements(RealmList<Achievement> value);
}
